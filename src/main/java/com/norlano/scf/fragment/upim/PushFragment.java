/*
 * Shows a station's published push messages in a paged list with pull-to-refresh and load-more,
 * and lets the user publish a new message to one audience type. initAfter binds the views, reads
 * StationId from the arguments and calls doInitView, which creates the empty lists and starts the
 * first load through getPushLv. A refreshing getPushLv replaces both the message list and the
 * audience-type list that the publish dialog needs, while load-more appends messages only.
 * currentPage is the paging state that refresh, load-more, retry and failure handling all adjust.
 * publishPush sends the chosen type and the text, then reloads page 1 when the server reports
 * success.
 */
package com.norlano.scf.fragment.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimMessageAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimMessage;
import com.norlano.scf.entity.UpimUserType;
import com.norlano.scf.entity.json.JsonUpimMessagePage;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.flowlayout.FlowLayout;
import com.norlano.scf.view.flowlayout.TagAdapter;
import com.norlano.scf.view.flowlayout.TagFlowLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 推送fragment
 */
public class PushFragment extends BaseFragment {

    /**
     * Page number of the last requested list page, starting at 1 and sent as pageNo. It is stepped
     * back when a load-more fails or asks past the last page.
     */
    private int currentPage = 1;
    private TagFlowLayout flowLayout;
    private TagAdapter mAdapter;
    /**
     * Text field of the publish dialog; it is looked up again each time that dialog is built and
     * read by its confirm button.
     */
    private EditText input;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView pushLv;
    private UpimMessageAdapter messageAdapter;
    /**
     * Shared by both dialogs; the builder is replaced every time a dialog is opened.
     */
    private BaseDialog.Builder builder;
    /**
     * Holds the most recently created dialog, which is the one the button handlers dismiss.
     */
    private BaseDialog mDialog;
    /**
     * Audience types from the list response, filled only on a refresh. Each type's select flag (1
     * chosen, 0 not) records the tag picked in the publish dialog. While the list is empty, the
     * publish dialog will not open.
     */
    private List<UpimUserType> utypeList;
    /**
     * Sent with every request; an empty string when the argument has no StationId.
     */
    private String stationId;
    private RequestUriBody uriBody;
    /**
     * Backing list shared with messageAdapter. It is changed in place so that notifyDataSetChanged
     * shows the new rows.
     */
    private List<UpimMessage> msgList;


    public static PushFragment newInstance() {
        return new PushFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_push;
    }

    @Override
    public void initAfter(Bundle saveInstance) {
        // Binding must come first, because doInitView sets listeners on the bound views.
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle.
        ButterKnife.bind(this, getContentView());
        stationId = getArguments().getString("StationId", "");
        doInitView();
    }

    /**
     * 初始化界面控件数据
     */
    private void doInitView() {
        // Creates msgList, utypeList and the adapter before any request, because the response
        // handler clears and appends to these lists.
        initLv();
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging to page 1 and replaces both lists.
                getPushLv(true, false);
            }
        });
        //上提加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves currentPage forward by one before asking the server.
                getPushLv(false, false);
            }
        });
        //点击重试监听
        loadLayout.setOnRetryClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // In retry mode getPushLv leaves currentPage alone, so it is reset here. The full
                // loading view is shown instead of the swipe indicator.
                currentPage = 1;
                getPushLv(true, true);
            }
        });
        // The first load uses retry mode so that loadLayout shows its loading state; currentPage
        // already starts at 1.
        getPushLv(true, true);

    }

    /**
     * 点击发布推送或者显示规则
     */
    @OnClick({R.id.upimmsg_new, R.id.upimmsg_about_layout})
    public void doOnclick(android.view.View view) {
        switch (view.getId()) {
            //显示规则
            case R.id.upimmsg_about_layout:
                // The builder exposes its content view before create(), so the rule text can be
                // set on the TextView first. The dialog only closes itself.
                builder = new BaseDialog.Builder(getActivity());
                builder.setContentView(R.layout.dlg_use_rule)
                        .setAnimationStyle(R.style.BaseDialogScaleAnim)
                        .setConfirmColor(R.color.tips_red)
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        });
                TextView ruleTv = (TextView) builder.getContentView().findViewById(R.id.rule_tv);
                ruleTv.setText("1、 油站总经理可以对多个站同时发布同一条推送，油站经理只能对其管辖的站发布推送。\n" +
                        "2、 全部用户：在本油站消费过的所有的用户\n固定用户：30天内有消费，30至60天内也有消费\n流失用户：30天没有消费，30至60天内有消费\n" +
                        "新增用户：30天内有消费，30至60天内没有消费\n" +
                        "3、每个加油站每个月最多能够向用户发送四条推送。");
                mDialog = builder.create();
                mDialog.show();

                break;
            //发布推送
            case R.id.upimmsg_new:
                // Publishing needs at least one audience type from an earlier successful refresh;
                // otherwise only a toast is shown.
                if (utypeList != null && utypeList.size() > 0) {

                    builder = new BaseDialog.Builder(getActivity());
                    builder.setTitle("发布推送")
                            .setWidthPercent(0.85)
                            .setTitleColor(R.color.theme_color)
                            .setContentView(R.layout.dlg_newupimmsg_layout)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mDialog.dismiss();
                                }
                            }).setConfirmColor(R.color.theme_color)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Checks run in order: trimmed text not empty, at most 100
                                    // characters, then a chosen type. Each failure shows a toast
                                    // and leaves the dialog open; for example, 101 characters
                                    // gives the length toast.
                                    if (StringUtils.isNotEmpty(input.getText().toString().trim())) {
                                        if (input.getText().toString().trim().length() <= 100) {
                                            // chooseId stays -1 unless some type has select 1. If
                                            // several did, the last one would win, and a key of 0
                                            // or below also counts as nothing chosen because of
                                            // the > 0 test.
                                            int chooseId = -1;
                                            for (UpimUserType userType : utypeList) {
                                                if (userType.getSelect() == 1) {
                                                    chooseId = userType.getKey();
                                                }
                                            }
                                            if (chooseId > 0) {
                                                publishPush(chooseId, input.getEditableText().toString().trim());
                                                // The dialog is dismissed here only on the valid
                                                // path; the request itself runs after this.
                                                mDialog.dismiss();
                                            } else {
                                                showToast("未选择发布对象");
                                            }
                                        } else {
                                            showToast("发布内容不能多于100字");
                                        }
                                    } else {
                                        showToast("发布内容为空");
                                    }
                                }
                            });
                    input = (EditText) builder.getContentView().findViewById(R.id.upimmsg_input);
                    flowLayout = (TagFlowLayout) builder.getContentView().findViewById(R.id.upimmsg_flowlayout);
                    // Selections are cleared so each new dialog starts with no type chosen, which
                    // matches the unchecked tags.
                    for (UpimUserType userType : utypeList) {
                        userType.setSelect(0);
                    }
                    // The adapter reads utypeList directly and shows each type's value as the tag
                    // text.
                    mAdapter = new TagAdapter<UpimUserType>(utypeList) {
                        @Override
                        public android.view.View getView(FlowLayout parent, int position, UpimUserType upimUserType) {
                            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_tag_text, parent, false);
                            tv.setText("" + upimUserType.getValue());
                            return tv;
                        }
                    };
                    flowLayout.setAdapter(mAdapter);
                    flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(android.view.View view, int position, FlowLayout parent) {
                            // Single choice: all flags are cleared, the tapped one is set, and the
                            // adapter's pre-checked list is reduced to that position. For example,
                            // tapping index 2 after index 0 gives flags [0,0,1] and pre-checked
                            // [2].
                            for (int i = 0; i < utypeList.size(); i++) {
                                utypeList.get(i).setSelect(0);
                            }
                            utypeList.get(position).setSelect(1);
                            mAdapter.getPreCheckedList().clear();
                            mAdapter.getPreCheckedList().add(position);
                            mAdapter.notifyDataChanged();
                            return false;
                        }
                    });
                    mDialog = builder.create();
                    mDialog.show();
                } else {
                    showToast("暂无发布对象数据");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param userType 用户标签类型
     * @param content  发布内容
     */
    public void publishPush(int userType, String content) {
        // A new request body is built for each call. userId comes from Hawk storage, with an empty
        // string as default.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("userType", "" + userType);
        uriBody.addBodyParameter("content", "" + content);
        // onStart shows a blocking loading dialog and onFinish removes it, so the user cannot
        // start another publish while this one runs.
        HttpRequest.post(BaseUrl.url_base + "marketing_saveMessageClient", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("发布推送中");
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
                    // Status 1 means the message was saved. The list is then reloaded from page 1
                    // in retry mode, so the loading view appears and the audience types are
                    // refreshed as well.
                    if (baseModel.getStatus() == 1) {
                        currentPage = 1;
                        getPushLv(true, true);
                        showToast("发布成功");
                    } else {
                        showToast("" + baseModel.getMsg());
                    }
                } else {
                    showToast("发布失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The error code goes to HttpFailUtils; the list and its state view are left as
                // they were.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * 获取推送列表
     */
    public void getPushLv(boolean refresh, boolean retry) {
        // Paging rules: retry keeps currentPage, refresh sets it to 1, and load-more adds one. For
        // example, on page 3 a load-more asks for page 4.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        // Fixed page size of 20 messages.
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        HttpRequest.post(BaseUrl.url_base + "marketing_findMessageList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimMessagePage>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only retry mode shows the full-screen loading view; swipe gestures already show
                // their own indicator.
                if (retry && loadLayout != null) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on both success and failure, so whichever swipe indicator is active always
                // stops.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimMessagePage jsonUpimMessagePage) {
                super.onSuccess(jsonUpimMessagePage);
                // unbind sets loadLayout to null, so this check drops responses that arrive after
                // the view is destroyed.
                if (loadLayout != null) {
                    if (jsonUpimMessagePage != null) {
                        if (jsonUpimMessagePage.getStatus() == 1) {
                            if (jsonUpimMessagePage.getData() != null) {
                                // On refresh both lists are cleared first, so an empty or missing
                                // list in the response leaves them empty. The audience-type list
                                // changes nowhere else.
                                if (refresh) {
                                    msgList.clear();
                                    if (jsonUpimMessagePage.getData().getMessageList() != null && jsonUpimMessagePage.getData().getMessageList().size() > 0) {
                                        msgList.addAll(jsonUpimMessagePage.getData().getMessageList());
                                    }

                                    utypeList.clear();
                                    if (jsonUpimMessagePage.getData().getUserTypeList() != null && jsonUpimMessagePage.getData().getUserTypeList().size() > 0) {
                                        utypeList.addAll(jsonUpimMessagePage.getData().getUserTypeList());
                                    }
                                } else {
                                    // Past the last page: with totalPages 3 and currentPage 4, the
                                    // page goes back to 3 and nothing is appended. The toast
                                    // appears only when at least one page exists.
                                    if (currentPage <= jsonUpimMessagePage.getData().getTotalPages()) {
                                        if (jsonUpimMessagePage.getData().getMessageList() != null && jsonUpimMessagePage.getData().getMessageList().size() > 0) {
                                            msgList.addAll(jsonUpimMessagePage.getData().getMessageList());
                                        }
                                    } else {
                                        currentPage--;
                                        if (jsonUpimMessagePage.getData().getTotalPages() > 0) {
                                            showToast("暂无更多推送消息");
                                        }
                                    }
                                }
                                // If there is no adapter yet, initLv is called, which also creates
                                // new lists for msgList and utypeList.
                                if (messageAdapter != null) {
                                    messageAdapter.notifyDataSetChanged();
                                } else {
                                    initLv();
                                }
                                // The state view depends on the whole list, not this page, so an
                                // empty extra page still shows the earlier rows.
                                if (msgList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("暂无推送消息");
                                }

                            } else {
                                loadLayout.showState("暂无推送消息");
                            }
                        } else {
                            // Any status other than 1 shows the server's message as the state
                            // text.
                            loadLayout.showState("" + jsonUpimMessagePage.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无推送消息");
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a failed load-more rolls back its increment. For example, if page 4 fails
                // the page goes back to 3, and the next pull asks for 4 again; refresh and retry
                // did not move the page.
                if (!refresh && !retry) {
                    currentPage--;
                }
                if (loadLayout != null) {
                    // The text returned by HttpFailUtils for this error code becomes the state
                    // view's message.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * init推送消息列表
     */
    public void initLv() {
        // New lists are created and the adapter is bound to msgList, so later changes to msgList
        // reach the ListView after notifyDataSetChanged.
        utypeList = new ArrayList<>();
        msgList = new ArrayList<>();
        messageAdapter = new UpimMessageAdapter(msgList);
        pushLv.setAdapter(messageAdapter);

    }

    /**
     * Ends whichever swipe animation is running. The null check covers callbacks that finish after
     * unbind.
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

    @Override
    protected void onDestroyViewLazy() {
        HttpRequest.cancel("");
        super.onDestroyViewLazy();
        // Unbinding last sets the three view fields to null, which is why the request callbacks
        // check for null before using them.
        ButterKnife.unbind(this);
    }


}
