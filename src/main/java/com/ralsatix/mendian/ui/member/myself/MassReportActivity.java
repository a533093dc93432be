/*
 * Lists mass-message reports page by page, with pull-to-refresh at the top and load-more from the
 * list. A swipe refresh, including the one started automatically once the layout is posted, waits
 * 500 ms, resets page to 1 and calls getData. The list's own refresh listener calls getData with
 * the current page. getData asks ChatManager for that page, replaces the adapter data on page 1 or
 * appends it otherwise, and moves page forward while the server reports more. Page views and
 * sessions are reported to MobclickAgent in onResume and onPause.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.MassReportBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.MassReportAdapter;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class MassReportActivity extends BaseActivity {
    @Bind(R.id.mass_report_swipe_layout)
    SwipeRefreshLayout mSwipeContainer;
    @Bind(R.id.mass_report_list_view)
    DragRefreshListView mListView;
    @Bind(R.id.mass_report_bar)
    TitleBar mTitle;
    @Bind(R.id.mass_report_no_data_layout)
    RelativeLayout mEmptyView;
    @Bind(R.id.mass_report_no_data_create)
    TextView mToCustomer;


    private MassReportAdapter mAdapter;
    /**
     * Handler created on the main thread, used to delay swipe refreshes.
     */
    public Handler mHandler = new Handler();
    /**
     * Next page to request. It is set to 1 by the swipe refresh and increased by one after each
     * response that reports more data.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_report);
        ButterKnife.bind(this);

        mTitle.setTitle("群发报告");

        initSwipe();

        mAdapter = new MassReportAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mToCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MassReportActivity.this,MemberCustomerActivity.class));
            }
        });
        // Swipe-to-refresh is enabled only when the first child is at position 0 and its top sits
        // at 0. A downward drag in the middle of the list then scrolls instead of refreshing, and
        // an empty list keeps it disabled. Glide's memory cache is also cleared on every scroll
        // callback.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                if (mListView != null && mListView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                Glide.get(MassReportActivity.this).clearMemory();
                mSwipeContainer.setEnabled(enable);
            }
        });
    }

    /**
     * Posting the first refresh defers it until the layout is attached, so the spinner can show.
     * It calls the same listener a user pull triggers, so it also waits 500 ms.
     */
    private void initSwipe() {
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });
        mSwipeContainer.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Resets the list's show-all state and ends its loading state before requesting page. A
     * response with current 1 replaces the adapter content, scrolls to the top and shows the empty
     * view when there are no records; later pages are appended. isMore 0 marks the list complete,
     * and any other value increases page. A null bean shows the empty view, and both success and
     * failure stop the swipe spinner. Example: a first response with current 1 and isMore 1 leaves
     * page at 2, so the next load-more requests page 2.
     */
    private void getData() {
        mListView.resetHasShowAll();
        mListView.onRefreshComplete(false);
        ChatManager.getMassReportList(page, new RequestListener<MassReportBean>() {
            @Override
            public void onSuccess(MassReportBean massReportBean) {
                if (massReportBean != null) {
                    if (massReportBean.getCurrent() == 1) {
                        mAdapter.setData(massReportBean.getRecords());
                        mListView.setSelection(0);
                        if(massReportBean.getRecords() == null || massReportBean.getRecords().size() <=0){
                            mEmptyView.setVisibility(View.VISIBLE);
                        }else{
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } else {
                        mAdapter.addAll(massReportBean.getRecords());
                    }
                    if (massReportBean.getIsMore() == 0) {
                        mListView.onRefreshComplete(true);
                    } else {
                        page++;
                        mListView.onRefreshComplete(false);
                    }
                }else{
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                mSwipeContainer.setRefreshing(false);
            }
        });
    }


    /**
     * Shared by user pulls and the automatic first refresh. The reset of page runs inside the
     * delayed task, so it happens just before the request and not at the moment of the pull.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getData();
                }
            }, 500);

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("群发报告");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("群发报告");
        MobclickAgent.onPause(this);
    }
}
