/*
 * Binds each annotated view field of NewOrderView to the child view with the matching layout id,
 * and later clears those fields. bind runs once per target. It looks each id up under source
 * through the Finder and stores the result straight into the target's package-visible fields,
 * which is why the binder sits in NewOrderView's package. unbind sets the same seventeen fields
 * back to null so the target no longer holds its child views.
 */
package com.ralsatix.mendian.ui.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

// Generated code from Butter Knife. Do not modify!
public class NewOrderView$$ViewBinder<T extends com.ralsatix.mendian.ui.order.view.NewOrderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. First findRequiredView looks the id up under source; in Butter
   * Knife it fails with an error naming the field from the quoted text when the id is absent. Then
   * castView converts the found View to the field's declared type. The single view variable is
   * reused for every lookup, so each result must be stored before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.new_order_view_state, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.new_order_view_state, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.new_order_view_brand_layout, "field 'mBrandLayout'");
    target.mBrandLayout = finder.castView(view, R.id.new_order_view_brand_layout, "field 'mBrandLayout'");
    view = finder.findRequiredView(source, R.id.new_order_view_brand, "field 'mToBrand'");
    target.mToBrand = finder.castView(view, R.id.new_order_view_brand, "field 'mToBrand'");
    view = finder.findRequiredView(source, R.id.new_order_view_goods_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.new_order_view_goods_container, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.new_order_view_countdown_layout, "field 'mCountdownLayout'");
    // No cast is needed here because mCountdownLayout is declared as a plain View;
    // mUserOperationLayout below is handled the same way.
    target.mCountdownLayout = view;
    view = finder.findRequiredView(source, R.id.new_order_view_countdown, "field 'mCountdown'");
    target.mCountdown = finder.castView(view, R.id.new_order_view_countdown, "field 'mCountdown'");
    view = finder.findRequiredView(source, R.id.new_order_view_total_num, "field 'mTotalNum'");
    target.mTotalNum = finder.castView(view, R.id.new_order_view_total_num, "field 'mTotalNum'");
    view = finder.findRequiredView(source, R.id.new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
    target.mRealPriceAndExpress = finder.castView(view, R.id.new_order_view_real_price_and_express, "field 'mRealPriceAndExpress'");
    view = finder.findRequiredView(source, R.id.new_order_view_jiucoin, "field 'mOrderJiuCoin'");
    target.mOrderJiuCoin = finder.castView(view, R.id.new_order_view_jiucoin, "field 'mOrderJiuCoin'");
    view = finder.findRequiredView(source, R.id.new_order_view_price_rmb, "field 'mOrderPriceRmb'");
    target.mOrderPriceRmb = finder.castView(view, R.id.new_order_view_price_rmb, "field 'mOrderPriceRmb'");
    view = finder.findRequiredView(source, R.id.new_order_view_user_operation, "field 'mUserOperationLayout'");
    target.mUserOperationLayout = view;
    view = finder.findRequiredView(source, R.id.new_order_view_grey_button_left, "field 'mGreyLeftButton'");
    target.mGreyLeftButton = finder.castView(view, R.id.new_order_view_grey_button_left, "field 'mGreyLeftButton'");
    view = finder.findRequiredView(source, R.id.new_order_view_grey_button_right, "field 'mGreyRightButton'");
    target.mGreyRightButton = finder.castView(view, R.id.new_order_view_grey_button_right, "field 'mGreyRightButton'");
    view = finder.findRequiredView(source, R.id.new_order_view_red_button, "field 'mRedButton'");
    target.mRedButton = finder.castView(view, R.id.new_order_view_red_button, "field 'mRedButton'");
    view = finder.findRequiredView(source, R.id.new_order_view_after_sale_text, "field 'mAfterSaleText'");
    target.mAfterSaleText = finder.castView(view, R.id.new_order_view_after_sale_text, "field 'mAfterSaleText'");
    view = finder.findRequiredView(source, R.id.new_order_view_update_time, "field 'mUpdateTime'");
    target.mUpdateTime = finder.castView(view, R.id.new_order_view_update_time, "field 'mUpdateTime'");
  }

  /**
   * Clears every field that bind set, in the same order. After this, any NewOrderView code that
   * touches these fields meets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mOrderId = null;
    target.mOrderStatus = null;
    target.mBrandLayout = null;
    target.mToBrand = null;
    target.mGoodsContainer = null;
    target.mCountdownLayout = null;
    target.mCountdown = null;
    target.mTotalNum = null;
    target.mRealPriceAndExpress = null;
    target.mOrderJiuCoin = null;
    target.mOrderPriceRmb = null;
    target.mUserOperationLayout = null;
    target.mGreyLeftButton = null;
    target.mGreyRightButton = null;
    target.mRedButton = null;
    target.mAfterSaleText = null;
    target.mUpdateTime = null;
  }
}
