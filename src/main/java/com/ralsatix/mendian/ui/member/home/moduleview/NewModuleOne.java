/*
 * Shows a module's content entries as an image banner, full screen width with a 52:75 height
 * ratio. fill applies the title and bottom-line flags, hides the whole module when there is no
 * content, and turns looping and auto-turning on or off by the entry count. It then gives the
 * banner one image URL per entry. A tap on a page looks up the entry at the same index and routes
 * through HomeUtils with its type, link and code.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新首页  banner
 */
public class NewModuleOne extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private View mTitleContainer;
    private ConvenientBanner mConvenientBanner;
    private View mBottomLine;
    private float mLastMotionX;
    private float mLastMotionY;

    public NewModuleOne(Context context) {
        super(context);
    }

    public NewModuleOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int screenWidth = ScreenUtils.getScreenWidth();
        LayoutInflater.from(getContext());
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mConvenientBanner = (ConvenientBanner) findViewById(R.id.module_one_convenient_banner);
        mBottomLine = findViewById(R.id.module_one_bottom_line);
        mConvenientBanner.getLayoutParams().width = screenWidth;
        // E.g. a 1080 px screen gives a 748 px tall banner, since 1080 * 52 / 75 = 748.8 is
        // truncated by integer division.
        mConvenientBanner.getLayoutParams().height = (screenWidth * 52 / 75);
    }

    @SuppressWarnings("AlibabaMethodTooLong")
    @Override
    public void fill(NewHomeModule homeModule) {
        // Runs before the empty check, so the title and divider flags apply even when the module
        // is then hidden.
        makeFloor(homeModule);

        final List<HomeContent> content = homeModule.getContent();
        if (content == null || content.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        ArrayList<String> imageUrlList = new ArrayList<>();
        // URLs are collected in content order, which lets the click position index straight back
        // into content.
        for (HomeContent contentItem : content) {
            imageUrlList.add(contentItem.getImageUrl());
        }

        if (content.size() == 1) {        //只有一张图的时候 不能循环，不能翻页
            // A single page neither loops nor turns, and any auto-turning left running from an
            // earlier fill is stopped.
            mConvenientBanner.setCanLoop(false);
            mConvenientBanner.setPageIndicator(new int[]{R.drawable.home_banner_trans_recatangle,
                    R.drawable.home_banner_trans_recatangle});
            if (mConvenientBanner.isTurning()) {
                mConvenientBanner.stopTurning();
            }
        } else {    //有多张图的时候设置间隔时间
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.home_banner_white_rectangle, R.drawable.home_banner_select_recatanle});
            if (!mConvenientBanner.isTurning()) {
                // Turning starts only if it is not already running, with 5000 ms between pages.
                mConvenientBanner.startTurning(5000);
            }
        }
        mConvenientBanner.setPages(new CBViewHolderCreator<ModuleOneImageHolderView>() {
            @Override
            public ModuleOneImageHolderView createHolder() {
                return new ModuleOneImageHolderView();
            }
        }, imageUrlList);
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(int position) {
                // Reads the content list captured by this fill call; position is the page index in
                // imageUrlList.
                HomeContent homeContent = content.get(position);
                HomeUtils.toPageByTypeWithCode(getContext(), homeContent.getType(), homeContent.getLinkUrl(), homeContent.getCode());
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
