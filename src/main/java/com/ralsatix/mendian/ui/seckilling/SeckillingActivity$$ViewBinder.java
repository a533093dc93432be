/*
 * Wires the three views that SeckillingActivity marks with @Bind. bind asks the finder for each id
 * in source, fails if the view is absent, casts it to the field's type and stores it on the
 * target. unbind clears the same fields so the target stops holding the views.
 */
package com.ralsatix.mendian.ui.seckilling;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class SeckillingActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.seckilling.SeckillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seckilling_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.seckilling_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.seckilling_listview, "field 'mListview'");
    target.mListview = (DragRefreshListView) finder.castView(view, R.id.seckilling_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.seckilling_srl, "field 'mSrl'");
    target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.seckilling_srl, "field 'mSrl'");
  }

  /**
   * Must clear exactly the fields that bind sets; any field left set keeps its view reachable from
   * the target after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListview = null;
    target.mSrl = null;
  }
}
