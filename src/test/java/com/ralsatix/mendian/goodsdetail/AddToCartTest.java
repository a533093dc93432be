/*
 * Drives the product page's SKU popup: choosing colour, size and quantity, adding to the cart, and
 * buying now. Each addition is checked in the server's carts table, keyed by skuId. Buying now is
 * refused for a store without VIP, and opens order confirmation once the stored store record has
 * vip set to 1. open starts the page for a product id and waits for the add-to-cart button.
 */
package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing colour, size and quantity; the cart and its count; buying now behind the VIP gate. */
public class AddToCartTest extends AppTestCase {

    @Test
    public void addingTwoOfOneSkuPutsTwoInTheCart() {
        login();
        open(1001);
        d.tap("goods_detail_add_cart").tap("红色").tap("S");
        // The counter starts at 0, so two taps give a quantity of 2.
        d.tap("num_component_add").tap("num_component_add").tap("sku_popup_sure");
        // The cart badge counts lines, not pieces, so one line of two shows "1".
        assertTrue(d.waitFor(() -> "1".equals(d.text("goods_detail_cart_num")), 10000));
        JSONObject line = server.db().find("carts", "skuId", 100101);
        assertEquals(2, line.getIntValue("buyCount"));
    }

    @Test
    public void quantityStaysWithinTheStock() {
        login();
        open(1001);
        d.tap("goods_detail_add_cart").tap("白色").tap("S");
        // Ten taps from 0 stop at 8, this SKU's stock.
        for (int i = 0; i < 10; i++) {
            d.tap("num_component_add");
        }
        assertEquals("8", d.text("num_component_num"));
        d.tap("sku_popup_sure");
        assertTrue(d.waitFor(() -> "1".equals(d.text("goods_detail_cart_num")), 10000));

        // the stand-in refuses what would take the cart above the stock
        d.tap("goods_detail_add_cart").tap("白色").tap("S").tap("num_component_add").tap("sku_popup_sure");
        assertTrue(d.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存不足"), 10000));
        assertEquals(8, server.db().find("carts", "skuId", 100103).getIntValue("buyCount"));
    }

    @Test
    public void buyingNowStopsAtTheGateUnlessTheStoreIsVip() {
        login();
        open(1001);
        d.tap("goods_detail_buy").tap("红色").tap("S").tap("num_component_add").tap("sku_popup_sure");
        // Without VIP, the purchase is refused with a toast mentioning VIP, and the page stays
        // open.
        assertTrue(d.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("VIP"), 10000));
        d.top(GoodsDetailActivity.class);

        // The flag is set on the stored store record and takes effect on the next request without
        // a new login.
        server.db().store().put("vip", 1);
        d.tap("goods_detail_buy").tap("红色").tap("S").tap("num_component_add").tap("sku_popup_sure");
        assertTrue(d.waitFor(() -> d.top() instanceof OrderConfirmActivity, 10000));
        OrderConfirmBean bean = (OrderConfirmBean) d.top().getIntent().getSerializableExtra("order_confirm_bean");
        assertEquals(1, bean.getOrderList().get(0).getProductList().get(0).getBuyCount());
        // Total minus postage is the goods price: one piece at 89.0.
        assertEquals(89.0, bean.getWaitPayTotalPrice() - bean.getOrderList().get(0).getPostage(), 0.001);
    }

    private void open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, productId);
        d.start(intent);
        assertTrue(d.waitFor(() -> d.find("goods_detail_add_cart") != null, 10000));
    }
}
