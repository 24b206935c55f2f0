/*
 * Shows a station-management screen with a title bar and two tabs, each backed by a fragment in a
 * ViewPager. initAfter binds the views, reads the station id from the launching intent and then
 * builds the title bar and tabs. That order matters because the tab setup uses the bound views,
 * and the adapter passes stationId to every fragment it creates. The tags array drives both the
 * page count and the page titles. Back presses and the title bar's back button both go through
 * back().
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
import com.norlano.scf.fragment.upim.OilGunFragment;
import com.norlano.scf.fragment.upim.StaStaffFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

public class UpimStaAdminActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.upimadmin_tab)
    TabLayout upimadminTab;
    @Bind(R.id.upimadmin_viewPager)
    ViewPager upimadminViewPager;
    private UpimStaAdminAdapter upimAdminAdapter;
    /**
     * Tab labels by page position: getItem maps index 0 to StaStaffFragment and index 1 to
     * OilGunFragment, so reordering these changes which label sits over which fragment.
     */
    private String[] tags = new String[]{"加油员", "加油枪"};
    private BaseFragment mfrgment;
    private Bundle bundle;
    private String stationId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_sta_admin;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Falls back to an empty string when the intent's extras carry no StationId.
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
        selfTitleBar.setCenterTvText("油站管理");
    }

    public void initNewsTab() {
        upimadminTab.addTab(upimadminTab.newTab().setText(tags[0]));
        upimadminTab.addTab(upimadminTab.newTab().setText(tags[1]));
        upimAdminAdapter = new UpimStaAdminAdapter(getSupportFragmentManager());
        upimadminViewPager.setAdapter(upimAdminAdapter);
        upimadminViewPager.setOffscreenPageLimit(2);
        // The later call wins, setting the limit to the tab count so both pages stay created while
        // the user switches tabs.
        upimadminViewPager.setOffscreenPageLimit(tags.length);
        // setupWithViewPager rebuilds the tabs from the adapter, so the visible labels come from
        // getPageTitle.
        upimadminTab.setupWithViewPager(upimadminViewPager);
        upimadminTab.setTabsFromPagerAdapter(upimAdminAdapter);
    }

    class UpimStaAdminAdapter extends FragmentPagerAdapter {
        public UpimStaAdminAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags[position % tags.length];
        }

        /**
         * FragmentPagerAdapter calls this only for a position it holds no fragment for yet. Each
         * new fragment gets its own Bundle carrying the station id.
         */
        @Override
        public Fragment getItem(int position) {
            if ((position % tags.length) == 1) {
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                mfrgment = OilGunFragment.newInstance();
                mfrgment.setArguments(bundle);
                return mfrgment;
            } else {
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                mfrgment = StaStaffFragment.newInstance();
                mfrgment.setArguments(bundle);
                return mfrgment;
            }
        }
    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
