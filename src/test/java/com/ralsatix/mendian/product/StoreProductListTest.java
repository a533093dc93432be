/*
 * Exercises the store's product list: the shelf-state filter, the search bar, the guards on batch
 * actions and the share list. Each test logs in, starts the activity directly and waits for a
 * known product row before acting. Products 5001 and 5002 are then read from the server's
 * shopProducts records to see what was saved.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.ui.member.product.HrefActivity;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;

import org.junit.Test;

/** The store's products, filtered, searched and changed in batches. */
public class StoreProductListTest extends StoreTestCase {

    @Test
    public void theProductsTakenOffAreFilteredAndPutBackOnSale() {
        login();
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);

        // Filtering on the off-shelf state swaps the rows: the shorts appear and the on-sale
        // T-shirt disappears.
        d.tap("product_type_proState").tap("下架").tap("product_view_sure");
        await(() -> d.find("牛仔短裤") != null && d.find("纯棉白T恤") == null);

        // Checking the only row and putting it on sale sets soldOut to 1, the value the on-sale
        // T-shirt holds in the batch test.
        d.tap("product_item_goods_check").tap("member_up");
        await(() -> toast("上架成功"));
        assertEquals(1, product("5002").getIntValue("soldOut"));
        // the list still shows what is off the shelf: nothing now
        await(() -> d.find("牛仔短裤") == null);
    }

    @Test
    public void aSearchListsTheMatchingProducts() {
        login();
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("member_product_search").type("product_search_layout_edittext", "连衣裙").tap("product_search_layout_search");
        await(() -> d.find("碎花连衣裙") != null && d.find("纯棉白T恤") == null);
        // The search term stays shown in the search field after the list is narrowed.
        assertEquals("连衣裙", d.text("member_product_search"));
    }

    @Test
    public void batchActionsAreRefusedForTheWrongSelection() {
        login();
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("member_up");
        // Nothing is checked yet, so the first refusal is for an empty selection.
        assertTrue(toast("请选择要上架商品"));

        // the recommended T-shirt is on sale already, and a recommended product is not recommended again
        d.tap("product_item_goods_check").tap("member_up");
        assertTrue(toast("请除掉已上架商品"));
        d.tap("radiobutton_recom");
        assertTrue(toast("请取消已推荐商品"));
        // Neither refusal changes product 5001: it is still recommended and still on sale.
        assertEquals(1, product("5001").getIntValue("isTop"));
        assertEquals(1, product("5001").getIntValue("soldOut"));
    }

    @Test
    public void theShareListShowsTheProductsItAsksFor() {
        login();
        d.start(HrefActivity.class);
        await(() -> d.find("碎花连衣裙") != null);
        // The share list holds the dress but not the shorts.
        assertNull(d.find("牛仔短裤"));
    }
}
