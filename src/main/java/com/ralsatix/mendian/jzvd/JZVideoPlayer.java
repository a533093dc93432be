/*
 * Abstract FrameLayout that plays a URL with MediaPlayer onto a TextureView it creates for each
 * playback, and moves itself into the Activity content view for fullscreen. Two static fields
 * shared by all instances record the one player holding a MediaPlayer and the one in fullscreen.
 * startVideo releases the previous holder before claiming the slot, and releaseAllVideos and
 * backPress act on these slots. Each state change goes through setState, which calls the abstract
 * onStateChanged so a subclass can redraw; onVoiceChanged and onScreenChanged play the same role
 * for mute and fullscreen.
 */
package com.ralsatix.mendian.jzvd;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.LogUtils;

import java.io.IOException;

/**
 * 视频播放器: 用系统的 MediaPlayer 播放 url, 画面画在 TextureView 上. 同一时间只有一个在播放
 * ({@link #releaseAllVideos()} 停掉它). 可以全屏: 播放器移到 Activity 的内容区里铺满.
 */
public abstract class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * currentScreen only ever holds one of these two values.
     */
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Flow: NORMAL to PREPARING in startVideo, to PLAYING in onPrepared, between PLAYING and PAUSE
     * in startButtonClick, to AUTO_COMPLETE or ERROR from the player callbacks, and back to NORMAL
     * in release.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /** 正在使用 MediaPlayer 的播放器 */
    private static JZVideoPlayer sCurrentPlayer;
    /** 全屏中的播放器 */
    private static JZVideoPlayer sFullscreenPlayer;

    /**
     * Writers should go through setState so that the subclass UI is refreshed.
     */
    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;

    protected FrameLayout textureViewContainer;
    /** 是否静音 */
    protected boolean silence;

    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private FullScreenChangedListener mFullScreenChangedListener;

    /**
     * Saved by startWindowFullscreen so that quitFullscreen can put the view back at the same
     * index with the same layout params.
     */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        // Runs from the constructors, so getLayoutId and any subclass override of init execute
        // before the subclass constructor body; they must not depend on state set there.
        View.inflate(context, getLayoutId(), this);
        textureViewContainer = (FrameLayout) findViewById(R.id.jz_surface_container);
    }

    /**
     * 设置视频地址. 地址没变时保持当前的播放状态.
     *
     * @param screen {@link #SCREEN_WINDOW_NORMAL} 或 {@link #SCREEN_WINDOW_FULLSCREEN}
     */
    public void setUp(String url, int screen, Object... objects) {
        // An unchanged non-null URL returns with state untouched, and the screen argument is then
        // ignored: setUp("a", FULLSCREEN) after setUp("a", NORMAL) stays normal.
        if (url != null && url.equals(this.url)) {
            return;
        }
        // Only this instance's own playback is stopped; another player holding the slot keeps
        // playing.
        if (sCurrentPlayer == this) {
            release();
        }
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
        // Any value other than SCREEN_WINDOW_FULLSCREEN is treated as normal.
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            startWindowFullscreen();
        } else {
            quitFullscreen();
        }
    }

    /**
     * 开始按钮: 未播放时开始, 播放中暂停, 暂停时继续.
     */
    public void startButtonClick() {
        // PREPARING is ignored, so a second tap does not start another MediaPlayer; NORMAL,
        // AUTO_COMPLETE and ERROR fall to default and start from scratch.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                mMediaPlayer.pause();
                setState(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                mMediaPlayer.start();
                setState(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_PREPARING:
                break;
            default:
                startVideo();
                break;
        }
    }

    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }

    public void startVideo() {
        // This can be this same instance, for example when replaying after completion; its old
        // MediaPlayer and TextureView are freed before new ones are made.
        if (sCurrentPlayer != null) {
            sCurrentPlayer.release();
        }
        // The previous holder is already released at this point, so an empty URL leaves nothing
        // playing and the slot empty.
        if (url == null || url.length() == 0) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        sCurrentPlayer = this;
        // A fresh TextureView is made for each playback; its surface arrives later in
        // onSurfaceTextureAvailable, which hands it to the MediaPlayer.
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Applying the volume here makes a mute chosen before preparation take effect once
                // the player exists.
                applyVolume();
                mp.start();
                setState(CURRENT_STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.e("JZVideoPlayer", "error " + what + "," + extra + " " + url);
                setState(CURRENT_STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also report
                // completion, and the state stays ERROR.
                return true;
            }
        });
        // Set before setDataSource so the subclass shows loading while prepareAsync runs.
        setState(CURRENT_STATE_PREPARING);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            LogUtils.e("JZVideoPlayer", "can not play " + url + ": " + e);
            // release leaves the state at NORMAL, so ERROR must be set after it to be the final
            // state.
            release();
            setState(CURRENT_STATE_ERROR);
        }
    }

    /**
     * 停止播放, 释放 MediaPlayer, 回到初始状态.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            textureViewContainer.removeView(mTextureView);
            mTextureView = null;
        }
        // The slot is cleared only when this instance holds it, so releasing an idle player leaves
        // another one's playback in place.
        if (sCurrentPlayer == this) {
            sCurrentPlayer = null;
        }
        // Ends in NORMAL even when there was nothing to free.
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * 设置是否静音
     */
    public void setVoice(boolean silence) {
        this.silence = silence;
        applyVolume();
        onVoiceChanged();
    }

    public boolean getSilence() {
        return silence;
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Silence sets both channels to 0; otherwise both are set to full volume.
            float volume = silence ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void setFullScreenChangedListener(FullScreenChangedListener listener) {
        mFullScreenChangedListener = listener;
    }

    /**
     * 全屏: 把播放器从原来的位置移到 Activity 的内容区, 铺满.
     */
    public void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        // Does nothing without an Activity, when already fullscreen, or when the parent is not a
        // ViewGroup.
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        // Parent, index and layout params are read before removeView, because afterwards
        // indexOfChild would no longer find this view.
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalLayoutParams = getLayoutParams();
        mNormalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Added last with MATCH_PARENT, so the player covers the whole content area.
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        sFullscreenPlayer = this;
        onScreenChanged();
        if (mFullScreenChangedListener != null) {
            mFullScreenChangedListener.enterFullScreen();
        }
    }

    /**
     * 退出全屏, 放回原来的位置.
     */
    public void quitFullscreen() {
        // Only the fullscreen state has a saved parent to return to.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        // Restored at the recorded index with the original params, so sibling order in the old
        // parent is unchanged.
        mNormalParent.addView(this, mNormalIndex, mNormalLayoutParams);
        mNormalParent = null;
        currentScreen = SCREEN_WINDOW_NORMAL;
        if (sFullscreenPlayer == this) {
            sFullscreenPlayer = null;
        }
        onScreenChanged();
        if (mFullScreenChangedListener != null) {
            mFullScreenChangedListener.quitFullScreen();
        }
    }

    /**
     * 返回键: 有全屏的播放器时退出全屏并返回 true.
     */
    public static boolean backPress() {
        // Lets the host's back handling close fullscreen before doing anything else.
        if (sFullscreenPlayer != null) {
            sFullscreenPlayer.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * 停掉正在播放的视频, 并退出全屏.
     */
    public static void releaseAllVideos() {
        // Fullscreen is quit first so the player goes back to its normal place before it is
        // released.
        if (sFullscreenPlayer != null) {
            sFullscreenPlayer.quitFullscreen();
        }
        if (sCurrentPlayer != null) {
            sCurrentPlayer.release();
        }
    }

    protected void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    /** 状态变了, 刷新界面 */
    protected abstract void onStateChanged();

    /** 静音切换了, 刷新界面 */
    protected abstract void onVoiceChanged();

    /** 全屏切换了, 刷新界面 */
    protected abstract void onScreenChanged();

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) {
            // The SurfaceTexture is wrapped in a Surface, which is what MediaPlayer draws into.
            mMediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 全屏切换的回调
     */
    public interface FullScreenChangedListener {
        void enterFullScreen();

        void quitFullScreen();
    }
}
