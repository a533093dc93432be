/*
 * Connects the order list screen's title bar, tab bar and fragment frame to its fields by view id.
 * findRequiredView throws when an id is missing from the layout. unbind nulls the same three
 * fields again.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreOrderActivity$$ViewBinder<T extends StoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_title_bar, "field 'orderTitleBar'");
    target.orderTitleBar = finder.castView(view, R.id.order_title_bar, "field 'orderTitleBar'");
    view = finder.findRequiredView(source, R.id.store_order_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.store_order_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.store_order_frame_layout, "field 'storeOrderFrameLayout'");
    target.storeOrderFrameLayout = finder.castView(view, R.id.store_order_frame_layout, "field 'storeOrderFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.orderTitleBar = null;
    target.mTabLayout = null;
    target.storeOrderFrameLayout = null;
  }
}
