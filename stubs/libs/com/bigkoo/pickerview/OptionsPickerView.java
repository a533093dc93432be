/* Stand-in for Android-PickerView 3.x (not served): a small working replacement; a dialog with one wheel of options and 取消/确定. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    /** Told the index of the option chosen; only the first column is used here, the others are 0. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private List<T> mItems;

    private OptionsPickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        mTitle = builder.mTitle;
    }

    public void setPicker(List<T> items) {
        mItems = items;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(mContext);
        String[] names = new String[mItems == null ? 0 : mItems.size()];
        for (int i = 0; i < names.length; i++) {
            // Each option is shown with String.valueOf, so an item that implements the library's
            // IPickerViewData shows its toString() here. Android-PickerView would show its
            // getPickerViewText() instead.
            names[i] = String.valueOf(mItems.get(i));
        }
        if (names.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final boolean empty = names.length == 0;
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!empty && mListener != null) {
                            mListener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
