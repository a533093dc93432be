/*
 * Binds the four views that ArticleEditActivity2 uses: the title bar, the header image, the title
 * field and the rich content editor. Each id is looked up in the given source and cast into the
 * matching field of the target, and unbind sets those fields back to null.
 */
package com.ralsatix.mendian.ui.member.article;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.article.view.MoreResourceEditText;
import com.ralsatix.mendian.widgets.MyImageView;
import com.ralsatix.mendian.widgets.TitleBar;

public class ArticleEditActivity2$$ViewBinder<T extends ArticleEditActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView throws with the
   * field name in its message, so bind can only run after the layout is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_edit_titlebar, "field 'articleEditTitlebar'");
    target.articleEditTitlebar = finder.castView(view, R.id.article_edit_titlebar, "field 'articleEditTitlebar'");
    view = finder.findRequiredView(source, R.id.article_title_img, "field 'articleTitleImg'");
    target.articleTitleImg = finder.castView(view, R.id.article_title_img, "field 'articleTitleImg'");
    view = finder.findRequiredView(source, R.id.article_edit_edit, "field 'articleEditEdit'");
    target.articleEditEdit = finder.castView(view, R.id.article_edit_edit, "field 'articleEditEdit'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.articleEditTitlebar = null;
    target.articleTitleImg = null;
    target.articleEditEdit = null;
    target.etContent = null;
  }
}
