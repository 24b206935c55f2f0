/*
 * Shows a paged list of one station's customers, filtered by a period tab, with counts of all and
 * new customers. Startup binds the views and reads the station id, then doInitView wires
 * pull-to-refresh, load-more and retry to getUpimUser and makes the first request. getUpimUser
 * builds a POST from currentPage, selectTab and, for a custom range, startDate and endDate. Its
 * callback replaces or extends useList, which the adapter displays, and switches loadLayout
 * between content, loading and message states. Tab clicks change selectTab and reload from page 1,
 * and the range tab opens a popup whose dismissal, together with timeTabSelect, decides whether
 * the range becomes active.
 */
package com.norlano.scf.activity.upim;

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
import com.norlano.scf.adapter.UpimCustomerAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpimUser;
import com.norlano.scf.entity.json.JsonUpimUserPage;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.popview.CDetailPopWindow;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class UpimCustomerActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.cdetail_today_tv)
    TextView cdetailTodayTv;
    @Bind(R.id.cdetail_week_tv)
    TextView cdetailWeekTv;
    @Bind(R.id.cdetail_month_tv)
    TextView cdetailMonthTv;
    @Bind(R.id.cdetail_time_img)
    ImageView cdetailTimeImg;
    @Bind(R.id.cdetail_time_tv)
    TextView cdetailTimeTv;
    @Bind(R.id.cdetail_time_layout)
    LinearLayout cdetailTimeLayout;
    @Bind(R.id.cdetail_total_tv)
    TextView cdetailTotalTv;
    @Bind(R.id.cdetail_new_tv)
    TextView cdetailNewTv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView customerLv;

    /**
     * Rebuilt on every item tap to carry the extras for the detail screen.
     */
    private Bundle bundle;
    /**
     * Replaced on each request; holds the parameters of the latest call.
     */
    private RequestUriBody uriBody;
    private String stationId;
    /**
     * Rows shown by userAdapter; a refresh clears and refills this same object and load-more
     * appends to it before the adapter is notified.
     */
    private List<UpimUser> useList;
    private UpimCustomerAdapter userAdapter;
    private CDetailPopWindow popWindow;
    /**
     * Period sent as the request's type: 0, 1 and 2 for the today, week and month tabs, and 3 once
     * a custom range is confirmed.
     */
    private int selectTab = 0;
    /**
     * Custom range bounds, sent only while selectTab is 3.
     */
    private String startDate, endDate;
    /**
     * Set by setTimeTabComfirm and cleared when the next request finishes; the popup's dismiss
     * listener reads it to tell a confirmed range from a cancelled one.
     */
    private boolean timeTabSelect = false;
    /**
     * Page number of the most recent request, starting at 1; the page size is fixed at 20.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_customer;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding has to come first because every later step touches bound views. The launching
        // intent must carry an extras bundle; a missing StationId key yields an empty string.
        ButterKnife.bind(this);
        stationId = getIntent().getExtras().getString("StationId", "");
        doInitView();
    }

    /**
     * 初始化View
     */
    public void doInitView() {
        setTitleBar();
        initLv();
        // Pull-to-refresh reloads page 1 without the full-screen loading view, since the swipe
        // spinner already shows progress.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUpimUser(true, false);
            }
        });
        // Load-more requests the page after currentPage and appends the rows it gets.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getUpimUser(false, false);
            }
        });
        // Retry reloads page 1 and shows loadLayout's loading view while the request runs.
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpimUser(true, true);
            }
        });

        // The first load uses the same arguments as a retry, so the loading view covers the empty
        // list until data arrives.
        getUpimUser(true, true);
    }

    /**
     * 初始化客户列表
     */
    public void initLv() {
        useList = new ArrayList<UpimUser>();
        // The adapter is built over useList, and onSuccess changes only useList before notifying
        // the adapter.
        userAdapter = new UpimCustomerAdapter(useList);
        customerLv.setAdapter(userAdapter);
        customerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a fresh bundle with the station id and the tapped customer's id,
                // both as strings; position is used directly as an index into useList.
                bundle = new Bundle();
                bundle.putString("StationId", "" + stationId);
                bundle.putString("CustomerId", "" + useList.get(position).getId());
                openActivity(UpimCustomerDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 获取客户列表
     */
    public void getUpimUser(final boolean refresh, final boolean retry) {
        // A refresh, including a retry, resets to 1. Load-more advances first. For example,
        // after page 2, load-more asks for page 3.
        if (refresh) {
            currentPage = 1;
        } else if (!retry) {
            currentPage++;
        }
        // Parameters: the stored user id (empty if none is stored), the station, 20 rows per page,
        // the page number and the period type.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        uriBody.addBodyParameter("type", selectTab);
        // Range bounds go only with type 3; for example, selectTab 2 sends type 2 and no dates.
        if (selectTab == 3) {
            uriBody.addBodyParameter("beginTime", "" + startDate);
            uriBody.addBodyParameter("endTime", "" + endDate);
        }
        HttpRequest.post(BaseUrl.url_base + "station_findConsumeUser", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimUserPage>() {

            @Override
            public void onStart() {
                super.onStart();
                // Only retry-style calls swap the list for the loading view; refresh and load-more
                // rely on the swipe spinners instead.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever swipe spinner is running once the request is over.
                handleRefreshLoad();
                // Clearing the flag here means a later popup dismissal without a new confirmation
                // restores the unselected time-tab style unless the range tab is active.
                timeTabSelect = false;
            }

            @Override
            protected void onSuccess(JsonUpimUserPage jsonUpimUserPage) {
                super.onSuccess(jsonUpimUserPage);
                // All result handling is skipped when loadLayout is null. Status 1 is success; any
                // other status replaces the list with the server's message.
                if (loadLayout != null) {
                    if (jsonUpimUserPage != null) {
                        if (jsonUpimUserPage.getStatus() == 1) {
                            if (jsonUpimUserPage.getData() != null) {
                                // A refresh replaces every row and updates both counters;
                                // load-more leaves the counters as they were.
                                if (refresh) {
                                    useList.clear();
                                    if (jsonUpimUserPage.getData().getUserList() != null && jsonUpimUserPage.getData().getUserList().size() > 0) {
                                        useList.addAll(jsonUpimUserPage.getData().getUserList());
                                    }
                                    cdetailTotalTv.setText("" + jsonUpimUserPage.getData().getAllUsers());
                                    cdetailNewTv.setText("" + jsonUpimUserPage.getData().getNewUsers());
                                } else {
                                    // Rows are appended only while the requested page is within
                                    // totalPages. For example, with totalPages 3 a request for
                                    // page 4 adds nothing and shows the no-more-records toast,
                                    // while with totalPages 0 nothing is shown.
                                    if (currentPage <= jsonUpimUserPage.getData().getTotalPages()) {
                                        if (jsonUpimUserPage.getData().getUserList() != null && jsonUpimUserPage.getData().getUserList().size() > 0) {
                                            useList.addAll(jsonUpimUserPage.getData().getUserList());
                                        }
                                    } else {
                                        if (jsonUpimUserPage.getData().getTotalPages() > 0) {
                                            showToast("暂无更多客户记录");
                                        }
                                    }
                                }

                                // Without an adapter, initLv builds a new one over a new, empty
                                // useList.
                                if (userAdapter != null) {
                                    userAdapter.notifyDataSetChanged();
                                } else {
                                    initLv();
                                }
                                // If no rows remain after either path, the no-records message
                                // replaces the list.
                                if (useList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("暂无客户记录");
                                }
                            } else {
                                loadLayout.showState("暂无客户记录");
                            }
                        } else {
                            loadLayout.showState("" + jsonUpimUserPage.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无客户记录");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // HttpFailUtils turns the error code into the message shown; useList keeps its
                    // earlier rows.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * 处理下拉、加载更多
     */
    public void handleRefreshLoad() {
        // Ends both the refresh and the load-more animation that the swipe gestures started; it
        // does nothing when swipeToLoadLayout is null.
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
     * 时间选择
     */
    public void setTimeTabComfirm(String date1, String date2) {
        // No request is sent here. When the popup is next dismissed, its listener in doOnclick
        // sees timeTabSelect and reloads with selectTab 3 and these dates.
        timeTabSelect = true;
        startDate = date1;
        endDate = date2;
    }

    @OnClick({R.id.cdetail_today_tv, R.id.cdetail_week_tv, R.id.cdetail_month_tv, R.id.cdetail_time_layout})
    public void doOnclick(View v) {
        // Each of the three fixed tabs highlights itself, gives the other two and the range tab
        // the unselected look, and reloads page 1 behind the loading view.
        switch (v.getId()) {
            case R.id.cdetail_today_tv:
                selectTab = 0;
                cdetailTodayTv.setBackgroundResource(R.drawable.top_tab_select);
                cdetailTodayTv.setTextColor(getResources().getColor(R.color.theme_color));
                cdetailWeekTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailWeekTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailMonthTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailMonthTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailTimeLayout.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailTimeTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailTimeImg.setImageResource(R.drawable.gtop_arrow);
                currentPage = 1;
                getUpimUser(true, true);
                break;
            case R.id.cdetail_week_tv:
                selectTab = 1;
                cdetailTodayTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailTodayTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailWeekTv.setBackgroundResource(R.drawable.top_tab_select);
                cdetailWeekTv.setTextColor(getResources().getColor(R.color.theme_color));
                cdetailMonthTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailMonthTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailTimeLayout.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailTimeTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailTimeImg.setImageResource(R.drawable.gtop_arrow);
                currentPage = 1;
                getUpimUser(true, true);
                break;
            case R.id.cdetail_month_tv:
                selectTab = 2;
                cdetailTodayTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailTodayTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailWeekTv.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailWeekTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailMonthTv.setBackgroundResource(R.drawable.top_tab_select);
                cdetailMonthTv.setTextColor(getResources().getColor(R.color.theme_color));
                cdetailTimeLayout.setBackgroundResource(R.drawable.top_tab_unselect);
                cdetailTimeTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                cdetailTimeImg.setImageResource(R.drawable.gtop_arrow);
                currentPage = 1;
                getUpimUser(true, true);
                break;
            case R.id.cdetail_time_layout:
                // The range tab is highlighted as soon as it is tapped; the popup's dismissal
                // settles its final look.
                cdetailTimeLayout.setBackgroundResource(R.drawable.top_tab_select);
                cdetailTimeTv.setTextColor(getResources().getColor(R.color.theme_color));
                cdetailTimeImg.setImageResource(R.drawable.btop_arrow);
                // Any popup that is still open is closed before a new one is created, so at most
                // one is shown.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                popWindow = new CDetailPopWindow(this);
                popWindow.showAsDropDown(cdetailTimeLayout, 0, 25);
                // The listener handles every later dismissal of this popup, including those from
                // onBackPressed and onDestroy.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // A confirmed range switches to type 3 and reloads. Closing without
                        // confirming keeps the range highlighted if it was already active, and
                        // otherwise reverts the range tab while the earlier tab stays in effect.
                        if (timeTabSelect) {
                            selectTab = 3;
                            cdetailTodayTv.setBackgroundResource(R.drawable.top_tab_unselect);
                            cdetailTodayTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                            cdetailWeekTv.setBackgroundResource(R.drawable.top_tab_unselect);
                            cdetailWeekTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                            cdetailMonthTv.setBackgroundResource(R.drawable.top_tab_unselect);
                            cdetailMonthTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                            cdetailTimeImg.setImageResource(R.drawable.bdown_arrow);

                            currentPage = 1;
                            getUpimUser(true, true);
                        } else if (selectTab == 3) {
                            cdetailTimeImg.setImageResource(R.drawable.bdown_arrow);
                        } else {
                            cdetailTimeLayout.setBackgroundResource(R.drawable.top_tab_unselect);
                            cdetailTimeTv.setTextColor(getResources().getColor(R.color.text_basecolor_dark));
                            cdetailTimeImg.setImageResource(R.drawable.gdown_arrow);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    public void setTitleBar() {
        // The title bar's back button goes through back(), the same path as a back press with no
        // popup open.
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("客户");
    }

    /**
     * 返回
     */
    public void back() {
        // Closing the screen is left to AppStackUtils.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open popup, and only a press with no popup open leaves
        // the screen.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            back();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps a popup that is still showing from outliving the
        // activity's window.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }
}
