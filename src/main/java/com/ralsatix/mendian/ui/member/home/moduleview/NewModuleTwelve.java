/*
 * Shows a home-page module whose fill only applies the title. A zero name flag hides the title
 * container, and any other value shows it with the module name. Child views and the screen width
 * are read in onFinishInflate, which must precede fill.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.utils.ScreenUtils;

public class NewModuleTwelve extends LinearLayout implements NewHomeModuleViewItem {

    private TextView mTitle;
    private int mItemWidth;
    private int mScreenWidth;
    private View mTitleContainer;

    public NewModuleTwelve(Context context) {
        super(context);
    }

    public NewModuleTwelve(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwelve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        mScreenWidth = ScreenUtils.getScreenWidth();
        // Item width is three tenths of the screen width, truncated: a 1080-pixel screen gives
        // 324.
        mItemWidth = (int)(mScreenWidth * 3.0 / 10);

        LayoutInflater.from(getContext());
        mTitle = (TextView) findViewById(R.id.new_module_title);
        mTitleContainer = findViewById(R.id.new_module_title_container);


    }

    @Override
    public void fill(NewHomeModule homeModule) {
        makeFloor(homeModule);

    }

    /**
     * The spacing flag is read but changes no view here; only the name flag decides the title's
     * visibility.
     */
    private void makeFloor(NewHomeModule homeModule) {
        homeModule.getHasSpacing();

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
