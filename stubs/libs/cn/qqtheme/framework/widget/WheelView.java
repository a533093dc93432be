/* Stand-in for AndroidPicker (not served): a small working replacement; a wheel of items over the framework's NumberPicker, each item shown by its toString(). */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    /** Told the index of the item the wheel settled on. */
    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private List<?> mItems = new ArrayList<>();
    private OnItemSelectListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<?> items) {
        setItems(items, 0);
    }

    public void setItems(List<?> items, int index) {
        mItems = items == null ? new ArrayList<>() : items;
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(mItems.get(i));
        }
        // The shown names are dropped before the range changes, as NumberPicker requires.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) {
            setDisplayedValues(names);
        }
        setValue(Math.max(0, Math.min(index, names.length - 1)));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }
}
