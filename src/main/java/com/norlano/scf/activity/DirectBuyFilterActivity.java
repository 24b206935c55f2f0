/*
 * Shows a paged, pull-to-refresh list of direct-purchase products for an area, with a side drawer
 * of filter options loaded for the same area. Choices ticked in the drawer are turned by
 * comfirmSlideFilter into paramMap, which getDirectBuyList sends with areaId, userId and the page
 * number on every request. Closing the drawer unticks every option again. The static helpers take
 * a host activity to show a contact sheet, add one unit to the cart, or run the purchase dialog.
 * That dialog keeps tonnage and total money in step and hands off to directBuyCart, which asks the
 * server for order data and opens OrderComfirmActivity.
 */
package com.norlano.scf.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.norlano.scf.adapter.ContactAdapter;
import com.norlano.scf.adapter.DirectBuyAdapter;
import com.norlano.scf.adapter.FilterAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.Contact;
import com.norlano.scf.entity.DirectBuy;
import com.norlano.scf.entity.Filter;
import com.norlano.scf.entity.json.JsonCartSize;
import com.norlano.scf.entity.json.JsonDirectBuyFilter;
import com.norlano.scf.entity.json.JsonFilter;
import com.norlano.scf.entity.json.JsonOrderConfirm;
import com.norlano.scf.event.DirectCitySelectEvent;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.BottomView;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部直购
 */
public class DirectBuyFilterActivity extends BaseActivity {
    /**
     * 标题栏
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    /**
     * 抽屉
     */
    @Bind(R.id.filter_drawer)
    DrawerLayout mDrawerLayout;
    /**
     * Slide中第二级侧滑筛选数据
     */
    @Bind(R.id.direct_slide_layout)
    LoadingLayout slideLayout;
    /**
     * Shows filterList through filterAdapter. slideLayout wraps it to switch between loading,
     * empty, error and content states.
     */
    @Bind(R.id.direct_slide_lv)
    ListView slideLv;
    /**
     * 筛选整个布局
     */
    @Bind(R.id.scrimInsetsFrameLayout)
    ScrimInsetsFrameLayout drawerLayout;
    /**
     * 当前页面加载
     */
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * 下拉布局
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 直购列表
     */
    @Bind(R.id.swipe_target)
    ListView filterLv;
    /**
     * 所选城市
     */
    @Bind(R.id.direct_city)
    TextView directCity;
    /**
     * 筛选列表数据适配器
     */
    private FilterAdapter filterAdapter;
    /**
     * 筛选列表数据
     */
    private List<Filter> filterList;
    /**
     * 服务费%
     */
    private double serviceMoney;
    /**
     * Holds the extras for the city picker; doOnclick makes a new Bundle for each launch.
     */
    private Bundle bundle;
    /**
     * Holds the number of the page last requested, starting at 1. Only getDirectBuyList and its
     * failure callback change it.
     */
    private int currentPage = 1;
    private List<DirectBuy> list = new ArrayList<>();
    private DirectBuyAdapter directBuyAdapter;
    /**
     * Shared by getDirectBuyList and getSlideList. Each call replaces it with a fresh body before
     * adding parameters, so parameters from one request never reach the other.
     */
    private RequestUriBody uriBody;
    /**
     * Holds the area sent with both the product and filter requests. doInitView sets it from the
     * stored city, and doLocationRefresh replaces it when a new city is picked.
     */
    private String areaId = "";
    /**
     * 筛选条件
     */
    private StringBuilder sb;
    /**
     * Maps each filter key to the comma-joined ids of its ticked options. It is rebuilt only on
     * confirm and sent with every list request; an empty map means no filter.
     */
    private Map<String, String> paramMap = new HashMap<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_filter_directbuy;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come first, because doInitView reads the bound views straight away.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        /* 获取区域数据 之前页面选择的区域城市,默认数据获取列表 */
        directCity.setText(Hawk.get("City", new City()).getName() + "");
        // The name and the id come from the same stored City, with an empty City as the default
        // when none is stored. The + "" makes the id a String for the request.
        areaId = Hawk.get("City", new City()).getId() + "";
        // The first load uses retry=true, so currentPage stays at 1 and the full loading view
        // shows.
        getDirectBuyList(true, true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and replaces the list.
                getDirectBuyList(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page and appends it.
                getDirectBuyList(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the current page again without moving it, and shows the loading
                // view.
                getDirectBuyList(true, true);
            }
        });

        slideLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSlideList(areaId);
            }
        });
        /* 加载侧滑筛选数据 */
        filterList = new ArrayList<>();
        filterAdapter = new FilterAdapter(filterList);
        slideLv.setAdapter(filterAdapter);
        getSlideList(areaId);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Confirming also closes the drawer, so every option is unticked right after
                // paramMap is built. From then on the applied filter is kept only in paramMap.
                resetSlideFilter();
            }
        });
    }

    /**
     * refresh chooses between replacing the list and appending to it. retry keeps currentPage as
     * it is and shows the full loading view. doInitView uses the three combinations (true, true),
     * (true, false) and (false, false).
     */
    public void getDirectBuyList(final boolean refresh, final boolean retry) {
        uriBody = new RequestUriBody();
        // Filter parameters go in first, then the fixed parameters that every request carries.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            uriBody.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
        }
        uriBody.addBodyParameter("areaId", areaId);
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("pageSize", "20");
        // A retry never changes the page. Otherwise a refresh resets it to 1 and load-more adds 1,
        // so going from page 3 sends pageNo 4.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage += 1;
            }
        }
        uriBody.addBodyParameter("pageNo", currentPage);
        HttpRequest.post(BaseUrl.url_base + "product_directPurchaseList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonDirectBuyFilter>() {
            @Override
            public void onStart() {
                // Only the first load and retries cover the screen with the loading view. Swipe
                // gestures rely on the swipe layout's own indicator.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                handleRefreshLoad();
                // An empty list here, whether the request worked or failed, replaces the content
                // with the no-data message.
                if (list.size() == 0) {
                    loadLayout.showState("暂无直购信息");
                }
            }

            @Override
            protected void onSuccess(JsonDirectBuyFilter jsonDirectBuyFilter) {
                super.onSuccess(jsonDirectBuyFilter);
                loadLayout.showContent();
                // Only a response with status 1 changes the list. Other responses still switch the
                // view to content but leave the items as they were.
                if (jsonDirectBuyFilter != null && jsonDirectBuyFilter.getStatus() == 1) {
                    if (jsonDirectBuyFilter.getData() != null) {
                        // Updated on each good response; directBuy later passes it into the
                        // purchase dialog.
                        serviceMoney = jsonDirectBuyFilter.getData().getServiceMoney();
                        if (refresh) {
                            list.clear();
                            if (jsonDirectBuyFilter.getData().getData() != null && jsonDirectBuyFilter.getData().getData().size() > 0) {
                                list.addAll(jsonDirectBuyFilter.getData().getData());
                            }
                        }
                        if (jsonDirectBuyFilter.getData() != null) {
                            if (refresh) {
                                list.clear();
                                if (jsonDirectBuyFilter.getData().getData() != null && jsonDirectBuyFilter.getData().getData().size() > 0) {
                                    list.addAll(jsonDirectBuyFilter.getData().getData());
                                }
                            } else {
                                // Items are appended only while the page is within range. With
                                // totalPages 2, asking for page 3 adds nothing and shows the
                                // no-more toast.
                                if (currentPage <= jsonDirectBuyFilter.getData().getTotalPages()) {
                                    if (jsonDirectBuyFilter.getData().getData() != null && jsonDirectBuyFilter.getData().getData().size() > 0) {
                                        list.addAll(jsonDirectBuyFilter.getData().getData());
                                    }
                                } else {
                                    showToast("已无更多直购信息");
                                }
                            }
                            if (directBuyAdapter != null) {
                                directBuyAdapter.notifyDataSetChanged();
                            }
                        }
                        // The adapter is made once, on the first response that leaves the list
                        // non-empty. Until then there is nothing to notify.
                        if (directBuyAdapter == null) {
                            initListView();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Rolls back a failed load-more so the same page is asked for next time; on page 4
                // it goes back to 3. Refreshes and retries did not move the page, so they are left
                // as they are.
                if (!retry && !refresh) {
                    currentPage -= 1;
                }
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * Leaves filterLv without an adapter while the list is empty, so the empty-state view is what
     * shows.
     */
    public void initListView() {
        if (list.size() > 0) {
            directBuyAdapter = new DirectBuyAdapter(list, this);
            filterLv.setAdapter(directBuyAdapter);
        }
    }

    /**
     * Stops whichever swipe indicator is running, so both pull-to-refresh and load-more end when a
     * request finishes.
     */
    public void handleRefreshLoad() {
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
     * The back arrow goes through back(), so it closes an open drawer before leaving. The right
     * text opens the filter drawer, and the second image opens the cart.
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("全部直购");
        selfTitleBar.setRightTvText("筛选");
        selfTitleBar.setRightImg2Src(R.drawable.db_filter_cart);
        selfTitleBar.doRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ShopCartActivity.class);
            }
        });
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(drawerLayout);
            }
        });
    }

    @OnClick({
            R.id.direct_city_layout, R.id.direct_reset, R.id.direct_comfirm
    })
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.direct_city_layout:
                bundle = new Bundle();
                // Passes the class name of DirectCitySelectEvent, the event type that
                // doLocationRefresh subscribes to.
                bundle.putString("CityClazz", DirectCitySelectEvent.class.getName());
                bundle.putInt("CityMode", 1);
                openActivity(DistrictActivity.class, bundle);
                break;
            case R.id.direct_reset:
                resetSlideFilter();
                break;
            case R.id.direct_comfirm:
                comfirmSlideFilter();
                break;
        }
    }

    /**
     * An option counts as ticked when its select value is not 0. This sets every option back to 0
     * and redraws the drawer list.
     */
    public void resetSlideFilter() {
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
     * Each filter group whose options are ticked adds one paramMap entry. For example, a group
     * with key k and options 3 and 7 ticked gives k → "3,7". Groups with nothing ticked send no
     * parameter.
     */
    public void comfirmSlideFilter() {
        paramMap.clear();
        sb = new StringBuilder();
        for (int i = 0; i < filterList.size(); i++) {
            // The builder is shared across groups, so it is cleared at the start of each group to
            // keep ids from spilling into the next key.
            sb.setLength(0);
            for (int j = 0; j < filterList.get(i).getValue().size(); j++) {
                if (filterList.get(i).getValue().get(j).getSelect() != 0) {
                    sb.append(filterList.get(i).getValue().get(j).getId() + ",");
                }
            }
            if (sb.toString().length() > 0) {
                // Removes the trailing comma left by the last appended id.
                paramMap.put(filterList.get(i).getKey(), sb.toString().substring(0, sb.toString().length() - 1));
            }
        }
        // Turning on the refresh state 200 ms later triggers the refresh listener set in
        // doInitView. That listener reloads page 1 with the new paramMap.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        }, 200);
        mDrawerLayout.closeDrawer(drawerLayout);
    }

    /**
     * Loads the filter groups for the given area into filterList. Any earlier groups and their
     * ticks are dropped only when a non-empty result arrives.
     */
    public void getSlideList(String areaId) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("areaId", areaId);
        HttpRequest.post(BaseUrl.url_base + "product_findChooseCondition", uriBody.getParams(this), new BaseHttpRequestCallback<JsonFilter>() {
            @Override
            public void onStart() {
                super.onStart();
                slideLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonFilter jsonFilter) {
                super.onSuccess(jsonFilter);
                if (jsonFilter != null) {
                    if (jsonFilter.getStatus() == 1) {
                        // An empty or missing data list shows the no-data state, and the old
                        // groups stay in filterList.
                        if (jsonFilter.getData() != null && jsonFilter.getData().size() > 0) {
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
                // handleError both reports the failure and returns the text that the drawer shows
                // as its error state.
                slideLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    public void callPhone(List<Contact> contactList) {
        // The instance form uses this activity as the host.
        callPhone(this, contactList);
    }

    /**
     * 联系商家的底部弹窗，由 host 显示；首页的直购行也经由此处
     */
    public static void callPhone(final Activity host, final List<Contact> contactList) {
        // Builds a bottom sheet that lists contactList; tapping a row opens the dialer for that
        // contact.
        final BottomView bottomView = new BottomView(host, R.style.BottomViewTheme_Defalut, R.layout.pop_call_layout);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        ListView callLv = (ListView) bottomView.getView().findViewById(R.id.pop_call_lv);
        callLv.setAdapter(new ContactAdapter(contactList));
        callLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet closes before the dialer opens. position indexes contactList directly,
                // so the rows must appear in the same order as the list.
                bottomView.dismissBottomView();
                // ACTION_DIAL opens the dialer with the number filled in.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactList.get(position).getPhone()));
                host.startActivity(intent);
            }
        });
        bottomView.getView().findViewById(R.id.pop_call_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet.
                bottomView.dismissBottomView();
            }
        });
        bottomView.showBottomView(true, 1.0);
    }

    public void addToCart(String productId) {
        // The instance form uses this activity as the host.
        addToCart(this, productId);
    }

    /**
     * 加入购物车，由 host 提示和打开页面；首页的直购行也经由此处
     */
    public static void addToCart(final BaseActivity host, String productId) {
        // An empty stored userId sends the user to login instead, and no request is made.
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            RequestUriBody uriBody = new RequestUriBody();
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
            uriBody.addBodyParameter("productId", productId);
            // Each call adds exactly one unit of the product.
            uriBody.addBodyParameter("purchaseNumber", 1);
            HttpRequest.post(BaseUrl.url_base + "client_addToCart", uriBody.getParams(host), new BaseHttpRequestCallback<JsonCartSize>() {
                @Override
                public void onStart() {
                    super.onStart();
                    host.showDialogLoading("添加购物车");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    host.dismissDialogLoading();
                }

                @Override
                protected void onSuccess(JsonCartSize jsonCartSize) {
                    super.onSuccess(jsonCartSize);
                    if (jsonCartSize != null) {
                        if (jsonCartSize.getStatus() == 1) {
                            // On success the new cart size is posted on the bus, so subscribers
                            // can update their cart badges.
                            BusProvider.getInstance().post(new RefreshCartCountEvent(jsonCartSize.getData().getCartSize()));
                            host.showToast("成功添加到购物车");
                        } else {
                            host.showToast(jsonCartSize.getMsg() + "");
                        }
                    } else {
                        host.showToast("添加到购物车失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    HttpFailUtils.handleError(host.getApplicationContext(), errorCode);
                }
            });
        } else {
            host.openActivity(LoginActivity.class);
        }
    }

    /**
     * 直购
     */
    public void directBuy(DirectBuy directBuy) {
        // Passes the service fraction from the latest list response; it stays 0.0 until a response
        // has set it.
        directBuy(this, directBuy, serviceMoney);
    }

    /**
     * 直购对话框，由 host 显示；首页的直购行也经由此处
     */
    public static void directBuy(final BaseActivity host, final DirectBuy directBuy, final double serviceMoney) {
        // Without a stored userId the user is sent to login and no dialog opens.
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            final BaseDialog.Builder builder = new BaseDialog.Builder(host).setContentView(R.layout.dlg_buy_count).setWidthPercent(0.85);
            final BaseDialog mDialog = builder.create();
            final TextView moneyTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buymoney_tv);
            TextView titleTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytitle_tv);
            titleTv.setText(directBuy.getOilName() + " " + directBuy.getDepotName());
            TextView tipsTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytips_tv);
            // serviceMoney is a fraction, since the money formulas below multiply by 1 +
            // serviceMoney. The text shows it as a percent, so 0.01 is shown as 1%.
            tipsTv.setText("油费=" + directBuy.getExclusivePrice() + "元/吨*数量  服务费=油费*" + DoubleUtils.getTimes(serviceMoney, 100) + "%");

            final EditText countEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buycount_edit);
            final EditText moneyEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buymoney_edit);
            /* 设置输入规则 */
            countEdit.setFilters(new InputFilter[]{OilFilter, new InputFilter.LengthFilter(10)});
            moneyEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(20)});

            countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the tonnage resets the summary text and sets money to "0". Money
                    // has no focus then, so its own watcher does not write back.
                    if (StringUtils.isEmpty(s.toString())) {
                        moneyTv.setText("=油费xxxx元+服务费xxx元");
                        moneyEdit.setText("0");
                    } else {
                        try {
                            double oilCount = Double.parseDouble(s.toString());
                            // The focus check stops the two watchers from feeding each other. Only
                            // the field being typed in rewrites the other, and the rewritten field
                            // is not focused, so its watcher does nothing.
                            if (countEdit.hasFocus() && !moneyEdit.hasFocus()) {
                                // Total = price × tons × (1 + fraction). For example, price 5000,
                                // 2 tons and fraction 0.01 give money 10100.00, shown as fuel
                                // 10000.00 plus service 100.00.
                                moneyEdit.setText(DoubleUtils.getTwoPoint(directBuy.getExclusivePrice() * oilCount * (1 + serviceMoney)));
                                double oilMoney = oilCount * directBuy.getExclusivePrice();
                                moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceMoney * oilMoney) + "元");
                            }
                        } catch (Exception e) {
                            // Text that does not parse, such as a lone ".", is replaced with "0".
                            // The cursor goes after that 0.
                            host.showToast("输入数据非法");
                            countEdit.setText("0");
                            countEdit.setSelection(1);
                        }
                    }
                }
            });
            moneyEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isEmpty(s.toString())) {
                        moneyTv.setText("=油费xxxx元+服务费xxx元");
                        countEdit.setText("0");
                    } else {
                        try {
                            double totalMoney = Double.parseDouble(s.toString());
                            if (moneyEdit.hasFocus() && !countEdit.hasFocus()) {
                                // Works the same formula backwards. For example, 10100 / 1.01 =
                                // 10000 of fuel, and 10000 / 5000 = 2.000 tons, with the service
                                // part being the rest, 100.
                                double oilMoney = totalMoney / (1 + serviceMoney);
                                double oilCount = oilMoney / directBuy.getExclusivePrice();
                                countEdit.setText(DoubleUtils.getThreePoint(oilCount));
                                moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(totalMoney - oilMoney) + "元");
                            }
                        } catch (Exception e) {
                            host.showToast("输入数据非法");
                            moneyEdit.setText("0");
                            moneyEdit.setSelection(1);
                        }
                    }
                }
            });
            builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tonnage text is sent either way. payType records whether the user was
                    // last typing money (2) or tonnage (1).
                    if (!moneyEdit.hasFocus()) {
                        directBuyCart(host, countEdit.getText().toString().trim(), directBuy.getId() + "", 1);
                    } else {
                        directBuyCart(host, countEdit.getText().toString().trim(), directBuy.getId() + "", 2);
                    }
                    // The dialog closes even when directBuyCart rejects the input; the toast is
                    // the only feedback.
                    mDialog.dismiss();
                }
            });
            builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } else {
            host.openActivity(LoginActivity.class);
        }
    }

    /**
     * 提交数据
     */
    public static void directBuyCart(final BaseActivity host, final String num, final String productId, final int payType) {
        // count stays 0 when the text is empty or does not parse. Each of those cases also fails
        // the at-least-one-ton check below, so none of them sends a request.
        double count = 0;
        if (StringUtils.isNotEmpty(num)) {
            try {
                count = Double.parseDouble(num);
                if (count < 1) {
                    host.showToast("购油不能少于1吨");
                }
            } catch (Exception e) {
                e.printStackTrace();
                host.showToast("数据格式错误");
            }
        } else {
            host.showToast("输入数据为空");
        }
        // Only counts of 1 or more go on; 0.5 shows the toast and sends nothing.
        if (!(count < 1)) {
            RequestUriBody uriBody = new RequestUriBody();
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
            uriBody.addBodyParameter("productId", productId + "");
            // Sends the text as typed rather than the parsed number, so "2.500" goes out
            // unchanged.
            uriBody.addBodyParameter("purchaseNumber", num + "");
            HttpRequest.post(BaseUrl.url_base + "product_directPurchase", uriBody.getParams(host), new BaseHttpRequestCallback<JsonOrderConfirm>() {
                @Override
                public void onStart() {
                    super.onStart();
                    host.showDialogLoading("请求订单参数");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    host.dismissDialogLoading();
                }

                @Override
                protected void onSuccess(JsonOrderConfirm jsonOrderConfirm) {
                    super.onSuccess(jsonOrderConfirm);
                    if (jsonOrderConfirm != null) {
                        if (jsonOrderConfirm.getStatus() == 1) {
                            if (jsonOrderConfirm.getData() != null) {
                                Bundle bundle = new Bundle();
                                // OrderComfirmActivity gets the server's order data together with
                                // the product, amount and payType used for this request.
                                bundle.putSerializable("OrderConfirm", jsonOrderConfirm.getData());
                                bundle.putString("productIds", productId + "");
                                bundle.putString("purchaseNumbers", num + "");
                                bundle.putInt("PayType", payType);
                                host.openActivity(OrderComfirmActivity.class, bundle);
                            } else {
                                host.showToast("提交油品信息失败");
                            }
                        } else {
                            host.showToast(jsonOrderConfirm.getMsg() + "");
                        }
                    } else {
                        host.showToast("提交油品信息失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    HttpFailUtils.handleError(host.getApplicationContext(), errorCode);
                }
            });
        }
    }

    /**
     * 输入0.000 控制
     */
    static final InputFilter OilFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed input unchanged; a non-null value replaces it.
            CharSequence sequence = null;
            // Deletions arrive as an empty source, so they are never limited.
            if (!"".equals(source.toString())) {
                String[] splitArray = dest.toString().split("\\.");
                // Input typed before the decimal point is not limited, however many decimals
                // follow it.
                if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
                    String dotValue = splitArray[1];
                    // Allows at most three digits after the point. diff counts how many characters
                    // of the new input go past that limit, judged from the text already in the
                    // field. Only input placed after the point is limited. With "1.23", diff is 0
                    // and a typed "4" is accepted. With "1.234", diff is 1 and a typed "5" is cut
                    // to nothing. Text with no point, or ending in a point, splits into one part
                    // and is never trimmed.
                    int diff = (dotValue.length() + 1) - 3;
                    if (diff > 0) {
                        sequence = source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return sequence;
        }
    };
    /**
     * 输入0.00 控制
     */
    static final InputFilter MoneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sequence = null;
            if (!"".equals(source.toString())) {
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
                    String dotValue = splitArray[1];
                    // Same rule as OilFilter with a limit of two decimals. With "12.3", diff is 0
                    // and a typed digit is kept; with "12.34", diff is 1 and a typed "5" is cut to
                    // nothing.
                    int diff = (dotValue.length() + 1) - 2;
                    if (diff > 0) {
                        sequence = source.subSequence(start, Math.max(start, end - diff));
                    }
                }
            }
            return sequence;
        }
    };

    /**
     * 刷新地址信息
     */
    @Subscribe
    public void doLocationRefresh(DirectCitySelectEvent event) {
        // Receives the city picked in DistrictActivity through the bus, and updates the label and
        // areaId.
        directCity.setText(event.getCity().getName() + "");
        areaId = event.getCity().getId();
        // Only the filter options are reloaded here. The product list uses the new areaId on its
        // next request.
        getSlideList(areaId);
    }

    public void back() {
        // An open drawer is closed first, so one back press never leaves the screen while the
        // drawer is showing.
        if (mDrawerLayout.isDrawerOpen(drawerLayout)) {
            mDrawerLayout.closeDrawer(drawerLayout);
        } else {
            AppStackUtils.getInstance().killActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same drawer-first rule as the title bar arrow.
        back();
    }
}
