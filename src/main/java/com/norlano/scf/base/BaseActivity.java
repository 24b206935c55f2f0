/*
 * Gives every screen shared lifecycle wiring and helpers. Subclasses supply a layout id and an
 * initAfter hook, while the base class handles the stack and bus registration. Every openActivity
 * overload builds its Intent through buildIntent and starts it through PendingUtils, and the
 * overloads without a type use the MOVE transition. Toasts use the application context, and the
 * loading dialog goes through LoadDialog.
 */
package com.norlano.scf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.view.dialog.LoadDialog;

/**
 * 所有页面的基类
 * onCreate runs doSomeFeature (window features, before the content view), sets the layout from
 * getLayoutResource, puts the screen on AppStackUtils' stack and on the bus, then calls initAfter.
 * onDestroy takes it off both again. Screens never register on the bus themselves.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set only after register returns, so onDestroy unregisters at most once and skips it if
     * onCreate never got that far.
     */
    private boolean busRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after the
        // content view is set.
        doSomeFeature();
        setContentView(getLayoutResource());
        AppStackUtils.getInstance().addActivity(this);
        BusProvider.getInstance().register(this);
        busRegistered = true;
        initAfter(savedInstanceState);
    }

    /**
     * 设置内容视图之前的处理（如 requestWindowFeature），默认无
     */
    public void doSomeFeature() {
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutResource();

    /**
     * 设置内容视图之后的初始化
     */
    public abstract void initAfter(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        if (busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }
        AppStackUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 打开页面（滑动动画）
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, (Bundle) null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        PendingUtils.startActivity(this, buildIntent(cls, bundle), PendingUtils.PendingType.MOVE);
    }

    /**
     * 打开页面并等待结果，结果回到 onActivityResult
     */
    public void openActivity(Class<?> cls, int requestCode) {
        openActivity(cls, null, requestCode);
    }

    public void openActivity(Class<?> cls, Bundle bundle, int requestCode) {
        PendingUtils.startActivityForResult(this, buildIntent(cls, bundle), requestCode, PendingUtils.PendingType.MOVE);
    }

    /**
     * 以指定动画打开页面
     */
    public void openActivity(Class<?> cls, PendingUtils.PendingType type) {
        PendingUtils.startActivity(this, buildIntent(cls, null), type);
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showToast(String msg) {
        // Uses the application context so the toast does not hold on to this Activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框（全局只有一个，见 LoadDialog）
     */
    public void showDialogLoading(String msg) {
        // Skipped once the screen is finishing, because showing a dialog on a finishing Activity's
        // window can fail.
        if (!isFinishing()) {
            LoadDialog.create(this, msg).show();
        }
    }

    public void dismissDialogLoading() {
        LoadDialog.dismiss();
    }
}
