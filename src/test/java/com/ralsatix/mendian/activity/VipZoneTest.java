/*
 * Opens the VIP zone twice. As a non-VIP store, member goods are listed and their prices are shown
 * as ***, and a non-member goods is absent. After the store's vip flag is set on the server, the
 * prices show, and a goods opens its detail with its product id.
 */
package com.ralsatix.mendian.activity;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.vip.ActivityVipActivity;

import org.junit.Test;

/** The VIP supply goods zone, its member prices shown only to a VIP store. */
public class VipZoneTest extends StoreTestCase {

    @Test
    public void theZoneListsTheMemberGoodsAndMasksTheirPricesUnlessVip() {
        login();
        d.start(ActivityVipActivity.class);
        await(() -> d.find("休闲牛仔夹克") != null && d.find("甜美雪纺T恤") != null);
        assertEquals(null, d.find("碎花雪纺连衣裙"));
        assertEquals("***", d.text("stock_item_price_rmb"));
        d.back();

        // Setting vip on the server's store row before restarting the zone makes the new load show
        // real prices.
        server.db().store().put("vip", 1);
        d.start(ActivityVipActivity.class);
        await(() -> "159.00".equals(d.text("stock_item_price_rmb")));
        d.tap("休闲牛仔夹克");
        assertEquals(1005, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
    }
}
