/*
 * Shows the used member coupon records, with a header of totals above them. onCreate binds the
 * views, builds the header and the adapter, then starts a refresh. A refresh, whether started at
 * launch or by pulling down, waits 800 ms, resets to page 1 and requests the list. The response
 * fills both the header and the adapter, and the swipe spinner is turned off on every response,
 * successful or failed. Umeng page tracking under the same page name starts in onResume and ends
 * in onPause.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.membercoupon.UsedMemberCouponList;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.coupon.member.adapter.MemberUsedCouponRecordAdapter;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Description: 已核销会员优惠券
 */
public class UsedMemberCouponActivity extends BaseActivity {
    @Bind(R.id.used_coupon_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.used_coupon_listview)
    DragRefreshListView mListview;
    @Bind(R.id.used_coupon_srf)
    SwipeRefreshLayout mSRLayout;

    private MemberUsedCouponRecordAdapter mAdapter;
    private TextView mTvUserCount;
    private TextView mTvCouponCount;
    private TextView mTvTotalMoney;

    /**
     * Page sent with each request. This code only ever sets it back to 1 before a fetch, so each
     * request asks for the first 30 records.
     */
    private int mCurrentPage = 1;
    /**
     * Created while the activity is constructed, normally on the main thread, so the delayed fetch
     * also runs there.
     */
    private Handler mHandler = new Handler();

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mListview.resetHasShowAll();
            // The fetch starts 800 ms after the pull, not at once. The spinner stays visible
            // meanwhile because nothing turns it off until a response arrives.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentPage = 1;
                    fetchData();
                }
            }, 800);
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UsedMemberCouponActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. From an Activity, the new screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_member_coupon);
        // Binding must come before initView, which uses the bound title bar, list and refresh
        // layout.
        ButterKnife.bind(this);
        initView();
        autoRefresh();
    }

    private void initView() {
        mTitlebar.setTitle("已核销优惠券");
        initSwipeRefresh();

        View headerView = View.inflate(this, R.layout.header_used_member_coupon_listview, null);
        mTvUserCount = (TextView) headerView.findViewById(R.id.tv_used_user_count);
        mTvCouponCount = (TextView) headerView.findViewById(R.id.tv_used_coupon_count);
        mTvTotalMoney = (TextView) headerView.findViewById(R.id.tv_used_total_money);

        // The header is added before setAdapter, which older ListView versions require.
        mListview.addHeaderView(headerView);

        mAdapter = new MemberUsedCouponRecordAdapter(this);
        mListview.setAdapter(mAdapter);
    }

    private void initSwipeRefresh() {
        //设置下拉进度的样式
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mOnRefreshListener);
    }

    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posting to the layout defers the start until the view is attached, so the spinner
            // can show. setRefreshing(true) does not call the listener by itself, hence the
            // explicit onRefresh call.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mOnRefreshListener.onRefresh();
                }
            });
        }
    }

    private void fetchData() {
        CouponManager.getUsedMemberCouponList(mCurrentPage, 30, new RequestListener<UsedMemberCouponList>() {
            @Override
            public void onSuccess(UsedMemberCouponList usedMemberCouponList) {
                // A null result leaves the header and the list as they were; only the spinner is
                // stopped.
                if (usedMemberCouponList != null) {
                    fillData(usedMemberCouponList);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSRLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Overwrites the header totals and replaces the adapter's records with this response's
     * records. For example, memberSize 12 and count 40 show as "12" and "40", while the money
     * total is formatted by StringUtils.doubleTransString.
     */
    private void fillData(UsedMemberCouponList usedMemberCouponList) {
        mTvUserCount.setText(usedMemberCouponList.memberSize + "");
        mTvCouponCount.setText(usedMemberCouponList.count + "");
        mTvTotalMoney.setText(StringUtils.doubleTransString(usedMemberCouponList.allMoney));
        mAdapter.setData(usedMemberCouponList.getShopMemberCouponList().getRecords());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("核销记录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("核销记录");
        MobclickAgent.onPause(this);
    }
}
