/*
 * Builds purchase-order fixtures by writing rows straight into the server's in-memory db, then
 * gives tests small readers over that db. address(), cart(), drawnCoupon() and unpaidOrder() each
 * add a row to a named list and return it or leave it there, drawing ids from
 * server.db().nextId(). order(), stock() and balance() read the rows back after the app has acted,
 * and await() and toast() check what reached the screen. Fixtures are meant to be written before
 * login() and before a screen starts.
 */
package com.ralsatix.mendian.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Purchase orders: the store owner's addresses, cart, coupons and orders as the stand-in holds them. */
public abstract class OrderTestCase extends AppTestCase {

    /** The seed's two completed orders: 春晓 (ZT778899001), shipped again by shipped(), and 木棉. */
    protected static final String SHIPPED = "2026121001";
    protected static final String DONE = "2026112001";

    /** The 春晓 order as the platform left it once shipped, before its receipt. */
    protected JSONObject shipped() {
        // Changes the seed row in place, not a copy, so later reads through order(SHIPPED) also
        // see status 50 and no dealTime.
        JSONObject o = order(SHIPPED);
        o.put("orderStatus", 50);
        o.remove("dealTime");
        return o;
    }

    protected JSONObject address(String name, String province, String city, String district, boolean isDefault) {
        // The true flag makes fastjson keep insertion order, so the row serialises with its fields
        // in the order written.
        JSONObject a = new JSONObject(true);
        a.put("addrId", server.db().nextId());
        a.put("phone", PHONE);
        a.put("receiverName", name);
        a.put("telephone", "13900001111");
        a.put("provinceName", province);
        a.put("cityName", city);
        a.put("districtName", district);
        a.put("addrDetail", "文三路88号");
        a.put("isDefault", isDefault);
        // The row is only visible to the app once it is in the addresses list, and the caller gets
        // that same instance to compare against.
        server.db().list("addresses").add(a);
        return a;
    }

    protected void cart(long skuId, int count) {
        JSONObject line = new JSONObject(true);
        line.put("id", server.db().nextId());
        line.put("phone", PHONE);
        // The product id is the SKU id without its last two digits, by integer division: SKU
        // 100101 gives product 1001.
        line.put("productId", (int) (skuId / 100));
        line.put("skuId", skuId);
        line.put("buyCount", count);
        line.put("isSelected", 1);
        server.db().list("carts").add(line);
    }

    /** A coupon of the brand's template drawn by the store owner. */
    protected JSONObject drawnCoupon(String templateId) {
        // The template is looked up by id in brandCoupons and edited as a clone, so drawnBy is
        // removed and id replaced on the drawn row rather than on the template.
        JSONObject drawn = (JSONObject) server.db().find("brandCoupons", "id", templateId).clone();
        drawn.remove("drawnBy");
        drawn.put("templateId", templateId);
        // Drawn coupon ids are kept as strings, unlike the numeric ids of the other fixtures.
        drawn.put("id", String.valueOf(server.db().nextId()));
        drawn.put("phone", PHONE);
        server.db().list("drawnCoupons").add(drawn);
        return drawn;
    }

    /** An unpaid order of one SKU line (its stock taken), made an hour ago and kept for a day. */
    protected JSONObject unpaidOrder(long skuId, int count, double unit, double postage) {
        // One number serves as id, orderNo and, as text, orderNoStr, so lookups by any of them
        // find the same order.
        long no = server.db().nextId();
        JSONObject line = new JSONObject(true);
        line.put("productId", skuId / 100);
        // Name and brand id come from the goods row of the SKU's product (skuId / 100); brandName
        // is set to a fixed value, not read from that row.
        line.put("productName", server.db().find("goods", "productId", skuId / 100).getString("name"));
        line.put("brandId", server.db().find("goods", "productId", skuId / 100).getIntValue("brandId"));
        line.put("brandName", "春晓");
        line.put("skuId", skuId);
        line.put("buyCount", count);
        line.put("money", unit);
        JSONObject o = new JSONObject(true);
        o.put("id", no);
        o.put("orderNo", no);
        o.put("orderNoStr", String.valueOf(no));
        o.put("phone", PHONE);
        o.put("orderStatus", 0);
        // Created one hour ago and expiring 23 hours from now, so the order is open for 24 hours
        // in all and still payable when the test runs.
        o.put("createTime", System.currentTimeMillis() - 3600 * 1000);
        o.put("expiredTime", System.currentTimeMillis() + 23 * 3600 * 1000);
        // Totals exclude postage: unpaidOrder(100101, 1, 89, 6) gives totalMoney and totalPay 89
        // and totalExpressMoney 6, and the cashier shows the 95 sum.
        o.put("totalMoney", unit * count);
        o.put("totalPay", unit * count);
        o.put("totalExpressMoney", postage);
        o.put("totalBuyCount", count);
        o.put("buyer", "张小店");
        o.put("telephone", PHONE);
        o.put("address", "浙江省杭州市西湖区文三路88号");
        o.put("orderItems", new JSONArray());
        o.getJSONArray("orderItems").add(line);
        // The returned object is this same instance, so tests can read the server's later status
        // changes straight from it.
        server.db().list("orders").add(o);
        // Every SKU with this id in any goods row loses count units, mirroring the stock a real
        // order takes.
        for (Object g : server.db().list("goods")) {
            for (Object sku : ((JSONObject) g).getJSONArray("skus")) {
                if (((JSONObject) sku).getLongValue("id") == skuId) {
                    ((JSONObject) sku).put("remainCount", ((JSONObject) sku).getIntValue("remainCount") - count);
                }
            }
        }
        return o;
    }

    /**
     * Returns whatever the db's find gives for that orderNo; tests read and mutate that row
     * directly.
     */
    protected JSONObject order(Object orderNo) {
        return server.db().find("orders", "orderNo", orderNo);
    }

    protected int stock(long skuId) {
        // Scans goods in order and returns the first SKU whose id matches; -1 means no SKU with
        // that id exists.
        for (Object g : server.db().list("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                if (((JSONObject) s).getLongValue("id") == skuId) {
                    return ((JSONObject) s).getIntValue("remainCount");
                }
            }
        }
        return -1;
    }

    protected double balance() {
        // The balance is the realUseMoney field of the single funds object, read as a double.
        return server.db().obj("funds").getDoubleValue("realUseMoney");
    }

    protected boolean toast(String text) {
        // String.valueOf turns a missing toast into the text "null", so the comparison is false
        // instead of throwing; text itself must not be null.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for what the user should see (or the stand-in hold); fails with the screen. */
    protected void await(BooleanSupplier condition) {
        // The 10000 limit is in milliseconds; on failure the message joins d.screen() with
        // server.calls() to show both the screen and the requests made.
        if (!d.waitFor(condition, 10000)) {
            throw new AssertionError("not reached; on screen:\n" + d.screen() + server.calls());
        }
    }
}
