package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * DragRefreshListView that takes the height of all its rows, so it can sit in a scrolling parent.
 */
public class MyDragRefreshListView extends DragRefreshListView {

    public MyDragRefreshListView(Context context) {
        super(context);
    }

    public MyDragRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
