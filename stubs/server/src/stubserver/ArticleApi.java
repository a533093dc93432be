package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The store's articles ("articles": id, title, context — the content blocks as a JSON array
 * text —, headImage, top, topTime, publicState 1 public / 2 private, createTime, updateTime), and
 * an article's web page. An address written {base}/... in the seed is the server's own.
 */
final class ArticleApi {
    private ArticleApi() {
    }

    static void register(final StubServer s) {
        // ArticleManager.addStoreArticle(title, context, headImage[, top, publicState]): ArticleBean
        s.route(Paths.HOSTS + "/store/storeArticle/add/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                if (call.p("title", "").trim().isEmpty()) {
                    return Envelope.fail(400, "请填写文章标题");
                }
                long now = System.currentTimeMillis();
                JSONObject a = new JSONObject(true);
                a.put("id", call.db().nextId());
                a.put("title", call.p("title").trim());
                a.put("context", call.p("context", "[]"));
                a.put("headImage", call.p("headImage", ""));
                a.put("top", call.i("top", 0));
                a.put("topTime", now);
                a.put("publicState", call.i("publicState", 1));
                a.put("createTime", now);
                a.put("updateTime", now);
                call.db().list("articles").add(a);
                return Envelope.ok(bean(s, a));
            }
        });
        // ArticleManager.getArticleList(page, pageSize): ArticleListInfo, the pinned first
        s.route(Paths.HOSTS + "/store/storeArticle/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : call.db().list("articles")) {
                    all.add((JSONObject) o);
                }
                all.sort((x, y) -> {
                    if (x.getIntValue("top") != y.getIntValue("top")) {
                        return y.getIntValue("top") - x.getIntValue("top");
                    }
                    String key = x.getIntValue("top") == 1 ? "topTime" : "updateTime";
                    return Long.compare(y.getLongValue(key), x.getLongValue(key));
                });
                int page = Math.max(1, call.i("page", 1));
                int size = call.i("pageSize", 20);
                JSONArray items = new JSONArray();
                for (JSONObject a : FundsApi.page(all, page, size)) {
                    JSONObject i = new JSONObject(true);
                    i.put("articleId", a.getLongValue("id"));
                    i.put("title", a.getString("title"));
                    i.put("headImage", base(s, a.getString("headImage")));
                    i.put("context", base(s, a.getString("context")));
                    i.put("publicState", a.getIntValue("publicState"));
                    i.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.getLongValue("updateTime"))));
                    items.add(i);
                }
                JSONObject pageQuery = new JSONObject(true);
                pageQuery.put("page", page);
                pageQuery.put("more", page * size < all.size());
                JSONObject o = new JSONObject(true);
                o.put("articleList", items);
                o.put("pageQuery", pageQuery);
                return Envelope.ok(o);
            }
        });
        // ArticleManager.getArticleDetail(articleId): ArticleBean
        s.route(Paths.HOSTS + "/store/storeArticle/update/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = call.db().find("articles", "id", call.p("articleId"));
                return a == null ? Envelope.fail(404, "文章不存在") : Envelope.ok(bean(s, a));
            }
        });
        // ArticleManager.updateArticleDetail / 2 (publicState) / 3 (top): the fields sent change
        s.route(Paths.HOSTS + "/store/storeArticle/saveUpdate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = call.db().find("articles", "id", call.p("articleId"));
                if (a == null) {
                    return Envelope.fail(404, "文章不存在");
                }
                long now = System.currentTimeMillis();
                if (call.p("title") != null) {
                    a.put("title", call.p("title").trim());
                    a.put("updateTime", now);
                }
                if (call.p("context") != null) {
                    a.put("context", call.p("context"));
                    a.put("updateTime", now);
                }
                if (call.p("headImage") != null) {
                    a.put("headImage", call.p("headImage"));
                }
                if (call.p("top") != null) {
                    a.put("top", call.i("top", 0));
                    a.put("topTime", now);
                }
                if (call.p("publicState") != null) {
                    a.put("publicState", call.i("publicState", 1));
                }
                JSONObject o = bean(s, a);
                o.put("articleId", a.getLongValue("id"));
                o.put("title", a.getString("title"));
                o.put("context", o.getString("articleContext"));
                o.put("publicState", a.getIntValue("publicState"));
                return Envelope.ok(o);
            }
        });
        // the article page a push of type 2 opens (UrlUtils.getMessageIntent)
        s.route(Paths.HOSTS + "/static/app/article.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return page(s, call.db().find("articles", "id", call.p("id")));
            }
        });
        // ArticleManager.deleteArticle(articleId)
        s.route(Paths.HOSTS + "/store/storeArticle/delete/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = call.db().find("articles", "id", call.p("articleId"));
                if (a == null) {
                    return Envelope.fail(404, "文章不存在");
                }
                call.db().list("articles").remove(a);
                return Envelope.ok(null);
            }
        });
    }

    /** ARTICLE_URL + "id=...": an article's page, its content blocks (1 text, 0 a picture) in order. */
    private static Page page(StubServer s, JSONObject a) {
        if (a == null) {
            return Page.html("文章不存在", "<p>文章不存在</p>" + WebApi.link("web:closePage;", "返回"));
        }
        StringBuilder b = new StringBuilder("<h1>" + a.getString("title") + "</h1><p>"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.getLongValue("updateTime"))) + "</p>");
        for (Object o : JSON.parseArray(base(s, a.getString("context")))) {
            JSONObject block = (JSONObject) o;
            String content = block.getString("content");
            if (block.getIntValue("type") == 0) {
                b.append("<img src=\"").append(content).append("\">")
                        .append(WebApi.link("myjj://skuImg/" + content, "查看大图"));
            } else {
                b.append("<p>").append(content).append("</p>");
            }
        }
        return Page.html(a.getString("title"), b.toString());
    }

    /** The ArticleBean the app parses: updateTime as a number. */
    private static JSONObject bean(StubServer s, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getLongValue("id"));
        o.put("articleTitle", a.getString("title"));
        o.put("articleContext", base(s, a.getString("context")));
        o.put("headImage", base(s, a.getString("headImage")));
        o.put("createTime", a.getLongValue("createTime"));
        o.put("updateTime", a.getLongValue("updateTime"));
        return o;
    }

    /** Seed pictures are written as {base}/img/...: the server's own address. */
    static String base(StubServer s, String text) {
        return text == null ? null : text.replace("{base}", s.base());
    }

    static Object base(StubServer s, Object json) {
        return JSON.parse(base(s, JSON.toJSONString(json)));
    }
}
