/*
 * Finds the title bar and the grid RecyclerView by their ids and stores them in the activity's
 * mTitlebar and mContentLayout; findRequiredView fails when either view is missing from the
 * layout. unbind sets both fields back to null, so the activity stops holding the views.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class TagNavigationManagerActivity$$ViewBinder<T extends TagNavigationManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tag_navigation_manager_titlebar, "field 'mTitlebar'");
        target.mTitlebar = finder.castView(view, R.id.tag_navigation_manager_titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.tag_navigation_manager_rv, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.tag_navigation_manager_rv, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mContentLayout = null;
    }
}
