/*
 * Copies the views of a HelpCenterActivity layout into the activity's fields and clears them
 * again. bind looks up each of eight views by resource id in source and casts it to the field's
 * declared type. unbind sets the same eight fields back to null, so the activity keeps no view
 * references after it.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field name in its message when the id is absent from
        // source, so a layout missing any of these ids stops binding at that view; castView then
        // casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.helpcenter_title, "field 'helpcenterTitle'");
        target.helpcenterTitle = finder.castView(view, R.id.helpcenter_title, "field 'helpcenterTitle'");
        view = finder.findRequiredView(source, R.id.problem_help_search, "field 'problemHelpSearch'");
        target.problemHelpSearch = finder.castView(view, R.id.problem_help_search, "field 'problemHelpSearch'");
        view = finder.findRequiredView(source, R.id.help_problem_titletex, "field 'helpProblemTitletex'");
        target.helpProblemTitletex = finder.castView(view, R.id.help_problem_titletex, "field 'helpProblemTitletex'");
        view = finder.findRequiredView(source, R.id.help_problem_recy, "field 'helpProblemRecy'");
        target.helpProblemRecy = finder.castView(view, R.id.help_problem_recy, "field 'helpProblemRecy'");
        view = finder.findRequiredView(source, R.id.help_problem_titletype, "field 'helpProblemTitletype'");
        target.helpProblemTitletype = finder.castView(view, R.id.help_problem_titletype, "field 'helpProblemTitletype'");
        view = finder.findRequiredView(source, R.id.id_tabLayout, "field 'idTabLayout'");
        target.idTabLayout = finder.castView(view, R.id.id_tabLayout, "field 'idTabLayout'");
        view = finder.findRequiredView(source, R.id.sale_frame_layout, "field 'saleFrameLayout'");
        target.saleFrameLayout = finder.castView(view, R.id.sale_frame_layout, "field 'saleFrameLayout'");
        view = finder.findRequiredView(source, R.id.rl_vp_container, "field 'rlVpContainer'");
        target.rlVpContainer = finder.castView(view, R.id.rl_vp_container, "field 'rlVpContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set; a view added to bind needs a matching line here.
        target.helpcenterTitle = null;
        target.problemHelpSearch = null;
        target.helpProblemTitletex = null;
        target.helpProblemRecy = null;
        target.helpProblemTitletype = null;
        target.idTabLayout = null;
        target.saleFrameLayout = null;
        target.rlVpContainer = null;
    }
}
