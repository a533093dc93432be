/*
 * Drives the store dashboard reached from the Mine tab and the screens it opens, checking the
 * screen against the server's store record after each save. openMine logs in, opens the Mine tab,
 * waits for the authentication label and the shop auth check request, then lets the network go
 * quiet. openDashboard goes on to the dashboard and waits for its fund and pickup badge figures.
 * Tests that need one screen start it directly after login. The reminder test instead logs in on
 * screen with a new phone, and the live test generates and crops a picture, which needs native
 * graphics.
 */
package com.ralsatix.mendian.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.coupon.CouponTipsDialogActivity;
import com.ralsatix.mendian.ui.member.ReminderActivity;
import com.ralsatix.mendian.ui.member.StoreQRCodeActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.myself.BuyManagerActivity;
import com.ralsatix.mendian.ui.member.myself.NoticeSetActivity;
import com.ralsatix.mendian.ui.member.store.CustomerServiceSettingActivity;
import com.ralsatix.mendian.ui.member.store.LiveActivity;
import com.ralsatix.mendian.ui.member.store.LiveApplyActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.member.store.activity.MyStoreInfoActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The store dashboard from the Mine tab and what it opens: notice, store information,
 * hotline, QR code and the reminder, live, buy requests.
 */
public class MyStoreTest extends AppTestCase {

    /** The Mine tab, once the store's information has arrived. */
    private void openMine() {
        login();
        d.launch();
        d.tap("我的");
        d.waitFor(() -> !"".equals(d.text("member_store_authentication_text"))
                && server.calls().contains("GET /user/account/check/shop/auth"), 5000);
        d.quiet();   // the in-store answer, which decides whether the dashboard shows the funds
    }

    private void openDashboard() {
        openMine();
        d.tap("我的店铺");
        // The dashboard counts as loaded once the fund reads 1580.0 and the pickup badge 1, the
        // figures the first test checks along with the rest.
        d.waitFor(() -> "1580.0".equals(d.text("my_store_fund")) && "1".equals(d.text("my_store_sale_order_pickup_num")), 5000);
    }

    @Test
    public void dashboardShowsFundsCustomersAndOrderBadgesAndOpensTheOrders() {
        openDashboard();
        assertEquals("1280.0", d.text("my_store_availfund"));
        // The client count is compared with the size of the server's customers list rather than
        // with a fixed number.
        assertEquals(String.valueOf(server.db().list("customers").size()), d.text("my_store_client_num"));
        assertEquals("1", d.text("my_store_sale_order_waitpay_num"));
        assertEquals("1", d.text("my_store_sale_order_success_num"));
        d.tap("待提货");
        // Tapping the pickup entry opens the store's orders.
        d.top(StoreOrderActivity.class);
    }

    @Test
    public void noticeSavedIsShownAgainAndALongOneIsRefused() {
        login();
        d.start(NoticeSetActivity.class);
        d.waitFor(() -> "本店周一店休".equals(d.text("notice_set_content")), 5000);
        d.type("notice_set_content", "元旦照常营业");
        d.tap("保存");
        assertTrue(d.waitFor(() -> "元旦照常营业".equals(server.db().store().getString("storeNotice")), 5000));
        // Going back and starting the screen again reloads the notice from the server.
        d.back().start(NoticeSetActivity.class);
        assertTrue(d.waitFor(() -> "元旦照常营业".equals(d.text("notice_set_content")), 5000));
        // Replacing the nulls of a 51-character array gives 51 identical characters. The counter
        // shows (51/50), saving is refused by a toast, and the stored notice is unchanged.
        d.type("notice_set_content", new String(new char[51]).replace('\0', '新'));
        assertEquals("(51/50)", d.text("notice_set_content_count"));
        d.tap("保存");
        assertTrue(d.waitFor(() -> "公告最多50个字".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals("元旦照常营业", server.db().store().getString("storeNotice"));
    }

    @Test
    public void storeInformationSavedIsShownAgain() {
        openDashboard();
        d.tap("门店信息");
        d.top(MyStoreInfoActivity.class);
        d.waitFor(() -> "张小店的门店".equals(d.text("store_info_name")), 5000);
        d.type("store_info_phone", "13800000009");
        d.type("store_info_address", "杭州市西湖区文二路66号");
        d.tap("修改");
        // The save is awaited on the phone field of the store record. The screen is then reopened
        // from the dashboard so the address is read back.
        assertTrue(d.waitFor(() -> "13800000009".equals(server.db().store().getString("phone")), 5000));
        d.waitFor(() -> d.top() instanceof MyStoreActivity, 5000);
        d.tap("门店信息");
        assertTrue(d.waitFor(() -> "杭州市西湖区文二路66号".equals(d.text("store_info_address")), 5000));
    }

    @Test
    public void callMeNeedsAHotlineThenSwitchesOnAndOff() {
        openDashboard();
        d.tap("store_customer_service_unable_button");
        // Without a hotline the disabled button is shown, and tapping it leaves hasHotonline at 0.
        assertEquals(0, server.db().store().getIntValue("hasHotonline"));
        d.tap("my_store_customer_service");
        d.top(CustomerServiceSettingActivity.class);
        d.type("cs_setting_phone_et", "0571-88886666");
        d.tap("保存");
        assertTrue(d.waitFor(() -> "0571-88886666".equals(server.db().store().getString("hotOnline")), 5000));
        d.back();
        d.waitFor(() -> d.find("store_customer_service_unable_button") == null, 5000);
        // Once a hotline is saved, the disabled button is gone on return, and the real switch
        // turns hasHotonline to 1 and back to 0.
        d.tap("store_customer_service_switch_button");
        assertTrue(d.waitFor(() -> server.db().store().getIntValue("hasHotonline") == 1, 5000));
        d.tap("store_customer_service_switch_button");
        assertTrue(d.waitFor(() -> server.db().store().getIntValue("hasHotonline") == 0, 5000));
    }

    @Test
    public void qrCodeShowsTheStoresMiniProgramAndSharesToWeChat() {
        openDashboard();
        d.tap("门店小程序");
        d.top(StoreQRCodeActivity.class);
        assertTrue(d.waitFor(() -> "张小店的门店".equals(d.text("store_qr_name")), 5000));
        assertEquals("浙江省 杭州市 西湖区", d.text("store_qr_address"));
        d.tap("分享").tap("share_to_weixin");
        // Sharing to WeChat without its client installed gives the not-installed toast.
        assertEquals("抱歉，您尚未安装微信客户端", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewPhonesOwnStoreWithoutItsMiniProgramIsShownTheReminder() {
        String phone = "13900000077";
        // A saved grade lets the launch reach the main screen and its Mine tab. Opening the store
        // from there brings up the login screen for the new phone.
        PreferencesUtils.saveInt(PreferencesUtils.CHOOSE_GRADE, 1);
        d.launch().tap("我的").tap("我的店铺");
        d.top(MemberLoginActivity.class);
        loginOnScreen(phone);
        // a first login shows the coupon picture, then the Mine tab shows the store of its own
        assertTrue(d.waitFor(() -> d.top() instanceof CouponTipsDialogActivity, 5000));
        d.back();
        assertTrue(d.waitFor(() -> (phone + "的门店").equals(d.text("self_head_name")), 5000));
        assertEquals("您还未成为认证店铺", d.text("member_store_authentication_text"));
        d.tap("我的店铺");
        d.top(ReminderActivity.class);
        // the seed's store stays as it is; the new one is not VIP
        assertEquals(1, server.db().store().getIntValue("isOpenWxa"));
        // The new store is read as the first entry of the stores list, and it is not VIP, so the
        // reminder leads to the VIP opening screen.
        assertEquals(0, server.db().list("stores").getJSONObject(0).getIntValue("vip"));
        d.tap("reminder_to_flow");
        d.top(OpenVipActivity.class);
    }

    /** The crop screen's picture work needs real graphics, as the start command has. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveIsAppliedForWithAPictureAndOpensOnceAllowed() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera and storage permissions are granted before the picker is used for the red 400 by
        // 400 head picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDashboard();
        d.waitFor(() -> "直播申请".equals(d.text("my_live_text")), 5000);
        d.tap("my_live_module");
        d.top(LiveApplyActivity.class);
        d.tap("activity_live_headimg").tap("从相册选择").pick(photo.getPath());
        // The crop is tapped only once the crop view holds a drawable, so it works on a loaded
        // picture.
        d.waitFor(() -> d.find("image_view_crop") != null
                && ((android.widget.ImageView) d.find("image_view_crop")).getDrawable() != null, 5000);
        d.tap("menu_crop");
        d.waitFor(() -> d.top() instanceof LiveApplyActivity, 5000);
        d.type("activity_live_nickedit", "小店主播").type("activity_live_nameedit", "张小店")
                .type("activity_live_ageedit", "30").type("activity_live_IDNumedit", "330106199001011234");
        // 提交申请 and then 提交 send the application, after which the live screen opens.
        d.tap("提交申请").tap("提交");
        assertTrue(d.waitFor(() -> d.top() instanceof LiveActivity, 5000));
        JSONObject apply = server.db().list("liveApplications").getJSONObject(0);
        assertEquals("小店主播", apply.getString("nickName"));
        // The icon is fetched from its URL. Its first two bytes, 0xFF and 0xD8, begin a JPEG,
        // which the PNG that was picked never does.
        try (InputStream in = new URL(apply.getString("icon")).openStream()) {
            assertEquals(0xFF, in.read());   // the cropped picture was uploaded (a JPEG)
            assertEquals(0xD8, in.read());
        }
        d.back();
        // Back on the dashboard the label reads 直播 once the application is allowed, and the module
        // then opens the live room.
        assertTrue(d.waitFor(() -> "直播".equals(d.text("my_live_text")), 5000));
        d.tap("my_live_module");
        assertTrue(d.waitFor(() -> d.screen().contains("门店直播间"), 5000));
    }

    @Test
    public void buyRequestsAreListed() {
        login();
        d.start(BuyManagerActivity.class);
        assertTrue(d.waitFor(() -> d.find("赵顾客") != null, 5000));
        // The total shows the single buy request listed.
        assertEquals("1", d.text("buy_manager_total_count"));
    }
}
