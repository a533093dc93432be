/*
 * Gives each cell left and right insets that depend on its column, so every gap between
 * neighbouring cells is exactly mSpacing and each column loses the same width. Rows are separated
 * by mSpacing on top, and with includeEdge on the bottom as well.
 */
package com.ralsatix.mendian.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid. With includeEdge the outer edges get the same gap; the
 * column count is read from the GridLayoutManager (1 for any other manager).
 */
public class GirdSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GirdSpacesItemDecoration(int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1), such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With 3 columns and spacing 30, the columns get (30,10), (20,20) and (10,30). The
            // outer edges are 30, and each inner gap is 10+20 = 30.
            outRect.left = mSpacing - column * mSpacing / spanCount;
            outRect.right = (column + 1) * mSpacing / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, so that spacing
            // also ends the grid.
            if (position < spanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With 3 columns and spacing 30 and no edges, the columns get (0,20), (10,10) and
            // (20,0).
            outRect.left = column * mSpacing / spanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
