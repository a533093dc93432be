/*
 * Checks the older CategoryDetailActivity list in three ways: opened from a message intent built
 * by UrlUtils, from a warehouse extra, and from the all-goods extra. rows reads the goods names;
 * expect compares them in order, and expectAmong compares them as a set of the same size for lists
 * whose order is not fixed.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.model.MessageItem;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.category.CategoryDetailFragment;
import com.ralsatix.mendian.ui.category.CategoryFilterActivity;
import com.ralsatix.mendian.utils.UrlUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/** The old category list opened from a message, sorted by price and narrowed by its filter screen; a warehouse's and all goods. */
@Config(qualifiers = "w360dp-h1200dp")
public class CategoryListTest extends AppTestCase {

    private List<String> rows() {
        return Rows.texts(d.find("list_view"), "home_item_name");
    }

    private void expect(String... names) {
        List<String> want = Arrays.asList(names);
        d.waitFor(() -> d.find("list_view") != null && want.equals(rows()), 5000);
        assertEquals(want, rows());
    }

    @Test
    public void aCategorySortsByPriceAndFiltersByFabric() {
        MessageItem message = new MessageItem();
        // A message of type 4 linking to "1" opens category 1, titled 女装.
        message.setType(4);
        message.setLinkUrl("1");
        d.start(UrlUtils.getMessageIntent(RuntimeEnvironment.getApplication(), message));
        d.top(CategoryDetailActivity.class);
        // the screen asks once at first, newest first
        d.waitFor(() -> server.calls().stream().filter(c -> c.contains("productbycategory")).count() == 1
                && rows().size() == 5, 5000);
        assertEquals(Arrays.asList("女装", 5), Arrays.asList(d.text("title_bar_title"), rows().size()));

        // Sorting by price gives this fixed order for the five goods.
        d.tap("category_rb_price");
        expect("牛仔背带连衣裙", "甜美纯棉连衣裙", "碎花雪纺连衣裙", "甜美雪纺T恤", "简约纯棉T恤");

        d.tap("category_tv_filter");
        d.top(CategoryFilterActivity.class);
        // Choosing 雪纺 in the 面料 group shows up as the second choice line before confirming, and
        // the list then keeps the two chiffon goods.
        d.tap("面料");
        d.tap("雪纺");
        assertEquals("雪纺", Rows.texts(d.find("filter_ll_view"), "filter_choose_text").get(1));
        d.tap("filter_choose_confrim");
        d.top(CategoryDetailActivity.class);
        expect("碎花雪纺连衣裙", "甜美雪纺T恤");
    }

    private void expectAmong(String... names) {
        Set<String> want = new HashSet<>(Arrays.asList(names));
        // The size check is needed besides set equality, because a set would hide a name shown
        // twice.
        d.waitFor(() -> d.find("list_view") != null && rows().size() == want.size()
                && want.equals(new HashSet<>(rows())), 5000);
        assertEquals(want, new HashSet<>(rows()));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aWarehouseListsOnlyTheGoodsItKeepsAndAllGoodsTheWholeCatalogue() {
        Context app = RuntimeEnvironment.getApplication();
        // Warehouse "2" is opened by id with a name and the warehouse type; the title shown is
        // 凑单热品, not the name passed, and no filter button is offered.
        d.start(new Intent(app, CategoryDetailActivity.class).putExtra("e_id", "2")
                .putExtra(CategoryDetailActivity.EXTRA_NAME, "杭州仓")
                .putExtra(CategoryDetailActivity.EXTRA_TYPE, CategoryDetailActivity.WAREHOUSE_TYPE));
        d.top(CategoryDetailActivity.class);
        // asked twice at first, in two orders: whichever answer comes last is shown
        expectAmong("牛仔背带连衣裙", "商务纯棉衬衫", "休闲牛仔夹克", "条纹纯棉衬衫");
        assertEquals("凑单热品", d.text("title_bar_title"));
        assertNull(d.find("category_tv_filter"));
        d.back();

        d.start(new Intent(app, CategoryDetailActivity.class)
                .putExtra(CategoryDetailFragment.EXTRA_ALL_GOODS, CategoryDetailFragment.ALL_GOODS));
        d.waitFor(() -> "全部商品".equals(d.text("title_bar_title")), 5000);
        expectAmong("碎花雪纺连衣裙", "简约纯棉T恤", "牛仔背带连衣裙", "商务纯棉衬衫", "休闲牛仔夹克", "儿童纯棉套装",
                "甜美雪纺T恤", "条纹纯棉衬衫", "甜美纯棉连衣裙");
        assertTrue(server.calls().contains("GET /jstore/mobile/mainview/boutique185.json"));
    }
}
