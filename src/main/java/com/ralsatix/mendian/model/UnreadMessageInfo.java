/*
 * Holds two unread-message counters, named after the keys in the sample below. Both default to 0
 * until set.
 */
package com.ralsatix.mendian.model;

/**
 * 消息信息
 */
public class UnreadMessageInfo {

    /**
     * allNoReadCount : 0
     * notificationCountNoRead : 0
     */

    private int allNoReadCount;
    /**
     * Nothing links this counter to allNoReadCount; for example, no check ensures that one is at
     * least the other.
     */
    private int notificationCountNoRead;

    public int getAllNoReadCount() {
        return allNoReadCount;
    }

    public void setAllNoReadCount(int allNoReadCount) {
        this.allNoReadCount = allNoReadCount;
    }

    public int getNotificationCountNoRead() {
        return notificationCountNoRead;
    }

    public void setNotificationCountNoRead(int notificationCountNoRead) {
        this.notificationCountNoRead = notificationCountNoRead;
    }
}
