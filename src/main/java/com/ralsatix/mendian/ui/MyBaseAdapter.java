package com.ralsatix.mendian.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView的Adapter基类：持有context和数据列表，子类只写getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Never null. A list handed in is kept by reference, so addAll changes the caller's list.
     */
    protected List<T> mData;

    public MyBaseAdapter(Context context) {
        this(context, null);
    }

    public MyBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mData = list != null ? list : new ArrayList<T>();
    }

    /**
     * Replaces the rows; a null list empties the adapter.
     */
    public void setData(List<T> list) {
        mData = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; a null page changes nothing.
     */
    public void addAll(Collection<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
