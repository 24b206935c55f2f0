/*
 * Shows a paged list of real-time oil prices for one oil category and, when one is set, one area
 * taken from the hosting RealTimeOilActivity. initView wires pull-to-refresh, load-more and the
 * retry button to getRealTimeOil and requests the first page. Each call posts one request of 30
 * rows, using the shared currentPage counter, and merges the reply into oilList, which the adapter
 * reads. An OilCitySelectEvent swaps the area and reloads from page 1. The views are unbound when
 * the view is destroyed, so each reply checks loadLayout for null first.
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
import com.norlano.scf.activity.RealTimeOilActivity;
import com.norlano.scf.adapter.RealTimeOilAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.RealTimeOil;
import com.norlano.scf.entity.RealTimeOilPage;
import com.norlano.scf.entity.json.JsonRealTimeOilPage;
import com.norlano.scf.event.OilCitySelectEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RealTimeOilFragment extends BaseFragment {
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView oilLv;
    /**
     * Read from the OilId argument, defaulting to an empty string, and sent as oilCategory.
     */
    private String oilCategory;
    private List<RealTimeOil> oilList;
    /**
     * Area filter, read from the activity at start and replaced by OilCitySelectEvent; while it is
     * null, areaId is left out of the request.
     */
    private City city;
    private RealTimeOilAdapter oilAdapter;
    /**
     * 1-based number of the page last requested: refresh resets it, load-more increments it and
     * retry leaves it unchanged.
     */
    private int currentPage = 1;
    private RequestUriBody uriBody;

    public static RealTimeOilFragment newInstance() {
        return new RealTimeOilFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_realtime_oil;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // The fragment expects an arguments Bundle, which newInstance does not set, so the caller
        // must supply one.
        Bundle bundle = getArguments();
        oilCategory = bundle.getString("OilId", "");
        // The cast means only RealTimeOilActivity can host this fragment, and the city is read
        // from it once, at this point.
        city = ((RealTimeOilActivity)getActivity()).getCity();
        initView();
    }

    private void initView(){
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRealTimeOil(true,false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRealTimeOil(false,false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends the current page again with refresh false, so its rows are appended
                // without clearing the list, after the check against totalPages.
                getRealTimeOil(false,true);
            }
        });
        initLv();
        // The first load passes retry true so that onStart shows the loading state, and refresh
        // true so that the list is cleared. Retry leaves the counter alone, and it is already 1 at
        // this point.
        getRealTimeOil(true,true);
    }

    public void initLv(){
        oilList = new ArrayList<>();
        oilAdapter = new RealTimeOilAdapter(oilList);
        oilLv.setAdapter(oilAdapter);
    }

    public void getRealTimeOil(final boolean refresh, final boolean retry) {
        // For example, after pages 1 and 2 a load-more sends pageNo 3, a refresh sends 1, and a
        // retry sends whatever the last request sent.
        if (!retry){
            if (refresh){
                currentPage = 1;
            }else{
                currentPage += 1;
            }
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId",""));
        if (city != null){
            uriBody.addBodyParameter("areaId", "" + city.getId());
        }
        uriBody.addBodyParameter("oilCategory", "" + oilCategory);
        uriBody.addBodyParameter("pageSize", "30");
        uriBody.addBodyParameter("pageNo", currentPage);
        // The page counter moves before the reply comes back, so after a failed load-more it still
        // names the page that retry will send.
        HttpRequest.post(BaseUrl.url_base + "purchase_findProductPrice", uriBody.getParams(this),
                new BaseHttpRequestCallback<JsonRealTimeOilPage>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a retry or a reload brings back the full loading state, because
                        // swipe gestures show their own indicators.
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
                    protected void onSuccess(JsonRealTimeOilPage jsonRealTimeOilPage) {
                        super.onSuccess(jsonRealTimeOilPage);
                        // loadLayout is null once the views are unbound, so late replies are
                        // dropped.
                        if (loadLayout != null){
                            if (jsonRealTimeOilPage != null){
                                if (jsonRealTimeOilPage.getStatus() == 1){
                                    if (jsonRealTimeOilPage.getData() != null){
                                        // A refresh takes the rows without comparing against
                                        // totalPages, since every path that passes refresh true
                                        // sends pageNo 1.
                                        if (refresh){
                                            oilList.clear();
                                            if (jsonRealTimeOilPage.getData().getPriceList()!=null && jsonRealTimeOilPage.getData().getPriceList().size()>0) {
                                                oilList.addAll(jsonRealTimeOilPage.getData().getPriceList());
                                            }
                                        }else{
                                            // For example, with totalPages 2, a load-more that
                                            // sends pageNo 3 adds nothing and shows a toast; with
                                            // totalPages 0 even the toast is skipped.
                                            if (currentPage <= jsonRealTimeOilPage.getData().getTotalPages()) {
                                                if (jsonRealTimeOilPage.getData().getPriceList()!=null && jsonRealTimeOilPage.getData().getPriceList().size()>0) {
                                                    oilList.addAll(jsonRealTimeOilPage.getData().getPriceList());
                                                }
                                            } else {
                                                if (jsonRealTimeOilPage.getData().getTotalPages() > 0) {
                                                    showToast("已无更多油价数据");
                                                }
                                            }
                                        }
                                        if (oilAdapter != null){
                                            oilAdapter.notifyDataSetChanged();
                                        }
                                        // Which state is shown depends on the whole accumulated
                                        // list, not just this page.
                                        if (oilList.size() > 0){
                                            loadLayout.showContent();
                                        }else{
                                            loadLayout.showState("暂无油价数据");
                                        }
                                    }else{
                                        loadLayout.showState("暂无油价数据");
                                    }
                                }else{
                                    // Any status other than 1 shows the server's message, and the
                                    // concatenation turns a null message into text.
                                    loadLayout.showState(""+jsonRealTimeOilPage.getMsg());
                                }
                            }else{
                                loadLayout.showState("暂无油价数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        if (loadLayout != null) {
                            // A failure replaces the list area with the error text, and the retry
                            // button then sends currentPage again.
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                        }
                    }
                });
    }

    /**
     * The null check covers calls from onFinish after the views are unbound, and each indicator is
     * stopped only while it is running.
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

    /**
     * Otto calls this when an OilCitySelectEvent is posted on a bus this fragment is registered
     * with.
     */
    @Subscribe
    public void doLocationRefresh(OilCitySelectEvent event){
        city = event.getCity();
        // The new city is kept in every case, but a reload is sent only while the views are bound.
        if (loadLayout != null){
            // Retry true leaves the counter alone, so it is reset here; for example, after three
            // pages the new area's request sends pageNo 1, not 3.
            currentPage = 1;
            getRealTimeOil(true, true);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Nulls the bound views, and the loadLayout checks in the callbacks rely on that.
        ButterKnife.unbind(this);
    }
}
