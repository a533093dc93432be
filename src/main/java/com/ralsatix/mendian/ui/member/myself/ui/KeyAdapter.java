/*
 * Supplies the keys of a number pad to a grid: each position's map gives the label, and each cell
 * is a single TextView from item_key_adapter, reused through convertView.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 数字键盘的键: 数字键写着 map 里 "num" 的值; 第 10 个键 (下标 9) 是完成键, 空值的键是退格键.
 */
public class KeyAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Map<String, String>> mValueList;

    /**
     * Fixed index of the done key; it is labelled "完成" whatever its map holds.
     */
    private static final int POSITION_DONE = 9;

    public KeyAdapter(Context context, ArrayList<Map<String, String>> valueList) {
        mContext = context;
        mValueList = valueList;
    }

    @Override
    public int getCount() {
        return mValueList == null ? 0 : mValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast straight to TextView, so item_key_adapter's root must be a TextView.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) View.inflate(mContext, R.layout.item_key_adapter, null);
        }
        String num = mValueList.get(position).get("num");
        if (position == POSITION_DONE) {
            textView.setText("完成");
        } else {
            // Example: {"num":"7"} shows 7, while a missing or "" num shows "删除".
            textView.setText(num == null || num.length() == 0 ? "删除" : num);
        }
        return textView;
    }
}
