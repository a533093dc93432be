/*
 * Tests the member home tab and an event page against the StubServer's home data. Modules show
 * first with masked prices, and the daily new goods follow them when the list is pulled up. A
 * module's goods load page by page and reload on a pull down. The video module plays on Wi-Fi, and
 * an event page filters its goods by tag. Each pull loop inside waitFor repeats a pull on every
 * poll until the wanted text appears or the time runs out.
 */
package com.ralsatix.mendian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.SpecialEventActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home tab's pages of modules, their goods lists, pull to refresh and pull up for more. */
public class HomeFeedTest extends AppTestCase {

    @Test
    public void homePageShowsItsModulesThenTheDailyNewGoodsWhichOpenTheirDetail() {
        login();
        d.launch();
        d.top(MemberMainActivity.class);
        assertTrue(d.waitFor(() -> d.find("碎花雪纺连衣裙") != null, 10000));
        assertTrue(d.find("热卖推荐") != null);
        // No VIP flag is set, so the price text is masked.
        assertEquals("***", d.text("item_name_rmb"));

        // the daily new goods follow the modules, newest first
        assertTrue(d.waitFor(() -> {
            // A negative amount pulls the list up. Repeating it by 100 each poll reaches the daily
            // new goods, which come after the modules.
            d.pull("member_home_list_view", -100);
            return d.find("休闲牛仔夹克") != null;
        }, 5000));
        d.tap("休闲牛仔夹克");
        // Tapping the jacket starts the detail with its product id 1005.
        assertEquals(1005, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }

    @Test
    public void aModulesGoodsComePageByPageAndPullingDownReloadsThePage() {
        login();
        d.launch();
        assertTrue(d.waitFor(() -> d.find("全部商品") != null, 5000));
        d.tap("全部商品");
        assertTrue(d.waitFor(() -> d.find("逛一逛") != null, 5000));
        // four goods a page: the list asks for the next page as it is pulled up at its end
        assertTrue(d.waitFor(() -> {
            d.pull("member_home_list_view", -300);
            return d.find("条纹纯棉衬衫") != null;
        }, 5000));

        // Renames the first module of the second activity place on the server only. The new name
        // appears on screen only once a pull down reloads the page.
        JSONObject nav = server.db().list("activityPlaces").getJSONObject(1).getJSONArray("modules").getJSONObject(0);
        nav.put("name", "新品导航");
        assertTrue(d.waitFor(() -> {
            d.pull("member_home_list_view", 300);
            return d.find("新品导航") != null;
        }, 5000));
    }

    @Test
    public void onWifiTheVideoModulePlaysItsVideoWhichLeadsToItsGoods() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported before login and launch, so the home tab sees
        // Wi-Fi when it binds the video module.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login();
        d.launch();
        assertTrue(d.waitFor(() -> {
            // The list may not exist yet when polling starts, so the poll returns false until it
            // does instead of pulling.
            if (d.find("member_home_list_view") == null) {
                return false;
            }
            d.pull("member_home_list_view", -60);
            return d.find("normal_video_view") != null;
        }, 10000));
        // On Wi-Fi the video plays and no cover is shown.
        assertNull(d.find("normal_cover"));
        d.tap("normal_video_view");
        assertEquals(1005, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }

    @Test
    public void anEventPageShowsItsTagsAndATagShowsItsGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialEventActivity.class);
        // The event is chosen by the activity_id extra. This test starts the page without calling
        // login().
        intent.putExtra("activity_id", 3);
        d.start(intent);
        assertTrue(d.waitFor(() -> "碎花雪纺连衣裙".equals(d.text("stock_item_name")), 10000));
        assertEquals("春季专场", d.text("title_bar_title"));
        assertTrue(d.find("专场爆款") != null);

        // a brand's tag: that brand's goods only
        d.tap("木棉");
        // After tapping the brand's tag, the first row shows that brand's goods and the dress from
        // the other brand is gone.
        assertTrue(d.waitFor(() -> "牛仔背带连衣裙".equals(d.text("stock_item_name")), 5000));
        assertNull(d.find("碎花雪纺连衣裙"));
    }
}
