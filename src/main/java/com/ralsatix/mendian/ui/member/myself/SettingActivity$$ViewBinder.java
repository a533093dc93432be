/*
 * Wires the views of SettingActivity's layout into that activity's annotated fields. bind looks
 * each view up by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind later sets the same eight fields back to null so the activity no
 * longer holds those views.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.view.View;

import com.ralsatix.mendian.R;

public class SettingActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.myself.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with a
	 * message naming the field instead of leaving it null. The cast reports a type mismatch with
	 * the same field name.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.setting_titlebar, "field 'mTitlebar'");
		target.mTitlebar = finder.castView(view, R.id.setting_titlebar, "field 'mTitlebar'");
		view = finder.findRequiredView(source, R.id.member_setting_about, "field 'mSettingAboutBtn'");
		target.mSettingAboutBtn = finder.castView(view, R.id.member_setting_about, "field 'mSettingAboutBtn'");
		view = finder.findRequiredView(source, R.id.member_setting_register_xieyi, "field 'mRegisterXieyiBtn'");
		target.mRegisterXieyiBtn = finder.castView(view, R.id.member_setting_register_xieyi, "field 'mRegisterXieyiBtn'");
		view = finder.findRequiredView(source, R.id.member_setting_kefu, "field 'mSettingKefuBtn'");
		target.mSettingKefuBtn = finder.castView(view, R.id.member_setting_kefu, "field 'mSettingKefuBtn'");
		view = finder.findRequiredView(source, R.id.member_setting_update_tip_img, "field 'mUpdateTipImg'");
		target.mUpdateTipImg = finder.castView(view, R.id.member_setting_update_tip_img, "field 'mUpdateTipImg'");
		view = finder.findRequiredView(source, R.id.member_setting_check_update, "field 'mCheckUpdateBtn'");
		target.mCheckUpdateBtn = finder.castView(view, R.id.member_setting_check_update, "field 'mCheckUpdateBtn'");
		view = finder.findRequiredView(source, R.id.member_setting_current_version, "field 'mCurrentVersion'");
		target.mCurrentVersion = finder.castView(view, R.id.member_setting_current_version, "field 'mCurrentVersion'");
		view = finder.findRequiredView(source, R.id.member_self_login_out, "field 'mLoginOutBtn'");
		target.mLoginOutBtn = finder.castView(view, R.id.member_self_login_out, "field 'mLoginOutBtn'");
	}

	/**
	 * Clears exactly the fields bind set, so any use of them after unbinding throws a
	 * NullPointerException.
	 */
	@Override public void unbind(T target) {
		target.mTitlebar = null;
		target.mSettingAboutBtn = null;
		target.mRegisterXieyiBtn = null;
		target.mSettingKefuBtn = null;
		target.mUpdateTipImg = null;
		target.mCheckUpdateBtn = null;
		target.mCurrentVersion = null;
		target.mLoginOutBtn = null;
	}
}
