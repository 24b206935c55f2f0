/*
 * Frame container that switches between its XML content children, a loading view and a state
 * (message) view. initView inflates the two status views from a layout into this frame, and
 * onFinishInflate raises them above the content. The show methods toggle the status views and call
 * setContentVisibility. That method hides the content children while recording their visibility,
 * and later restores it. contentHidden and savedVisibility carry this state from one call to the
 * next.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlano.scf.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载视图容器。XML 中写在它里面的子视图是内容，另外它自己加上两个状态视图：
 * 加载中（showLoading）和提示（showState，空数据或出错的文字，可带一张图，点击调用重试监听）。
 * showContent 显示内容、隐藏状态视图。刚创建时显示内容。
 */
public class LoadingLayout extends FrameLayout {

    private View loadingView;
    private View stateView;
    private ImageView stateImg;
    private TextView stateTv;
    private TextView retryTv;

    private OnClickListener retryListener;

    /**
     * True while setContentVisibility has the content children hidden. It stops a second hide in a
     * row from saving GONE over the real visibilities.
     */
    private boolean contentHidden = false;
    /**
     * Each content child's visibility from before the hide, keyed by the child view. It is filled
     * on hide and cleared after restore.
     */
    private final Map<View, Integer> savedVisibility = new HashMap<View, Integer>();

    public LoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_loading_layout, this, true);
        loadingView = findViewById(R.id.view_loading_progress_layout);
        stateView = findViewById(R.id.view_loading_state_layout);
        stateImg = (ImageView) findViewById(R.id.view_loading_state_img);
        stateTv = (TextView) findViewById(R.id.view_loading_state_tv);
        retryTv = (TextView) findViewById(R.id.view_loading_retry_tv);
        // The retry hint starts hidden and appears only once a listener is set.
        retryTv.setVisibility(GONE);
        // 点击提示区域重试
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the state view do nothing.
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 里的内容子视图加在状态视图之后，把状态视图提到最上层，显示时盖住内容
        loadingView.bringToFront();
        stateView.bringToFront();
    }

    /**
     * 点击提示视图时调用，一般是重新请求数据
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
        // Passing null clears the listener and hides the retry hint again.
        retryTv.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * 显示加载中，隐藏内容
     */
    public void showLoading() {
        setContentVisibility(GONE);
        stateView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        loadingView.setVisibility(GONE);
        stateView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    /**
     * 显示提示文字（空数据或错误信息），不带图
     */
    public void showState(String text) {
        showState(0, text);
    }

    /**
     * 显示提示图和文字，drawableRes 为 0 时不显示图
     */
    public void showState(int drawableRes, String text) {
        // Zero means no image. The old drawable is cleared so that a previous picture does not
        // show beside the new text.
        if (drawableRes != 0) {
            stateImg.setImageResource(drawableRes);
            stateImg.setVisibility(VISIBLE);
        } else {
            stateImg.setImageDrawable(null);
            stateImg.setVisibility(GONE);
        }
        stateTv.setText(text);
        setContentVisibility(GONE);
        loadingView.setVisibility(GONE);
        stateView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏内容时记下每个内容子视图原来的可见性，再显示内容时恢复，XML 里本来隐藏的子视图仍然隐藏
     */
    private void setContentVisibility(int visibility) {
        if (visibility == GONE) {
            // A second hide in a row returns here and keeps the visibilities saved by the first
            // one instead of overwriting them with GONE. For example, showLoading followed by
            // showState both hide the content, and the second call exits at this point.
            if (contentHidden) {
                return;
            }
            contentHidden = true;
            savedVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The two status views are children as well and must be skipped, or they would be
                // saved and hidden along with the content.
                if (child != loadingView && child != stateView) {
                    savedVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
        } else {
            if (!contentHidden) {
                return;
            }
            contentHidden = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != loadingView && child != stateView) {
                    Integer saved = savedVisibility.get(child);
                    // A child added while the content was hidden has no saved entry and becomes
                    // VISIBLE.
                    child.setVisibility(saved != null ? saved : VISIBLE);
                }
            }
            savedVisibility.clear();
        }
    }
}
