/*
 * Drives the home tab of MainActivity against the stub server. The first test reads the list's
 * wrapped adapter and opens the area screen that appears on first launch. It picks a city there,
 * then checks that the same adapter now holds that city's rows and that the entry and row buttons
 * start the filter and log-in screens. The second test stores a city in Hawk before launch and
 * expects the server's refusal in the loading-state view.
 */
package com.norlano.scf.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.DirectBuyFilterActivity;
import com.norlano.scf.activity.DistrictActivity;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.entity.City;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: client_index for the chosen city, and the purchase screens its items open. */
public class HomeTest extends AppTestBase {

    /**
     * Builds a new row view from the adapter with no convertView, so the text reflects the
     * adapter's current data at that position rather than a view the ListView laid out earlier.
     */
    private static String rowText(ListAdapter rows, ListView lv, int position, int id) {
        return ((TextView) rows.getView(position, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Takes the next queued started-activity intent from the Robolectric shadow; each call
     * consumes one, so a second call for the same click would return the following intent or null.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheChosenCitysOffers() {
        MainActivity main = launch();
        ListView lv = main.findViewById(R.id.swipe_target);
        // Unwrapping the HeaderViewListAdapter makes positions and getCount cover only data rows,
        // leaving out the headers the ListView adds.
        ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // no city yet: the direct-buy row and 3 of all 5 offers
        assertEquals(4, rows.getCount());
        // Position 0 is the direct-buy row, whose count label shows the full number of offers
        // rather than the 3 rows listed below it.
        assertEquals("5", rowText(rows, lv, 0, R.id.item_acttype_count));

        // the area picker opens on the first visit; choosing 重庆市 reloads the home tab
        Activity district = follow(main);
        assertTrue(district instanceof DistrictActivity);
        ListView areas = district.findViewById(R.id.districLv);
        // The row is built from the adapter and its first tag clicked directly; index 2 and child
        // 0 follow the order of the stub area data.
        View chongqing = areas.getAdapter().getView(2, null, areas);
        ((ViewGroup) chongqing.findViewById(R.id.city_tag)).getChildAt(0).performClick();
        await();
        assertEquals("重庆市", text(main, R.id.home_city_tv));
        // Reusing rows here only works because the reload refills the same wrapped adapter; 2 is
        // the direct-buy row plus one depot offer.
        assertEquals(2, rows.getCount());
        assertEquals("中石化重庆油库", rowText(rows, lv, 1, R.id.item_direct_buy_depotname));
        assertEquals("最低省250.0元/吨", rowText(rows, lv, 1, R.id.item_direct_buy_savemoney));

        // the entries and rows open the purchase screens; buying needs a log-in
        click(main, R.id.home_entry_direct);
        assertEquals(DirectBuyFilterActivity.class.getName(), started(main));
        // The confirm button inside row 1 is clicked on a newly built view; with no user logged in
        // it starts LoginActivity instead of a purchase.
        rows.getView(1, null, lv).findViewById(R.id.item_direct_buy_comfirm).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void cityWithoutServiceShowsTheServersReason() {
        City gone = new City();
        gone.setId("540100");
        gone.setName("拉萨市");
        // Stored under the "City" key before launch, so the first load on start asks for this
        // city's offers.
        Hawk.put("City", gone);
        MainActivity main = launch();
        // The server's reason replaces the list and is shown in the loading-state text.
        assertEquals("该城市未开通购油服务", text(main, R.id.view_loading_state_tv));
    }
}
