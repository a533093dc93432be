/*
 * ButterKnife view binder for StoreQRCodeActivity. It resolves eleven required views by resource
 * ID and assigns them to the activity's fields: the outer layout, title bar, store name and
 * address, QR image, and the QR panel. It also binds the support call and online-support entries,
 * the tip text, the flow link and the self-applet layout. bind runs during onCreate, before the
 * activity reads any of these fields, and unbind nulls the same eleven fields. The reminder_* IDs
 * match those used by ReminderActivity's binder, so both layouts share those view IDs.
 */
package com.ralsatix.mendian.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreQRCodeActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.StoreQRCodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is followed by a cast to the field's declared type, for example a TitleBar for
     * store_qr_bar and a RelativeLayout for self_applet_layout. A missing view or a type mismatch
     * fails here, and the error message names the field.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both bind and unbind follow the same field order, which makes it easy to check that
        // every bound field is also cleared.
        view = finder.findRequiredView(source, R.id.store_qr_layout, "field 'mStoreLayout'");
        target.mStoreLayout = finder.castView(view, R.id.store_qr_layout, "field 'mStoreLayout'");
        view = finder.findRequiredView(source, R.id.store_qr_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.store_qr_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.store_qr_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.store_qr_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.store_qr_address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.store_qr_address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.store_qr_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.store_qr_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.store_show_qr_layout, "field 'mShowQRlayout'");
        target.mShowQRlayout = finder.castView(view, R.id.store_show_qr_layout, "field 'mShowQRlayout'");
        view = finder.findRequiredView(source, R.id.reminder_call, "field 'mReminderCall'");
        target.mReminderCall = finder.castView(view, R.id.reminder_call, "field 'mReminderCall'");
        view = finder.findRequiredView(source, R.id.reminder_kefu, "field 'mReminderKefu'");
        target.mReminderKefu = finder.castView(view, R.id.reminder_kefu, "field 'mReminderKefu'");
        view = finder.findRequiredView(source, R.id.reminder_tip, "field 'reminderTip'");
        target.reminderTip = finder.castView(view, R.id.reminder_tip, "field 'reminderTip'");
        view = finder.findRequiredView(source, R.id.reminder_to_flow, "field 'reminderToFlow'");
        target.reminderToFlow = finder.castView(view, R.id.reminder_to_flow, "field 'reminderToFlow'");
        view = finder.findRequiredView(source, R.id.self_applet_layout, "field 'selfAppletLayout'");
        target.selfAppletLayout = finder.castView(view, R.id.self_applet_layout, "field 'selfAppletLayout'");
    }

    /**
     * Clears every reference set in bind, so the activity keeps no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mStoreLayout = null;
        target.mTitleBar = null;
        target.mName = null;
        target.mAddress = null;
        target.mImg = null;
        target.mShowQRlayout = null;
        target.mReminderCall = null;
        target.mReminderKefu = null;
        target.reminderTip = null;
        target.reminderToFlow = null;
        target.selfAppletLayout = null;
    }
}
