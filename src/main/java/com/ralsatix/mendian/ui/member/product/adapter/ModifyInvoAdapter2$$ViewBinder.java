/*
 * Copies five views from a row layout into the same-named fields of a ModifyInvoAdapter2. bind
 * looks up each id as a required view, casts it to the field's type and assigns it. unbind sets
 * those five fields back to null. Because the target is the adapter itself rather than a per-row
 * holder, each bind call replaces the fields with the views of whichever row was bound last.
 */
package com.ralsatix.mendian.ui.member.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.NumComponent;

public class ModifyInvoAdapter2$$ViewBinder<T extends ModifyInvoAdapter2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout that lacks any of these ids fails here instead
        // of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.coupon_item_delete, "field 'couponItemDelete'");
        target.couponItemDelete = finder.castView(view, R.id.coupon_item_delete, "field 'couponItemDelete'");
        view = finder.findRequiredView(source, R.id.sku_color, "field 'skuColor'");
        target.skuColor = finder.castView(view, R.id.sku_color, "field 'skuColor'");
        view = finder.findRequiredView(source, R.id.sku_size_text, "field 'skuSizeText'");
        target.skuSizeText = finder.castView(view, R.id.sku_size_text, "field 'skuSizeText'");
        view = finder.findRequiredView(source, R.id.item_sku_num, "field 'itemSkuNum'");
        target.itemSkuNum = finder.castView(view, R.id.item_sku_num, "field 'itemSkuNum'");
        view = finder.findRequiredView(source, R.id.member_sku_item_swipe, "field 'memberSkuItemSwipe'");
        target.memberSkuItemSwipe = finder.castView(view, R.id.member_sku_item_swipe, "field 'memberSkuItemSwipe'");
    }

    @Override
    public void unbind(T target) {
        target.couponItemDelete = null;
        target.skuColor = null;
        target.skuSizeText = null;
        target.itemSkuNum = null;
        target.memberSkuItemSwipe = null;
    }
}
