package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's rush-purchase (limited-time) event ("rushEvent": activityTitle, products: each a
 * goods at an activity price between beginTime and endTime, remainCount, restrictionCount).
 */
final class RushApi {
    private RushApi() {
    }

    static void register(StubServer s) {
        // ProductManager.restrictionActivityProduct(current, activityStatus 1 ongoing / 2 to come, size)
        StubServer.Handler list = new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject event = call.db().obj("rushEvent");
                long now = System.currentTimeMillis();
                int status = call.i("activityStatus", 1);
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : event.getJSONArray("products")) {
                    JSONObject r = (JSONObject) o;
                    long begin = time(r, "beginTime");
                    long end = time(r, "endTime");
                    if (status == 1 ? begin <= now && now < end : now < begin) {
                        JSONObject g = call.db().find("goods", "productId", r.getIntValue("productId"));
                        JSONObject b = new JSONObject(true);
                        b.put("restrictionActivityProductId", r.getLongValue("id"));
                        b.put("productId", r.getLongValue("productId"));
                        b.put("restrictionActivityProductName", r.getString("name"));
                        b.put("promotionImage", JSON.toJSONString(new String[] {
                            ArticleApi.base(call.server(), g.getString("mainImg"))}));
                        b.put("activityProductPrice", r.getDoubleValue("activityProductPrice"));
                        b.put("productPrice", g.getDoubleValue("price"));
                        b.put("remainCount", r.getIntValue("remainCount"));
                        b.put("salesVolume", r.getIntValue("salesVolume"));
                        b.put("timeMillis", (status == 1 ? end : begin) - now);
                        all.add(b);
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 10);
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("isMore", current * size < all.size() ? 1 : 0);
                page.put("records", FundsApi.page(all, current, size));
                JSONObject o = new JSONObject(true);
                o.put("activityTitle", event.getString("activityTitle"));
                o.put("smallPage", page);
                return Envelope.ok(o);
            }
        };
        s.route(Paths.HOSTS + "/restrictionActivityProduct/getList.json", list);
        s.route(Paths.HOSTS + "/restrictionActivityProduct/getList/auth", list);
    }

    /**
     * A goods detail opened from the event (restrictionActivityProductId): the activity's name,
     * price, times, stock and limit; the goods is sellable in the event (state 6), the countdown
     * tells whether it has begun.
     */
    static void detail(Call call, JSONObject d) {
        JSONObject r = null;
        for (Object o : call.db().obj("rushEvent").getJSONArray("products")) {
            r = ((JSONObject) o).getString("id").equals(call.p("restrictionActivityProductId")) ? (JSONObject) o : r;
        }
        if (r == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long begin = time(r, "beginTime");
        long end = time(r, "endTime");
        d.put("activityProductName", r.getString("name"));
        d.put("activityProductPrice", r.getDoubleValue("activityProductPrice"));
        d.put("productPrice", d.getJSONObject("product").getDoubleValue("price"));
        // the times the screen counts down: until the start, until the end
        d.put("beginTimeMillis", begin - now);
        d.put("endTimeMillis", end - now);
        d.put("miniPurchaseCount", 1);
        d.put("restrictionCount", r.getIntValue("restrictionCount"));
        d.put("remainCounts", r.getIntValue("remainCount"));
        d.getJSONObject("product").put("state", 6);
    }

    /** The goods an event's product stands for (opened with productId 0), else the id asked for. */
    static String goodsId(Call call, String id) {
        for (Object o : call.db().obj("rushEvent").getJSONArray("products")) {
            if (((JSONObject) o).getString("id").equals(call.p("restrictionActivityProductId"))) {
                return ((JSONObject) o).getString("productId");
            }
        }
        return id;
    }

    private static long time(JSONObject r, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString(key)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(key, e);
        }
    }
}
