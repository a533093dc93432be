package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;

import org.junit.Test;

/** J24: a settled cart confirmed with the default address, the brand's postage and a coupon. */
public class OrderConfirmTest extends OrderTestCase {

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
        cart(100101, 2);
        settle();
        assertEquals("收货人: 张小店", d.text("order_confirm_name"));
        await(() -> "￥6.00".equals(d.text("foot_goods_express_price")));
        assertEquals("184.00", d.text("order_confirm_real_price"));

        d.tap("order_confirm_select_coupon_layout");
        await(() -> d.find("省10元: 春晓满100减10") != null);
        d.tap("省10元: 春晓满100减10");
        await(() -> "174.00".equals(d.text("order_confirm_real_price")));
        assertEquals("-￥10.00", d.text("foot_goods_coupon_price"));

        d.tap("提交订单");
        await(() -> d.top() instanceof PayGateActivity);
        JSONObject o = server.db().list("orders").getJSONObject(server.db().list("orders").size() - 1);
        assertEquals(0, o.getIntValue("orderStatus"));
        assertEquals(168.0, o.getDoubleValue("totalPay"), 0.001);
        assertEquals(6.0, o.getDoubleValue("totalExpressMoney"), 0.001);
        assertEquals(1, coupon.getIntValue("used"));
        assertEquals(18, stock(100101));
        assertTrue(server.db().list("carts").isEmpty());
        assertEquals("￥174.0", d.text("pay_gate_real_pay"));
    }
}
