/*
 * District picker that fills a ListView either from a cached "AreaList" in Hawk or from the
 * "product_findAreaList" request. The LoadingLayout switches between loading, content and a
 * message state, and its retry button repeats the request. citySelect reflectively builds the
 * event class named in the "CityClazz" extra, puts the chosen city on the bus and closes the
 * screen. cityMode from the "CityMode" extra decides whether the title bar shows a back arrow and
 * whether leaving exits the whole app or only this activity.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.DistrictAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.json.JsonProvince;
import com.norlano.scf.event.CityBaseEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class DistrictActivity extends BaseActivity {

    @Bind(R.id.districLv)
    ListView districLv;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Fully qualified name of a CityBaseEvent subclass, instantiated in citySelect; when empty, no
     * event is posted.
     */
    private String clazzName;
    /**
     * 0 means leaving exits the app and no back arrow is shown; 1 means leaving only closes this
     * activity.
     */
    private int cityMode = 0;
    private CityBaseEvent baseEvent;
    private RequestUriBody uriBody;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_district;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both extras are read from getExtras, so the starting intent must carry a bundle.
        clazzName = getIntent().getExtras().getString("CityClazz");
        cityMode = getIntent().getExtras().getInt("CityMode");
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        // A non-empty cached list is shown at once with no network call; an empty or absent one
        // falls through to the request.
        if (Hawk.get("AreaList", new ArrayList()).size() > 0) {
            districLv.setAdapter(new DistrictAdapter(DistrictActivity.this, Hawk.get("AreaList", new ArrayList())));
        } else {
            getCityList();
        }
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCityList();
            }
        });
    }

    public void getCityList() {
        uriBody = new RequestUriBody();
        // onStart shows the spinner; the outcome then replaces it with either the list or a text
        // state, so the spinner never stays up.
        HttpRequest.post(BaseUrl.url_base + "product_findAreaList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonProvince>() {
            @Override
            public void onStart() {
                super.onStart();
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonProvince jsonProvince) {
                super.onSuccess(jsonProvince);
                if (jsonProvince != null) {
                    if (jsonProvince.getStatus() == 1) {
                        if (jsonProvince.getData() != null && jsonProvince.getData().size() > 0) {
                            loadLayout.showContent();
                            // Only status 1 with a non-empty data list shows content; an empty
                            // list, a null body or any other status shows a message instead.
                            districLv.setAdapter(new DistrictAdapter(DistrictActivity.this, (List) jsonProvince.getData()));
                        } else {
                            loadLayout.showState("暂无开通购油城市");
                        }
                    } else {
                        // String concatenation turns a null message into the text "null" rather
                        // than throwing.
                        loadLayout.showState("" + jsonProvince.getMsg());
                    }
                } else {
                    loadLayout.showState("暂无开通购油城市");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    /**
     * In mode 0 no arrow is set, so the hardware back key, which exits the app, is the only way
     * out.
     */
    public void setTitleBar() {
        if (cityMode == 1) {
            selfTitleBar.doLeftBack(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        selfTitleBar.setCenterTvText("区域选择");
    }

    /**
     * Reflection needs a public no-argument constructor; if instantiation fails, the stack trace
     * is printed, no event is posted, and the screen still closes.
     */
    public void citySelect(City city) {
        if (StringUtils.isNotEmpty(clazzName)) {
            try {
                baseEvent = (CityBaseEvent) Class.forName(clazzName).newInstance();
                baseEvent.setCity(city);
                BusProvider.getInstance().post(baseEvent);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Switching to mode 1 before back() makes a selection close only this activity, even when
        // it was opened in mode 0.
        cityMode = 1;
        back();
    }

    /**
     * Mode 0 calls AppExit, so backing out of a first-run picker ends the app; any other mode pops
     * just this activity.
     */
    public void back() {
        if (cityMode == 0) {
            AppStackUtils.getInstance().AppExit(this);
        } else {
            AppStackUtils.getInstance().killActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
