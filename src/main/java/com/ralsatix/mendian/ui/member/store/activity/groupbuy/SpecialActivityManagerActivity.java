/*
 * Shows a paged list of either group-buy or seckill activities, chosen by an int type read from
 * the launching Intent (1 selects group buy, 2 seckill). Each resume, and each bus event with code
 * 1001, runs autoRefresh, which shows the spinner and requests page 1 after an 800 ms delay.
 * Scrolling to the last row requests the page after mCurrentPage. Both request callbacks store the
 * server's current page, replace the list on page 1 and append otherwise, and tell the adapter
 * whether more pages remain. The adapter's load status keeps page loads from overlapping.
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
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SpecialActivityEvent;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.GroupBuyManagerListInfo;
import com.ralsatix.mendian.model.Page;
import com.ralsatix.mendian.model.seckillactivity.SeckillActivityListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.store.view.EmptyRecyclerView;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特殊营销活动管理的activity
 */

public class SpecialActivityManagerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.group_buy_titlebar)
    TitleBar mTitlebar;          // 标题栏
    @Bind(R.id.group_buy_content_srl)
    SwipeRefreshLayout mSRLayout;          // 刷新
    @Bind(R.id.group_buy_content_rv)
    EmptyRecyclerView mRecyclerview;    //列表
    @Bind(R.id.group_buy_manager_create_activity)
    TextView mCreateBtn;
    @Bind(R.id.group_buy_manager_check_history)
    TextView mCheckHistoryBtn;

    private LinearLayoutManager mLayoutManager;     // 布局样式
    private SpecialActivityRecyclerAdapter mSpecialActivityAdapter;       // 适配器
    private View mEmptyView;
    private Handler mHandler = new Handler();
    /**
     * Last page number reported by the server; a scroll load asks for this value plus one.
     */
    private int mCurrentPage = 1;       // 页码，默认1
    /**
     * Read once in onCreate; 1 fetches group-buy data, 2 fetches seckill data, and other values
     * fetch nothing, while the title shows the seckill title for anything but 1.
     */
    private int mActivityType;
    /**
     * 下拉刷新的监听,调用网络请求
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh and autoRefresh both reach this point, so each requests page 1 800
            // ms later on the main-thread Handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 800);
        }
    };

    public static void startActivity(Context ctx, int activityType) {
        Intent intent = new Intent(ctx, SpecialActivityManagerActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params_special_activity_type", activityType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_manager);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        // A missing extra falls back to 1, so a bare Intent opens the group-buy list.
        this.mActivityType = getIntent().getIntExtra("params_special_activity_type", 1);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded each time the screen returns to the foreground, for example after the
        // create or history screen closes.
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBusUtils.unregister(this);
    }

    private void initView() {
        mTitlebar.setTitle(mActivityType == 1 ? "团购管理" : "秒杀管理");

        initSwipeRefresh();

        // 初始化适配器
        mSpecialActivityAdapter = new SpecialActivityRecyclerAdapter(this);
        // The type must reach the adapter before rows bind, because it chooses each row's counts
        // and click target.
        mSpecialActivityAdapter.setType(mActivityType);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mSpecialActivityAdapter);
        // RefreshRecyclerview滑动监听，控制上拉加载
        scrollRecycleView();

        mCreateBtn.setOnClickListener(this);
        mCheckHistoryBtn.setOnClickListener(this);
    }

    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * 手动刷新，调用网络请求
     */
    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posting defers the spinner until the layout is attached. setRefreshing does not fire
            // the refresh listener, so onRefresh is called by hand to start the request.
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
     * 获取团购或其他营销活动的列表
     *
     * @param nowPageCode
     */
    private void fetchData(final int nowPageCode) {
        // nowPageCode is passed through unchanged; the callbacks, not this method, decide between
        // replacing and appending.
        if (mActivityType == 1) {
            fetchGroupBuyData(nowPageCode);
        } else if (mActivityType == 2) {
            fetchSeckillData(nowPageCode);
        }
    }

    private void fetchGroupBuyData(int nowPageCode) {
        SpecialActivityManager.getGroupBuyActivityList(nowPageCode, new RequestListener<GroupBuyManagerListInfo>() {
            @Override
            public void onSuccess(GroupBuyManagerListInfo groupBuyManagerListInfo) {
                if (groupBuyManagerListInfo != null && groupBuyManagerListInfo.getPage() != null) {
                    Page pageInfo = groupBuyManagerListInfo.getPage();
                    // The server's returned page, not nowPageCode, becomes the base for the next
                    // load. For example, if page 2 is asked for and returned, the next scroll asks
                    // for page 3.
                    mCurrentPage = pageInfo.getCurrent();
                    if (groupBuyManagerListInfo.getPage() != null) {
                        // Page 1 replaces the list, so a refresh drops old rows; later pages
                        // append.
                        if (groupBuyManagerListInfo.getPage().getCurrent() == 1) {
                            mSpecialActivityAdapter.setList(groupBuyManagerListInfo.getStoreTeamBuyActivityDataList());
                        } else {
                            mSpecialActivityAdapter.addAll(groupBuyManagerListInfo.getStoreTeamBuyActivityDataList());
                        }

                        // 更新适配器
                        mSpecialActivityAdapter.updateCanLoad(isMore(mCurrentPage, pageInfo.getPages()), pageInfo.getCurrent(), mSpecialActivityAdapter);
                    }
                }
                // Runs in every success case, including a null body or page, so the spinner stops.
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // A failed page load moves status 1 back to 0, so the next scroll to the end
                // retries; mCurrentPage is left as it was.
                if (mSpecialActivityAdapter.getLoadStatus() == 1) {
                    mSpecialActivityAdapter.updateLoadStatus(0);
                }
                mSRLayout.setRefreshing(false);
            }
        });
    }

    private void fetchSeckillData(int nowPageCode) {
        SpecialActivityManager.getSeckillActivityList(nowPageCode, new RequestListener<SeckillActivityListInfo>() {
            @Override
            public void onSuccess(SeckillActivityListInfo seckillActivityListInfo) {
                if (seckillActivityListInfo != null && seckillActivityListInfo.getPage() != null) {
                    Page pageInfo = seckillActivityListInfo.getPage();
                    mCurrentPage = pageInfo.getCurrent();
                    // Same replace-or-append rule as the group-buy path, keyed on the returned
                    // current page.
                    if (pageInfo.getCurrent() == 1) {
                        mSpecialActivityAdapter.setList(seckillActivityListInfo.getStoreSecondBuyActivityDataList());
                    } else {
                        mSpecialActivityAdapter.addAll(seckillActivityListInfo.getStoreSecondBuyActivityDataList());
                    }

                    // 更新适配器
                    mSpecialActivityAdapter.updateCanLoad(isMore(mCurrentPage, pageInfo.getPages()), pageInfo.getCurrent(), mSpecialActivityAdapter);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                if (mSpecialActivityAdapter.getLoadStatus() == 1) {
                    mSpecialActivityAdapter.updateLoadStatus(0);
                }
                mSRLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 是否有下一页
     *
     * @param pageCode
     * @param totalPages
     */
    private boolean isMore(int pageCode, int totalPages) {
        // Example: page 2 of 3 gives true and 3 of 3 gives false; a total of 0 also gives false.
        if (pageCode < totalPages)
            return true;
        else
            return false;
    }

    @Override
    public void onClick(View v) {
        // Both screens receive the same type, so they stay on group buy or on seckill.
        switch (v.getId()) {
            case R.id.group_buy_manager_check_history:
                SpecialActivityHistoryActivity.startActivity(this, mActivityType);
                break;
            case R.id.group_buy_manager_create_activity:
                CreateSpecialActivityActivity.startActivity(this, mActivityType);
                break;
        }
    }

    /**
     * 滑动到底部时加载下一页
     */
    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end check runs only when the list comes to rest, not during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 如果是空闲状态

                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // With no items, the adapter status is set to 2 and no page is requested.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mSpecialActivityAdapter != null) {
                            mSpecialActivityAdapter.updateLoadStatus(2);
                        }
                        return;
                    }
                    // Last visible position equal to count minus one means the final row is on
                    // screen, e.g. position 9 of 10 items.
                    if (lastItemPosition == mLayoutManager.getItemCount() - 1) {
                        if (mSpecialActivityAdapter != null) {
                            // Status 3 blocks further loads, and only status 0 starts one. Setting
                            // 1 before fetching stops a second idle event from sending another
                            // request before the first answers.
                            if (mSpecialActivityAdapter.getLoadStatus() == 3) {
                                return;
                            }
                            if (mSpecialActivityAdapter.getLoadStatus() == 0) {
                                mSpecialActivityAdapter.updateLoadStatus(1);
                                fetchData(mCurrentPage+1);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpecialActivityEvent event) {
        // Only events whose what equals 1001 reload the list; others are ignored. ThreadMode.MAIN
        // delivers on the main thread, so views can be touched here.
        if (event.getWhat() == 1001) {
            autoRefresh();
        }
    }
}
