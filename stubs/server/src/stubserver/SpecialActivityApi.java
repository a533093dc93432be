package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The store's group-buy (type 1) and seckill (type 2) activities ("specialActivities": one of the
 * store's products each, times in ms, handEndTime once ended early). Not started (1), ongoing (2)
 * and ended (3) follow from the times; only one not started may be edited or deleted, only an
 * ongoing one ended early, and a product stands in one current activity at a time.
 */
final class SpecialActivityApi {
    private static final String[] STATUS = {"", "未开始", "进行中", "已结束"};

    private SpecialActivityApi() {
    }

    static void register(StubServer s) {
        list(s, "/store/team/buy/activity/getList/auth", 1, false);
        list(s, "/store/team/buy/activity/getHistoryList/auth", 1, true);
        list(s, "/store/second/buy/activity/getList/auth", 2, false);
        list(s, "/store/second/buy/activity/getHistoryList/auth", 2, true);
        detail(s, "/store/team/buy/activity/getStoreTeamBuyActivityItem/auth", 1);
        detail(s, "/store/second/buy/activity/getStoreSecondBuyActivityItem/auth", 2);
        save(s, "/store/mystore/addTeamActivity/auth", 1, null);
        save(s, "/store/mystore/addSecondActivity/auth", 2, null);
        save(s, "/store/mystore/editTeamActivity/auth", 1, "teamActivityId");
        save(s, "/store/mystore/editSecondActivity/auth", 2, "secondActivityId");
        // SpecialActivityManager.chooseActivityProductList(keywords, current, size): the store's products (not deleted)
        s.route(Paths.HOSTS + "/store/mystore/getShopProductList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String key = call.p("keywords", "").trim();
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : call.db().list("shopProducts")) {
                    JSONObject p = (JSONObject) o;
                    if (!p.getBooleanValue("deleted") && StoreProductApi.mine(call, p) && p.getString("name").contains(key)) {
                        JSONObject r = new JSONObject(true);
                        r.put("id", p.getString("id"));
                        r.put("productName", p.getString("name"));
                        r.put("productPrice", p.getString("price"));
                        r.put("mainImg", ArticleApi.base(call.server(), StoreProductApi.firstImage(p)));
                        all.add(r);
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                JSONObject o = new JSONObject(true);
                o.put("current", current);
                o.put("pages", Math.max(1, (all.size() + size - 1) / size));
                o.put("records", FundsApi.page(all, current, size));
                return Envelope.ok(o);
            }
        });
        // SpecialActivityManager.checkProductChoice(activityId, type, currentProductId)
        s.route(Paths.HOSTS + "/store/mystore/checkProductChoice/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String refusal = refusal(call, call.p("currentProductId"), call.p("activityId", ""));
                return refusal == null ? Envelope.ok(null) : Envelope.fail(1, refusal);
            }
        });
        // SpecialActivityManager.handCloseSpecialActivity(activityId, type)
        s.route(Paths.HOSTS + "/store/mystore/handCloseActivity/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = activity(call);
                if (a == null) {
                    return Envelope.fail(1, "活动不存在");
                }
                if (status(a) != 2) {
                    return Envelope.fail(1, "只有进行中的活动可以结束");
                }
                a.put("handEndTime", System.currentTimeMillis());
                return Envelope.ok(null);
            }
        });
        // SpecialActivityManager.deleteSpecialActivity(activityId, type)
        s.route(Paths.HOSTS + "/store/mystore/deleteAvtivity/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = activity(call);
                if (a == null) {
                    return Envelope.fail(1, "活动不存在");
                }
                if (status(a) != 1) {
                    return Envelope.fail(1, "只有未开始的活动可以删除");
                }
                call.db().list("specialActivities").remove(a);
                return Envelope.ok(null);
            }
        });
    }

    /** Current (not started, ongoing) or past activities of one type, newest first, as a page. */
    private static void list(StubServer s, String path, final int type, final boolean history) {
        s.route(Paths.HOSTS + path, new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                int ongoing = 0;
                JSONArray activities = call.db().list("specialActivities");
                for (int i = activities.size() - 1; i >= 0; i--) {
                    JSONObject a = activities.getJSONObject(i);
                    if (a.getIntValue("type") == type && (status(a) == 3) == history) {
                        all.add(bean(call, a));
                        ongoing += status(a) == 2 ? 1 : 0;
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("pages", Math.max(1, (all.size() + size - 1) / size));
                JSONObject o = new JSONObject(true);
                o.put("page", page);
                o.put("isActivityOngoing", ongoing > 0 ? 1 : 0);
                o.put(type == 1 ? "storeTeamBuyActivityDataList" : "storeSecondBuyActivityDataList",
                        FundsApi.page(all, current, size));
                return Envelope.ok(o);
            }
        });
    }

    private static void detail(StubServer s, String path, final int type) {
        s.route(Paths.HOSTS + path, new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = call.db().find("specialActivities", "id", call.p("activityId"));
                if (a == null || a.getIntValue("type") != type) {
                    return Envelope.fail(1, "活动不存在");
                }
                return Envelope.ok(bean(call, a));
            }
        });
    }

    /** Creates (idKey null) or edits an activity of one type from the screen's form. */
    private static void save(StubServer s, String path, final int type, final String idKey) {
        s.route(Paths.HOSTS + path, new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject a = null;
                if (idKey != null) {
                    a = call.db().find("specialActivities", "id", call.p(idKey));
                    if (a == null || a.getIntValue("type") != type) {
                        return Envelope.fail(1, "活动不存在");
                    }
                    if (status(a) != 1) {
                        return Envelope.fail(1, "活动已开始，不能编辑");
                    }
                }
                long start = call.l("activityStartTime", 0);
                long end = call.l("activityEndTime", 0);
                double price = call.d("activityPrice", 0);
                int count = call.i("activityProductCount", 0);
                String productId = call.p("shopProductId", "");
                if (call.p("activityTitle", "").trim().isEmpty()) {
                    return Envelope.fail(1, "请输入活动标题");
                }
                if (start <= 0 || end <= start) {
                    return Envelope.fail(1, "结束时间必须大于开始时间");
                }
                if (price <= 0 || count <= 0) {
                    return Envelope.fail(1, "活动价格和商品数量必须大于0");
                }
                String refusal = refusal(call, productId, a == null ? "" : a.getString("id"));
                if (refusal != null) {
                    return Envelope.fail(1, refusal);
                }
                if (a == null) {
                    a = new JSONObject(true);
                    a.put("id", call.db().nextId());
                    a.put("type", type);
                    a.put("activityMemberCount", 0);
                    a.put("orderedProductCount", 0);
                    a.put("salesVolume", 0);
                    call.db().list("specialActivities").add(a);
                }
                a.put("activityTitle", call.p("activityTitle").trim());
                a.put("shopProductId", productId);
                a.put("activityStartTime", start);
                a.put("activityEndTime", end);
                a.put("activityPrice", price);
                a.put("activityProductCount", count);
                if (type == 1) {
                    a.put("conditionType", call.i("conditionType", 2));
                    a.put("meetProductCount", call.i("meetProductCount", 0));
                    a.put("userCount", call.i("userCount", 0));
                }
                return Envelope.ok(a.get("id"));
            }
        });
    }

    /** Why the product may not go into the activity (another than exceptId), or null. */
    private static String refusal(Call call, String productId, String exceptId) {
        if (StoreProductApi.product(call, productId) == null) {
            return "商品不存在";
        }
        for (Object o : call.db().list("specialActivities")) {
            JSONObject a = (JSONObject) o;
            if (productId.equals(a.getString("shopProductId")) && status(a) != 3
                    && !a.getString("id").equals(exceptId)) {
                return "该商品已参加其他活动";
            }
        }
        return null;
    }

    private static JSONObject activity(Call call) {
        JSONObject a = call.db().find("specialActivities", "id", call.p("activityId"));
        return a != null && a.getIntValue("type") == call.i("type", 0) ? a : null;
    }

    /** 1 not started, 2 ongoing, 3 ended (its end passed, or ended by hand). */
    static int status(JSONObject a) {
        long now = System.currentTimeMillis();
        if (a.getLong("handEndTime") != null || time(a, "activityEndTime") < now) {
            return 3;
        }
        return time(a, "activityStartTime") > now ? 1 : 2;
    }

    /** A time field: ms, or "yyyy-MM-dd HH:mm:ss" as the seed writes it. */
    private static long time(JSONObject a, String key) {
        Object v = a.get(key);
        if (v instanceof String) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) v).getTime();
            } catch (ParseException e) {
                throw new IllegalStateException(key + ": " + v, e);
            }
        }
        return ((Number) v).longValue();
    }

    /** The activity as the app's SpecialActivityBean reads it. */
    private static JSONObject bean(Call call, JSONObject a) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject b = (JSONObject) a.clone();
        int status = status(a);
        b.put("activityStartTime", f.format(new Date(time(a, "activityStartTime"))));
        b.put("activityEndTime", f.format(new Date(time(a, "activityEndTime"))));
        b.remove("handEndTime");
        if (a.getLong("handEndTime") != null) {
            b.put("activityHandEndTime", f.format(new Date(a.getLongValue("handEndTime"))));
        }
        b.put("activityStatusInt", status);
        b.put("activityStatus", STATUS[status]);
        JSONObject p = call.db().find("shopProducts", "id", a.getString("shopProductId"));
        if (p != null) {
            b.put("shopProductName", p.getString("name"));
            b.put("activityProductPrice", p.getDoubleValue("price"));
            b.put("shopProductMainimg", ArticleApi.base(call.server(), StoreProductApi.firstImage(p)));
        }
        return b;
    }
}
