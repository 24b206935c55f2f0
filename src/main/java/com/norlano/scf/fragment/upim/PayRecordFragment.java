/*
 * Shows a paged list of payment records for one station between two chosen dates, with their total
 * amount. Setup binds views, fills a default range from one month ago to today, creates the list
 * and adapter, registers refresh, load-more and retry listeners, and sends the first request.
 * Every request goes through getPayRecord, which adjusts the shared currentPage, posts the date
 * range and page, and in its callback either replaces or appends list contents and switches the
 * loading layout between content and message states. The date dialogs only rewrite the date text;
 * both dates are read again on each request, so pull-to-refresh uses them too.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.PayRecordAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimPayPage;
import com.norlano.scf.entity.UpimPayRecord;
import com.norlano.scf.entity.json.JsonUpimPayPage;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 打款记录
 */
public class PayRecordFragment extends BaseFragment{

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView precordLv;
    @Bind(R.id.precord_startdate_tv)
    TextView precordStartdateTv;
    @Bind(R.id.precord_enddate_tv)
    TextView precordEnddateTv;
    @Bind(R.id.precord_total_tv)
    TextView precordTotalTv;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so replacing it would disconnect the adapter.
     */
    private List<UpimPayRecord> precordList;
    private PayRecordAdapter pAdapter;
    private RequestUriBody uriBody;

    private String stationId;

    /**
     * 1-based page number sent as pageNo; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    private int currentPage = 1;

    /**
     * mDialog, builder and wheelTime refer to the most recent date dialog; its button listeners
     * read them when clicked, not when created.
     */
    private BaseDialog mDialog;

    private BaseDialog.Builder builder;
    private WheelTime wheelTime;


    public static PayRecordFragment newInstance(){
        return new PayRecordFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_pay_record;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Read from the "StationId" argument, defaulting to an empty string, and sent with every
        // request.
        stationId = getArguments().getString("StationId", "");
        doInitView();
    }

    private void doInitView() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // Calendar clamps the day when the previous month is shorter, so a 31st becomes that
        // month's last day.
        cal.add(Calendar.MONTH, -1);
        precordStartdateTv.setText(DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd"));
        precordEnddateTv.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        initLv();
        //设置刷新监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPayRecord(true, false);
            }
        });
        //设置加载更多监听
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPayRecord(false,false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry mode skips the page adjustment inside getPayRecord, so the page is reset
                // here first.
                currentPage = 1;
                getPayRecord(true,true);
            }
        });
        // The first load uses retry mode so the full loading view shows, and refresh mode so the
        // result replaces the list.
        getPayRecord(true,true);
    }

    public void initLv() {
        precordList = new ArrayList<>();
        pAdapter = new PayRecordAdapter(precordList);
        precordLv.setAdapter(pAdapter);
    }

    /**
     * refresh replaces the list and updates the total, otherwise the page is appended; retry
     * leaves currentPage as the caller set it and shows the loading view. Example: at page 2 a
     * load-more sends page 3.
     */
    public void getPayRecord(final boolean refresh,final boolean retry){
        if (!retry){
            if (refresh)
                currentPage = 1;
            else
                currentPage++;
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId",""));
        uriBody.addBodyParameter("stationId",""+stationId);
        uriBody.addBodyParameter("beginTime",""+precordStartdateTv.getText().toString());
        uriBody.addBodyParameter("endTime",""+precordEnddateTv.getText().toString());
        uriBody.addBodyParameter("pageSize","20");
        // Fixed page size of 20; pageNo is the only number passed without string conversion.
        uriBody.addBodyParameter("pageNo",currentPage);
        HttpRequest.post(BaseUrl.url_base + "money_findMoneyRecord", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimPayPage>() {

            @Override
            public void onStart() {
                super.onStart();
                // Swipe gestures show their own indicator, so only retry mode covers the screen
                // with the loading view.
                if (retry)
                    loadLayout.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, stopping whichever swipe indicator is
                // active.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimPayPage jsonUpimPayPage) {
                super.onSuccess(jsonUpimPayPage);
                // Callbacks can arrive after unbind has nulled the views; this check skips all UI
                // work then.
                if (loadLayout != null) {
                    if (jsonUpimPayPage != null) {
                        // Status 1 means success; any other status shows the server's msg as the
                        // state text.
                        if (jsonUpimPayPage.getStatus() == 1) {
                            if (jsonUpimPayPage.getData() != null) {
                                if (refresh) {
                                    precordList.clear();
                                    if (jsonUpimPayPage.getData().getMoneyRecords() != null && jsonUpimPayPage.getData().getMoneyRecords().size() > 0)
                                        precordList.addAll(jsonUpimPayPage.getData().getMoneyRecords());
                                    // The total amount is only updated on refresh, formatted to
                                    // two decimal places by DoubleUtils.
                                    precordTotalTv.setText(DoubleUtils.getTwoPoint(jsonUpimPayPage.getData().getMoney()));
                                } else {
                                    // Example: with 3 total pages, a load-more that reaches page 4
                                    // appends nothing and shows the "no more records" toast; with
                                    // 0 total pages no toast is shown.
                                    if (currentPage <= jsonUpimPayPage.getData().getTotalPages()) {
                                        if (jsonUpimPayPage.getData().getMoneyRecords() != null && jsonUpimPayPage.getData().getMoneyRecords().size() > 0)
                                            precordList.addAll(jsonUpimPayPage.getData().getMoneyRecords());
                                    } else {
                                        //滚动到最后一页，显示到底了
                                        if (jsonUpimPayPage.getData().getTotalPages() > 0)
                                            showToast("暂无更多打款记录");
                                    }
                                }
                                if (pAdapter != null)
                                    pAdapter.notifyDataSetChanged();
                                else
                                    initLv();
                                // An empty list after any successful response shows the "no
                                // payment records" state instead of the list.
                                if(precordList.size() > 0)
                                    loadLayout.showContent();
                                else
                                    loadLayout.showState("暂无打款记录");

                            } else
                                loadLayout.showState("暂无打款记录");
                        } else
                            loadLayout.showState("" + jsonUpimPayPage.getMsg());
                    } else
                        loadLayout.showState("暂无打款记录");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a plain load-more raised the page, so only it is rolled back: a failed page
                // 3 returns to 2 and the next load-more asks for 3 again.
                if (!refresh && !retry && currentPage > 1)
                    currentPage--;
                if (loadLayout != null){
                    // Any failure, including a failed load-more, swaps the view to the error text
                    // HttpFailUtils gives for the code.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(),errorCode));
                }

            }
        });
    }

    /**
     * Each swipe flag is cleared only if set; the null check covers callbacks that finish after
     * unbind.
     */
    public void handleRefreshLoad(){
        if (swipeToLoadLayout != null){
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * These ids match the debounced listeners in the view binder, which call this method for all
     * three.
     */
    @OnClick({R.id.precord_startdate_layout,R.id.precord_enddate_layout,R.id.precord_search_comfirm})
    public void doOnclick(View v){
        switch (v.getId()){
            case R.id.precord_startdate_layout:
                //选择开始日期
                getDate(precordStartdateTv.getText().toString(), 0);
                break;
            case R.id.precord_enddate_layout:
                //选择结束日期
                getDate(precordEnddateTv.getText().toString(), 1);
                break;
            case R.id.precord_search_comfirm:
                //根据条件搜索
                currentPage = 1;
                getPayRecord(true,true);
                break;
        }
    }

    /**
     * type 0 edits the start date and any other value edits the end date; dateStr seeds the
     * picker. mDialog is assigned before show, so the button listeners never see it unset.
     */
    public void getDate(String dateStr, final int type) {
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
                        if (type == 0) {
                            // Only the text changes; no request is sent until search is pressed or
                            // the list is refreshed.
                            precordStartdateTv.setText(wheelTime.getDateTime());
                        } else {
                            precordEnddateTv.setText(wheelTime.getDateTime());
                        }
                    }
                });
        if (type == 0)
            builder.setTitle("选择起始日期");
        else
            builder.setTitle("选择结束日期");
        // 创建
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        // The wheel attaches to the dialog's dlg_date_time view in year-month-day mode and is
        // given the screen height before setPicker positions it on dateStr.
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.YEAR_MONTH_DAY);
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setPicker(dateStr);
        mDialog.show();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls the view fields, which is why the request callbacks check loadLayout and
        // swipeToLoadLayout for null.
        ButterKnife.unbind(this);
    }
}
