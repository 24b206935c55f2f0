/*
 * Shows a paged list of group-buy vouchers for one station, filtered by the state kept in the type
 * label's tag, and lets the user switch that state, read the usage rules, remove an active voucher
 * from sale, or open the creation screen. getGroupBuyLv is the single path to the server list:
 * pull-to-refresh, load-more, retry, a state switch, a returning creation screen and a successful
 * removal all go through it, sharing currentPage, groupList and the three option lists with the
 * rest of the class. Only a successful refresh response fills the face-value, station and oil-type
 * lists, so the creation button works only after one. doInitView must create the adapter before
 * the first request, because responses clear and fill the list that adapter shows.
 */
package com.norlano.scf.activity.upim;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.norlano.scf.adapter.UpimGroupOnAdapter;
import com.norlano.scf.adapter.UpimStaAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimGroupOn;
import com.norlano.scf.entity.UpimOilType;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.entity.UpimVoucherMoney;
import com.norlano.scf.entity.json.JsonUpimGroupOnPage;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.UpimGroupPopWindow;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpimGroupBuyActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView discLv;
    @Bind(R.id.groupon_type_tv)
    TextView grouponTypeTv;
    @Bind(R.id.groupon_type_img)
    ImageView grouponTypeImg;
    @Bind(R.id.groupon_type_layout)
    LinearLayout grouponTypeLayout;
    /**
     * 请求参数
     */
    private RequestUriBody uriBody;
    /**
     * 当前服务器的页数
     */
    private int currentPage = 1;
    /**
     * Backing list held by gpAdapter; responses change it in place with clear and addAll so the
     * adapter keeps seeing the same instance.
     */
    private List<UpimGroupOn> groupList;
    private UpimGroupOnAdapter gpAdapter;
    /**
     * 团购券类型的PopupWindow
     */
    private UpimGroupPopWindow voucherPop;
    /**
     * 弹出对话框
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    /**
     * Read once from the launching intent, then sent with every list request and handed to the
     * adapter.
     */
    private String stationId;
    private Bundle bundle;
    /**
     * These three lists are assigned only from a refresh response; all must be non-empty before
     * the creation screen can be opened.
     */
    private List<UpimVoucherMoney> voucherMoneyList;
    private List<UpimStation> stationList;
    private List<UpimOilType> oilTypeList;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_group_buy;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly; a missing StationId becomes an empty string.
        stationId = getIntent().getExtras().getString("StationId", "");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // The tag holds the state filter sent as the request's type parameter: 1 at start, and 1
        // or 2 after setType.
        grouponTypeTv.setTag(1);
        // Must run before the first request below, because onSuccess calls groupList.clear() and
        // the list does not exist until initLv creates it.
        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh: getGroupBuyLv resets the page to 1 and replaces the list contents.
                getGroupBuyLv(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more: the page is advanced before the request and stepped back if the
                // request fails.
                getGroupBuyLv(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from page 1 and shows the full-screen loading state.
                currentPage = 1;
                getGroupBuyLv(true, true);
            }
        });
        getGroupBuyLv(true, true);
    }

    @OnClick({R.id.groupon_type_layout, R.id.groupon_about_layout, R.id.groupon_new})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.groupon_type_layout:
                // Closes any popup still open so that only one is attached before a new one is
                // built at the type layout's current width.
                if (voucherPop != null && voucherPop.isShowing()) {
                    voucherPop.dismiss();
                }
                grouponTypeImg.setImageResource(R.drawable.btop_arrow);
                voucherPop = new UpimGroupPopWindow(UpimGroupBuyActivity.this, grouponTypeLayout.getWidth());
                voucherPop.showAsDropDown(grouponTypeLayout, 0, 5);
                // 监听PopupWindow的消失事件
                voucherPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Puts the arrow back down however the popup closes, undoing the up arrow
                        // set when it opened.
                        grouponTypeImg.setImageResource(R.drawable.bdown_arrow);
                    }
                });
                break;
            case R.id.groupon_about_layout:
                // The button listener reads mDialog, which is assigned by create() below before
                // the dialog can be shown or clicked.
                builder = new BaseDialog.Builder(UpimGroupBuyActivity.this)
                        .setContentView(R.layout.dlg_use_rule)
                        .setAnimationStyle(R.style.BaseDialogScaleAnim)
                        .setConfirmColor(R.color.tips_red)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        });
                TextView content = (TextView) builder.getContentView().findViewById(R.id.rule_tv);
                content.setText("1、 油站总经理可以对多个站同时发布同样的团购券，团购券不能多站通用；"
                        + "油站经理只能对其管辖的站发布团购券；\n" +
                        "2、 团购券支付不分油号，具体油号的优惠有管理人员在发布时设定；\n" +
                        "3、 发布方式分为自动新增和限量发行，自动新增：售罄后，自动增" +
                        "加团购券的剩余数量；限量发行：售罄后团购券自动下架；\n" +
                        "4、 与优品加油结算方式：团购券的销售优品加油会单独与油站做结算，" +
                        "每销售一张团购券，优品加油按实际额向加油站付扣除0.6%手续费后的" +
                        "金额，使用团购券进行支付的消费订单不算入普通的消费结算。");
                mDialog = builder.create();
                mDialog.show();
                break;
            case R.id.groupon_new:
                // The lists are checked in order and the first missing one is named in the toast;
                // only when all three hold data are they packed into the bundle.
                if (voucherMoneyList != null && voucherMoneyList.size() > 0) {
                    if (stationList != null && stationList.size() > 0) {
                        if (oilTypeList != null && oilTypeList.size() > 0) {
                            bundle = new Bundle();
                            bundle.putSerializable("VoucherMoneyList", (Serializable) voucherMoneyList);
                            bundle.putSerializable("StationList", (Serializable) stationList);
                            bundle.putSerializable("OilTypeList", (Serializable) oilTypeList);
                            // Request code 909 links this launch to the check in onActivityResult.
                            openActivity(UpimGroupNewActivity.class, bundle, 909);
                        } else {
                            showToast("缺少油号数据");
                        }
                    } else {
                        showToast("缺少油站数据");
                    }
                } else {
                    showToast("缺少面值数据");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 404 for request 909 reloads from page 1 with the loading view; any
        // other result leaves the list unchanged.
        if (requestCode == 909 && resultCode == 404) {
            currentPage = 1;
            getGroupBuyLv(true, true);
        }
    }

    /**
     * 切换状态
     *
     * @param type
     */
    public void setType(int type) {
        // Any value other than 1 selects the tag 2 state; in both cases paging restarts at page 1
        // with the full-screen loading view.
        if (type == 1) {
            grouponTypeTv.setText("发行中");
            grouponTypeTv.setTag(1);
        } else {
            grouponTypeTv.setText("已下架");
            grouponTypeTv.setTag(2);
        }
        currentPage = 1;
        getGroupBuyLv(true, true);
    }

    /**
     * 加载更多的可适用的站点
     *
     * @param position
     */
    public void showMoreStation(int position) {
        // Opens a dialog at 40% of the screen height listing the stations of the voucher at
        // position, which must be a valid index into groupList.
        builder = new BaseDialog.Builder(UpimGroupBuyActivity.this)
                .setContentView(R.layout.dlg_stationlist_layout)
                .setHeightPercent(0.4);
        ListView stationLv = (ListView) builder.getContentView().findViewById(R.id.ustation_lv);
        stationLv.setAdapter(new UpimStaAdapter(groupList.get(position).getStationList()));
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * 获取团购券列表
     *
     * @param refresh 是否是刷新
     */
    public void getGroupBuyLv(final boolean refresh, final boolean retry) {
        // With retry true, currentPage is used as it stands, so retry callers set it to 1 first;
        // otherwise refresh sets it to 1 and load-more advances it, e.g. from 2 to 3 before page 3
        // is requested.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        // Pages hold 20 vouchers; pageNo is the currentPage computed above.
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        // The tag set by setType selects whether the tag 1 or tag 2 state is requested.
        uriBody.addBodyParameter("type", "" + grouponTypeTv.getTag().toString());
        HttpRequest.post(BaseUrl.url_base + "voucher_findVoucherList", uriBody.getParams(UpimGroupBuyActivity.this),
                new BaseHttpRequestCallback<JsonUpimGroupOnPage>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retry-style calls show the full-screen loading view; swipe gestures
                        // rely on their own indicator.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after failure, so the swipe indicators
                        // stop in either case.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonUpimGroupOnPage jsonUpimGroupOnPage) {
                        super.onSuccess(jsonUpimGroupOnPage);
                        // When loadLayout is null nothing is updated; otherwise every branch ends
                        // with the content or a state message shown.
                        if (loadLayout != null) {
                            if (jsonUpimGroupOnPage != null) {
                                if (jsonUpimGroupOnPage.getStatus() == 1) {
                                    if (jsonUpimGroupOnPage.getData() != null) {
                                        // A refresh replaces the voucher list and all three option
                                        // lists, even when the page comes back empty.
                                        if (refresh) {
                                            groupList.clear();
                                            if (jsonUpimGroupOnPage.getData().getVoucherList() != null &&
                                                    jsonUpimGroupOnPage.getData().getVoucherList().size() > 0) {
                                                groupList.addAll(jsonUpimGroupOnPage.getData().getVoucherList());
                                            }
                                            voucherMoneyList = jsonUpimGroupOnPage.getData().getVoucherMoneyList();
                                            stationList = jsonUpimGroupOnPage.getData().getStationList();
                                            oilTypeList = jsonUpimGroupOnPage.getData().getOilTypeList();
                                        } else {
                                            // Trace: with totalPages 3, currentPage 3 appends its
                                            // vouchers, while currentPage 4 appends nothing and
                                            // only toasts; with totalPages 0 the toast is skipped
                                            // too.
                                            if (currentPage <= jsonUpimGroupOnPage.getData().getTotalPages()) {
                                                if (jsonUpimGroupOnPage.getData().getVoucherList() != null &&
                                                        jsonUpimGroupOnPage.getData().getVoucherList().size() > 0) {
                                                    groupList.addAll(jsonUpimGroupOnPage.getData().getVoucherList());
                                                }
                                            } else {
                                                if (jsonUpimGroupOnPage.getData().getTotalPages() > 0) {
                                                    showToast("暂无更多团购券记录");
                                                }
                                            }
                                        }
                                        // The adapter normally exists from doInitView; initLv here
                                        // would rebuild the list and adapter from scratch.
                                        if (gpAdapter != null) {
                                            gpAdapter.notifyDataSetChanged();
                                        } else {
                                            initLv();
                                        }
                                        // An empty list after either refresh or load-more shows
                                        // the empty-state message in place of the list.
                                        if (groupList.size() > 0) {
                                            loadLayout.showContent();
                                        } else {
                                            loadLayout.showState("暂无团购券记录");
                                        }
                                    } else {
                                        loadLayout.showState("暂无团购券记录");
                                    }
                                } else {
                                    // A status other than 1 shows the server's message as the
                                    // state text.
                                    loadLayout.showState("" + jsonUpimGroupOnPage.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无团购券记录");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Undoes the load-more increment, e.g. 3 back to 2, so the next load-more
                        // asks for page 3 again; refresh and retry calls leave the page alone.
                        if (!refresh) {
                            currentPage--;
                        }
                        if (loadLayout != null) {
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                        }
                    }
                });
    }

    /**
     * 初始化列表
     */
    public void initLv() {
        // Replaces groupList with a new empty list and binds a fresh adapter to it, so any earlier
        // items are dropped.
        groupList = new ArrayList<>();
        gpAdapter = new UpimGroupOnAdapter(UpimGroupBuyActivity.this, groupList, stationId);
        discLv.setAdapter(gpAdapter);
    }

    public void showOffBook(final int position) {
        // The removal prompt appears only while the tag 1 state is shown; in the tag 2 state the
        // call does nothing.
        if ("1".equals(grouponTypeTv.getTag().toString())) {
            mDialog = new BaseDialog.Builder(UpimGroupBuyActivity.this)
                    .setTitle("下架提示")
                    .setMessage("确认下架当前团购券？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The removal request is sent and the dialog closes at once, without
                            // waiting for the server's answer.
                            offBook(position);
                            mDialog.dismiss();
                        }
                    })
                    .setConfirmColor(R.color.tips_red)
                    .create();
            mDialog.show();
        }
    }

    /**
     * 下架当前团购券
     *
     * @param position
     */
    public void offBook(int position) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        // The voucher is identified by the id of the groupList entry at position.
        uriBody.addBodyParameter("voucherId", "" + groupList.get(position).getVoucherId());
        HttpRequest.post(BaseUrl.url_base + "voucher_offVoucher", uriBody.getParams(UpimGroupBuyActivity.this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A blocking loading dialog covers the screen from the start of the
                        // request until onFinish dismisses it.
                        showDialogLoading("下架团购券");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("下架成功");
                                // On success the list reloads from page 1 with the loading view,
                                // so the removed voucher drops out of the tag 1 state.
                                currentPage = 1;
                                getGroupBuyLv(true, true);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            showToast("下架失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Failure only passes the error code to HttpFailUtils; unlike the list
                        // request, no state view is set.
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    /**
     * Called from every list request's onFinish; each swipe indicator is stopped only if it is
     * running, and nothing happens while the layout field is null.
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

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购券");
    }

    /**
     * Dismisses the type popup before the activity is removed through AppStackUtils, so the popup
     * does not outlive the screen.
     */
    public void back() {
        if (voucherPop != null && voucherPop.isShowing()) {
            voucherPop.dismiss();
        }
        AppStackUtils.getInstance().killActivity(UpimGroupBuyActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back(), so the popup is closed the same way as with
        // the title bar's back button.
        back();
    }
}
