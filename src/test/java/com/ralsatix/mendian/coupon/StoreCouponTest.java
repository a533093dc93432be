/*
 * Walks the platform coupons a store holds, reached from the 我的 tab: the unused and expired lists,
 * deleting an expired coupon, and the goods list a coupon applies to with its name search. It also
 * pages through search results. row climbs from a text view to its swipe row, so that row's own
 * buttons can be clicked directly. The second test adds goods to the server's data before login
 * and reads the adapter's data to count what the search loaded.
 */
package com.ralsatix.mendian.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.model.CouPonGood;
import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.coupon.CouponAvibleGoodActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The platform's coupons the store holds, unused, used and expired; one deleted; the goods one fits. */
@Config(qualifiers = "w360dp-h2400dp")
public class StoreCouponTest extends StoreTestCase {

    /** The row (swipe layout) that shows the coupon's name. */
    private View row(String name) {
        View v = d.find(name);
        // Climbs parent by parent until it reaches the swipe row's id; the named text must lie
        // inside such a row.
        while (v.getId() != R.id.member_coupon_item_swipe2) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theCouponsHeldShowByStateAndOneShowsTheGoodsItFits() {
        login();
        d.launch();
        d.tap("我的");
        await(() -> d.find("member_self_platform_coupon") != null);
        d.tap("member_self_platform_coupon");
        d.top(StoreCouponManagerActivity.class);
        await(() -> d.find("新店开业券") != null && d.find("年货节券") != null);
        d.tap("store_tab_failure_btn");
        await(() -> d.find("春季进货券") != null);

        // The row's delete button is clicked directly, then the confirmation is tapped after
        // idling so that the dialog is showing.
        row("春季进货券").findViewById(R.id.coupon_item_delete).performClick();
        d.idle().tap("确定");
        await(() -> d.find("春季进货券") == null);
        // The server record is gone as well.
        assertNull(server.db().find("platformCoupons", "name", "春季进货券"));

        d.tap("store_tab_avail_btn");
        await(() -> d.find("新店开业券") != null);
        row("新店开业券").findViewById(R.id.coupon_to_list).performClick();
        d.idle();
        d.top(CouponAvibleGoodActivity.class);
        await(() -> d.find("碎花雪纺连衣裙") != null && d.find("简约纯棉T恤") != null && d.find("甜美雪纺T恤") != null);
        d.type("search_layout_edittext", "雪纺").tap("search_layout_search");
        // The name search keeps the two goods whose names contain 雪纺 and drops the other one.
        await(() -> d.find("简约纯棉T恤") == null && d.find("碎花雪纺连衣裙") != null && d.find("甜美雪纺T恤") != null);
    }

    @Test
    public void theSearchResultsNextPageIsSearchedToo() {
        // 21 more goods of the coupon's brand that match, then 5 that don't: 23 matches, two pages
        for (int i = 1; i <= 26; i++) {
            JSONObject g = new JSONObject();
            g.put("productId", 9000 + i);
            g.put("brandId", 1);
            g.put("name", (i <= 21 ? "雪纺衫" : "牛仔裤") + i);
            g.put("mainImg", "/img/goods.png");
            g.put("minLadderPrice", 50);
            server.db().list("goods").add(g);
        }
        login();
        CouponAvibleGoodActivity.startActivity(RuntimeEnvironment.getApplication(), 901);
        d.idle().top(CouponAvibleGoodActivity.class);
        await(() -> d.find("碎花雪纺连衣裙") != null);
        // the screen loads page 1 again half a second after it opens
        d.waitNet(1000);
        d.type("search_layout_edittext", "雪纺").tap("search_layout_search");
        RecyclerView list = (RecyclerView) d.find("coupon_aval_good_rv");
        BaseRLoadingAdapter<CouPonGood> goods = (BaseRLoadingAdapter<CouPonGood>) list.getAdapter();
        // The first search page holds 20 goods and the goods item that does not match is gone, so
        // the list shows search results rather than the earlier full list.
        await(() -> goods.mData.size() == 20 && d.find("简约纯棉T恤") == null);
        // Each upward pull asks for the next page, for at most five pulls, until more than 20
        // goods are loaded. A total of 23 that all contain the word shows the next page was
        // fetched with the search word too.
        for (int i = 0; i < 5 && goods.mData.size() == 20; i++) {
            d.pull("coupon_aval_good_rv", -600);
            d.waitNet();
        }
        assertEquals(23, goods.mData.size());
        for (CouPonGood g : goods.mData) {
            assertTrue(g.getName(), g.getName().contains("雪纺"));
        }
    }
}
