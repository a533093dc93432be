package com.ralsatix.mendian.customer;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.greendao.ChatDBManager;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.model.chat.ChatMessageBean;

import org.junit.Test;

import java.util.List;

/** The local chat history that the chat screen pages through: 20 a page, the oldest first. */
public class ChatStoreTest extends AppTestCase {

    private static ChatMessageBean message(long memberId, String text, long time) {
        ChatMessageBean m = new ChatMessageBean();
        m.setStoreId(1);
        m.setMemberId(memberId);
        m.setTextContent(text);
        m.setCreateTime(time);
        return m;
    }

    @Test
    public void aConversationIsPagedOldestFirstApartFromTheOthers() {
        ChatDBManager db = new ChatDBManager();
        // stored newest first, as messages may arrive
        for (int i = 44; i >= 0; i--) {
            db.insert(message(3001, "m" + i, 1000L + i));
        }
        db.insert(message(3002, "other", 500L));

        assertEquals(2, db.getPagesOfMemberId(1, 3001, 20));
        List<ChatMessageBean> first = db.loadPagesOfStoreIdAndMemberId(1, 3001, 0, 20);
        assertEquals(20, first.size());
        assertEquals("m0", first.get(0).getTextContent());
        assertEquals("m19", first.get(19).getTextContent());
        List<ChatMessageBean> last = db.loadPagesOfStoreIdAndMemberId(1, 3001, 2, 20);
        assertEquals(5, last.size());
        assertEquals("m44", last.get(4).getTextContent());
        assertEquals(0, db.getPagesOfMemberId(1, 3002, 20));
        assertEquals(0, db.loadPagesOfStoreIdAndMemberId(2, 3001, 0, 20).size());

        // two full pages: the last one is the second, not an empty third
        for (int i = 0; i < 40; i++) {
            db.insert(message(3003, "n" + i, 2000L + i));
        }
        assertEquals(1, db.getPagesOfMemberId(1, 3003, 20));
    }
}
