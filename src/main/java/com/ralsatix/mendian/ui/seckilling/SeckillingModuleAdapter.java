/*
 * Backs the seckill list. It holds SeckillProduct records, inflates a single row layout and has
 * each row view fill itself from its product. setList swaps in a new list and addAll appends to
 * the current one; both notify the list view. updateTimeLimitModule binds again only the rows now
 * on screen, reusing their views, so a timer can refresh them without a full data change.
 */
package com.ralsatix.mendian.ui.seckilling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.seckilling.SeckillProduct;
import com.ralsatix.mendian.ui.seckilling.view.SeckillingModuleViewItem;

import java.util.ArrayList;
import java.util.List;

public class SeckillingModuleAdapter extends BaseAdapter {

    private List<SeckillProduct> mList;
    // 最大模块数量
    private static final int MAX_MODULE_NUM = 100;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list reference itself, so later addAll calls append to that list; passing
     * null makes getCount return 0.
     */
    public void setList(List<SeckillProduct> list) {
        if (mList != null) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Creates a backing list on first use so that appending works before any setList; a null
     * argument only triggers a redraw.
     */
    public void addAll(List<SeckillProduct> list){
        if (mList == null){
            mList = new ArrayList<>();
        }

        if (list != null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the inflater from the first view's context and reuses it for every later row.
     */
    private LayoutInflater getInflater(View view) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(view.getContext());
        }
        return mInflater;
    }

    /**
     * Reports MAX_MODULE_NUM types, but getItemViewType keeps the BaseAdapter default, so all rows
     * report type 0 and can be recycled into one another.
     */
    @Override
    public int getViewTypeCount() {
        return MAX_MODULE_NUM;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public SeckillProduct getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SeckillProduct module = getItem(position);
        if (convertView == null) {
            // The root of this layout must be a SeckillingModuleViewItem, because the cast below
            // assumes it for every row.
            convertView = getInflater(parent).inflate(R.layout.new_module_twenty_layout, parent, false);
        }
        ((SeckillingModuleViewItem) convertView).fill(module);
        return convertView;
    }

    public void updateTimeLimitModule(ListView listView) {

        if (listView != null) {
            int firstPosition = listView.getFirstVisiblePosition();
            int lastPosition = listView.getLastVisiblePosition();
            // Clamps to the last data index, since the visible range the list view reports can
            // reach past getCount().
            if (lastPosition >= getCount()) {
                lastPosition = getCount() - 1;
            }

            for (int i = firstPosition; i <= lastPosition; i++) {
                // Children are indexed from the first visible position: with firstPosition 5,
                // position 7 is child 2.
                View convertView = listView.getChildAt(i - firstPosition);
                // Skips children of any other view class, so only item rows are bound again.
                if (convertView instanceof SeckillingModuleViewItem) {
                    getView(i, convertView, listView);
                }
            }
        }
    }
}
