/*
 * Shows customer detail rows, each pairing a CustomerInfoBean label with its content, read from
 * the mData list kept by MyBaseAdapter. Rows are recycled through a ViewHolder stored as the
 * view's tag, so each inflated row runs findViewById only once.
 */
package com.ralsatix.mendian.ui.member.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.CustomerInfoBean;
import com.ralsatix.mendian.ui.MyBaseAdapter;

/**
 * 客户界面的适配器
 */

public class CustomerInfoAdapter extends MyBaseAdapter {
    private Context mContext;

    public CustomerInfoAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row. Otherwise the holder is taken from the tag set at
        // inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.customer_info_item, null);
            holder.mLabel = (TextView) convertView.findViewById(R.id.customer_info_item_label);
            holder.mContent = (TextView) convertView.findViewById(R.id.customer_info_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each element of mData is cast to CustomerInfoBean.
        CustomerInfoBean customerInfoBean = (CustomerInfoBean) mData.get(position);
        holder.mLabel.setText(customerInfoBean.getLabelName());
        holder.mContent.setText(customerInfoBean.getContent());
        return convertView;
    }

    private static class ViewHolder {
        TextView mLabel;
        TextView mContent;
    }
}
