/*
 * Turns any list into grid cells that show each item's String.valueOf text. getView styles cell 0
 * as checked and every other cell as normal each time it binds a cell.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.List;

/**
 * 品牌页顶部的分类标签 (推荐, 热卖...), 每项就是一个 TextView. 刚显示时第一项是选中的样式,
 * 之后的选中样式由 BrandFragment 点击时直接改.
 */
public class BrandGridViewAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mList;

    public BrandGridViewAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) View.inflate(mContext, R.layout.item_brand_grid_view, null);
        }
        // A null item shows as the text "null".
        textView.setText(String.valueOf(mList.get(position)));
        // The look depends only on position, so when the grid rebinds, the first cell gets the
        // checked look back over whatever a click set.
        if (position == 0) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_item_shape_check));
            textView.setTextColor(mContext.getResources().getColor(R.color.category_filter_text));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        return textView;
    }
}
