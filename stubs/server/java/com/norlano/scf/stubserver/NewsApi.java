/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for news categories, articles, collecting. Tables: newsCategories (Category: id, name;
 * the start-up reply carries the same), newsArticles (News, plus categoryId, slide = 1 for the
 * carousel, content), newsCollects (userId, articleId). An article's collects and isCollected
 * (1 / -1 for the asking user) are counted from newsCollects.
 */
final class NewsApi {

    private NewsApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
        m.put("client_findCategorys", req -> Reply.ok(StubServer.store().table("newsCategories")));

        // categoryId: a category's id, "hot" (all articles, most read first) or "collect" (the
        // user's collected articles, last collected first); slides are the slide = 1 articles
        m.put("client_findArticleByPage", req -> {
            Store s = StubServer.store();
            String cat = req.get("categoryId", "");
            String userId = req.get("userId");
            List<JsonObject> list;
            List<JsonObject> slides = new ArrayList<>();
            if ("collect".equals(cat)) {
                if (userId == null || s.first("users", "userId", userId) == null) return Reply.fail("请先登录");
                list = new ArrayList<>();
                List<JsonObject> mine = s.all("newsCollects", "userId", userId);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject a = s.first("newsArticles", "id", Store.str(mine.get(i), "articleId"));
                    if (a != null) list.add(a);
                }
            } else if ("hot".equals(cat)) {
                list = s.where("newsArticles", a -> true);
                list.sort(Comparator.comparingInt((JsonObject a) -> a.get("hits").getAsInt()).reversed());
                slides = s.all("newsArticles", "slide", "1");
            } else {
                if (s.first("newsCategories", "id", cat) == null) return Reply.fail("没有该新闻分类");
                list = s.all("newsArticles", "categoryId", cat);
                list.sort(Comparator.comparingLong((JsonObject a) -> a.get("createTime").getAsLong()).reversed());
                for (JsonObject a : list) {
                    if (a.get("slide").getAsInt() == 1) slides.add(a);
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10));
            JsonObject pm = new JsonObject();
            pm.add("data", shown(Store.page(list, req.getInt("pageNo", 1), size), userId));
            pm.addProperty("totalPages", (list.size() + size - 1) / size);
            JsonObject page = new JsonObject();
            page.add("slideArticle", shown(slides, userId));
            page.add("pm", pm);
            return Reply.ok(page);
        });

        // the article page that NewsDetialActivity and the shares open; each read counts a hit
        m.put("client_findArticle", req -> {
            JsonObject a = StubServer.store().first("newsArticles", "id", req.get("articleId"));
            if (a == null) return Reply.fail("文章不存在");
            a.addProperty("hits", a.get("hits").getAsInt() + 1);
            // the page that the article screen and the shares open
            return "<html><head><meta charset=\"utf-8\"><title>" + Store.str(a, "title") + "</title></head><body><h3>"
                    + Store.str(a, "title") + "</h3><p>阅读 " + Store.str(a, "hits") + "</p>" + Store.str(a, "content") + "</body></html>";
        });

        // collects the article, or un-collects it when the user has it already
        m.put("client_collectArticle", req -> {
            Store s = StubServer.store();
            String userId = req.get("userId");
            String articleId = req.get("articleId");
            if (userId == null || s.first("users", "userId", userId) == null) return Reply.fail("用户不存在，请重新登录");
            if (s.first("newsArticles", "id", articleId) == null) return Reply.fail("文章不存在");
            JsonArray collects = s.table("newsCollects");
            for (int i = 0; i < collects.size(); i++) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (userId.equals(Store.str(c, "userId")) && articleId.equals(Store.str(c, "articleId"))) {
                    collects.remove(i);
                    Reply r = Reply.ok(null);
                    r.msg = "取消收藏";
                    return r;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("articleId", articleId);
            collects.add(c);
            Reply r = Reply.ok(null);
            r.msg = "收藏成功";
            return r;
        });
    }

    private static JsonArray shown(List<JsonObject> articles, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) out.add(shown(a, userId));
        return out;
    }

    /** The article as the lists show it: no content, with its collect count and the user's flag. */
    private static JsonObject shown(JsonObject a, String userId) {
        JsonObject o = a.deepCopy();
        o.remove("content");
        String id = Store.str(a, "id");
        List<JsonObject> all = StubServer.store().where("newsCollects", c -> id.equals(Store.str(c, "articleId")));
        o.addProperty("collects", all.size());
        o.addProperty("isCollected", all.stream().anyMatch(c -> Store.str(c, "userId").equals(userId)) ? 1 : -1);
        return o;
    }
}
