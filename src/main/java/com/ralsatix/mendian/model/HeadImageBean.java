package com.ralsatix.mendian.model;

/**
 * One page of a goods' picture banner.
 */
public class HeadImageBean {

    /**
     * The badge shown over the picture, or the video of a product's first page.
     */
    private String url;
    private String image;
    private String videoUrl;

    public HeadImageBean(String url, String image) {
        this.url = url;
        this.image = image;
    }

    public HeadImageBean(String url, String image, String videoUrl) {
        this.url = url;
        this.image = image;
        this.videoUrl = videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
