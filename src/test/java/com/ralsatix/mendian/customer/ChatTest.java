/*
 * Tests the store's chat with customers against the server's chatMessages list: fetching and
 * marking read, sending text and pictures, a push arriving mid-chat, the 48-hour limit, and the
 * conversation list. Each test logs in first and clears the fragment's static instance so a fresh
 * customer screen is built. openChat goes from the store page through the customer list to the
 * chat with the named customer. messages filters the server's stored messages by member id in
 * stored order, so index 1 is the one stored after the first. Picture tests write a small PNG to
 * the cache dir for the image picker. Two tests change shared upload or routing state and restore
 * it in finally.
 */
package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.chat.ChatMessageListActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerFragment;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Paths;
import stubserver.StubServer;

/** The chat with a customer and the list of conversations. */
public class ChatTest extends AppTestCase {

    @Before
    public void loggedIn() {
        login();
        // each test is a fresh start of the app: no screen is left from the one before
        MemberCustomerFragment.sInstance = null;
    }

    private List<JSONObject> messages(long memberId) {
        List<JSONObject> list = new ArrayList<>();
        // Reads the server's live list on every call, so waits that call it see messages as soon
        // as they are stored.
        for (Object o : server.db().list("chatMessages")) {
            if (((JSONObject) o).getLongValue("memberId") == memberId) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private void openChat(String name) {
        d.start(MyStoreActivity.class).tap("my_store_client_rl");
        d.top(MemberCustomerActivity.class);
        // The customer list loads over the network, so the name is waited for before it is tapped.
        assertTrue(d.waitFor(() -> d.find(name) != null, 5000));
        d.tap(name);
        d.top(ChatActivity.class);
    }

    @Test
    public void aSentMessageStaysInTheHistory() {
        openChat("李顾客");
        // the customer's unread message is fetched, kept and no longer unread
        assertTrue(d.waitFor(() -> d.find("你好，这件外套还有M码吗？") != null, 5000));
        // The customer's message is the first stored for this member, and its readState turns to 1
        // once the chat has fetched it.
        assertEquals(1, messages(3001).get(0).getIntValue("readState"));

        d.type("mess_et", "有的，欢迎到店试穿").tap("message_send");
        assertTrue(d.waitFor(() -> messages(3001).size() == 2, 5000));
        JSONObject sent = messages(3001).get(1);
        assertEquals("有的，欢迎到店试穿", sent.getString("textContent"));
        // The store's message is stored with sendType 2, while the customer message pushed in the
        // next test uses 1; the input field is cleared after sending.
        assertEquals(2, sent.getIntValue("sendType"));
        assertEquals("", d.text("mess_et"));

        // Leaving and reopening the chat reloads both the sent message and the customer's from
        // history.
        d.back().back();
        openChat("李顾客");
        assertTrue(d.waitFor(() -> d.find("有的，欢迎到店试穿") != null, 5000));
        assertNotNull(d.find("你好，这件外套还有M码吗？"));
    }

    @Test
    public void aMessagePushedWhileChattingIsShownAndMarkedRead() {
        openChat("李顾客");
        assertTrue(d.waitFor(() -> d.find("你好，这件外套还有M码吗？") != null, 5000));
        // the customer writes again: the platform keeps the message and pushes it to the app
        JSONObject m = new JSONObject();
        m.put("id", 9004000L);
        m.put("storeId", 1);
        m.put("memberId", 3001);
        m.put("sendType", 1);
        m.put("messageType", 0);
        m.put("textContent", "那我下午过去");
        m.put("createTime", System.currentTimeMillis());
        m.put("readState", 0);
        server.db().list("chatMessages").add(m);
        // The push carries the stored message as JSON in abstracts; the chat shows it, and the
        // server record is then marked read.
        JSONObject push = new JSONObject();
        push.put("type", 13);
        push.put("title", "李顾客");
        push.put("abstracts", m.toJSONString());
        d.push(push.toJSONString());

        assertTrue(d.waitFor(() -> d.find("那我下午过去") != null, 5000));
        assertTrue(d.waitFor(() -> m.getIntValue("readState") == 1, 5000));
    }

    @Test
    public void aConversationPast48HoursTakesNoMessage() {
        openChat("王哥");
        // The wait lets the history load before the overdue bar is checked. Sending is then
        // refused by a toast, and after another wait the server still holds only this customer's
        // two messages.
        d.waitNet(1000);
        assertNotNull(d.find("chat_overdue_layout"));
        d.type("mess_et", "在吗").tap("message_send");
        assertEquals("会话已过期，无法发送消息", ShadowToast.getTextOfLatestToast());
        d.waitNet(500);
        assertEquals(2, messages(3002).size());
    }

    private File photo() throws Exception {
        File photo = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "coat.png");
        // A 60 by 80 red bitmap, compressed as PNG, gives the picker a real image file.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aPictureIsUploadedAndSent() throws Exception {
        openChat("李顾客");
        d.tap("mess_iv").pick(photo().getPath());
        assertTrue(d.waitFor(() -> messages(3001).size() == 2, 8000));
        JSONObject sent = messages(3001).get(1);
        // A picture message has messageType 1 and no text content.
        assertEquals(1, sent.getIntValue("messageType"));
        String url = sent.getString("imagePicUrl");
        // The picture's URL lies under the server's base in /mendian/ with a .jpg name, and a PUT
        // of that path appears in the server's call log.
        assertTrue(url, url.startsWith(server.base() + "/mendian/") && url.endsWith(".jpg"));
        assertNull(sent.getString("textContent"));
        assertTrue(server.calls().contains("PUT " + url.substring(server.base().length())));
    }

    @Test
    public void aPictureThatFailsToUploadIsMarkedFailed() throws Exception {
        openChat("李顾客");
        String bucket = OSSConstants.DEFAULT_BASE_PATH_NAME;
        // Pointing uploads at a bucket that does not exist makes the upload fail; the static field
        // is restored in finally so later tests upload normally.
        OSSConstants.DEFAULT_BASE_PATH_NAME = "no-such-bucket";
        try {
            d.tap("mess_iv").pick(photo().getPath());
            // The failure shows the resend icon, recognised by the drawable resource its
            // background was created from.
            assertTrue(d.waitFor(() -> d.find("mysend_fail_img") != null && shadowOf(
                    d.find("mysend_fail_img").getBackground()).getCreatedFromResId() == R.mipmap.msg_state_fail_resend_pressed, 8000));
        } finally {
            OSSConstants.DEFAULT_BASE_PATH_NAME = bucket;
        }
        // No picture message reached the server, only the customer's first message.
        assertEquals(1, messages(3001).size());
    }

    @Test
    public void aPictureStillOnItsWayWhenTheChatIsLeftIsSent() throws Exception {
        // the stand-in holds the send until the chat is left
        String path = Paths.MOBILE + "message/sendMessage/auth";
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        StubServer.Handler[] send = new StubServer.Handler[1];
        // The new route wraps the handler that route returned, which the finally block puts back.
        // It signals arrival, holds for up to five seconds until the test has left the chat, then
        // passes the call on.
        send[0] = server.route(path, call -> {
            arrived.countDown();
            left.await(5, TimeUnit.SECONDS);
            return send[0].handle(call);
        });
        try {
            openChat("李顾客");
            d.tap("mess_iv").pick(photo().getPath());
            assertTrue(d.waitFor(() -> arrived.getCount() == 0, 8000));
            // Back is pressed while the send is held and only then released. The message must
            // still be stored, and the extra wait lets the send finish before the route is
            // restored.
            d.back();
            left.countDown();
            assertTrue(d.waitFor(() -> messages(3001).size() == 2, 5000));
            d.waitNet(500);
        } finally {
            server.route(path, send[0]);
        }
    }

    @Test
    public void theConversationsListTheCustomersWhoWrote() {
        d.start(MyStoreActivity.class).tap("my_store_client_message_rl");
        d.top(ChatMessageListActivity.class);
        assertTrue(d.waitFor(() -> d.find("李顾客") != null, 5000));
        assertNotNull(d.find("王哥"));
        // Only customers with messages are listed, and 李顾客 shows one unread message.
        assertNull(d.find("赵顾客"));
        assertEquals("1", d.text("chat_list_item_unread"));
        d.tap("李顾客");
        d.top(ChatActivity.class);
        assertTrue(d.waitFor(() -> d.find("你好，这件外套还有M码吗？") != null, 5000));
        d.back();
        // read now: the count is gone
        assertTrue(d.waitFor(() -> d.top() instanceof ChatMessageListActivity && d.find("chat_list_item_unread") == null, 5000));
    }
}
