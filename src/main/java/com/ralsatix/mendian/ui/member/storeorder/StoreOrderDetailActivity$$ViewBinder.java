/*
 * Binds each view field of StoreOrderDetailActivity to the view with the matching id in the given
 * source, and clears those fields again. bind looks up each id through the ButterKnife Finder,
 * casts the found view to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null. The ids and field names here must stay in step with the activity's
 * @Bind annotations. bind only works once the source already holds the inflated layout, because
 * every lookup searches it for an existing view.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Warnings are suppressed for the whole class because it binds any subclass T of the activity
 * rather than one concrete type.
 */
@SuppressWarnings("unchecked")
public class StoreOrderDetailActivity$$ViewBinder<T extends StoreOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one find-and-cast pair per field in a fixed order, thirty-six in all. findRequiredView
     * fails with an exception that quotes the field description when the id is absent. A layout
     * that drops one of these ids therefore stops the activity at bind time instead of leaving a
     * null field to fail later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries the found view from
        // findRequiredView into the following castView.
        View view;
        view = finder.findRequiredView(source, R.id.store_order_srl, "field 'mSwipeLayout'");
        // castView checks the found view against the field's type. If the layout puts a different
        // widget class under this id, binding fails here and the message names the field.
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.store_order_srl, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.store_order_detail_titlebar, "field 'mTitlebar'");
        // TitleBar is the app's own widget, so the layout view under this id must be that class or
        // a subclass of it.
        target.mTitlebar = (TitleBar) finder.castView(view, R.id.store_order_detail_titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.store_order_detail_create_time, "field " +
                "'mOrderDetailCreateTime'");
        target.mOrderDetailCreateTime = (TextView) finder.castView(view, R.id.store_order_detail_create_time, "field " +
                "'mOrderDetailCreateTime'");
        view = finder.findRequiredView(source, R.id.store_order_detail_status, "field " +
                "'mOrderDetailStatusTV'");
        target.mOrderDetailStatusTV = (TextView) finder.castView(view, R.id.store_order_detail_status, "field " +
                "'mOrderDetailStatusTV'");
        view = finder.findRequiredView(source, R.id.store_order_detail_copy, "field 'mCopyBtn'");
        // The copy control is held as a TextView, so the layout can use any TextView subclass for
        // it, a Button included.
        target.mCopyBtn = (TextView) finder.castView(view, R.id.store_order_detail_copy, "field 'mCopyBtn'");
        view = finder.findRequiredView(source, R.id.store_order_detail_goods_content, "field " +
                "'mGoodsContent'");
        // Stored as a LinearLayout because the activity clears this container and adds one
        // inflated row per ordered item to it.
        target.mGoodsContent = (LinearLayout) finder.castView(view, R.id.store_order_detail_goods_content, "field " +
                "'mGoodsContent'");
        // Each price row binds three views: a label, a value and the RelativeLayout that wraps
        // them. The activity hides a whole row through the wrapper, as it does for the coupon row.
        view = finder.findRequiredView(source, R.id.store_order_total_product_price_text, "field " +
                "'mTotalProductPriceText'");
        target.mTotalProductPriceText = (TextView) finder.castView(view, R.id.store_order_total_product_price_text, "field " +
                "'mTotalProductPriceText'");
        view = finder.findRequiredView(source, R.id.store_order_total_product_price, "field " +
                "'mTotalProductPrice'");
        target.mTotalProductPrice = (TextView) finder.castView(view, R.id.store_order_total_product_price, "field " +
                "'mTotalProductPrice'");
        view = finder.findRequiredView(source, R.id.store_order_total_product_price_rl, "field " +
                "'mTotalProductPriceRl'");
        target.mTotalProductPriceRl = (RelativeLayout) finder.castView(view, R.id.store_order_total_product_price_rl, "field " +
                "'mTotalProductPriceRl'");
        view = finder.findRequiredView(source, R.id.store_order_activity_text, "field " +
                "'mActivityText'");
        // The activity label, price and row are bound here; the activity's own code never writes
        // to them after binding.
        target.mActivityText = (TextView) finder.castView(view, R.id.store_order_activity_text, "field " +
                "'mActivityText'");
        view = finder.findRequiredView(source, R.id.store_order_activity_price, "field " +
                "'mActivityPrice'");
        target.mActivityPrice = (TextView) finder.castView(view, R.id.store_order_activity_price, "field " +
                "'mActivityPrice'");
        view = finder.findRequiredView(source, R.id.store_order_activity_rl, "field " +
                "'mActivityRl'");
        target.mActivityRl = (RelativeLayout) finder.castView(view, R.id.store_order_activity_rl, "field " +
                "'mActivityRl'");
        view = finder.findRequiredView(source, R.id.store_order_coupon_text, "field " +
                "'mCouponText'");
        target.mCouponText = (TextView) finder.castView(view, R.id.store_order_coupon_text, "field " +
                "'mCouponText'");
        view = finder.findRequiredView(source, R.id.store_order_coupon_price, "field " +
                "'mCouponPrice'");
        target.mCouponPrice = (TextView) finder.castView(view, R.id.store_order_coupon_price, "field " +
                "'mCouponPrice'");
        view = finder.findRequiredView(source, R.id.store_order_coupon_rl, "field " +
                "'mCouponRl'");
        target.mCouponRl = (RelativeLayout) finder.castView(view, R.id.store_order_coupon_rl, "field " +
                "'mCouponRl'");
        view = finder.findRequiredView(source, R.id.store_order_freight_text, "field " +
                "'mFreightText'");
        target.mFreightText = (TextView) finder.castView(view, R.id.store_order_freight_text, "field " +
                "'mFreightText'");
        view = finder.findRequiredView(source, R.id.store_order_freight_price, "field " +
                "'mFreightPrice'");
        target.mFreightPrice = (TextView) finder.castView(view, R.id.store_order_freight_price, "field " +
                "'mFreightPrice'");
        view = finder.findRequiredView(source, R.id.store_order_freight_rl, "field " +
                "'mFreightRl'");
        target.mFreightRl = (RelativeLayout) finder.castView(view, R.id.store_order_freight_rl, "field " +
                "'mFreightRl'");
        view = finder.findRequiredView(source, R.id.store_order_real_pay_text, "field " +
                "'mRealPayText'");
        target.mRealPayText = (TextView) finder.castView(view, R.id.store_order_real_pay_text, "field " +
                "'mRealPayText'");
        view = finder.findRequiredView(source, R.id.store_order_real_pay_price, "field " +
                "'mRealPayPrice'");
        target.mRealPayPrice = (TextView) finder.castView(view, R.id.store_order_real_pay_price, "field " +
                "'mRealPayPrice'");
        view = finder.findRequiredView(source, R.id.store_order_real_pay_rl, "field " +
                "'mRealPayRl'");
        target.mRealPayRl = (RelativeLayout) finder.castView(view, R.id.store_order_real_pay_rl, "field " +
                "'mRealPayRl'");
        view = finder.findRequiredView(source, R.id.store_order_type_text, "field " +
                "'mOrderTypeText'");
        // The order type text and the three action buttons that follow are all held as TextViews,
        // so their click targets can be any TextView in the layout.
        target.mOrderTypeText = (TextView) finder.castView(view, R.id.store_order_type_text, "field " +
                "'mOrderTypeText'");
        view = finder.findRequiredView(source, R.id.store_order_right_button, "field " +
                "'mOrderRightButton'");
        target.mOrderRightButton = (TextView) finder.castView(view, R.id.store_order_right_button, "field " +
                "'mOrderRightButton'");
        view = finder.findRequiredView(source, R.id.store_order_left_button, "field " +
                "'mOrderLeftButton'");
        target.mOrderLeftButton = (TextView) finder.castView(view, R.id.store_order_left_button, "field " +
                "'mOrderLeftButton'");
        view = finder.findRequiredView(source, R.id.store_order_bottom_button, "field " +
                "'mBottomBtn'");
        target.mBottomBtn = (TextView) finder.castView(view, R.id.store_order_bottom_button, "field " +
                "'mBottomBtn'");
        view = finder.findRequiredView(source, R.id.store_order_nickname_rl, "field " +
                "'mOrderNicknameRl'");
        target.mOrderNicknameRl = (RelativeLayout) finder.castView(view, R.id.store_order_nickname_rl, "field " +
                "'mOrderNicknameRl'");
        view = finder.findRequiredView(source, R.id.store_order_nickname, "field " +
                "'mOrderNickname'");
        target.mOrderNickname = (TextView) finder.castView(view, R.id.store_order_nickname, "field " +
                "'mOrderNickname'");
        view = finder.findRequiredView(source, R.id.store_order_time_list, "field " +
                "'mTimeListLayout'");
        // The activity clears this container and refills it with one timestamp row per entry on
        // every successful load.
        target.mTimeListLayout = (LinearLayout) finder.castView(view, R.id.store_order_time_list, "field " +
                "'mTimeListLayout'");
        view = finder.findRequiredView(source, R.id.store_order_detail_container, "field " +
                "'mContainer'");
        // The outer content container, which the activity makes visible after the first successful
        // fetch.
        target.mContainer = (LinearLayout) finder.castView(view, R.id.store_order_detail_container, "field " +
                "'mContainer'");
        view = finder.findRequiredView(source, R.id.store_order_detail_no, "field " +
                "'mOrderNo'");
        target.mOrderNo = (TextView) finder.castView(view, R.id.store_order_detail_no, "field " +
                "'mOrderNo'");
        view = finder.findRequiredView(source, R.id.store_order_detail_address_layout, "field " +
                "'mAddressLayout'");
        // Address and logistics sections are each bound as a container plus its text views, so the
        // activity can hide a whole section at once.
        target.mAddressLayout = (LinearLayout) finder.castView(view, R.id.store_order_detail_address_layout, "field " +
                "'mAddressLayout'");
        view = finder.findRequiredView(source, R.id.store_order_detail_address_view, "field " +
                "'mAddressView'");
        target.mAddressView = (TextView) finder.castView(view, R.id.store_order_detail_address_view, "field " +
                "'mAddressView'");
        view = finder.findRequiredView(source, R.id.store_order_logistics_layout, "field " +
                "'mLogisticsLayout'");
        target.mLogisticsLayout = (LinearLayout) finder.castView(view, R.id.store_order_logistics_layout, "field " +
                "'mLogisticsLayout'");
        view = finder.findRequiredView(source, R.id.store_order_logistics_name, "field " +
                "'mLogisticsName'");
        target.mLogisticsName = (TextView) finder.castView(view, R.id.store_order_logistics_name, "field " +
                "'mLogisticsName'");
        view = finder.findRequiredView(source, R.id.store_order_logistics_order, "field " +
                "'mLogisticsOrder'");
        target.mLogisticsOrder = (TextView) finder.castView(view, R.id.store_order_logistics_order, "field " +
                "'mLogisticsOrder'");
        view = finder.findRequiredView(source, R.id.store_order_logistics_button, "field " +
                "'mLogisticsButton'");
        // The last lookup. Adding a field means adding a pair here and a matching null assignment
        // in unbind.
        target.mLogisticsButton = (TextView) finder.castView(view, R.id.store_order_logistics_button, "field " +
                "'mLogisticsButton'");
    }

    /**
     * Clears the same thirty-six fields in the same order that bind sets them. Afterwards the
     * target no longer holds references to the views. Any callback that runs later and touches one
     * of these fields will find null.
     */
    @Override
    public void unbind(T target) {
        // The unbind list must cover every field bind assigns. A field left out keeps its view
        // reachable from the activity after unbinding.
        target.mSwipeLayout = null;
        target.mTitlebar = null;
        target.mOrderDetailCreateTime = null;
        target.mOrderDetailStatusTV = null;
        target.mCopyBtn = null;
        target.mGoodsContent = null;
        target.mTotalProductPriceText = null;
        target.mTotalProductPrice = null;
        target.mTotalProductPriceRl = null;
        target.mActivityText = null;
        target.mActivityPrice = null;
        target.mActivityRl = null;
        target.mCouponText = null;
        target.mCouponPrice = null;
        target.mCouponRl = null;
        target.mFreightText = null;
        target.mFreightPrice = null;
        target.mFreightRl = null;
        target.mRealPayText = null;
        target.mRealPayPrice = null;
        target.mRealPayRl = null;
        target.mOrderTypeText = null;
        target.mOrderRightButton = null;
        target.mOrderLeftButton = null;
        target.mBottomBtn = null;
        target.mOrderNicknameRl = null;
        target.mOrderNickname = null;
        target.mTimeListLayout = null;
        target.mContainer = null;
        target.mOrderNo = null;
        target.mAddressLayout = null;
        target.mAddressView = null;
        target.mLogisticsLayout = null;
        target.mLogisticsName = null;
        target.mLogisticsOrder = null;
        target.mLogisticsButton = null;
    }
}
