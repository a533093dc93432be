package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager that wraps all its rows (for a RecyclerView inside a scrolling parent) and can
 * have its own vertical scrolling switched off.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private boolean mScrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
