/*
 * Title-less confirmation dialog sized to 80% of the screen width. init inflates and binds the
 * layout and makes the close icon dismiss the dialog. setData fills in the title, content and
 * button labels, and when given a listener it routes both buttons to it. A blank title or cancel
 * label hides that view, and only the close icon dismisses the dialog by itself.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class SuccessDialog extends Dialog {

    @Bind(R.id.success_dialog_close)
    ImageView mClose;

    @Bind(R.id.success_dialog_title)
    TextView mTitle;

    @Bind(R.id.success_dialog_content)
    TextView mContent;

    @Bind(R.id.success_dialog_button)
    TextView mButton;

    @Bind(R.id.success_dialog_button2)
    TextView mCancelButton;

    public SuccessDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.success_dialog, null);
        // Must run before setContentView, which follows; the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 1080-pixel screen, 1080 * 0.8 = 864 pixels; the height keeps whatever the window
        // already had.
        lp.width = (int)(ScreenUtils.getScreenWidth() * 0.8);
        window.setAttributes(lp);


        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String title, String content, String btnStr, String cancelBtnStr, final DialogListener listener){
        // Visibility is only ever set to GONE here, so once hidden the title stays hidden on later
        // setData calls.
        if(StringUtils.isBlank(title)) {
            mTitle.setVisibility(View.GONE);
        }
        else{
            mTitle.setText(title);
        }
        mContent.setText(content);
        // The main button's text is set even when btnStr is blank; this button is never hidden.
        mButton.setText(btnStr);

        // Same rule as the title: the cancel button can be hidden here but is never shown again by
        // this method.
        if(StringUtils.isBlank(cancelBtnStr)) {
            mCancelButton.setVisibility(View.GONE);
        }
        else{
            mCancelButton.setText(cancelBtnStr);
        }

        // Without a listener, neither button gets a click handler.
        if(listener != null) {
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOkClick();
                }
            });
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick();
                }
            });
        }
    }

    /**
     * Callback for the main and cancel buttons; the close icon does not go through it.
     */
    public interface DialogListener{
        void onOkClick();
        void onCancelClick();
    }
}
