/*
 * Shows a title, a body text and two buttons in an untitled dialog with a transparent window
 * background, and passes each button tap to the caller's DialogListener. Callers construct it,
 * call setData before showing it, and may call hideCancelButton to leave only the confirm button;
 * neither tap dismisses the dialog by itself.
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
 * 版本更新对话框：标题、更新内容，“以后再说”和“立即更新”；强制更新时隐藏“以后再说”
 */
public class UpdateDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelBtn;
    private TextView mOkBtn;

    public UpdateDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        mTitleTv = (TextView) view.findViewById(R.id.update_title_tv);
        mContentTv = (TextView) view.findViewById(R.id.update_content_tv);
        mCancelBtn = (TextView) view.findViewById(R.id.update_cancel_btn);
        mOkBtn = (TextView) view.findViewById(R.id.update_ok_btn);
        // A fully transparent window background leaves only what the inflated layout draws
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setData(String title, String content, final DialogListener listener) {
        mTitleTv.setText(title);
        mContentTv.setText(content);
        // The listener is called exactly as passed, so a null listener throws as soon as either
        // button is tapped.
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

    public void hideCancelButton() {
        mCancelBtn.setVisibility(View.GONE);
    }

    public interface DialogListener {
        void onOkClick();

        void onCancelClick();
    }
}
