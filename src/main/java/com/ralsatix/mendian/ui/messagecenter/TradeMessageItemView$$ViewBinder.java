/*
 * Butter Knife binder for TradeMessageItemView. bind looks up each required view by id in source,
 * casts it to the field's type, and assigns it to the target's package-private field. unbind
 * clears the same eight fields. The string argument names the field, so the error raised for a
 * missing or mistyped view says which field failed.
 */
package com.ralsatix.mendian.ui.messagecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class TradeMessageItemView$$ViewBinder<T extends com.ralsatix.mendian.ui.messagecenter.TradeMessageItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was passed to ButterKnife.bind; for TradeMessageItemView it is the row view
   * itself, so every id must exist in trade_message_content_item.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_date, "field 'mMessageDate'");
    target.mMessageDate = (TextView) finder.castView(view, R.id.trade_message_content_item_date, "field 'mMessageDate'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_container, "field 'mItemContainer'");
    // The container is declared as a plain View, so it is assigned without a cast.
    target.mItemContainer = view;
    view = (View) finder.findRequiredView(source, R.id.trade_message_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.trade_message_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_image, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.trade_message_content_item_image, "field 'mImg'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = (TextView) finder.castView(view, R.id.trade_message_content_item_order_status, "field 'mOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_source, "field 'mSource'");
    target.mSource = (TextView) finder.castView(view, R.id.trade_message_content_item_source, "field 'mSource'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_waybill_no, "field 'meWaybillNo'");
    target.meWaybillNo = (TextView) finder.castView(view, R.id.trade_message_content_item_waybill_no, "field 'meWaybillNo'");
    view = (View) finder.findRequiredView(source, R.id.trade_message_content_item_goods_count, "field 'mGoodsCount'");
    target.mGoodsCount = (TextView) finder.castView(view, R.id.trade_message_content_item_goods_count, "field 'mGoodsCount'");
  }

  /**
   * Nulls every field set in bind so the target stops holding view references; calling code must
   * not use these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.mMessageDate = null;
    target.mItemContainer = null;
    target.mTitle = null;
    target.mImg = null;
    target.mOrderStatus = null;
    target.mSource = null;
    target.meWaybillNo = null;
    target.mGoodsCount = null;
  }
}
