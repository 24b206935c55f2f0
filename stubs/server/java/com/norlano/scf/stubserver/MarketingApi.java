/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Endpoints for station marketing, discounts, group-buy vouchers, comments, data centre.
 * Own tables: activities, pushMessages, discounts, vouchers, voucherMoneys, userVouchers,
 * comments, consumeOils (the oil type and amount of a consume). Reads the station helper's
 * "stations" (managerUserId, oilList) and its consumes through StationApi.consumes.
 */
final class MarketingApi {

    private MarketingApi() {
    }

    /** 推送对象，key 为下标 + 1 */
    private static final String[] USER_TYPES = {"全部用户", "固定用户", "流失用户", "新增用户"};
    private static final long DAY = 24L * 3600 * 1000;

    static void register(Map<String, StubServer.Endpoint> m) {
        // ---- 营销活动 ----
        m.put("marketing_findActivityList", req -> list(req, "activities", o -> true, "activityList", o -> o));
        m.put("marketing_saveStationActivity", req -> {
            String content = req.get("content", "").trim();
            if (content.isEmpty() || content.length() > 100) return Reply.fail("活动内容须为1至100个字");
            List<String> ids = ids(req.get("stationIds"));
            String deny = deny(req, ids);
            if (deny != null) return Reply.fail(deny);
            for (String id : ids) {
                add("activities", "activityId", "stationId", id, "content", content);
            }
            return Reply.ok(null);
        });
        m.put("marketing_deleteStationActivity", req -> {
            String deny = deny(req, ids(req.get("stationId")));
            if (deny != null) return Reply.fail(deny);
            JsonObject a = db().first("activities", "activityId", req.get("activityId"));
            if (a == null || !req.get("stationId").equals(Store.str(a, "stationId"))) return Reply.fail("活动不存在");
            db().remove("activities", "activityId", req.get("activityId"));
            return Reply.ok(null);
        });

        // ---- 推送 ----
        m.put("marketing_findMessageList", req -> {
            Reply r = list(req, "pushMessages", o -> true, "messageList", o -> o);
            if (r.status != 1) return r;
            JsonArray types = new JsonArray();
            for (int i = 0; i < USER_TYPES.length; i++) {
                types.add(obj("key", i + 1, "value", USER_TYPES[i]));
            }
            ((JsonObject) r.data).add("userTypeList", types);
            return r;
        });
        m.put("marketing_saveMessageClient", req -> {
            String sid = req.get("stationId");
            String deny = deny(req, ids(sid));
            if (deny != null) return Reply.fail(deny);
            int type = req.getInt("userType", 0);
            String content = req.get("content", "").trim();
            if (type < 1 || type > USER_TYPES.length) return Reply.fail("未选择发布对象");
            if (content.isEmpty() || content.length() > 100) return Reply.fail("推送内容须为1至100个字");
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            long from = day(month.getTimeInMillis());
            if (db().where("pushMessages", o -> sid.equals(Store.str(o, "stationId"))
                    && o.get("createTime").getAsLong() >= from).size() >= 4) {
                return Reply.fail("每个加油站每个月最多能够发送四条推送");
            }
            Set<String> to = receivers(sid, type);
            if (to.isEmpty()) return Reply.fail("暂无" + USER_TYPES[type - 1] + "可推送");
            JsonArray users = new JsonArray();
            to.forEach(users::add);
            add("pushMessages", "messageId", "stationId", sid, "content", content, "userType", type,
                    "typeName", USER_TYPES[type - 1]).add("receivers", users);
            return Reply.ok(null);
        });

        // ---- 优惠券 ----
        m.put("voucherDiscount_findVoucherDiscountList", req -> list(req, "discounts",
                o -> o.get("type").getAsInt() == req.getInt("type", 1), "voucherDiscountList", MarketingApi::withNames));
        m.put("voucherDiscount_offVoucherDiscountSet", req -> {
            JsonObject d = db().first("discounts", "voucherDiscountId", req.get("voucherDiscountSetId"));
            if (d == null || deny(req, ids(d.get("stationIds"))) != null) return Reply.fail("优惠券不存在");
            if (d.get("type").getAsInt() != 1) return Reply.fail("该优惠券不在发行中");
            d.addProperty("type", 2);
            return Reply.ok(null);
        });
        m.put("voucherDiscount_saveVoucherDiscountSet", req -> {
            List<String> ids = ids(req.get("stationIds"));
            String deny = deny(req, ids);
            if (deny != null) return Reply.fail(deny);
            double all = req.getDouble("allMoney", 0);
            double min = req.getDouble("minMoney", 0);
            double max = req.getDouble("maxMoney", 0);
            if (all <= 0 || min <= 0) return Reply.fail("发布额度和面值须大于0");
            if (max <= min) return Reply.fail("最大面值必须大于最小面值");
            if (max > all) return Reply.fail("最大面值不能大于发布额度");
            JsonArray sids = new JsonArray();
            ids.forEach(sids::add);
            add("discounts", "voucherDiscountId", "type", 1, "money", all, "sendMoney", 0, "minMoney", min,
                    "maxMoney", max, "sendNum", 0, "validity", 7).add("stationIds", sids);
            return Reply.ok(null);
        });

        // ---- 团购券 ----
        m.put("voucher_findVoucherList", req -> {
            Reply r = list(req, "vouchers", o -> o.get("type").getAsInt() == req.getInt("type", 1),
                    "voucherList", MarketingApi::voucherView);
            if (r.status != 1) return r;
            ((JsonObject) r.data).add("voucherMoneyList", db().table("voucherMoneys"));
            ((JsonObject) r.data).add("oilTypeList", oilTypes(req.get("stationId")));
            return r;
        });
        m.put("voucher_offVoucher", req -> {
            JsonObject v = db().first("vouchers", "voucherId", req.get("voucherId"));
            if (v == null || deny(req, ids(v.get("stationId"))) != null) return Reply.fail("团购券不存在");
            if (v.get("type").getAsInt() != 1) return Reply.fail("该团购券不在发行中");
            v.addProperty("type", 2);
            return Reply.ok(null);
        });
        m.put("voucher_saveVoucher", req -> {
            List<String> ids = ids(req.get("stationIds"));
            String deny = deny(req, ids);
            if (deny != null) return Reply.fail(deny);
            JsonObject money = db().first("voucherMoneys", "key", req.get("moneyType"));
            if (money == null) return Reply.fail("团购券面值不存在");
            int type = req.getInt("type", 0);
            int number = req.getInt("number", 0);
            if (type != 1 && type != 2) return Reply.fail("发行方式不正确");
            if (type == 2 && number <= 0) return Reply.fail("发行数量须为正整数");
            List<String> oils = ids(req.get("oilTypes"));
            List<String> saves = ids(req.get("oilSaves"));
            if (oils.isEmpty() || oils.size() != saves.size()) return Reply.fail("请至少为一个油号设置优惠金额");
            // 团购券不能多站通用：每个油站各发一张，各带本站油号的优惠
            Map<String, JsonArray> perStation = new LinkedHashMap<>();
            for (String id : ids) {
                JsonArray saveList = new JsonArray();
                for (int i = 0; i < oils.size(); i++) {
                    JsonObject oil = oilType(id, oils.get(i));
                    double save = num(saves.get(i));
                    if (oil == null) return Reply.fail("油站没有该油号");
                    if (!(save > 0)) return Reply.fail(Store.str(oil, "oilName") + "优惠金额须大于0");
                    saveList.add(obj("oilType", oil.get("oilType").getAsInt(), "oilName", Store.str(oil, "oilName"), "saveMoney", save));
                }
                perStation.put(id, saveList);
            }
            perStation.forEach((id, saveList) -> add("vouchers", "voucherId", "stationId", id, "type", 1, "issueType", type,
                    "number", number, "oilMoney", money.get("money").getAsDouble(), "remainMoney", money.get("price").getAsDouble())
                    .add("oilSaveList", saveList));
            return Reply.ok(null);
        });
        m.put("voucher/userVoucher", req -> {
            JsonObject v = db().first("vouchers", "voucherId", req.get("voucherId"));
            if (v == null || !req.get("stationId", "").equals(Store.str(v, "stationId"))
                    || deny(req, ids(v.get("stationId"))) != null) {
                return Reply.fail("团购券不存在");
            }
            int want = new int[]{0, 0, 10, 100, 400}[Math.max(0, Math.min(4, req.getInt("type", 1)))];
            String q = req.get("searchStr", "").trim();
            List<JsonObject> rows = newest(db().where("userVouchers", o -> req.get("voucherId").equals(Store.str(o, "voucherId"))
                    && (want == 0 || o.get("orderStatus").getAsInt() == want)
                    && (q.isEmpty() || (Store.str(o, "phone") + Store.str(o, "orderId") + Store.str(o, "nickname")).contains(q))),
                    "buyTime");
            return Reply.ok(page(req, rows, "userVoucherList", o -> o));
        });
        m.put("voucher/voucherRefund", req -> {
            JsonObject u = db().first("userVouchers", "userVoucherId", req.get("userVoucherId"));
            if (u == null || !req.get("stationId", "").equals(Store.str(u, "stationId"))
                    || deny(req, ids(u.get("stationId"))) != null) {
                return Reply.fail("团购券订单不存在");
            }
            if (u.get("orderStatus").getAsInt() != 10) return Reply.fail("该团购券不是待使用状态，不能退款");
            double money = req.getDouble("money", 0);
            if (money <= 0) return Reply.fail("退款金额须大于0");
            if (money > u.get("remainMoney").getAsDouble() + 1e-9) return Reply.fail("退款金额不能大于券余额");
            u.addProperty("orderStatus", 400);
            u.addProperty("refundMoney", money);
            u.addProperty("remainMoney", Math.round((u.get("remainMoney").getAsDouble() - money) * 100) / 100.0);
            return Reply.ok(null);
        });

        // ---- 评论 ----
        m.put("comment_findCommentDetail", req -> {
            String deny = deny(req, ids(req.get("stationId")));
            if (deny != null) return Reply.fail(deny);
            int[] n = new int[4];
            int[] bad = new int[4];
            String[] keys = {"oilQuality", "oilStation", "oilPromotion", "oilService"};
            for (JsonObject c : db().all("comments", "stationId", req.get("stationId"))) {
                n[0]++;
                n[grade(c)]++;
                for (int i = 0; i < keys.length; i++) {
                    if (c.get(keys[i]).getAsInt() != 0) bad[i]++;
                }
            }
            JsonObject d = obj("allCommentNum", n[0], "goodCommentNum", n[1], "midCommentNum", n[2], "badCommentNum", n[3]);
            for (int i = 0; i < keys.length; i++) {
                d.addProperty(keys[i], bad[i]);
            }
            return Reply.ok(d);
        });
        m.put("comment_findCommentList", req -> list(req, "comments",
                o -> req.getInt("type", 1) == 1 || grade(o) == req.getInt("type", 1) - 1, "commentList", o -> o));
        m.put("comment/replyComment", req -> {
            JsonObject c = db().first("comments", "commentId", req.get("commentId"));
            if (c == null || !req.get("stationId", "").equals(Store.str(c, "stationId"))
                    || deny(req, ids(c.get("stationId"))) != null) {
                return Reply.fail("评论不存在");
            }
            String content = req.get("content", "").trim();
            if (content.length() < 8 || content.length() > 64) return Reply.fail("回复内容须为8至64个字");
            if (Store.str(c, "replyContent") != null && !Store.str(c, "replyContent").isEmpty()) return Reply.fail("该评论已回复");
            c.addProperty("replyContent", content);
            return Reply.ok(null);
        });

        // ---- 数据中心：按所选日期统计 consumes ----
        m.put("data_findStationData", req -> stats(req, rows -> {
            double money = 0;
            Set<String> users = new HashSet<>();
            Map<String, JsonObject> oils = new LinkedHashMap<>();
            for (JsonObject c : rows) {
                money += c.get("consumeMoney").getAsDouble();
                users.add(customer(c));
                // 每单的油号和数量记在 consumeOils
                JsonObject o = db().first("consumeOils", "consumeId", Store.str(c, "id"));
                if (o == null) continue;
                JsonObject oil = oils.computeIfAbsent(Store.str(o, "oilName"), k -> obj("oilName", k,
                        "oilType", o.get("oilType").getAsInt(), "oilConsume", 0));
                oil.addProperty("oilConsume", round(oil.get("oilConsume").getAsDouble() + o.get("oilNum").getAsDouble()));
            }
            JsonArray oilList = new JsonArray();
            oils.values().forEach(oilList::add);
            JsonObject d = obj("consumeMoney", round(money), "consumeOrders", rows.size(),
                    "consumeMoneyAve", rows.isEmpty() ? 0 : round(money / rows.size()),
                    "consumeOrdersAve", users.isEmpty() ? 0 : rows.size() / users.size());
            d.add("oilConsumeList", oilList);
            return d;
        }));
        m.put("data_findStationConsumeStatistics", req -> stats(req, rows -> perDay(rows, "consumeMoney",
                list -> round(list.stream().mapToDouble(c -> c.get("consumeMoney").getAsDouble()).sum()))));
        m.put("data_findStationTradeStatistics", req -> stats(req, rows -> perDay(rows, "userNumber",
                list -> (double) list.stream().map(MarketingApi::customer).distinct().count())));
    }

    private static Store db() {
        return StubServer.store();
    }

    /** A station-bound list: the station's rows of table that pass the filter, newest first, paged. */
    private static Reply list(Request req, String table, Predicate<JsonObject> filter, String key,
                               Function<JsonObject, JsonObject> view) {
        String sid = req.get("stationId", "");
        String deny = deny(req, ids(sid));
        if (deny != null) return Reply.fail(deny);
        List<JsonObject> rows = newest(db().where(table, o -> ids(o.has("stationIds") ? o.get("stationIds")
                : o.get("stationId")).contains(sid) && filter.test(o)), "createTime");
        JsonObject d = page(req, rows, key, view);
        d.add("stationList", myStations(req));
        return Reply.ok(d);
    }

    private static JsonObject page(Request req, List<JsonObject> rows, String key, Function<JsonObject, JsonObject> view) {
        int size = Math.max(1, req.getInt("pageSize", 20));
        JsonArray arr = new JsonArray();
        for (JsonObject o : Store.page(rows, req.getInt("pageNo", 1), size)) {
            arr.add(view.apply(o));
        }
        JsonObject d = obj("totalPages", (rows.size() + size - 1) / size);
        d.add(key, arr);
        return d;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeKey).getAsLong()).reversed());
        return rows;
    }

    /** Adds a row with the next id under idKey, a createTime of now, and the given pairs. */
    private static JsonObject add(String table, String idKey, Object... pairs) {
        JsonObject o = obj(pairs);
        o.addProperty(idKey, db().nextId(table, idKey));
        o.addProperty("createTime", System.currentTimeMillis());
        db().table(table).add(o);
        return o;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else o.addProperty((String) pairs[i], v == null ? null : v.toString());
        }
        return o;
    }

    /** Station ids from "1,2", a JSON string or a JSON array. */
    private static List<String> ids(Object src) {
        List<String> out = new ArrayList<>();
        if (src instanceof JsonArray) {
            for (JsonElement e : (JsonArray) src) out.add(e.getAsString());
        } else if (src instanceof JsonElement) {
            out.add(((JsonElement) src).getAsString());
        } else if (src != null) {
            for (String s : src.toString().split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- the station helper's data ----

    /** The stations that the requesting user manages, as {stationId, stationName}. */
    private static JsonArray myStations(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject s : db().where("stations", s -> manages(s, req.get("userId")))) {
            out.add(obj("stationId", Store.str(s, "stationId"), "stationName", Store.str(s, "stationName")));
        }
        return out;
    }

    private static boolean manages(JsonObject station, String userId) {
        return userId != null && userId.equals(Store.str(station, "managerUserId"));
    }

    /** Why the user may not work on these stations, or null when they are all the user's. */
    private static String deny(Request req, List<String> stationIds) {
        if (db().first("users", "userId", req.get("userId")) == null) return "请先登录";
        if (stationIds.isEmpty()) return "未选择油站";
        for (String id : stationIds) {
            JsonObject s = db().first("stations", "stationId", id);
            if (s == null) return "油站不存在";
            if (!manages(s, req.get("userId"))) return "无权管理该油站";
        }
        return null;
    }

    private static JsonArray names(List<String> stationIds) {
        JsonArray out = new JsonArray();
        for (String id : stationIds) {
            JsonObject s = db().first("stations", "stationId", id);
            if (s != null) out.add(obj("name", Store.str(s, "stationName")));
        }
        return out;
    }

    private static JsonObject withNames(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("stationList", names(ids(o.has("stationIds") ? o.get("stationIds") : o.get("stationId"))));
        return v;
    }

    private static JsonObject voucherView(JsonObject o) {
        JsonObject v = withNames(o);
        long sold = db().all("userVouchers", "voucherId", Store.str(o, "voucherId")).size();
        v.addProperty("num", sold);
        v.addProperty("reamainNum", o.get("issueType").getAsInt() == 2 ? Math.max(0, o.get("number").getAsInt() - sold) : 0);
        return v;
    }

    /** The oil types that the station sells, as {oilType, oilName}. */
    private static JsonArray oilTypes(String stationId) {
        JsonObject s = db().first("stations", "stationId", stationId);
        return s != null && s.has("oilList") ? s.getAsJsonArray("oilList") : new JsonArray();
    }

    private static JsonObject oilType(String stationId, String oilType) {
        for (JsonElement e : oilTypes(stationId)) {
            if (oilType.equals(Store.str(e.getAsJsonObject(), "oilType"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String customer(JsonObject consume) {
        return Store.str(consume, "consumeUserId");
    }

    /** 全部、固定、流失、新增用户：按最近 30 天和 30 至 60 天内是否在本站消费 */
    private static Set<String> receivers(String stationId, int type) {
        long now = System.currentTimeMillis();
        Set<String> all = new HashSet<>();
        Set<String> recent = new HashSet<>();
        Set<String> before = new HashSet<>();
        for (JsonObject c : StationApi.consumes(stationId, 0, Long.MAX_VALUE)) {
            long t = c.get("consumeTime").getAsLong();
            all.add(customer(c));
            if (t > now - 30 * DAY) recent.add(customer(c));
            else if (t > now - 60 * DAY) before.add(customer(c));
        }
        Set<String> out = new HashSet<>();
        for (String u : all) {
            boolean r = recent.contains(u);
            boolean b = before.contains(u);
            if (type == 1 || (type == 2 && r && b) || (type == 3 && !r && b) || (type == 4 && r && !b)) out.add(u);
        }
        return out;
    }

    /** 好评 1（平均分 4 及以上）、中评 2（3 及以上）、差评 3 */
    private static int grade(JsonObject comment) {
        double mean = comment.get("oilMean").getAsDouble();
        return mean >= 4 ? 1 : mean >= 3 ? 2 : 3;
    }

    private static long day(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The station's consumes from beginTime's day through endTime's day, handed to the statistic. */
    private static Object stats(Request req, Function<List<JsonObject>, Object> statistic) {
        String deny = deny(req, ids(req.get("stationId")));
        if (deny != null) return Reply.fail(deny);
        long from;
        long to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            from = f.parse(req.get("beginTime", "")).getTime();
            to = f.parse(req.get("endTime", "")).getTime() + DAY;
        } catch (ParseException e) {
            return Reply.fail("日期格式不正确");
        }
        if (from >= to) return Reply.fail("起始日期不能晚于结束日期");
        return Reply.ok(statistic.apply(StationApi.consumes(req.get("stationId"), from, to - 1)));
    }

    private static JsonArray perDay(List<JsonObject> rows, String key, Function<List<JsonObject>, Double> value) {
        Map<String, List<JsonObject>> days = new java.util.TreeMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject c : rows) {
            days.computeIfAbsent(f.format(c.get("consumeTime").getAsLong()), k -> new ArrayList<>()).add(c);
        }
        JsonArray out = new JsonArray();
        days.forEach((d, list) -> out.add(obj("consumeTime", d, key, value.apply(list))));
        return out;
    }
}
