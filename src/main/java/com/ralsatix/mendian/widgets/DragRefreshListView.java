/*
 * ListView with a footer that the user reveals by dragging up at the bottom of the list to request
 * more data. A negative top padding equal to the footer's measured height hides it, and a padding
 * of zero shows it. setFootViewPadding snaps to one of those two values and acts only while the
 * last row is visible. Touch handling moves through INITIAL, PULLING and REFRESHING and calls
 * onRefresh on a qualifying release. It stays off until setOnRefreshListener, and again after each
 * refresh until onRefreshComplete(false); onRefreshComplete(true) shows a no-more-data text and
 * bypasses dragging until resetHasShowAll.
 */
package com.ralsatix.mendian.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;

public class DragRefreshListView extends ListView {

    private int mStartY;
    private TextView mProgressBar;
    private TextView mTextView;
    private LinearLayout mFootView;
    private int mFootContentHeight;
    /**
     * Divisor that turns finger travel into footer padding: 10 pixels of drag move the padding by
     * 1.
     */
    private static final int RATIO = 10;
    private boolean mIsRecored;         // 判断Y轴位置是否已经记录下来了
    private boolean mIsMove;            // 让某次拖动产生效果，并不是态度不满意开始就拉动
    /**
     * Holds one of INITIAL, PULLING or REFRESHING.
     */
    private int mState;                 // 当前的状态（共3种）
    private static final int INITIAL = 0, PULLING = 1, REFRESHING = 2;  // 状态

    /**
     * True only while a drag may start a refresh; set by setOnRefreshListener and
     * onRefreshComplete(false), cleared when onRefresh is fired.
     */
    private boolean mIsRefreshable;     //标记是否刷新结束
    private OnRefreshListener mRefreshListener;
    private boolean mHasShowAll = false;  //判断是否已经显示了完全信息

    public DragRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public DragRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * DragRefreshListView的初始化方法，进行前期准备工作.
     *
     * @param context 上下文环境
     */
    private void init(Context context) {
        mFootView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.drag_refresh_listview, null);

        mProgressBar = (TextView) mFootView.findViewById(R.id.drag_listview_refresh);
        mTextView = (TextView) mFootView.findViewById(R.id.drag_listview_no_data);
        // Measured before layout so the footer's height is known in time to hide it.
        measureView(mFootView);
        mFootContentHeight = mFootView.getMeasuredHeight();
        mFootView.setPadding(0, mFootContentHeight * -1, 0, 0);   //将底布局的顶部填充设置为扩展部分的负数，完成隐藏
        mFootView.invalidate();                                   //刷新视图
        // Passing false keeps the footer from being selectable as a list item.
        addFooterView(mFootView, null, false);                    //将底布局放到底部

        mState = INITIAL;                                         //初始为默认状态
        mIsRefreshable = false;                                   //不能上拉刷新

    }

    /**
     * 处理手指的触摸事件
     *
     * @param event 传递进来的事件对象
     * @return 此次触摸事件可以用于其他方法处理时返回true
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // 已经显示完所有数据,不需要下拉刷新和上拉刷新
        if (mHasShowAll) {
            return super.onTouchEvent(event);
        }

        // 判断是否禁用上拉刷新的功能
        if (mIsRefreshable) {
            // 判断手指的动作
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // 在没有记录按下位置的时候，记录按下位置
                    if (!mIsRecored) {
                        mIsRecored = true;
                        mStartY = (int) event.getY();      // 记录按下时Y轴坐标
                        // 将底布局隐藏
                        if (mState == INITIAL) {
                            setFootViewPadding(-mFootContentHeight);
                        }
                    }
                    mIsMove = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();          // 记录当前的Y轴坐标
                    // If no DOWN was recorded, the first move becomes the start point, so the drag
                    // begins at zero height.
                    if (!mIsRecored) {
                        mIsRecored = true;
                        mStartY = tempY;
                    }
                    // 计算拉动的时候的高度，并实时响应滑动以及刷新状态发生的变化
                    int tempHeight = mStartY - tempY;
                    // tempHeight is positive when the finger moves up. From INITIAL the padding
                    // becomes -h + tempHeight/10: with h = 100, a 110 px drag gives -89, which
                    // setFootViewPadding snaps to 0, showing the footer.
                    if (mState == INITIAL) {                // 普通状态
                        mState = PULLING;
                        setFootViewPadding(- mFootContentHeight + tempHeight / RATIO);
                        // Drags of 10 px or less do not count as a pull on release.
                        mIsMove = tempHeight > 10;
                    } else if (mState == PULLING) {         // 正在被拉的状态
                        if (tempHeight > 0) {
                            // Once the footer is at 0 the sum is positive and ignored, so it stays
                            // shown; from -h the same snapping applies.
                            setFootViewPadding(getFootViewPadding() + tempHeight / RATIO);
                            mIsMove = tempHeight > 10;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // 判断是否达到拉动的效果并做出相应
                    if (mState == PULLING) {
                        // Padding is only ever -h or 0 here, so padding*2 > -h holds just when the
                        // footer has snapped open.
                        if (mRefreshListener != null && mIsMove &&
                                getFootViewPadding() * 2 > -mFootContentHeight) {
                            mState = REFRESHING;
                            // The footer is held fully open while loading.
                            setFootViewPadding(0);
                            mRefreshListener.onRefresh();
                            mIsRefreshable = false;  // 正在刷新中，不希望因为刷新重载
                        } else {
                            // A short or unqualified pull puts the footer back out of sight.
                            mState = INITIAL;
                            setFootViewPadding(- mFootContentHeight);
                        }
                    }
                    // Cleared so the next gesture records a fresh start Y.
                    mIsRecored = false;
                    mIsMove = false;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置刷新事件监听器
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        // Registering a listener is what first enables drag handling.
        mRefreshListener = refreshListener;
        mIsRefreshable = true;
    }


    /**
     * 刷新的接口
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 外界调用的刷新结束方法，用于外界刷新的loading消除
     */
    public void onRefreshComplete(boolean nodata) {
        // With nodata true, the footer stays open showing the no-data text and drag handling is
        // bypassed; with false, the footer is hidden directly, without the last-row check of
        // setFootViewPadding, and dragging is re-enabled.
        mState = INITIAL;
        if (nodata) {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mHasShowAll = true;
        } else {
            // 完成之后状态调回到INITIAL
            mIsRefreshable = true;
            mFootView.setPadding(0, -mFootContentHeight, 0, 0);
        }
    }

    /**
     * 底布局的测量
     *
     * @param child 列表的最后一个View
     */
    private void measureView(View child) {

        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            //缺省的时候采用常规布局
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The width spec is derived with no parent size, and height is unspecified unless the
        // layout gives a fixed pixel height, so the measured height is the footer's natural
        // height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);   //获得子布局的宽度
        int childHeightSpec;
        int lpHeight = p.height;

        if (lpHeight > 0) {
            //如果有指定高度
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            //无指定高度
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 为footview设置具体的上下padding值，理论上其他padding也设置的值
     *
     * @param top 上下padding值.
     */
    private void setFootViewPadding(int top) {
        // Ignored unless the last adapter position, which is the footer, is on screen.
        if (getLastVisiblePosition() != getCount() - 1) {
            return;
        }
        // Positive values are ignored. At or below zero the footer snaps: top below -0.9h hides
        // it, anything from -0.9h to 0 shows it; with h = 100, -95 hides and -80 shows.
        if (top <= 0) {
            if (top * RATIO < mFootContentHeight * -(RATIO - 1)) {
                mFootView.setPadding(0, -mFootContentHeight, 0, 0);
            } else {
                mFootView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 获取FootView的Padding值，此处了实现相应效果简单，只考虑了top值，其他padding值根据项目需求相应添加.
     *
     * @return 当前FootView显示的Padding.Top
     */
    private int getFootViewPadding() {
        return mFootView.getPaddingTop();
    }

    /**
     * 给外界提供的展示刷新布局的方法
     */
    public void showLoading() {
        // Opens the footer only when the last row is visible.
        setFootViewPadding(0);
    }

    /**
     * Restores the progress text, hides the no-data text and moves the footer back out of sight,
     * subject to the last-row check.
     */
    public void resetHasShowAll(){
        mHasShowAll = false;
        setFootViewPadding(- mFootContentHeight);
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setVisibility(GONE);
    }
}
