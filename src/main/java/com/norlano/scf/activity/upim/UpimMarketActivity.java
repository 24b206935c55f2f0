/*
 * Shows a two-tab marketing screen. initAfter reads StationId from the intent. initNewsTab then
 * attaches UpimMarketAdapter to the pager and links the tabs to it. The adapter builds an
 * ActivityFragment for position 0 and a PushFragment for position 1, and each gets a fresh Bundle
 * carrying the station id. Back navigation closes the activity through AppStackUtils without
 * setting a result.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.fragment.upim.ActivityFragment;
import com.norlano.scf.fragment.upim.PushFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

/**
 * @Purpose: 营销中心
 */

public class UpimMarketActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.upimmarket_tab)
    TabLayout upimmarketTab;
    @Bind(R.id.upimmarket_viewPager)
    ViewPager upimmarketViewPager;
    private String stationId;
    /**
     * Gives both the page count and the tab titles, so adding a title here adds a page. Any index
     * other than 1 shows ActivityFragment.
     */
    private String[] tags = {"活动管理", "推送管理"};
    private UpimMarketAdapter upimMarketAdapter;
    private Bundle bundle;
    private BaseFragment mfrgment;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_market;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Falls back to an empty id when the key is absent, but assumes the intent has extras.
        stationId = getIntent().getExtras().getString("StationId", "");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        initNewsTab();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("营销中心");
    }

    public void initNewsTab() {
        upimmarketTab.addTab(upimmarketTab.newTab().setText(tags[0]));
        upimmarketTab.addTab(upimmarketTab.newTab().setText(tags[1]));
        upimMarketAdapter = new UpimMarketAdapter(getSupportFragmentManager());
        upimmarketViewPager.setAdapter(upimMarketAdapter);
        // The second call overrides the first. A limit of tags.length (2) keeps both pages alive
        // once created.
        upimmarketViewPager.setOffscreenPageLimit(2);
        upimmarketViewPager.setOffscreenPageLimit(tags.length);
        // setupWithViewPager repopulates the tabs from the adapter's page titles, so the displayed
        // text comes from tags through getPageTitle.
        upimmarketTab.setupWithViewPager(upimmarketViewPager);
        upimmarketTab.setTabsFromPagerAdapter(upimMarketAdapter);

    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    class UpimMarketAdapter extends FragmentPagerAdapter {

        public UpimMarketAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tags; with two pages, positions are already 0 and
            // 1.
            return tags[position % tags.length];

        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gets PushFragment and every other position gets ActivityFragment. The
            // bundle and mfrgment fields are overwritten on each call, but every fragment receives
            // its own new Bundle.
            if (position % tags.length == 1) {
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                mfrgment = PushFragment.newInstance();
                mfrgment.setArguments(bundle);
                return mfrgment;
            }else{
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                mfrgment = ActivityFragment.newInstance();
                mfrgment.setArguments(bundle);
                return mfrgment;
            }
        }
    }
}
