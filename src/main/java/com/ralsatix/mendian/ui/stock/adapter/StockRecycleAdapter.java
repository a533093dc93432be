/*
 * RecyclerView adapter showing one product per item through StockHolder, with the same setData and
 * addAll list handling as StockAdapter. Each bind passes the product, its position and the
 * mNoShowUpload flag to the holder.
 */
package com.ralsatix.mendian.ui.stock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.stock.StockHolder;

import java.util.ArrayList;
import java.util.List;

public class StockRecycleAdapter extends RecyclerView.Adapter<StockHolder> {

    private final Context mContext;

    private List<Product> mDataList;

    /**
     * 为true时不显示上传
     */
    private boolean mNoShowUpload = false;

    public StockRecycleAdapter(Context context) {
        mContext = context;
    }

    public StockRecycleAdapter(Context context, boolean notShowUpload) {
        mContext = context;
        mNoShowUpload = notShowUpload;
    }

    public List<Product> getData() {
        return mDataList;
    }

    public void setData(List<Product> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored without a refresh; otherwise the items are appended to the
     * existing list, which is created if none was set.
     */
    public void addAll(List<Product> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public StockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StockHolder.createView(mContext);
    }

    @Override
    public void onBindViewHolder(StockHolder holder, int position) {
        // The flag is passed on every bind, so it applies equally to recycled holders.
        holder.setData(mDataList.get(position), position, mNoShowUpload);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
