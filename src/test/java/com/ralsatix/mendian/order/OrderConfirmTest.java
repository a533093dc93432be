/*
 * Drives a cart through the confirm screen into an order and checks both the prices shown and the
 * order written to server.db(). settle makes the store a VIP, logs in and presses pay in the cart,
 * so each test seeds addresses, coupons and cart lines first. Prices are per brand: goods plus
 * that brand's postage to the address's province, less a coupon the brand's subtotal reaches. The
 * tests cover the coupon picker, address switching and an order fully covered by its coupon. They
 * also cover refusal with no address and refusal when stock is too low.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.ui.order.OrderShowActivity;
import com.ralsatix.mendian.ui.order.OrderSuccessActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;

import org.junit.Test;

/** A settled cart confirmed with the default address, the brand's postage and a coupon. */
public class OrderConfirmTest extends OrderTestCase {

    /**
     * The VIP flag is set before login, and the wait ends only once the confirm screen has drawn
     * its first brand.
     */
    private void settle() {
        server.db().store().put("vip", 1);
        login();
        d.start(CartActivity.class);
        await(() -> d.find("cart_item_goods_name") != null);
        d.tap("cart_pay");
        await(() -> d.top() instanceof OrderConfirmActivity && d.find("order_confirm_brand_name") != null);
    }

    @Test
    public void aCartIsConfirmedWithAnAddressAndACouponIntoAnUnpaidOrder() {
        address("张小店", "浙江省", "杭州市", "西湖区", true);
        JSONObject coupon = drawnCoupon("501");
        // Two units at 89 each: 178 goods plus 6 postage to Zhejiang gives the 184.00 shown.
        cart(100101, 2);
        settle();
        assertEquals("收货人: 张小店", d.text("order_confirm_name"));
        await(() -> "￥6.00".equals(d.text("foot_goods_express_price")));
        assertEquals("184.00", d.text("order_confirm_real_price"));

        d.tap("order_confirm_item_introduce");
        d.top(OrderShowActivity.class);
        assertEquals("2件", d.text("order_show_count"));
        assertEquals("款号: CX1001", d.text("order_show_cloths_number"));
        assertEquals("红色", d.text("item_sku_color"));
        d.back();
        d.top(OrderConfirmActivity.class);

        d.tap("order_confirm_select_coupon_layout");
        await(() -> d.find("省10元: 春晓满100减10") != null);
        d.tap("省10元: 春晓满100减10");
        // The 10 off brings 184 down to 174.
        await(() -> "174.00".equals(d.text("order_confirm_real_price")));
        assertEquals("-￥10.00", d.text("foot_goods_coupon_price"));

        d.tap("提交订单");
        await(() -> d.top() instanceof PayGateActivity);
        // The last order in the list is the one just submitted.
        JSONObject o = server.db().list("orders").getJSONObject(server.db().list("orders").size() - 1);
        assertEquals(0, o.getIntValue("orderStatus"));
        // totalPay holds goods less coupon, 178 − 10 = 168, with postage stored apart; 168 + 6 =
        // 174 is the amount the cashier shows.
        assertEquals(168.0, o.getDoubleValue("totalPay"), 0.001);
        assertEquals(6.0, o.getDoubleValue("totalExpressMoney"), 0.001);
        // Submitting marks the coupon used, takes the units off stock and empties the cart.
        assertEquals(1, coupon.getIntValue("used"));
        assertEquals(18, stock(100101));
        assertTrue(server.db().list("carts").isEmpty());
        assertEquals("￥174.0", d.text("pay_gate_real_pay"));
    }

    @Test
    public void eachBrandPaysItsPostageAndACouponIsOfferedOnlyWhenReachedAndCanBeGivenUp() {
        address("张小店", "浙江省", "杭州市", "西湖区", true);
        JSONObject small = drawnCoupon("501");
        drawnCoupon("502");
        cart(100101, 2);
        cart(100401, 3);
        settle();
        // 春晓 178 + 6 to Zhejiang, 北岸 297 + 12
        await(() -> "493.00".equals(d.text("order_confirm_real_price")));

        d.tap("order_confirm_select_coupon_layout");
        await(() -> d.find("省10元: 春晓满100减10") != null);
        // The 40-off coupon needs 300 from its brand, whose subtotal is only 178, so only the
        // 10-off one is listed.
        assertNull(d.find("省40元: 春晓满300减40"));
        d.tap("省10元: 春晓满100减10");
        await(() -> "483.00".equals(d.text("order_confirm_real_price")));
        d.tap("order_confirm_select_coupon_layout");
        await(() -> d.find("不使用优惠券") != null);
        // Giving the coupon up restores 493.
        d.tap("不使用优惠券");
        await(() -> "493.00".equals(d.text("order_confirm_real_price")));

        d.tap("提交订单");
        await(() -> d.top() instanceof PayGateActivity);
        JSONObject o = server.db().list("orders").getJSONObject(server.db().list("orders").size() - 1);
        // With no coupon, totalPay is both brands' goods, 178 + 297 = 475, and postage is 6 + 12 =
        // 18; the coupon picked and then dropped stays unused.
        assertEquals(475.0, o.getDoubleValue("totalPay"), 0.001);
        assertEquals(18.0, o.getDoubleValue("totalExpressMoney"), 0.001);
        assertEquals(0, small.getIntValue("used"));
    }

    @Test
    public void anOrderItsCouponPaysInFullSkipsTheCashier() {
        address("张小店", "浙江省", "杭州市", "西湖区", true);
        JSONObject coupon = drawnCoupon("501");
        // The drawn coupon is reworked into a 100-off one with no minimum for brand 2, the brand
        // of item 100601.
        coupon.put("brandId", 2);
        coupon.put("name", "木棉无门槛券");
        coupon.put("money", 100);
        coupon.put("limitMoney", 0);
        cart(100601, 1);
        settle();
        d.tap("order_confirm_select_coupon_layout");
        await(() -> d.find("省100元: 木棉无门槛券") != null);
        d.tap("省100元: 木棉无门槛券");
        // The coupon exceeds the order's total, so the price to pay bottoms out at 0.00 instead of
        // going negative.
        await(() -> "0.00".equals(d.text("order_confirm_real_price")));

        d.tap("提交订单");
        await(() -> d.top() instanceof OrderSuccessActivity);
        JSONObject o = server.db().list("orders").getJSONObject(server.db().list("orders").size() - 1);
        // With nothing left to pay, the order is saved at status 10 and the success screen opens
        // instead of the cashier; discountAmount records 69, not the coupon's 100, and balance()
        // stays at 1280.
        assertEquals(10, o.getIntValue("orderStatus"));
        assertEquals(69.0, o.getDoubleValue("discountAmount"), 0.001);
        assertEquals(1280.0, balance(), 0.001);
    }

    @Test
    public void anotherAddressPickedForTheOrderChangesItsPostage() {
        // The default address is in Beijing, where this brand's postage is 10: 89 + 10 = 99.
        address("张小店", "北京市", "北京市", "东城区", true);
        address("李店长", "浙江省", "杭州市", "西湖区", false);
        cart(100101, 1);
        settle();
        await(() -> "￥10.00".equals(d.text("foot_goods_express_price")));
        assertEquals("99.00", d.text("order_confirm_real_price"));

        d.tap("修改");
        d.top(AddressManagerActivity.class);
        await(() -> d.find("李店长") != null);
        d.tap("李店长");
        // Picking the Zhejiang address returns to the confirm screen with postage 6, so 89 + 6 =
        // 95, and the order stores that address and postage.
        await(() -> d.top() instanceof OrderConfirmActivity && "95.00".equals(d.text("order_confirm_real_price")));
        assertEquals("收货人: 李店长", d.text("order_confirm_name"));
        d.tap("提交订单");
        await(() -> d.top() instanceof PayGateActivity);
        JSONObject o = server.db().list("orders").getJSONObject(server.db().list("orders").size() - 1);
        assertEquals("浙江省杭州市西湖区文三路88号", o.getString("address"));
        assertEquals(6.0, o.getDoubleValue("totalExpressMoney"), 0.001);
    }

    @Test
    public void confirmingWithNoAddressIsRefused() {
        cart(100101, 1);
        settle();
        // With no address, the screen shows the add-address prompt instead of an address.
        assertTrue(d.find("order_confirm_new_address").isShown());
        d.tap("提交订单");
        assertTrue(toast("请选择地址"));
        // After waitNet the order list still holds its two existing orders, so no order was
        // created.
        d.waitNet();
        assertEquals(2, server.db().list("orders").size());
    }

    @Test
    public void aRefusedOrderShowsWhyAndLeadsBackToTheCart() {
        address("张小店", "浙江省", "杭州市", "西湖区", true);
        cart(100101, 3);
        settle();
        // Stock drops to 2 only after the confirm screen has loaded, so the server's check at
        // submit is what catches the 3 requested.
        server.db().find("goods", "productId", 1001).getJSONArray("skus").getJSONObject(0).put("remainCount", 2);
        d.tap("提交订单");
        await(() -> d.find("订单提交失败") != null);
        assertEquals("碎花雪纺连衣裙库存不足，最多2件", d.text("success_dialog_content"));
        d.tap("返回购物车");
        await(() -> d.top() instanceof CartActivity);
        // The refusal creates no order and leaves the cart as it was.
        assertEquals(2, server.db().list("orders").size());
        assertFalse(server.db().list("carts").isEmpty());
    }
}
