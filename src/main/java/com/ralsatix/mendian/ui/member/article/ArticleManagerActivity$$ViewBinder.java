/*
 * Connects the four views of the article manager layout to the fields of ArticleManagerActivity,
 * and clears them again. bind looks up each view by id as a required view, casts it to the field's
 * type and stores it. The quoted field name labels the error if either step fails. unbind sets the
 * same four fields to null. The activity calls ButterKnife.bind(this) right after setContentView,
 * so these lookups run against the freshly inflated layout.
 */
package com.ralsatix.mendian.ui.member.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class ArticleManagerActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.article.ArticleManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.article_manager_titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBar) finder.castView(view, R.id.article_manager_titlebar, "field 'mTitlebar'");
        view = (View) finder.findRequiredView(source, R.id.article_manager_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.article_manager_recyclerview, "field 'mRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.article_manager_srl, "field 'mSRLayout'");
        target.mSRLayout = (SwipeRefreshLayout) finder.castView(view, R.id.article_manager_srl, "field 'mSRLayout'");
        view = (View) finder.findRequiredView(source, R.id.member_article_release, "field 'mMemberArticleRelease'");
        target.mMemberArticleRelease = (TextView) finder.castView(view, R.id.member_article_release, "field 'mMemberArticleRelease'");
    }

    /**
     * Drops the view references so the activity no longer holds them; it resets exactly the fields
     * that bind set.
     */
    @Override public void unbind(T target) {
        target.mTitlebar = null;
        target.mRecyclerview = null;
        target.mSRLayout = null;
        target.mMemberArticleRelease = null;
    }
}
