/*
 * Shows one web page, such as an ad, titled and addressed by the launching intent's WebTitle and
 * WebUrl extras. initAfter binds the views, then doInitView reads the extras, sets the title bar,
 * and configures and loads the web view, in that order. Back first steps through the page's own
 * history. Once no history is left, it opens MainActivity with the ALPHA transition type and
 * removes this screen.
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
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.TitleBarView;

public class AdsUrlActivity extends BaseActivity {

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
        // getExtras() is null when the intent carries no extras, so this screen needs a Bundle to
        // start; missing keys fall back to a default title and an empty address.
        title=getIntent().getExtras().getString("WebTitle", "广告");
        pageUrl=getIntent().getExtras().getString("WebUrl", "");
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
        // Prefixing "" means a null title is shown as the text "null" instead of being passed as
        // null.
        selfTitleBar.setCenterTvText("" + title);
    }

    public void loadWebNews() {
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8");
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes each open fetch the page again rather than reuse a stored copy, and
        // JavaScript is enabled so scripted pages run.
        frameWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        frameWebView.getSettings().setJavaScriptEnabled(true);
        frameWebView.setHorizontalScrollBarEnabled(false);
        frameWebView.getSettings().setSupportZoom(false);
        frameWebView.getSettings().setBuiltInZoomControls(false);
        frameWebView.loadUrl(""+pageUrl);

    }

    public void back(){
        if (frameWebView.canGoBack()) {
            frameWebView.goBack();
        } else {
            openActivity(MainActivity.class, PendingUtils.PendingType.ALPHA);
            AppStackUtils.getInstance().killNoPendActivity(AdsUrlActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
