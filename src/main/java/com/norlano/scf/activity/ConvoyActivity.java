/*
 * Lets the user pick a motorcade from a list fetched from the server, and hands the choice back to
 * the screen that started this one. doInitView sets up an adapter over a shared list, then
 * getconvoyList posts the stored userId and fills the list on success. The retry flag decides
 * whether the full loading state is shown. Tapping a row returns it as the Convoy extra with
 * result code 1002 and closes the screen. The retry button and pull-to-refresh both call
 * getconvoyList again.
 */
package com.norlano.scf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.ConvoyAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.entity.json.JsonConvoy;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ConvoyActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView convoyLv;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced,
     * and then the adapter is told to redraw.
     */
    private List<Motorcade> mList;
    private ConvoyAdapter convoyAdapter;
    private RequestUriBody uriBody;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_convoy;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        mList=new ArrayList<>();
        convoyAdapter=new ConvoyAdapter(mList);
        convoyLv.setAdapter(convoyAdapter);
        convoyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Convoy",mList.get(position));
                intent.putExtras(bundle);
                // The caller receives result code 1002 with the Motorcade under the Convoy key;
                // the result must be set before back() closes the screen.
                setResult(1002, intent);
                back();
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getconvoyList(true);
            }
        });
        // The first load passes true so the loading view covers the list; a pull refresh passes
        // false because its header already shows progress.
        getconvoyList(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getconvoyList(false);
            }
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("车队信息");
    }

    /**
     * When retry is true, the call switches the loading and content views. When it is false, the
     * current view is left as is and only the refresh spinner shows progress.
     */
    public void getconvoyList(final boolean retry){
        uriBody = new RequestUriBody();
        // Hawk.get returns "" when no userId is stored, and the request is still sent with that
        // empty value.
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_findMotorcade", uriBody.getParams(this), new BaseHttpRequestCallback<JsonConvoy>() {
            @Override
            public void onStart() {
                super.onStart();
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs once the request ends, so the pull refresh spinner is stopped whether
                // the call succeeded or failed.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(JsonConvoy jsonConvoy) {
                super.onSuccess(jsonConvoy);
                // The null check skips the update when the views have been unbound by the time the
                // reply arrives.
                if (loadLayout != null) {
                    if (jsonConvoy != null) {
                        if (jsonConvoy.getStatus() == 1) {
                            // Only status 1 with a non-empty list updates the rows. An empty or
                            // null list shows a no-data message, and any other status shows the
                            // server's msg.
                            if (jsonConvoy.getData() != null && jsonConvoy.getData().size() > 0) {
                                if (retry) {
                                    loadLayout.showContent();
                                }
                                mList.clear();
                                mList.addAll(jsonConvoy.getData());
                                convoyAdapter.notifyDataSetChanged();
                            } else {
                                loadLayout.showState("暂无车牌信息");
                            }
                        } else {
                            loadLayout.showState("" + jsonConvoy.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无车牌信息");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(loadLayout!=null) {
                    // HttpFailUtils turns the error code into a message for the state view, which
                    // then also shows the retry button's state.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    public void back(){
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
