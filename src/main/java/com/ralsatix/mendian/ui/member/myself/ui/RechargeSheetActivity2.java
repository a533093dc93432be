/*
 * Shows the member's recharge bill as a paged list. Page 1 loads when the screen opens and on
 * swipe-down, and the next page loads when the list's own pull fires. Both paths go through
 * loadData, where the mLoading flag lets only one request run at a time. Its callback either
 * replaces the rows (page 1) or appends to them, then notifies the adapter. The adapter reads
 * mRechargeList directly, so the field and notifyDataSetChanged must always change together.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.myself.model.RechargeItemBean;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员—充值账单
 */

public class RechargeSheetActivity2 extends AppCompatActivity {
    /**
     * Set while a request is in flight; loadData starts no other request until a callback clears
     * it.
     */
    private boolean mLoading;
    /**
     * The last page that loaded successfully; next-page requests ask for this value plus one.
     */
    private int mCurrentPage = 1;
    @Bind(R.id.fragment_recharge_listview)
    DragRefreshListView mMyCouponListview;
    @Bind(R.id.fragment_recharge_swipe_container)
    SwipeRefreshLayout mSwipeLayout;

    private List<RechargeItemBean> mRechargeList;
    private RechargeAdapter mAdapter;

    /**
     * Used by the swipe gesture and by the first load in initView; both restart from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(1);
        }
    };

    public static void startRechargeSheet(Context context) {
        Intent intent = new Intent(context, RechargeSheetActivity2.class);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_sheet2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initSwipeRefresh();

        mAdapter = new RechargeAdapter();
        mRechargeList = new ArrayList<>();
        mMyCouponListview.setAdapter(mAdapter);

        mMyCouponListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 当滚动到第一条且Item的Top为0的时候，才允许下拉刷新
                boolean enable = false;
                // With no rows yet, enable stays false and swipe is off, so the first load has to
                // come from the post below rather than from the gesture.
                if (mMyCouponListview != null && mMyCouponListview.getChildCount() > 0) {
                    boolean firstItemVisible = mMyCouponListview.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = mMyCouponListview.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mSwipeLayout.setEnabled(enable);
            }
        });

        // Posted so it runs after layout. The spinner is turned on by hand because the listener
        // only calls loadData and does not show it.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });

        mSwipeLayout.setOnRefreshListener(onRefreshListener);

        mMyCouponListview.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the page after the last one loaded, e.g. page 3 when mCurrentPage is 2.
                loadData(mCurrentPage + 1);
            }
        });
    }

    private void initSwipeRefresh() {
        // 换色
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));

        // 下拉刷新监听
        mSwipeLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Loads one page of records: page 1 means a full reload, any higher page means append.
     */
    private void loadData(final int page) {
        if (mLoading) {
            // A request is already running, so only stop the indicator this call came from: the
            // swipe spinner for page 1, the list's own indicator otherwise.
            if (page == 1) {
                mSwipeLayout.setRefreshing(false);
            } else {
                mMyCouponListview.onRefreshComplete(false);
            }
            return;
        }
        mLoading = true;
        mMyCouponListview.resetHasShowAll();
        mMyCouponListview.onRefreshComplete(false);
        RechargeManager.getRechargeSheet(page, -1, 0, new RequestListener<List<RechargeItemBean>>() {
            @Override
            public void onSuccess(List<RechargeItemBean> itemBeanList) {
                mLoading = false;
                // A null result leaves the rows and mCurrentPage untouched but still stops the
                // swipe spinner below.
                if (itemBeanList != null) {
                    mCurrentPage = page;
                    if (mCurrentPage == 1) {
                        // Replacing the field is enough for a reload because getCount and getView
                        // read mRechargeList on every call.
                        mRechargeList = itemBeanList;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRechargeList.addAll(itemBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The list gets true when fewer than 10 rows arrived, e.g. 7 rows on page 3,
                    // and false for 10 or more.
                    if (itemBeanList.size() < 10) {
                        mMyCouponListview.onRefreshComplete(true);
                    } else {
                        mMyCouponListview.onRefreshComplete(false);
                    }
                }

                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // mCurrentPage is not changed, so the next pull asks for the same page again.
                mLoading = false;
                ToastUtils.show(msg);
                // 错误的时候, 先把刷新设置为false
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    private class RechargeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero when the list field is null.
            return mRechargeList == null ? 0 : mRechargeList.size();
        }

        @Override
        public Object getItem(int i) {
            return mRechargeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A recycled row reuses the holder kept in its tag, so findViewById runs only when a
            // row is first inflated.
            ReViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ReViewHolder();
                convertView = View.inflate(RechargeSheetActivity2.this, R.layout.recharge_recycler_item, null);
                viewHolder.mInout_type = (TextView) convertView.findViewById(R.id.inout_type);//支付类型
                viewHolder.mInout_transSum = (TextView) convertView.findViewById(R.id.inout_transSum);//交易金额
                viewHolder.mInout_time = (TextView) convertView.findViewById(R.id.inout_time);//交易时间
                viewHolder.mInout_balance = (TextView) convertView.findViewById(R.id.inout_balance);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReViewHolder) convertView.getTag();
            }

            viewHolder.mInout_type.setText(mRechargeList.get(i).getRemarks());
            // The amount is shown with a leading plus sign.
            viewHolder.mInout_transSum.setText("+" + mRechargeList.get(i).getOperMoney());
            viewHolder.mInout_time.setText(DateUtils.DateFormatYMDHm(mRechargeList.get(i).getCreateTime()));
            viewHolder.mInout_balance.setText("余额：" + mRechargeList.get(i).getRemainderMoney());
            return convertView;
        }

        class ReViewHolder {
            public TextView mInout_type;
            public TextView mInout_transSum;
            public TextView mInout_time;
            public TextView mInout_balance;
        }
    }
}
