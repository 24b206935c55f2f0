/*
 * Drives the help centre, the message centre and TestActivity as a user would, through
 * AppTestBase's launch, click and follow helpers against the stub server's data. List rows are
 * reached by forcing a layout pass with row. Web screens are checked by the URL their WebView last
 * loaded, read through loaded. The two account tests log in with the first stored phone; the
 * TestActivity test opens that screen directly by intent and uses pass to move the looper clock.
 */
package com.norlano.scf.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.TestActivity;
import com.norlano.scf.setting.BaseUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help centre, message centre and TestActivity. */
public class HelpMessageTest extends AppTestBase {

    /**
     * Measures and lays out the list at 1080 px wide and at most 5000 px tall so that its
     * adapter's rows exist as child views before getChildAt. pos is a child index, which equals
     * the adapter position while the first row is at the top.
     */
    static View row(ListView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(pos);
    }

    static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_frame)).getLastLoadedUrl();
    }

    @Test
    public void helpCentreListsQuestionsAndOpensAnswer() throws Exception {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        click(main, R.id.main_bottom_self);
        click(main, R.id.self_help_center);
        Activity help = follow(main);
        ListView list = help.findViewById(R.id.hotq_lv);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("直购订单如何付款？", ((TextView) row(list, 1).findViewById(R.id.item_hotq_title)).getText().toString());
        // Clicks the second question (position 1, id 1); its answer page is expected at
        // questionId=2.
        list.performItemClick(row(list, 1), 1, 1);
        String url = loaded(follow(help));
        assertEquals(BaseUrl.url_base + "help_findHelpDetail?questionId=2", url);
        // Fetches the answer page over HTTP from the URL the WebView was given, so the server's
        // HTML itself is checked for the proof-upload text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("上传付款凭证"));
        }
        click(help, R.id.hotq_feedback);
        // Only reads the intent that the feedback button started, without starting
        // UserFeedbackActivity.
        assertEquals("com.norlano.scf.activity.UserFeedbackActivity",
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesNewestFirstThenMarkedRead() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        click(main, R.id.main_bottom_self);
        ImageView icon = main.findViewById(R.id.self_msg_img);
        // Before the message centre is opened, the self tab's icon is built from self_msg_read;
        // after a message has been opened it must be built from self_msg_none.
        assertEquals(R.drawable.self_msg_read, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(main, R.id.self_msg_center);
        Activity msgs = follow(main);
        ListView list = msgs.findViewById(R.id.swipe_target);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("提油完成", ((TextView) row(list, 0).findViewById(R.id.item_msg_title)).getText().toString());
        View linked = row(list, 1);
        assertEquals(View.VISIBLE, linked.findViewById(R.id.item_msg_more).getVisibility());
        // Row 1 carries the more indicator, so clicking its layout opens a web screen at the
        // message's link.
        linked.findViewById(R.id.item_msg_layout).performClick();
        assertEquals("http://www.oilshop.example/activity/winter.html", loaded(follow(msgs)));
        // 再回到我的页：消息已读
        click(main, R.id.main_bottom_home);
        click(main, R.id.main_bottom_self);
        assertEquals(R.drawable.self_msg_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void testScreenShowsTips() {
        Activity test = open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        click(test, R.id.tus2);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.pop_tips_close).getVisibility());
        pop.getContentView().findViewById(R.id.pop_tips_close).performClick();
        assertFalse(pop.isShowing());
        // Unlike tus2's popup, this one goes away without a click: pass(5000) moves the main
        // looper's clock by 5 s so that its delayed dismissal runs.
        click(test, R.id.tus3);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pass(5000);
        assertFalse(pop.isShowing());
        click(test, R.id.tus1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
