/*
 * Shows the About screen. getLayoutResource supplies the layout, and initAfter binds the views,
 * sets a title bar whose back button closes the screen, and writes the app name and version. Taps
 * on four rows go through one doOnclick switch. Depending on the row, it opens an in-app web page
 * with a title and address passed in a Bundle, opens the contact screen, or starts another app's
 * launcher screen. Back, from the title bar or from the system key, removes this activity through
 * AppStackUtils.
 */
package com.norlano.scf.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.view.TitleBarView;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.about_vercode)
    TextView aboutVercode;
    private Bundle bundle;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // This must run before doInitView, since the bound fields stay null until bind fills them.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // The text is the app_name string, then " V", then BaseApplication.appN, so the version
        // shown depends only on appN.
        aboutVercode.setText(getResources().getString(R.string.app_name)+" V" + BaseApplication.appN );
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("关于");
    }

    @OnClick({R.id.about_agreement,R.id.set_introduce,R.id.set_contact,R.id.wechat_us})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.about_agreement:
                // A fresh Bundle on each tap keeps extras from an earlier tap out of this launch;
                // the WebTitle and WebUrl keys are the same ones AdsUrlActivity reads.
                bundle = new Bundle();
                bundle.putString("WebTitle", "用户协议");
                bundle.putString("WebUrl", "http://www.company.example/agreement.html");
                openActivity(WebUrlActivity.class,bundle);
                break;
            case R.id.set_introduce:
                bundle = new Bundle();
                bundle.putString("WebTitle", "版本介绍");
                // The address is the shared BaseUrl.url_base plus an endpoint name, so it follows
                // whatever server base is set there.
                bundle.putString("WebUrl", BaseUrl.url_base + "client_versionInfo");
                openActivity(WebUrlActivity.class,bundle);
                break;
            case R.id.set_contact:
                openActivity(ContactUsActivity.class);
                break;
            case R.id.wechat_us:
                // Starting an explicit component of another app throws when that app is not
                // installed, so the catch logs the error and shows a toast instead of crashing.
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    LogUtils.e("拉起微信失败", e.toString());
                    showToast("拉起微信失败");
                }
                break;
        }
    }

    /**
     * The title bar button and onBackPressed both end here, so both back paths close the screen
     * the same way.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
