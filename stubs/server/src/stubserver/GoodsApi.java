package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A platform goods item seen by the store owner: its detail with SKUs ("skus": id, colorId, sizeId,
 * remainCount; the names under "skuProps", property 7 colours, 8 sizes), ladder prices
 * ("ladderPrice", and "memberLadderPrice" for member goods), postage by the brand's rule for the
 * province of the default address, parameters, matching goods ("matchIds"), one-key upload into
 * the store's products ("shopProducts") and share commands ("shareCommands").
 */
final class GoodsApi {
    private GoodsApi() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        // ProductManager.getStockProductDetail: product/new/<id>/auth or product/new/<id>.json
        s.routePrefix(Paths.MOBILE + "product/new/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String id = call.path.substring((Paths.MOBILE + "product/new/").length());
                id = id.replace("/auth", "").replace(".json", "");
                JSONObject g = call.db().find("goods", "id", RushApi.goodsId(call, id));
                if (g == null) {
                    return Envelope.fail(1, "商品不存在");
                }
                JSONObject d = detail(call, g);
                RushApi.detail(call, d);
                return Envelope.ok(CatalogApi.expand(call, d));
            }
        });
        // ProductManager.getProductPostage: the postage as a number
        s.route(Paths.HOSTS + "/home/productExpress.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("productId"));
                if (g == null) {
                    return Envelope.fail(1, "商品不存在");
                }
                return Envelope.ok(String.valueOf(postage(call, g.getIntValue("brandId"))));
            }
        });
        // GoodsManager.getProductParams -> [ProductParamsBean]
        s.route(Paths.MOBILE + "product/getProductDynaProp.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("productId"));
                JSONArray out = new JSONArray();
                JSONArray params = g == null ? null : g.getJSONArray("params");
                for (int i = 0; params != null && i < params.size(); i++) {
                    JSONObject o = new JSONObject(true);
                    o.put("dynaPropId", i + 1);
                    o.put("dynaPropName", params.getJSONObject(i).getString("name"));
                    o.put("value", params.getJSONObject(i).getString("value"));
                    out.add(o);
                }
                return Envelope.ok(out);
            }
        });
        // ProductManager.uploadProduct: the goods goes into the store's own products with the owner's name and price
        s.route(Paths.HOSTS + "/product/uploadproduct/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("productId"));
                if (g == null) {
                    return Envelope.fail(1, "商品不存在");
                }
                if (uploadNum(call, g) > 0) {
                    return Envelope.fail(1, "该商品已上架");
                }
                double price = call.d("price", 0);
                if (price <= 0) {
                    return Envelope.fail(1, "请填写门店售价");
                }
                JSONObject p = new JSONObject(true);
                p.put("id", String.valueOf(call.db().nextId()));
                p.put("phone", call.account().getString("phone"));
                p.put("productId", g.getIntValue("productId"));
                p.put("name", call.p("shopProductName", g.getString("name")));
                p.put("price", money(price));
                p.put("xprice", money(price));
                p.put("firstImage", g.getString("mainImg"));
                p.put("clothesNumber", g.getString("clothesNumber"));
                p.put("categoryId", g.getIntValue("categoryId"));
                p.put("own", 0);
                p.put("soldOut", 1);
                p.put("createTime", System.currentTimeMillis());
                p.put("firstTimeOnSale", System.currentTimeMillis());
                p.put("isTop", 0);
                p.put("platformProductState", g.getIntValue("state"));
                p.put("colors", propNames(call.db(), g, "7"));
                p.put("sizes", propNames(call.db(), g, "8"));
                p.put("sortTimeMilliSecond", String.valueOf(System.currentTimeMillis()));
                call.db().list("shopProducts").add(p);
                return Envelope.ok(p.getString("id"));
            }
        });
        // ProductManager.getShareCommand: a new command for the goods, as the text to paste
        StubServer.Handler shareCommand = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject g = call.db().find("goods", "id", call.p("productId"));
                if (g == null) {
                    return Envelope.fail(1, "商品不存在");
                }
                String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    key.append(chars.charAt(RANDOM.nextInt(chars.length())));
                }
                JSONObject c = new JSONObject(true);
                c.put("id", call.db().nextId());
                c.put("key", key.toString());
                c.put("productId", g.getIntValue("productId"));
                JSONObject account = call.account();
                c.put("phone", account == null ? null : account.getString("phone"));
                c.put("records", new JSONArray());
                call.db().list("shareCommands").add(c);
                return Envelope.ok("【门店宝】" + g.getString("name") + "，复制这条信息￥" + key + "￥，打开门店宝即可查看");
            }
        };
        s.route(Paths.MOBILE + "product/getShareCommand.json", shareCommand);
        s.route(Paths.MOBILE + "product/getShareCommand/auth", shareCommand);
        // ProductManager.parseShareCommand: the goods behind pasted text -> ShareProductInfo, or nothing
        StubServer.Handler parse = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String key = call.p("key", "");
                int a = key.indexOf('￥');
                int b = key.indexOf('￥', a + 1);
                if (a >= 0 && b > a) {
                    key = key.substring(a + 1, b);
                }
                JSONObject c = call.db().find("shareCommands", "key", key.trim());
                JSONObject g = c == null ? null : call.db().find("goods", "id", c.getString("productId"));
                if (g == null) {
                    // not a command (or an unknown one): nothing to open
                    return Envelope.ok(null);
                }
                JSONObject o = new JSONObject(true);
                o.put("shareCommandId", c.getLongValue("id"));
                o.put("productId", g.getIntValue("productId"));
                o.put("productName", g.getString("name"));
                o.put("productMainImg", g.getString("mainImg"));
                o.put("productPrice", ladder(g, "ladderPrice").getJSONObject(0).getDoubleValue("price"));
                o.put("salesVolume", g.getIntValue("salesVolume"));
                return Envelope.ok(CatalogApi.expand(call, o));
            }
        };
        s.route(Paths.MOBILE + "product/parseShareCommand.json", parse);
        s.route(Paths.MOBILE + "product/parseShareCommand/auth", parse);
        // ProductManager.insertShareCommandRecord: a command was opened
        s.route(Paths.MOBILE + "product/insertShareCommandRecord.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = call.db().find("shareCommands", "id", call.p("shareCommandId"));
                if (c == null) {
                    return Envelope.fail(1, "口令已失效");
                }
                JSONObject r = new JSONObject(true);
                JSONObject account = call.account();
                r.put("phone", account == null ? null : account.getString("phone"));
                r.put("time", System.currentTimeMillis());
                c.getJSONArray("records").add(r);
                return Envelope.ok(null);
            }
        });
        // ProductManager.getMatchProduct: the goods of the ids, by brand -> [MatchProductBean]
        s.route(Paths.HOSTS + "/product/collocationList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                Map<Integer, JSONObject> byBrand = new LinkedHashMap<Integer, JSONObject>();
                for (String id : call.p("productIds", "").split(",")) {
                    JSONObject g = call.db().find("goods", "id", id.trim());
                    if (g == null) {
                        continue;
                    }
                    JSONObject bean = byBrand.get(g.getInteger("brandId"));
                    if (bean == null) {
                        JSONObject brand = brand(call.db(), g.getIntValue("brandId"));
                        bean = new JSONObject(true);
                        bean.put("brandName", brand.getString("brandName"));
                        bean.put("wholesaleLimitTip", brand.getString("wholesaleLimitTip2"));
                        bean.put("productInfo", new JSONArray());
                        byBrand.put(g.getInteger("brandId"), bean);
                    }
                    JSONObject d = new JSONObject(true);
                    d.put("productId", g.getIntValue("productId"));
                    d.put("name", g.getString("name"));
                    d.put("clothesNumber", g.getString("clothesNumber"));
                    d.put("mainImg", g.getString("mainImg"));
                    d.put("minLadderPrice", g.getDoubleValue("minLadderPrice"));
                    d.put("maxLadderPrice", g.getDoubleValue("maxLadderPrice"));
                    d.put("ladderPriceJson", ladder(g, "ladderPrice").toJSONString());
                    JSONObject skuList = new JSONObject(true);
                    skuList.put("remainCounts", remainCounts(g));
                    skuList.put("platformProductState", g.getIntValue("state"));
                    skuList.put("colors", values(call.db(), g, "7"));
                    skuList.put("sizes", values(call.db(), g, "8"));
                    JSONObject map = new JSONObject(true);
                    for (Object o : g.getJSONArray("skus")) {
                        JSONObject sku = (JSONObject) o;
                        map.put(key(sku), skuData(call.db(), sku));
                    }
                    skuList.put("skuMap", map);
                    d.put("skuList", skuList);
                    bean.getJSONArray("productInfo").add(d);
                }
                JSONArray out = new JSONArray();
                for (JSONObject bean : byBrand.values()) {
                    out.add(CatalogApi.expand(call, bean));
                }
                return Envelope.ok(out);
            }
        });
    }

    /** StockProductDetail of a goods. */
    private static JSONObject detail(Call call, JSONObject g) {
        Db db = call.db();
        JSONObject brand = brand(db, g.getIntValue("brandId"));
        JSONObject product = (JSONObject) g.clone();
        for (String internal : new String[] {"skus", "params", "images", "matchIds", "ladderPrice", "memberLadderPrice"}) {
            product.remove(internal);
        }
        product.put("ladderPriceJson", ladder(g, "ladderPrice").toJSONString());
        if (g.containsKey("memberLadderPrice")) {
            product.put("memberLadderPriceJson", ladder(g, "memberLadderPrice").toJSONString());
        }
        JSONArray images = g.getJSONArray("images");
        if (images == null) {
            images = new JSONArray();
            images.add(g.getString("mainImg"));
        }
        product.put("detailImageArray", images);
        product.put("summaryImageArray", images);

        JSONObject d = new JSONObject(true);
        d.put("member", db.store().getIntValue("vip"));
        d.put("product", product);
        JSONObject b = new JSONObject(true);
        b.put("brandId", brand.getLongValue("brandId"));
        b.put("brandName", brand.getString("brandName"));
        b.put("logo", brand.getString("logo"));
        d.put("brand", b);
        d.put("hasPermission", brand.getIntValue("hasPermission"));
        d.put("wholesaleLimitState", brand.getIntValue("wholesaleLimitState"));
        d.put("wholesaleLimitTip1", brand.getString("wholesaleLimitTip2"));
        d.put("wholesaleLimitTip2", brand.getString("wholesaleLimitTip2"));
        d.put("platformProductState", g.getIntValue("state"));
        d.put("remainCounts", remainCounts(g));
        JSONArray skuProps = new JSONArray();
        for (String prop : new String[] {"7", "8"}) {
            JSONObject sku = new JSONObject(true);
            JSONObject name = new JSONObject(true);
            name.put("id", prop);
            name.put("propertyValue", db.obj("skuProps").getJSONObject(prop).getString("name"));
            sku.put("propName", name);
            JSONArray values = new JSONArray();
            for (Object o : values(db, g, prop)) {
                JSONObject v = new JSONObject(true);
                v.put("id", String.valueOf(((JSONObject) o).getIntValue("id")));
                v.put("propertyValue", ((JSONObject) o).getString("propertyValue"));
                values.add(v);
            }
            sku.put("propValues", values);
            skuProps.add(sku);
        }
        d.put("skuProps", skuProps);
        JSONObject skuMap = new JSONObject(true);
        for (Object o : g.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            JSONObject data = skuData(db, sku);
            item.put("color", data.getString("color"));
            item.put("size", data.getString("size"));
            item.put("sku", data);
            skuMap.put(key(sku), item);
        }
        d.put("skuMap", skuMap.toJSONString());
        d.put("uploadNum", uploadNum(call, g));
        JSONObject userConfig = new JSONObject(true);
        userConfig.put("cart_count", call.account() == null ? 0 : CartApi.count(call));
        d.put("userConfig", userConfig);
        JSONArray matchIds = g.getJSONArray("matchIds");
        if (matchIds != null) {
            JSONArray matches = new JSONArray();
            for (Object id : matchIds) {
                JSONObject m = db.find("goods", "id", id);
                JSONObject mp = new JSONObject(true);
                mp.put("matchProductId", m.getString("id"));
                mp.put("firstImage", m.getString("mainImg"));
                mp.put("minLadderPrice", m.getDoubleValue("minLadderPrice"));
                mp.put("maxLadderPrice", m.getDoubleValue("maxLadderPrice"));
                mp.put("wholeSaleCash", m.getDoubleValue("minLadderPrice"));
                matches.add(mp);
            }
            d.put("matchProductList", matches);
        }
        d.put("haveDyna", g.containsKey("params") ? 1 : 0);
        return d;
    }

    static JSONObject brand(Db db, int brandId) {
        return db.find("brands", "brandId", brandId);
    }

    /** The ladder ("ladderPrice" or "memberLadderPrice") as LadderPrice items. */
    static JSONArray ladder(JSONObject g, String field) {
        JSONArray a = g.getJSONArray(field);
        return a == null ? new JSONArray() : a;
    }

    /** The unit price for a total count: the highest tier the count reaches (member goods by the member ladder). */
    static double unitPrice(JSONObject g, int count) {
        JSONArray tiers = ladder(g, g.getIntValue("memberLevel") > 0 && g.containsKey("memberLadderPrice")
                ? "memberLadderPrice" : "ladderPrice");
        double price = tiers.isEmpty() ? g.getDoubleValue("price") : tiers.getJSONObject(0).getDoubleValue("price");
        for (Object o : tiers) {
            JSONObject t = (JSONObject) o;
            if (count >= t.getIntValue("count")) {
                price = t.getDoubleValue("price");
            }
        }
        return price;
    }

    static int remainCounts(JSONObject g) {
        int n = 0;
        for (Object o : g.getJSONArray("skus")) {
            n += ((JSONObject) o).getIntValue("remainCount");
        }
        return n;
    }

    /** The SKU with that id and its goods: {goods, sku}, or null. */
    static JSONObject[] sku(Db db, long skuId) {
        for (Object o : db.list("goods")) {
            JSONObject g = (JSONObject) o;
            for (Object so : g.getJSONArray("skus")) {
                if (((JSONObject) so).getLongValue("id") == skuId) {
                    return new JSONObject[] {g, (JSONObject) so};
                }
            }
        }
        return null;
    }

    /** The sku key the app matches on: "7:<colorId>;8:<sizeId>". */
    static String key(JSONObject sku) {
        return "7:" + sku.getIntValue("colorId") + ";8:" + sku.getIntValue("sizeId");
    }

    static String propName(Db db, String prop, int id) {
        return db.obj("skuProps").getJSONObject(prop).getJSONObject("values").getString(String.valueOf(id));
    }

    /** SkuData of one SKU. */
    static JSONObject skuData(Db db, JSONObject sku) {
        JSONObject d = new JSONObject(true);
        d.put("id", sku.getLongValue("id"));
        d.put("skuId", sku.getLongValue("id"));
        d.put("key", key(sku));
        d.put("color", propName(db, "7", sku.getIntValue("colorId")));
        d.put("size", propName(db, "8", sku.getIntValue("sizeId")));
        d.put("remainCount", sku.getIntValue("remainCount"));
        d.put("remainCountLock", 0);
        d.put("isRemainCountLock", 0);
        d.put("onSaling", true);
        d.put("buyCount", 0);
        return d;
    }

    /** The goods' colours ("7") or sizes ("8") as SkuColorOrSize items, in the order of its SKUs. */
    static JSONArray values(Db db, JSONObject g, String prop) {
        String field = "7".equals(prop) ? "colorId" : "sizeId";
        List<Integer> ids = new ArrayList<Integer>();
        for (Object o : g.getJSONArray("skus")) {
            int id = ((JSONObject) o).getIntValue(field);
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        JSONArray out = new JSONArray();
        for (int id : ids) {
            JSONObject v = new JSONObject(true);
            v.put("id", id);
            v.put("propertyValue", propName(db, prop, id));
            out.add(v);
        }
        return out;
    }

    private static JSONArray propNames(Db db, JSONObject g, String prop) {
        JSONArray out = new JSONArray();
        for (Object o : values(db, g, prop)) {
            out.add(((JSONObject) o).getString("propertyValue"));
        }
        return out;
    }

    /** 1 when the caller's store already holds the goods among its own products. */
    static int uploadNum(Call call, JSONObject g) {
        JSONObject account = call.account();
        if (account == null) {
            return 0;
        }
        for (Object o : call.db().list("shopProducts")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("productId") == g.getIntValue("productId")
                    && account.getString("phone").equals(p.getString("phone"))) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The brand's postage ("postage": by province, else "default") for the province of the
     * caller's default address ("addresses", isDefault); the default when there is none.
     */
    static double postage(Call call, int brandId) {
        JSONObject rule = brand(call.db(), brandId).getJSONObject("postage");
        if (rule == null) {
            return 0;
        }
        String province = null;
        JSONObject account = call.account();
        for (Object o : call.db().list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getBooleanValue("isDefault") && (account == null || !a.containsKey("phone")
                    || account.getString("phone").equals(a.getString("phone")))) {
                province = a.getString("provinceName");
            }
        }
        Double fee = province == null ? null : rule.getDouble(province);
        return fee != null ? fee : rule.getDoubleValue("default");
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
