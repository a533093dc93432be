/*
 * Binds the five views of ArticleDetailActivity's layout to its fields and clears them again, for
 * ButterKnife to call on bind and unbind. Each view is looked up by its resource id and then cast
 * to the type of the field it is stored in. The quoted field name is the text used in the error
 * when a lookup or cast fails.
 */
package com.ralsatix.mendian.ui.member.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.article.view.MoreResourceEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is not found under source, so every one of these views must
    // exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.article_detail_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.article_detail_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.article_detail_edit_btn, "field 'mEditBtn'");
    target.mEditBtn = finder.castView(view, R.id.article_detail_edit_btn, "field 'mEditBtn'");
    view = finder.findRequiredView(source, R.id.article_detail_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.article_detail_delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.article_detail_content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.article_detail_content_container, "field 'mContentContainer'");
    view = finder.findRequiredView(source, R.id.article_detail_Edit, "field 'articleDetailEdit'");
    target.articleDetailEdit = finder.castView(view, R.id.article_detail_Edit, "field 'articleDetailEdit'");
  }

  @Override
  public void unbind(T target) {
    // Unbind sets every bound field to null, which drops the activity's references to its views;
    // the fields must not be used after this.
    target.mTitlebar = null;
    target.mEditBtn = null;
    target.mDeleteBtn = null;
    target.mContentContainer = null;
    target.articleDetailEdit = null;
  }
}
