package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The platform's open-VIP pages (HttpConstants.DREDGEVIP): the store's membership and the offer
 * ("vipOffer": price, period). Becoming VIP is a purchase; no payment service answers here, so a
 * purchase started from the page stays unpaid and the store stays as it is.
 */
final class VipApi {
    private VipApi() {
    }

    static void register(StubServer s) {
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
