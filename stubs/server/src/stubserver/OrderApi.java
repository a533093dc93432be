/*
 * Serves the store's purchase orders from the call's Db through routes registered on the
 * StubServer. create() checks a new order against the store's VIP flag, the address, stock,
 * wholesale minimums, coupons and the client's total. It then lowers stock, marks the coupons
 * used, drops the named cart lines and adds the order with status 0. Lookups through mine() and
 * order() first run expire(), which closes unpaid orders whose time to pay has run out. Closing
 * goes through close(), as a cancel does, and gives back the stock and the coupons. Status moves
 * from 0 to 10 through paid() (a balance payment or an order with nothing to pay), from 50 to 70
 * on confirmed receipt, and from 0 to 100 on close. Alipay, WeChat and bank payments are only
 * recorded under "payments" by prepare().
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's purchase orders from the platform, kept under "orders", one record an order in the
 * shape of OrderItem: id and orderNo (a number), orderNoStr, phone (the buyer's account),
 * orderStatus (0 unpaid, 10 paid and awaiting shipment, 50 shipped, 70 done, 80 after-sale,
 * 90 refunded, 100 closed), createTime / expiredTime / payTime / shipTime / dealTime (ms),
 * totalMoney (the goods), discountAmount (coupons), totalPay (the goods less the coupons),
 * totalExpressMoney (postage; what is paid is totalPay + totalExpressMoney), totalBuyCount,
 * buyer, telephone and address (the receiver), couponIds, payWay and paymentNo, cancelReason,
 * expressCnName and expressOrderNo once shipped, refundOrderId once an after-sale is made, and
 * orderItems: OrderDetail lines (productId, skuId, brandId, names, colour and size, buyCount,
 * money the unit price, totalMoney). Other records: "payments" (Alipay, WeChat Pay and bank card
 * payments prepared for an order, never paid here: no payment service answers) and
 * "expressTracks" (a carrier's tracking steps by waybill number, newest first).
 */
final class OrderApi {
    private OrderApi() {
    }

    static final List<String> CANCEL_REASONS = Arrays.asList("不想买了", "信息填写错误，重新下单", "其他原因");
    /** How long an unpaid order is kept. */
    private static final long PAY_TIME = 24L * 3600 * 1000;
    /** How long after shipping receipt is confirmed by itself. */
    private static final long CONFIRM_TIME = 10L * 24 * 3600 * 1000;

    static void register(final StubServer s) {
        // OrderManager.getBrandPostage(addressId, data {brandId: {skuinfos}}): {brandId: postage}
        s.route(Paths.HOSTS + "/shop/countOrderExpresses.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject address = AddressApi.find(call, call.p("addressId"));
                JSONObject out = new JSONObject(true);
                for (String brandId : JSON.parseObject(call.p("data", "{}")).keySet()) {
                    out.put(brandId, postage(call.db(), Integer.parseInt(brandId), address));
                }
                return Envelope.ok(out);
            }
        });
        // OrderManager.confirmOrderV2 / confirmOrderWeb -> OrderConfirmResult
        s.route(Paths.HOSTS + "/shop/shopOrderCreate/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return create(call);
            }
        });
        // OrderManager.getNewOrderList(status, page, pageSize) -> Order
        s.route(Paths.HOSTS + "/shop/order/orderListNew/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                int status = call.i("status", -1);
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject o : mine(call)) {
                    if (status == -1 || o.getIntValue("orderStatus") == status) {
                        found.add(o);
                    }
                }
                return Envelope.ok(page(call, found));
            }
        });
        // OrderManager.getSearchOrder(keyword): by order number, goods, item number or brand
        s.route(Paths.HOSTS + "/shop/order/search/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                String keyword = call.p("keyword", "").trim();
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject o : mine(call)) {
                    boolean hit = String.valueOf(o.get("orderNoStr")).contains(keyword);
                    for (Object i : items(o)) {
                        JSONObject item = (JSONObject) i;
                        for (String f : new String[] {"productName", "clothesNumber", "brandName"}) {
                            hit |= item.getString(f) != null && item.getString(f).contains(keyword);
                        }
                    }
                    if (hit && !keyword.isEmpty()) {
                        found.add(o);
                    }
                }
                return Envelope.ok(page(call, found));
            }
        });
        // OrderManager.queryOrderDetails -> OrderDetailsInfo
        s.route(Paths.HOSTS + "/shop/order/getOrderInfo/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                return o == null ? Envelope.fail(1, "订单不存在") : Envelope.ok(CatalogApi.expand(call, details(call.db(), o)));
            }
        });
        // OrderManager.cancelOrder: an unpaid order closes, its stock and coupons come back
        s.route(Paths.HOSTS + "/shop/order/cancel/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                if (o == null || o.getIntValue("orderStatus") != 0) {
                    return Envelope.fail(1, "该订单不能取消");
                }
                close(call.db(), o, call.p("cancel_reason", ""));
                return Envelope.ok(null);
            }
        });
        // OrderManager.confirmReceiver: a shipped order is done
        s.route(Paths.HOSTS + "/shop/order/received/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                if (o == null || o.getIntValue("orderStatus") != 50) {
                    return Envelope.fail(1, "该订单不能确认收货");
                }
                if (o.getBooleanValue("disableConfirmationReceipt")) {
                    return Envelope.fail(1, "此订单有售后进行中，暂停确认收货");
                }
                o.put("orderStatus", 70);
                o.put("dealTime", System.currentTimeMillis());
                return Envelope.ok(null);
            }
        });

        // ---- paying -----------------------------------------------------------------------

        // OrderManager.getPayWay -> PayWayList: the balance (its available money) last, so it is
        // the screen's default
        s.route("/store/fictitious/order/payChoose/method", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                if (o == null || o.getIntValue("orderStatus") != 0) {
                    return Envelope.fail(1, "该订单无需支付");
                }
                JSONArray ways = new JSONArray();
                ways.add(way(2, "支付宝支付", call.server().base() + "/img/pay_alipay.png", 0));
                ways.add(way(3, "微信支付", call.server().base() + "/img/pay_weixin.png", 0));
                ways.add(way(5, "招商银行一网通", call.server().base() + "/img/pay_cmb.png", 0));
                ways.add(way(4, "余额支付", call.server().base() + "/img/pay_balance.png",
                        FundsApi.funds(call.db()).getDoubleValue("realUseMoney")));
                JSONObject out = new JSONObject(true);
                out.put("payList", ways);
                return Envelope.ok(out);
            }
        });
        // OrderManager.madeBanPay: paid from the store's balance when it covers the order
        s.route("/store/fictitious/order/paymentAndUpdate", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("orderNo"));
                if (o == null || o.getIntValue("orderStatus") != 0) {
                    return Envelope.fail(1, "该订单无需支付");
                }
                if (!FundsApi.pay(call.db(), payAmount(o), o.getString("orderNo"), "进货订单支付")) {
                    return Envelope.fail(1, "余额不足");
                }
                paid(call.db(), o, "balance");
                return Envelope.ok("支付成功");
            }
        });
        // OrderManager.lockStoreOrder / unlockStoreOrder: the order's promotions held while it is paid
        s.route(Paths.HOSTS + "/shop/pay/lockStoreOrder/auth", lock(true));
        s.route(Paths.HOSTS + "/shop/pay/unlockStoreOrder/auth", lock(false));
        // PayManager.getPayData: the Alipay SDK's order string
        s.route(Paths.HOSTS + "/shop/pay/directpaynew/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) throws Exception {
                JSONObject o = payable(call);
                if (o == null) {
                    return Envelope.fail(1, "该订单无需支付");
                }
                prepare(call.db(), o, "alipay");
                return Envelope.ok(FundsApi.alipayOrder(o.getString("orderNo"), payAmount(o), "门店宝进货订单"));
            }
        });
        // PayManager.getWeixinPayData: WeixinPayDataItem for the WeChat SDK's PayReq
        s.route(Paths.HOSTS + "/shop/pay/directpay/weixin/new/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) throws Exception {
                JSONObject o = payable(call);
                if (o == null) {
                    return Envelope.fail(1, "该订单无需支付");
                }
                prepare(call.db(), o, "weixin");
                return Envelope.ok(FundsApi.weixinOrder(o.getString("orderNo"), payAmount(o)));
            }
        });
        // PayManager.getCmbPayData: the address of the bank's pay page
        s.route(Paths.MOBILE + "pay/directpay/bankcardpay.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = payable(call);
                if (o == null) {
                    return Envelope.fail(1, "该订单无需支付");
                }
                prepare(call.db(), o, "cmb");
                return Envelope.ok(s.base() + "/cmb/netpay?out_trade_no=" + o.getString("orderNo"));
            }
        });
        // the bank's pay page (China Merchants Bank, not rebuilt): it cannot pay here; its link back
        // to the merchant is the return address CmbPayActivity waits for
        s.route("/cmb/netpay", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = call.db().find("orders", "orderNo", call.p("out_trade_no"));
                String money = o == null ? "" : String.format("¥%.2f", payAmount(o));
                return Page.html("招商银行一网通支付", "<h1>招商银行一网通支付</h1><p>订单号：" + call.p("out_trade_no") + "</p>"
                        + "<p>应付金额：" + money + "</p><p>银行服务未接入，本次无法完成支付</p>"
                        + "<p><a href=\"" + s.base() + Paths.MOBILE + "pay/return_url/bankcard.do?out_trade_no="
                        + call.p("out_trade_no") + "\">返回商户</a></p>");
            }
        });
        // OrderManager.queryOrderStatus: {payResult}, 0 when the order is paid
        s.route(Paths.MOBILE + "pay/queryPayResult.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                JSONObject out = new JSONObject(true);
                out.put("payResult", o != null && o.getLongValue("payTime") > 0 ? 0 : 1);
                return Envelope.ok(out);
            }
        });
        // PayManager.getSuccessOrderInfo -> SuccessOrderInfo: the order paid (totalMoney what was
        // paid), and goods of its brands that it does not hold
        s.route(Paths.HOSTS + "/pay/directpay/success/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                if (o == null) {
                    return Envelope.fail(1, "订单不存在");
                }
                JSONObject order = view(o);
                order.put("totalMoney", payAmount(o));
                JSONArray also = new JSONArray();
                for (JSONObject g : HomeApi.onSale(call.db())) {
                    boolean sameBrand = false;
                    boolean held = false;
                    for (Object i : items(o)) {
                        sameBrand |= ((JSONObject) i).getIntValue("brandId") == g.getIntValue("brandId");
                        held |= ((JSONObject) i).getIntValue("productId") == g.getIntValue("productId");
                    }
                    if (sameBrand && !held && also.size() < 4) {
                        JSONObject goods = new JSONObject(true);
                        goods.put("id", g.getString("id"));
                        goods.put("name", g.getString("name"));
                        goods.put("image", g.getString("mainImg"));
                        goods.put("cash", String.valueOf(g.getDoubleValue("minLadderPrice")));
                        also.add(goods);
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("order", order);
                out.put("buyAlsoProduct", also);
                out.put("orderNoStr", o.getString("orderNoStr"));
                return Envelope.ok(CatalogApi.expand(call, out));
            }
        });

        // ---- shipments --------------------------------------------------------------------

        // OrderManager.getExpressDetails -> ExpressDetailsInfo
        s.route(Paths.HOSTS + "/shop/order/expressNewJS/auth", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("order_no"));
                if (o == null) {
                    return Envelope.fail(1, "订单不存在");
                }
                JSONObject out = new JSONObject(true);
                out.put("orderStatusName", statusName(o.getIntValue("orderStatus")));
                out.put("itemNum", String.valueOf(o.getIntValue("totalBuyCount")));
                out.put("expressNumber", o.getString("expressOrderNo"));
                out.put("wareHouseName", o.getString("expressCnName"));
                return Envelope.ok(out);
            }
        });
        // LOGISTIC: the tracking page of an order (order_no)
        s.route(Paths.HOSTS + "/static/app/expressInfo.html", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = call.db().find("orders", "orderNo", call.p("order_no"));
                if (o == null || o.getString("expressOrderNo") == null) {
                    return Page.html("物流信息", "<h1>物流信息</h1><p>暂无物流信息</p>");
                }
                StringBuilder b = new StringBuilder("<h1>物流信息</h1><p>" + o.getString("expressCnName") + " "
                        + o.getString("expressOrderNo") + "</p>");
                for (Object t : tracks(call.db(), o.getString("expressOrderNo"))) {
                    b.append("<p>").append(((JSONObject) t).getString("date")).append(" ")
                            .append(((JSONObject) t).getString("context")).append("</p>");
                }
                return Page.html("物流信息", b.toString());
            }
        });
        // OrderManager.getExpressInfo -> ExpressInfoBean: an after-sale's return (10, "refundOrders"
        // by refundOrderId), a supplier's order (20, "supplierOrders" by orderNo), a sales order
        // (30, "storeOrders" by id)
        s.route(Paths.HOSTS + "/express/getRefundOrderExpressInfo.json", expressInfo("refundOrders", "refundOrderId",
                "refundOrderId", "customerExpressCompanyName", "customerExpressNo"));
        s.route(Paths.HOSTS + "/express/getStoreOrderExpressInfo.json", expressInfo("supplierOrders", "orderNo",
                "orderNo", "expressCompanyName", "expressNo"));
        s.route(Paths.HOSTS + "/express/getShopMemberOrderExpressInfo.json", expressInfo("storeOrders", "shopMemberOrderId",
                "id", "expreeSupplierCnname", "expressNo"));
    }

    // ---- confirming an order -------------------------------------------------------------

    /**
     * Makes the order: the store must be VIP (a purchase) and name one of its addresses; each SKU
     * in stock, each brand at its wholesale minimum, each coupon the caller's own, unused, of that
     * brand and reached by the brand's goods; the total sent must be the total of the goods at
     * their ladder prices less the coupons, plus each brand's postage to the address. Stock goes
     * down, the cart lines named leave the cart, the coupons are used; an order with nothing to
     * pay is paid at once.
     */
    private static Object create(Call call) {
        Db db = call.db();
        if (db.store().getIntValue("vip") <= 0) {
            return Envelope.fail(1, "您还不是VIP会员，开通VIP后才能进货");
        }
        JSONObject address = AddressApi.find(call, call.p("addressId"));
        if (address == null) {
            return Envelope.fail(1, "请选择收货地址");
        }
        Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
        try {
            for (String pair : call.p("skuIdCount", "").split("_")) {
                String[] p = pair.split(":");
                Integer before = counts.get(Long.parseLong(p[0].trim()));
                counts.put(Long.parseLong(p[0].trim()), (before == null ? 0 : before) + Integer.parseInt(p[1].trim()));
            }
        } catch (RuntimeException e) {
            return Envelope.fail(1, "请选择商品");
        }
        Object refused = CartApi.check(call, counts);
        if (refused != null) {
            return refused;
        }
        Map<Integer, Long> couponOf = new LinkedHashMap<Integer, Long>();
        if (call.p("brandIdCouponId") != null) {
            for (String pair : call.p("brandIdCouponId").split("_")) {
                String[] p = pair.split(":");
                couponOf.put(Integer.parseInt(p[0].trim()), Long.parseLong(p[1].trim()));
            }
        }
        // the lines by brand; each goods priced by the tier its whole count reaches
        Map<Integer, List<JSONObject>> brands = new LinkedHashMap<Integer, List<JSONObject>>();
        Map<Integer, Integer> goodsCounts = new LinkedHashMap<Integer, Integer>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject g = GoodsApi.sku(db, e.getKey())[0];
            Integer before = goodsCounts.get(g.getIntValue("productId"));
            goodsCounts.put(g.getIntValue("productId"), (before == null ? 0 : before) + e.getValue());
        }
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject[] found = GoodsApi.sku(db, e.getKey());
            JSONObject g = found[0];
            JSONObject sku = GoodsApi.skuData(db, found[1]);
            int brandId = g.getIntValue("brandId");
            double unit = GoodsApi.unitPrice(g, goodsCounts.get(g.getIntValue("productId")));
            JSONObject item = new JSONObject(true);
            item.put("id", db.nextId());
            item.put("productId", g.getLongValue("productId"));
            item.put("productName", g.getString("name"));
            item.put("productMainImg", g.getString("mainImg"));
            item.put("clothesNumber", g.getString("clothesNumber"));
            item.put("brandId", brandId);
            item.put("brandName", GoodsApi.brand(db, brandId).getString("brandName"));
            item.put("skuId", e.getKey());
            item.put("colorStr", sku.getString("color"));
            item.put("sizeStr", sku.getString("size"));
            item.put("skuSnapshot", sku.getString("color") + "  " + sku.getString("size"));
            item.put("buyCount", e.getValue());
            item.put("money", unit);
            item.put("marketPrice", g.getDoubleValue("price"));
            item.put("totalMoney", FundsApi.round(unit * e.getValue()));
            item.put("afterSaleFlag", 1);
            if (!brands.containsKey(brandId)) {
                brands.put(brandId, new ArrayList<JSONObject>());
            }
            brands.get(brandId).add(item);
        }
        double goodsTotal = 0;
        double discount = 0;
        double postage = 0;
        int buyCount = 0;
        List<JSONObject> coupons = new ArrayList<JSONObject>();
        JSONArray items = new JSONArray();
        for (Map.Entry<Integer, List<JSONObject>> e : brands.entrySet()) {
            JSONObject brand = GoodsApi.brand(db, e.getKey());
            double goods = 0;
            int count = 0;
            for (JSONObject item : e.getValue()) {
                goods += item.getDoubleValue("totalMoney");
                count += item.getIntValue("buyCount");
            }
            if (count < brand.getIntValue("wholesaleLimit")) {
                return Envelope.fail(1, brand.getString("brandName") + "未达到" + brand.getIntValue("wholesaleLimit") + "件起批");
            }
            Long couponId = couponOf.get(e.getKey());
            if (couponId != null) {
                JSONObject coupon = null;
                for (Object c : usableCoupons(call, e.getKey(), goods)) {
                    if (((JSONObject) c).getLongValue("couponId") == couponId) {
                        coupon = db.find("drawnCoupons", "id", couponId);
                    }
                }
                if (coupon == null) {
                    return Envelope.fail(1, "优惠券不可用");
                }
                coupons.add(coupon);
                discount += Math.min(goods, coupon.getDoubleValue("money"));
            }
            goodsTotal += goods;
            postage += postage(db, e.getKey(), address);
            buyCount += count;
            items.addAll(e.getValue());
        }
        double total = FundsApi.round(goodsTotal - discount + postage);
        if (Math.abs(total - call.d("waitPayTotalPrice", -1)) > 0.005) {
            return Envelope.fail(1, "订单金额有变化，请返回重新确认");
        }

        long now = System.currentTimeMillis();
        long orderNo = db.nextId();
        JSONObject o = new JSONObject(true);
        o.put("id", orderNo);
        o.put("orderNo", orderNo);
        o.put("orderNoStr", String.valueOf(orderNo));
        o.put("phone", call.account().getString("phone"));
        o.put("orderStatus", 0);
        o.put("createTime", now);
        o.put("expiredTime", now + PAY_TIME);
        o.put("totalMoney", FundsApi.round(goodsTotal));
        o.put("discountAmount", FundsApi.round(discount));
        o.put("totalPay", FundsApi.round(goodsTotal - discount));
        o.put("totalExpressMoney", FundsApi.round(postage));
        o.put("totalBuyCount", buyCount);
        o.put("buyer", address.getString("receiverName"));
        o.put("telephone", address.getString("telephone"));
        o.put("address", AddressApi.full(address));
        JSONArray couponIds = new JSONArray();
        for (JSONObject c : coupons) {
            c.put("used", 1);
            c.put("orderNo", orderNo);
            couponIds.add(c.getString("id"));
        }
        o.put("couponIds", couponIds);
        o.put("orderItems", items);
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject sku = GoodsApi.sku(db, e.getKey())[1];
            sku.put("remainCount", sku.getIntValue("remainCount") - e.getValue());
        }
        List<String> cartIds = Arrays.asList(call.p("cartIds", "").split(","));
        JSONArray carts = db.list("carts");
        for (int i = carts.size() - 1; i >= 0; i--) {
            if (cartIds.contains(carts.getJSONObject(i).getString("id"))) {
                carts.remove(i);
            }
        }
        db.list("orders").add(o);
        if (total == 0) {
            paid(db, o, "");
        }
        JSONObject result = new JSONObject(true);
        result.put("orderNo", String.valueOf(orderNo));
        result.put("orderNoStr", o.getString("orderNoStr"));
        result.put("payAmount", total);
        result.put("waitPayTotalPrice", o.getIntValue("orderStatus") == 0 ? total : 0);
        return Envelope.ok(result);
    }

    /**
     * The caller's drawn coupons of the brand ("drawnCoupons") not used yet whose minimum the
     * brand's goods reach, as Coupon items for order confirmation (couponId the drawn coupon).
     */
    static JSONArray usableCoupons(Call call, int brandId, double goods) {
        JSONArray out = new JSONArray();
        for (Object o : call.db().list("drawnCoupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("brandId") == brandId && c.getIntValue("used") == 0
                    && call.account().getString("phone").equals(c.getString("phone"))
                    && c.getDoubleValue("limitMoney") <= goods) {
                JSONObject coupon = new JSONObject(true);
                coupon.put("id", c.getLongValue("id"));
                coupon.put("couponId", c.getLongValue("id"));
                coupon.put("couponName", c.getString("name"));
                coupon.put("templateName", c.getString("name"));
                coupon.put("couponPrice", c.getDoubleValue("money"));
                coupon.put("money", c.getDoubleValue("money"));
                coupon.put("limitMoney", c.getDoubleValue("limitMoney"));
                out.add(coupon);
            }
        }
        return out;
    }

    /** A brand's postage ("postage": by province, else "default") to the address (none: the default). */
    static double postage(Db db, int brandId, JSONObject address) {
        JSONObject rule = GoodsApi.brand(db, brandId).getJSONObject("postage");
        if (rule == null) {
            return 0;
        }
        Double fee = address == null ? null : rule.getDouble(address.getString("provinceName"));
        return fee != null ? fee : rule.getDoubleValue("default");
    }

    // ---- orders --------------------------------------------------------------------------

    static String statusName(int status) {
        switch (status) {
            case 0: return "待付款";
            case 10: return "待发货";
            case 50: return "已发货";
            case 70: return "交易成功";
            case 80: return "售后中";
            case 90: return "已退款";
            case 100: return "交易关闭";
            default: return "";
        }
    }

    /** The caller's orders (none without a session), newest first. */
    private static List<JSONObject> mine(Call call) {
        expire(call.db());
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONObject account = call.account();
        for (Object x : account == null ? new JSONArray() : call.db().list("orders")) {
            JSONObject o = (JSONObject) x;
            if (!o.containsKey("phone") || account.getString("phone").equals(o.getString("phone"))) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * The order with that number, or null: the caller's own with a session; without one (the
     * cashier's calls, which are not /auth) the store's named by storeId, else any.
     */
    private static JSONObject order(Call call, String orderNo) {
        expire(call.db());
        JSONObject account = call.account();
        if (account == null && call.p("storeId") != null) {
            account = call.db().find("accounts", "storeId", call.p("storeId"));
            if (account == null) {
                return null;
            }
        }
        for (Object x : call.db().list("orders")) {
            JSONObject o = (JSONObject) x;
            if (String.valueOf(o.get("orderNo")).equals(orderNo)
                    && (account == null || !o.containsKey("phone") || account.getString("phone").equals(o.getString("phone")))) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray items(JSONObject o) {
        JSONArray a = o.getJSONArray("orderItems");
        return a == null ? new JSONArray() : a;
    }

    /** What is paid for the order: its goods less the coupons, and the postage. */
    static double payAmount(JSONObject o) {
        return FundsApi.round(o.getDoubleValue("totalPay") + o.getDoubleValue("totalExpressMoney"));
    }

    /** The order as OrderItem: its status name, the lines also as orderItemsNew, the after-sale entry. */
    static JSONObject view(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        int status = o.getIntValue("orderStatus");
        v.put("orderStatusName", statusName(status));
        v.put("orderItemsNew", items(o));
        v.put("expressInfo", o.getString("buyer") + "," + o.getString("telephone") + "," + o.getString("address"));
        if (o.getString("refundOrderId") != null) {
            v.put("orderItemStatus", "查看售后");
            v.put("isApplyAfterSaleButton", 0);
        } else if (status == 10 || status == 50) {
            v.put("orderItemStatus", "申请售后");
            v.put("isApplyAfterSaleButton", 1);
        }
        if (o.getLongValue("updateTime") > 0) {
            v.put("formatUpdateTime", format(o.getLongValue("updateTime")));
        }
        return v;
    }

    /** One page (page, pageSize 10) of orders as Order, with the reasons a cancel may give. */
    private static JSONObject page(Call call, List<JSONObject> orders) {
        int page = Math.max(1, call.i("page", 1));
        int size = call.i("pageSize", 10);
        JSONArray list = new JSONArray();
        for (JSONObject o : FundsApi.page(orders, page, size)) {
            list.add(view(o));
        }
        JSONObject out = new JSONObject(true);
        out.put("pageQuery", CatalogApi.pageQuery(page, orders.size() > page * size));
        out.put("orderList", list);
        out.put("cancelReasonList", CANCEL_REASONS);
        return CatalogApi.expand(call, out);
    }

    /** OrderDetailsInfo of one order. */
    private static JSONObject details(Db db, JSONObject o) {
        int status = o.getIntValue("orderStatus");
        JSONObject d = new JSONObject(true);
        d.put("order", view(o));
        d.put("expireTime", o.getLongValue("expiredTime"));
        d.put("discountAmount", o.getDoubleValue("discountAmount"));
        d.put("orderTotalMoney", payAmount(o));
        d.put("createTime", format(o.getLongValue("createTime")));
        d.put("payTime", format(o.getLongValue("payTime")));
        d.put("shipTime", format(o.getLongValue("shipTime")));
        d.put("dealTime", format(o.getLongValue("dealTime")));
        d.put("cancelReasonList", CANCEL_REASONS);
        d.put("shipMsg", "商家正在备货，请耐心等待");
        d.put("closedMsg", "订单已取消" + (o.getString("cancelReason") == null ? "" : "：" + o.getString("cancelReason")));
        d.put("refundedMsg", "订单已退款");
        if (o.getLongValue("shipTime") > 0) {
            long auto = o.getLongValue("shipTime") + CONFIRM_TIME;
            d.put("autoConfirmTime", auto);
            d.put("autoConfirmTimeString", format(auto));
            JSONArray steps = tracks(db, o.getString("expressOrderNo"));
            if (!steps.isEmpty()) {
                d.put("trackTime", steps.getJSONObject(0).getString("date"));
                d.put("trackContext", steps.getJSONObject(0).getString("context"));
            }
        }
        JSONArray log = o.getJSONArray("refundLog");
        d.put("userRefundLogList", log == null ? new JSONArray() : log);
        d.put("showAfterSale", status == 10 || status == 50);
        return d;
    }

    static void paid(Db db, JSONObject o, String way) {
        long now = System.currentTimeMillis();
        o.put("orderStatus", 10);
        o.put("payTime", now);
        o.put("payWay", way);
        o.put("paymentNo", "PAY" + db.nextId());
    }

    /** Closes the unpaid orders whose time to pay (expiredTime) has run out. */
    private static void expire(Db db) {
        for (Object x : db.list("orders")) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("orderStatus") == 0 && o.getLongValue("expiredTime") > 0
                    && o.getLongValue("expiredTime") < System.currentTimeMillis()) {
                close(db, o, "超时未付款");
            }
        }
    }

    /** Closes an unpaid order: its stock and its coupons come back. */
    private static void close(Db db, JSONObject o, String reason) {
        o.put("orderStatus", 100);
        o.put("cancelReason", reason);
        o.put("dealTime", System.currentTimeMillis());
        for (Object i : items(o)) {
            JSONObject[] found = GoodsApi.sku(db, ((JSONObject) i).getLongValue("skuId"));
            if (found != null) {
                found[1].put("remainCount", found[1].getIntValue("remainCount") + ((JSONObject) i).getIntValue("buyCount"));
            }
        }
        for (Object c : o.getJSONArray("couponIds") == null ? new JSONArray() : o.getJSONArray("couponIds")) {
            JSONObject coupon = db.find("drawnCoupons", "id", c);
            if (coupon != null) {
                coupon.put("used", 0);
                coupon.remove("orderNo");
            }
        }
    }

    private static JSONObject way(int type, String name, String icon, double money) {
        JSONObject w = new JSONObject(true);
        w.put("type", type);
        w.put("name", name);
        w.put("icon", icon);
        w.put("money", money);
        return w;
    }

    /** The caller's unpaid order named by out_trade_no, or null. */
    private static JSONObject payable(Call call) {
        JSONObject o = order(call, call.p("out_trade_no"));
        return o != null && o.getIntValue("orderStatus") == 0 ? o : null;
    }

    /** A payment prepared for a payment service; nothing here ever pays it. */
    private static void prepare(Db db, JSONObject o, String way) {
        JSONObject p = new JSONObject(true);
        p.put("orderNo", o.getString("orderNo"));
        p.put("payWay", way);
        p.put("money", payAmount(o));
        p.put("paid", false);
        p.put("createTime", System.currentTimeMillis());
        db.list("payments").add(p);
    }

    private static StubServer.Handler lock(final boolean locked) {
        return new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = order(call, call.p("orderNo"));
                if (o == null) {
                    return Envelope.fail(1, "订单不存在");
                }
                o.put("locked", locked);
                return Envelope.ok(null);
            }
        };
    }

    /** A carrier's steps for a waybill number as the stand-in holds them, newest first. */
    static JSONArray tracks(Db db, String expressNo) {
        JSONArray a = expressNo == null ? null : db.obj("expressTracks").getJSONArray(expressNo);
        return a == null ? new JSONArray() : a;
    }

    private static StubServer.Handler expressInfo(final String key, final String param, final String field,
                                                  final String company, final String number) {
        return new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject o = call.db().find(key, field, call.p(param));
                if (o == null || o.getString(number) == null || o.getString(number).isEmpty()) {
                    return Envelope.fail(1, "暂无物流信息");
                }
                JSONObject out = new JSONObject(true);
                out.put("commpany", o.getString(company));
                out.put("orderNo", o.getString(number));
                out.put("list", tracks(call.db(), o.getString(number)));
                return Envelope.ok(out);
            }
        };
    }

    static String format(long time) {
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
