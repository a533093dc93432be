/*
 * Holds the tag data list and a set of selected positions. It tells the last registered listener,
 * the TagFlowLayout it is attached to, to rebuild whenever the selection is replaced or
 * notifyDataChanged is called. Subclasses only supply getView for each item.
 */
package com.ralsatix.mendian.widgets.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tag views of a TagFlowLayout and holds the positions to show as selected when the
 * layout is (re)built.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * The layout receives this set by reference and reads it on every rebuild to decide which tags
     * start checked.
     */
    private final Set<Integer> mSelectedPositions = new HashSet<Integer>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    Set<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    public int getCount() {
        // A null list counts as empty, so a layout rebuild creates no tags instead of failing.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Selects exactly these positions; null selects none.
     */
    public void setSelectedList(Set<Integer> set) {
        // The given set is copied in, so later changes to the caller's set have no effect until
        // this method is called again.
        mSelectedPositions.clear();
        if (set != null) {
            mSelectedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Selects this position alone.
     */
    public void setSelectPosition(int position) {
        mSelectedPositions.clear();
        mSelectedPositions.add(position);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(NewFlowLayout parent, int position, T t);
}
