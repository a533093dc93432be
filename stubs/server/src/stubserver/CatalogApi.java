/*
 * Answers the app's catalogue requests from the in-memory store rather than from real goods and
 * brand data. register binds each path to a handler that reads the call's parameters, narrows the
 * goods with select, and sorts and pages them with list. The handler then wraps the result with
 * Envelope.ok or Envelope.fail. expand replaces the "{base}" placeholder in picture addresses with
 * this server's base address. Brand favourites and drawn coupons are written back into the store's
 * lists, so later calls see them. user finds the caller from the call's account or from a
 * JSESSIONID token in the Cookie header.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The platform's catalogue: goods lists by category, brand, tag, warehouse and keyword with their
 * sorts and filters, the category tree, hot words, brands (list, page, detail, follow) and the
 * brands' coupons. Works on "categories", "tags", "filterGroups", "brands", "brandCoupons",
 * "favorites", "hotSearch" and "goods".
 */
final class CatalogApi {
    private CatalogApi() {
    }

    private static final int HOT_BATCH = 4;

    static void register(final StubServer s) {
        // CategoryManager.getStockProduct / getBrandStockProduct / getNoCategoryProduct
        StubServer.Handler stock = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject out = list(call, select(call, call.i("categoryid", 0)), sortStock(call.i("sort", 1)), "page");
                int brandId = call.i("brandId", 0);
                JSONObject brand = call.db().find("brands", "brandId", brandId);
                out.put("brandName", brand == null ? "" : brand.getString("brandName"));
                JSONObject category = call.db().find("categories", "id", call.i("categoryid", 0));
                out.put("categoryName", category == null ? "全部商品" : category.getString("categoryName"));
                filters(call, out, 0);
                return Envelope.ok(out);
            }
        };
        s.route(Paths.HOSTS + "/miniapp/mainview/productbybrandfilter.json", stock);
        s.route(Paths.HOSTS + "/miniapp/mainview/productbybrandfilter/auth", stock);

        // CategoryManager.getStockCategoryProducts / getCategoryProducts / getCategoryFilterList
        StubServer.Handler byCategory = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int categoryId = call.i("categoryid", 0);
                JSONObject category = call.db().find("categories", "id", categoryId);
                if (category == null) {
                    return Envelope.fail(1, "分类不存在");
                }
                JSONObject out = list(call, select(call, categoryId), sortStock(call.i("sort", 1)), "page");
                out.put("categoryName", category.getString("categoryName"));
                out.put("category", category);
                filters(call, out, categoryId);
                return Envelope.ok(out);
            }
        };
        s.route(Paths.HOSTS + "/miniapp/mainview/productbycategory.json", byCategory);
        s.route(Paths.HOSTS + "/miniapp/mainview/productbycategory/auth", byCategory);

        // CategoryManager.getTagStockProduct
        StubServer.Handler byTag = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject tag = call.db().find("tags", "id", call.i("tagId", 0));
                if (tag == null) {
                    return Envelope.fail(1, "标签不存在");
                }
                JSONObject out = list(call, select(call, 0), sortStock(call.i("sort", 1)), "page");
                JSONArray tagList = new JSONArray();
                JSONObject t = new JSONObject();
                t.put("name", tag.getString("name"));
                tagList.add(t);
                out.put("tagList", tagList);
                filters(call, out, 0);
                return Envelope.ok(out);
            }
        };
        s.route(Paths.HOSTS + "/miniapp/mainview/productByTag.json", byTag);
        s.route(Paths.HOSTS + "/miniapp/mainview/productByTag/auth", byTag);

        // CategoryManager.getBrandCoudanProducts: a brand's goods, with its logo and name
        StubServer.Handler brandCoudan = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject brand = call.db().find("brands", "brandId", call.i("brandId", 0));
                if (brand == null) {
                    return Envelope.fail(1, "品牌不存在");
                }
                JSONObject out = list(call, select(call, call.i("categoryid", 0)), sortStock(call.i("sort", 1)), "page");
                out.put("brandName", brand.getString("brandName"));
                out.put("brandLogo", brand.getString("logo"));
                out.put("brandBusinessFlag", brand.get("business") == null ? 0 : 1);
                filters(call, out, 0);
                return Envelope.ok(expand(call, out));
            }
        };
        s.route(Paths.MOBILE + "mainview/productbybrandfilter.json", brandCoudan);
        s.route(Paths.MOBILE + "mainview/productbybrandfilter/auth", brandCoudan);

        // CategoryManager.getWarehouseCoudanProducts: the goods kept in one warehouse
        s.route(Paths.MOBILE + "mainview/productbywarehouse.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> goods = select(call, 0);
                String warehouse = call.p("loWarehouseId", "");
                for (int i = goods.size() - 1; i >= 0; i--) {
                    if (!warehouse.equals(goods.get(i).getString("warehouseId"))) {
                        goods.remove(i);
                    }
                }
                return Envelope.ok(list(call, goods, sortStock(call.i("sort", 1)), "startpage"));
            }
        });

        // CategoryManager.getAllGoodsData
        s.route(Paths.MOBILE + "mainview/boutique185.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(list(call, select(call, 0), sortStock(call.i("sort", 1)), "page"));
            }
        });

        // CategoryManager.getParentCategoryList: the whole tree
        s.route(Paths.HOSTS + "/miniapp/mainview/parentCategoryList.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject out = new JSONObject();
                out.put("parentCategoryList", tree(call.db(), 0));
                return Envelope.ok(out);
            }
        });

        // CategoryManager.getCategoryV1810: the left column, the first category chosen
        s.route(Paths.HOSTS + "/miniapp/mainview/category18.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray settings = new JSONArray();
                for (JSONObject c : children(call.db(), 0)) {
                    JSONObject item = new JSONObject();
                    item.put("id", c.getIntValue("id"));
                    item.put("name", c.getString("categoryName"));
                    settings.add(item);
                }
                JSONObject first = new JSONObject();
                first.put("id", settings.isEmpty() ? "" : settings.getJSONObject(0).getString("id"));
                JSONObject out = new JSONObject();
                out.put("categorySettings", settings);
                out.put("category_first_navigation", first);
                return Envelope.ok(out);
            }
        });

        // CategoryManager.getSubCategoryV1810: one category's right side, built from its
        // subcategories and the brands of its goods
        s.route(Paths.MOBILE + "home/show/content.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(expand(call, subCategoryModules(call)));
            }
        });

        // HomeManager.getHotSearch: the hot words in batches; nextDataUrl fetches the next one
        s.route(Paths.MOBILE + "search/hotsearch.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray words = call.db().list("hotSearch");
                int pages = Math.max(1, (words.size() + HOT_BATCH - 1) / HOT_BATCH);
                int page = Math.min(Math.max(1, call.i("page", 1)), pages);
                JSONArray batch = new JSONArray();
                for (int i = (page - 1) * HOT_BATCH; i < Math.min(words.size(), page * HOT_BATCH); i++) {
                    JSONObject w = new JSONObject();
                    w.put("keyword", words.getString(i));
                    batch.add(w);
                }
                JSONObject out = new JSONObject();
                out.put("list", batch);
                out.put("pageQuery", pageQuery(page, page < pages));
                out.put("nextDataUrl", s.base() + Paths.MOBILE + "search/hotsearch.json?page=" + (page % pages + 1));
                return Envelope.ok(out);
            }
        });

        // BrandManager.getCategoryBrands: type 1 recommended, 0 best sellers, 2 browsed, 3 bought
        StubServer.Handler brandList = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(expand(call, brandList(call)));
            }
        };
        s.route(Paths.MOBILE + "product/brand/list.json", brandList);
        s.route(Paths.MOBILE + "product/brand/list/auth", brandList);

        // BrandManager.getBrandDetail
        s.route(Paths.MOBILE + "product/brand/detail.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject brand = call.db().find("brands", "brandId", call.l("brandId", 0));
                if (brand == null) {
                    return Envelope.fail(1, "品牌不存在");
                }
                long sales = 0;
                for (JSONObject g : goods(call.db())) {
                    if (g.getIntValue("brandId") == brand.getIntValue("brandId")) {
                        sales += g.getLongValue("salesVolume");
                    }
                }
                JSONObject out = new JSONObject();
                out.put("brand", brandOut(call, brand));
                out.put("brandBusiness", brand.get("business"));
                out.put("saleNum", String.valueOf(sales));
                out.put("favoriteFlag", favorite(call, brand.getString("brandId")) == null ? 0 : 1);
                return Envelope.ok(expand(call, out));
            }
        });

        // BrandManager.collectBrand / cancleCollectBrand (relatedId with type 1: a brand)
        s.route(Paths.MOBILE + "user/favorite/add.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                if (user(call) == null) {
                    return Envelope.fail(401, "请先登录");
                }
                if (call.db().find("brands", "brandId", call.p("relatedId")) == null) {
                    return Envelope.fail(1, "品牌不存在");
                }
                if (favorite(call, call.p("relatedId")) == null) {
                    JSONObject f = new JSONObject();
                    f.put("phone", user(call).getString("phone"));
                    f.put("type", call.i("type", 1));
                    f.put("relatedId", call.p("relatedId"));
                    call.db().list("favorites").add(f);
                }
                return Envelope.ok("收藏成功");
            }
        });
        s.route(Paths.MOBILE + "user/favorite/delete.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                if (user(call) == null) {
                    return Envelope.fail(401, "请先登录");
                }
                JSONObject f = favorite(call, call.p("relatedId"));
                if (f == null) {
                    return Envelope.fail(1, "尚未收藏该品牌");
                }
                call.db().list("favorites").remove(f);
                return Envelope.ok("取消收藏成功");
            }
        });

        // CategoryManager.getBrandProduct: a brand's page (type 1 recommended, 2 sales,
        // 3/4 newest first/last, 5/6 price high/low first)
        StubServer.Handler brandPage = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject brand = call.db().find("brands", "brandId", call.i("brandId", 0));
                if (brand == null) {
                    return Envelope.fail(1, "品牌不存在");
                }
                JSONObject out = list(call, select(call, 0), sortBrand(call.i("type", 1)), "page");
                out.put("productListData", out.remove("productList"));
                out.put("hasPermission", brand.getIntValue("hasPermission"));
                out.put("supplierStoreName", brand.getString("supplierStoreName"));
                out.put("supplierStoreImage", brand.getString("supplierStoreImage"));
                out.put("campaignImage", brand.getString("campaignImage"));
                out.put("wholesaleLimitState", brand.getIntValue("wholesaleLimitState"));
                out.put("wholesaleLimitTip2", brand.getString("wholesaleLimitTip2"));
                return Envelope.ok(expand(call, out));
            }
        };
        s.route(Paths.HOSTS + "/brand/product/homepageList.json", brandPage);
        s.route(Paths.HOSTS + "/brand/product/homepageList/auth", brandPage);

        // ProductManager.getBrandCoupons: the brand's coupons the caller has not drawn yet
        s.route(Paths.HOSTS + "/supplier/coupon/brandListDrawCoupon.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray out = new JSONArray();
                for (JSONObject c : coupons(call, call.i("brandId", 0))) {
                    JSONObject o = (JSONObject) c.clone();
                    o.remove("drawnBy");
                    out.add(o);
                }
                return Envelope.ok(out);
            }
        });

        // ProductManager.receiveBrandCoupon: one of each coupon per account; the drawn coupon is
        // kept in "drawnCoupons"
        s.route(Paths.HOSTS + "/supplier/coupon/drawSupplierCouponTemplate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject template = call.db().find("brandCoupons", "id", call.p("supplierCouponTemplateId"));
                if (template == null) {
                    return Envelope.fail(1, "优惠券不存在");
                }
                String phone = user(call).getString("phone");
                JSONArray drawnBy = template.getJSONArray("drawnBy");
                if (drawnBy.contains(phone)) {
                    return Envelope.fail(1, "您已领取过该优惠券");
                }
                drawnBy.add(phone);
                JSONObject drawn = (JSONObject) template.clone();
                drawn.remove("drawnBy");
                drawn.put("templateId", template.getString("id"));
                drawn.put("id", String.valueOf(call.db().nextId()));
                drawn.put("phone", phone);
                call.db().list("drawnCoupons").add(drawn);
                return Envelope.ok(drawn.getString("id"));
            }
        });
    }

    // ---- goods lists ---------------------------------------------------------------------

    static List<JSONObject> goods(Db db) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list("goods")) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** The goods on sale that match the call's filters; categoryId 0 means every category. */
    static List<JSONObject> select(Call call, int categoryId) {
        Set<Integer> categories = categoryId > 0 ? subtree(call.db(), categoryId) : null;
        Set<Integer> children = call.l("childCtgrId", 0) > 0 ? subtree(call.db(), call.i("childCtgrId", 0)) : null;
        int brandId = call.i("brandId", 0);
        int tagId = call.i("tagId", 0);
        String keyword = call.p("keyWords", call.p("keyWord", "")).trim();
        double min = call.d("minPrice", 0);
        double max = call.d("maxPrice", 0);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : goods(call.db())) {
            if (g.getIntValue("state") != 0
                    || categories != null && !categories.contains(g.getInteger("categoryId"))
                    || children != null && !children.contains(g.getInteger("categoryId"))
                    || brandId > 0 && g.getIntValue("brandId") != brandId
                    || tagId > 0 && !g.getJSONArray("tagIds").contains(tagId)
                    || !keyword.isEmpty() && !g.getString("name").contains(keyword)
                    || min > 0 && g.getDoubleValue("minLadderPrice") < min
                    || max > 0 && g.getDoubleValue("minLadderPrice") > max
                    || "true".equals(call.p("inStock")) && stock(g) <= 0
                    || "true".equals(call.p("onSale")) && !g.getBooleanValue("isPromotion")
                    || "1".equals(call.p("vip")) && g.getIntValue("memberLevel") <= 0
                    || !inGroups(call.p("tagGroup"), g.getJSONArray("tagIds"))
                    || !inGroups(call.p("propGroup"), g.getJSONArray("propIds"))) {
                continue;
            }
            out.add(g);
        }
        return out;
    }

    /** What is left of the goods item over its SKUs. */
    static int stock(JSONObject goods) {
        int n = 0;
        for (Object o : goods.getJSONArray("skus") == null ? new JSONArray() : goods.getJSONArray("skus")) {
            n += ((JSONObject) o).getIntValue("remainCount");
        }
        return n;
    }

    /**
     * The filter text CategoryManager.getFilterAttribute builds: groups "relatedId:id,id" joined
     * by a backslash. A goods item passes when it holds one of the ids of every group.
     */
    static boolean inGroups(String groups, JSONArray values) {
        if (groups == null || groups.trim().isEmpty()) {
            return true;
        }
        for (String group : groups.trim().split("\\\\")) {
            int colon = group.indexOf(':');
            boolean any = false;
            for (String id : group.substring(colon + 1).split(",")) {
                for (Object v : values == null ? new JSONArray() : values) {
                    any |= String.valueOf(v).equals(id.trim());
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** Sorts of the stock lists: 6 popularity, 12 sales, 8/7 newest first/last, 3/4 price low/high first. */
    static Comparator<JSONObject> sortStock(int sort) {
        switch (sort) {
            case 6:
                return by("popularity", true);
            case 12:
                return by("salesVolume", true);
            case 8:
                return by("lastPutonTime", true);
            case 7:
                return by("lastPutonTime", false);
            case 3:
                return by("minLadderPrice", false);
            case 4:
                return by("minLadderPrice", true);
            default:
                return null;
        }
    }

    static Comparator<JSONObject> sortBrand(int type) {
        switch (type) {
            case 2:
                return by("salesVolume", true);
            case 3:
                return by("lastPutonTime", true);
            case 4:
                return by("lastPutonTime", false);
            case 5:
                return by("minLadderPrice", true);
            case 6:
                return by("minLadderPrice", false);
            default:
                return null;
        }
    }

    private static Comparator<JSONObject> by(final String field, final boolean desc) {
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.getDoubleValue(field), b.getDoubleValue(field));
                return desc ? -c : c;
            }
        };
    }

    /** One page of the goods (page size pageSize, default 20) with its pageQuery. */
    static JSONObject list(Call call, List<JSONObject> goods, Comparator<JSONObject> sort, String pageKey) {
        if (sort != null) {
            Collections.sort(goods, sort);
        }
        int page = Math.max(1, call.i(pageKey, 1));
        int size = Math.max(1, call.i("pageSize", 20));
        JSONArray products = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            // uploadNum: whether the caller's store holds it already (StockHolder's 一键上传 / 已上传)
            JSONObject g = (JSONObject) goods.get(i).clone();
            g.put("uploadNum", GoodsApi.uploadNum(call, g));
            products.add(g);
        }
        JSONObject out = new JSONObject();
        out.put("pageQuery", pageQuery(page, goods.size() > page * size));
        out.put("productList", products);
        return expand(call, out);
    }

    static JSONObject pageQuery(int page, boolean more) {
        JSONObject q = new JSONObject();
        q.put("page", page);
        q.put("more", more);
        return q;
    }

    /** Picture addresses in the data are written "{base}/img/..." */
    static JSONObject expand(Call call, JSONObject o) {
        return JSON.parseObject(o.toJSONString().replace("{base}", call.server().base()));
    }

    // ---- filters -------------------------------------------------------------------------

    /**
     * The filter screen's lists: every filter group with the values that the goods of the
     * category hold, and (for a category with subcategories) a first shortcut that chooses one.
     */
    static void filters(Call call, JSONObject out, int categoryId) {
        Db db = call.db();
        Set<Integer> categories = categoryId > 0 ? subtree(db, categoryId) : null;
        Set<String> held = new LinkedHashSet<String>();
        for (JSONObject g : goods(db)) {
            if (categories == null || categories.contains(g.getInteger("categoryId"))) {
                for (Object v : g.getJSONArray("tagIds")) {
                    held.add(String.valueOf(v));
                }
                for (Object v : g.getJSONArray("propIds")) {
                    held.add(String.valueOf(v));
                }
            }
        }
        JSONArray filterList = new JSONArray();
        if (categoryId > 0) {
            for (Object o : db.list("filterGroups")) {
                JSONObject group = (JSONObject) o;
                JSONArray values = new JSONArray();
                if (group.getIntValue("type") == 0) {
                    for (Object id : group.getJSONArray("tagIds")) {
                        JSONObject tag = db.find("tags", "id", id);
                        if (tag != null && held.contains(String.valueOf(id))) {
                            values.add(value(String.valueOf(id), tag.getString("name")));
                        }
                    }
                } else {
                    for (Object v : group.getJSONArray("values")) {
                        if (held.contains(((JSONObject) v).getString("id"))) {
                            values.add(v);
                        }
                    }
                }
                if (!values.isEmpty()) {
                    JSONObject f = new JSONObject();
                    f.put("relatedId", group.getString("relatedId"));
                    f.put("relatedName", group.getString("relatedName"));
                    f.put("type", group.getIntValue("type"));
                    f.put("selectNum", group.getIntValue("selectNum"));
                    f.put("productFilterVOList", values);
                    filterList.add(f);
                }
            }
        }
        JSONArray shortcuts = new JSONArray();
        List<JSONObject> subs = children(db, categoryId);
        if (categoryId > 0 && !subs.isEmpty()) {
            JSONArray values = new JSONArray();
            for (JSONObject c : subs) {
                values.add(value(c.getString("id"), c.getString("categoryName")));
            }
            JSONObject f = new JSONObject();
            f.put("relatedId", "0");
            f.put("relatedName", "分类");
            f.put("type", 2);
            f.put("selectNum", 1);
            f.put("productFilterVOList", values);
            shortcuts.add(f);
        }
        shortcuts.addAll(filterList);
        out.put("categoryFilterList", filterList);
        out.put("shortcutList", shortcuts);
        out.put("shortcutCategory", categoryId > 0 && !subs.isEmpty() ? "YES" : "NO");
        out.put("inStockTitle", "仅看有货");
        out.put("onSaleTitle", "仅看促销");
        out.put("priceTitle", "价格区间（元）");
        out.put("minPriceTitle", "最低价");
        out.put("maxPriceTitle", "最高价");
        out.put("subCategoryTitle", "全部分类");
    }

    private static JSONObject value(String id, String text) {
        JSONObject v = new JSONObject();
        v.put("id", id);
        v.put("propertyValue", text);
        return v;
    }

    // ---- categories ----------------------------------------------------------------------

    static List<JSONObject> children(Db db, int parentId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : db.list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("parentId") == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** The category and every category below it. */
    static Set<Integer> subtree(Db db, int id) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        ids.add(id);
        for (JSONObject c : children(db, id)) {
            ids.addAll(subtree(db, c.getIntValue("id")));
        }
        return ids;
    }

    private static JSONArray tree(Db db, int parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject c : children(db, parentId)) {
            JSONObject node = new JSONObject();
            node.put("id", c.getIntValue("id"));
            node.put("categoryName", c.getString("categoryName"));
            JSONArray sub = tree(db, c.getIntValue("id"));
            if (!sub.isEmpty()) {
                node.put("childCategories", sub);
            }
            out.add(node);
        }
        return out;
    }

    /** Link types as HomeUtils routes them: 4 a category, 8 a brand, 12 the brand hall. */
    private static JSONObject subCategoryModules(Call call) {
        Db db = call.db();
        JSONArray modules = new JSONArray();
        int id = call.i("related_id", 0);
        if (call.i("page", 1) == 1 && db.find("categories", "id", id) != null) {
            JSONArray subs = new JSONArray();
            for (JSONObject c : children(db, id)) {
                subs.add(link(firstImage(db, c.getIntValue("id")), c.getString("categoryName"), 4, c.getString("id")));
            }
            if (!subs.isEmpty()) {
                modules.add(module("模板8-1002", "热门分类", subs, "查看全部", 4, String.valueOf(id)));
            }
            Set<Integer> brandIds = new LinkedHashSet<Integer>();
            Set<Integer> tree = subtree(db, id);
            for (JSONObject g : goods(db)) {
                if (tree.contains(g.getInteger("categoryId"))) {
                    brandIds.add(g.getInteger("brandId"));
                }
            }
            JSONArray brands = new JSONArray();
            for (Integer b : brandIds) {
                JSONObject brand = db.find("brands", "brandId", b);
                brands.add(link(brand.getString("logo"), brand.getString("brandName"), 8, String.valueOf(b)));
            }
            if (!brands.isEmpty()) {
                modules.add(module("模板8-1003", "热门品牌", brands, "全部品牌", 12, ""));
            }
        }
        JSONObject out = new JSONObject();
        out.put("modules", modules);
        out.put("pageQuery", pageQuery(call.i("page", 1), false));
        return out;
    }

    private static String firstImage(Db db, int categoryId) {
        Set<Integer> tree = subtree(db, categoryId);
        for (JSONObject g : goods(db)) {
            if (tree.contains(g.getInteger("categoryId"))) {
                return g.getString("image");
            }
        }
        return "{base}/img/category" + categoryId + ".png";
    }

    private static JSONObject link(String image, String title, int type, String url) {
        JSONObject o = new JSONObject();
        o.put("imageurl", image);
        o.put("title", title);
        o.put("type", type);
        o.put("linkurl", url);
        return o;
    }

    private static JSONObject module(String template, String name, JSONArray ads, String more, int type, String url) {
        JSONObject see = new JSONObject();
        see.put("words", more);
        see.put("type", type);
        see.put("linkurl", url);
        JSONObject content = new JSONObject();
        content.put("ad_setting", ads);
        content.put("see_setting", see);
        JSONArray contents = new JSONArray();
        contents.add(content);
        JSONObject m = new JSONObject();
        m.put("templateName", template);
        m.put("name", name);
        m.put("showName", 1);
        m.put("hasSpacing", 1);
        m.put("content", contents);
        return m;
    }

    // ---- brands --------------------------------------------------------------------------

    private static JSONObject brandList(Call call) {
        Db db = call.db();
        int type = call.i("type", 1);
        String search = call.p("search_brand", "").trim();
        List<JSONObject> brands = new ArrayList<JSONObject>();
        Set<String> mine = type == 2 || type == 3 ? brandsOf(db, db.root.get(type == 2 ? "visits" : "orders")) : null;
        for (Object o : db.list("brands")) {
            JSONObject b = (JSONObject) o;
            if ((search.isEmpty() || b.getString("brandName").contains(search))
                    && (mine == null || mine.contains(b.getString("brandId")))) {
                brands.add(b);
            }
        }
        if (type == 0 || type == 1) {
            Collections.sort(brands, by(type == 1 ? "recommend" : "hot", false));
        }
        int size = 10;
        int page = Math.max(1, call.i("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(brands.size(), page * size); i++) {
            list.add(brandOut(call, brands.get(i)));
        }
        JSONObject out = new JSONObject();
        out.put("brandList", list);
        return out;
    }

    /** The brands of the goods or brands that a record list (browsing, orders) names. */
    private static Set<String> brandsOf(Db db, Object records) {
        Set<String> ids = new LinkedHashSet<String>();
        if (records instanceof JSONArray) {
            for (Object r : (JSONArray) records) {
                ids.addAll(brandsOf(db, r));
            }
        } else if (records instanceof JSONObject) {
            JSONObject r = (JSONObject) records;
            for (String key : r.keySet()) {
                Object v = r.get(key);
                if ("brandId".equals(key)) {
                    ids.add(String.valueOf(v));
                } else if ("goodsId".equals(key) || "productId".equals(key)) {
                    JSONObject g = db.find("goods", "id", v);
                    if (g != null) {
                        ids.add(g.getString("brandId"));
                    }
                } else {
                    ids.addAll(brandsOf(db, v));
                }
            }
        }
        return ids;
    }

    /** A brand as the app's Brand model reads it: its first goods, their count, its coupons. */
    private static JSONObject brandOut(Call call, JSONObject brand) {
        JSONObject b = (JSONObject) brand.clone();
        b.remove("business");
        JSONArray products = new JSONArray();
        int count = 0;
        for (JSONObject g : goods(call.db())) {
            if (g.getIntValue("brandId") == brand.getIntValue("brandId") && g.getIntValue("state") == 0) {
                if (count++ < 3) {
                    products.add(g);
                }
            }
        }
        b.put("products", products);
        b.put("productNum", "在售" + count + "款");
        b.put("hasCoupon", coupons(call, brand.getIntValue("brandId")).isEmpty() ? 0 : 1);
        return b;
    }

    private static List<JSONObject> coupons(Call call, int brandId) {
        JSONObject account = user(call);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : call.db().list("brandCoupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("brandId") == brandId
                    && (account == null || !c.getJSONArray("drawnBy").contains(account.getString("phone")))) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The caller's account: /auth calls carry the token; the others carry the session only as the
     * cookie that login set (JSESSIONID).
     */
    static JSONObject user(Call call) {
        JSONObject account = call.account();
        String cookie = call.header("Cookie");
        if (account == null && cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    account = call.db().accountForToken(part.trim().substring("JSESSIONID=".length()));
                }
            }
        }
        return account;
    }

    private static JSONObject favorite(Call call, String brandId) {
        JSONObject account = user(call);
        if (account == null) {
            return null;
        }
        for (Object o : call.db().list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (account.getString("phone").equals(f.getString("phone")) && f.getIntValue("type") == 1
                    && String.valueOf(brandId).equals(f.getString("relatedId"))) {
                return f;
            }
        }
        return null;
    }
}
