/*
 * Checks the system-message screens against the server's notifications table. One test opens a
 * notice in the browser, deletes one in manage mode, clears all, and reads the unread count of
 * customer chat messages. The older message centre is checked only for marking an opened notice as
 * read on the server.
 */
package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.chat.ChatMessageListActivity;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.messagecenter.MessageCenterActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import org.junit.Before;
import org.junit.Test;

/** The platform's notifications: listed, opened, deleted, cleared; the unread chat count. */
public class MessageCenterTest extends AppTestCase {

    @Before
    public void loggedIn() {
        login();
    }

    private int notifications() {
        // Counts rows in the server's table, so deletions are checked where they land.
        return server.db().list("notifications").size();
    }

    @Test
    public void notificationsAreOpenedDeletedAndCleared() {
        d.launch().tap("我的").tap("系统消息");
        d.top(MemberMessageCenterActivity.class);
        assertTrue(d.waitFor(() -> d.find("平台公告") != null, 5000));
        assertNotNull(d.find("入驻审核通过"));
        // one customer message is unread
        assertEquals("1", d.text("message_center_store_num"));

        d.tap("平台公告");
        d.top(BrowseActivity.class);
        assertTrue(d.waitFor(() -> d.screen().contains("五一假期期间订单将于5月6日起陆续发货"), 5000));
        d.back();

        // Manage mode, select one notice, delete: only that notice, id 302, goes, leaving two
        // rows.
        d.tap("管理").tap("入驻审核通过").tap("删除");
        assertTrue(d.waitFor(() -> d.find("入驻审核通过") == null, 5000));
        assertNotNull(d.find("平台公告"));
        assertEquals(2, notifications());
        assertNull(server.db().find("notifications", "id", 302));

        // Clearing asks for confirmation and then empties the table.
        d.tap("清空").tap("确定");
        assertTrue(d.waitFor(() -> d.find("平台公告") == null, 5000));
        assertEquals(0, notifications());

        // The store support row still opens the chat list after everything is cleared.
        d.tap("门店客服");
        d.top(ChatMessageListActivity.class);
    }

    @Test
    public void theOlderMessageCentreListsAndConfirmsMessages() {
        d.start(MessageCenterActivity.class);
        assertTrue(d.waitFor(() -> d.find("平台公告") != null, 5000));
        d.tap("平台公告");
        d.top(BrowseActivity.class);
        JSONObject n = server.db().find("notifications", "id", 301);
        // n is looked up once and only its read flag is polled, so the wait succeeds only if the
        // server changes this stored object in place.
        assertTrue(d.waitFor(() -> n.getBooleanValue("read"), 5000));
    }
}
