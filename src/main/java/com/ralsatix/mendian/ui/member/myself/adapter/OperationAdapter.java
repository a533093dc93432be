/*
 * Lists the operation records of an after-sales case in a plain BaseAdapter over the list given to
 * its constructor. Each row splits the action name at its first comma into a title and an optional
 * description. It splits the action time at spaces into a date part and a time part. A divider
 * shows below every row except the last, and rows are recycled through an OperationHolder kept as
 * the view's tag.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SaleAfterManaDetail;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.List;

/**
 * 售后管理的售后操作记录adapter
 */
public class OperationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as passed in; getCount and getView read it directly, so it must be non-null.
     */
    private List<SaleAfterManaDetail.Operation> mList;

    public OperationAdapter(Context mContext, List<SaleAfterManaDetail.Operation> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    public class OperationHolder {

        TextView show_time, show_title, operation_introduce, show_millons;

        ImageView image;

        View line_normal;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationHolder holder;
        if (convertView == null) {
            holder = new OperationHolder();
            convertView = View.inflate(mContext, R.layout.item_view_list_operation, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.line_normal = convertView.findViewById(R.id.line_normal);
            holder.operation_introduce = (TextView) convertView.findViewById(R.id.operation_introduce);
            holder.show_time = (TextView) convertView.findViewById(R.id.show_time);
            holder.show_title = (TextView) convertView.findViewById(R.id.show_title);
            holder.show_millons = (TextView) convertView.findViewById(R.id.show_millons);

            convertView.setTag(holder);
        } else {
            holder = (OperationHolder) convertView.getTag();
        }

        SaleAfterManaDetail.Operation operation = mList.get(position);
        String actionName = operation.getActionName();
        String[] title = new String[2];
        // For example, "Refund,Approved" gives the title Refund and the description Approved, and
        // only the first comma splits, so "A,B,C" gives title A and description B,C; with no
        // comma, the whole name becomes the title and the description view is hidden.
        if (actionName.contains(",")) {
            int index = actionName.indexOf(",");
            title[0] = actionName.substring(0, index);
            title[1] = actionName.substring(index + 1, actionName.length());
            holder.operation_introduce.setText(title[1]);
            holder.operation_introduce.setVisibility(View.VISIBLE);
        } else {
            title[0] = actionName;
            holder.operation_introduce.setVisibility(View.GONE);
        }



       // Expects a space in the action time; the part before the first space goes to show_time and
       // the next part to show_millons, and any further parts are ignored.
       String str[]= operation.getActionTime().split(" ");

        holder.show_time.setText(str[0]);
        holder.show_millons.setText(str[1]);
        holder.show_title.setText(title[0]);
        LogUtils.d("OperationAdapter", "" + operation.getActionTime());
        // Divider visibility is set on every bind, so a recycled view moved to or from the last
        // position gets the right divider state.
        if (mList.size() > 0) {
            // 设置分割线
            if (position != mList.size() - 1) {
                holder.line_normal.setVisibility(View.VISIBLE);

            } else if (position == mList.size() - 1) {
                holder.line_normal.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
