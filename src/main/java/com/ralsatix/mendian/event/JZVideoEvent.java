/*
 * Event with two shapes, chosen by the constructor. The url form leaves videoPlayer null, and the
 * player form leaves url null. Subscribers must read the field that matches the type, since the
 * other one is null.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;

/**
 * 商品详情页的视频: VIDEO_VIEW_CLICK 点了视频 url, 2 轮播图里的播放器 (videoPlayer) 已就绪
 */
public class JZVideoEvent {
    public static final int VIDEO_VIEW_CLICK = 1;

    private final int type;
    private String url;
    private JZVideoPlayerStandard videoPlayer;

    public JZVideoEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public JZVideoEvent(int type, JZVideoPlayerStandard videoPlayer) {
        this.type = type;
        this.videoPlayer = videoPlayer;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public JZVideoPlayerStandard getVideoPlayer() {
        return videoPlayer;
    }
}
