package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The store's sales orders (its customers' orders, "storeOrders"): list by status, detail, close,
 * pickup by scanning, shipping by the store or by the platform paid from the balance; and a
 * supplier's orders ("supplierOrders").
 * Sales order status: 0 unpaid, 1 awaiting pickup, 3 closed, 4 done, 5 awaiting shipment, 6 shipped.
 */
final class StoreOrderApi {
    private StoreOrderApi() {
    }

    static String statusName(int status) {
        switch (status) {
            case 0: return "待付款";
            case 1: return "待提货";
            case 3: return "已关闭";
            case 4: return "已完成";
            case 5: return "待发货";
            case 6: return "已发货";
            default: return "";
        }
    }

    static int count(Db db, int status) {
        int n = 0;
        for (Object o : db.list("storeOrders")) {
            if (((JSONObject) o).getIntValue("orderStatus") == status) {
                n++;
            }
        }
        return n;
    }

    /** One page of a list: {records, total, current, pages, isMore}. */
    static JSONObject page(JSONArray all, int current, int size) {
        JSONObject p = new JSONObject(true);
        int from = Math.max(0, (current - 1) * size);
        JSONArray records = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            records.add(all.get(i));
        }
        p.put("records", records);
        p.put("total", all.size());
        p.put("current", current);
        p.put("pages", (all.size() + size - 1) / size);
        p.put("isMore", from + size < all.size() ? 1 : 0);
        return p;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The sales order by id, or by order number. */
    private static JSONObject order(Call call, String key) {
        String v = call.p(key);
        JSONObject o = call.db().find("storeOrders", "id", v);
        return o != null ? o : call.db().find("storeOrders", "orderNumber", v);
    }

    private static JSONObject view(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        v.put("orderStatusName", statusName(o.getIntValue("orderStatus")));
        int count = 0;
        double total = 0;
        for (Object i : o.getJSONArray("orderItemList")) {
            JSONObject item = (JSONObject) i;
            count += item.getIntValue("count");
            total += item.getIntValue("count") * item.getDoubleValue("price");
        }
        v.put("count", count);
        v.put("totalMoney", total);
        v.put("payMoney", total - o.getDoubleValue("saleMoney"));
        return v;
    }

    private static void stamp(JSONObject o, String what) {
        JSONArray dates = o.getJSONArray("dateList");
        if (dates == null) {
            dates = new JSONArray();
            o.put("dateList", dates);
        }
        JSONObject t = new JSONObject(true);
        t.put("timeName", what);
        t.put("time", now());
        dates.add(t);
    }

    static void register(final StubServer s) {
        // StoreOrderManager.getStoreOrderList -> StoreOrder; -1 is every status
        s.route(Paths.MOBILE + "memberOrder/getMemberOrderList/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int status = call.i("orderStatus", -1);
                JSONArray all = new JSONArray();
                JSONArray orders = call.db().list("storeOrders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject o = orders.getJSONObject(i);
                    if (status == -1 || o.getIntValue("orderStatus") == status) {
                        all.add(view(o));
                    }
                }
                return Envelope.ok(page(all, call.i("current", 1), call.i("size", 30)));
            }
        });
        // StoreOrderManager.getStoreOrderDetail -> ShopMemberOrderMap
        s.route(Paths.MOBILE + "memberOrder/getOrderDetailById/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "orderId");
                if (o == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                JSONObject v = view(o);
                // the detail shows payMoney as the paid total, freight included (the list adds it itself)
                v.put("payMoney", v.getDoubleValue("payMoney") + o.getDoubleValue("expressMoney"));
                v.put("allExpressCompanys", call.db().list("expressCompanies"));
                return Envelope.ok(v);
            }
        });
        // StoreOrderManager.cancelOrder: an order not yet picked up, shipped or paid for closes
        s.route(Paths.MOBILE + "memberOrder/stopOrderById/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "orderId");
                if (o == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                int status = o.getIntValue("orderStatus");
                if (status != 0 && status != 1) {
                    return Envelope.fail(400, "订单当前状态不能关闭");
                }
                o.put("orderStatus", 3);
                stamp(o, "关闭时间");
                return Envelope.ok("");
            }
        });
        // StoreOrderManager.takeGoods: data is the query of the customer's pickup code,
        // type=dingdan&orderNumber=...
        s.route(Paths.MOBILE + "memberOrder/confirmDeliveryById/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String number = StubServer.parse(call.p("data", "")).get("orderNumber");
                JSONObject o = number == null ? null : call.db().find("storeOrders", "orderNumber", number);
                if (o == null) {
                    return Envelope.fail(404, "没有找到这个提货订单");
                }
                if (o.getIntValue("orderStatus") != 1) {
                    return Envelope.fail(400, "该订单不是待提货订单");
                }
                o.put("orderStatus", 4);
                stamp(o, "提货时间");
                return Envelope.ok("提货成功");
            }
        });
        // StoreOrderManager.applyStoreOrderDeliveryInfo -> StoreCustomerDeliveryInfo
        s.route(Paths.MOBILE + "memberOrder/applyDelivery/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "member_order_no");
                if (o == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                JSONObject info = new JSONObject(true);
                info.put("orderNumber", o.getString("orderNumber"));
                info.put("orderStatus", statusName(o.getIntValue("orderStatus")));
                info.put("receiverName", o.getString("receiverName"));
                info.put("receiverPhone", o.getString("receiverPhone"));
                info.put("receiverAddress", o.getString("receiverAddress"));
                info.put("allExpressCompanys", call.db().list("expressCompanies"));
                return Envelope.ok(info);
            }
        });
        // StoreOrderManager.submitStoreOrderDelivery: ships an order awaiting shipment, or changes
        // the carrier of one already shipped
        s.route(Paths.MOBILE + "memberOrder/submitDelivery/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "memberOrderNo");
                if (o == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                String no = call.p("expressNo", "").trim();
                if (no.isEmpty() || call.db().find("expressCompanies", "engName", call.p("expressSupplierEngName")) == null) {
                    return Envelope.fail(400, "请选择快递公司并填写快递单号");
                }
                int status = o.getIntValue("orderStatus");
                if (status != 5 && status != 6 && status != 4) {
                    return Envelope.fail(400, "订单当前状态不能发货");
                }
                o.put("expressNo", no);
                o.put("expreeSupplierCnname", call.p("expressSupplierCnName"));
                if (status == 5) {
                    o.put("orderStatus", 6);
                    stamp(o, "发货时间");
                }
                return Envelope.ok("");
            }
        });
        // OrderManager.queryStoreIsuuDetails -> OrderConfirmBean: what the platform's shipping
        // of this order costs
        s.route(Paths.HOSTS + "/shop/platformInsteadOfSendGoods/confirm/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "shopMemberOrderId");
                if (o == null || o.getIntValue("isProdxy") != 1 || o.getIntValue("orderStatus") != 5) {
                    return Envelope.fail(400, "该订单不能由平台代发");
                }
                return Envelope.ok(issuDetail(call.db(), o));
            }
        });
        // OrderManager.payStoreIssu: paid from the store's stock balance; the platform's own
        // order for the shipping is made and the sales order is marked as shipped by the platform
        s.route(Paths.HOSTS + "/shop/pay4sendGoodOrder/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, "shopMemberOrderId");
                if (o == null || o.getIntValue("isProdxy") != 1 || o.getIntValue("orderStatus") != 5
                        || o.getIntValue("display") == 1) {
                    return Envelope.fail(400, "该订单不能由平台代发");
                }
                JSONObject detail = issuDetail(call.db(), o).getJSONArray("orderList").getJSONObject(0);
                double price = detail.getDoubleValue("payPrice");
                long orderNo = call.db().nextId();
                if (!FundsApi.pay(call.db(), price, String.valueOf(orderNo), "平台代发")) {
                    return Envelope.fail(400, "进货专属金余额不足");
                }
                call.db().list("orders").add(purchase(call.db(), o, orderNo, call.account().getString("phone")));
                o.put("display", 1);
                stamp(o, "平台代发付款时间");
                JSONObject data = new JSONObject(true);
                data.put("orderNo", orderNo);
                return Envelope.ok(data);
            }
        });

        // OrderManager.getSupplierOrderList -> SupplierOrder; 5 is every status
        s.route(Paths.HOSTS + "/supplier/order/list/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int status = call.i("status", 5);
                int page = Math.max(1, call.i("page", 1));
                int size = call.i("pageSize", 30);
                JSONArray all = new JSONArray();
                for (Object x : call.db().list("supplierOrders")) {
                    JSONObject o = (JSONObject) x;
                    if (status == 5 || o.getIntValue("orderStatus") == status) {
                        all.add(o);
                    }
                }
                JSONObject p = page(all, page, size);
                JSONObject data = new JSONObject(true);
                data.put("storeOrderList", p.getJSONArray("records"));
                data.put("isMore", p.getIntValue("isMore") == 1);
                JSONObject query = new JSONObject(true);
                query.put("page", page);
                query.put("more", p.getIntValue("isMore") == 1);
                data.put("pageQuery", query);
                return Envelope.ok(data);
            }
        });
        // OrderManager.querySupplierOrderDetails -> SupplierOrderDetail
        s.route(Paths.HOSTS + "/supplier/order/queryOrderDetail/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = call.db().find("supplierOrders", "orderNo", call.p("order_no"));
                if (o == null) {
                    return Envelope.fail(404, "订单不存在");
                }
                // the list shows totalPay with the freight; the detail adds totalExpressMoney itself
                JSONObject v = (JSONObject) o.clone();
                v.put("totalPay", o.getDoubleValue("totalPay") - o.getDoubleValue("totalExpressMoney"));
                JSONObject data = new JSONObject(true);
                data.put("storeOrder", v);
                data.put("dateList", o.getJSONArray("dateList") == null ? new JSONArray() : o.getJSONArray("dateList"));
                return Envelope.ok(data);
            }
        });
    }

    /**
     * The platform's own order for shipping the sales order's goods, built as OrderApi builds the
     * store's purchase orders ("orders": OrderItem with OrderDetail lines), paid from the balance.
     */
    private static JSONObject purchase(Db db, JSONObject o, long orderNo, String phone) {
        JSONObject line = issuDetail(db, o).getJSONArray("orderList").getJSONObject(0);
        JSONObject purchase = new JSONObject(true);
        purchase.put("id", orderNo);
        purchase.put("orderNo", orderNo);
        purchase.put("orderNoStr", String.valueOf(orderNo));
        purchase.put("phone", phone);
        purchase.put("createTime", System.currentTimeMillis());
        purchase.put("totalMoney", line.getDoubleValue("totalProductPrice"));
        purchase.put("discountAmount", 0);
        purchase.put("totalPay", line.getDoubleValue("totalProductPrice"));
        purchase.put("totalExpressMoney", line.getDoubleValue("postage"));
        purchase.put("buyer", o.getString("receiverName"));
        purchase.put("telephone", o.getString("receiverPhone"));
        purchase.put("address", o.getString("receiverAddress"));
        purchase.put("couponIds", new JSONArray());
        purchase.put("shopMemberOrderId", o.getString("id"));
        OrderApi.paid(db, purchase, "balance");
        JSONArray items = new JSONArray();
        int count = 0;
        for (Object x : line.getJSONArray("productList")) {
            JSONObject p = (JSONObject) x;
            JSONObject sku = p.getJSONObject("productSkuInfo");
            JSONObject item = new JSONObject(true);
            item.put("id", db.nextId());
            item.put("productId", p.get("productId"));
            item.put("productName", p.getString("productName"));
            item.put("productMainImg", p.getString("productMainImg"));
            item.put("clothesNumber", p.getString("clothesNumber"));
            item.put("colorStr", sku.getJSONArray("colorNameList").getString(0));
            item.put("sizeStr", sku.getJSONArray("sizeNameList").getString(0));
            item.put("skuSnapshot", item.getString("colorStr") + "  " + item.getString("sizeStr"));
            item.put("buyCount", p.getIntValue("buyCount"));
            item.put("money", p.getDoubleValue("orderUnitPrice"));
            item.put("totalMoney", p.getIntValue("buyCount") * p.getDoubleValue("orderUnitPrice"));
            item.put("afterSaleFlag", 1);
            items.add(item);
            count += p.getIntValue("buyCount");
        }
        purchase.put("totalBuyCount", count);
        purchase.put("orderItems", items);
        return purchase;
    }

    /**
     * The platform ships the sales order's goods from its own stock: each line at the platform
     * goods' price ("goods" record by productId), postage from the "platformShipping" settings.
     */
    static JSONObject issuDetail(Db db, JSONObject o) {
        JSONArray products = new JSONArray();
        double total = 0;
        for (Object x : o.getJSONArray("orderItemList")) {
            JSONObject item = (JSONObject) x;
            JSONObject goods = db.find("goods", "id", item.get("productId"));
            double unit = goods != null && goods.get("price") != null ? goods.getDoubleValue("price")
                    : item.getDoubleValue("platformPrice");
            JSONObject p = new JSONObject(true);
            p.put("productId", item.get("productId"));
            p.put("productName", item.getString("name"));
            p.put("productMainImg", item.getString("summaryImages"));
            p.put("clothesNumber", goods != null ? goods.getString("clothesNumber") : item.getString("clothesNumber"));
            p.put("buyCount", item.getIntValue("count"));
            p.put("orderUnitPrice", unit);
            JSONObject sku = new JSONObject(true);
            sku.put("colorNameList", new JSONArray(java.util.Collections.<Object>singletonList(item.getString("color"))));
            sku.put("sizeNameList", new JSONArray(java.util.Collections.<Object>singletonList(item.getString("size"))));
            p.put("productSkuInfo", sku);
            products.add(p);
            total += unit * item.getIntValue("count");
        }
        double postage = db.obj("platformShipping").getDoubleValue("postage");
        JSONObject line = new JSONObject(true);
        line.put("productList", products);
        line.put("totalProductPrice", total);
        line.put("postage", postage);
        line.put("payPrice", total + postage);
        line.put("freePostageName", db.obj("platformShipping").getString("name"));
        JSONObject address = new JSONObject(true);
        address.put("receiverName", o.getString("receiverName"));
        address.put("telephone", o.getString("receiverPhone"));
        address.put("addrFull", o.getString("receiverAddress"));
        address.put("addressId", "");
        JSONObject bean = new JSONObject(true);
        bean.put("orderList", new JSONArray(java.util.Collections.<Object>singletonList(line)));
        bean.put("defAddressInfo", address);
        return bean;
    }
}
