/*
 * Connects the filter screen's fields to views in its inflated layout and clears those references
 * again later. bind runs one lookup per field: it finds the view by id in the source, casts it to
 * the field's declared type, and stores it on the target activity. unbind sets the same eleven
 * fields back to null. bind has to run before the activity touches any of these fields. Once
 * unbind has run, a reference to one of them fails until bind is called again.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

public class WithdrawRecordFilterDialogActivity$$ViewBinder<T extends WithdrawRecordFilterDialogActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with the quoted field name if the layout lacks that id.
     * castView reports the same name when the view has the wrong type. A broken id therefore shows
     * up as soon as the activity binds, not later when the field is first used.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // The one local variable is reused for every lookup. Each block overwrites it before
        // reading it.
        View view = null;
        // mTopView
        view = finder.findRequiredView(source, R.id.withdraw_filter_top_view, "field 'mTopView'");
        // The top view is only used as a plain click target, so it is stored without a castView
        // check.
        target.mTopView = (View) view;

        // mProductStatusSpinner
        view = finder.findRequiredView(source, R.id.product_status_spinner, "field 'mProductStatusSpinner'");
        // The status spinner must be a NiceSpinner, because the activity calls attachDataSource
        // and setSelectedIndex on it.
        target.mProductStatusSpinner = (NiceSpinner) finder.castView(view, R.id.product_status_spinner, "field 'mProductStatusSpinner'");

        // mEtMinPrice
        view = finder.findRequiredView(source, R.id.et_min_price, "field 'mEtMinPrice'");
        target.mEtMinPrice = (EditText) finder.castView(view, R.id.et_min_price, "field 'mEtMinPrice'");

        // mEtMaxPrice
        view = finder.findRequiredView(source, R.id.et_max_price, "field 'mEtMaxPrice'");
        target.mEtMaxPrice = (EditText) finder.castView(view, R.id.et_max_price, "field 'mEtMaxPrice'");


        // 开始时间：年
        view = finder.findRequiredView(source, R.id.tv_validity_date_start_year, "field 'tvValidityDateStartYear'");
        target.tvValidityDateStartYear = (TextView) finder.castView(view, R.id.tv_validity_date_start_year, "field 'tvValidityDateStartYear'");

        // 开始时间：月
        view = finder.findRequiredView(source, R.id.tv_validity_date_start_month, "field 'tvValidityDateStartMonth'");
        target.tvValidityDateStartMonth = (TextView) finder.castView(view, R.id.tv_validity_date_start_month, "field 'tvValidityDateStartMonth'");

        // 开始时间：日
        view = finder.findRequiredView(source, R.id.tv_validity_date_start_day, "field 'tvValidityDateStartDay'");
        target.tvValidityDateStartDay = (TextView) finder.castView(view, R.id.tv_validity_date_start_day, "field 'tvValidityDateStartDay'");

        // 结束时间：年
        view = finder.findRequiredView(source, R.id.tv_validity_date_end_year, "field 'tvValidityDateEndYear'");
        target.tvValidityDateEndYear = (TextView) finder.castView(view, R.id.tv_validity_date_end_year, "field 'tvValidityDateEndYear'");

        // 结束时间：月
        view = finder.findRequiredView(source, R.id.tv_validity_date_end_month, "field 'tvValidityDateEndMonth'");
        target.tvValidityDateEndMonth = (TextView) finder.castView(view, R.id.tv_validity_date_end_month, "field 'tvValidityDateEndMonth'");

        // 结束时间：日
        view = finder.findRequiredView(source, R.id.tv_validity_date_end_day, "field 'tvValidityDateEndDay'");
        target.tvValidityDateEndDay = (TextView) finder.castView(view, R.id.tv_validity_date_end_day, "field 'tvValidityDateEndDay'");


        // mCommitBtn
        view = finder.findRequiredView(source, R.id.withdraw_filter_commit_btn, "field 'mCommitBtn'");
        target.mCommitBtn = (TextView) finder.castView(view, R.id.withdraw_filter_commit_btn, "field 'mCommitBtn'");

    }

    /**
     * Clears every field that bind set, so the target no longer holds references to views from a
     * layout that is being torn down.
     */
    @Override
    public void unbind(T target) {
        target.mTopView = null;
        target.mProductStatusSpinner = null;
        target.mEtMinPrice = null;
        target.mEtMaxPrice = null;
        target.tvValidityDateStartYear = null;
        target.tvValidityDateStartMonth = null;
        target.tvValidityDateStartDay = null;
        target.tvValidityDateEndYear = null;
        target.tvValidityDateEndMonth = null;
        target.tvValidityDateEndDay = null;
        target.mCommitBtn = null;

    }
}
