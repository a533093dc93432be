/*
 * Keeps a delete drawable in the right compound-drawable slot only while the field is focused and
 * non-empty, and checks this again on every text change and every focus change. A touch released
 * over the right drawable area clears the text and calls the OnClearListener. Other touches go to
 * the normal EditText handling.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralsatix.mendian.R;

/**
 * EditText with a delete mark at its right end, shown while it has focus and text. Tapping the
 * mark empties the field and tells the OnClearListener.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private OnClearListener mOnClearListener;

    public interface OnClearListener {
        void clear();
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. A right drawable set in the layout becomes the delete
        // mark; otherwise the default resource is used.
        Drawable right = getCompoundDrawables()[2];
        setDrawableVISIBLE(right != null ? right : getResources().getDrawable(R.drawable.clear_edit_text_delete));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including the setText("") from a tap, runs the check again,
                // so clearing the text also hides the mark.
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces the delete mark.
     */
    public void setDrawableVISIBLE(Drawable drawable) {
        mClearDrawable = drawable;
        if (mClearDrawable != null) {
            // Bounds must be set here because setCompoundDrawables draws each drawable with its
            // own bounds.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    public void setOnDrawableClickListener(OnClearListener listener) {
        mOnClearListener = listener;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        // The mark needs both focus and at least one character.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Testing the right slot means a tap counts only while the mark is actually shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the total right padding begins (the drawable, its
            // padding and the view padding) to the inner edge of the plain right padding.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                if (mOnClearListener != null) {
                    mOnClearListener.clear();
                }
                // Returns true so the tap does not also go to the normal EditText touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
