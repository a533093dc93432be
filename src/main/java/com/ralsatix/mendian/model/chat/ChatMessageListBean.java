package com.ralsatix.mendian.model.chat;

import java.util.List;

/**
 * One page of the store's conversations with its customers.
 */
public class ChatMessageListBean {

    private int current;
    /**
     * 0 when this is the last page.
     */
    private int isMore;
    private List<ChatMessageListItemInfo> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public List<ChatMessageListItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<ChatMessageListItemInfo> records) {
        this.records = records;
    }
}
