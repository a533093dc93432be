/*
 * Shows a horizontally swiping gallery of pages in a ViewPager, with a circle page indicator laid
 * over it in a FrameLayout, and advances pages on a timer. Pages come from one of three sources:
 * image URLs (one ImageView per URL, loaded when the pager instantiates that page),
 * caller-supplied views, or drawable resource ids. All three fill the shared mViewList that the
 * inner adapter reads. Auto-scroll posts a delayed message to a handler that holds the banner
 * weakly; each delivery moves to the next page and posts the next message, while touch, attach and
 * detach events pause or restart that cycle. Optional parallel type, link and code lists turn a
 * tap on page i into a navigation call built from their i-th entries.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.net.YjjImageLoader;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager based gallery with indicator.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * TOP and LEFT share the value 1, and BOTTOM and MIDDLE share 2. Vertical constants are only
     * compared with mIndicatorVerticalPosition and horizontal ones with
     * mIndicatorHorizontalPosition, so the shared values never meet in one switch.
     */
    public static final int TOP = 0x0001;
    public static final int BOTTOM = 0x0002;
    public static final int LEFT = 0x0001;
    public static final int MIDDLE = 0x0002;
    public static final int RIGHT = 0x0003;

    /**
     * Fallbacks used when the layout leaves the attribute out: vertical 1 is TOP and horizontal 2
     * is MIDDLE, so the indicator defaults to the top centre.
     */
    private static final int DEFAULT_VERTICAL_POSITION = 1;
    private static final int DEFAULT_HORIZONTAL_POSITION = 2;
    /**
     * Milliseconds between automatic page advances, passed straight to sendEmptyMessageDelayed.
     */
    private static final int DEFAULT_SCROLL_INTERVAL = 5000;
    private static final boolean DEFAULT_AUTO_SCROLL = true;
    private static final boolean DEFAULT_DISPLAY_INDICATOR = true;

    /**
     * Message id for the auto-scroll tick; startScroll removes any pending one before posting, so
     * repeated starts restart the countdown instead of stacking ticks.
     */
    private static final int MSG_REFRESH_BANNER = 0x0058;

    /**
     * Values of mScrollState; setScrollInterval restarts the timer only while the state is AUTO,
     * not while a touch has paused scrolling.
     */
    private static final int SCROLL_STATE_HAND = 1;
    private static final int SCROLL_STATE_AUTO = 2;

    /**
     * Created first in init, so it exists before any startScroll call from attach, touch or the
     * setters.
     */
    private SafeHandler mHandler;

    private Resources mResources;
    private ViewPager mViewPager;
    private CirclePageIndicator mPageIndicator;
    /**
     * Pages handed to the adapter. The setters replace this reference rather than filling it in
     * place, so the adapter count always follows the newest source.
     */
    private List<View> mViewList;
    private List<String> mUrlList;
    /**
     * Parallel to mLinkList by page position; it must have at least as many entries as mLinkList,
     * because instantiateItem reads it at every index below the link list size.
     */
    private List<Integer> mTypeList = new ArrayList<>();
    private List<String> mLinkList;
    private List<Integer> mResList;
    /**
     * Optional per-page codes; a page whose index is past the end of this list gets an empty code.
     */
    private List<String> mCodeList = new ArrayList<>();
    private CustomPagerAdapter mAdapter;

    /**
     * Current item index.
     */
    private int mCurrentItem;
    /**
     * Indicator vertical margin and horizontal margin.
     */
    private int mIndicatorVerticalMargin, mIndicatorHorizontalMargin;
    /**
     * Pictures auto scroll interval.
     */
    private int mScrollInterval;
    /**
     * Indicator vertical and horizontal position.
     */
    private int mIndicatorVerticalPosition, mIndicatorHorizontalPosition;
    /**
     * Scroll picture when it's true.
     */
    private boolean mAutoScroll;
    /**
     * Show indicator widget when it's true.
     */
    private boolean mDisplayIndicator;
    /**
     * Load pictures from the url list into the views when it's true.
     */
    private boolean mNeedLoadPictures;
    /**
     * Specify banner height when it's true.
     */
    private boolean mSpecifiedHeight;

    /**
     * When true, ImageViews built from URLs use CENTER_CROP; it must be set before setUrlList,
     * because it only affects views created afterwards.
     */
    private boolean mCenterCorp;

    /**
     * Indicate scroll mode.
     */
    private int mScrollState;

    /**
     * Touch position recorded at ACTION_DOWN; each ACTION_MOVE is measured against this start
     * point, not against the previous move.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    /**
     * Called for taps on pages that come from setUrlList or setViewList, unless link wiring in
     * instantiateItem has replaced that page's click listener.
     */
    private OnBannerItemClickListener mOnBannerItemClickListener;

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors funnel through this one, so init runs exactly once per instance.
        init(context, attrs, defStyle);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        // Resumes the timer when shown; the matching detach path removes the pending tick so the
        // handler stops advancing a detached view.
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAutoScroll) {
            stopScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            // A finger going down pauses auto-scroll so the page does not move under the user; the
            // start point is saved for the MOVE checks.
            case MotionEvent.ACTION_DOWN:
                if (mAutoScroll) {
                    stopScroll();
                }
                mLastMotionX = event.getX();
                mLastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentMotionX = event.getX();
                float currentMotionY = event.getY();
                float diffX = currentMotionX - mLastMotionX;
                float diffY = currentMotionY - mLastMotionY;
                // If the movement is mostly sideways, for example dx 30 and dy 10, the parent is
                // asked not to intercept, so the swipe stays with the pager. Otherwise the parent
                // may claim the gesture, for example for vertical scrolling.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            // Cancel and up both restart the countdown with a full interval.
            case MotionEvent.ACTION_CANCEL:
                if (mAutoScroll) {
                    startScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mAutoScroll) {
                    startScroll();
                }
                break;
        }

        // The event is always forwarded, so the pager and page views still receive it; this
        // override only observes.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Initialize view gallery widget.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mHandler = new SafeHandler(this);
        mResources = getResources();
        mViewList = new ArrayList<>();
        mUrlList = new ArrayList<>();
        mResList = new ArrayList<>();
        mIndicatorHorizontalMargin = mResources.getDimensionPixelSize(R.dimen.indicator_horizontal_margin);
        mIndicatorVerticalMargin = mResources.getDimensionPixelSize(R.dimen.indicator_vertical_margin);

        // Attributes are read by position in the Banner styleable array, and each value falls back
        // to its default when absent; the array is recycled right after reading.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Banner, defStyle, 0);
        mScrollInterval = attributes.getInt(6, DEFAULT_SCROLL_INTERVAL);
        mIndicatorVerticalPosition = attributes.getInt(4, DEFAULT_VERTICAL_POSITION);
        mIndicatorHorizontalPosition = attributes.getInt(3, DEFAULT_HORIZONTAL_POSITION);
        mAutoScroll = attributes.getBoolean(1, DEFAULT_AUTO_SCROLL);
        mDisplayIndicator = attributes.getBoolean(2, DEFAULT_DISPLAY_INDICATOR);
        attributes.recycle();

        // Clearing children guarantees the pager is child 0 and the indicator is the last child,
        // which the position setters rely on when they remove the last child.
        removeAllViews();

        // The pager is given the banner's own attribute set.
        mViewPager = new ViewPager(context, attrs);
        mViewPager.setId(R.id.banner_view_pager);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, lp);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so addPageIndicator can add it with layout params computed
        // from the position fields.
        mPageIndicator = (CirclePageIndicator) inflater.inflate(R.layout.loop_circle_page_indicator, this, false);
        mPageIndicator.setId(R.id.banner_pager_indicator);
        addPageIndicator();
        // The indicator is always added and only hidden when not displayed, so setDisplayIndicator
        // later only needs to toggle visibility.
        if (mDisplayIndicator) {
            mPageIndicator.setVisibility(VISIBLE);
        } else {
            mPageIndicator.setVisibility(GONE);
        }

        mAdapter = new CustomPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        // The banner listens to the pager directly, and also to the indicator when one is
        // displayed, so both paths update mCurrentItem.
        mViewPager.setOnPageChangeListener(this);
        if (mDisplayIndicator) {
            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setOnPageChangeListener(this);
        }
    }

    /**
     * This will add page indicator into this widget.
     */
    private void addPageIndicator() {
        // Builds gravity and margins from the two position fields, with margins only on the edges
        // the indicator touches: RIGHT with BOTTOM gives right and bottom margins. A combination
        // that matches no case leaves default gravity and zero margins. The indicator is added
        // last so it draws above the pager.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        switch (mIndicatorHorizontalPosition) {
            case LEFT:
                switch (mIndicatorVerticalPosition) {
                    case TOP:
                        lp.gravity = Gravity.LEFT | Gravity.TOP;
                        lp.setMargins(mIndicatorHorizontalMargin, mIndicatorVerticalMargin, 0, 0);
                        break;
                    case BOTTOM:
                        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        lp.setMargins(mIndicatorHorizontalMargin, 0, 0, mIndicatorVerticalMargin);
                        break;
                }
                break;
            case MIDDLE:
                switch (mIndicatorVerticalPosition) {
                    case TOP:
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        lp.setMargins(0, mIndicatorVerticalMargin, 0, 0);
                        break;
                    case BOTTOM:
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        lp.setMargins(0, 0, 0, mIndicatorVerticalMargin);
                        break;
                }
                break;
            case RIGHT:
                switch (mIndicatorVerticalPosition) {
                    case TOP:
                        lp.gravity = Gravity.RIGHT | Gravity.TOP;
                        lp.setMargins(0, mIndicatorVerticalMargin, mIndicatorHorizontalMargin, 0);
                        break;
                    case BOTTOM:
                        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        lp.setMargins(0, 0, mIndicatorHorizontalMargin, mIndicatorVerticalMargin);
                        break;
                }
                break;
        }
        addView(mPageIndicator, lp);
    }

    /**
     * This listener is notified when an item of gallery is clicked.
     *
     * @param onBannerItemClickListener listener
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Specify the height for gallery widget.
     *
     * @param bannerHeight specified height.
     */
    public void setBannerHeight(int bannerHeight) {
        // Zero is accepted; only negative heights are rejected.
        if (bannerHeight < 0) {
            throw new IllegalArgumentException("bannerHeight < 0");
        }

        mSpecifiedHeight = true;
        // The pager is removed and re-added at its own index, which keeps it below the indicator.
        // mSpecifiedHeight also makes instantiateItem skip its size lookup.
        int index = locateViewIndex(mViewPager);
        removeViewAt(index);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);
        addView(mViewPager, index, lp);
        setMinimumHeight(bannerHeight);
    }

    public void setBannerDefaultImage(int resId) {
    }

    public void setCenterCorp(boolean centerCorp) {
        mCenterCorp = centerCorp;
    }

    /**
     * Returns the child index of the view, or 0 when it is not a child; 0 is the pager's slot
     * after init.
     */
    private int locateViewIndex(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view == null.");
        }

        for (int i = 0; i < getChildCount(); i++) {
            if (view == getChildAt(i)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Specify this method to control picture scroll speed.
     *
     * @param interval interval time.
     */
    public void setScrollInterval(int interval) {
        // The value becomes a message delay, so zero and negative values are rejected.
        if (interval <= 0) {
            throw new IllegalArgumentException("scrollInterval <= 0");
        }
        this.mScrollInterval = interval;

        // Restart scroll immediately when in auto scroll mode.
        if (mAutoScroll && mScrollState == SCROLL_STATE_AUTO) {
            // During a touch pause the new value takes effect at the next startScroll, on touch up
            // or cancel.
            startScroll();
        }
    }

    /**
     * Indicate position in vertical direction.
     *
     * @param verticalPosition position identify.
     */
    public void setIndicatorVerticalPosition(int verticalPosition) {
        // Only 1 and 2 are accepted. When the indicator is hidden the value is only stored, and
        // the indicator keeps its current layout.
        if (verticalPosition > BOTTOM || verticalPosition < TOP) {
            throw new IllegalArgumentException("vertical position must between 1 and 2.");
        }
        this.mIndicatorVerticalPosition = verticalPosition;

        if (mDisplayIndicator) {
            int count = getChildCount();
            // Remove indicator widget at first if widget contains two children.
            if (count > 1) {
                // The last child is the indicator, because init and addPageIndicator add it after
                // the pager.
                removeViewAt(count - 1);
            }
            addPageIndicator();
        }
    }

    /**
     * Indicate position in horizontal direction.
     *
     * @param horizontalPosition position identify.
     */
    public void setIndicatorHorizontalPosition(int horizontalPosition) {
        if (horizontalPosition > RIGHT || horizontalPosition < LEFT) {
            // Only 1 to 3 are accepted; the indicator is rebuilt the same way as in
            // setIndicatorVerticalPosition.
            throw new IllegalArgumentException("horizontal position must between 1 and 3");
        }

        this.mIndicatorHorizontalPosition = horizontalPosition;
        if (mDisplayIndicator) {
            int count = getChildCount();
            if (count > 1) {
                removeViewAt(count - 1);
            }
            addPageIndicator();
        }
    }

    /**
     * Specify auto scroll mode.
     *
     * @param autoScroll boolean value
     */
    public void setAutoScroll(boolean autoScroll) {
        // Takes effect immediately whether or not the view is attached; stopping also drops any
        // pending tick.
        mAutoScroll = autoScroll;
        if (autoScroll) {
            startScroll();
        } else {
            stopScroll();
        }
    }

    /**
     * Indicate whether need a indicator widget for this gallery.
     *
     * @param displayIndicator true for shown indicator and vice versa.
     */
    public void setDisplayIndicator(boolean displayIndicator) {
        // Unchanged values are ignored. The data setters skip notifying the indicator while it is
        // hidden, so showing it again refreshes its data first.
        if (displayIndicator == mDisplayIndicator) {
            return;
        }

        this.mDisplayIndicator = displayIndicator;
        if (mDisplayIndicator) {
            mPageIndicator.notifyDataSetChanged();
            mPageIndicator.setVisibility(VISIBLE);
        } else {
            mPageIndicator.setVisibility(GONE);
        }
    }

    public void setUrlList(List<String> urlList) {
        // Passing the same list instance again is a no-op, so changes made in place to the current
        // list are not picked up; pass a new list instead.
        if (urlList == null) {
            throw new IllegalArgumentException("null == urlList");
        }

        if (mUrlList != null && urlList == mUrlList) {
            return;
        }

        if (mDisplayIndicator) {
            // With one URL the indicator is hidden, because there is nothing to page between.
            if (1 == urlList.size()) {
                mPageIndicator.setVisibility(GONE);
            } else {
                mPageIndicator.setVisibility(VISIBLE);
            }
        }

        // Stop scroll before changing data source.
        if (mAutoScroll) {
            // Scrolling stops before the page list is swapped so no tick fires against a
            // half-built list, and restarts at the end with a full interval.
            stopScroll();
        }

        // Only the field is reset; the pager's own position is changed by the adapter refresh.
        mCurrentItem = 0;
        mNeedLoadPictures = true;
        clearViewList();
        this.mUrlList = urlList;
        // Creates one empty ImageView per URL; the images themselves are loaded when the pager
        // instantiates each page.
        initializeImageView();
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
        // every page from the new list.
        mAdapter.notifyDataSetChanged();
        if (mDisplayIndicator) {
            mPageIndicator.notifyDataSetChanged();
        }

        // Restart scroll when data source changed.
        if (mAutoScroll) {
            startScroll();
        }
    }

    /**
     * The caller's list is stored as is. Unlike setUrlList, auto-scroll is not paused or restarted
     * here.
     */
    public void setViewList(List<View> viewList) {
        if (viewList == null) {
            throw new IllegalArgumentException("null == viewList");
        }
        if (viewList == mViewList) {
            return;
        }

        // With this false, instantiateItem uses the views as given and never reads mUrlList.
        mNeedLoadPictures = false;
        clearViewList();
        mViewList = viewList;
        for (View view : mViewList) {
            // Forward click event to outside.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        // Reports mCurrentItem as last set by the page-change callbacks.
                        mOnBannerItemClickListener.onBannerItemClick(v, mCurrentItem);
                    }
                }
            });
        }
        mAdapter.notifyDataSetChanged();
        if (mDisplayIndicator) {
            mPageIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Each resource id becomes a plain View with that drawable as its background, appended to the
     * fresh list from clearViewList in the same order.
     */
    public void setResList(List<Integer> resList) {
        if (resList == null) {
            throw new IllegalArgumentException("null == resList");
        }

        if (resList == mResList) {
            return;
        }

        mNeedLoadPictures = false;
        clearViewList();
        mResList = resList;
        for (Integer res : mResList) {
            View view = new View(getContext());
            view.setBackgroundResource(res);
            mViewList.add(view);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        mAdapter.notifyDataSetChanged();
        if (mDisplayIndicator) {
            mPageIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Appends to mViewList, which the caller has just replaced with an empty list, so view i pairs
     * with URL i. instantiateItem relies on that pairing when it casts the view to ImageView.
     */
    private void initializeImageView() {
        int size = mUrlList.size();
        ImageView imageView;
        for (int i = 0; i < size; i++) {
            imageView = new ImageView(getContext());
            if (mCenterCorp) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        // Reads the pager's position at tap time instead of trusting the tracked
                        // field.
                        mCurrentItem = mViewPager.getCurrentItem();
                        mOnBannerItemClickListener.onBannerItemClick(v, mCurrentItem);
                    }
                }
            });
            mViewList.add(imageView);
        }
    }

    /**
     * Detaches click listeners from the old views and points mViewList at a new ArrayList instead
     * of clearing it, so a list the caller passed to setViewList is not emptied.
     */
    public void clearViewList() {
        for (View v : mViewList) {
            v.setOnClickListener(null);
        }
        mViewList = new ArrayList<>();
    }

    /**
     * Indicate scroll mode is auto scroll.
     */
    private void startScroll() {
        // Removing first makes a restart wait a full interval rather than firing early from an
        // older pending tick.
        mScrollState = SCROLL_STATE_AUTO;
        mHandler.removeMessages(MSG_REFRESH_BANNER);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_BANNER, mScrollInterval);
    }

    /**
     * Stop auto scroll.
     */
    private void stopScroll() {
        // Only removes the pending tick; the page stays where it is.
        mScrollState = SCROLL_STATE_HAND;
        mHandler.removeMessages(MSG_REFRESH_BANNER);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost visible page, so mCurrentItem follows the finger
        // before a page is selected.
        mCurrentItem = position;
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        if (mDisplayIndicator) {
            // Only a displayed indicator is moved; a hidden one catches up through
            // notifyDataSetChanged when it is shown again.
            mPageIndicator.setCurrentItem(mCurrentItem);
        }
    }

    private void enableDisableSwipeRefresh(boolean enable) {
    }

    public void refreshBanner() {
        // Guards against calls that could arrive before init has created the pager and adapter.
        if (mViewPager == null || mAdapter == null) {
            return;
        }

        final int COUNT = mViewPager.getAdapter().getCount();
        // With zero or one page the method returns without posting, so the tick cycle ends until
        // startScroll is called again.
        if (1 >= COUNT) {
            return;
        }

        mCurrentItem = mViewPager.getCurrentItem();
        // Pre-increment then wrap: with 3 pages at item 2, (2 + 1) % 3 gives 0, so the banner
        // loops back to the first page.
        mCurrentItem = ++mCurrentItem % COUNT;
        // Jumps without the smooth-scroll animation, then posts the next tick to keep the cycle
        // going.
        mViewPager.setCurrentItem(mCurrentItem, false);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_BANNER, mScrollInterval);
    }

    /**
     * Holds the banner through a WeakReference so queued delayed ticks do not keep a discarded
     * banner in memory. A tick that arrives after the banner is collected is dropped.
     */
    private static class SafeHandler extends Handler {
        private WeakReference<Banner> mBannerReference;

        public SafeHandler(Banner banner) {
            this.mBannerReference = new WeakReference<Banner>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_BANNER) {
                Banner banner = mBannerReference.get();
                if (banner == null) {
                    return;
                }
                banner.refreshBanner();
            }
        }
    }

    /**
     * Serves pages straight from mViewList; each position always maps to the same view object,
     * which is returned as the page key.
     */
    private class CustomPagerAdapter extends PagerAdapter {

        public CustomPagerAdapter() {
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity check, since instantiateItem returns the page view itself as its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After the view list shrinks, the pager may destroy positions past the new count.
            // Those pages are removed as well.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces a full rebuild on notifyDataSetChanged, so
            // swapping lists always shows the new views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = mViewList.get(position);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // In URL mode the view at this position is the ImageView that initializeImageView
            // created for the same index.
            if (mNeedLoadPictures) {
                String url = mUrlList.get(position);
                if (mSpecifiedHeight) {
                    YjjImageLoader.setImage(url, (ImageView) view);
                } else {
                    int height = getHeight();
                    int width = getWidth();
                    if (height <= 0 && width <= 0) {
                        height = getLayoutParams().height;
                        width = getLayoutParams().width;
                        if (height <= 0 && width <= 0) {
                            width = ScreenUtils.getScreenWidth();
                        }
                    }
                    YjjImageLoader.setImage(url, (ImageView) view);
                }
            }
            view.setLayoutParams(lp);
            // When a link exists for this page, its click listener replaces the one set earlier,
            // so a tap navigates through HomeUtils instead of calling OnBannerItemClickListener.
            if (mLinkList != null && mLinkList.size() > position) {
                final String urlString = mLinkList.get(position);
                final int type = mTypeList.get(position);
                String code = "";
                // The code list may be shorter than the link list; missing entries become an empty
                // string.
                if (mCodeList.size() > position) {
                    code = mCodeList.get(position);
                }
                final String finalCode = code;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeUtils.toPageByTypeWithCode(getContext(), type, urlString, finalCode);
                    }
                });
            }
            // The page fills the pager with MATCH_PARENT in both directions.
            container.addView(view, lp);

            return view;
        }

    }

    public void setTypeList(List<Integer> typeList) {
        // The type, code and link lists are read only when a page is instantiated, so pages
        // already built keep their old click behaviour until the pager rebuilds them.
        mTypeList = typeList;
    }

    public void setCodeList(List<String> codeList) {
        mCodeList = codeList;
    }

    public void setLinkList(List<String> linkList) {
        mLinkList = linkList;
    }

    /**
     * position is the page index in the current list.
     */
    public interface OnBannerItemClickListener {
        /**
         * Item in gallery is clicked and return the selected item's index.
         */
        void onBannerItemClick(View container, int position);
    }

    /**
     * Returns the internal pager, which this banner uses both as the adapter host and as a source
     * of page-change callbacks.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }
}
