/*
 * Shows a paged list of user vouchers for one station, voucher and type, read from the fragment
 * arguments. getUserSoldLv loads page 1 on first display, on refresh and on UpimRefoundEvent, and
 * the next page on load-more. A refresh replaces gbUserList and a later page is appended to it.
 * The adapter holds gbUserList, so the list must be changed in place and then followed by
 * notifyDataSetChanged. onFinish stops the swipe indicators, and loadLayout shows the list, a
 * message or an error.
 */
package com.norlano.scf.fragment.upim;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.GroupBuyDetailAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.GroupBuyUser;
import com.norlano.scf.entity.json.JsonGroupBuyUserPage;
import com.norlano.scf.event.UpimRefoundEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyUserFragment extends BaseFragment {

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView orderLv;

    private RequestUriBody uriBody;
    /**
     * 1-based page last requested. It is moved before the request is sent, so after a failure it
     * points at the page that failed.
     */
    private int currentPage = 1;

    private String stationId, type, voucherId;
    private List<GroupBuyUser> gbUserList;
    private GroupBuyDetailAdapter groupBuyUserAdapter;

    public static GroupBuyUserFragment newInstance()
    {
        GroupBuyUserFragment instance = new GroupBuyUserFragment();
        return instance;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_groupbuy_user;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // getArguments() must be set by the caller, because newInstance attaches none. Missing
        // keys become "", which later blocks every request.
        stationId = getArguments().getString("StationId", "");
        voucherId = getArguments().getString("VoucherId", "");
        type = getArguments().getString("Type", "");
        doInitView();
    }

    private void doInitView() {

        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserSoldLv(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getUserSoldLv(false, false);
            }
        });

        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps currentPage. If page 1 failed, it refetches it as a refresh that
                // replaces the list. If, say, page 3 failed, it refetches page 3 and appends the
                // result.
                getUserSoldLv(currentPage <= 1, true);
            }
        });
        getUserSoldLv(true, true);
    }

    /**
     * 刷新
     */
    @Subscribe
    public void doRefreshUpimEvent(UpimRefoundEvent upimRefoundEvent) {
        // Otto delivers posted UpimRefoundEvent objects here once the fragment is registered on a
        // bus. The handler reloads page 1 with the loading overlay.
        currentPage = 1;
        getUserSoldLv(true, true);
    }

    public void getUserSoldLv(final boolean refresh, final boolean retry) {
        // If any of the three identifiers is empty, nothing is sent, so no callback runs and the
        // screen does not change.
        if(StringUtils.isEmpty(stationId) || StringUtils.isEmpty(voucherId) || StringUtils.isEmpty(type))
            return;

        // refresh resets to page 1 and load-more moves on one page. For example, from page 2 a
        // load-more requests page 3.
        if(!retry) {
            if(refresh)
                currentPage = 1;
            else
                currentPage++;
        }


        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("voucherId", "" + voucherId);
        // Pages hold 20 rows. pageNo is sent as the int currentPage.
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        uriBody.addBodyParameter("type", type);
        HttpRequest.post(BaseUrl.url_base + "voucher/userVoucher", uriBody.getParams(GroupBuyUserFragment.this),
                new BaseHttpRequestCallback<JsonGroupBuyUserPage>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry)
                            loadLayout.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(final JsonGroupBuyUserPage jsonGroupBuyUserPage) {
                        super.onSuccess(jsonGroupBuyUserPage);
                        if (loadLayout != null) {
                            if (jsonGroupBuyUserPage != null) {
                                if (jsonGroupBuyUserPage.getStatus() == 1) {
                                    if (jsonGroupBuyUserPage.getData() != null) {

                                        // A refresh clears the list even when the new page is
                                        // empty, so an empty result ends in the "no records"
                                        // state.
                                        if(refresh)
                                        {
                                            gbUserList.clear();
                                            if (jsonGroupBuyUserPage.getData().getUserVoucherList() != null
                                                    && jsonGroupBuyUserPage.getData().getUserVoucherList().size() > 0)
                                                gbUserList.addAll(jsonGroupBuyUserPage.getData().getUserVoucherList());

                                        }
                                        else
                                        {
                                            // Past the last page nothing is appended. For example,
                                            // with totalPages 3 a request for page 4 shows the
                                            // toast, and when totalPages is 0 it stays silent.
                                            if (currentPage > jsonGroupBuyUserPage.getData().getTotalPages())
                                            {
                                                if(jsonGroupBuyUserPage.getData().getTotalPages() > 0)
                                                    showToast("暂无更多记录");
                                            }
                                            else
                                            {
                                                if (jsonGroupBuyUserPage.getData().getUserVoucherList() != null
                                                        && jsonGroupBuyUserPage.getData().getUserVoucherList().size() > 0)
                                                    gbUserList.addAll(jsonGroupBuyUserPage.getData().getUserVoucherList());
                                            }
                                        }
                                        // initLv builds a new empty list and adapter, so it is
                                        // used only when no adapter exists yet.
                                        if(groupBuyUserAdapter != null)
                                            groupBuyUserAdapter.notifyDataSetChanged();
                                        else
                                            initLv();

                                        // The state follows the whole accumulated list, not just
                                        // this page, so an empty later page still leaves the list
                                        // showing.
                                        if(gbUserList.size() > 0)
                                            loadLayout.showContent();
                                        else
                                            loadLayout.showState("暂无记录");
                                    } else {
                                        loadLayout.showState("暂无记录");
                                    }
                                } else {
                                    loadLayout.showState("" + jsonGroupBuyUserPage.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无记录");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Failure replaces the list with an error state even during load-more.
                        // Retry then refetches the same page, as described above.
                        if (loadLayout != null)
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                    }
                });
    }

    /**
     * The adapter is given stationId as well as the list. The list must then be changed only in
     * place so the adapter sees the updates.
     */
    public void initLv()
    {
        gbUserList = new ArrayList<>();
        groupBuyUserAdapter = new GroupBuyDetailAdapter(gbUserList, stationId);
        orderLv.setAdapter(groupBuyUserAdapter);
    }

    public void handleRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // After unbind the bound fields are null, which the loadLayout and swipeToLoadLayout
        // checks in the callbacks rely on.
        ButterKnife.unbind(this);
    }

}
