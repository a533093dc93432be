/*
 * Binds five views of the member-price goods screen to fields of its activity, and later clears
 * them. bind looks up each view by id in the source, casts it to the field's type and assigns it
 * to the target. unbind sets the same five fields back to null.
 */
package com.ralsatix.mendian.ui.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ActivityVipActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.vip.ActivityVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and the quoted field name is
    // used in that error message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.activity_vip_good_title, "field 'mactivityVipGoodTitle'");
    target.mactivityVipGoodTitle = finder.castView(view, R.id.activity_vip_good_title, "field 'mactivityVipGoodTitle'");
    view = finder.findRequiredView(source, R.id.activity_vip_good_rv, "field 'mactivityVipGoodRv'");
    target.mactivityVipGoodRv = finder.castView(view, R.id.activity_vip_good_rv, "field 'mactivityVipGoodRv'");
    view = finder.findRequiredView(source, R.id.activity_vip_good_srl, "field 'mactivityVipGoodSrl'");
    target.mactivityVipGoodSrl = finder.castView(view, R.id.activity_vip_good_srl, "field 'mactivityVipGoodSrl'");
    view = finder.findRequiredView(source, R.id.fragment_no_activity_vip_text, "field 'mfragmentNoActivityVipText'");
    target.mfragmentNoActivityVipText = finder.castView(view, R.id.fragment_no_activity_vip_text, "field 'mfragmentNoActivityVipText'");
    view = finder.findRequiredView(source, R.id.fragment_my_no_activity_vip_layout, "field 'mfragmentMyNoActivityVipLayout'");
    target.mfragmentMyNoActivityVipLayout = finder.castView(view, R.id.fragment_my_no_activity_vip_layout, "field 'mfragmentMyNoActivityVipLayout'");
  }

  @Override 
  public void unbind(T target) {
    // Clearing every bound field lets the views be released once the target no longer needs them.
    target.mactivityVipGoodTitle = null;
    target.mactivityVipGoodRv = null;
    target.mactivityVipGoodSrl = null;
    target.mfragmentNoActivityVipText = null;
    target.mfragmentMyNoActivityVipLayout = null;
  }
}
