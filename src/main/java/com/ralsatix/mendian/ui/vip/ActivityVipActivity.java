/*
 * Shows member-price goods in a two-column grid, with pull-to-refresh and load-more paging. Each
 * onResume calls autoRefresh, which turns on the spinner and runs the refresh listener; after a
 * delay the listener resets to page 1 and calls fetchData. fetchData asks ActivityVipManager for a
 * page and then sets the adapter's load status from the response's isMore flag. The scroll
 * listener reads that status to decide whether to fetch mCurrentPage + 1. mCurrentPage is shared
 * by all three paths and is overwritten by the page number the server reports.
 */
package com.ralsatix.mendian.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.vip.adapter.ActivityVipAdapter;
import com.ralsatix.mendian.ui.vip.bean.ActivityVipGoodList;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.GirdSpacesItemDecoration;
import com.ralsatix.mendian.widgets.TitleBar;

public class ActivityVipActivity extends BaseActivity{

    @Bind(R.id.activity_vip_good_title)
    TitleBar mactivityVipGoodTitle;
    @Bind(R.id.activity_vip_good_rv)
    RecyclerView mactivityVipGoodRv;
    @Bind(R.id.activity_vip_good_srl)
    SwipeRefreshLayout mactivityVipGoodSrl;
    @Bind(R.id.fragment_no_activity_vip_text)
    TextView mfragmentNoActivityVipText;
    @Bind(R.id.fragment_my_no_activity_vip_layout)
    LinearLayout mfragmentMyNoActivityVipLayout;

    private BaseRLoadingAdapter mActivityVipGoodAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Created while the activity is constructed on the main thread, so delayed runnables posted
     * here run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts at 1; a load-more request asks for this value plus one.
     */
    private int mCurrentPage = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityVipActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Must follow setContentView so the views exist, and must precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mactivityVipGoodTitle.setTitle("会员特价区");

        initSwipeRefresh();

        mActivityVipGoodAdapter = new ActivityVipAdapter(this);
        mGridLayoutManager = new GridLayoutManager(this,2);
        // Adds 15dp of spacing between grid cells, converted to pixels.
        mactivityVipGoodRv.addItemDecoration(new GirdSpacesItemDecoration(ScreenUtils.dpToPx(15),true));
        mactivityVipGoodRv.setLayoutManager(mGridLayoutManager);
        mactivityVipGoodRv.setAdapter(mActivityVipGoodAdapter);
        scrollRecycleView();
    }

    private void initSwipeRefresh() {
        mactivityVipGoodSrl.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mactivityVipGoodSrl.setOnRefreshListener(mRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After an 800 ms wait the page is reset to 1, so this load replaces the list instead
            // of appending to it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentPage = 1;
                    fetchData(mCurrentPage);
                }
            }, 800);
        }
    };

    private void autoRefresh() {
        if (mactivityVipGoodSrl != null) {
            // Posting to the view's queue defers the call until the view can run it. onRefresh is
            // called directly because setRefreshing(true) alone does not notify the listener.
            mactivityVipGoodSrl.post(new Runnable() {
                @Override
                public void run() {
                    mactivityVipGoodSrl.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }


    private void fetchData(int pageIndex){
        ActivityVipManager.getActivityGoodList(pageIndex, new RequestListener<ActivityVipGoodList>() {
            @Override
            public void onSuccess(ActivityVipGoodList activityVipInfos) {
                // A null result comes from a blank response; the list is left unchanged, but the
                // spinner is still stopped below.
                if (activityVipInfos != null) {
                    // The server's page number becomes mCurrentPage. For example, a response for
                    // page 3 makes the next load-more request page 4.
                    mCurrentPage = activityVipInfos.getCurrent();
                    if (mCurrentPage == 1) {
                        //下拉刷新，不需要加入之前的数据，直接设置
                        if(activityVipInfos.getRecords().size() == 0){
                            // An empty first page shows the empty-state layout and hides the grid
                            // instead of passing an empty list to the adapter.
                            mfragmentMyNoActivityVipLayout.setVisibility(View.VISIBLE);
                            mactivityVipGoodRv.setVisibility(View.GONE);
                        }else{
                            mfragmentMyNoActivityVipLayout.setVisibility(View.GONE);
                            mactivityVipGoodRv.setVisibility(View.VISIBLE);
                            mActivityVipGoodAdapter.setList(activityVipInfos.getRecords());
                        }
                    } else {
                        // Pages after the first are appended to the items already shown.
                        mActivityVipGoodAdapter.addAll(activityVipInfos.getRecords());
                    }

                    // isMore 1 sets status 0, which lets the scroll listener load more. Page 1
                    // with isMore 0 sets status 2. Any other case sets status 3, which makes the
                    // scroll listener stop fetching; for example, page 3 with isMore 0 gives
                    // status 3.
                    if (activityVipInfos.getIsMore() == 1) {
                        mActivityVipGoodAdapter.updateLoadStatus(0);
                    } else if (activityVipInfos.getCurrent() == 1 && activityVipInfos.getIsMore() == 0) {
                        mActivityVipGoodAdapter.updateLoadStatus(2);
                    } else {
                        mActivityVipGoodAdapter.updateLoadStatus(3);
                    }
                }
                mactivityVipGoodSrl.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mactivityVipGoodSrl.setRefreshing(false);
                // A failed load-more leaves status 1; setting it back to 0 lets the next scroll to
                // the end retry.
                if (mActivityVipGoodAdapter.getLoadStatus() == 1) {
                    mActivityVipGoodAdapter.updateLoadStatus(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start, right after onCreate, and again each time the screen returns to the
        // foreground, so the list is reloaded from page 1 every time.
        autoRefresh();
    }

    /*监听列表的滑动,加载更多内容*/
    public void scrollRecycleView() {
        mactivityVipGoodRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //最后一个可见元素的位置索引值
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the position at the moment scrolling stops decides whether more is
                    // loaded.
                    lastItemPosition = mGridLayoutManager.findLastVisibleItemPosition();

                    // An empty list sets status 2 and returns, so no load-more request is made.
                    if (mGridLayoutManager.getItemCount() == 0) {
                        if (mActivityVipGoodAdapter != null)
                            mActivityVipGoodAdapter.updateLoadStatus(2);
                        return;
                    }

                    // With 20 items this fires only when position 19 is visible.
                    if (lastItemPosition == mGridLayoutManager.getItemCount() - 1) {
                        if (mActivityVipGoodAdapter != null) {
                            if (mActivityVipGoodAdapter.getLoadStatus() == 3)
                                return;

                            // Only status 0 starts a request. Setting status 1 first blocks a
                            // second request while this one is pending, and statuses 2 and 3 also
                            // block it.
                            if (mActivityVipGoodAdapter.getLoadStatus() == 0) {
                                mActivityVipGoodAdapter.updateLoadStatus(1);
                                fetchData(mCurrentPage + 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
