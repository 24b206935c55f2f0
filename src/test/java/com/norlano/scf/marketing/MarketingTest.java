/*
 * Walks the station manager's marketing screens through successful flows against the stub server:
 * publishing and deleting an activity, sending a push, creating and taking off a discount set,
 * publishing and refunding group-buy vouchers, replying to a poor comment, and querying the data
 * centre. Each test enters through function with a grid cell and acts through the base class's
 * tap, type and click helpers. Results are read back from rows the adapter builds fresh. Where a
 * child screen was started for a result, result hands that result back to the parent before the
 * parent's list is checked.
 */
package com.norlano.scf.marketing;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.scf.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.activity.upim.UpimCommentActivity;
import com.norlano.scf.activity.upim.UpimCommentDetailActivity;
import com.norlano.scf.activity.upim.UpimDataCenterActivity;
import com.norlano.scf.activity.upim.UpimDiscountActivity;
import com.norlano.scf.activity.upim.UpimDiscountNewActivity;
import com.norlano.scf.activity.upim.UpimGBRefundActivity;
import com.norlano.scf.activity.upim.UpimGBSearchActivity;
import com.norlano.scf.activity.upim.UpimGroupBuyActivity;
import com.norlano.scf.activity.upim.UpimGroupBuyDetailActivity;
import com.norlano.scf.activity.upim.UpimGroupNewActivity;
import com.norlano.scf.activity.upim.UpimMarketActivity;
import com.norlano.scf.activity.upim.UpimReplyActivity;
import com.norlano.scf.fragment.upim.GroupBuyUserFragment;
import com.norlano.scf.fragment.upim.UpimCommentFragment;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.view.wheelview.WheelView;
import com.norlano.scf.fragment.upim.ActivityFragment;
import com.norlano.scf.fragment.upim.PushFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MarketingTest extends MarketingTestBase {

    /** Marketing centre: activities published to a station and deleted, a push to one user type. */
    @Test
    public void marketingCentre() {
        UpimMarketActivity market = function(5);
        View acts = page(market, ActivityFragment.class).getView();
        ListView list = acts.findViewById(R.id.swipe_target);
        // The station opens with two seeded activities. Publishing adds one at row 0, so the count
        // goes 2 → 3 and the new text is read from the first row.
        assertEquals(2, list.getAdapter().getCount());
        tap(acts.findViewById(R.id.upimact_new));
        type(dialog(), R.id.upimact_input, "本周六加油满200元送洗车");
        tap(((ViewGroup) dialog().findViewById(R.id.upimact_flowlayout)).getChildAt(1));
        tap(dialog(), R.id.confirm_btn);
        assertEquals("发布成功", toast());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("本周六加油满200元送洗车", text(row(list, 0), R.id.utext_content));
        // longPress calls the list's long-click listener directly on row 0, the activity just
        // added. The confirm dialog deletes it, taking the count back to 2.
        longPress(list, 0);
        tap(dialog(), R.id.confirm_btn);
        assertEquals("删除成功", toast());
        assertEquals(2, list.getAdapter().getCount());

        ((TabLayout) market.findViewById(R.id.upimmarket_tab)).getTabAt(1).select();
        await();
        View push = page(market, PushFragment.class).getView();
        ListView msgs = push.findViewById(R.id.swipe_target);
        assertEquals(2, msgs.getAdapter().getCount());
        tap(push.findViewById(R.id.upimmsg_new));
        type(dialog(), R.id.upimmsg_input, "老朋友回来加油立减10元");
        tap(((ViewGroup) dialog().findViewById(R.id.upimmsg_flowlayout)).getChildAt(1));
        tap(dialog(), R.id.confirm_btn);
        assertEquals("发布成功", toast());
        assertEquals(3, msgs.getAdapter().getCount());
        // The new push sits at row 0, and its tag shows the user type picked by chip 1.
        assertEquals("固定用户", text(row(msgs, 0), R.id.utext_tag));
    }

    /** Discounts: a new discount set for the station, then taken off sale and found under 已下架. */
    @Test
    public void discounts() {
        UpimDiscountActivity a = function(7);
        ListView list = a.findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getCount());
        click(a, R.id.discount_new);
        UpimDiscountNewActivity n = follow(a);
        type(n, R.id.discountnew_money_edit, "3000");
        type(n, R.id.discountnew_srange_edit, "5");
        type(n, R.id.discountnew_erange_edit, "15");
        tap(((ViewGroup) n.findViewById(R.id.discountnew_flowlayout)).getChildAt(1));
        click(n, R.id.discount_new);
        assertEquals("发布成功", toast());
        // result delivers the new-discount screen's result code and intent to the discount screen
        // before its list is counted again.
        result(a, n);
        assertEquals(2, list.getAdapter().getCount());
        // The range shows the typed values in decimal form, 5 → 5.0 and 15 → 15.0, joined by a
        // dash.
        assertEquals("5.0-15.0", text(row(list, 0), R.id.disc_range_tv));
        assertEquals("合作油站：优品加油站(东风路站)", text(row(list, 0), R.id.disc_stations_tv));
        longPress(list, 0);
        tap(dialog(), R.id.confirm_btn);
        assertEquals("下架成功", toast());
        assertEquals(1, list.getAdapter().getCount());
        click(a, R.id.discount_type_layout);
        // The type popup switches the list to off-sale sets. The set just removed is row 0, with
        // its 3000 budget shown as ￥3000.0.
        tapPopup(R.id.pop_remove_tv);
        assertEquals("已下架", text(a, R.id.discount_type_tv));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("￥3000.0", text(row(list, 0), R.id.disc_total_tv));
    }

    /** Group-buy vouchers: a limited voucher published; a sold one refunded with the customer's code, and searched. */
    @Test
    public void groupBuy() {
        UpimGroupBuyActivity g = function(9);
        ListView list = g.findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getCount());
        click(g, R.id.groupon_new);
        UpimGroupNewActivity n = follow(g);
        click(n, R.id.groupbuy_check_layout);
        ListView faces = dialog().findViewById(R.id.per_discount_lv);
        // Picks position 1 of the face-value dialog's list with a null view and id 0.
        faces.performItemClick(null, 1, 0);
        click(n, R.id.groupbuy_count_layout);
        type(n, R.id.groupbuy_count_edit, "30");
        ((TextView) ((ViewGroup) n.findViewById(R.id.groupbuy_lv)).getChildAt(1).findViewById(R.id.perdcount_money_edit)).setText("0.6");
        tap(((ViewGroup) n.findViewById(R.id.groupbuy_flowlayout)).getChildAt(1));
        click(n, R.id.groupbuy_new);
        assertEquals("发布成功", toast());
        result(g, n);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("￥200.0", text(row(list, 0), R.id.grpon_money_tv));
        assertEquals("95#汽油", text(row(list, 0), R.id.igrp_oil_tv));

        // With the new voucher at row 0, row 1 is the seeded voucher that has sales.
        tap(row(list, 1).findViewById(R.id.grpon_layout));
        UpimGroupBuyDetailActivity d = follow(g);
        ListView sold = page(d, GroupBuyUserFragment.class).getView().findViewById(R.id.swipe_target);
        assertEquals(3, sold.getAdapter().getCount());
        tap(row(sold, 0).findViewById(R.id.gbd_refund_tv));
        UpimGBRefundActivity r = follow(d);
        click(r, R.id.gbr_vcode_count);
        // Requesting a code stores it in the stub's smsCodes table under the customer's phone, and
        // reading it back lets the test type the real code.
        type(r, R.id.gbr_vcode_input, StubServer.store().first("smsCodes", "phone", "13900000101").get("code").getAsString());
        type(r, R.id.gbr_money_input, "98");
        click(r, R.id.gbr_search_comfirm);
        assertEquals("退款成功", toast());
        assertEquals("已退款", text(row(sold, 0), R.id.gbd_used_tv));
        // A refund of 98 leaving 2.00 means the sold entry held 100.00 before. The row is rebuilt
        // from the adapter, so it shows the new data without a relayout.
        assertEquals("2.00", text(row(sold, 0), R.id.gbd_balance_tv));

        click(d, R.id.myt_right_img2layout);
        UpimGBSearchActivity s = follow(d);
        type(s, R.id.gbs_search_input, "钱女士");
        click(s, R.id.gbs_search_comfirm);
        ListView found = s.findViewById(R.id.swipe_target);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("13900000102", text(row(found, 0), R.id.gbd_phone_tv));
    }

    /** Comments: the score summary, a poor comment opened from its tab and replied to; the reply shows on it. */
    @Test
    public void comments() {
        UpimCommentActivity c = function(4);
        assertEquals("4", text(c, R.id.upcomment_total_tv));
        assertEquals("50.00%", text(c, R.id.upcomment_percent_tv));
        ((TabLayout) c.findViewById(R.id.upcomment_tab)).getTabAt(3).select();
        await();
        // Fragment index 3 is taken as the page of tab 3, which relies on the fragments sitting in
        // the manager in tab order.
        RecyclerView bad = c.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.swipe_target);
        assertEquals(1, bad.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a list that was never laid out, so
        // laidOut runs first.
        tap(laidOut(bad).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upim_comment_layout));
        UpimCommentDetailActivity d = follow(c);
        assertEquals("油站服务 油站环境 ", text(d, R.id.upcom_bad_tv));
        click(d, R.id.upcom_replay_input);
        UpimReplyActivity r = follow(d);
        type(r, R.id.upim_reply_input, "抱歉久等");
        click(r, R.id.myt_right_tv);
        // The first reply has four characters, under the eight-character minimum, so it is refused
        // and the screen stays open for the second try.
        assertEquals("回复内容不能少于8个字", toast());
        type(r, R.id.upim_reply_input, "抱歉让您久等，我们已增开加油枪");
        click(r, R.id.myt_right_tv);
        assertEquals("回复成功", toast());
        result(d, r);
        assertEquals("抱歉让您久等，我们已增开加油枪", text(d, R.id.upcom_replay_tv));
        d.onBackPressed();
        String reply = "油站回复：抱歉让您久等，我们已增开加油枪";
        assertEquals(reply, text(laidOut(bad).findViewHolderForAdapterPosition(0).itemView, R.id.comment_reply_text));
        View all = c.getSupportFragmentManager().getFragments().get(0).getView();
        ((SwipeToLoadLayout) all.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await();
        // A pull-to-refresh reloads the all-comments page. There the same comment sits at position
        // 3 and carries the reply too.
        assertEquals(reply, text(laidOut(all.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(3).itemView, R.id.comment_reply_text));
    }

    /** The comment list laid out, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Plain ints used as measure specs carry the UNSPECIFIED mode bits. layout then gives a
        // 1000 by 5000 box, tall enough for row holders up to position 3 to exist.
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Data centre: totals, oils and daily series for the dates picked. */
    @Test
    public void dataCentre() {
        UpimDataCenterActivity d = function(6);
        assertEquals("1250.00", text(d, R.id.datac_comsume_total));
        click(d, R.id.datac_startdate_layout);
        Calendar day = Calendar.getInstance();
        // The wheels take indexes. Day of month d is index d−1, Calendar.MONTH is already
        // zero-based, and the year wheel starts at 1990, so year y is index y−1990.
        day.add(Calendar.DAY_OF_MONTH, -5);
        ((WheelView) dialog().findViewById(R.id.wheel_day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        ((WheelView) dialog().findViewById(R.id.wheel_month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) dialog().findViewById(R.id.wheel_year)).setCurrentItem(day.get(Calendar.YEAR) - 1990);
        tap(dialog(), R.id.confirm_btn);
        click(d, R.id.datac_search_comfirm);
        assertEquals("850.00", text(d, R.id.datac_comsume_total));
        assertEquals("4", text(d, R.id.datac_comsume_count));
        // The average is the total over the count: 850.00 / 4 = 212.50.
        assertEquals("212.50", text(d, R.id.datac_comsume_avg));
        GridView oils = d.findViewById(R.id.datac_comsume_grid);
        assertEquals("90.28升", text(row(oils, 0), R.id.datac_fcount));
        List<Double> money = ReflectionHelpers.getField(d.findViewById(R.id.datac_area1), "dataSeries");
        assertEquals(6, money.size());
        // Six points cover five days back through today inclusive, and they must add up to the 850
        // total above.
        assertEquals(850, money.stream().mapToDouble(Double::doubleValue).sum(), 0.001);
    }
}
