/*
 * Carries one message's id, jump type, title, abstract, image, link and push time as plain fields
 * with accessors.
 */
package com.ralsatix.mendian.model;

/**
 * A platform message, from the message list or a push.
 */
public class MessageItem {

    /**
     * id is a long and reads 0 when absent.
     */
    private long id;
    private int type; // 跳转类型，见 UrlUtils.getMessageIntent；13=聊天消息
    private String title;
    private String abstracts;
    private String image;
    private String linkUrl;
    /**
     * pushTime is a raw long whose unit is not fixed here; it reads 0 when the message carries no
     * time.
     */
    private long pushTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
