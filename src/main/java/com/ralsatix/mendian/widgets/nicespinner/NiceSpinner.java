package com.ralsatix.mendian.widgets.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.ralsatix.mendian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser drawn as a text field: it shows the chosen entry (or its hint until one is
 * chosen) and opens the list of entries when tapped. Only a choice made in the list is reported
 * to the OnItemSelectedListener; attachDataSource and setSelectedIndex only change what is shown.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> mItems = new ArrayList<String>();
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setClickable(true);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nice_spinner_arrow, 0);
        setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * The entries, shown by their String.valueOf. The first is shown unless a hint is set.
     */
    public <T> void attachDataSource(List<T> dataset) {
        mItems.clear();
        for (T item : dataset) {
            mItems.add(String.valueOf(item));
        }
        if (getHint() == null && !mItems.isEmpty()) {
            setSelectedIndex(0);
        } else {
            setText("");
        }
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < mItems.size()) {
            setText(mItems.get(position));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private void showDropDown() {
        if (mItems.isEmpty()) {
            return;
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setSelectedIndex(position);
                    mPopup.dismiss();
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }
            });
        }
        mPopup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mPopup.show();
    }
}
