/*
 * Shows a web page whose URL and title arrive as the WebUrl and WebTitle extras of the starting
 * intent. doInitView reads them, sets the title bar, then sets up the FrameWebView and loads the
 * URL. Back first steps through the web view's own history and closes the activity only when there
 * is nothing left to go back to.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.TitleBarView;

/**
 * WebUrlActivity
 * <p>网页链接
 */
public class WebUrlActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.web_frame)
    FrameWebView frameWebView;

    private String title;
    private String pageUrl;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_web_url;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        // A missing WebTitle falls back to a fixed default title, and a missing WebUrl falls back
        // to an empty string.
        title = getIntent().getExtras().getString("WebTitle", "优品油站之家");
        pageUrl = getIntent().getExtras().getString("WebUrl", "");
        setTitleBar();
        loadWebNews();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("" + title);
    }

    public void loadWebNews() {
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8");
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE loads every page from the network instead of the web cache, and
        // SINGLE_COLUMN fits the content into one column the width of the view.
        frameWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        frameWebView.getSettings().setJavaScriptEnabled(true);//支持js
        frameWebView.setHorizontalScrollBarEnabled(false);//不能横向滚动
        frameWebView.getSettings().setSupportZoom(false);//不支持缩放
        frameWebView.getSettings().setBuiltInZoomControls(false);//不出现缩放工具
        frameWebView.loadUrl("" + pageUrl);
    }

    public void back() {
        // For example, after following two links inside the page, two back presses return to the
        // first page and a third closes the activity.
        if (frameWebView.canGoBack()) {
            frameWebView.goBack();
        } else {
            AppStackUtils.getInstance().killActivity(WebUrlActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
