/*
 * Shows one group-buy order fetched from the server: a step graphic, a payment countdown, pickup
 * details and a price breakdown. The user can pay, cancel, or be offered the customer-service
 * number. initAfter reads orderId and pager from the launching intent. getGroupDetial then posts
 * the request, and on success setContent fills the views and keeps the order in bundleDetial,
 * which the pay click, the process dialog and cancelGroupOrder read later. If the public static
 * refreshList is true when the screen resumes, it is reset and the order is reloaded. The MyCount
 * timer updates the countdown until the deadline and then hides the pay area.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.MyGroupDetail;
import com.norlano.scf.entity.json.JsonMyGroupDetail;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.utils.TimeCountUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

public class GroupOrderDetailActivity extends BaseActivity {

    /**
     * Each request method builds a new body into this field before posting, so parameters from one
     * call never carry over into the next.
     */
    private RequestUriBody uriBody;
    /**
     * Holds the running payment countdown, or null when none is running. setContent,
     * countTimeStart and onDestroy each cancel it before dropping the reference, so an abandoned
     * timer cannot keep writing to the views.
     */
    private MyCount count;
    private Bundle bundle;
    private String orderId;
    /**
     * Holds the order last drawn by setContent. It is null until the first successful load, and
     * the pay click, the hint dialog and cancelGroupOrder all read it.
     */
    private MyGroupDetail bundleDetial;
    /**
     * Chooses the label prefix of gorderHandlepTv in setContent. "finish" and "unfinish" select
     * one of two prefixes. Any other value, including the empty default used when the extra is
     * absent, leaves that view's text as the layout set it.
     */
    private String pager;
    /**
     * Static, so it outlives this instance. onResume clears it the first time it sees it true, so
     * one setting causes one reload.
     */
    public static boolean refreshList;

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.gorder_tips_tv)
    TextView gorderTipsTv;
    @Bind(R.id.gorder_estimate_perprice)
    TextView gorderEstimatePerprice;
    @Bind(R.id.gorder_estimate_total)
    TextView gorderEstimateTotal;
    @Bind(R.id.gorder_estimate_layout)
    LinearLayout gorderEstimateLayout;

    @Bind(R.id.gpd_step_img)
    ImageView gpdStepImg;
    @Bind(R.id.group_step_tv1)
    TextView groupStepTv1;
    @Bind(R.id.group_step_tv2)
    TextView groupStepTv2;
    @Bind(R.id.group_step_tv3)
    TextView groupStepTv3;
    @Bind(R.id.group_step_tv4)
    TextView groupStepTv4;

    @Bind(R.id.gorder_status_tv)
    TextView gorderStatusTv;
    @Bind(R.id.gorder_count_time)
    TextView gorderCountTime;
    @Bind(R.id.gorder_id_tv)
    TextView gorderIdTv;
    @Bind(R.id.gorder_money_tv)
    TextView gorderMoneyTv;
    @Bind(R.id.gorder_money_total)
    TextView gorderMoneyTotal;
    @Bind(R.id.gorder_time_tv)
    TextView gordertimeTv;
    @Bind(R.id.gorder_handlep_tv)
    TextView gorderHandlepTv;

    @Bind(R.id.gorder_pickinfo_layout)
    LinearLayout gorderPickinfolayout;
    @Bind(R.id.gorder_pickinfo_name)
    TextView gorderPickinfoName;
    @Bind(R.id.gorder_pickinfo_phone)
    TextView gorderPickinfoPhone;
    @Bind(R.id.gorder_pickinfo_carnum)
    TextView gorderPickinfoCarnum;
    @Bind(R.id.gorder_pickinfo_time)
    TextView gorderPickinfoTime;
    @Bind(R.id.gorder_pickinfo_lisence)
    TextView gorderPickinfoLisence;
    @Bind(R.id.gorder_pickinfo_id)
    TextView gorderPickinfoId;

    @Bind(R.id.gorder_item_id)
    TextView gorderItemId;
    @Bind(R.id.gorder_item_title)
    TextView gorderItemTitle;
    @Bind(R.id.gorder_item_price)
    TextView gorderItemPrice;
    @Bind(R.id.gorder_item_orignalprice)
    TextView gorderItemOrignalprice;
    @Bind(R.id.gorder_item_num)
    TextView gorderItemNum;
    @Bind(R.id.gorder_item_total)
    TextView gorderItemTotal;
    @Bind(R.id.gorder_item_service)
    TextView gorderItemService;
    @Bind(R.id.gorder_item_save)
    TextView gorderItemSave;

    @Bind(R.id.gorder_bottom_layout)
    LinearLayout gorderBottomLayout;
    @Bind(R.id.gorder_payorder_time)
    TextView gorderPayorderTime;
    @Bind(R.id.gorder_pay_clayout)
    LinearLayout gorderPayClayout;
    @Bind(R.id.gorder_cancle)
    TextView gorderCancle;

    @Bind(R.id.dorder_item_money)
    TextView dorderItemMoney;
    @Bind(R.id.dorder_item_total)
    TextView dorderItemTotal;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_order_detail;
    }

    /**
     * Binding must come first because doInitView immediately uses loadLayout and selfTitleBar. The
     * default passed to getString gives pager an empty string when the key is absent.
     */
    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        pager = getIntent().getExtras().getString("pager","");
        doInitView();
    }

    /**
     * The loading layout's retry button and the first load call the same request, so a failed load
     * can be retried without leaving the screen.
     */
    private void doInitView() {
        setTitleBar();
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupDetial();
            }
        });
        getGroupDetial();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购订单详情");
    }

    /**
     * One handler serves the four views listed here. The binder wraps each of them in a debouncing
     * listener that calls this method with the clicked view.
     */
    @OnClick({R.id.gpd_flow_icon,
            R.id.gorder_item_call,
            R.id.gorder_cancle,
            R.id.gorder_payorder_layout})
    public void doClick(final View v) {
        switch (v.getId()) {
            case R.id.gpd_flow_icon:
                showHintDialog();
                break;
            case R.id.gorder_item_call:
                callPhone400();
                break;
            case R.id.gorder_cancle:
                showCancleDialog();//取消订单
                break;
            case R.id.gorder_payorder_layout:
                // Maps order type and status to the PayType that PayOrderActivity receives. Type 1
                // with status 1 gives 2, type 1 with status 4 gives 3, and any other type with
                // status 1 gives 1. Any other combination puts only PayOrderId into the bundle.
                // This branch needs bundleDetial, so it relies on a completed load.
                bundle = new Bundle();//收银台
                if (bundleDetial.getType() == 1) {//订金or全款
                    if (bundleDetial.getOrderStatus() == 1) {
                        bundle.putInt("PayType", 2);//定金
                    } else if (bundleDetial.getOrderStatus() == 4) {
                        bundle.putInt("PayType", 3);//尾款
                    }
                } else {
                    if (bundleDetial.getOrderStatus() == 1) {
                        bundle.putInt("PayType", 1);//全款
                    }
                }
                // Concatenating with an empty string turns the id into text, whatever type getId
                // returns.
                bundle.putString("PayOrderId", bundleDetial.getId() + "");
                openActivity(PayOrderActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * This runs every time the screen comes back to the front, but it reloads only when
     * refreshList is true. The flag is cleared before the request, so a second resume does not
     * reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshList) {
            refreshList = false;
            getGroupDetial();
        }
    }

    /**
     * Each show method replaces this field. Every dialog button dismisses whatever the field holds
     * when it is clicked, which is the dialog most recently shown.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;

    /**
     * Picks the process layout by order type. Type 1 gets the deposit-and-balance layout and any
     * other type gets the other one, matching the two step flows that setContent draws.
     */
    public void showHintDialog() {
        builder = new BaseDialog.Builder(this)
                .setAnimationStyle(R.style.BaseDialogScaleAnim)
                .setConfirmColor(R.color.tips_red)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        if (bundleDetial.getType() == 1) {//订金全款流程
            builder.setContentView(R.layout.dlg_gbprocess_layout);
        } else {
            builder.setContentView(R.layout.dlg_gbprocess1_layout);
        }
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * The cancel request is sent only from the positive button, and the dialog is dismissed before
     * the request starts.
     */
    public void showCancleDialog() {
        mDialog = new BaseDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("您确定要取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.theme_color)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        cancelGroupOrder();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * Asks for confirmation before leaving the app. Only the positive button opens the dialer, and
     * the number goes in through a tel: Uri.
     */
    public void callPhone400() {
        mDialog = new BaseDialog.Builder(this)
                .setTitle("呼叫提示")
                .setMessage("您将拨打客服热线" + "400-123-4567")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.theme_color)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                        startActivity(callIntent);
                    }
                }).create();
        mDialog.show();
    }


    /**
     * Posts userId from Hawk storage and orderId. The loading layout shows loading on start, then
     * the content when status is 1 and data is present. It shows the server message when status is
     * anything other than 1, and an empty-state text for a null response or null data.
     * Concatenating orderId with an empty string sends the text "null" when the intent carried no
     * orderId.
     */
    public void getGroupDetial() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.<String>get("userId"));
        uriBody.addBodyParameter("groupBuySignId", orderId + "");
        HttpRequest.post(BaseUrl.url_base + "client_groupDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonMyGroupDetail>() {
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonMyGroupDetail jsonMyGroupDetail) {
                super.onSuccess(jsonMyGroupDetail);
                if (jsonMyGroupDetail != null) {
                    if (jsonMyGroupDetail.getStatus() == 1) {
                        if (jsonMyGroupDetail.getData() != null) {
                            loadLayout.showContent();
                            setContent(jsonMyGroupDetail.getData());
                        } else {
                            loadLayout.showState("暂无详情");
                        }
                    } else {
                        loadLayout.showState(jsonMyGroupDetail.getMsg() + "");
                    }
                } else {
                    loadLayout.showState("暂无详情");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The failure text is derived from the error code and shown in the loading layout,
                // where the retry listener set in doInitView can call this method again.
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    /**
     * Sends the loaded order's productGroupSignId rather than orderId. The loading dialog opened
     * in onStart is closed in onFinish, so it covers the whole request whether it succeeds or
     * fails.
     */
    public void cancelGroupOrder() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("productGroupSignId", bundleDetial.getProductGroupSignId());
        HttpRequest.post(BaseUrl.url_base + "purchase_cancelGroupPurchase", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("正在取消");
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
                    // On success this screen closes, and GroupOrderActivity is also removed
                    // through the app stack helper, so neither screen shows the cancelled order
                    // any longer.
                    if (baseModel.getStatus() == 1) {
                        showToast("订单取消成功");
                        back();
                        AppStackUtils.getInstance().killActivity(GroupOrderActivity.class);
                    } else {
                        showToast(baseModel.getMsg() + "");
                    }
                } else {
                    showToast("取消失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * The title bar's back arrow, onBackPressed and a successful cancel all close the screen
     * through this one call.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Stores detial for later clicks, then fills every section from it. Type 1 is the
     * deposit-then-balance flow, and any other type is the full-payment flow. orderStatus controls
     * the countdown, the pay bar and the money line, while showOrderStatus controls the steps, the
     * close reason, the pickup block and the estimate.
     */
    public void setContent(MyGroupDetail detial) {
        bundleDetial = detial;
        // A reload stops the old countdown and clears its text. countTimeStart starts a new one
        // while something is still payable.
        if (null != count) {
            count.cancel();
            count = null;
            gorderCountTime.setText("");
        }
        // For type 1, the countdown runs while orderStatus is 1 or 4, and status 4 also hides the
        // cancel button. For example, a deadline of 10 000 000 and a system time of 9 400 000 give
        // the timer 600 000 ms, which is ten minutes. Any other status hides the whole bottom bar.
        if (detial.getType() == 1) {
            if (detial.getOrderStatus() == 1 ||
                    detial.getOrderStatus() == 4) {
                countTimeStart(detial.getDeadline() - detial.getSystemTime());
                if (detial.getOrderStatus() == 4) {
                    gorderCancle.setVisibility(View.GONE);
                }
            } else {
                gorderBottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (detial.getOrderStatus() == 1) {
                countTimeStart(detial.getDeadline() - detial.getSystemTime());
            } else {
                gorderBottomLayout.setVisibility(View.GONE);
            }
        }
        // The close reason appears only when showOrderStatus is above 4 and the reason is not
        // empty. In every other case the tip is hidden.
        if (detial.getShowOrderStatus() > 4) {
            if (StringUtils.isNotEmpty(detial.getCancelReason())) {
                gorderTipsTv.setVisibility(View.VISIBLE);
                gorderTipsTv.setText("关闭原因：" + detial.getCancelReason());
            } else {
                gorderTipsTv.setVisibility(View.GONE);
            }
        } else {
            gorderTipsTv.setVisibility(View.GONE);
        }

        // The pickup details are filled only when showOrderStatus is 4 and motorcade is present.
        // At status 4 without motorcade the block is hidden.
        if (detial.getShowOrderStatus() == 4) {
            if (detial.getMotorcade() == null) {
                gorderPickinfolayout.setVisibility(View.GONE);
            } else {
                gorderPickinfolayout.setVisibility(View.VISIBLE);
                gorderPickinfoName.setText("提货人:" + detial.getMotorcade().getDriver());
                gorderPickinfoPhone.setText(detial.getMotorcade().getPhone() + "");
                gorderPickinfoCarnum.setText("车牌号：" + detial.getMotorcade().getPlate());
                gorderPickinfoLisence.setText("驾    照：" + detial.getMotorcade().getIdCard());
                gorderPickinfoTime.setText("时    间：" + DateUtils.formatDate(detial.getMotorcade().getDate(), "yyyy-MM-dd"));
                gorderPickinfoId.setText("提单号：" + detial.getMotorcade().getBillOrder());
            }
        }

        // Sizes the step image to the 1035:138 ratio of its artwork, across the screen width minus
        // twice the 30dip margin. Writing 1035.00 keeps the division in floating point. With
        // screenW at 1080 and the margin at 90 px, (1080 − 180) / 1035 × 138 = 120 px.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) gpdStepImg.getLayoutParams();
        para.height = (int) (((BaseApplication.screenW - 2 * getResources().getDimension(R.dimen.dimen_30_dip)) / 1035.00) * 138);
        gpdStepImg.setLayoutParams(para);
        //流程设置
        if (detial.getType() == 1) {//订金全款
            // The steps light up cumulatively: showOrderStatus n colours labels 1 to n in the
            // theme colour, for n from 1 to 4. Any other value shows step0 and greys all four
            // labels.
            switch (detial.getShowOrderStatus()) {
                case 1://待支付订金
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step1);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 2://待支付尾款
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step2);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 3://待提货
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step3);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 4://已完成
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step4);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                default://其他状态
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step0);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    break;
            }
        } else {
            // The full-payment flow has no balance step, so label 2 is hidden and label 3 gets a
            // new title. Status 1 lights label 1, status 2 lights labels 1 and 3, and status 3
            // lights labels 1, 3 and 4.
            groupStepTv2.setVisibility(View.GONE);
            groupStepTv3.setText("支付全款");
            switch (detial.getShowOrderStatus()) {
                case 1:
                    gpdStepImg.setImageResource(R.drawable.fullpay_step1);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 2://待提货
                    gpdStepImg.setImageResource(R.drawable.fullpay_step2);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 3://已完成
                    gpdStepImg.setImageResource(R.drawable.fullpay_step3);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                default://其他状态
                    gpdStepImg.setImageResource(R.drawable.fullpay_step0);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    break;
            }
        }

        // The estimate block shows only while showOrderStatus is below 2. The saving is the
        // quantity times the gap between price and currentPromotion, for example 30 × (5000 −
        // 4800) = 6000.
        if (detial.getShowOrderStatus() < 2) {//成团之前的订单
            gorderEstimateLayout.setVisibility(View.VISIBLE);
            gorderEstimatePerprice.setText("单价:" + DoubleUtils.getTwoPoint(detial.getCurrentPromotion()) + "元/吨");
            gorderEstimateTotal.setText("成交总额:" + DoubleUtils.getTwoPoint(detial.getAmount()) + "元   "
                    + "省" + DoubleUtils.getTwoPoint(detial.getPurchaseNumber() * (detial.getPrice() - detial.getCurrentPromotion())) + "元");
        } else {
            gorderEstimateLayout.setVisibility(View.GONE);
        }

        gorderStatusTv.setText(detial.getOrderName() + "");
        //订单基本信息
        gorderIdTv.setText("订单号：" + detial.getOrderId());
        // Only type 1 has a deposit line, and isIsPayDeposit picks the paid or unpaid suffix.
        // Other types hide the line.
        if (detial.getType() == 1) {//订金
            if (detial.isIsPayDeposit()) {//订金
                gorderMoneyTv.setText("订金：" + detial.getPayDeposit() + "元(已交)");
            } else {
                gorderMoneyTv.setText("订金：" + detial.getPayDeposit() + "元(未交)");
            }
        } else {//全款，无订金
            gorderMoneyTv.setVisibility(View.GONE);
        }
        gorderMoneyTotal.setText("总金额：" + DoubleUtils.getTwoPoint(detial.getTotalMoney()) + "元（含服务费" + DoubleUtils.getTwoPoint(detial.getServiceMoney()) + "元）");
        gordertimeTv.setText("报名时间：" + DateUtils.formatDate(detial.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        
        // The same doPerson value is shown under one of two prefixes, chosen by the pager extra
        // read in initAfter.
        if ("finish".equals(pager)) {
            gorderHandlepTv.setText("当前状态：" + detial.getDoPerson());
        } else if ("unfinish".equals(pager)) {
            gorderHandlepTv.setText("当前处理人：" + detial.getDoPerson());
        }
        //商品
        gorderItemId.setText("订单号：" + detial.getOrderId());
        gorderItemTitle.setText(detial.getOilName() + " " + detial.getDepotName());
        gorderItemPrice.setText(DoubleUtils.getTwoPoint(detial.getCurrentPromotion()) + "元/吨");
        gorderItemOrignalprice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the paint's whole flag set, so anti-aliasing has to be passed again
        // alongside the strike-through flag. Otherwise the setAntiAlias call above would be
        // undone.
        gorderItemOrignalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
        gorderItemOrignalprice.setText(DoubleUtils.getTwoPoint(detial.getPrice()) + "元");
        gorderItemTotal.setText("小计：" + DoubleUtils.getTwoPoint(detial.getTotalMoney()) + "元");
        gorderItemNum.setText("×" + detial.getPurchaseNumber());
        gorderItemService.setText("含服务费" + DoubleUtils.getTwoPoint(detial.getServiceMoney()) + "元");
        gorderItemSave.setText("已省：" + DoubleUtils.getTwoPoint(detial.getPurchaseNumber() * (detial.getPrice() - detial.getCurrentPromotion())) + "元");
        // For type 1, this line shows the deposit while orderStatus is 1 and payEnd at status 4.
        // These are the same two statuses that doClick maps to PayType 2 and 3.
        if (detial.getType() == 1) {//付款1订金
            if (detial.getOrderStatus() == 1) {
                dorderItemMoney.setVisibility(View.VISIBLE);
                dorderItemMoney.setText("服务费" + DoubleUtils.getTwoPoint(detial.getPayDeposit()) + "元");
            } else if (detial.getOrderStatus() == 4) {
                dorderItemMoney.setVisibility(View.VISIBLE);
                dorderItemMoney.setText("服务费" + DoubleUtils.getTwoPoint(detial.getPayEnd()) + "元");
            } else {
                dorderItemMoney.setVisibility(View.GONE);
            }
        } else {//全款
            dorderItemMoney.setVisibility(View.GONE);
        }
        // This total and the other total lines all read getTotalMoney, so they always agree.
        dorderItemTotal.setText(DoubleUtils.getTwoPoint(detial.getTotalMoney()) + "元");
    }


    /***
     * 支付倒计时
     *
     * @param time
     */
    public void countTimeStart(long time) {
        if (null != count) {
            count.cancel();
            count = null;
        }
        count = new MyCount(time, 1000);
        count.start();
    }

    /**
     * Cancels the timer before the base teardown, so no later tick or finish touches views of a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (null != count) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * An inner class so it can reach the bound views directly. Each tick rewrites both countdown
     * texts, and when the timer finishes it clears the header text and hides the pay area.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            gorderCountTime.setText("");
            gorderPayClayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // TimeCountUtils supplies two formats from the same remaining milliseconds: a
            // bracketed one beside the status and another in the pay area.
            gorderCountTime.setText("(" + TimeCountUtils.getTimeFromOrderDes(millisUntilFinished) + ")");
            gorderPayorderTime.setText(TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }
}
