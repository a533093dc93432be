/*
 * Drag-only ItemTouchHelper callback: a long press starts a drag in any direction, and onMove
 * rotates the held list step by step and tells the adapter. Swiping is off.
 */
package com.ralsatix.mendian.ui.member.store;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖动调整顺序: 拖动的同时改 list 里的顺序. list 之外的项 (末尾的 "+" 格) 不能拖, 也不能被换走.
 */
public class StorePicItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    private RecyclerView.Adapter mAdapter;
    private List<?> mList;

    public StorePicItemTouchHelperCallBack(RecyclerView.Adapter adapter, List<?> list) {
        setData(adapter, list);
    }

    /**
     * 列表换了新的对象时, 把新的交给拖动回调.
     */
    public void setData(RecyclerView.Adapter adapter, List<?> list) {
        mAdapter = adapter;
        mList = list;
    }

    private boolean isInList(int position) {
        // A null list counts as empty, so nothing can be dragged until setData supplies one.
        return mList != null && position >= 0 && position < mList.size();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isInList(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, which leaves onSwiped with nothing to handle.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isInList(from) || !isInList(to)) {
            return false;
        }
        // Adjacent swaps shift the items in between: moving from 1 to 3 swaps 1-2 and then 2-3, so
        // the dragged item lands at 3 and the two it passed move up one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // The list is reordered before notifying, so the adapter binds from the new order.
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
