/*
 * Drives the older seckill module and its goods detail, both started by Intent. Opening a goods
 * from the module must pass product id 1003. On the seckill detail, the first buy commits one
 * order and lowers the stock; a second buy by the same store is refused and adds no order.
 */
package com.ralsatix.mendian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.seckilling.SeckillingActivity;
import com.ralsatix.mendian.ui.seckilling.SeckillingGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The old seckill module and seckill goods detail, started by Intent: one seckill a goods per store. */
public class SeckillTest extends StoreTestCase {

    @Test
    public void theModuleOpensItsGoodsAndASeckillIsCommittedOnce() {
        login();
        d.start(SeckillingActivity.class);
        // The #1 suffix picks one of the repeated views with that id.
        await(() -> "进行中".equals(d.text("twenty_timelimit_item_status_text#1")));
        d.tap("twenty_goods_layout#1");
        assertEquals(1003, d.top(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.PRODUCT_ID, 0));
        d.back();

        d.start(new Intent(RuntimeEnvironment.getApplication(), SeckillingGoodsDetailActivity.class)
                .putExtra(SeckillingGoodsDetailActivity.GOODS_ID, 1003L));
        // The buy button is enabled only once the detail has loaded, so the test waits for that
        // before tapping it.
        await(() -> d.find("goods_seckill_detail_buy").isEnabled());
        d.tap("goods_seckill_detail_buy");
        await(() -> toast("秒杀成功"));
        assertEquals(1, server.db().list("seckillOrders").size());
        // One committed seckill leaves 4 in surplusCount for product 1003.
        assertEquals(4, server.db().find("seckillProducts", "productId", 1003).getIntValue("surplusCount"));
        d.tap("goods_seckill_detail_buy");
        await(() -> toast("您已抢购过该商品"));
        // The refused second buy leaves the order count at 1.
        assertEquals(1, server.db().list("seckillOrders").size());
    }
}
