/*
 * Title-less dialog for editing one tag name. The constructor inflates the layout, binds its four
 * views and makes the window background transparent. setData then fills in the title and current
 * text and wires the two buttons to a caller's listener. The OK button hands back the trimmed
 * input text, and neither button dismisses the dialog itself, so closing is left to the listener.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class ShopTagEditDialog extends Dialog {
    @Bind(R.id.dialog_title_tv)
    TextView mTitleTv;

    @Bind(R.id.dialog_tagname_input_edittext)
    EditText mTagnameInputEdittext;

    @Bind(R.id.dialog_left_btn)
    TextView mLeftBtn;

    @Bind(R.id.dialog_right_btn)
    TextView mRightBtn;


    public ShopTagEditDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_tag_edit_layout, null);
        // requestWindowFeature has to come before setContentView; the platform refuses it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A fully transparent background leaves only the inflated layout's own shape visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAttributes(lp);
    }

    public void setData(String title, String inputContent, final DialogListener listener){
        mTitleTv.setText(title);
        mTagnameInputEdittext.setText(inputContent);
        // Moves the cursor to the end of the prefilled text, so typing appends to it; skipped when
        // the text is blank.
        if(StringUtils.isNotBlank(inputContent)) {
            mTagnameInputEdittext.setSelection(inputContent.length());
        }
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The text is trimmed, so input made only of spaces arrives as an empty
                    // string.
                    listener.onOkClick(mTagnameInputEdittext.getText().toString().trim());
                }
            }
        });
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    /**
     * Callback for the two buttons; with a null listener, both buttons do nothing when tapped.
     */
    public interface DialogListener{
        void onOkClick(String data);
        void onCancelClick();
    }
}
