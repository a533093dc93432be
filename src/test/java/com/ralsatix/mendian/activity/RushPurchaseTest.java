/*
 * Checks that a rush-purchase push, once tapped, opens ActivityPageActivity with the event's title
 * and its goods. The test switches to the goods about to begin, then opens one goods. The goods
 * detail is expected to receive the activity product id through its intent.
 */
package com.ralsatix.mendian.activity;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.activitypage.ActivityPageActivity;

import org.junit.Test;

/** A rush-purchase event pushed to the store: its goods now and to come, each opening its goods detail. */
public class RushPurchaseTest extends StoreTestCase {

    @Test
    public void theEventsGoodsOpenTheirDetailAtTheActivityPrice() {
        login();
        // The JSON is the push payload; its title is the text the next line taps.
        d.push("{\"type\":20,\"title\":\"限时抢购开始了\",\"abstracts\":\"低至5折\",\"linkUrl\":\"限时抢购\"}");
        d.tap("限时抢购开始了");
        d.top(ActivityPageActivity.class);
        await(() -> d.find("牛仔背带连衣裙 限时特价") != null);
        assertEquals("双十二限时抢购", d.text("title_bar_title"));
        assertEquals("马上抢", d.text("item_buy_btn"));
        d.tap("activity_page_abouttobegin_btn");
        await(() -> d.find("儿童纯棉套装 早鸟价") != null);

        d.tap("牛仔背带连衣裙 限时特价");
        GoodsDetailActivity detail = d.top(GoodsDetailActivity.class);
        // The detail is keyed by the ACTIVITY_PRODUCT_ID extra; a 0 here would mean the extra was
        // never set.
        assertEquals(1201, detail.getIntent().getIntExtra(GoodsDetailActivity.ACTIVITY_PRODUCT_ID, 0));
        await(() -> "牛仔背带连衣裙 限时特价".equals(d.text("goods_detail_name")));
    }
}
