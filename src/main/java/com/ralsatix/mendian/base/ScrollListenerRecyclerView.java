/*
 * Scroll listener that toggles Glide requests for one activity. Any non-idle state, dragging or
 * settling, pauses loading, and the idle state resumes it.
 */
package com.ralsatix.mendian.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表滑动时暂停加载图片, 停下来再继续, 让滑动更流畅.
 */
public class ScrollListenerRecyclerView extends RecyclerView.OnScrollListener {
    private final Activity mActivity;

    public ScrollListenerRecyclerView(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Does nothing when there is no activity or it is finishing, so Glide is never asked for a
        // request manager of an activity on its way out.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(mActivity).resumeRequests();
        } else {
            Glide.with(mActivity).pauseRequests();
        }
    }
}
