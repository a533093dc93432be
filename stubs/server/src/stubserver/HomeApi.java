package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home feed: activity places (the home pages and event pages) made of modules, whose goods are
 * the catalogue's; the goods lists behind the modules (daily new, a module's list, a tag's list);
 * the old side's guide lists (recently browsed, all goods, search) and the branch-store search.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(final StubServer s) {
        // HomeManager.getNewHomeModules -> NewHomeInfo
        StubServer.Handler place = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject p = call.db().find("activityPlaces", "id", call.p("activity_place_id"));
                if (p == null) {
                    return Envelope.fail(1, "会场不存在");
                }
                int page = call.i("page", 1);
                int size = call.i("pageSize", 20);
                List<Object> all = p.getJSONArray("modules");
                JSONArray modules = new JSONArray();
                for (Object m : page(all, page, size)) {
                    modules.add(module(call.db(), (JSONObject) m));
                }
                JSONObject info = new JSONObject(true);
                info.put("activity_place_name", p.getString("name"));
                info.put("hasTag", p.getBooleanValue("hasTag"));
                info.put("modules", modules);
                info.put("pageQuery", pageQuery(page, page * size < all.size()));
                return Envelope.ok(CatalogApi.expand(call, info));
            }
        };
        s.route(Paths.HOSTS + "/miniapp/mainview/activity/place/show.json", place);
        s.route(Paths.HOSTS + "/miniapp/mainview/activity/place/show/auth", place);

        // the address of a "模板8-12" module's goods (HomeManager.getHomeData -> HomeQueryData)
        s.route(Paths.HOSTS + "/home/moduleProducts.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject m = findModule(call.db(), call.p("moduleId"));
                if (m == null) {
                    return Envelope.fail(1, "模块不存在");
                }
                int page = call.i("page", 1);
                int size = 4;
                List<JSONObject> goods = goodsOf(call.db(), m.getJSONArray("content").getJSONObject(0).getJSONArray("productIds"));
                boolean more = page * size < goods.size();
                JSONObject data = new JSONObject(true);
                data.put("productList", views(page(goods, page, size)));
                data.put("pageQuery", pageQuery(page, more));
                data.put("nextDataUrl", more ? s.base() + call.path + "?moduleId=" + call.p("moduleId") + "&page=" + (page + 1) : "");
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });

        // daily new goods, newest first (HomeManager.getHomeTwentySixData -> HomeTwentySixData);
        // goods put on after the first page was asked for wait for the next refresh
        StubServer.Handler dailyNew = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int current = call.i("current", 1);
                int size = call.i("size", 10);
                long since = call.l("firstQueryTime", Long.MAX_VALUE);
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject g : onSale(call.db())) {
                    if (g.getLongValue("lastPutonTime") <= since) {
                        goods.add(g);
                    }
                }
                Collections.sort(goods, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.getLongValue("lastPutonTime"), a.getLongValue("lastPutonTime"));
                    }
                });
                JSONObject data = new JSONObject(true);
                data.put("current", current);
                data.put("pages", (goods.size() + size - 1) / size);
                data.put("records", views(page(goods, current, size)));
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        };
        s.route(Paths.HOSTS + "/home/dailyNew.json", dailyNew);
        s.route(Paths.HOSTS + "/home/dailyNew/auth", dailyNew);

        // a tag of a "模板8-21" module: its goods (HomeManager.getHomeTagData -> HomeTagQueryData);
        // groupType is the tag's link type: 4 a category, 8 a brand, 14 a goods tag, else all goods
        StubServer.Handler tagGoods = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int current = call.i("current", 1);
                int size = call.i("size", 20);
                String target = call.p("targetId", "");
                String brandIds = call.p("brandIds", "");
                int type = call.i("groupType", 0);
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject g : onSale(call.db())) {
                    if (!brandIds.isEmpty() && !("," + brandIds + ",").contains("," + g.getString("brandId") + ",")) {
                        continue;
                    }
                    if (target.isEmpty()
                            || type == 4 && inCategory(call.db(), g, target)
                            || type == 8 && target.equals(g.getString("brandId"))
                            || type == 14 && g.getJSONArray("tagIds") != null && g.getJSONArray("tagIds").contains(Integer.valueOf(target))
                            || type != 4 && type != 8 && type != 14) {
                        goods.add(g);
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("current", current);
                data.put("isMore", current * size < goods.size() ? 1 : 0);
                data.put("records", views(page(goods, current, size)));
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        };
        s.route(Paths.HOSTS + "/miniapp/mainview/getProductListByGroupId.json", tagGoods);
        s.route(Paths.HOSTS + "/miniapp/mainview/getProductListByGroupId/auth", tagGoods);

        // HomeManager.getLatelyBrowse -> LatelyBrowse: goods pages opened, newest first
        s.route(Paths.MOBILE + "user/visit/list.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int page = call.i("page", 1);
                List<Object> visits = new ArrayList<Object>(call.db().list("visits"));
                Collections.reverse(visits);
                JSONArray list = new JSONArray();
                for (Object v : page(visits, page, 10)) {
                    JSONObject g = call.db().find("goods", "id", ((JSONObject) v).get("goodsId"));
                    if (g != null) {
                        JSONObject item = new JSONObject();
                        item.put("product", view(g));
                        list.add(item);
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("list", list);
                data.put("pageQuery", pageQuery(page, page * 10 < visits.size()));
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });

        // CategoryManager.getAllGoods -> HomeQueryData
        s.route(Paths.MOBILE + "mainview/boutique.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int page = call.i("page", 1);
                int size = call.i("pageSize", 20);
                List<JSONObject> goods = onSale(call.db());
                JSONObject data = new JSONObject(true);
                data.put("productList", views(page(goods, page, size)));
                data.put("pageQuery", pageQuery(page, page * size < goods.size()));
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });

        // HomeManager.getSearchData -> SearchData: goods whose name holds the words, and the tips
        s.route(Paths.MOBILE + "search/search.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int page = call.i("page", 1);
                String words = call.p("keywords", "").trim();
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject g : onSale(call.db())) {
                    if (g.getString("name").contains(words)) {
                        goods.add(g);
                    }
                }
                JSONObject tipList = new JSONObject();
                JSONArray tips = new JSONArray();
                for (Object w : call.db().list("hotSearch")) {
                    JSONObject tip = new JSONObject();
                    tip.put("order", String.valueOf(tips.size() + 1));
                    tip.put("tip_word", w);
                    tips.add(tip);
                }
                tipList.put("tips", tips);
                JSONObject data = new JSONObject(true);
                data.put("resultlist", views(page(goods, page, 20)));
                data.put("pageQuery", pageQuery(page, page * 20 < goods.size()));
                data.put("tipList", tipList);
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });

        // AccountManager.searchBranchStore: the store's branches whose name or phone holds the text
        s.route(Paths.MOBILE + "storebusiness/search/branchStore.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String text = call.p("search", "").trim();
                JSONArray list = new JSONArray();
                for (Object o : call.db().list("branchStores")) {
                    JSONObject b = (JSONObject) o;
                    if (b.getString("businessName").contains(text) || b.getString("phone").contains(text)) {
                        list.add(b);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });

        // ProductManager.checkVIPProduct: goods for VIP stores only are shown to a VIP store only
        s.route(Paths.MOBILE + "product/checkProductShowVipAuth/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("productId"));
                if (g == null) {
                    return Envelope.fail(1, "商品不存在");
                }
                JSONObject data = new JSONObject();
                data.put("showAuth", g.getIntValue("vipOnly") == 1 && call.db().store().getIntValue("vip") == 0 ? 0 : 1);
                return Envelope.ok(CatalogApi.expand(call, data));
            }
        });
    }

    /** A module as the app reads it: goods ids made into goods. */
    private static JSONObject module(Db db, JSONObject m) {
        JSONObject out = (JSONObject) JSON.parse(m.toJSONString());
        JSONArray content = out.getJSONArray("content");
        for (int i = 0; content != null && i < content.size(); i++) {
            JSONObject c = content.getJSONObject(i);
            JSONArray ids = c.getJSONArray("productIds");
            if (ids != null && !"模板8-12".equals(m.getString("templateName"))) {
                c.put("products", views(goodsOf(db, ids)));
            }
        }
        return out;
    }

    private static JSONObject findModule(Db db, String id) {
        for (Object p : db.list("activityPlaces")) {
            for (Object m : ((JSONObject) p).getJSONArray("modules")) {
                if (String.valueOf(((JSONObject) m).get("id")).equals(id)) {
                    return (JSONObject) m;
                }
            }
        }
        return null;
    }

    private static List<JSONObject> goodsOf(Db db, JSONArray ids) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object id : ids) {
            JSONObject g = db.find("goods", "id", id);
            if (g != null && g.getIntValue("state") == 0) {
                list.add(g);
            }
        }
        return list;
    }

    /** The goods on sale (state 0), in the catalogue's order. */
    static List<JSONObject> onSale(Db db) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list("goods")) {
            if (((JSONObject) o).getIntValue("state") == 0) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static boolean inCategory(Db db, JSONObject goods, String categoryId) {
        return CatalogApi.subtree(db, Integer.parseInt(categoryId)).contains(goods.getIntValue("categoryId"));
    }

    /** A goods record with the picture under each name the list models read. */
    static JSONObject view(JSONObject goods) {
        JSONObject v = new JSONObject(true);
        v.putAll(goods);
        String img = goods.getString("mainImg");
        v.put("image", img);
        v.put("defaultImg", img);
        return v;
    }

    private static JSONArray views(List<?> goods) {
        JSONArray a = new JSONArray();
        for (Object g : goods) {
            a.add(view((JSONObject) g));
        }
        return a;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JSONObject pageQuery(int page, boolean more) {
        JSONObject q = new JSONObject(true);
        q.put("page", page);
        q.put("more", more);
        return q;
    }
}
