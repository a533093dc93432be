/*
 * Handles the store side of after-sales on an in-memory JSON database: each handler finds the
 * caller's order or after-sale record, checks its state, then changes both together. Submitting
 * needs the order at status 10 or 50 with no after-sale open; it stores a new record at status 1,
 * saves the order's status in statusBeforeRefund and sets the order to 80. Cancelling from status
 * 1 or 2 restores that saved status and clears the link. Each change adds a step to the record's
 * actionLogList, newest first, and to the order's refundLog, oldest first. After-sale records are
 * matched to the caller by account phone, so another store's record reads as not found.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The store's after-sale orders on its purchase orders ("orders"), kept under "refundOrders":
 * refundOrderId (digits), orderNo, phone (the store's account), refundType (1 refund only, 2 return
 * and refund), refundStatus (1 awaiting the platform, 2 agreed: send the goods back, 3 goods sent
 * back, 4 refunded, 5 refused, 7 cancelled), refundCost, refundReason(Id), refundRemark,
 * refundProofImages (keys in the stand-in's OSS, comma separated), platformInterveneState (0 none,
 * 1 asked), customerExpressCompanyName / customerExpressNo once the goods are sent back,
 * actionLogList. The order itself holds refundOrderId and, at orderStatus 80, its status before
 * (statusBeforeRefund). What the platform decides (agree, refuse, refund) is not this app's
 * work: no endpoint here does it.
 */
final class RefundOrderApi {
    private RefundOrderApi() {
    }

    /** How long the platform has to decide, and the store to send the goods back. */
    private static final long DECIDE_TIME = 7L * 24 * 3600 * 1000;

    static String statusName(int status) {
        switch (status) {
            case 1: return "待平台处理";
            case 2: return "待退货";
            case 3: return "待平台收货";
            case 4: return "退款成功";
            case 5: return "平台拒绝";
            case 7: return "已撤销";
            default: return "";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A step of the after-sale, also in its order's after-sale log. */
    static void log(JSONObject r, JSONObject order, String actionName) {
        JSONObject a = new JSONObject(true);
        a.put("actionTime", now());
        a.put("actionName", actionName);
        r.getJSONArray("actionLogList").add(0, a);
        JSONArray orderLog = order.getJSONArray("refundLog");
        if (orderLog == null) {
            orderLog = new JSONArray();
            order.put("refundLog", orderLog);
        }
        JSONObject step = new JSONObject(true);
        step.put("time", System.currentTimeMillis());
        step.put("name", actionName);
        orderLog.add(step);
    }

    /** The caller's purchase order by its number. */
    private static JSONObject order(Call call, String orderNo) {
        for (Object o : call.db().list("orders")) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(order.get("orderNo")).equals(orderNo)
                    && (!order.containsKey("phone") || call.account().getString("phone").equals(order.getString("phone")))) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject refund(Call call) {
        JSONObject r = call.db().find("refundOrders", "refundOrderId", call.p("refundOrderId"));
        return r != null && call.account().getString("phone").equals(r.getString("phone")) ? r : null;
    }

    /** Why the order can't get an after-sale now, or null. */
    private static String refusal(Call call, JSONObject order) {
        if (order == null) {
            return "订单不存在";
        }
        JSONObject open = call.db().find("refundOrders", "refundOrderId", order.getString("refundOrderId"));
        if (open != null) {
            return "该订单已有售后单";
        }
        int status = order.getIntValue("orderStatus");
        return status == 10 || status == 50 ? null : "该订单不能申请售后";
    }

    /** What may be refunded: the goods paid, and the postage while nothing is shipped. */
    private static double most(JSONObject order) {
        double most = order.getDoubleValue("totalPay");
        return order.getIntValue("orderStatus") == 10 ? FundsApi.round(most + order.getDoubleValue("totalExpressMoney")) : most;
    }

    /** The order's goods: its lines, or those of an order the platform ships for a sales order. */
    private static JSONArray lines(JSONObject order) {
        JSONArray a = order.getJSONArray("orderItems");
        return a != null ? a : order.getJSONArray("productList");
    }

    private static int count(JSONObject order) {
        int n = 0;
        for (Object i : lines(order)) {
            n += ((JSONObject) i).getIntValue("buyCount");
        }
        return n;
    }

    /** StoreAfterSaleOrderItemBean, and with the goods StoreAfterSaleOrderDetailBean. */
    private static JSONObject view(Call call, JSONObject r) {
        JSONObject v = (JSONObject) r.clone();
        JSONObject order = order(call, r.getString("orderNo"));
        int status = r.getIntValue("refundStatus");
        v.put("refundStatusName", statusName(status));
        v.put("refundOrderNo", r.getString("refundOrderId"));
        v.put("orderStatus", order.getIntValue(order.getIntValue("orderStatus") == 80 ? "statusBeforeRefund" : "orderStatus"));
        v.put("totalBuyCount", count(order));
        v.put("returnCount", count(order));
        v.put("practicalTotalPay", FundsApi.round(order.getDoubleValue("totalPay") + order.getDoubleValue("totalExpressMoney")));
        v.put("totalExpressMoney", order.getDoubleValue("totalExpressMoney"));
        JSONObject first = lines(order).getJSONObject(0);
        v.put("brandName", first.getString("brandName"));
        v.put("name", first.getString("productName"));
        v.put("color", first.getString("colorStr"));
        v.put("size", first.getString("sizeStr"));
        v.put("clothesNumber", first.getString("clothesNumber"));
        v.put("firstDetailImage", first.getString("productMainImg"));
        long left = Math.max(0, r.getLongValue("updateTime") + DECIDE_TIME - System.currentTimeMillis());
        v.put("surplusAffirmTime", left);
        v.put("surplusDeliverTIme", left);
        v.put("surplusSupplierAutoTakeTime", left);
        if (status == 2) {
            v.put("receiver", "门店宝售后部");
            v.put("receiveAddress", call.db().obj("config").getJSONObject("address").getString("addrFull"));
        }
        return v;
    }

    static void register(StubServer s) {
        // StoreOrderManager.getAfterSaleInfo(orderNo, refundType) -> StoreAfterSaleInfo
        s.route(Paths.HOSTS + "/shop/refundOrder/applyRefund/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject order = order(call, call.p("orderNo", ""));
                String refusal = refusal(call, order);
                if (refusal != null) {
                    return Envelope.fail(400, refusal);
                }
                JSONObject info = new JSONObject(true);
                info.put("MostrefundFee", order.getDoubleValue("totalPay"));
                info.put("refundType", call.i("refundType", 1));
                info.put("totalExpressMoney", order.getDoubleValue("totalExpressMoney"));
                info.put("orderNo", order.getLongValue("orderNo"));
                info.put("orderNoStr", order.getString(order.containsKey("orderNoStr") ? "orderNoStr" : "orderNo"));
                info.put("RefuseReasonList", call.db().list("refundReasons"));
                return Envelope.ok(info);
            }
        });
        // StoreOrderManager.commitAfterSale -> {refundOrderId}
        s.route(Paths.HOSTS + "/shop/refundOrder/submitRefundOrder/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject order = order(call, call.p("orderNo", ""));
                String refusal = refusal(call, order);
                if (refusal != null) {
                    return Envelope.fail(400, refusal);
                }
                int type = call.i("refundType", 0);
                if (type != 1 && (type != 2 || order.getIntValue("orderStatus") != 50)) {
                    return Envelope.fail(400, "售后类型不正确");
                }
                JSONObject reason = call.db().find("refundReasons", "id", call.i("refundReasonId", -1));
                if (reason == null) {
                    return Envelope.fail(400, "退款原因必填");
                }
                double cost = call.d("refundCost", -1);
                if (cost <= 0 || cost > most(order)) {
                    return Envelope.fail(400, "退款金额不能超过" + most(order));
                }
                JSONObject r = new JSONObject(true);
                r.put("refundOrderId", String.valueOf(call.db().nextId()));
                r.put("orderNo", order.getString("orderNo"));
                r.put("phone", call.account().getString("phone"));
                r.put("refundType", type);
                r.put("refundStatus", 1);
                r.put("refundCost", cost);
                r.put("refundReasonId", reason.getIntValue("id"));
                r.put("refundReason", reason.getString("noPassReason"));
                r.put("refundRemark", call.p("refundRemark", ""));
                r.put("refundProofImages", call.p("refundProofImages", ""));
                r.put("platformInterveneState", 0);
                r.put("applyTime", now());
                r.put("updateTime", System.currentTimeMillis());
                r.put("actionLogList", new JSONArray());
                log(r, order, "门店申请" + (type == 1 ? "仅退款" : "退货退款") + "，退款金额￥" + String.format("%.2f", cost));
                call.db().list("refundOrders").add(r);
                order.put("statusBeforeRefund", order.getIntValue("orderStatus"));
                order.put("orderStatus", 80);
                order.put("refundOrderId", r.getString("refundOrderId"));
                JSONObject data = new JSONObject(true);
                data.put("refundOrderId", r.getString("refundOrderId"));
                return Envelope.ok(data);
            }
        });
        // OrderManager.getStoreAfterSaleOrderList(current, size) -> {current, isMore, records}, newest first
        s.route(Paths.HOSTS + "/shop/refundOrder/getRefundOrderList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> mine = new ArrayList<JSONObject>();
                JSONArray all = call.db().list("refundOrders");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JSONObject r = all.getJSONObject(i);
                    if (call.account().getString("phone").equals(r.getString("phone"))) {
                        JSONObject v = view(call, r);
                        v.put("refundType", r.getIntValue("refundType") == 1 ? "仅退款" : "退货退款");
                        v.put("refundCost", String.format("%.2f", r.getDoubleValue("refundCost")));
                        mine.add(v);
                    }
                }
                int current = Math.max(1, call.i("current", 1));
                int size = call.i("size", 20);
                JSONObject page = new JSONObject(true);
                page.put("current", current);
                page.put("isMore", current * size < mine.size() ? 1 : 0);
                page.put("records", FundsApi.page(mine, current, size));
                return Envelope.ok(page);
            }
        });
        // OrderManager.getStoreAfterSaleOrderDetail -> StoreAfterSaleOrderDetailBean
        s.route(Paths.HOSTS + "/shop/refundOrder/getRefundOrderInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call);
                return r == null ? Envelope.fail(404, "售后单不存在") : Envelope.ok(view(call, r));
            }
        });
        // OrderManager.cancelRefundOrder: while the platform has not refunded; the order goes back
        s.route(Paths.HOSTS + "/shop/refundOrder/cancelRefundOrder/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call);
                if (r == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                int status = r.getIntValue("refundStatus");
                if (status != 1 && status != 2) {
                    return Envelope.fail(400, "售后单当前不能撤销");
                }
                r.put("refundStatus", 7);
                JSONObject order = order(call, r.getString("orderNo"));
                log(r, order, "门店撤销售后");
                order.put("orderStatus", order.getIntValue("statusBeforeRefund"));
                order.remove("statusBeforeRefund");
                order.remove("refundOrderId");
                return Envelope.ok(null);
            }
        });
        // OrderManager.applyPlatformIntervene: once the platform has refused
        s.route(Paths.HOSTS + "/shop/refundOrder/storeApplyPlatformIntervene/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call);
                if (r == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                if (r.getIntValue("refundStatus") != 5 || r.getIntValue("platformInterveneState") != 0) {
                    return Envelope.fail(400, "售后单当前不能申请平台介入");
                }
                r.put("platformInterveneState", 1);
                log(r, order(call, r.getString("orderNo")), "门店申请平台介入");
                return Envelope.ok(null);
            }
        });
        // OrderManager.checkApplyStoreAfterSale: may the order get an after-sale (again)
        s.route(Paths.HOSTS + "/shop/refundOrder/checkApplyRefund/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String refusal = refusal(call, order(call, call.p("orderNo", "")));
                return refusal == null ? Envelope.ok(null) : Envelope.fail(400, refusal);
            }
        });
        // OrderManager.getCustomerDeliveryInfo -> StoreCustomerDeliveryInfo: where the goods go back
        s.route(Paths.HOSTS + "/shop/refundOrder/customerDelivery/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject order = order(call, call.p("orderNo", ""));
                if (order == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                JSONObject info = new JSONObject(true);
                info.put("orderNumber", order.getString("orderNo"));
                info.put("receiver", "门店宝售后部");
                info.put("supplierReceiveAddress", call.db().obj("config").getJSONObject("address").getString("addrFull"));
                JSONArray companies = new JSONArray();
                for (Object o : call.db().list("expressCompanies")) {
                    JSONObject c = (JSONObject) o;
                    JSONObject e = new JSONObject(true);
                    e.put("Id", c.getString("id"));
                    e.put("CnName", c.getString("cnName"));
                    e.put("EngName", c.getString("engName"));
                    companies.add(e);
                }
                info.put("allExpressCompanys", companies);
                return Envelope.ok(info);
            }
        });
        // OrderManager.commitStoreAfterSaleDelivery: the goods of an agreed return sent back
        s.route(Paths.HOSTS + "/shop/refundOrder/submitDelivery/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject r = refund(call);
                if (r == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                if (r.getIntValue("refundStatus") != 2) {
                    return Envelope.fail(400, "售后单当前不能退货");
                }
                JSONObject company = call.db().find("expressCompanies", "id", call.p("expressSupplierId"));
                if (company == null || call.p("expressNo", "").trim().isEmpty()) {
                    return Envelope.fail(400, "请填写物流公司和快递单号");
                }
                r.put("customerExpressCompanyName", company.getString("cnName"));
                r.put("customerExpressNo", call.p("expressNo").trim());
                r.put("refundStatus", 3);
                r.put("updateTime", System.currentTimeMillis());
                log(r, order(call, r.getString("orderNo")), "门店已退货：" + company.getString("cnName") + " " + call.p("expressNo").trim());
                return Envelope.ok(null);
            }
        });
    }
}
