/*
 * Exercises the store's member coupon manager: the available and expired lists, stopping and
 * deleting a coupon, making one, and the creation form's refusals. Each check looks both at the
 * screen and at the server's memberCoupons records, which coupon finds by name. names reads a list
 * row by row, so only the rows currently laid out are counted. openManager logs in and waits until
 * both 开业满减 and 春季特惠 are found. The first two tests start from it.
 */
package com.ralsatix.mendian.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.coupon.member.CreateCouponActivity;
import com.ralsatix.mendian.ui.coupon.member.MemberCouponManagerActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The store's member coupons, available and stopped or expired; one made, stopped, deleted. */
@Config(qualifiers = "w360dp-h2400dp")
public class MemberCouponTest extends StoreTestCase {

    private JSONObject coupon(String name) {
        return server.db().find("memberCoupons", "name", name);
    }

    /** The coupons' names in the available (1) or the expired (2) list. */
    private List<String> names(int list) {
        List<String> out = new ArrayList<>();
        ListView rows = (ListView) d.find("avai_coupon_listview#" + list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children without a coupon_name view are skipped instead of failing the cast.
            View name = rows.getChildAt(i).findViewById(R.id.coupon_name);
            if (name != null) {
                out.add(((TextView) name).getText().toString());
            }
        }
        return out;
    }

    private void openManager() {
        login();
        d.start(MyStoreActivity.class).tap("my_store_coupon_rl");
        d.top(MemberCouponManagerActivity.class);
        await(() -> d.find("开业满减") != null && d.find("春季特惠") != null);
    }

    @Test
    public void aCouponStoppedMovesToTheExpiredListAndIsDeletedThere() {
        openManager();
        assertEquals(Arrays.asList("开业满减", "通用优惠券"), names(1));
        assertEquals("满200可用", d.text("coupon_limit_money_text#1"));

        // Stopping asks for confirmation. The server's status 1 is awaited first, so the list
        // check follows the stored change.
        d.tap("coupon_item_stop#1").tap("确定");
        await(() -> coupon("开业满减").getIntValue("status") == 1);
        await(() -> names(1).equals(Arrays.asList("通用优惠券")));
        d.tap("member_tab_failure_btn");
        // the stopped one and the one whose time has passed
        await(() -> names(2).equals(Arrays.asList("春季特惠", "开业满减")));
        assertEquals("[已失效]", d.text("coupon_status_text#1"));
        assertEquals("[停止发放]", d.text("coupon_status_text#2"));

        // Deleting works from the expired list and removes the server record, not only the row.
        d.tap("coupon_item_delete#2").tap("确定");
        await(() -> coupon("开业满减") == null);
        await(() -> names(2).equals(Arrays.asList("春季特惠")));
    }

    @Test
    public void aCouponMadeShowsAmongTheAvailableOnes() {
        openManager();
        d.tap("image_right");
        d.top(CreateCouponActivity.class);
        d.type("et_coupon_name", "会员日");
        // The face value comes from a spinner choice while the threshold and count are typed; the
        // saved record keeps the 50 and 200 checked below.
        d.tap("coupon_money_spinner").tap("50");
        d.type("et_coupon_limit_money", "300");
        d.type("et_grant_count", "200");
        d.tap("保存");
        // Saving returns to the manager, where the new coupon is the first available row and shows
        // its typed threshold.
        await(() -> d.top() instanceof MemberCouponManagerActivity && "会员日".equals(d.text("coupon_name#1")));
        assertEquals("满300可用", d.text("coupon_limit_money_text#1"));
        JSONObject made = coupon("会员日");
        assertEquals(50, made.getIntValue("money"));
        assertEquals(200, made.getIntValue("grantCount"));
    }
    @Test
    public void theFormRefusesNoAmountACountOutOfRangeAndAnEndBeforeTheStart() {
        login();
        d.start(CreateCouponActivity.class);
        // A lone dot as the threshold is refused as badly formatted before the missing face value
        // is reported. Clearing it lets the face-value check be reached, so the checks run in a
        // fixed order.
        d.type("et_coupon_limit_money", ".").type("et_grant_count", "100").tap("保存");
        assertTrue(toast("门槛金额格式不正确"));
        d.type("et_coupon_limit_money", "").tap("保存");
        assertTrue(toast("必须选择面值"));
        d.tap("coupon_money_spinner").tap("50");
        d.type("et_grant_count", "0").tap("保存");
        assertTrue(toast("发放量必须大于0张"));
        // 10001 is refused while 10000 then passes, since the next refusal concerns dates instead;
        // zero was refused just before.
        d.type("et_grant_count", "10001").tap("保存");
        assertTrue(toast("发放量必须小于10000张"));

        d.type("et_grant_count", "10000");
        // The start date is moved ten days ahead through the picker's positive button, which
        // leaves the end date before it.
        d.tap("tv_validity_date_start_day");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 10);
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle().tap("保存");
        assertTrue(toast("结束时间不能小于开始时间"));
        // No refused attempt saved anything: the record count stays at three and the form stays
        // open.
        assertEquals(3, server.db().list("memberCoupons").size());
        d.top(CreateCouponActivity.class);
    }
}
