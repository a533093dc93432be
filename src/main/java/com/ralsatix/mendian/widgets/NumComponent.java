/*
 * A stepper made of a minus button, a number text and a plus button. The count lives only as text
 * in mNumView, and each click and getNum parses it again. mMin (default 0) and mMax (default
 * 10000) bound the count. Mode decides whether a button at a bound is disabled
 * (DISABLE_OVER_CLICK) or stays enabled but grey. After each step the listener gets the new value,
 * and it gets maxSize when plus is tapped at or above the maximum. setMax and setMin clamp the
 * current count through setInitialNum.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;

public class NumComponent extends LinearLayout {
    private static final String TAG = "NumComponent";
    private Context mContext;
    private TextView mMinusView, mAddView;
    /**
     * Public, so outside code can write text here directly; later clicks parse whatever it holds.
     */
    public TextView mNumView;
    private OnNumChangeListener mListener;
    private int mTextWidth;
    /**
     * A width of 0 means the layout's own width for mNumView is kept.
     */
    private static final int DEFAULT_TEXTVIEW_WIDTH = 0;
    private Mode mMode = Mode.ENABLE_OVER_CLICK;
    private int mMax = 10000;
    private int mMin = 0;


    public NumComponent(Context context) {
        super(context);
        init(context, null);
    }

    public NumComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet set) {
        mContext = context;


        TypedArray a = mContext.obtainStyledAttributes(set, R.styleable.NumComponent);
        // Reads the first attribute of the NumComponent styleable by index as a dimension, with 0
        // as the default.
        mTextWidth = (int) a.getDimension(0, DEFAULT_TEXTVIEW_WIDTH);
        a.recycle();

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.num_component, this);
        mMinusView = (TextView) rootView.findViewById(R.id.num_component_minus);
        mNumView = (TextView) rootView.findViewById(R.id.num_component_num);
        mAddView = (TextView) rootView.findViewById(R.id.num_component_add);
        if (mTextWidth != DEFAULT_TEXTVIEW_WIDTH) {
            ViewGroup.LayoutParams params = mNumView.getLayoutParams();
            params.width = mTextWidth;
            mNumView.setLayoutParams(params);
        }

        mMinusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String num = mNumView.getText().toString();
                    int n = Integer.parseInt(num);
                    // With mMin 2 and n 3, the text becomes "2", minus(2) fires, and plus turns
                    // red and enabled.
                    if ((n > 0) && (n > mMin)) {
                        mNumView.setText((n - 1) + "");
                        if (mListener != null) {
                            mListener.minus(n - 1);
                        }
                        mAddView.setTextColor(mContext.getResources().getColor(R.color.main_red));
                        mAddView.setEnabled(true);
                    }
                    // Tested against the value before decrementing, so the minus button greys on
                    // the click that reaches the floor: n 3 with mMin 2 gives 3 <= 3.
                    if (n <= 0 || n <= (mMin + 1)) {
                        if (mMode == Mode.DISABLE_OVER_CLICK) {
                            mMinusView.setEnabled(false);
                        } else {
                            mMinusView.setEnabled(true);
                        }
                        mMinusView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));

                        if (mMax > 0) {
                            mAddView.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "minus error");
                }
            }
        });

        mAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String num = mNumView.getText().toString();
                    int n = Integer.parseInt(num.trim());
                    // With mMax 5 and n 4, the text becomes "5", add(5) fires, and plus is
                    // disabled and greyed in either mode.
                    if (mMax > n) {
                        mNumView.setText((n + 1) + "");
                        if (mListener != null) {
                            mListener.add(n + 1);
                        }
                        mMinusView.setTextColor(mContext.getResources().getColor(R.color.main_red));
                        mMinusView.setEnabled(true);
                        if (mMax == (n + 1)) {
                            mAddView.setEnabled(false);
                            mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
                        }
                    }
                    // A tap at or above the maximum leaves the count unchanged, greys plus,
                    // disables it only in DISABLE_OVER_CLICK mode and reports the same n to
                    // maxSize.
                    if (mMax <= n) {
                        if (mMode == Mode.DISABLE_OVER_CLICK) {
                            mAddView.setEnabled(false);
                        } else {
                            mAddView.setEnabled(true);
                        }
                        mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
                        mListener.maxSize(n);
                    }
                } catch (Exception e) {
                    Log.i(TAG, "add error");
                }
            }
        });
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Returns -1 when the text cannot be parsed.
     */
    public int getNum() {
        int n = -1;
        try {
            n = Integer.parseInt(mNumView.getText().toString());
        } catch (Exception e) {
            Log.i(TAG, "get count error！");
        }
        return n;
    }

    public void setListener(OnNumChangeListener listener) {
        mListener = listener;
    }

    /**
     * 初始化数目设置
     *
     * @param num 默认数目
     */
    public void setInitialNum(int num) {
        // A negative num is not written, but the button states below are still worked out from it.
        if (num >= 0) {
            mNumView.setText(String.valueOf(num));
        }

        // Outside DISABLE_OVER_CLICK both buttons end enabled and red, even at a bound.
        if (num == mMax && mMode == Mode.DISABLE_OVER_CLICK) {
            mAddView.setEnabled(false);
            mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        } else {
            mAddView.setEnabled(true);
            mAddView.setTextColor(mContext.getResources().getColor(R.color.main_red));
        }

        if (num == mMin && mMode == Mode.DISABLE_OVER_CLICK) {
            mMinusView.setEnabled(false);
            mMinusView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        } else {
            mMinusView.setEnabled(true);
            mMinusView.setTextColor(mContext.getResources().getColor(R.color.main_red));
        }
    }

    /**
     * 数目上限
     */
    public void setMax(int num) {
        // A maximum of 0 greys plus without changing the shown count; negative values are ignored
        // entirely.
        if (num == 0) {
            mMax = 0;
            if (mMode == Mode.DISABLE_OVER_CLICK) {
                mAddView.setEnabled(false);
            } else {
                mAddView.setEnabled(true);
            }
            mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
            mMinusView.setTextColor(mContext.getResources().getColor(R.color.num_gray));
        } else if (num > 0) {
            mMax = num;
            // Clamps the count down: with a count of 8, setMax(5) writes "5" through setInitialNum
            // and greys plus.
            if (getNum() >= num) {
                setInitialNum(num);
                mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
            }
            // A maximum of 1 disables plus in either mode.
            if (num == 1) {
                mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
                mAddView.setEnabled(false);
            }
        }
    }

    /**
     * 数目下限
     */
    public void setMin(int num) {
        // Negative values are ignored; a count at or below the new minimum is raised to it, for
        // example setMin(3) on a count of 1 shows "3" with minus greyed.
        if (num >= 0) {
            mMin = num;
            if (getNum() <= num) {
                setInitialNum(num);
                if (mMode == Mode.DISABLE_OVER_CLICK) {
                    mAddView.setEnabled(getNum() < mMax);
                } else {
                    mAddView.setEnabled(true);
                }
                if (getNum() < mMax) {
                    mAddView.setTextColor(mContext.getResources().getColor(R.color.main_red));
                } else {
                    mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
                }

                mMinusView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
            }
        }
    }

    public interface OnNumChangeListener {
        void add(int num);

        void minus(int num);

        void  maxSize(int n);
    }

    public void setSize() {

    }

    /**
     * Disables both buttons and also greys the number, while setAddandMiusAsh leaves the number's
     * colour alone.
     */
    public void setAllAsh() {
        mMinusView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        mMinusView.setEnabled(false);
        mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        mAddView.setEnabled(false);
        mNumView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
    }
    public void setAddandMiusAsh() {
        mMinusView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        mMinusView.setEnabled(false);
        mAddView.setTextColor(mContext.getResources().getColor(R.color.slite_gray));
        mAddView.setEnabled(false);
    }

    /**
     * Re-enables both buttons using num_gray rather than main_red, so the colours no longer show
     * the bounds.
     */
    public void setAllNormal() {
        mMinusView.setTextColor(mContext.getResources().getColor(R.color.num_gray));
        mMinusView.setEnabled(true);
        mAddView.setTextColor(mContext.getResources().getColor(R.color.num_gray));
        mAddView.setEnabled(true);
        mNumView.setTextColor(mContext.getResources().getColor(R.color.num_gray));
    }

    /**
     * Only the enabled state at a bound depends on the mode; greying at bounds happens in both.
     */
    public static enum Mode {
        ENABLE_OVER_CLICK, // 控件默认启用，即可超范围点击
        DISABLE_OVER_CLICK // 控件会做检测，超出最大值组件禁用，超出最小值也组件禁用
    }
}
