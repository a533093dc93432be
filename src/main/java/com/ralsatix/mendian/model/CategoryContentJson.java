package com.ralsatix.mendian.model;

/**
 * Where a category of the left list links to, instead of showing its sub-categories.
 */
public class CategoryContentJson {

    private String linkType;
    private String linkContent;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }
}
