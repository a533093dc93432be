/*
 * Drives the main screen's category tab through the brand list and then the category tree,
 * checking which row texts each list shows and in what order. The helper expect polls a list by
 * its id name until the texts of its rows with a given child id match, then asserts so that a
 * timeout still fails showing the difference. Taps go by id name or by visible text. Each screen
 * change is confirmed through the activity on top before the next list is read.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralsatix.mendian.MainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The old shop's category tab: the brand list with its tabs and search, and the category tree. */
@Config(qualifiers = "w360dp-h2400dp")
public class CategoryTreeTest extends AppTestCase {

    /**
     * Waits up to five seconds for the list to exist and show exactly these texts; the assertion
     * then reports the actual rows if the wait gave up.
     */
    private void expect(String list, String id, String... texts) {
        List<String> want = Arrays.asList(texts);
        d.waitFor(() -> d.find(list) != null && want.equals(Rows.texts(d.find(list), id)), 5000);
        assertEquals(want, Rows.texts(d.find(list), id));
    }

    @Test
    public void brandsByTabAndNameThenTheCategoryTreeLeadsToGoods() {
        d.start(MainActivity.class);
        d.tap("category_container");
        // opened brands; only brands the store may buy from are listed
        expect("brand_list_view", "item_brand_name", "春晓", "木棉", "北岸");
        d.tap("热卖");
        // Choosing this tab keeps the same three brands and changes only their order.
        expect("brand_list_view", "item_brand_name", "木棉", "春晓", "北岸");
        d.type("search_brand", "北");
        ((TextView) d.find("search_brand")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect("brand_list_view", "item_brand_name", "北岸");
        d.tap("进入品牌");
        d.top(BrandProductActivity.class);
        d.back();

        d.tap("my_category");
        expect("category_fragment_listview", "item_category_text", "女装", "男装", "童装");
        // Before any tap, the right-hand list holds the subcategories and brands of the first top
        // category.
        expect("sub_category_v1810_listview", "subcategory_item_title", "连衣裙", "T恤", "春晓", "木棉");
        d.tap("男装");
        expect("sub_category_v1810_listview", "subcategory_item_title", "衬衫", "夹克", "北岸", "木棉");
        d.tap("衬衫");
        d.top(StockCategoryDetailActivity.class);
        d.waitFor(() -> "衬衫".equals(d.text("title_bar_title")), 5000);
        expect("stock_recycle_view", "stock_item_name", "商务纯棉衬衫", "条纹纯棉衬衫");
    }
}
