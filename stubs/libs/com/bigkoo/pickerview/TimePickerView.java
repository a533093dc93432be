/* Stand-in for Android-PickerView 3.x (not served): a small working replacement; a dialog with year, month, day, hour and minute wheels and 取消/确定. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Told the date and time chosen. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
    }

    /** The date and time the wheels start at. */
    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
    }

    public void show() {
        final LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int year = mDate.get(Calendar.YEAR);
        // Only ten years on either side of the start date can be chosen. Android-PickerView's time
        // wheel offers a far wider range of years by default.
        final NumberPicker yearWheel = wheel(wheels, year - 10, year + 10, year);
        final NumberPicker monthWheel = wheel(wheels, 1, 12, mDate.get(Calendar.MONTH) + 1);
        final NumberPicker dayWheel = wheel(wheels, 1, 31, mDate.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hourWheel = wheel(wheels, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minuteWheel = wheel(wheels, 0, 59, mDate.get(Calendar.MINUTE));
        new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(Calendar.YEAR, yearWheel.getValue());
                        chosen.set(Calendar.MONTH, monthWheel.getValue() - 1);
                        // A day past the month's end (31 in April) becomes its last day.
                        int day = Math.min(dayWheel.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
                        chosen.set(Calendar.DAY_OF_MONTH, day);
                        chosen.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
                        chosen.set(Calendar.MINUTE, minuteWheel.getValue());
                        if (mListener != null) {
                            mListener.onTimeSelect(chosen.getTime(), wheels);
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
