/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for group purchases, enrolling, group payment, group orders.
 * Tables: groupBuys (a group purchase with its price tiers, area, company, bank and times),
 * groupSigns (one user's enrolment = a group order) and invoices (the users' invoice titles).
 * A group's sign count and bought amount are counted from its live signs.
 */
final class GroupApi {

    /** Order statuses: 1 to pay (deposit or full), 2 deposit paid, 3 waiting for the close,
     * 4 balance to pay, 5 balance paid, 6 paid, 7 done, 8 cancelled, 9 closed, 10 full pay paid. */
    private static final String[] STATUS = {"", "报名中待付款", "已付订金待确认", "已报名待截止", "待付尾款",
            "已付尾款待确认", "已收款待出票", "已完成可提货", "已取消", "已关闭", "已付全款待确认"};
    private static final List<Integer> FINISHED = Arrays.asList(7, 8, 9);

    private GroupApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("product_findGroupChooseCondition", req -> {
            Map<String, JsonObject> oils = new LinkedHashMap<>();
            Map<String, JsonObject> companies = new LinkedHashMap<>();
            for (JsonObject g : inArea(req.get("areaId"))) {
                oils.put(s(g, "oilCategory"), tag(s(g, "oilCategory"), s(g, "oilName")));
                companies.put(s(g, "companyId"), tag(s(g, "companyId"), s(g, "companyName")));
            }
            JsonArray out = new JsonArray();
            if (!oils.isEmpty()) {
                out.add(filter("oilCategory", "油品", oils.values()));
                out.add(filter("companyId", "供应商", companies.values()));
            }
            return Reply.ok(out);
        });
        m.put("product_groupPurchaseList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : inArea(req.get("areaId"))) {
                if (matches(g, req, "oilCategory") && matches(g, req, "companyId")) rows.add(listRow(g));
            }
            int size = req.getInt("pageSize", 20);
            JsonObject page = new JsonObject();
            page.add("data", json(Store.page(rows, req.getInt("pageNo", 1), size)));
            page.addProperty("totalPages", (rows.size() + size - 1) / size);
            page.addProperty("systemTime", System.currentTimeMillis());
            return Reply.ok(page);
        });
        m.put("product_groupPurchaseDetail", req -> {
            JsonObject g = store().first("groupBuys", "id", req.get("productGroupBuyId"));
            if (g == null) return Reply.fail("该团购不存在");
            JsonObject d = listRow(g);
            for (String k : new String[]{"minQuantity", "type", "payDeposit", "serviceMoney", "toastNote",
                    "beginTime", "endTime", "dataPrivateList"}) d.add(k, g.get(k));
            d.addProperty("systemTime", System.currentTimeMillis());
            JsonObject sign = liveSign(req.get("userId"), s(g, "id"));
            d.addProperty("isSign", sign != null);
            if (sign != null) {
                JsonObject o = order(sign);
                d.add("type", o.get("type"));
                d.add("orderStatus", o.get("orderStatus"));
                d.add("showOrderStatus", o.get("showOrderStatus"));
                d.add("payDeposit", o.get("payDeposit"));
                d.add("currentPromotion", o.get("currentPromotion"));
                d.addProperty("userPurChaseNum", sign.get("purchaseNumber").getAsInt());
            }
            return Reply.ok(d);
        });
        m.put("client_findInvoice", req -> {
            if (user(req) == null) return Reply.fail("请先登录");
            return Reply.ok(json(store().all("invoices", "userId", req.get("userId"))));
        });
        m.put("purchase_genGroupPurchase", req -> {
            JsonObject u = user(req);
            if (u == null) return Reply.fail("请先登录");
            JsonObject g = store().first("groupBuys", "id", req.get("productGroupId"));
            if (g == null) return Reply.fail("该团购不存在");
            if (g.get("deadline").getAsLong() < System.currentTimeMillis()) return Reply.fail("团购已截止");
            int count = req.getInt("purchaseNumber", 0);
            int min = g.get("minQuantity").getAsInt();
            if (count < min) return Reply.fail("团购至少要购买" + min + "吨");
            JsonObject invoice = store().first("invoices", "id", req.get("invoiceId"));
            if (invoice == null || !s(u, "userId").equals(s(invoice, "userId"))) return Reply.fail("请选择发票");
            int type = req.getInt("type", 0);
            if (type != 1 && type != 2) return Reply.fail("请选择付款方式");
            if (liveSign(s(u, "userId"), s(g, "id")) != null) return Reply.fail("您已报名该团购");
            JsonObject sign = new JsonObject();
            String id = store().nextId("groupSigns", "id");
            long now = System.currentTimeMillis();
            sign.addProperty("id", id);
            sign.addProperty("orderId", "GB" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", Integer.parseInt(id)));
            sign.addProperty("userId", s(u, "userId"));
            sign.addProperty("groupBuyId", s(g, "id"));
            sign.addProperty("type", type);
            sign.addProperty("orderStatus", 1);
            sign.addProperty("purchaseNumber", count);
            sign.addProperty("invoiceId", s(invoice, "id"));
            sign.addProperty("createTime", now);
            store().table("groupSigns").add(sign);
            return Reply.ok(null);
        });
        m.put("client_findProductList", req -> {
            if (user(req) == null) return Reply.fail("请先登录");
            boolean finished = "1".equals(req.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sign : store().all("groupSigns", "userId", req.get("userId"))) {
                if (FINISHED.contains(sign.get("orderStatus").getAsInt()) == finished) rows.add(order(sign));
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            int size = req.getInt("pageSize", 20);
            JsonObject page = new JsonObject();
            page.add("data", json(Store.page(rows, req.getInt("pageNo", 1), size)));
            page.addProperty("totalPages", (rows.size() + size - 1) / size);
            return Reply.ok(page);
        });
        m.put("client_groupDetail", req -> {
            JsonObject sign = ownSign(req, "groupBuySignId");
            return sign == null ? Reply.fail("订单不存在") : Reply.ok(order(sign));
        });
        m.put("purchase_cancelGroupPurchase", req -> {
            JsonObject sign = store().first("groupSigns", "id", req.get("productGroupSignId"));
            if (sign == null) return Reply.fail("订单不存在");
            int st = sign.get("orderStatus").getAsInt();
            if (st != 1) return Reply.fail("订单" + STATUS[st] + "，不能取消");
            sign.addProperty("orderStatus", 8);
            sign.addProperty("cancelReason", "用户取消");
            return Reply.ok(null);
        });
        m.put("pay_goGroupPay", req -> {
            JsonObject sign = ownSign(req, "productGroupSignId");
            if (sign == null) return Reply.fail("订单不存在");
            int st = sign.get("orderStatus").getAsInt();
            return st == 1 || st == 4 ? Reply.ok(order(sign)) : Reply.fail("该订单当前无需付款");
        });
        // 上传支付凭证：全款、订金、尾款，各自只在对应的待付状态下收下
        m.put("pay_uploadGroupAllPayment", req -> upload(req, 2, 1, 10, "isPayEnd"));
        m.put("pay_uploadGroupPayment1", req -> upload(req, 1, 1, 2, "isPayDeposit"));
        m.put("pay_uploadGroupPayment2", req -> upload(req, 1, 4, 5, "isPayEnd"));
    }

    private static Reply upload(Request req, int type, int from, int to, String paidFlag) {
        JsonObject sign = ownSign(req, "productGroupSignId");
        if (sign == null) return Reply.fail("订单不存在");
        if (sign.get("type").getAsInt() != type || sign.get("orderStatus").getAsInt() != from) {
            return Reply.fail("该订单当前无需此项付款");
        }
        if (req.files.get("image") == null) return Reply.fail("请上传支付凭证");
        sign.addProperty("orderStatus", to);
        sign.addProperty(paidFlag, true);
        sign.addProperty(paidFlag.substring(2) + "Proof", req.files.get("image"));
        return Reply.ok(null);
    }

    private static Store store() {
        return StubServer.store();
    }

    private static String s(JsonObject o, String key) {
        return Store.str(o, key);
    }

    private static JsonObject user(Request req) {
        return store().first("users", "userId", req.get("userId"));
    }

    private static JsonObject ownSign(Request req, String key) {
        JsonObject sign = store().first("groupSigns", "id", req.get(key));
        return sign != null && s(sign, "userId").equals(req.get("userId")) ? sign : null;
    }

    /** The user's enrolment in a group that is neither cancelled nor closed. */
    private static JsonObject liveSign(String userId, String groupId) {
        for (JsonObject sign : store().all("groupSigns", "groupBuyId", groupId)) {
            int st = sign.get("orderStatus").getAsInt();
            if (s(sign, "userId").equals(userId) && st != 8 && st != 9) return sign;
        }
        return null;
    }

    /** Groups of the area; no area (none picked yet, sent as "" or "null") means every area. */
    private static List<JsonObject> inArea(String areaId) {
        boolean all = areaId == null || areaId.isEmpty() || "null".equals(areaId);
        return store().where("groupBuys", g -> all || areaId.equals(s(g, "areaId")));
    }

    /** A confirmed drawer filter: the group's value under key is one of the comma-joined ids. */
    private static boolean matches(JsonObject g, Request req, String key) {
        String ids = req.get(key);
        return ids == null || ids.isEmpty() || Arrays.asList(ids.split(",")).contains(s(g, key));
    }

    private static JsonObject tag(String id, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("select", 0);
        return t;
    }

    private static JsonObject filter(String key, String title, Iterable<JsonObject> tags) {
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("title", title);
        JsonArray value = new JsonArray();
        tags.forEach(value::add);
        f.add("value", value);
        return f;
    }

    private static JsonArray json(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A group as the list shows it: sign count and bought tons from its live signs, the tier reached. */
    private static JsonObject listRow(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "name", "companyName", "companyLogo", "oilCategory", "oilName",
                "price", "currentPromotion", "deadline"}) r.add(k, g.get(k));
        int signs = 0;
        int bought = 0;
        for (JsonObject sign : store().all("groupSigns", "groupBuyId", s(g, "id"))) {
            int st = sign.get("orderStatus").getAsInt();
            if (st != 8 && st != 9) {
                signs++;
                bought += sign.get("purchaseNumber").getAsInt();
            }
        }
        r.addProperty("signNumber", signs);
        r.addProperty("currentPurchase", bought);
        JsonArray tiers = g.getAsJsonArray("dataPrivateList");
        JsonObject next = tiers.get(tiers.size() - 1).getAsJsonObject();
        for (JsonElement e : tiers) {
            if (bought < e.getAsJsonObject().get("amountEnd").getAsInt()) {
                next = e.getAsJsonObject();
                break;
            }
        }
        r.addProperty("nextMax", next.get("amountEnd").getAsInt());
        r.addProperty("nextDiff", Math.max(0, next.get("amountEnd").getAsInt() - bought));
        r.add("nextPromotion", next.get("currentPromotion"));
        return r;
    }

    /** The price per ton for a count, by the tiers (start <= count < end, the last one open-ended). */
    private static double tierPrice(JsonObject g, int count) {
        double price = 0;
        JsonArray tiers = g.getAsJsonArray("dataPrivateList");
        for (JsonElement e : tiers) {
            JsonObject t = e.getAsJsonObject();
            if (count >= t.get("amountStart").getAsInt() && count < t.get("amountEnd").getAsInt()) {
                price = t.get("currentPromotion").getAsDouble();
            }
        }
        JsonObject last = tiers.get(tiers.size() - 1).getAsJsonObject();
        if (count >= last.get("amountStart").getAsInt()) price = last.get("currentPromotion").getAsDouble();
        return price == 0 ? g.get("currentPromotion").getAsDouble() : price;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A group order with its amounts, in the shapes of GroupOrder, MyGroupDetail and GroupPayInfo. */
    private static JsonObject order(JsonObject sign) {
        JsonObject g = store().first("groupBuys", "id", s(sign, "groupBuyId"));
        JsonObject u = store().first("users", "userId", s(sign, "userId"));
        int type = sign.get("type").getAsInt();
        int st = sign.get("orderStatus").getAsInt();
        int count = sign.get("purchaseNumber").getAsInt();
        double perTon = tierPrice(g, count);
        double oil = money(perTon * count);
        double service = money(oil * g.get("serviceMoney").getAsDouble());
        double deposit = type == 1 ? money(oil * g.get("payDeposit").getAsDouble()) : 0;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "orderId", "type", "orderStatus", "purchaseNumber", "createTime",
                "cancelReason", "motorcade"}) o.add(k, sign.get(k));
        for (String k : new String[]{"oilName", "oilCategory", "depotName", "depotNote", "minQuantity", "bank",
                "bankReceiver", "banNo", "tel", "receiveAccount", "descn"}) o.add(k, g.get(k));
        // 付款截止：尾款到 payEndDeadline，其余到团购截止
        o.add("deadline", g.get(st == 4 ? "payEndDeadline" : "deadline"));
        o.addProperty("productGroupSignId", s(sign, "id"));
        o.addProperty("groupBuyId", s(g, "id"));
        o.addProperty("groupBuyName", s(g, "name"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("price", g.get("price").getAsInt());
        o.addProperty("exclusivePrice", perTon);
        o.addProperty("currentPromotion", perTon);
        o.addProperty("amount", oil);
        o.addProperty("serviceMoney", service);
        o.addProperty("serviceRate", s(g, "serviceMoney"));
        o.addProperty("totalMoney", money(oil + service));
        o.addProperty("payDeposit", deposit);
        o.addProperty("payEnd", money(oil + service - deposit));
        o.addProperty("isPayDeposit", sign.has("isPayDeposit"));
        o.addProperty("isPayEnd", sign.has("isPayEnd"));
        o.addProperty("orderName", STATUS[st]);
        o.addProperty("doPerson", FINISHED.contains(st) ? STATUS[st] : st == 1 || st == 4 ? s(u, "name") : "平台客服");
        // 进度：订金团 1 付订金 2 付尾款 3 待提货 4 完成；全款团 1 付全款 2 待提货 3 完成；5 已取消或关闭
        int show = st >= 8 && st <= 9 ? 5 : st == 7 ? (type == 1 ? 4 : 3) : st == 6 ? (type == 1 ? 3 : 2)
                : st == 4 || st == 5 ? 2 : 1;
        o.addProperty("showOrderStatus", show);
        o.addProperty("systemTime", System.currentTimeMillis());
        return o;
    }
}
