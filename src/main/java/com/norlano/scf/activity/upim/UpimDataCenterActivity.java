/*
 * Shows statistics for one station over a date range that the user picks. On creation it reads the
 * station id from the launching intent and sets the two date labels to one month ago and to today.
 * It then sends three independent POST requests: summary figures with a grid, daily consumption
 * amounts for one chart, and daily user numbers for the other chart. Each request takes its range
 * from the current text of the two labels. Each screen area has its own LoadingLayout, which
 * switches between loading, content and a message, and its retry reruns only that area's request.
 * Choosing a date in the wheel dialog only rewrites a label, and the data is fetched again only
 * when the confirm view is clicked.
 */
package com.norlano.scf.activity.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.DataFormAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.AreaDayCS;
import com.norlano.scf.entity.AreaDayTrade;
import com.norlano.scf.entity.json.JsonAreaDayCS;
import com.norlano.scf.entity.json.JsonAreaDayTrade;
import com.norlano.scf.entity.json.JsonUpimStatisticForm;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.ComsumeAreaChartView;
import com.norlano.scf.view.CustomerAreaChartView;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollGridView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.wheelview.ScreenInfo;
import com.norlano.scf.view.wheelview.WheelTime;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpimDataCenterActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.datac_startdate_tv)
    TextView datacStartdateTv;
    @Bind(R.id.datac_enddate_tv)
    TextView datacEnddateTv;
    @Bind(R.id.datac_comsume_total)
    TextView datacComsumeTotal;
    @Bind(R.id.datac_comsume_count)
    TextView datacComsumeCount;
    @Bind(R.id.datac_comsume_avg)
    TextView datacComsumeAvg;
    @Bind(R.id.datac_comsume_avgcount)
    TextView datacComsumeAvgcount;
    @Bind(R.id.datac_comsume_grid)
    UnscrollGridView datacComsumeGrid;
    @Bind(R.id.datac_area1)
    ComsumeAreaChartView datacArea1;
    @Bind(R.id.datac_area2)
    CustomerAreaChartView datacArea2;
    @Bind(R.id.formload_layout)
    LoadingLayout formloadLayout;
    @Bind(R.id.area1load_layout)
    LoadingLayout area1loadLayout;
    @Bind(R.id.area2load_layout)
    LoadingLayout area2loadLayout;

    /**
     * Sent as stationId in all three requests; it becomes an empty string when the intent has no
     * "StationId" extra.
     */
    private String stationId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_data;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must happen first, because doInitView and the requests it starts all use the
        // bound view fields.
        ButterKnife.bind(this);
        stationId = getIntent().getExtras().getString("StationId","");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // Default range starts one calendar month back; Calendar.add clamps the day, so a 31st
        // becomes the last day of a shorter previous month.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        now.add(Calendar.MONTH, -1);
        datacStartdateTv.setText(DateUtils.formatDate(now.getTime(), "yyyy-MM-dd"));
        datacEnddateTv.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        // Each retry rereads the labels, so a retry after the dates were changed uses the new
        // range.
        formloadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFormData();
            }
        });
        area1loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArea1Data();
            }
        });
        area2loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArea2Data();
            }
        });
        // The three requests run side by side with no set order, and each callback updates only
        // its own LoadingLayout and view.
        getFormData();
        getArea1Data();
        getArea2Data();
    }

    /**
     * Shared by all three request methods; each one replaces it with a fresh body before posting,
     * so parameters never pile up across requests.
     */
    private RequestUriBody uriBody;


    @OnClick({R.id.datac_startdate_layout, R.id.datac_enddate_layout, R.id.datac_search_comfirm})
    public void doOnclick(View v) {

        switch (v.getId()) {
            case R.id.datac_startdate_layout:
                // The current label text is passed so the wheel opens on the date already shown;
                // type 0 marks the start date.
                getDate(datacStartdateTv.getText().toString(), 0);
                break;
            case R.id.datac_enddate_layout:
                getDate(datacEnddateTv.getText().toString(), 1);
                break;
            // Reloads all three areas with the labels as they are now; the code does not check
            // that the start comes before the end.
            case R.id.datac_search_comfirm:
                getFormData();
                getArea1Data();
                getArea2Data();
                break;
        }
    }

    public void getFormData() {
        uriBody = new RequestUriBody();
        // The user id comes from Hawk storage and defaults to an empty string when none is stored.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("beginTime", "" + datacStartdateTv.getText().toString());
        uriBody.addBodyParameter("endTime", "" + datacEnddateTv.getText().toString());
        HttpRequest.post(BaseUrl.url_base + "data_findStationData", uriBody.getParams(UpimDataCenterActivity.this), new BaseHttpRequestCallback<JsonUpimStatisticForm>() {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike onSuccess, this does not check the layout field for null before using it.
                formloadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonUpimStatisticForm jsonUpimStatisticForm) {
                super.onSuccess(jsonUpimStatisticForm);
                // Skips all UI work when unbind has already cleared the field, so a response that
                // arrives late touches no released views.
                if (formloadLayout != null) {
                    if (jsonUpimStatisticForm != null) {
                        // Status 1 means success. Any other status shows the server's message, and
                        // the "" + concatenation prints a null message as "null".
                        if (jsonUpimStatisticForm.getStatus() == 1) {
                            if (jsonUpimStatisticForm.getData() != null) {
                                formloadLayout.showContent();
                                // Money values go through DoubleUtils.getTwoPoint, while order
                                // counts are shown as they arrive.
                                datacComsumeTotal.setText("" + DoubleUtils.getTwoPoint(jsonUpimStatisticForm.getData().getConsumeMoney()));
                                datacComsumeCount.setText("" + jsonUpimStatisticForm.getData().getConsumeOrders());
                                datacComsumeAvg.setText("" + DoubleUtils.getTwoPoint(jsonUpimStatisticForm.getData().getConsumeMoneyAve()));
                                datacComsumeAvgcount.setText("" + jsonUpimStatisticForm.getData().getConsumeOrdersAve());
                                // A new adapter is built on every successful load, which replaces
                                // the previous grid content.
                                datacComsumeGrid.setAdapter(new DataFormAdapter(jsonUpimStatisticForm.getData().getOilConsumeList()));
                            } else {
                                // A successful status with no data shows a no-data message instead
                                // of the content.
                                formloadLayout.showState("暂无消费数据");
                            }
                        } else {
                            formloadLayout.showState("" + jsonUpimStatisticForm.getMsg());
                        }
                    } else {
                        formloadLayout.showState("暂无消费数据");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (formloadLayout != null) {
                    formloadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });

    }

    public void getArea1Data() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("beginTime", "" + datacStartdateTv.getText().toString());
        uriBody.addBodyParameter("endTime", "" + datacEnddateTv.getText().toString());
        // The range is captured here, so the callback builds its day axis from the same dates that
        // were sent, even if a label changes before the reply arrives.
        final String beginTime = datacStartdateTv.getText().toString();
        final String endTime = datacEnddateTv.getText().toString();
        HttpRequest.post(BaseUrl.url_base + "data_findStationConsumeStatistics", uriBody.getParams(UpimDataCenterActivity.this), new BaseHttpRequestCallback<JsonAreaDayCS>() {
            @Override
            public void onStart() {
                super.onStart();
                area1loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonAreaDayCS jsonAreaDayCS) {
                super.onSuccess(jsonAreaDayCS);
                if (area1loadLayout != null) {
                    if (jsonAreaDayCS != null) {
                        if (jsonAreaDayCS.getStatus() == 1) {
                            // A null or empty list still shows the content area, with
                            // setData(null), and not an error message.
                            if (jsonAreaDayCS.getData() != null&&jsonAreaDayCS.getData().size()>0) {
                                // Maps each date string to its amount; if the server sends the
                                // same date twice, the later entry wins.
                                Map<String, Double> allMap = new HashMap<String, Double>();
                                for (AreaDayCS trade : jsonAreaDayCS.getData()) {
                                    allMap.put("" + trade.getConsumeTime(), trade.getConsumeMoney());
                                }
                                Calendar start = Calendar.getInstance(Locale.CHINA);
                                start.setTime(DateUtils.parseDate("" + beginTime, "yyyy-MM-dd"));
                                // The day count is the millisecond gap divided by 86,400,000 and
                                // truncated. Dates three days apart give 259,200,000 ms, so day =
                                // 3 and the loop makes four entries, both ends included. An end
                                // before the start gives a negative count, so an empty list is
                                // drawn.
                                int day = (int) ((DateUtils.parseDate("" + endTime, "yyyy-MM-dd").getTime() - start.getTimeInMillis()) / (1000 * 60 * 60 * 24));
                                List<AreaDayCS> list = new ArrayList<AreaDayCS>();
                                for (int i = 0; i <= day; i++) {
                                    AreaDayCS dayCustom = new AreaDayCS();
                                    dayCustom.setConsumeTime("" + DateUtils.formatDate(start.getTime(), "yyyy-MM-dd"));
                                    // A day with no server entry keeps AreaDayCS's default amount.
                                    // A match needs the server's consumeTime to be exactly in
                                    // yyyy-MM-dd form.
                                    if (allMap.get(dayCustom.getConsumeTime()) != null) {
                                        dayCustom.setConsumeMoney(allMap.get(dayCustom.getConsumeTime()));
                                    }
                                    list.add(dayCustom);
                                    // Moves ahead one day. A Calendar is lenient by default, so a
                                    // day past the month's end rolls over into the next month.
                                    start.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DATE) + 1);
                                }
                                datacArea1.setData(list);
                                area1loadLayout.showContent();
                            } else {
                                area1loadLayout.showContent();
                                datacArea1.setData(null);
                            }
                        } else {
                            // Status not 1: the server message replaces the chart.
                            area1loadLayout.showState("" + jsonAreaDayCS.getMsg());
                        }
                    } else {
                        // A null response is handled like empty data, leaving the chart cleared
                        // rather than showing an error.
                        area1loadLayout.showContent();
                        datacArea1.setData(null);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (area1loadLayout != null) {
                    // HttpFailUtils turns the error code into the text shown in the area.
                    area1loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * Follows getArea1Data step by step, but calls the trade endpoint, fills AreaDayTrade rows and
     * plots userNumber on the second chart.
     */
    public void getArea2Data() {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("beginTime", "" + datacStartdateTv.getText().toString());
        uriBody.addBodyParameter("endTime", "" + datacEnddateTv.getText().toString());
        final String beginTime = datacStartdateTv.getText().toString();
        final String endTime = datacEnddateTv.getText().toString();
        HttpRequest.post(BaseUrl.url_base + "data_findStationTradeStatistics", uriBody.getParams(UpimDataCenterActivity.this), new BaseHttpRequestCallback<JsonAreaDayTrade>() {
            @Override
            public void onStart() {
                super.onStart();
                area2loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonAreaDayTrade jsonAreaDayCS) {
                super.onSuccess(jsonAreaDayCS);
                if (area2loadLayout != null) {
                    if (jsonAreaDayCS != null) {
                        if (jsonAreaDayCS.getStatus() == 1) {
                            if (jsonAreaDayCS.getData() != null&&jsonAreaDayCS.getData().size()>0) {
                                Map<String, Double> allMap = new HashMap<String, Double>();
                                for (AreaDayTrade trade : jsonAreaDayCS.getData()) {
                                    // Keys each date to its user number; a duplicate date keeps
                                    // the last value.
                                    allMap.put("" + trade.getConsumeTime(), trade.getUserNumber());
                                }
                                Calendar start = Calendar.getInstance(Locale.CHINA);
                                start.setTime(DateUtils.parseDate("" + beginTime, "yyyy-MM-dd"));
                                // Same truncated day count as the first chart, so both axes cover
                                // the same days for the same labels.
                                int day = (int) ((DateUtils.parseDate("" + endTime, "yyyy-MM-dd").getTime() - start.getTimeInMillis()) / (1000 * 60 * 60 * 24));
                                List<AreaDayTrade> list = new ArrayList<AreaDayTrade>();
                                for (int i = 0; i <= day; i++) {
                                    AreaDayTrade dayTrade = new AreaDayTrade();
                                    dayTrade.setConsumeTime("" + DateUtils.formatDate(start.getTime(), "yyyy-MM-dd"));
                                    // Days the server left out keep AreaDayTrade's default user
                                    // number.
                                    if (allMap.get(dayTrade.getConsumeTime()) != null) {
                                        dayTrade.setUserNumber(allMap.get(dayTrade.getConsumeTime()));
                                    }
                                    list.add(dayTrade);
                                    // Same lenient roll-over from one month into the next as in
                                    // the first chart.
                                    start.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DATE) + 1);
                                }
                                datacArea2.setData(list);
                                area2loadLayout.showContent();
                            } else {
                                area2loadLayout.showContent();
                                datacArea2.setData(null);
                            }
                        } else {
                            area2loadLayout.showState("" + jsonAreaDayCS.getMsg());
                        }
                    } else {
                        area2loadLayout.showContent();
                        datacArea2.setData(null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (area2loadLayout != null) {
                    area2loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * Replaced on every getDate call. The button handlers read these fields when clicked, so they
     * always act on the dialog and wheel built last.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private WheelTime wheelTime;

    /**
     * type 0 writes the chosen date into the start label; any other value writes it into the end
     * label.
     */
    public void getDate(String dateStr, final int type) {
        builder = new BaseDialog.Builder(UpimDataCenterActivity.this)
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
                        // Only the label changes; no request runs until the confirm view is
                        // clicked.
                        mDialog.dismiss();
                        if (type == 0) {
                            datacStartdateTv.setText(wheelTime.getDateTime());
                        } else {
                            datacEnddateTv.setText(wheelTime.getDateTime());
                        }
                    }
                });
        if (type == 0) {
            builder.setTitle("选择起始日期");
        } else {
            builder.setTitle("选择结束日期");
        }
        // The dialog is created before the wheel is built, and the wheel is attached to
        // dlg_date_time inside the builder's content view.
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(UpimDataCenterActivity.this);
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.YEAR_MONTH_DAY);
        wheelTime.screenheight = screenInfo.getHeight();
        // Starts the wheel on the label's current text, so reopening the dialog shows the date
        // picked last.
        wheelTime.setPicker(dateStr);
        mDialog.show();
    }

    public void setTitleBar() {
        // The left back control and the system back key both lead to back().
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("数据中心");
    }

    public void back() {
        // Removes this activity through AppStackUtils and not through the default back handling.
        AppStackUtils.getInstance().killActivity(UpimDataCenterActivity.this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back() fully replaces the default handling.
        back();
    }
}
