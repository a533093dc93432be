package com.ralsatix.mendian.ui.member.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频画面: the view a TXLivePlayer draws into (setPlayerView). The screen stays on while it
 * shows a video and may go off again when it is paused or destroyed.
 */
public class TCVideoView extends FrameLayout {

    public TCVideoView(Context context) {
        super(context);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player's log overlay; this view draws none. */
    public void disableLog(boolean disable) {
    }

    public void onResume() {
        setKeepScreenOn(true);
    }

    public void onPause() {
        setKeepScreenOn(false);
    }

    public void onDestroy() {
        setKeepScreenOn(false);
        removeAllViews();
    }
}
