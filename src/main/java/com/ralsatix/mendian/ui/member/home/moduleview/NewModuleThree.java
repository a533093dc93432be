/*
 * Renders a home-page module made of a banner image above a horizontally scrolling row of product
 * cards, optionally ended by a see-more card. fill applies the title and divider flags, then reads
 * only the first content entry. That entry's banner sizes and loads the top image and opens the
 * banner's target on tap. Its product list is mapped onto the row. Product cards in the row
 * container persist between fills and are refilled in place, so repeated fills avoid inflating
 * every card again. Screen width and child views are captured in onFinishInflate, which must
 * precede fill.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.member.home.views.HomeHotViewItem;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

public class NewModuleThree extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private ImageView mTopImg;
    private HorizontalScrollView mHScrollView;
    private LinearLayout mHSContainer;
    private View mBottomLine;
    private int mScreenWidth;
    private LayoutInflater mInflater;
    private View mTitleContainer;

    public NewModuleThree(Context context) {
        super(context);
    }

    public NewModuleThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Cached once, so the banner is scaled against the screen width rather than the view's
        // measured width.
        mScreenWidth = ScreenUtils.getScreenWidth();

        mInflater = LayoutInflater.from(getContext());
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTopImg = (ImageView) findViewById(R.id.module_three_top_img);
        mHScrollView = (HorizontalScrollView) findViewById(R.id.module_three_hscrollview);
        mHSContainer = (LinearLayout) findViewById(R.id.module_three_hscrollview_container);
        mBottomLine = findViewById(R.id.module_three_bottom_line);
    }

    @Override
    public void fill(NewHomeModule homeModule) {
        makeFloor(homeModule);
        List<HomeContent> content = homeModule.getContent();
        if (content != null && content.size() > 0) {
            HomeContent homeContent = content.get(0);
            final HomeContent.BannerInfo banner = homeContent.getBanner();

            String height = banner.getBannerHeight();
            // Stays 0 when the height string is blank or not numeric, which makes the computed
            // image height 0.
            double bannerHeighe = 0;
            if (StringUtils.isNotBlank(height) && ArithUtil.isNumber(height)) {
                bannerHeighe = Double.parseDouble(height);
            }

            mTopImg.getLayoutParams().width = mScreenWidth;
            // Banner height is given on a 750-wide scale and is scaled to the screen. With width
            // 1080 and height "360", 1080 * 360 / 750 = 518.4, truncated to 518 pixels.
            mTopImg.getLayoutParams().height = (int)(mScreenWidth * bannerHeighe / 750);
            // The image load waits for the next global layout, so it runs after the new width and
            // height are laid out. The listener removes itself after its first call, so each fill
            // loads at most once.
            mTopImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (StringUtils.isNotBlank(banner.getBannerImg())) {
                        Glide.with(getContext())
                                .load(banner.getBannerImg())
                                .priority(Priority.HIGH)
                                .dontAnimate()
                                .into(mTopImg);
                    }
                    mTopImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            mTopImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUtils.toPageByTypeWithCode(getContext()
                            , banner.getSkipType(), banner.getSkipContent(), banner.getCode());
                }
            });

            List<Goods> products = homeContent.getProducts();
            if (products != null && products.size() > 0) {
                // Drops the last child, which is where the previous fill appended the see-more
                // card when it had one, before the remaining cards are matched to products.
                if (mHSContainer.getChildCount() > 0) {
                    mHSContainer.removeViewAt(mHSContainer.getChildCount() - 1);
                }

                mHScrollView.setVisibility(View.VISIBLE);
                // Existing item views are reused and refilled: surplus ones are removed from the
                // end, and missing ones are inflated and filled.
                int reused = Math.min(mHSContainer.getChildCount(), products.size());
                for (int i = 0; i < reused; i++) {
                    ((HomeHotViewItem) mHSContainer.getChildAt(i)).fill(products.get(i));
                }
                if (mHSContainer.getChildCount() > products.size()) {
                    // Counts down from the current child count, removing the last child each time
                    // until exactly products.size() cards remain. For example, 5 children and 3
                    // products removes indexes 4 and then 3.
                    for (int i = mHSContainer.getChildCount(); i > products.size(); i--) {
                        mHSContainer.removeViewAt(i - 1);
                    }
                } else if (mHSContainer.getChildCount() < products.size()) {
                    for (int i = mHSContainer.getChildCount(); i < products.size(); i++) {
                        // Inflated with the container as parent but not attached, so the card gets
                        // the container's layout params. addView attaches it only after it has
                        // been filled.
                        HomeHotViewItem hotItem = (HomeHotViewItem) mInflater.inflate(R.layout.home_view_hot_item, mHSContainer, false);
                        hotItem.fill(products.get(i));
                        mHSContainer.addView(hotItem);

                    }
                }

                HomeContent.BannerInfo seeMore = homeContent.getSeeMore();
                // The see-more card is newly inflated and appended after the product cards, and
                // the next fill removes it as the last child.
                if (seeMore != null) {
                    HomeHotViewItem hotItem = (HomeHotViewItem) mInflater.inflate(R.layout.home_view_hot_item, mHSContainer, false);
                    hotItem.setMore(seeMore);
                    mHSContainer.addView(hotItem);
                }


            } else {
                // Without products the scroll row is hidden, but its cards stay in the container
                // for a later fill.
                mHScrollView.setVisibility(View.GONE);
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
