package com.ralsatix.mendian.utils;

import android.view.View;

public class ViewUtils {

    /**
     * Height the view wants with no limit, measured before it is laid out.
     */
    public static int getViewMeasuredHeight(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }
}
