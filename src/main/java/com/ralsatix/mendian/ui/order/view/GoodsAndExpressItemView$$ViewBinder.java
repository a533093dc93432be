/*
 * Binds the goods container, the shipping text and the mixed badge of GoodsAndExpressItemView, and
 * releases them again. bind finds each id in the source and casts it to the field's type,
 * reporting the quoted field description when an id is absent. unbind nulls all three fields,
 * after which the view must be bound again before use.
 */
package com.ralsatix.mendian.ui.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class GoodsAndExpressItemView$$ViewBinder<T extends GoodsAndExpressItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_details_goods_and_express_item_goods_container, "field 'mGoodsContainer'");
        target.mGoodsContainer = finder.castView(view, R.id.order_details_goods_and_express_item_goods_container, "field 'mGoodsContainer'");
        view = finder.findRequiredView(source, R.id.order_details_goods_and_express_item_express, "field 'mExpress'");
        target.mExpress = finder.castView(view, R.id.order_details_goods_and_express_item_express, "field 'mExpress'");
        view = finder.findRequiredView(source, R.id.order_details_goods_and_express_item_mixed, "field 'mMixedLayout'");
        target.mMixedLayout = finder.castView(view, R.id.order_details_goods_and_express_item_mixed, "field 'mMixedLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind, so the target drops every view reference.
        target.mGoodsContainer = null;
        target.mExpress = null;
        target.mMixedLayout = null;
    }
}
