package com.ralsatix.mendian.widgets;

import android.support.v4.view.ViewPager;

/**
 * Being a page change listener itself lets the indicator attach straight to a ViewPager. Other
 * listeners are set through setOnPageChangeListener and receive forwarded events.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view, int initialPosition);
    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);
    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    /**
     * Notify the indicator that the data set has changed.
     */
    void notifyDataSetChanged();
}
