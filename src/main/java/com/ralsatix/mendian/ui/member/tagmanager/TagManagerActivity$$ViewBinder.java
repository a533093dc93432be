/*
 * Connects the tag list screen's title bar, list, button and swipe layout to the matching fields
 * of TagManagerActivity by resource id, then clears them again. bind finds each view in the source
 * and casts it to its field's type. unbind sets the same four fields back to null.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

public class TagManagerActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.tagmanager.TagManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in the source, and the quoted field name labels
    // the error when it does not; castView then checks the view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.tag_manager_titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.tag_manager_titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.tag_manager_listview, "field 'mListview'");
    target.mListview = (ListView) finder.castView(view, R.id.tag_manager_listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.tag_manager_xcx_btn, "field 'mXcxBtn'");
    target.mXcxBtn = (TextView) finder.castView(view, R.id.tag_manager_xcx_btn, "field 'mXcxBtn'");
    view = (View) finder.findRequiredView(source, R.id.tag_manager_srl, "field 'mSRLayout'");
    target.mSRLayout = (VerticalSwipeLayout) finder.castView(view, R.id.tag_manager_srl, "field 'mSRLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind set, so the activity no longer holds those views
    // afterwards.
    target.mTitlebar = null;
    target.mListview = null;
    target.mXcxBtn = null;
    target.mSRLayout = null;
  }
}
