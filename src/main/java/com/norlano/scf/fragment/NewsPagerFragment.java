/*
 * Shows one category of news as a paged list with an auto-scrolling carousel header, filled from a
 * server endpoint and cached per category through Hawk. doInitView connects pull-to-refresh,
 * load-more and the retry button to getNewsList. getNewsList builds the request, tracks
 * currentPage and merges each response into newsHot and newsList. It then updates the adapters, or
 * creates them through initListView once data exists. The first lazy start shows cached lists at
 * once and schedules a refresh. A Handler advances the carousel every 5 seconds while isContinue
 * allows it, and setCollectState edits items in place and notifies the matching adapter.
 */
package com.norlano.scf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.activity.NewsDetialActivity;
import com.norlano.scf.adapter.NewsHotAdapter;
import com.norlano.scf.adapter.NewsListAdapter;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.News;
import com.norlano.scf.entity.json.JsonNewsPage;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsPagerFragment extends BaseFragment {

    /**
     * Argument key read in doInitView; the category it holds also goes into the request and into
     * the "HotNews_" and "NewsList_" cache keys.
     */
    public static final String NewsCategory = "NewsCategory";//新闻类别
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipe_target)
    ListView newsLv;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Intent intent;
    private Bundle bundle;
    private RequestUriBody uriBody;

    private ViewPager hotVP;
    private TextView hotTitle;
    private TextView hotCount;

    private NewsHotAdapter hotAdapter;
    private List<News> newsHot;
    private NewsListAdapter newsAdapter;
    private List<News> newsList;
    /**
     * Gate for automatic carousel advance: pause and a user drag clear it, while resume and the
     * idle or settling pager states set it.
     */
    private boolean isContinue = true;
    /**
     * Message code for the carousel tick handled by handler.
     */
    private final int SCROLL_WHAT = 1;
    private String newsCategory;
    /**
     * One-based number of the most recently requested page.
     */
    private int currentPage = 1;
    /**
     * Counts lazy starts; only the first one (value 1) loads cached data and schedules the
     * automatic refresh in initListView.
     */
    private int lazyInitCount = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_newspager;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding has to come first because doInitView uses swipeToLoadLayout and loadLayout right
        // away.
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    public void doInitView() {
        // If the argument is missing, the string is null and "" + null sends the text "null" as
        // categoryId.
        newsCategory = getArguments().getString(NewsCategory);
        // A pull refresh and a retry both reload page 1, but only a retry also switches loadLayout
        // to its loading view.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList(true, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList(false, false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsList(true, true);
            }
        });
    }

    /**
     * 登录刷新
     *
     * @param loginEvent
     */
    @Subscribe
    public void doLoginSet(LoginEvent loginEvent) {
        // Reloads page 1 after a login so the request carries the userId now stored in Hawk.
        getNewsList(true, false);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Incremented before initListView so the first start sees lazyInitCount == 1.
        lazyInitCount++;
        initListView(true);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onResumeLazy() {
        isContinue = true;
        super.onResumeLazy();
    }

    @Override
    protected void onPauseLazy() {
        // Pausing stops the carousel from advancing and ends any refresh or load-more indicator
        // left running.
        isContinue = false;
        handleRefreshLoad();
        super.onPauseLazy();
    }

    /***
     * 获取新闻列表
     *
     * @param isRefresh 是否刷新
     * @param retry 是否重试
     */
    public void getNewsList(final boolean isRefresh, final boolean retry) {
        // A new body for each call, so no parameter carries over; userId is added only when a
        // non-empty value is stored.
        uriBody = new RequestUriBody();
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        }
        uriBody.addBodyParameter("categoryId", "" + newsCategory);
        uriBody.addBodyParameter("pageSize", "20");
        // A refresh, including a retry from the state view, resets to page 1, and load-more
        // advances before requesting, e.g. page 2 to page 3. A failed load-more steps back.
        if (isRefresh) { //刷新时回到首页
            currentPage = 1;
        } else {
            currentPage++;
        }
        uriBody.addBodyParameter("pageNo", currentPage);
        HttpRequest.post(BaseUrl.url_base + "client_findArticleByPage", uriBody.getParams(this), new BaseHttpRequestCallback<JsonNewsPage>() {
            @Override
            public void onStart() {
                // Swipe gestures show their own indicator, so the full loading view is shown only
                // for a retry.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request completes, so the swipe indicators end whether it
                // succeeded or failed.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonNewsPage entity) {
                super.onSuccess(entity);
                // newsLv is null after unbind, so a response arriving after the view is gone
                // changes nothing.
                if (newsLv != null) {
                    if (entity != null) {
                        if (entity.getStatus() == 1) {
                            if (entity.getData() != null) {
                                // Only a refresh replaces the carousel; load-more keeps the
                                // current slides.
                                if (isRefresh) {
                                    //设置轮播数据
                                    if (newsHot == null) {
                                        newsHot = new ArrayList<>();
                                    }
                                    // Cleared and refilled in place, which keeps the same list
                                    // object that initViewPager handed to NewsHotAdapter.
                                    newsHot.clear();
                                    if (entity.getData().getSlideArticle() != null &&
                                            entity.getData().getSlideArticle().size() > 0) {
                                        // Only a non-empty slide list is cached; an empty response
                                        // leaves the previous cache as it was.
                                        newsHot.addAll(entity.getData().getSlideArticle());
                                        //缓存轮播数据
                                        Hawk.put("HotNews_" + newsCategory,
                                                entity.getData().getSlideArticle());
                                    }
                                    if (hotAdapter != null) {
                                        hotAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (entity.getData().getPm() != null) {
                                    if (newsList == null) {
                                        newsList = new ArrayList<>();
                                    }
                                    if (isRefresh) {
                                        // A refresh replaces the list; only a non-empty first page
                                        // overwrites the cached list for the category.
                                        newsList.clear();
                                        if (entity.getData().getPm().getData() != null &&
                                                entity.getData().getPm().getData().size() > 0) {
                                            newsList.addAll(entity.getData().getPm().getData());
                                            //缓存列表数据
                                            Hawk.put("NewsList_" + newsCategory,
                                                    entity.getData().getPm().getData());
                                        }
                                    } else {
                                        // Appends only while the page is within range. For
                                        // example, with totalPages 3 a load-more that requests
                                        // page 4 appends nothing and shows the toast, and
                                        // totalPages 0 shows no toast.
                                        if (currentPage <= entity.getData().getPm().getTotalPages()) { //当前页号不大于总页数时
                                            if (entity.getData().getPm().getData() != null &&
                                                    entity.getData().getPm().getData().size() > 0) {
                                                newsList.addAll(entity.getData().getPm().getData());
                                            }
                                        } else {
                                            if (entity.getData().getPm().getTotalPages() > 0) {
                                                showToast("\u5df2\u65e0\u66f4\u591a\u65b0\u95fb");
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Creates whichever adapter is still missing once data first
                                // arrives; passing false skips the cache load and the automatic
                                // refresh.
                                if (hotAdapter == null || newsAdapter == null) {
                                    initListView(false);
                                }
                                // The empty state appears only when both the carousel and the list
                                // are empty.
                                if (newsHot.size() == 0 && newsList.size() == 0) {
                                    loadLayout.showState("\u6682\u65e0\u6570\u636e");
                                } else {
                                    loadLayout.showContent();
                                }
                            } else {
                                loadLayout.showState("\u6682\u65e0\u6570\u636e");
                            }
                        } else {
                            // Any status other than 1 shows the server's message text in the state
                            // view.
                            loadLayout.showState("" + entity.getMsg());
                        }
                    } else {
                        loadLayout.showState("\u6682\u65e0\u6570\u636e");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isRefresh) {
                    // Undoes the increment so the next load-more asks for the same page again; for
                    // example, page 3 fails, currentPage returns to 2, and the next attempt
                    // requests 3.
                    currentPage--;
                }
                if (loadLayout != null) {
                    // Any failure, load-more included, replaces the content with the error text
                    // that HttpFailUtils derives from errorCode.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * 结束刷新加载状态
     */
    public void handleRefreshLoad() {
        // Called from onPauseLazy and from the request's onFinish, which can run after unbind has
        // cleared this field.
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
     * 列表初始化处理
     *
     * @param isFront 是否首次提前初始化
     */
    public void initListView(boolean isFront) {
        // On the first lazy start only, the lists are seeded from this category's cache, with an
        // empty list as the default.
        if (isFront && lazyInitCount == 1) { //最前端页面首次自动初始化
            newsHot = Hawk.get("HotNews_" + newsCategory, new ArrayList<News>());
            newsList = Hawk.get("NewsList_" + newsCategory, new ArrayList<News>());
        }
        if (newsHot == null) {
            newsHot = new ArrayList<>();
        }
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        // The header is built once, and only when carousel data exists. Its height is screenW / 25
        // * 14 in integer math, so a width of 1080 gives 43 * 14 = 602.
        if (hotAdapter == null && newsLv.getHeaderViewsCount() == 0 && newsHot.size() > 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_header, null);
            hotVP = (ViewPager) headerView.findViewById(R.id.news_pager);
            // The cast holds only while the pager's parent in layout_news_header is a FrameLayout.
            FrameLayout.LayoutParams vpLayoutParams = (FrameLayout.LayoutParams) hotVP.getLayoutParams();
            vpLayoutParams.height = BaseApplication.screenW / 25 * 14;
            hotVP.setLayoutParams(vpLayoutParams);
            hotTitle = (TextView) headerView.findViewById(R.id.news_title);
            hotCount = (TextView) headerView.findViewById(R.id.news_count);
            initViewPager();
            // In this path the header is added before setAdapter below.
            newsLv.addHeaderView(headerView);
        }
        // Also created when only carousel data exists, so the header still appears above an empty
        // list.
        if (newsAdapter == null && (newsList.size() > 0 || newsHot.size() > 0)) {
            newsAdapter = new NewsListAdapter(newsList);
            newsLv.setAdapter(newsAdapter);
            newsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent = new Intent(getActivity(), NewsDetialActivity.class);
                    bundle = new Bundle();
                    // position counts header rows, so the header count is subtracted; with one
                    // header, position 3 maps to newsList index 2.
                    bundle.putSerializable("News", (Serializable) newsList.get(position - newsLv.getHeaderViewsCount()));
                    bundle.putInt("Position", position - newsLv.getHeaderViewsCount());
                    bundle.putInt("NewsType", 1);
                    intent.putExtras(bundle);
                    PendingUtils.startActivity(getActivity(), intent);
                    // Raises the local hit count by one and redraws, so the list shows the visit
                    // without a reload.
                    newsList.get(position - newsLv.getHeaderViewsCount())
                            .setHits(newsList.get(position - newsLv.getHeaderViewsCount()).getHits() + 1);
                    newsAdapter.notifyDataSetChanged();
                }
            });
        }
        // Scheduled 200 ms later on the view's queue instead of being set at once.
        if (isFront && lazyInitCount == 1) { //自动刷新
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化轮播pager
     */
    public void initViewPager() {
        // Clears pager children left from an earlier setup before the new adapter is attached.
        hotVP.removeAllViews();
        hotAdapter = new NewsHotAdapter(getActivity(), newsHot);
        hotVP.setAdapter(hotAdapter);
        hotVP.setOnPageChangeListener(new VPPageChangeListener());
        // Starts far from position 0, and onPageSelected maps positions back with modulo; with 5
        // slides it starts at 500, and 500 % 5 = 0 is the first slide.
        hotVP.setCurrentItem(newsHot.size() * 100);
        // The init call schedules the first tick without advancing the pager.
        sendScrollMessage(true);
    }

    /**
     * Each SCROLL_WHAT message calls sendScrollMessage, which schedules the next one, so ticks
     * repeat every 5 s until onDestroyViewLazy removes them.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    sendScrollMessage(false);
                    break;
            }
        }
    };

    /**
     * 发送滚动消息
     */
    private void sendScrollMessage(boolean isInit) {
        // The next tick is rescheduled even when advancing is blocked, so a paused carousel
        // resumes on a later tick.
        if (isContinue && !isInit) {
            hotVP.setCurrentItem(hotVP.getCurrentItem() + 1);
        }
        // Removing pending ticks first keeps at most one scheduled, so calling initViewPager again
        // doesn't make the carousel scroll faster.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, 5000);
    }

    /**
     * 变换收藏状态
     *
     * @param getType 0为轮播区，1为list
     */
    public void setCollectState(int getType, int pos) {
        // Outside the "collect" category, the call toggles the item. -1 becomes 1 and adds one
        // collect, and any other value becomes -1 and removes one, never below 0. An out-of-range
        // pos is ignored.
        if (!"collect".equals(newsCategory)) {
            if (getType == 0) { //轮播区
                if (newsHot != null && newsHot.size() > pos) {
                    if (newsHot.get(pos).getIsCollected() == -1) {
                        newsHot.get(pos).setIsCollected(1);
                        newsHot.get(pos).setCollects(newsHot.get(pos).getCollects() + 1);
                    } else {
                        newsHot.get(pos).setIsCollected(-1);
                        if (newsHot.get(pos).getCollects() > 0) {
                            newsHot.get(pos).setCollects(newsHot.get(pos).getCollects() - 1);
                        } else {
                            newsHot.get(pos).setCollects(0);
                        }
                    }
                }
            } else {
                if (newsList != null && newsList.size() > pos) {
                    if (newsList.get(pos).getIsCollected() == -1) {
                        newsList.get(pos).setIsCollected(1);
                        newsList.get(pos).setCollects(newsList.get(pos).getCollects() + 1);
                    } else {
                        newsList.get(pos).setIsCollected(-1);
                        if (newsList.get(pos).getCollects() > 0) {
                            newsList.get(pos).setCollects(newsList.get(pos).getCollects() - 1);
                        } else {
                            newsList.get(pos).setCollects(0);
                        }
                    }
                }
            }
        } else { //收藏页移除
            // In the "collect" category, un-collecting removes the item from its list.
            if (getType == 0) { //轮播区
                if (newsHot != null && newsHot.size() > pos) {
                    newsHot.remove(pos);
                }
            } else {
                if (newsList != null && newsList.size() > pos) {
                    newsList.remove(pos);
                }
            }
        }
        // The adapter whose list changed is told, so its rows follow.
        if (getType == 0 && hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        } else if (getType != 0 && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 轮播切换事件
     */
    class VPPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Dragging stops automatic advance so it doesn't fight the user; idle and settling
            // turn it back on.
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE:
                    isContinue = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isContinue = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isContinue = true;
                    break;
                default:
                    isContinue = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < newsHot.size(); i++) {
                // The position wraps with modulo and the count is shown one-based; with 5 slides,
                // position 502 shows the third slide as "3/5".
                hotTitle.setText("" + newsHot.get(arg0 % newsHot.size()).getTitle());
                hotCount.setText(arg0 % newsHot.size() + 1 + "/" + newsHot.size());
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops the tick chain before unbinding so the handler no longer drives the pager of a
        // destroyed view.
        handler.removeMessages(SCROLL_WHAT);
        ButterKnife.unbind(this);
    }
}
