/*
 * Dialog that shows the member_normal_dialog layout without a title bar on a transparent window.
 * Its title, message and two button views are bound by ButterKnife.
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

public class MemberNormalDialog extends Dialog {
    /**
     * Left package-private so the binder in this package can assign it.
     */
    @Bind(R.id.dialog_title)
    TextView mTitle;
    @Bind(R.id.dialog_msg)
    TextView mMsg;
    @Bind(R.id.dialog_negative_button)
    TextView mNegativeButton;
    @Bind(R.id.dialog_positive_button)
    TextView mPositiveButton;

    public MemberNormalDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_normal_dialog, null);
        // The no-title feature has to be requested before setContentView, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Binding after setContentView fills the four fields from the inflated view.
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A fully transparent colour lets the layout's own background define the dialog's visible
        // shape.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(lp);
    }

    private void setData(Context context, String title, String msg, String PositiveValue, PositiveListener pListener, String negativeValue, NegativeListener nListener) {

    }



    public interface PositiveListener {
        void OnPositiveClick(Dialog dialog);
    }

    public interface NegativeListener {
        void OnNegativeClick(Dialog dialog);
    }
}
