/*
 * Builds the home tab as a ListView whose header holds the slide pager and five entry buttons, and
 * whose rows come from OilBuyAdapter. initAfter finds the views, then initView wires listeners,
 * restores the city from Hawk and calls getIndexData. The response flows into showIndexData, which
 * refills slideList and homeData in place so both adapters see the change. A Handler drives the
 * carousel every five seconds, paused while dragging or while the fragment is hidden. City changes
 * come back as HomeCitySelectEvent; onDestroyViewLazy nulls the views, and callbacks check
 * loadLayout for null before touching the UI.
 */
package com.norlano.scf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.activity.ConvoyActivity;
import com.norlano.scf.activity.DirectBuyFilterActivity;
import com.norlano.scf.activity.DistrictActivity;
import com.norlano.scf.activity.GroupBuyFilterActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.OilListActivity;
import com.norlano.scf.activity.RealTimeOilActivity;
import com.norlano.scf.adapter.HomeSlideAdapter;
import com.norlano.scf.adapter.OilBuyAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.Contact;
import com.norlano.scf.entity.DirectBuy;
import com.norlano.scf.entity.HomeData;
import com.norlano.scf.entity.HomeSlide;
import com.norlano.scf.entity.IndexData;
import com.norlano.scf.entity.json.JsonIndexData;
import com.norlano.scf.event.HomeCitySelectEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：所选城市、轮播图、各功能入口（直购、团购、实时油价、提油单、车队）和直购推荐列表。
 * 数据来自 client_index；城市在 DistrictActivity 中选择，通过 HomeCitySelectEvent 返回并保存到 Hawk 的 "City"。
 */
public class HomeFragment extends BaseFragment {

    /**
     * Message code for the carousel tick; sendScrollMessage removes it before re-sending, so at
     * most one tick is pending.
     */
    private static final int SCROLL_WHAT = 1;

    private LinearLayout titleLayout;
    private TextView cityTv;
    private LoadingLayout loadLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView homeLv;
    private ViewPager slidePager;

    /**
     * Replaced on each getIndexData call, so parameters never carry over between requests.
     */
    private RequestUriBody uriBody;
    private Bundle bundle;
    /**
     * Current city: read from Hawk at start and replaced by HomeCitySelectEvent; an empty id means
     * none chosen, which drops areaId from requests and opens the mandatory picker.
     */
    private City city;
    /**
     * 轮播数据，HomeSlideAdapter 持有同一个列表
     */
    private List<HomeSlide> slideList = new ArrayList<>();
    private HomeSlideAdapter slideAdapter;
    /**
     * 直购数据，OilBuyAdapter 持有同一个 HomeData；首次成功返回前为 null，列表为空
     */
    private HomeData homeData;
    private OilBuyAdapter oilBuyAdapter;
    /**
     * 服务费比例，随首页数据返回，用于直购对话框的费用计算
     */
    private double serviceMoney;
    /**
     * 轮播是否自动前进：手指拖动时暂停
     */
    private boolean isContinue = true;

    /**
     * Public no-argument constructor lets Android recreate the fragment; code creates it through
     * newInstance.
     */
    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        View contentView = getContentView();
        titleLayout = (LinearLayout) contentView.findViewById(R.id.home_title_layout);
        cityTv = (TextView) contentView.findViewById(R.id.home_city_tv);
        loadLayout = (LoadingLayout) contentView.findViewById(R.id.home_load_layout);
        swipeToLoadLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.home_swipe_layout);
        homeLv = (ListView) contentView.findViewById(R.id.swipe_target);
        // initView dereferences titleLayout and homeLv directly, so every lookup above must come
        // first.
        initView();
    }

    private void initView() {
        // 标题栏加上状态栏高度，内容下移到状态栏之下（同其他首页标签）
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // Requires the host activity to be MainActivity; the same statusHeight added here is used
        // as top padding so the title content sits below the status bar.
        layoutP.height = layoutP.height + ((MainActivity) getActivity()).statusHeight;
        titleLayout.setLayoutParams(layoutP);
        titleLayout.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);

        getContentView().findViewById(R.id.home_city_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1: an ordinary switch started from the city label.
                selectCity(1);
            }
        });

        // 列表头部：轮播 + 入口
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, homeLv, false);
        slidePager = (ViewPager) headerView.findViewById(R.id.home_slide_pager);
        // The adapter shares slideList, so showIndexData refreshes it by mutating the list, never
        // by replacing it.
        slideAdapter = new HomeSlideAdapter(getActivity(), slideList);
        slidePager.setAdapter(slideAdapter);
        slidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 拖动时暂停自动轮播，松手后继续
                isContinue = state != ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        headerView.findViewById(R.id.home_entry_direct).setOnClickListener(entryClick);
        headerView.findViewById(R.id.home_entry_group).setOnClickListener(entryClick);
        headerView.findViewById(R.id.home_entry_realtime).setOnClickListener(entryClick);
        headerView.findViewById(R.id.home_entry_oillist).setOnClickListener(entryClick);
        headerView.findViewById(R.id.home_entry_convoy).setOnClickListener(entryClick);
        // The header is added before setAdapter, which ListView required on older Android
        // releases.
        homeLv.addHeaderView(headerView);
        // homeData is still null here, so this adapter shows no rows; showIndexData swaps in a new
        // adapter once data exists.
        oilBuyAdapter = new OilBuyAdapter(this, homeData);
        homeLv.setAdapter(oilBuyAdapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull refresh passes false so the current content stays visible; onFinish later
                // stops the spinner.
                getIndexData(false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error page passes true to show the full loading state again.
                getIndexData(true);
            }
        });

        // A fresh City with no id stands for no stored choice.
        city = Hawk.get("City", new City());
        showCity();
        // The first request runs even with no city, just without areaId; the picker then opens on
        // top.
        getIndexData(true);
        // 还没有选过城市：先打开区域选择（CityMode 0，作为入口页面，返回即退出应用）
        if (StringUtils.isEmpty(city.getId())) {
            selectCity(0);
        }
    }

    /**
     * 功能入口
     */
    private View.OnClickListener entryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_entry_direct:
                    openActivity(DirectBuyFilterActivity.class);
                    break;
                case R.id.home_entry_group:
                    openActivity(GroupBuyFilterActivity.class);
                    break;
                case R.id.home_entry_realtime:
                    openActivity(RealTimeOilActivity.class);
                    break;
                case R.id.home_entry_oillist:
                    openActivity(OilListActivity.class);
                    break;
                case R.id.home_entry_convoy:
                    openActivity(ConvoyActivity.class);
                    break;
            }
        }
    };

    /**
     * 打开区域选择，所选城市通过 HomeCitySelectEvent 返回
     *
     * @param cityMode 0 为首次进入必须选择，1 为普通切换
     */
    public void selectCity(int cityMode) {
        bundle = new Bundle();
        // Passes the event class name so the picker answers with HomeCitySelectEvent, the type
        // doLocationRefresh subscribes to.
        bundle.putString("CityClazz", HomeCitySelectEvent.class.getName());
        bundle.putInt("CityMode", cityMode);
        openActivity(DistrictActivity.class, bundle);
    }

    public void showCity() {
        // Called from initView and after a city event; the null check skips the work once the view
        // is destroyed.
        if (cityTv != null) {
            if (city != null && StringUtils.isNotEmpty(city.getName())) {
                cityTv.setText("" + city.getName());
            } else {
                cityTv.setText("选择城市");
            }
        }
    }

    /**
     * 获取首页数据
     *
     * @param retry true 时显示整页加载（首次加载、重试、切换城市），false 为下拉刷新
     */
    public void getIndexData(final boolean retry) {
        uriBody = new RequestUriBody();
        // userId is sent only when Hawk holds a non-empty one, so a logged-out user still gets the
        // page.
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        }
        // 未选城市时不带 areaId
        if (city != null && StringUtils.isNotEmpty(city.getId())) {
            uriBody.addBodyParameter("areaId", city.getId());
        }
        // Callbacks arrive later, possibly after the view is gone, hence the loadLayout null
        // checks below.
        HttpRequest.post(BaseUrl.url_base + "client_index", uriBody.getParams(this), new BaseHttpRequestCallback<JsonIndexData>() {
            @Override
            public void onStart() {
                super.onStart();
                // Pull refresh skips showLoading so the list stays on screen.
                if (retry && loadLayout != null) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull spinner; handleRefresh does nothing when no refresh is running or
                // the layout is gone.
                handleRefresh();
            }

            @Override
            protected void onSuccess(JsonIndexData jsonIndexData) {
                super.onSuccess(jsonIndexData);
                // 视图已销毁时不再处理
                if (loadLayout == null) {
                    return;
                }
                if (jsonIndexData != null) {
                    // Cases: status 1 with data shows content; status 1 with null data shows the
                    // no-data text; any other status shows the server msg.
                    if (jsonIndexData.getStatus() == 1 && jsonIndexData.getData() != null) {
                        loadLayout.showContent();
                        showIndexData(jsonIndexData.getData());
                    } else {
                        showError(jsonIndexData.getStatus() == 1 ? "暂无首页数据" : "" + jsonIndexData.getMsg());
                    }
                } else {
                    showError("暂无首页数据");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout == null) {
                    return;
                }
                // With no content yet, handleError's result becomes a retryable full-page state;
                // otherwise its return value is ignored and the content stays.
                if (homeData == null) {
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                } else {
                    // 已有内容时保留内容，只提示错误
                    loadLayout.showContent();
                    HttpFailUtils.handleError(getApplicationContext(), errorCode);
                }
            }
        });
    }

    /**
     * 还没有内容时显示错误页（可重试），已有内容时只提示
     */
    private void showError(String msg) {
        if (homeData == null) {
            loadLayout.showState(msg);
        } else {
            loadLayout.showContent();
            showToast(msg);
        }
    }

    /**
     * 显示首页数据：轮播、直购列表；油品分类保存到 Hawk 的 "OilTypeList" 供实时油价页使用
     */
    public void showIndexData(IndexData indexData) {
        // Kept for directBuy, which passes it on to the purchase dialog.
        serviceMoney = indexData.getServiceMoney();
        if (indexData.getOilCategoryList() != null) {
            Hawk.put("OilTypeList", indexData.getOilCategoryList());
        }
        // 轮播
        slideList.clear();
        if (indexData.getSlideList() != null) {
            slideList.addAll(indexData.getSlideList());
        }
        // Notify after refilling so the pager sees the new count.
        slideAdapter.notifyDataSetChanged();
        if (slideList.size() > 0) {
            // 从中间开始，左右都可以滑动
            slidePager.setCurrentItem(slideList.size() * 100, false);
            // isInit true only arms the timer, so the first advance comes five seconds later
            // rather than at once.
            sendScrollMessage(true);
        } else {
            // No slides: drop any pending tick so the carousel stops.
            handler.removeMessages(SCROLL_WHAT);
        }
        // 直购
        if (homeData == null) {
            // The first success builds homeData and a new adapter, since the adapter from initView
            // was given null.
            homeData = new HomeData();
            // OilBuyAdapter 的 getCount 读列表，setAdapter 前须有列表
            homeData.setDirectBuyList(new ArrayList<DirectBuy>());
            oilBuyAdapter = new OilBuyAdapter(this, homeData);
            homeLv.setAdapter(oilBuyAdapter);
        }
        homeData.setDirectMore(indexData.getDirectMore());
        homeData.setServiceMoney(indexData.getServiceMoney());
        // A null list from the server becomes an empty one, so the adapter's count stays readable.
        homeData.setDirectBuyList(indexData.getDirectPurchase() != null ? indexData.getDirectPurchase() : new ArrayList<DirectBuy>());
        oilBuyAdapter.notifyDataSetChanged();
    }

    public void handleRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * 轮播自动切换，每 5 秒一次
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick calls sendScrollMessage, which advances and queues the next tick, so the
            // loop runs until its message is removed.
            if (msg.what == SCROLL_WHAT) {
                sendScrollMessage(false);
            }
        }
    };

    private void sendScrollMessage(boolean isInit) {
        // After onDestroyViewLazy slidePager is null, so a late tick stops here without
        // rescheduling, ending the loop.
        if (slidePager == null) {
            return;
        }
        // Advances only when not dragging, not the initial arm and not hidden; the timer keeps
        // ticking either way, so scrolling resumes once these clear.
        if (isContinue && !isInit && !isHidden()) {
            slidePager.setCurrentItem(slidePager.getCurrentItem() + 1);
        }
        // Removing first keeps at most one tick pending, even if showIndexData runs again
        // mid-cycle.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, 5000);
    }

    /**
     * 切换城市：保存所选城市并重新加载首页
     */
    @Subscribe
    public void doLocationRefresh(HomeCitySelectEvent event) {
        // The city is saved even after the view is gone; the next initView reads it back from Hawk
        // and reloads.
        city = event.getCity();
        Hawk.put("City", city);
        if (loadLayout != null) {
            showCity();
            getIndexData(true);
        }
    }

    /**
     * 打电话给商家：经由 DirectBuyFilterActivity.callPhone
     */
    public void callPhone(List<Contact> contactList) {
        DirectBuyFilterActivity.callPhone(getActivity(), contactList);
    }

    /**
     * 加入购物车：经由 DirectBuyFilterActivity.addToCart，未登录时先去登录
     */
    public void addToCart(String productId) {
        // The cast requires the host activity to extend BaseActivity.
        DirectBuyFilterActivity.addToCart((BaseActivity) getActivity(), productId);
    }

    /**
     * 直购：经由 DirectBuyFilterActivity.directBuy，按首页的服务费率弹出数量/金额对话框
     */
    public void directBuy(DirectBuy directBuy) {
        // serviceMoney is 0 until the first successful load.
        DirectBuyFilterActivity.directBuy((BaseActivity) getActivity(), directBuy, serviceMoney);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // 停止轮播，并清空视图引用，之后到达的回调和事件据此跳过界面操作
        handler.removeMessages(SCROLL_WHAT);
        titleLayout = null;
        cityTv = null;
        loadLayout = null;
        swipeToLoadLayout = null;
        homeLv = null;
        slidePager = null;
    }
}
