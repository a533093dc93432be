package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The store's product tags ("shopTags": id, tagName), which products carry (a store product's
 * tagIds), and the mini-program's quick navigation over them ("tagNavigations": id,
 * navigationName, navigationImage, tagId, weight).
 */
final class ShopTagApi {
    private ShopTagApi() {
    }

    static final String TAGS = "shopTags";
    static final String NAVIGATIONS = "tagNavigations";
    /** TagNavigationManagerActivity.MAX_ITEM_NUM */
    private static final int MAX_NAVIGATIONS = 8;

    static void register(StubServer s) {
        // ShopTagManager.getShopTagList
        s.route(Paths.MOBILE + "shopTag/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONArray list = new JSONArray();
                for (Object o : c.db().list(TAGS)) {
                    list.add(bean(c.db(), (JSONObject) o, false));
                }
                return Envelope.ok(list);
            }
        });
        // ShopTagManager.addShopTag: a new tag, or a tag renamed (tagId)
        s.route(Paths.MOBILE + "shopTag/save/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                String name = c.p("tagName", "").trim();
                if (name.isEmpty()) {
                    return Envelope.fail(400, "标签名不能为空");
                }
                JSONObject same = c.db().find(TAGS, "tagName", name);
                JSONObject tag = c.p("tagId", null) == null ? null : c.db().find(TAGS, "id", c.p("tagId"));
                if (c.p("tagId", null) != null && tag == null) {
                    return Envelope.fail(404, "标签不存在");
                }
                if (same != null && same != tag) {
                    return Envelope.fail(400, "标签已存在");
                }
                if (tag == null) {
                    tag = new JSONObject(true);
                    tag.put("id", c.db().nextId());
                    c.db().list(TAGS).add(tag);
                }
                tag.put("tagName", name);
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.deleteShopTag: products lose it, its navigation goes too
        s.route(Paths.MOBILE + "shopTag/deleteTag/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject tag = c.db().find(TAGS, "id", c.p("tagId"));
                if (tag == null) {
                    return Envelope.fail(404, "标签不存在");
                }
                long id = tag.getLongValue("id");
                c.db().list(TAGS).remove(tag);
                for (Object o : c.db().list(StoreProductApi.KEY)) {
                    JSONArray ids = ((JSONObject) o).getJSONArray("tagIds");
                    if (ids != null) {
                        ids.remove(Long.valueOf(id));
                        ids.remove(Integer.valueOf((int) id));
                    }
                }
                c.db().list(NAVIGATIONS).removeIf(n -> ((JSONObject) n).getLongValue("tagId") == id);
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.getProductBindTags: every tag, those of the product chosen (0: a new one)
        s.route(Paths.MOBILE + "shopTagProduct/getProductBindTag/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = StoreProductApi.product(c, c.p("productId"));
                JSONArray list = new JSONArray();
                for (Object o : c.db().list(TAGS)) {
                    JSONObject tag = (JSONObject) o;
                    list.add(bean(c.db(), tag, p != null && has(p, tag.getLongValue("id"))));
                }
                return Envelope.ok(list);
            }
        });
        // ShopTagManager.productBindTag: the product's tags become these (0: not saved yet)
        s.route(Paths.MOBILE + "shopTagProduct/bindTag/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONArray ids = new JSONArray();
                for (String t : c.p("tagIds", "").split(",")) {
                    if (t.trim().isEmpty()) {
                        continue;
                    }
                    if (c.db().find(TAGS, "id", t.trim()) == null) {
                        return Envelope.fail(404, "标签不存在");
                    }
                    ids.add(Long.parseLong(t.trim()));
                }
                if (c.l("productId", 0) == 0) {
                    return Envelope.ok(null);
                }
                JSONObject p = StoreProductApi.product(c, c.p("productId"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                p.put("tagIds", ids);
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.getShopTagNavigationList, in the order saved
        s.route(Paths.HOSTS + "/shop/shopTagNavigation/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONArray list = new JSONArray();
                for (JSONObject n : navigations(c.db())) {
                    JSONObject v = new JSONObject(true);
                    v.putAll(n);
                    JSONObject tag = c.db().find(TAGS, "id", n.getLongValue("tagId"));
                    v.put("productCount", tag == null ? 0 : count(c.db(), tag.getLongValue("id")));
                    list.add(v);
                }
                return Envelope.ok(StoreProductApi.based(c, list));
            }
        });
        // ShopTagManager.saveShopTagNavigation: a new entry (at the end), or one changed
        s.route(Paths.HOSTS + "/shop/shopTagNavigation/save/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                String name = c.p("navigationName", "").trim();
                String image = c.p("navigationImage", "").trim();
                if (name.isEmpty()) {
                    return Envelope.fail(400, "导航名称不能为空");
                }
                if (image.isEmpty()) {
                    return Envelope.fail(400, "请上传图片");
                }
                if (c.db().find(TAGS, "id", c.p("tagId")) == null) {
                    return Envelope.fail(400, "请选择标签");
                }
                JSONObject n;
                if (c.p("navigationId", null) != null) {
                    n = c.db().find(NAVIGATIONS, "id", c.p("navigationId"));
                    if (n == null) {
                        return Envelope.fail(404, "导航不存在");
                    }
                } else {
                    List<JSONObject> all = navigations(c.db());
                    if (all.size() >= MAX_NAVIGATIONS) {
                        return Envelope.fail(400, "最多添加" + MAX_NAVIGATIONS + "个导航");
                    }
                    n = new JSONObject(true);
                    n.put("id", c.db().nextId());
                    n.put("weight", all.isEmpty() ? 0 : all.get(all.size() - 1).getIntValue("weight") + 1);
                    c.db().list(NAVIGATIONS).add(n);
                }
                n.put("navigationName", name);
                n.put("navigationImage", image);
                n.put("tagId", c.l("tagId", 0));
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.saveShopNagivationOrder: every entry's id, in the new order
        s.route(Paths.HOSTS + "/shop/shopTagNavigation/orderSave/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                List<JSONObject> ordered = new ArrayList<JSONObject>();
                for (String id : c.p("navigationIds", "").split(",")) {
                    JSONObject n = c.db().find(NAVIGATIONS, "id", id.trim());
                    if (n == null || ordered.contains(n)) {
                        return Envelope.fail(400, "导航顺序有误");
                    }
                    ordered.add(n);
                }
                if (ordered.size() != c.db().list(NAVIGATIONS).size()) {
                    return Envelope.fail(400, "导航顺序有误");
                }
                for (int i = 0; i < ordered.size(); i++) {
                    ordered.get(i).put("weight", i);
                }
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.deleteShopNagivation
        s.route(Paths.HOSTS + "/shop/shopTagNavigation/deleteNavigation/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject n = c.db().find(NAVIGATIONS, "id", c.p("navigationId"));
                if (n == null) {
                    return Envelope.fail(404, "导航不存在");
                }
                c.db().list(NAVIGATIONS).remove(n);
                return Envelope.ok(null);
            }
        });
    }

    private static List<JSONObject> navigations(Db db) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list(NAVIGATIONS)) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparingInt((JSONObject n) -> n.getIntValue("weight")));
        return list;
    }

    static boolean has(JSONObject product, long tagId) {
        JSONArray ids = product.getJSONArray("tagIds");
        if (ids != null) {
            for (Object id : ids) {
                if (((Number) id).longValue() == tagId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The store's products that carry the tag. */
    private static int count(Db db, long tagId) {
        int n = 0;
        for (Object o : db.list(StoreProductApi.KEY)) {
            JSONObject p = (JSONObject) o;
            if (!p.getBooleanValue("deleted") && has(p, tagId)) {
                n++;
            }
        }
        return n;
    }

    /** A tag as the app reads it (model ShopProductTagBean). */
    private static JSONObject bean(Db db, JSONObject tag, boolean chosen) {
        JSONObject b = new JSONObject(true);
        b.put("id", tag.getLongValue("id"));
        b.put("tagName", tag.getString("tagName"));
        b.put("productCount", count(db, tag.getLongValue("id")));
        b.put("choosed", chosen);
        return b;
    }

    /** The product's tags, in the store's tag order. */
    static JSONArray tagsOf(Db db, JSONObject product) {
        JSONArray list = new JSONArray();
        for (Object o : db.list(TAGS)) {
            JSONObject tag = (JSONObject) o;
            if (has(product, tag.getLongValue("id"))) {
                list.add(bean(db, tag, true));
            }
        }
        return list;
    }
}
