/*
 * Connects the status activity's text and image fields to views found in the source by id, failing
 * when either view is missing, and sets both fields back to null on unbind.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ProductProblemStatusActivity$$ViewBinder<T extends ProductProblemStatusActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_problem_status_text, "field 'mProblemStatusText'");
        target.mProblemStatusText = finder.castView(view, R.id.product_problem_status_text, "field 'mProblemStatusText'");

        view = finder.findRequiredView(source, R.id.product_problem_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.product_problem_img, "field 'mImg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity holding onto the views once unbound.
        target.mProblemStatusText = null;
        target.mImg = null;
    }

}
