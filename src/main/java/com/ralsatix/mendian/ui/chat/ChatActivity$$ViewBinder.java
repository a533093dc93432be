/*
 * Binds the thirteen views a ChatActivity declares to its fields and later releases them. bind
 * resolves each resource id through the Finder against the given source and requires the view to
 * be present. It casts the view to the field's declared type and assigns it. unbind sets the same
 * thirteen fields back to null. bind must run before the activity reads any of these fields,
 * because they stay null until it does.
 */
package com.ralsatix.mendian.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * ViewBinder for ChatActivity or any subtype T. It assigns the target's package-visible fields
 * directly, so those fields must stay reachable from this package.
 */
public class ChatActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.chat.ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one id. findRequiredView fails with an error naming the quoted
   * field when the id is missing from source, so a layout lacking any of these ids cannot be
   * bound. The cast follows the field type; for example, chat_content_layout becomes a
   * RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_finish, "field 'mTitleBarBack'");
    target.mTitleBarBack = finder.castView(view, R.id.title_bar_finish, "field 'mTitleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.title_bar_title, "field 'mTitleBarText'");
    view = finder.findRequiredView(source, R.id.title_bar_account, "field 'mAccountImg'");
    target.mAccountImg = finder.castView(view, R.id.title_bar_account, "field 'mAccountImg'");
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv'");
    target.mVoiceIv = finder.castView(view, R.id.voice_iv, "field 'mVoiceIv'");
    view = finder.findRequiredView(source, R.id.mess_et, "field 'mEditTextContent'");
    target.mEditTextContent = finder.castView(view, R.id.mess_et, "field 'mEditTextContent'");
    view = finder.findRequiredView(source, R.id.message_send, "field 'mMessageSendButton'");
    target.mMessageSendButton = finder.castView(view, R.id.message_send, "field 'mMessageSendButton'");
    view = finder.findRequiredView(source, R.id.emoji, "field 'mEmoji'");
    target.mEmoji = finder.castView(view, R.id.emoji, "field 'mEmoji'");
    view = finder.findRequiredView(source, R.id.emoji_group, "field 'emojiGroupView'");
    target.emojiGroupView = finder.castView(view, R.id.emoji_group, "field 'emojiGroupView'");
    view = finder.findRequiredView(source, R.id.send_emoji_icon, "field 'mSendEmojiView'");
    target.mSendEmojiView = finder.castView(view, R.id.send_emoji_icon, "field 'mSendEmojiView'");
    view = finder.findRequiredView(source, R.id.mess_iv, "field 'mMessIv'");
    target.mMessIv = finder.castView(view, R.id.mess_iv, "field 'mMessIv'");
    view = finder.findRequiredView(source, R.id.chat_content_layout, "field 'mChatRecyclerView'");
    target.mChatRecyclerView = finder.castView(view, R.id.chat_content_layout, "field 'mChatRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_root_rl, "field 'mActivityRootView'");
    target.mActivityRootView = finder.castView(view, R.id.layout_root_rl, "field 'mActivityRootView'");
    view = finder.findRequiredView(source, R.id.chat_overdue_layout, "field 'mOverdueLayout'");
    target.mOverdueLayout = finder.castView(view, R.id.chat_overdue_layout, "field 'mOverdueLayout'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the target no longer refers to the
   * views afterwards.
   */
  @Override public void unbind(T target) {
    target.mTitleBarBack = null;
    target.mTitleBarText = null;
    target.mAccountImg = null;
    target.mVoiceIv = null;
    target.mEditTextContent = null;
    target.mMessageSendButton = null;
    target.mEmoji = null;
    target.emojiGroupView = null;
    target.mSendEmojiView = null;
    target.mMessIv = null;
    target.mChatRecyclerView = null;
    target.mActivityRootView = null;
    target.mOverdueLayout = null;
  }
}
