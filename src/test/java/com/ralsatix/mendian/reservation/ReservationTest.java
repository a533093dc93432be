/*
 * Covers the reservation list, its search, one reservation's detail and the dashboard's
 * reservation switch. Each test logs in and starts its screen directly, waits for the expected
 * rows, then waits on the effect of each tap. The switch test reads shopReservationsOrderSwitch
 * from the server's store record, where 1 is on and 0 is off.
 */
package com.ralsatix.mendian.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.reservation.ReservationDetailActivity;
import com.ralsatix.mendian.ui.reservation.ReservationListActivity;

import org.junit.Test;

/** Try-on reservations: the list (started by Intent: the dashboard hides its row), a search, one in full; the dashboard's switch. */
public class ReservationTest extends AppTestCase {

    @Test
    public void theReservationsSearchedAndOneInFull() {
        login();
        d.start(ReservationListActivity.class);
        assertTrue(d.waitFor(() -> d.find("李女士") != null && d.find("王先生") != null, 5000));
        // Searching by the product 短裤 narrows the list to the reservation for the shorts, so the
        // other customer's row goes.
        d.type("reservation_list_search_edittext", "短裤");
        d.tap("reservation_list_search_btn");
        assertTrue(d.waitFor(() -> d.find("李女士") == null, 5000));
        d.tap("王先生");
        d.top(ReservationDetailActivity.class);
        // The detail fills in after it opens, so the product name is awaited before the price and
        // phone are read without waiting.
        assertTrue(d.waitFor(() -> "牛仔短裤".equals(d.text("reservation_detail_product_name")), 5000));
        assertEquals("89.00", d.text("reservation_detail_price_tv"));
        assertEquals("13900000022", d.text("list_item_reservation_phone"));
        // the product reserved is one of the store's
        d.tap("reservation_detail_product_layout");
        // The reserved product opens in the store's own product detail screen.
        assertTrue(d.waitFor(() -> d.top() instanceof ProductDetailActivity && d.find("牛仔短裤") != null, 5000));
    }

    @Test
    public void aSearchThatFindsNoneSaysSo() {
        login();
        d.start(ReservationListActivity.class);
        assertTrue(d.waitFor(() -> d.find("李女士") != null, 5000));
        d.type("reservation_list_search_edittext", "无此人");
        d.tap("reservation_list_search_btn");
        // An empty result shows the search's own empty view, not the list's general one.
        assertTrue(d.waitFor(() -> d.find("reservation_list_search_no_data_layout") != null, 5000));
        assertNull(d.find("reservation_list_no_data_layout"));
    }

    @Test
    public void theDashboardSwitchOpensAndClosesReservations() {
        login();
        d.start(MyStoreActivity.class);
        assertTrue(d.waitFor(() -> server.calls().contains("GET /jstore/mobile/member/myMemberInfo/auth"), 5000));
        d.waitNet(500);
        // The row's absence is checked only after the dashboard's member info request has been
        // seen, so it is not judged on a screen without data.
        assertNull(d.find("my_store_reservation"));
        d.tap("store_reservation_switch_button");
        // Each tap is awaited on the stored value, first 1 and then 0. Comparing from the Integer
        // side keeps a missing field from throwing.
        assertTrue(d.waitFor(() -> Integer.valueOf(1).equals(server.db().store().get("shopReservationsOrderSwitch")), 5000));
        d.tap("store_reservation_switch_button");
        assertTrue(d.waitFor(() -> Integer.valueOf(0).equals(server.db().store().get("shopReservationsOrderSwitch")), 5000));
    }
}
