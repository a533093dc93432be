/*
 * Shows a paged list of store income and expense records, together with the available balance
 * passed in by the starting Intent. Pull to refresh, which also fires once on start, waits 500 ms
 * and then requests page 1. Scrolling to the end of the list requests the next page through the
 * adapter's load-more callback. Both paths call StoreOrderManager through getData, and the shared
 * listener mlistener uses the page field to decide whether to replace or append rows, updates the
 * total and loaded counters, and decides whether more pages remain.
 */
package com.ralsatix.mendian.ui.member.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.StoreInRecharBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

public class StoreInRecharActivity extends BaseActivity {

    @Bind(R.id.store_in_rechar_listview)
    RecyclerView mStoreInRecharListview;
    @Bind(R.id.store_in_rechar_swipe)
    SwipeRefreshLayout mSwipeContainer;
    @Bind(R.id.sale_gray_layout)
    View mSaleGrayLayout;
    @Bind(R.id.stock_empty_text)
    TextView mStockEmptyText;
    @Bind(R.id.to_stock)
    TextView mToStock;
    @Bind(R.id.store_in_rechar_empty_view)
    RelativeLayout mStoreInRecharEmptyView;
    @Bind(R.id.store_in_recharTitle)
    TitleBar mStoreInRecharTitle;
    @Bind(R.id.store_rechar_avail)
    TextView mRecharAvail;

    private StoreInAdapter mAdapter;
    /**
     * Holds the page last requested: 1 makes the next response replace the list, and higher values
     * append.
     */
    private int page = 1;
    public Handler mHandler = new Handler();
    private View noDataView;
    private boolean mLoadMoreEndGone = false;//是否隐藏end
    private int mCurrentCounter = 0;//已加载数量
    int TOTAL_COUNTER = 0;//总加载数量
    private double availiMoney ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_in_rechar);
        // Binding must come before initView, which reads the bound fields, and initListView must
        // create mAdapter before initClick attaches its listener.
        ButterKnife.bind(this);
        availiMoney = getIntent().getDoubleExtra("availmoney",0.00);
        initView();
        initSwipeRefresh();
        initListView();
        autoRefresh();
        initClick();
    }

    private void initClick() {
        StoreInRecharActivity activity = this;
        mAdapter.setOnLoadMoreListener(() -> {
            // Fewer than 10 rows means the first page was short, so there is nothing more to
            // fetch. Otherwise, with 25 total and 20 loaded, pull to refresh is disabled while
            // page goes from 2 to 3 and that page is fetched.
            if (activity.mAdapter.getData().size() < 10) {
                activity.mAdapter.loadMoreEnd();
            } else {
                if (activity.mCurrentCounter >= activity.TOTAL_COUNTER) {
                    activity.mAdapter.loadMoreEnd(activity.mLoadMoreEndGone);
                } else {
                    activity.mSwipeContainer.setEnabled(false);
                    activity.page++;
                    activity.getData(activity.page, true);
                }
            }
        }, mStoreInRecharListview);


    }

    private void initView() {
        mStoreInRecharTitle.setTitle("收支明细");
        noDataView = View.inflate(this, R.layout.nodaview, null);
        mRecharAvail.setText(availiMoney+"");
    }

    private void initSwipeRefresh() {
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeContainer.setOnRefreshListener(mRefreshListener);
    }

    private void initListView() {
        mAdapter = new StoreInAdapter(R.layout.recharge_recycler_item);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mStoreInRecharListview.setLayoutManager(mLayoutManager);
        mStoreInRecharListview.setAdapter(mAdapter);
    }

    private void autoRefresh() {
        if (mSwipeContainer != null) {
            // Posting makes the first refresh run after onCreate returns, when initClick has also
            // run.
            mSwipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeContainer.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyData();
                    // The spinner stops as soon as the request is issued; onSuccess and onFailed
                    // also stop it.
                    mSwipeContainer.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true); //重新打开加载更多的功能
                }
            }, 500);
        }
    };

    /**
     * 加载第一页数据
     */
    private void notifyData() {
        page = 1;
        getData(page, false);
    }

    private void getData(int cupage, boolean isloader) {
        // The response reaches mlistener, which reads the page field, not cupage, to choose
        // between replacing and appending.
        StoreOrderManager.getStoreInRecharList(cupage, 0, mlistener);
    }

    private RequestListener<StoreInRecharBean> mlistener = new RequestListener<StoreInRecharBean>() {
        @Override
        public void onSuccess(StoreInRecharBean storeInRecharBean) {
            if (storeInRecharBean != null && storeInRecharBean.getList() != null) {
                TOTAL_COUNTER = storeInRecharBean.getTotal();
                List<StoreInRecharBean.ListBean> list = storeInRecharBean.getList();
                if (list != null) {
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Treats 10 as the page size. No rows at all shows noDataView, a page of 0 to 9
                // rows ends loading, and a page of 10 or more leaves load-more open.
                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(noDataView);
                } else if (list.size() > 0 && list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else if (list.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The load-more callback compares this count with TOTAL_COUNTER to stop paging.
                mCurrentCounter = mAdapter.getData().size();
            }
            mSwipeContainer.setRefreshing(false);
            // Re-enables the pull to refresh that load-more disabled, even when the bean or its
            // list was null.
            mSwipeContainer.setEnabled(true);

        }


        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
            mAdapter.loadMoreFail();
            // Undoes the load-more increment so the next attempt asks for the same page. For
            // example, a failed page 3 sets page back to 2 and the retry requests 3 again; page 1
            // is never lowered.
            if (page > 1) {
                page--;
            }
            mSwipeContainer.setRefreshing(false);
            mSwipeContainer.setEnabled(true);
        }
    };
}
