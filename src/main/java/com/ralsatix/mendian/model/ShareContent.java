/*
 * Six String values describe one share: a title and description, an image URL, a target URL, and a
 * separate share title and share rule. Each field starts null and changes only through its setter.
 * Nothing here checks the values or builds one from another.
 */
package com.ralsatix.mendian.model;

public class ShareContent {

    private String title;
    private String description;
    private String imageUrl;
    private String url;
    /**
     * shareTitle is set apart from title, so the two can differ; neither getter falls back to the
     * other when its own value is null.
     */
    private String shareTitle;
    private String shareRule;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareRule() {
        return shareRule;
    }

    public void setShareRule(String shareRule) {
        this.shareRule = shareRule;
    }
}
