/*
 * Robolectric tests drive the app's direct-purchase screens against a stub HTTP server. They cover
 * listing and filtering depots by city, the cart badge and cart, buy-now and confirm, paying with
 * proof, and viewing or cancelling direct orders. Each test starts from launch or launchLoggedIn
 * in AppTestBase and moves screen to screen with follow, click, tap and await. Rows are read by
 * asking each list's adapter for a view. Some tests use post to reach the stub server as another
 * client of the same account, so server state changes under screens that are already open and have
 * not reloaded.
 */
package com.norlano.scf.direct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.DirectBuyFilterActivity;
import com.norlano.scf.activity.DirectOrderActivity;
import com.norlano.scf.activity.DirectOrderDetailActivity;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.PayOrderActivity;
import com.norlano.scf.stubserver.StubServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Direct buying from the home tab: find, cart, buy now and confirm, my direct orders. */
public class DirectBuyTest extends AppTestBase {

    /**
     * Not logged in: only browsing and calling are exercised, since cart and buy actions would
     * open the login screen.
     */
    @Test
    public void findsDirectBuysByCityAndFilterAndCallsSeller() {
        DirectBuyFilterActivity f = openDirectBuy(launch());
        ListView list = f.findViewById(R.id.swipe_target);
        // Three depots come back for 成都市 before any filter is applied.
        assertEquals(3, list.getCount());
        View row = row(list, 1);
        assertEquals("中石油 92#汽油", t(row, R.id.item_direct_buy_directname));
        assertEquals("中石油成都油库", t(row, R.id.item_direct_buy_depotname));
        assertEquals("最低省300.0元/吨", t(row, R.id.item_direct_buy_savemoney));
        ((SwipeToLoadLayout) f.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Setting loading-more on the swipe layout starts a next-page request, and the stub has no
        // further page, so a toast is the only visible result.
        await();
        assertEquals("已无更多直购信息", toast());
        // 抽屉里勾选“汽油”，确认后只剩汽油
        tap((ListView) f.findViewById(R.id.direct_slide_lv), "汽油");
        // The filter list is narrowed only after the confirm button, so ticking the tag alone
        // leaves the main list at three rows.
        confirmFilter(f);
        assertEquals(2, list.getCount());
        assertEquals("中石化 95#汽油", t(row(list, 1), R.id.item_direct_buy_directname));
        // 换城市（启动时没取到地区，选择页向服务器要）：筛选项按重庆重载，确认后列表也换成重庆的
        Hawk.put("AreaList", new ArrayList<>());
        // Passing an Activity to tap makes it search that screen's districLv list for the city
        // tag.
        click(f, R.id.direct_city_layout);
        tap(follow(f), "重庆市");
        assertEquals("重庆市", text(f, R.id.direct_city));
        // The drawer now holds two filter rows for the new city, and row 1 carries the depot tag
        // checked next.
        assertEquals(2, ((ListView) f.findViewById(R.id.direct_slide_lv)).getCount());
        assertNotNull(find(row((ListView) f.findViewById(R.id.direct_slide_lv), 1), "中石化重庆油库"));
        confirmFilter(f);
        assertEquals(1, list.getCount());
        // 联系商家：客户经理列表，点一行即拨号
        row(list, 0).findViewById(R.id.item_direct_buy_call).performClick();
        // The call popup is the newest dialog, and its list holds one row per account manager.
        ListView calls = ShadowDialog.getLatestDialog().findViewById(R.id.pop_call_lv);
        assertEquals("周经理", t(row(calls, 0), R.id.item_contact_name));
        calls.performItemClick(row(calls, 0), 0, 0);
        // Picking a contact starts an ACTION_DIAL intent, not a direct call, so no phone
        // permission is exercised here.
        Intent call = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000203", call.getDataString());
    }

    @Test
    public void cartsFromHomeAndListChangesDeletesAndChecksOut() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        // The first start opens a city picker that must be answered before the home list has rows.
        tap(follow(main), "成都市");
        // 首页推荐（列表头之后、分类行之后的第一条）加入购物车，角标随之变化
        ListView home = main.findViewById(R.id.swipe_target);
        row(home, 2).findViewById(R.id.item_direct_buy_addcart).performClick();
        await();
        assertEquals("成功添加到购物车", toast());
        // The badge is read only after pass(500), so its update is not expected in the same step
        // as the toast.
        pass(500);
        assertEquals("1", text(main, R.id.badge_cart));
        click(main, R.id.home_entry_direct);
        DirectBuyFilterActivity f = follow(main);
        ListView list = f.findViewById(R.id.swipe_target);
        row(list, 1).findViewById(R.id.item_direct_buy_addcart).performClick();
        // Three add-to-cart clicks in all, yet the badge becomes "2": one list row is the same
        // product as the home recommendation, and the cart merges it into one row with 2.000 tons.
        row(list, 0).findViewById(R.id.item_direct_buy_addcart).performClick();
        await();
        pass(500);
        assertEquals("2", text(main, R.id.badge_cart));
        // 标题栏的购物车：加一吨，结算
        click(f, R.id.myt_right_img2layout);
        Activity cart = follow(f);
        ListView cl = cart.findViewById(R.id.swipe_target);
        assertEquals(2, cl.getCount());
        assertEquals("中石化 0#柴油", t(row(cl, 0), R.id.cart_title));
        assertEquals("2.000", t(row(cl, 0), R.id.cart_edit));
        // 20503.00 is the sum over both checked rows at their current tons.
        assertEquals("20503.00元", text(cart, R.id.shopcart_total));
        // One more ton on row 1 raises the total by 7373.00, from 20503.00 to 27876.00, and the
        // total updates without a server round trip.
        row(cl, 1).findViewById(R.id.cart_add).performClick();
        assertEquals("27876.00元", text(cart, R.id.shopcart_total));
        ((CheckBox) row(cl, 0).findViewById(R.id.cart_check)).setChecked(false);
        // With row 0 unchecked, the count in brackets and the later confirm screen cover only row
        // 1.
        assertEquals("结算  (1)", text(cart, R.id.shopcart_commit));
        click(cart, R.id.shopcart_commit);
        Activity confirm = follow(cart);
        // The confirm total covers only the checked row, and it already includes the 146.00
        // service fee shown on the next line.
        assertEquals("14746.00元", text(confirm, R.id.comfirm_total));
        assertEquals("含服务费146.00元", text(confirm, R.id.comfirm_service));
        // 购物车标签：左滑删除一行
        click(main, R.id.main_bottom_cart);
        // The cart tab is a fragment tagged "frgcart", separate from the cart activity opened
        // earlier, and it shows the same two rows.
        assertEquals(2, cartList(main).getCount());
        // The swipe-revealed delete button is found by its text, and the confirm dialog must be
        // accepted before the request goes out.
        find(row(cartList(main), 0), "删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
        assertEquals(1, cartList(main).getCount());
        assertEquals("中石油 92#汽油", t(row(cartList(main), 0), R.id.cart_title));
        pass(500);
        assertEquals("1", text(main, R.id.badge_cart));
        // 结算了剩下的这件，购物车已空：再回到购物车标签，列表也空了
        click(confirm, R.id.comfirm_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_comfirm_submit).performClick();
        await();
        // Leaving and re-entering the cart tab is what makes it fetch again, and only after that
        // does the list show zero rows.
        click(main, R.id.main_bottom_home);
        click(main, R.id.main_bottom_cart);
        await();
        assertEquals(0, cartList(main).getCount());
    }

    @Test
    public void buysNowConfirmsWithInvoiceAndPays() throws Exception {
        DirectBuyFilterActivity f = openDirectBuy(launchLoggedIn("13800000001", "123456"));
        // buyNow returns the amount dialog so its title can still be checked after submission.
        Dialog count = buyNow(f, 0, "2");
        assertEquals("0#柴油 中石化成都油库", ((TextView) count.findViewById(R.id.dlg_buytitle_tv)).getText().toString());
        Activity confirm = follow(f);
        assertEquals("13130.00元", text(confirm, R.id.comfirm_total));
        // 上次直购用的公司已带出，换一家
        assertEquals("上海顺达物流有限公司", text(confirm, R.id.confirm_invoice_tv));
        click(confirm, R.id.comfirm_invoice_layout);
        Activity invoices = follow(confirm);
        ListView il = invoices.findViewById(R.id.swipe_target);
        // Row 1 of the invoice list is a different company from the one prefilled.
        il.performItemClick(row(il, 1), 1, 1);
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the confirm screen here.
        shadowOf(confirm).receiveResult(invoices.getIntent(), shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        assertEquals("上海通运运输有限公司", text(confirm, R.id.confirm_invoice_tv));
        click(confirm, R.id.comfirm_commit);
        Dialog sure = ShadowDialog.getLatestDialog();
        // The confirmation dialog shows 130.00元 before submitting.
        assertEquals("130.00元", ((TextView) sure.findViewById(R.id.dlg_comfirm_content2)).getText().toString());
        sure.findViewById(R.id.dlg_comfirm_submit).performClick();
        await();
        assertEquals("提交成功", toast());
        // A successful submit opens the direct order list, and page 0 holds the order just made at
        // the top.
        DirectOrderActivity orders = follow(confirm);
        View order = row(orderList(orders, 0), 0);
        assertEquals("已提交待付款", t(order, R.id.item_order_state));
        assertEquals("合计：13130.00元", t(order, R.id.item_order_money));
        order.findViewById(R.id.item_order_pay).performClick();
        PayOrderActivity pay = follow(orders);
        assertEquals("支付金额：13130.00元", text(pay, R.id.payo_money_tv));
        assertEquals("已提交待付款", text(pay, R.id.payo_status_tv));
        assertEquals("中国工商银行成都高新支行", text(pay, R.id.payo_bank_name));
        assertTrue(text(pay, R.id.payo_count_time).startsWith("("));
        payWithProof(pay);
        // The new order is queried on the server as orderId 4 for user 1, proving that
        // payWithProof changed its server-side status.
        assertTrue(post("client_directDetail", "userId=1&orderId=4").contains("已付款待确认"));
    }

    @Test
    public void myDirectOrdersDetailPayAndCancel() throws Exception {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        // The order is created on the server before the list opens, so it appears at the top:
        // products 2 and 3 at 1 and 2 tons give "共3.000吨".
        post("product_genDirectPurchase", "userId=1&productIds=2,3&purchaseNumbers=1,2&invoiceId=2&payType=1");
        DirectOrderActivity orders = myOrders(main);
        ListView open = orderList(orders, 0);
        assertEquals(2, open.getCount());
        assertEquals("共3.000吨油品", t(row(open, 0), R.id.item_order_count));
        assertEquals("已付款待确认", t(row(open, 1), R.id.item_order_state));
        // For an order already paid, the pay and cancel button row is hidden.
        assertEquals(View.GONE, row(open, 1).findViewById(R.id.item_order_fclayout).getVisibility());
        open.performItemClick(row(open, 0), 0, 0);
        DirectOrderDetailActivity d = follow(orders);
        assertEquals("已提交待付款", text(d, R.id.dorder_status_tv));
        assertEquals("总金额：22826.00元（含服务费226.00元）", text(d, R.id.dorder_money_tv));
        assertEquals("当前处理人：直购客服", text(d, R.id.dorder_handlep_tv));
        click(d, R.id.dorder_payorder_layout);
        assertEquals("支付金额：22826.00元", text(follow(d), R.id.payo_money_tv));
        // Cancelling from the detail screen closes both the detail screen and the order list
        // behind it.
        click(d, R.id.dorder_cancle);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
        assertEquals("订单取消成功", toast());
        assertTrue(d.isFinishing() && orders.isFinishing());
        // 已完成订单：刚取消的在最前，已完成的带提货信息
        orders = myOrders(main);
        ((ViewPager) orders.findViewById(R.id.mydirectorder_viewPager)).setCurrentItem(1);
        // Switching the pager to page 1 needs await before its fragment's list is read.
        await();
        ListView done = orderList(orders, 1);
        // Three completed orders, newest first, so the order cancelled just now is row 0 and the
        // finished one with pick-up details is row 2.
        assertEquals(3, done.getCount());
        assertEquals("已取消", t(row(done, 0), R.id.item_order_state));
        done.performItemClick(row(done, 2), 2, 2);
        d = follow(orders);
        assertEquals("已完成可提货", text(d, R.id.dorder_status_tv));
        assertEquals("当前状态：已完成可提货", text(d, R.id.dorder_handlep_tv));
        assertEquals("提货人:张师傅", text(d, R.id.dorder_pickinfo_name));
        // A finished order shows no bottom action bar.
        assertEquals(View.GONE, d.findViewById(R.id.dorder_bottom_layout).getVisibility());
        // 在详情里付款后回到详情：订单已不是待付款，头部不再倒计时
        post("product_genDirectPurchase", "userId=1&productIds=1&purchaseNumbers=1&invoiceId=1&payType=1");
        orders = myOrders(main);
        open = orderList(orders, 0);
        open.performItemClick(row(open, 0), 0, 0);
        d = follow(orders);
        assertTrue(text(d, R.id.dorder_count_time).startsWith("("));
        click(d, R.id.dorder_payorder_layout);
        payWithProof(follow(d));
        // Resuming the detail screen makes it reload, picking up the status changed by the
        // payment.
        resume(d);
        assertEquals("已付款待确认", text(d, R.id.dorder_status_tv));
        // After time passes the countdown field is empty, because a paid order no longer counts
        // down.
        pass(2000);
        assertEquals("", text(d, R.id.dorder_count_time));
    }

    @Test
    public void buyingNeedsLoginAmountAndInvoice() {
        // Logged out: add-to-cart opens login instead of calling the server.
        DirectBuyFilterActivity f = openDirectBuy(launch());
        row((ListView) f.findViewById(R.id.swipe_target), 0).findViewById(R.id.item_direct_buy_addcart).performClick();
        Activity login = follow(f);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_psd, "123456");
        // After logging in with the second account the same list screen is used again, so no
        // re-navigation is needed.
        click(login, R.id.login_btn);
        // 0.5 tons is under the 1-ton minimum and is refused by toast; an empty field gets its own
        // message.
        buyNow(f, 0, "0.5");
        assertEquals("购油不能少于1吨", toast());
        buyNow(f, 0, "");
        assertEquals("输入数据为空", toast());
        // Neither invalid amount started a confirm screen.
        assertNull(shadowOf(f).getNextStartedActivity());
        // 三位小数已满时，整数部分仍可改；多出的小数（如粘贴来的）之后再输入也只是不收
        row((ListView) f.findViewById(R.id.swipe_target), 0).findViewById(R.id.item_direct_buy_comfirm).performClick();
        EditText tons = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_buycount_edit);
        tons.setText("2.125");
        // Inserting "1" at the start of "2.125" gives "12.125", because only digits after the
        // third decimal are blocked.
        tons.getText().insert(0, "1");
        assertEquals("12.125", tons.getText().toString());
        tons.setText("1.23456");
        // The text already has five decimals, so the appended "7" is dropped and the text stays
        // "1.23456".
        tons.getText().append("7");
        assertEquals("1.23456", tons.getText().toString());
        buyNow(f, 0, "1");
        Activity confirm = follow(f);
        // This account has no company on the confirm screen, so commit stops with a toast and
        // sends nothing.
        click(confirm, R.id.comfirm_commit);
        assertEquals("请先选择公司名称", toast());
    }

    @Test
    public void ordersChangedElsewhereShowTheServersReason() throws Exception {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        // The server numbers this new order 4, which is the orderId the cancel below targets.
        post("product_genDirectPurchase", "userId=1&productIds=1&purchaseNumbers=1&invoiceId=1&payType=1");
        DirectOrderActivity orders = myOrders(main);
        // The row view is built before the server-side cancel, so its buttons act on the stale
        // status.
        View order = row(orderList(orders, 0), 0);
        // 同一账号在另一部手机上取消了这单
        post("product_cancelDirectPurchase", "userId=1&orderId=4");
        // The pay screen loads the order and shows the server's refusal text in its loading-state
        // view.
        order.findViewById(R.id.item_order_pay).performClick();
        assertEquals("订单已取消，无需付款", text(follow(orders), R.id.view_loading_state_tv));
        order.findViewById(R.id.item_order_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
        // The second cancel reaches the server, which refuses it with a reason that is shown as
        // the toast.
        assertEquals("订单已取消，不能取消", toast());
        // 购物车空时
        click(main, R.id.main_bottom_cart);
        // The empty cart tab shows a two-line message in its loading-state view, not an empty
        // list.
        assertEquals("您的购物车没有商品\n快去逛逛吧", t(cartTab(main), R.id.view_loading_state_tv));
    }

    /** The first start asks for a city (成都市 here), then the home tab's direct-buy entry. */
    private static DirectBuyFilterActivity openDirectBuy(MainActivity main) {
        // follow(main) is the city picker shown on first start, and the city must be chosen before
        // the home entry works.
        tap(follow(main), "成都市");
        click(main, R.id.home_entry_direct);
        return follow(main);
    }

    /** Buy now on a row of the list: the amount dialog, typed count, submitted. */
    private static Dialog buyNow(DirectBuyFilterActivity f, int position, String tons) {
        // The buy button on a freshly built row opens the amount dialog, which is then the latest
        // dialog.
        row((ListView) f.findViewById(R.id.swipe_target), position).findViewById(R.id.item_direct_buy_comfirm).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dlg_buycount_edit)).setText(tons);
        d.findViewById(R.id.dlg_comfirm_submit).performClick();
        // await lets the submit finish, so callers can read the toast or follow the next screen.
        await();
        return d;
    }

    /** My tab, direct orders. */
    private static DirectOrderActivity myOrders(MainActivity main) {
        click(main, R.id.main_bottom_self);
        // The direct-order entry sits on the "self" bottom tab, so that tab must be selected
        // first.
        click(main, R.id.self_direct_order);
        return follow(main);
    }

    private static ListView orderList(DirectOrderActivity orders, int page) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<page>";
        // findFragmentByTag returns null for a page not created yet, so callers switch pages and
        // await before reading.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mydirectorder_viewPager + ":" + page)
                .getView().findViewById(R.id.swipe_target);
    }

    /** A request from another client of the same account (another phone). */
    private static String post(String api, String form) throws Exception {
        // Loopback URL on the stub server's port; setDoOutput turns the request into a POST whose
        // body is the form string.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.port() + "/api/" + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The response body is returned as UTF-8 text; on an HTTP error status getInputStream
        // throws instead.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View cartTab(MainActivity main) {
        // Throws if the cart tab has never been shown, because its fragment does not exist yet.
        return main.getSupportFragmentManager().findFragmentByTag("frgcart").getView();
    }

    private static ListView cartList(MainActivity main) {
        return cartTab(main).findViewById(R.id.swipe_target);
    }

    private static void confirmFilter(DirectBuyFilterActivity f) {
        click(f, R.id.direct_comfirm);
        // The filter's reload is given 300 ms before the list is counted.
        pass(300);
    }

    private static View row(ListView list, int position) {
        // Builds a new row view with a null convertView instead of reading the one on screen;
        // position must be below getCount.
        return list.getAdapter().getView(position, null, list);
    }

    private static String t(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the tag (a city, a filter) that shows the text, in a list's rows. */
    private static void tap(Object where, String text) {
        // An Activity means its districLv city list; any other argument must already be a ListView
        // or the cast fails.
        ListView list = where instanceof Activity ? ((Activity) where).findViewById(R.id.districLv) : (ListView) where;
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are searched in order and the first match is tapped, so duplicated text
            // elsewhere is never reached.
            View tag = find(row(list, i), text);
            if (tag != null) {
                tag.performClick();
                await();
                return;
            }
        }
        // No row held a clickable view with that text, so the test fails here.
        throw new AssertionError("no tag " + text);
    }

    /** The view that takes a tap on the text: the TextView or its parent (a tag). */
    private static View find(View v, String text) {
        // A TextView matches only if its text is equal, and it is returned only when it or its
        // parent has a click listener; otherwise the search moves on.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            if (v.hasOnClickListeners()) return v;
            if (((View) v.getParent()).hasOnClickListeners()) return (View) v.getParent();
        }
        // Depth-first over children; the first clickable match found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
