/*
 * Binds the activity's view fields for ButterKnife. bind() looks up each view by its layout id in
 * the source, casts it to the field's type and assigns it to the target. unbind() sets the same
 * fourteen fields back to null. Only the ids and types below tie the activity's @Bind fields to
 * the layout, so a field added or renamed there needs a matching lookup and reset here.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreAfterRefundActivity$$ViewBinder<T extends StoreAfterRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Any id missing from the inflated layout stops binding at that lookup, and
   * the quoted field description names the field in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored before the next
    // lookup.
    View view;
    // findRequiredView rejects a missing view. castView then checks that the view matches the
    // declared widget type, such as RelativeLayout here.
    view = finder.findRequiredView(source, R.id.store_after_refund_layout, "field 'mRootView'");
    target.mRootView = (RelativeLayout) finder.castView(view, R.id.store_after_refund_layout, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.store_after_refund_title, "field 'mTitle'");
    target.mTitle = (TitleBar) finder.castView(view, R.id.store_after_refund_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.store_after_refund_submit, "field 'mSubmit'");
    target.mSubmit = (TextView) finder.castView(view, R.id.store_after_refund_submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.to_order_detail_layout, "field 'mToOrderDetail'");
    target.mToOrderDetail = (RelativeLayout) finder.castView(view, R.id.to_order_detail_layout, "field 'mToOrderDetail'");
    view = finder.findRequiredView(source, R.id.store_order_no, "field 'mStoreOrderStr'");
    target.mStoreOrderStr = (TextView) finder.castView(view, R.id.store_order_no, "field 'mStoreOrderStr'");
    view = finder.findRequiredView(source, R.id.store_after_reasons_for_refunds, "field 'mReasonsForRefunds'");
    target.mReasonsForRefunds = (TextView) finder.castView(view, R.id.store_after_reasons_for_refunds, "field 'mReasonsForRefunds'");
    view = finder.findRequiredView(source, R.id.store_after_hint_text, "field 'mReasonHintText'");
    target.mReasonHintText = (TextView) finder.castView(view, R.id.store_after_hint_text, "field 'mReasonHintText'");
    view = finder.findRequiredView(source, R.id.store_after_reasons_layout, "field 'mReasonsLayout'");
    target.mReasonsLayout = (LinearLayout) finder.castView(view, R.id.store_after_reasons_layout, "field 'mReasonsLayout'");
    view = finder.findRequiredView(source, R.id.store_order_refund_edit_price, "field 'mEditPrice'");
    target.mEditPrice = (EditText) finder.castView(view, R.id.store_order_refund_edit_price, "field 'mEditPrice'");
    view = finder.findRequiredView(source, R.id.store_after_price_text, "field 'mPriceText'");
    target.mPriceText = (TextView) finder.castView(view, R.id.store_after_price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.store_order_refund_edit_reasons, "field 'mEditReasons'");
    target.mEditReasons = (EditText) finder.castView(view, R.id.store_order_refund_edit_reasons, "field 'mEditReasons'");
    view = finder.findRequiredView(source, R.id.store_after_refund_grid_view, "field 'mGridView'");
    target.mGridView = (MyGridView) finder.castView(view, R.id.store_after_refund_grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.store_after_scroll, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.store_after_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.store_after_success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = (RelativeLayout) finder.castView(view, R.id.store_after_success_layout, "field 'mSuccessLayout'");
  }

  /**
   * Drops every reference that bind() set, so the activity keeps no views after unbinding. A field
   * added to bind() should be cleared here as well.
   */
  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mTitle = null;
    target.mSubmit = null;
    target.mToOrderDetail = null;
    target.mStoreOrderStr = null;
    target.mReasonsForRefunds = null;
    target.mReasonHintText = null;
    target.mReasonsLayout = null;
    target.mEditPrice = null;
    target.mPriceText = null;
    target.mEditReasons = null;
    target.mGridView = null;
    target.mScrollView = null;
    target.mSuccessLayout = null;
  }
}
