/*
 * Binds and releases the three views of the customer info screen for ButterKnife: bind looks up
 * each view by id in the source, fails if any is missing, casts it and stores it in the activity's
 * matching field; unbind clears those same fields to null so the activity no longer holds the
 * views.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class CustomerInfoActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.customer.CustomerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.customer_info_title, "field 'mTitle'");
    target.mTitle = (TitleBar) finder.castView(view, R.id.customer_info_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.customer_info_send_message, "field 'mSendMessage'");
    target.mSendMessage = (TextView) finder.castView(view, R.id.customer_info_send_message, "field 'mSendMessage'");
    view = (View) finder.findRequiredView(source, R.id.customer_info_list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.customer_info_list_view, "field 'mListView'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mSendMessage = null;
    target.mListView = null;
  }
}
