/*
 * Connects the order-detail screen's fields to the views in its layout, and clears them again.
 * bind looks up each view id in source through the finder and casts it to the type of the matching
 * field. unbind sets the same fields back to null. The quoted field names are descriptions used in
 * the finder's error messages. They do not control which field is assigned.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreIssuImgActivity$$ViewBinder<T extends StoreIssuImgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Call this only after the content view is set. Each of the fourteen lookups uses
   * findRequiredView, so ButterKnife throws instead of assigning null when an id is missing from
   * the inflated layout. castView then fails if the view found is not of the field's type, such as
   * a Button id bound to a TextView field. To add a field, add a matching lookup and cast pair
   * here and a null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_issu_title, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.store_issu_title, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.store_issu_order_nickname, "field 'mStoreIssuOrderNickname'");
    target.mStoreIssuOrderNickname = finder.castView(view, R.id.store_issu_order_nickname, "field 'mStoreIssuOrderNickname'");
    view = finder.findRequiredView(source, R.id.store_issu_order_address, "field 'mStoreIssuOrderAddress'");
    target.mStoreIssuOrderAddress = finder.castView(view, R.id.store_issu_order_address, "field 'mStoreIssuOrderAddress'");
    view = finder.findRequiredView(source, R.id.store_issu_order_detail_goods_content, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.store_issu_order_detail_goods_content, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.store_isuu_confirm_item_delivery_left_name, "field 'mStoreIsuuConfirmItemDeliveryLeftName'");
    target.mStoreIsuuConfirmItemDeliveryLeftName = finder.castView(view, R.id.store_isuu_confirm_item_delivery_left_name, "field 'mStoreIsuuConfirmItemDeliveryLeftName'");
    view = finder.findRequiredView(source, R.id.store_isuu_confirm_item_event_right_money, "field 'mStoreIsuuConfirmItemEventRightMoney'");
    target.mStoreIsuuConfirmItemEventRightMoney = finder.castView(view, R.id.store_isuu_confirm_item_event_right_money, "field 'mStoreIsuuConfirmItemEventRightMoney'");
    view = finder.findRequiredView(source, R.id.store_isuu_confirm_item_event_right_type, "field 'mStoreIsuuConfirmItemEventRightType'");
    target.mStoreIsuuConfirmItemEventRightType = finder.castView(view, R.id.store_isuu_confirm_item_event_right_type, "field 'mStoreIsuuConfirmItemEventRightType'");
    view = finder.findRequiredView(source, R.id.store_isuu_confirm_item_delivery_container, "field 'mStoreIsuuConfirmItemDeliveryContainer'");
    target.mStoreIsuuConfirmItemDeliveryContainer = finder.castView(view, R.id.store_isuu_confirm_item_delivery_container, "field 'mStoreIsuuConfirmItemDeliveryContainer'");
    view = finder.findRequiredView(source, R.id.store_isuu_details_goods_total_price, "field 'mStoreIsuuDetailsGoodsTotalPrice'");
    target.mStoreIsuuDetailsGoodsTotalPrice = finder.castView(view, R.id.store_isuu_details_goods_total_price, "field 'mStoreIsuuDetailsGoodsTotalPrice'");
    view = finder.findRequiredView(source, R.id.store_isuu_details_express_price, "field 'mStoreIsuuDetailsExpressPrice'");
    target.mStoreIsuuDetailsExpressPrice = finder.castView(view, R.id.store_isuu_details_express_price, "field 'mStoreIsuuDetailsExpressPrice'");
    view = finder.findRequiredView(source, R.id.store_isuu_details_real_price, "field 'mStoreIsuuDetailsRealPrice'");
    target.mStoreIsuuDetailsRealPrice = finder.castView(view, R.id.store_isuu_details_real_price, "field 'mStoreIsuuDetailsRealPrice'");
    view = finder.findRequiredView(source, R.id.store_isuu_buttonPay, "field 'mStoreIsuuButtonPay'");
    target.mStoreIsuuButtonPay = finder.castView(view, R.id.store_isuu_buttonPay, "field 'mStoreIsuuButtonPay'");
    view = finder.findRequiredView(source, R.id.store_isuu_details_bottom_button_container, "field 'mStoreIsuuDetailsBottomButtonContainer'");
    target.mStoreIsuuDetailsBottomButtonContainer = finder.castView(view, R.id.store_isuu_details_bottom_button_container, "field 'mStoreIsuuDetailsBottomButtonContainer'");
    view = finder.findRequiredView(source, R.id.store_isuu_details_sum_price, "field 'mStoreIsuuDetailsSumPrice'");
    target.mStoreIsuuDetailsSumPrice = finder.castView(view, R.id.store_isuu_details_sum_price, "field 'mStoreIsuuDetailsSumPrice'");
  }

  /**
   * Nulls the same fourteen fields that bind assigns, so the target stops holding its views. Any
   * code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mStoreIssuOrderNickname = null;
    target.mStoreIssuOrderAddress = null;
    target.mGoodsContainer = null;
    target.mStoreIsuuConfirmItemDeliveryLeftName = null;
    target.mStoreIsuuConfirmItemEventRightMoney = null;
    target.mStoreIsuuConfirmItemEventRightType = null;
    target.mStoreIsuuConfirmItemDeliveryContainer = null;
    target.mStoreIsuuDetailsGoodsTotalPrice = null;
    target.mStoreIsuuDetailsExpressPrice = null;
    target.mStoreIsuuDetailsRealPrice = null;
    target.mStoreIsuuButtonPay = null;
    target.mStoreIsuuDetailsBottomButtonContainer = null;
    target.mStoreIsuuDetailsSumPrice = null;
  }
}
