/*
 * Shows a pull-to-refresh list of invoice entries for the stored user and hands the tapped entry
 * back to the calling activity. initAfter binds the views and runs doInitView, which wires the
 * adapter, click, retry and refresh listeners and then starts the first load. getInvoiceList posts
 * the user id and refills the shared invoiceList in place, so the adapter built on it shows each
 * new result after notifyDataSetChanged. The retry flag decides whether the loading layout shows
 * its spinner and is later switched back to content.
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
import com.norlano.scf.adapter.InvoiceAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.Invoice;
import com.norlano.scf.entity.json.JsonInvoice;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;// 标题栏
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;// 空布局
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout; // 下拉刷新布局
    @Bind(R.id.swipe_target)
    ListView invoiceLv;// 公司列表

    /**
     * Created once in doInitView and given to the adapter. Later loads clear and refill this same
     * list instead of replacing it.
     */
    private List<Invoice> invoiceList;
    private InvoiceAdapter invoiceAdapter;
    private RequestUriBody uriBody;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        invoiceList = new ArrayList<>();
        invoiceAdapter = new InvoiceAdapter(invoiceList);
        invoiceLv.setAdapter(invoiceAdapter);
        invoiceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle mbundle = new Bundle();
                // The item at the tapped position goes into the result bundle under the key
                // Invoice. The cast requires Invoice objects to be Serializable at runtime.
                mbundle.putSerializable("Invoice", (Serializable) invoiceList.get(position));
                intent.putExtras(mbundle);
                // The caller receives result code 1001 with the chosen entry, and then this
                // activity closes through back.
                setResult(1001, intent);
                back();
            }
        });

        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceList(true);
            }
        });

        // The first load passes true so the loading layout covers the list. A pull refresh passes
        // false and relies on the swipe indicator instead.
        getInvoiceList(true);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInvoiceList(false);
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
        selfTitleBar.setCenterTvText("公司名称");
    }

    /**
     * 获取公司列表
     */
    public void getInvoiceList(boolean retry) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_findInvoice", uriBody.getParams(this), new BaseHttpRequestCallback<JsonInvoice>() {
            @Override
            public void onStart() {
                super.onStart();
                if (retry)
                    loadLayout.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped here, so it ends the same way whether the
                // request succeeded or failed.
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(JsonInvoice jsonInvoice) {
                super.onSuccess(jsonInvoice);
                if (jsonInvoice != null) {
                    if (jsonInvoice.getStatus() == 1) {
                        // Only a retry load switches the loading layout back to content. A pull
                        // refresh with data just replaces the rows.
                        if (jsonInvoice.getData() != null && jsonInvoice.getData().size() > 0) {
                            if (retry)
                                loadLayout.showContent();
                            invoiceList.clear();
                            invoiceList.addAll(jsonInvoice.getData());
                            invoiceAdapter.notifyDataSetChanged();
                        } else {
                            // A null or empty data list shows the empty message without clearing
                            // invoiceList.
                            loadLayout.showState("暂无公司信息");
                        }
                    } else {
                        // Any status other than 1 shows the server's message. Concatenating with
                        // an empty string turns a null message into the text null.
                        loadLayout.showState("" + jsonInvoice.getMsg());
                    }
                } else {
                    loadLayout.showState("暂无公司信息");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // HttpFailUtils turns the error code into the text shown in the loading layout.
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    public void back() {
        // Both the title bar back button and the system back key close the screen through the
        // app's activity stack helper.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
