/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for station tab, station detail and prices, staff and oil guns, orders, customers, settlement.
 * Tables: stations (UpimStation rows with managerUserId, balance and the station's oilList),
 * stationOilPrices, oilGuns, gasMembers, consumes (one row per order: the customer's nickname,
 * phone, carnum, headURL, and balance after it), stationMoneyRecords (payments to a station),
 * stationVoucherSales. Every request names the user, who must manage the station concerned.
 */
final class StationApi {

    /**
     * The times of rows marked "seeded" in data.json are as of this moment; the first read after a
     * (re)load moves them by (now - SEED_NOW), so the seeded history always ends now.
     */
    static final long SEED_NOW = 1735689600000L;
    private static final long DAY = 86400000L;

    private StationApi() {
    }

    private static Store db() {
        return StubServer.store();
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("userConsume_findConsumesAll", req -> {
            String userId = req.get("userId", "");
            if (db().first("users", "userId", userId) == null) throw new Reply.Fail("用户不存在，请重新登录");
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            double money24 = 0;
            int orders24 = 0;
            for (JsonObject s : db().all("stations", "managerUserId", userId)) {
                String id = Store.str(s, "stationId");
                List<JsonObject> all = consumes(id, 0, Long.MAX_VALUE);
                List<JsonObject> day = consumes(id, now - DAY, now);
                money24 += sum(day, "consumeMoney");
                orders24 += day.size();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"stationId", "stationName", "openTime"}) o.add(k, s.get(k));
                o.addProperty("orders", all.size());
                o.addProperty("consumeMoney", sum(all, "consumeMoney"));
                o.addProperty("select", 0);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("stationMoney24", money24);
            data.addProperty("stationOrder24", orders24);
            data.add("stationList", list);
            return Reply.ok(data);
        });

        // 详情：近 24 小时的消费、订单和新客户（在本站首次消费的客户），储值余额，油号和油价
        m.put("station_findDetail", req -> {
            JsonObject s = station(req);
            String id = Store.str(s, "stationId");
            long now = System.currentTimeMillis();
            List<JsonObject> day = consumes(id, now - DAY, now);
            JsonObject data = new JsonObject();
            data.addProperty("consumeMoney", sum(day, "consumeMoney"));
            data.addProperty("orders", day.size());
            data.addProperty("newUsers", newUsers(id, now - DAY, now));
            data.add("balance", s.get("balance"));
            data.add("oilList", s.get("oilList"));
            JsonArray prices = new JsonArray();
            for (JsonObject p : db().all("stationOilPrices", "stationId", id)) prices.add(p);
            data.add("oilPriceList", prices);
            return Reply.ok(data);
        });
        m.put("stationOilPrice_saveOilPrice", req -> {
            JsonObject s = station(req);
            String oilName = oilName(s, req.get("oilType"));
            if (price(s, req) != null) throw new Reply.Fail(oilName + "已有价格，请直接修改");
            JsonObject p = new JsonObject();
            p.addProperty("id", db().nextId("stationOilPrices", "id"));
            p.add("stationId", s.get("stationId"));
            p.addProperty("oilType", req.get("oilType"));
            p.addProperty("oilName", oilName);
            setPrices(p, req);
            db().table("stationOilPrices").add(p);
            return Reply.ok(null);
        });
        m.put("stationOilPrice_updateOilPrice", req -> {
            JsonObject p = price(station(req), req);
            if (p == null) throw new Reply.Fail("该油号还没有价格");
            setPrices(p, req);
            return Reply.ok(null);
        });
        m.put("stationOilPrice_deleteOilPrice", req -> {
            JsonObject p = price(station(req), req);
            if (p == null) throw new Reply.Fail("该油号还没有价格");
            db().table("stationOilPrices").remove(p);
            return Reply.ok(null);
        });

        m.put("station_findOilMemberList", req -> {
            JsonObject s = station(req);
            JsonArray list = new JsonArray();
            for (JsonObject g : db().all("gasMembers", "stationId", Store.str(s, "stationId"))) list.add(g);
            return Reply.ok(list);
        });
        m.put("gasMember_saveGasMember", req -> {
            JsonObject s = station(req);
            JsonObject g = new JsonObject();
            g.addProperty("gasMemberId", db().nextId("gasMembers", "gasMemberId"));
            g.add("stationId", s.get("stationId"));
            g.addProperty("guardStatus", 1);
            g.add("oilGunId", JsonNull.INSTANCE);
            setMember(g, req);
            db().table("gasMembers").add(g);
            return Reply.ok(null);
        });
        m.put("gasMember_updateGasMember", req -> {
            setMember(owned(req, "gasMembers", "gasMemberId", "员工不存在"), req);
            return Reply.ok(null);
        });
        m.put("gasMember_deleteGasMember", req -> {
            db().table("gasMembers").remove(owned(req, "gasMembers", "gasMemberId", "员工不存在"));
            return Reply.ok(null);
        });
        // 下班：员工离开所在的油枪
        m.put("gasMember_getOffWork", req -> {
            JsonObject g = owned(req, "gasMembers", "gasMemberId", "员工不存在");
            if (g.get("guardStatus").getAsInt() != 0) throw new Reply.Fail(Store.str(g, "gasMemberName") + "已经下班");
            g.addProperty("guardStatus", 1);
            g.add("oilGunId", JsonNull.INSTANCE);
            return Reply.ok(null);
        });

        // 油枪列表：油枪上有在岗员工时为已使用，带员工姓名
        m.put("station_findOilGunList", req -> {
            JsonObject s = station(req);
            JsonArray guns = new JsonArray();
            for (JsonObject g : db().all("oilGuns", "stationId", Store.str(s, "stationId"))) {
                JsonObject o = g.deepCopy();
                JsonObject member = gunMember(g);
                o.addProperty("oilName", oilName(s, Store.str(g, "oilType")));
                o.addProperty("userStatus", member != null ? 1 : 0);
                o.addProperty("gasMemberName", member != null ? Store.str(member, "gasMemberName") : null);
                o.addProperty("workingStatus", member != null ? "工作中" : "空闲");
                guns.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("oilGunList", guns);
            data.add("oilTypeList", s.get("oilList"));
            return Reply.ok(data);
        });
        m.put("oilGun_saveOilGun", req -> {
            JsonObject s = station(req);
            JsonObject g = new JsonObject();
            g.addProperty("gunId", db().nextId("oilGuns", "gunId"));
            g.add("stationId", s.get("stationId"));
            setGun(s, g, req);
            db().table("oilGuns").add(g);
            return Reply.ok(null);
        });
        m.put("oilGun_updateOilGun", req -> {
            JsonObject g = owned(req, "oilGuns", "gunId", "油枪不存在");
            JsonObject member = gunMember(g);
            setGun(station(req), g, req);
            // 在岗员工跟着油枪换编号
            if (member != null) member.addProperty("oilGunId", Store.str(g, "oilGunId"));
            return Reply.ok(null);
        });
        m.put("oilGun_deleteOilGun", req -> {
            JsonObject g = owned(req, "oilGuns", "gunId", "油枪不存在");
            JsonObject member = gunMember(g);
            if (member != null) throw new Reply.Fail(Store.str(member, "gasMemberName") + "正在使用该油枪，请先让其下班");
            db().table("oilGuns").remove(g);
            return Reply.ok(null);
        });

        // 订单查询：日期范围内，手机号或车牌号含 value 的订单，新的在前
        m.put("userConsume_findOrderList", req -> {
            long[] r = range(req);
            String value = req.get("value", "").toUpperCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : consumes(Store.str(station(req), "stationId"), r[0], r[1])) {
                if (Store.str(c, "phone").contains(value) || Store.str(c, "carnum").toUpperCase().contains(value)) {
                    found.add(c);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(found, req)) {
                list.add(pick(c, "carnum", "consumeMoney", "consumeTime", "invoiceMoney", "phone"));
            }
            JsonObject data = new JsonObject();
            data.add("orderList", list);
            data.addProperty("totalPages", pages(found, req));
            return Reply.ok(data);
        });

        // 客户：type 0 今天，1 本周，2 本月，3 beginTime 到 endTime；按客户汇总这段时间的消费
        m.put("station_findConsumeUser", req -> {
            String id = Store.str(station(req), "stationId");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long[] r = {0, c.getTimeInMillis() + DAY - 1};
            switch (req.getInt("type", -1)) {
                case 0: break;
                case 1: c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7)); break;
                case 2: c.set(Calendar.DAY_OF_MONTH, 1); break;
                case 3: r = range(req); break;
                default: throw new Reply.Fail("查询类型错误");
            }
            if (r[0] == 0) r[0] = c.getTimeInMillis();
            Map<String, JsonObject> users = new LinkedHashMap<>();
            for (JsonObject o : consumes(id, r[0], r[1])) {
                JsonObject u = users.get(Store.str(o, "consumeUserId"));
                if (u == null) {
                    u = pick(o, "headURL", "nickname", "phone");
                    u.add("id", o.get("consumeUserId"));
                    u.addProperty("consumeNum", 0);
                    u.addProperty("consumeMoney", 0.0);
                    users.put(Store.str(o, "consumeUserId"), u);
                }
                u.addProperty("consumeNum", u.get("consumeNum").getAsInt() + 1);
                u.addProperty("consumeMoney", u.get("consumeMoney").getAsDouble() + o.get("consumeMoney").getAsDouble());
            }
            List<JsonObject> found = new ArrayList<>(users.values());
            JsonObject data = new JsonObject();
            data.add("userList", toArray(page(found, req)));
            data.addProperty("totalPages", pages(found, req));
            data.addProperty("allUsers", firstTimes(id).size());
            data.addProperty("newUsers", newUsers(id, r[0], r[1]));
            return Reply.ok(data);
        });
        m.put("station_findConsumeUserDetail", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : consumes(Store.str(station(req), "stationId"), 0, Long.MAX_VALUE)) {
                if (req.get("consumeUserId", "").equals(Store.str(o, "consumeUserId"))) found.add(o);
            }
            if (found.isEmpty()) throw new Reply.Fail("该客户在本站没有消费记录");
            JsonObject data = pick(found.get(0), "headURL", "nickname", "carnum", "phone", "balance");
            data.addProperty("consumeNum", found.size());
            data.addProperty("consumeMoney", sum(found, "consumeMoney"));
            JsonArray list = new JsonArray();
            for (JsonObject o : page(found, req)) {
                list.add(pick(o, "consumeTime", "payType", "consumeMoney", "invoiceMoney"));
            }
            data.add("orderList", list);
            data.addProperty("totalPages", pages(found, req));
            return Reply.ok(data);
        });

        // 打款记录：日期范围内平台打给油站的款，money 为其合计
        m.put("money_findMoneyRecord", req -> {
            long[] r = range(req);
            List<JsonObject> found = timed("stationMoneyRecords", "createTime", Store.str(station(req), "stationId"), r[0], r[1]);
            JsonObject data = new JsonObject();
            data.addProperty("money", sum(found, "money"));
            data.add("moneyRecords", toArray(pick(page(found, req), "createTime", "money")));
            data.addProperty("totalPages", pages(found, req));
            return Reply.ok(data);
        });
        // 对账：时间范围内的订单和金额；团购券消费在售券时已结给油站，应付油站金额为其余的消费；余额为油站当前储值
        m.put("station_findReconciliation", req -> {
            long[] r = range(req);
            JsonObject s = station(req);
            String id = Store.str(s, "stationId");
            List<JsonObject> found = consumes(id, r[0], r[1]);
            List<JsonObject> vouchers = new ArrayList<>();
            for (JsonObject o : found) if ("团购券".equals(Store.str(o, "payType"))) vouchers.add(o);
            double money = sum(found, "consumeMoney");
            JsonObject data = new JsonObject();
            data.addProperty("orders", found.size());
            data.addProperty("consumeMoney", money);
            data.addProperty("invoiceMoney", sum(found, "invoiceMoney"));
            data.addProperty("voucherConsume", sum(vouchers, "consumeMoney"));
            data.addProperty("voucherSales", sum(timed("stationVoucherSales", "createTime", id, r[0], r[1]), "money"));
            data.addProperty("stationPay", Math.round((money - sum(vouchers, "consumeMoney")) * 100) / 100.0);
            data.add("balance", s.get("balance"));
            return Reply.ok(data);
        });
    }

    /** The station named by the request's stationId, which the request's user must manage. */
    private static JsonObject station(Request req) {
        String userId = req.get("userId", "");
        if (userId.isEmpty()) throw new Reply.Fail("请先登录");
        JsonObject s = db().first("stations", "stationId", req.get("stationId"));
        if (s == null) throw new Reply.Fail("油站不存在");
        if (!userId.equals(Store.str(s, "managerUserId"))) throw new Reply.Fail("您不是该油站的管理员");
        return s;
    }

    /** The row of table named by the request's key, in a station that the user manages. */
    private static JsonObject owned(Request req, String table, String key, String missing) {
        JsonObject o = db().first(table, key, req.get(key));
        if (o == null) throw new Reply.Fail(missing);
        req.params.put("stationId", Store.str(o, "stationId"));
        station(req);
        return o;
    }

    private static String oilName(JsonObject station, String oilType) {
        for (JsonElement e : station.getAsJsonArray("oilList")) {
            if (e.getAsJsonObject().get("oilType").getAsString().equals(oilType)) return Store.str(e.getAsJsonObject(), "oilName");
        }
        throw new Reply.Fail("该油站没有这个油号");
    }

    private static JsonObject price(JsonObject station, Request req) {
        oilName(station, req.get("oilType"));
        for (JsonObject p : db().all("stationOilPrices", "stationId", Store.str(station, "stationId"))) {
            if (Store.str(p, "oilType").equals(req.get("oilType"))) return p;
        }
        return null;
    }

    private static void setPrices(JsonObject p, Request req) {
        double list = req.getDouble("listPrice", 0), upim = req.getDouble("upimPrice", 0);
        if (list <= 0 || upim <= 0) throw new Reply.Fail("价格必须大于0");
        if (upim > list) throw new Reply.Fail("优品价不能大于挂牌价");
        p.addProperty("price", list);
        p.addProperty("upimPrice", upim);
    }

    private static void setMember(JsonObject g, Request req) {
        String name = req.get("name", "").trim();
        if (name.isEmpty()) throw new Reply.Fail("员工姓名不能为空");
        int gender = req.getInt("gender", -1);
        if (gender != 0 && gender != 1) throw new Reply.Fail("请选择性别");
        for (JsonObject o : db().all("gasMembers", "stationId", Store.str(g, "stationId"))) {
            if (o != g && name.equals(Store.str(o, "gasMemberName"))) throw new Reply.Fail("员工" + name + "已存在");
        }
        g.addProperty("gasMemberName", name);
        g.addProperty("gender", gender);
    }

    private static void setGun(JsonObject station, JsonObject g, Request req) {
        int no = req.getInt("oilGunId", 0);
        if (no <= 0) throw new Reply.Fail("油枪编号须为正整数");
        oilName(station, req.get("oilType"));
        for (JsonObject o : db().all("oilGuns", "stationId", Store.str(g, "stationId"))) {
            if (o != g && o.get("oilGunId").getAsInt() == no) throw new Reply.Fail(no + "号油枪已存在");
        }
        g.addProperty("oilGunId", no);
        g.addProperty("oilType", req.getInt("oilType", 0));
    }

    /** The member on duty at the gun, or null. */
    private static JsonObject gunMember(JsonObject gun) {
        for (JsonObject o : db().all("gasMembers", "stationId", Store.str(gun, "stationId"))) {
            if (o.get("guardStatus").getAsInt() == 0 && Store.str(gun, "oilGunId").equals(Store.str(o, "oilGunId"))) return o;
        }
        return null;
    }

    /** The station's rows of a table with a time key, from..to (ms, inclusive), newest first. */
    static List<JsonObject> timed(String table, String timeKey, String stationId, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db().table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("seeded") && o.get("seeded").getAsBoolean()) {
                o.addProperty(timeKey, o.get(timeKey).getAsLong() + System.currentTimeMillis() - SEED_NOW);
                o.addProperty("seeded", false);
            }
            long t = o.get(timeKey).getAsLong();
            if (stationId.equals(Store.str(o, "stationId")) && t >= from && t <= to) out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeKey).getAsLong()).reversed());
        return out;
    }

    static List<JsonObject> consumes(String stationId, long from, long to) {
        return timed("consumes", "consumeTime", stationId, from, to);
    }

    /** Each customer of the station with the time of the first consume. */
    private static Map<String, Long> firstTimes(String stationId) {
        Map<String, Long> first = new LinkedHashMap<>();
        for (JsonObject o : consumes(stationId, 0, Long.MAX_VALUE)) {
            first.put(Store.str(o, "consumeUserId"), o.get("consumeTime").getAsLong());
        }
        return first;
    }

    private static int newUsers(String stationId, long from, long to) {
        int n = 0;
        for (long t : firstTimes(stationId).values()) if (t >= from && t <= to) n++;
        return n;
    }

    /** beginTime..endTime: "yyyy-MM-dd" (whole days) or "yyyy-MM-dd HH:mm:ss". */
    private static long[] range(Request req) {
        long[] r = {time(req.get("beginTime"), false), time(req.get("endTime"), true)};
        if (r[0] > r[1]) throw new Reply.Fail("开始时间不能晚于结束时间");
        return r;
    }

    private static long time(String s, boolean end) {
        try {
            boolean date = s.trim().length() == 10;
            SimpleDateFormat f = new SimpleDateFormat(date ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return f.parse(s.trim()).getTime() + (end ? (date ? DAY - 1 : 999) : 0);
        } catch (Exception e) {
            throw new Reply.Fail("请选择正确的时间");
        }
    }

    private static double sum(List<JsonObject> rows, String key) {
        double total = 0;
        for (JsonObject o : rows) total += o.get(key).getAsDouble();
        return Math.round(total * 100) / 100.0;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) {
        return Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 20));
    }

    private static int pages(List<JsonObject> rows, Request req) {
        int size = Math.max(1, req.getInt("pageSize", 20));
        return (rows.size() + size - 1) / size;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, o.get(k));
        return out;
    }

    private static List<JsonObject> pick(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(pick(o, keys));
        return out;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }
}
