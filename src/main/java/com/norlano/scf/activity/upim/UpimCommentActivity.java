/*
 * Shows a station's comment summary and its comment lists by type. initAfter reads StationId and
 * StationName from the intent, and doInitView fills in the title bar and the name, then posts the
 * comment-detail request. When the response has status 1 and data, setContent writes the totals,
 * the good-review percentage and the chart, and only then builds the four tabs and their pager.
 * Any other outcome shows a message in the loading layout, whose retry button repeats the request.
 * The adapter is also kept in a public static field and tracks the page currently shown.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimCommentD;
import com.norlano.scf.entity.json.JsonUpimCommentD;
import com.norlano.scf.fragment.upim.UpimCommentFragment;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.CommentChartView;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

/**
 * 评论
 */


public class UpimCommentActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.upcomment_staname_tv)
    TextView upcommentStanameTv;
    @Bind(R.id.upcomment_total_tv)
    TextView upcommentTotalTv;
    @Bind(R.id.upcomment_good_tv)
    TextView upcommentGoodTv;
    @Bind(R.id.upcomment_percent_tv)
    TextView upcommentPercentTv;

    @Bind(R.id.upcomment_chart)
    CommentChartView upcommentChart;


    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.upcomment_tab)
    TabLayout upcommentTab;
    @Bind(R.id.upcomment_viewPager)
    ViewPager upcommentViewPager;

    /**
     * Public and static. Each initNewsTab call replaces it, and it is cleared when the activity
     * that set it is destroyed.
     */
    public static UpimComentAdapter upimComentAdapter;
    private String[] tags = { "全部","好评", "中评", "差评"};

    private RequestUriBody uriBody;

    private String stationId,stationName;

    private BaseFragment mfrgment;

    private Bundle bundle;

    private UpimCommentD commentD;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_comment;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both extras default to an empty string, so the fields are non-null once initAfter has
        // run.
        stationId = getIntent().getExtras().getString("StationId","");
        stationName = getIntent().getExtras().getString("StationName","");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        upcommentStanameTv.setText(""+stationName);
        // Retry reruns the same request, which takes the layout through loading again and then to
        // content or an error state.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommentDetail();
            }
        });
        getCommentDetail();
    }

    public void getCommentDetail(){

        uriBody = new RequestUriBody();
        // Hawk returns an empty string when no userId has been stored, so the parameter is always
        // sent.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId",""+stationId);

        HttpRequest.post(BaseUrl.url_base + "comment_findCommentDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimCommentD>(){
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonUpimCommentD jsonUpimCommentD) {
                super.onSuccess(jsonUpimCommentD);
                // All UI updates are skipped when loadLayout is null, as it is after the view
                // binder's unbind has run.
                if(loadLayout !=null)
                {
                    if(jsonUpimCommentD != null){
                        // Only status 1 counts as success. Any other status shows the server's msg
                        // text, and status 1 with null data shows the no-data state.
                        if(jsonUpimCommentD.getStatus() == 1){
                            if(jsonUpimCommentD.getData() != null){
                                loadLayout.showContent();
                                setContent(jsonUpimCommentD.getData());
                            }else{
                                loadLayout.showState("暂无数据");
                            }

                        }
                        else{
                            loadLayout.showState(""+jsonUpimCommentD.getMsg());
                        }

                    }else{
                        loadLayout.showState("暂无数据");
                    }
                }


            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(loadLayout !=null) {
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    public void setContent(UpimCommentD comment){

        commentD = comment;
        upcommentTotalTv.setText(""+comment.getAllCommentNum());
        upcommentGoodTv.setText(""+comment.getGoodCommentNum());
        // The zero total is handled first so that the ratio below never divides by zero.
        if(comment.getAllCommentNum() == 0){
            upcommentPercentTv.setText("0%");
        }
        else{
            // The 1.0 factor makes the division floating point even if the counts are integers.
            // For example, 3 good out of 4 total gives 3.0/4*100 = 75.0, which goes to
            // DoubleUtils.getTwoPoint before the percent sign is appended.
            upcommentPercentTv.setText(DoubleUtils.getTwoPoint( comment.getGoodCommentNum()*1.0/comment.getAllCommentNum()*100)+"%");
        }
        upcommentChart.setData(comment.getOilPromotion(), comment.getOilQuality(), comment.getOilService(), comment.getOilStation());
        // The tabs and pager are built only here, after the data arrives, so a failed request
        // leaves them empty.
        initNewsTab();
    }

    public void initNewsTab(){
        upcommentTab.addTab(upcommentTab.newTab().setText(tags[0]));
        upcommentTab.addTab(upcommentTab.newTab().setText(tags[1]));
        upcommentTab.addTab(upcommentTab.newTab().setText(tags[2]));
        upcommentTab.addTab(upcommentTab.newTab().setText(tags[3]));
        // Each call creates a new adapter and stores it in the static field, replacing whatever an
        // earlier call or instance left there.
        upimComentAdapter = new UpimComentAdapter(getSupportFragmentManager());

        upcommentViewPager.setAdapter(upimComentAdapter);
        upcommentViewPager.setOffscreenPageLimit(4);
        // The limit equals the four pages, which keeps every comment list alive while switching
        // tabs.
        upcommentViewPager.setOffscreenPageLimit(tags.length);
        // Tab titles come from getPageTitle, so the order of tags must match the CommentType each
        // position sends.
        upcommentTab.setupWithViewPager(upcommentViewPager);
        upcommentTab.setTabsFromPagerAdapter(upimComentAdapter);

    }


    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("评论");
    }

    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if this activity's pager still holds it, so destroying
        // an older instance does not clear an adapter set by a newer one.
        if (upcommentViewPager != null && upcommentViewPager.getAdapter() == upimComentAdapter) {
            upimComentAdapter = null;
        }
        super.onDestroy();
    }


    public class UpimComentAdapter extends FragmentPagerAdapter {

        /**
         * Set by setPrimaryItem to the fragment the pager treats as current.
         */
        public UpimCommentFragment currentFragment;
        public UpimComentAdapter(FragmentManager fm) {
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = ((UpimCommentFragment) object);
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public Fragment getItem(int position) {
            bundle = new Bundle();
            bundle.putString("StationId",""+stationId);
            // CommentType is the position plus one: page 0 (tags[0]) sends 1, and page 3 (tags[3])
            // sends 4.
            bundle.putInt("CommentType",position%tags.length+1);
            mfrgment = UpimCommentFragment.newInstance();
            mfrgment.setArguments(bundle);
            return mfrgment;
        }

    }

}
