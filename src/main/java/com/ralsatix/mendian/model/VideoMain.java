/*
 * Holds a single video URL string that is null until set, with no checks.
 */
package com.ralsatix.mendian.model;

public class VideoMain {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
