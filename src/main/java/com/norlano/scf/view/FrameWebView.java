/*
 * WebView with a thin horizontal progress bar laid over its top edge. initView builds the bar's
 * drawable and adds the bar as a child view. It then installs a WebViewClient that keeps link
 * loads inside this view, and a WebChromeClient that shows, updates and hides the bar from the
 * page's load progress. onScrollChanged moves the bar by the scroll offset so it stays at the
 * visible top.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView。页面里点开的链接仍在本控件中打开（canGoBack/goBack 可回退），
 * 顶部一条细进度条显示加载进度，加载完成后隐藏。
 */
public class FrameWebView extends WebView {

    private ProgressBar progressBar;

    public FrameWebView(Context context) {
        super(context);
        initView(context);
    }

    public FrameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FrameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 橙色进度、透明底
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(Color.rgb(255, 158, 5)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // ProgressBar looks up its layers by these ids, so only the orange layer is clipped to the
        // progress level and the transparent background stays whole.
        LayerDrawable layer = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), progress});
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layer);
        progressBar.setMax(100);
        // 2 dp rounded to pixels: at density 3 this is 6.5, which the cast turns into 6.
        int height = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
        // These LayoutParams place the bar at an absolute x, y inside the WebView, starting at 0,
        // 0; onScrollChanged keeps them updated.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(View.GONE);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接在本控件内打开
                return false;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and its progress is not set. Any lower value shows the
                // bar if it is hidden and sets the progress, so a new load that starts after a
                // finished one brings the bar back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条固定在可见区域顶部
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
