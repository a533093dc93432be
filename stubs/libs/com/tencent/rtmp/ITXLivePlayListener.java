/* Stand-in for the Tencent live-video player (a renderer, not served): told of player events; the stand-in plays nothing, so none come. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
