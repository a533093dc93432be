/*
 * An instance may fill the banner fields, the ad fields or both; nothing here enforces either
 * shape, so reading code must check which fields are non-null. The top-level type is a String,
 * while AdSetting and SeeSetting each carry an int type code.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * Content of a sub-category module: a banner item (imageUrl, type, linkUrl), or the ad grid and its "see more" link.
 */
public class SubCategoryModelContent {

    private String imageUrl;
    private String type;
    private String linkUrl;
    /**
     * The underscored field names carry over into getAd_setting and getSee_setting, so under bean
     * naming the property names match the fields as written; renaming the accessors changes those
     * names.
     */
    private List<AdSetting> ad_setting;
    private SeeSetting see_setting;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<AdSetting> getAd_setting() {
        return ad_setting;
    }

    public void setAd_setting(List<AdSetting> ad_setting) {
        this.ad_setting = ad_setting;
    }

    public SeeSetting getSee_setting() {
        return see_setting;
    }

    public void setSee_setting(SeeSetting see_setting) {
        this.see_setting = see_setting;
    }

    /**
     * Static nested, so entries can be built without an outer instance. Its accessors spell url in
     * lower case (getImageurl, getLinkurl), unlike the outer getImageUrl and getLinkUrl.
     */
    public static class AdSetting {
        private String imageurl;
        private String title;
        /**
         * An int here while the outer type field is a String; one must be converted before the two
         * can be compared.
         */
        private int type;
        private String linkurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }

    /**
     * Holds the words text, an int type code and a link. Each stays null until set, and type reads
     * 0 when unset.
     */
    public static class SeeSetting {
        private String words;
        private int type;
        private String linkurl;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
