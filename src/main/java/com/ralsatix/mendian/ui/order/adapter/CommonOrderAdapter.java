/*
 * Shows an order's goods as a list in which each row is a group of OrderDetail entries, rendered
 * by a newly built GoodsAndExpressItemView. Every row gets the same express price, activity
 * product id, mixed flag and order status. All of these are fixed at construction, so changing
 * them means creating a new adapter.
 */
package com.ralsatix.mendian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.ui.order.view.GoodsAndExpressItemView;

import java.util.List;

public class CommonOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<List<OrderDetail>> orderDetailList;
    private double mExpressPrice;
    private int orderStatus;
    private boolean isMixed;
    private int activityProductId;
    /**
     * The activityId argument is stored as activityProductId and forwarded under that name to each
     * row.
     */
    public CommonOrderAdapter(Context mContext, List<List<OrderDetail>> orderDetailList, double expressPrice, int orderStatus, int activityId, boolean isMixed) {
        this.mContext = mContext;
        this.orderDetailList = orderDetailList;
        this.mExpressPrice = expressPrice;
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
        // A fresh row view is built on every call rather than reusing the view argument, so each
        // row is set up from scratch.
        GoodsAndExpressItemView goodsAndExpressItemView = new GoodsAndExpressItemView(mContext);

        goodsAndExpressItemView.setData(orderDetailList.get(i), mExpressPrice, activityProductId,isMixed);
        // The same order status is applied to every row after its goods are set.
        goodsAndExpressItemView.setOrderStatus(orderStatus);
        return goodsAndExpressItemView;
    }
}
