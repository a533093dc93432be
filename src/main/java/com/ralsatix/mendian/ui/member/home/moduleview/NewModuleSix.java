/*
 * Shows the first two content entries of a module as left and right images, each height scaled
 * from a design width of 750 to the screen width. fill applies the title and divider flags only
 * when at least two entries exist. For each image it then sets the height, defers the Glide load
 * until the next layout pass and wires a tap that routes through HomeUtils with the entry's type
 * and link.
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

import java.util.List;

/**
 * 新首页  两个模块
 */
public class NewModuleSix extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private View mTitleContainer;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private View mBottomLine;
    private int mScreenWidth;

    public NewModuleSix(Context context) {
        super(context);
    }

    public NewModuleSix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleSix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Screen width is read once per inflated view and used for every later height calculation.
        mScreenWidth = ScreenUtils.getScreenWidth();
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mBottomLine = findViewById(R.id.module_six_bottom_line);
        mImgLeft = (ImageView) findViewById(R.id.module_six_img_left);
        mImgRight = (ImageView) findViewById(R.id.module_six_img_right);
    }

    @SuppressWarnings("AlibabaMethodTooLong")
    @Override
    public void fill(NewHomeModule homeModule) {
        // Fewer than two entries returns before anything is changed, so the title, divider and
        // images keep their earlier state.
        if (homeModule.getContent() == null || homeModule.getContent().size() < 2) {
            return;
        }
        makeFloor(homeModule);

        List<HomeContent> content = homeModule.getContent();
        //左边的那张图片
        setImageAttribute(mImgLeft, content.get(0));
        //右边的那张图片
        setImageAttribute(mImgRight, content.get(1));
    }

    private void setImageAttribute(final ImageView imageView, final HomeContent homeContent) {
        // 按设计稿宽度 750 换算 imageView 的高度
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // A blank or non-numeric height leaves 0, which gives the image a height of 0.
        double imageHeight = 0;
        if (StringUtils.isNotBlank(homeContent.getHeight()) && ArithUtil.isNumber(homeContent.getHeight())) {
            imageHeight = Double.parseDouble(homeContent.getHeight());
        }
        // E.g. height "300" on a 1080 px screen gives 1080 * 300 / 750 = 432 px.
        params.height = (int) (mScreenWidth * imageHeight / 750);
        imageView.setLayoutParams(params);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Glide.with(getContext()).load(homeContent.getImage()).priority(Priority.HIGH).into(imageView);
                // The listener removes itself after its first call, so each setImageAttribute call
                // loads the image once.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This route passes only type and link, with no code.
                HomeUtils.toPageByType(getContext(), homeContent.getType(), homeContent.getLinkUrl());
            }
        });
    }

    private void makeFloor(NewHomeModule homeModule) {
        // A spacing flag of 0 hides the bottom divider and a show-name flag of 0 hides the title
        // block; other values show them, with the module name as the title.
        if (homeModule.getHasSpacing() == 0) {
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottomLine.setVisibility(View.VISIBLE);
        }

        if (homeModule.getShowName() == 0) {
            mTitleContainer.setVisibility(View.GONE);
        } else {
            mTitle.setText(homeModule.getName());
            mTitleContainer.setVisibility(View.VISIBLE);
        }
    }
}
