/*
 * Renders a home-page module made of a single full-width image, with an optional title above it
 * and a divider below. fill reads only the first content entry. It calls makeFloor for the divider
 * and title, sizes the image to the screen width and to a height scaled from a 750-wide design,
 * then loads the picture after the next layout pass. Clicks route by the entry's type and link
 * URL. onFinishInflate caches the views and the screen width, so it must run before fill.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class NewModuleTwentyTwo extends LinearLayout implements NewHomeModuleViewItem {
    private TextView mTitle;
    private View mBottomLine;
    private ImageView mImg;
    private int mScreenWidth;
    public NewModuleTwentyTwo(Context context) {
        super(context);
    }

    public NewModuleTwentyTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentyTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
         mScreenWidth = ScreenUtils.getScreenWidth();
        mTitle = (TextView) findViewById(R.id.new_module_twenty_twotitle);
        mBottomLine = findViewById(R.id.module_three_bottom_line);
        mImg= (ImageView) findViewById(R.id.new_module_twenty_two_img);
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        // Nothing is updated, not even the title or divider, unless the first entry exists. The
        // list may be empty, in which case it is skipped.
        if (homeContent.getContent() != null && !homeContent.getContent().isEmpty()
                && homeContent.getContent().get(0) != null) {
            // makeFloor reads the first entry itself without checks. It is only called after the
            // condition above guarantees that this entry exists.
            makeFloor(homeContent);
            final HomeContent content =  homeContent.getContent().get(0);
            ViewGroup.LayoutParams params = mImg.getLayoutParams();

            // A blank or non-numeric height keeps 0 here, which gives a zero-height image.
            double localHight = 0;
            if (StringUtils.isNotBlank(content.getHeight()) && ArithUtil.isNumber(content.getHeight())) {
                localHight = Double.parseDouble(content.getHeight());
            }

            // height is given relative to a 750-wide design
            params.width = mScreenWidth;
            // Example: on a 720-pixel-wide screen with a height of "375", the image becomes 720 by
            // 720 * 375 / 750 = 360 pixels.
            params.height = (int) (mScreenWidth * localHight / 750d);

            mImg.setLayoutParams(params);
            if (mImg.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            ViewTreeObserver vto;
            vto = mImg.getViewTreeObserver();
            // The one-shot listener loads the image on the next global layout and then removes
            // itself. Each call to fill registers a new listener and replaces the click handler.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Glide.with(getContext()).load(content.getImageUrl()).priority(Priority.HIGH).into(mImg);
                    mImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            mImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUtils.toPageByType(getContext(), content.getType(), content.getLinkUrl());

                }
            });
        }


    }

    private void makeFloor(NewHomeModule model) {
        if (model.getHasSpacing() == 0) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }

        // The title text comes from the first content entry, not from the module name, and the
        // title view is hidden when that text is blank.
        HomeContent content =  model.getContent().get(0);
        String title = content.getTitle();
        if (StringUtils.isNotBlank(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
    }

}
