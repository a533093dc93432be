/*
 * Binds the four views of the after-sales row layout to the package-private fields of
 * AfterSalesOrderView and clears them again. bind looks up each id in the source through the
 * finder, which reports the quoted field description when a required id is missing, then casts the
 * view to the field's declared type. unbind nulls the same four fields so the target no longer
 * holds the views.
 */
package com.ralsatix.mendian.ui.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class AfterSalesOrderView$$ViewBinder<T extends AfterSalesOrderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each cast follows the field's declared type,
        // so a layout view of another type surfaces at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.aftersales_order_item_no, "field 'mOrderItemNo'");
        target.mOrderItemNo = finder.castView(view, R.id.aftersales_order_item_no, "field 'mOrderItemNo'");
        view = finder.findRequiredView(source, R.id.aftersales_order_item_date, "field 'mOrderItemDate'");
        target.mOrderItemDate = finder.castView(view, R.id.aftersales_order_item_date, "field 'mOrderItemDate'");
        view = finder.findRequiredView(source, R.id.aftersales_order_item_status, "field 'mOrderItemStatus'");
        target.mOrderItemStatus = finder.castView(view, R.id.aftersales_order_item_status, "field 'mOrderItemStatus'");
        view = finder.findRequiredView(source, R.id.aftersales_order_item_goods_container, "field 'mOrderItemGoodsContainer'");
        target.mOrderItemGoodsContainer = finder.castView(view, R.id.aftersales_order_item_goods_container, "field 'mOrderItemGoodsContainer'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields stay null until bind runs again, so any code that touches them
        // must run between the two calls.
        target.mOrderItemNo = null;
        target.mOrderItemDate = null;
        target.mOrderItemStatus = null;
        target.mOrderItemGoodsContainer = null;
    }
}
