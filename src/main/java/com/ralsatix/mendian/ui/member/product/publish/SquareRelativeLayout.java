/*
 * A RelativeLayout whose height is measured under the same constraint as its width.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout as tall as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes a layout that is exactly 300 px wide also 300 px
        // tall; the real height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
