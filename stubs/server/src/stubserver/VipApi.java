package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The platform's open-VIP pages (HttpConstants.DREDGEVIP): the store's membership and the offer
 * ("vipOffer": price, period). Becoming VIP is a purchase; no payment service answers here, so a
 * purchase started from the page stays unpaid and the store stays as it is. Also the VIP supply goods
 * zone: the goods for members (memberLevel above 0).
 */
final class VipApi {
    private VipApi() {
    }

    static void register(StubServer s) {
        // ActivityVipManager.getActivityGoodList(current, size): the member goods (memberLevel > 0)
        StubServer.Handler zone = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                java.util.List<JSONObject> all = new java.util.ArrayList<JSONObject>();
                for (JSONObject g : CatalogApi.goods(call.db())) {
                    if (g.getIntValue("memberLevel") > 0) {
                        JSONObject o = new JSONObject(true);
                        o.put("id", g.getIntValue("productId"));
                        o.put("name", g.getString("name"));
                        o.put("firstDetailImage", ArticleApi.base(call.server(), g.getString("mainImg")));
                        o.put("memberLevel", g.getIntValue("memberLevel"));
                        o.put("minLadderPrice", g.getDoubleValue("minLadderPrice"));
                        double min = Double.MAX_VALUE;
                        for (Object tier : g.getJSONArray("memberLadderPrice")) {
                            min = Math.min(min, ((JSONObject) tier).getDoubleValue("price"));
                        }
                        o.put("memberLadderPriceMin", min);
                        o.put("saleTotalCount", g.getIntValue("salesVolume"));
                        all.add(o);
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("isMore", current * size < all.size() ? 1 : 0);
                page.put("records", FundsApi.page(all, current, size));
                return Envelope.ok(page);
            }
        };
        s.route(Paths.MOBILE + "product/memberProductSpecial.do", zone);
        s.route(Paths.MOBILE + "product/memberProductSpecial/auth", zone);
        s.route(Paths.HOSTS + "/static/wap/memberHome.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject offer = call.db().obj("vipOffer");
                String offerText = String.format("VIP会员 ¥%.2f/%s：查看进货价、结算下单、专供商品", offer.getDoubleValue("price"),
                        offer.getString("period"));
                if (call.db().store().getIntValue("vip") > 0) {
                    return Page.html("VIP会员", "<h3>您已是VIP会员</h3><p>" + offerText + "</p>");
                }
                return Page.html("开通VIP会员", "<h3>您的门店还不是VIP会员</h3><p>" + offerText + "</p>"
                        + "<p><a href=\"" + call.server().base() + Paths.HOSTS + "/static/wap/memberPay.html\">立即开通</a></p>");
            }
        });
        // the purchase: the payment is prepared, nobody pays it here
        s.route(Paths.HOSTS + "/static/wap/memberPay.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject payment = new JSONObject(true);
                payment.put("id", call.db().nextId());
                payment.put("amount", call.db().obj("vipOffer").getDoubleValue("price"));
                payment.put("paid", false);
                payment.put("time", System.currentTimeMillis());
                call.db().list("vipPayments").add(payment);
                return Page.html("未支付", "<h3>支付未完成</h3><p>没有收到付款，门店仍不是VIP会员。</p>"
                        + "<p><a href=\"" + call.server().base() + Paths.HOSTS + "/static/wap/memberHome.html\">返回</a></p>");
            }
        });
    }
}
