/*
 * Lists a store's orders for one status, loads further pages as the user scrolls, and redraws
 * every second while pending orders still have countdown time. setStatus records the status and
 * store, bumps a version counter, clears the rows and requests page 1. The shared listener
 * replaces the rows for page 1 and appends them for later pages. loadMore captures the version and
 * drops responses that arrive after the status has changed. EventBus events and order-state
 * callbacks reload page 1. The subscription starts in onCreateView and ends in onDestroy, which
 * also stops the timer.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.OrderEvent;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.inter.OrderStateChangeListener;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Order;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.OrderPageInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.push.ToCartReceiver;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.order.view.NewOrderView;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.OrderUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    /**
     * Created lazily by getInstance and returned on every later call; newInstance bypasses it and
     * builds a new fragment each time.
     */
    private static OrderFragment sInstance;

    private OrderAdapter mAdapter;
    private ListView mListView;
    private Order mOrder;
    private List<OrderItem> mOrderList;
    /**
     * Set when a request starts and cleared by the listener callbacks; loadMore checks it so page
     * requests never overlap.
     */
    private boolean mLoading;
    private View mMainView;
    private int mRelatedId;

    /**
     * 当前显示的订单状态
     */
    private int mOrderStatus;

    /**
     * 标记是否第一次进入该页面
     */
    private boolean mIsFirstInto = true;

    private ToCartReceiver mReceiver;
    private ProgressDialog mLoadingDialog;

    private View mNoOrderView;
    private Long mStoreId;
    private TextView mTopRemind;
    private View mTopRemindLayout;
    /**
     * True while at least one row has 1000 ms or more of countdown left, which keeps the
     * one-second tick going.
     */
    private boolean mIsNeedCountDown;
    private ArrayList<String> mOptionItems;
    /**
     * Incremented by each setStatus. loadMore compares it with a captured copy to discard
     * next-page results for a previous status.
     */
    private int mStatusVersion;

    public static OrderFragment getInstance() {
        if (sInstance == null) {
            sInstance = new OrderFragment();
        }
        return sInstance;
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);

        mListView = (ListView) view.findViewById(R.id.order_list_view);
        mAdapter = new OrderAdapter();
        mOrderList = new ArrayList<>();
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(scrollListener);
        mNoOrderView = view.findViewById(R.id.order_no_order);
        mMainView = view.findViewById(R.id.order_container);
        mTopRemind = (TextView) view.findViewById(R.id.order_top_remind);
        mTopRemindLayout = view.findViewById(R.id.order_top_remind_layout);
        EventBusUtils.register(this);

        return view;

    }

    private void initPickerView(ArrayList<String> optionItems) {
        OrderUtils.initPickerView(optionItems);
    }

    /**
     * 根据订单状态切换显示数据
     *
     * @param status 订单状态
     */
    public void setStatus(int status, Long storeId, ProgressDialog progress) {
        this.mStoreId = storeId;
        this.mLoadingDialog = progress;
        // The caller must pass a non-null dialog. It is shown here and dismissed by the listener
        // when the response arrives.
        progress.show();
        this.mOrderStatus = status;
        mStatusVersion++;
        // Clears the old status's rows right away, so they don't stay visible while page 1 loads.
        if (mOrderList != null) {
            mOrderList.clear();
            mAdapter.notifyDataSetChanged();
        }
        fetchData(true);
    }

    public void fetchData(boolean showNotify) {
        mLoading = true;

        // Always requests page 1. Unlike loadMore, this response is not version-checked.
        OrderManager.getNewOrderList(mOrderStatus, 1, mStoreId, listener);

    }

    private RequestListener<Order> listener = new RequestListener<Order>() {
        @Override
        public void onSuccess(Order t) {
            // Resets the flag and cancels any pending tick, so each response starts at most one
            // new tick chain.
            mIsNeedCountDown = false;
            mHandler.removeMessages(1);
            if (t != null) {
                mOrder = t;
                // Cancel reasons are stored and passed to the picker setup only when non-empty.
                if (mOrder.getCancelReasonList() != null && mOrder.getCancelReasonList().size() != 0) {
                    mOptionItems = (ArrayList<String>) mOrder.getCancelReasonList();
                    initPickerView(mOptionItems);
                }

                OrderPageInfo info = mOrder.getPageQuery();
                if (info != null) {
                    // An empty first page shows the no-order view, ends loading and returns early,
                    // so no countdown starts.
                    if (info.getPage() == 1) {
                        if (t.getOrderList() == null || t.getOrderList().size() == 0) {
                            mOrderList = t.getOrderList();
                            mAdapter.notifyDataSetChanged();
                            mNoOrderView.setVisibility(View.VISIBLE);
                            mLoading = false;
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            return;
                        }
                    }
                    mNoOrderView.setVisibility(View.INVISIBLE);

                    // Later pages append: page 2 with 10 rows after 10 existing rows gives 20.
                    // Page 1, or a null list, replaces the rows and records the expire time.
                    if (info.getPage() != 1 && mOrderList != null) {
                        mOrderList.addAll(t.getOrderList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mExpireTime = t.getExpireTime();
                        mOrderList = t.getOrderList();
                        mAdapter.notifyDataSetChanged();
                    }
                    //待支付的才需要倒计时
                    if (!mIsNeedCountDown) {
                        // Only statuses -1 and 0 start the tick, one second after the data
                        // arrives.
                        if (mOrderStatus == -1 || mOrderStatus == 0) {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                } else {
                    // A response without page info is shown as an empty list.
                    mOrderList = null;
                    mAdapter.notifyDataSetChanged();
                    mNoOrderView.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show("订单信息获取失败");
            }
            mLoading = false;
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
            mLoading = false;
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick checks whether any order still has 1000 ms or more left. With 1500 and 400
            // ms remaining, it redraws the rows and schedules the next tick. With 900 and 0 ms,
            // the chain stops.
            if (msg.what == 1) {
                if (mOrderList == null || mOrderList.size() == 0) {
                    return;
                }
                mIsNeedCountDown = false;
                for (OrderItem item : mOrderList) {
                    long mCountDownTime = item.getCountDownTime();
                    if (mCountDownTime >= 1000) {
                        mIsNeedCountDown = true;
                        break;
                    }
                }
                if (mIsNeedCountDown) {
                    mAdapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }

            }

        }
    };

    private long mExpireTime;

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Fires when the last visible row is the last item: 5 rows starting at index 5 out of
            // 10 total. onScroll runs often, so loadMore relies on mLoading and isMore to avoid
            // duplicate requests.
            if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                loadMore();
            }

        }
    };

    private void loadMore() {
        // Paging needs the page info from the previous response, so nothing happens before the
        // first load completes.
        if (mOrder == null) {
            return;
        }
        OrderPageInfo info = mOrder.getPageQuery();
        if (!mLoading && info != null) {
            if (info.isMore()) {
                mLoading = true;

                final int version = mStatusVersion;
                // Requests the page after the one last received. The listener then replaces
                // mOrder, so the page number advances on each success.
                OrderManager.getNewOrderList(mOrderStatus, info.getPage() + 1, mStoreId, new RequestListener<Order>() {
                    @Override
                    public void onSuccess(Order t) {
                        // A mismatched version means setStatus ran in the meantime. Its own page-1
                        // request resets mLoading, so the stale result is ignored.
                        if (version == mStatusVersion) {
                            listener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (version == mStatusVersion) {
                            listener.onFailed(code, msg);
                        }
                    }
                });

            }
        }
    }


    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOrderList == null ? 0 : mOrderList.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderList == null ? null : mOrderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NewOrderView orderView = (NewOrderView) convertView;
            if (orderView == null) {
                orderView = new NewOrderView(getContext());
            }
            // Recycled rows are given the main view and related id again before their new data is
            // bound.
            orderView.setMainView(mMainView, mRelatedId);
            if (mOrderList != null && mOrderList.size() > 0) {
                OrderItem item = mOrderList.get(position);
                orderView.setData(item);
            }


            return orderView;
        }
    }

    private OrderStateChangeListener orderStateListener = new OrderStateChangeListener() {
        @Override
        public void orderStateChanged(String orderNo) {
            // Any order state change reloads page 1 of the current status.
            fetchData(false);
        }

        @Override
        public void backToAccount() {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvent event) {
        // Only events of type 1 trigger a reload.
        if (event.getType() == 1) {
            fetchData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPaySuccessEvent event) {
        //在待支付列表下支付成功后，刷新列表
        if (mOrderStatus == 0 && event.getType() == 1) {
            fetchData(true);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removing every queued message stops the countdown chain, so no tick runs after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

}
