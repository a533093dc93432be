/*
 * Connects the five views of the article success layout to the fields of ArticleSuccessActivity.
 * bind finds each view by id as a required view, casts it to the field's type and assigns it,
 * naming the field if either step fails. unbind nulls the same five fields.
 * ArticleSuccessActivity.onCreate calls ButterKnife.bind(this) after setContentView, so bind runs
 * against that layout before initView uses the views.
 */
package com.ralsatix.mendian.ui.member.article;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class ArticleSuccessActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.article.ArticleSuccessActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the layout with a matching type; a missing view or a wrong type fails
     * the bind instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.article_success_titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBar) finder.castView(view, R.id.article_success_titlebar, "field 'mTitlebar'");
        view = (View) finder.findRequiredView(source, R.id.article_success_bottom_check_btn, "field 'mBottomCheckBtn'");
        target.mBottomCheckBtn = (TextView) finder.castView(view, R.id.article_success_bottom_check_btn, "field 'mBottomCheckBtn'");
        view = (View) finder.findRequiredView(source, R.id.article_success_bottom_publish_btn, "field 'mBottomPublishBtn'");
        target.mBottomPublishBtn = (TextView) finder.castView(view, R.id.article_success_bottom_publish_btn, "field 'mBottomPublishBtn'");
        view = (View) finder.findRequiredView(source, R.id.article_success_title, "field 'mArticleTitle'");
        target.mArticleTitle = (TextView) finder.castView(view, R.id.article_success_title, "field 'mArticleTitle'");
        view = (View) finder.findRequiredView(source, R.id.article_success_date, "field 'mArticleDate'");
        target.mArticleDate = (TextView) finder.castView(view, R.id.article_success_date, "field 'mArticleDate'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity keeps no reference to the old
     * views.
     */
    @Override public void unbind(T target) {
        target.mTitlebar = null;
        target.mBottomCheckBtn = null;
        target.mBottomPublishBtn = null;
        target.mArticleTitle = null;
        target.mArticleDate = null;
    }
}
