/*
 * Two-per-row HomeGoodsMeta adapter that builds each row in code as a HomeItemView instead of
 * inflating a layout, and recycles rows through a Holder kept in the view's tag. Data comes in
 * through setData or addAll, each of which refreshes the view. getView pairs items 2n and 2n+1 for
 * row n and passes the search and guide flags to fill. getFirstImage returns the first item's
 * image, or null when there are no items.
 */
package com.ralsatix.mendian.ui.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.ui.category.views.HomeItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsAdaptwer2 extends BaseAdapter {

    private Activity mActivity;
    HashMap<Integer, View> lmap = new HashMap<>();

    public Activity getActivity() {
        return mActivity;
    }

    private List<HomeGoodsMeta> mDataList;

    public GoodsAdaptwer2(Activity activity) {
        mActivity = activity;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    private boolean fromSearch;

    public String getFirstImage() {
        String imageUrl = null;
        if (null != mDataList && mDataList.size() > 0) {
            imageUrl = mDataList.get(0).getImage();
        }

        return imageUrl;
    }

    private boolean fromGuide;

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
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
        if (mDataList == null)
            return 0;
        // The same rounded-up pair count written with division: 5 items give 2 + 1 = 3 rows.
        return mDataList.size() / 2 + mDataList.size() % 2;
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

        if (mDataList == null) {
            return null;
        }
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // A new row's holder points at the row itself, so a recycled view finds its
            // HomeItemView again through getTag.
            holder.view = new HomeItemView(getActivity());
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HomeGoodsMeta second = null;
        // With 3 items, row 1 reads index 3, which is out of range, so the row shows only item 2.
        if (((position << 1) + 1) < mDataList.size()) {
            second = mDataList.get((position << 1) + 1);
        }
        holder.view.fill(mDataList.get((position << 1)), second, fromSearch, fromGuide);
        return convertView;
    }

    class Holder {
        HomeItemView view;
    }


}
