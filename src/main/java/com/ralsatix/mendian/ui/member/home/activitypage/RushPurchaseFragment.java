/*
 * Shows one page of sale products, ongoing or about to begin according to its type argument. It
 * fetches pages from ProductManager and ticks down each item's countdown once a second.
 * Pull-to-refresh reloads page 1 after a short delay, and scrolling to the end loads the next
 * page. Loading page 1 replaces the data, sets the host's title and restarts the countdown. The
 * countdown and the delayed refresh share one Handler, so stopCountDown cancels both. An EventBus
 * event with code 9001, posted by the adapter when a timer runs out, reloads page 1.
 */
package com.ralsatix.mendian.ui.member.home.activitypage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.RestrictionActivityProductListInfo;
import com.ralsatix.mendian.model.RushPurchaseItemBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RushPurchaseFragment extends Fragment {
    private static final String ARG_PARAM_TYPE = "param_type";
    /**
     * The `what` value of the once-a-second tick message.
     */
    private static final int COUNT_DOWN_MESSAGE = 1;
    private SwipeRefreshLayout mSRLayout;
    private DragRefreshListView mListView;
    private RushPurchaseListAdapter mAdapter;

    private int mParamType;// 1进行中2即将开始
    /**
     * The page number last reported by the server; loading more asks for this plus one.
     */
    private int mCurrentPage = 1;
    /**
     * On each tick, 1000 ms is taken off every item's remaining time and only the visible rows are
     * redrawn. The message then re-posts itself, so ticking goes on, even over an empty list,
     * until stopCountDown clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_DOWN_MESSAGE) {
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    List<RushPurchaseItemBean> data = mAdapter.getData();
                    if (data != null && data.size() > 0) {
                        for (RushPurchaseItemBean item : data) {
                            item.setTimeMillis(item.getTimeMillis() - 1000);
                        }
                    }
                    mAdapter.updateTimeLimitModule(mListView);
                }
                sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE, 1000);
            }
        }
    };
    /**
     * The 800 ms delayed reload is posted on mHandler, so a stopCountDown during that delay (for
     * example in onDestroyView) cancels the pending reload too.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新数据
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 首先重置已经标记了最后一页的标志位
                    mListView.resetHasShowAll();
                    fetchData(1, mParamType);
                }
            }, 800);
        }
    };

    public static RushPurchaseFragment newInstance(int type) {
        RushPurchaseFragment fragment = new RushPurchaseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment made without newInstance has no arguments, and mParamType stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParamType = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rush_purchase, container, false);
        // EventBus registration follows the view lifecycle: it is registered here and unregistered
        // in onDestroyView. Each time the pager recreates the view, it pairs up again.
        EventBusUtils.register(this);
        initView(rootView);
        // Starts the first load as soon as the view is created.
        autoRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tick loop, and any pending delayed refresh, so they no longer update views
        // that are gone.
        stopCountDown();
        EventBusUtils.unregister(this);
    }

    private void initView(View rootView) {
        mSRLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rush_purchase_srl);
        initSwipeRefresh();
        mListView = (DragRefreshListView) rootView.findViewById(R.id.rush_purchase_listview);
        mAdapter = new RushPurchaseListAdapter(getActivity(), mParamType);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more asks for the page after the last one the server reported. For example,
                // after page 3 it requests page 4.
                fetchData(mCurrentPage + 1, mParamType);
            }
        });
    }

    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Posting waits until the layout is attached. setRefreshing(true) shows the spinner, because
     * calling the listener directly would not show it.
     */
    private void autoRefresh() {
        if (mSRLayout != null) {
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * status is sent to the server as the list type: 1 for ongoing, 2 for about to begin.
     */
    private void fetchData(int page, int status) {
        ProductManager.restrictionActivityProduct(page, status, new RequestListener<RestrictionActivityProductListInfo>() {
            @Override
            public void onSuccess(RestrictionActivityProductListInfo restrictionActivityProductListInfo) {
                // A response that arrives after the fragment has left its activity is dropped
                // before it can touch the activity or cast it.
                if (getActivity() == null) {
                    return;
                }
                if (null != restrictionActivityProductListInfo && null != restrictionActivityProductListInfo.getSmallPage()) {
                    RestrictionActivityProductListInfo.SmallPage smallPage = restrictionActivityProductListInfo.getSmallPage();
                    mCurrentPage = smallPage.getCurrent();
                    // Only page 1 replaces the list. The countdown is stopped before the new data
                    // goes in and started again after, so just one tick chain runs. Later pages
                    // are appended to the list.
                    if (mCurrentPage == 1) {
                        //如果是第一页，就刷新一下缓存，否则直接加数据
                        ((ActivityPageActivity)getActivity()).setTitle((restrictionActivityProductListInfo.getActivityTitle()));
                        stopCountDown();
                        mAdapter.setData(smallPage.getRecords());
                        startCountDown();
                    } else {
                        mAdapter.addAll(smallPage.getRecords());
                    }
                    int isMore = smallPage.getIsMore();
                    // isMore 0 tells the list that there are no more pages; any other value lets
                    // it keep loading.
                    mListView.onRefreshComplete(isMore == 0 ? true : false);
                }
                // The spinner is cleared even when the response or its page is null.
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.i("msg",msg);
                mSRLayout.setRefreshing(false);
            }
        });
    }

    private void startCountDown() {
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE, 1000);
    }

    private void stopCountDown() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Event 9001 comes from the adapter when an item's timer has gone below zero. Each registered
     * fragment reloads page 1 of its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getWhat() == 9001) {
            fetchData(1, mParamType);
        }
    }
}
