/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. doInitView wires
 * the title bar, the swipe and retry listeners, creates the adapter over msgList and requests the
 * first page. Every request goes through getMsgList, which posts userId, pageSize 20 and pageNo to
 * client_messageCenter. On success it clears or extends msgList and switches loadLayout between
 * the list and a state message. currentPage is the shared page counter: refresh resets it,
 * load-more advances it and retry sends it again unchanged.
 */
package com.norlano.scf.activity;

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
import com.norlano.scf.adapter.MessageAdapter;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.Message;
import com.norlano.scf.entity.MessagePager;
import com.norlano.scf.entity.json.JsonMessagePager;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity
{

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.swipe_target)
    ListView msgLv;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Created once in initMsgLv, then cleared and added to in place; it is never replaced.
     */
    private List<Message> msgList;
    private MessageAdapter msgAdapter;

    private RequestUriBody uriBody;
    /**
     * One-based number of the page most recently requested.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_message;
    }

    @Override
    public void initAfter(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView()
    {
        setTitleBar();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                getMsgList(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore()
            {
                getMsgList(false, false);
            }
        });

        //重试
        loadLayout.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Retry asks for the same page again; on page 1 it passes refresh so the list is
                // replaced rather than added to.
                getMsgList(currentPage == 1, true);
            }
        });

        initMsgLv();
        // The first load counts as a retry, so the full loading view shows and currentPage stays
        // at 1.
        getMsgList(true, true);
    }


    public void initMsgLv()
    {
        msgList = new ArrayList<>();
        msgAdapter = new MessageAdapter(msgList, this);
        msgLv.setAdapter(msgAdapter);
    }

    public void setTitleBar()
    {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                back();
            }
        });
        selfTitleBar.setCenterTvText("消息中心");
    }

    public void getMsgList(final boolean refresh, final boolean retry)
    {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("pageSize", "20");

        // The page counter moves only when the call is not a retry. After pages 1 and 2, load-more
        // sends 3, a retry then sends 3 again, and a refresh sends 1.
        if (!retry)
        {
            if (refresh)
            {
                currentPage = 1;
            }
            else
            {
                currentPage++;
            }
        }

        uriBody.addBodyParameter("pageNo", currentPage);

        HttpRequest.post(BaseUrl.url_base + "client_messageCenter", uriBody.getParams(this),
                new BaseHttpRequestCallback<JsonMessagePager>()
                {
                    @Override
                    public void onStart()
                    {
                        super.onStart();
                        if (retry)
                        {
                            // Only retries and the first load show the full loading view; swipe
                            // gestures have their own indicator.
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                        // Stops whichever swipe indicator is running once the request finishes.
                        handleRefreshLoad();
                    }

                    @Override
                    protected void onSuccess(JsonMessagePager jsonMessagePager)
                    {
                        super.onSuccess(jsonMessagePager);
                        if (jsonMessagePager != null)
                        {
                            if (jsonMessagePager.getStatus() == 1)
                            {
                                if (jsonMessagePager.getData() != null)
                                {
                                    if (refresh)
                                    {
                                        msgList.clear();
                                        // Refresh always clears the list first, so a page beyond
                                        // totalPage leaves it empty and the empty state shows.
                                        if (currentPage <= jsonMessagePager.getData().getTotalPage())
                                        {
                                            if (jsonMessagePager.getData().getMessageList() != null && jsonMessagePager.getData().getMessageList().size() > 0)
                                            {
                                                msgList.addAll(jsonMessagePager.getData().getMessageList());
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if (currentPage <= jsonMessagePager.getData().getTotalPage())
                                        {
                                            if (jsonMessagePager.getData().getMessageList() != null && jsonMessagePager.getData().getMessageList().size() > 0)
                                            {
                                                msgList.addAll(jsonMessagePager.getData().getMessageList());
                                            }
                                        }
                                        else if (jsonMessagePager.getData().getTotalPage() > 0)
                                        {
                                            showToast("已无更多消息");
                                        }
                                    }

                                    if (msgAdapter != null)
                                    {
                                        msgAdapter.notifyDataSetChanged();
                                    }

                                    if (msgList.size() == 0)
                                    {
                                        loadLayout.showState("暂无消息");
                                    }
                                    else
                                    {
                                        loadLayout.showContent();
                                    }
                                }
                                else
                                {
                                    loadLayout.showState("暂无消息");
                                }
                            }
                            else
                            {
                                // A status other than 1 shows the server's message; appending ""
                                // turns a null message into a string.
                                loadLayout.showState(jsonMessagePager.getMsg() + "");
                            }
                        }
                        else
                        {
                            loadLayout.showState("暂无消息");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg)
                    {
                        super.onFailure(errorCode, msg);
                        // HttpFailUtils maps the error code to the text that is shown.
                        loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                    }
                });
    }

    public void handleRefreshLoad()
    {
        // Each indicator is reset only if it is currently active.
        if (swipeToLoadLayout.isRefreshing())
        {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore())
        {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void openMsgLink(int pos)
    {
        Bundle bundle = new Bundle();
        // pos indexes msgList; appending "" keeps null titles and URLs out of the bundle.
        bundle.putString("WebTitle", msgList.get(pos).getTitle() + "");
        bundle.putString("WebUrl", msgList.get(pos).getUrl() + "");
        openActivity(WebUrlActivity.class, bundle);
    }

    public void back()
    {
        // The title-bar arrow and the system back key both close this screen through
        // AppStackUtils.killActivity.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
