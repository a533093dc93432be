/*
 * Binds the views of the screen that lists time-limited sale products onto the activity's fields,
 * and clears them again. For each field, bind looks the view up by its id in the source and casts
 * it to the field's type. unbind sets the same six fields back to null.
 */
package com.ralsatix.mendian.ui.member.home.activitypage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class ActivityPageActivity$$ViewBinder<T extends ActivityPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: if an id is not found in the source, ButterKnife stops the bind
        // and names the field in its error message, so a layout change that drops one of these ids
        // fails here rather than later.
        view = (View) finder.findRequiredView(source, R.id.activity_page_titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBar) finder.castView(view, R.id.activity_page_titlebar, "field 'mTitlebar'");
        view = (View) finder.findRequiredView(source, R.id.activity_page_viewpager, "field 'mContentViewPager'");
        target.mContentViewPager = (ViewPager) finder.castView(view, R.id.activity_page_viewpager, "field 'mContentViewPager'");
        view = (View) finder.findRequiredView(source, R.id.activity_page_ongoing_btn, "field 'mOngoingBtn'");
        target.mOngoingBtn = (TextView) finder.castView(view, R.id.activity_page_ongoing_btn, "field 'mOngoingBtn'");
        view = (View) finder.findRequiredView(source, R.id.activity_page_abouttobegin_btn, "field 'mAbouttobeginBtn'");
        target.mAbouttobeginBtn = (TextView) finder.castView(view, R.id.activity_page_abouttobegin_btn, "field 'mAbouttobeginBtn'");
        view = (View) finder.findRequiredView(source, R.id.activity_page_ongoing_nagivation, "field 'mOngoingNagivation'");
        target.mOngoingNagivation = (ImageView) finder.castView(view, R.id.activity_page_ongoing_nagivation, "field 'mOngoingNagivation'");
        view = (View) finder.findRequiredView(source, R.id.activity_page_abouttobegin_navigation, "field 'mAbouttobeginNavigation'");
        target.mAbouttobeginNavigation = (ImageView) finder.castView(view, R.id.activity_page_abouttobegin_navigation, "field 'mAbouttobeginNavigation'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the activity stop holding on to views after unbinding;
        // any code that runs after this must not touch these fields.
        target.mTitlebar = null;
        target.mContentViewPager = null;
        target.mOngoingBtn = null;
        target.mAbouttobeginBtn = null;
        target.mOngoingNagivation = null;
        target.mAbouttobeginNavigation = null;
    }
}
