package com.ralsatix.mendian.coupon;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.product.StoreTestCase;
import com.ralsatix.mendian.ui.coupon.member.UsedMemberCouponActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;

import org.junit.Test;

/** A customer's member coupon verified by scanning it, once; the verified ones listed. */
public class UsedMemberCouponTest extends StoreTestCase {

    @Test
    public void aCouponScannedIsVerifiedOnceAndListed() {
        login();
        // the tap asks for the camera and storage, the scanner opens once both are held
        d.start(MyStoreActivity.class).tap("my_store_coupon_used_rl");
        d.top(CaptureActivity.class);
        d.scan("https://wxa.example/index.html?id=7003");
        await(() -> toast("核销成功") && !(d.top() instanceof CaptureActivity));
        assertEquals(1, server.db().find("customerCoupons", "id", 7003).getIntValue("used"));
        assertEquals(1, server.db().find("memberCoupons", "id", 602).getIntValue("usedCount"));

        // the same coupon again is refused, and the scanner stays for the next
        d.tap("my_store_coupon_used_rl");
        d.scan("https://wxa.example/index.html?id=7003");
        await(() -> toast("该优惠券已使用"));
        d.top(CaptureActivity.class);
        d.back();

        d.tap("my_store_coupon_used_record_rl");
        d.top(UsedMemberCouponActivity.class);
        await(() -> "2".equals(d.text("tv_used_coupon_count")));
        assertEquals("1", d.text("tv_used_user_count"));
        assertEquals("40", d.text("tv_used_total_money"));
        assertEquals("30", d.text("item_money#1"));
        assertEquals("李顾客", d.text("item_nickname#1"));
        assertEquals("10", d.text("item_money#2"));
    }
}
