/*
 * Shows a paged list of activities for one station, lets the user publish a new activity to chosen
 * stations, and deletes an activity after a long press. getActivityLv drives every load:
 * pull-to-refresh, load-more, retry and the first load call it with flags that decide whether
 * currentPage resets, advances or stays. Its success callback refills actList and stationList,
 * which the list adapter and the publish dialog then read. After a refresh, stationList starts
 * with a "全部油站" entry at index 0, and the dialog's tag handling treats index 0 as select-all.
 * Publish and delete call getActivityLv again on success so the list matches the server.
 */
package com.norlano.scf.fragment.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.norlano.scf.adapter.UpimActivityAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimActivity;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.entity.json.JsonUpimActivityPage;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 油品活动
 */
public class ActivityFragment extends BaseFragment{
    /**
     * These fields stay package-visible because the binder in this package assigns them directly.
     * They are null after onDestroyViewLazy unbinds, which is why the network callbacks check
     * them.
     */
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView actLv;
    /**
     * One-based page number sent as pageNo. getActivityLv changes it before the request is built,
     * so during a load it already holds the page being fetched.
     */
    private int currentPage = 1;//当前页
    /**
     * Rebuilt for every request; because the field is shared, only the latest request's parameters
     * remain in it.
     */
    private RequestUriBody uriBody;
    /**
     * Holds whichever dialog was shown last, publish or delete; each button handler dismisses
     * through this field.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private EditText input;
    private TagFlowLayout flowlayout;
    private TagAdapter<UpimStation> mAdapter;
    /**
     * Station choices for the publish dialog. Each entry's select flag (0 or 1) is the selection
     * state and survives between dialog openings until a refresh rebuilds the list.
     */
    private List<UpimStation> stationList;
    /**
     * Backing list of activityAdapter; it is changed in place so that notifyDataSetChanged picks
     * the changes up.
     */
    private List<UpimActivity> actList;
    private UpimActivityAdapter activityAdapter;
    private Set<Integer> setList;
    /**
     * Comma-joined station ids, built when publishing is confirmed.
     */
    private StringBuilder sb;
    /**
     * Station id from the fragment arguments, sent with list and delete requests; it is an empty
     * string when the key is missing.
     */
    private String stationId;

    public static ActivityFragment newInstance(){
        return new ActivityFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_activity;
    }

    /**
     * Binding must happen before doInitView, since that touches loadLayout, swipeToLoadLayout and
     * actLv.
     */
    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        stationId = getArguments().getString("StationId", "");
        doInitView();
    }

    /**
     * initLv runs first so that actList, stationList and the adapter exist before any request
     * callback can use them.
     */
    private void doInitView() {
        initLv();
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getActivityLv(true, false);
            }
        });
        // 加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getActivityLv(false, false);
            }
        });

        //重试监听
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the failed page without moving currentPage: on page 1 it
                // refreshes, otherwise it appends. Example: a load-more to page 3 fails with
                // currentPage already at 3, so retry requests page 3 again with refresh false.
                getActivityLv(currentPage == 1, true);
            }
        });
        // First load fetches page 1 and shows the full loading view.
        getActivityLv(true, true);
    }

    @OnClick(R.id.upimact_new)
    public void doOnclick(View v){
        // More than one entry is needed because index 0 is the select-all placeholder, so a size
        // of 1 means there are no real stations.
        if(stationList != null && stationList.size() > 1){
            builder = new BaseDialog.Builder(getActivity())
                    .setTitle("发布活动")
                    .setWidthPercent(0.85)
                    .setTitleColor(R.color.theme_color)
                    .setContentView(R.layout.dlg_newupimact_layout)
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
                            // Text is trimmed before the empty check and the 100-character check,
                            // so leading or trailing spaces don't count.
                            if(StringUtils.isNotEmpty(input.getText().toString().trim())){
                                if(input.getText().toString().trim().length() <= 100){
                                    // count tallies every selected entry, including index 0, while
                                    // only non-empty ids are appended to sb.
                                    int count = 0;
                                    sb = new StringBuilder();
                                    for(UpimStation station : stationList){
                                        if(station.getSelect() == 1){
                                            count = count + 1;
                                            if(StringUtils.isNotEmpty(station.getStationId()))
                                                sb.append(station.getStationId()).append(",");
                                        }
                                    }
                                    if(count > 0){
                                        // Dropping the last character removes the trailing comma:
                                        // ids "a" and "b" give "a,b," and then "a,b". The dialog
                                        // closes only on this path, once a request has been sent.
                                        publishActivity(sb.substring(0, sb.toString().length() -1), input.getEditableText().toString().trim());
                                        mDialog.dismiss();
                                    }else{
                                        showToast("未选择发布油站");
                                    }
                                }else{
                                    showToast("发布内容不能多于100字");
                                }
                            }else{
                                showToast("发布内容为空");
                            }
                        }
                    });
            // Views are looked up on the builder's content view before create, so the
            // positive-button handler can read the input and the tags at click time.
            input = (EditText) builder.getContentView().findViewById(R.id.upimact_input);
            flowlayout = (TagFlowLayout) builder.getContentView().findViewById(R.id.upimact_flowlayout);

            flowlayout.setAdapter(mAdapter = new TagAdapter<UpimStation>(stationList) {
                @Override
                public View getView(FlowLayout parent, int position, UpimStation upimStation) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_tag_text,
                            parent, false);
                    tv.setText(upimStation.getStationName() + "");
                    return tv;
                }
            });
            // Tags start checked from each station's select flag, so choices from an earlier
            // opening of the dialog are kept.
            Set<Integer> checked = new HashSet<Integer>();
            for (int i = 0; i < stationList.size(); i++) {
                if (stationList.get(i).getSelect() == 1) checked.add(i);
            }
            mAdapter.setSelectedList(checked);
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Index 0 toggles everything. If it is unselected, every entry gets select 1
                    // and the full index set; otherwise every entry is cleared and the adapter's
                    // selection is emptied. With four entries, tapping index 0 selects {0, 1, 2,
                    // 3}.
                    if (position == 0) {
                        if (stationList.get(position).getSelect() == 0) {
                            setList = new HashSet<Integer>();
                            for (int i = 0; i < stationList.size(); i++) {
                                setList.add(i);
                                stationList.get(i).setSelect(1);
                            }
                            mAdapter.setSelectedList(setList);
                        } else {
                            for (int i = 0; i < stationList.size(); i++) {
                                stationList.get(i).setSelect(0);
                            }
                            mAdapter.setSelectedList();
                        }
                    } else {
                        // Any other tag flips its own select flag and adds or removes its index in
                        // the adapter's pre-checked set.
                        if (stationList.get(position).getSelect() == 0) {
                            stationList.get(position).setSelect(1);
                            mAdapter.getPreCheckedList().add(position);
                        } else {
                            stationList.get(position).setSelect(0);
                            mAdapter.getPreCheckedList().remove(position);
                        }
                        // Index 0 is marked in both stationList and the pre-checked set only when
                        // getSelectCount equals getCount() minus one and index 0 is not yet
                        // pre-checked. In every other case it is cleared in both, so the two agree
                        // on index 0.
                        if(mAdapter.getSelectCount() == mAdapter.getCount() - 1 && !mAdapter.getPreCheckedList().contains(0)){
                            stationList.get(0).setSelect(1);
                            mAdapter.getPreCheckedList().add(0);
                        }else{
                            stationList.get(0).setSelect(0);
                            mAdapter.getPreCheckedList().remove(0);
                        }
                        // Redraws the tags from the pre-checked set changed above; the index-0
                        // branch uses setSelectedList instead.
                        mAdapter.notifyDataChanged();
                    }
                    return false;
                }
            });
            // create is called only after all listeners and the tag adapter are set up.
            mDialog = builder.create();
            mDialog.show();
        }else{
            showToast("暂无油站数据");
        }
    }

    /**
     * Posts the user id from Hawk storage, the comma-separated station ids and the text. A
     * blocking loading dialog covers the request from start to finish.
     */
    public void publishActivity(String ids, String content){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationIds", "" + ids);
        uriBody.addBodyParameter("content", "" + content);
        HttpRequest.post(BaseUrl.url_base + "marketing_saveStationActivity", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("发布活动中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if(baseModel != null){
                    if (baseModel.getStatus() == 1) {
                        // After a successful publish the list is reloaded from page 1 with the
                        // loading view, so the new activity appears.
                        currentPage = 1;
                        getActivityLv(true, true);
                        showToast("发布成功");
                    } else {
                        // Any status other than 1 shows the server's message as a toast.
                        showToast("" + baseModel.getMsg());
                    }
                }else{
                    showToast("发布失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * refresh either resets to page 1 and replaces the lists, or advances one page and appends.
     * retry leaves currentPage unchanged and shows the full loading view. Pull-to-refresh calls
     * (true, false), load-more calls (false, false), and the first load and post-publish reload
     * call (true, true).
     */
    public void getActivityLv(boolean refresh, boolean retry){
        if(!retry){
            if(refresh){
                currentPage = 1;
            }else{
                currentPage ++;
            }
        }
        // Page size is fixed at 20, and pageNo carries currentPage as updated above.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        HttpRequest.post(BaseUrl.url_base + "marketing_findActivityList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimActivityPage>() {
            @Override
            public void onStart() {
                super.onStart();
                if(retry){
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull or load-more spinner once the request ends.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimActivityPage jsonUpimActivityPage) {
                super.onSuccess(jsonUpimActivityPage);
                // The fragment's views may have been unbound by the time the response arrives; in
                // that case the result is dropped.
                if(loadLayout != null){
                    if(jsonUpimActivityPage != null){
                        if(jsonUpimActivityPage.getStatus() == 1){
                            if(jsonUpimActivityPage.getData() != null){
                                // A refresh replaces actList and rebuilds stationList with the
                                // "全部油站" placeholder at index 0, which the publish dialog's tag
                                // logic relies on.
                                if(refresh){
                                    actList.clear();
                                    if(jsonUpimActivityPage.getData().getActivityList() != null && jsonUpimActivityPage.getData().getActivityList().size() > 0){
                                        actList.addAll(jsonUpimActivityPage.getData().getActivityList());
                                    }
                                    stationList.clear();
                                    stationList.add(0, new UpimStation("全部油站"));
                                    if(jsonUpimActivityPage.getData().getStationList() != null && jsonUpimActivityPage.getData().getStationList().size() > 0){
                                        stationList.addAll(jsonUpimActivityPage.getData().getStationList());
                                    }
                                }else{
                                    // Load-more appends only while currentPage is within
                                    // totalPages. Example: with totalPages 2, a third load-more
                                    // sends page 3 and ends up here with the no-more toast; with
                                    // totalPages 0 no toast is shown.
                                    if(currentPage <= jsonUpimActivityPage.getData().getTotalPages()){
                                        if(jsonUpimActivityPage.getData().getActivityList() != null && jsonUpimActivityPage.getData().getActivityList().size() > 0){
                                            actList.addAll(jsonUpimActivityPage.getData().getActivityList());
                                        }
                                    }else{
                                        if(jsonUpimActivityPage.getData().getTotalPages() > 0)
                                            showToast("暂无更多活动记录");
                                    }
                                }
                                // If the adapter is absent, initLv builds fresh lists and a new
                                // adapter.
                                if(activityAdapter != null){
                                    activityAdapter.notifyDataSetChanged();
                                }else {
                                    initLv();
                                }
                                // The empty-state message replaces the list whenever actList ends
                                // up empty, including after a refresh that returns no activities.
                                if (actList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("暂无活动记录");
                                }
                            }else{
                                loadLayout.showState("暂无活动记录");
                            }
                        }else{
                            loadLayout.showState("" + jsonUpimActivityPage.getMsg());
                        }
                    }else{
                        loadLayout.showState("暂无活动记录");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // handleError maps the error code to the text shown in the state view.
                if(loadLayout != null){
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * Creates new lists on each call, so any earlier adapter and station choices are discarded.
     * The long-click listener opens the delete prompt and returns true to consume the long press.
     */
    public void initLv(){
        stationList = new ArrayList<UpimStation>();
        actList = new ArrayList<UpimActivity>();
        activityAdapter = new UpimActivityAdapter(actList);
        actLv.setAdapter(activityAdapter);
        //长按删除活动
        actLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showActivityDelete(position);
                return true;
            }
        });
    }

    /**
     * position is the list index from the long click; it is passed on unchanged once the user
     * confirms.
     */
    public void showActivityDelete(int position){
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("删除提示")
                .setMessage("确定删除这条活动？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.tips_red)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        activityDelete(position);
                    }
                }).create();
        mDialog.show();
    }

    /**
     * Reads the activity id at position when the request is built, and uses the same position
     * again on success to remove the row.
     */
    public void activityDelete(int position){
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("activityId", "" + actList.get(position).getActivityId());
        HttpRequest.post(BaseUrl.url_base + "marketing_deleteStationActivity", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("删除活动");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if(baseModel != null){
                    if(baseModel.getStatus() == 1) {
                        // A row is removed locally only when position is still in range and
                        // another row remains. Deleting the last row, or an out-of-range index,
                        // reloads from page 1 so the empty state can appear.
                        if (position < actList.size() && actList.size() > 1) {
                            actList.remove(position);
                            activityAdapter.notifyDataSetChanged();
                        } else {
                            currentPage = 1;
                            getActivityLv(true, true);
                        }
                        showToast("删除成功");
                    }else{
                        showToast("" + baseModel.getMsg());
                    }
                }else{
                    showToast("删除失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    //停止刷新
    public void handleRefreshLoad(){
        // Null after unbind, because this runs from request callbacks that can arrive after the
        // view is gone.
        if(swipeToLoadLayout != null){
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if(swipeToLoadLayout.isLoadingMore()){
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /*销毁页面*/
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls the bound view fields, which is what the null checks in the callbacks
        // guard against.
        ButterKnife.unbind(this);
    }
}
