/*
 * Binds the views of MatchProductActivity's layout to its annotated fields and releases them
 * again. bind looks up each view by id in the given source and stores it, cast, in the matching
 * field of the target. unbind clears the same six fields so the views are no longer held through
 * the activity.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class MatchProductActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.goodsdetail.MatchProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so every one of these six views
   * must exist; the quoted text names the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_product_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.match_product_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.match_product_all_checked, "field 'mAllChecked'");
    target.mAllChecked = finder.castView(view, R.id.match_product_all_checked, "field 'mAllChecked'");
    view = finder.findRequiredView(source, R.id.match_product_total_rmb, "field 'mTotalRmb'");
    target.mTotalRmb = finder.castView(view, R.id.match_product_total_rmb, "field 'mTotalRmb'");
    view = finder.findRequiredView(source, R.id.match_product_add_cart, "field 'mAddCart'");
    target.mAddCart = finder.castView(view, R.id.match_product_add_cart, "field 'mAddCart'");
    view = finder.findRequiredView(source, R.id.match_product_buy, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.match_product_buy, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.match_product_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.match_product_list_view, "field 'mListView'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order, so the target no longer keeps
   * references to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mAllChecked = null;
    target.mTotalRmb = null;
    target.mAddCart = null;
    target.mBuy = null;
    target.mListView = null;
  }
}
