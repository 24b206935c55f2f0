/*
 * Robolectric tests drive the group-purchase screens against the stub server. They cover the list
 * and its filters, the detail page and login gate, enrolling with a deposit and invoice, paying
 * with an image proof from the gallery, and the group order list with detail, pay and cancel.
 * Screens are reached through the AppTestBase helpers, and list rows are built straight from each
 * adapter. post acts as another client of the same account, so some tests check how open screens
 * show the server's refusals. Here tap clicks the parent of the matching text, and find accepts
 * only text whose parent is clickable.
 */
package com.norlano.scf.group;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.GroupBuyDetialActivity;
import com.norlano.scf.activity.GroupBuyFilterActivity;
import com.norlano.scf.activity.GroupEnrolActivity;
import com.norlano.scf.activity.GroupOrderActivity;
import com.norlano.scf.activity.GroupOrderDetailActivity;
import com.norlano.scf.activity.ImgPreviewActivity;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.PayOrderActivity;
import com.norlano.scf.entity.ImageSource;
import com.norlano.scf.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Group buying from the home tab: find, detail, enrol and pay, my group orders. */
public class GroupBuyTest extends AppTestBase {

    @Test
    public void findsGroupBuysByCityAndFilter() {
        // Logged out, in 上海市; three groups are listed.
        GroupBuyFilterActivity f = openGroupBuy(launch());
        ListView list = f.findViewById(R.id.swipe_target);
        assertEquals(3, list.getCount());
        View row = row(list, 0);
        assertEquals("中石化 0#柴油", t(row, R.id.item_group_buy_groupname));
        assertEquals("已有1人报名", t(row, R.id.item_group_buy_signCount));
        assertEquals("最低省200.0元/吨", t(row, R.id.item_group_buy_savamoney));
        // An open group's row shows a countdown that starts with "剩余".
        assertTrue(t(row, R.id.item_grbuy_couttime).startsWith("剩余"));
        // Row 2 is a group that has closed, and its button reads "查看详情".
        assertEquals("查看详情", t(row(list, 2), R.id.item_grbuy_detial));
        ((SwipeToLoadLayout) f.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more returns no further page, so only the toast shows.
        await();
        assertEquals("已无更多团购信息", toast());
        // 抽屉里勾选油品，确认后只剩汽油团
        tap(row((ListView) f.findViewById(R.id.group_slide_lv), 0), "92#汽油");
        // One row of the drawer is passed to tap, so only that row is searched; after confirm just
        // the petrol group remains.
        confirmFilter(f);
        assertEquals(1, list.getCount());
        assertEquals("中石油 92#汽油", t(row(list, 0), R.id.item_group_buy_groupname));
        // 换城市：筛选项按新城市重载，确认后列表也换成新城市的
        click(f, R.id.group_city_layout);
        // The picker's districLv list is passed, so every row of it is searched for the city.
        tap(follow(f).findViewById(R.id.districLv), "南京市");
        assertEquals("南京市", text(f, R.id.group_city));
        confirmFilter(f);
        // The list shows the new city's groups only after confirm.
        assertEquals(2, list.getCount());
        assertEquals("延长石油 0#柴油", t(row(list, 0), R.id.item_group_buy_groupname));
    }

    @Test
    public void detailNeedsLoginToEnrol() {
        GroupBuyDetialActivity d = openDetail(launch(), 0);
        assertEquals("中石化 0#柴油", text(d, R.id.gpd_title));
        // The deposit is described as 20% of the oil total.
        assertEquals("油款总价×20%", text(d, R.id.gpd_group_payposit));
        assertEquals(4, ((ListView) d.findViewById(R.id.gpd_show_table)).getCount());
        // Without login, enrol opens the login screen; after logging in, the same detail screen's
        // button opens the enrol screen.
        click(d, R.id.gpd_group_commit);
        Activity login = follow(d);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_psd, "123456");
        click(login, R.id.login_btn);
        click(d, R.id.gpd_group_commit);
        assertTrue(follow(d) instanceof GroupEnrolActivity);
    }

    @Test
    public void enrolsAndSendsDepositProof() throws Exception {
        GroupBuyDetialActivity d = openDetail(launchLoggedIn("13800000001", "123456"), 0);
        click(d, R.id.gpd_group_commit);
        GroupEnrolActivity e = follow(d);
        // Commit is refused while no invoice is chosen.
        click(e, R.id.gpenrol_commit);
        assertEquals("请先选择发票", toast());
        // Minus at the 10-ton minimum is refused by toast.
        click(e, R.id.gpenrol_minus);
        assertEquals("团购至少要购买10吨", toast());
        click(e, R.id.gpenrol_tv_count);
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.dlg_buycount_edit)).setText("1.5");
        // 1.5 is refused because group amounts must be whole tons, and the dialog is then
        // dismissed with cancel.
        count.findViewById(R.id.dlg_comfirm_submit).performClick();
        assertEquals("请输入整数", toast());
        count.findViewById(R.id.dlg_comfirm_cancle).performClick();
        // One ton above the minimum, with the deposit option, gives a deposit of 12760.00元.
        click(e, R.id.gpenrol_add);
        click(e, R.id.gpenrol_deposit_layout);
        assertEquals("12760.00元", text(e, R.id.gpenrol_payposit));
        click(e, R.id.gpenrol_invoice_layout);
        Activity invoices = follow(e);
        ListView il = invoices.findViewById(R.id.swipe_target);
        assertEquals(2, il.getCount());
        il.performItemClick(row(il, 0), 0, 0);
        // The chosen invoice reaches the enrol screen only after its result is handed back.
        giveResult(invoices, e);
        assertEquals("上海顺达物流有限公司", text(e, R.id.gpenrol_invoice_tv));
        click(e, R.id.gpenrol_commit);
        // Submitting needs the confirmation dialog's submit button, and on success the group order
        // list opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_comfirm_submit).performClick();
        await();
        assertEquals("报名成功", toast());
        GroupOrderActivity orders = follow(e);
        ListView ol = orderList(orders, 0);
        assertEquals("报名中待付款", t(row(ol, 0), R.id.item_order_state));
        row(ol, 0).findViewById(R.id.item_order_pay).performClick();
        PayOrderActivity pay = follow(orders);
        assertEquals("支付金额：12760.00元", text(pay, R.id.payo_money_tv));
        assertEquals("中国工商银行上海分行", text(pay, R.id.payo_bank_name));
        // An unpaid deposit order shows a remaining-time countdown on the pay screen.
        assertTrue(text(pay, R.id.payo_count_time).startsWith("(剩余"));
        // Commit without a proof image is refused.
        click(pay, R.id.payo_commit);
        assertEquals("请先选择支付凭证", toast());
        // 凭证：在图库里选一张图，预览，同意协议后提交
        File proof = picture();
        click(pay, R.id.payo_image_select);
        Activity picker = follow(pay);
        AdapterView<?> grid = picker.findViewById(R.id.view_imgsel_grid);
        // The picker loads images off the main step, so the test waits until the grid holds two
        // items before picking position 1.
        await(() -> grid.getCount() == 2);
        grid.performItemClick(null, 1, 0);
        giveResult(picker, pay);
        click(pay, R.id.payo_img);
        @SuppressWarnings("unchecked")
        List<ImageSource> shown = (List<ImageSource>) follow(pay).getIntent().getSerializableExtra("ImgList");
        // The preview gets the chosen image as the first entry of its "ImgList" extra, with the
        // same path as the file written earlier.
        assertEquals(proof.getAbsolutePath(), shown.get(0).getPath());
        // The agreement must be ticked before commit.
        click(pay, R.id.payo_agreement_layout);
        click(pay, R.id.payo_commit);
        // Upload and submit finish later, so the test waits on the toast text itself.
        await(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        // The old list row is clicked again; the detail screen loads fresh data showing the
        // deposit paid.
        ol.performItemClick(row(ol, 0), 0, 0);
        Activity detail = follow(orders);
        assertEquals("已付订金待确认", text(detail, R.id.gorder_status_tv));
        assertEquals("订金：12760.0元(已交)", text(detail, R.id.gorder_money_tv));
    }

    @Test
    public void myGroupOrdersPayAndCancel() throws Exception {
        GroupBuyDetialActivity d = openDetail(launchLoggedIn("13800000001", "123456"), 1);
        // Group 1 is already joined by this account, so its button reads "已报名" and opens the order
        // list instead of enrolment.
        assertEquals("已报名", text(d, R.id.gpd_group_commit));
        assertEquals("137360.00元", text(d, R.id.gpd_group_payposit));
        click(d, R.id.gpd_group_commit);
        GroupOrderActivity orders = follow(d);
        ListView ol = orderList(orders, 0);
        assertEquals(2, ol.getCount());
        // Row 1 has its deposit paid and is waiting for the balance.
        assertEquals("待付尾款", t(row(ol, 1), R.id.item_order_state));
        ol.performItemClick(row(ol, 1), 1, 1);
        GroupOrderDetailActivity detail = follow(orders);
        assertEquals("订金：34500.0元(已交)", text(detail, R.id.gorder_money_tv));
        // Once a deposit is paid, cancel is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.gorder_cancle).getVisibility());
        assertTrue(text(detail, R.id.gorder_count_time).startsWith("("));
        click(detail, R.id.gorder_payorder_layout);
        PayOrderActivity pay = follow(detail);
        // The balance due is 139725.00元.
        assertEquals("支付金额：139725.00元", text(pay, R.id.payo_money_tv));
        // 付了尾款回到详情：订单已不待付款，头部不再倒计时
        payWithProof(pay);
        // Resuming the detail screen reloads it; the countdown text is empty only after
        // pass(2000).
        resume(detail);
        pass(2000);
        assertEquals("", text(detail, R.id.gorder_count_time));
        // 取消未付款的全款团订单：它从待处理移到已完成
        row(ol, 0).findViewById(R.id.item_order_cancle).performClick();
        // Row 0 is the unpaid full-payment order, cancelled through its list row and the confirm
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
        assertEquals("订单取消成功", toast());
        // After the cancel the open page reloads and holds 1 row.
        pass(300);
        assertEquals(1, ol.getCount());
        ((ViewPager) orders.findViewById(R.id.mygrouporder_viewPager)).setCurrentItem(1);
        // Page 1 has to be created by the pager switch before orderList can find it.
        await();
        ListView done = orderList(orders, 1);
        assertEquals("已取消", t(row(done, 0), R.id.item_order_state));
        // Row 1 of the completed page is a finished order that carries pick-up details.
        done.performItemClick(row(done, 1), 1, 1);
        Activity finished = follow(orders);
        assertEquals("已完成可提货", text(finished, R.id.gorder_status_tv));
        assertEquals("提货人:王师傅", text(finished, R.id.gorder_pickinfo_name));
    }

    @Test
    public void closedGroupAndStaleOrderAreRefused() throws Exception {
        // 已截止的团购不能报名
        GroupBuyFilterActivity f = openGroupBuy(launchLoggedIn("13800000001", "123456"));
        // Row 2 is the closed group.
        GroupBuyDetialActivity d = detail(f, 2);
        assertEquals("已截止", text(d, R.id.gpd_count_time));
        // The closed group refuses enrolment by toast, and no screen opens.
        click(d, R.id.gpd_group_commit);
        assertEquals("团购已截止", toast());
        // 同一账号在别处取消了订单后，这里再去付款：服务器的说明显示在付款页
        GroupBuyDetialActivity d1 = detail(f, 1);
        // Group 1 is already joined, so this opens the order list.
        click(d1, R.id.gpd_group_commit);
        GroupOrderActivity orders = follow(d1);
        // Sign id 2 is the order in row 0, cancelled on the server while the list still shows it
        // unpaid.
        post("purchase_cancelGroupPurchase", "productGroupSignId=2");
        row(orderList(orders, 0), 0).findViewById(R.id.item_order_pay).performClick();
        // The pay screen shows the server's reason in its loading-state view.
        assertEquals("该订单当前无需付款", text(follow(orders), R.id.view_loading_state_tv));
        // 已取消的订单不能再取消，说明随订单状态
        assertTrue(post("purchase_cancelGroupPurchase", "productGroupSignId=2").contains("订单已取消，不能取消"));
    }

    /** The first start asks for a city (上海市 here), then the home tab's group-buy entry. */
    private static GroupBuyFilterActivity openGroupBuy(MainActivity main) {
        // The first-start city picker's list is searched for 上海市.
        tap(follow(main).findViewById(R.id.districLv), "上海市");
        click(main, R.id.home_entry_group);
        return follow(main);
    }

    private static GroupBuyDetialActivity openDetail(MainActivity main, int position) {
        // Goes through the city picker and the group list each time it is called.
        return detail(openGroupBuy(main), position);
    }

    private static GroupBuyDetialActivity detail(GroupBuyFilterActivity f, int position) {
        // The row's whole-item view is the one that opens the detail screen.
        row((ListView) f.findViewById(R.id.swipe_target), position).findViewById(R.id.item_group_buy_all).performClick();
        return follow(f);
    }

    private static void confirmFilter(GroupBuyFilterActivity f) {
        click(f, R.id.group_comfirm);
        // The list is counted only after 300 ms, giving the filter's reload time.
        pass(300);
    }

    private static View row(ListView list, int position) {
        // A new row view from the adapter, not the one on screen; position must be below getCount.
        return list.getAdapter().getView(position, null, list);
    }

    private static String t(View v, int id) {
        // Throws if the row has no TextView with that id.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the tag (a city, a filter) that shows the text, in a list's rows or in one row. */
    private static void tap(View where, String text) {
        // A ListView has each row searched; any other view is searched once, since the loop bound
        // becomes 1.
        ListView list = where instanceof ListView ? (ListView) where : null;
        for (int i = 0; i < (list != null ? list.getCount() : 1); i++) {
            // A match's parent is clicked, not the text itself, because find accepts only text
            // whose parent is clickable.
            View tag = find(list != null ? row(list, i) : where, text);
            if (tag != null) {
                ((View) tag.getParent()).performClick();
                await();
                return;
            }
        }
        // No clickable tag shows the text.
        fail("no tag " + text);
    }

    private static View find(View v, String text) {
        // Only exact text in a TextView whose parent has a click listener counts; the TextView
        // itself is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && ((View) v.getParent()).hasOnClickListeners()) return v;
        // Depth-first through child views; the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static ListView orderList(Activity orders, int page) {
        // The cast needs the orders screen to be a FragmentActivity; the page fragment must
        // already exist or this throws.
        return ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mygrouporder_viewPager + ":" + page)
                .getView().findViewById(R.id.swipe_target);
    }

    /** Hands the result that a screen set when it closed to the screen that started it. */
    private static void giveResult(Activity from, Activity to) {
        // Without this, the starting screen never sees the other screen's result, since
        // Robolectric does not pass it on its own.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // await lets the receiving screen handle the result before assertions.
        await();
    }

    /** A picture in the phone's gallery (Pictures). */
    private static File picture() throws Exception {
        // The public Pictures folder is where the picker looks; mkdirs creates it if it is
        // missing.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, "proof.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a real 20×20 PNG so the picker lists a decodable image.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The grant lets the app read media images when it checks for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        return f;
    }

    /** A request from another client of the same account (another phone). */
    private static String post(String api, String form) throws Exception {
        // Same POST helper as in the direct-buy tests: a form body to the stub server, returning
        // the response text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.port() + "/api/" + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
