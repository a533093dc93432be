/*
 * Holds one chat message between a store admin and a member as a mutable bean with no logic of its
 * own. A caller fills it either through the all-field constructor or through the no-arg
 * constructor plus setters, then reads it back through the getters. Text, image and link fields
 * sit side by side. Nothing here enforces which of them are set for a given messageType or
 * sendType.
 */
package com.ralsatix.mendian.model.chat;

public class ChatMessageBean {
    /**
     * Boxed Long, so it stays null until set, while every primitive field defaults to 0 and every
     * String to null. A null id therefore tells an unset id apart from 0, but unboxing it into a
     * long throws NullPointerException.
     */
    private Long id;
    private long adminId;
    private long storeId;
    private String adminName;
    private String adminHeadimg;
    private long memberId;
    private String memberName;
    private String memberHeadimg;
    /**
     * Any int is stored; nothing here rejects values other than the two in the note.
     */
    private int sendType;// 发送角色,1为管理员发出,0为会员发出
    private String textContent;
    private String imagePicUrl;
    private String imageMediaId;
    private String linkTitle;
    private String linkDescription;
    private String linkUrl;
    /**
     * No value is checked or mapped here, so callers decide which content fields (text, image or
     * link) matter for each messageType.
     */
    private int messageType;
    /**
     * Stored as a raw long with no unit or conversion applied; it is 0 when never set.
     */
    private long createTime;

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    /**
     * Declared after its accessors, which Java allows, and the getter still reads this field.
     * Values are not validated, so a state outside those in the note is kept as given.
     */
    private int sendState;//1,发送成功 0发送中,发送失败

    public String getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    /**
     * Kept apart from imagePicUrl and imageMediaId; the three image fields are set on their own
     * and none is derived from another.
     */
    private String imageLocal;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getImageMediaId() {
        return imageMediaId;
    }

    public void setImageMediaId(String imageMediaId) {
        this.imageMediaId = imageMediaId;
    }

    public String getImagePicUrl() {
        return imagePicUrl;
    }

    public void setImagePicUrl(String imagePicUrl) {
        this.imagePicUrl = imagePicUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getMemberHeadimg() {
        return memberHeadimg;
    }

    public void setMemberHeadimg(String memberHeadimg) {
        this.memberHeadimg = memberHeadimg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getAdminHeadimg() {
        return adminHeadimg;
    }

    public void setAdminHeadimg(String adminHeadimg) {
        this.adminHeadimg = adminHeadimg;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns each of the 19 parameters to the field of the same name. The parameter order does
     * not follow the field declarations: imageLocal and sendState come last, after createTime.
     * Neighbouring parameters often share a type, such as adminName and adminHeadimg or the three
     * link strings, so swapping two of them at a call site still compiles and stores the values in
     * the wrong fields.
     */
    public ChatMessageBean(Long id, long adminId, long storeId, String adminName,
            String adminHeadimg, long memberId, String memberName, String memberHeadimg,
            int sendType, String textContent, String imagePicUrl, String imageMediaId,
            String linkTitle, String linkDescription, String linkUrl, int messageType,
            long createTime, String imageLocal, int sendState) {
        this.id = id;
        this.adminId = adminId;
        this.storeId = storeId;
        this.adminName = adminName;
        this.adminHeadimg = adminHeadimg;
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberHeadimg = memberHeadimg;
        this.sendType = sendType;
        this.textContent = textContent;
        this.imagePicUrl = imagePicUrl;
        this.imageMediaId = imageMediaId;
        this.linkTitle = linkTitle;
        this.linkDescription = linkDescription;
        this.linkUrl = linkUrl;
        this.messageType = messageType;
        this.createTime = createTime;
        this.imageLocal = imageLocal;
        this.sendState = sendState;
    }

    /**
     * Leaves every field at its Java default (null id and strings, 0 numbers), for callers that
     * fill the bean through setters.
     */
    public ChatMessageBean() {
    }
}
