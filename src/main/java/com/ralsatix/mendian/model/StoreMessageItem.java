/*
 * A bean for one message: id, type code, title, summary text, image, link, push time and a
 * selection flag. Each is a public field that also has matching accessors.
 */
package com.ralsatix.mendian.model;

/**
 * One store system message. editSelected is local state for the edit mode of the list.
 */
public class StoreMessageItem {

    /**
     * The fields are public, so code may set them directly or through setters; the setters add no
     * checks, so both routes behave the same.
     */
    public long id;
    public int type;
    public String title;
    public String abstracts;
    public String image;
    public String linkUrl;
    /**
     * A long time value whose unit is not fixed by this class.
     */
    public long pushTime;
    /**
     * False on each new instance, and it changes only when a caller sets it.
     */
    public boolean editSelected;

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

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }
}
