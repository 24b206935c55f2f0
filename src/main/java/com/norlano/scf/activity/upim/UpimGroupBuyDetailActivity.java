/*
 * Shows a voucher's records in four tabs, with each page a GroupBuyUserFragment told which tab it
 * belongs to by a Type number. initAfter binds the views and reads the station and voucher ids
 * from the intent extras, then sets up the title bar and the tab and pager pair. Both ids are
 * passed on to the search screen and to every page. Back, from the title bar or the system key,
 * removes the activity through the app's activity stack helper.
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
import com.norlano.scf.fragment.upim.GroupBuyUserFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

public class UpimGroupBuyDetailActivity extends BaseActivity
{

	@Bind(R.id.selfTitleBar)
	TitleBarView selfTitleBar;

	@Bind(R.id.upimgbd_tab)
	TabLayout upimgbdTab;
	@Bind(R.id.upimgbd_viewPager)
	ViewPager upimgbdViewPager;
	/**
	 * Tab titles in page order; the array length fixes the page count, the offscreen limit and the
	 * Type values 1 to 4.
	 */
	private String tags[] =
			{ "全部", "待使用", "已使用", "已退款" };

	private UpimGroupBuyDetailAdapter detailAdapter;

	private BaseFragment currentFragment;

	private Bundle bundle;

	private String stationId;
	private String voucherId;

	public int getLayoutResource()
	{
		return R.layout.activity_upim_group_buy_detail;
	}

	public void initAfter(Bundle paramBundle)
	{
		// Binding must come before doInitView, which uses the bound fields.
		ButterKnife.bind(this);
		// The launching intent must carry extras; a missing key falls back to the empty string.
		stationId = getIntent().getExtras().getString("StationId", "");
		voucherId = getIntent().getExtras().getString("VoucherId", "");
		this.doInitView();
	}

	public void doInitView()
	{
		setTitleBar();

		initNewsTab();
	}

	/** 设置titlebar */
	public void setTitleBar()
	{
		selfTitleBar.doLeftBack(new View.OnClickListener()
		{
			@Override
			public void onClick(View paramView)
			{
				back();
			}
		});

		selfTitleBar.setCenterTvText("团购券详情");
		selfTitleBar.setRightImg2Src(R.drawable.search_icon);
		selfTitleBar.doRightImg2Click(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				bundle = new Bundle();
				bundle.putString("StationId", stationId + "");
				bundle.putString("VoucherId", voucherId + "");
				openActivity(UpimGBSearchActivity.class, bundle);
			}
		});
	}

	public void initNewsTab()
	{
		upimgbdTab.addTab(upimgbdTab.newTab().setText(tags[0]));
		upimgbdTab.addTab(upimgbdTab.newTab().setText(tags[1]));
		upimgbdTab.addTab(upimgbdTab.newTab().setText(tags[2]));
		upimgbdTab.addTab(upimgbdTab.newTab().setText(tags[3]));

		detailAdapter = new UpimGroupBuyDetailAdapter(getSupportFragmentManager());
		upimgbdViewPager.setAdapter(detailAdapter);
		// 设置ViewPager最大缓存的页面个数
		upimgbdViewPager.setOffscreenPageLimit(tags.length);
		// 把TabLayout和ViewPager关联起来
		upimgbdTab.setupWithViewPager(upimgbdViewPager);
		upimgbdTab.setTabsFromPagerAdapter(detailAdapter);

	}

	public void back()
	{
		AppStackUtils.getInstance().killActivity(this);
	}

	@Override
	public void onBackPressed()
	{
		back();
	}

	/**
	 * FragmentPagerAdapter keeps created fragments in the manager, so getItem runs only when a
	 * position has no fragment yet.
	 */
	class UpimGroupBuyDetailAdapter extends FragmentPagerAdapter
	{
		public UpimGroupBuyDetailAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return tags.length;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return tags[position % tags.length];
		}

		@Override
		public Fragment getItem(int position)
		{
			bundle = new Bundle();
			bundle.putString("StationId", stationId + "");
			bundle.putString("VoucherId", voucherId + "");
			// Type is the 1-based tab index: position 0 gives "1" and position 3 gives "4".
			bundle.putString("Type", (position % tags.length + 1) + "");
			currentFragment = GroupBuyUserFragment.newInstance();
			currentFragment.setArguments(bundle);
			return currentFragment;

		}

	}
}
