/*
 * Handlers registered by register() answer each route from records kept in the shared Db: the
 * "shopProducts" list, the "goods" list, the "skuProps" object and the store object. They read
 * request values through Call and wrap results or failures in Envelope. Routes that act on one
 * store product look it up through product(), which returns null for records flagged deleted or
 * whose phone differs from the calling account's. Deleting only sets that flag, so those records
 * stay in the list. A product with id "0" can be saved only by the basic-info step, which creates
 * the draft that later steps then update. before returning, based() rewrites "{base}" in some
 * responses to this server's own address.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's own products ("shopProducts"): list and batch actions, one product's price, shelf,
 * recommendation and SKU stock, the four-step publish wizard, the description blocks, the colour
 * and size values offered to it ("skuProps"), the platform's goods a same-style product starts
 * from, and the one-key sync that takes the platform's goods in at their price times a rate.
 *
 * A record: id, phone (the owner's account), productId (the platform's goods it came from, 0 for
 * none), own (0 goods taken from the platform, selling its stock; 1 own goods number; 2 same style
 * as the platform's), name, price, clothesNumber, categoryId, isStock, isTop, topTime, soldOut (0
 * draft, 1 on sale, 2 off the shelf), createTime, firstTimeOnSale, summaryImages [url] (or
 * firstImage), videoUrl, videoImage, videoFileId, shopOwnDetail (JSON text of the description
 * blocks), skus [{colorId, colorName, sizeId, sizeName, remainCount}], tagIds [shop tag id],
 * wantMemberCount, showCount, intoActivity, deleted.
 */
final class StoreProductApi {
    private StoreProductApi() {
    }

    static final String KEY = "shopProducts";

    static void register(final StubServer s) {
        // ProductManager.getShopProductList
        s.route("/product/product/store/shopProduct/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                return Envelope.ok(based(c, list(c)));
            }
        });
        // ProductManager.shopProductUpdate / shopUpdateSku / shopProductDeleSku
        s.route("/product/product/store/shopProduct/update/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                return update(c);
            }
        });
        // ProductManager.changeProductTop
        s.route(Paths.HOSTS + "/product/updatetop/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("id"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                if (c.i("isTop", 0) == 1 && p.getIntValue("soldOut") != 1) {
                    return Envelope.fail(400, "下架中商品不可推荐");
                }
                top(p, c.i("isTop", 0) == 1);
                return Envelope.ok(null);
            }
        });
        // ProductManager.changeProductDown: 1 on sale, 2 off the shelf
        s.route(Paths.HOSTS + "/product/updatesoldout/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("id"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                return shelf(c.db(), p, c.i("soldOut", 0) == 1) ? Envelope.ok(null) : Envelope.fail(400, "平台未上架此商品");
            }
        });
        // ProductManager.changeProductPrice
        s.route(Paths.HOSTS + "/product/updateprice/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("id"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                String price = money(c.p("price"));
                if (price == null) {
                    return Envelope.fail(400, "请输入正确价格");
                }
                p.put("price", price);
                return Envelope.ok(null);
            }
        });
        // GoodsManager.getGoodsDetailData (the store product seen by its owner)
        s.route(Paths.HOSTS + "/product/productitem/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("id"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                JSONObject data = new JSONObject();
                data.put("product", view(c.db(), p));
                return Envelope.ok(based(c, data));
            }
        });
        // ProductManager.getSkuList: a platform product's stock is the supplier's, not editable here
        s.route("/product/product/store/shopProduct/listSkuByShopProductId/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("shopProductId"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                JSONObject data = new JSONObject();
                data.put("isCanEditSku", p.getIntValue("own") != 0);
                data.put("dataList", skus(p));
                return Envelope.ok(data);
            }
        });
        // ProductManager.getUpdateOwnProduct: type 1 the store's product (0: a new one), type 2
        // the platform goods a same-style product starts from
        s.route(Paths.HOSTS + "/product/shopProductDetail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                long id = c.l("productId", 0);
                if (c.i("type", 1) == 2) {
                    JSONObject g = c.db().find("goods", "id", id);
                    return g == null ? Envelope.fail(404, "商品不存在") : Envelope.ok(based(c, editItem(c.db(), fromGoods(g))));
                }
                if (id == 0) {
                    JSONObject fresh = new JSONObject();
                    fresh.put("id", 0);
                    fresh.put("own", 1);
                    return Envelope.ok(editItem(c.db(), fresh));
                }
                JSONObject p = product(c, String.valueOf(id));
                return p == null ? Envelope.fail(404, "商品不存在") : Envelope.ok(based(c, editItem(c.db(), p)));
            }
        });
        // ProductManager.saveOwnProduct: step 0 basic info (creates the draft), 1 pictures and
        // video, 2 description, 3 finish; every step sends tagIds and soldOut
        s.route(Paths.HOSTS + "/product/addEditShopProduct/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                return save(c);
            }
        });
        // ProductManager.getProductOwnDetail / updateProductOwnDetail
        s.route(Paths.HOSTS + "/product/getShopOwnDetail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("shopProductId"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                JSONObject data = new JSONObject();
                data.put("shopProductId", p.getLongValue("id"));
                data.put("shopOwnDetail", p.getString("shopOwnDetail"));
                return Envelope.ok(data);
            }
        });
        s.route(Paths.HOSTS + "/product/updateShopOwnDetail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = product(c, c.p("shopProductId"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                String detail = c.p("shopOwnDetail", "");
                if (!detail.isEmpty() && !(JSON.parse(detail) instanceof JSONArray)) {
                    return Envelope.fail(400, "商品描述格式错误");
                }
                p.put("shopOwnDetail", detail);
                if (c.p("name", null) != null) {
                    p.put("name", c.p("name"));
                }
                return Envelope.ok(null);
            }
        });
        // ShopTagManager.getProduct: the colour ("color") or size ("size") values, one group each
        s.route(Paths.HOSTS + "/property/value/storeUser/find/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                int nameId = "size".equals(c.p("codes")) ? SIZE : COLOR;
                JSONObject prop = c.db().obj("skuProps").getJSONObject(String.valueOf(nameId));
                JSONArray values = new JSONArray();
                int order = 0;
                for (Map.Entry<String, Object> e : prop.getJSONObject("values").entrySet()) {
                    values.add(value(c, nameId, Integer.parseInt(e.getKey()), (String) e.getValue(), order++));
                }
                JSONObject group = new JSONObject(true);
                group.put("groupId", nameId);
                group.put("groupName", prop.getString("name"));
                group.put("propertyValues", values);
                JSONArray groups = new JSONArray();
                groups.add(group);
                JSONObject tag = new JSONObject();
                tag.put("groups", groups);
                JSONArray data = new JSONArray();
                data.add(tag);
                return Envelope.ok(data);
            }
        });
        // ShopTagManager.addupdate: a colour or size of the store's own (or the one of that name)
        s.route(Paths.HOSTS + "/property/value/storeUser/add/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                int nameId = c.i("propertyValueGroupId", 0);
                JSONObject prop = c.db().obj("skuProps").getJSONObject(String.valueOf(nameId));
                String name = c.p("PropertyValue", "").trim();
                if (prop == null) {
                    return Envelope.fail(400, "请选择分组");
                }
                if (name.isEmpty()) {
                    return Envelope.fail(400, "请输入名称");
                }
                JSONObject values = prop.getJSONObject("values");
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    if (name.equals(e.getValue())) {
                        return Envelope.ok(value(c, nameId, Integer.parseInt(e.getKey()), name, 0));
                    }
                }
                int id = (int) c.db().nextId();
                values.put(String.valueOf(id), name);
                return Envelope.ok(value(c, nameId, id, name, values.size() - 1));
            }
        });
        // SupplerGoodManager.getSupplerGoodList: the platform's goods, by name or item number
        s.route(Paths.MOBILE + "product/productList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                String word = c.p("name", "").trim();
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (Object o : c.db().list("goods")) {
                    JSONObject g = (JSONObject) o;
                    if (word.isEmpty() || g.getString("name").contains(word)
                            || word.equals(g.getString("clothesNumber"))) {
                        JSONObject r = new JSONObject(true);
                        r.put("id", g.getLongValue("id"));
                        r.put("name", g.getString("name"));
                        r.put("clothesNumber", g.getString("clothesNumber"));
                        r.put("firstDetailImage", firstImage(g));
                        found.add(r);
                    }
                }
                int limit = Math.max(1, c.i("limit", 10));
                int page = Math.max(1, c.i("offset", 1));
                JSONObject data = new JSONObject();
                data.put("current", page);
                data.put("pages", (found.size() + limit - 1) / limit);
                data.put("records", found.subList(Math.min(found.size(), (page - 1) * limit),
                        Math.min(found.size(), page * limit)));
                return Envelope.ok(based(c, data));
            }
        });
        registerSync(s);
    }

    /** The data with the seed's "{base}" addresses pointing at this server. */
    static Object based(Call c, Object data) {
        return JSON.parse(JSON.toJSONString(data).replace("{base}", c.server().base()));
    }

    /** A colour or size value as the publish step reads it (PushPdTag's values, TagElement). */
    private static JSONObject value(Call c, int nameId, int id, String name, int order) {
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("propertyValue", name);
        v.put("propertyNameId", nameId);
        v.put("propertyValueGroupId", nameId);
        v.put("orderIndex", order);
        v.put("status", 0);
        v.put("storeId", c.db().store().getLongValue("id"));
        v.put("supplierId", 0);
        v.put("createTime", 0);
        v.put("updateTime", 0);
        return v;
    }

    static final int COLOR = 7;
    static final int SIZE = 8;

    /** The caller's product with that id (not deleted), or null. */
    static JSONObject product(Call c, String id) {
        JSONObject p = id == null ? null : c.db().find(KEY, "id", id.trim());
        return p == null || p.getBooleanValue("deleted") || !mine(c, p) ? null : p;
    }

    /** Whether the product belongs to the caller's store. */
    static boolean mine(Call c, JSONObject p) {
        JSONObject account = c.account();
        return account != null && account.getString("phone").equals(p.getString("phone"));
    }

    private static void top(JSONObject p, boolean top) {
        p.put("isTop", top ? 1 : 0);
        p.put("topTime", top ? System.currentTimeMillis() : 0);
    }

    /** On sale or off the shelf; a product the platform took off stays off. */
    private static boolean shelf(Db db, JSONObject p, boolean onSale) {
        if (onSale && platformState(db, p) != 0) {
            return false;
        }
        p.put("soldOut", onSale ? 1 : 2);
        if (onSale && p.getLongValue("firstTimeOnSale") == 0) {
            p.put("firstTimeOnSale", System.currentTimeMillis());
        }
        if (!onSale) {
            top(p, false);
        }
        return true;
    }

    /** A price with two decimals, or null unless it is a number above 0. */
    static String money(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() > 0 ? v.setScale(2, RoundingMode.HALF_UP).toPlainString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Object list(Call c) {
        String words = c.p("keywords", "").trim();
        int soldOut = c.i("soldOut", -1);
        int selfType = c.i("selfType", -1);
        int isTop = c.i("isTop", -1);
        int order = c.i("orderType", 0);
        long floor = day(c.p("createTimeFloor"), 0);
        long ceil = day(c.p("createTimeCeil"), 1);
        long tagId = c.l("tagId", 0);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : c.db().list(KEY)) {
            JSONObject p = (JSONObject) o;
            long created = p.getLongValue("createTime");
            if (p.getBooleanValue("deleted") || !mine(c, p)
                    || (soldOut != -1 && p.getIntValue("soldOut") != soldOut)
                    || (selfType == 1 && p.getIntValue("own") == 0)
                    || (selfType == 0 && p.getIntValue("own") != 0)
                    || (isTop != -1 && p.getIntValue("isTop") != isTop)
                    || (tagId != 0 && !ShopTagApi.has(p, tagId))
                    || (floor > 0 && created < floor) || (ceil > 0 && created >= ceil)
                    || (!words.isEmpty() && !p.getString("name").contains(words)
                    && !words.equals(p.getString("clothesNumber")))) {
                continue;
            }
            found.add(p);
        }
        found.sort(order(order));
        int size = Math.max(1, c.i("pageSize", 10));
        int page = Math.max(1, c.i("pageNumber", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(view(c.db(), found.get(i)));
        }
        JSONObject dataList = new JSONObject();
        dataList.put("total", found.size());
        dataList.put("list", list);
        JSONObject data = new JSONObject();
        data.put("dataList", dataList);
        return data;
    }

    /** 0 recommended first then newest, 1 newest, 2 most wanted. */
    private static Comparator<JSONObject> order(int order) {
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject p) -> p.getLongValue("createTime")).reversed();
        if (order == 1) {
            return newest;
        }
        if (order == 2) {
            return Comparator.comparingInt((JSONObject p) -> p.getIntValue("wantMemberCount")).reversed().thenComparing(newest);
        }
        return Comparator.comparingInt((JSONObject p) -> p.getIntValue("isTop")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject p) -> p.getLongValue("topTime")).reversed())
                .thenComparing(newest);
    }

    /** The start of the day "yyyy-M-d" (plus days), or 0 when none is given. */
    private static long day(String text, int plusDays) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(text.trim()).getTime() + plusDays * 86400000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Object update(Call c) {
        Db db = c.db();
        int type = c.i("updateType", 0);
        if (type == 10 || type == 11) {
            JSONObject p = product(c, c.p("id"));
            if (p == null) {
                return Envelope.fail(404, "商品不存在");
            }
            if (p.getIntValue("own") == 0) {
                return Envelope.fail(400, "平台商品的库存不可修改");
            }
            JSONArray skus = p.getJSONArray("skus");
            if (type == 11) {
                JSONObject sku = sku(p, c.i("colorId", 0), c.i("sizeId", 0));
                if (sku == null) {
                    return Envelope.fail(404, "规格不存在");
                }
                skus.remove(sku);
                return Envelope.ok(null);
            }
            JSONArray counts = JSON.parseArray(c.p("skuJsonArray", "[]"));
            for (Object o : counts) {
                JSONObject n = (JSONObject) o;
                JSONObject sku = sku(p, n.getIntValue("colorId"), n.getIntValue("sizeId"));
                if (sku == null || n.getIntValue("remainCount") < 0) {
                    return Envelope.fail(400, "规格不存在");
                }
            }
            for (Object o : counts) {
                JSONObject n = (JSONObject) o;
                sku(p, n.getIntValue("colorId"), n.getIntValue("sizeId")).put("remainCount", n.getIntValue("remainCount"));
            }
            return Envelope.ok(null);
        }
        List<JSONObject> products = new ArrayList<JSONObject>();
        for (String id : c.p("ids", "").split(",")) {
            JSONObject p = product(c, id);
            if (p == null) {
                return Envelope.fail(404, "商品不存在");
            }
            products.add(p);
        }
        for (JSONObject p : products) {
            if ((type == 1 || type == 2) && p.getIntValue("soldOut") != 1) {
                return Envelope.fail(400, "下架中商品不可推荐");
            }
            if (type == 3 && platformState(db, p) != 0) {
                return Envelope.fail(400, "平台未上架商品：" + p.getString("name"));
            }
            if (type < 1 || type > 5) {
                return Envelope.fail(400, "不支持的操作");
            }
        }
        for (JSONObject p : products) {
            switch (type) {
                case 1:
                    top(p, true);
                    break;
                case 2:
                    top(p, false);
                    break;
                case 3:
                    shelf(c.db(), p, true);
                    break;
                case 4:
                    shelf(c.db(), p, false);
                    break;
                default:
                    p.put("deleted", true);
                    break;
            }
        }
        return Envelope.ok(null);
    }

    private static JSONObject sku(JSONObject p, int colorId, int sizeId) {
        for (Object o : p.getJSONArray("skus")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("colorId") == colorId && s.getIntValue("sizeId") == sizeId) {
                return s;
            }
        }
        return null;
    }

    private static JSONArray skus(JSONObject p) {
        JSONArray a = p.getJSONArray("skus");
        if (a == null) {
            a = new JSONArray();
            p.put("skus", a);
        }
        return a;
    }

    private static Object save(Call c) {
        Db db = c.db();
        int step = -1;
        if (c.params.containsKey("name")) {
            step = 0;
        } else if (c.params.containsKey("summaryImages")) {
            step = 1;
        } else if (c.params.containsKey("shopOwnDetail")) {
            step = 2;
        }
        String id = c.p("id", "0");
        JSONObject p;
        if ("0".equals(id)) {
            if (step != 0) {
                return Envelope.fail(400, "请先填写商品基本信息");
            }
            p = fresh(c);
        } else {
            p = product(c, id);
            if (p == null) {
                return Envelope.fail(404, "商品不存在");
            }
        }
        if (step == 0) {
            String name = c.p("name", "").trim();
            String price = money(c.p("price", ""));
            if (name.isEmpty()) {
                return Envelope.fail(400, "请填写标题");
            }
            if (price == null) {
                return Envelope.fail(400, "门店价不能为0");
            }
            if (c.p("clothesNumber", "").trim().isEmpty()) {
                return Envelope.fail(400, "请填写商品款号");
            }
            JSONArray skus = new JSONArray();
            for (Object o : JSON.parseArray(c.p("skuJsonArray", "[]"))) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("status") != 0) {
                    continue;
                }
                JSONObject sku = new JSONObject(true);
                sku.put("colorId", n.getIntValue("colorId"));
                sku.put("colorName", n.getString("colorName"));
                sku.put("sizeId", n.getIntValue("sizeId"));
                sku.put("sizeName", n.getString("sizeName"));
                sku.put("remainCount", Math.max(0, n.getIntValue("remainCount")));
                skus.add(sku);
            }
            if (skus.isEmpty()) {
                return Envelope.fail(400, "请选择商品");
            }
            p.put("name", name);
            p.put("price", price);
            p.put("clothesNumber", c.p("clothesNumber").trim());
            p.put("isStock", c.i("isStock", 0) == 1 ? 1 : 0);
            p.put("own", c.i("own", 1) == 2 ? 2 : 1);
            p.put("productId", c.l("productId", p.getLongValue("productId")));
            p.put("skus", skus);
        } else if (step == 1) {
            JSONArray images = new JSONArray();
            for (String url : c.p("summaryImages", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            if (images.isEmpty()) {
                return Envelope.fail(400, "至少上传1张主图");
            }
            p.put("summaryImages", images);
            p.put("videoUrl", c.p("videoUrl", ""));
            p.put("videoImage", c.p("videoImage", ""));
            p.put("videoFileId", c.p("videoFileId", ""));
        } else if (step == 2) {
            p.put("shopOwnDetail", c.p("shopOwnDetail", ""));
        } else if (p.getJSONArray("summaryImages").isEmpty()) {
            return Envelope.fail(400, "至少上传1张主图");
        }
        JSONArray tagIds = new JSONArray();
        for (String t : c.p("tagIds", "").split(",")) {
            if (!t.trim().isEmpty() && db.find(ShopTagApi.TAGS, "id", t.trim()) != null) {
                tagIds.add(Long.parseLong(t.trim()));
            }
        }
        p.put("tagIds", tagIds);
        int soldOut = c.i("soldOut", 0);
        if (soldOut == 1) {
            if (!shelf(c.db(), p, true)) {
                return Envelope.fail(400, "平台未上架此商品");
            }
        } else if (p.getIntValue("soldOut") != 2) {
            p.put("soldOut", 0);
        }
        if ("0".equals(id)) {
            db.list(KEY).add(p);
        }
        JSONObject data = new JSONObject();
        data.put("id", p.getLongValue("id"));
        return Envelope.ok(data);
    }

    /** A new draft, not yet in the list. */
    private static JSONObject fresh(Call c) {
        JSONObject p = new JSONObject(true);
        p.put("id", String.valueOf(c.db().nextId()));
        p.put("phone", c.account().getString("phone"));
        p.put("productId", 0);
        p.put("soldOut", 0);
        p.put("isTop", 0);
        p.put("topTime", 0);
        p.put("createTime", System.currentTimeMillis());
        p.put("firstTimeOnSale", 0);
        p.put("summaryImages", new JSONArray());
        p.put("skus", new JSONArray());
        p.put("tagIds", new JSONArray());
        p.put("wantMemberCount", 0);
        p.put("showCount", 0);
        p.put("intoActivity", 0);
        p.put("platformProductState", 0);
        return p;
    }

    /** A product as the list and the detail read it (model ProductItem). */
    static JSONObject view(Db db, JSONObject p) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[] {"id", "productId", "own", "name", "price", "clothesNumber",
                "categoryId", "isStock", "isTop", "topTime", "soldOut", "firstTimeOnSale", "summaryImages",
                "videoUrl", "videoImage", "shopOwnDetail", "wantMemberCount", "showCount", "intoActivity", "remark"}) {
            v.put(k, p.get(k));
        }
        JSONObject goods = goods(db, p);
        v.put("platformProductState", platformState(db, p));
        if (p.get("summaryImages") == null && firstImage(p) != null) {
            v.put("summaryImages", new JSONArray(java.util.Collections.<Object>singletonList(firstImage(p))));
        }
        v.put("firstImage", firstImage(p));
        v.put("summaryImage", firstImage(p) == null ? "" : firstImage(p));
        // the purchase price: the supplier's for goods taken from the platform, "-" for the store's own
        v.put("xprice", p.getIntValue("own") != 1 && goods != null ? goods.getString("price") : "-");
        List<String> colors = new ArrayList<String>();
        List<String> sizes = new ArrayList<String>();
        long inventory = 0;
        // goods taken from the platform sell the supplier's stock
        JSONArray skus = p.getIntValue("own") == 0 && goods != null ? goods.getJSONArray("skus") : skus(p);
        for (Object o : skus == null ? new JSONArray() : skus) {
            JSONObject s = (JSONObject) o;
            String color = s.getString("colorName") != null ? s.getString("colorName") : propName(db, COLOR, s.getIntValue("colorId"));
            String size = s.getString("sizeName") != null ? s.getString("sizeName") : propName(db, SIZE, s.getIntValue("sizeId"));
            if (!colors.contains(color)) {
                colors.add(color);
            }
            if (!sizes.contains(size)) {
                sizes.add(size);
            }
            inventory += s.getLongValue("remainCount");
        }
        v.put("colors", colors);
        v.put("sizes", sizes);
        v.put("inventory", inventory);
        v.put("totalInventory", inventory);
        v.put("tagList", ShopTagApi.tagsOf(db, p));
        return v;
    }

    private static String propName(Db db, int nameId, int id) {
        return db.obj("skuProps").getJSONObject(String.valueOf(nameId)).getJSONObject("values").getString(String.valueOf(id));
    }

    /** The platform's goods the product was taken from, or null. */
    private static JSONObject goods(Db db, JSONObject p) {
        return p.getIntValue("productId") == 0 ? null : db.find("goods", "productId", p.getIntValue("productId"));
    }

    /** A product as the publish wizard reads it (model EditProductItem). */
    private static JSONObject editItem(Db db, JSONObject p) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[] {"id", "productId", "own", "name", "price", "clothesNumber", "categoryId",
                "isStock", "soldOut", "firstTimeOnSale", "videoUrl", "videoImage", "videoFileId", "shopOwnDetail"}) {
            v.put(k, p.get(k));
        }
        v.put("id", p.getString("id"));
        JSONArray images = p.getJSONArray("summaryImages");
        v.put("summaryImages", images == null || images.isEmpty() ? null : images.toJSONString());
        Map<String, String> colors = new LinkedHashMap<String, String>();
        Map<String, String> sizes = new LinkedHashMap<String, String>();
        JSONArray skuList = new JSONArray();
        for (Object o : skus(p)) {
            JSONObject s = (JSONObject) o;
            colors.put(s.getString("colorId"), s.getString("colorName"));
            sizes.put(s.getString("sizeId"), s.getString("sizeName"));
            JSONObject n = new JSONObject(true);
            n.putAll(s);
            n.put("status", 0);
            n.put("key", COLOR + ":" + s.getIntValue("colorId") + ";" + SIZE + ":" + s.getIntValue("sizeId"));
            skuList.add(n);
        }
        if (!colors.isEmpty()) {
            v.put("colorIdName", JSON.toJSONString(colors));
            v.put("sizeIdName", JSON.toJSONString(sizes));
        }
        v.put("skuList", skuList);
        JSONArray tags = ShopTagApi.tagsOf(db, p);
        v.put("shopTagRbList", tags);
        StringBuilder ids = new StringBuilder();
        for (Object t : tags) {
            ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) t).getLongValue("id"));
        }
        v.put("tagIds", ids.toString());
        return v;
    }

    /** A same-style product taken from the platform's goods: its name, item number and pictures. */
    private static JSONObject fromGoods(JSONObject g) {
        JSONObject p = new JSONObject(true);
        p.put("id", 0);
        p.put("own", 2);
        p.put("productId", g.getLongValue("id"));
        p.put("name", g.getString("name"));
        p.put("clothesNumber", g.getString("clothesNumber"));
        JSONArray images = new JSONArray();
        Object pics = g.get("summaryImages");
        if (pics instanceof JSONArray) {
            images.addAll((JSONArray) pics);
        } else if (firstImage(g) != null) {
            images.add(firstImage(g));
        }
        p.put("summaryImages", images);
        return p;
    }

    static String firstImage(JSONObject p) {
        Object pics = p.get("summaryImages");
        if (pics instanceof JSONArray && !((JSONArray) pics).isEmpty()) {
            return ((JSONArray) pics).getString(0);
        }
        return p.getString("firstImage") != null ? p.getString("firstImage") : p.getString("mainImg");
    }

    /** 0 fine; for goods taken from the platform 1 when the platform took them off, 2 when they are gone. */
    private static int platformState(Db db, JSONObject p) {
        if (p.getIntValue("own") == 1) {
            return p.getIntValue("platformProductState");
        }
        JSONObject goods = goods(db, p);
        return goods == null ? 2 : goods.getIntValue("state") != 0 ? 1 : 0;
    }

    // ---- The platform's goods on sale come into the store at their price times the rate ----

    private static void registerSync(StubServer s) {
        // AccountManager.saveSynRate
        s.route(Paths.MOBILE + "member/saveRate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                double rate = c.d("rate", 0);
                if (rate <= 0) {
                    return Envelope.fail(400, "请输入正确的倍数");
                }
                c.db().store().put("synchronousRate", rate);
                return Envelope.ok(null);
            }
        });
        // AccountManager.closeOrOpenButton
        s.route(Paths.MOBILE + "member/closeOrOpenButton/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                c.db().store().put("synchronousButtonStatus", c.i("synchronousButtonStatus", 0) == 1 ? 1 : 0);
                return Envelope.ok(null);
            }
        });
        // AccountManager.getSaleStartProductNums: the goods on sale not yet in the store
        s.route(Paths.MOBILE + "member/getSaleStartProductNums/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                int count = 0;
                for (Object o : c.db().list("goods")) {
                    JSONObject g = (JSONObject) o;
                    if (g.getIntValue("state") == 0 && taken(c, g) == null) {
                        count++;
                    }
                }
                JSONObject data = new JSONObject();
                data.put("count", count);
                return Envelope.ok(data);
            }
        });
        // AccountManager.synUpdateProduct: the goods on sale not in the store come in on sale, and
        // every product taken from the platform gets the goods' price times the rate
        s.route(Paths.MOBILE + "member/synchronousUpdateProduct/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                Db db = c.db();
                double rate = c.d("rate", 0);
                if (rate <= 0) {
                    return Envelope.fail(400, "请输入正确的倍数");
                }
                db.store().put("synchronousRate", rate);
                db.store().put("synchronousButtonStatus", c.i("synchronousButtonStatus", 0) == 1 ? 1 : 0);
                for (Object o : db.list("goods")) {
                    JSONObject g = (JSONObject) o;
                    JSONObject p = taken(c, g);
                    if (p == null && g.getIntValue("state") == 0) {
                        p = fresh(c);
                        p.put("own", 0);
                        p.put("productId", g.getIntValue("productId"));
                        p.put("name", g.getString("name"));
                        p.put("clothesNumber", g.getString("clothesNumber"));
                        p.put("categoryId", g.getIntValue("categoryId"));
                        p.put("summaryImages", new JSONArray(java.util.Collections.<Object>singletonList(g.getString("mainImg"))));
                        shelf(db, p, true);
                        db.list(KEY).add(p);
                    }
                    if (p != null) {
                        p.put("price", BigDecimal.valueOf(rate).multiply(new BigDecimal(g.getString("price")))
                                .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    }
                }
                return Envelope.ok(null);
            }
        });
    }

    /** The caller's product taken from these goods, or null. */
    private static JSONObject taken(Call c, JSONObject goods) {
        for (Object o : c.db().list(KEY)) {
            JSONObject p = (JSONObject) o;
            if (!p.getBooleanValue("deleted") && mine(c, p) && p.getIntValue("own") == 0
                    && p.getIntValue("productId") == goods.getIntValue("productId")) {
                return p;
            }
        }
        return null;
    }
}
