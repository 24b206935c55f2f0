/*
 * Shows one direct-purchase order and its actions. initAfter reads the order id and the list tab
 * ("pager") from the intent, binds the views and requests the detail; the response goes to
 * setContent, which fills the views and starts a payment countdown when the status is 1. Clicks
 * arrive in doClick, which opens the process dialog, a call confirmation, a cancel confirmation
 * that posts the cancel request, or the payment screen. The static refreshList flag lets other
 * screens ask for one reload at the next onResume. The countdown in count outlives the call that
 * starts it, so setContent replaces it and onDestroy cancels it.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.norlano.scf.adapter.DirectOrderDetialAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.DirectDetail;
import com.norlano.scf.entity.json.JsonDirectDetail;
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
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

/**
 * 直购订单详情
 */
public class DirectOrderDetailActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.dorder_tips_tv)
    TextView dorderTipsTv;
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
    @Bind(R.id.dorder_status_tv)
    TextView dorderStatusTv;
    @Bind(R.id.dorder_count_time)
    TextView dorderCountTime;
    @Bind(R.id.dorder_id_tv)
    TextView dorderIdTv;
    @Bind(R.id.dorder_money_tv)
    TextView dorderMoneyTv;
    @Bind(R.id.dorder_time_tv)
    TextView dordertimeTv;
    @Bind(R.id.dorder_handlep_tv)
    TextView dorderHandlepTv;
    @Bind(R.id.dorder_pickinfo_layout)
    LinearLayout dorderPickinfolayout;
    @Bind(R.id.dorder_pickinfo_name)
    TextView dorderPickinfoName;
    @Bind(R.id.dorder_pickinfo_phone)
    TextView dorderPickinfoPhone;
    @Bind(R.id.dorder_pickinfo_carnum)
    TextView dorderPickinfoCarnum;
    @Bind(R.id.dorder_pickinfo_time)
    TextView dorderPickinfoTime;
    @Bind(R.id.dorder_pickinfo_lisence)
    TextView dorderPickinfoLisence;
    @Bind(R.id.dorder_pickinfo_id)
    TextView dorderPickinfoId;
    @Bind(R.id.dorder_item_id)
    TextView dorderItemId;
    @Bind(R.id.dorder_item_lv)
    UnscrollListView dorderItemLv;
    @Bind(R.id.dorder_bottom_layout)
    LinearLayout dorderBottomLayout;
    @Bind(R.id.dorder_payorder_time)
    TextView dorderPayorderTime;
    @Bind(R.id.dorder_pay_clayout)
    LinearLayout dorderPayClayout;
    @Bind(R.id.dorder_item_ton)
    TextView dorderItemTon;
    @Bind(R.id.dorder_item_total)
    TextView dorderItemTotal;

    private Bundle bundle;
    /**
     * Sent with both the detail and the cancel requests, and passed on to the payment screen.
     */
    private String orderId;
    /**
     * At most one timer is kept. setContent cancels the old one on every reload, and
     * onDestroy cancels it.
     */
    private MyCount count;
    /**
     * Holds the dialog built most recently. Each dialog's buttons dismiss through this field, so
     * they close whichever dialog was built last, which is the one on screen.
     */
    private BaseDialog mDialog;
    /**
     * Replaced with a fresh body before each request, so each request starts without earlier
     * parameters.
     */
    private RequestUriBody uriBody;
    /**
     * "unfinish" or "finish" from the intent. It picks the type parameter sent for the detail and
     * the label prefix for the handler line; any other value sends no type and leaves that label
     * unset.
     */
    private String pager;

    /**
     * Public and static so another screen can set it. onResume resets it before reloading, so each
     * set gives exactly one reload.
     */
    public static boolean refreshList = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_direct_order_detail;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Must come before doInitView, which uses the bound title bar and loading layout.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        pager = getIntent().getStringExtra("pager");
        doInitView();
    }

    private void doInitView() {
        setTitleBar();
        // After a failed or empty load, the retry button re-runs the same detail request.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDirectDetial();
            }
        });
        getDirectDetial();
    }

    /**
     * 初始化标头栏
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("直购订单详情");
    }

    @OnClick({R.id.gpd_flow_icon, R.id.dorder_item_call, R.id.dorder_cancle, R.id.dorder_payorder_layout})
    public void doClick(View v) {
        // The ids match the four views the binder wires to this method; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.gpd_flow_icon:
                showHintDialog();
                break;
            case R.id.dorder_item_call:
                callPhone400();
                break;
            case R.id.dorder_cancle:
                showCancleDialog();
                break;
            case R.id.dorder_payorder_layout:
                // PayType 0 and the order id go to the payment screen. orderId + "" always yields
                // a String, and a null id becomes the text "null".
                bundle = new Bundle();
                bundle.putInt("PayType", 0);
                bundle.putString("PayOrderId", orderId + "");
                openActivity(PayOrderActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before reloading so that a second onResume does not fetch again unless the flag is
        // set anew.
        if (refreshList) {
            refreshList = false;
            getDirectDetial();
        }
    }

    /**
     * 查看流程弹窗
     */
    public void showHintDialog() {
        mDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_dbprocess_layout)
                .setAnimationStyle(R.style.BaseDialogScaleAnim)
                .setConfirmColor(R.color.tips_red)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 取消订单弹窗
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
                        // The dialog closes first, and the cancel request is sent only on this
                        // confirm path.
                        mDialog.dismiss();
                        cancelDirectOrder();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 拨打400电话
     */
    public void callPhone400() {
        mDialog = new BaseDialog.Builder(this)
                .setTitle("呼叫提示")
                .setMessage("您将拨打客服热线400-000-0000")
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
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                }).create();
        mDialog.show();
    }


    /**
     * 订单详情
     */
    public void getDirectDetial() {
        // Each call builds a new body, so retries and onResume reloads send the same three
        // parameters at most.
        uriBody = new RequestUriBody();
        // userId comes from Hawk storage, with an empty string when none is stored.
        uriBody.addBodyParameter("userId", Hawk.<String>get("userId", ""));
        uriBody.addBodyParameter("orderId", orderId);
        // "unfinish" maps to type 0 and "finish" to type 1; for any other pager value the type
        // parameter is left out.
        if ("unfinish".equals(pager)) {
            uriBody.addBodyParameter("type", "0");
        } else if ("finish".equals(pager)) {
            uriBody.addBodyParameter("type", "1");
        }
        HttpRequest.post(BaseUrl.url_base + "client_directDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonDirectDetail>() {
            @Override
            public void onStart() {
                super.onStart();
                // Every attempt, retries included, puts the loading state back over the content.
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonDirectDetail jsonDirectDetail) {
                super.onSuccess(jsonDirectDetail);
                // Three outcomes: status 1 with data shows the content and renders it; a null
                // response, or status 1 without data, shows "暂无详情"; any other status shows the
                // server's message. msg + "" turns a null message into the text "null".
                if (jsonDirectDetail != null) {
                    if (jsonDirectDetail.getStatus() == 1) {
                        if (jsonDirectDetail.getData() != null) {
                            // The content is revealed before setContent fills it, in the same
                            // call, so nothing is drawn between the two.
                            loadLayout.showContent();
                            setContent(jsonDirectDetail.getData());
                        } else {
                            loadLayout.showState("暂无详情");
                        }
                    } else {
                        loadLayout.showState(jsonDirectDetail.getMsg() + "");
                    }
                } else {
                    loadLayout.showState("暂无详情");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The failure state shows text that HttpFailUtils maps from the error code, and
                // the retry listener set in doInitView stays available.
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    /**
     * 取消直购订单
     */
    public void cancelDirectOrder() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.<String>get("userId", ""));
        uriBody.addBodyParameter("orderId", orderId);
        HttpRequest.post(BaseUrl.url_base + "product_cancelDirectPurchase", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                // The blocking loading dialog is shown here and dismissed in onFinish, not in each
                // result handler.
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
                    if (baseModel.getStatus() == 1) {
                        showToast("订单取消成功");
                        // On success this screen closes and AppStackUtils is also asked to close
                        // DirectOrderActivity. On any other status only a toast appears and the
                        // screen stays.
                        back();
                        AppStackUtils.getInstance().killActivity(DirectOrderActivity.class);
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
     * The title bar's back arrow and the system back key both come here, so every exit goes
     * through AppStackUtils.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void setContent(DirectDetail detail) {
        // Stops the running timer first, so a reload never leaves two timers writing the same
        // views, nor one counting down for an order that is no longer awaiting payment.
        if (count != null) {
            count.cancel();
            count = null;
        }
        if (detail.getOrderStatus() == 1) {
            // The duration is the server's deadline minus the server's time, so the device clock
            // plays no part. For example, 900000 ms gives a 15-minute countdown with 1-second
            // ticks. If the difference is zero or negative, CountDownTimer calls onFinish at once,
            // which clears the header and hides the pay area.
            count = new MyCount(detail.getDeadline() - detail.getSystemTime(), 1000);
            count.start();
        } else {
            // The bottom area is hidden for every status except 1, and the header's countdown is
            // cleared as when it runs out.
            dorderCountTime.setText("");
            dorderBottomLayout.setVisibility(View.GONE);
        }
        // Pick-up details are handled only for status 4. For any other status the layout's
        // visibility stays as the layout file or an earlier render left it.
        if (detail.getOrderStatus() == 4) {//显示提货信息
            if (detail.getMotorcade() == null) {
                dorderPickinfolayout.setVisibility(View.GONE);
            } else {
                dorderPickinfolayout.setVisibility(View.VISIBLE);
                dorderPickinfoName.setText("提货人:" + detail.getMotorcade().getDriver());
                dorderPickinfoPhone.setText(detail.getMotorcade().getPhone() + "");
                dorderPickinfoCarnum.setText("车牌号：" + detail.getMotorcade().getPlate());
                dorderPickinfoLisence.setText("驾    照：" + detail.getMotorcade().getIdCard());
                dorderPickinfoTime.setText("时    间：" + DateUtils.formatDate(detail.getMotorcade().getDate(), "yyyy-MM-dd"));
                dorderPickinfoId.setText("提单号：" + detail.getMotorcade().getBillOrder());
            }
        }
        // The cast assumes the step image sits in a LinearLayout; another parent type would throw
        // here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gpdStepImg.getLayoutParams();
        // The height follows the width in a 138:1035 ratio. For example, with a 1080 px screen and
        // a 45 px margin dimension, radio = (1080 − 90) / 1035, so height = (int)(138 × 990 /
        // 1035) = 132 px.
        double radio = (BaseApplication.screenW - 2 * getResources().getDimension(R.dimen.dimen_30_dip)) / 1035d;
        layoutParams.height = (int) (138 * radio);
        gpdStepImg.setLayoutParams(layoutParams);
        // Status n from 1 to 4 shows step image n and colors the first n labels with the theme
        // color. Any other status, such as 0, a negative value or one above 4, shows the step-0
        // image and turns all four labels gray.
        switch (detail.getOrderStatus()) {
            case 1:
                gpdStepImg.setImageResource(R.drawable.directbuy_step1);
                groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 2:
                gpdStepImg.setImageResource(R.drawable.directbuy_step2);
                groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 3:
                gpdStepImg.setImageResource(R.drawable.directbuy_step3);
                groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 4:
                gpdStepImg.setImageResource(R.drawable.directbuy_step4);
                groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                groupStepTv4.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            default:
                gpdStepImg.setImageResource(R.drawable.directbuy_step0);
                groupStepTv1.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                groupStepTv2.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                groupStepTv3.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                groupStepTv4.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
        }
        // A close reason is shown only for statuses above 4 and only when it is non-empty;
        // otherwise the tip is hidden.
        if (detail.getOrderStatus() > 4) {
            if (StringUtils.isNotEmpty(detail.getCancelReason())) {
                dorderTipsTv.setVisibility(View.VISIBLE);
                dorderTipsTv.setText("关闭原因：" + detail.getCancelReason());
            } else {
                dorderTipsTv.setVisibility(View.GONE);
            }
        } else {
            dorderTipsTv.setVisibility(View.GONE);
        }
        dorderStatusTv.setText(detail.getOrderName() + "");
        dorderIdTv.setText("订单号：" + detail.getOrderId());
        // Both the total and the service fee go through the same two-decimal formatter.
        dorderMoneyTv.setText("总金额：" + DoubleUtils.getTwoPoint(detail.getAmount()) + "元" + "（含服务费" + DoubleUtils.getTwoPoint(detail.getServiceMoney()) + "元）");
        dordertimeTv.setText("报名时间：" + DateUtils.formatDate(detail.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // The pager value picks the label: "当前状态" on the finished tab, "当前处理人" on the unfinished
        // one.
        if ("finish".equals(pager)) {
            dorderHandlepTv.setText("当前状态：" + detail.getDoPerson());
        } else if ("unfinish".equals(pager)) {
            dorderHandlepTv.setText("当前处理人：" + detail.getDoPerson());
        }
        dorderItemId.setText("订单号：" + detail.getOrderId());
        // A new adapter is set on every render, so a reload replaces the product rows rather than
        // adding to them.
        dorderItemLv.setAdapter(new DirectOrderDetialAdapter(detail.getListProduct()));
        // The weight uses the three-decimal formatter, while the money fields use two decimals.
        dorderItemTon.setText("共" + DoubleUtils.getThreePoint(detail.getNums()) + "吨");
        dorderItemTotal.setText(DoubleUtils.getTwoPoint(detail.getAmount()) + "元");
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that no tick writes into views of a destroyed
        // activity.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    private class MyCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds; setContent passes the time left and a 1000 ms tick.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the time is up, or at once for a non-positive duration. It clears the
            // header text and hides the pay area, while the bottom layout itself stays visible.
            dorderCountTime.setText("");
            dorderPayClayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the time left in two formats from TimeCountUtils: in parentheses in
            // the header and plain next to the pay button.
            dorderCountTime.setText("(" + TimeCountUtils.getTimeFromOrderDes(millisUntilFinished) + ")");
            dorderPayorderTime.setText(TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }
}
