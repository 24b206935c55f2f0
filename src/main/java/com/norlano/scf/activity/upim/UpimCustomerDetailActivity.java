/*
 * Shows one customer's header details and paged consumption records for a station. initAfter binds
 * the views and reads the station and customer ids from the intent, then doInitView wires
 * pull-to-refresh, load-more and the retry button to getUpimUser and makes the first request.
 * getUpimUser sets currentPage and posts it to station_findConsumeUserDetail. A refresh response
 * replaces orderList and fills the header, while a load-more response appends to orderList.
 * onFinish then stops whichever swipe indicator is running.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimCSumeAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.UpUserComsume;
import com.norlano.scf.entity.json.JsonUpUserComsumePage;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情
 */

public class UpimCustomerDetailActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.csume_avastar_img)
    ImageView csumeAvastarImg;
    @Bind(R.id.csume_nickname_tv)
    TextView csumeNicknameTv;
    @Bind(R.id.csume_carnum_tv)
    TextView csumeCarnumTv;
    @Bind(R.id.csume_phone_tv)
    TextView csumePhoneTv;
    @Bind(R.id.csume_count_tv)
    TextView csumeCountTv;
    @Bind(R.id.csume_total_tv)
    TextView csumeTotalTv;
    @Bind(R.id.csume_groupbuy_tv)
    TextView csumeGroupbuyTv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipe_target)
    ListView sumdtalLv;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Both ids are read once from the launching intent's extras and are sent with every page
     * request; a missing key leaves an empty string.
     */
    private String stationId;
    private String customerId;

    /**
     * One-based page number shared by all requests: refresh resets it to 1, load-more adds 1, and
     * retry leaves it as it is.
     */
    private int currentPage = 1;
    private UpimCSumeAdapter csumeAdapter;
    /**
     * Holds every record loaded so far; refreshes clear it and load-more responses append to it,
     * and the adapter is notified after each change.
     */
    private List<UpUserComsume> orderList;
    private RequestUriBody uriBody;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_custom_detail;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Must run before anything below reads a view field, since those fields stay null until
        // bound.
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the activity expects to be started with an
        // extras bundle.
        stationId = getIntent().getExtras().getString("StationId", "");
        customerId = getIntent().getExtras().getString("CustomerId", "");

        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUpimUser(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getUpimUser(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying repeats the page whose request failed. Page 1 is treated as a refresh
                // so the header is filled again; any later page is treated as an append. For
                // example, after a failed load of page 3, currentPage is already 3 and retry=true
                // stops it from moving, so page 3 is requested again.
                getUpimUser(currentPage == 1, true);
            }
        });
        // The first load passes retry=true so that currentPage stays at 1 and the full-screen
        // loading state is shown.
        getUpimUser(true, true);
    }

    /**
     * 初始化列表
     */
    public void initLv() {
        orderList = new ArrayList<>();
        csumeAdapter = new UpimCSumeAdapter(orderList);
        sumdtalLv.setAdapter(csumeAdapter);
    }

    /**
     * 加载数据
     */

    public void getUpimUser(final boolean refresh, final boolean retry) {
        // Only non-retry calls move the page. Example: with currentPage 2, a refresh sets it to 1
        // and a load-more sets it to 3.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
/**
 * 请求参数	userId	必填	String	登录账号
 pageSize	必填	Int	每页条数
 pageNo	必填	Int	页码
 stationId	必填	String	站点id
 consumeUserId	必填	String	客户（消费用户）id
 */
        uriBody = new RequestUriBody();
        // The logged-in account id comes from Hawk storage and defaults to an empty string.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", stationId + "");
        uriBody.addBodyParameter("consumeUserId", customerId + "");//客户id
        // The page size is fixed at 20 records per request.
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);//页码
        HttpRequest.post(BaseUrl.url_base + "station_findConsumeUserDetail", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpUserComsumePage>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only retries and the first load show the loading layout; swipe gestures show
                // their own indicators instead.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs when the request ends, so the refresh and load-more indicators are cleared
                // whether the response succeeded or failed.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpUserComsumePage jsonUpUserComsumePage) {
                super.onSuccess(jsonUpUserComsumePage);
                // Skips all UI updates if the view fields have been cleared.
                if (loadLayout != null) {
                    if (jsonUpUserComsumePage != null) {
                        // A status of 1 means the data is valid. Any other status shows the
                        // server's message as the screen state.
                        if (jsonUpUserComsumePage.getStatus() == 1) {
                            if (jsonUpUserComsumePage.getData() != null) {
                                // A refresh rebuilds the list from scratch and is the only path
                                // that fills the header views.
                                if (refresh) {
                                    orderList.clear();
                                    if (jsonUpUserComsumePage.getData().getOrderList() != null && jsonUpUserComsumePage.getData().getOrderList().size() > 0) {
                                        orderList.addAll(jsonUpUserComsumePage.getData().getOrderList());
                                    }
                                    //加载头部
                                    // getOrderList 消费详情
                                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + jsonUpUserComsumePage.getData().getHeadURL()).//头像地址
                                            error(R.drawable.defalut_avastar).//下载失败时显示的图片
                                            error(R.drawable.defalut_avastar).
                                            into(csumeAvastarImg);
                                    csumeNicknameTv.setText(jsonUpUserComsumePage.getData().getNickname() + "");
                                    csumeCarnumTv.setText(jsonUpUserComsumePage.getData().getCarnum() + "");
                                    // The phone number is placed in parentheses with leading
                                    // spaces, so it reads as a suffix beside the nickname.
                                    csumePhoneTv.setText("      (" + jsonUpUserComsumePage.getData().getPhone() + ")");
                                    csumeCountTv.setText(jsonUpUserComsumePage.getData().getConsumeNum() + "");//  getConsumeNum 消费总次数
                                    // Both money values are formatted through
                                    // DoubleUtils.getTwoPoint before they are displayed.
                                    csumeTotalTv.setText(DoubleUtils.getTwoPoint(jsonUpUserComsumePage.getData().getConsumeMoney()) + "");//getConsumeMoney 消费总额
                                    csumeGroupbuyTv.setText(DoubleUtils.getTwoPoint(jsonUpUserComsumePage.getData().getBalance()) + "");//getBalance 团油余额
                                } else {
                                    // Records are appended only while the requested page is within
                                    // totalPages. Example: with 2 total pages, a load-more for
                                    // page 3 adds nothing and shows the no-more toast. When
                                    // totalPages is 0, no toast is shown.
                                    if (currentPage <= jsonUpUserComsumePage.getData().getTotalPages()) {
                                        if (jsonUpUserComsumePage.getData().getOrderList() != null && jsonUpUserComsumePage.getData().getOrderList().size() > 0) {
                                            orderList.addAll(jsonUpUserComsumePage.getData().getOrderList());
                                        }
                                    }else if(jsonUpUserComsumePage.getData().getTotalPages()>0){
                                        showToast("暂无更多消费记录");
                                    }
                                }
                                // Redraws the list after records were replaced or appended.
                                if (csumeAdapter != null) {
                                    csumeAdapter.notifyDataSetChanged();
                                } else {
                                    initLv();
                                }
                                // An empty list after this response shows the no-records state
                                // instead of the list.
                                if (orderList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("暂无消费记录");
                                }
                            } else {
                                loadLayout.showState("暂无消费记录");
                            }
                        } else {
                            loadLayout.showState("" + jsonUpUserComsumePage.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无消费记录");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // The failure code is turned into a user-facing message by HttpFailUtils and
                    // shown as the screen state.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });

    }


    /**
     * 结束请求
     */
    public void handleRefreshLoad() {
        // Each indicator is switched off only if it is currently active, since either a refresh or
        // a load-more may have started the request.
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
        // The title bar's left button closes the screen through back(), the same path the system
        // back key takes.
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("客户详情");
    }

    /**
     * 返回
     */
    public void back() {
        // Closing goes through AppStackUtils rather than the default back behaviour, so the title
        // bar button and the system back key close the screen the same way.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }


}
