/*
 * Shows a category module as one auto-turning image banner sized from the screen width. After
 * inflation the banner and the bottom divider are looked up and sized. fill then sets the divider
 * from the module's spacing flag and keeps the module's content list. When that list has entries,
 * fill hands them to the banner, and a tap opens the tapped item's target page with the guide
 * flag. Attaching the view to a window starts paging every three seconds if more than one item is
 * held, and detaching stops it.
 */
package com.ralsatix.mendian.ui.category.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewSubCategoryModule;
import com.ralsatix.mendian.model.SubCategoryModelContent;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

public class SubCategoryModelOne extends LinearLayout implements ISubModel {

    private ConvenientBanner mBanner;
    private List<SubCategoryModelContent> content;
    private View mBottomLine;
    /**
     * Guide flag from the latest fill call; the banner click listener reads it at tap time, not
     * when the listener was made.
     */
    private boolean fromGuide;

    public SubCategoryModelOne(Context context) {
        super(context);

    }

    public SubCategoryModelOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubCategoryModelOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The banner width is 5.4/7.5 of the screen width, and its height keeps a 5.4 : 1.76
        // ratio. A 750 px screen gives a width of 540 px and a height of 540 * 1.76 / 5.4 = 176
        // px.
        int width = (int) (ScreenUtils.getScreenWidth()*5.4f/7.5f);

        mBanner = (ConvenientBanner) findViewById(R.id.subcategory_model_one_banner);
        mBottomLine = findViewById(R.id.subcategory_model_one_bottom_line);

        mBanner.getLayoutParams().width = width;
        mBanner.getLayoutParams().height = (int) (width*1.76f/5.4f);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paging starts only here, on attach, and only if more than one item was filled in
        // beforehand. The isTurning check avoids restarting a timer that is already running.
        if (mBanner != null && !mBanner.isTurning()) {
            //开始自动翻页
            if (content != null && content.size() > 1) {
                mBanner.startTurning(3000);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBanner != null) {
            // Stops the paging timer whenever the view leaves the window, so it does not keep
            // flipping pages off screen.
            mBanner.stopTurning();
        }
    }

    @Override
    public void fill(NewSubCategoryModule data, boolean guide) {
        fromGuide = guide;
        makeFloor(data);
        // Kept in a field so that onAttachedToWindow can check how many pages there are.
        content = data.getContent();
        if (content != null && content.size() > 0){
            initBanner(content);
        }
    }

    private void initBanner(final List<SubCategoryModelContent> content) {
        mBanner.setPages(new CBViewHolderCreator<SubBannerImageHolderView>() {
            @Override
            public SubBannerImageHolderView createHolder() {
                return new SubBannerImageHolderView();
            }
        }, content);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.e("subcategoryone", fromGuide+"");
                // The position indexes the list passed to initBanner. The item's type is converted
                // to an Integer before routing with its link and the current guide flag.
                HomeUtils.toPageByType(getContext(), Integer.valueOf(content.get(position).getType()), content.get(position).getLinkUrl(), fromGuide);
            }
        });

        // fill only calls this method with at least one item, so this branch means exactly one
        // item: looping is turned off and no indicator is added. Two or more items get dot
        // indicators aligned to the right.
        if ((content == null || content.size() < 2)){
            mBanner.setCanLoop(false);
        }else if (content.size() > 1){
            mBanner.setPageIndicator(new int[]{R.drawable.banner_tran_circle, R.drawable.banner_white_circle});
            mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }
    }

    private void makeFloor(NewSubCategoryModule data) {
        int hasSpacing = data.getHasSpacing();
        // A hasSpacing of 0 hides the bottom divider; any other value shows it.
        if (hasSpacing == 0) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }
        data.getShowName();
    }
}
