/*
 * Adapts FilterList entries to TextView grid cells. setData fixes the list and whether the first
 * cell is the plain "all" cell, and getView sets each cell's text, colour, background, arrow and
 * padding on every call. setData does not notify the grid, so a change shows only once the grid is
 * refreshed or the adapter is set again.
 */
package com.ralsatix.mendian.ui.category;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

/**
 * 快捷筛选的格子: 每项是一个 TextView, 写着筛选项的名字, 未选中的样式; 可以展开的项带下拉箭头
 * (isAllMap 时第一项是 "全部" 的筛选, 不带箭头). 选中后的文字和样式由 FilterPop 改.
 */
public class GridviewDividerAdapter extends BaseAdapter {
    private Context mContext;
    private boolean mIsAllMap;
    private List<FilterList> mList;

    public GridviewDividerAdapter(Context context) {
        mContext = context;
    }

    public void setData(boolean isAllMap, int hasAllMap, List<FilterList> list) {
        // The all-cell mode needs both the flag and a positive hasAllMap; isAllMap true with
        // hasAllMap 0 gives every cell an arrow.
        mIsAllMap = isAllMap && hasAllMap > 0;
        mList = list;
    }

    @Override
    public int getCount() {
        // A list that is null before setData counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground exists from API 16; the annotation only quiets the lint check for it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) View.inflate(mContext, R.layout.item_gridview_divider, null);
        }
        textView.setText(mList.get(position).getRelatedName());
        // Every style is set again because a recycled cell may still carry the selected look
        // FilterPop gave it.
        textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
        if (mIsAllMap && position == 0) {
            // Clears the drawables and sets an even 9dp padding, as a recycled view may still hold
            // the arrow.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            int padding = (int) ScreenUtils.dpToPx(mContext, 9);
            textView.setPadding(padding, padding, padding, padding);
        } else {
            Drawable arrow = mContext.getResources().getDrawable(R.drawable.arrow_hight_selector);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            // The 15dp right padding leaves room for the arrow, against 10dp on the left.
            textView.setPadding((int) ScreenUtils.dpToPx(mContext, 10), (int) ScreenUtils.dpToPx(mContext, 9),
                    (int) ScreenUtils.dpToPx(mContext, 15), (int) ScreenUtils.dpToPx(mContext, 9));
        }
        return textView;
    }
}
