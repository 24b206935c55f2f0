/*
 * Shows the user's group orders as a paged list that grows by pull-to-refresh and load-more, and
 * offers order cancellation and a hotline call through dialogs. The swipe gestures, the retry
 * button, the first display and a resume with refreshList set all go through getOrderList, which
 * tracks the page in currentPage and fills groupList from the server response. Each list request's
 * onFinish, and onPauseLazy, end the swipe indicators through handleRefreshLoad. A successful
 * cancellation sets the layout refreshing after a short delay, so the list reloads from page 1.
 * The view fields become null after onDestroyViewLazy, so late network callbacks check them first.
 */
package com.norlano.scf.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.activity.GroupOrderDetailActivity;
import com.norlano.scf.adapter.GroupOrderAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.GroupOrder;
import com.norlano.scf.entity.json.JsonGroupOrder;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class GroupOrderFragment extends BaseFragment {

    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * One-based page number sent as pageNo. It is reset to 1 on refresh and raised by one on load
     * more.
     */
    private int currentPage = 1;
    private GroupOrderAdapter groupAdapter;
    /**
     * Rows gathered across pages. They are cleared only inside a successful response with data, so
     * a failed refresh leaves the old rows on screen.
     */
    private List<GroupOrder> groupList = new ArrayList<>();
    /**
     * Rebuilt on each item click to carry the order id and pager to the detail screen.
     */
    private Bundle bundle;
    /**
     * Replaced by a fresh body before every request, so parameters from an earlier call never
     * carry over.
     */
    private RequestUriBody uriBody;
    /**
     * Static, so any code can request a reload that the next instance to resume performs;
     * onResumeLazy clears it after use.
     */
    public static boolean refreshList;
    /**
     * Read from the arguments. The value "finish" adds the type filter to the list request, and
     * the value is also forwarded to the detail screen.
     */
    private String pager = "";


    /**
     * Holds the most recently built dialog. Both dialog methods overwrite it, and their buttons
     * dismiss whatever it holds.
     */
    private BaseDialog mDialog;

    public static GroupOrderFragment newInstance() {
        return new GroupOrderFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_group_order;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before doInitView, which uses the bound views straight away.
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    private void doInitView() {
        // Arguments must be set on the fragment before it is shown, since newInstance supplies
        // none and getArguments would return null here.
        pager = this.getArguments().getString("pager");
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getOrderList(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps currentPage unchanged. It counts as a refresh only when the failed
                // load was page 1, so in that case the list is cleared and rebuilt, and otherwise
                // rows are appended.
                getOrderList(currentPage == 1, true);
            }
        });
        // The first load passes retry, so the full loading view shows and currentPage stays at its
        // initial 1.
        getOrderList(true, true);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Stops any refresh or load-more indicator still showing when the fragment pauses.
        handleRefreshLoad();
    }

    /**
     * Builds and posts one list request. With retry false, refresh resets currentPage to 1 and
     * load more advances it, for example from 2 to 3. With retry true the page is sent unchanged.
     * refresh also decides whether a successful response replaces groupList or appends to it.
     */
    public void getOrderList(final boolean refresh, final boolean retry) {
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        uriBody = new RequestUriBody();
        // The stored userId, or an empty string when none is stored, selects whose orders are
        // listed; each page holds 20 rows.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        if ("finish".equals(pager)) {
            uriBody.addBodyParameter("type", "1");
        }
        HttpRequest.post(BaseUrl.url_base + "client_findProductList", uriBody.getParams(this),
                new BaseHttpRequestCallback<JsonGroupOrder>() {

                    @Override
                    public void onStart() {
                        // Only non-gesture loads show the full loading view, because swipe loads
                        // already show the layout's own indicator.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the swipe indicators once the request has ended.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonGroupOrder jsonGroupOrder) {
                        super.onSuccess(jsonGroupOrder);
                        // loadLayout is null once the view has been unbound, so a response
                        // arriving after onDestroyViewLazy is dropped.
                        if (loadLayout != null) {
                            if (jsonGroupOrder != null) {
                                if (jsonGroupOrder.getStatus() == 1) {
                                    if (jsonGroupOrder.getData() != null) {
                                        if (refresh) {
                                            groupList.clear();
                                        }
                                        // Past the last page nothing is appended. With totalPages
                                        // 3 and currentPage 4, a toast says there are no more
                                        // orders. With totalPages 0, page 1 already counts as past
                                        // the end, so no toast shows and the empty state follows.
                                        if (currentPage > jsonGroupOrder.getData().getTotalPages()) {
                                            if (jsonGroupOrder.getData().getTotalPages() > 0) {
                                                showToast("已无更多订单");
                                            }
                                        } else {
                                            if (jsonGroupOrder.getData().getData() != null && jsonGroupOrder.getData().getData().size() > 0) {
                                                groupList.addAll(jsonGroupOrder.getData().getData());
                                            }
                                        }
                                        // The adapter is created on the first non-empty result;
                                        // after that, the existing adapter is only notified.
                                        if (groupList.size() > 0) {
                                            loadLayout.showContent();
                                            if (groupAdapter != null) {
                                                groupAdapter.notifyDataSetChanged();
                                            } else {
                                                initOrderListView();
                                            }
                                        } else {
                                            // An empty list after a valid response shows the empty
                                            // state with its image.
                                            loadLayout.showState(R.drawable.load_directbuy, "暂无订单");
                                        }
                                    } else {
                                        loadLayout.showState("暂无订单");
                                    }
                                } else {
                                    // Any status other than 1 shows the server's msg; the "" +
                                    // prefix turns a null msg into the text "null".
                                    loadLayout.showState("" + jsonGroupOrder.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无订单");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        if (loadLayout != null) {
                            // The error view shows the text that handleError returns for the code;
                            // its retry button calls back into getOrderList.
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                        }
                    }
                });

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The flag is cleared before loading, so the reload happens once per request. The explicit
        // page reset together with retry true keeps getOrderList from changing the page, and
        // refresh true clears the old rows.
        if (refreshList) {
            refreshList = false;
            currentPage = 1;
            getOrderList(true, true);
        }
    }

    /**
     * 结束刷新加载状态
     */
    public void handleRefreshLoad() {
        // swipeToLoadLayout may already be null when this runs from a late callback after unbind.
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
     * Called from the first non-empty response. The click listener reads groupList at the clicked
     * position, so it also sees rows added by later pages.
     */
    public void initOrderListView() {
        groupAdapter = new GroupOrderAdapter(groupList, this);
        swipeTarget.setAdapter(groupAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                // The detail screen gets the order's id and the same pager value this list was
                // opened with.
                bundle.putString("orderId", groupList.get(position).getId());
                bundle.putString("pager", pager);
                openActivity(GroupOrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 订单取消确定对话框
     */
    public void showCancleDialog(final String id) {
        // The dialog is kept in mDialog so the button handlers can dismiss it. Confirming
        // dismisses it first and then sends the cancel request for id.
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("取消订单")
                .setMessage("您确定要取消该订单？")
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
                        cancelGroupOrder(id);
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 拼团取消
     *
     * @param id
     */
    public void cancelGroupOrder(String id) {
        uriBody = new RequestUriBody();
        // The "" + prefix sends the text "null" when id is null.
        uriBody.addBodyParameter("productGroupSignId", "" + id);
        HttpRequest.post(BaseUrl.url_base + "purchase_cancelGroupPurchase", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog stays up until onFinish dismisses it.
                        showDialogLoading("正在取消");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("订单取消成功");
                                if (swipeToLoadLayout != null) {
                                    // Waits 300 ms and then sets the layout refreshing. That
                                    // drives the refresh listener from doInitView, which reloads
                                    // page 1 so the cancelled order's new state shows.
                                    swipeToLoadLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the view can be unbound during
                                            // the delay.
                                            if (swipeToLoadLayout != null) {
                                                swipeToLoadLayout.setRefreshing(true);
                                            }
                                        }
                                    }, 300);
                                }
                            } else {
                                // A status other than 1 shows the server's message and leaves the
                                // list untouched.
                                showToast("" + baseModel.getMsg());
                            }

                        } else {
                            showToast("取消失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // HttpFailUtils shows the returned message as a toast, and the list
                        // stays as it was.
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    //拨打400电话
    public void callPhone400() {
        // Reuses mDialog the same way showCancleDialog does; confirming dismisses the dialog and
        // hands the number to the dialer.
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("呼叫提示")
                .setMessage("您将拨打客服热线400-000-0000")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.theme_color)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in, and needs no
                        // permission granted at run time.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                }).create();
        mDialog.show();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Nulls the bound views. The null checks in the request callbacks and in handleRefreshLoad
        // rely on this.
        ButterKnife.unbind(this);
    }
}
