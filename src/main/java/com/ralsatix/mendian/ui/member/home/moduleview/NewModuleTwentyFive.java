/*
 * Shows a home-page module that plays a video in a fixed-ratio box, with an optional title and
 * bottom divider. onFinishInflate sizes the video layout from the screen width and looks up the
 * child views. fill then applies the title and divider flags and hands only the first content
 * entry to the video view.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.widgets.NormalVideoView;

import java.util.List;

/*
 * 视频
 *
 * */
public class NewModuleTwentyFive extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private View mTitleContainer;
    private View mBottomLine;
    private NormalVideoView mVideoView;

    public NewModuleTwentyFive(Context context) {
        super(context);
    }

    public NewModuleTwentyFive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentyFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int mScreenWidth = ScreenUtils.getScreenWidth();
        // Height is 35/75 of the screen width, truncated: a 1080-pixel screen gives 1080 * 35 / 75
        // = 504.
        int videoHeight = (int)(mScreenWidth *  35.0 / 75.0);

        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mBottomLine = findViewById(R.id.module_twenty_five_bottom_line);
        View layout = findViewById(R.id.module_twenty_five_layout);
        // A new params object replaces the one from inflation, so any margins or weight set for
        // this view in the layout are dropped. Width fills the parent.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        layout.setLayoutParams(lp);
        mVideoView = (NormalVideoView) findViewById(R.id.module_twenty_five_video_view);
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        makeFloor(homeContent);

        List<HomeContent> content = homeContent.getContent();
        // A null or empty content list, or a null first entry, leaves the video view with whatever
        // data it already had.
        if (content != null && content.size() > 0) {
            HomeContent homeContent1 = content.get(0);
            if (homeContent1 != null) {
                mVideoView.setData(homeContent1);
            }
        }

    }


    /**
     * A zero spacing flag hides the bottom divider and any other value shows it. A zero name flag
     * hides the title container; otherwise the module name is set and then the container is shown.
     */
    private void makeFloor(NewHomeModule homeModule) {
        // 底部线条
        int hasSpacing = homeModule.getHasSpacing();
        if (hasSpacing == 0) {
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottomLine.setVisibility(View.VISIBLE);
        }

        // title
        int showName = homeModule.getShowName();
        if (showName == 0) {
            mTitleContainer.setVisibility(View.GONE);
        } else {
            mTitle.setText(homeModule.getName());
            mTitleContainer.setVisibility(View.VISIBLE);
        }
    }
}
