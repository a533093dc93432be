/*
 * Renders a home-page module that holds only a title row. onFinishInflate caches the title text
 * view and its container, and fill hands the module to makeFloor, which shows or hides that row.
 * fill must run after inflation, because the cached views are null until onFinishInflate has run.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewHomeModule;

public class NewModuleTwentySix extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private View mTitleContainer;

    public NewModuleTwentySix(Context context) {
        super(context);
    }

    public NewModuleTwentySix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentySix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        makeFloor(homeContent);
    }

    private void makeFloor(NewHomeModule homeContent) {
        int show = homeContent.getShowName();
        // A showName of exactly 0 hides the whole title container. Any other value, positive or
        // negative, shows it with the module name.
        if (show == 0) {
            mTitleContainer.setVisibility(GONE);
        } else {
            mTitle.setText(homeContent.getName());
            mTitleContainer.setVisibility(VISIBLE);
        }
    }
}
