package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's old seckill module ("seckillProducts": a goods each, miaoshaStartTime, surplusCount,
 * the phones that bought it): state 0 before the start, 1 from the start while some are left, 2
 * sold out. One seckill a goods per account; each makes an order in "seckillOrders".
 */
final class SeckillApi {
    private SeckillApi() {
    }

    static void register(StubServer s) {
        // HomeManager.getSeckillingModules(page, pageSize): SeckillingInfo
        s.route(Paths.MOBILE + "miaosha/getProductList.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : call.db().list("seckillProducts")) {
                    all.add(product(call, (JSONObject) o));
                }
                int page = Math.max(1, call.i("page", 1));
                JSONObject info = new JSONObject(true);
                info.put("current", page);
                info.put("records", FundsApi.page(all, page, call.i("pageSize", 20)));
                return Envelope.ok(info);
            }
        });
        // HomeManager.getSeckillingDetail(miaoshaProductId): SeckillProduct
        s.route("/mobile/miaosha/getProduct.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject p = call.db().find("seckillProducts", "productId", call.p("miaoshaProductId"));
                return p == null ? Envelope.fail(1, "秒杀商品不存在") : Envelope.ok(product(call, p));
            }
        });
        // HomeManager.commitSeckillOrder(miaoshaProductId): SeckillResult
        s.route("/mobile/miaosha/miaoSha.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject account = CatalogApi.user(call);
                if (account == null) {
                    return Envelope.relogin();
                }
                JSONObject p = call.db().find("seckillProducts", "productId", call.p("miaoshaProductId"));
                if (p == null) {
                    return Envelope.fail(1, "秒杀商品不存在");
                }
                JSONObject result = new JSONObject(true);
                JSONArray buyers = p.getJSONArray("buyers");
                int state = state(p);
                if (state != 1) {
                    result.put("miaoShaRet", state == 0 ? 3 : 1);
                    result.put("miaoShaRetTip", state == 0 ? "秒杀还没开始" : "已抢光");
                } else if (buyers.contains(account.getString("phone"))) {
                    result.put("miaoShaRet", 2);
                    result.put("miaoShaRetTip", "您已抢购过该商品");
                } else {
                    buyers.add(account.getString("phone"));
                    p.put("surplusCount", p.getIntValue("surplusCount") - 1);
                    JSONObject order = new JSONObject(true);
                    order.put("orderId", call.db().nextId());
                    order.put("productId", p.getIntValue("productId"));
                    order.put("phone", account.getString("phone"));
                    order.put("price", p.getDoubleValue("price"));
                    order.put("time", System.currentTimeMillis());
                    call.db().list("seckillOrders").add(order);
                    result.put("orderId", order.getLongValue("orderId"));
                    result.put("miaoShaRet", 0);
                    result.put("miaoShaRetTip", "秒杀成功");
                }
                result.put("surplusCount", p.getIntValue("surplusCount"));
                return Envelope.ok(result);
            }
        });
    }

    private static JSONObject product(Call call, JSONObject p) {
        JSONObject g = call.db().find("goods", "productId", p.getIntValue("productId"));
        JSONObject o = new JSONObject(true);
        o.put("productId", p.getLongValue("productId"));
        o.put("productImg", ArticleApi.base(call.server(), g.getString("mainImg")));
        o.put("miaoshaStartTime", start(p));
        o.put("state", state(p));
        return o;
    }

    private static int state(JSONObject p) {
        if (start(p) > System.currentTimeMillis()) {
            return 0;
        }
        return p.getIntValue("surplusCount") > 0 ? 1 : 2;
    }

    private static long start(JSONObject p) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.getString("miaoshaStartTime")).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("miaoshaStartTime", e);
        }
    }
}
