/*
 * Shows current oil prices as one tab per oil type, with the chosen city shown above the tabs.
 * doInitView reads the saved city and oil type list from Hawk, sets the location label, and builds
 * a tab and a RealTimeOilFragment page for each type. Tapping the location opens DistrictActivity.
 * An OilCitySelectEvent then updates city and the label, and getCity returns the current value.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.OilType;
import com.norlano.scf.event.OilCitySelectEvent;
import com.norlano.scf.fragment.RealTimeOilFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Describle::实时油价
 */
public class RealTimeOilActivity extends BaseActivity {

    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.realtime_tab)
    TabLayout realtimeTab;
    @Bind(R.id.realtime_pager)
    ViewPager realtimePager;

    public City city;

    private List<OilType> oilList;

    private RealTimeOilTabAdapter oilTabAdapter;

    /**
     * Shared by the click handler and the adapter's getItem, each of which replaces it with a new
     * Bundle before filling it.
     */
    private Bundle bundle;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_real_time_oil;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        // The defaults keep city and oilList non-null when nothing has been saved. A City with no
        // name shows the unknown-location text.
        city = Hawk.get("City", new City());
        oilList = Hawk.get("OilTypeList", new ArrayList<OilType>());

        if (StringUtils.isNotEmpty(city.getName())) {
            locationTv.setText("" + city.getName());
        } else {
            locationTv.setText("未知位置");
        }

        // With no oil types, no tabs are added and the pager gets no adapter, so only the location
        // bar is shown.
        if (oilList == null || oilList.size() <= 0) return;

        for (OilType oil : oilList) {
            realtimeTab.addTab(realtimeTab.newTab().setText("" + oil.getName()));
        }

        oilTabAdapter = new RealTimeOilTabAdapter(getSupportFragmentManager());
        realtimePager.setAdapter(oilTabAdapter);
        // Setting the limit to the number of types keeps every page alive, so switching tabs does
        // not recreate a fragment. With 4 types the limit is 4.
        realtimePager.setOffscreenPageLimit(oilList.size());
        realtimeTab.setupWithViewPager(realtimePager);
        realtimeTab.setTabsFromPagerAdapter(oilTabAdapter);
    }

    @OnClick({R.id.myt_back_layout, R.id.location_layout})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.myt_back_layout:
                back();
                break;
            case R.id.location_layout:
                bundle = new Bundle();
                bundle.putString("CityClazz", OilCitySelectEvent.class.getName());
                // Passes the OilCitySelectEvent class name and mode 1 to DistrictActivity.
                // doLocationRefresh below handles OilCitySelectEvent.
                bundle.putInt("CityMode", 1);
                openActivity(DistrictActivity.class, bundle);
                break;
        }
    }

    /**
     * 切换城市
     */
    @Subscribe
    public void doLocationRefresh(OilCitySelectEvent event) {
        // Otto calls this for each OilCitySelectEvent posted while the activity is registered on
        // the bus. Only city and the label change; the tabs and pages stay as first built.
        city = event.getCity();
        locationTv.setText("" + city.getName());
    }

    //get/set
    public City getCity() {
        return city;
    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 实时行情Tab切换适配器
     */
    class RealTimeOilTabAdapter extends FragmentPagerAdapter {

        public RealTimeOilTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return oilList != null ? oilList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list even when position reaches the size. For
            // example, position 5 with 5 types gives index 0.
            return "" + oilList.get(position % oilList.size()).getName();
        }

        @Override
        public Fragment getItem(int position) {
            RealTimeOilFragment oilFragment = RealTimeOilFragment.newInstance();
            bundle = new Bundle();
            // Each page receives only its oil type's id, passed as the OilId string argument.
            bundle.putString("OilId", "" + oilList.get(position).getId());
            oilFragment.setArguments(bundle);
            return oilFragment;
        }
    }
}
