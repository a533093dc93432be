/*
 * ButterKnife view binder for ReminderActivity: it looks up five required views by resource ID,
 * assigns each to the matching field, and clears them again on unbind.
 */
package com.ralsatix.mendian.ui.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class ReminderActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.ReminderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is found first and then cast to its field's declared type; the string names the
     * field in the error raised when a view is absent or of the wrong type.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reminder_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.reminder_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.reminder_call, "field 'mCall'");
        target.mCall = finder.castView(view, R.id.reminder_call, "field 'mCall'");
        view = finder.findRequiredView(source, R.id.reminder_kefu, "field 'mKefu'");
        target.mKefu = finder.castView(view, R.id.reminder_kefu, "field 'mKefu'");
        view = finder.findRequiredView(source, R.id.reminder_tip, "field 'reminderTip'");
        target.reminderTip = finder.castView(view, R.id.reminder_tip, "field 'reminderTip'");
        view = finder.findRequiredView(source, R.id.reminder_to_flow, "field 'reminderToFlow'");
        target.reminderToFlow = finder.castView(view, R.id.reminder_to_flow, "field 'reminderToFlow'");
    }

    /**
     * Drops all five view references so the activity no longer holds its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mCall = null;
        target.mKefu = null;
        target.reminderTip = null;
        target.reminderToFlow = null;
    }
}
