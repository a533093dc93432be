/*
 * Connects the logistics detail screen's six view fields to its layout. bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind clears the same
 * six fields so the views can be released. The quoted field names only label the error raised when
 * a view is missing or of the wrong type.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once if the layout lacks that id, so a renamed or removed view breaks
    // the screen as it opens rather than later.
    view = finder.findRequiredView(source, R.id.logistics_detail_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.logistics_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.logistics_detail_express_company, "field 'mExpressCompany'");
    target.mExpressCompany = finder.castView(view, R.id.logistics_detail_express_company, "field 'mExpressCompany'");
    view = finder.findRequiredView(source, R.id.logistics_detail_express_number, "field 'mExpressNumber'");
    target.mExpressNumber = finder.castView(view, R.id.logistics_detail_express_number, "field 'mExpressNumber'");
    view = finder.findRequiredView(source, R.id.logistics_detail_platform_phone, "field 'mPlatformPhoneTv'");
    target.mPlatformPhoneTv = finder.castView(view, R.id.logistics_detail_platform_phone, "field 'mPlatformPhoneTv'");
    view = finder.findRequiredView(source, R.id.logistics_detail_platform_phone_layout, "field 'mPlatformPhoneLayout'");
    target.mPlatformPhoneLayout = finder.castView(view, R.id.logistics_detail_platform_phone_layout, "field 'mPlatformPhoneLayout'");
    view = finder.findRequiredView(source, R.id.logistics_detail_content_listview, "field 'mContentListview'");
    target.mContentListview = finder.castView(view, R.id.logistics_detail_content_listview, "field 'mContentListview'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; a binding added to or removed from bind needs the matching
    // change here.
    target.mTitlebar = null;
    target.mExpressCompany = null;
    target.mExpressNumber = null;
    target.mPlatformPhoneTv = null;
    target.mPlatformPhoneLayout = null;
    target.mContentListview = null;
  }
}
