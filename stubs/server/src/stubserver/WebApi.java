/*
 * Registers the stub server's web page handlers, each building an HTML page through Page.html from
 * the in-memory db. One handler serves both goods-page routes: it looks the goods up by
 * product_id, appends a visit record to the "visits" list, and shows the price only when the
 * store's vip value is nonzero. Other routes list HomeApi.onSale goods, the notifications, or one
 * branch store. The /static/ prefix route maps the path's last segment to a DOCS title, with a
 * fallback page for unknown names.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web pages the app opens (HttpConstants' page addresses): the goods page, the old side's home
 * and message pages, a branch store's page, and the platform's plain documents. Their links into
 * the app are the myjj://, web:closePage; and tel: addresses MyWebView handles.
 */
final class WebApi {
    private WebApi() {
    }

    /** The plain documents under /static/, by file name. */
    private static final Map<String, String> DOCS = new LinkedHashMap<String, String>();

    static {
        DOCS.put("help.html", "售后帮助");
        DOCS.put("aftersalelicense.html", "申请售后须知");
        DOCS.put("couponlicense.html", "优惠券使用说明");
        DOCS.put("storeRegister.html", "店员注册协议");
        DOCS.put("flow.html", "注册流程");
        DOCS.put("share.html", "门店宝");
    }

    static void register(final StubServer s) {
        // GOODS_DETAIL (and the guide's copy): opening it counts as browsing the goods
        StubServer.Handler goodsPage = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("product_id"));
                if (g == null) {
                    return Page.html("商品不存在", "<p>商品不存在</p><a href=\"web:closePage;\">返回</a>");
                }
                JSONObject visit = new JSONObject(true);
                visit.put("goodsId", g.get("id"));
                visit.put("time", System.currentTimeMillis());
                call.db().list("visits").add(visit);
                String name = g.getString("name");
                String img = g.getString("mainImg").replace("{base}", s.base());
                String price = call.db().store().getIntValue("vip") != 0
                        ? String.format("¥%.2f", g.getDoubleValue("minLadderPrice")) : "***";
                return Page.html(name, "<h1>" + name + "</h1>"
                        + "<img src=\"" + img + "\">"
                        + "<p>批发价：" + price + "</p>"
                        + link("myjj://skuImg/" + img, "查看大图")
                        + link("myjj://cart", "去购物车")
                        + link("myjj://service?src=" + enc(name), "咨询客服")
                        + link("myjj://uploadproduct", "上传到我的店铺")
                        + link("web:closePage;", "关闭"));
            }
        };
        s.route(Paths.HOSTS + "/static/app/detail.html", goodsPage);
        s.route(Paths.HOSTS + "/static/app/guide_detail.html", goodsPage);

        // HOME_URI: the old side's web home page, the goods on sale
        s.route(Paths.HOSTS + "/index.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                StringBuilder b = new StringBuilder("<h1>门店宝</h1>");
                for (JSONObject g : HomeApi.onSale(call.db())) {
                    b.append(link(s.base() + Paths.HOSTS + "/static/app/detail.html?product_id=" + g.get("id"),
                            g.getString("name")));
                }
                b.append(link("myjj://stock", "去选货")).append(link("myjj://cart", "购物车"));
                return Page.html("首页", b.toString());
            }
        });

        // MESSAGE_CENTER: the platform's messages to the store
        s.route(Paths.HOSTS + "/static/app/MessageCenter.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                StringBuilder b = new StringBuilder("<h1>消息中心</h1>");
                for (Object o : call.db().list("notifications")) {
                    JSONObject m = (JSONObject) o;
                    b.append("<p>").append(m.getString("title")).append("：").append(m.getString("abstracts")).append("</p>");
                }
                if (call.db().list("notifications").isEmpty()) {
                    b.append("<p>暂无消息</p>");
                }
                b.append(link("myjj://service?src=" + enc("消息中心"), "联系客服"));
                return Page.html("消息中心", b.toString());
            }
        });

        // STORE_BRANCH_DETAIL: one branch store
        s.route(Paths.HOSTS + "/static/app/StoreBranchDetail.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject b = call.db().find("branchStores", "id", call.p("id"));
                if (b == null) {
                    return Page.html("店铺不存在", "<p>店铺不存在</p>" + link("web:closePage;", "返回"));
                }
                return Page.html(b.getString("businessName"), "<h1>" + b.getString("businessName") + "</h1>"
                        + "<p>地址：" + b.getString("address") + "</p>"
                        + link("tel:" + b.getString("phone"), "电话：" + b.getString("phone"))
                        + link("web:closePage;", "返回"));
            }
        });

        // the plain documents
        s.routePrefix(Paths.HOSTS + "/static/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String title = DOCS.get(call.path.substring(call.path.lastIndexOf('/') + 1));
                if (title == null) {
                    return new Page("<html><body><p>页面不存在</p></body></html>".getBytes(StandardCharsets.UTF_8),
                            "text/html;charset=UTF-8");
                }
                return Page.html(title, "<h1>" + title + "</h1>" + link("web:closePage;", "返回"));
            }
        });
    }

    static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
