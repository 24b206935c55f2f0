/*
 * Covers the station tab and a station's detail screen. stationTab supplies the 24-hour totals and
 * the station list. detail opens a station whose price strip is a RecyclerView. Prices are added,
 * changed and deleted through dialogs, then the station is reopened so the strip shows what the
 * server kept. cell and price bind a strip item by hand to click or read it.
 */
package com.norlano.scf.station;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimSearchOrderActivity;
import com.robinhood.ticker.TickerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StationDetailTest extends StationTestBase {

    @Test
    public void stationTabShowsTotalsAndStations() {
        View tab = stationTab();
        // 近 24 小时两个油站的消费：300 + 200 + 100 + 220
        assertEquals("820.00", ((TickerView) tab.findViewById(R.id.upim_csumeTotal24)).getText());
        // The order count 4 is the number of the four amounts summed above.
        assertEquals("4", ((TickerView) tab.findViewById(R.id.upim_orderTotal24)).getText());
        ListView list = tab.findViewById(R.id.swipe_target);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("优品加油站(东风路站)", row(list, 1, R.id.istation_name));
        assertEquals("1580.00", row(list, 1, R.id.istation_cmsume_tv));
        assertEquals("7", row(list, 1, R.id.istation_cmsume_count));
        assertEquals("2", row(list, 2, R.id.istation_cmsume_count));

        list.performItemClick(null, 1, 0);
        // The tab's context is its hosting activity, which is the one that starts the detail
        // screen.
        Activity d = follow((Activity) tab.getContext());
        assertEquals("600.00", text(d, R.id.sdetail_comsume_total));
        assertEquals("1", text(d, R.id.sdetail_increase_total));
        assertEquals("3", text(d, R.id.sdetail_order_total));
        assertEquals("58000.00", text(d, R.id.sdetail_left_total));
    }

    @Test
    public void pricesAreAddedChangedAndDeleted() {
        View tab = stationTab();
        Activity d = detail(tab);
        RecyclerView prices = d.findViewById(R.id.station_hlv);
        assertEquals(2, prices.getAdapter().getItemCount());

        click(d, R.id.station_price_layout);
        Dialog add = dialog();
        // Each tap on the right arrow steps the oil type once; two steps from the dialog's
        // starting type land on the diesel type asserted next.
        tap(add, R.id.dlg_addoiltype_right);
        tap(add, R.id.dlg_addoiltype_right);
        assertEquals("0#柴油", ((android.widget.TextView) add.findViewById(R.id.dlg_addoiltype_tv)).getText().toString());
        type(add, R.id.dlg_addoprice_edit, "6.80");
        type(add, R.id.dlg_adduprice_edit, "6.50");
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("添加成功", toast());

        // Clicking cell 0 opens the edit dialog for that price; 7.10 is what cell 0 shows after
        // the station is reopened.
        cell(prices, 0).performClick();
        Dialog modify = dialog();
        type(modify, R.id.dlg_modifyuprice_edit, "7.10");
        tap(modify, R.id.dlg_comfirm_submit);
        assertEquals("更新成功", toast());

        // Long-pressing cell 1 and confirming deletes that price; with one added and one deleted,
        // the strip still has 2 + 1 - 1 = 2 prices after reopening.
        cell(prices, 1).performLongClick();
        tap(dialog(), R.id.confirm_btn);
        assertEquals("删除成功", toast());

        // 重新打开油站，油价是服务器上的
        d = detail(tab);
        prices = d.findViewById(R.id.station_hlv);
        assertEquals(2, prices.getAdapter().getItemCount());
        assertEquals("￥7.10", price(cell(prices, 0)));
        assertEquals("￥6.50", price(cell(prices, 1)));
    }

    @Test
    public void priceRulesAndFunctionGrid() {
        Activity d = detail();
        click(d, R.id.station_price_layout);
        Dialog add = dialog();
        tap(add, R.id.dlg_comfirm_submit);
        // With nothing typed, the listed price is the first field checked.
        assertEquals("挂牌价为空", toast());
        type(add, R.id.dlg_addoprice_edit, "7.00");
        type(add, R.id.dlg_adduprice_edit, "7.20");
        tap(add, R.id.dlg_comfirm_submit);
        // A member price of 7.20 above the listed 7.00 is refused because it exceeds the listed
        // price.
        assertEquals("优品价不能大于挂牌价", toast());
        // 92# 已有价格：服务器拒绝，显示其原因
        type(add, R.id.dlg_adduprice_edit, "6.90");
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("92#汽油已有价格，请直接修改", toast());

        // function(d, 0) opens the detail screen's first grid entry, the order search.
        UpimSearchOrderActivity orders = function(d, 0);
        // The grid passes the open station's id as the StationId extra.
        assertEquals("1", orders.getIntent().getStringExtra("StationId"));
    }

    /**
     * Creates a view holder of type 0 and binds the position to it, bypassing layout, so clicks on
     * the returned igprice_layout reach the adapter's listeners for that position even if the
     * RecyclerView has laid out no children.
     */
    private static View cell(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        a.bindViewHolder(h, position);
        return h.itemView.findViewById(R.id.igprice_layout);
    }

    /**
     * Reads the member-price text, which includes the currency sign, for example "￥7.10".
     */
    private static String price(View cell) {
        return ((android.widget.TextView) cell.findViewById(R.id.igprice_uprice)).getText().toString();
    }
}
