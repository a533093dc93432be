/*
 * Draws a vertical wheel of adapter-made item views, with the current item centred between two
 * lines, and changes the current item in response to drags and taps. All item views sit in one
 * vertical LinearLayout that is never a child of this view, so it is measured, laid out and drawn
 * by hand. While drawing, it is shifted by currentItem and scrollingOffset. Moves feed doScroll,
 * which turns the offset into whole-item steps. A release or a tap resets the offset and sends
 * start and end notices to the scroll listeners.
 */
package haitao.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import haitao.wheel.widget.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮: 竖直排列适配器给出的项, 当前项在正中 (两条线之间). 上下拖动换项, 松手后停在最近的一项;
 * 点中间以外的项直接选中它. 滚动开始和结束时通知 {@link OnWheelScrollListener}.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int DEF_ITEM_HEIGHT_DP = 40;

	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int currentItem = 0;

	private WheelViewAdapter viewAdapter;
	/** 全部项的视图, 按顺序竖排; 画的时候平移, 让当前项落在正中 */
	private LinearLayout itemsLayout;
	private int itemHeight;

	/** 拖动中当前项偏离正中的像素, 向下为正 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private float downY;
	private float lastY;
	private final int touchSlop;

	private final Paint linePaint;
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	/**
	 * Both a change and an invalidation from the adapter rebuild every item view and clamp
	 * currentItem.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel(true);
		}

		@Override
		public void onInvalidated() {
			invalidateWheel(true);
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint = new Paint();
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 同时可见的项数
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/**
	 * The old adapter's observer is removed first so that adapter can no longer trigger rebuilds
	 * here. A null adapter leaves the wheel empty.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 选中第 index 项 (超出范围时取最近的一项)
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Example with 10 items: 15 becomes 9 and -3 becomes 0. Scroll listeners are not notified.
		currentItem = Math.max(0, Math.min(index, count - 1));
		scrollingOffset = 0;
		invalidate();
	}

	/**
	 * 适配器的数据变了: clearCaches 为 true 时重建全部项的视图.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			itemsLayout.removeAllViews();
			int count = getItemsCount();
			for (int i = 0; i < count; i++) {
				// Every item view is created up front with no recycled view. An item the adapter
				// returns as null is left out of the layout.
				View item = viewAdapter.getItem(i, null, itemsLayout);
				if (item != null) {
					itemsLayout.addView(item);
				}
			}
			if (currentItem >= count) {
				currentItem = Math.max(0, count - 1);
			}
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int contentWidth = widthMode == MeasureSpec.EXACTLY
				? widthSize - getPaddingLeft() - getPaddingRight() : 0;
		itemsLayout.measure(widthMode == MeasureSpec.EXACTLY
						? MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth), MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Every item is assumed to be as tall as the first one. With no items or a zero height, 40
		// dp is used, which keeps itemHeight positive for the divisions in doScroll and the tap
		// handling.
		itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
		if (itemHeight <= 0) {
			itemHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
		}
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		// Example: 5 visible items of 40 px with no padding ask for 200 px, and resolveSize may
		// reduce that to the parent's limit.
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left - getPaddingLeft() - getPaddingRight();
		// The items are measured again at the final content width when it differs, because this
		// layout is not a real child and gets no layout pass of its own.
		if (itemsLayout.getMeasuredWidth() != width) {
			itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	/** 当前项上边缘在视图里的 y */
	private int getCenterItemTop() {
		return (getHeight() - itemHeight) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerTop = getCenterItemTop();
		if (itemsLayout.getChildCount() > 0) {
			canvas.save();
			canvas.clipRect(getPaddingLeft(), getPaddingTop(),
					getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			// Places the current item's top at centerTop. For example, height 200, itemHeight 40
			// and currentItem 2 give centerTop 80 and a shift of 0, and an offset of 15 moves
			// everything 15 px down.
			canvas.translate(getPaddingLeft(), centerTop - currentItem * itemHeight + scrollingOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = event.getY();
				if (getParent() != null) {
					// Stops scrolling parents from taking over the vertical drag once it starts on
					// the wheel.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
					isScrollingPerformed = true;
					notifyScrollingListenersAboutStart();
				}
				if (isScrollingPerformed) {
					doScroll((int) (event.getY() - lastY));
				}
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isScrollingPerformed) {
					// The last movement is applied first, which leaves the offset under one item
					// height. More than half a height snaps one step: with itemHeight 100, an
					// offset of 60 selects the previous item and -60 selects the next one.
					doScroll((int) (event.getY() - lastY));
					// 停在最近的一项
					if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
						currentItem--;
					} else if (scrollingOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
						currentItem++;
					}
					finishScrolling();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// A tap without a drag picks the item under the finger. With centerTop 200 and
					// itemHeight 100, y 350 gives +1, y 150 gives -1, and y 200 to 299 gives 0 and
					// changes nothing.
					int items = (int) Math.floor((event.getY() - getCenterItemTop()) / itemHeight);
					if (items != 0) {
						notifyScrollingListenersAboutStart();
						currentItem = Math.max(0, Math.min(currentItem + items, getItemsCount() - 1));
						isScrollingPerformed = true;
						finishScrolling();
					}
				}
				break;
		}
		return true;
	}

	/**
	 * 移动 delta 像素: 每满一项高就换一项, 首尾不能再拖出去.
	 */
	private void doScroll(int delta) {
		// Example with itemHeight 100, currentItem 3 and offset 0: a delta of 250 gives shift 2,
		// so currentItem becomes 1 with 50 px left over. Dragging down moves toward earlier items.
		scrollingOffset += delta;
		int count = getItemsCount();
		int shift = scrollingOffset / itemHeight;
		int pos = currentItem - shift;
		// Steps past either end are cut off at the first or last item, and any leftover offset
		// pointing beyond that end is dropped. For example, currentItem 1 with offset 250 ends at
		// item 0 with offset 0.
		if (pos < 0) {
			shift = currentItem;
			pos = 0;
		} else if (pos >= count) {
			shift = currentItem - count + 1;
			pos = count - 1;
		}
		scrollingOffset -= shift * itemHeight;
		currentItem = pos;
		if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}

	private void finishScrolling() {
		scrollingOffset = 0;
		invalidate();
		// The end notice is sent only when a drag or tap selection was marked as started, so a
		// release without movement sends nothing.
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			notifyScrollingListenersAboutEnd();
		}
	}

	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
