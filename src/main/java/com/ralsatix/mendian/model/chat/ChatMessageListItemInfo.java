/*
 * Holds one row of a chat conversation list as a plain bean with no logic. The row has the
 * member's phone, memo name, nickname and icon, a summary of the last message and an unread count.
 * It is filled by the 11-argument constructor or by setters, and each getter returns its value
 * exactly as stored.
 */
package com.ralsatix.mendian.model.chat;

public class ChatMessageListItemInfo {
    /**
     * Boxed, so it is null until assigned, unlike the primitive fields, which start at 0.
     */
    private Long id;
    private long storeId;
    private String bindPhone;
    private String memoName;
    private String userNickname;
    private String userIcon;
    private long lastMessageTime;
    /**
     * Stored as an int with no check, and lastMessageContent is not derived from it; both hold
     * whatever the caller sets.
     */
    private int lastMessageType;
    private String lastMessageContent;
    /**
     * No range check is made, so a negative or very large count is kept as given.
     */
    private int notReadMessageCount;
    /**
     * An int flag rather than a boolean, so any int is accepted. This class reads no meaning into
     * it beyond what callers assign.
     */
    private int is48HourBefore;

    public int getIs48HourBefore() {
        return is48HourBefore;
    }

    public void setIs48HourBefore(int is48HourBefore) {
        this.is48HourBefore = is48HourBefore;
    }

    public int getNotReadMessageCount() {
        return notReadMessageCount;
    }

    public void setNotReadMessageCount(int notReadMessageCount) {
        this.notReadMessageCount = notReadMessageCount;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public int getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies all 11 parameters straight into their fields with no validation. Four String
     * parameters in a row (bindPhone, memoName, userNickname, userIcon) can be swapped at a call
     * site without a compile error.
     */
    public ChatMessageListItemInfo(Long id, long storeId, String bindPhone,
                                   String memoName, String userNickname, String userIcon, long lastMessageTime,
                                   int lastMessageType, String lastMessageContent, int notReadMessageCount,
                                   int is48HourBefore) {
        this.id = id;
        this.storeId = storeId;
        this.bindPhone = bindPhone;
        this.memoName = memoName;
        this.userNickname = userNickname;
        this.userIcon = userIcon;
        this.lastMessageTime = lastMessageTime;
        this.lastMessageType = lastMessageType;
        this.lastMessageContent = lastMessageContent;
        this.notReadMessageCount = notReadMessageCount;
        this.is48HourBefore = is48HourBefore;
    }

    /**
     * Leaves all fields at their Java defaults for callers that fill the row through setters.
     */
    public ChatMessageListItemInfo() {
    }
}
