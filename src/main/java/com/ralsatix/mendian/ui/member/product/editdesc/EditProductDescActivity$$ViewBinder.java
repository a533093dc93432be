/*
 * Finds the required edit_desc_activity_content view and assigns it to mFLContent on the activity,
 * and unbind sets mFLContent back to null. The field is required, so the activity's layout must
 * contain this id.
 */
package com.ralsatix.mendian.ui.member.product.editdesc;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class EditProductDescActivity$$ViewBinder<T extends EditProductDescActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_desc_activity_content, "field 'mFLContent'");
        target.mFLContent = finder.castView(view, R.id.edit_desc_activity_content, "field 'mFLContent'");
    }

    @Override
    public void unbind(T target) {
        target.mFLContent = null;
    }
}
