/*
 * Full-screen popup with a text field and save and cancel buttons for writing a new text entry or
 * editing an existing one. The constructor inflates the layout and wires both buttons to the
 * EditListener passed in. setData picks between a blank field and prefilled text, and the add-new
 * flag it stores is handed back with the content on save. Neither button dismisses the popup here;
 * the click handlers only forward to the listener.
 */
package com.ralsatix.mendian.ui.member.article.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class ArticleEditTextPopup extends PopupWindow {

    private Context mContext;
    public EditText mEditText;
    private TextView mSaveButton, mCancelButton;
    private boolean isAddNew;
    private EditListener mEditListener;

    public interface EditListener {
        void onSave(String content, boolean isNewAdd);

        void onCancel();
    }

    public ArticleEditTextPopup(Context context, EditListener editListener) {
        mContext = context;
        mEditListener = editListener;
        View view = View.inflate(context, R.layout.popup_edit_article_text, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A background drawable is set so that, together with setFocusable(true), outside touches
        // and the back key can dismiss the popup on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        mEditText = (EditText) view.findViewById(R.id.popup_edittext);
        mSaveButton = (TextView) view.findViewById(R.id.popup_save_button);
        mCancelButton = (TextView) view.findViewById(R.id.popup_cancel_button);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditListener != null) {
                    mEditListener.onSave(mEditText.getText().toString(), isAddNew);
                }

            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditListener != null) {
                    mEditListener.onCancel();
                }
            }
        });
    }

    public void setData(String describe, boolean isAddNew) {
        this.isAddNew = isAddNew;
        // Text is prefilled only when editing non-blank text, with the cursor at the end, e.g.
        // offset 3 for "abc". Otherwise the field is cleared so text from an earlier use does not
        // carry over.
        if (!isAddNew && StringUtils.isNotBlank(describe)) {
            mEditText.setText(describe);
            mEditText.setSelection(describe.length());
        } else {
            mEditText.setText("");
        }
    }

}
