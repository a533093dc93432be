/*
 * Lists the store's after-sale orders page by page, with pull-to-refresh and load-more on scroll.
 * onResume triggers a refresh each time the screen becomes visible. The refresh shows the spinner
 * and, after an 800 ms delay, fetches page 1 through OrderManager. Page 1 replaces the adapter's
 * list and later pages are appended. mCurrentPage and the adapter's load status are shared between
 * fetchData and the scroll listener, and together they decide whether reaching the bottom requests
 * the next page.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.storeaftersale.StoreAfterSaleOrderListBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 门店售后订单列表
 */
public class StoreAfterSaleOrderListActivity extends BaseActivity {

    @Bind(R.id.store_after_sale_list_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.store_after_sale_list_recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.store_after_sale_list_srl)
    SwipeRefreshLayout mSRLayout;

    private StoreAfterSaleListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Handler mHandler = new Handler();
    /**
     * Page last confirmed by the server; the next load-more asks for mCurrentPage + 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_after_sale_order_list);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据
        autoRefresh();
    }

    private void initView() {
        mTitlebar.setTitle("售后管理");
        initSwipeRefresh();

        mAdapter = new StoreAfterSaleListAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);

        scrollRecycleView();//加载更多
    }

    private void fetchData(final int page) {

        OrderManager.getStoreAfterSaleOrderList(page, new RequestListener<StoreAfterSaleOrderListBean>() {

            @Override
            public void onSuccess(StoreAfterSaleOrderListBean storeAfterSaleOrderListBean) {
                if(storeAfterSaleOrderListBean != null){

                    // The page number comes from the response, not the request, so any reply with
                    // current 1 replaces the list.
                    mCurrentPage = storeAfterSaleOrderListBean.getCurrent();
                    if(mCurrentPage == 1){
                        mAdapter.setList(storeAfterSaleOrderListBean.getRecords());
                    }else{
                        // 加载更多
                        mAdapter.addAll(storeAfterSaleOrderListBean.getRecords());
                    }

                    // Load status follows the response. isMore 1 gives 0 (more pages). Current 1
                    // with isMore 0 gives 2 (first page not full). Anything else, e.g. current 3
                    // with isMore 0, gives 3 (no more pages).
                    if (storeAfterSaleOrderListBean.getIsMore() == 1) {
                        //还有更多分页数据
                        mAdapter.updateLoadStatus(0);
                    } else if (storeAfterSaleOrderListBean.getCurrent() == 1 && storeAfterSaleOrderListBean.getIsMore() == 0) {
                        //第一页且不足一页
                        mAdapter.updateLoadStatus(2);
                    } else {
                        //无更多分页数据
                        mAdapter.updateLoadStatus(3);
                    }
                }
                // The spinner stops even when the body is null, so an empty reply does not leave
                // it running.
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSRLayout.setRefreshing(false);
                // A failed load-more moves status 1 back to 0, and since mCurrentPage is
                // unchanged, scrolling to the bottom again retries the same page.
                if (mAdapter.getLoadStatus() == 1) {
                    mAdapter.updateLoadStatus(0);
                }
            }
        });
    }


    /**
     * 初始化下拉刷新Layout
     */
    private void initSwipeRefresh() {
        //对Swipe设置相应的颜色
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        //设置下拉刷新监听
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        if(mSRLayout != null){
            // Posting to the layout delays setRefreshing and the fetch until the view's message
            // queue runs them, after onResume returns.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The 800 ms delay applies both to a user pull and to autoRefresh, and fetchData(1)
            // restarts from the first page either way.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 800);
        }
    };

    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    // An empty list marks status 2 and stops, so no next page is requested.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mAdapter != null) {
                            //没有数据时的处理
                            mAdapter.updateLoadStatus(2);
                        }
                        return;
                    }
                    //滚动到最后一项时，若还有更多数据则加载下一页
                    if (lastItemPosition == mLayoutManager.getItemCount() - 1) {
                        if (mAdapter != null) {

                            // Status 3 means no more pages, and only status 0 starts a request.
                            // Setting status 1 first keeps repeated idle events from fetching the
                            // same page twice.
                            if(mAdapter.getLoadStatus() == 3){
                                return;
                            }
                            if(mAdapter.getLoadStatus() == 0){
                                //标记为加载中，避免重复加载
                                mAdapter.updateLoadStatus(1);
                                fetchData(mCurrentPage + 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled keeps the last visible position current, though onScrollStateChanged
                // reads it again before using it.
                lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
