/*
 * Shows a home-page module as a looping text ticker with an optional title and bottom divider.
 * fill first applies the title and divider flags through makeFloor. It then turns each content
 * entry's message into one ticker line, and tapping a line opens the target page of the content
 * entry at the same index. Child views are looked up once in onFinishInflate, so fill must only
 * run after inflation.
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
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.widgets.LooperTextView;

import java.util.ArrayList;
import java.util.List;

public class NewModuleSixteen extends LinearLayout implements NewHomeModuleViewItem {

    private LooperTextView looperview;
    private View mBottomLine;
    private View mTitleContainer;
    private TextView mTitle;

    public NewModuleSixteen(Context context) {
        super(context);
    }

    public NewModuleSixteen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleSixteen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        looperview = (LooperTextView) findViewById(R.id.looperview);
        mBottomLine = findViewById(R.id.module_sixteen_bottom_line);
        mTitleContainer = findViewById(R.id.new_module_title_container);
        mTitle = (TextView) findViewById(R.id.new_module_title);
    }

    @Override
    public void fill(NewHomeModule homeModule) {
        makeFloor(homeModule);
        final List<HomeContent> content = homeModule.getContent();
        List<String> item = new ArrayList<>();
        // The null check sits in the loop condition, so a null content list yields an empty
        // message list rather than an exception. Messages keep content order, so ticker positions
        // match content indices.
        for (int i = 0; content != null && i < content.size(); i++) {
            item.add(content.get(i).getMessage());
        }

        // With no messages the ticker is left untouched and keeps any list and listener from an
        // earlier fill.
        if (item.size() > 0) {
            looperview.setTipList(item);
            looperview.setListener(new LooperTextView.onItemClickListener() {
                @Override
                public void itemClick(int position) {
                    HomeUtils.toPageByTypeWithCode(getContext()
                            , content.get(position).getType(), content.get(position).getLinkUrl(), content.get(position).getCode());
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
