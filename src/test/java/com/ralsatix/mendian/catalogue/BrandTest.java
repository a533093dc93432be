/*
 * Checks a brand's product page and its introduction page against the test server, reaching each
 * from the screen that links to it, and follows the brand's coupons and follow state into the
 * database. expect waits for a list's row texts to match and then asserts, so a mismatch fails
 * with both lists shown.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.category.brand.BrandPresentActivity;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A brand's page with its goods and coupons, and its introduction with follow and unfollow. */
@Config(qualifiers = "w360dp-h2400dp")
public class BrandTest extends AppTestCase {

    private void expect(String list, String id, String... texts) {
        List<String> want = Arrays.asList(texts);
        // The wait's result is not used; the assertion that follows is what fails, and it reports
        // the expected and actual rows.
        d.waitFor(() -> d.find(list) != null && want.equals(Rows.texts(d.find(list), id)), 5000);
        assertEquals(want, Rows.texts(d.find(list), id));
    }

    @Test
    public void aBrandPageListsItsGoodsSortsThemAndHandsOutItsCoupons() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // Product 1001 belongs to 春晓, and its brand link is the way onto BrandProductActivity.
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, 1001);
        d.start(intent);
        d.waitFor(() -> "春晓".equals(d.text("goods_detail_brand_name")), 5000);
        d.tap("goods_detail_to_brand");
        d.top(BrandProductActivity.class);
        expect("brand_product_recycle_view", "stock_item_name", "碎花雪纺连衣裙", "简约纯棉T恤", "甜美雪纺T恤");
        assertEquals("春晓女装旗舰店", d.text("brand_product_name"));
        // Two coupons are listed before any is drawn, thresholds 100 and 300.
        expect("brand_product_coupon", "brand_coupon_limit", "满100元可用", "满300元可用");

        d.tap("brand_sort_price");
        // Sorting by price swaps the last two goods and keeps the dress first.
        expect("brand_product_recycle_view", "stock_item_name", "碎花雪纺连衣裙", "甜美雪纺T恤", "简约纯棉T恤");

        // the coupons the sort asked for again arrive before one is drawn
        d.quiet().tap("brand_coupon_bt");
        // Once one coupon is drawn, only the 300 threshold stays listed; the toast counts one
        // coupon and the stored draw is template 501.
        expect("brand_product_coupon", "brand_coupon_limit", "满300元可用");
        assertEquals("恭喜您，成功领取1张优惠券！", ShadowToast.getTextOfLatestToast());
        assertEquals("501", server.db().list("drawnCoupons").getJSONObject(0).getString("templateId"));
    }

    @Test
    public void followingABrandIsWhatItsIntroductionReportsUntilUnfollowed() {
        login();
        // The category screen is opened for brand 1 through the FROM_BRAND extra, and its brand
        // detail link leads to the introduction.
        d.start(new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
                .putExtra(CategoryDetailActivity.FROM_BRAND, 1L));
        d.top(CategoryDetailActivity.class);
        d.waitFor(() -> d.find("category_brand_detail") != null, 5000);
        d.tap("category_brand_detail");
        d.top(BrandPresentActivity.class);
        d.waitFor(() -> "春晓".equals(d.text("brand_name")), 5000);
        // The brand starts out unfollowed.
        assertEquals("收藏该品牌", d.text("brand_collect"));

        // Following adds exactly one favorites row; leaving and reopening the introduction checks
        // that the followed state outlasts the page.
        d.tap("brand_collect");
        d.waitFor(() -> "取消收藏".equals(d.text("brand_collect")), 5000);
        assertEquals(1, server.db().list("favorites").size());
        d.back();
        d.tap("category_brand_detail");
        d.waitFor(() -> "春晓".equals(d.text("brand_name")), 5000);
        assertEquals("取消收藏", d.text("brand_collect"));

        // Unfollowing must empty favorites again, not just change the button.
        d.tap("brand_collect");
        d.waitFor(() -> "收藏该品牌".equals(d.text("brand_collect")), 5000);
        assertEquals(Collections.emptyList(), server.db().list("favorites"));
    }
}
