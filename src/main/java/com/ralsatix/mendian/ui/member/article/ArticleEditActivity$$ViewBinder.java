/*
 * Connects ArticleEditActivity's view fields to the views of its inflated layout. bind looks up
 * each required view by id in source through the Finder, casts it to the field's type and stores
 * it on the target. unbind sets the same ten fields back to null. bind must run after the layout
 * is set, and every id must exist in it, because each lookup is for a required view.
 */
package com.ralsatix.mendian.ui.member.article;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * T is bounded by ArticleEditActivity, so the binder can write that class's package-visible fields
 * directly.
 */
public class ArticleEditActivity$$ViewBinder<T extends ArticleEditActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is looked up and then cast under the same id. The quoted text passed alongside
     * names the field for the Finder.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.article_edit_titlebar, "field 'mTitlebar'");
        target.mTitlebar = finder.castView(view, R.id.article_edit_titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.article_edit_root_view, "field 'mRootView'");
        // mRootView is declared as a plain View, so it is stored without a cast.
        target.mRootView = view;
        view = finder.findRequiredView(source, R.id.article_header_holder_title_et, "field 'mHeaderHolderTitleEt'");
        target.mHeaderHolderTitleEt = finder.castView(view, R.id.article_header_holder_title_et, "field 'mHeaderHolderTitleEt'");
        view = finder.findRequiredView(source, R.id.article_header_holder_img, "field 'mHeaderHolderImg'");
        target.mHeaderHolderImg = finder.castView(view, R.id.article_header_holder_img, "field 'mHeaderHolderImg'");
        view = finder.findRequiredView(source, R.id.edit_article_list_button, "field 'mEditArticleListButton'");
        target.mEditArticleListButton = finder.castView(view, R.id.edit_article_list_button, "field 'mEditArticleListButton'");
        view = finder.findRequiredView(source, R.id.edit_article_add_photo_button, "field 'mAddPhotoButton'");
        target.mAddPhotoButton = finder.castView(view, R.id.edit_article_add_photo_button, "field 'mAddPhotoButton'");
        view = finder.findRequiredView(source, R.id.edit_article_album_button, "field 'mAddAlbumButton'");
        target.mAddAlbumButton = finder.castView(view, R.id.edit_article_album_button, "field 'mAddAlbumButton'");
        view = finder.findRequiredView(source, R.id.edit_article_add_text_button, "field 'mAddTextButton'");
        target.mAddTextButton = finder.castView(view, R.id.edit_article_add_text_button, "field 'mAddTextButton'");
        view = finder.findRequiredView(source, R.id.article_edit_app_bar, "field 'articleEditAppBar'");
        target.articleEditAppBar = finder.castView(view, R.id.article_edit_app_bar, "field 'articleEditAppBar'");
        view = finder.findRequiredView(source, R.id.article_edit_recyclerview, "field 'mRVContent'");
        target.mRVContent = finder.castView(view, R.id.article_edit_recyclerview, "field 'mRVContent'");
    }

    /**
     * Clears every field that bind set, so the target stops holding the views once it is unbound.
     * The fields stay null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mRootView = null;
        target.mHeaderHolderTitleEt = null;
        target.mHeaderHolderImg = null;
        target.mEditArticleListButton = null;
        target.mAddPhotoButton = null;
        target.mAddAlbumButton = null;
        target.mAddTextButton = null;
        target.articleEditAppBar = null;
        target.mRVContent = null;
    }
}
