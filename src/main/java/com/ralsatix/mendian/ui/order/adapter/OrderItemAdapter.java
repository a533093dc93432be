/*
 * Feeds a list view with one OrderDetailsItemView per OrderItem, and treats a null list as empty.
 * Each getView call builds a row, passes it the coin count fixed at construction, and then hands
 * it the order at that position.
 */
package com.ralsatix.mendian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.ui.order.view.OrderDetailsItemView;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
    private List<OrderItem> orderItems;
    private Context mContext;
    private int usedCoin;

    public OrderItemAdapter(Context context, List<OrderItem> orderItems,int coinUsed) {
        mContext = context;
        this.orderItems = orderItems;
        usedCoin=coinUsed;
    }


    @Override
    public int getCount() {
        return orderItems == null ? 0 : orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return orderItems == null ? null : orderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so scrolling rebuilds
        // each row from scratch.
        OrderDetailsItemView orderDetailsItemView = new OrderDetailsItemView(mContext);
        orderDetailsItemView.setOldJiuBi(usedCoin);
        orderDetailsItemView.setData(orderItems.get(position));
        return orderDetailsItemView;
    }
}
