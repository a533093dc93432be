package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older service tickets on the lines of the purchase orders ("serviceTickets", in the shape of
 * ServiceTicket): type 0 return, 1 exchange; status 0 applied, 1 rejected, 2 accepted: send the
 * goods back, 3 goods on their way back, 5 awaiting confirmation, 6 done (an exchange shipped to
 * the store with processResult 3), 7 exchange received; applyReceiveStatus 1 received, 2 not.
 * Accepting, rejecting and refunding are the platform's work: no endpoint here does them.
 */
final class ServiceTicketApi {
    private ServiceTicketApi() {
    }

    private static final String[] RETURN_STATUS = {"申请中", "已驳回", "等待退货", "等待收货", "", "等待确认", "退货完成"};
    private static final String[] EXCHANGE_STATUS = {"申请中", "已驳回", "等待退货", "等待收货", "待补差价", "等待确认", "换货完成", "已收货"};

    static String statusName(JSONObject t) {
        String[] names = t.getIntValue("type") == 1 ? EXCHANGE_STATUS : RETURN_STATUS;
        int status = t.getIntValue("status");
        return status >= 0 && status < names.length ? names[status] : "";
    }

    private static JSONObject option(String option, String value) {
        JSONObject o = new JSONObject(true);
        o.put("option", option);
        o.put("value", value);
        return o;
    }

    /** The order line as OrderDetail, with its goods as the product. */
    private static JSONObject line(JSONObject item) {
        JSONObject v = (JSONObject) item.clone();
        JSONObject product = new JSONObject(true);
        product.put("name", item.getString("productName"));
        product.put("clothesNumber", item.getString("clothesNumber"));
        JSONArray images = new JSONArray();
        images.add(item.getString("productMainImg"));
        product.put("detailImageArray", images);
        v.put("product", product);
        return v;
    }

    /** {order, line} of the purchase order line with that id, or null. */
    private static JSONObject[] find(Db db, String itemId) {
        for (Object o : db.list("orders")) {
            JSONArray items = ((JSONObject) o).getJSONArray("orderItems");
            for (int i = 0; items != null && i < items.size(); i++) {
                if (items.getJSONObject(i).getString("id").equals(itemId)) {
                    return new JSONObject[] {(JSONObject) o, items.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    /** A ticket still running on the line (neither rejected nor done). */
    private static boolean open(Db db, String itemId) {
        for (Object o : db.list("serviceTickets")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("orderItemId").equals(itemId) && t.getIntValue("status") != 1 && t.getIntValue("status") < 6) {
                return true;
            }
        }
        return false;
    }

    private static boolean serviceable(JSONObject order) {
        int status = order.getIntValue("orderStatus");
        return status == 50 || status == 70;
    }

    private static JSONObject view(JSONObject t) {
        JSONObject v = (JSONObject) t.clone();
        v.put("statusName", statusName(t));
        return v;
    }

    private static JSONObject page(int page, boolean more) {
        JSONObject p = new JSONObject(true);
        p.put("page", page);
        p.put("more", more);
        return p;
    }

    private static JSONObject ticket(Call call) {
        return call.db().find("serviceTickets", "id", call.p("service_id"));
    }

    static void register(StubServer s) {
        // OrderManager.getNewAfterSalesOrderList -> Order: received orders, each line with its afterSaleFlag
        s.route(Paths.MOBILE + "order/newOrderListAfterSale.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                JSONArray orders = call.db().list("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject o = orders.getJSONObject(i);
                    String key = call.p("order_search_no", "");
                    if (!serviceable(o) || o.getJSONArray("orderItems") == null || !o.getString("orderNoStr").contains(key)) {
                        continue;
                    }
                    JSONObject v = OrderApi.view(o);
                    JSONArray lines = new JSONArray();
                    for (Object item : o.getJSONArray("orderItems")) {
                        JSONObject line = line((JSONObject) item);
                        line.put("afterSaleFlag", open(call.db(), line.getString("id")) ? 0 : 1);
                        lines.add(line);
                    }
                    v.put("orderItems", lines);
                    all.add(v);
                }
                int page = Math.max(1, call.i("page", 1));
                int size = call.i("pageSize", 20);
                JSONObject data = new JSONObject(true);
                data.put("pageQuery", page(page, page * size < all.size()));
                data.put("orderList", FundsApi.page(all, page, size));
                return Envelope.ok(data);
            }
        });
        // OrderManager.getServiceOrderList -> ServiceTicketListInfo, newest first; searched by order or ticket number
        s.route(Paths.MOBILE + "service/serviceTicketList.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String key = call.p("order_search_no", "");
                List<JSONObject> all = new ArrayList<JSONObject>();
                JSONArray tickets = call.db().list("serviceTickets");
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    JSONObject t = tickets.getJSONObject(i);
                    if (t.getString("orderNoStr").contains(key) || t.getString("idStr").contains(key)) {
                        all.add(view(t));
                    }
                }
                int page = Math.max(1, call.i("page", 1));
                int size = call.i("pageSize", 20);
                JSONObject data = new JSONObject(true);
                data.put("pageQuery", page(page, page * size < all.size()));
                data.put("serviceTicketList", FundsApi.page(all, page, size));
                return Envelope.ok(data);
            }
        });
        // OrderManager.getApplyAfterSalesInfo(order_item_id) -> ApplyAfterSalesInfo; each list's first option is its hint
        s.route(Paths.MOBILE + "service/createTicket.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject[] found = find(call.db(), call.p("order_item_id", ""));
                if (found == null || !serviceable(found[0]) || open(call.db(), call.p("order_item_id"))) {
                    return Envelope.fail(400, "该商品不能申请售后");
                }
                JSONArray counts = new JSONArray();
                counts.add(option("请选择申请数量", ""));
                for (int n = 1; n <= found[1].getIntValue("buyCount"); n++) {
                    counts.add(option(String.valueOf(n), String.valueOf(n)));
                }
                JSONArray reasons = new JSONArray();
                reasons.add(option("请选择申请原因", ""));
                for (Object r : call.db().list("refundReasons")) {
                    String reason = ((JSONObject) r).getString("noPassReason");
                    reasons.add(option(reason, reason));
                }
                JSONArray receive = new JSONArray();
                receive.add(option("请选择收货状态", ""));
                receive.add(option("已收货", "1"));
                receive.add(option("未收货", "2"));
                JSONObject info = new JSONObject(true);
                info.put("applyReturnCountList", counts);
                info.put("applyReturnReasonList", reasons);
                info.put("receiveStatusList", receive);
                info.put("orderItem", line(found[1]));
                info.put("orderNew", OrderApi.view(found[0]));
                return Envelope.ok(info);
            }
        });
        // OrderManager.commitApplyAfterSalesInfo -> CommitAfterSalesApplyResult {result, serviceTicket}
        s.route(Paths.MOBILE + "service/createTicket/commit.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject[] found = find(call.db(), call.p("order_item_id", ""));
                if (found == null || !serviceable(found[0]) || open(call.db(), call.p("order_item_id"))) {
                    return Envelope.fail(400, "该商品不能申请售后");
                }
                int type = call.i("type", -1);
                int count = call.i("apply_return_count", 0);
                int receive = call.i("apply_receive_status", 0);
                if (type != 0 && type != 1) {
                    return Envelope.fail(400, "请选择申请服务类型");
                }
                if (count < 1 || count > found[1].getIntValue("buyCount")) {
                    return Envelope.fail(400, "申请数量不正确");
                }
                if (receive != 1 && receive != 2 || call.p("apply_return_reason", "").isEmpty()) {
                    return Envelope.fail(400, "请选择收货状态和申请原因");
                }
                long id = call.db().nextId();
                JSONObject t = new JSONObject(true);
                t.put("id", String.valueOf(id));
                t.put("idStr", String.valueOf(id));
                t.put("orderNo", found[0].getLongValue("orderNo"));
                t.put("orderNoStr", found[0].getString("orderNoStr"));
                t.put("orderItemId", found[1].getString("id"));
                t.put("skuNo", found[1].getLongValue("skuId"));
                t.put("orderItem", line(found[1]));
                t.put("type", type);
                t.put("status", 0);
                t.put("applyReceiveStatus", receive);
                t.put("applyReturnCount", count);
                t.put("applyReturnReason", call.p("apply_return_reason"));
                t.put("applyReturnMemo", call.p("apply_return_memo", ""));
                t.put("applyImageUrl", call.p("apply_image_url", ""));
                t.put("applyReturnMoney", FundsApi.round(found[1].getDoubleValue("money") * count));
                t.put("applyTime", System.currentTimeMillis());
                call.db().list("serviceTickets").add(t);
                JSONObject result = new JSONObject(true);
                result.put("result", "success");
                result.put("serviceTicket", view(t));
                return Envelope.ok(result);
            }
        });
        // SaleServiceDetailActivity: the ticket in full -> SaleServiceInfo
        s.route(Paths.MOBILE + "service/serviceTicketDetail.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = ticket(call);
                if (t == null) {
                    return Envelope.fail(404, "售后单不存在");
                }
                JSONObject info = new JSONObject(true);
                info.put("serviceTicket", view(t));
                info.put("showStatusName", statusName(t));
                info.put("afterSaleFlag", open(call.db(), t.getString("orderItemId")) ? 0 : 1);
                info.put("addresses", call.db().list("addresses"));
                return Envelope.ok(info);
            }
        });
        // the carriers the goods may go back with -> ExpressCompany
        s.route(Paths.MOBILE + "service/buyerShipConfirm.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONArray companies = new JSONArray();
                for (Object o : call.db().list("expressCompanies")) {
                    companies.add(option(((JSONObject) o).getString("cnName"), ((JSONObject) o).getString("engName")));
                }
                JSONObject data = new JSONObject(true);
                data.put("expressCompany", companies);
                return Envelope.ok(data);
            }
        });
        // the goods of an accepted ticket sent back
        s.route(Paths.MOBILE + "service/buyerShipConfirmCommit.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = ticket(call);
                JSONObject company = call.db().find("expressCompanies", "engName", call.p("buyer_express_com"));
                if (t == null || t.getIntValue("status") != 2) {
                    return Envelope.fail(400, "售后单当前不能退货");
                }
                if (company == null || call.p("buyer_express_no", "").isEmpty()) {
                    return Envelope.fail(400, "请填写物流公司和快递单号");
                }
                t.put("buyerExpressCom", company.getString("engName"));
                t.put("buyerExpressComStr", company.getString("cnName"));
                t.put("buyerExpressNo", call.p("buyer_express_no"));
                t.put("buyerTime", System.currentTimeMillis());
                t.put("status", 3);
                return Envelope.ok(null);
            }
        });
        // goods never received: the store refused the parcel, which goes back by itself
        s.route(Paths.MOBILE + "service/buyerExpressReject.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = ticket(call);
                if (t == null || t.getIntValue("status") != 2 || t.getIntValue("applyReceiveStatus") != 2) {
                    return Envelope.fail(400, "售后单当前不能拒签");
                }
                t.put("buyerMemo", "买家已拒签");
                t.put("buyerTime", System.currentTimeMillis());
                t.put("status", 3);
                return Envelope.ok(null);
            }
        });
        // the goods of an exchange received
        s.route(Paths.MOBILE + "service/buyerExchangeReceived.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject t = ticket(call);
                if (t == null || t.getIntValue("type") != 1 || t.getIntValue("status") != 6 || t.getIntValue("processResult") != 3) {
                    return Envelope.fail(400, "售后单当前不能确认收货");
                }
                t.put("status", 7);
                t.put("exchangeReceivedTimeStr", FundsApi.format(System.currentTimeMillis()));
                return Envelope.ok(null);
            }
        });
    }
}
