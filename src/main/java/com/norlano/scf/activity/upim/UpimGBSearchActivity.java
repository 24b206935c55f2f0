/*
 * Shows a paged list of group-buy voucher sales records for one station and voucher, whose ids
 * come from the launching intent, filtered by the text in the search box. Pull-to-refresh,
 * load-more, the retry button, the confirm button and UpimRefoundEvent all load data through
 * getUserSoldLv. That method adjusts the shared currentPage, posts the request and merges the
 * reply into gbUserList, the list behind the adapter. Every reply ends by stopping the swipe
 * layout's spinners. loadLayout then switches to the list, an empty-state text or an error text.
 */
package com.norlano.scf.activity.upim;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.GroupBuyDetailAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.GroupBuyUser;
import com.norlano.scf.entity.json.JsonGroupBuyUserPage;
import com.norlano.scf.event.UpimRefoundEvent;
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

/**
 * 团购查询
 */
public class UpimGBSearchActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipe_target)
    ListView orderLv;
    @Bind(R.id.gbs_search_input)
    EditText gbsSearchInput;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private List<GroupBuyUser> gbUserList;//团购销售券数据
    private GroupBuyDetailAdapter groupBuyUserAdapter;
    private RequestUriBody uriBody;
    private int currentPage;
    private String stationId;
    private String voucherId;//券编号

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_gbsearch;
    }

    @Override
    public void initAfter(Bundle mSavedInstanceState) {
        ButterKnife.bind(this);
        // A missing key yields an empty string, which is then sent as the station or voucher
        // parameter.
        stationId = getIntent().getExtras().getString("StationId", "");
        voucherId = getIntent().getExtras().getString("VoucherId", "");

        // This runs only after ButterKnife.bind, because the listeners and setup below use the
        // bound view fields.
        doInitView();
    }

    //initView
    public void doInitView() {
        setTitleBar();

        // The list and adapter have to exist before any reply arrives, because onSuccess clears
        // and appends to gbUserList without checking it for null.
        initLv();


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes back to page 1 without the full loading overlay, since
                // the swipe layout already shows its own spinner.
                getUserSoldLv(true, false);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances currentPage before the request. For example, page 2 becomes
                // page 3.
                getUserSoldLv(false, false);
            }
        });

        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from page 1 with the loading overlay after a failed or empty state.
                currentPage = 1;
                getUserSoldLv(true, true);
            }
        });
    }

    //帐务刷新
    @Subscribe
    public void doRefreshUpimEvent(UpimRefoundEvent refundEvent) {
        // Reloads from page 1 with the loading overlay whenever this event is delivered, so the
        // list reflects changed accounts.
        currentPage = 1;
        getUserSoldLv(true, true);
    }


    //获取团购券销售记录----分页
    public void getUserSoldLv(final boolean refresh, final boolean retry) {
        // When retry is true, currentPage is left as it is. Every caller that passes retry sets it
        // to 1 first.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        uriBody = new RequestUriBody();//每次new一个
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", stationId + "");
        uriBody.addBodyParameter("voucherId", voucherId + "");
        // The page size is fixed at 20 and matches nothing else in this class. pageNo and type are
        // passed as ints, while the other values are strings.
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        uriBody.addBodyParameter("type", 1);
        // The filter is read from the box at request time. If the text is edited and the list is
        // then scrolled, later pages use the new text while earlier rows keep the old results.
        uriBody.addBodyParameter("searchStr", gbsSearchInput.getText().toString() + "");

        HttpRequest.post(BaseUrl.url_base + "voucher/userVoucher", uriBody.getParams(this),
                new BaseHttpRequestCallback<JsonGroupBuyUserPage>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the retry, search and event paths cover the screen with the loading
                        // view.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so neither spinner stays stuck.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonGroupBuyUserPage jsonGroupBuyUserPage) {
                        super.onSuccess(jsonGroupBuyUserPage);
                        // Skips all UI work when the views have already been cleared by unbinding.
                        if (loadLayout != null) {
                            if (jsonGroupBuyUserPage != null) {
                                if (jsonGroupBuyUserPage.getStatus() == 1) {
                                    if (jsonGroupBuyUserPage.getData() != null) {
                                        //分页
                                        if (refresh) {
                                            // Clearing keeps the same list object that the adapter
                                            // holds, so notifyDataSetChanged shows the new rows.
                                            gbUserList.clear();
                                            if (jsonGroupBuyUserPage.getData().getUserVoucherList() != null &&
                                                    jsonGroupBuyUserPage.getData().getUserVoucherList().size() > 0) {
                                                gbUserList.addAll(jsonGroupBuyUserPage.getData().getUserVoucherList());
                                            }
                                        } else {
                                            // Rows are appended only when the requested page is
                                            // within totalPages. With totalPages 2 and currentPage
                                            // 3, nothing is added and the toast appears. With
                                            // totalPages 0, nothing is added and no toast appears.
                                            // Either way currentPage is not decremented.
                                            if (currentPage <= jsonGroupBuyUserPage.getData().getTotalPages()) {
                                                if (jsonGroupBuyUserPage.getData().getUserVoucherList() != null &&
                                                        jsonGroupBuyUserPage.getData().getUserVoucherList().size() > 0) {
                                                    gbUserList.addAll(jsonGroupBuyUserPage.getData().getUserVoucherList());
                                                }
                                            } else if (jsonGroupBuyUserPage.getData().getTotalPages() > 0) {

                                                showToast("暂无更多销售记录");
                                            }
                                        }

                                        if (groupBuyUserAdapter != null) {
                                            groupBuyUserAdapter.notifyDataSetChanged();
                                        } else {
                                            // This branch builds a new, empty list and adapter.
                                            initLv();
                                        }



                                        // The empty-state check uses the merged list, so a
                                        // load-more page with no rows still shows the earlier
                                        // content.
                                        if (gbUserList.size() > 0) {
                                            loadLayout.showContent();
                                        } else {
                                            loadLayout.showState("暂无销售记录");
                                        }
                                    } else {
                                        //获取数据为空
                                        loadLayout.showState("暂无销售记录");
                                    }
                                } else {
                                    // A status other than 1 shows the server's message. The string
                                    // concatenation turns a null message into the text "null".
                                    loadLayout.showState("" + jsonGroupBuyUserPage.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无销售记录");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Only load-more rolls back its increment, for example from 3 back to 2,
                        // so the next scroll asks for the same page again. Refresh and retry
                        // already sit at page 1.
                        if (!refresh && !retry) {
                            currentPage--;
                        }
                        if (loadLayout != null) {
                            // The shown text is built by HttpFailUtils from errorCode and replaces
                            // the list even if earlier pages had loaded.
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                        }
                    }
                });
    }

    /**
     * Replaces both the list and the adapter. The adapter also receives stationId.
     */
    public void initLv() {
        gbUserList = new ArrayList<>();
        groupBuyUserAdapter = new GroupBuyDetailAdapter(gbUserList, stationId);
        orderLv.setAdapter(groupBuyUserAdapter);
    }


    //swipeRefresh共同部分
    public void handleRefreshLoad() {
        // Both spinners are checked independently because a reply may end either a refresh or a
        // load-more.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }


    //查询
    @OnClick(R.id.gbs_search_comfirm)
    public void doOnClick(View v) {
        // A search always restarts at page 1 with the full loading overlay.
        currentPage = 1;
        getUserSoldLv(true, true);
    }


    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("团购券查询");
    }

    public void back() {
        // Both the title bar's back arrow and the system back key close the screen through
        // AppStackUtils rather than the default finish.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with the same close path used by the title bar.
        back();
    }
}
