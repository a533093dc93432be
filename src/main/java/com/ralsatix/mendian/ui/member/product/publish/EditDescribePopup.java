/*
 * Full-screen focusable popup for typing one text description entry, with a live character counter
 * and save and cancel buttons. Before showing it, callers use setData either to clear the field
 * for a new entry or to preload existing text. The add-or-edit flag is stored there and handed
 * back in onSave together with the typed text. Neither button closes the popup itself: both only
 * notify the EditListener, which has to dismiss it.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class EditDescribePopup extends PopupWindow {

    private Context mContext;
    public EditText mEditText;
    private TextView mSaveButton;
    private TextView mCancelButton;
    private TextView mLimitCount;

    private boolean isAddNew;

    private EditDescribePopup.EditListener mEditListener;

    public interface EditListener {
        void onSave(String content, boolean isAddNew);
        void onCancel();
    }

    public EditDescribePopup(Context context, EditListener listener) {
        this.mContext = context;
        this.mEditListener = listener;

        View root = View.inflate(context, R.layout.popup_edit_describe, null);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // PopupWindow needs a non-null background to close on an outside touch or the back key.
        setBackgroundDrawable(new BitmapDrawable());

        mEditText = (EditText) root.findViewById(R.id.popup_edittext);
        mSaveButton = (TextView) root.findViewById(R.id.popup_save_button);
        mCancelButton = (TextView) root.findViewById(R.id.popup_cancel_button);
        mLimitCount = (TextView) root.findViewById(R.id.popup_text_limit_count);

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text, blank or not, along with the isAddNew flag from the last
                // setData call.
                if (mEditListener != null)
                    mEditListener.onSave(mEditText.getText().toString(), isAddNew);
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditListener != null)
                    mEditListener.onCancel();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once any non-blank character exists, the counter shows the full length with
                // whitespace included; blank text shows zero. For example, "ab" gives (2/300) and
                // three spaces give (0/300). The 300 is only printed here.
                String content = s.toString();
                if (StringUtils.isNotBlank(content))
                    mLimitCount.setText("(" + content.length() + "/300)");
                else
                    mLimitCount.setText("(0/300)");
            }
        });
    }

    public void setData(String content, boolean isAddNew) {
        this.isAddNew = isAddNew;
        // Adding always starts empty, and blank content is handled the same way; editing preloads
        // the text and puts the cursor at its end. setText also fires the watcher, which refreshes
        // the counter.
        if (isAddNew || !StringUtils.isNotBlank(content)) {
            mEditText.setText("");
        } else {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }

    }
}
