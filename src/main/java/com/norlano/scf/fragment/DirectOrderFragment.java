/*
 * Shows a paged list of direct-purchase orders, fetched 20 at a time from
 * client_findPurchaseDirectList, and filters to type 2 when the "pager" argument is "finish".
 * Pull-to-refresh, load-more, retry and resume all go through getOrderList. That method keeps the
 * page number in currentPage and replaces or extends directOrderList, the same list the adapter
 * displays. Tapping a row opens the detail screen. Cancelling goes through a confirm dialog to
 * cancelDirectOrder. The static refreshList flag lets other code request one reload on the next
 * lazy resume.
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
import com.norlano.scf.activity.DirectOrderDetailActivity;
import com.norlano.scf.adapter.DirectOrderAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.DirectOrder;
import com.norlano.scf.entity.DirectOrderPage;
import com.norlano.scf.entity.json.JsonDirectOrder;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  直采订单
 */

public class DirectOrderFragment extends BaseFragment {

    /**
     * 为 true 时在恢复显示时刷新列表
     */
    public static boolean refreshList = false;
    /**
     * Bound in initAfter and nulled when the view is destroyed. Later async callbacks check
     * swipeToLoadLayout and loadLayout for null before touching them.
     */
    @Bind(R.id.swipe_target)
    ListView listview;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Shared by the cancel and call dialogs. Each builder overwrites it, and its buttons dismiss
     * whatever dialog it holds at click time.
     */
    private BaseDialog mDialog;


    private Bundle bundle;
    private RequestUriBody uriBody;
    private DirectOrderAdapter orderAdapter;
    /**
     * 1-based page number sent as pageNo. Load-more advances it, and a failed load-more steps it
     * back.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter as this same instance and never reassigned. It is changed in place, so
     * notifyDataSetChanged redraws it.
     */
    private List<DirectOrder> directOrderList = new ArrayList<>();
    /**
     * Taken from the fragment arguments. "finish" adds the type filter and is forwarded to the
     * detail screen.
     */
    private String pager = "";

    public static DirectOrderFragment newInstance() {
        return new DirectOrderFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_direct_order;
    }


    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    private void doInitView() {
        // getArguments() must be non-null here. newInstance sets no arguments, so whoever creates
        // the fragment has to supply a Bundle.
        pager = getArguments().getString("pager", "");
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh=true with retry=false resets currentPage to 1 and replaces the list.
                getOrderList(true, false);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // refresh=false with retry=false increments currentPage and appends the next page.
                getOrderList(false, false);
            }
        });

        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // retry=true skips the page arithmetic in getOrderList, so the page is reset here
                // explicitly.
                currentPage = 1;
                getOrderList(true, true);
            }
        });

        // The first load passes retry=true so the full-screen loading view shows, with currentPage
        // still at its initial 1.
        getOrderList(true, true);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Stops any running pull or load-more indicator when the fragment pauses, so it is not
        // left spinning.
        handleRefreshLoad();
    }


    /**
     * refresh chooses between replacing and appending. retry keeps currentPage unchanged and shows
     * the loading view. For example, after page 3 a load-more sends pageNo 4, and if that fails
     * currentPage drops back to 3.
     */
    public void getOrderList(final boolean refresh, final boolean retry) {
        if (retry == false) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }

        uriBody = new RequestUriBody();
        // The user id comes from the Hawk store, with an empty string when none is saved.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        if ("finish".equals(pager)) {
            uriBody.addBodyParameter("type", "2");
        }
        HttpRequest.post(BaseUrl.url_base + "client_findPurchaseDirectList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonDirectOrder>() {
            @Override
            public void onStart() {
                // Only retries show the full-screen loading view; swipe gestures already show
                // their own indicator.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whatever the outcome, so both swipe indicators stop after success or
                // failure.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonDirectOrder jsonUnFinishDirectOrder) {
                super.onSuccess(jsonUnFinishDirectOrder);
                // A null loadLayout means the view was unbound while the request was in flight, so
                // every UI update is skipped.
                if (loadLayout != null) {
                    if (jsonUnFinishDirectOrder != null) {
                        if (jsonUnFinishDirectOrder.getStatus() == 1) {
                            if (jsonUnFinishDirectOrder.getData() != null) {
                                // A refresh clears first, so a page with null or empty data leaves
                                // the list empty and falls through to the "暂无订单" state.
                                if (refresh) {
                                    directOrderList.clear();
                                    if (jsonUnFinishDirectOrder.getData().getData() != null && jsonUnFinishDirectOrder.getData().getData().size() > 0) {
                                        directOrderList.addAll(jsonUnFinishDirectOrder.getData().getData());
                                    }
                                } else {
                                    // On load-more, rows are appended only while currentPage is
                                    // within totalPages. For example, with totalPages 2, a
                                    // load-more to page 3 appends nothing and shows the toast.
                                    if (currentPage <= jsonUnFinishDirectOrder.getData().getTotalPages()) {
                                        if (jsonUnFinishDirectOrder.getData().getData() != null && jsonUnFinishDirectOrder.getData().getData().size() > 0) {
                                            directOrderList.addAll(jsonUnFinishDirectOrder.getData().getData());
                                        }
                                    } else {
                                        // totalPages 0 means there are no orders at all, so the
                                        // "no more" toast is suppressed.
                                        if (jsonUnFinishDirectOrder.getData().getTotalPages() > 0) {
                                            showToast("已无更多订单");
                                        }
                                    }
                                }
                                // The adapter is created on the first non-empty result; later
                                // results only notify it.
                                if (directOrderList.size() > 0) {
                                    loadLayout.showContent();
                                    if (orderAdapter != null) {
                                        orderAdapter.notifyDataSetChanged();
                                    } else {
                                        initOrderListView();
                                    }
                                } else {
                                    loadLayout.showState(R.drawable.load_directbuy, "暂无订单");
                                }
                            } else {
                                loadLayout.showState(R.drawable.load_directbuy, "暂无订单");
                            }
                        } else {
                            // Any status other than 1 shows the server's message as the state
                            // text, and the list is left unchanged.
                            loadLayout.showState("" + jsonUnFinishDirectOrder.getMsg());
                        }
                    } else {
                        loadLayout.showState(R.drawable.load_directbuy, "暂无订单");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a plain load-more advanced the page before the request, so only that case
                // steps it back.
                if (!refresh && !retry) {
                    currentPage--;
                }
                // The state text returned for the error code replaces the list area while the view
                // is still bound.
                String state = HttpFailUtils.handleError(getApplicationContext(), errorCode);
                // 视图已解绑时不再更新
                if (loadLayout != null) {
                    loadLayout.showState(state);
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // 刷新订单列表
        if (refreshList) {
            // The flag is cleared before requesting, so one set produces exactly one reload.
            refreshList = false;
            currentPage = 1;
            getOrderList(true, true);
        }
    }

    /**
     * Called from onFinish and onPauseLazy. It turns off only the indicators that are currently
     * active.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void initOrderListView() {
        // Runs once per adapter. The adapter shares directOrderList, so later updates need only a
        // notify.
        orderAdapter = new DirectOrderAdapter(directOrderList, this);
        listview.setAdapter(orderAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                // The tapped position indexes directOrderList. The order id and pager travel to
                // the detail screen in a fresh Bundle.
                bundle.putString("orderId", directOrderList.get(position).getId());
                bundle.putString("pager", pager);
                openActivity(DirectOrderDetailActivity.class, bundle);
            }
        });
    }

    // 取消订单
    public void showCancleDialog(final String id) {
        // Confirming dismisses the dialog and then sends the cancel request for the given order
        // id; the negative button only dismisses.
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
                        cancelDirectOrder(id);
                    }
                })
                .create();
        mDialog.show();
    }

    // 取消订单
    public void cancelDirectOrder(String id) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("orderId", id);
        // Shows a blocking loading dialog from start to finish of the request, whatever its
        // result.
        HttpRequest.post(BaseUrl.url_base + "product_cancelDirectPurchase", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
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
                            // After a successful cancel, the swipe layout is put into refreshing
                            // state 300 ms later. swipeToLoadLayout is checked again inside the
                            // runnable because the view may have been unbound in the meantime.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (swipeToLoadLayout != null) {
                                        swipeToLoadLayout.setRefreshing(true);
                                    }
                                }
                            }, 300);
                        }

                    } else {
                        // A non-1 status shows the server's message as a toast. A null model shows
                        // a generic failure toast.
                        showToast("" + baseModel.getMsg());
                    }
                } else {
                    showToast("取消失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Unlike the list request, no state view is updated here; only the handler's own
                // effect applies.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    // 呼叫客服电话
    public void callPhone400() {
        // The confirm dialog shows the hotline text, and the positive button dials the same
        // digits.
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
                        // ACTION_DIAL opens the dialer with the number filled in.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:"
                                        + "4000000000"));
                        startActivity(intent);
                    }
                })
                .create();
        mDialog.show();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the bound views through the generated binder, which is what the null checks in
        // the callbacks rely on.
        ButterKnife.unbind(this);
    }
}
