/* Stand-in for the Tencent live-video player (a renderer, not served): the player's settings; the code sets none. */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
