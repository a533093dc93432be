/*
 * Holds the ads shown for an empty search, each with an image, a jump type code and a link. The
 * type and linkUrl together describe where a tap leads, and each field is null or 0 until set.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The ads shown when a search finds nothing.
 */
public class SearchAd {

    private List<SearchAds> ads;

    public List<SearchAds> getAds() {
        return ads;
    }

    public void setAds(List<SearchAds> ads) {
        this.ads = ads;
    }

    public static class SearchAds {

        private String image;
        private int type; // 跳转类型，见 HomeUtils.toPageByType
        /**
         * Null until set, so a tap handler that opens the link must check for null.
         */
        private String linkUrl;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
