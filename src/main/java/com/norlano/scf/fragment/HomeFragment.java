package com.norlano.scf.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.OilListActivity;
import com.norlano.scf.activity.OrderComfirmActivity;
import com.norlano.scf.activity.RealTimeOilActivity;
import com.norlano.scf.adapter.ContactAdapter;
import com.norlano.scf.adapter.HomeSlideAdapter;
import com.norlano.scf.adapter.OilBuyAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.Contact;
import com.norlano.scf.entity.DirectBuy;
import com.norlano.scf.entity.HomeData;
import com.norlano.scf.entity.HomeSlide;
import com.norlano.scf.entity.IndexData;
import com.norlano.scf.entity.json.JsonCartSize;
import com.norlano.scf.entity.json.JsonIndexData;
import com.norlano.scf.entity.json.JsonOrderConfirm;
import com.norlano.scf.event.HomeCitySelectEvent;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.BottomView;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：所选城市、轮播图、各功能入口（直购、团购、实时油价、提油单、车队）和直购推荐列表。
 * 数据来自 client_index；城市在 DistrictActivity 中选择，通过 HomeCitySelectEvent 返回并保存到 Hawk 的 "City"。
 */
public class HomeFragment extends BaseFragment {

    private static final int SCROLL_WHAT = 1;

    private LinearLayout titleLayout;
    private TextView cityTv;
    private LoadingLayout loadLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView homeLv;
    private ViewPager slidePager;

    private RequestUriBody uriBody;
    private Bundle bundle;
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

    private BottomView bottomView;
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;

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
        initView();
    }

    private void initView() {
        // 标题栏加上状态栏高度，内容下移到状态栏之下（同其他首页标签）
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutP.height = layoutP.height + ((MainActivity) getActivity()).statusHeight;
        titleLayout.setLayoutParams(layoutP);
        titleLayout.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);

        getContentView().findViewById(R.id.home_city_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(1);
            }
        });

        // 列表头部：轮播 + 入口
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, homeLv, false);
        slidePager = (ViewPager) headerView.findViewById(R.id.home_slide_pager);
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
        homeLv.addHeaderView(headerView);
        oilBuyAdapter = new OilBuyAdapter(this, homeData);
        homeLv.setAdapter(oilBuyAdapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIndexData(false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIndexData(true);
            }
        });

        city = Hawk.get("City", new City());
        showCity();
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
        bundle.putString("CityClazz", HomeCitySelectEvent.class.getName());
        bundle.putInt("CityMode", cityMode);
        openActivity(DistrictActivity.class, bundle);
    }

    public void showCity() {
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
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        }
        // 未选城市时不带 areaId
        if (city != null && StringUtils.isNotEmpty(city.getId())) {
            uriBody.addBodyParameter("areaId", city.getId());
        }
        HttpRequest.post(BaseUrl.url_base + "client_index", uriBody.getParams(this), new BaseHttpRequestCallback<JsonIndexData>() {
            @Override
            public void onStart() {
                super.onStart();
                if (retry && loadLayout != null) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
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
                if (homeData == null) {
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                } else {
                    // 已有内容时保留内容，只提示错误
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
            showToast(msg);
        }
    }

    /**
     * 显示首页数据：轮播、直购列表；油品分类保存到 Hawk 的 "OilTypeList" 供实时油价页使用
     */
    public void showIndexData(IndexData indexData) {
        serviceMoney = indexData.getServiceMoney();
        if (indexData.getOilCategoryList() != null) {
            Hawk.put("OilTypeList", indexData.getOilCategoryList());
        }
        // 轮播
        slideList.clear();
        if (indexData.getSlideList() != null) {
            slideList.addAll(indexData.getSlideList());
        }
        slideAdapter.notifyDataSetChanged();
        if (slideList.size() > 0) {
            // 从中间开始，左右都可以滑动
            slidePager.setCurrentItem(slideList.size() * 100, false);
            sendScrollMessage(true);
        } else {
            handler.removeMessages(SCROLL_WHAT);
        }
        // 直购
        if (homeData == null) {
            homeData = new HomeData();
            // OilBuyAdapter 的 getCount 读列表，setAdapter 前须有列表
            homeData.setDirectBuyList(new ArrayList<DirectBuy>());
            oilBuyAdapter = new OilBuyAdapter(this, homeData);
            homeLv.setAdapter(oilBuyAdapter);
        }
        homeData.setDirectMore(indexData.getDirectMore());
        homeData.setServiceMoney(indexData.getServiceMoney());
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
            if (msg.what == SCROLL_WHAT) {
                sendScrollMessage(false);
            }
        }
    };

    private void sendScrollMessage(boolean isInit) {
        if (slidePager == null) {
            return;
        }
        if (isContinue && !isInit && !isHidden()) {
            slidePager.setCurrentItem(slidePager.getCurrentItem() + 1);
        }
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, 5000);
    }

    /**
     * 切换城市：保存所选城市并重新加载首页
     */
    @Subscribe
    public void doLocationRefresh(HomeCitySelectEvent event) {
        city = event.getCity();
        Hawk.put("City", city);
        if (loadLayout != null) {
            showCity();
            getIndexData(true);
        }
    }

    /**
     * 打电话给商家：与 DirectBuyFilterActivity.callPhone 相同
     */
    public void callPhone(final List<Contact> contactList) {
        bottomView = new BottomView(getActivity(), R.style.BottomViewTheme_Defalut, R.layout.pop_call_layout);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        ListView callLv = (ListView) bottomView.getView().findViewById(R.id.pop_call_lv);
        callLv.setAdapter(new ContactAdapter(contactList));
        callLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bottomView.dismissBottomView();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactList.get(position).getPhone()));
                startActivity(intent);
            }
        });
        bottomView.getView().findViewById(R.id.pop_call_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
        bottomView.showBottomView(true, 1.0);
    }

    /**
     * 加入购物车：与 DirectBuyFilterActivity.addToCart 相同，未登录时先去登录
     */
    public void addToCart(String productId) {
        if (StringUtils.isNotEmpty((String) Hawk.get("userId", ""))) {
            uriBody = new RequestUriBody();
            uriBody.addBodyParameter("userId", (String) Hawk.get("userId", ""));
            uriBody.addBodyParameter("productId", productId);
            uriBody.addBodyParameter("purchaseNumber", 1);
            HttpRequest.post(BaseUrl.url_base + "client_addToCart", uriBody.getParams(this), new BaseHttpRequestCallback<JsonCartSize>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDialogLoading("添加购物车");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogLoading();
                }

                @Override
                protected void onSuccess(JsonCartSize jsonCartSize) {
                    super.onSuccess(jsonCartSize);
                    if (jsonCartSize != null) {
                        if (jsonCartSize.getStatus() == 1) {
                            BusProvider.getInstance().post(new RefreshCartCountEvent(jsonCartSize.getData().getCartSize()));
                            showToast("成功添加到购物车");
                        } else {
                            showToast(jsonCartSize.getMsg() + "");
                        }
                    } else {
                        showToast("添加到购物车失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    HttpFailUtils.handleError(getApplicationContext(), errorCode);
                }
            });
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 直购：与 DirectBuyFilterActivity.directBuy 相同，弹出数量/金额对话框，未登录时先去登录
     */
    public void directBuy(final DirectBuy directBuy) {
        if (StringUtils.isNotEmpty((String) Hawk.get("userId", ""))) {
            builder = new BaseDialog.Builder(getActivity()).setContentView(R.layout.dlg_buy_count).setWidthPercent(0.85);
            mDialog = builder.create();
            final TextView moneyTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buymoney_tv);
            TextView titleTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytitle_tv);
            titleTv.setText(directBuy.getOilName() + " " + directBuy.getDepotName());
            TextView tipsTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytips_tv);
            tipsTv.setText("油费=" + directBuy.getExclusivePrice() + "元/吨*数量  服务费=油费*" + (serviceMoney * 100) + "%");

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
                    if (StringUtils.isEmpty(s.toString())) {
                        moneyTv.setText("=油费xxxx元+服务费xxx元");
                        moneyEdit.setText("0");
                    } else {
                        try {
                            double oilCount = Double.parseDouble(s.toString());
                            // 只由正在输入的一方带动另一方，避免两个监听互相触发
                            if (countEdit.hasFocus() && !moneyEdit.hasFocus()) {
                                moneyEdit.setText(DoubleUtils.getTwoPoint(directBuy.getExclusivePrice() * oilCount * (1 + serviceMoney)));
                                double oilMoney = oilCount * directBuy.getExclusivePrice();
                                moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceMoney * oilMoney) + "元");
                            }
                        } catch (Exception e) {
                            showToast("输入数据非法");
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
                                double oilMoney = totalMoney / (1 + serviceMoney);
                                double oilCount = oilMoney / directBuy.getExclusivePrice();
                                countEdit.setText(DoubleUtils.getThreePoint(oilCount));
                                moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(totalMoney - oilMoney) + "元");
                            }
                        } catch (Exception e) {
                            showToast("输入数据非法");
                            moneyEdit.setText("0");
                            moneyEdit.setSelection(1);
                        }
                    }
                }
            });
            builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 最后输入的是金额时按金额付款（2），否则按数量（1）
                    if (!moneyEdit.hasFocus()) {
                        directBuyCart(countEdit.getText().toString().trim(), directBuy.getId() + "", 1);
                    } else {
                        directBuyCart(countEdit.getText().toString().trim(), directBuy.getId() + "", 2);
                    }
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
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 提交直购：与 DirectBuyFilterActivity.directBuyCart 相同，成功后进入确认订单
     */
    public void directBuyCart(final String num, final String productId, final int payType) {
        double count = 0;
        if (StringUtils.isNotEmpty(num)) {
            try {
                count = Double.parseDouble(num);
                if (count < 1) {
                    showToast("购油不能少于1吨");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据格式错误");
            }
        } else {
            showToast("输入数据为空");
        }
        if (!(count < 1)) {
            uriBody = new RequestUriBody();
            uriBody.addBodyParameter("userId", (String) Hawk.get("userId", ""));
            uriBody.addBodyParameter("productId", productId + "");
            uriBody.addBodyParameter("purchaseNumber", num + "");
            HttpRequest.post(BaseUrl.url_base + "product_directPurchase", uriBody.getParams(this), new BaseHttpRequestCallback<JsonOrderConfirm>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDialogLoading("请求订单参数");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogLoading();
                }

                @Override
                protected void onSuccess(JsonOrderConfirm jsonOrderConfirm) {
                    super.onSuccess(jsonOrderConfirm);
                    if (jsonOrderConfirm != null) {
                        if (jsonOrderConfirm.getStatus() == 1) {
                            if (jsonOrderConfirm.getData() != null) {
                                bundle = new Bundle();
                                bundle.putSerializable("OrderConfirm", jsonOrderConfirm.getData());
                                bundle.putString("productIds", productId + "");
                                bundle.putString("purchaseNumbers", num + "");
                                bundle.putInt("PayType", payType);
                                openActivity(OrderComfirmActivity.class, bundle);
                            } else {
                                showToast("提交油品信息失败");
                            }
                        } else {
                            showToast(jsonOrderConfirm.getMsg() + "");
                        }
                    } else {
                        showToast("提交油品信息失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    HttpFailUtils.handleError(getApplicationContext(), errorCode);
                }
            });
        }
    }

    /**
     * 输入0.000 控制（吨数最多三位小数）
     */
    InputFilter OilFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sequence = null;
            if (!"".equals(source.toString())) {
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    int diff = (dotValue.length() + 1) - 3;
                    if (diff > 0) {
                        sequence = source.subSequence(start, end - diff);
                    }
                }
            }
            return sequence;
        }
    };
    /**
     * 输入0.00 控制（金额最多两位小数）
     */
    InputFilter MoneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sequence = null;
            if (!"".equals(source.toString())) {
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    int diff = (dotValue.length() + 1) - 2;
                    if (diff > 0) {
                        sequence = source.subSequence(start, end - diff);
                    }
                }
            }
            return sequence;
        }
    };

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
