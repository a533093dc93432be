package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The refund requests of the store's customers ("storeRefunds"), which the store decides as the
 * seller (SaleAfterManager): type 0 refund only, 1 return and refund; status 0 pending, 1
 * refunded (paid from the store's available money), 2 refused, 3 awaiting the returned goods.
 */
final class StoreRefundApi {
    private StoreRefundApi() {
    }

    private static JSONObject refund(Call call, String key) {
        JSONObject r = call.db().find("storeRefunds", "afterSaleId", call.p(key));
        return r != null && r.getLongValue("storeId") == call.l("storeId", 0) ? r : null;
    }

    private static void step(JSONObject r, String actionName) {
        JSONObject o = new JSONObject(true);
        o.put("actionName", actionName);
        o.put("actionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.getJSONArray("operationList").add(o);
    }

    static void register(StubServer s) {
        // SaleAfterManager.getSaleManaList -> SaleAfterBean {total, list}; a missing status/type/orderId is no filter
        s.route("/store/store/order/myRefundList", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (Object o : call.db().list("storeRefunds")) {
                    JSONObject r = (JSONObject) o;
                    if (r.getLongValue("storeId") == call.l("storeId", 0)
                            && (call.p("status") == null || r.getIntValue("status") == call.i("status", -1))
                            && (call.p("type") == null || r.getIntValue("type") == call.i("type", -1))
                            && (call.p("orderId") == null || call.p("orderId").equals(r.getString("orderId")))) {
                        all.add(r);
                    }
                }
                Collections.sort(all, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime"));
                    }
                });
                JSONObject page = new JSONObject(true);
                page.put("total", all.size());
                page.put("list", FundsApi.page(all, call.i("pageNumber", 1), call.i("pageSize", 10)));
                return Envelope.ok(page);
            }
        });
        // SaleAfterManager.getSaleManaDetail -> SaleAfterManaDetail
        s.route("/store/store/order/myRefundDetail", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call, "afterSaleId");
                return r == null ? Envelope.fail(404, "售后单不存在") : Envelope.ok(r);
            }
        });
        // SaleAfterManager.deleSaleManaItem: only a finished request (refunded or refused) goes
        s.route("/store/store/order/deleteMyOrder", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call, "refundOrderNo");
                if (r == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                if (r.getIntValue("status") != 1 && r.getIntValue("status") != 2) {
                    return Envelope.fail(400, "售后单处理中，不能删除");
                }
                call.db().list("storeRefunds").remove(r);
                return Envelope.ok(null);
            }
        });
        // SaleAfterManager.dealSaleMana(type, status 1 refund / 2 refuse / 3 take the return back, msg, realMoney)
        s.route("/store/store/order/store/deal", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call, "refundOrderNo");
                if (r == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                int now = r.getIntValue("status");
                int status = call.i("status", -1);
                boolean open = now == 0 || (now == 3 && status != 3);
                if (!open || call.i("type", -1) != r.getIntValue("type") || (status == 3 && r.getIntValue("type") != 1)) {
                    return Envelope.fail(400, "售后单状态已变更");
                }
                if (status == 1) {
                    double money = call.d("realMoney", r.getDoubleValue("refundMoney"));
                    if (money <= 0 || money > r.getDoubleValue("refundMoney")) {
                        return Envelope.fail(400, "退款金额不正确");
                    }
                    // paid from the available money, as the store pays the platform
                    if (!FundsApi.pay(call.db(), 5, money, r.getString("orderNumber"), "订单退款")) {
                        return Envelope.fail(400, "可用资金不足，无法退款");
                    }
                    r.put("realMoney", money);
                    step(r, "同意退款,退款金额￥" + String.format("%.2f", money));
                } else if (status == 2) {
                    if (call.p("msg") == null || call.p("msg").trim().isEmpty()) {
                        return Envelope.fail(400, "请输入理由");
                    }
                    r.put("refuseReason", call.p("msg"));
                    step(r, "拒绝退款," + call.p("msg"));
                } else if (status == 3) {
                    step(r, "同意退货,等待买家寄回商品");
                } else {
                    return Envelope.fail(400, "处理方式不正确");
                }
                r.put("status", status);
                return Envelope.ok(r.getString("afterSaleId"));
            }
        });
    }
}
