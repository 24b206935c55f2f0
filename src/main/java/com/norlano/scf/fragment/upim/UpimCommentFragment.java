/*
 * Shows one station's comments of one type in a list that loads twenty at a time, with pull to
 * refresh, load more at the bottom and a retry button on the loading layout. initAfter binds the
 * views and reads the station id and comment type from the arguments. initView then builds the
 * list and adapter and sends the first request. getCommentLv sets currentPage, posts the request
 * and, in its callbacks, replaces or extends the shared commentList and picks content or a status
 * message for loadLayout.
 */
package com.norlano.scf.fragment.upim;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimCommentAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimComment;
import com.norlano.scf.entity.json.JsonUpimCommentPage;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class UpimCommentFragment extends BaseFragment {

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView comLv;

    private int commentType;
    private String stationId;

    private List<UpimComment> commentList;
    private UpimCommentAdapter commentAdapter;
    /**
     * Last page requested, starting at 1. getCommentLv moves it before sending and steps it back
     * when a load-more finds no further page or fails.
     */
    private int currentPage = 1;

    private RequestUriBody uriBody;

    public static UpimCommentFragment newInstance() {
        return new UpimCommentFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upimcomment;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Missing arguments fall back to an empty station id and comment type 1. The arguments
        // bundle itself must have been set.
        stationId = getArguments().getString("StationId","");
        commentType = getArguments().getInt("CommentType",1);
        initView();
    }

    public void initView() {
        initLv();

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentLv(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentLv(false, false);
            }
        });

        loadLayout.setOnRetryClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getCommentLv(true, true);
            }
        });

        // The first load counts as a retry, so onStart shows the loading state and currentPage
        // stays at 1.
        getCommentLv(true, true);
    }

    /**
     * refresh true restarts at page 1 and false asks for the next page, while retry true leaves
     * currentPage as it is. Example: after pages 1 and 2, a load-more sends pageNo 3. If the
     * server then reports totalPages 2, onSuccess steps currentPage back to 2.
     */
    public void getCommentLv(boolean refresh, boolean retry) {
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
        uriBody.addBodyParameter("pageSize", "20");
        uriBody.addBodyParameter("pageNo", currentPage);
        uriBody.addBodyParameter("type", commentType);

        HttpRequest.post(BaseUrl.url_base + "comment_findCommentList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimCommentPage>() {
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
                // Stops whichever swipe indicator started this request.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimCommentPage jsonUpimCommentPage) {
                super.onSuccess(jsonUpimCommentPage);

                // A null loadLayout means the views were unbound in onDestroyViewLazy, so a late
                // response changes nothing on screen.
                if (loadLayout != null) {
                    if (jsonUpimCommentPage != null) {
                        if (jsonUpimCommentPage.getStatus() == 1) {
                            if (jsonUpimCommentPage.getData() != null) {
                                // A refresh replaces the whole list with the returned page, even
                                // when that page is empty.
                                if (refresh) {
                                    commentList.clear();
                                    if (jsonUpimCommentPage.getData().getCommentList() != null && jsonUpimCommentPage.getData().getCommentList().size() > 0) {
                                        commentList.addAll(jsonUpimCommentPage.getData().getCommentList());
                                    }
                                } else {
                                    // A load-more appends only while currentPage is within
                                    // totalPages. Past the end, the counter is put back, and a
                                    // toast is shown unless the server reports no pages at all.
                                    if (currentPage <= jsonUpimCommentPage.getData().getTotalPages()) {
                                        if (jsonUpimCommentPage.getData().getCommentList() != null && jsonUpimCommentPage.getData().getCommentList().size() > 0) {
                                            commentList.addAll(jsonUpimCommentPage.getData().getCommentList());
                                        }
                                    } else {
                                        if (!retry) {
                                            currentPage--;
                                        }
                                        if (jsonUpimCommentPage.getData().getTotalPages() > 0) {
                                            showToast("\u6682\u65e0\u66f4\u591a\u8bc4\u8bba\u8bb0\u5f55");
                                        }
                                    }
                                }
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                } else {
                                    initLv();
                                }

                                // The state shown depends on the whole list, not just this page,
                                // so an empty load-more keeps the earlier comments on screen.
                                if (commentList.size() > 0) {
                                    loadLayout.showContent();
                                } else {
                                    loadLayout.showState("\u6682\u65e0\u8bc4\u8bba\u8bb0\u5f55");
                                }
                            } else {
                                loadLayout.showState("\u6682\u65e0\u8bc4\u8bba\u8bb0\u5f55");
                            }

                        } else {
                            // A status other than 1 shows the server's message. The concatenation
                            // turns a null message into the text null.
                            loadLayout.showState("" + jsonUpimCommentPage.getMsg());
                        }
                    } else {
                        loadLayout.showState("\u6682\u65e0\u8bc4\u8bba\u8bb0\u5f55");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a load-more moved the page forward before sending, so only it steps back. A
                // refresh already set page 1, and a retry changed nothing.
                if (!refresh && !retry) {
                    currentPage--;
                }
                if (loadLayout != null) {
                    // When comments are already on screen, the error is handled without replacing
                    // the list. When there are none, the result of handleError becomes the
                    // layout's status.
                    if (commentList != null && commentList.size() > 0) {
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    } else {
                        loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                    }
                }
            }
        });
    }

    /**
     * Sets up a vertical list and gives the adapter a new, empty commentList. Any comments held
     * before are dropped.
     */
    public void initLv() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        comLv.setLayoutManager(linearLayoutManager);

        commentList = new ArrayList<UpimComment>();
        commentAdapter = new UpimCommentAdapter(commentList, stationId, this);
        comLv.setAdapter(commentAdapter);
    }


    //刷新回复内容
    public void refreshComment(int position,String otherComment){
        // Positions at or past the list size are ignored, so a reply for a row removed by a
        // refresh does nothing. position must be zero or more.
        if(commentList.size() > position){
            commentList.get(position).setReplyContent(""+otherComment);
            if(commentAdapter != null){
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears only the indicator that is active, so it can run after any request. It does nothing
     * once the views are unbound.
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
        super.onDestroyViewLazy();
        // Unbinding sets the bound views to null. The request callbacks check loadLayout and
        // swipeToLoadLayout for null before using them.
        ButterKnife.unbind(this);
    }
}
