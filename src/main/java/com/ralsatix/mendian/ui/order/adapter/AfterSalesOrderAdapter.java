/*
 * Feeds a ListView with after-sales order rows of any element type. Each row is drawn by an
 * AfterSalesOrderView, which receives the row's item together with the type code fixed at
 * construction. setData replaces the list and addAll extends it, and both tell the view to redraw;
 * a null list shows no rows.
 */
package com.ralsatix.mendian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.ui.order.view.AfterSalesOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 售后单相关adapter
 */

public class AfterSalesOrderAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> orderList;
    /**
     * Passed unchanged to every row view; the adapter itself does nothing else with it.
     */
    private int mType;

    public AfterSalesOrderAdapter(Context context, List<T> orderList, int type) {
        mContext = context;
        this.orderList = orderList;
        this.mType = type;
    }

    public void setData(List<T> data) {
        orderList = data;
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        // Starts an empty list when none was given, so appending still works after construction
        // with null.
        if (orderList == null) {
            orderList = new ArrayList<>();
        }

        if (null != data) {
            orderList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == orderList ? 0 : orderList.size();
    }

    @Override
    public T getItem(int i) {
        return null == orderList ? null : orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AfterSalesOrderView afterSalesOrderView;
        // A recycled view is reused by casting it, which relies on this adapter being the only
        // source of rows in its list view.
        if (null != view) {
            afterSalesOrderView = (AfterSalesOrderView) view;
        } else {
            afterSalesOrderView = new AfterSalesOrderView(mContext);

        }

        // getCount returns 0 for a null list, so this call is only reached with a non-null list.
        afterSalesOrderView.setData(orderList.get(i), mType);

        return afterSalesOrderView;
    }
}
