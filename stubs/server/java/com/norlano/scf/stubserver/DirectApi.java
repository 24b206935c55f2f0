/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for direct purchases, cart, confirming, direct payment, direct orders, and the area
 * list. Tables: directPurchases (DirectBuy, plus areaId, and depotId and oilCategory that the
 * filters read; oilCategories names the latter), directCarts (userId, productId, purchaseNumber),
 * directOrders (DirectDetail plus userId; listProduct rows are DirectOrderSubItem), areas (Province
 * with its cities); serviceFee (the rate, as on the home tab); directSettings (payHours to pay an
 * order, the handler, the payee's bank and phone).
 */
final class DirectApi {

    /** Filter groups of product_findChooseCondition: the row's id field (the key), title. */
    private static final String[][] FILTERS = {{"oilCategory", "油品"}, {"depotId", "油库"}};
    private static final String[] STATES = {"", "已提交待付款", "已付款待确认", "已收款待出票", "已完成可提货", "已取消", "已关闭"};

    private DirectApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("product_findAreaList", req -> Reply.ok(s().table("areas")));

        // the filter groups for the area's offers: each group lists the values that occur there
        m.put("product_findChooseCondition", req -> {
            List<JsonObject> rows = inArea(req.get("areaId"));
            JsonArray out = new JsonArray();
            for (String[] f : FILTERS) {
                Map<String, JsonObject> tags = new LinkedHashMap<>();
                for (JsonObject r : rows) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", Store.str(r, f[0]));
                    t.addProperty("name", f[0].equals("depotId") ? Store.str(r, "depotName")
                            : Store.str(s().first("oilCategories", "id", Store.str(r, f[0])), "name"));
                    t.addProperty("select", 0);
                    tags.putIfAbsent(Store.str(r, f[0]), t);
                }
                if (tags.isEmpty()) continue;
                JsonObject g = new JsonObject();
                g.addProperty("key", f[0]);
                g.addProperty("title", f[1]);
                JsonArray v = new JsonArray();
                tags.values().forEach(v::add);
                g.add("value", v);
                out.add(g);
            }
            return Reply.ok(out);
        });

        // the area's offers, narrowed by each filter key sent ("3,7": any of those ids)
        m.put("product_directPurchaseList", req -> {
            List<JsonObject> rows = inArea(req.get("areaId"));
            for (String[] f : FILTERS) {
                String sel = req.get(f[0], "");
                if (!sel.isEmpty()) rows.removeIf(r -> !Arrays.asList(sel.split(",")).contains(Store.str(r, f[0])));
            }
            int size = Math.max(1, req.getInt("pageSize", 20));
            JsonObject page = new JsonObject();
            page.add("data", array(Store.page(rows, req.getInt("pageNo", 1), size)));
            page.addProperty("totalPages", (rows.size() + size - 1) / size);
            page.addProperty("serviceMoney", rate());
            return Reply.ok(page);
        });

        m.put("client_addToCart", req -> {
            String userId = user(req);
            String pid = product(req.get("productId")).get("id").getAsString();
            double n = req.getDouble("purchaseNumber", 0);
            if (n <= 0) throw new Reply.Fail("购买数量有误");
            JsonObject row = cartRow(userId, pid);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("productId", pid);
                row.addProperty("purchaseNumber", 0);
                s().table("directCarts").add(row);
            }
            row.addProperty("purchaseNumber", round(row.get("purchaseNumber").getAsDouble() + n, 3));
            return Reply.ok(cartSize(userId));
        });

        m.put("client_cartIndex", req -> {
            String userId = user(req);
            List<JsonObject> rows = s().all("directCarts", "userId", userId);
            String[] ids = new String[rows.size()];
            String[] nums = new String[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                ids[i] = Store.str(rows.get(i), "productId");
                nums[i] = Store.str(rows.get(i), "purchaseNumber");
            }
            return Reply.ok(confirm(userId, String.join(",", ids), String.join(",", nums)));
        });

        m.put("client_deleteFromCart", req -> {
            String userId = user(req);
            JsonObject row = cartRow(userId, req.get("productId"));
            if (row == null) throw new Reply.Fail("购物车中没有该油品");
            s().table("directCarts").remove(row);
            return Reply.ok(cartSize(userId));
        });

        // the cart's checked rows, or one offer bought now: the order to confirm
        m.put("product_confirm", req -> Reply.ok(some(confirm(user(req), req.get("productIds", ""), req.get("purchaseNumbers", "")))));
        m.put("product_directPurchase", req -> Reply.ok(some(confirm(user(req), req.get("productId", ""), req.get("purchaseNumber", "")))));

        // makes the order (waiting for payment) and takes its offers out of the cart
        m.put("product_genDirectPurchase", req -> {
            String userId = user(req);
            JsonObject c = some(confirm(userId, req.get("productIds", ""), req.get("purchaseNumbers", "")));
            JsonObject inv = invoice(userId, req.get("invoiceId"));
            if (inv == null) throw new Reply.Fail("请先选择公司名称");
            JsonObject o = new JsonObject();
            String id = s().nextId("directOrders", "id");
            long now = System.currentTimeMillis();
            o.addProperty("id", id);
            o.addProperty("orderId", "ZG" + now / 1000 + id);
            o.addProperty("userId", userId);
            o.addProperty("payType", req.getInt("payType", 1));
            o.addProperty("createTime", now);
            o.addProperty("deadline", now + settings().get("payHours").getAsLong() * 3600000L);
            o.addProperty("doPerson", Store.str(settings(), "doPerson"));
            JsonObject i = new JsonObject();
            i.add("id", inv.get("id"));
            i.add("name", inv.get("name"));
            o.add("invoice", i);
            JsonArray items = new JsonArray();
            double nums = 0, fee = 0, amount = 0;
            for (JsonElement e : c.getAsJsonArray("dataList")) {
                JsonObject ci = e.getAsJsonObject();
                JsonObject p = product(Store.str(ci, "id"));
                double n = ci.get("purchaseNumber").getAsDouble();
                double money = round(n * p.get("exclusivePrice").getAsDouble(), 2);
                double f = round(money * rate(), 2);
                JsonObject it = new JsonObject();
                for (String k : new String[]{"id", "name", "depotName", "oilName", "price", "exclusivePrice", "oilCategory"}) {
                    it.add(k, p.get(k));
                }
                it.addProperty("purchaseNumber", n);
                it.addProperty("serviceMoney", f);
                it.addProperty("money", round(money + f, 2));
                it.addProperty("totalMoney", round(money + f, 2));
                items.add(it);
                nums += n;
                fee += f;
                amount += money + f;
                JsonObject cart = cartRow(userId, Store.str(ci, "id"));
                if (cart != null) s().table("directCarts").remove(cart);
            }
            o.add("listProduct", items);
            o.addProperty("nums", round(nums, 3));
            o.addProperty("serviceMoney", round(fee, 2));
            o.addProperty("amount", round(amount, 2));
            state(o, 1);
            s().table("directOrders").add(o);
            cartSize(userId);
            return Reply.ok(null);
        });

        // type 2: finished orders (done, cancelled, closed); otherwise the open ones; newest first
        m.put("client_findPurchaseDirectList", req -> {
            String userId = user(req);
            boolean done = "2".equals(req.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s().all("directOrders", "userId", userId)) {
                if ((status(expire(o)) >= 4) == done) rows.add(0, o);
            }
            int size = Math.max(1, req.getInt("pageSize", 20));
            JsonObject page = new JsonObject();
            page.add("data", array(Store.page(rows, req.getInt("pageNo", 1), size)));
            page.addProperty("totalPages", (rows.size() + size - 1) / size);
            return Reply.ok(page);
        });

        m.put("client_directDetail", req -> {
            JsonObject o = order(req, "orderId");
            // 完成、取消、关闭的订单以状态为经手人，其余为直购客服
            o.addProperty("doPerson", status(o) >= 4 ? STATES[status(o)] : Store.str(settings(), "doPerson"));
            o.addProperty("systemTime", System.currentTimeMillis());
            return Reply.ok(o);
        });

        m.put("product_cancelDirectPurchase", req -> {
            JsonObject o = order(req, "orderId");
            if (status(o) != 1) throw new Reply.Fail("订单" + Store.str(o, "orderName") + "，不能取消");
            o.addProperty("cancelReason", "用户取消");
            state(o, 5);
            return Reply.ok(null);
        });

        m.put("pay_goDirectPay", req -> {
            JsonObject o = unpaid(req);
            JsonObject p = new JsonObject();
            for (String k : new String[]{"orderId", "orderName", "amount", "createTime", "deadline", "doPerson"}) {
                p.add(k, o.get(k));
            }
            for (String k : new String[]{"bankReceiver", "bank", "banNo", "tel"}) {
                p.add(k, settings().get(k));
            }
            p.addProperty("systemTime", System.currentTimeMillis());
            return Reply.ok(p);
        });

        // the proof of payment: the order waits for the payee to confirm it
        m.put("pay_uploadDirectPayment", req -> {
            JsonObject o = unpaid(req);
            if (req.files.get("image") == null) throw new Reply.Fail("请先选择支付凭证");
            o.addProperty("payImage", req.files.get("image"));
            state(o, 2);
            return Reply.ok(null);
        });
    }

    private static Store s() {
        return StubServer.store();
    }

    private static JsonObject settings() {
        return s().object("directSettings");
    }

    private static double rate() {
        return s().object("serviceFee").get("serviceMoney").getAsDouble();
    }

    private static double round(double v, int places) {
        return java.math.BigDecimal.valueOf(v).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The offers of an area; all of them when no area is chosen yet. */
    private static List<JsonObject> inArea(String areaId) {
        boolean any = areaId == null || areaId.isEmpty() || "null".equals(areaId);
        return s().where("directPurchases", r -> any || areaId.equals(Store.str(r, "areaId")));
    }

    /** The asking user's id, known to the users table. */
    private static String user(Request req) {
        String userId = req.get("userId", "");
        if (s().first("users", "userId", userId) == null) throw new Reply.Fail("用户不存在，请重新登录");
        return userId;
    }

    private static JsonObject product(String id) {
        JsonObject p = s().first("directPurchases", "id", id);
        if (p == null) throw new Reply.Fail("该油品已下架");
        return p;
    }

    private static JsonObject cartRow(String userId, String productId) {
        for (JsonObject r : s().all("directCarts", "userId", userId)) {
            if (Store.str(r, "productId").equals(productId)) return r;
        }
        return null;
    }

    /** The user's cart size (the user's cartSize follows it), as JsonCartSize reads it. */
    private static JsonObject cartSize(String userId) {
        int n = s().all("directCarts", "userId", userId).size();
        s().first("users", "userId", userId).addProperty("cartSize", n);
        JsonObject o = new JsonObject();
        o.addProperty("cartSize", n);
        return o;
    }

    /** One of the user's invoices (the group helper's table "invoices": id, userId, name). */
    private static JsonObject invoice(String userId, String id) {
        for (JsonObject i : s().all("invoices", "userId", userId)) {
            if (id == null || Store.str(i, "id").equals(id)) return i;
        }
        return null;
    }

    /**
     * The offers with their amounts (parallel comma lists) as ShopCart / OrderConfirm: CartItem
     * rows, sum with the service fee, the rate, the user's first motorcade and the invoice of the
     * user's last order.
     */
    private static JsonObject confirm(String userId, String ids, String nums) {
        String[] pid = ids.isEmpty() ? new String[0] : ids.split(",");
        String[] num = nums.split(",");
        if (pid.length != (nums.isEmpty() ? 0 : num.length)) throw new Reply.Fail("油品与数量不符");
        JsonArray list = new JsonArray();
        double sum = 0;
        for (int i = 0; i < pid.length; i++) {
            JsonObject p = product(pid[i]);
            double n;
            try {
                n = Double.parseDouble(num[i].trim());
            } catch (NumberFormatException e) {
                throw new Reply.Fail("购油数量有误");
            }
            if (n < 1) throw new Reply.Fail("购油不能少于1吨");
            JsonObject c = new JsonObject();
            for (String k : new String[]{"id", "name", "oilName", "price", "exclusivePrice"}) {
                c.add(k, p.get(k));
            }
            c.addProperty("purchaseNumber", n);
            list.add(c);
            double money = round(n * p.get("exclusivePrice").getAsDouble(), 2);
            sum += money + round(money * rate(), 2);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.addProperty("sum", round(sum, 2));
        o.addProperty("orderCount", pid.length);
        o.addProperty("serviceMoney", rate());
        JsonObject car = s().first("motorcades", "userId", userId);
        o.add("Motorcade", car == null ? JsonNull.INSTANCE : car);
        List<JsonObject> orders = s().all("directOrders", "userId", userId);
        JsonObject last = orders.isEmpty() ? null : orders.get(orders.size() - 1).getAsJsonObject("invoice");
        o.add("invoice", last == null || invoice(userId, Store.str(last, "id")) == null ? JsonNull.INSTANCE : last);
        o.addProperty("bankNo", Store.str(settings(), "banNo"));
        return o;
    }

    private static JsonObject some(JsonObject confirm) {
        if (confirm.getAsJsonArray("dataList").size() == 0) throw new Reply.Fail("请先选中要购买的油品");
        return confirm;
    }

    /** The user's order under the given parameter; an unpaid one past its deadline is closed (expire). */
    private static JsonObject order(Request req, String key) {
        String userId = user(req);
        JsonObject o = s().first("directOrders", "id", req.get(key));
        if (o == null || !userId.equals(Store.str(o, "userId"))) throw new Reply.Fail("订单不存在");
        return expire(o);
    }

    private static JsonObject expire(JsonObject o) {
        if (status(o) == 1 && System.currentTimeMillis() > o.get("deadline").getAsLong()) {
            o.addProperty("cancelReason", "超时未付款");
            state(o, 6);
        }
        return o;
    }

    private static JsonObject unpaid(Request req) {
        JsonObject o = order(req, "productOrderId");
        if (status(o) != 1) throw new Reply.Fail("订单" + Store.str(o, "orderName") + "，无需付款");
        return o;
    }

    private static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    private static void state(JsonObject o, int status) {
        o.addProperty("orderStatus", status);
        o.addProperty("showOrderStatus", status);
        o.addProperty("orderName", STATES[status]);
    }
}
