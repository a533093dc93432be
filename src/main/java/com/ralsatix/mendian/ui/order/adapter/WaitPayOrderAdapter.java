/*
 * Shows the items of an order awaiting payment, one OrderItem per row, each in a newly built
 * GoodsAndExpressItemView. A row receives a single item plus the order status, activity product id
 * and mixed flag, all fixed when the adapter is made. A null list yields no rows.
 */
package com.ralsatix.mendian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.ui.order.view.GoodsAndExpressItemView;

import java.util.List;

public class WaitPayOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderItem> orderDetailList;
    private int orderStatus;
    private boolean isMixed;
    private int activityProductId;
    public WaitPayOrderAdapter(Context mContext, List<OrderItem> orderDetailList, int orderStatus, int activityId, boolean isMixed) {
        this.mContext = mContext;
        this.orderDetailList = orderDetailList;
        this.orderStatus = orderStatus;
        this.activityProductId = activityId;
        this.isMixed = isMixed;
    }

    @Override
    public int getCount() {
        return null == orderDetailList ? 0 : orderDetailList.size();
    }

    @Override
    public Object getItem(int i) {
        return null == orderDetailList ? null : orderDetailList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsAndExpressItemView goodsAndExpressItemView = new GoodsAndExpressItemView(mContext);

        // Here the order status goes into setData itself, together with the item, rather than
        // through a separate setter call.
        goodsAndExpressItemView.setData(orderDetailList.get(i), orderStatus, activityProductId,isMixed);
        return goodsAndExpressItemView;
    }
}
