/*
 * Shows a paged list of coupon discounts for one station, filtered by a status number kept as the
 * tag of discountTypeTv. getDiscountLv is the single loader: pull-to-refresh, load-more, the retry
 * button, a status change, a returning create screen and a successful take-down all call it. Its
 * callback fills discountList, which the adapter displays, and stores stationList for the create
 * screen. currentPage is shared state: callers that pass retry=true set it to 1 first, because in
 * that mode getDiscountLv leaves it unchanged. Long-pressing an item while the status is 1 asks
 * for confirmation, posts a take-down request, then reloads.
 */
package com.norlano.scf.activity.upim;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.norlano.scf.adapter.UpimDiscountAdapter;
import com.norlano.scf.adapter.UpimStaAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimDiscount;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.entity.json.JsonUpimDiscountPage;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.UpimDiscountPopWindow;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpimDiscountActivity extends BaseActivity{
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView discLv;

    @Bind(R.id.discount_type_tv)
    TextView discountTypeTv;
    @Bind(R.id.discount_type_img)
    ImageView discountTypeImg;
    @Bind(R.id.discount_type_layout)
    LinearLayout discountTypeLayout;

    /**
     * 1-based page number sent as pageNo; getDiscountLv steps or resets it, and callers reset it
     * to 1 before each retry=true call.
     */
    private int currentPage = 1;
    private RequestUriBody uriBody;
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private UpimDiscountPopWindow voucherPop;
    /**
     * The adapter is built on this exact list instance, so responses must be added to it in place
     * for notifyDataSetChanged to show them.
     */
    private List<UpimDiscount> discountList;
    private UpimDiscountAdapter disAdapter;

    private Bundle bundle;
    /**
     * Filled only by a refresh response; the new-coupon button needs it non-empty and passes it on
     * as a Serializable extra.
     */
    private List<UpimStation> stationList;
    private String stationId;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_discount;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // getExtras() is used without a null check, so the activity must be started with extras; a
        // missing StationId key gives an empty string.
        stationId = getIntent().getExtras().getString("StationId","");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // The tag is the status filter sent as "type"; starting at 1 means the first load and the
        // long-press take-down both use status 1.
        discountTypeTv.setTag(1);

        // initLv must run before the first getDiscountLv so discountList exists when onSuccess
        // adds to it.
        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDiscountLv(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDiscountLv(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // retry=true skips the page step inside getDiscountLv, so the page is reset here.
                currentPage = 1;
                getDiscountLv(true, true);
            }
        });

        getDiscountLv(true, true);
    }

    @OnClick({R.id.discount_type_layout,R.id.discount_about_layout,R.id.discount_new})
    public void doOnclick(View view){
        switch (view.getId()){
            case R.id.discount_type_layout:
                // Any earlier popup is closed first; a new one is built on every click, sized to
                // the current width of the selector row.
                if(voucherPop != null && voucherPop.isShowing())voucherPop.dismiss();
                discountTypeImg.setImageResource(R.drawable.btop_arrow);
                voucherPop = new UpimDiscountPopWindow(this, discountTypeLayout.getWidth());
                //在指定view的下方显示pop，如果超过屏幕，设置偏移量
                voucherPop.showAsDropDown(discountTypeLayout,0,5);
                voucherPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the down arrow however the popup is closed.
                        discountTypeImg.setImageResource(R.drawable.bdown_arrow);
                    }
                });
                break;
            case R.id.discount_about_layout:
                builder = new BaseDialog.Builder(this)
                        .setContentView(R.layout.dlg_use_rule)
                        .setAnimationStyle(R.style.BaseDialogScaleAnim)
                        .setConfirmColor(R.color.tips_red)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // mDialog holds the dialog created last on this screen; it is
                                // assigned from this builder before showing, so this button closes
                                // the rules dialog.
                                mDialog.dismiss();
                            }
                        });
                ((TextView) builder.getContentView().findViewById(R.id.rule_tv)).setText("1、 油站总经理可以对多个站同时发布同样的优惠券，油站经理只能对其管辖的站发布优惠券；\n" +
                        "2、 优惠券的到期时间为7天，费用由油站承担；\n" +
                        "3、 用户支付评论发到朋友圈之后领取。\n" +
                        "4、 在优惠券列表页面可以看到此优惠券发布的总额、已经被领取的总额、面值区间以及可用油站的情况。");
                mDialog = builder.create();
                mDialog.show();

                break;
            case R.id.discount_new:
                // stationList is only set by a refresh response, so before the first successful
                // load this shows a toast instead of opening the create screen.
                if(stationList != null && stationList.size()>0){
                    bundle = new Bundle();
                    bundle.putSerializable("StationList", (Serializable) stationList);
                    openActivity(UpimDiscountNewActivity.class,bundle,909);
                } else {
                    showToast("缺少油站数据");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 909 (the create screen) with result code 404 triggers a full reload from
        // page 1; any other result leaves the list unchanged.
        if(requestCode == 909 && resultCode == 404){
            currentPage = 1;
            getDiscountLv(true,true);
        }
    }

    /**
     * Types 1 and 2 get their own label and tag, and any other value becomes status 3; the list
     * then reloads from page 1 with the loading view.
     */
    public void setType(int type){
        if(type == 1){
            discountTypeTv.setText("发行中");
            discountTypeTv.setTag(1);
        } else if (type == 2) {
            discountTypeTv.setText("已下架");
            discountTypeTv.setTag(2);
        }else {
            discountTypeTv.setText("已完成");
            discountTypeTv.setTag(3);
        }
        currentPage = 1;
        getDiscountLv(true,true);
    }

    /**
     * Lists, in a dialog at 40% height, the stations of the item at position, which must be a
     * valid index into discountList.
     */
    public void showMoreStation(int position){
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_stationlist_layout)
                .setHeightPercent(0.4);
        ((ListView) builder.getContentView().findViewById(R.id.ustation_lv))
                .setAdapter(new UpimStaAdapter(discountList.get(position).getStationList()));
        mDialog = builder.create();
        mDialog.show();
    }
    /**
     * 网络加载
     * @param refresh
     * @param retry
     */
    public void getDiscountLv(final boolean refresh, final boolean retry) {
        // refresh picks page 1 and load-more picks the next page; retry keeps whatever the caller
        // set. Example: with currentPage 2, load-more sends pageNo 3 and pull-to-refresh sends 1.
        if(!retry){
            if(refresh){
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", stationId+"");
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        // The status is read from the tag on every request, so loads follow the latest setType.
        uriBody.addBodyParameter("type", ""+discountTypeTv.getTag().toString());

        HttpRequest.post(BaseUrl.url_base + "voucherDiscount_findVoucherDiscountList",
                uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimDiscountPage>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retry loads show the full-screen loading state; swipe loads rely on
                        // the swipe layout's own indicator.
                        if(retry)loadLayout.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both swipe indicators are stopped whatever the outcome.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonUpimDiscountPage response) {
                        super.onSuccess(response);
                        // unbind sets loadLayout to null, so this check skips every UI update once
                        // that has happened.
                        if(loadLayout != null) {
                            if(response != null){
                                if(response.getStatus() == 1){
                                    if(response.getData() != null){

                                        // Refresh replaces the items and station data; load-more
                                        // appends only while currentPage is within totalPages.
                                        if(refresh){
                                            discountList.clear();
                                            if(response.getData().getVoucherDiscountList() != null &&
                                                    response.getData().getVoucherDiscountList().size() > 0){
                                                discountList.addAll(response.getData().getVoucherDiscountList());
                                            }
                                            stationList = response.getData().getStationList();
                                        } else if (currentPage <= response.getData().getTotalPages()) {
                                            if(response.getData().getVoucherDiscountList() != null &&
                                                    response.getData().getVoucherDiscountList().size() > 0){
                                                discountList.addAll(response.getData().getVoucherDiscountList());
                                            }
                                        } else {
                                            if(response.getData().getTotalPages() > 0)showToast("暂无更多优惠卷记录");
                                        }

                                        // The adapter normally exists because doInitView called
                                        // initLv; the else branch rebuilds it on a new empty list.
                                        if (disAdapter != null) {
                                            disAdapter.notifyDataSetChanged();
                                        } else {
                                            initLv();
                                        }

                                        // An empty list after a successful response shows the
                                        // empty state instead of the list.
                                        if (discountList.size() > 0) {
                                            loadLayout.showContent();
                                        } else {
                                            loadLayout.showState("暂无优惠卷记录");
                                        }
                                    } else {
                                        loadLayout.showState("暂无优惠卷记录");
                                    }
                                }  else {
                                    // A status other than 1 shows the server's message in place of
                                    // the list.
                                    loadLayout.showState(""+response.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无优惠卷记录");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // On failure the content is replaced by the error text that HttpFailUtils
                        // returns for the code.
                        if (loadLayout != null)
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                    }
                });
    }

    /**
     * Each call creates a new list and adapter, so existing items are dropped.
     */
    public void initLv() {
        discountList = new ArrayList<>();
        disAdapter = new UpimDiscountAdapter(this,discountList);
        discLv.setAdapter(disAdapter);
        discLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Take-down is offered only when the tag is "1". Returning true consumes the long
                // press, so no item click follows it.
                if("1".equals(discountTypeTv.getTag().toString()))showOffBook(position);
                return true;
            }
        });
    }

    /**
     * Called from every list request's onFinish; the null check covers the state after unbind.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * position is captured at long-press time; confirming posts the take-down and then closes the
     * dialog.
     */
    public void showOffBook(final int position){
        mDialog = new BaseDialog.Builder(this)
                .setTitle("下架提示")
                .setMessage("确认下架当前优惠券？")
                .setNegativeButton("取消",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确定",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        offBook(position);
                        mDialog.dismiss();
                    }
                }).setConfirmColor(R.color.tips_red)
                .create();
        mDialog.show();
    }

    public void offBook(int position){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        // The id comes from the item at position, so position must still index the current list.
        uriBody.addBodyParameter("voucherDiscountSetId", discountList.get(position).getVoucherDiscountId() + "");
        HttpRequest.post(BaseUrl.url_base + "voucherDiscount_offVoucherDiscountSet",
                uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                // A blocking progress dialog stays up from start to finish of the request.
                showDialogLoading("下架优惠券");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel response) {
                super.onSuccess(response);
                if (response != null) {
                    if (response.getStatus() == 1) {
                        showToast("下架成功");
                        // Reloads the current status from page 1 so the list reflects the
                        // take-down.
                        currentPage = 1;
                        getDiscountLv(true,true);
                    } else {
                        showToast(""+response.getMsg());
                    }
                } else {
                    showToast("下架失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    public void setTitleBar() {
        // The title bar's back button takes the same path as the system back key.
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("优惠券");
    }

    /**
     * An open popup is closed first; only when none is showing is the activity removed through
     * AppStackUtils.
     */
    public void back() {
        if(voucherPop != null && voucherPop.isShowing())
            voucherPop.dismiss();
        else
            AppStackUtils.getInstance().killActivity(this);
    }
    /**
     * System back goes through back(), so one press closes an open popup instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

}
