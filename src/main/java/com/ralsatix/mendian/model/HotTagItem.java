/*
 * Holds only one int tag id, which reads 0 until set.
 */
package com.ralsatix.mendian.model;

/**
 * 热门标签
 */
public class HotTagItem {

    private int tagId;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
