package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that wraps all its items, for a RecyclerView inside a scrolling parent
 * (RecyclerView measures them all when its size is wrap_content).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
