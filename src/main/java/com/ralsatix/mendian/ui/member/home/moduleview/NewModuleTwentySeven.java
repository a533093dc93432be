/*
 * Shows a home-page module as a horizontally scrolling row of fixed-size images with an optional
 * title and bottom divider. onFinishInflate derives the image size from the screen width and looks
 * up the child views. fill applies the title and divider flags, then rebuilds the row with one
 * clickable image per content entry, or hides the row when there is no content.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

/**
 * 图片滚动
 * 左右滚动
 */
public class NewModuleTwentySeven extends LinearLayout implements NewHomeModuleViewItem {


    private HorizontalScrollView mScrollView;
    private LayoutInflater mInflater;
    private LinearLayout mContainer;
    private TextView mTitle;
    private View mBottomLine;
    private View mTitleContainer;
    private int height;
    private int width;

    public NewModuleTwentySeven(Context context) {
        super(context);
    }

    public NewModuleTwentySeven(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentySeven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int mScreenWidth = ScreenUtils.getScreenWidth();
        // Image width is 31.6% of the screen width and height is that width times a fixed ratio,
        // both truncated. A 1080-pixel screen gives width 341 and height 556.
        width = (int) (mScreenWidth * 0.316d);
        height = (int) (width * 1.6329113924050633d);

        mInflater = LayoutInflater.from(getContext());
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mBottomLine = findViewById(R.id.module_twenty_seven_bottom_line);
        mScrollView = (HorizontalScrollView) findViewById(R.id.module_twenty_seven_hscrollview);
        mContainer = (LinearLayout) findViewById(R.id.module_twenty_seven_hscrollview_container);

    }

    @Override
    public void fill(NewHomeModule homeContent) {
        makeFloor(homeContent);

        List<HomeContent> content = homeContent.getContent();
        if (content != null && content.size() > 0) {
            // One params object is shared by every image in the row, and each image sits 10 pixels
            // after the previous one.
            LayoutParams lp = new LayoutParams(width, height);
            lp.setMargins(10, 0, 0, 0);
            // The row is rebuilt from scratch on each fill, so no image views or click listeners
            // from an earlier fill remain.
            mContainer.removeAllViews();
            for (HomeContent homeContent1 : content) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.setImage(getContext(), homeContent1.getImgUrl(), imageView, false);
                final HomeContent finalHomeContent = homeContent1;
                // Taps open the entry's target using only its type and link, without the entry's
                // code.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeUtils.toPageByType(getContext(), finalHomeContent.getType(), finalHomeContent.getLinkUrl());
                    }
                });
                mContainer.addView(imageView);
            }

            mScrollView.setVisibility(View.VISIBLE);

        } else {
            // Only the scroll row is hidden; the title and divider still follow makeFloor. Old
            // images stay in the container until a later fill that has content.
            mScrollView.setVisibility(GONE);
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
