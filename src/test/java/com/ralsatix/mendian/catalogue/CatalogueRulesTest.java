/*
 * Covers rules beneath the catalogue's lists, mostly through screens and in one case by calling
 * CategoryManager.getFilterAttribute directly. The stock list is opened with
 * HomeUtils.toPageByType using type 4 and a category id, and brand pages with BrandProductActivity
 * and a brand_id extra. shown and brandRows read the goods names, and brandRows gives an empty
 * list while the brand list is not yet there, so the waits can poll before it appears.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.model.ProductFilterVOList;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryFilterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The rules the catalogue's lists rest on: the price range, the filter text, failures, brands not open, a brand's search. */
@Config(qualifiers = "w360dp-h2400dp")
public class CatalogueRulesTest extends AppTestCase {

    private List<String> shown() {
        return Rows.texts(d.find("stock_recycle_view"), "stock_item_name");
    }

    @Test
    public void thePriceRangeMustRunUpwardsAndThenBoundsTheLadderPrice() {
        // Type 4 with "1" opens category 1's stock list, which holds five goods before any filter.
        HomeUtils.toPageByType(RuntimeEnvironment.getApplication(), 4, "1");
        d.idle();
        d.waitFor(() -> shown().size() == 5, 5000);
        d.tap("category_tv_filter");
        d.top(StockCategoryFilterActivity.class);
        // A minimum of 100 above a maximum of 50 is refused with a toast, and the filter screen
        // stays on top.
        d.type("edit_min", "100");
        d.type("edit_max", "50");
        d.tap("filter_choose_confrim");
        assertEquals("请输入正确的价格选择", ShadowToast.getTextOfLatestToast());
        d.top(StockCategoryFilterActivity.class);

        // A range running upwards, 50 to 90, goes back to the list narrowed to two of the five
        // goods.
        d.type("edit_min", "50");
        d.type("edit_max", "90");
        d.tap("filter_choose_confrim");
        d.top(StockCategoryDetailActivity.class);
        List<String> want = Arrays.asList("碎花雪纺连衣裙", "甜美纯棉连衣裙");
        d.waitFor(() -> want.equals(shown()), 5000);
        assertEquals(want, shown());
    }

    @Test
    public void aListThatCannotBeHadSaysSo() {
        // Category "99" gets no list, and the failure is shown as a toast.
        HomeUtils.toPageByType(RuntimeEnvironment.getApplication(), 4, "99");
        d.idle();
        d.waitFor(() -> "获取列表失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertEquals("获取列表失败", ShadowToast.getTextOfLatestToast());

        // its filter page still resets, and hands back to the list
        d.tap("category_tv_filter");
        // The network is awaited before the reset so that the filter screen has finished loading.
        d.waitNet();
        d.tap("filter_choose_restart");
        d.top(StockCategoryDetailActivity.class);
    }

    @Test
    public void aBrandNotYetOpenShowsNoGoodsNoSortAndOnlyTheWholeCatalogueSearch() {
        // Brand 4 is not yet open: the page names the brand in its permission line, shows no sort
        // bar and no own-goods search, and offers only the whole-catalogue search.
        d.start(new Intent(RuntimeEnvironment.getApplication(), BrandProductActivity.class).putExtra("brand_id", 4));
        d.waitFor(() -> "南风服饰".equals(d.text("brand_product_permission_brand")), 5000);
        assertEquals("南风服饰", d.text("brand_product_permission_brand"));
        assertNull(d.find("brand_sort_layout"));
        assertNull(d.find("brand_product_search_own"));
        assertEquals("全站搜", d.text("brand_product_search_all"));
    }

    @Test
    public void theFilterTextGroupsLabelsLeftAndPropertiesRight() {
        // Only the map keys count, as indexes into each group's values: styles 0 and 2 pick 11 and
        // 13, and fabrics 0 picks 20, giving "5:11,13_7:20"; the groups are joined by _ and each
        // is written as relatedId:ids.
        FilterList style = filter("5", 0, "11", "12", "13");
        FilterList fabric = filter("7", 1, "20", "21");
        Map<Integer, String> styles = new HashMap<>();
        styles.put(0, "a");
        styles.put(2, "c");
        Map<Integer, String> fabrics = new HashMap<>();
        fabrics.put(0, "x");
        assertEquals("5:11,13_7:20", CategoryManager.getFilterAttribute(Arrays.asList(styles, fabrics),
                new ArrayList<>(Arrays.asList(style, fabric))));
        // With nothing chosen in either group, each side becomes a single space around the _.
        assertEquals(" _ ", CategoryManager.getFilterAttribute(Arrays.asList(new HashMap<Integer, String>(),
                new HashMap<Integer, String>()), new ArrayList<>(Arrays.asList(style, fabric))));
    }

    @Test
    public void aBrandPageSearchesItsOwnGoodsOrTheWholeCatalogueButNotABlankWord() {
        d.start(new Intent(RuntimeEnvironment.getApplication(), BrandProductActivity.class).putExtra("brand_id", 1));
        d.waitFor(() -> brandRows().size() == 3, 5000);
        // A blank search word is refused with a toast, and the page stays open.
        d.tap("brand_product_search_all");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        d.top(BrandProductActivity.class);

        d.type("brand_product_edittext", "纯棉");
        // Searching the brand's own goods for 纯棉 narrows its three goods to one.
        d.tap("brand_product_search_own");
        d.waitFor(() -> brandRows().size() == 1, 5000);
        assertEquals(Arrays.asList("简约纯棉T恤"), brandRows());

        d.tap("brand_product_search_all");
        d.top(CategoryDetailActivity.class);
        // The whole-catalogue search finds five goods across brands; they are compared as a set
        // because their order is not part of the rule.
        Set<String> all = new HashSet<>(Arrays.asList("简约纯棉T恤", "商务纯棉衬衫", "儿童纯棉套装", "条纹纯棉衬衫", "甜美纯棉连衣裙"));
        d.waitFor(() -> d.find("list_view") != null && all.equals(new HashSet<>(Rows.texts(d.find("list_view"), "home_item_name"))), 5000);
        assertEquals(all, new HashSet<>(Rows.texts(d.find("list_view"), "home_item_name")));
    }

    private List<String> brandRows() {
        return d.find("brand_product_recycle_view") == null ? new ArrayList<String>()
                : Rows.texts(d.find("brand_product_recycle_view"), "stock_item_name");
    }

    /**
     * Builds a filter group with only the fields getFilterAttribute reads here: its related id,
     * its type and one value per given id.
     */
    private static FilterList filter(String relatedId, int type, String... ids) {
        FilterList f = new FilterList();
        f.setRelatedId(relatedId);
        f.setType(type);
        ArrayList<ProductFilterVOList> values = new ArrayList<>();
        for (String id : ids) {
            ProductFilterVOList v = new ProductFilterVOList();
            v.setId(id);
            values.add(v);
        }
        f.setProductFilterVOList(values);
        return f;
    }
}
