/*
 * Shows the help center: a list of popular questions fetched from the server, a feedback entry,
 * and a customer-service entry that offers to open the dialer. getHotQuestion posts to the
 * help-list endpoint and moves the LoadingLayout through loading, then either content or a message
 * state; the retry button reruns the same request. The list adapter wraps itemList directly, so
 * new data goes into that list in place, followed by a notify. A tapped row's position indexes the
 * same list to build the detail-page URL.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.adapter.HotQuestionAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.QuestionItem;
import com.norlano.scf.entity.json.JsonQuestion;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 帮助中心的Activity
 * */
public class HelpCenterActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.hotq_lv)
    UnscrollListView hotqLv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned after setup.
     */
    private List<QuestionItem> itemList;
    private HotQuestionAdapter adapter;
    private BaseDialog mDialog;
    private Bundle bundle;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        getHotQuestion();
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotQuestion();
            }
        });
        itemList = new ArrayList<>();
        adapter = new HotQuestionAdapter(itemList);
        hotqLv.setAdapter(adapter);
        hotqLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                bundle.putString("WebTitle","详情");
                // Opens the tapped question's detail page in WebUrlActivity, with the question id
                // in the query. For example, id 12 gives a URL ending in
                // help_findHelpDetail?questionId=12.
                bundle.putString("WebUrl",BaseUrl.url_base+"help_findHelpDetail?questionId="+ itemList.get(position).getId());
                openActivity(WebUrlActivity.class,bundle);
            }
        });
    }
    /**
     * 获取热门问题
     * */
    public void getHotQuestion(){
        HttpRequest.post(BaseUrl.url_base+"help_findHelpListNew"
                ,new BaseHttpRequestCallback<JsonQuestion>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Every attempt, retries included, shows the loading view until a result
                        // state replaces it.
                        loadLayout.showLoading();
                    }

                    @Override
                    protected void onSuccess(Headers headers, JsonQuestion jsonQuestion) {
                        super.onSuccess(headers, jsonQuestion);
                        if(jsonQuestion!=null){
                            // Status 1 counts as success; any other status shows the server's
                            // message in place of the list.
                            if(jsonQuestion.getStatus()==1){
                                // A successful reply with no questions shows the empty-state text
                                // rather than an empty list.
                                if(jsonQuestion.getData()!=null&&jsonQuestion.getData().size()>0){
                                    loadLayout.showContent();
                                    // Clearing before adding replaces the earlier results, so a
                                    // retry does not duplicate rows.
                                    itemList.clear();
                                    itemList.addAll(jsonQuestion.getData());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    loadLayout.showState("暂无客服问题");
                                }
                            }else{
                                loadLayout.showState(""+jsonQuestion.getMsg());
                            }
                        }else{
                            loadLayout.showState("暂无客服问题");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // HttpFailUtils turns the error code into readable text, which is shown in
                        // place of the list.
                        loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(),errorCode));
                    }
                });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("帮助中心");
    }

    @OnClick({R.id.hotq_feedback, R.id.hotq_customservice})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.hotq_feedback:
                openActivity(UserFeedbackActivity.class);
                break;
            case R.id.hotq_customservice:
                callPhone();
                break;
        }
    }
    /**
     * 呼叫电话
     * */
    public void callPhone(){
        // The button listeners read the mDialog field, which create() has assigned before show()
        // makes any button clickable.
        mDialog = new BaseDialog.Builder(this)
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
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                }).create();
        mDialog.show();

    }
    /**
     * 回退
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Hardware back closes the screen the same way as the title bar arrow.
        back();
    }
}
