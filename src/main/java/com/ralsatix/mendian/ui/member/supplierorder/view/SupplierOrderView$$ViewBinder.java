/*
 * Copies the views that SupplierOrderView declares with @Bind into its fields, and clears them
 * again. bind looks up 14 layout ids in the given source, casts each view to its field's type and
 * assigns it. unbind sets the same 14 fields back to null. ButterKnife calls bind when the view
 * binds itself, so each field here must match a field name and id in SupplierOrderView.
 */
package com.ralsatix.mendian.ui.member.supplierorder.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * The type parameter lets one binder serve SupplierOrderView and any subclass, since it only
 * touches fields declared on SupplierOrderView.
 */
public class SupplierOrderView$$ViewBinder<T extends SupplierOrderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds the view by id and
        // then casts it into the matching field.
        View view;
        // findRequiredView fails with an exception naming the field in quotes when the id is
        // missing from the inflated layout, so every one of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.supplier_order_create_time, "field 'mOrderTime'");
        target.mOrderTime = finder.castView(view, R.id.supplier_order_create_time, "field 'mOrderTime'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_view_state, "field 'mOrderStatus'");
        target.mOrderStatus = finder.castView(view, R.id.supplier_new_order_view_state, "field 'mOrderStatus'");
        view = finder.findRequiredView(source, R.id.supplier_order_item_header, "field 'mSupplierOrderHeader'");
        target.mSupplierOrderHeader = finder.castView(view, R.id.supplier_order_item_header, "field 'mSupplierOrderHeader'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_view_goods_container, "field 'mGoodsContainer'");
        target.mGoodsContainer = finder.castView(view, R.id.supplier_new_order_view_goods_container, "field 'mGoodsContainer'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_view_total_num, "field 'mTotalNum'");
        target.mTotalNum = finder.castView(view, R.id.supplier_new_order_view_total_num, "field 'mTotalNum'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
        target.mRealPriceAndExpress = finder.castView(view, R.id.supplier_new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_view_price_rmb, "field 'mOrderPriceRmb'");
        target.mOrderPriceRmb = finder.castView(view, R.id.supplier_new_order_view_price_rmb, "field 'mOrderPriceRmb'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_address_layout, "field 'mOrderAddressLayout'");
        target.mOrderAddressLayout = finder.castView(view, R.id.supplier_new_order_address_layout, "field 'mOrderAddressLayout'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_name_phone, "field 'mNameAndPhone'");
        target.mNameAndPhone = finder.castView(view, R.id.supplier_new_order_name_phone, "field 'mNameAndPhone'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_address, "field 'mOrderAddress'");
        target.mOrderAddress = finder.castView(view, R.id.supplier_new_order_address, "field 'mOrderAddress'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_logistics_layout, "field 'mOrderLogisticsLayout'");
        target.mOrderLogisticsLayout = finder.castView(view, R.id.supplier_new_order_logistics_layout, "field 'mOrderLogisticsLayout'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_logistics_name, "field 'mOrderLogisticsName'");
        target.mOrderLogisticsName = finder.castView(view, R.id.supplier_new_order_logistics_name, "field 'mOrderLogisticsName'");
        view = finder.findRequiredView(source, R.id.supplier_new_order_logistics_order, "field 'mLogisticsOrder'");
        target.mLogisticsOrder = finder.castView(view, R.id.supplier_new_order_logistics_order, "field 'mLogisticsOrder'");
        // This is the last of the 14 ids; any field added to SupplierOrderView with @Bind needs
        // its own pair of lines here and a matching null in unbind.
        view = finder.findRequiredView(source, R.id.supplier_order_see_logistics, "field 'mSeeLogistics'");
        target.mSeeLogistics = finder.castView(view, R.id.supplier_order_see_logistics, "field 'mSeeLogistics'");
    }

    /**
     * Releases the view references so the target holds no views after unbinding; the fields must
     * not be used again until bind runs.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound, one line per bound field.
        target.mOrderTime = null;
        target.mOrderStatus = null;
        target.mSupplierOrderHeader = null;
        target.mGoodsContainer = null;
        target.mTotalNum = null;
        target.mRealPriceAndExpress = null;
        target.mOrderPriceRmb = null;
        target.mOrderAddressLayout = null;
        target.mNameAndPhone = null;
        target.mOrderAddress = null;
        target.mOrderLogisticsLayout = null;
        target.mOrderLogisticsName = null;
        target.mLogisticsOrder = null;
        target.mSeeLogistics = null;
    }
}
