package com.norlano.scf.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.view.dialog.LoadDialog;

/**
 * 懒加载 Fragment 基类
 * onCreateView inflates getLayoutResource (getContentView returns it). initAfter runs at once when
 * the fragment is visible to the user, otherwise (a page of a FragmentPagerAdapter that is not
 * shown) when it first becomes visible. After that:
 * - onFragmentStartLazy / onFragmentStopLazy: the page starts / stops being seen (onStart/onStop,
 *   or the pager showing / leaving it);
 * - onResumeLazy / onPauseLazy: onResume / onPause, and onResumeLazy also right after a late
 *   initAfter while the host is resumed;
 * - onDestroyViewLazy: the view is destroyed; the next onCreateView runs initAfter again.
 * The fragment is on the bus from onCreate to onDestroy, so events reach it without a view too.
 */
public abstract class BaseFragment extends Fragment {

    private View contentView;
    private Context applicationContext;
    private Bundle savedState;
    /** initAfter 已执行（视图已初始化） */
    private boolean isInit;
    /** onFragmentStartLazy 已调用，尚未 stop */
    private boolean isStart;
    private boolean busRegistered;

    /**
     * 页面布局
     */
    public abstract int getLayoutResource();

    /**
     * 视图初始化（懒加载）
     */
    public abstract void initAfter(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        busRegistered = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        contentView = inflater.inflate(getLayoutResource(), container, false);
        if (getUserVisibleHint()) {
            initLazy();
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isInit) {
                // 视图已创建但尚未初始化：首次可见时初始化
                if (contentView != null) {
                    initLazy();
                    if (isResumed()) {
                        startLazy();
                        onResumeLazy();
                    }
                }
            } else if (isResumed()) {
                startLazy();
            }
        } else {
            stopLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLazy();
    }

    @Override
    public void onDestroyView() {
        stopLazy();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        contentView = null;
        savedState = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }
        super.onDestroy();
    }

    private void initLazy() {
        isInit = true;
        initAfter(savedState);
    }

    private void startLazy() {
        if (isInit && !isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    private void stopLazy() {
        if (isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    /**
     * 页面开始对用户可见
     */
    protected void onFragmentStartLazy() {
    }

    /**
     * 页面不再对用户可见
     */
    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    /**
     * 视图销毁（在此解绑视图）
     */
    protected void onDestroyViewLazy() {
    }

    /**
     * getLayoutResource 的根视图；视图销毁后为 null
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Application 的 Context，脱离 Activity 后仍可用（如迟到的网络回调）
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        if (getActivity() != null) {
            PendingUtils.startActivity(getActivity(), buildIntent(cls, bundle), PendingUtils.PendingType.MOVE);
        }
    }

    /**
     * 打开页面并等待结果，结果回到本 Fragment 的 onActivityResult
     */
    public void openActivity(Class<?> cls, Bundle bundle, int requestCode) {
        if (getActivity() != null) {
            startActivityForResult(buildIntent(cls, bundle), requestCode);
            PendingUtils.overrideEnter(getActivity(), PendingUtils.PendingType.MOVE);
        }
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showToast(String msg) {
        if (applicationContext != null) {
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialogLoading(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadDialog.create(getActivity(), msg).show();
        }
    }

    public void dismissDialogLoading() {
        LoadDialog.dismiss();
    }
}
