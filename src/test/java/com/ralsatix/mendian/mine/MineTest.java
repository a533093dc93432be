/*
 * Checks the Mine tab against orders and store data seeded in server.db(): badge counts, balance
 * and certification text, that each entry opens its screen, and the supplier view with its switch
 * back to the store. The helper order appends orders with a given status to a named server list.
 * openMine logs in, launches and waits for the store name in the header, so tests seed their data
 * before calling it.
 */
package com.ralsatix.mendian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.member.myself.HelpCenterActivity;
import com.ralsatix.mendian.ui.member.myself.MemberInfoActivity;
import com.ralsatix.mendian.ui.member.myself.ReplenishmentZoneActivity;
import com.ralsatix.mendian.ui.member.myself.SettingActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeSheetActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleOrderListActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;

/** The Mine tab, store and supplier pages. */
public class MineTest extends AppTestCase {

    /**
     * Appends one order with a fresh orderNo from nextId and the given orderStatus to the named
     * list; the key decides which screen counts it, "orders" for purchases and "supplierOrders"
     * for the supplier view.
     */
    private void order(String key, int status) {
        JSONObject o = new JSONObject();
        o.put("orderNo", server.db().nextId());
        o.put("orderStatus", status);
        server.db().list(key).add(o);
    }

    private void openMine() {
        login();
        d.launch();
        d.tap("我的");
        assertTrue(d.waitFor(() -> "张小店的门店".equals(d.text("self_head_name")), 5000));
    }

    @Test
    public void theBalanceOrderBadgesAndCertificationAreTheStandInsAndEachEntryOpensItsScreen() {
        // Two orders at status 0 and one at 50 give the waiting badge 2 and the receive badge 1;
        // no order has a status the to-send badge counts, so that badge view is absent.
        order("orders", 0);
        order("orders", 0);
        order("orders", 50);
        openMine();
        assertTrue(d.waitFor(() -> "1580.0".equals(d.text("self_price_rmb")), 5000));
        assertEquals("2", d.text("account_fragment_waiting_num"));
        assertEquals("1", d.text("account_fragment_order_receive_num"));
        assertEquals(null, d.find("account_fragment_order_send_num"));
        assertEquals("您还未成为认证店铺", d.text("member_store_authentication_text"));

        // Pairs each tappable view name with the activity it must open; each entry is tapped from
        // the Mine tab again after going back from the previous one.
        Object[][] entries = {
            {"member_self_my_store_text", MyStoreActivity.class},
            {"member_self_order", OrderActivity.class},
            {"account_fragment_order_success", StoreAfterSaleOrderListActivity.class},
            {"member_self_address", AddressManagerActivity.class},
            {"member_self_vip", OpenVipActivity.class},
            {"member_self_supplement", ReplenishmentZoneActivity.class},
            {"member_store_authentication", MemberInfoActivity.class},
            {"member_self_setting", SettingActivity.class},
            {"member_self_helpcenter", HelpCenterActivity.class},
            {"member_self_sys_message", MemberMessageCenterActivity.class},
            {"member_self_platform_coupon", StoreCouponManagerActivity.class},
            {"member_self_wallet", RechargeActivity.class},
            {"self_price_rmb", RechargeSheetActivity.class},
        };
        for (Object[] e : entries) {
            d.tap((String) e[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) e[1];
            // back once the screen has loaded (its loading dialog would take the key first)
            d.top(cls);
            // quiet() is called before back, so the wait below passes only once a different
            // activity is on top.
            d.quiet().back();
            // The entry name is the assertion message, so a failure names the entry whose screen
            // did not close.
            assertTrue((String) e[0], d.waitFor(() -> !cls.isInstance(d.top()), 2000));
        }
    }

    @Test
    public void aSupplierSeesItsTotalsAndSwitchesBackToTheStore() {
        // A supplierId on the store plus IS_SUPPLIER, both set before login, make the Mine tab
        // open in supplier mode; one supplier order at status 10 is seeded with them.
        server.db().store().put("supplierId", 7);
        order("supplierOrders", 10);
        PreferencesUtils.saveBoolean(PreferencesUtils.IS_SUPPLIER, true);
        login();
        d.launch();
        d.tap("我的");
        assertTrue(d.waitFor(() -> "300.00".equals(d.text("supplier_total_money")), 5000));
        assertEquals("1280.00", d.text("supplier_withdrawals_money"));
        // The question mark beside the total opens a tip layout; finding its content view proves
        // the tip appeared.
        d.tap("supplier_total_money_wenhao");
        assertTrue(d.find("tip_layout_text_content") != null);

        // self_head_change flips between the store and supplier views and writes IS_SUPPLIER each
        // way: the first tap brings back the store name and stores false, the second stores true
        // again.
        d.tap("self_head_change");
        assertTrue(d.waitFor(() -> "张小店的门店".equals(d.text("self_head_name")), 5000));
        // The default passed is the opposite of the expected value, so the check fails if the key
        // was never written.
        assertEquals(false, PreferencesUtils.getBoolean(PreferencesUtils.IS_SUPPLIER, true));
        d.tap("self_head_change");
        assertTrue(PreferencesUtils.getBoolean(PreferencesUtils.IS_SUPPLIER, false));
    }
}
