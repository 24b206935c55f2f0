/*
 * Lists the remaining oil records for the stored user, with pull-to-refresh, a retry action and a
 * reload driven by an event bus. Every trigger calls getLeftOilDetial, which posts the user id and
 * refills the shared list. The adapter is built lazily by initListView on the first non-empty
 * result and is only notified after that. The refresh flag only decides whether the loading
 * spinner appears at the start. onFinish stops the swipe indicators and shows the empty message
 * when nothing loaded and no failure happened.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.LeftOilAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.entity.json.JsonLeftOil;
import com.norlano.scf.event.RefreshOilListEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LeftOilActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout; // 上拉加载下拉刷新布局
    @Bind(R.id.swipe_target)
    ListView oilLv; // 已购油量列表

    private RequestUriBody uriBody;

    private LeftOilAdapter leftOilAdapter;
    /**
     * Passed to the adapter when it is built, so each load clears and refills this list in place.
     */
    private List<LeftOilItem> list = new ArrayList<>();

    @Override
    public int getLayoutResource() {

        return R.layout.activity_left_oil;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull and bus-driven reloads pass true and leave the loading layout as it is. The
                // first load and the retry action pass false to show the loading state.
                getLeftOilDetial(true);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLeftOilDetial(false);
            }
        });

        getLeftOilDetial(false);
    }

    /**
     * Otto delivers RefreshOilListEvent here only while this activity is registered with the bus.
     */
    @Subscribe
    public void doRefresh(RefreshOilListEvent refreshOilListEvent) {
        getLeftOilDetial(true);
    }

    /**
     * 获取剩余油量
     */
    public void getLeftOilDetial(final Boolean refresh) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_myListRemainOil", uriBody.getParams(this), new BaseHttpRequestCallback<JsonLeftOil>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!refresh)
                    loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonLeftOil jsonMyLeftOil) {
                super.onSuccess(jsonMyLeftOil);
                if (jsonMyLeftOil != null) {
                    if (jsonMyLeftOil.getStatus() == 1) {
                        // A non-null data list shows content even when it is empty. In that case
                        // the empty message comes later from onFinish.
                        if (jsonMyLeftOil.getData() != null) {
                            loadLayout.showContent();
                            if (refresh) {
                                // The list is cleared before new rows are added. For example,
                                // three old rows followed by an empty reply leave zero rows.
                                list.clear();
                                if (jsonMyLeftOil.getData() != null && jsonMyLeftOil.getData().size() > 0)
                                    list.addAll(jsonMyLeftOil.getData());
                            } else {
                                list.clear();
                                if (jsonMyLeftOil.getData() != null && jsonMyLeftOil.getData().size() > 0)
                                    list.addAll(jsonMyLeftOil.getData());
                            }
                            // Once the adapter exists it is only notified. Before that,
                            // initListView creates it, but only when at least one row arrived, so
                            // an empty first result leaves it null until a later load brings data.
                            if (null != leftOilAdapter) {
                                leftOilAdapter.notifyDataSetChanged();
                            }
                            if (null == leftOilAdapter) {
                                initListView();
                            }
                        } else {
                            loadLayout.showState("暂无已购油量信息");
                        }
                    } else {
                        loadLayout.showState("" + jsonMyLeftOil.getMsg());
                    }
                } else {
                    loadLayout.showState("暂无已购油量信息");
                }
            }

            // Each call builds a new callback, so this flag belongs to a single request. It stops
            // onFinish from covering the error text with the empty message.
            private boolean failed;

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                failed = true;
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The swipe indicators are stopped here, so success and failure finish the same
                // way.
                handleRefreshLoad();
                // For example, a success with zero rows leaves the list empty and failed false, so
                // the empty message replaces the content view. After a failure, the error text
                // stays.
                if (list.size() == 0 && !failed) {
                    loadLayout.showState("暂无已购油量信息");
                }
            }
        });
    }

    /**
     * 初始化listview
     */
    public void initListView() {
        // With an empty list no adapter is set, so the next non-empty load builds it.
        if (list.size() > 0) {
            leftOilAdapter = new LeftOilAdapter(list, this);
            oilLv.setAdapter(leftOilAdapter);
        }
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("已购油量");

    }

    /**
     * 返回事件
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 设置刷新加载状态
     */
    public void handleRefreshLoad() {
        // Both the refresh and the load-more indicators are reset, whichever one started the
        // request.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }
}
