/*
 * Renders a home-page module with one large image and two small ones, each sized from a height
 * string and linked to a destination page. fill first applies the divider and title flags through
 * makeFloor. It then takes the big, smallOne and smallTwo entries of the first content item and
 * passes each to setImageAttribute with its own height field: heightOne, heightTwo or heightThree.
 * setImageAttribute resizes the image, defers the Glide load until the next global layout and
 * wires a click that routes by type and link URL.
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
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class NewModuleTwentyThree extends LinearLayout implements NewHomeModuleViewItem {

    private View mTitleContainer;
    private TextView mTitle;
    /**
     * Screen width in pixels, read once in onFinishInflate and used to scale the design heights of
     * all three images.
     */
    private int mScreenWidth;
    private View mBottomLine;
    private ImageView mLeftImg, mRightOneImg, mRightTwoImg;

    public NewModuleTwentyThree(Context context) {
        super(context);
    }

    public NewModuleTwentyThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentyThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScreenWidth = ScreenUtils.getScreenWidth();
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mBottomLine = findViewById(R.id.new_module_twenty_three_bottom_line);
        mLeftImg = (ImageView) findViewById(R.id.new_module_twenty_four_left_img);
        mRightOneImg = (ImageView) findViewById(R.id.new_module_twenty_three_right_one_img);
        mRightTwoImg = (ImageView) findViewById(R.id.new_module_twenty_three_right_two_img);
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        makeFloor(homeContent);
        // Only the first content entry is read, so the list must hold at least one element. A null
        // list, an empty list or a null first entry leaves the images as they were.
        if (homeContent.getContent() != null && !homeContent.getContent().isEmpty() && homeContent.getContent().get(0) != null) {
            HomeContent content = homeContent.getContent().get(0);
            HomeContent big = content.getBig();
            HomeContent smallOne = content.getSmallOne();
            HomeContent smallTwo = content.getSmallTwo();
            // A missing sub-entry passes a null content, and setImageAttribute then does nothing
            // for that image. That image keeps its previous picture, size and click handler.
            setImageAttribute(big, mLeftImg, big != null ? big.getHeightOne() : null);
            setImageAttribute(smallOne, mRightOneImg, smallOne != null ? smallOne.getHeightTwo() : null);
            setImageAttribute(smallTwo, mRightTwoImg, smallTwo != null ? smallTwo.getHeightThree() : null);
        }
    }

    private void setImageAttribute(HomeContent content, ImageView img, String hight) {
        if (content != null) {
            if (img.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // A blank or non-numeric height string leaves this at 0, which gives a zero-height
            // image.
            double localHight = 0;
            if (StringUtils.isNotBlank(hight) && ArithUtil.isNumber(hight)) {
                localHight = Double.parseDouble(hight);
            }

            // height is given relative to a 750-wide design
            ViewGroup.LayoutParams params = img.getLayoutParams();
            // Example: on a 1080-pixel-wide screen a height of "300" gives 1080 * 300 / 750 = 432
            // pixels. The int cast drops any fraction.
            params.height = (int) (mScreenWidth * localHight / 750d);
            img.setLayoutParams(params);

            ViewTreeObserver vto;

            vto = img.getViewTreeObserver();
            // The load runs on the next global layout pass, after the new layout params have been
            // applied. The listener removes itself on that first call, so each fill call adds one
            // one-shot load per image that has content.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Glide.with(getContext()).load(content.getImageUrl()).priority(Priority.HIGH).into(img);
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.w("模板8-23", "  contentgetType  :" + content.getType() + "  LinkUrl  " + content.getLinkUrl());
                    HomeUtils.toPageByType(getContext(), content.getType(), content.getLinkUrl());
                }
            });
        }
    }

    private void makeFloor(NewHomeModule model) {
        // A hasSpacing of 0 hides the bottom divider and any other value shows it. The title row
        // follows the same rule using showName and the module name.
        if (model.getHasSpacing() == 0) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }
        int isShow = model.getShowName();
        if (isShow == 0) {
            mTitleContainer.setVisibility(GONE);
        } else {
            mTitle.setText(model.getName());
            mTitleContainer.setVisibility(VISIBLE);
        }
    }


}
