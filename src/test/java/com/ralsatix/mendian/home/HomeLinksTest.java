/*
 * Checks where a module's link leads. It first taps home modules, then calls
 * HomeUtils.toPageByType for each link type and app address and reads the intent Robolectric
 * recorded. The route helpers take that recorded intent from the application's shadow, check its
 * target class when one is given (goods detail by default) and return it for extra checks. Each
 * read takes the next started intent off the record, so every toPageByType call that starts a
 * screen needs exactly one route read.
 */
package com.ralsatix.mendian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.category.brand.BrandActivity;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.SpecialEventActivity;
import com.ralsatix.mendian.ui.member.home.activitypage.ActivityPageActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.reservation.ReservationDetailActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryFragment;
import com.ralsatix.mendian.ui.vip.ActivityVipActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A module's link opens the screen its type names. */
public class HomeLinksTest extends AppTestCase {

    @Test
    public void theHomeModulesLinksOpenAWebPageAnEventTheBrandsAndAGoods() {
        login();
        d.launch();
        assertTrue(d.waitFor(() -> d.find("module_six_img_left") != null, 10000));

        // The six-image module's left image opens a web page titled with the goods name, and the
        // right image opens an event page.
        d.tap("module_six_img_left");
        d.top(BrowseActivity.class);
        assertEquals("碎花雪纺连衣裙", d.text("title_bar_title"));
        d.back();

        d.tap("module_six_img_right");
        d.top(SpecialEventActivity.class);
        assertTrue(d.waitFor(() -> "春季专场".equals(d.text("title_bar_title")), 5000));
        d.back();

        // The three-image module's top image opens the brand list.
        d.tap("module_three_top_img");
        d.top(BrandActivity.class);
        d.back();

        // off Wi-Fi the video module shows its cover, which leads to its goods
        assertTrue(d.waitFor(() -> {
            d.pull("member_home_list_view", -60);
            return d.find("normal_cover") != null;
        }, 5000));
        d.tap("normal_cover");
        assertEquals(1005, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }

    @Test
    public void eachLinkTypeAndAppAddressOpensItsScreen() {
        login();
        d.launch();
        Activity main = d.top(MemberMainActivity.class);
        // a goods link with no goods id opens nothing
        HomeUtils.toPageByType(main, 3, "abc");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult());
        // Type 3 with a numeric link opens goods detail, with the link passed as PRODUCT_ID.
        assertEquals(1002, route(main, 3, "1002").getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
        // Types 4 and 14 both open the category detail screen. Type 4 passes the link as
        // cateogry_id, while type 14 passes it as tag_id.
        assertEquals(11, route(main, 4, "11", StockCategoryDetailActivity.class).getIntExtra("cateogry_id", 0));
        route(main, 5, "coupon", StoreCouponManagerActivity.class);
        assertEquals(2, route(main, 8, "2", BrandProductActivity.class).getIntExtra("brand_id", 0));
        assertEquals(301, route(main, 14, "301", StockCategoryDetailActivity.class).getIntExtra("tag_id", 0));
        // Type 16's intent is checked by its data, tel: followed by the link, so null skips the
        // class check.
        assertEquals("tel:057188880000", route(main, 16, "057188880000", null).getDataString());
        route(main, 17, "9001", ReservationDetailActivity.class);
        route(main, 18, "20261201", OrderDetailsActivity.class);
        route(main, 20, "限时抢购", ActivityPageActivity.class);
        route(main, 21, "1003", GoodsDetailActivity.class);
        route(main, 30, "vip", ActivityVipActivity.class);
        // Type 0 treats the link as an app address. The product host opens goods detail with the
        // id parameter, and the category host opens category detail with it.
        assertEquals(1006, route(main, 0, "myjj://product?id=1006").getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
        assertEquals(31, route(main, 0, "myjj://category?id=31", StockCategoryDetailActivity.class).getIntExtra("cateogry_id", 0));

        // The stock address starts no screen. It switches the main screen's current fragment, so
        // it is checked after idle rather than through route.
        HomeUtils.toPageByType(main, 0, "myjj://stock");
        d.idle();
        assertTrue(((MemberMainActivity) main).mCurrentFragment instanceof StockCategoryFragment);
    }

    private Intent route(Activity from, int type, String link) {
        return route(from, type, link, GoodsDetailActivity.class);
    }

    /** The screen a link starts, taken before the driver opens it. */
    private Intent route(Activity from, int type, String link, Class<?> screen) {
        // Only the recorded intent is read; the target screen is not brought up here. If nothing
        // was started, the record returns null and reading .intent fails the test.
        HomeUtils.toPageByType(from, type, link);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent;
        if (screen != null) {
            assertEquals(screen.getName(), started.getComponent().getClassName());
        }
        return started;
    }
}
