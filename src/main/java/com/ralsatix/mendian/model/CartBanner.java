/*
 * Holds the cart page's advertising slots as three parallel groups of image, type, link and title:
 * one group for the banner, then one each for the two numbered images. All fields are strings and
 * the class has no logic, so the code reading it chooses between the banner and the two images.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 购物车页的广告: a wide banner, or two half-width images.
 */
public class CartBanner implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * renaming a field changes it, and instances serialized earlier no longer read back. The
     * banner group's names are spelled bannertype, bannerlinkUrl and bannertitle, and bean
     * properties derived from the getters keep that spelling, e.g. getBannertype gives bannertype.
     */
    private String bannerImage;
    private String bannertype;
    private String bannerlinkUrl;
    private String bannertitle;
    private String image1;
    private String type1;
    private String linkUrl1;
    private String title1;
    private String image2;
    private String type2;
    private String linkUrl2;
    private String title2;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannertype() {
        return bannertype;
    }

    public void setBannertype(String bannertype) {
        this.bannertype = bannertype;
    }

    public String getBannerlinkUrl() {
        return bannerlinkUrl;
    }

    public void setBannerlinkUrl(String bannerlinkUrl) {
        this.bannerlinkUrl = bannerlinkUrl;
    }

    public String getBannertitle() {
        return bannertitle;
    }

    public void setBannertitle(String bannertitle) {
        this.bannertitle = bannertitle;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getLinkUrl1() {
        return linkUrl1;
    }

    public void setLinkUrl1(String linkUrl1) {
        this.linkUrl1 = linkUrl1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getLinkUrl2() {
        return linkUrl2;
    }

    public void setLinkUrl2(String linkUrl2) {
        this.linkUrl2 = linkUrl2;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
