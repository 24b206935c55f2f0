/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for real-time prices, remaining oil, oil flow, picking up oil, motorcades.
 * Tables: oilPrices (RealTimeOil rows with an areaId), remainOil (one row per user, depot and oil:
 * userId and the fields of LeftOilItem and LeftOil), oilFlows (OilFlowItem rows with userId, depotId,
 * oilCategory), motorcades (Motorcade rows with a userId; name is the plate).
 */
final class OilApi {

    private OilApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("purchase_findProductPrice", req -> {
            String area = req.get("areaId", "null");
            String category = req.get("oilCategory", "");
            if (category.isEmpty()) return Reply.fail("请选择油品分类");
            List<JsonObject> rows = StubServer.store().where("oilPrices", o -> category.equals(Store.str(o, "oilCategory"))
                    && ("null".equals(area) || area.equals(Store.str(o, "areaId"))));
            rows.sort(Comparator.comparing(o -> Store.str(o, "productId")));
            return page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 30), "totalPages", "priceList");
        });
        m.put("client_myListRemainOil", req -> {
            String userId = user(req);
            return userId == null ? Reply.fail("请先登录") : Reply.ok(depots(userId, null));
        });
        m.put("client_findOilFlowing", req -> {
            String userId = user(req);
            if (userId == null) return Reply.fail("请先登录");
            List<JsonObject> rows = StubServer.store().where("oilFlows", o -> userId.equals(Store.str(o, "userId"))
                    && req.get("depotId", "").equals(Store.str(o, "depotId"))
                    && req.get("oilCategory", "").equals(Store.str(o, "oilCategory")));
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            return page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 20), "totalPage", "pm");
        });
        m.put("client_findMotorcade", req -> {
            String userId = user(req);
            return userId == null ? Reply.fail("请先登录") : Reply.ok(StubServer.store().all("motorcades", "userId", userId));
        });
        m.put("client_findMotorcadeByPlate", req -> {
            JsonObject car = motorcade(user(req), req.get("plate", ""));
            return car == null ? Reply.fail("没有该车牌的提油记录") : Reply.ok(car);
        });
        m.put("client_extractionOil", OilApi::extract);
    }

    /** The request's userId when it names a known user, else null. */
    private static String user(Request req) {
        return StubServer.store().first("users", "userId", req.get("userId")) == null ? null : req.get("userId");
    }

    private static Reply page(List<JsonObject> rows, int pageNo, int pageSize, String totalKey, String listKey) {
        JsonObject data = new JsonObject();
        data.addProperty(totalKey, pageSize <= 0 ? 0 : (rows.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        Store.page(rows, pageNo, pageSize).forEach(list::add);
        data.add(listKey, list);
        return Reply.ok(data);
    }

    /** The user's remaining oil as LeftOilItem objects, one per depot (only depotId's when given). */
    private static List<JsonObject> depots(String userId, String depotId) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject r : StubServer.store().all("remainOil", "userId", userId)) {
            String depot = Store.str(r, "depotId");
            if (depotId != null && !depotId.equals(depot)) continue;
            JsonObject item = items.computeIfAbsent(depot, k -> {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"depotId", "depotLogo", "depotName"}) o.add(key, r.get(key));
                o.add("oilList", new JsonArray());
                return o;
            });
            JsonObject oil = new JsonObject();
            for (String key : new String[]{"oilCategory", "name", "remainQuantity"}) oil.add(key, r.get(key));
            item.getAsJsonArray("oilList").add(oil);
        }
        return new ArrayList<>(items.values());
    }

    private static JsonObject motorcade(String userId, String plate) {
        for (JsonObject o : StubServer.store().all("motorcades", "userId", userId)) {
            if (plate.equals(Store.str(o, "plate"))) return o;
        }
        return null;
    }

    /**
     * A pick-up: checks the amount against the remaining oil, lowers it, adds the pick-up to the
     * flow (awaiting review), keeps the vehicle and driver among the user's motorcades and returns
     * the depot's LeftOilItem.
     */
    private static Reply extract(Request req) throws Exception {
        Store s = StubServer.store();
        String userId = user(req);
        if (userId == null) return Reply.fail("请先登录");
        String depotId = req.get("depotId", "");
        String category = req.get("oilCategory", "");
        JsonObject remain = null;
        for (JsonObject o : s.all("remainOil", "userId", userId)) {
            if (depotId.equals(Store.str(o, "depotId")) && category.equals(Store.str(o, "oilCategory"))) remain = o;
        }
        if (remain == null) return Reply.fail("该油库没有您的此类油品");
        double amount = req.getDouble("amountOil", 0);
        double left = remain.get("remainQuantity").getAsDouble();
        if (amount <= 0) return Reply.fail("提油吨数不正确");
        if (amount > left) return Reply.fail("剩余油量不足，最多可提" + left + "吨");
        String plate = req.get("plate", "");
        for (String key : new String[]{"plate", "driver", "phone", "idCard"}) {
            if (req.get(key, "").isEmpty()) return Reply.fail("请填写完整的提货人信息");
        }
        long date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(req.get("dateStr", "")).getTime();
        } catch (Exception e) {
            return Reply.fail("提油日期不正确");
        }
        double after = Math.round((left - amount) * 1000) / 1000.0;
        remain.addProperty("remainQuantity", after);

        String id = s.nextId("oilFlows", "id");
        JsonObject flow = new JsonObject();
        flow.addProperty("id", id);
        flow.addProperty("userId", userId);
        flow.addProperty("depotId", depotId);
        flow.addProperty("oilCategory", remain.get("oilCategory").getAsInt());
        flow.addProperty("type", 3);
        flow.addProperty("orderId", "TY" + id);
        flow.addProperty("changeOil", -amount);
        flow.addProperty("afterChange", after);
        flow.addProperty("driver", req.get("driver"));
        flow.addProperty("plate", plate);
        flow.addProperty("authStatus", 0);
        flow.addProperty("createTime", System.currentTimeMillis());
        s.table("oilFlows").add(flow);

        JsonObject car = motorcade(userId, plate);
        if (car == null) {
            car = new JsonObject();
            car.addProperty("userId", userId);
            car.addProperty("name", plate);
            car.addProperty("plate", plate);
            s.table("motorcades").add(car);
        }
        for (String key : new String[]{"driver", "phone", "idCard"}) car.addProperty(key, req.get(key));
        car.addProperty("date", date);
        car.addProperty("billOrder", "TY" + id);
        return Reply.ok(depots(userId, depotId).get(0));
    }
}
