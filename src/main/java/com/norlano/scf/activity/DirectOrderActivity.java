/*
 * Screen with two tabs of direct-purchase orders backed by a ViewPager. initAfter binds the views
 * and then builds the title bar and tabs. initNewsTab hands the inner adapter to the pager and
 * links the TabLayout to it. The adapter creates one DirectOrderFragment per tag, telling each
 * which order list to show through a "pager" argument. Both the title-bar arrow and the hardware
 * back key close the screen through AppStackUtils.
 */
package com.norlano.scf.activity;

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
import com.norlano.scf.fragment.DirectOrderFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

public class DirectOrderActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.mydirectorder_indicator)
    TabLayout mydirectorderTab;
    @Bind(R.id.mydirectorder_viewPager)
    ViewPager mydirectorderViewPager;

    private DirectOrderIndicatorAdapter directOrderIndicatorAdapter;
    private Bundle bundle;
    /**
     * Tab titles in page order; the count, the titles and getItem's position mapping all depend on
     * this order.
     */
    private String[] tags = {"待处理订单", "已完成订单"};

    @Override
    public int getLayoutResource() {
        return R.layout.activity_direct_order;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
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
        selfTitleBar.setCenterTvText("直购订单");
    }

    public void initNewsTab() {
        mydirectorderTab.addTab(mydirectorderTab.newTab().setText(tags[0]));
        mydirectorderTab.addTab(mydirectorderTab.newTab().setText(tags[1]));
        directOrderIndicatorAdapter = new DirectOrderIndicatorAdapter(getSupportFragmentManager());
        mydirectorderViewPager.setAdapter(directOrderIndicatorAdapter);
        mydirectorderViewPager.setOffscreenPageLimit(2);
        // With two tags this limit is 2, so both pages stay created while the user swipes between
        // them.
        mydirectorderViewPager.setOffscreenPageLimit(tags.length);
        // Linking the strip to the pager keeps the selected tab and the visible page in step; tab
        // labels come from getPageTitle.
        mydirectorderTab.setupWithViewPager(mydirectorderViewPager);
        mydirectorderTab.setTabsFromPagerAdapter(directOrderIndicatorAdapter);

    }

    class DirectOrderIndicatorAdapter extends FragmentPagerAdapter {

        public DirectOrderIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps the index inside the array: with two tags, position 3 would map to
            // tags[1].
            return tags[position % tags.length];
        }

        /**
         * Position 0 gets "unfinish" and every other position gets "finish"; a fresh Bundle is
         * built per call so each fragment receives its own arguments.
         */
        @Override
        public Fragment getItem(int position) {
            DirectOrderFragment directOrderFragment = new DirectOrderFragment();
            bundle = new Bundle();
            if (position == 0) {
                bundle.putString("pager", "unfinish");
            } else {
                bundle.putString("pager", "finish");
            }
            directOrderFragment.setArguments(bundle);
            return directOrderFragment;
        }
    }

    /**
     * Both the title-bar arrow and the hardware back key funnel here, so closing goes through the
     * app's activity stack helper instead of a plain finish.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

}
