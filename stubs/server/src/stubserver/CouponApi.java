package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The store's member coupons ("memberCoupons": templates the store offers its customers; times in
 * ms, status 0 issuing / 1 stopped / 2 all drawn / 3 expired) and the coupons its customers drew
 * from them ("customerCoupons": templateId, customerId, used, checkTime), verified at the counter.
 */
final class CouponApi {
    private CouponApi() {
    }

    static void register(StubServer s) {
        registerPlatform(s);
        // CouponManager.getMemberCouponTemplateList(tag 1 available / 0 stopped or expired, current, size)
        s.route(Paths.MOBILE + "coupon/getCouponTemplateList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int tag = call.i("tag", 1);
                List<JSONObject> all = new ArrayList<JSONObject>();
                JSONArray templates = call.db().list("memberCoupons");
                for (int i = templates.size() - 1; i >= 0; i--) {
                    JSONObject t = templates.getJSONObject(i);
                    int status = status(t);
                    if ((tag == 1) == (status == 0 || status == 2)) {
                        all.add(t);
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 30);
                JSONArray records = new JSONArray();
                for (JSONObject t : FundsApi.page(all, current, size)) {
                    JSONObject o = (JSONObject) t.clone();
                    o.put("status", status(t));
                    o.put("fillinName", isBlank(t.getString("name")) ? 0 : 1);
                    o.put("validityStartTimeStr", day(t.getLongValue("validityStartTime")));
                    o.put("validityEndTimeStr", day(t.getLongValue("validityEndTime")));
                    records.add(o);
                }
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("isMore", current * size < all.size() ? 1 : 0);
                page.put("records", records);
                return Envelope.ok(page);
            }
        });
        // CouponManager.setMemberCouponTemplate(name, money, limitMoney, grantCount, start, end)
        s.route(Paths.MOBILE + "coupon/setCouponTemplate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                double money = call.d("money", 0);
                int grantCount = call.i("grantCount", 0);
                long start = call.l("validityStartTime", 0);
                long end = call.l("validityEndTime", 0);
                if (money <= 0) {
                    return Envelope.fail(1, "必须选择面值");
                }
                if (grantCount <= 0 || grantCount > 10000) {
                    return Envelope.fail(1, "发放量必须在1到10000张之间");
                }
                if (start <= 0 || end < start) {
                    return Envelope.fail(1, "结束时间不能小于开始时间");
                }
                int available = 0;
                for (Object o : call.db().list("memberCoupons")) {
                    int status = status((JSONObject) o);
                    available += status == 0 || status == 2 ? 1 : 0;
                }
                if (available >= 30) {
                    return Envelope.fail(1, "您目前创建的优惠券过多，需先删除部分优惠券再创建！");
                }
                JSONObject t = new JSONObject(true);
                t.put("id", call.db().nextId());
                t.put("name", call.p("name", "").trim());
                t.put("money", money);
                t.put("limitMoney", call.d("limitMoney", 0));
                t.put("status", 0);
                t.put("grantCount", grantCount);
                t.put("getCount", 0);
                t.put("usedCount", 0);
                t.put("validityStartTime", start);
                t.put("validityEndTime", end);
                call.db().list("memberCoupons").add(t);
                return Envelope.ok(t.get("id"));
            }
        });
        // CouponManager.stopMemberCouponTemplate(id): no more are handed out; drawn ones stay valid
        s.route(Paths.MOBILE + "coupon/updStopCouponTemplate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = call.db().find("memberCoupons", "id", call.p("id"));
                if (t == null) {
                    return Envelope.fail(1, "优惠券不存在");
                }
                t.put("status", 1);
                return Envelope.ok(null);
            }
        });
        // CouponManager.deleteMemberCouponTemplate(id)
        s.route(Paths.MOBILE + "coupon/delCouponTemplate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = call.db().find("memberCoupons", "id", call.p("id"));
                if (t == null) {
                    return Envelope.fail(1, "优惠券不存在");
                }
                call.db().list("memberCoupons").remove(t);
                return Envelope.ok(null);
            }
        });
        // CouponManager.useMemberCoupon(id): a customer's coupon verified at the counter, once
        s.route(Paths.MOBILE + "coupon/updMemberCoupon/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject c = call.db().find("customerCoupons", "id", call.p("id"));
                JSONObject t = c == null ? null : call.db().find("memberCoupons", "id", c.getString("templateId"));
                if (t == null) {
                    return Envelope.fail(1, "优惠券不存在");
                }
                if (c.getIntValue("used") == 1) {
                    return Envelope.fail(1, "该优惠券已使用");
                }
                if (t.getLongValue("validityEndTime") < System.currentTimeMillis()) {
                    return Envelope.fail(1, "该优惠券已过期");
                }
                c.put("used", 1);
                c.put("checkTime", System.currentTimeMillis());
                t.put("usedCount", t.getIntValue("usedCount") + 1);
                JSONObject o = new JSONObject(true);
                o.put("id", c.get("id"));
                o.put("money", t.get("money"));
                return Envelope.ok(o);
            }
        });
        // CouponManager.getUsedMemberCouponList(current, size): UsedMemberCouponList
        s.route(Paths.MOBILE + "coupon/getMemberCouponUsedList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> used = new ArrayList<JSONObject>();
                Set<String> members = new HashSet<String>();
                double all = 0;
                for (Object o : call.db().list("customerCoupons")) {
                    JSONObject c = (JSONObject) o;
                    JSONObject t = call.db().find("memberCoupons", "id", c.getString("templateId"));
                    if (c.getIntValue("used") == 1) {
                        JSONObject customer = call.db().find("customers", "id", c.getString("customerId"));
                        JSONObject r = new JSONObject(true);
                        r.put("checkTime", c.getLong("checkTime"));
                        r.put("memberNicheng", customer == null ? "" : customer.getString("userNickname"));
                        r.put("money", t == null ? c.getDoubleValue("money") : t.getDoubleValue("money"));
                        used.add(r);
                        members.add(c.getString("customerId"));
                        all += r.getDoubleValue("money");
                    }
                }
                used.sort((x, y) -> Long.compare(y.getLongValue("checkTime"), x.getLongValue("checkTime")));
                JSONArray records = new JSONArray();
                for (JSONObject r : FundsApi.page(used, Math.max(1, call.i("current", 1)), call.i("size", 20))) {
                    r.put("checkTime", time(r.getLongValue("checkTime")));
                    records.add(r);
                }
                JSONObject page = new JSONObject(true);
                page.put("records", records);
                JSONObject o = new JSONObject(true);
                o.put("memberSize", members.size());
                o.put("count", used.size());
                o.put("allMoney", all);
                o.put("shopMemberCouponList", page);
                return Envelope.ok(o);
            }
        });
    }

    /** The platform's coupons the store holds: its own ("platformCoupons") and those drawn from brands. */
    static void registerPlatform(StubServer s) {
        platformList(s, "getUnusedShopCouponList", 1);
        platformList(s, "getUsedShopCouponList", 2);
        platformList(s, "getPassShopCouponList", 0);
        // CouponManager.deletePlatformCoupon(shopCouponId)
        s.route(Paths.HOSTS + "/shop/coupon/deleteShopCoupon.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                for (JSONObject c : held(call)) {
                    if (c.getString("id").equals(call.p("shopCouponId"))) {
                        call.db().list("platformCoupons").remove(c);
                        call.db().list("drawnCoupons").remove(c);
                        return Envelope.ok(null);
                    }
                }
                return Envelope.fail(1, "优惠券不存在");
            }
        });
        // CouponManager.getCouPonGoodList(shopCouponId, page, pageSize): the goods the coupon fits
        s.route(Paths.HOSTS + "/shop/coupon/getBrandByCouponId/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods(call, "");
            }
        });
        // CouponManager.getCouPonGoodSearch(shopCouponId, page, pageSize, keywords)
        s.route(Paths.HOSTS + "/shop/coupon/searchProduct.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods(call, call.p("keywords", "").trim());
            }
        });
    }

    private static void platformList(StubServer s, String name, final int tag) {
        s.route(Paths.HOSTS + "/shop/coupon/" + name + "/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject c : held(call)) {
                    int status = platformStatus(c);
                    if (status == (tag == 1 ? 0 : tag == 2 ? 1 : 2)) {
                        JSONObject o = new JSONObject(true);
                        o.put("id", c.getLongValue("id"));
                        o.put("templateName", c.getString("name"));
                        o.put("money", c.getDoubleValue("money"));
                        o.put("limitMoney", c.getDoubleValue("limitMoney"));
                        o.put("couponType", 1);
                        o.put("userRange", c.get("brandId") == null ? 1 : 2);
                        o.put("userRangeStr", c.get("brandId") == null ? "全场通用，" + c.getString("preferentialCondition")
                                : "限" + c.getString("publisher") + "品牌商品，" + c.getString("preferentialCondition"));
                        o.put("status", status);
                        o.put("useStatus", new String[] {"未使用", "已使用", "已过期"}[status]);
                        o.put("validityStartTimeStr", c.getString("validityStartTime").replace('-', '.'));
                        o.put("validityEndTimeStr", c.getString("validityEndTime").replace('-', '.'));
                        all.add(o);
                    }
                }
                int page = Math.max(1, call.i("page", 1));
                int size = call.i("pageSize", 10);
                JSONObject o = new JSONObject(true);
                o.put("pageQuery", CatalogApi.pageQuery(page, page * size < all.size()));
                o.put("couponList", FundsApi.page(all, page, size));
                return Envelope.ok(o);
            }
        });
    }

    /** The coupons the caller's store holds, its own first, then those drawn from brands. */
    private static List<JSONObject> held(Call call) {
        JSONObject account = CatalogApi.user(call);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String key : new String[] {"platformCoupons", "drawnCoupons"}) {
            for (Object o : call.db().list(key)) {
                JSONObject c = (JSONObject) o;
                if (account != null && account.getString("phone").equals(c.getString("phone"))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** 0 unused, 1 used, 2 expired. */
    private static int platformStatus(JSONObject c) {
        if (c.getIntValue("used") == 1) {
            return 1;
        }
        return c.getString("validityEndTime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 2 : 0;
    }

    private static Object goods(Call call, String keywords) {
        JSONObject coupon = null;
        for (JSONObject c : held(call)) {
            coupon = c.getString("id").equals(call.p("shopCouponId")) ? c : coupon;
        }
        if (coupon == null) {
            return Envelope.fail(1, "优惠券不存在");
        }
        List<JSONObject> fit = new ArrayList<JSONObject>();
        for (JSONObject g : CatalogApi.goods(call.db())) {
            if ((coupon.get("brandId") == null || coupon.getIntValue("brandId") == g.getIntValue("brandId"))
                    && g.getString("name").contains(keywords)) {
                JSONObject o = new JSONObject(true);
                o.put("productId", g.getIntValue("productId"));
                o.put("brandId", g.getIntValue("brandId"));
                o.put("name", g.getString("name"));
                o.put("campaignImage", ArticleApi.base(call.server(), g.getString("mainImg")));
                o.put("minLadderPrice", g.getDoubleValue("minLadderPrice"));
                o.put("salesVolume", g.getIntValue("salesVolume"));
                o.put("saleTotalCount", g.getIntValue("salesVolume"));
                fit.add(o);
            }
        }
        int page = Math.max(1, call.i("page", 1));
        int size = call.i("pageSize", 20);
        JSONObject o = new JSONObject(true);
        o.put("pageQuery", CatalogApi.pageQuery(page, page * size < fit.size()));
        o.put("productList", FundsApi.page(fit, page, size));
        return Envelope.ok(o);
    }

    /** The template's status as of now: one whose end has passed is expired (3). */
    private static int status(JSONObject t) {
        int status = t.getIntValue("status");
        if (status == 0 && t.getIntValue("getCount") >= t.getIntValue("grantCount")) {
            status = 2;
        }
        return status != 1 && t.getLongValue("validityEndTime") < System.currentTimeMillis() ? 3 : status;
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
