package com.ralsatix.mendian.ui.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Slides a RecyclerView row to the left to show its actions: a horizontal drag moves the row
 * (at most the callback's action width); on release it opens fully when dragged past half of
 * that width, else it closes. One row is open at a time; a touch outside the open row's actions
 * closes it.
 */
public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {

    private final PlusItemSlideCallback mCallback;
    private RecyclerView mRecyclerView;
    private int mTouchSlop;

    /** The row being dragged, and the open row */
    private RecyclerView.ViewHolder mDragHolder;
    private RecyclerView.ViewHolder mOpenHolder;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;
    /** The current gesture closed the open row and is eaten */
    private boolean mConsumeGesture;

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A recycled row comes back closed.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                View slideView = mCallback.getSlideView(holder);
                slideView.animate().cancel();
                slideView.setTranslationX(0);
                if (holder == mOpenHolder) {
                    mOpenHolder = null;
                }
                if (holder == mDragHolder) {
                    mDragHolder = null;
                    mDragging = false;
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                mConsumeGesture = false;
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                mDragHolder = child == null ? null : rv.getChildViewHolder(child);
                if (mOpenHolder != null && !isOnOpenActions(e)) {
                    // Close the open row; if the touch was on that row, nothing else happens.
                    boolean onOpenRow = mDragHolder == mOpenHolder;
                    close(mOpenHolder);
                    if (onOpenRow) {
                        mConsumeGesture = true;
                        return true;
                    }
                }
                mStartTranslation = mDragHolder == null ? 0 : mCallback.getSlideView(mDragHolder).getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragHolder != null && mCallback.getActionWidth(mDragHolder) > 0) {
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
        }
        return mConsumeGesture;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mConsumeGesture || !mDragging || mDragHolder == null) {
            return;
        }
        View slideView = mCallback.getSlideView(mDragHolder);
        float actionWidth = mCallback.getActionWidth(mDragHolder);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float translation = mStartTranslation + e.getX() - mDownX;
                slideView.setTranslationX(Math.max(-actionWidth, Math.min(0, translation)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slideView.getTranslationX() < -actionWidth / 2) {
                    slideView.animate().translationX(-actionWidth).start();
                    mOpenHolder = mDragHolder;
                } else {
                    close(mDragHolder);
                }
                mDragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Whether the touch falls on the open row, right of its slid view: on the actions shown there */
    private boolean isOnOpenActions(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || mRecyclerView.getChildViewHolder(child) != mOpenHolder) {
            return false;
        }
        View slideView = mCallback.getSlideView(mOpenHolder);
        int[] rvLocation = new int[2];
        int[] slideLocation = new int[2];
        mRecyclerView.getLocationInWindow(rvLocation);
        slideView.getLocationInWindow(slideLocation);
        return e.getX() >= slideLocation[0] - rvLocation[0] + slideView.getWidth();
    }

    private void close(RecyclerView.ViewHolder holder) {
        mCallback.getSlideView(holder).animate().translationX(0).start();
        if (holder == mOpenHolder) {
            mOpenHolder = null;
        }
    }
}
