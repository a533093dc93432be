/*
 * Shows a paged list of reservations with pull-to-refresh, a keyword search and load-more on
 * scroll. onCreate binds the views, wires the adapter, scroll listener and search button, then
 * starts a first refresh. Each path ends in fetchData with the trimmed search text and a page
 * number. A refresh or a search asks for page 1 and replaces the list. Scrolling to the last row
 * asks for mCurrentPage + 1 and appends. The adapter's load status is shared between the scroll
 * listener and the request callbacks so that only one next-page request runs at a time.
 */
package com.ralsatix.mendian.ui.reservation;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ReservationManager;
import com.ralsatix.mendian.model.ReservationBean;
import com.ralsatix.mendian.model.ReservationListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

/**
 * description： 预约试穿管理列表
 */

public class ReservationListActivity extends BaseActivity{

    @Bind(R.id.reservation_list_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.reservation_list_rv)
    RecyclerView mRecyclerview;
    @Bind(R.id.reservation_list_srl)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.reservation_list_no_data_layout)
    LinearLayout mNoDataLayout;
    @Bind(R.id.reservation_list_search_no_data_layout)
    LinearLayout mNoSearchDataLayout;
    @Bind(R.id.reservation_list_search_edittext)
    ClearEditText mSearchEdittext;
    @Bind(R.id.reservation_list_search_btn)
    TextView mSearchBtn;

    private ReservationListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Handler mHandler = new Handler();
    /**
     * Set from the page number the server reports on each successful response. It starts at 1, and
     * the next load-more request asks for this value plus one.
     */
    private int mCurrentPage = 1;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The search text is read when the delayed runnable runs, 800 ms after the swipe, not
            // at the moment of the swipe.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(mSearchEdittext.getText().toString().trim(),1);
                }
            }, 800);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_list);
        // Must come before initView, which uses the bound view fields.
        ButterKnife.bind(this);
        initView();
        autoRefresh();
    }


    private void initView() {
        mTitlebar.setTitle("预约试穿管理");
        initSwipeRefresh();
        mAdapter = new ReservationListAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
        scrollRecycleView();

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData(mSearchEdittext.getText().toString().trim(),1);
            }
        });
    }

    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posted so it runs once the layout is attached. setRefreshing(true) only shows the
            // spinner and does not call the listener, so onRefresh is invoked by hand to start the
            // actual load.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private void fetchData(String searchKey,int page) {
        ReservationManager.getReservationsOrderList(searchKey, page, new RequestListener<ReservationListInfo>() {
            @Override
            public void onSuccess(ReservationListInfo info) {
                // A null body or page leaves the list as it was, but the spinner below is still
                // stopped.
                if (info != null && info.getPage()!=null) {
                    List<ReservationBean> reservationBeanList = info.getPage().getRecords();
                    int page = info.getPage().getCurrent();
                    mCurrentPage = page;
                    // Page 1 replaces the whole list. The empty-state views are chosen only here,
                    // because appended pages never change whether the list is empty.
                    if (page == 1) {
                        mAdapter.setList(reservationBeanList);
                        if (reservationBeanList == null || reservationBeanList.size() == 0) {
                            //判断是否是搜索导致的空数据
                            if(StringUtils.isNotBlank(mSearchEdittext.getText().toString().trim())){
                                mNoSearchDataLayout.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            } else {
                                mNoSearchDataLayout.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNoSearchDataLayout.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.GONE);
                        }

                    } else {
                        mAdapter.addAll(reservationBeanList);
                    }
                    LogUtils.e("预约试穿管理",info.getPage().isMore()+"");
                    // Passes the server's more flag and the page just loaded, so the adapter can
                    // decide whether further pages may be requested.
                    mAdapter.updateCanLoad(info.getPage().isMore(), page, mAdapter);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String error) {
                ToastUtils.show(error);
                mSRLayout.setRefreshing(false);
                // A next-page request that fails while status is 1 resets it to 0, so scrolling to
                // the bottom again retries. The page number was not advanced.
                if (mAdapter.getLoadStatus() == 1) {
                    mAdapter.updateLoadStatus(0);
                }
            }
        });
    }

    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checks only when scrolling stops, so one fling fires at most one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // With no items there is nothing to page past; the adapter gets status 2 and
                    // no request is made.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mAdapter != null) {
                            mAdapter.updateLoadStatus(2);
                        }
                        return;
                    } else {
                        // For example, with 20 items the check passes when position 19 is the last
                        // one visible.
                        if (lastItemPosition == mLayoutManager.getItemCount() - 1) {
                            if (mAdapter != null) {
                                // Status 3 makes reaching the bottom do nothing.
                                if (mAdapter.getLoadStatus() == 3) {
                                    return;
                                }

                                // reached the last item: load the next page
                                if (mAdapter.getLoadStatus() == 0) {
                                    // The status is set to 1 before the request is sent, so
                                    // further idle events see a non-zero status and do not send a
                                    // second request for the same page.
                                    mAdapter.updateLoadStatus(1);
                                    fetchData(mSearchEdittext.getText().toString().trim(),mCurrentPage + 1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


}
