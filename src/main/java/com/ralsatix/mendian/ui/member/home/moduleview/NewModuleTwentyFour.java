/*
 * Shows a home-page module as an image carousel with an optional title and bottom divider. fill
 * applies the title and divider flags, then takes the image list of the first content entry; when
 * that list is missing or empty, the whole module is hidden. Otherwise the carousel is sized from
 * the screen width and a height given on a 750-wide scale. It loops and auto-turns only when there
 * are two or more images, and its pages are set after the next layout pass. Taps open the target
 * of the tapped image entry.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewModuleTwentyFour extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private ConvenientBanner mConvenientBanner;
    private View mBottomLine;
    private View mTitleContainer;
    private int screenWidth;

    /**
     * Holds the image entries from the latest fill. The click listener reads this field at tap
     * time, so positions index into the current list.
     */
    private List<HomeContent> imgConts;

    public NewModuleTwentyFour(Context context) {
        super(context);
    }

    public NewModuleTwentyFour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentyFour(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenWidth = ScreenUtils.getScreenWidth();
        LayoutInflater.from(getContext());
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mConvenientBanner = (ConvenientBanner) findViewById(R.id.module_twenty_four_convenient_banner);
        mBottomLine = findViewById(R.id.module_twenty_four_bottom_line);
    }

    @Override
    public void fill(NewHomeModule homeModule) {
        makeFloor(homeModule);

        List<HomeContent> content = homeModule.getContent();

        if (content == null
                || content.size() == 0
                || content.get(0).getImgCont() == null
                || content.get(0).getImgCont().size() == 0) {
            // The whole module is hidden, not just the carousel, so the title and divider
            // disappear even if makeFloor has just shown them.
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);

            imgConts = content.get(0).getImgCont();

            double height = 0;
            // Blank or non-numeric heights leave 0, which collapses the carousel to zero height.
            if (StringUtils.isNotBlank(content.get(0).getHeight())
                    && ArithUtil.isNumber(content.get(0).getHeight())) {
                height = Double.parseDouble(content.get(0).getHeight());
            }

            mConvenientBanner.getLayoutParams().width = screenWidth;
            // For example, screen width 1080 and height "400" give 1080 * 400 / 750 = 576 pixels.
            mConvenientBanner.getLayoutParams().height = (int) (screenWidth * height / 750);
            final ArrayList<String> imageUrlList = new ArrayList<>();
            for (HomeContent contentItem : imgConts) {
                imageUrlList.add(contentItem.getImageUrl());
            }
            // A single image gets no looping and a pair of transparent indicator drawables, and
            // any running auto-turn is stopped, so the image stays still.
            if (imgConts.size() == 1) {
                mConvenientBanner.setCanLoop(false);
                mConvenientBanner.setPageIndicator(new int[]{R.drawable.home_banner_trans_recatangle, R.drawable.home_banner_trans_recatangle});
                if (mConvenientBanner.isTurning()) {
                    mConvenientBanner.stopTurning();
                }
            } else {
                // With several images, looping and centered indicators are turned on. Auto-turning
                // starts at a 5000 ms interval only if it is not already running, so repeated
                // fills don't restart the timer.
                mConvenientBanner.setCanLoop(true);
                mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.home_banner_white_rectangle, R.drawable.home_banner_select_recatanle});
                if (!mConvenientBanner.isTurning()) {
                    mConvenientBanner.startTurning(5000);
                }
            }
            mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    HomeContent homeContent = imgConts.get(position);
                    HomeUtils.toPageByTypeWithCode(getContext()
                            , homeContent.getType(), homeContent.getLinkUrl(), homeContent.getCode());
                }
            });
            // Pages are set on the next global layout, after the new width and height apply. The
            // listener removes itself, so pages are set once per fill.
            mConvenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mConvenientBanner.setPages(new CBViewHolderCreator<ModuleOneImageHolderView>() {
                        @Override
                        public ModuleOneImageHolderView createHolder() {
                            return new ModuleOneImageHolderView();
                        }
                    }, imageUrlList);

                    mConvenientBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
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
