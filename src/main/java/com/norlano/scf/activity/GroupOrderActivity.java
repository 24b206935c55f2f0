/*
 * Shows the group-buy orders screen: a title bar with a back arrow and two tabs, pending and
 * finished orders, each backed by a GroupOrderFragment in a pager. initAfter binds the views and
 * then builds the title bar and the tabs. The labels in tags also set the pager's page count and
 * titles. getItem tells each fragment which list to show through a "pager" argument.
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
import com.norlano.scf.fragment.GroupOrderFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

/**
 * 团购订单
 */

public class GroupOrderActivity extends BaseActivity {

    @Bind(R.id.mygrouporder_indicator)
    TabLayout mygrouporderTab;
    @Bind(R.id.mygrouporder_viewPager)
    ViewPager mygrouporderViewPager;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    private GroupOrderIndicatorAdapter groupOrderIndicatorAdapter;
    private Bundle bundle;
    /**
     * Index 0 is the pending tab and index 1 the finished tab; getCount, getPageTitle and getItem
     * all rely on this order.
     */
    private String[] tags={"待处理订单","已完成订单"};
    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_order;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding has to run first, because the setup that follows reads the bound views.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        /**
         * 初始化数据
         */
        initNewsTab();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购订单");
    }

    public void initNewsTab(){
        mygrouporderTab.addTab(mygrouporderTab.newTab().setText(tags[0]));
        mygrouporderTab.addTab(mygrouporderTab.newTab().setText(tags[1]));
        groupOrderIndicatorAdapter=new GroupOrderIndicatorAdapter(getSupportFragmentManager());
        mygrouporderViewPager.setAdapter(groupOrderIndicatorAdapter);
        mygrouporderViewPager.setOffscreenPageLimit(2);
        // With two tags this keeps both pages alive beside the current one, so neither fragment's
        // view is torn down while swiping between them.
        mygrouporderViewPager.setOffscreenPageLimit(tags.length);
        // Linking the tabs to the pager takes the tab titles from getPageTitle and keeps the
        // selected tab and the page position in step.
        mygrouporderTab.setupWithViewPager(mygrouporderViewPager);
        mygrouporderTab.setTabsFromPagerAdapter(groupOrderIndicatorAdapter);


    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the title bar arrow.
        back();
    }

    /**
     * ViewPager适配器
     */

    class GroupOrderIndicatorAdapter extends FragmentPagerAdapter {
        public GroupOrderIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per tag, so two pages.
            return tags.length ;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For positions 0 and 1 the modulo returns the position itself. For example, 1 % 2 = 1
            // selects the finished-orders label.
            return tags[ position % tags.length ];
        }

        @Override
        public Fragment getItem(int position) {
            GroupOrderFragment groupOrderFragment =new GroupOrderFragment();
            bundle =new Bundle();
            // Position 0 asks the fragment for unfinished orders; every other position gets
            // "finish".
            if(position==0){
                bundle.putString("pager","unfinish");
            }else{
                bundle.putString("pager","finish");
            }
            groupOrderFragment.setArguments(bundle);
            return groupOrderFragment;
        }
    }
}
