/*
 * Decides for each gesture whether the refresh container may intercept touches. It records where
 * the finger went down. Once a move passes the system touch slop and is more sideways than
 * vertical, it stops intercepting until the next down event, so the child keeps the drag.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container that takes over a drag only when it is more vertical than horizontal,
 * so sideways scrolling children (banners, tab strips) keep their gestures.
 */
public class VerticalSwipeLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mHorizontalDrag;

    public VerticalSwipeLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new gesture clears the horizontal flag. The down event still reaches the
                // parent class so it can record where the gesture started.
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Example with a slop of 8: dx 20 and dy 5 marks the drag as horizontal, while dx
                // 20 and dy 30 leaves the decision to the parent class.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
