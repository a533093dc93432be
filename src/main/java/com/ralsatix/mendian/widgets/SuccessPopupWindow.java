/*
 * Full-screen popup that shows a success message with an optional icon. init inflates the layout,
 * makes the popup fill the whole window and be focusable, and wires the close icon to dismiss it.
 * setData sets the icon, texts and button labels and hands button taps to a listener. A blank
 * cancel label hides the cancel button, and neither action button dismisses the popup on its own.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class SuccessPopupWindow extends PopupWindow {

    @Bind(R.id.success_dialog_title)
    TextView mTitle;

    @Bind(R.id.success_dialog_content)
    TextView mContent;

    @Bind(R.id.success_dialog_button)
    TextView mButton;

    @Bind(R.id.success_dialog_button2)
    TextView mButtonCancel;

    @Bind(R.id.success_dialog_icon)
    ImageView mIcon;

    @Bind(R.id.success_dialog_close)
    ImageView mClose;

    @Bind(R.id.success_dialog_container)
    View mDialogContainer;

    public SuccessPopupWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.success_popup_window, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background drawable, here an empty BitmapDrawable, lets the focusable popup
        // react to outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());


        // Binding must happen after setContentView and before mClose is used just below, or the
        // field would still be null.
        ButterKnife.bind(this, view);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(int icon, String title, String content, String btnStr, String cancelBtnStr, final DialogListener listener){
        // Zero means no icon is given, so the layout's default image is kept.
        if(icon != 0) {
            mIcon.setImageResource(icon);
        }
        // The title is always set and never hidden here, unlike SuccessDialog, which hides a blank
        // title.
        mTitle.setText(title);
        mContent.setText(content);
        mButton.setText(btnStr);

        // As in SuccessDialog, the cancel button is only hidden by this method and never shown
        // again.
        if(StringUtils.isBlank(cancelBtnStr)) {
            mButtonCancel.setVisibility(View.GONE);
        }
        else{
            mButtonCancel.setText(cancelBtnStr);
        }

        // With a null listener, the buttons keep whatever click handler they had, which is none
        // after construction.
        if(listener != null) {
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOkClick();
                }
            });
            mButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick();
                }
            });
        }
    }

    public interface DialogListener{
        void onOkClick();
        void onCancelClick();
    }
}
