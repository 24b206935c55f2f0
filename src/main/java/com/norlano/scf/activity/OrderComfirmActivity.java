/*
 * Order confirmation screen. It reads an OrderConfirm, product id and quantity strings, and a pay
 * type from the Intent extras, then lists the items and sums the goods total and the service fee.
 * The chosen invoice's name is shown in confirmInvoiceTv, and its id is stored as that view's tag.
 * A non-null tag is the signal that an invoice has been picked, either from the order itself or as
 * a result returned from InvoiceActivity. Commit opens a dialog showing the amounts; confirming it
 * posts the purchase, and on success the screen opens DirectOrderActivity and closes the cart and
 * this screen.
 */
package com.norlano.scf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.OrderComfirmAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.CartItem;
import com.norlano.scf.entity.Invoice;
import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.entity.OrderConfirm;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

public class OrderComfirmActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.comfirm_lv)
    UnscrollListView comfirmLv;
    @Bind(R.id.confirm_invoice_tv)
    TextView confirmInvoiceTv;
    @Bind(R.id.comfirm_total)
    TextView comfirmTotal;
    @Bind(R.id.comfirm_service)
    TextView comfirmService;
    /**
     * doInitView adds into both totals with +=, starting from 0. They hold correct sums only if it
     * runs once per instance; the confirm dialog reuses them later.
     */
    private double total = 0, totalFee = 0;
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private RequestUriBody uriBody;
    private String productIds; //商品ID
    private String purchaseNumbers;  //商品数量
    /**
     * Defaults to 1 and is replaced by the PayType extra, which also falls back to 1 when absent.
     */
    private int payType = 1; //支付方式
    private OrderConfirm orderConfirm;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_comfirm;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Extra keys must match the ones the launching screen put into the Intent.
        orderConfirm = (OrderConfirm) getIntent().getExtras().getSerializable("OrderConfirm");
        productIds = getIntent().getExtras().getString("productIds");
        purchaseNumbers = getIntent().getExtras().getString("purchaseNumbers");
        payType = getIntent().getExtras().getInt("PayType", 1);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        if (orderConfirm != null) {
            // The adapter gets the service rate along with the items so it can show per-item fees.
            comfirmLv.setAdapter(new OrderComfirmAdapter(orderConfirm.getDataList(), orderConfirm.getServiceMoney()));
            if (orderConfirm.getDataList() != null && orderConfirm.getDataList().size() > 0) {
                for (int i = 0; i < orderConfirm.getDataList().size(); i++) {
                    // For each item, the goods amount is quantity times price, and the fee is that
                    // amount times serviceMoney. Each is passed through getDecimalTwo before it is
                    // added, so rounding happens per item, not on the sum. For example, 2 × 10.5
                    // gives 21.0 goods and 21.0 × 0.003 gives 0.063 fee.
                    totalFee += DoubleUtils.getDecimalTwo(((CartItem) orderConfirm.getDataList().get(i)).getPurchaseNumber() * ((CartItem) orderConfirm.getDataList().get(i)).getExclusivePrice() * orderConfirm.getServiceMoney());
                    total += DoubleUtils.getDecimalTwo(((CartItem) orderConfirm.getDataList().get(i)).getPurchaseNumber() * ((CartItem) orderConfirm.getDataList().get(i)).getExclusivePrice());
                }
            }
            // The displayed total already includes the fee; the next line shows the fee on its
            // own.
            comfirmTotal.setText(DoubleUtils.getTwoPoint(total + totalFee) + "元");
            comfirmService.setText("含服务费" + DoubleUtils.getTwoPoint(totalFee) + "元");
            if (orderConfirm.getInvoice() != null) { //发票信息
                confirmInvoiceTv.setText("" + orderConfirm.getInvoice().getName());
                // The id is kept as a String tag; commitDirectBuy treats a non-null tag as an
                // invoice being chosen.
                confirmInvoiceTv.setTag(orderConfirm.getInvoice().getId() + "");
            }
        } else {
            // Without an order, no adapter is set and both totals stay 0.
            loadLayout.showState("暂无订单数据");
        }
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("确认订单");
    }

    /**
     * The same two ids are wired by the generated binder, which passes the clicked view here.
     */
    @OnClick({R.id.comfirm_invoice_layout, R.id.comfirm_commit})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.comfirm_invoice_layout:
                // Request code 101 is the one onActivityResult checks for a returned invoice.
                openActivity(InvoiceActivity.class, 101);
                break;
            case R.id.comfirm_commit:
                commitDirectBuy();
                break;
        }
    }

    /*
     * 提交购买
     */
    private void commitDirectBuy() {
        // A null tag means no invoice came with the order and none has been picked yet.
        if (confirmInvoiceTv.getTag() == null) {
            showToast("请先选择公司名称");
        } else {
            comfirmBuyDialog();
        }
    }

    public void comfirmBuyDialog() {
        // A new builder and dialog are made on each tap, and mDialog always refers to the latest
        // one.
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_dbuy_comfirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        ((TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content1)).setText(DoubleUtils.getTwoPoint(total) + "元");//商品金额
        ((TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content2)).setText(DoubleUtils.getTwoPoint(totalFee) + "元"); //手续费
        ((TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_tax)).setText("（千分之" + DoubleUtils.getTimes(orderConfirm.getServiceMoney(), 1000) + "）"); //手续费
        ((TextView) builder.getContentView().findViewById(R.id.dlg_comfirm_content3)).setText(DoubleUtils.getTwoPoint(total + totalFee) + "元"); //合计
        builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so it is not left on screen
                // under the loading dialog.
                mDialog.dismiss();
                submitDirectbuy();
            }
        });
        mDialog.show();
    }

    public void submitDirectbuy() {
        uriBody = new RequestUriBody();
        // userId comes from Hawk storage, with an empty string if it was never saved.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("productIds", productIds);
        uriBody.addBodyParameter("purchaseNumbers", purchaseNumbers);
        // The invoice id is read from the tag, which commitDirectBuy has already checked is
        // non-null.
        uriBody.addBodyParameter("invoiceId", confirmInvoiceTv.getTag().toString() + "");
        uriBody.addBodyParameter("payType", payType + "");
        // onStart and onFinish show and hide the loading dialog around the request, whatever its
        // outcome.
        HttpRequest.post(BaseUrl.url_base + "product_genDirectPurchase", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("提交订单中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel model) {
                super.onSuccess(model);
                if (model != null) {
                    // Status 1 is success; any other status shows the server's message instead.
                    if (model.getStatus() == 1) {
                        showToast("提交成功");
                        openActivity(DirectOrderActivity.class);
                        // After opening the order list, the cart and this confirmation screen are
                        // closed through AppStackUtils.
                        AppStackUtils.getInstance().killNoPendActivity(ShopCartActivity.class);
                        AppStackUtils.getInstance().killNoPendActivity(OrderComfirmActivity.class);
                    } else {
                        showToast("" + model.getMsg());
                    }
                } else {
                    showToast("订单提交失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Transport failures are passed to HttpFailUtils by error code, using the
                // application context.
                HttpFailUtils.handleError(OrderComfirmActivity.this.getApplicationContext(), errorCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An invoice returned from InvoiceActivity (result 1001) replaces the text and tag, just
        // as doInitView sets them from the order.
        if (requestCode == 101 && resultCode == 1001 && data != null) {
            Invoice invoice = (Invoice) data.getExtras().getSerializable("Invoice");
            confirmInvoiceTv.setText("" + invoice.getName());
            confirmInvoiceTv.setTag(invoice.getId() + "");
        }
        if (requestCode == 102 && resultCode == 1002 && data != null) {
            Motorcade motorcade = (Motorcade) data.getExtras().getSerializable("Convoy");
        }
    }

    public void back() {
        // Closing goes through AppStackUtils, as in the other screens.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the title-bar back button.
        back();
    }
}
