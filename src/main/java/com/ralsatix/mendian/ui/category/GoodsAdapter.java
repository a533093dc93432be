/*
 * Two-per-row product adapter for HomeGoodsMeta items that forwards both a search flag and a guide
 * flag to each HomeItemView. setData replaces the item list and addAll appends to it, and row n
 * shows items 2n and 2n+1. getFirstImage returns the first item's image, or null when the list is
 * empty or unset.
 */
package com.ralsatix.mendian.ui.category;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.ui.category.views.HomeItemView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Activity mActivity;

    public Activity getActivity() {
        return mActivity;
    }

    private List<HomeGoodsMeta> mDataList;

    public GoodsAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<HomeGoodsMeta> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<HomeGoodsMeta> list) {
        // A null or empty batch is ignored and no refresh is triggered.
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
        // Rounded-up pair count: 7 items give (7+1)>>1 = 4 rows, and the last row holds one item.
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
        // Inflates a new row on every call and ignores convertView, so rows are never recycled.
        HomeItemView homeItemView = (HomeItemView) LayoutInflater.from(getActivity()).inflate(R.layout.home_list_item, parent, false);
        HomeGoodsMeta second = null;
        // The second slot is filled only when index 2n+1 exists; otherwise fill receives null for
        // it.
        if (((position << 1) + 1) < mDataList.size()) {
            second = mDataList.get((position << 1) + 1);
        }
        homeItemView.fill(mDataList.get((position << 1)), second, fromSearch, fromGuide);
        return homeItemView;
    }

    class ViewHodler {
        HomeItemView mHomeItemView;
    }

    private boolean fromSearch;

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public String getFirstImage() {
        String imageUrl = null;
        // Stays null when no data has been set or the list is empty.
        if (mDataList != null && mDataList.size() > 0) {
            imageUrl = mDataList.get(0).getImage();
        }
        return imageUrl;
    }


    private boolean fromGuide;

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }
}
