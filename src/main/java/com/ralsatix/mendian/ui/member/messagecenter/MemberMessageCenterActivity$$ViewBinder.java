/*
 * Connects a MemberMessageCenterActivity's view fields to the widgets in its layout through Butter
 * Knife. Butter Knife calls bind with a Finder that looks up each resource id in the given source,
 * and unbind clears the same thirteen fields again. Both methods work on the same target fields,
 * so a field added to one must be added to the other.
 */
package com.ralsatix.mendian.ui.member.messagecenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * The type bound lets this binder serve the activity and any subclass of it, and it writes the
 * activity's fields directly, so those fields cannot be private.
 */
public class MemberMessageCenterActivity$$ViewBinder<T extends MemberMessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and then stores it. The quoted text names the field in the
   * error raised when the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from source, so a layout without any one
    // of these views stops binding partway. Fields bound before that point stay set.
    view = finder.findRequiredView(source, R.id.m_message_center_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.m_message_center_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.m_message_srl, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.m_message_srl, "field 'mSRLayout'");
    view = finder.findRequiredView(source, R.id.message_center_platform_num, "field 'mPlatformNumTv'");
    target.mPlatformNumTv = finder.castView(view, R.id.message_center_platform_num, "field 'mPlatformNumTv'");
    view = finder.findRequiredView(source, R.id.message_center_platform_num_rl, "field 'messageCenterPlatformNumRl'");
    target.messageCenterPlatformNumRl = finder.castView(view, R.id.message_center_platform_num_rl, "field 'messageCenterPlatformNumRl'");
    view = finder.findRequiredView(source, R.id.message_center_platform_root_rl, "field 'mMessageCenterPlatformBtn'");
    target.mMessageCenterPlatformBtn = finder.castView(view, R.id.message_center_platform_root_rl, "field 'mMessageCenterPlatformBtn'");
    view = finder.findRequiredView(source, R.id.message_center_store_num, "field 'mStoreNumTv'");
    target.mStoreNumTv = finder.castView(view, R.id.message_center_store_num, "field 'mStoreNumTv'");
    view = finder.findRequiredView(source, R.id.message_center_store_num_rl, "field 'messageCenterStoreNumRl'");
    target.messageCenterStoreNumRl = finder.castView(view, R.id.message_center_store_num_rl, "field 'messageCenterStoreNumRl'");
    view = finder.findRequiredView(source, R.id.message_center_store_root_rl, "field 'mMessageCenterStoreBtn'");
    target.mMessageCenterStoreBtn = finder.castView(view, R.id.message_center_store_root_rl, "field 'mMessageCenterStoreBtn'");
    view = finder.findRequiredView(source, R.id.m_message_center_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.m_message_center_recyclerview, "field 'mRecyclerview'");
    // No castView step here, so the plain View is assigned as is. The field therefore takes any
    // widget type placed at this id.
    view = finder.findRequiredView(source, R.id.m_message_edit_all_select_layout, "field 'mAllSelectCheckLayout'");
    target.mAllSelectCheckLayout = view;
    view = finder.findRequiredView(source, R.id.m_message_edit_all_select_img, "field 'mAllSelectCheckImg'");
    target.mAllSelectCheckImg = finder.castView(view, R.id.m_message_edit_all_select_img, "field 'mAllSelectCheckImg'");
    view = finder.findRequiredView(source, R.id.m_message_edit_delete_tv, "field 'mDeleteTv'");
    target.mDeleteTv = finder.castView(view, R.id.m_message_edit_delete_tv, "field 'mDeleteTv'");
    view = finder.findRequiredView(source, R.id.m_message_edit_all_delete_tv, "field 'mAllDeleteTv'");
    target.mAllDeleteTv = finder.castView(view, R.id.m_message_edit_all_delete_tv, "field 'mAllDeleteTv'");
  }

  /**
   * Setting every bound field back to null means the activity keeps no views after this call. Any
   * code that uses these fields must run only between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mSRLayout = null;
    target.mPlatformNumTv = null;
    target.messageCenterPlatformNumRl = null;
    target.mMessageCenterPlatformBtn = null;
    target.mStoreNumTv = null;
    target.messageCenterStoreNumRl = null;
    target.mMessageCenterStoreBtn = null;
    target.mRecyclerview = null;
    target.mAllSelectCheckLayout = null;
    target.mAllSelectCheckImg = null;
    target.mDeleteTv = null;
    target.mAllDeleteTv = null;
  }
}
