/*
 * Lists a station's orders in pages of 20, filtered by a date range and a search text;
 * pull-to-refresh, load-more, retry and search all go through getOrderData. currentPage is the
 * shared state: refresh and search reset it to 1, while load-more raises it before the request and
 * lowers it again if the request fails. Each reply either replaces orderList on refresh or appends
 * to it on load-more. The adapter holds that same list, so notifyDataSetChanged redraws it.
 * LoadingLayout shows a spinner, the list or a message; handleRefreshLoad stops the swipe
 * indicators after every request, and the dates are picked in a wheel dialog opened by getDate.
 */
package com.norlano.scf.activity.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.norlano.scf.adapter.UpimOrderAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimOrder;
import com.norlano.scf.entity.UpimOrderPage;
import com.norlano.scf.entity.json.JsonUpimOrderPage;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.wheelview.ScreenInfo;
import com.norlano.scf.view.wheelview.WheelTime;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class UpimSearchOrderActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;//标题栏
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;//加载视图容器
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新、加载容器
    @Bind(R.id.swipe_target)
    ListView orderLv;//订单列表
    @Bind(R.id.uporder_search_input)
    EditText uporderSearchInput;//订单查询输入框
    @Bind(R.id.uporder_startdate_tv)
    TextView uporderStartdateTv;//起始时间
    @Bind(R.id.uporder_enddate_tv)
    TextView uporderEnddateTv;//结束时间

    private RequestUriBody uriBody;

    private UpimOrderAdapter orderAdapter;
    /**
     * Shared with UpimOrderAdapter, so it is cleared and filled in place rather than replaced.
     */
    private List<UpimOrder> orderList;

    /**
     * Replaced each time a date dialog opens. That dialog's confirm button reads the picker stored
     * here.
     */
    private WheelTime wheelTime;
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;

    /**
     * 1-based page number sent as pageNo. A load-more raises it before its request, so it shows
     * the last loaded page only once that request has finished.
     */
    private int currentPage = 1;//当前的页数
    private String stationId;//站点id

    @Override
    public int getLayoutResource() {
        return R.layout.activity_search_upim_order;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        stationId = getIntent().getExtras().getString("StationId", "");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // Both ends default to today in yyyy-MM-dd form, so the first request covers today's
        // orders only.
        uporderStartdateTv.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        uporderEnddateTv.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderData(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getOrderData(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the page itself because getOrderData leaves currentPage untouched
                // when retry is true.
                currentPage = 1;
                getOrderData(true, true);
            }
        });
        // The first load passes retry=true so the full-screen spinner shows while it runs.
        getOrderData(true, true);
    }

    public void initLv() {
        orderList = new ArrayList<>();
        orderAdapter = new UpimOrderAdapter(orderList);
        orderLv.setAdapter(orderAdapter);
    }

    /**
     * refresh chooses between replacing and appending the results. retry chooses whether the
     * spinner shows and whether currentPage is kept as the caller set it. Example: on page 2, a
     * load-more call (false, false) raises the page to 3 before posting, while the search button
     * and retry set 1 and call (true, true).
     */
    public void getOrderData(boolean refresh, boolean retry) {
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage = currentPage + 1;
            }
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        // The dates are sent as the text shown in the two date views, and the search text is sent
        // trimmed. pageSize is fixed at 20.
        uriBody.addBodyParameter("beginTime", "" + uporderStartdateTv.getText().toString());
        uriBody.addBodyParameter("endTime", "" + uporderEnddateTv.getText().toString());
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        uriBody.addBodyParameter("value", "" + uporderSearchInput.getText().toString().trim());
        HttpRequest.post(BaseUrl.url_base + "userConsume_findOrderList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimOrderPage>() {
            @Override
            public void onStart() {
                super.onStart();
                // Pull-to-refresh and load-more have their own indicators, so only calls with
                // retry=true show the spinner.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the swipe indicators are always stopped.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimOrderPage jsonUpimOrderPage) {
                super.onSuccess(jsonUpimOrderPage);
                // All view updates are skipped when loadLayout is null.
                if (loadLayout != null) {
                    if (jsonUpimOrderPage != null) {
                        if (jsonUpimOrderPage.getStatus() == 1) {
                            if (jsonUpimOrderPage.getData() != null) {
                                // A refresh clears the list first, so an empty or null order list
                                // shows the "no orders" state instead of old rows.
                                if (refresh) {
                                    orderList.clear();
                                    if (jsonUpimOrderPage.getData().getOrderList() != null && jsonUpimOrderPage.getData().getOrderList().size() > 0) {
                                        orderList.addAll(jsonUpimOrderPage.getData().getOrderList());
                                    }
                                } else {
                                    // Example: with totalPages 2 and currentPage raised to 3, the
                                    // page is past the end, so nothing is appended and the toast
                                    // shows. With totalPages 0 the toast is skipped, and the empty
                                    // state then follows from the list size.
                                    if (currentPage <= jsonUpimOrderPage.getData().getTotalPages()) {
                                        if (jsonUpimOrderPage.getData().getOrderList() != null && jsonUpimOrderPage.getData().getOrderList().size() > 0) {
                                            orderList.addAll(jsonUpimOrderPage.getData().getOrderList());
                                        }
                                    } else {
                                        if (jsonUpimOrderPage.getData().getTotalPages() > 0) {
                                            showToast("暂无更多订单");
                                        }
                                    }
                                }
                                if (orderAdapter != null) {
                                    orderAdapter.notifyDataSetChanged();
                                } else {
                                    initLv();
                                }
                                // Decided by the size of the whole list, so a load-more that
                                // brings nothing still shows the earlier rows.
                                if (orderList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("暂无订单");
                                }
                            } else {
                                loadLayout.showState("暂无订单");
                            }
                        } else {
                            loadLayout.showState("" + jsonUpimOrderPage.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无订单");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a load-more had advanced the page, so only that case steps it back. For
                // example, 3 returns to 2, so the next load-more asks for page 3 again.
                if (!refresh && !retry) {
                    currentPage = currentPage - 1;
                }
                if (loadLayout != null) {
                    // The message returned by HttpFailUtils is shown as the layout state, even
                    // when a load-more fails over existing rows.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * 停止刷新加载
     */
    public void handleRefreshLoad() {
        // Each indicator is turned off only while it is active. Both are checked because either
        // gesture may have started the request.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 标题栏设置
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("订单查询");
    }

    @OnClick({R.id.uporder_startdate_layout, R.id.uporder_enddate_layout, R.id.uporder_search_comfirm})
    public void doOnclick(View v) {
        // The date rows open the picker seeded with their current text. The search button restarts
        // from page 1 with the spinner and reads the filters as they stand.
        switch (v.getId()) {
            case R.id.uporder_startdate_layout:
                getDate(uporderStartdateTv.getText().toString(), 0);
                break;
            case R.id.uporder_enddate_layout:
                getDate(uporderEnddateTv.getText().toString(), 1);
                break;
            case R.id.uporder_search_comfirm:
                currentPage = 1;
                getOrderData(true, true);
                break;
        }
    }

    public void getDate(String dateStr, final int type) {
        // A type of 0 writes to the start date and any other value writes to the end date. Confirm
        // dismisses the dialog first, then copies the picker's date text.
        builder = new BaseDialog.Builder(this).setContentView(R.layout.dlg_datetime_layout).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        }).setConfirmColor(R.color.theme_color).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                if (type == 0) {
                    uporderStartdateTv.setText(wheelTime.getDateTime());
                } else {
                    uporderEnddateTv.setText(wheelTime.getDateTime());
                }
            }
        });
        if (type == 0) {
            builder.setTitle("选择起始日期");
        } else {
            builder.setTitle("选择结束日期");
        }
        // The dialog is created first. The picker is then attached to the builder's content view
        // and seeded with dateStr, the text currently shown, before the dialog is shown.
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.dlg_date_time), WheelTime.Type.YEAR_MONTH_DAY);
        // The screen height from ScreenInfo is given to the picker directly through its field.
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setPicker(dateStr);
        mDialog.show();
    }

    public void back() {
        // Closes through AppStackUtils without setting a result.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
