/*
 * Station-owner screens opened from StationTestBase's function grid. function(0) is order search,
 * function(3) is customer spending, and function(1) is a pager with bill and payment-record pages.
 * Each test sets dates with pickDate, confirms the search and reads list rows and totals through
 * row and text. Two of the tests end by putting the start date after the end date and reading the
 * refusal in the loading-state view.
 */
package com.norlano.scf.station;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.fragment.upim.CheckBillFragment;
import com.norlano.scf.fragment.upim.PayRecordFragment;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderCustomerBillTest extends StationTestBase {

    @Test
    public void ordersFoundByDatesAndKeyword() {
        Activity a = function(0);
        View root = a.getWindow().getDecorView();
        pickDate(root, R.id.uporder_startdate_layout, 5);
        // With only a start date set, the search lists 4 orders.
        click(a, R.id.uporder_search_comfirm);
        ListView list = a.findViewById(R.id.swipe_target);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("手机号：13900000104", row(list, 0, R.id.upim_order_phone));

        // A keyword with the same dates narrows the 4 orders to 2; the list view and its adapter
        // reference stay the same.
        type(a, R.id.uporder_search_input, "京a");
        click(a, R.id.uporder_search_comfirm);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("300.00", row(list, 0, R.id.upim_order_total));
        assertEquals("250.00", row(list, 1, R.id.upim_order_invoice));
        // 只有一页
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        await();
        assertEquals("暂无更多订单", toast());

        // Argument 10 for the end against 5 for the start puts the start after the end, and the
        // refusal replaces the list with the loading-state text.
        pickDate(root, R.id.uporder_enddate_layout, 10);
        click(a, R.id.uporder_search_comfirm);
        assertEquals("开始时间不能晚于结束时间", text(a, R.id.view_loading_state_tv));
    }

    @Test
    public void customersFilteredByTimeAndOpened() throws Exception {
        Activity a = function(3);
        click(a, R.id.cdetail_time_layout);
        // The time filter's PopupWindow is only held in the private field popWindow, so reflection
        // is how the test reaches its date fields; renaming that field breaks this test.
        Field f = a.getClass().getDeclaredField("popWindow");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(a);
        pickDate(pop.getContentView(), R.id.csume_startdate_layout, 5);
        pop.getContentView().findViewById(R.id.csume_timesearch_comfirm).performClick();
        await();
        assertEquals("5", text(a, R.id.cdetail_total_tv));
        assertEquals("2", text(a, R.id.cdetail_new_tv));
        ListView list = a.findViewById(R.id.swipe_target);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("赵先生", row(list, 1, R.id.upimcus_nickname));
        assertEquals("2", row(list, 1, R.id.upimcus_count));
        assertEquals("550.00", row(list, 1, R.id.upimcus_total));

        // Clicking row 1 opens that customer's detail, whose total matches the 550.00 shown in the
        // list row.
        list.performItemClick(null, 1, 0);
        Activity d = follow(a);
        assertEquals("京A12345", text(d, R.id.csume_carnum_tv));
        assertEquals("550.00", text(d, R.id.csume_total_tv));
        ListView orders = d.findViewById(R.id.swipe_target);
        assertEquals(2, orders.getAdapter().getCount());
        assertTrue(row(orders, 0, R.id.pcsume_date_tv).endsWith("/微信支付"));
        assertEquals("消费金额：300.00元", row(orders, 0, R.id.pcsume_money_tv));

        // 时间段：开始晚于结束时，服务器的原因显示在页面上
        click(a, R.id.cdetail_time_layout);
        // The field is read again after the popup reopens instead of reusing pop, so the test
        // holds whether the activity keeps or rebuilds the window.
        pop = (PopupWindow) f.get(a);
        // Start 1 with end 3 puts the start after the end, matching the 5 then 10 case in the
        // order search.
        pickDate(pop.getContentView(), R.id.csume_startdate_layout, 1);
        pickDate(pop.getContentView(), R.id.csume_enddate_layout, 3);
        pop.getContentView().findViewById(R.id.csume_timesearch_comfirm).performClick();
        await();
        assertEquals("开始时间不能晚于结束时间", text(a, R.id.view_loading_state_tv));
    }

    @Test
    public void billAndPayRecordsByDates() {
        FragmentActivity a = function(1);
        View bill = page(a, CheckBillFragment.class);
        pickDate(bill, R.id.ckbill_startdate_layout, 5);
        bill.findViewById(R.id.ckbill_serach_comfirm).performClick();
        await();
        ListView rows = bill.findViewById(R.id.cbill_lv);
        // want holds the upimbill_money text of rows 0 to 6 in order; row 0 is a count of 4, the
        // rest are money amounts.
        String[] want = {"4", "850.00", "650.00", "200.00", "500.00", "650.00", "58000.00"};
        for (int i = 0; i < want.length; i++) assertEquals(want[i], row(rows, i, R.id.upimbill_money));

        // The payment records are the pager's next page, reached by swiping.
        swipe(a, R.id.upimcal_viewPager);
        View pay = page(a, PayRecordFragment.class);
        ListView records = pay.findViewById(R.id.swipe_target);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("3000.00", ((TextView) pay.findViewById(R.id.precord_total_tv)).getText().toString());
        // An earlier start (70) widens the range: records grow from 2 to 3 and the total from
        // 3000.00 to 6000.00, while the same ListView is reused.
        pickDate(pay, R.id.precord_startdate_layout, 70);
        pay.findViewById(R.id.precord_search_comfirm).performClick();
        await();
        assertEquals(3, records.getAdapter().getCount());
        assertEquals("6000.00", ((TextView) pay.findViewById(R.id.precord_total_tv)).getText().toString());
        assertEquals("1000.00", row(records, 0, R.id.precord_money));
    }
}
