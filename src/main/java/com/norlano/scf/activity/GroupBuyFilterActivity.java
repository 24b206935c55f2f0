/*
 * Shows a paged, pull-to-refresh list of group-buy products for the last chosen city, with a side
 * drawer of filter options loaded from the server. doInitView reads the saved city into areaId,
 * fires the first list request and the filter-condition request, and wires refresh, load-more and
 * retry listeners that all go through getGroupBuyList. Confirming the drawer turns the selected
 * option ids into paramMap, which every later list request sends; closing the drawer clears the
 * selections in filterList. currentPage, list and groupBuyAdapter are shared between requests and
 * callbacks, and a MyCount timer advances the adapter's server time each second once the adapter
 * exists.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.FilterAdapter;
import com.norlano.scf.adapter.GroupBuyAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.Filter;
import com.norlano.scf.entity.GroupBuy;
import com.norlano.scf.entity.json.JsonFilter;
import com.norlano.scf.entity.json.JsonGroupBuyFilter;
import com.norlano.scf.event.GroupCitySelectEvent;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：团购筛选页面
 */
public class GroupBuyFilterActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.filter_drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.scrimInsetsFrameLayout)
    ScrimInsetsFrameLayout drawerLayout;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView filterLv;
    @Bind(R.id.group_city)
    TextView groupCity;                                 //当前选择的城市名称
    @Bind(R.id.group_slide_layout)
    LoadingLayout slideLayout;
    @Bind(R.id.group_slide_lv)
    ListView slideLv;                                   //滑动筛选的列表
    private Bundle bundle;
    /**
     * Holds every loaded page in order; the adapter is built on this same list, so changes show
     * after notifyDataSetChanged.
     */
    private List<GroupBuy> list = new ArrayList<>();
    private GroupBuyAdapter groupBuyAdapter;
    /**
     * At most one timer is kept: initListView cancels the previous one and onDestroy cancels the
     * last.
     */
    private MyCount count;
    /**
     * One-based page number of the last list request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Filter groups, each with a key and a list of options whose select flag is nonzero when
     * chosen; shared by the drawer adapter, reset and confirm.
     */
    private List<Filter> filterList;
    private FilterAdapter filterAdapter;
    /**
     * City id sent with both the list and the filter-condition requests.
     */
    private String areaId = "";
    private RequestUriBody uriBody;
    /**
     * Maps a filter group key to its comma-joined selected ids; only comfirmSlideFilter fills it.
     */
    private Map<String, String> paramMap = new HashMap<>();
    private StringBuilder sb;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_filter_groupbuy;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Views must be bound first, because doInitView uses the bound fields at once.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        //1.设置标题栏
        setTitleBar();
        //2.设置当前选择的城市为上次选择的城市
        groupCity.setText(Hawk.<City>get("City", new City()).getName() + "");
        // When no city was saved, the default City object supplies both the name and the id.
        areaId = Hawk.<City>get("City", new City()).getId() + "";
        //3.得到团购列表
        getGroupBuyList(true, true);
        //4.下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh without retry resets currentPage to 1.
                getGroupBuyList(true, false);
            }
        });
        //5.上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more increments currentPage before sending.
                getGroupBuyList(false, false);
            }
        });
        //6.加载列表失败后重试事件
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // retry re-requests the current page unchanged.
                getGroupBuyList(true, true);
            }
        });
        //7.设置滑动视图加载失败重试事件
        slideLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSlideList(areaId);
            }
        });
        //8.初始化筛选页面
        filterList = new ArrayList<>();
        filterAdapter = new FilterAdapter(filterList);
        slideLv.setAdapter(filterAdapter);
        //9.请求筛选的数据
        getSlideList(areaId);
        //10.事件监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                resetSlideFilter();
            }
        });
    }

    @Subscribe
    public void doLoginSet(LoginEvent event) {
        // Reloads page 1 so the request carries the userId now saved.
        getGroupBuyList(true, false);
    }

    /**
     * 功能描述：获取团购首页信息
     */
    public void getGroupBuyList(final boolean refresh, final boolean retry) {
        uriBody = new RequestUriBody();
        // Filter parameters go in first, then the fixed keys.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            uriBody.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
        }
        uriBody.addBodyParameter("areaId", areaId);
        // An empty userId is sent when none is saved.
        uriBody.addBodyParameter("userId", Hawk.<String>get("userId", ""));
        uriBody.addBodyParameter("pageSize", "20");
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                ++currentPage;
            }
        }
        // For example, after two load-mores from page 1, pageNo is 3.
        uriBody.addBodyParameter("pageNo", currentPage);
        HttpRequest.post(BaseUrl.url_base + "product_groupPurchaseList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonGroupBuyFilter>() {

            @Override
            public void onStart() {
                // Only the retry path shows the full loading view; pull gestures use the swipe
                // layout's own indicator.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever swipe indicator is active, and shows the no-data message while
                // list is still empty.
                handleRefreshLoad();
                if (list.size() == 0) {
                    loadLayout.showState("暂无团购信息");
                }
            }

            @Override
            protected void onSuccess(JsonGroupBuyFilter jsonGroupBuyFilter) {
                super.onSuccess(jsonGroupBuyFilter);
                // Content is shown even when the status is not 1.
                loadLayout.showContent();
                if (jsonGroupBuyFilter != null && jsonGroupBuyFilter.getStatus() == 1 && jsonGroupBuyFilter.getData() != null) {
                    if (refresh) {
                        list.clear();
                        if (jsonGroupBuyFilter.getData().getData() != null && jsonGroupBuyFilter.getData().getData().size() > 0) {
                            list.addAll(jsonGroupBuyFilter.getData().getData());
                        }
                    }
                    //2.缓存数据
                    if (jsonGroupBuyFilter.getData() != null) {
                        if (refresh) {
                            list.clear();
                            if (jsonGroupBuyFilter.getData().getData() != null && jsonGroupBuyFilter.getData().getData().size() > 0) {
                                list.addAll(jsonGroupBuyFilter.getData().getData());
                            }
                        } else if (currentPage <= jsonGroupBuyFilter.getData().getTotalPages()) {
                            if (jsonGroupBuyFilter.getData().getData() != null && jsonGroupBuyFilter.getData().getData().size() > 0) {
                                list.addAll(jsonGroupBuyFilter.getData().getData());
                            }
                        } else {
                            // When totalPages is 0 there were no results at all, so no toast is
                            // shown.
                            if (jsonGroupBuyFilter.getData().getTotalPages() > 0)
                                showToast("已无更多团购信息");

                        }
                        // On the first load the adapter does not exist yet, so there is nothing to
                        // notify.
                        if (groupBuyAdapter != null) {
                            groupBuyAdapter.notifyDataSetChanged();
                        }
                    }
                    //3.初始化列表
                    if (null == groupBuyAdapter) {
                        // The adapter is created once, with the server's systemTime. If list is
                        // still empty, initListView does nothing and a later success tries again.
                        initListView(jsonGroupBuyFilter.getData().getSystemTime());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only load-more raised the page before sending, so only it is rolled back: a
                // failed request for page 3 returns currentPage to 2.
                if (!refresh && !retry) {
                    --currentPage;
                }
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * 功能描述：初始化团购列表
     */
    public void initListView(long systemTime) {
        if (list.size() > 0) {
            if (count != null) {
                // Without this cancel, two timers would each add 1000 per second to the server
                // time.
                count.cancel();
                count = null;
            }
            count = new MyCount(System.currentTimeMillis(), 1000);
            count.start();
            groupBuyAdapter = new GroupBuyAdapter(list, this, systemTime);
            filterLv.setAdapter(groupBuyAdapter);
        }
    }

    /**
     * 功能描述：结束请求进行中的动画
     */
    public void handleRefreshLoad() {
        // Both indicators are checked because onFinish serves refresh and load-more alike.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 功能描述：设置标题栏参数
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("全部团购");
        selfTitleBar.setRightTvText("筛选");
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer view passed is the ScrimInsetsFrameLayout inside the DrawerLayout.
                mDrawerLayout.openDrawer(drawerLayout);
            }
        });
    }

    /**
     * 功能描述：事件集合
     */
    @OnClick({R.id.group_city_layout, R.id.group_reset, R.id.group_comfirm})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.group_city_layout:
                bundle = new Bundle();
                // Passes the class name of GroupCitySelectEvent, the event doLocationRefresh
                // subscribes to.
                bundle.putString("CityClazz", GroupCitySelectEvent.class.getName());
                bundle.putInt("CityMode", 1);
                openActivity(DistrictActivity.class, bundle);
                break;
            case R.id.group_reset://重置
                resetSlideFilter();
                break;
            case R.id.group_comfirm://确认
                comfirmSlideFilter();
                break;
        }
    }

    /**
     * 功能描述：重置抽屉筛选
     */
    public void resetSlideFilter() {
        // Every option's select flag becomes 0. paramMap is left alone, so the list keeps its
        // active filter until the next confirm.
        for (int i = 0; i < filterList.size(); i++) {
            for (int j = 0; j < filterList.get(i).getValue().size(); j++) {
                if (filterList.get(i).getValue().get(j).getSelect() != 0) {
                    filterList.get(i).getValue().get(j).setSelect(0);
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 功能描述：确认抽屉筛选
     */
    public void comfirmSlideFilter() {
        // Example: a group with key k whose options with ids 5 and 9 are selected builds "5,9,";
        // the trailing comma is cut, so paramMap gets k = "5,9". Groups with nothing selected are
        // left out.
        paramMap.clear();
        sb = new StringBuilder();
        for (int i = 0; i < filterList.size(); i++) {
            // The builder is reused, so it is emptied for each group.
            sb.setLength(0);
            for (int j = 0; j < filterList.get(i).getValue().size(); j++) {
                if (filterList.get(i).getValue().get(j).getSelect() != 0) {
                    sb.append(filterList.get(i).getValue().get(j).getId() + ",");
                }
            }
            if (sb.toString().length() > 0) {
                paramMap.put(filterList.get(i).getKey(), sb.toString().substring(0, sb.toString().length() - 1));
            }
        }

        // After a 200 ms delay, the swipe layout is put into its refreshing state; no list request
        // is sent directly from this method.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        }, 200);

        mDrawerLayout.closeDrawer(drawerLayout);
    }

    /**
     * 功能描述：筛选数据
     */
    public void getSlideList(String areaId) {
        // The parameter shadows the field of the same name.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("areaId", areaId);
        HttpRequest.post(BaseUrl.url_base + "product_findGroupChooseCondition", uriBody.getParams(this), new BaseHttpRequestCallback<JsonFilter>() {
            @Override
            public void onStart() {
                super.onStart();
                slideLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonFilter jsonFilter) {
                super.onSuccess(jsonFilter);
                // On status 1 with data, filterList is replaced. An empty or null response shows
                // the no-filter-data message, and another status shows the server's msg; in these
                // cases the old filterList is only hidden, not cleared.
                if (null != jsonFilter) {
                    if (jsonFilter.getStatus() == 1) {
                        if (null != jsonFilter.getData() && jsonFilter.getData().size() > 0) {
                            slideLayout.showContent();
                            filterList.clear();
                            filterList.addAll(jsonFilter.getData());
                            filterAdapter.notifyDataSetChanged();
                        } else {
                            slideLayout.showState("暂无筛选数据");
                        }
                    } else {
                        slideLayout.showState(jsonFilter.getMsg() + "");
                    }
                } else {
                    slideLayout.showState("暂无筛选数据");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The message shown is the one HttpFailUtils.handleError returns.
                slideLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    /**
     * 功能描述：刷新选取的城市名称
     */
    @Subscribe
    public void doLocationRefresh(GroupCitySelectEvent event) {
        groupCity.setText(event.getCity().getName() + "");
        // Only the filter conditions reload here; the list uses the new areaId on its next
        // request.
        areaId = event.getCity().getId();
        getSlideList(areaId);
    }

    /**
     * 功能描述：返回按键操作
     */
    public void back() {
        // An open drawer is closed first, and only a second back press closes the activity.
        if (mDrawerLayout.isDrawerOpen(drawerLayout)) {
            mDrawerLayout.closeDrawer(drawerLayout);
        } else {
            AppStackUtils.getInstance().killActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its ticks stop touching the adapter after destruction.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * Exists only for its ticks; onFinish does nothing.
     */
    private class MyCount extends CountDownTimer {       //系统当前时间，间隔时间
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (groupBuyAdapter != null) {
                // Each tick adds 1000 ms to the adapter's server time, so a start time of T
                // becomes T+1000 after the first tick, without any new request.
                groupBuyAdapter.setServerTime(groupBuyAdapter.getServerTime() + 1000);//累加一秒
                groupBuyAdapter.notifyDataSetChanged();
            }
        }
    }
}
