/*
 * Concrete player that inflates jz_layout_standard and sends clicks on the cover, the three
 * buttons and the video area through one onClick. Its three refresh overrides redraw the cover
 * visibility, start button label, mute icon and fullscreen label from the base class fields.
 * Changes made through setState, setVoice or the fullscreen methods therefore show on screen.
 */
package com.ralsatix.mendian.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.JZVideoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 带界面的播放器: 封面图, 播放/暂停按钮, 静音按钮, 全屏按钮.
 * 播放中点画面时发出 {@link JZVideoEvent#VIDEO_VIEW_CLICK}.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer implements View.OnClickListener {

    public ImageView thumbImageView;
    public TextView startButton;
    public ImageView voiceButton;
    public TextView fullscreenButton;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    protected void init(Context context) {
        // The base init inflates the layout, which the lookups below need; this all runs during
        // construction.
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.jz_thumb);
        startButton = (TextView) findViewById(R.id.jz_start);
        voiceButton = (ImageView) findViewById(R.id.jz_voice);
        fullscreenButton = (TextView) findViewById(R.id.jz_fullscreen);
        thumbImageView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        // Draws the starting UI from the initial state: cover shown, start label "播放", the icon
        // for the current silence flag and the normal-screen label.
        onStateChanged();
        onVoiceChanged();
        onScreenChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cover and start button share one action, so tapping the cover also starts, pauses or
        // resumes.
        if (id == R.id.jz_thumb || id == R.id.jz_start) {
            startButtonClick();
        } else if (id == R.id.jz_voice) {
            setVoice(!silence);
        } else if (id == R.id.jz_fullscreen) {
            // The one button toggles, entering or leaving fullscreen depending on currentScreen.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                startWindowFullscreen();
            }
        } else if (id == R.id.jz_surface_container) {
            // The event carries the current url, so a receiver can tell which video was tapped.
            EventBus.getDefault().post(new JZVideoEvent(JZVideoEvent.VIDEO_VIEW_CLICK, url));
        }
    }

    /**
     * 设置静音与否, 并开始播放
     */
    public void SetPlayAndVoice(boolean silence) {
        setVoice(silence);
        // From PAUSE, startButtonClick resumes; from NORMAL, AUTO_COMPLETE or ERROR it starts a
        // new playback; PLAYING and PREPARING are left alone.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
            startButtonClick();
        }
    }

    public void SetVoiceButtonShow(boolean show) {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        voiceButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void SetFullButtonShow(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStateChanged() {
        // The cover stays visible until playback has actually begun and comes back on completion
        // or error.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                thumbImageView.setVisibility(View.GONE);
                startButton.setText("暂停");
                break;
            case CURRENT_STATE_PAUSE:
                thumbImageView.setVisibility(View.GONE);
                startButton.setText("播放");
                break;
            case CURRENT_STATE_PREPARING:
                thumbImageView.setVisibility(View.VISIBLE);
                startButton.setText("加载中");
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                thumbImageView.setVisibility(View.VISIBLE);
                startButton.setText("重播");
                break;
            case CURRENT_STATE_ERROR:
                thumbImageView.setVisibility(View.VISIBLE);
                startButton.setText("播放失败");
                break;
            // Covers NORMAL, the state after setUp or release.
            default:
                thumbImageView.setVisibility(View.VISIBLE);
                startButton.setText("播放");
                break;
        }
    }

    @Override
    protected void onVoiceChanged() {
        voiceButton.setImageResource(silence ? R.drawable.close_voice : R.drawable.open_voice);
    }

    @Override
    protected void onScreenChanged() {
        fullscreenButton.setText(currentScreen == SCREEN_WINDOW_FULLSCREEN ? "退出全屏" : "全屏");
    }
}
