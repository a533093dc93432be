/*
 * Lists the groups of an order being submitted, one OrderConfirmView per OrderConfirmList entry,
 * reusing recycled row views. One constructor takes the data up front and leaves the activity flag
 * false. The other sets the flag and leaves the list null until setData supplies it, showing zero
 * rows meanwhile.
 */
package com.ralsatix.mendian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.model.OrderConfirmList;
import com.ralsatix.mendian.widgets.OrderConfirmView;

import java.util.List;

/**
 * Description: 提交订单 的adapter
 */

public class OrderConfirmAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderConfirmList> mOrderItems;
    private boolean isActivity;

    public OrderConfirmAdapter(Context context, List<OrderConfirmList> orderItems) {
        mContext = context;
        mOrderItems = orderItems;
    }

    public OrderConfirmAdapter(Context context,boolean isActivity){
        this.isActivity = isActivity;
        mContext = context;
    }


    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so a caller that needs
     * an immediate redraw must trigger it.
     */
    public void setData(List<OrderConfirmList> data) {
        this.mOrderItems = data;
    }

    @Override
    public int getCount() {
        return null == mOrderItems ? 0 : mOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mOrderItems ? null : mOrderItems.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderConfirmView orderConfirmView;
        if (null != convertView) {
            orderConfirmView = (OrderConfirmView) convertView;
        } else {
            orderConfirmView = new OrderConfirmView(mContext);
        }

        // The activity flag is the same for every row.
        orderConfirmView.setData(mOrderItems.get(position),isActivity);

        return orderConfirmView;
    }
}
