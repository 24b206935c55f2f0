/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Endpoints for start, home and version. The version info's url (the apk)
 * and path (the patch) name files under /img/ (data/files); url goes out as a whole address, since
 * SplashActivity downloads it as it is, while PatchService puts url_img before path itself.
 */
final class StartApi {

    /** 首页展示的直购条数 */
    static final int HOME_DIRECT_SIZE = 3;

    private StartApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        // 启动：用户（有 userId 时）、资讯分类、版本信息、地区、启动广告
        m.put("client_startApp", req -> {
            Store s = StubServer.store();
            JsonObject user = s.first("users", "userId", req.get("userId"));
            JsonObject data = new JsonObject();
            data.add("user", user != null ? AccountApi.open(user) : null);
            data.add("category", s.table("newsCategories"));
            data.add("versionInfo", versionInfo(s));
            data.add("areaList", s.table("areas"));
            data.add("loadingAd", s.object("loadingAd"));
            return Reply.ok(data);
        });
        // 首页：轮播、油品分类、所选城市（areaId，不带时为全部城市）的直购
        m.put("client_index", req -> {
            Store s = StubServer.store();
            String areaId = req.get("areaId");
            if (areaId != null && s.where("areas", p -> hasCity(p, areaId)).isEmpty()) {
                return Reply.fail("该城市未开通购油服务");
            }
            List<JsonObject> direct = s.where("directPurchases", o -> areaId == null || areaId.equals(Store.str(o, "areaId")));
            JsonArray shown = new JsonArray();
            Store.page(direct, 1, HOME_DIRECT_SIZE).forEach(shown::add);
            JsonObject data = new JsonObject();
            data.add("slideList", s.table("slides"));
            data.add("oilCategoryList", s.table("oilCategories"));
            data.add("directPurchase", shown);
            data.addProperty("directMore", direct.size());
            data.add("serviceMoney", s.object("serviceFee").get("serviceMoney"));
            data.addProperty("systemTime", System.currentTimeMillis());
            return Reply.ok(data);
        });
        // 版本介绍（关于页以网页打开）
        // the version page that AboutActivity opens in a WebView
        m.put("client_versionInfo", req -> {
            JsonObject v = versionInfo(StubServer.store());
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>V" + Store.str(v, "androidVerisonName")
                    + "</h3><p>" + Store.str(v, "content") + "</p></body></html>";
        });
    }

    private static JsonObject versionInfo(Store s) {
        JsonObject v = s.object("versionInfo").deepCopy();
        String url = Store.str(v, "url");
        if (url != null && !url.startsWith("http")) {
            v.addProperty("url", "http://127.0.0.1:" + StubServer.port() + "/img/" + url);
        }
        return v;
    }

    private static boolean hasCity(JsonObject province, String cityId) {
        for (com.google.gson.JsonElement c : province.getAsJsonArray("children")) {
            if (cityId.equals(Store.str(c.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }
}
