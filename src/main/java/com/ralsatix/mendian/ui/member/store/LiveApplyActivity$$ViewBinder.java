/*
 * Wires the fifteen views of the live-streaming application screen into the activity's fields, and
 * clears them again. bind looks up each view by its resource id through the supplied finder and
 * casts it to the field's declared type. unbind sets every one of those same fields back to null.
 * The ids and field names here must stay in step with the @Bind annotations in LiveApplyActivity,
 * because each pair is written out separately on both sides.
 */
package com.ralsatix.mendian.ui.member.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.CircleImageView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Generic over T, so any subclass of LiveApplyActivity is bound by this same code. The fields are
 * written directly on the target, so they cannot be private in the activity.
 */
public class LiveApplyActivity$$ViewBinder<T extends LiveApplyActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One scratch reference is reused for every lookup; each pair of lines below first finds a
		// view and then casts it into its field.
		View view;
		// findRequiredView is the required lookup: if the id is absent from the inflated layout it
		// fails, and the description string names the field, rather than leaving the field null.
		view = (View) finder.findRequiredView(source, R.id.activity_live_titleBar, "field 'mActivityLiveTitleBar'");
		// castView casts to the field's type using the same id and description, so a layout
		// element of the wrong class is reported against the field name.
		target.mActivityLiveTitleBar = (TitleBar) finder.castView(view, R.id.activity_live_titleBar, "field 'mActivityLiveTitleBar'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_headimg, "field 'mActivityLiveHeadimg'");
		target.mActivityLiveHeadimg = (CircleImageView) finder.castView(view, R.id.activity_live_headimg, "field 'mActivityLiveHeadimg'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_nickedit, "field 'mActivityLiveNickedit'");
		target.mActivityLiveNickedit = (EditText) finder.castView(view, R.id.activity_live_nickedit, "field 'mActivityLiveNickedit'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_nameedit, "field 'mActivityLiveNameedit'");
		target.mActivityLiveNameedit = (EditText) finder.castView(view, R.id.activity_live_nameedit, "field 'mActivityLiveNameedit'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_ageedit, "field 'mActivityLiveAgeedit'");
		target.mActivityLiveAgeedit = (EditText) finder.castView(view, R.id.activity_live_ageedit, "field 'mActivityLiveAgeedit'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_IDNumedit, "field 'mActivityLiveIDNumedit'");
		target.mActivityLiveIDNumedit = (EditText) finder.castView(view, R.id.activity_live_IDNumedit, "field 'mActivityLiveIDNumedit'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_phoneedit, "field 'mActivityLivePhoneedit'");
		// The phone field is bound as a TextView, not an EditText, matching the activity's
		// declaration of it.
		target.mActivityLivePhoneedit = (TextView) finder.castView(view, R.id.activity_live_phoneedit, "field 'mActivityLivePhoneedit'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_manRe, "field 'mActivityLiveManRe'");
		target.mActivityLiveManRe = (RelativeLayout) finder.castView(view, R.id.activity_live_manRe, "field 'mActivityLiveManRe'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_womenRe, "field 'mActivityLiveWomenRe'");
		target.mActivityLiveWomenRe = (RelativeLayout) finder.castView(view, R.id.activity_live_womenRe, "field 'mActivityLiveWomenRe'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_applyText, "field 'mActivityLiveApplyText'");
		target.mActivityLiveApplyText = (TextView) finder.castView(view, R.id.activity_live_applyText, "field 'mActivityLiveApplyText'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_cancelText, "field 'mActivityLiveCancelText'");
		target.mActivityLiveCancelText = (TextView) finder.castView(view, R.id.activity_live_cancelText, "field 'mActivityLiveCancelText'");
		view = (View) finder.findRequiredView(source, R.id.live_name_pattern, "field 'mLiveNamePattern'");
		target.mLiveNamePattern = (ImageView) finder.castView(view, R.id.live_name_pattern, "field 'mLiveNamePattern'");
		view = (View) finder.findRequiredView(source, R.id.live_ID_pattern, "field 'mLiveIDPattern'");
		target.mLiveIDPattern = (ImageView) finder.castView(view, R.id.live_ID_pattern, "field 'mLiveIDPattern'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_imageman, "field 'mActivityLiveImageman'");
		target.mActivityLiveImageman = (ImageView) finder.castView(view, R.id.activity_live_imageman, "field 'mActivityLiveImageman'");
		view = (View) finder.findRequiredView(source, R.id.activity_live_imagewoman, "field 'mActivityLiveImagewoman'");
		target.mActivityLiveImagewoman = (ImageView) finder.castView(view, R.id.activity_live_imagewoman, "field 'mActivityLiveImagewoman'");
	}

	/**
	 * After this runs, every field that bind assigned is null, so any code touching those views
	 * afterwards would see null.
	 */
	@Override
	public void unbind(T target) {
		target.mActivityLiveTitleBar = null;
		target.mActivityLiveHeadimg = null;
		target.mActivityLiveNickedit = null;
		target.mActivityLiveNameedit = null;
		target.mActivityLiveAgeedit = null;
		target.mActivityLiveIDNumedit = null;
		target.mActivityLivePhoneedit = null;
		target.mActivityLiveManRe = null;
		target.mActivityLiveWomenRe = null;
		target.mActivityLiveApplyText = null;
		target.mActivityLiveCancelText = null;
		target.mLiveNamePattern = null;
		target.mLiveIDPattern = null;
		target.mActivityLiveImageman = null;
		target.mActivityLiveImagewoman = null;
	}
}
