/*
 * Checks the store dashboard's sync with the platform's goods. The first test types a rate of 1.5,
 * switches sync on, confirms the prompt that counts goods on sale, then reads the taken product's
 * price from the db, switches sync off and checks the rate survives leaving and reopening the
 * screen. The second test starts with sync already on and checks that no prompt appears and no
 * closeOrOpenButton request is sent.
 */
package com.ralsatix.mendian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Test;

/** The dashboard's sync with the platform's goods at a rate of their price. */
public class PriceSyncTest extends StoreTestCase {

    /**
     * Read under the stand-in's lock: its sync adds the products and prices them in one call, so
     * a product read here is already priced.
     */
    private JSONObject taken(int goodsId) {
        // Returns the first row with own 0 and a matching productId, or null when none has been
        // added yet.
        synchronized (server) {
            for (Object o : server.db().list("shopProducts")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("own") == 0 && p.getIntValue("productId") == goodsId) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void syncSwitchedOnTakesTheGoodsInAtTheRateAndTheRateIsKept() {
        login();
        d.start(MyStoreActivity.class);
        await(() -> "1.0".equals(d.text("store_synchronizing_edittext")));
        d.type("store_synchronizing_edittext", "1.5");
        // The prompt's count must equal the goods whose state is 0, so it is computed from the
        // same db the server uses.
        long onSale = server.db().list("goods").stream().filter(g -> ((JSONObject) g).getIntValue("state") == 0).count();
        d.tap("store_synchronizing_switch_button");
        await(() -> d.find("有 " + onSale + " 款商品未上传，同步吗？") != null);
        // The switch status is stored as soon as it is tapped, before the prompt is answered.
        assertEquals(1, server.db().store().getIntValue("synchronousButtonStatus"));
        d.tap("dialog_positive_button");
        await(() -> taken(1001) != null);
        // The price is the platform price times the rate, with two decimals: a price of 89 at 1.5
        // gives 133.50.
        assertEquals("133.50", taken(1001).getString("price"));
        assertEquals(1, taken(1001).getIntValue("soldOut"));

        d.tap("store_synchronizing_switch_button");
        await(() -> server.db().store().getIntValue("synchronousButtonStatus") == 0);
        // The rate is stored only after leaving the screen, which is why the check waits after
        // back() and not after typing.
        d.back();
        await(() -> server.db().store().getDoubleValue("synchronousRate") == 1.5);
        d.start(MyStoreActivity.class);
        await(() -> "1.5".equals(d.text("store_synchronizing_edittext")));
    }

    @Test
    public void aSyncAlreadyOnIsShownWithoutBeingSentAgainOrAskingToSync() {
        server.db().store().put("synchronousButtonStatus", 1);
        login();
        d.start(MyStoreActivity.class);
        await(() -> "1.0".equals(d.text("store_synchronizing_edittext")));
        d.quiet();
        assertNull(d.find("dialog_positive_button"));
        // Every call recorded by the server is scanned, so any request whose path contains
        // closeOrOpenButton fails the test.
        assertFalse(server.calls().stream().anyMatch(c -> c.contains("closeOrOpenButton")));
    }
}
