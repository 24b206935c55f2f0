/*
 * Shows a station's settlement screen: a title bar with a back action, and two tabs over a
 * ViewPager. initAfter binds the views and reads the StationId extra, then builds the title bar
 * and tabs, so the views must be bound before doInitView runs. The inner adapter creates one
 * fragment per tag and passes the station id to each one through its arguments. Back, whether from
 * the title bar or the system key, goes through back, which hands the activity to AppStackUtils.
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
import com.norlano.scf.fragment.upim.CheckBillFragment;
import com.norlano.scf.fragment.upim.PayRecordFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

/**
 * 结算
 */


public class UpimCalculateActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.upimcal_tab)
    TabLayout upimcalTab;
    @Bind(R.id.upimcal_viewPager)
    ViewPager upimcalViewPager;

    private UpimCalculateAdapter upimCalculateAdapter;
    private String[] tags = { "实时对账","打款记录"};

    private BaseFragment mfrgment;

    private Bundle bundle;

    private String stationId;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_calculate;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Falls back to an empty string when the extra is absent, so stationId is non-null when it
        // goes into the fragment arguments.
        stationId = getIntent().getExtras().getString("StationId","");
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
        selfTitleBar.setCenterTvText("结算");
    }


    public void initNewsTab(){
        upimcalTab.addTab(upimcalTab.newTab().setText(tags[0]));
        upimcalTab.addTab(upimcalTab.newTab().setText(tags[1]));

        upimCalculateAdapter = new UpimCalculateAdapter(getSupportFragmentManager());

        upimcalViewPager.setAdapter(upimCalculateAdapter);
        // There are two pages, so a limit of 2 keeps both fragments alive while switching tabs.
        upimcalViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so they follow
        // the order of tags.
        upimcalTab.setupWithViewPager(upimcalViewPager);

        upimcalTab.setTabsFromPagerAdapter(upimCalculateAdapter);

    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }
    @Override
    public void onBackPressed() {
        back();
    }

    class UpimCalculateAdapter extends FragmentPagerAdapter {
        public UpimCalculateAdapter(FragmentManager fm) {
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


        @Override
        public Fragment getItem(int position) {

            // Position 1 gets PayRecordFragment. Position 0 falls to the else branch and gets
            // CheckBillFragment, which matches tags[0] and tags[1].
            if(position%tags.length == 1){
                bundle = new Bundle();
                bundle.putString("StationId",""+stationId);

                mfrgment = PayRecordFragment.newInstance();
                // Because the station id is passed as arguments, it stays with the fragment when
                // the FragmentManager recreates it.
                mfrgment.setArguments(bundle);
            }
            else{
                bundle = new Bundle();
                bundle.putString("StationId",""+stationId);


                mfrgment = CheckBillFragment.newInstance();
                mfrgment.setArguments(bundle);
            }
            return mfrgment;
        }

    }


}
