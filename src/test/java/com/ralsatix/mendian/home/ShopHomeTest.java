/*
 * Covers the older MainActivity home, a web page checked through the screen's text, together with
 * its message centre and search. It also covers the shopping guide's lists. The guide test first
 * browses goods 1006's web detail, so the guide has a browsed goods to list when it loads.
 */
package com.ralsatix.mendian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsatix.mendian.MainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.home.ShoppingGuideActivity;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The old side's web home page, its message page and search; the shopping guide's lists. */
public class ShopHomeTest extends AppTestCase {

    @Test
    public void theOldHomeTabShowsTheWebHomePageItsMessagesAndSearch() {
        login();
        d.start(MainActivity.class);
        assertTrue(d.waitFor(() -> d.screen().contains("link \"商务纯棉衬衫\""), 10000));
        d.tap("商务纯棉衬衫");
        // A goods opened from the web home shows its wholesale price masked for a store without
        // VIP.
        assertTrue(d.screen().contains("批发价：***"));

        d.tap("title_bar_left");
        // The title bar's left button opens the message centre as a web page in BrowseActivity.
        d.top(BrowseActivity.class);
        assertEquals("消息中心", d.text("title_bar_title"));
        assertTrue(d.screen().contains("平台公告：五一假期期间订单将于5月6日起陆续发货"));
        d.back();

        d.tap("title_bar_search");
        // Search is started with the from_home extra carrying the text 搜索商品.
        assertEquals("搜索商品", d.top(SearchActivity.class).getIntent().getStringExtra("from_home"));
    }

    @Test
    public void theGuideListsTheGoodsBrowsedAndAllGoods() {
        login();
        // Opening and closing goods 1006's web detail comes before the guide, so the guide's
        // browsed list has an entry.
        d.start(new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra(BrowseActivity.EXTRA_URL, HttpConstants.GOODS_DETAIL + 1006));
        d.back();

        d.start(ShoppingGuideActivity.class);
        assertTrue(d.waitFor(() -> d.find("儿童纯棉套装") != null, 10000));
        // The guide's search box is expected to show 连衣裙.
        assertEquals("连衣裙", d.text("shop_guide_search"));

        d.tap("all_goods");
        assertTrue(d.waitFor(() -> d.find("碎花雪纺连衣裙") != null, 5000));
    }
}
