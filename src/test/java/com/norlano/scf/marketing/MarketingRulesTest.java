/*
 * Drives a logged-in station manager's marketing screens into their refusals and checks the
 * message each one shows. It covers activities and pushes, discount sets, group-buy vouchers with
 * their refunds, and the data centre's date range. Each test opens its screen through function
 * with a station-grid cell, fills fields, taps confirm or publish, then reads the latest toast or
 * state text. Within a test, the order of the refusals shows which check each screen runs first.
 */
package com.norlano.scf.marketing;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimDataCenterActivity;
import com.norlano.scf.activity.upim.UpimDiscountActivity;
import com.norlano.scf.activity.upim.UpimDiscountNewActivity;
import com.norlano.scf.activity.upim.UpimGBRefundActivity;
import com.norlano.scf.activity.upim.UpimGroupBuyActivity;
import com.norlano.scf.activity.upim.UpimGroupBuyDetailActivity;
import com.norlano.scf.activity.upim.UpimGroupNewActivity;
import com.norlano.scf.activity.upim.UpimMarketActivity;
import com.norlano.scf.fragment.upim.ActivityFragment;
import com.norlano.scf.fragment.upim.GroupBuyUserFragment;
import com.norlano.scf.fragment.upim.PushFragment;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.view.wheelview.WheelView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MarketingRulesTest extends MarketingTestBase {

    /** An activity needs content and a station; a station sends at most four pushes a month. */
    @Test
    public void publishingRules() {
        UpimMarketActivity market = function(5);
        tap(page(market, ActivityFragment.class).getView().findViewById(R.id.upimact_new));
        // An empty dialog is refused on its content before any station is looked at. The dialog is
        // then filled and confirmed again.
        tap(dialog(), R.id.confirm_btn);
        assertEquals("发布内容为空", toast());
        type(dialog(), R.id.upimact_input, "国庆加油送好礼");
        tap(dialog(), R.id.confirm_btn);
        assertEquals("未选择发布油站", toast());

        ((TabLayout) market.findViewById(R.id.upimmarket_tab)).getTabAt(1).select();
        // Selecting the tab only starts the page switch, so await lets the push page load before
        // its view is read.
        await();
        View push = page(market, PushFragment.class).getView();
        for (int i = 1; i <= 5; i++) {
            tap(push.findViewById(R.id.upimmsg_new));
            type(dialog(), R.id.upimmsg_input, "本月第" + i + "条推送");
            tap(((ViewGroup) dialog().findViewById(R.id.upimmsg_flowlayout)).getChildAt(0));
            tap(dialog(), R.id.confirm_btn);
        }
        assertEquals("每个加油站每个月最多能够发送四条推送", toast());
        // If the station starts with the two pushes that marketingCentre counts, six rows mean
        // four of the five attempts were stored.
        assertEquals(6, ((ListView) push.findViewById(R.id.swipe_target)).getAdapter().getCount());
    }

    /** The face values of a discount set: checked on the screen, then against the amount by the server. */
    @Test
    public void discountRules() {
        UpimDiscountActivity a = function(7);
        click(a, R.id.discount_new);
        UpimDiscountNewActivity n = follow(a);
        type(n, R.id.discountnew_money_edit, "100");
        type(n, R.id.discountnew_srange_edit, "20");
        type(n, R.id.discountnew_erange_edit, "10");
        click(n, R.id.discount_new);
        // A minimum of 20 with a maximum of 10 is caught before any chip is tapped, so this range
        // check does not wait for the chip choice.
        assertEquals("最大面值必须大于最小面值", toast());
        type(n, R.id.discountnew_erange_edit, "200");
        tap(((ViewGroup) n.findViewById(R.id.discountnew_flowlayout)).getChildAt(0));
        click(n, R.id.discount_new);
        // Now 20 to 200 is in order, but 200 is above the 100 budget typed first. This refusal
        // comes from the server side of the check.
        assertEquals("最大面值不能大于发布额度", toast());
    }

    /** Publishing checks, taking a voucher off shelf, and a refund's code and amount. */
    @Test
    public void groupBuyRules() {
        UpimGroupBuyActivity g = function(9);
        click(g, R.id.groupon_new);
        UpimGroupNewActivity n = follow(g);
        click(n, R.id.groupbuy_count_layout);
        click(n, R.id.groupbuy_new);
        assertEquals("限量发行需填写发行数量", toast());
        click(n, R.id.groupbuy_increase_layout);
        tap(((ViewGroup) n.findViewById(R.id.groupbuy_flowlayout)).getChildAt(1));
        click(n, R.id.groupbuy_new);
        assertEquals("请至少为一个油号设置优惠金额", toast());

        ListView list = g.findViewById(R.id.swipe_target);
        row(list, 0).findViewById(R.id.grpon_layout).performLongClick();
        tap(dialog(), R.id.confirm_btn);
        assertEquals("下架成功", toast());
        // Both publish attempts above were refused, so taking off row 0 empties the on-shelf list
        // and the loading-state text shows the empty message.
        assertEquals("暂无团购券记录", text(g, R.id.view_loading_state_tv));
        click(g, R.id.groupon_type_layout);
        tapPopup(R.id.pop_remove_tv);
        assertEquals(2, list.getAdapter().getCount());

        tap(row(list, 0).findViewById(R.id.grpon_layout));
        UpimGroupBuyDetailActivity d = follow(g);
        ListView sold = page(d, GroupBuyUserFragment.class).getView().findViewById(R.id.swipe_target);
        tap(row(sold, 0).findViewById(R.id.gbd_refund_tv));
        UpimGBRefundActivity r = follow(d);
        click(r, R.id.gbr_vcode_count);
        String code = StubServer.store().first("smsCodes", "phone", "13900000101").get("code").getAsString();
        // Picks a code sure to differ from the real one: a stored 000000 gets 111111, and any
        // other code gets 000000.
        type(r, R.id.gbr_vcode_input, code.equals("000000") ? "111111" : "000000");
        type(r, R.id.gbr_money_input, "150");
        click(r, R.id.gbr_search_comfirm);
        // The wrong code is reported even though 150 is also too much, so the code is checked
        // before the amount.
        assertEquals("验证码错误", toast());
        type(r, R.id.gbr_vcode_input, code);
        click(r, R.id.gbr_search_comfirm);
        assertEquals("退款金额不能大于券余额", toast());
    }

    /** A start date after the end date is refused by the server, and its reason is shown. */
    @Test
    public void dataRules() {
        UpimDataCenterActivity d = function(6);
        click(d, R.id.datac_startdate_layout);
        WheelView year = dialog().findViewById(R.id.wheel_year);
        // Moving the year wheel two steps forward puts the start date past the end date. The
        // screen still sends the query and shows the server's reason.
        year.setCurrentItem(year.getCurrentItem() + 2);
        tap(dialog(), R.id.confirm_btn);
        click(d, R.id.datac_search_comfirm);
        assertEquals("起始日期不能晚于结束日期", text(d.findViewById(R.id.formload_layout), R.id.view_loading_state_tv));
    }
}
