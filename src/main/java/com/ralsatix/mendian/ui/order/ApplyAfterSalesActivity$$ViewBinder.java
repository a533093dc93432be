/*
 * Connects the after-sales application screen's layout to its activity's fields. bind looks up
 * each view by resource id in the given source with findRequiredView. Where the field is not a
 * plain View, it casts the view to the field's declared type, then stores it on the target. unbind
 * sets the same fields back to null. bind must run after the layout is set, because every lookup
 * is required, and unbind clears exactly the fields that bind filled.
 */
package com.ralsatix.mendian.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

/**
 * T is bounded by the activity, so the binder can write the package-visible fields of that
 * activity or of any subclass of it.
 */
public class ApplyAfterSalesActivity$$ViewBinder<T extends ApplyAfterSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds a view by id and then
    // assigns it, cast where needed.
    View view;
    view = finder.findRequiredView(source, R.id.apply_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.apply_titlebar, "field 'mTitlebar'");
    // The content layout is stored uncast because its field is typed View. The activity hides it
    // as a whole once a commit succeeds.
    view = finder.findRequiredView(source, R.id.apply_content_layout, "field 'mContentLayout'");
    target.mContentLayout = view;
    view = finder.findRequiredView(source, R.id.apply_info_order_no, "field 'mOrderInfoOrderNo'");
    target.mOrderInfoOrderNo = finder.castView(view, R.id.apply_info_order_no, "field 'mOrderInfoOrderNo'");
    view = finder.findRequiredView(source, R.id.apply_info_order_status, "field 'mOrderInfoOrderStatus'");
    target.mOrderInfoOrderStatus = finder.castView(view, R.id.apply_info_order_status, "field 'mOrderInfoOrderStatus'");
    view = finder.findRequiredView(source, R.id.apply_info_order_skuid, "field 'mOrderInfoSkuid'");
    target.mOrderInfoSkuid = finder.castView(view, R.id.apply_info_order_skuid, "field 'mOrderInfoSkuid'");
    view = finder.findRequiredView(source, R.id.apply_info_order_goods_model_no, "field 'mOrderInfoGoodsNo'");
    target.mOrderInfoGoodsNo = finder.castView(view, R.id.apply_info_order_goods_model_no, "field 'mOrderInfoGoodsNo'");
    view = finder.findRequiredView(source, R.id.apply_info_order_goods_count, "field 'mOrderInfoGoodsCount'");
    target.mOrderInfoGoodsCount = finder.castView(view, R.id.apply_info_order_goods_count, "field 'mOrderInfoGoodsCount'");
    view = finder.findRequiredView(source, R.id.apply_info_order_jiucoin, "field 'mOrderInfoJiucoin'");
    target.mOrderInfoJiucoin = finder.castView(view, R.id.apply_info_order_jiucoin, "field 'mOrderInfoJiucoin'");
    view = finder.findRequiredView(source, R.id.apply_info_order_real_pay, "field 'mOrderInfoRealPay'");
    target.mOrderInfoRealPay = finder.castView(view, R.id.apply_info_order_real_pay, "field 'mOrderInfoRealPay'");
    view = finder.findRequiredView(source, R.id.apply_service_radiogroup, "field 'mServiceRadioGroup'");
    target.mServiceRadioGroup = finder.castView(view, R.id.apply_service_radiogroup, "field 'mServiceRadioGroup'");
    view = finder.findRequiredView(source, R.id.apply_service_return, "field 'mServiceReturn'");
    target.mServiceReturn = finder.castView(view, R.id.apply_service_return, "field 'mServiceReturn'");
    view = finder.findRequiredView(source, R.id.apply_service_exchange, "field 'mServiceExchange'");
    target.mServiceExchange = finder.castView(view, R.id.apply_service_exchange, "field 'mServiceExchange'");
    view = finder.findRequiredView(source, R.id.apply_service_need_know, "field 'mServiceNeedKnow'");
    target.mServiceNeedKnow = finder.castView(view, R.id.apply_service_need_know, "field 'mServiceNeedKnow'");
    // The three spinners are cast to NiceSpinner, so a layout view of another class at these ids
    // fails here at bind time rather than later when used.
    view = finder.findRequiredView(source, R.id.apply_spinner_status, "field 'mSpinnerStatus'");
    target.mSpinnerStatus = finder.castView(view, R.id.apply_spinner_status, "field 'mSpinnerStatus'");
    view = finder.findRequiredView(source, R.id.apply_spinner_num, "field 'mSpinnerNum'");
    target.mSpinnerNum = finder.castView(view, R.id.apply_spinner_num, "field 'mSpinnerNum'");
    view = finder.findRequiredView(source, R.id.apply_spinner_reason, "field 'mSpinnerReason'");
    target.mSpinnerReason = finder.castView(view, R.id.apply_spinner_reason, "field 'mSpinnerReason'");
    view = finder.findRequiredView(source, R.id.apply_instructions, "field 'mApplyInstructions'");
    target.mApplyInstructions = finder.castView(view, R.id.apply_instructions, "field 'mApplyInstructions'");
    view = finder.findRequiredView(source, R.id.apply_open_photo, "field 'mOpenPhoto'");
    target.mOpenPhoto = finder.castView(view, R.id.apply_open_photo, "field 'mOpenPhoto'");
    view = finder.findRequiredView(source, R.id.apply_photo_gridview, "field 'mPhotoGridView'");
    target.mPhotoGridView = finder.castView(view, R.id.apply_photo_gridview, "field 'mPhotoGridView'");
    view = finder.findRequiredView(source, R.id.apply_commit, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.apply_commit, "field 'mCommit'");
    // The success panel is also kept as a plain View. It is shown in place of the content layout
    // after a successful commit.
    view = finder.findRequiredView(source, R.id.apply_commit_success_layout, "field 'mCommitSuccessLayout'");
    target.mCommitSuccessLayout = view;
    // No click listener is attached here. The activity registers one on this button only in its
    // commit success handler.
    view = finder.findRequiredView(source, R.id.apply_check_details, "field 'mCheckDetails'");
    target.mCheckDetails = finder.castView(view, R.id.apply_check_details, "field 'mCheckDetails'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mContentLayout = null;
    target.mOrderInfoOrderNo = null;
    target.mOrderInfoOrderStatus = null;
    target.mOrderInfoSkuid = null;
    target.mOrderInfoGoodsNo = null;
    target.mOrderInfoGoodsCount = null;
    target.mOrderInfoJiucoin = null;
    target.mOrderInfoRealPay = null;
    target.mServiceRadioGroup = null;
    target.mServiceReturn = null;
    target.mServiceExchange = null;
    target.mServiceNeedKnow = null;
    target.mSpinnerStatus = null;
    target.mSpinnerNum = null;
    target.mSpinnerReason = null;
    target.mApplyInstructions = null;
    target.mOpenPhoto = null;
    target.mPhotoGridView = null;
    target.mCommit = null;
    target.mCommitSuccessLayout = null;
    target.mCheckDetails = null;
  }
}
