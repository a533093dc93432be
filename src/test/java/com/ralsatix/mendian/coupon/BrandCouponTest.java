/*
 * Claims one of a goods item's two brand coupons for a VIP store, buys that goods item and applies
 * the coupon at order confirmation. It checks the server's drawn-coupon list and the final price.
 * await polls a condition. The claim is confirmed when the claimed coupon's offer disappears while
 * the other one stays.
 */
package com.ralsatix.mendian.coupon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A brand's coupon claimed from a goods item once, then no longer offered, and used at order confirmation. */
public class BrandCouponTest extends StoreTestCase {

    @Test
    public void aCouponClaimedFromAGoodsIsNotOfferedAgainAndServesTheOrder() {
        server.db().store().put("vip", 1);
        login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(GoodsDetailActivity.PRODUCT_ID, 1001));
        await(() -> d.find("满100元可用") != null && d.find("满300元可用") != null);
        d.tap("brand_coupon_bt#1");
        await(() -> d.find("满100元可用") == null && d.find("满300元可用") != null);
        assertEquals(1, server.db().list("drawnCoupons").size());

        d.tap("goods_detail_buy").tap("红色").tap("S").tap("num_component_add").tap("num_component_add").tap("sku_popup_sure");
        await(() -> d.top() instanceof OrderConfirmActivity && d.find("1 张可用") != null);
        String before = d.text("order_confirm_real_price");
        d.tap("order_confirm_select_coupon_layout");
        d.tap("省10元: 春晓满100减10");
        await(() -> "春晓满100减10".equals(d.text("order_confirm_available_coupon_num")));
        // The price after choosing the coupon must equal the earlier price less the coupon's 10.
        // The two are compared as doubles within 0.001 because both are read from decimal price
        // texts.
        assertEquals(Double.parseDouble(before) - 10, Double.parseDouble(d.text("order_confirm_real_price")), 0.001);
    }
}
