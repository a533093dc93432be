/*
 * Drives the store's customer screens end to end against the test server's database: the list and
 * its search, a customer's profile and the remark form. Each test logs in and clears the
 * fragment's static instance. It then reaches the list through the store dashboard with
 * openCustomers, or opens the remark form directly with a member id. A saved remark is checked
 * twice: in the server's customer record under its "memo" object, and on the screens that read it
 * back.
 */
package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.member.customer.CustomerInfoActivity;
import com.ralsatix.mendian.ui.member.customer.CustomerRemarkActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerFragment;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The customer list; a customer's profile and remarks. */
public class CustomerTest extends AppTestCase {

    @Before
    public void loggedIn() {
        login();
        // each test is a fresh start of the app: no screen is left from the one before
        MemberCustomerFragment.sInstance = null;
    }

    /** The store dashboard's customers row. */
    private void openCustomers() {
        // Tapping the dashboard's customers row must land on MemberCustomerActivity. The list
        // counts as loaded only once a known customer name appears, so later steps do not race the
        // first fetch.
        d.start(MyStoreActivity.class).tap("my_store_client_rl");
        d.top(MemberCustomerActivity.class);
        assertTrue(d.waitFor(() -> d.find("李顾客") != null, 5000));
    }

    private JSONObject memo(long id) {
        // The record is looked up again on each call, so each assertion sees the memo as the
        // server holds it at that moment.
        return server.db().find("customers", "id", id).getJSONObject("memo");
    }

    @Test
    public void customersAreListedSearchedAndOpenTheirChat() {
        openCustomers();
        // the remark replaces the nickname; customers active within 48 hours are marked
        assertNotNull(d.find("王哥"));
        assertNotNull(d.find("赵顾客"));

        // A term that matches one customer's remark narrows the list. The other customer must
        // vanish within 5000 ms before the remaining row and its remark tag are checked.
        d.type("search_customer_layout_edittext", "王").enter("search_customer_layout_edittext");
        assertTrue(d.waitFor(() -> d.find("李顾客") == null, 5000));
        assertNotNull(d.find("王顾客"));
        assertNotNull(d.find("[备注:王哥]"));

        d.type("search_customer_layout_edittext", "张").enter("search_customer_layout_edittext");
        // A term that matches nobody shows the empty-result text in place of rows.
        assertTrue(d.waitFor(() -> d.find("没找到您要的客户哦") != null, 5000));

        // Typing an empty term and pressing enter brings back the full list.
        d.type("search_customer_layout_edittext", "").enter("search_customer_layout_edittext");
        assertTrue(d.waitFor(() -> d.find("李顾客") != null, 5000));
        // Tapping a row opens the chat with that customer, with the tapped name as its title.
        d.tap("李顾客");
        d.top(ChatActivity.class);
        assertEquals("李顾客", d.text("title_bar_title"));
    }

    @Test
    public void remarksAreSavedAndShownAgain() {
        openCustomers();
        d.tap("客户资料");
        d.top(CustomerInfoActivity.class);
        // d.screen() is the assertion message, so a timeout reports what was on screen.
        assertTrue(d.screen(), d.waitFor(() -> d.find("备注名") != null, 5000));

        // On the profile, the title bar's image_right opens the remark form; on the form, the same
        // id saves it.
        d.tap("image_right");
        d.top(CustomerRemarkActivity.class);
        d.type("customer_remark_name", "李姐");
        d.type("customer_remark_phone", "13912345678");
        d.tap("女");
        d.type("customer_remark_address_detail", "文三路8号");
        d.type("customre_remark_content", "喜欢长款外套");
        d.tap("image_right");
        // The save is confirmed by the form closing rather than by a toast, and the record is read
        // only after that.
        assertTrue(d.waitFor(() -> !(d.top() instanceof CustomerRemarkActivity), 5000));

        assertEquals("李姐", memo(3001).getString("memo_name"));
        assertEquals("文三路8号", memo(3001).getString("memo_address_detail"));
        assertEquals("喜欢长款外套", memo(3001).getString("memo_content"));
        // the profile reads it back; so does the list
        assertTrue(d.waitFor(() -> d.find("李姐") != null && d.find("13912345678") != null, 5000));
        assertNotNull(d.find("女"));
        // Going back from the profile returns to the list, which must show the new remark name as
        // well.
        d.back();
        assertTrue(d.waitFor(() -> d.find("李姐") != null, 5000));
    }

    @Test
    public void aWrongPhoneIsRefusedAndNothingSaved() {
        // Opens the form directly for member 3002. Its existing remark name must load first, so
        // the checks below run on a filled form, not an empty one.
        d.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomerRemarkActivity.class)
                .putExtra("member_id", 3002L));
        assertTrue(d.waitFor(() -> "王哥".equals(d.text("customer_remark_name")), 5000));
        // Seven digits is too short for a mobile number, so the save is refused on the device with
        // a toast.
        d.type("customer_remark_phone", "1391234");
        d.tap("image_right");
        // Gives any request 1000 ms to reach the server before the record is checked as untouched.
        d.waitNet(1000);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof CustomerRemarkActivity);
        // Neither the phone nor the content field may appear in the stored memo.
        assertNull(memo(3002).getString("memo_phone"));
        assertFalse(memo(3002).containsKey("memo_content"));
    }
}
