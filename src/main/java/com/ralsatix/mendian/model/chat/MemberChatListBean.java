package com.ralsatix.mendian.model.chat;

import java.util.List;

/**
 * The messages of one conversation with a customer.
 */
public class MemberChatListBean {

    private List<ChatMessageBean> records;

    public List<ChatMessageBean> getRecords() {
        return records;
    }

    public void setRecords(List<ChatMessageBean> records) {
        this.records = records;
    }
}
