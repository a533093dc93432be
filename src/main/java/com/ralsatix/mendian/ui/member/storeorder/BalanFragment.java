/*
 * Shows a paged list of records from StoreOrderManager for one order status, with pull-to-refresh
 * and load-more. setStatus shows the given progress dialog, stores the status and reloads page 1.
 * Pull-to-refresh reloads page 1 after a short delay, and scrolling to the end requests the next
 * page. Every request ends in the shared mlistener, which replaces the adapter data on page 1 and
 * appends it otherwise, then updates the end-of-list footer and dismisses the dialog. Both
 * listener callbacks dismiss mLoadingDialog, so setStatus must have supplied it before any
 * response arrives.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.StoreInRecharBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.store.StoreInAdapter;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanFragment extends BaseFragment {

    @Bind(R.id.store_in_rechar_listview)
    RecyclerView mStoreInRecharListview;
    @Bind(R.id.store_in_rechar_swipe)
    SwipeRefreshLayout mSwipeContainer;

    private StoreInAdapter mAdapter;
    /**
     * The one cached instance that getInstance hands out; onDestroy clears it.
     */
    private static BalanFragment sInstance;
    private View noDataView;

    private Handler mHandler = new Handler();
    /**
     * Number of the last page requested, starting at 1. onSuccess reads it to choose between
     * replace and append, and onFailed steps it back.
     */
    private int page = 1;
    private boolean mLoadMoreEndGone = false;
    /**
     * Count of rows held by the adapter after the last successful load, compared with
     * TOTAL_COUNTER to decide whether more pages exist.
     */
    private int mCurrentCounter = 0;
    int TOTAL_COUNTER = 0;
    private List<StoreInRecharBean.ListBean> mlist;
    private ProgressDialog mLoadingDialog;
    private int mOrderStatus;

    /**
     * Returns the same fragment on every call until onDestroy clears the cache, after which a new
     * one is created.
     */
    public static BalanFragment getInstance() {
        if (null == sInstance) {
            sInstance = new BalanFragment();
        }
        return sInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balan, null);
        // Binding has to come before the init methods, because they use mStoreInRecharListview and
        // mSwipeContainer.
        ButterKnife.bind(this, view);
        initView();
        initSwipeRefresh();
        initListView();
        initClick();
        LogUtils.d("onCreateView", "onCreateView");

        return view;
    }

    private void initView() {
        noDataView = View.inflate(getContext(), R.layout.nodaview, null);
        mlist = new ArrayList<>();
    }

    private void initSwipeRefresh() {
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeContainer.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Load-more is switched off during a refresh so that reaching the bottom cannot request a
     * later page while page 1 reloads. After 500 ms it resets to page 1, stops the spinner and
     * turns load-more back on. The spinner stops once the request is issued, and onSuccess or
     * onFailed stop it again.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mAdapter.setEnableLoadMore(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyData();
                    mSwipeContainer.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, 500);
        }
    };

    private void initListView() {
        mAdapter = new StoreInAdapter(R.layout.recharge_recycler_item);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mStoreInRecharListview.setLayoutManager(mLayoutManager);
        mStoreInRecharListview.setAdapter(mAdapter);
    }

    private void initClick() {

        // Fewer than 10 rows is treated as a single short page, so loading ends. Otherwise, with a
        // total of 25 and 20 rows loaded, page goes up and the next page is requested. With 25
        // rows loaded the end footer is shown, because mLoadMoreEndGone is false.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
                } else {
                    // Pull-to-refresh is disabled only while getData is called and is re-enabled
                    // as soon as the call returns.
                    mSwipeContainer.setEnabled(false);
                    page++;
                    getData(page, true);
                    mSwipeContainer.setEnabled(true);
                }
            }
        }, mStoreInRecharListview);
    }

    private void notifyData() {
        page = 1;
        getData(page, false);
    }

    /**
     * Sends the page and the current mOrderStatus. The result comes back through mlistener.
     */
    private void getData(int cupage, boolean isloader) {
        StoreOrderManager.getStoreInRecharList(cupage, mOrderStatus, mlistener);
    }

    private RequestListener<StoreInRecharBean> mlistener = new RequestListener<StoreInRecharBean>() {

        @Override
        public void onSuccess(StoreInRecharBean rechargeInfo) {
            // If the response or its list is null, the data is left as it is, but the spinner
            // still stops and the dialog is still dismissed.
            if (rechargeInfo != null && rechargeInfo.getList() != null) {
                TOTAL_COUNTER = rechargeInfo.getTotal();
                List<StoreInRecharBean.ListBean> list = rechargeInfo.getList();
                if (list != null) {
                    // The page field is checked here, not the page that was requested, so a
                    // refresh that reset page to 1 replaces the rows.
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }


                mAdapter.notifyDataSetChanged();

                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(noDataView);
                } else {
                    // A non-empty page with fewer than 10 rows, or an empty page, ends loading.
                    // For example, a second page with 4 rows calls loadMoreEnd, while 10 or more
                    // rows allow another load.
                    if (list.size() > 0 && list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else if (list.size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();

                    }
                }

                // mlist now refers to the list the adapter returns, so the clear in setStatus
                // empties whatever rows that list holds.
                mCurrentCounter = mAdapter.getData().size();
                mlist = mAdapter.getData();
            }

            if (mSwipeContainer != null) {
                mSwipeContainer.setRefreshing(false);
            }
            mLoadingDialog.dismiss();


        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
            // Stepping the page back means the next load-more retries the page that failed. Page 1
            // is never decremented.
            if (page > 1) {
                page--;
            }
            mAdapter.loadMoreFail();
            if (mSwipeContainer != null) {
                mSwipeContainer.setRefreshing(false);
            }
            mLoadingDialog.dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed refresh so it cannot run after ButterKnife has unbound the
        // views.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The cache is cleared only when it still points to this fragment, so a newer instance is
        // left in place.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /**
     * LoadingDialog must not be null. It is shown here and dismissed by mlistener on success or
     * failure.
     */
    public void setStatus(int status, ProgressDialog LoadingDialog) {
        this.mLoadingDialog = LoadingDialog;
        mLoadingDialog.show();
        mOrderStatus = status;
        // mlist is null only before onCreateView has run. Clearing it stops the previous status's
        // rows from showing while the new request is pending.
        if (mlist != null) {
            mlist.clear();
            mAdapter.notifyDataSetChanged();
        }
        notifyData();

    }
}
