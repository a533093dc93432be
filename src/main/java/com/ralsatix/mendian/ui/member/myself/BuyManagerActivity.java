/*
 * Lists the user's subscribe orders in a paged pull-to-refresh list and shows the total count, or
 * an empty view when the first page has no records. A swipe refresh, including the automatic one
 * posted at startup, waits 500 ms, resets page to 1 and calls getData. The list's own refresh
 * listener calls getData without resetting page, so it asks for whatever page the last successful
 * response left in the field. Each success either replaces the list (current page 1) or appends to
 * it, and moves page forward while the server reports more.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.SubScribeOrderInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.BuyManagerAdapter;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * @description: 我要买管理
 **/
public class BuyManagerActivity extends BaseActivity {
    @Bind(R.id.buy_manager_bar)
    TitleBar mTitleBar;

    @Bind(R.id.buy_manager_list_view)
    DragRefreshListView mListView;

    @Bind(R.id.buy_manager_swipe_layout)
    SwipeRefreshLayout mSwipeContainer;

    // 总数量
    @Bind(R.id.buy_manager_total_count)
    TextView mTotalCount;
    @Bind(R.id.buy_manager_total_count_layout)
    LinearLayout mCountLayout;

    // 无数据显示
    @Bind(R.id.buy_manager_empty)
    RelativeLayout mEmptyView;

    private BuyManagerAdapter mAdapter;

    /**
     * Created while the activity is constructed, so the delayed refresh runs on the main thread,
     * where the views can be touched.
     */
    public Handler mHandler = new Handler();

    /**
     * One-based page for the next request. It is set to 1 by a swipe refresh and goes up by one
     * after each response that reports more records.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_manager);
        ButterKnife.bind(this);
        mTitleBar.setTitle("我要买管理");
        initSwipe();
        mAdapter = new BuyManagerAdapter(this);
        mListView.setAdapter(mAdapter);
        // This calls getData without resetting page, so it continues from the page stored by the
        // last success.
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void initSwipe() {
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Posted so it runs once the layout is attached; it shows the spinner and then goes
        // through the same listener a user swipe would.
        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });
        mSwipeContainer.setOnRefreshListener(mRefreshListener);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // pull-to-refresh is only enabled when the list is scrolled to the very top
                boolean enable = false;
                // getChildAt(0) would be null on an empty list, so the top check only runs when at
                // least one row is shown; with no rows the swipe stays disabled.
                if ( mListView != null && mListView.getChildCount() > 0) {
                    boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mSwipeContainer.setEnabled(enable);
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The 500 ms delay runs before page is reset, so a second refresh inside that time
            // schedules one more request.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getData();
                }
            }, 500);
        }
    };

    private void getData() {
        // Clears the list's end-of-data state before asking again, so a refresh after reaching the
        // last page can load more.
        mListView.resetHasShowAll();
        mListView.onRefreshComplete(false);
        AccountManager.getSubscribeOrder(page, new RequestListener<SubScribeOrderInfo>() {
            @Override
            public void onSuccess(SubScribeOrderInfo subScribeOrderInfo) {
                if (subScribeOrderInfo != null) {
                    if (subScribeOrderInfo.getTotal() > 0) {
                        mTotalCount.setText(subScribeOrderInfo.getTotal() + "");
                        mCountLayout.setVisibility(View.VISIBLE);
                    } else {
                        mCountLayout.setVisibility(View.GONE);
                    }
                    // Only a response for page 1 replaces the adapter's data, scrolls to the top
                    // and decides whether to show the empty view; later pages are appended.
                    if (subScribeOrderInfo.getCurrent() == 1) {
                        mAdapter.setData(subScribeOrderInfo.getRecords());
                        mListView.setSelection(0);
                        if (subScribeOrderInfo.getRecords() != null && subScribeOrderInfo.getRecords().size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAdapter.addAll(subScribeOrderInfo.getRecords());
                    }
                    // An isMore of 0 marks the last page. Otherwise page moves on, so after page 1
                    // returns isMore 1, the next list refresh asks for page 2.
                    if (subScribeOrderInfo.getIsMore() == 0) {
                        mListView.onRefreshComplete(true);
                    } else {
                        page++;
                        mListView.onRefreshComplete(false);
                    }
                } else {
                    // A null response leaves the list and page unchanged and hides the empty view.
                    mEmptyView.setVisibility(View.GONE);
                }
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure stops the spinner and shows the server message, and page stays as it
                // was, so the next request asks for the same page.
                mSwipeContainer.setRefreshing(false);
                ToastUtils.show(BuyManagerActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one ended in onPause, so analytics can pair the start and the
        // end.
        MobclickAgent.onPageStart("我要买管理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我要买管理");
        MobclickAgent.onPause(this);
    }
}
