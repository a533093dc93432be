/*
 * Dialog fragment form of the same text editor. The description and the add-or-edit flag arrive in
 * the arguments Bundle, are read in onCreate and applied once the view is built. Save and cancel
 * clicks are forwarded to an EditListener held in a field that only the custom show method sets.
 * Arguments must be set before showing, because onCreate reads the Bundle without a null check.
 */
package com.ralsatix.mendian.ui.member.article.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class EditTextDialogFragment extends DialogFragment {

    private Context mContext;
    public EditText mEditText;
    private TextView mSaveButton, mCancelButton;
    private boolean mIsAddNew;
    private EditListener mEditListener;
    public static final String IS_NEW_ADD = "is_new_add";
    public static final String EDIT_TEXT_DESC = "edit_text_desc";
    private String mDescribe;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys fall back to an empty description and add-new mode, which gives a blank
        // field.
        mDescribe = bundle.getString(EDIT_TEXT_DESC, "");
        mIsAddNew = bundle.getBoolean(IS_NEW_ADD, true);
        // The style is set in onCreate because setStyle must run before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is attached. ADJUST_RESIZE resizes
        // the window when the keyboard opens instead of letting it cover the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_dialog_edit_text, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEditText = (EditText) view.findViewById(R.id.popup_edittext);
        mSaveButton = (TextView) view.findViewById(R.id.popup_save_button);
        mCancelButton = (TextView) view.findViewById(R.id.popup_cancel_button);
        // Same rule as the popup: prefill with the cursor at the end only for non-blank text in
        // edit mode, otherwise clear the field.
        if (!mIsAddNew && StringUtils.isNotBlank(mDescribe)) {
            mEditText.setText(mDescribe);
            mEditText.setSelection(mDescribe.length());
        } else {
            mEditText.setText("");
        }
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditListener != null) {
                    mEditListener.onSave(mEditText.getText().toString(), mIsAddNew);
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

    public interface EditListener {
        void onSave(String content, boolean isNewAdd);

        void onCancel();
    }

    /**
     * The commit allows state loss, so showing after the host has saved its state does not throw.
     * The listener is assigned after commit; commits run later, so it is in place before the view
     * and its buttons exist.
     */
    public void show(FragmentManager fm, String tag, EditListener editListener) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag).commitAllowingStateLoss();
        mEditListener = editListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
