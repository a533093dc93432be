/*
 * Immutable event carrying a type code, the video address and its cover image. All three are fixed
 * at construction and returned unchanged.
 */
package com.ralsatix.mendian.event;

/**
 * 商品视频: type 1 为主图视频
 */
public class ProductVideoEvent {
    private final int type;
    private final String videoUrl;
    private final String videoImg;

    public ProductVideoEvent(int type, String videoUrl, String videoImg) {
        this.type = type;
        this.videoUrl = videoUrl;
        this.videoImg = videoImg;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }
}
