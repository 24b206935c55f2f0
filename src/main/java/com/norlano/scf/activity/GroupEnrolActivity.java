/*
 * Runs the sign-up screen for one group purchase. It reads a GroupDetial from the launching
 * intent, fills the step banner, title and refund tips, and lets the user set a tonnage with plus
 * and minus buttons or a dialog, pick deposit or full payment, and choose an invoice from
 * InvoiceActivity. Every change of count or pay type goes through refreshLastPrice, which picks a
 * tiered unit price, writes the amounts into the views and keeps lastPrice for the confirm dialog.
 * Submitting needs an invoice id in the invoice view's tag, then a confirmation, then a POST of
 * user, group, count, invoice and payType. On status 1 it opens GroupOrderActivity and closes this
 * screen and the detail screen.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.norlano.scf.entity.GroupDetial;
import com.norlano.scf.entity.Invoice;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

public class GroupEnrolActivity extends BaseActivity {
    @Bind(R.id.gpenrol_title)
    TextView gpenrolTitle;
    @Bind(R.id.gpenrol_less_tips)
    TextView gpenrolLessTips;
    @Bind(R.id.gpenrol_tv_count)
    TextView gpenrolTvCount;
    @Bind(R.id.gpenrol_invoice_tv)
    TextView gpenrolInvoiceTv;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    /**
     * Holds the group passed in as the GDetial extra. setContent, refreshLastPrice, the confirm
     * dialog and the submit request all read from it.
     */
    private GroupDetial detial;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    private RequestUriBody uriBody;
    /**
     * builder and mDialog hold the most recently built dialog. The buttons inside each dialog
     * dismiss through mDialog, so opening another dialog replaces what they close.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    @Bind(R.id.gpenrol_payposit_name)
    TextView gpenrolPaypositName;
    @Bind(R.id.gpenrol_payposit)
    TextView gpenrolPayposit;
    @Bind(R.id.gpenrol_deposit_img)
    ImageView gpenrolDepositImg;
    @Bind(R.id.gpenrol_deposit_money)
    TextView gpenrolDepositMoney;
    @Bind(R.id.gpenrol_deposit_total)
    TextView gpenrolDepositTotal;
    @Bind(R.id.gpenrol_deposit_cnlayout)
    LinearLayout gpenrolDepositCnlayout;
    @Bind(R.id.gpenrol_fullpay_img)
    ImageView gpenrolFullpayImg;
    @Bind(R.id.gpenrol_fullpay_money)
    TextView gpenrolFullpayMoney;
    @Bind(R.id.gpenrol_fullpay_cnlayout)
    LinearLayout gpenrolFullpayCnlayout;
    @Bind(R.id.gpenrol_fullpay_tips)
    TextView gpenrolFullpayTips;
    @Bind(R.id.gpenrol_deposit_tips)
    TextView gpenrolDepositTips;
    @Bind(R.id.gpenrol_step_img)
    ImageView gpnrolStepImg;
    @Bind(R.id.group_step_tv2)
    TextView groupStepTv2;
    @Bind(R.id.group_step_tv3)
    TextView groupStepTv3;
    /**
     * Holds the minimum tonnage from the group. The minus button and the count dialog keep the
     * count at or above it, and parse failures reset the count to it.
     */
    private int lessCount;//最小数量
    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_enrol;
    }

    /**
     * ButterKnife.bind must run before doInitView, because every step after it reads the bound
     * views.
     */
    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView(){
        // getExtras() is used directly, so the launching intent must carry extras; only a missing
        // or null GDetial value reaches the else branch.
        detial= (GroupDetial) getIntent().getExtras().get("GDetial");
        setTitleBar();
        if (detial!=null){
            setContent();
        }else {
            // Shows the empty-state text in the loading layout; the form stays unfilled and
            // lessCount stays 0.
            loadLayout.showState("暂无团购信息");
        }
    }

    /**
     * The left title-bar button takes the same back() path as the system back key.
     */
    public void setTitleBar(){
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购报名");
    }

    public void setContent(){
        lessCount=detial.getMinQuantity();
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) gpnrolStepImg.getLayoutParams();
        // Sizes the step banner so its height is 138/1035 of the usable width, which is the screen
        // width minus twice dimen_30_dip. For example, a 1080 px screen with 45 px margins gives
        // (1080 - 90) / 1035 * 138 ≈ 132 px.
        params.height=(int) (((BaseApplication.screenW-(2.0F*getResources().getDimension(R.dimen.dimen_30_dip)))/1035.0)*138.0);
        gpnrolStepImg.setLayoutParams(params);
        gpenrolTitle.setText(""+detial.getOilName()+"·"+detial.getName());
        gpenrolLessTips.setText("本团购最少订货"+lessCount+"吨");
        // The count starts at the minimum, and refreshLastPrice at the end prices that starting
        // count.
        gpenrolTvCount.setText(""+lessCount);
        gpenrolFullpayTips.setText("若在"+detial.getBeginTime()+"前团购总量未达到预定值，全款将在2个工作日内返还到您指定的账户中。");
        gpenrolDepositTips.setText("订金支付后，若在"+detial.getBeginTime()+"前团购总量达到预定值，请在"+detial.getBeginTime()+
        "~"+detial.getEndTime()+"完成尾款支付。若团购总量未达到预定值，订金将在2个工作日内返还到您指定的账户中。");
        // payType still has its default of 2 here, so the first amounts shown are full-payment
        // totals.
        refreshLastPrice(lessCount);
    }

    /**
     * Every clickable view routes here by id. Count changes re-price through refreshLastPrice,
     * pay-type switches swap the visible breakdown, and commit starts the invoice check and the
     * confirmation.
     */
    @OnClick({R.id.gpn_flow_icon,R.id.gpenrol_add,R.id.gpenrol_minus,R.id.gpenrol_tv_count,R.id.gpenrol_invoice_layout,
    R.id.gpenrol_commit,R.id.gpenrol_deposit_layout,R.id.gpenrol_fullpay_layout})
    public void doOnclick(View view){
        switch (view.getId()){
            case R.id.gpn_flow_icon:
                builder = new BaseDialog.Builder(this)
                        .setAnimationStyle(R.style.BaseDialogScaleAnim)
                        .setConfirmColor(R.color.tips_red)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        });
                // The process dialog follows the current pay type: payType 1 (deposit) shows
                // dlg_gbprocess_layout, and any other value shows dlg_gbprocess1_layout.
                if(payType==1){
                    builder.setContentView(R.layout.dlg_gbprocess_layout);
                }else {
                    builder.setContentView(R.layout.dlg_gbprocess1_layout);
                }
                mDialog = builder.create();
                mDialog.show();
                break;
            case R.id.gpenrol_minus:
                try {
                    // The displayed text is the source of the count; the oilValue field is
                    // reparsed from it on every click.
                    oilValue=Integer.parseInt(gpenrolTvCount.getText().toString());
                    oilValue--;
                    // Clamps at the minimum. With lessCount 10 and the view showing 10, minus
                    // computes 9, shows the toast, and resets the view to 10 before re-pricing.
                    if (oilValue<lessCount){
                        showToast("团购至少要购买"+lessCount+"吨");
                        gpenrolTvCount.setText(""+lessCount);
                        refreshLastPrice(lessCount);
                    }else {
                        gpenrolTvCount.setText(""+oilValue);
                        refreshLastPrice(oilValue);
                    }
                } catch (Exception e) {
                    // Text that does not parse as an int falls back to the minimum and re-prices
                    // it.
                    e.printStackTrace();
                    gpenrolTvCount.setText(""+lessCount);
                    refreshLastPrice(lessCount);
                }
                break;
                case R.id.gpenrol_tv_count:
                    builder=new BaseDialog.Builder(this)
                            .setContentView(R.layout.dlg_groupbuy_count)
                            .setWidthPercent(0.75);
                    mDialog=builder.create();
                    // The builder exposes the inflated content, so the dialog's title, edit box
                    // and buttons are wired after create() and before show().
                    TextView method_tv= (TextView) builder.getContentView().findViewById(R.id.dlg_buytitle_tv);
                    method_tv.setText("修改团购数量");
                    final  EditText countEdit= (EditText) builder.getContentView().findViewById(R.id.dlg_buycount_edit);
                    countEdit.setText(gpenrolTvCount.getText().toString());
                    countEdit.setSelection(gpenrolTvCount.getText().toString().length());
                    builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // This local oilValue shadows the field. The count view and the
                                // price change only when the value is valid, and only then does
                                // the dialog close.
                                int oilValue= Integer.parseInt(countEdit.getText().toString().trim());
                                // Below the minimum, the dialog stays open with the minimum filled
                                // in. For example, typing 5 with lessCount 10 shows the toast and
                                // resets the box to 10.
                                if (oilValue<lessCount){
                                    showToast("团购至少要购买"+lessCount+"吨");
                                    countEdit.setText(""+lessCount);
                                    countEdit.setSelection((""+lessCount).length());
                                }else {
                                    gpenrolTvCount.setText(""+oilValue);
                                    refreshLastPrice(oilValue);
                                    mDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Non-integer input, including empty text or a value beyond int
                                // range, shows the integer prompt and resets the box to the
                                // minimum.
                                showToast("请输入整数");
                                countEdit.setText(""+lessCount);
                                countEdit.setSelection((""+lessCount).length());
                            }
                        }
                    });
                    builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.show();
                    break;
            case R.id.gpenrol_add:
                try {
                    // Plus has no upper limit; only a parse failure is handled, and it resets the
                    // count to the minimum.
                    oilValue=Integer.parseInt(gpenrolTvCount.getText().toString());
                    oilValue++;
                    gpenrolTvCount.setText(""+oilValue);
                    refreshLastPrice(oilValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    gpenrolTvCount.setText(""+lessCount);
                    refreshLastPrice(lessCount);
                }

                break;
            case R.id.gpenrol_invoice_layout://选择发票
                // Request code 101 is the one onActivityResult checks to accept the chosen
                // invoice.
                openActivity(InvoiceActivity.class,101);
                break;
            case R.id.gpenrol_fullpay_layout:
                // payType 2 is full payment. It hides the deposit breakdown, switches to the
                // full-pay step image, hides the middle step label and relabels the last step.
                payType=2;
                gpenrolDepositImg.setImageResource(R.drawable.pay_type_unselect);
                gpenrolFullpayImg.setImageResource(R.drawable.pay_type_select);
                gpenrolDepositCnlayout.setVisibility(View.GONE);
                gpenrolFullpayCnlayout.setVisibility(View.VISIBLE);
                gpnrolStepImg.setImageResource(R.drawable.fullpay_step0);
                groupStepTv2.setVisibility(View.GONE);
                groupStepTv3.setText("支付全款");
                gpenrolPaypositName.setText("全款：");
                // Re-prices with the current count so the headline amount becomes the full-payment
                // total.
                refreshLastPrice(Integer.parseInt(gpenrolTvCount.getText().toString()));
                break;
            case R.id.gpenrol_deposit_layout:
                // payType 1 is deposit. It shows the deposit breakdown and the middle step, and
                // relabels the headline amount as the deposit.
                payType=1;
                gpenrolDepositImg.setImageResource(R.drawable.pay_type_select);
                gpenrolFullpayImg.setImageResource(R.drawable.pay_type_unselect);
                gpenrolDepositCnlayout.setVisibility(View.VISIBLE);
                gpenrolFullpayCnlayout.setVisibility(View.GONE);
                gpnrolStepImg.setImageResource(R.drawable.groupbuy_step0);
                groupStepTv2.setVisibility(View.VISIBLE);
                groupStepTv3.setText("支付尾款");
                gpenrolPaypositName.setText("订金：");
                refreshLastPrice(Integer.parseInt(gpenrolTvCount.getText().toString()));
                break;
            case R.id.gpenrol_commit:
                commitGroupBuy();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 answered with result 1001 and non-null data counts as an invoice
        // choice; any other result leaves the previous choice in place.
        if (requestCode==101&&resultCode==1001&&data!=null){
            Invoice invoice= (Invoice) data.getExtras().getSerializable("Invoice");
            gpenrolInvoiceTv.setText(""+invoice.getName());
            // The invoice id is kept in the view's tag. commitGroupBuy treats a non-null tag as
            // "invoice chosen", and submitGroupbuy sends it as invoiceId.
            gpenrolInvoiceTv.setTag(""+invoice.getId());
        }
    }
    /**
     * Scratch count parsed by the plus and minus buttons.
     */
    private int oilValue;
    /**
     * Unit price chosen by the latest refreshLastPrice call; the confirm dialog displays it.
     */
    private double lastPrice;
    //刷新阶梯价格
    public void refreshLastPrice(int count){
        // Looks for a tier whose half-open range [amountStart, amountEnd) contains count. If
        // several tiers match, the last one in the list wins.
        if (detial.getDataPrivateList()!=null&&detial.getDataPrivateList().size()>0){
            lastPrice=0;
            for (int i=0;i<detial.getDataPrivateList().size();i++){
                if (count>=detial.getDataPrivateList().get(i).getAmountStart()&&
                        count<detial.getDataPrivateList().get(i).getAmountEnd()){
                    lastPrice=detial.getDataPrivateList().get(i).getCurrentPromotion();
                }
            }
            // The last tier acts as open-ended, so any count at or above its start takes its price
            // and overrides the loop. With tiers [10,20)→a, [20,50)→b and a last tier starting at
            // 50→c, a count of 60 matches nothing in the loop but gets c here.
            if (count>=detial.getDataPrivateList().get(detial.getDataPrivateList().size()-1).getAmountStart()){
                lastPrice=detial.getDataPrivateList().get(detial.getDataPrivateList().size()-1).getCurrentPromotion();
            }
            if (lastPrice==0){//阶梯价格未在价格区间
                // A matching tier whose own price is 0 also ends up here, because 0 doubles as "no
                // tier found".
                lastPrice=detial.getCurrentPromotion();
            }
        }else {
            // Without tiers, the group's own promotion price applies to every count.
            lastPrice=detial.getCurrentPromotion();
        }
        // m is the fuel cost; the deposit dm and service fee sm are m scaled by getPayDeposit and
        // getServiceMoney. For example, price 5000, count 10 and factors 0.1 and 0.02 give m
        // 50000, dm 5000 and sm 1000.
        double m=lastPrice*count;
        double dm=m*detial.getPayDeposit();
        double sm=m*detial.getServiceMoney();
        // In deposit mode, the deposit is the amount due now, and the breakdown shows the balance
        // m + sm - dm. In the example that is 51000 - 5000 = 46000.
        if (payType==1){
            gpenrolPayposit.setText(DoubleUtils.getTwoPoint(dm)+"元");
            gpenrolDepositMoney.setText(DoubleUtils.getTwoPoint(dm)+"元");
            gpenrolDepositTotal.setText("油费"+DoubleUtils.getTwoPoint(m)+"元+服务费"+DoubleUtils.getTwoPoint(sm)
                    +"元\n-订金"+DoubleUtils.getTwoPoint(dm)+"="+DoubleUtils.getTwoPoint(m+sm-dm)+"元");
        }else {
            // In full-payment mode, the amount due now is fuel plus service fee, 51000 in the
            // example.
            gpenrolPayposit.setText(DoubleUtils.getTwoPoint(m+sm)+"元");
            gpenrolFullpayMoney.setText(DoubleUtils.getTwoPoint(m+sm)+"元");
        }
    }
    //提交团购
    private void commitGroupBuy() {
        // Only onActivityResult sets this tag, so a null tag means no invoice has been chosen on
        // this screen.
        if (gpenrolInvoiceTv.getTag()==null){
            showToast("请先选择发票");
        }else {
            comfirmBuyDialog();
        }
    }
    /**
     * Fills the confirmation with the oil name, the lastPrice from the latest re-pricing, the
     * count text and the group name. Submit dismisses the dialog first and then sends the request.
     */
    public void comfirmBuyDialog() {
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_gbuy_comfirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        TextView content1 = (TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content1);
        content1.setText(""+detial.getOilName());
        TextView content2 = (TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content2);
        // Shows lastPrice with Java's default double-to-text conversion, not the two-decimal
        // formatting used for the amounts.
        content2.setText(""+lastPrice+"元/吨");//最终的价格
        TextView content3 = (TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content3);
        content3.setText(""+gpenrolTvCount.getText().toString().trim()+"吨");
        TextView content4 = (TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content4);
        content4.setText(""+detial.getName());
        TextView tips= (TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_tips);
        tips.setText(""+detial.getToastNote());
        builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                submitGroupbuy();
            }
        });
        mDialog.show();
    }
    /**
     * 1 means deposit and 2 means full payment. It starts as full payment and is sent as the
     * request's type parameter.
     */
    private int payType=2;
    /**
     * Builds the order request from current state. userId comes from Hawk storage with an empty
     * default, while the count and invoice id are read from the views at send time.
     */
    public void submitGroupbuy(){
        uriBody=new RequestUriBody();
        uriBody.addBodyParameter("userId",Hawk.get("userId",""));
        uriBody.addBodyParameter("productGroupId",detial.getId());
        uriBody.addBodyParameter("purchaseNumber",gpenrolTvCount.getText().toString().trim());
        uriBody.addBodyParameter("invoiceId",""+gpenrolInvoiceTv.getTag().toString());
        uriBody.addBodyParameter("type",""+payType);
        // onStart and onFinish bracket the request with the loading dialog, so it closes on
        // success and on failure alike.
        HttpRequest.post(BaseUrl.url_base + "purchase_genGroupPurchase", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("团购报名中");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel!=null){
                            // Status 1 means success: it opens GroupOrderActivity, then closes
                            // this screen and GroupBuyDetialActivity through AppStackUtils. Any
                            // other status shows the server's message.
                            if (baseModel.getStatus()==1){
                                showToast("报名成功");
                                openActivity(GroupOrderActivity.class);
                                AppStackUtils.getInstance().killNoPendActivity(GroupEnrolActivity.class);
                                AppStackUtils.getInstance().killNoPendActivity(GroupBuyDetialActivity.class);
                            }else {
                                showToast(""+baseModel.getMsg());
                            }
                        }else {
                            // A null model, for example a body that did not map to BaseModel, is
                            // reported as a failed sign-up.
                            showToast("报名失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Transport or HTTP failures go to HttpFailUtils with only the error code;
                        // msg is not shown.
                        HttpFailUtils.handleError(getApplicationContext(),errorCode);
                    }
                });
    }
    /**
     * Both the title-bar button and the system back key close the screen through
     * AppStackUtils.killActivity.
     */
    public void back(){
        AppStackUtils.getInstance().killActivity(this);
    }

    /**
     * Does not call super, so back() fully replaces the default back handling.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
