/*
 * Opens the app's web pages in its browser activity and checks what each page shows and where its
 * links lead: a goods page, the login cookie's scope, VIP-only goods and a branch-store search.
 * Each test logs in first, and browse() builds the intent the pages open with.
 */
package com.ralsatix.mendian.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.AllWebActiviy;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.ui.search.SearchStoreActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.CookieUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Web pages of the stand-in in the app's web view. */
public class WebPageTest extends AppTestCase {

    @Test
    public void aGoodsPageShowsItsTitleAndItsLinksGoBackIntoTheApp() {
        login();
        d.start(browse(HttpConstants.GOODS_DETAIL + 1001, -1));
        d.top(BrowseActivity.class);
        assertEquals("碎花雪纺连衣裙", d.text("title_bar_title"));
        // The store is not VIP yet, so the wholesale price is masked; the VIP test below shows it
        // in full.
        assertTrue(d.screen().contains("批发价：***"));

        // Contacting service opens another page in the same browser activity, while the big-image
        // and cart links leave it for native screens and back returns to the page.
        d.tap("咨询客服");
        d.top(BrowseActivity.class);
        d.tap("查看大图");
        d.top(MyPhotoPagerActivity.class);
        d.back();
        d.tap("去购物车");
        d.top(CartActivity.class);
        d.back();

        d.tap("title_bar_share");
        assertTrue(d.find("share_to_weixin") != null);
        d.tap("share_cancel");
        assertNull(d.find("share_to_weixin"));

        d.tap("关闭");
        // Closing leaves no activity at all, the browser having been the only one started.
        assertTrue(d.activities().isEmpty());
        // opening the page counts as browsing the goods
        assertEquals("1001", server.db().list("visits").getJSONObject(0).getString("goodsId"));
    }

    @Test
    public void theLoginCookieGoesToThePlatformsPagesOnly() {
        login();
        // The app's own domain, built from DOMAIN_NAME the way its pages are addressed.
        String own = "https://m." + HttpConstants.DOMAIN_NAME + ".com/static/app/MyOrder.html";
        CookieUtil.synCookies(RuntimeEnvironment.getApplication(), own);
        assertTrue(CookieManager.getInstance().getCookie(own).contains(PreferencesUtils.getString("cookie", "x")));
        String other = "https://example.org/page.html";
        CookieUtil.synCookies(RuntimeEnvironment.getApplication(), other);
        // A host outside the platform gets no cookie, so getCookie returns null.
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    @Test
    public void aVipGoodsPageOpensOnlyForAVipStore() {
        login();
        d.start(browse(HttpConstants.HOME_URI, -1));
        // 1008 is a VIP-only item and 1002 an ordinary one; the same call opens NotVipActivity or
        // the goods page, depending on the store.
        AllWebActiviy.startActivity(d.top(), 1008);
        assertTrue(d.waitFor(() -> d.top() instanceof NotVipActivity, 5000));
        assertTrue(d.screen().contains("您还不是VIP客户，无权浏览VIP商品。"));
        d.back();

        AllWebActiviy.startActivity(d.top(), 1002);
        assertTrue(d.waitFor(() -> d.top() instanceof AllWebActiviy, 5000));
        assertTrue(d.screen().contains("简约纯棉T恤"));
        d.back();

        server.db().store().put("vip", 1);
        // Once the store record has vip set, item 1008 opens its page and shows the unmasked
        // price.
        AllWebActiviy.startActivity(d.top(), 1008);
        assertTrue(d.waitFor(() -> d.top() instanceof AllWebActiviy, 5000));
        assertTrue(d.screen().contains("条纹纯棉衬衫"));
        assertTrue(d.screen().contains("批发价：¥69.00"));
    }

    @Test
    public void aBranchStoreIsFoundByNameAndItsPageCallsIt() {
        login();
        // FROM_MY_STORE is passed so the page's right-hand button opens the store search.
        d.start(browse(HttpConstants.HOME_URI, BrowseActivity.FROM_MY_STORE));
        d.tap("image_right");
        d.top(SearchStoreActivity.class);
        d.type("search_store_layout_edittext", "滨江").enter("search_store_layout_edittext");
        assertTrue(d.waitFor(() -> d.find("张小店的门店（滨江分店）") != null, 5000));
        // Searching 滨江 keeps that branch and drops the store's other branch.
        assertNull(d.find("张小店的门店（西湖分店）"));

        d.tap("张小店的门店（滨江分店）");
        d.top(BrowseActivity.class);
        assertTrue(d.screen().contains("杭州市滨江区江南大道66号"));
        d.tap("电话：13800000012");
        // The phone link asks for the dial action, so the number is offered to the dialer rather
        // than called.
        assertTrue(d.notes().toString().contains("android.intent.action.DIAL"));
    }

    private static Intent browse(String url, int fromType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class);
        intent.putExtra(BrowseActivity.EXTRA_URL, url);
        // A fromType of 0 or less adds no extra, which is how -1 above opens a plain page.
        if (fromType > 0) {
            intent.putExtra("from_type", fromType);
        }
        return intent;
    }
}
