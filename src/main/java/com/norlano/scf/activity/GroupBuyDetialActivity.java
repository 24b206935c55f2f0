/*
 * Shows one group-buy offer and its sign-up state. doInitView reads GroupBuyId from the intent,
 * and getGroupDetial posts it with the stored userId to product_groupPurchaseDetail. A successful
 * reply goes to setContent, which fills the labels, step image, price table and deposit line, and
 * starts MyCount toward the deadline. getGroupDetial runs again on the loading layout's retry
 * button and on each LoginEvent, so setContent must tolerate repeated calls. bundleDetial keeps
 * the last detail for doOnclick, while destroyed and the count field keep callbacks off the views
 * after onDestroy.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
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
import com.norlano.scf.adapter.GroupBuyTableAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.GroupDetial;
import com.norlano.scf.entity.json.JsonGroupDetial;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.utils.TimeCountUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

public class GroupBuyDetialActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.gpd_discount)
    TextView gpdDiscount;
    @Bind(R.id.gpd_enrol_count)
    TextView gpdEnrolCount;
    @Bind(R.id.gpd_group_payposit)
    TextView gpdGroupPayposit;
    @Bind(R.id.gpd_title)
    TextView gpdTitle;
    @Bind(R.id.gpd_price)
    TextView gpdPrice;
    @Bind(R.id.gpd_count_time)
    TextView gpdCountTime;
    @Bind(R.id.gpd_company_name)
    TextView gpdCompanyName;
    @Bind(R.id.gpd_show_price)
    TextView gpdShowPrice;
    @Bind(R.id.gpd_show_table)
    UnscrollListView gpdShowTable;
    @Bind(R.id.gpd_finish_mask)
    ImageView gpdFinishMask;
    @Bind(R.id.gpd_group_payposittv)
    TextView gpdGroupPayposittv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Last detail passed to setContent. doOnclick reads its type and hands it to the enrol screen,
     * so it stays null until the first successful load.
     */
    private GroupDetial bundleDetial;
    private String groupBuyId;
    private MyCount count;
    private Bundle bundle;
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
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
    @Bind(R.id.gpd_group_commit)
    TextView gpdGroupCommit;
    private RequestUriBody uriBody;
    /**
     * Set in onDestroy so that a success reply arriving after the activity is gone does not touch
     * its views.
     */
    private boolean destroyed;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_buy_detial;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Views must be bound before doInitView, since setTitleBar and the loading layout use the
        // bound fields right away.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        // getExtras() is read directly, so the starting intent must carry extras. A missing
        // GroupBuyId falls back to an empty string, which is still sent in the request.
        groupBuyId = getIntent().getExtras().getString("GroupBuyId", "");
        setTitleBar();
        getGroupDetial();
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupDetial();
            }
        });
    }

    /**
     * When a LoginEvent is delivered, the detail is reloaded so the request carries the newly
     * stored userId and the sign-up state shown is refreshed.
     */
    @Subscribe
    public void doLoginSet(LoginEvent event) {
        getGroupDetial();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购详情");
    }

    public void getGroupDetial() {

        // A fresh body is built on each call, so retries and reloads pick up the current userId
        // from Hawk. An empty string is sent when no user is stored.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("productGroupBuyId", groupBuyId);
        HttpRequest.post(BaseUrl.url_base + "product_groupPurchaseDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonGroupDetial>() {
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonGroupDetial jsonGroupDetial) {
                super.onSuccess(jsonGroupDetial);
                // Late replies after onDestroy are dropped here, before any view is touched.
                if (destroyed) {
                    return;
                }
                if (jsonGroupDetial != null) {
                    // Status 1 with data shows the content. Status 1 without data, or a null
                    // reply, shows the empty-detail message. Any other status shows the server's
                    // msg text.
                    if (jsonGroupDetial.getStatus() == 1) {
                        if (jsonGroupDetial.getData() != null) {
                            loadLayout.showContent();
                            setContent(jsonGroupDetial.getData());
                        } else {
                            loadLayout.showState("暂无详情");
                        }
                    } else {
                        loadLayout.showState("" + jsonGroupDetial.getMsg());
                    }
                } else {
                    loadLayout.showState("暂无详情");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });

    }

    public void setContent(GroupDetial detial) {
        bundleDetial = detial;
        // Reloads call setContent again, so the old timer is cancelled first; otherwise two timers
        // would write the same countdown label.
        if (count != null) {
            count.cancel();
            count = null;
        }
        // The countdown runs for deadline minus the server's systemTime, so the device clock does
        // not shift it. For example, 90,000 ms ticks once a second, and about 90 seconds later
        // onFinish marks the offer closed. A zero or negative span finishes straight away.
        count = new MyCount((detial.getDeadline() - detial.getSystemTime()), 1000);
        count.start();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gpdStepImg.getLayoutParams();
        // keep the step image at a 1035:138 aspect ratio
        layoutParams.height = (int) ((BaseApplication.screenW - 2 * getResources().getDimension(R.dimen.dimen_30_dip)) / 1035. * 138);
        gpdStepImg.setLayoutParams(layoutParams);
        // Type 1 shows all four step labels and names the third as the balance payment. Type 2
        // hides the second label and renames the third for full payment. Any other type only gets
        // the blank step image, and its labels are left as they were.
        if (bundleDetial.getType() == 1) {
            groupStepTv2.setVisibility(View.VISIBLE);
            groupStepTv3.setText("支付尾款");
            // Each status colours the labels of the steps it has reached with the theme colour.
            // These cases only set colours; the default branch is the one that greys every label.
            switch (detial.getShowOrderStatus()) {
                case 1:
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step1);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 2:
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step2);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 3:
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step3);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 4:
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step4);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                default:
                    gpdStepImg.setImageResource(R.drawable.groupbuy_step0);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv2.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    break;
            }
        } else if (bundleDetial.getType() == 2) {
            groupStepTv2.setVisibility(View.GONE);
            groupStepTv3.setText("支付全款");
            // Type 2 has three visible steps, so status 2 lights the third label and status 3 the
            // fourth, skipping the hidden second one.
            switch (detial.getShowOrderStatus()) {
                case 1:
                    gpdStepImg.setImageResource(R.drawable.fullpay_step1);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 2:
                    gpdStepImg.setImageResource(R.drawable.fullpay_step2);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 3:
                    gpdStepImg.setImageResource(R.drawable.fullpay_step3);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.theme_color));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                default:
                    gpdStepImg.setImageResource(R.drawable.fullpay_step0);
                    groupStepTv1.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv3.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    groupStepTv4.setTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    break;
            }
        } else {
            gpdStepImg.setImageResource(R.drawable.groupbuy_step0);
        }
        gpdTitle.setText(detial.getName() + " " + detial.getOilName());
        gpdPrice.setText(detial.getCurrentPromotion() + "");
        // The discount shown is list price minus current promotion price; for example, 5000 − 4800
        // gives 200.
        gpdDiscount.setText((detial.getPrice() - detial.getCurrentPromotion()) + "");
        gpdEnrolCount.setText("已有" + detial.getSignNumber() + "人报名");
        gpdCompanyName.setText("今日" + detial.getName() + "挂牌价：");
        gpdShowPrice.setText(detial.getPrice() + "元/吨");
        gpdShowTable.setAdapter(new GroupBuyTableAdapter(detial.getDataPrivateList()));
        // The commit label is set to the signed-up text here. doOnclick later compares against
        // that exact text, so the two strings must stay in step.
        if (detial.isIsSign()) {
            gpdGroupCommit.setText("已报名");
            if (detial.getType() == 1) {
                gpdGroupPayposittv.setText("订金：");
                gpdGroupPayposit.setText(detial.getPayDeposit() + "元");
            } else {
                gpdGroupPayposittv.setText("总价：");
                // The full-pay total is the service part (serviceMoney × promotion × quantity)
                // plus the goods part (promotion × quantity), each passed through getDecimalTwo
                // before summing. For example, 0.01, 4800 and 10 give 480 + 48000.
                gpdGroupPayposit.setText(DoubleUtils.getTwoPoint(DoubleUtils.getDecimalTwo(detial.getServiceMoney() * detial.getCurrentPromotion() * detial.getUserPurChaseNum()) + DoubleUtils.getDecimalTwo(detial.getCurrentPromotion() * detial.getUserPurChaseNum())) + "元");
            }
        } else {
            // Before sign-up, payDeposit is passed with 100 to DoubleUtils.getTimes and shown with
            // a percent sign. After sign-up for type 1, the same field is shown as an amount in
            // yuan.
            gpdGroupPayposittv.setText("订金=");
            gpdGroupPayposit.setText("油款总价×" + DoubleUtils.getTimes(detial.getPayDeposit(), 100) + "%");
        }
    }

    @OnClick({R.id.gpd_flow_icon, R.id.gpd_bknow, R.id.gpd_group_commit})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.gpd_flow_icon:
                builder = new BaseDialog.Builder(this).setAnimationStyle(R.style.BaseDialogScaleAnim)
                        .setConfirmColor(R.color.tips_red)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener dismisses through the mDialog field, which holds
                                // the dialog created just below before it is shown.
                                mDialog.dismiss();
                            }
                        });
                // Type 2 gets its own process layout; every other type, including 1, uses the
                // default one.
                if (bundleDetial.getType() == 2) {
                    builder.setContentView(R.layout.dlg_gbprocess1_layout);
                } else {
                    builder.setContentView(R.layout.dlg_gbprocess_layout);
                }
                mDialog = builder.create();

                mDialog.show();
                break;
            case R.id.gpd_bknow:
                bundle = new Bundle();
                bundle.putString("WebTitle", "购买须知");
                bundle.putString("WebUrl", "http://www.shop.example/purchaseNote.html");
                // Opens the purchase-notes page in WebUrlActivity, passing its title and address
                // under the WebTitle and WebUrl keys.
                openActivity(WebUrlActivity.class, bundle);
                break;
            case R.id.gpd_group_commit:
                // A non-empty stored userId counts as logged in; otherwise the login screen opens.
                if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {//已登录
                    // The branch is chosen from the text on screen. The signed-up label set by
                    // setContent opens GroupOrderActivity, and the closed label written by
                    // MyCount.onFinish shows a toast. Anything else sends the loaded detail to
                    // GroupEnrolActivity under the GDetial key.
                    if ("已报名".equals(gpdGroupCommit.getText().toString())) {
                        openActivity(GroupOrderActivity.class);
                    } else if ("已截止".equals(gpdCountTime.getText().toString().trim())) {
                        showToast("团购已截止");
                    } else {
                        bundle = new Bundle();
                        bundle.putSerializable("GDetial", bundleDetial);
                        openActivity(GroupEnrolActivity.class, bundle);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
        }

    }


    public void back() {
        // onBackPressed also routes here, so the title-bar back button and the system back key
        // both close the activity through AppStackUtils.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * An inner class, so its callbacks can write this activity's countdown label and finish mask.
     * It is started and cancelled only through the count field.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // This text is what doOnclick checks to refuse enrolment after the deadline, and the
            // finish mask becomes visible at the same moment.
            gpdCountTime.setText("已截止");
            gpdFinishMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per countDownInterval (1000 ms here) with the remaining
            // milliseconds, which TimeCountUtils turns into the label text.
            gpdCountTime.setText(TimeCountUtils.getTimeFromInt(millisUntilFinished));
        }

    }

    @Override
    public void onDestroy() {
        // Setting the flag and cancelling the timer before super.onDestroy keeps success replies
        // and countdown ticks from updating views after teardown.
        destroyed = true;
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }
}
