/*
 * Fills the four view fields of the non-VIP prompt screen from the layout and nulls them again on
 * unbind.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class NotVipActivity$$ViewBinder<T extends NotVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires its ID to be present, failing with the quoted field name otherwise, and
   * casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_vip_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.not_vip_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.show_text, "field 'mShowText'");
    target.mShowText = finder.castView(view, R.id.show_text, "field 'mShowText'");
    view = finder.findRequiredView(source, R.id.not_vip_call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.not_vip_call, "field 'mCall'");
    view = finder.findRequiredView(source, R.id.not_vip_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.not_vip_kefu, "field 'mKefu'");
  }

  @Override public void unbind(T target) {
    target.mClose = null;
    target.mShowText = null;
    target.mCall = null;
    target.mKefu = null;
  }
}
