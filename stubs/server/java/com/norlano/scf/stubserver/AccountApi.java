/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Endpoints for log in, register, password, account, settings, help and messages.
 * Tables: users (shared), smsCodes (the codes "sent" by SMS or voice call, one row a phone),
 * remainOil (OilApi's: a user's oil left per depot and oil), feedbacks, helpQuestions, messages.
 */
final class AccountApi {

    /** The key the app appends to a code before its MD5 (ScfConstant.APPAPIKey). */
    static final String APP_API_KEY = "scfAppApiKey";

    private AccountApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("client_login", req -> {
            JsonObject u = store().first("users", "phone", req.get("phone"));
            if (u == null) return Reply.fail("该手机号尚未注册");
            if (!req.get("password", "").equalsIgnoreCase(Store.str(u, "password"))) return Reply.fail("密码错误");
            return Reply.ok(open(u));
        });
        m.put("gen_registCode", req -> sendCode(req, true));
        m.put("gen_registPhoneCode", req -> sendCode(req, true));
        m.put("gen_code", req -> sendCode(req, false));
        m.put("gen_phoneVerCode", req -> sendCode(req, false));
        m.put("client_register", req -> {
            String phone = req.get("phone", "");
            if (!phone.matches("1\\d{10}")) return Reply.fail("请输入正确的11位手机号码");
            if (store().first("users", "phone", phone) != null) return Reply.fail("该手机号已注册");
            if (req.get("password", "").length() != 32) return Reply.fail("密码格式不正确");
            JsonObject u = new JsonObject();
            u.addProperty("userId", store().nextId("users", "userId"));
            u.addProperty("name", "");
            u.addProperty("phone", phone);
            u.addProperty("password", req.get("password").toLowerCase());
            u.addProperty("photo", "");
            u.addProperty("cartSize", 0);
            u.addProperty("tokenSwitch", 0);
            u.addProperty("hasStationList", false);
            store().table("users").add(u);
            return Reply.ok(open(u));
        });
        m.put("client_findPassword", req -> {
            JsonObject u = store().first("users", "phone", req.get("phone"));
            if (u == null) return Reply.fail("该手机号尚未注册");
            if (req.get("newPassword", "").length() != 32) return Reply.fail("密码格式不正确");
            u.addProperty("password", req.get("newPassword").toLowerCase());
            return Reply.ok(open(u));
        });
        m.put("client_myAllRemainOil", req -> {
            JsonObject u = store().first("users", "userId", req.get("userId"));
            return u == null ? Reply.fail("用户不存在") : Reply.ok(remainOil(Store.str(u, "userId")));
        });
        m.put("clientInfo_uploadHeadurl", req -> {
            JsonObject u = store().first("users", "userId", req.get("userId"));
            if (u == null) return Reply.fail("用户不存在");
            String photo = req.files.get("image");
            if (photo == null) return Reply.fail("请选择头像图片");
            u.addProperty("photo", photo);
            return Reply.ok(open(u));
        });
        m.put("clientInfo_changeName", req -> {
            JsonObject u = store().first("users", "userId", req.get("userId"));
            String name = req.get("name", "").trim();
            if (u == null) return Reply.fail("用户不存在");
            if (name.isEmpty()) return Reply.fail("昵称不能为空");
            u.addProperty("name", name);
            return Reply.ok(null);
        });
        m.put("clientInfo_updateTokenSwitch", req -> {
            JsonObject u = store().first("users", "userId", req.get("userId"));
            int open = req.getInt("isOpen", -1);
            if (u == null) return Reply.fail("用户不存在");
            if (open != 0 && open != 1) return Reply.fail("参数错误");
            u.addProperty("tokenSwitch", open);
            return Reply.ok(null);
        });
        m.put("client_addFeedback", req -> {
            if (store().first("users", "userId", req.get("userId")) == null) return Reply.fail("用户不存在");
            String content = req.get("content", "").trim();
            if (content.isEmpty()) return Reply.fail("请填写您的意见");
            JsonObject f = new JsonObject();
            f.addProperty("feedbackId", store().nextId("feedbacks", "feedbackId"));
            f.addProperty("userId", req.get("userId"));
            f.addProperty("content", content);
            f.addProperty("createTime", System.currentTimeMillis());
            store().table("feedbacks").add(f);
            return Reply.ok(null);
        });
        m.put("help_findHelpListNew", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store().table("helpQuestions")) {
                JsonObject q = new JsonObject();
                q.addProperty("id", Store.str(e.getAsJsonObject(), "id"));
                q.addProperty("title", Store.str(e.getAsJsonObject(), "title"));
                out.add(q);
            }
            return Reply.ok(out);
        });
        // A web page (WebUrlActivity loads it): the question and its answer.
        m.put("help_findHelpDetail", req -> {
            JsonObject q = store().first("helpQuestions", "id", req.get("questionId"));
            if (q == null) return "<html><body><p>问题不存在</p></body></html>";
            return "<html><head><meta charset=\"utf-8\"><title>" + Store.str(q, "title") + "</title></head><body><h3>"
                    + Store.str(q, "title") + "</h3><p>" + Store.str(q, "content") + "</p></body></html>";
        });
        m.put("client_messageCenter", req -> {
            if (store().first("users", "userId", req.get("userId")) == null) return Reply.fail("用户不存在");
            List<JsonObject> list = messages(req.get("userId"));
            int size = Math.max(1, req.getInt("pageSize", 20));
            JsonObject page = new JsonObject();
            JsonArray rows = new JsonArray();
            Store.page(list, req.getInt("pageNo", 1), size).forEach(rows::add);
            page.add("messageList", rows);
            page.addProperty("totalPage", (list.size() + size - 1) / size);
            return Reply.ok(page);
        });
    }

    private static Store store() {
        return StubServer.store();
    }

    /** Sends a new 6-digit code to the phone (kept in smsCodes); the reply carries MD5(code + key). */
    private static Reply sendCode(Request req, boolean register) throws Exception {
        String phone = req.get("phone", "");
        if (!phone.matches("1\\d{10}")) return Reply.fail("请输入正确的11位手机号码");
        if (register && store().first("users", "phone", phone) != null) return Reply.fail("该手机号已注册");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        store().remove("smsCodes", "phone", phone);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        sms.addProperty("time", System.currentTimeMillis());
        store().table("smsCodes").add(sms);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("vercode", md5(code + APP_API_KEY));
        return Reply.ok(data);
    }

    /**
     * The user as the app sees it: every field but the password, with the oil left, the number of
     * messages and the newest message's title worked out now (and kept on the row).
     */
    static JsonObject open(JsonObject u) {
        String userId = Store.str(u, "userId");
        List<JsonObject> msgs = messages(userId);
        u.add("remainOil", remainOil(userId));
        u.addProperty("messageNum", msgs.size());
        u.addProperty("messageTitle", msgs.isEmpty() ? "" : Store.str(msgs.get(0), "title"));
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** The user's oil left, summed over the depots, one LeftOil per oil. */
    static JsonArray remainOil(String userId) {
        Map<String, JsonObject> byOil = new LinkedHashMap<>();
        for (JsonObject r : store().all("remainOil", "userId", userId)) {
            JsonObject o = byOil.computeIfAbsent(Store.str(r, "oilCategory"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("oilCategory", r.get("oilCategory").getAsInt());
                n.addProperty("name", Store.str(r, "name"));
                n.addProperty("remainQuantity", 0.0);
                return n;
            });
            double sum = o.get("remainQuantity").getAsDouble() + r.get("remainQuantity").getAsDouble();
            o.addProperty("remainQuantity", Math.round(sum * 100) / 100.0);
        }
        JsonArray out = new JsonArray();
        byOil.values().forEach(out::add);
        return out;
    }

    /** The user's messages, newest first. */
    static List<JsonObject> messages(String userId) {
        List<JsonObject> list = new ArrayList<>(store().all("messages", "userId", userId));
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return list;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
