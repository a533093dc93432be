/*
 * Looks up the nine views of an OrderSuccessActivity in a source and stores each one in the
 * matching field of the target, then clears them again. bind must run before the activity reads
 * any of these fields, and unbind drops every reference it set.
 */
package com.ralsatix.mendian.ui.order;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.RecommendationView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * The target type must be OrderSuccessActivity or a subclass, and the bound fields must be
 * reachable from this package.
 */
public class OrderSuccessActivity$$ViewBinder<T extends OrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the quoted
    // field name goes into that error. The root view is stored without a cast because its field is
    // a plain View.
    view = finder.findRequiredView(source, R.id.order_success_rootview, "field 'mMainView'");
    target.mMainView = view;
    view = finder.findRequiredView(source, R.id.order_success_titlebar, "field 'mTitlebar'");
    // castView turns the found View into the field's declared type, here TitleBar, and reports the
    // id and field name if the types do not match.
    target.mTitlebar = finder.castView(view, R.id.order_success_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.order_success_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.order_success_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.order_success_user_address, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.order_success_user_address, "field 'mUserAddress'");
    view = finder.findRequiredView(source, R.id.order_success_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.order_success_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.order_success_pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.order_success_pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.recommendation_title, "field 'mRecommendationTitle'");
    target.mRecommendationTitle = finder.castView(view, R.id.recommendation_title, "field 'mRecommendationTitle'");
    view = finder.findRequiredView(source, R.id.recommendation_gridview, "field 'mRecommendationListview'");
    target.mRecommendationListview = finder.castView(view, R.id.recommendation_gridview, "field 'mRecommendationListview'");
    // The recommendation container goes into mRemommendationLayout, spelled as the field is
    // declared, so the name must match the activity exactly.
    view = finder.findRequiredView(source, R.id.order_success_recommend, "field 'mRemommendationLayout'");
    target.mRemommendationLayout = finder.castView(view, R.id.order_success_recommend, "field 'mRemommendationLayout'");
  }

  /**
   * Sets the same nine fields that bind assigned to null, so the target keeps no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mTitlebar = null;
    target.mUserName = null;
    target.mUserAddress = null;
    target.mNumber = null;
    target.mPayPrice = null;
    target.mRecommendationTitle = null;
    target.mRecommendationListview = null;
    target.mRemommendationLayout = null;
  }
}
