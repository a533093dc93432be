/*
 * Binds each view field of StoreAutomaticGreetActivity to its view in the layout by id, and clears
 * those fields again on unbind. bind looks up each of the nine views in source through the finder
 * and casts it to the field's declared type. unbind sets the same nine fields back to null, so it
 * belongs after bind, once the target no longer uses its views.
 */
package com.ralsatix.mendian.ui.member.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, because it writes
 * only the package-visible fields the activity declares.
 */
public class StoreAutomaticGreetActivity$$ViewBinder<T extends StoreAutomaticGreetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every one of these views must exist in the inflated layout. The count view is
        // looked up by a notice_ id rather than a greet_ one.
        view = finder.findRequiredView(source, R.id.greet_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.greet_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.greet_spinner, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.greet_spinner, "field 'mSpinner'");
        view = finder.findRequiredView(source, R.id.greet_set_content, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.greet_set_content, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.notice_set_content_count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.notice_set_content_count, "field 'mCount'");
        view = finder.findRequiredView(source, R.id.greet_set_layout, "field 'mSetLayout'");
        target.mSetLayout = finder.castView(view, R.id.greet_set_layout, "field 'mSetLayout'");
        view = finder.findRequiredView(source, R.id.greet_image_layout, "field 'mImageLayout'");
        target.mImageLayout = finder.castView(view, R.id.greet_image_layout, "field 'mImageLayout'");
        view = finder.findRequiredView(source, R.id.greet_image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.greet_image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.greet_img_delete, "field 'mImgDelete'");
        target.mImgDelete = finder.castView(view, R.id.greet_img_delete, "field 'mImgDelete'");
        view = finder.findRequiredView(source, R.id.greet_submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.greet_submit, "field 'mSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, so later code cannot
        // reach them through this target after unbinding.
        target.mTitle = null;
        target.mSpinner = null;
        target.mEditText = null;
        target.mCount = null;
        target.mSetLayout = null;
        target.mImageLayout = null;
        target.mImage = null;
        target.mImgDelete = null;
        target.mSubmit = null;
    }
}
