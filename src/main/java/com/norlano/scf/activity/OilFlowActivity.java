/*
 * Shows flow records as tabs, one for each oil in the LeftOilItem passed as the Left extra.
 * doInitView adds a tab per entry and hands the list to FlowTabAdapter. The adapter builds an
 * OilFlowFragment for each page, passing the depot id and that oil's category as string arguments.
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
import com.norlano.scf.entity.LeftOil;
import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.fragment.OilFlowFragment;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

import java.util.List;

/**
 * @desc:    余油流水
 */
public class OilFlowActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.oilflow_tab)
    TabLayout oilflowTab;
    @Bind(R.id.oilflow_pager)
    ViewPager oilflowPager;

    private LeftOilItem oilItem;
    private Bundle bundle;
    private FlowTabAdapter flowTabAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_oil_flow;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        oilItem = (LeftOilItem) getIntent().getExtras().getSerializable("Left");
        setTitleBar();
        // With a null or empty list, no tabs, adapter or fragments are created, and only the title
        // bar works.
        if (oilItem != null && oilItem.getOilList() != null && oilItem.getOilList().size() > 0) {
            for (LeftOil item : oilItem.getOilList()) {
                oilflowTab.addTab(oilflowTab.newTab().setText("" + item.getName()));
            }
            flowTabAdapter = new FlowTabAdapter(getSupportFragmentManager(), oilItem.getOilList());
            oilflowPager.setAdapter(flowTabAdapter);
            // The limit equals the page count, so with 3 oils all 3 fragments stay alive once
            // created.
            oilflowPager.setOffscreenPageLimit(oilItem.getOilList().size());
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the
            // ones added in the loop; both use getName, so the text matches.
            oilflowTab.setupWithViewPager(oilflowPager);
            oilflowTab.setTabsFromPagerAdapter(flowTabAdapter);
        }
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("余油流水");
    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    class FlowTabAdapter extends FragmentPagerAdapter {

        private List<LeftOil> oilList;

        public FlowTabAdapter(FragmentManager fm,List<LeftOil> oilList) {
            super(fm);
            this.oilList = oilList;
        }

        @Override
        public int getCount() {
            return oilList != null ? oilList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo leaves any in-range position unchanged: with size 3, position 2 gives
            // index 2.
            return "" + oilList.get(position % oilList.size()).getName();
        }

        @Override
        public Fragment getItem(int position) {
            OilFlowFragment flowFragment = OilFlowFragment.newInstance();
            // Each page gets a new Bundle, so fragments never share arguments even though the
            // field is overwritten each time.
            bundle = new Bundle();
            // Appending to "" turns each value into a string, and a null value becomes the text
            // "null".
            bundle.putString("DepotId", "" + oilItem.getDepotId());
            bundle.putString("OilType", "" + oilList.get(position).getOilCategory());
            flowFragment.setArguments(bundle);
            return flowFragment;
        }
    }
}
