/*
 * Passes every scroll position change of the ScrollView to one listener, after the base handling
 * has run. It includes itself in the call, so one listener can tell several views apart.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each change of its scroll position to a listener.
 */
public class MyObservableScrollView extends ScrollView {

    /**
     * Holds a single listener; setting another replaces it, and null stops the reports.
     */
    private OnScollChangedListener mOnScollChangedListener;

    public interface OnScollChangedListener {
        void onScrollChanged(MyObservableScrollView myScrollView, int x, int y, int oldx, int oldy);
    }

    public MyObservableScrollView(Context context) {
        super(context);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mOnScollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the ScrollView's own handling of the change is done before the
        // listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mOnScollChangedListener != null) {
            mOnScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
