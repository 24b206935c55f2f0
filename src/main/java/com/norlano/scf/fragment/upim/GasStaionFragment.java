/*
 * Shows the user's fuel stations, or a web page instead, depending on the isHasStationList flag of
 * the User stored in Hawk. In list mode, a header with two animated 24-hour totals sits above a
 * station list. One POST fills both; it runs on first display, on pull-to-refresh, on retry, and
 * whenever the fragment is shown again. Tapping a row opens the station detail screen with that
 * station's id and name. The header views, the list and the adapter are created only by
 * initStationLv, so getStationInfo relies on initStationLv having run first.
 */
package com.norlano.scf.fragment.upim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.upim.UpimStationDetailActivity;
import com.norlano.scf.adapter.UpimStationAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.entity.User;
import com.norlano.scf.entity.json.JsonMyUpimStaion;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Upim 油站列表
 */
public class GasStaionFragment extends BaseFragment {

    @Bind(R.id.station_title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView stationLv;
    @Bind(R.id.web_frame)
    FrameWebView frameWebView;

    /**
     * stationList is the adapter's backing list, so it is cleared and refilled in place rather
     * than replaced. csumeTotal24 and orderTotal24 live in the list header, not in the bound
     * layout.
     */
    private RequestUriBody uriBody;
    private List<UpimStation> stationList;
    private UpimStationAdapter stationAdapter;
    private Bundle bundle;
    private TickerView csumeTotal24, orderTotal24;


    public static GasStaionFragment newInstance()
    {
        GasStaionFragment gasStaionFragment = new GasStaionFragment();
        return gasStaionFragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gas_station;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    private void doInitView() {

        // Grows the title bar by the status-bar height from MainActivity and pads its top by the
        // same amount. For example, a 48 px bar with a 24 px status bar becomes 72 px, and its
        // content stays in the lower 48 px.
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int height = layoutP.height;
        layoutP.height = ((MainActivity) getActivity()).statusHeight + height;
        titleLayout.setLayoutParams(layoutP);
        titleLayout.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);

        // If no User is stored, a new User() is used, and its flag decides the mode. The web view
        // is hidden only in list mode.
        if(Hawk.get("User", new User()).isHasStationList())
        {
            frameWebView.setVisibility(View.GONE);
            initStationLv();
            swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getStationInfo(false);
                }
            });
            loadLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStationInfo(true);
                }
            });
            // Passing true shows the loading overlay for the first load. Pull-to-refresh passes
            // false because the swipe indicator already shows progress.
            getStationInfo(true);
        }
        else
        {
            loadWeb();
        }
    }

    /**
     * Sets up the web view with UTF-8 text, single-column layout, no cache, JavaScript on, and
     * zoom and horizontal scrollbar off. It then loads a fixed page.
     */
    public void loadWeb() {
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8");
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        frameWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        frameWebView.getSettings().setJavaScriptEnabled(true);
        frameWebView.setHorizontalScrollBarEnabled(false);
        frameWebView.getSettings().setSupportZoom(false);
        frameWebView.getSettings().setBuiltInZoomControls(false);
        frameWebView.loadUrl("http://www.merchant-portal.example/f/merchant");
    }

    /**
     * Sends the stored userId, or "" if none is stored. The retry flag only decides whether
     * onStart shows the loading overlay.
     */
    public void getStationInfo(final boolean retry) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "userConsume_findConsumesAll", uriBody.getParams(GasStaionFragment.this),
                new BaseHttpRequestCallback<JsonMyUpimStaion>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry)
                            loadLayout.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so it is the one place
                        // that stops the refresh and load-more indicators.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonMyUpimStaion jsonMyUpimStaion) {
                        super.onSuccess(jsonMyUpimStaion);
                        // A response can arrive after onDestroyViewLazy has unbound the views, and
                        // then loadLayout is null and the result is dropped.
                        if (loadLayout != null) {
                            if (jsonMyUpimStaion != null) {
                                // Status 1 with data fills the header and list. Any other status
                                // shows the server's msg. A null body or null data shows a fixed
                                // empty-state message.
                                if (jsonMyUpimStaion.getStatus() == 1) {
                                    if (jsonMyUpimStaion.getData() != null) {
                                        loadLayout.showContent();

                                        // The money total is formatted by DoubleUtils.getTwoPoint
                                        // before display, and the second argument animates the
                                        // ticker change.
                                        csumeTotal24.setText(
                                                "" + DoubleUtils.getTwoPoint(jsonMyUpimStaion.getData().getStationMoney24()), true);
                                        orderTotal24.setText("" + jsonMyUpimStaion.getData().getStationOrder24(), true);

                                        // The list is cleared before the null/size check, so a
                                        // response with no stations empties the list while the
                                        // header still shows the totals.
                                        stationList.clear();


                                        if (jsonMyUpimStaion.getData().getStationList() != null && jsonMyUpimStaion.getData().getStationList().size() > 0)
                                            stationList.addAll(jsonMyUpimStaion.getData().getStationList());
                                        stationAdapter.notifyDataSetChanged();

                                    } else {
                                        loadLayout.showState("暂无油站数据");
                                    }
                                } else {
                                    loadLayout.showState("" + jsonMyUpimStaion.getMsg());
                                }
                            } else {
                                loadLayout.showState("暂无油站数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // HttpFailUtils maps the error code to the message shown in the state
                        // view.
                        if (loadLayout != null)
                            loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again in list mode, it refreshes silently, without the
        // loading overlay.
        if (!hidden && Hawk.get("User", new User()).isHasStationList()) {
            getStationInfo(false);
        }
    }

    /**
     * Each indicator is switched off only if it is running. This fragment never sets a load-more
     * listener, so only refreshing is normally active here.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void initStationLv() {
        // The header is inflated without a parent and added with addHeaderView, which shifts every
        // station row down by one position.
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.station_header_layout, null);
        csumeTotal24 = (TickerView) headerView.findViewById(R.id.upim_csumeTotal24);
        orderTotal24 = (TickerView) headerView.findViewById(R.id.upim_orderTotal24);

        // The currency character list lets the ticker animate digits and separators for money,
        // while the order count uses digits only.
        csumeTotal24.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        orderTotal24.setCharacterList(TickerUtils.getDefaultNumberList());

        stationLv.addHeaderView(headerView);

        stationList = new ArrayList<>();
        stationAdapter = new UpimStationAdapter(stationList);
        stationLv.setAdapter(stationAdapter);
        stationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    bundle = new Bundle();
                    // Subtracting one undoes the header offset: tapping position 3 opens
                    // stationList.get(2). The id and name are turned into strings by concatenation
                    // with "".
                    bundle.putString("StationId", "" + stationList.get(position - 1).getStationId());
                    bundle.putString("StationName", "" + stationList.get(position - 1).getStationName());
                    openActivity(UpimStationDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinding nulls the bound fields, which the callbacks above test before they touch any
        // view.
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

}
