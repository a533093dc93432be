/*
 * Connects the views of the after-sale list screen to the activity's fields. bind looks up each
 * required view by its layout id and casts it to the field's type. The error text passed with each
 * lookup names the field that failed. unbind clears the same five fields so the activity stops
 * holding the views.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class SaleAfterManaActivity$$ViewBinder<T extends SaleAfterManaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_aftermana_title, "field 'saleAftermanaTitle'");
    target.saleAftermanaTitle = finder.castView(view, R.id.sale_aftermana_title, "field 'saleAftermanaTitle'");
    view = finder.findRequiredView(source, R.id.sale_aftermana_recycler, "field 'saleAftermanaRecycler'");
    target.saleAftermanaRecycler = finder.castView(view, R.id.sale_aftermana_recycler, "field 'saleAftermanaRecycler'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.sale_gray_layout, "field 'saleGrayLayout'");
    // The field is declared as a plain View, so the found view is assigned directly with no cast.
    target.saleGrayLayout = view;
    view = finder.findRequiredView(source, R.id.pop, "field 'pop'");
    target.pop = finder.castView(view, R.id.pop, "field 'pop'");
  }

  /**
   * Every field filled in bind is set to null here. A field added to bind also needs clearing
   * here.
   */
  @Override public void unbind(T target) {
    target.saleAftermanaTitle = null;
    target.saleAftermanaRecycler = null;
    target.swipeLayout = null;
    target.saleGrayLayout = null;
    target.pop = null;
  }
}
