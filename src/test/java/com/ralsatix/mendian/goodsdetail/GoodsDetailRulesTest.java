/*
 * Checks the product page's display rules on seeded goods: parameters two to a row with all of
 * them in a popup, and a product with video opening on its video tab. It also covers a sold-out
 * size sorted last without a counter, a guest's detour through login, a missing product, and a VIP
 * store's view of stock at zero. texts flattens the visible text of a view tree in order, so a
 * whole layout can be compared as one list.
 */
package com.ralsatix.mendian.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules: parameters two a row and all in the popup, a video page, sold-out sizes and goods, the login gate, a goods no more. */
public class GoodsDetailRulesTest extends AppTestCase {

    @Test
    public void parametersShowTwoARowAndAllInTheirPopup() {
        login();
        open(1001);
        // Three parameter pairs fill two rows of two. The second row's unused cells are empty
        // TextViews, hence the two trailing "" in the list.
        assertTrue(d.waitFor(() -> ((ViewGroup) d.find("goods_detail_params_container")).getChildCount() == 2, 10000));
        assertEquals(Arrays.asList("面料", "雪纺", "袖长", "短袖", "风格", "甜美", "", ""),
                texts(d.find("goods_detail_params_container")));

        d.tap("goods_detail_product_params");
        assertTrue(d.waitFor(() -> d.find("product_params_list_view") != null, 10000));
        // The popup lists all six texts with no empty padding.
        assertEquals(Arrays.asList("面料", "雪纺", "袖长", "短袖", "风格", "甜美"), texts(d.find("product_params_list_view")));
    }

    @Test
    public void aGoodsWithAVideoOpensOnItsVideoPageAndATapShowsItFullScreen() {
        login();
        open(1005);
        assertEquals(View.VISIBLE, d.find("goods_detail_has_video").getVisibility());
        // The video tab starts checked, and the banner header is not shown.
        assertTrue(((CompoundButton) d.find("视频")).isChecked());
        assertFalse(((CompoundButton) d.find("图片")).isChecked());
        assertNull(d.find("goods_detail_banner_top_layout"));

        // Tapping the head image goes full screen: the banner top layout appears and the bottom
        // tabs disappear.
        d.tap("goods_detail_head_img");
        assertTrue(d.find("goods_detail_banner_top_layout") != null);
        assertNull(d.find("goods_detail_bottom_rg"));
    }

    @Test
    public void aSoldOutSizeHasNoCounterAndComesLast() {
        login();
        open(1001);
        // M is tapped before S, yet the list still puts S ahead of M.
        d.tap("goods_detail_add_cart").tap("白色").tap("M").tap("S");
        View rows = d.find("sku_choose_listview");
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.indexOf("S") < shown.indexOf("M"));
        // The last row is M: its counter is gone and the sold-out label shows instead.
        View last = ((ViewGroup) rows).getChildAt(((ViewGroup) rows).getChildCount() - 1);
        assertEquals("M", ((TextView) last.findViewById(com.ralsatix.mendian.R.id.item_sku_size)).getText().toString());
        assertEquals(View.GONE, last.findViewById(com.ralsatix.mendian.R.id.item_sku_num).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(com.ralsatix.mendian.R.id.item_no_skuNum).getVisibility());
    }

    @Test
    public void aGuestIsSentToLoginAndComesBackToTheSizesItAskedFor() {
        // With no login, adding to the cart opens the login screen.
        open(1001);
        d.tap("goods_detail_add_cart");
        d.top(MemberLoginActivity.class);
        loginOnScreen(PHONE);

        // After login the app returns to the same product with the SKU popup already open, so the
        // choice continues without a second tap on add.
        assertTrue(d.waitFor(() -> d.top() instanceof GoodsDetailActivity && d.find("sku_popup_sure") != null, 10000));
        d.tap("红色").tap("S").tap("num_component_add").tap("sku_popup_sure");
        // A single tap from 0 gives a cart line of 1 for SKU 100101.
        assertTrue(d.waitFor(() -> server.db().find("carts", "skuId", 100101) != null, 10000));
        assertEquals(1, server.db().find("carts", "skuId", 100101).getIntValue("buyCount"));
    }

    @Test
    public void aGoodsThatIsNoMoreSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // The server has no product 9999, so the page shows a toast and never shows its buttons.
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, 9999);
        d.start(intent);
        assertTrue(d.waitFor(() -> "商品不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertNull(d.find("goods_detail_add_cart"));
    }

    @Test
    public void aVipStoreSeesAGoodsWithNoStockLeftAsOutOfStock() {
        server.db().store().put("vip", 1);
        // Every SKU of product 1009 is set to zero remaining before the page loads, so the first
        // fetch already sees no stock.
        for (Object sku : server.db().find("goods", "productId", 1009).getJSONArray("skus")) {
            ((com.alibaba.fastjson.JSONObject) sku).put("remainCount", 0);
        }
        login();
        open(1009);
        // The ladder price is replaced by the out-of-stock text, and tapping it leaves the page
        // where it is.
        assertTrue(d.waitFor(() -> "暂时无货".equals(d.text("memberLadder_one")), 10000));
        d.tap("vip_memberLadder_linear");
        d.top(GoodsDetailActivity.class);
    }

    private void open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PRODUCT_ID, productId);
        d.start(intent);
        // Waits for a non-empty product name, the sign that the detail response has been bound.
        assertTrue(d.waitFor(() -> d.text("goods_detail_name") != null
                && !d.text("goods_detail_name").isEmpty(), 10000));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not visible is skipped along with all its children, so hidden rows add no
        // text.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth first: a view's own text comes before its children's, which follow in child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
