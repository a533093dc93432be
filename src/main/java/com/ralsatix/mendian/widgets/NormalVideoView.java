/*
 * Plays a content item's video muted while on Wi-Fi, or shows its cover image otherwise, and
 * pauses or resumes playback as the view's visibility, window focus and on-screen state change.
 * setData picks video or cover and starts the player through startVideo and startPlay.
 * onVisibilityChanged, onWindowFocusChanged and onGlobalLayout each update one input
 * (localVisbility, localFocus, shown) and then call changeVideoState, which resumes only when all
 * three allow it. The flags mVideoPlay, mVideoPause and mAutoPause are shared across these paths,
 * so resume only undoes pauses made by pause. Detaching stops the player and clears mVideoPath, so
 * a later setData with the same URL plays again.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.jzvd.JZUtils;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.member.home.ActivityFragment;
import com.ralsatix.mendian.ui.member.home.MemberHomeFragment;
import com.ralsatix.mendian.ui.member.home.SpecialEventActivity;
import com.ralsatix.mendian.ui.member.video.view.TCVideoView;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * @description : 视频播放
 */

public class NormalVideoView extends RelativeLayout implements ITXLivePlayListener, ViewTreeObserver.OnGlobalLayoutListener {

    private Context mContext;
    private View layout;
    private TCVideoView mTXCloudVideoView;
    private ImageView mCover, mVoice;
    private TXLivePlayer mTXLivePlayer;
    private TXLivePlayConfig mTXPlayConfig;

    private HomeContent mContent;
    private String mVideoPath;
    private boolean mIsSilence;
    /**
     * True only after startPlay succeeds, and reset by stopPlay; pause and resume skip player
     * calls while it is false.
     */
    boolean mVideoPlay = false;
    /**
     * Set by the toggle in startVideo; pause leaves a paused player alone, so resume never
     * restarts it.
     */
    boolean mVideoPause = false;
    /**
     * Marks a pause made by pause(), so resume() only undoes those.
     */
    boolean mAutoPause = false;

    public NormalVideoView(Context context) {
        super(context);
        init(context);
    }

    public NormalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each view inflates its own layout and owns one player and one config; the global layout
     * listener added here is registered again in onAttachedToWindow.
     */
    private void init(Context context) {
        mContext = context;
        layout = LayoutInflater.from(context).inflate(R.layout.normal_video_view, this);
        mTXCloudVideoView = (TCVideoView) layout.findViewById(R.id.normal_video_view);
        mCover = (ImageView) layout.findViewById(R.id.normal_cover);
        mVoice = (ImageView) layout.findViewById(R.id.normal_voice);
        mTXLivePlayer = new TXLivePlayer(mContext);
        mTXPlayConfig = new TXLivePlayConfig();
        mTXCloudVideoView.disableLog(true);
        mVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSilence = !mIsSilence;
                changeVoice(mIsSilence);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 切换声音
     *
     * @param isSilence true=静音，false=有声音
     */
    private void changeVoice(boolean isSilence) {
        // Icon and mute both come from the mIsSilence field, so callers set that field before
        // calling.
        mVoice.setImageResource(mIsSilence ? R.drawable.close_voice : R.drawable.open_voice);
        mTXLivePlayer.setMute(mIsSilence);
    }

    /**
     * 设置视频数据
     *
     * @param homeContent 网络数据
     */
    public void setData(HomeContent homeContent) {
        mContent = homeContent;
        if (JZUtils.isWifiConnected(mContext)) {
            String url = mContent.getVideoUrl();
            // The same URL as the current one returns early, skipping the listener and hasTable
            // updates below; calling setData twice with one item on Wi-Fi leaves playback
            // untouched.
            if (StringUtils.isNotBlank(mVideoPath) && mVideoPath.equals(url)) {//相同视频不重复播放
                return;
            }
            mTXCloudVideoView.setVisibility(VISIBLE);
            mCover.setVisibility(GONE);
            mVoice.setVisibility(VISIBLE);
            mVideoPath = url;
            // Every new video starts muted, and mVideoPlay is cleared so startVideo calls
            // startPlay instead of toggling pause.
            mIsSilence = true;
            mVideoPlay = false;
            changeVoice(mIsSilence);
            startVideo();
        } else {
            // Off Wi-Fi the last frame is kept and mVideoPath is cleared, so returning to Wi-Fi
            // with the same item plays it again.
            stopPlay(false);
            mVideoPath = "";
            GlideUtils.setImage(mContext, mContent.getImageUrl(), mCover, false);
            mVoice.setVisibility(GONE);
            mCover.setVisibility(VISIBLE);
            mTXCloudVideoView.setVisibility(GONE);
        }
        mTXCloudVideoView.setOnClickListener(listener);
        mCover.setOnClickListener(listener);

        // hasTable is copied from the hosting screen's ActivityFragment and later decides how
        // onGlobalLayout measures whether the view is on screen.
        if (getContext() instanceof MemberMainActivity && ((MemberMainActivity) getContext()).mCurrentFragment instanceof MemberHomeFragment) {
            BaseFragment fragment = ((MemberHomeFragment) ((MemberMainActivity) getContext()).mCurrentFragment).fragment;
            if (fragment instanceof ActivityFragment) {
                hasTable = ((ActivityFragment) fragment).hasTable;
                LogUtils.e("changeVideoState", "首页hasTable：" + hasTable);
            }
        } else if (getContext() instanceof SpecialEventActivity && ((SpecialEventActivity) getContext()).fragment instanceof ActivityFragment) {
            hasTable = ((SpecialEventActivity) getContext()).fragment.hasTable;
            LogUtils.e("changeVideoState", "专场hasTable：" + hasTable);
        }

    }

    /**
     * The video surface and the cover both navigate using the current mContent's jump type and
     * URL.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeUtils.toPageByType(getContext(), mContent.getJumpType(), mContent.getJumpUrl());
        }
    };

    /**
     * Toggles pause and resume once playing; from setData mVideoPlay is always false, so that path
     * always starts playback.
     */
    private void startVideo() {
        if (mVideoPlay) {//视频已经播放
            if (mVideoPause) {//暂停了的话 恢复 没暂停就暂停
                mTXLivePlayer.resume();
                mVideoPause = false;
            } else {
                mTXLivePlayer.pause();
                mVideoPause = true;
            }
        } else {//开始播放
            startPlay();
        }
    }

    /**
     * 开始播放视频
     */
    private boolean startPlay() {
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.setMute(mIsSilence);
        mTXLivePlayer.enableHardwareDecode(false);
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setRenderMode(1);
        mTXLivePlayer.setConfig(mTXPlayConfig);
        // A non-zero result returns false and leaves mVideoPlay false, so later pause and resume
        // calls do not touch the player.
        int result = mTXLivePlayer.startPlay(mVideoPath, 6);
        if (result != 0) {
            return false;
        }
        mVideoPlay = true;
        return true;
    }


    /**
     * True means shown comes from getGlobalVisibleRect (any part on screen); false means it comes
     * from isShown (this view and its ancestors visible).
     */
    private boolean hasTable;

    private int localVisbility;
    private boolean localFocus;

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // The stored value is the visibility reported for changedView, which may be an ancestor
        // rather than this view.
        localVisbility = visibility;
        changeVideoState();
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        localFocus = hasWindowFocus;
        changeVideoState();
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void changeVideoState() {
        if (getContext() instanceof MemberMainActivity && ((MemberMainActivity) getContext()).mCurrentFragment instanceof MemberHomeFragment) {
            localFocus = true;//底部tab切换提示离开窗口焦点，所以这里特殊处理将焦点为真
        }
        LogUtils.e("changeVideoState", "localVisbility:" + localVisbility + "  ,localFocus:" + localFocus + "   ,isShown:" + shown);
        if (localVisbility == View.VISIBLE && localFocus && shown) {
            // Inside MemberMainActivity on a fragment other than the home one, this returns with
            // neither resume nor pause, so the player keeps its current state.
            if (getContext() instanceof MemberMainActivity && !(((MemberMainActivity) getContext()).mCurrentFragment instanceof MemberHomeFragment)) {
                LogUtils.e("changeVideoState", "非首页");
                return;
            }
            resume();
        } else {
            pause();
        }
    }

    private void resume() {
        mTXCloudVideoView.onResume();
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
    }

    private void pause() {
        mTXCloudVideoView.onPause();
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
            mAutoPause = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener registered only once, since init already added
        // it.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Stopping with clearLastFrame true and clearing mVideoPath means a re-attached view
        // replays on its next setData.
        mTXCloudVideoView.onDestroy();
        stopPlay(true);
        mVideoPath = "";
        super.onDetachedFromWindow();
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is removed before stopping so no play events arrive for the stopped
            // stream.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Event 2006 restarts playback from mVideoPath; event 2005 reapplies the current mute
        // state on each report.
        if (event == 2006) {//续播
            stopPlay(false);
            startPlay();
        }else if (event == 2005){//播放进度，保持静音状态
            mTXLivePlayer.setMute(mIsSilence);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    private boolean shown;

    @Override
    public void onGlobalLayout() {
        boolean isShow = false;
        if (hasTable) {
            Rect rect = new Rect();
            isShow = getGlobalVisibleRect(rect);
        } else {
            isShow = isShown();
        }
        // Layout passes happen often, so changeVideoState runs only when the shown result actually
        // flips.
        if (shown != isShow) {
            shown = isShow;
            changeVideoState();
        }

    }
}
