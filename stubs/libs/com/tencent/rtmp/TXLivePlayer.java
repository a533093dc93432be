/* Stand-in for the Tencent live-video player (a renderer, not served): plain; it takes the stream and renders nothing, so no event comes. */
package com.tencent.rtmp;

import android.content.Context;
import android.view.View;

public class TXLivePlayer {

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(View view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setMute(boolean mute) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** 0: the stream is taken (there is nothing to render it on). */
    public int startPlay(String url, int type) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
