/*
 * Binds the title bar, swipe-refresh layout and list of the activity-history screen to their
 * fields by resource id, and nulls them on unbind. Each lookup requires the view to exist and
 * casts it to the field's type. The quoted name labels the field in the finder's error message.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class SpecialActivityHistoryActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityHistoryActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.group_buy_histroy_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.group_buy_histroy_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.group_buy_history_srl, "field 'mSRLayout'");
    target.mSRLayout = (SwipeRefreshLayout) finder.castView(view, R.id.group_buy_history_srl, "field 'mSRLayout'");
    view = (View) finder.findRequiredView(source, R.id.group_buy_history_rv, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.group_buy_history_rv, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same three fields that bind sets, so the two methods must change together.
    target.mTitlebar = null;
    target.mSRLayout = null;
    target.mRecyclerview = null;
  }
}
