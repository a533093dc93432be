/*
 * Checks the matching-set screen reached from goods 1001's detail. A store without VIP sees the
 * set price masked, and buying stops at the VIP gate. A VIP store picks one red S item and either
 * adds it to the cart, which returns to the detail, or buys it, which lands on order confirmation.
 * openSet logs in and taps through to the set, so the VIP flag must be put on the server's store
 * before openSet is called.
 */
package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.MatchProductActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A goods item's matching set, put into the cart or bought together. */
public class MatchProductTest extends AppTestCase {

    @Test
    public void buyingTheSetStopsAtTheGateForAStoreThatIsNotVip() {
        openSet();
        assertEquals("***", d.text("match_product_item_goods_price_rmb"));
        d.tap("match_product_buy");
        d.top(OpenVipActivity.class);
    }

    @Test
    public void aVipStorePutsTheChosenGoodsOfTheSetIntoTheCart() {
        server.db().store().put("vip", 1);
        openSet();
        chooseOneRedS();
        d.tap("match_product_add_cart");
        assertTrue(d.waitFor(() -> d.top() instanceof GoodsDetailActivity, 10000));
        // The cart holds exactly one row, for sku 100101, with a count of one.
        assertEquals(1, server.db().find("carts", "skuId", 100101).getIntValue("buyCount"));
        assertEquals(1, server.db().list("carts").size());
    }

    @Test
    public void aVipStoreBuysTheChosenGoodsOfTheSetTogether() {
        server.db().store().put("vip", 1);
        openSet();
        chooseOneRedS();
        d.tap("match_product_buy");
        assertTrue(d.waitFor(() -> d.top() instanceof OrderConfirmActivity, 10000));
        // The confirm screen gets its order as a serialized OrderConfirmBean extra. One order
        // whose first product has count one matches the single item chosen.
        OrderConfirmBean bean = (OrderConfirmBean) d.top().getIntent().getSerializableExtra("order_confirm_bean");
        assertEquals(1, bean.getOrderList().size());
        assertEquals(1, bean.getOrderList().get(0).getProductList().get(0).getBuyCount());
    }

    private void chooseOneRedS() {
        // Opens the sku popup, picks colour and size, presses add once and confirms. The item is
        // then ticked, and the set total is expected to read 89.00.
        d.tap("match_product_sku_choose").tap("红色").tap("S").tap("num_component_add").tap("sku_popup_sure");
        d.tap("match_product_item_goods_check");
        assertEquals("89.00", d.text("match_product_total_rmb"));
    }

    private void openSet() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, 1001);
        d.start(intent);
        // The detail loads asynchronously, so the set button is waited for. A set member's name
        // then shows that the set screen has its data.
        assertTrue(d.waitFor(() -> d.find("goods_one_botton") != null, 10000));
        d.tap("goods_one_botton");
        d.top(MatchProductActivity.class);
        assertTrue(d.waitFor(() -> d.find("甜美雪纺T恤") != null, 10000));
    }
}
