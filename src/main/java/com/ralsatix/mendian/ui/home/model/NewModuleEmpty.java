/*
 * A blank FrameLayout that implements both module-view interfaces; neither fill method reads its
 * argument, so data passed in leaves the view empty.
 */
package com.ralsatix.mendian.ui.home.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.model.NewSubCategoryModule;
import com.ralsatix.mendian.ui.category.model.ISubModel;
import com.ralsatix.mendian.ui.member.home.moduleview.NewHomeModuleViewItem;

public class NewModuleEmpty extends FrameLayout implements ISubModel, NewHomeModuleViewItem {

    public NewModuleEmpty(Context context) {
        super(context);
    }

    /**
     * The three constructors mirror FrameLayout's, so the view can be created in code or inflated
     * from XML with attributes and a style.
     */
    public NewModuleEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fill(NewHomeModule homeContent) {

    }

    @Override
    public void fill(NewSubCategoryModule newSubCategoryModule, boolean fromGuide) {

    }
}
