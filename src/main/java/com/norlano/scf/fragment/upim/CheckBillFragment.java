/*
 * Shows a station's reconciliation totals for a chosen time window. After binding its views, the
 * fragment fills the start date, end date and end time from the current clock. It then posts that
 * window, the stored userId and the StationId argument to the station_findReconciliation endpoint.
 * The reply drives the loading layout, and on status 1 with data it becomes seven label/value rows
 * in the list. Tapping a date or time row opens a wheel picker dialog whose confirm button writes
 * back into the matching text view, and the search button reruns the request with whatever the
 * four text views then hold.
 */
package com.norlano.scf.fragment.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimBillAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimBill;
import com.norlano.scf.entity.UpimBillTotal;
import com.norlano.scf.entity.json.JsonUpimBillTotal;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.wheelview.ScreenInfo;
import com.norlano.scf.view.wheelview.WheelTime;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单
 */
public class CheckBillFragment extends BaseFragment {

    @Bind(R.id.ckbill_startdate_tv)
    TextView ckbillStartdateTv;
    @Bind(R.id.ckbill_starttime_tv)
    TextView ckbillStarttimeTv;
    @Bind(R.id.ckbill_enddate_tv)
    TextView ckbillEnddateTv;
    @Bind(R.id.ckbill_endtime_tv)
    TextView ckbillEndtimeTv;
    @Bind(R.id.cbill_lv)
    ListView cbillLv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Replaced on every getCheckBill call, so parameters never carry over between requests.
     */
    private RequestUriBody uriBody;
    private UpimBillAdapter billAdapter;
    private List<UpimBill> billList;
    /**
     * Scratch holder for the row being built in setSearchContent; each row is a new object, and
     * the list keeps them.
     */
    private UpimBill upimBill;
    /**
     * getDate and getTime share builder, mDialog and wheelTime, and each call replaces all three.
     * The confirm listener reads wheelTime when clicked, so it reads the picker belonging to the
     * dialog most recently opened.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private WheelTime wheelTime;
    /**
     * Sent with every request; it stays an empty string when the argument bundle has no StationId
     * key.
     */
    private String stationId;

    public static CheckBillFragment newInstance() {
        return new CheckBillFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_check_bill;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Requires an arguments bundle to be set on the fragment before this runs.
        stationId=getArguments().getString("StationId","");
        doInitView();
    }

    private void doInitView() {


        // yyyy-MM-dd and HH:mm:ss are the two halves that getCheckBill joins with a space into
        // each query bound.
        ckbillStartdateTv.setText(DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd"));
        ckbillEnddateTv.setText(DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd"));
        ckbillEndtimeTv.setText(DateUtils.formatDate(System.currentTimeMillis(),"HH:mm:ss"));

        // Retry reruns the same query from the current text views.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              getCheckBill();
                                          }
                                      }
        );
        getCheckBill();

        // setSearchContent refills this same list and then calls notifyDataSetChanged on the
        // adapter built from it.
        billList = new ArrayList<>();
        billAdapter = new UpimBillAdapter(billList);
        cbillLv.setAdapter(billAdapter);
    }

    /**
     * Reads the text views on each call, so a query always uses the last values confirmed in the
     * pickers. beginTime is start date + " " + start time, and endTime is built the same way from
     * the end views.
     */
    public void getCheckBill() {
        uriBody = new RequestUriBody();
        // userId comes from Hawk storage, with an empty string when none is stored.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("beginTime", ckbillStartdateTv.getText().toString() + " " + ckbillStarttimeTv.getText().toString());
        uriBody.addBodyParameter("endTime", ckbillEnddateTv.getText().toString() + " " + ckbillEndtimeTv.getText().toString());
        HttpRequest.post(BaseUrl.url_base + "station_findReconciliation", uriBody.getParams(CheckBillFragment.this), new BaseHttpRequestCallback<JsonUpimBillTotal>() {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner shown here is replaced by content or a state message in onSuccess or
                // onFailure.
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonUpimBillTotal jsonUpimBillTotal) {
                super.onSuccess(jsonUpimBillTotal);
                // loadLayout becomes null once onDestroyViewLazy unbinds the views, so a reply
                // that arrives after the view is gone is dropped.
                if (loadLayout != null) {
                    if (jsonUpimBillTotal != null) {
                        // Status 1 with data shows the rows, while status 1 without data and a
                        // null body both show the no-results message. Any other status shows the
                        // server's msg; a null msg appears as the text "null" because of the
                        // string concatenation.
                        if (jsonUpimBillTotal.getStatus() == 1) {
                            if (jsonUpimBillTotal.getData() != null) {
                                loadLayout.showContent();
                                setSearchContent(jsonUpimBillTotal.getData());
                            } else {
                                loadLayout.showState("暂无查询结果");
                            }
                        } else {
                            loadLayout.showState("" + jsonUpimBillTotal.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无查询结果");
                    }


                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // HttpFailUtils turns the error code into the text shown, using the
                    // application context.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * Replaces the rows rather than appending: the list is cleared, then seven rows are added in a
     * fixed order. The first is the order count as a plain string, and the other six money figures
     * pass through DoubleUtils.getTwoPoint.
     */
    public void setSearchContent(UpimBillTotal data) {
        billList.clear();

        upimBill=new UpimBill("订单总数(笔)",""+data.getOrders());
        billList.add(upimBill);

        upimBill=new UpimBill("用户消费金额(元)",""+ DoubleUtils.getTwoPoint(data.getConsumeMoney()));
        billList.add(upimBill);

        upimBill=new UpimBill("已开发票金额(元)",""+DoubleUtils.getTwoPoint(data.getInvoiceMoney()));
        billList.add(upimBill);

        upimBill=new UpimBill("团购券消费金额(元)", ""+DoubleUtils.getTwoPoint(data.getVoucherConsume()));
        billList.add(upimBill);

        upimBill=new UpimBill("团购券销售金额(元)",""+DoubleUtils.getTwoPoint(data.getVoucherSales()));
        billList.add(upimBill);

        upimBill=new UpimBill("应付油站金额(元)",""+DoubleUtils.getTwoPoint(data.getStationPay()));
        billList.add(upimBill);

        upimBill=new UpimBill("当前预付款金额余额(元)",""+DoubleUtils.getTwoPoint(data.getBalance()));
        billList.add(upimBill);

        // Without this call the list view keeps showing the previous rows.
        billAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ckbill_startdate_layout, R.id.ckbill_starttime_layout,
            R.id.ckbill_enddate_layout, R.id.ckbill_endtime_layout,R.id.ckbill_serach_comfirm})
    public void doOnclick(View v) {
        // The second getDate/getTime argument picks the target: 0 writes to the start views and 1
        // to the end views. The search id only reruns the query.
        switch (v.getId()) {
            case R.id.ckbill_startdate_layout:
                getDate(ckbillStartdateTv.getText().toString(), 0);
                break;
            case R.id.ckbill_starttime_layout:
                getTime(ckbillStarttimeTv.getText().toString(), 0);
                break;
            case R.id.ckbill_enddate_layout:
                getDate(ckbillEnddateTv.getText().toString(), 1);
                break;
            case R.id.ckbill_endtime_layout:
                getTime(ckbillEndtimeTv.getText().toString(), 1);
                break;
            case R.id.ckbill_serach_comfirm:
                getCheckBill();
                break;
        }
    }

    /**
     * The current text is handed to setPicker so the wheel opens on the date already shown.
     * Confirm writes wheelTime.getDateTime() into the start or end date view according to type.
     */
    public void getDate(String date, final int type) {
        builder = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.dlg_datetime_layout)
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
                        // The dialog is dismissed before the text is written; wheelTime is read
                        // here, at click time, rather than when the dialog was built.
                        mDialog.dismiss();
                        if (type==0){
                            ckbillStartdateTv.setText(wheelTime.getDateTime());
                        }else{
                            ckbillEnddateTv.setText(wheelTime.getDateTime());
                        }

                    }
                });
        if (type == 0) {
            builder.setTitle("选择起始日期");
        } else {
            builder.setTitle("选择结束日期");
        }
        // The dialog is created before the wheel is attached. The wheel is built on the builder's
        // content view, so it lives inside the dialog that is about to be shown.
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.YEAR_MONTH_DAY);
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setPicker(date);
        mDialog.show();
    }

    /**
     * Same flow as getDate, except the wheel shows hours, minutes and seconds, opens on the
     * current time text through setTimePicker, and confirm writes get24HourMinusSecondsTime().
     */
    public void getTime(String time, final int type) {
        builder = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.dlg_datetime_layout)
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
                        if (type==0){
                            ckbillStarttimeTv.setText(wheelTime.get24HourMinusSecondsTime());
                        }else{
                            ckbillEndtimeTv.setText(wheelTime.get24HourMinusSecondsTime());
                        }
                    }
                });
        if (type == 0) {
            builder.setTitle("选择起始时间");
        } else {
            builder.setTitle("选择结束时间");
        }
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.HOURS_MINS_SECONDS);
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setTimePicker(time);
        mDialog.show();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Nulls the bound view fields, which the null checks in the request callbacks rely on.
        ButterKnife.unbind(this);

    }

}
