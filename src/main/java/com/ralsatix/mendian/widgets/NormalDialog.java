/*
 * Title-less dialog on a transparent window that shows a title, a message and two buttons. init
 * inflates dialog_normal_layout and binds the views. setData then fills in the text and routes the
 * right button to onOkClick and the left button to onCancelClick.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class NormalDialog extends Dialog {

    /**
     * Package-private so the binder in this package can fill it.
     */
    @Bind(R.id.dialog_title_tv)
    TextView mTitleTv;
    @Bind(R.id.dialog_msg_tv)
    TextView mMsgTv;
    @Bind(R.id.dialog_left_btn)
    TextView mLeftBtn;

    @Bind(R.id.dialog_right_btn)
    TextView mRightBtn;

    public NormalDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
        // Must come before setContentView, which would otherwise make Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(lp);
    }

    /**
     * The click handlers never dismiss the dialog, so the listener must do that. With a null
     * listener both buttons do nothing, and calling this again replaces both handlers.
     */
    public void setData(String title, String msg, final DialogListener listener) {
        mTitleTv.setText(title);
        mMsgTv.setText(msg);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onOkClick();
            }
        });
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancelClick();
            }
        });
    }

    /**
     * onOkClick answers the right button and onCancelClick the left.
     */
    public interface DialogListener {
        void onOkClick();

        void onCancelClick();
    }
}
