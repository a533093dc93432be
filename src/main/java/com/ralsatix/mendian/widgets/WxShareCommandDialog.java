/*
 * Shows a title, a message and two buttons whose labels the caller supplies, in an untitled dialog
 * with a transparent window background, and passes each button tap to a DialogListener. The
 * buttons do nothing until setData has run, and neither tap dismisses the dialog by itself.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralsatix.mendian.R;

/**
 * 分享口令对话框：标题、口令内容，“去微信粘贴”和“不分享了”
 */
public class WxShareCommandDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mMsgTv;
    private TextView mOkBtn;
    private TextView mCancelBtn;

    public WxShareCommandDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.wx_share_command_dialog, null);
        // The no-title request must come before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        mTitleTv = (TextView) view.findViewById(R.id.wx_share_command_dialog_title);
        mMsgTv = (TextView) view.findViewById(R.id.wx_share_command_dialog_msg);
        mOkBtn = (TextView) view.findViewById(R.id.wx_share_command_dialog_positive_button);
        mCancelBtn = (TextView) view.findViewById(R.id.wx_share_command_dialog_negative_button);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setData(String title, String msg, String okText, String cancelText, final DialogListener listener) {
        mTitleTv.setText(title);
        mMsgTv.setText(msg);
        mOkBtn.setText(okText);
        mCancelBtn.setText(cancelText);
        // The listener is captured exactly as passed, so a null one throws on the first tap.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkClick();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
            }
        });
    }

    public interface DialogListener {
        void onOkClick();

        void onCancelClick();
    }
}
