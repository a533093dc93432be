/*
 * Feeds a list view from a List of NormalBean: each row is the item_info_text layout, whose
 * TextView shows the bean's name and is always drawn with the same chosen background and white
 * text, so every entry looks selected whatever it holds. The list is kept by reference as passed
 * in.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NormalBean;

import java.util.List;

/**
 * 门店资料里已选的选项 (风格, 面积, 年龄段...), 以选中的样式列出, 只看不改.
 */
public class StoreInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<NormalBean> mList;

    public StoreInfoAdapter(Context context, List<NormalBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested instead of failing on size().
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
        TextView textView;
        // The TextView is stored as the row's tag on first inflate, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_info_text, null);
            textView = (TextView) convertView.findViewById(R.id.item_info_show_text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(mList.get(position).getName());
        // Background and text color are set on every bind, not only on inflate, so a recycled row
        // never keeps another style.
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.member_info_params_choose));
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        return convertView;
    }
}
