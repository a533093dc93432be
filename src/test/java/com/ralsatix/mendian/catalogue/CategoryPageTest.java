/*
 * Opens three stock list pages one after another, category 11 through type 4, tag 301 through type
 * 14 and brand 3 through BRAND_TYPE, and checks each page's title and ordered goods. expect waits
 * on the title and rows together, then asserts that StockCategoryDetailActivity is on top and that
 * both match.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A category, a tag and a brand page list only their own goods, newest first. */
@Config(qualifiers = "w360dp-h1200dp")
public class CategoryPageTest extends AppTestCase {

    private List<String> shown() {
        return Rows.texts(d.find("stock_recycle_view"), "stock_item_name");
    }

    private void expect(String title, String... goods) {
        List<String> want = Arrays.asList(goods);
        d.waitFor(() -> title.equals(d.text("title_bar_title")) && want.equals(shown()), 5000);
        d.top(StockCategoryDetailActivity.class);
        assertEquals(title, d.text("title_bar_title"));
        assertEquals(want, shown());
    }

    @Test
    public void categoryTagAndBrandPagesShowOnlyTheirGoods() {
        Context app = RuntimeEnvironment.getApplication();
        // Category 11 keeps its three dresses, newest first.
        HomeUtils.toPageByType(app, 4, "11");
        d.idle();
        expect("连衣裙", "碎花雪纺连衣裙", "牛仔背带连衣裙", "甜美纯棉连衣裙");

        HomeUtils.toPageByType(app, 14, "301");
        d.idle();
        expect("新品推荐", "休闲牛仔夹克", "碎花雪纺连衣裙");

        // The brand page is started directly with the brand type and id 3 rather than through
        // HomeUtils.
        StockCategoryDetailActivity.startActivity(app, StockCategoryDetailActivity.BRAND_TYPE, 3);
        d.idle();
        expect("北岸", "休闲牛仔夹克", "商务纯棉衬衫");
    }
}
