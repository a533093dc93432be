/*
 * Checks a product's detail screen against the server's record for product 5001: price changes,
 * shelf and recommendation toggles, SKU stock and deletion. Every test starts from openTShirt,
 * which logs in, opens the product list and taps the T-shirt row until its detail is up. Each test
 * then acts through taps and checks both the screen and the record that product() reads from the
 * server's database. await polls a condition and fails with a dump of the screen if it is not
 * reached.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.ModifyInvenToryActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;

import org.junit.Test;

/** One product of the store changed from its detail. */
public class StoreProductDetailTest extends StoreTestCase {

    /**
     * Both the activity and its shelf button are awaited, so the tests tap the detail's buttons
     * only after the detail screen has them.
     */
    private void openTShirt() {
        login();
        d.start(MemberProductActivity.class);
        await(() -> d.find("纯棉白T恤") != null);
        d.tap("纯棉白T恤");
        await(() -> d.top() instanceof ProductDetailActivity && d.find("product_detail_soldOut") != null);
    }

    @Test
    public void aNewPriceAndTheShelfStateShowWhenTheProductIsOpenedAgain() {
        openTShirt();
        // The typed 66 is stored as the string "66.00", and the list row shows the same
        // two-decimal form after going back.
        d.tap("改价").type("dialog_edit", "66").tap("dialog_edit_positiveButton");
        await(() -> d.find("dialog_edit") == null);
        assertEquals("66.00", product("5001").getString("price"));
        d.back();
        await(() -> d.find("门店价 :￥66.00") != null);

        d.tap("纯棉白T恤");
        await(() -> "下架".equals(d.text("product_detail_soldOut")));
        // Reopened, the button reads 下架, so the product is on sale. Tapping it takes the product
        // off the shelf, which the record stores as soldOut 2, and it also clears isTop.
        d.tap("product_detail_soldOut");
        await(() -> "上架".equals(d.text("product_detail_soldOut")));
        assertEquals(2, product("5001").getIntValue("soldOut"));
        assertEquals(0, product("5001").getIntValue("isTop"));
        d.back();
        // the shelf state changed: the list drops the row
        await(() -> d.find("纯棉白T恤") == null);
    }

    @Test
    public void theSkuStockIsSavedAndASkuDeleted() {
        openTShirt();
        d.tap("库存");
        await(() -> d.top() instanceof ModifyInvenToryActivity && d.find("sku_color") != null);
        // One add tap and a save leave the first SKU at 11, one more than it held before.
        d.tap("num_component_add").tap("btn_modify");
        await(() -> toast("操作成功"));
        assertEquals(11, product("5001").getJSONArray("skus").getJSONObject(0).getIntValue("remainCount"));

        d.tap("库存");
        await(() -> d.find("sku_color") != null);
        d.tap("coupon_item_delete").tap("dialog_positive_button");
        // The deletion is checked on the record, by the SKU count dropping to one, rather than on
        // the screen.
        await(() -> product("5001").getJSONArray("skus").size() == 1);
        assertEquals("M", product("5001").getJSONArray("skus").getJSONObject(0).getString("sizeName"));
    }

    @Test
    public void recommendationIsWithdrawnAndTheProductDeleted() {
        openTShirt();
        // The T-shirt starts recommended, so the top button offers withdrawal. After the tap its
        // label flips and isTop becomes 0.
        assertEquals("取消推荐", d.text("product_detail_top"));
        d.tap("product_detail_top");
        await(() -> "推荐".equals(d.text("product_detail_top")));
        assertEquals(0, product("5001").getIntValue("isTop"));

        // Confirming the delete returns to the list. The record stays, flagged deleted, and its
        // row is gone from the list.
        d.tap("front_detail_delete").tap("dialog_positive_button");
        await(() -> d.top() instanceof MemberProductActivity);
        assertTrue(product("5001").getBooleanValue("deleted"));
        assertNull(d.find("纯棉白T恤"));
    }

    @Test
    public void aPriceOfNothingIsRefused() {
        openTShirt();
        // A price of 0 is refused on the spot: the toast is checked without waiting, and the
        // stored price keeps its value of 59.00.
        d.tap("改价").type("dialog_edit", "0").tap("dialog_edit_positiveButton");
        assertTrue(toast("请输入正确价格"));
        assertEquals("59.00", product("5001").getString("price"));
    }
}
