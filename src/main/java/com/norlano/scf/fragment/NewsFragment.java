/*
 * Shows news as tabs over a ViewPager, with one NewsPagerFragment per category. Categories come
 * from the Hawk key NewsCategory, or from the server when that list is empty, in which case the
 * response is stored. Either way, initNewsTab then adds a leading hot entry and a trailing
 * collection entry and wires the tabs to the pager. The adapter reads cateList live, so cateList
 * must be complete before the adapter is set. Retry on the loading layout repeats the category
 * request.
 */
package com.norlano.scf.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.Category;
import com.norlano.scf.entity.json.JsonCategroy;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.view.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    private Category category;
    @Bind(R.id.news_indicator)
    TabLayout newsTab;
    @Bind(R.id.news_viewPager)
    ViewPager newsViewPager;
    private List<Category> cateList;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    private Bundle bundle;

    /**
     * Static, so other classes can reach the latest adapter and its currentFragment; each
     * initNewsTab call replaces it.
     */
    public static NewsAdapter newsAdapter;


    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    public void doInitView() {
        // The tab strip grows by the status bar height and pads its top by the same amount. For
        // example, a 48 px strip with a 24 px status bar becomes 72 px tall with 24 px of top
        // padding. The host must be MainActivity and the strip's parent a LinearLayout, or the
        // casts fail.
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) newsTab.getLayoutParams();
        layoutP.height += ((MainActivity) getActivity()).statusHeight;
        newsTab.setLayoutParams(layoutP);
        newsTab.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsCategroy();
            }
        });
        // An empty list, including the default returned when nothing is stored, triggers the
        // network request.
        cateList = Hawk.get("NewsCategory", new ArrayList<Category>());
        if (cateList.size() == 0) {
            getNewsCategroy();
        } else {
            initNewsTab();
        }
    }

    public void getNewsCategroy() {
        HttpRequest.post(BaseUrl.url_base + "client_findCategorys", new BaseHttpRequestCallback<JsonCategroy>() {
            @Override
            public void onStart() {
                super.onStart();
                // The full loading view covers the screen until a result or an error replaces it.
                loadLayout.showLoading();
            }

            @Override
            protected void onSuccess(JsonCategroy jsonCategroy) {
                super.onSuccess(jsonCategroy);
                // loadLayout is null after onDestroyViewLazy, so a late response is dropped.
                if (loadLayout != null) {
                    if (jsonCategroy != null) {
                        if (jsonCategroy.getStatus() == 1) {
                            if (jsonCategroy.getData() != null && jsonCategroy.getData().size() > 0) {
                                loadLayout.showContent();
                                // Stores the server list before initNewsTab adds the two fixed
                                // entries to cateList.
                                Hawk.put("NewsCategory", jsonCategroy.getData());
                                cateList = jsonCategroy.getData();
                                initNewsTab();
                            } else {
                                loadLayout.showState("暂无新闻");
                            }
                        } else {
                            loadLayout.showState("" + jsonCategroy.getMsg());
                        }
                    } else {
                        loadLayout.showState("暂无新闻");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // Shows the text handleError returns, with the retry button leading back to
                    // getNewsCategroy.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    /**
     * Changes cateList in place. With 3 server categories it grows to 5 entries, with id 99 at
     * index 0 and id 100 at index 4.
     */
    public void initNewsTab() {
        category = new Category();
        category.setId("99");
        category.setName("热点新闻");
        cateList.add(0, category);
        category = new Category();
        category.setId("100");
        category.setName("我的收藏");
        cateList.add(category);

        for (Category cate : cateList) {
            newsTab.addTab(newsTab.newTab().setText("" + cate.getName()));
        }
        newsAdapter = new NewsAdapter(getChildFragmentManager());
        newsViewPager.setAdapter(newsAdapter);
        // Keeping as many off-screen pages as there are tabs keeps each page's fragment alive once
        // it is created.
        newsViewPager.setOffscreenPageLimit(cateList.size());
        newsTab.setupWithViewPager(newsViewPager);
        newsTab.setTabsFromPagerAdapter(newsAdapter);
    }

    /**
     * Page count and titles follow cateList, including the two added entries.
     */
    public class NewsAdapter extends FragmentPagerAdapter {
        public NewsPagerFragment currentFragment;

        public NewsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return cateList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // ViewPager only asks for positions below getCount, so the modulo leaves the position
            // unchanged here and in getItem.
            return "" + cateList.get(position % cateList.size()).getName();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page being shown; the cast holds because getItem only creates
            // NewsPagerFragment.
            currentFragment = (NewsPagerFragment)object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            NewsPagerFragment newsPager = new NewsPagerFragment();
            bundle = new Bundle();
            // The first page gets "hot" and the last gets "collect", while every other page gets
            // its category id. For example, with 5 entries, positions 1 to 3 get the server ids.
            if (position % cateList.size() == 0) {
                bundle.putString("NewsCategory", "hot");
            } else if (position % cateList.size() == (cateList.size() - 1)) {
                bundle.putString("NewsCategory", "collect");
            } else {
                bundle.putString("NewsCategory", "" + cateList.get(position % cateList.size()).getId());
            }
            newsPager.setArguments(bundle);
            return newsPager;
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Nulls the bound views, which the null checks in the request callbacks test for.
        ButterKnife.unbind(this);
    }
}
