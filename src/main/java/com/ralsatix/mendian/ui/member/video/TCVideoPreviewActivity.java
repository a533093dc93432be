/*
 * Plays one video with TXLivePlayer drawn into a TCVideoView, falling back to the cover image when
 * playback cannot start. Confirm posts the video and cover paths as a ProductVideoEvent and closes
 * the screen; back only closes it. The lifecycle callbacks pause, resume and stop the player
 * together with the view.
 */
package com.ralsatix.mendian.ui.member.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ProductVideoEvent;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.video.view.TCVideoView;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.tencent.rtmp.TXLivePlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频预览: plays the video at "path" (its cover "coverpath" stands while it does not play).
 * Opened after a video was recorded or picked, "确定" hands it to the product's main-figure step
 * (ProductVideoEvent type 1); opened from that step (from_type 10) it only shows it.
 */
public class TCVideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    /** Opened from the product's main-figure step: watch only. */
    private static final int FROM_EDIT = 10;

    private TCVideoView mVideoView;
    private TXLivePlayer mPlayer;
    private String mVideoPath;
    private String mCoverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        mVideoPath = getIntent().getStringExtra("path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        mVideoView = (TCVideoView) findViewById(R.id.video_preview_view);
        ImageView cover = (ImageView) findViewById(R.id.video_preview_cover);
        TextView confirm = (TextView) findViewById(R.id.video_preview_confirm);
        findViewById(R.id.video_preview_back).setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Any from_type but 10, including a missing one read as 0, shows the confirm button.
        confirm.setVisibility(getIntent().getIntExtra("from_type", 0) == FROM_EDIT ? View.GONE : View.VISIBLE);

        mPlayer = new TXLivePlayer(this);
        mPlayer.setPlayerView(mVideoView);
        // Paths starting with "http", https included, count as remote and select a different play
        // type from local files.
        boolean remote = mVideoPath != null && mVideoPath.startsWith("http");
        // Because of short-circuiting, a blank path never reaches startPlay; only a return of 0
        // counts as playing.
        boolean playing = StringUtils.isNotBlank(mVideoPath) && mPlayer.startPlay(mVideoPath, remote ? 4 : 6) == 0;
        // The cover loads only when nothing plays and a cover path exists; otherwise the visible
        // cover view keeps whatever the layout gives it.
        if (!playing && StringUtils.isNotBlank(mCoverPath)) {
            GlideUtils.setImageSDK24(this, mCoverPath, cover);
        }
        cover.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_preview_confirm:
                // Both paths go out exactly as they were received in the extras.
                EventBus.getDefault().post(new ProductVideoEvent(1, mVideoPath, mCoverPath));
                finish();
                break;
            case R.id.video_preview_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
        mPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
        mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the view it draws into is destroyed.
        mPlayer.stopPlay(true);
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
