/*
 * List adapter that lays out products two per row: each row is a StockItemView filled with the
 * products at indices 2p and 2p+1 of mDataList. setData replaces the list reference and addAll
 * appends to it, and both trigger a refresh.
 */
package com.ralsatix.mendian.ui.stock.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 货品库存的adapter
 */
public class StockAdapter extends BaseAdapter {

    private List<Product> mDataList;

    private Activity mActivity;

    public StockAdapter(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public List<Product> getData() {
        return mDataList;
    }

    /**
     * Keeps the caller's list object itself, so later addAll calls append into that same list.
     */
    public void setData(List<Product> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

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
    public int getCount() {
        // The row count is the product count halved and rounded up: 5 products give (5+1)>>1 = 3
        // rows.
        return mDataList == null ? 0 : ((mDataList.size() + 1) >> 1);
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockItemView view;
        if (convertView == null) {
            view = (StockItemView) LayoutInflater.from(getActivity()).inflate(R.layout.stock_list_item, parent, false);
        } else {
            view = (StockItemView) convertView;
        }

        Product product2 = null;
        // The right slot is filled only if index 2p+1 exists. With 5 products, row 2 gets index 4
        // on the left and null on the right, and fill shows that as an empty right half.
        if (((position << 1) + 1) < mDataList.size()) {
            product2 = mDataList.get((position << 1) + 1);
        }
        view.fill(mDataList.get(position << 1), product2);

        return view;
    }

    /**
     * Returns the main image of the first product, or null when the list is null or empty.
     */
    public String getFirstImage() {
        String url = null;
        if (mDataList != null && mDataList.size() > 0) {
            url = mDataList.get(0).getImage();
        }

        return url;
    }

    public List<Product> getList() {
        return mDataList;
    }

}
