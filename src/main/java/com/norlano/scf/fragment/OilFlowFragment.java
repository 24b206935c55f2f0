/*
 * Shows a paged list of oil flow records for one depot and oil type, both read from the fragment
 * arguments. Once the views are bound, doInitView wires pull-to-refresh, load-more and the retry
 * button to getFlowData and then requests the first page. Each getFlowData call posts one request
 * of 20 rows, using the shared currentPage counter, and merges the reply into flowList, which the
 * adapter reads. The views are unbound when the view is destroyed, so every reply checks
 * loadLayout for null before it touches the screen.
 */
package com.norlano.scf.fragment;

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
import com.norlano.scf.adapter.OilFlowAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.OilFlow;
import com.norlano.scf.entity.OilFlowItem;
import com.norlano.scf.entity.json.JsonOilFlow;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OilFlowFragment extends BaseFragment{
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView flowLv;
    /**
     * Set from the DepotId and OilType arguments in doInitView and sent with every request.
     */
    private String depotId,oilType;
    /**
     * The same instance is handed to flowAdapter, then cleared and appended to in place, with
     * notifyDataSetChanged after each successful reply.
     */
    private List<OilFlowItem> flowList;
    private OilFlowAdapter flowAdapter;
    /**
     * 1-based number of the page last requested: refresh resets it, load-more increments it and
     * retry leaves it unchanged.
     */
    private int currentPage = 1;
    private RequestUriBody uriBody;

    public static OilFlowFragment newInstance(){
        return new OilFlowFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_oil_flow;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come first, because doInitView uses swipeToLoadLayout, loadLayout and
        // flowLv straight away.
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    public void doInitView(){
        // getArguments is used without a null check and newInstance sets no arguments, so the
        // caller must supply a Bundle before the view is created.
        Bundle bundle = getArguments();
        depotId = bundle.getString("DepotId");
        oilType = bundle.getString("OilType");
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFlowData(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getFlowData(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry keeps currentPage, so the last requested page is sent again. The list
                // is cleared before that page is added only when it is the first page.
                getFlowData(currentPage == 1, true);
            }
        });
        // The full loading state stays until the first reply replaces it with content or a
        // message.
        loadLayout.showLoading();
        //初始化数据
        flowList = new ArrayList<>();
        flowAdapter = new OilFlowAdapter(flowList);
        flowLv.setAdapter(flowAdapter);
        //请求数据
        getFlowData(true, false);
    }

    //请求油品流向数据
    public void getFlowData(final boolean refresh,final boolean retry){
        // A new body is built on every call, so no parameters carry over from an earlier request.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("depotId", "" + depotId);
        uriBody.addBodyParameter("oilCategory", "" + oilType);
        uriBody.addBodyParameter("pageSize", "20");
        // Only a non-retry call moves the page. For example, after pages 1 and 2 a load-more sends
        // pageNo 3, and a retry after that request fails sends 3 again.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage += 1;
            }
        }
        uriBody.addBodyParameter("pageNo", currentPage);
        // The counter has already moved before the reply comes back, so after a failed load-more
        // currentPage names the page that never arrived, which is the page that retry sends.
        HttpRequest.post(BaseUrl.url_base+"client_findOilFlowing", uriBody.getParams(this),
                new BaseHttpRequestCallback<JsonOilFlow>(){
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a retry brings back the full loading state, because swipe gestures
                        // show their own indicators.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs when the request ends and clears whichever swipe indicator is still
                        // running.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonOilFlow jsonOilFlow) {
                        super.onSuccess(jsonOilFlow);
                        // loadLayout is null once the views are unbound, so a reply that arrives
                        // after that is ignored.
                        if (loadLayout != null){
                            if (jsonOilFlow != null){
                                if (jsonOilFlow.getStatus() == 1){
                                    if (jsonOilFlow.getData() != null){
                                        // Only a refresh clears the list, so a load-more appends
                                        // its rows after the pages already shown.
                                        if (refresh){
                                            flowList.clear();
                                        }
                                        // A page past totalPage adds nothing. For example, with
                                        // totalPage 3, a load-more that sends pageNo 4 only shows
                                        // a toast, and with totalPage 0 even the toast is skipped.
                                        if (currentPage <= jsonOilFlow.getData().getTotalPage()) {
                                            if (jsonOilFlow.getData().getPm()!=null && jsonOilFlow.getData().getPm().size()>0) {
                                                flowList.addAll(jsonOilFlow.getData().getPm());
                                            }
                                        } else {
                                            if (jsonOilFlow.getData().getTotalPage()>0) {
                                                showToast("已无更多数据");
                                            }
                                        }
                                        //刷新适配器
                                        flowAdapter.notifyDataSetChanged();
                                        // The state depends on the whole accumulated list, so an
                                        // empty later page still leaves the earlier rows in view.
                                        if (flowList.size()==0){
                                            loadLayout.showState("暂无数据");
                                        }else{
                                            loadLayout.showContent();
                                        }
                                    }else{
                                        loadLayout.showState("暂无数据");
                                    }
                                }else{
                                    // Any status other than 1 shows the server's message, and the
                                    // string concatenation turns a null message into text.
                                    loadLayout.showState(""+jsonOilFlow.getMsg());
                                }
                            }else{
                                loadLayout.showState("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        if (loadLayout != null) {
                            // Any failure replaces the list area with the error text, even during
                            // a load-more, and the retry button then sends currentPage again.
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                        }
                    }
                });
    }

    /**
     * Called from each request's onFinish. The null check covers calls after the views are
     * unbound, and each indicator is stopped only if it is running.
     */
    public void handleRefreshLoad(){
        if (swipeToLoadLayout != null){
            if (swipeToLoadLayout.isRefreshing()){
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()){
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Nulls the bound views, and the loadLayout checks in the request callbacks rely on that.
        ButterKnife.unbind(this);
    }
}
