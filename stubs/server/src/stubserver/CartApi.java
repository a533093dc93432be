package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store owner's purchase cart, one line a SKU under "carts" (phone, productId, skuId,
 * buyCount, isSelected), and the confirmation data of a purchase (shopOrderConfirm) built from
 * chosen SKUs: only a VIP store may buy (the VIP gate is a purchase check), within the stock and
 * each brand's wholesale minimum ("wholesaleLimit" pieces, mixed).
 */
final class CartApi {
    private CartApi() {
    }

    static void register(StubServer s) {
        // CartManager.addToCart / addMatchProductToCart: cartItems [{productId, skuId, buyCount}]
        s.route(Paths.MOBILE + "cart/add/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray items = JSON.parseArray(call.p("cartItems", "[]"));
                Map<Long, Integer> wanted = new LinkedHashMap<Long, Integer>();
                for (Object o : items) {
                    JSONObject item = (JSONObject) o;
                    long skuId = item.getLongValue("skuId");
                    int count = item.getIntValue("buyCount");
                    if (count <= 0) {
                        continue;
                    }
                    JSONObject line = line(call, skuId);
                    Integer before = wanted.get(skuId);
                    wanted.put(skuId, (before != null ? before : line == null ? 0 : line.getIntValue("buyCount")) + count);
                }
                if (wanted.isEmpty()) {
                    return Envelope.fail(1, "请选择商品数量");
                }
                Object refused = check(call, wanted);
                if (refused != null) {
                    return refused;
                }
                for (Map.Entry<Long, Integer> e : wanted.entrySet()) {
                    JSONObject line = line(call, e.getKey());
                    if (line == null) {
                        line = newLine(call, e.getKey(), 1);
                        call.db().list("carts").add(line);
                    }
                    line.put("buyCount", e.getValue());
                }
                return Envelope.ok(null);
            }
        });
        // CartManager.getCartCount: the number of goods (styles) in the cart
        s.route(Paths.MOBILE + "cart/getClothesNumberCount/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = new JSONObject();
                o.put("clothesNumberCount", count(call));
                return Envelope.ok(o);
            }
        });
        // CartManager.getCart -> [CartBrandBean]
        s.route(Paths.MOBILE + "cart/cartList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(cart(call));
            }
        });
        // CartManager.saveCart: cartItems [{productId, skuId, buyCount, isSelected}] replace the lines of those goods
        s.route(Paths.MOBILE + "cart/save/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray items = JSON.parseArray(call.p("cartItems", "[]"));
                Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
                Map<Long, Integer> selected = new LinkedHashMap<Long, Integer>();
                List<Integer> products = new ArrayList<Integer>();
                for (Object o : items) {
                    JSONObject item = (JSONObject) o;
                    JSONObject[] found = GoodsApi.sku(call.db(), item.getLongValue("skuId"));
                    if (found == null || found[0].getIntValue("productId") != item.getIntValue("productId")) {
                        return Envelope.fail(1, "商品规格不存在");
                    }
                    if (!products.contains(item.getIntValue("productId"))) {
                        products.add(item.getIntValue("productId"));
                    }
                    if (item.getIntValue("buyCount") > 0) {
                        counts.put(item.getLongValue("skuId"), item.getIntValue("buyCount"));
                        selected.put(item.getLongValue("skuId"), item.getIntValue("isSelected"));
                    }
                }
                Object refused = check(call, counts);
                if (refused != null) {
                    return refused;
                }
                String phone = call.account().getString("phone");
                JSONArray carts = call.db().list("carts");
                Map<Long, JSONObject> kept = new LinkedHashMap<Long, JSONObject>();
                for (int i = carts.size() - 1; i >= 0; i--) {
                    JSONObject line = carts.getJSONObject(i);
                    if (phone.equals(line.getString("phone")) && products.contains(line.getIntValue("productId"))) {
                        kept.put(line.getLongValue("skuId"), line);
                        carts.remove(i);
                    }
                }
                for (Map.Entry<Long, Integer> e : counts.entrySet()) {
                    JSONObject line = kept.get(e.getKey());
                    if (line == null) {
                        line = newLine(call, e.getKey(), 1);
                    }
                    line.put("buyCount", e.getValue());
                    line.put("isSelected", selected.get(e.getKey()));
                    carts.add(line);
                }
                return Envelope.ok(null);
            }
        });
        // CartManager.deleteGoodsInCart: every line of the goods
        s.route(Paths.MOBILE + "cart/batch/delete/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String phone = call.account().getString("phone");
                JSONArray carts = call.db().list("carts");
                int removed = 0;
                for (int i = carts.size() - 1; i >= 0; i--) {
                    JSONObject line = carts.getJSONObject(i);
                    if (phone.equals(line.getString("phone"))
                            && line.getString("productId").equals(call.p("product_id"))) {
                        carts.remove(i);
                        removed++;
                    }
                }
                return removed > 0 ? Envelope.ok(null) : Envelope.fail(1, "购物车里没有该商品");
            }
        });
        // OrderManager.getPurchaseData / getMultiplePayAgain: skuIdCount "skuId:count_..." -> OrderConfirmBean
        s.route(Paths.HOSTS + "/shop/shopOrderConfirm/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                if (call.db().store().getIntValue("vip") <= 0) {
                    return Envelope.fail(1, "您还不是VIP会员，开通VIP后才能进货");
                }
                Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
                for (String pair : call.p("skuIdCount", "").split("_")) {
                    String[] p = pair.split(":");
                    if (p.length != 2) {
                        return Envelope.fail(1, "请选择商品");
                    }
                    long skuId = Long.parseLong(p[0].trim());
                    int count = Integer.parseInt(p[1].trim());
                    Integer before = counts.get(skuId);
                    if (count > 0) {
                        counts.put(skuId, (before == null ? 0 : before) + count);
                    }
                }
                if (counts.isEmpty()) {
                    return Envelope.fail(1, "请选择商品");
                }
                Object refused = check(call, counts);
                return refused != null ? refused : Envelope.ok(CatalogApi.expand(call, confirm(call, counts)));
            }
        });
    }

    /** The caller's cart line of a SKU, or null. */
    private static JSONObject line(Call call, long skuId) {
        String phone = call.account().getString("phone");
        for (Object o : call.db().list("carts")) {
            JSONObject line = (JSONObject) o;
            if (phone.equals(line.getString("phone")) && line.getLongValue("skuId") == skuId) {
                return line;
            }
        }
        return null;
    }

    private static JSONObject newLine(Call call, long skuId, int selected) {
        JSONObject line = new JSONObject(true);
        line.put("id", call.db().nextId());
        line.put("phone", call.account().getString("phone"));
        line.put("productId", GoodsApi.sku(call.db(), skuId)[0].getIntValue("productId"));
        line.put("skuId", skuId);
        line.put("buyCount", 0);
        line.put("isSelected", selected);
        return line;
    }

    /** A refusal when a SKU is unknown, its goods is not on sale or not open to the store, or the count is above its stock; else null. */
    static Object check(Call call, Map<Long, Integer> counts) {
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject[] found = GoodsApi.sku(call.db(), e.getKey());
            if (found == null) {
                return Envelope.fail(1, "商品规格不存在");
            }
            if (found[0].getIntValue("state") != 0) {
                return Envelope.fail(1, found[0].getString("name") + "已下架");
            }
            if (GoodsApi.brand(call.db(), found[0].getIntValue("brandId")).getIntValue("hasPermission") != 1) {
                return Envelope.fail(1, "暂无该品牌的进货权限");
            }
            if (e.getValue() <= 0 || e.getValue() > found[1].getIntValue("remainCount")) {
                return Envelope.fail(1, found[0].getString("name") + "库存不足，最多" + found[1].getIntValue("remainCount") + "件");
            }
        }
        return null;
    }

    /** How many goods the caller's cart holds. */
    static int count(Call call) {
        String phone = call.account().getString("phone");
        List<Integer> products = new ArrayList<Integer>();
        for (Object o : call.db().list("carts")) {
            JSONObject line = (JSONObject) o;
            if (phone.equals(line.getString("phone")) && !products.contains(line.getIntValue("productId"))) {
                products.add(line.getIntValue("productId"));
            }
        }
        return products.size();
    }

    /** The caller's cart by brand, each goods with its chosen SKUs (CartBrandBean / CartProduct). */
    private static JSONArray cart(Call call) {
        Db db = call.db();
        String phone = call.account().getString("phone");
        Map<Integer, JSONObject> brands = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, JSONObject> products = new LinkedHashMap<Integer, JSONObject>();
        for (Object o : db.list("carts")) {
            JSONObject line = (JSONObject) o;
            if (!phone.equals(line.getString("phone"))) {
                continue;
            }
            JSONObject[] found = GoodsApi.sku(db, line.getLongValue("skuId"));
            JSONObject g = found[0];
            JSONObject p = products.get(g.getIntValue("productId"));
            if (p == null) {
                JSONObject brand = GoodsApi.brand(db, g.getIntValue("brandId"));
                JSONObject b = brands.get(g.getInteger("brandId"));
                if (b == null) {
                    b = new JSONObject(true);
                    b.put("brandId", brand.getLongValue("brandId"));
                    b.put("brandName", brand.getString("brandName"));
                    b.put("hasPermission", brand.getIntValue("hasPermission"));
                    b.put("brandHasCouponCount", undrawnCoupons(call, brand.getIntValue("brandId")));
                    b.put("wholesaleLimitTip", brand.getString("wholesaleLimitTip2"));
                    b.put("cartProductItemVOList", new JSONArray());
                    brands.put(g.getInteger("brandId"), b);
                }
                p = new JSONObject(true);
                p.put("productId", g.getIntValue("productId"));
                p.put("productName", g.getString("name"));
                p.put("productMainImg", g.getString("mainImg"));
                p.put("clothesNumber", g.getString("clothesNumber"));
                p.put("memberLevel", g.getIntValue("memberLevel"));
                p.put("ladderPriceJson", GoodsApi.ladder(g, "ladderPrice").toJSONString());
                if (g.containsKey("memberLadderPrice")) {
                    p.put("memberLadderPriceJson", GoodsApi.ladder(g, "memberLadderPrice").toJSONString());
                }
                p.put("platformProductState", g.getIntValue("state"));
                p.put("productBuyCount", 0);
                p.put("isSelected", 0);
                p.put("colorList", GoodsApi.values(db, g, "7"));
                p.put("sizeList", GoodsApi.values(db, g, "8"));
                JSONObject skuMap = new JSONObject(true);
                for (Object so : g.getJSONArray("skus")) {
                    skuMap.put(GoodsApi.key((JSONObject) so), GoodsApi.skuData(db, (JSONObject) so));
                }
                p.put("skuMap", skuMap);
                p.put("selectSkuList", new JSONArray());
                p.put("selectColorList", new JSONArray());
                p.put("selectSizeList", new JSONArray());
                p.put("cartIds", "");
                products.put(g.getIntValue("productId"), p);
                b.getJSONArray("cartProductItemVOList").add(p);
            }
            JSONObject sku = found[1];
            JSONObject chosen = new JSONObject(true);
            chosen.put("skuId", String.valueOf(sku.getLongValue("id")));
            chosen.put("propertyIds", GoodsApi.key(sku));
            chosen.put("buyCount", line.getIntValue("buyCount"));
            p.getJSONArray("selectSkuList").add(chosen);
            addOnce(p.getJSONArray("selectColorList"), sku.getIntValue("colorId"));
            addOnce(p.getJSONArray("selectSizeList"), sku.getIntValue("sizeId"));
            p.put("productBuyCount", p.getIntValue("productBuyCount") + line.getIntValue("buyCount"));
            p.put("isSelected", Math.max(p.getIntValue("isSelected"), line.getIntValue("isSelected")));
            String ids = p.getString("cartIds");
            p.put("cartIds", ids.isEmpty() ? line.getString("id") : ids + "," + line.getString("id"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject b : brands.values()) {
            out.add(CatalogApi.expand(call, b));
        }
        return out;
    }

    private static void addOnce(JSONArray a, int v) {
        if (!a.contains(v)) {
            a.add(v);
        }
    }

    private static int undrawnCoupons(Call call, int brandId) {
        int n = 0;
        for (Object o : call.db().list("brandCoupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("brandId") == brandId
                    && !c.getJSONArray("drawnBy").contains(call.account().getString("phone"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * OrderConfirmBean of the chosen SKUs: by brand and goods, each goods priced by the ladder tier
     * its total count reaches, the brand's postage, and whether each brand reaches its wholesale
     * minimum (matchWholesaleLimit 1; 0 with the brands that do and the SKUs of those brands).
     */
    private static JSONObject confirm(Call call, Map<Long, Integer> counts) {
        Db db = call.db();
        Map<Integer, JSONObject> brands = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, JSONObject> products = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, StringBuilder> brandSkus = new LinkedHashMap<Integer, StringBuilder>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject[] found = GoodsApi.sku(db, e.getKey());
            JSONObject g = found[0];
            int brandId = g.getIntValue("brandId");
            JSONObject b = brands.get(brandId);
            if (b == null) {
                JSONObject brand = GoodsApi.brand(db, brandId);
                b = new JSONObject(true);
                b.put("brandId", brandId);
                b.put("brandName", brand.getString("brandName"));
                b.put("brandLogo", brand.getString("logo"));
                b.put("productList", new JSONArray());
                b.put("count", 0);
                brands.put(brandId, b);
                brandSkus.put(brandId, new StringBuilder());
            }
            b.put("count", b.getIntValue("count") + e.getValue());
            brandSkus.get(brandId).append(brandSkus.get(brandId).length() == 0 ? "" : "_").append(e.getKey()).append(':').append(e.getValue());
            JSONObject p = products.get(g.getIntValue("productId"));
            if (p == null) {
                p = new JSONObject(true);
                p.put("productId", g.getIntValue("productId"));
                p.put("brandId", brandId);
                p.put("productName", g.getString("name"));
                p.put("productMainImg", g.getString("mainImg"));
                p.put("clothesNumber", g.getString("clothesNumber"));
                p.put("buyCount", 0);
                JSONObject info = new JSONObject(true);
                info.put("productName", g.getString("name"));
                info.put("mainImg", g.getString("mainImg"));
                info.put("clothesNumber", g.getString("clothesNumber"));
                info.put("colorNameList", new JSONArray());
                info.put("sizeNameList", new JSONArray());
                info.put("productSkuList", new JSONArray());
                p.put("productSkuInfo", info);
                products.put(g.getIntValue("productId"), p);
                b.getJSONArray("productList").add(p);
            }
            JSONObject info = p.getJSONObject("productSkuInfo");
            JSONObject data = GoodsApi.skuData(db, found[1]);
            JSONObject skuLine = new JSONObject(true);
            skuLine.put("skuId", e.getKey());
            skuLine.put("colorName", data.getString("color"));
            skuLine.put("sizeName", data.getString("size"));
            skuLine.put("buyCount", e.getValue());
            info.getJSONArray("productSkuList").add(skuLine);
            if (!info.getJSONArray("colorNameList").contains(data.getString("color"))) {
                info.getJSONArray("colorNameList").add(data.getString("color"));
            }
            if (!info.getJSONArray("sizeNameList").contains(data.getString("size"))) {
                info.getJSONArray("sizeNameList").add(data.getString("size"));
            }
            p.put("buyCount", p.getIntValue("buyCount") + e.getValue());
        }
        double total = 0;
        StringBuilder match = new StringBuilder();
        StringBuilder noMatch = new StringBuilder();
        StringBuilder matchSkus = new StringBuilder();
        JSONArray orderList = new JSONArray();
        for (Map.Entry<Integer, JSONObject> e : brands.entrySet()) {
            JSONObject b = e.getValue();
            double goodsPrice = 0;
            for (Object o : b.getJSONArray("productList")) {
                JSONObject p = (JSONObject) o;
                JSONObject g = db.find("goods", "productId", p.getIntValue("productId"));
                double unit = GoodsApi.unitPrice(g, p.getIntValue("buyCount"));
                p.put("orderUnitPrice", unit);
                p.put("price", unit);
                p.getJSONObject("productSkuInfo").put("unitPrice", unit);
                p.getJSONObject("productSkuInfo").put("buyCount", p.getIntValue("buyCount"));
                p.getJSONObject("productSkuInfo").put("productPrice", unit * p.getIntValue("buyCount"));
                goodsPrice += unit * p.getIntValue("buyCount");
            }
            int minimum = GoodsApi.brand(db, e.getKey()).getIntValue("wholesaleLimit");
            boolean reached = b.getIntValue("count") >= minimum;
            StringBuilder names = reached ? match : noMatch;
            names.append(names.length() == 0 ? "" : ",").append(b.getString("brandName"));
            if (reached) {
                matchSkus.append(matchSkus.length() == 0 ? "" : "_").append(brandSkus.get(e.getKey()));
            }
            double postage = GoodsApi.postage(call, e.getKey());
            b.remove("count");
            b.put("matchWholesaleLimit", reached ? 1 : 0);
            b.put("totalProductPrice", goodsPrice);
            b.put("postage", postage);
            b.put("payPrice", goodsPrice + postage);
            b.put("selelctCouponList", OrderApi.usableCoupons(call, e.getKey(), goodsPrice));
            total += goodsPrice + postage;
            orderList.add(b);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("orderList", orderList);
        bean.put("waitPayTotalPrice", total);
        bean.put("matchWholesaleLimit", noMatch.length() == 0 ? 1 : 0);
        bean.put("matchBrands", match.toString());
        bean.put("noMatchBrand", noMatch.toString());
        bean.put("matchBrandSkuIdCounts", matchSkus.toString());
        bean.put("defAddressInfo", AddressApi.out(AddressApi.defaultOf(call)));
        return bean;
    }
}
