/*
 * Robolectric tests that drive the store's group-buy screens through the driver d and check the
 * rows of the fake server's db, both from StoreTestCase. Each test first adds or copies rows in
 * shopProducts or specialActivities, then opens the manager list through openGroupBuys. It acts on
 * the screens and asserts both what is shown and what the db rows hold afterwards. The wheel
 * helper reaches into the date picker dialog, so it is only valid while that dialog is the latest
 * alert dialog.
 */
package com.ralsatix.mendian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.member.store.IntelligenceModuleActivity;
import com.ralsatix.mendian.ui.member.store.activity.ChooseProductActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.CreateSpecialActivityActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityDetailActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityHistoryActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityManagerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The store's group-buy activities, current and past; one made, ended early. */
@Config(qualifiers = "w360dp-h2400dp")
public class GroupBuyTest extends StoreTestCase {

    private JSONObject activity(String title) {
        // Returns null when no activity has that title; the deletion test relies on this.
        return server.db().find("specialActivities", "activityTitle", title);
    }

    private void openGroupBuys() {
        login();
        d.start(IntelligenceModuleActivity.class);
        await(() -> d.find("拼团") != null);
        d.tap("拼团");
        d.top(SpecialActivityManagerActivity.class);
        // Waiting for the product of the seeded current group-buy makes sure the list has loaded
        // before any tap.
        await(() -> d.find("纯棉白T恤") != null);
    }

    /** The picker's wheels: year, month, day, hour, minute. */
    private NumberPicker wheel(int n) {
        // The dialog's custom view holds one ViewGroup whose children are the wheels in order, so
        // n indexes straight into them.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().getWindow()
                .getDecorView().findViewById(android.R.id.custom)).getChildAt(0);
        return (NumberPicker) wheels.getChildAt(n);
    }

    @Test
    public void aGroupBuyMadeWithAProductIsEndedEarlyAndGoesToTheHistory() {
        // a product deleted from the store and another store's product are not offered
        JSONObject deleted = (JSONObject) server.db().find("shopProducts", "id", "5002").clone();
        deleted.put("id", "5004");
        deleted.put("name", "已删除外套");
        deleted.put("deleted", true);
        // Cloned from the deleted copy and then un-deleted, so only its owner phone sets it apart
        // from the store's own products.
        JSONObject others = (JSONObject) deleted.clone();
        others.put("id", "5005");
        others.put("name", "别家衬衫");
        others.put("deleted", false);
        others.put("phone", "13800000099");
        server.db().list("shopProducts").add(deleted);
        server.db().list("shopProducts").add(others);
        // one taken from the platform has its first picture only
        JSONObject taken = new JSONObject();
        taken.put("id", "5006");
        taken.put("phone", PHONE);
        taken.put("name", "平台连衣裙");
        taken.put("price", "99.00");
        taken.put("firstImage", "{base}/img/g1001.png");
        server.db().list("shopProducts").add(taken);
        openGroupBuys();
        d.tap("新建活动");
        d.top(CreateSpecialActivityActivity.class);
        d.type("create_group_title_edittext", "两件成团");
        d.type("create_group_people_count_edittext", "2");
        // The start date keeps the picker's default. The end date is pushed one year later by
        // raising the year wheel (wheel 0) by one.
        d.tap("create_group_start_date_edittext").tap("确定");
        d.tap("create_group_end_date_edittext");
        wheel(0).setValue(wheel(0).getValue() + 1);
        d.tap("确定");
        d.type("create_group_activity_price_edittext", "69");
        d.type("create_group_activity_product_count_edittext", "10");
        d.tap("选择商品");
        d.top(ChooseProductActivity.class);
        await(() -> d.find("牛仔短裤") != null);
        assertNull(d.find("已删除外套"));
        assertNull(d.find("别家衬衫"));
        assertNotNull(d.find("平台连衣裙"));
        // the white T-shirt stands in the current group-buy already
        d.tap("纯棉白T恤");
        // The chooser refuses a product already in a current activity with a toast and stays open,
        // so the next tap can pick another.
        await(() -> toast("该商品已参加其他活动"));
        d.tap("牛仔短裤");
        await(() -> d.top() instanceof CreateSpecialActivityActivity);
        assertEquals("牛仔短裤", d.text("item_group_buy_product_name"));
        d.tap("创建");
        await(() -> d.top() instanceof SpecialActivityManagerActivity && d.find("牛仔短裤") != null);
        JSONObject made = activity("两件成团");
        // The chosen shorts are product 5002, and the people count typed as 2 is stored as
        // meetProductCount.
        assertEquals("5002", made.getString("shopProductId"));
        assertEquals(2, made.getIntValue("meetProductCount"));

        d.tap("牛仔短裤");
        d.top(SpecialActivityDetailActivity.class);
        await(() -> "进行中".equals(d.text("group_buy_detail_status_tv")));
        assertEquals("2", d.text("group_buy_detail_people_count_tv"));
        // tap returns the driver, so the second tap reaches the confirm dialog's button.
        d.tap("结束活动").tap("确定结束");
        await(() -> "已结束".equals(d.text("group_buy_detail_status_tv")));
        // Ending early stamps handEndTime, and the red bottom action button is no longer shown.
        assertNotNull(activity("两件成团").get("handEndTime"));
        assertNull(d.find("group_buy_detail_bottom_red_btn"));

        d.back();
        // Back on the manager list, the ended activity has left the current list while the white
        // T-shirt's activity stays.
        await(() -> d.find("牛仔短裤") == null && d.find("纯棉白T恤") != null);
        d.tap("历史活动");
        d.top(SpecialActivityHistoryActivity.class);
        // The history lists the just-ended activity next to the seeded past one.
        await(() -> d.find("牛仔短裤") != null && d.find("碎花连衣裙") != null);
    }

    @Test
    public void anActivityNotStartedIsDeleted() {
        // A copy of the seeded activity, with a new id, another product and a start time far
        // ahead, so its detail shows it as not started.
        JSONObject later = (JSONObject) activity("春日拼团").clone();
        later.put("id", 804);
        later.put("activityTitle", "下月拼团");
        later.put("shopProductId", "5003");
        later.put("activityStartTime", "2099-01-01 10:00:00");
        server.db().list("specialActivities").add(later);
        openGroupBuys();
        await(() -> d.find("碎花连衣裙") != null);
        d.tap("碎花连衣裙");
        await(() -> "未开始".equals(d.text("group_buy_detail_status_tv")));
        d.tap("删除").tap("确定");
        await(() -> d.top() instanceof SpecialActivityManagerActivity && d.find("碎花连衣裙") == null);
        // Deleting removes the row from the server as well as from the list.
        assertNull(activity("下月拼团"));
    }
}
