/*
 * Screen that lists oil pickup orders under a title bar. initAfter binds the views and then builds
 * the screen, so all view fields are set before doInitView touches them. The title-bar back button
 * and the system back key both go through back(), which closes the activity via AppStackUtils
 * instead of the default back handling. doShare builds a bottom share sheet whose four share
 * targets only show a toast naming the target and then close the sheet.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.OilListAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.popview.BottomView;

public class OilListActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView listLv;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_oil_list;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come first; before it, selfTitleBar and listLv are still null and
        // doInitView would fail.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // The adapter is given only this context; no list data is passed in here.
        listLv.setAdapter(new OilListAdapter(this));
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("我的提油单");
    }

    public void doShare() {
        // A new sheet is inflated from pop_share_layout on each call, so every call attaches fresh
        // listeners to its own views.
        BottomView shareView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_share_layout);
        shareView.setAnimation(R.style.BottomToTopAnim);
        shareView.showBottomView(true, 1.0);
        shareView.getView().findViewById(R.id.scf_share_wechart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("微信好友");
                // Each handler closes the same sheet instance that was captured from the enclosing
                // method.
                shareView.dismissBottomView();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_wecmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("微信朋友圈");
                shareView.dismissBottomView();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("QQ好友");
                shareView.dismissBottomView();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("QQ空间");
                shareView.dismissBottomView();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet, with no toast.
                shareView.dismissBottomView();
            }
        });
    }

    public void back() {
        // Closing goes through AppStackUtils, so the activity is also removed from the stack that
        // utility tracks.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back handling is routed entirely through back().
        back();
    }
}
