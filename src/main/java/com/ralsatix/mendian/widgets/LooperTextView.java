/*
 * Wraps a single-line TextView. A runnable that posts itself again advances mCurrent around the
 * list every INTERVAL and slides the new tip up from below. The cycle runs only while the view is
 * attached to a window and holds two or more tips. setTipList and attachment restart it, and
 * detachment stops it. A click reports the current index.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice board: shows one tip at a time and scrolls the next one up every three
 * seconds, starting again after the last. A tap reports the position of the tip on show.
 */
public class LooperTextView extends FrameLayout {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 400;

    private final TextView mTipView;
    private List<String> mTipList = new ArrayList<String>();
    private int mCurrent;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void itemClick(int position);
    }

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With one tip or none, the runnable stops posting itself, which ends the cycle.
            if (mTipList.size() > 1) {
                // Wraps to the start: with 3 tips, index 2 is followed by 0.
                mCurrent = (mCurrent + 1) % mTipList.size();
                mTipView.setText(mTipList.get(mCurrent));
                // The Y offset goes from one own height below (1) to 0 over ANIM_DURATION; the old
                // text is replaced at once, with no exit animation.
                TranslateAnimation in = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                in.setDuration(ANIM_DURATION);
                mTipView.startAnimation(in);
                // Posts again after each step, so a new tip appears every INTERVAL.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTipView = new TextView(context);
        mTipView.setSingleLine(true);
        mTipView.setEllipsize(TextUtils.TruncateAt.END);
        mTipView.setGravity(Gravity.CENTER_VERTICAL);
        mTipView.setTextColor(0xFF333333);
        mTipView.setTextSize(13);
        addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, mCurrent 0 is not below the size, so no click is reported.
                if (mListener != null && mCurrent < mTipList.size()) {
                    mListener.itemClick(mCurrent);
                }
            }
        });
    }

    public void setTipList(List<String> tipList) {
        // null is replaced by an empty list, and the index goes back to the first tip.
        mTipList = tipList != null ? tipList : new ArrayList<String>();
        mCurrent = 0;
        mTipView.setText(mTipList.isEmpty() ? "" : mTipList.get(0));
        restart();
    }

    public void setListener(onItemClickListener listener) {
        mListener = listener;
    }

    private void restart() {
        // Any pending step is removed first, so repeated calls never run two cycles at once.
        removeCallbacks(mNext);
        // A null window token means the view is not attached; onAttachedToWindow starts the cycle
        // later.
        if (getWindowToken() != null && mTipList.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so that nothing runs after the view has left the window.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
