/*
 * Connects the article editor screen to its layout. bind looks up six views by resource id in the
 * inflated layout and casts each into the matching field of the target. The field name goes along
 * with each lookup so that a missing or wrongly typed view is reported by that name. bind must run
 * before the target reads any of these fields.
 */
package com.ralsatix.mendian.ui.member.article;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.article.richedittext.RichEditText;
import com.ralsatix.mendian.ui.member.article.view.MyScrollow;
import com.ralsatix.mendian.widgets.MyImageView;
import com.ralsatix.mendian.widgets.TitleBar;

public class ArticleEditActivity3$$ViewBinder<T extends ArticleEditActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_edit_titlebar, "field 'articleEditTitlebar'");
    target.articleEditTitlebar = finder.castView(view, R.id.article_edit_titlebar, "field 'articleEditTitlebar'");
    view = finder.findRequiredView(source, R.id.article_title_img, "field 'articleTitleImg'");
    target.articleTitleImg = finder.castView(view, R.id.article_title_img, "field 'articleTitleImg'");
    view = finder.findRequiredView(source, R.id.article_edit_edit, "field 'articleEditEdit'");
    target.articleEditEdit = finder.castView(view, R.id.article_edit_edit, "field 'articleEditEdit'");
    view = finder.findRequiredView(source, R.id.edit_text_input, "field 'editTextInput'");
    target.editTextInput = finder.castView(view, R.id.edit_text_input, "field 'editTextInput'");
    view = finder.findRequiredView(source, R.id.content_scroll, "field 'contentScroll'");
    target.contentScroll = finder.castView(view, R.id.content_scroll, "field 'contentScroll'");
    view = finder.findRequiredView(source, R.id.root_article_edit, "field 'rootArticleEdit'");
    target.rootArticleEdit = finder.castView(view, R.id.root_article_edit, "field 'rootArticleEdit'");
  }

  /**
   * Clears the same six fields that bind set, so the screen keeps no references to its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.articleEditTitlebar = null;
    target.articleTitleImg = null;
    target.articleEditEdit = null;
    target.editTextInput = null;
    target.contentScroll = null;
    target.rootArticleEdit = null;
  }
}
