/*
 * Exercises the news tab and the article screen against the stub server. It covers category tabs
 * and their paged lists, fetching categories when none are stored, reading, collecting,
 * un-collecting and sharing an article, and the log-in a collect needs. page switches the pager
 * and waits for the shown fragment. rows renders each adapter row into a "title hits collects"
 * string, and openRow starts the article screen from a tapped row. Read and collect counts are
 * checked across screens, so later steps in a test depend on earlier ones.
 */
package com.norlano.scf.news;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.NewsDetialActivity;
import com.norlano.scf.entity.Category;
import com.norlano.scf.entity.News;
import com.norlano.scf.fragment.NewsFragment;
import com.norlano.scf.stubserver.StubServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {

    /** The news tab: one page per category; the hot page pages all articles, most read first. */
    @Test
    public void newsTabPagesEachCategory() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        click(main, R.id.main_bottom_news);
        TabLayout tabs = main.findViewById(R.id.news_indicator);
        assertEquals(4, tabs.getTabCount());
        assertEquals("油价动态", tabs.getTabAt(2).getText().toString());
        View hot = page(main, 0);
        assertEquals("1/3", ((TextView) hot.findViewById(R.id.news_count)).getText().toString());
        assertEquals("加油站冬季安全检查要点", ((TextView) hot.findViewById(R.id.news_title)).getText().toString());
        List<String> rows = rows(hot);
        assertEquals(20, rows.size());
        // Row 0 has the most reads (96), which fits the hot page's most-read-first order.
        assertEquals("节假日出行加油提示 96 阅读 0 收藏", rows.get(0));
        assertEquals("新能源与加油站的共存之道 11 阅读 2 收藏", rows.get(18));
        loadMore(hot);
        // The first load brings 20 rows, and one load-more adds the single remaining article,
        // giving 21.
        assertEquals(21, rows(hot).size());
        loadMore(hot);
        assertEquals("已无更多新闻", toast());
        ((SwipeToLoadLayout) hot.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await();
        // Refreshing reloads from the first page, replacing the rows rather than adding to them,
        // so the list is back to 20.
        assertEquals(20, rows(hot).size());

        List<String> oil = rows(page(main, 2));
        assertEquals(9, oil.size());
        assertEquals("本轮成品油价格上调 81 阅读 0 收藏", oil.get(0));
        assertEquals(List.of("新能源与加油站的共存之道 11 阅读 2 收藏"), rows(page(main, 3)));
    }

    /** With no categories stored at start, the tab asks the server for its current ones. */
    @Test
    public void categoriesFetchedWhenNoneStored() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        // The stored categories are emptied after log-in but before the tab opens, so the tab has
        // none stored and must ask the server.
        Hawk.put("NewsCategory", new ArrayList<Category>());
        JsonObject added = new JsonObject();
        added.addProperty("id", "3");
        added.addProperty("name", "政策法规");
        StubServer.store().table("newsCategories").add(added);
        click(main, R.id.main_bottom_news);
        TabLayout tabs = main.findViewById(R.id.news_indicator);
        // The server now holds one more category than the four seen in newsTabPagesEachCategory,
        // and the new one lands at tab 3.
        assertEquals(5, tabs.getTabCount());
        assertEquals("政策法规", tabs.getTabAt(3).getText().toString());
        assertEquals("暂无数据", ((TextView) page(main, 3).findViewById(R.id.view_loading_state_tv)).getText().toString());
    }

    /** The article: its page, collecting and un-collecting, sharing. */
    @Test
    public void articleCollectsAndShares() throws Exception {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        click(main, R.id.main_bottom_news);
        NewsDetialActivity article = openRow(main, page(main, 0), 0);
        String url = shadowOf((WebView) article.findViewById(R.id.news_web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/api/client_findArticle?articleId=8"));
        // Fetching the loaded URL directly reads the page the server serves. Its read count of 97
        // is one more than the list's 96, so opening the article counted a read.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("阅读 97") && page.contains("<h3>节假日出行加油提示</h3>"));
        }
        click(article, R.id.myt_right_img1layout);
        assertEquals("收藏成功", toast());

        click(article, R.id.myt_right_img2layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.scf_share_wechart).performClick();
        // With no app for the first share target installed, that path stops with the install
        // toast.
        assertEquals("未安装微信客户端，请先下载安装", toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(article.getPackageManager()).installPackage(qq);
        click(article, R.id.myt_right_img2layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.scf_share_qq).performClick();
        // The share's result is fed to the activity by hand, with its request code and RESULT_OK.
        article.onActivityResult(10103, Activity.RESULT_OK, null);
        assertEquals("分享成功", toast());
        article.onBackPressed();

        // Back on the list, row 0 shows both changes: 97 reads and 1 collect.
        assertEquals("节假日出行加油提示 97 阅读 1 收藏", rows(page(main, 0)).get(0));
        View collected = page(main, 3);
        assertEquals("节假日出行加油提示 97 阅读 1 收藏", rows(collected).get(0));
        article = openRow(main, collected, 0);
        click(article, R.id.myt_right_img1layout);
        assertEquals("取消收藏", toast());
        article.onBackPressed();
        // a tap on the list lays its rows out again
        ListView list = collected.findViewById(R.id.swipe_target);
        View row = list.getChildAt(list.getHeaderViewsCount());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getX() + 1, row.getY() + 1, 0));
        // pass(200) lets the relayout and reload run before rows are read, leaving only the other
        // article in the collected list.
        pass(200);
        assertEquals(List.of("新能源与加油站的共存之道 11 阅读 2 收藏"), rows(collected));
    }

    /** Collecting needs a log-in (LoginActivity opens without one) and a user the server knows. */
    @Test
    public void collectingNeedsAKnownUser() {
        launch();
        News news = new News();
        news.setId("8");
        // The article is opened with no log-in and with only an id on its News extra.
        Activity article = open(new Intent(RuntimeEnvironment.getApplication(), NewsDetialActivity.class).putExtra("News", news));
        click(article, R.id.myt_right_img1layout);
        Activity login = follow(article);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_psd, "123456");
        click(login, R.id.login_btn);
        click(article, R.id.myt_right_img1layout);
        assertEquals("收藏成功", toast());
        // Deleting the user from the stub store while the app keeps its log-in makes the next
        // collect refused by the server.
        StubServer.store().remove("users", "userId", "2");
        click(article, R.id.myt_right_img1layout);
        assertEquals("用户不存在，请重新登录", toast());
    }

    /** Shows the page at the tab, waiting for its first load; returns its view. */
    private static View page(MainActivity main, int tab) {
        ((ViewPager) main.findViewById(R.id.news_viewPager)).setCurrentItem(tab);
        // pass(300) gives the page time for its first load. The view is then taken from the
        // adapter's current fragment, which is the page just selected.
        pass(300);
        return NewsFragment.newsAdapter.currentFragment.getView();
    }

    /** Each article row as shown: "title hits collects". */
    private static List<String> rows(View page) {
        ListView list = page.findViewById(R.id.swipe_target);
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row has two layouts and shows only one of them, so the visible one is read.
            View shown = row.findViewById(R.id.item_custom_layout).getVisibility() == View.VISIBLE
                    ? row.findViewById(R.id.item_custom_layout) : row.findViewById(R.id.item_subject_layout);
            StringBuilder s = new StringBuilder();
            for (int c = 1; c <= 3; c++) {
                // Children 1 to 3 of the shown layout are joined by single spaces, and child 0 is
                // skipped.
                s.append(c > 1 ? " " : "").append(((TextView) ((ViewGroup) shown).getChildAt(c)).getText());
            }
            out.add(s.toString());
        }
        return out;
    }

    private static void loadMore(View page) {
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        await();
    }

    private static NewsDetialActivity openRow(MainActivity main, View page, int row) {
        ListView list = page.findViewById(R.id.swipe_target);
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        // through a Parcel, as between processes: the article gets its own copy of the News
        Parcel parcel = Parcel.obtain();
        // The intent the main screen tried to start is written to a Parcel and read back before
        // the article is opened from it.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return (NewsDetialActivity) open(Intent.CREATOR.createFromParcel(parcel));
    }
}
