/*
 * Passes the first-start grade choice, opens the stock tab and checks the order of goods names
 * after a sort, a full filter and a quick filter. It then checks the two gates of the VIP-only
 * toggle: login, then a VIP store. expect polls the stock recycler until its item names match.
 * openStockTab must run first in each test because it does the launch. The filter screen's drawer
 * needs settleDrawer after each open or close. The VIP test edits the server's store record so
 * that the second toggle takes effect.
 */
package com.ralsatix.mendian.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.CheckBox;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryFilterActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The stock tab lists the catalogue; its sort, filter screen and quick filters reorder and narrow it. */
@Config(qualifiers = "w360dp-h2400dp")
public class StockListTest extends AppTestCase {

    private void expect(String... names) {
        List<String> want = Arrays.asList(names);
        d.waitFor(() -> d.find("stock_recycle_view") != null
                && want.equals(Rows.texts(d.find("stock_recycle_view"), "stock_item_name")), 5000);
        assertEquals(want, Rows.texts(d.find("stock_recycle_view"), "stock_item_name"));
    }

    /** The filter screen's category drawer slides; the host draws no frames, so it is moved on by hand. */
    private void settleDrawer() {
        DrawerLayout drawer = (DrawerLayout) d.find("filter_drawer");
        // Twenty steps of 50 ms give the drawer one simulated second of main-looper time, and
        // computeScroll advances its scroller at each step because no frame callback would.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        d.idle();
    }

    /** A first start: the grade is chosen (the choice loads again if the config came late). */
    private void openStockTab() {
        d.launch();
        // waitFor returns whether the condition held; if the choice has not appeared within three
        // seconds, the reload button is tapped and the wait repeats for up to five.
        if (!d.waitFor(() -> d.find("grade_choose_one") != null, 3000)) {
            d.tap("grade_load_again");
            d.waitFor(() -> d.find("grade_choose_one") != null, 5000);
        }
        d.tap("grade_choose_one");
        d.top(MemberMainActivity.class);
        d.tap("member_main_stock");
    }

    @Test
    public void theStockTabSortsAndFiltersTheCatalogue() {
        openStockTab();
        expect("休闲牛仔夹克", "碎花雪纺连衣裙", "牛仔背带连衣裙", "甜美纯棉连衣裙", "甜美雪纺T恤",
                "儿童纯棉套装", "商务纯棉衬衫", "条纹纯棉衬衫", "简约纯棉T恤");

        d.tap("stock_sort_choose");
        d.tap("stock_sort_rb_price");
        // Sorting by price reorders all nine goods without dropping any.
        expect("休闲牛仔夹克", "牛仔背带连衣裙", "商务纯棉衬衫", "甜美纯棉连衣裙", "碎花雪纺连衣裙",
                "条纹纯棉衬衫", "儿童纯棉套装", "甜美雪纺T恤", "简约纯棉T恤");

        d.tap("category_tv_filter");
        d.top(StockCategoryFilterActivity.class);
        d.waitFor(() -> d.find("获取筛选项中...") == null, 5000);
        // the category tree the screen asked for has arrived
        d.quiet().tap("filter_item_view");
        settleDrawer();
        d.waitFor(() -> d.find("女装") != null, 10000);
        d.tap("女装");
        d.tap("titlebar_confirm");
        // Confirming the chosen category closes the drawer, so it is settled again before the
        // attribute filters are read.
        settleDrawer();
        d.waitFor(() -> d.find("风格") != null, 5000);
        d.tap("风格");
        d.tap("甜美");
        d.tap("filter_choose_confrim");
        d.top(MemberMainActivity.class);
        // Category 女装 with style 甜美 leaves three goods, and the title bar takes the category's
        // name.
        expect("甜美纯棉连衣裙", "碎花雪纺连衣裙", "甜美雪纺T恤");
        assertEquals("女装", d.text("title_bar_title"));

        d.tap("面料");
        d.tap("雪纺");
        d.tap("filter_pop_confrim");
        // The quick filter narrows the current result rather than the whole catalogue: two of the
        // three remain.
        expect("碎花雪纺连衣裙", "甜美雪纺T恤");
    }

    @Test
    public void theVipOnlyToggleNeedsALoginThenAVipStore() {
        openStockTab();
        d.tap("stock_vip");
        d.top(MemberLoginActivity.class);
        // the login replays the tap
        loginOnScreen(PHONE);
        // The not-VIP page opens because the store is not yet VIP; on return the toggle is left
        // unchecked.
        d.waitFor(() -> d.top() instanceof NotVipActivity, 5000);
        d.top(NotVipActivity.class);
        assertEquals("您还不是VIP客户", d.text("show_text"));
        d.back();
        assertFalse(((CheckBox) d.find("stock_vip")).isChecked());
        // a later login replays it no more
        d.start(MemberLoginActivity.class);
        loginOnScreen(PHONE);
        d.waitFor(() -> d.top() instanceof MemberMainActivity, 5000);
        d.quiet().top(MemberMainActivity.class);

        // Marking the store VIP in the server's data lets the toggle take effect. It then lists
        // two goods, and the call log shows the authorised brand-filter request.
        server.db().store().put("vip", 1);
        d.tap("stock_vip");
        expect("休闲牛仔夹克", "甜美雪纺T恤");
        assertTrue(server.calls().contains("GET /jstore/miniapp/mainview/productbybrandfilter/auth"));
        d.tap("stock_message");
        d.top(MemberMainActivity.class);
    }
}
