/*
 * Works through the address manager reached from the Mine tab and checks both the list on screen
 * and the addresses list in server.db(). A new address takes its region from the picker dialog. An
 * incomplete form or a badly numbered phone is refused without any save. An existing address is
 * edited, made default and deleted. openAddresses logs in and taps through to the manager, and
 * address from OrderTestCase seeds entries before it.
 */
package com.ralsatix.mendian.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.address.AddressNewActivity;

import org.junit.Test;

/** The shipping addresses from the Mine tab: add, edit, default, delete; a missing field refused. */
public class AddressTest extends OrderTestCase {

    private void openAddresses() {
        login();
        d.launch();
        d.tap("我的");
        // The Mine tab fills in after launch, so the entry is awaited before it is tapped.
        await(() -> d.find("member_self_address") != null);
        d.tap("member_self_address");
        d.top(AddressManagerActivity.class);
    }

    @Test
    public void anAddressIsAddedWithItsRegionFromTheBundledListsAndBecomesTheDefault() {
        openAddresses();
        d.tap("+ 新建地址");
        d.top(AddressNewActivity.class);
        d.type("address_new_name", "王店长");
        d.type("address_new_phone", "13911112222");
        d.tap("address_new_province");
        await(() -> d.find("address_diglog_selected") != null);
        // Accepting the dialog as it opens fills the region field with province, city and district
        // separated by spaces.
        d.tap("address_diglog_selected");
        assertEquals("北京市 北京市 东城区", d.text("address_new_province"));
        d.type("address_new_detail", "东直门大街1号");
        d.tap("address_new_save");
        await(() -> d.top() instanceof AddressManagerActivity && d.find("王店长") != null);
        // The list joins region and detail without spaces; the only address saved becomes the
        // default, both on screen and in isDefault on the server.
        assertEquals("北京市北京市东城区东直门大街1号", d.text("address_item_address"));
        assertEquals("默认地址", d.text("address_default"));
        JSONObject a = server.db().list("addresses").getJSONObject(0);
        assertEquals("东城区", a.getString("districtName"));
        assertTrue(a.getBooleanValue("isDefault"));
    }

    @Test
    public void aMissingFieldOrAWrongPhoneIsRefused() {
        openAddresses();
        d.tap("+ 新建地址");
        d.type("address_new_name", "王店长");
        d.type("address_new_phone", "13911112222");
        // Saving with region and detail still empty gives the incomplete-form toast.
        d.tap("address_new_save");
        assertTrue(toast("请完整收货人信息"));
        d.tap("address_new_province");
        d.tap("address_diglog_selected");
        d.type("address_new_detail", "东直门大街1号");
        // A seven-digit phone fails the eleven-digit rule even with every other field filled.
        d.type("address_new_phone", "1391111");
        d.tap("address_new_save");
        assertTrue(toast("内地手机号码为11位数字,请仔细填写您的手机号码"));
        // waitNet lets any pending request finish, so the empty server list shows that neither
        // refused save reached it.
        d.waitNet();
        d.top(AddressNewActivity.class);
        assertTrue(server.db().list("addresses").isEmpty());
    }

    @Test
    public void anAddressIsEditedMadeTheDefaultAndDeleted() {
        // Holding the seeded objects lets the test read the server's records directly after each
        // action; first starts as default, second does not.
        JSONObject first = address("张小店", "浙江省", "杭州市", "西湖区", true);
        JSONObject second = address("李店长", "浙江省", "杭州市", "滨江区", false);
        openAddresses();
        await(() -> d.find("李店长") != null);

        d.tap("编辑#2");
        d.top(AddressNewActivity.class);
        assertEquals("编辑地址", d.text("title_bar_title"));
        d.type("address_new_name", "李店长二");
        d.tap("address_new_save");
        await(() -> d.top() instanceof AddressManagerActivity && d.find("李店长二") != null);
        // The edit lands on the same server object, so second already holds the new receiverName.
        assertEquals("李店长二", second.getString("receiverName"));

        // Making the second address default clears the flag on the first, so exactly one stays
        // default.
        d.tap("设为默认");
        await(() -> "默认地址".equals(d.text("address_default#2")));
        assertTrue(second.getBooleanValue("isDefault"));
        assertFalse(first.getBooleanValue("isDefault"));

        // Deleting the first address after confirming leaves only the edited second one, on the
        // server and on screen.
        d.tap("删除");
        d.tap("确定");
        await(() -> server.db().list("addresses").size() == 1 && d.find("张小店") == null);
        assertEquals("李店长二", server.db().list("addresses").getJSONObject(0).getString("receiverName"));
    }
}
