/*
 * Adds no behaviour to RecyclerView: the three constructors only forward their arguments, so it
 * can be named in layouts while acting exactly as its parent.
 */
package com.ralsatix.mendian.ui.member.store.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the activity list screens.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
