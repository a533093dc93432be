/*
 * Backs a tag grid in which each product tag is a cell and one extra trailing cell shows "+".
 * getCount reports the tag count plus one, and getView fills tag names for positions below the
 * list size and "+" for the last one. Every cell's text gets the same fixed color, and views are
 * reused through a holder stored in the view's tag.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ShopProductTagBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopProductTagBean> mList = new ArrayList<>();

    public GridViewAdapter(Context context, List<ShopProductTagBean> list) {
        this.mContext = context;
        // setList ignores null and keeps the old list, but the constructor stores whatever it
        // gets, and getCount needs a non-null list.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    public void setList(List<ShopProductTagBean> list) {
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    public List<ShopProductTagBean> getList() {
        return mList;
    }

    @Override
    public ShopProductTagBean getItem(int position) {
        // Only positions below the list size map to tags; the trailing "+" position is outside the
        // list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolderOne childHolderOne;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_tag_grid_item, parent, false);
            childHolderOne = new ChildHolderOne();
            childHolderOne.tvTitle = (TextView) convertView.findViewById(R.id.grid_tag_item);

            convertView.setTag(childHolderOne);
        } else {
            childHolderOne = (ChildHolderOne) convertView.getTag();
        }

        // The color is set on every call because convertView may be a recycled cell.
        childHolderOne.tvTitle.setTextColor(Color.parseColor("#fd4374"));
        // With 3 tags, getCount is 4: positions 0 to 2 show tag names and position 3 shows "+".
        if (position < mList.size()) {
            ShopProductTagBean gridInfo = mList.get(position);
            String gridContent = gridInfo.getTagName();
            childHolderOne.tvTitle.setText(gridContent);
        } else {
            childHolderOne.tvTitle.setText("+");
        }

        return convertView;
    }

    class ChildHolderOne {
        TextView tvTitle;
    }
}
