/*
 * Lists past group-buy or seckill activities in a paged RecyclerView, with pull-to-refresh and
 * loading more at the bottom. The type passed in the intent (1 group-buy, 2 seckill) is given to
 * the adapter and decides which request fetchData sends. A refresh, from the swipe gesture or from
 * the automatic one at start, waits 800 ms and then asks for page 1. The scroll listener asks for
 * mCurrentPage + 1 when the last row is visible and the adapter's load status is 0. Each response
 * replaces the list on page 1 and appends to it otherwise, updates mCurrentPage from the server's
 * page info, and tells the adapter whether more pages remain.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.GroupBuyManagerListInfo;
import com.ralsatix.mendian.model.Page;
import com.ralsatix.mendian.model.seckillactivity.SeckillActivityListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class SpecialActivityHistoryActivity extends BaseActivity {

    @Bind(R.id.group_buy_histroy_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.group_buy_history_srl)
    SwipeRefreshLayout mSRLayout;//历史记录数据
    @Bind(R.id.group_buy_history_rv)
    RecyclerView mRecyclerview;

    private LinearLayoutManager mLayoutManager;

    private Handler mHandler = new Handler();
    private SpecialActivityRecyclerAdapter mSpecialActivityAdapter;
    /**
     * Holds the page number the server last reported; the next-page request adds one to it.
     */
    private int mCurrentPage = 1;
    /**
     * Values other than 1 or 2 make fetchData send no request.
     */
    private int mActivityType;

    public static void startActivity(Context context,int activityType) {
        Intent intent = new Intent(context, SpecialActivityHistoryActivity.class);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params_special_activity_type", activityType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_history);
        // 1 团购，2 秒杀
        mActivityType = getIntent().getIntExtra("params_special_activity_type", 1);
        ButterKnife.bind(this);
        initView();
        autoRefresh();
    }

    private void initView() {
        mTitlebar.setTitle("历史活动记录");
        initSwipeRefresh();
        //recycleview
        mSpecialActivityAdapter = new SpecialActivityRecyclerAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the type before it is attached, so it knows which kind of rows it will
        // hold.
        mSpecialActivityAdapter.setType(mActivityType);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mSpecialActivityAdapter);
        scrollRecycleView();
    }

    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posting defers the call until the layout is attached. setRefreshing(true) does not
            // fire the listener, so onRefresh is called by hand to start the load.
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
            // The page-1 request runs 800 ms after the refresh starts, on the handler created with
            // the activity.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 800);
        }
    };

    private void fetchData(int currPage) {
        if (mActivityType == 1) {
            fetchGroupBuyData(currPage);
        } else if (mActivityType == 2) {
            fetchSeckillData(currPage);
        }
    }

    private void fetchGroupBuyData(int currPage) {
        SpecialActivityManager.getGroupBuyActivityHistoryList(currPage, new RequestListener<GroupBuyManagerListInfo>() {
            @Override
            public void onSuccess(GroupBuyManagerListInfo groupBuyManagerListInfo) {
                // A null result or page leaves the list as it was; the spinner is still stopped
                // below.
                if (groupBuyManagerListInfo != null && groupBuyManagerListInfo.getPage() != null) {
                    Page page = groupBuyManagerListInfo.getPage();
                    mCurrentPage = page.getCurrent();
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // response with current 2 of 3 pages appends, and isMore(2, 3) is true.
                    if (page.getCurrent() == 1) {
                        mSpecialActivityAdapter.setList(groupBuyManagerListInfo.getStoreTeamBuyActivityDataList());
                    } else {
                        mSpecialActivityAdapter.addAll(groupBuyManagerListInfo.getStoreTeamBuyActivityDataList());
                    }
                    // Tells the adapter whether another page exists, which decides whether
                    // scrolling can load more.
                    mSpecialActivityAdapter.updateCanLoad(isMore(mCurrentPage, page.getPages()), page.getCurrent(), mSpecialActivityAdapter);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                // Resets status 1 (loading) to 0, so reaching the bottom again retries the same
                // page.
                if (mSpecialActivityAdapter.getLoadStatus() == 1) {
                    mSpecialActivityAdapter.updateLoadStatus(0);
                }
                mSRLayout.setRefreshing(false);
            }
        });
    }

    private void fetchSeckillData(int currPage) {
        SpecialActivityManager.getSeckillActivityHistoryList(currPage, new RequestListener<SeckillActivityListInfo>() {
            @Override
            public void onSuccess(SeckillActivityListInfo seckillActivityListInfo) {
                // Follows the same steps as the group-buy path, but reads the seckill list from
                // the response.
                if (seckillActivityListInfo != null && seckillActivityListInfo.getPage() != null) {
                    Page page = seckillActivityListInfo.getPage();
                    mCurrentPage = page.getCurrent();
                    if (page.getCurrent() == 1) {
                        mSpecialActivityAdapter.setList(seckillActivityListInfo.getStoreSecondBuyActivityDataList());
                    } else {
                        mSpecialActivityAdapter.addAll(seckillActivityListInfo.getStoreSecondBuyActivityDataList());
                    }
                    mSpecialActivityAdapter.updateCanLoad(isMore(mCurrentPage, page.getPages()), page.getCurrent(), mSpecialActivityAdapter);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                if (mSpecialActivityAdapter.getLoadStatus() == 1) {
                    mSpecialActivityAdapter.updateLoadStatus(0);
                }
                mSRLayout.setRefreshing(false);
            }
        });
    }

    private boolean isMore(int currPage, int totalPage) {
        // For example, (1, 3) gives true and (3, 3) gives false; a total of 0 pages also gives
        // false.
        return currPage < totalPage;
    }

    //加载更多的监听
    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and again when scrolling stops.
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading is decided only once scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//未滚动时
                    //获得最后一个可见条目的位置
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    //没有数据时
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mSpecialActivityAdapter != null) {
                            mSpecialActivityAdapter.updateLoadStatus(2);
                        }
                        return;
                    }
                    //判断是否滚动到底部
                    if (lastItemPosition == (mLayoutManager.getItemCount() - 1)) {
                        // Status 3 means every page has been loaded.
                        if (mSpecialActivityAdapter != null && mSpecialActivityAdapter.getLoadStatus() == 3) {
                            //加载完全
                            return;
                        }
                        // Only status 0 starts a request. Status 1 marks a request in flight, so
                        // repeated idle events while waiting do not request the same page twice.
                        if (mSpecialActivityAdapter != null && mSpecialActivityAdapter.getLoadStatus() == 0) {
                            //置为正在加载，请求下一页
                            mSpecialActivityAdapter.updateLoadStatus(1);
                            // mCurrentPage changes only when the response arrives, so it still
                            // holds the last page that was loaded.
                            fetchData(mCurrentPage + 1);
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
