/*
 * Exercises the cart screen against the test server: put seeds cart rows straight into the
 * database, and openCart then logs in and opens the screen. Each test sets the store's vip flag or
 * leaves it unset, places lines by SKU, and checks the totals and buttons shown as well as the
 * rows the server keeps. Settling is checked through the cart_skuid_count extra handed to the
 * order confirmation screen, written as skuId:count.
 */
package com.ralsatix.mendian.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;

import org.junit.Test;

/** The cart by brand, selection and totals, SKU and quantity changes, deletes, coupons, settling. */
public class CartTest extends AppTestCase {

    @Test
    public void settlingStopsAtTheGateForAStoreThatIsNotVip() {
        // Without the vip flag, prices are masked as *** and settling leads to OpenVipActivity
        // instead of order confirmation.
        put(100101, 2);
        openCart();
        assertEquals("***", d.text("cart_total_rmb"));
        assertEquals("***", d.text("cart_item_goods_price_rmb"));
        d.tap("cart_pay");
        d.top(OpenVipActivity.class);
    }

    @Test
    public void totalsFollowSelectionAndAQuantityChangeIsSaved() {
        // With vip set to 1, prices show; 217.00 is the total with both lines selected.
        server.db().store().put("vip", 1);
        put(100101, 2);
        put(100201, 1);
        openCart();
        assertEquals("217.00", d.text("cart_total_rmb"));

        // Unchecking the first line leaves only 100201 selected, giving 39.00 and a count of 1;
        // the second tap selects it again before the quantity change.
        d.tap("cart_item_goods_check");
        assertEquals("39.00", d.text("cart_total_rmb"));
        assertEquals("去结算(1)", d.text("cart_pay"));
        d.tap("cart_item_goods_check");

        // 10 pieces reach the second ladder tier (84.00)
        d.tap("cart_item_goods_edit_img").tap("修改规格和数量");
        // Eight taps starting from the 2 placed by put give 10 pieces, so the total becomes 10 ×
        // 84.00 + 39.00 = 879.00.
        for (int i = 0; i < 8; i++) {
            d.tap("num_component_add");
        }
        d.tap("sku_popup_sure");
        assertEquals("879.00", d.text("cart_total_rmb"));
        // The server row is only awaited after 完成 ends editing, with the longer wait that a save
        // round trip may need.
        d.tap("完成");
        assertTrue(d.waitFor(() -> server.db().find("carts", "skuId", 100101).getIntValue("buyCount") == 10, 10000));
    }

    @Test
    public void deletingAGoodsTakesAllItsLinesOut() {
        server.db().store().put("vip", 1);
        // SKUs 100101 and 100103 both map to product 1001 in put, so one delete on the goods takes
        // out both lines and leaves only 100201.
        put(100101, 2);
        put(100103, 1);
        put(100201, 1);
        openCart();
        d.tap("cart_item_goods_edit_img").tap("删除");
        assertTrue(d.waitFor(() -> server.db().find("carts", "productId", 1001) == null, 10000));
        assertEquals(1, server.db().list("carts").size());
        assertTrue(d.waitFor(() -> d.find("碎花雪纺连衣裙") == null, 10000));
    }

    @Test
    public void aVipStoreSettlesOnlyTheBrandsThatReachTheirWholesaleMinimum() {
        server.db().store().put("vip", 1);
        put(100101, 1);
        // The single 100101 line can settle, but 北岸's one piece is below its minimum; the dialog
        // names 北岸, and confirming it sends only "100101:1" on.
        put(100401, 1); // 北岸: 3 pieces at least
        openCart();
        d.tap("cart_pay");
        assertTrue(d.waitFor(() -> d.find("dialog_cart_positive_text") != null, 10000));
        assertEquals("北岸", d.text("dialog_cart_positive_text"));
        d.tap("dialog_cart_positive_button");
        assertTrue(d.waitFor(() -> d.top() instanceof OrderConfirmActivity, 10000));
        assertEquals("100101:1", d.top().getIntent().getStringExtra("cart_skuid_count"));
    }

    @Test
    public void aBrandsCouponIsClaimedFromTheCart() {
        // No vip flag is set here, so claiming a coupon from the cart does not depend on it; the
        // drawn coupon is template 501.
        put(100101, 1);
        openCart();
        d.tap("cart_item_receive_coupon");
        assertTrue(d.waitFor(() -> d.find("春晓满300减40") != null, 10000));
        d.tap("item_receive_btn");
        assertTrue(d.waitFor(() -> server.db().list("drawnCoupons").size() == 1, 10000));
        assertEquals("501", server.db().list("drawnCoupons").getJSONObject(0).getString("templateId"));
    }

    @Test
    public void changingALinesSizeMovesItsCountToTheOtherSku() {
        server.db().store().put("vip", 1);
        put(100101, 2);
        openCart();
        d.tap("cart_item_goods_edit_img").tap("修改规格和数量");
        // After switching from M to S, three taps on add leave the count shown as 3; the server
        // then holds SKU 100102 with 3 and no 100101 row, so the line moved rather than a second
        // line being added.
        d.tap("M").tap("S");
        d.tap("num_component_add").tap("num_component_add").tap("num_component_add");
        d.tap("sku_popup_sure");
        assertEquals("数量: 3", d.text("cart_item_goods_edit_num"));
        d.tap("完成");
        assertTrue(d.waitFor(() -> server.db().find("carts", "skuId", 100102) != null, 10000));
        assertEquals(3, server.db().find("carts", "skuId", 100102).getIntValue("buyCount"));
        assertNull(server.db().find("carts", "skuId", 100101));
    }

    @Test
    public void aGoodsTakenOffTheShelfIsShadedAndLeftOutOfTotalsSelectionAndSettling() {
        server.db().store().put("vip", 1);
        put(100101, 2);
        put(100201, 1);
        // Setting state 1 on product 1002 takes it off the shelf; the total drops to 217.00 −
        // 39.00 = 178.00.
        server.db().find("goods", "productId", 1002).put("state", 1);
        openCart();
        assertEquals("已下架", d.text("cart_item_goods_shade_text"));
        assertEquals("178.00", d.text("cart_total_rmb"));
        // Toggling select-all off and on again must not bring the shaded goods back: the total
        // stays 178.00 and the button counts 100101's 2 pieces.
        d.tap("cart_check").tap("cart_check");
        assertEquals("178.00", d.text("cart_total_rmb"));
        assertEquals("去结算(2)", d.text("cart_pay"));

        d.tap("cart_pay");
        assertTrue(d.waitFor(() -> d.top() instanceof OrderConfirmActivity, 10000));
        assertEquals("100101:2", d.top().getIntent().getStringExtra("cart_skuid_count"));
    }

    private void put(long skuId, int count) {
        // The true flag makes fastjson keep fields in insertion order; productId drops the SKU's
        // last two digits (100101 → 1001), and isSelected 1 starts every seeded line checked.
        JSONObject line = new JSONObject(true);
        line.put("id", server.db().nextId());
        line.put("phone", PHONE);
        line.put("productId", (int) (skuId / 100));
        line.put("skuId", skuId);
        line.put("buyCount", count);
        line.put("isSelected", 1);
        server.db().list("carts").add(line);
    }

    private void openCart() {
        login();
        d.start(CartActivity.class);
        // Waiting for a goods name means the cart has loaded before any totals are read.
        assertTrue(d.waitFor(() -> d.find("cart_item_goods_name") != null, 10000));
    }
}
