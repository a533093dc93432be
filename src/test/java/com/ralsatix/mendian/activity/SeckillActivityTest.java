/*
 * Drives the seckill side of the special-activity screens. A future seckill row is seeded, then
 * edited from its detail, and the history list is checked for the seeded past one. The test
 * asserts both the screens and the edited db row, found by the same int id that was seeded.
 */
package com.ralsatix.mendian.activity;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.store.IntelligenceModuleActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.CreateSpecialActivityActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityDetailActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityHistoryActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityManagerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The store's seckill activities, the past one in the history; one not started edited. */
@Config(qualifiers = "w360dp-h2400dp")
public class SeckillActivityTest extends StoreTestCase {

    @Test
    public void aSeckillNotStartedIsEditedAndThePastOneIsInTheHistory() {
        // Passing true makes the JSONObject keep insertion order; the row is added to the db
        // before login so the first list load includes it.
        JSONObject later = new JSONObject(true);
        later.put("id", 805);
        later.put("type", 2);
        later.put("activityTitle", "元旦秒杀");
        later.put("shopProductId", "5003");
        later.put("activityStartTime", "2099-01-01 10:00:00");
        later.put("activityEndTime", "2099-01-01 22:00:00");
        later.put("activityPrice", 99);
        later.put("activityProductCount", 10);
        server.db().list("specialActivities").add(later);
        login();
        d.start(IntelligenceModuleActivity.class);
        await(() -> d.find("秒杀") != null);
        d.tap("秒杀");
        d.top(SpecialActivityManagerActivity.class);
        await(() -> d.find("碎花连衣裙") != null);
        // With a start time far ahead the item shows as not started.
        assertEquals("未开始", d.text("item_group_buy_status_tv"));

        d.tap("碎花连衣裙");
        d.top(SpecialActivityDetailActivity.class);
        await(() -> "元旦秒杀".equals(d.text("group_buy_detail_title_tv")));
        d.tap("编辑");
        d.top(CreateSpecialActivityActivity.class);
        // The edit screen is opened prefilled with the current title.
        assertEquals("元旦秒杀", d.text("create_group_title_edittext"));
        d.type("create_group_title_edittext", "元旦零点秒杀");
        d.type("create_group_activity_price_edittext", "89");
        // Saving returns to the detail, which reloads the new title; the server row now holds the
        // typed price.
        d.tap("保存");
        await(() -> d.top() instanceof SpecialActivityDetailActivity
                && "元旦零点秒杀".equals(d.text("group_buy_detail_title_tv")));
        // The lookup uses the int 805, the same type the row was seeded with.
        assertEquals(89, server.db().find("specialActivities", "id", 805).getIntValue("activityPrice"));

        d.back();
        d.tap("历史活动");
        d.top(SpecialActivityHistoryActivity.class);
        await(() -> d.find("牛仔短裤") != null);
        // The seeded past seckill, on product 5002, appears in the history as ended.
        assertEquals("已结束", d.text("item_group_buy_status_tv"));
    }
}
