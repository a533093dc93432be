/*
 * Feeds a list view in which each row shows two products side by side through a HomeItemView.
 * setData replaces the list and addAll appends to it, and both refresh the view. getCount and
 * getView map row n to products 2n and 2n+1, and the fromGuide flag is passed to every row as it
 * is filled.
 */
package com.ralsatix.mendian.ui.category;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.category.views.HomeItemView;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventCoudanAdapter extends BaseAdapter {

    private Activity mActivity;

    public Activity getActivity() {
        return mActivity;
    }

    private List<Product> mDataList;

    public EventCoudanAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<Product> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<Product> list) {
        // Ignores a null or empty batch, so no refresh is triggered for it.
        if (list == null || list.size() == 0) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up, so an odd count gets a final half-filled row: 5 products give (5+1)>>1 = 3
        // rows.
        return mDataList != null ? (mDataList.size() + 1) >> 1 : 0;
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
        HomeItemView homeItemView = null;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; the layout's root must be
            // a HomeItemView for the cast to hold.
            homeItemView = (HomeItemView) LayoutInflater.from(getActivity()).inflate(R.layout.home_list_item, parent, false);
        } else {
            homeItemView = (HomeItemView) convertView;
        }

        Product second = null;
        // With 5 products, row 2 reads index 4. Index 5 is out of range, so second stays null and
        // the row shows one product.
        if (((position << 1) + 1) < mDataList.size()) {
            second = mDataList.get((position << 1) + 1);
        }
        LogUtils.d("HomeItemView", "" + fromGuide);
        homeItemView.fill(mDataList.get((position << 1)), second, fromGuide);
        return homeItemView;
    }

    private boolean fromGuide;

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }
}
