/*
 * Reaches the search screen either from the stock page or directly by intent, submits words, and
 * checks the result list and the empty view. It also checks the recent-word and hot-word flows the
 * screen keeps. The helper search types a word, taps the search button and confirms that the
 * result activity is on top. The helper results reads the goods names from that screen. The third
 * test stores ten recent words in preferences as a JSON array before the screen starts, so the
 * screen shows them when it is created.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Searching goods by name from the stock list, recent searches and their rules, hot words. */
@Config(qualifiers = "w360dp-h1200dp")
public class SearchTest extends AppTestCase {

    /**
     * Gives an empty list rather than failing when the result screen has no list view, so callers
     * can compare it or test isEmpty.
     */
    private List<String> results() {
        return d.find("list_view") == null ? Collections.<String>emptyList()
                : Rows.texts(d.find("list_view"), "home_item_name");
    }

    private void search(String word) {
        d.type("search_layout_edittext", word);
        d.tap("search_layout_search");
        d.top(CategoryDetailActivity.class);
    }

    @Test
    public void aKeywordFindsGoodsByNameAndIsKeptUntilCleared() {
        // Opens a page through the app's own routing, then idles so that page is on top before its
        // title bar input is tapped.
        HomeUtils.toPageByType(RuntimeEnvironment.getApplication(), 4, "1");
        d.idle();
        d.tap("top_cart_title_bar_input");
        d.top(SearchActivity.class);

        search("连衣裙");
        List<String> want = Arrays.asList("碎花雪纺连衣裙", "牛仔背带连衣裙", "甜美纯棉连衣裙");
        d.waitFor(() -> want.equals(results()), 5000);
        assertEquals(want, results());
        assertEquals("连衣裙", d.text("search_title_bar_title"));
        // a search's results have no filters to choose from
        assertNull(d.find("category_tv_filter"));

        d.back();
        // Back on the search screen, the recent flow holds only the word just searched; the null
        // id reads every text in it.
        assertEquals(Collections.singletonList("连衣裙"), Rows.texts(d.find("lately_search_data"), null));

        search("羽绒服");
        d.waitFor(() -> d.find("empty_view") != null, 5000);
        assertEquals("没有找到相关商品", d.text("empty_view"));
        assertTrue(results().isEmpty());

        d.back();
        // The newer word comes first.
        assertEquals(Arrays.asList("羽绒服", "连衣裙"), Rows.texts(d.find("lately_search_data"), null));
        d.tap("lately_search_clear");
        assertNull(d.find("search_layout_lately"));
        d.back();
        d.tap("top_cart_title_bar_input");
        // After the screen is reopened the recent section is still gone, so the clear was stored
        // and not only hidden.
        assertNull(d.find("search_layout_lately"));
    }

    @Test
    public void hotWordsComeInBatchesAndOpenTheirResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(SearchActivity.FROM_HOME, "搜索商品");
        intent.putExtra(SearchActivity.FROM_GUIDE, true);
        d.start(intent);
        d.waitFor(() -> !Rows.texts(d.find("hot_search_data"), null).isEmpty(), 5000);
        assertEquals(Arrays.asList("连衣裙", "纯棉", "衬衫", "牛仔"), Rows.texts(d.find("hot_search_data"), null));

        // The replace button swaps in the next batch, here the two words left after the first
        // four.
        d.tap("hot_search_replace");
        List<String> next = Arrays.asList("T恤", "套装");
        d.waitFor(() -> next.equals(Rows.texts(d.find("hot_search_data"), null)), 5000);
        assertEquals(next, Rows.texts(d.find("hot_search_data"), null));

        d.tap("套装");
        d.top(CategoryDetailActivity.class);
        d.waitFor(() -> !results().isEmpty(), 5000);
        assertEquals(Collections.singletonList("儿童纯棉套装"), results());
    }

    @Test
    public void aBlankWordIsRefusedARepeatedOneMovesFirstAndTenAreKept() {
        List<String> kept = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            kept.add("词" + i);
        }
        PreferencesUtils.setLatelySearch(RuntimeEnvironment.getApplication(), JSON.toJSONString(kept));
        d.start(SearchActivity.class);
        assertEquals(kept, Rows.texts(d.find("lately_search_data"), null));

        // Two spaces count as blank: a toast refuses them and the screen stays, so no result opens
        // and nothing is recorded.
        d.type("search_layout_edittext", "  ");
        d.tap("search_layout_search");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        d.top(SearchActivity.class);

        search("词5");
        d.back();
        // A repeated word is taken out of its old place and put first, so the list stays at ten
        // with no duplicate.
        kept.remove("词5");
        kept.add(0, "词5");
        assertEquals(kept, Rows.texts(d.find("lately_search_data"), null));

        search("连衣裙");
        d.back();
        // A new word goes first and the oldest drops off: after the move the list is 词5, 词1 … 词10,
        // so adding 连衣裙 makes eleven, and index 10 (词10) is removed.
        kept.add(0, "连衣裙");
        kept.remove(10);
        assertEquals(kept, Rows.texts(d.find("lately_search_data"), null));
    }
}
