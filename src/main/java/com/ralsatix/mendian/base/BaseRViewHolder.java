/*
 * Base ViewHolder whose subclasses fill their views from one item in setData.
 */
package com.ralsatix.mendian.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的ViewHolder基类
 */
public abstract class BaseRViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseRViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(T data);
}
