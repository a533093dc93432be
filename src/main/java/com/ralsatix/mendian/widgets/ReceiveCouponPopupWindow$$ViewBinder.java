/*
 * Finds the five views of ReceiveCouponPopupWindow in the source by id and assigns them to its
 * fields. findRequiredView fails on a missing id, and castView converts views to ListView,
 * TextView or ProgressBar. unbind clears the same fields.
 */
package com.ralsatix.mendian.widgets;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ReceiveCouponPopupWindow$$ViewBinder<T extends ReceiveCouponPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.receive_coupon_root_view, "field 'mRootView'");
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.receive_coupon_content_layout, "field 'mContentLayout'");
    target.mContentLayout = view;
    view = (View) finder.findRequiredView(source, R.id.content_listview, "field 'mListview'");
    target.mListview = (ListView) finder.castView(view, R.id.content_listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.receive_coupon_close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = (TextView) finder.castView(view, R.id.receive_coupon_close_btn, "field 'mCloseBtn'");
    view = (View) finder.findRequiredView(source, R.id.receive_fetch_progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.receive_fetch_progressbar, "field 'mProgressBar'");
  }

  /**
   * Nulling the fields drops the popup's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mContentLayout = null;
    target.mListview = null;
    target.mCloseBtn = null;
    target.mProgressBar = null;
  }
}
