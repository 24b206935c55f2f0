/*
 * Covers the oil screens against the stub server: real-time prices for a chosen city, sharing an
 * oil list, remaining oil per depot and its flow, the pick-up form with its local and server
 * checks, and choosing a motorcade. Small helpers build rows straight from adapters, fetch pager
 * pages by fragment tag, pick a city in the district screen, and walk from the self tab's chart to
 * the pick-up form. After a plate number is typed, await lets the driver lookup finish before the
 * name and phone are read.
 */
package com.norlano.scf.oil;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.ConvoyActivity;
import com.norlano.scf.activity.LeftOilActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.OilFlowActivity;
import com.norlano.scf.activity.PickOilActivity;
import com.norlano.scf.activity.RealTimeOilActivity;
import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Real-time prices, the oil list, remaining oil and its flow, picking up oil, motorcades. */
public class OilTest extends AppTestBase {

    static View row(ListView lv, int i) {
        // Builds a fresh row from the adapter rather than using a shown child, so it reflects the
        // adapter's current data without a relayout.
        return lv.getAdapter().getView(i, null, lv);
    }

    static String cell(ListView lv, int i, int id) {
        return ((TextView) row(lv, i).findViewById(id)).getText().toString();
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.swipe_target);
    }

    /** Page i of a pager of fragments, shown. */
    static View page(FragmentActivity a, int pagerId, int i) {
        ((ViewPager) a.findViewById(pagerId)).setCurrentItem(i);
        await();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position.
        // The page can be found only after setCurrentItem and await.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i).getView();
    }

    static ListView pageList(FragmentActivity a, int pagerId, int i) {
        return (ListView) page(a, pagerId, i).findViewById(R.id.swipe_target);
    }

    static String state(View root) {
        return ((TextView) root.findViewById(R.id.view_loading_state_tv)).getText().toString();
    }

    /** Taps a city's tag in DistrictActivity. */
    static void pickCity(Activity district, String name) {
        ListView lv = (ListView) district.findViewById(R.id.districLv);
        // The search starts at row 1, so row 0 is never searched. Each row's city tags hold the
        // name in their first child.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            ViewGroup tags = (ViewGroup) row(lv, i).findViewById(R.id.city_tag);
            for (int j = 0; j < tags.getChildCount(); j++) {
                ViewGroup tag = (ViewGroup) tags.getChildAt(j);
                if (name.equals(((TextView) tag.getChildAt(0)).getText().toString())) {
                    tag.performClick();
                    await();
                    return;
                }
            }
        }
        fail("no city " + name);
    }

    /** The self tab's remaining-oil chart, tapped. */
    static LeftOilActivity leftOil(MainActivity main) {
        click(main, R.id.main_bottom_self);
        View chart = main.findViewById(R.id.left_oilBar);
        // An ACTION_UP at x 10, half the chart's height down, is delivered as the tap that opens
        // the remaining-oil screen.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, chart.getHeight() / 2f, 0));
        return follow(main);
    }

    static PickOilActivity pickOil(LeftOilActivity left) {
        // Row 0 is the first depot, and its pick button opens the pick-up form for that depot.
        row(list(left), 0).findViewById(R.id.myleftoil_pick).performClick();
        return follow(left);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
    }

    @Test
    public void realTimePricesFollowTheChosenCity() {
        MainActivity main = launch();
        // Without a log-in, launching opens the district screen first. Picking a city there sets
        // the location the real-time screen shows.
        pickCity(follow(main), "成都市");
        click(main, R.id.home_entry_realtime);
        RealTimeOilActivity rt = follow(main);
        assertEquals("成都市", text(rt, R.id.location_tv));
        ListView diesel = pageList(rt, R.id.realtime_pager, 0);
        assertEquals(2, diesel.getAdapter().getCount());
        assertEquals("0#柴油", cell(diesel, 0, R.id.rtime_oilname));
        assertEquals("6500.50", cell(diesel, 0, R.id.rtime_price));
        // Changes carry a sign and two decimals: a fall shows as -19.50 and a rise as +40.00.
        assertEquals("-19.50", cell(diesel, 0, R.id.rtime_updown));
        assertEquals("+40.00", cell(diesel, 1, R.id.rtime_updown));
        ListView petrol = pageList(rt, R.id.realtime_pager, 1);
        assertEquals("92#汽油", cell(petrol, 0, R.id.rtime_oilname));
        // A change of zero shows as the unchanged label rather than a number.
        assertEquals("持平", cell(petrol, 1, R.id.rtime_updown));

        click(rt, R.id.location_layout);
        pickCity(follow(rt), "重庆市");
        assertEquals("重庆市", text(rt, R.id.location_tv));
        // The petrol list object fetched before the city change now shows the new city's price.
        assertEquals("7250.00", cell(petrol, 0, R.id.rtime_price));
        // The diesel page is fetched anew, and the new city has one depot there.
        diesel = pageList(rt, R.id.realtime_pager, 0);
        assertEquals(1, diesel.getAdapter().getCount());
        assertEquals("中石化重庆油库", cell(diesel, 0, R.id.rtime_deposit));

        click(rt, R.id.location_layout);
        pickCity(follow(rt), "德阳市");
        assertEquals("暂无油价数据", state(page(rt, R.id.realtime_pager, 0)));
    }

    @Test
    public void oilListSharesAnOrder() {
        MainActivity main = launch();
        click(main, R.id.home_entry_oillist);
        Activity oilList = follow(main);
        ListView lv = list(oilList);
        assertEquals(3, lv.getAdapter().getCount());
        View r = row(lv, 1);
        assertEquals("提油单 2", ((TextView) r.findViewById(R.id.item_oillist_title)).getText().toString());
        r.findViewById(R.id.item_oillist_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.scf_share_qq).performClick();
        assertEquals("QQ好友", toast());
        // Tapping a share target shows its name as a toast and dismisses the dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void remainingOilAndItsFlow() {
        LeftOilActivity left = leftOil(launchLoggedIn("13800000001", "123456"));
        ListView lv = list(left);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("中石化成都油库", cell(lv, 0, R.id.myleftoil_depotname));
        row(lv, 0).findViewById(R.id.myleftoil_flow).performClick();
        OilFlowActivity flow = follow(left);
        ListView diesel = pageList(flow, R.id.oilflow_pager, 0);
        assertEquals(2, diesel.getAdapter().getCount());
        assertEquals("提油", cell(diesel, 0, R.id.item_flow_title));
        // A pick-up shows as a negative ton change (-9.5) and an incoming amount as positive
        // (+40.0). Each row also shows the tons remaining.
        assertEquals("-9.5", cell(diesel, 0, R.id.item_flow_ton));
        assertEquals("张师傅 川A12345", cell(diesel, 0, R.id.item_flow_content));
        assertEquals("30.5吨", cell(diesel, 0, R.id.item_flow_leftton));
        assertEquals("+40.0", cell(diesel, 1, R.id.item_flow_ton));
        ListView petrol = pageList(flow, R.id.oilflow_pager, 1);
        assertEquals("团购", cell(petrol, 0, R.id.item_flow_title));
    }

    @Test
    public void picksUpOilAndTheFlowShowsIt() {
        LeftOilActivity left = leftOil(launchLoggedIn("13800000001", "123456"));
        PickOilActivity pick = pickOil(left);
        click(pick, R.id.pick_oil_layout);
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_oiltype_lv);
        types.performItemClick(row(types, 1), 1, 1);
        assertEquals("汽油", text(pick, R.id.pick_oil_type));
        type(pick, R.id.pick_oil_count, "20");
        // Typing 20 is refused at once, because this depot's chosen oil allows at most 12.0 tons.
        // 2.5 is typed next.
        assertEquals("当前油号最多提12.0吨", toast());
        type(pick, R.id.pick_oil_count, "2.5");

        click(pick, R.id.pick_oil_carlayout);
        Dialog place = ShadowDialog.getLatestDialog();
        String[] provinces = pick.getResources().getStringArray(R.array.car_province_array);
        ((WheelView) place.findViewById(R.id.wheel_options1)).setCurrentItem(Arrays.asList(provinces).indexOf("川"));
        ((WheelView) place.findViewById(R.id.wheel_options2)).setCurrentItem(1);
        // The province wheel is set to the index of its entry in car_province_array and the letter
        // wheel to 1. confirm turns these into the plate prefix checked next.
        confirm();
        assertEquals("川B", text(pick, R.id.pick_oil_carpri));
        type(pick, R.id.pick_oil_carnum, "67890");
        // Typing the plate number starts a driver lookup, and await lets it fill in the name and
        // phone.
        await();
        assertEquals("赵师傅", text(pick, R.id.pick_oil_name));
        assertEquals("13900000022", text(pick, R.id.pick_oil_phone));

        click(pick, R.id.pick_oil_datelay);
        // Confirming the date dialog without turning a wheel keeps today's date.
        confirm();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(pick, R.id.pick_oil_date));
        click(pick, R.id.pick_oil_commit);
        OilFlowActivity flow = follow(pick);
        assertTrue(pick.isFinishing());
        ListView petrol = pageList(flow, R.id.oilflow_pager, 1);
        assertEquals(2, petrol.getAdapter().getCount());
        assertEquals("-2.5", cell(petrol, 0, R.id.item_flow_ton));
        assertEquals("赵师傅 川B67890", cell(petrol, 0, R.id.item_flow_content));
        assertEquals("（审核中）", cell(petrol, 0, R.id.item_flow_state));
        // The new pick-up is row 0, still pending review, and leaves 12.0 − 2.5 = 9.5 tons.
        assertEquals("9.5吨", cell(petrol, 0, R.id.item_flow_leftton));
        LeftOilItem depot = (LeftOilItem) list(left).getAdapter().getItem(0);
        // The depot item held by the remaining-oil screen also reads 9.5 at oil index 1, the type
        // chosen above, so that screen's data changed too.
        assertEquals(9.5, depot.getOilList().get(1).getRemainQuantity(), 0);
    }

    @Test
    public void motorcadesAreOffered() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        click(main, R.id.main_bottom_home);
        click(main, R.id.home_entry_convoy);
        ConvoyActivity convoy = follow(main);
        ListView lv = list(convoy);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("川A·12345", cell(lv, 0, R.id.viechle_card_typenum));
        assertEquals("川B 67890", cell(lv, 1, R.id.viechle_card_num));
        lv.performItemClick(row(lv, 1), 1, 1);
        // Tapping row 1 sets result code 1002 with the chosen motorcade as the Convoy extra, then
        // finishes the screen.
        assertEquals(1002, shadowOf(convoy).getResultCode());
        Motorcade car = (Motorcade) shadowOf(convoy).getResultIntent().getSerializableExtra("Convoy");
        assertEquals("赵师傅", car.getDriver());
        assertTrue(convoy.isFinishing());
    }

    @Test
    public void pickUpChecksItsInput() {
        PickOilActivity pick = pickOil(leftOil(launchLoggedIn("13800000001", "123456")));
        click(pick, R.id.pick_oil_commit);
        // The checks fire in order: no count, zero tons, name, ID number, then date.
        assertEquals("请输入提油吨数", toast());
        type(pick, R.id.pick_oil_count, "0");
        click(pick, R.id.pick_oil_commit);
        assertEquals("不能提0吨油", toast());
        type(pick, R.id.pick_oil_count, "1");
        type(pick, R.id.pick_oil_carnum, "99999");
        await();
        // An unknown plate number leaves the name empty, so the name check is the next refusal.
        assertEquals("", text(pick, R.id.pick_oil_name));
        click(pick, R.id.pick_oil_commit);
        assertEquals("请输入姓名", toast());
        type(pick, R.id.pick_oil_carnum, "12345");
        await();
        assertEquals("张师傅", text(pick, R.id.pick_oil_name));
        type(pick, R.id.pick_oil_idcard, "5101001980");
        click(pick, R.id.pick_oil_commit);
        // A ten-digit ID number is refused, and the eighteen-digit one moves on to the date check.
        assertEquals("请输入合法的身份证号", toast());
        type(pick, R.id.pick_oil_idcard, "510100198001011234");
        click(pick, R.id.pick_oil_commit);
        assertEquals("请选择提油日期", toast());
        click(pick, R.id.pick_oil_datelay);
        WheelView year = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_year);
        // Moving the year one step back sets a past date, which is refused and leaves the date
        // field empty.
        year.setCurrentItem(year.getCurrentItem() - 1);
        confirm();
        assertEquals("请选择正确的日期", toast());
        assertEquals("", text(pick, R.id.pick_oil_date));
    }

    @Test
    public void serverRefusesWhatItCannotDo() {
        MainActivity main = launch();
        click(main, R.id.home_entry_convoy);
        // Without a log-in, the motorcade screen shows the log-in prompt in its loading-state
        // text, read from the window's decor view.
        assertEquals("请先登录", state(follow(main).getWindow().getDecorView()));

        PickOilActivity pick = pickOil(leftOil(launchLoggedIn("13800000001", "123456")));
        // meanwhile the user's other phone took oil: the server has less than this screen knows
        for (JsonObject o : StubServer.store().all("remainOil", "userId", "1")) {
            o.addProperty("remainQuantity", 10.0);
        }
        type(pick, R.id.pick_oil_count, "20");
        type(pick, R.id.pick_oil_carnum, "12345");
        await();
        click(pick, R.id.pick_oil_datelay);
        confirm();
        click(pick, R.id.pick_oil_commit);
        // The 20 tons get past this screen's own check against the amounts it loaded. The server,
        // now holding 10.0, refuses with its limit, and the form stays open.
        assertEquals("剩余油量不足，最多可提10.0吨", toast());
        assertFalse(pick.isFinishing());
    }
}
