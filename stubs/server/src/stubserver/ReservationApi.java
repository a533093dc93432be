package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers' try-on reservations ("reservations": shopMemberReservationsOrderId, createTime,
 * shopMemberName, shopMemberPhone, appointmentTime, shopProductInfo and the product reserved) and
 * the store's reservation switch (store.shopReservationsOrderSwitch).
 */
final class ReservationApi {
    private ReservationApi() {
    }

    static void register(final StubServer s) {
        // ReservationManager.getReservationsOrderList(keyWord, current, size): ReservationListInfo
        s.route(Paths.HOSTS + "/shop/reservations/order/getReservationsOrderList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String key = call.p("keyWord", "").trim();
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : call.db().list("reservations")) {
                    JSONObject r = (JSONObject) o;
                    if (key.isEmpty() || r.getString("shopMemberName").contains(key)
                            || r.getString("shopMemberPhone").contains(key)
                            || r.getString("shopProductName").contains(key)) {
                        all.add(r);
                    }
                }
                all.sort((x, y) -> y.getString("createTime").compareTo(x.getString("createTime")));
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                List<Object> records = new ArrayList<Object>();
                for (JSONObject r : FundsApi.page(all, current, size)) {
                    records.add(ArticleApi.base(s, r));
                }
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("more", current * size < all.size());
                page.put("records", records);
                JSONObject o = new JSONObject(true);
                o.put("page", page);
                return Envelope.ok(o);
            }
        });
        // ReservationManager.getReservationDetail(shopMemberReservationsOrderId): ReservationDetailInfo
        s.route(Paths.HOSTS + "/shop/reservations/order/getReservationsOrderInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = call.db().find("reservations", "shopMemberReservationsOrderId",
                        call.p("shopMemberReservationsOrderId"));
                if (r == null) {
                    return Envelope.fail(404, "预约单不存在");
                }
                JSONObject o = new JSONObject(true);
                o.put("shopMemberReservationsOrder", ArticleApi.base(s, r));
                return Envelope.ok(o);
            }
        });
        // ArticleManager.openOrCloseReservation(status 1 open / 0 closed)
        s.route(Paths.HOSTS + "/shop/reservations/order/switchShopReservations/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int status = call.i("status", -1);
                if (status != 0 && status != 1) {
                    return Envelope.fail(400, "参数错误");
                }
                call.db().store().put("shopReservationsOrderSwitch", status);
                return Envelope.ok(null);
            }
        });
    }
}
