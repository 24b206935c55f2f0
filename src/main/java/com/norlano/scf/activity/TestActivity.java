/*
 * A test screen whose title bar has a back action and three buttons. Each button opens the title
 * bar's tip popup with the same long text, differing only in the boolean and number passed
 * (false/0, true/0, false/5000). In initAfter, ButterKnife.bind must come before doInitView
 * because setTitleBar uses selfTitleBar.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_test;
    }

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
    }

    //设置标题
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("测试");

    }

    @OnClick({R.id.tus1, R.id.tus2, R.id.tus3})
    public void doOnclick(View v) {
        // The view id picks which of the three showTipsPop argument sets is used; the text is
        // identical in each case.
        switch (v.getId()) {
            case R.id.tus1:
                selfTitleBar.showTipsPop(TestActivity.this, "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字", false, 0);
                break;
            case R.id.tus2:
                selfTitleBar.showTipsPop(TestActivity.this, "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字", true, 0);
                break;
            case R.id.tus3:
                selfTitleBar.showTipsPop(TestActivity.this, "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字" +
                        "只有在获取焦点后才会滚动显示隐藏文字", false, 5000);
                break;
        }
    }

    /**
     * The tip popup is dismissed before AppStackUtils closes the activity; both the title bar's
     * back arrow and the back key come through here.
     */
    public void back() {
        selfTitleBar.dissmissTips();
        AppStackUtils.getInstance().killActivity(TestActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
