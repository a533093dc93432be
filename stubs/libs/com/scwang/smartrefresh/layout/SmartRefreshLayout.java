/* Stand-in for SmartRefreshLayout 1.0.x (not served with this API): a small working replacement; pulling the content down at its top refreshes, pushing it up at its end loads more. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library, no header or footer is drawn and the content does not follow the finger. A
 * release after dragging a fifth of the height starts the callback, and progress or failure shows
 * as a text line at the top.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadmoreWhenContentNotFull;
    private final TextView mStatus;
    private final int mTouchSlop;
    private float mDownY;
    private float mDeltaY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mStatus = new TextView(context);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The status line is added only when the layout is inflated from XML, so a layout built in
        // code never shows it; the library adds its default header in that case too.
        addView(mStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    /** Lets a push up load more also when the content does not fill the layout. */
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mLoadmoreWhenContentNotFull = enable;
    }

    /** Starts a refresh after delayed milliseconds, as if the user had pulled. */
    public boolean autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delayed);
        // This returns true even when a refresh or load is already running and startRefresh then
        // does nothing; the library returns false in that case.
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        showStatus(success ? null : "刷新失败");
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        mLoading = false;
        showStatus(success ? null : "加载失败");
        return this;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        showStatus("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        showStatus("正在加载...");
        if (mListener != null) {
            mListener.onLoadmore(this);
        }
    }

    private void showStatus(String text) {
        if (text == null) {
            mStatus.setVisibility(GONE);
        } else {
            mStatus.setText(text);
            mStatus.setVisibility(VISIBLE);
            mStatus.bringToFront();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mStatus) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDeltaY = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (content == null || Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                if (dy > 0) {
                    return !content.canScrollVertically(-1);
                }
                boolean full = content.canScrollVertically(-1) || content.canScrollVertically(1);
                return !content.canScrollVertically(1) && (full || mLoadmoreWhenContentNotFull);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDeltaY = ev.getY() - mDownY;
                return true;
            case MotionEvent.ACTION_UP:
                // A pull of a fifth of the layout's height counts.
                float needed = Math.max(mTouchSlop, getHeight() / 5f);
                if (mDeltaY >= needed) {
                    startRefresh();
                } else if (mDeltaY <= -needed) {
                    startLoadmore();
                }
                mDeltaY = 0;
                return true;
            default:
                return true;
        }
    }
}
