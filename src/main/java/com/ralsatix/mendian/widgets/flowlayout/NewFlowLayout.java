package com.ralsatix.mendian.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsatix.mendian.widgets.FlowLayout;

/**
 * The wrapping row layout that TagFlowLayout builds on; the parent handed to TagAdapter.getView.
 */
public class NewFlowLayout extends FlowLayout {

    public NewFlowLayout(Context context) {
        super(context);
    }

    public NewFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
