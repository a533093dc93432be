/*
 * Shows a home-page module whose fill only sets up its title from the module data. The title and
 * its container are looked up in onFinishInflate, which must run before fill.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewHomeModule;

public class NewModuleTwentyOne extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private View mTitleContainer;

    public NewModuleTwentyOne(Context context) {
        super(context);
    }

    public NewModuleTwentyOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentyOne(Context context, AttributeSet attrs, int defStyleAttr) {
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


    /**
     * A zero name flag hides the title container; any other value writes the module name into the
     * title and shows the container.
     */
    private void makeFloor(NewHomeModule homeModule) {
        // title
        int showName = homeModule.getShowName();
        if (showName == 0) {
            mTitleContainer.setVisibility(GONE);
        } else {
            mTitle.setText(homeModule.getName());
            mTitleContainer.setVisibility(View.VISIBLE);
        }
    }
}
