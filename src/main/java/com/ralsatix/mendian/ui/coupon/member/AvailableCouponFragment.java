/*
 * Loads one tab of member coupons, chosen by the tag passed to newInstance, page by page into a
 * MemberCouponAdapter. Pull-to-refresh reloads page 1 after a short delay, and reaching the list
 * end advances mCurrentPage and fetches the next page. fetchCouponData replaces the data for page
 * 1 and appends it for later pages. A MemberCouponEvent carrying the same tag either forces the
 * empty view or triggers a refresh, and the event bus registration made in onCreateView is undone
 * in onDestroyView, so the two must stay paired.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MemberCouponEvent;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.membercoupon.MemberCoupon;
import com.ralsatix.mendian.model.membercoupon.MemberCouponTemplateList;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.coupon.member.adapter.MemberCouponAdapter;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员优惠券列表(可用/失效)
 */
public class AvailableCouponFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_TAG = "arg_tag";
    private int mTag;
    /**
     * One-based page index; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int mCurrentPage = 1;
    private boolean mIsLoaded;

    private SwipeRefreshLayout mSRLayout;
    private DragRefreshListView mListView;
    private Handler mHandler = new Handler();
    private MemberCouponAdapter mCouponAdapter;
    private View mNoDataLayout;
    private TextView mNoDataTipsTv;
    private TextView mNoDataCreateCouponBtn;

    /**
     * Storing the tag in the arguments lets onCreate read it back when the framework recreates the
     * fragment.
     */
    public static AvailableCouponFragment newInstance(int tag) {
        AvailableCouponFragment fragment = new AvailableCouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTag = getArguments().getInt(ARG_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_available_coupon, container, false);

        initView(rootView);

        autoRefresh();

        EventBusUtils.register(this);
        return rootView;
    }

    private void fetchCouponData() {
        CouponManager.getMemberCouponTemplateList(mTag, mCurrentPage, new RequestListener<MemberCouponTemplateList>() {
            @Override
            public void onSuccess(MemberCouponTemplateList templateList) {
                if (templateList != null) {
                    // The server's current page decides between replacing and appending, and the
                    // empty view is updated only on page 1, where it is shown when records is null
                    // or empty.
                    List<MemberCoupon> records = templateList.getRecords();
                    //第一页加载数据
                    if (templateList.getCurrent() == 1) {
                        mCouponAdapter.setData(records);
                        showOrHideNoDataLayout(records == null || records.size() == 0);
                    } else {
                        mCouponAdapter.addAll(records);
                    }

                    // Syncs the local page with the one the server returned; onRefreshComplete
                    // receives true when getIsMore() is 0.
                    mCurrentPage = templateList.getCurrent();
                    mListView.onRefreshComplete(templateList.getIsMore() == 0);
                    mIsLoaded = true;
                }

                // A null result still stops the spinner but leaves the page and the list
                // unchanged.
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Undoes the increment made by the load-more listener, so a failed page 3 request
                // leaves mCurrentPage at 2; a failed page 1 request only stops the spinner and
                // shows the message.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                    mListView.onRefreshComplete(false);
                }
                mSRLayout.setRefreshing(false);
                ToastUtils.show(msg);
            }
        });
    }

    private void initView(View rootView) {
        initSwipeRefresh(rootView);

        mListView = (DragRefreshListView) rootView.findViewById(R.id.avai_coupon_listview);

        mNoDataLayout = rootView.findViewById(R.id.coupon_no_data_layout);
        mNoDataTipsTv = (TextView) rootView.findViewById(R.id.coupon_no_data_tips_text);
        mNoDataCreateCouponBtn = (TextView) rootView.findViewById(R.id.coupon_no_data_create);

        initNoDataLayout();

        mNoDataCreateCouponBtn.setOnClickListener(this);

        mCouponAdapter = new MemberCouponAdapter(getActivity(),mTag);
        mListView.setAdapter(mCouponAdapter);

        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Raising the page first makes fetchCouponData request the next page.
                ++mCurrentPage;
                fetchCouponData();
            }
        });
    }

    private void initSwipeRefresh(View rootView) {
        mSRLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.avai_coupon_srf);
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mListView.resetHasShowAll();
            // The fetch runs 800 ms after the gesture and always restarts from page 1.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentPage = 1;
                    fetchCouponData();
                }
            }, 800);
        }
    };

    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posting waits until the view is attached. setRefreshing(true) alone does not call
            // the listener, so the listener is invoked directly to start the load.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private void initNoDataLayout() {
        // Tags other than these two leave the layout's default text and button visibility.
        if (mTag == MemberCouponManagerActivity.MEMBER_COUPON_TAG_AVAILABLE) {
            mNoDataTipsTv.setText("当前没有可用优惠券");
            mNoDataCreateCouponBtn.setVisibility(View.VISIBLE);
        } else if (mTag == MemberCouponManagerActivity.MEMBER_COUPON_TAG_FAILURE) {
            mNoDataTipsTv.setText("当前没有失效优惠券");
            mNoDataCreateCouponBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrHideNoDataLayout(boolean isShow) {
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void createCoupon() {
        CreateCouponActivity.startActivity(getActivity(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_no_data_create:
                createCoupon();
                break;
        }
    }

    /**
     * Returns true while the adapter does not exist yet; otherwise it returns true only when the
     * adapter count is below 30.
     */
    public boolean isCanCreateCoupon() {
        //当前优惠券为空或者优惠券数量没有超过门店可创建的券的数量
        return mCouponAdapter == null || mCouponAdapter.getCount() < 30;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberCouponEvent event) {
        // Events for other tabs are ignored. isNeedShowEmpty shows the empty view without changing
        // the loaded data; otherwise the tab reloads from page 1.
        if (mTag == event.getTag()) {
            if (event.isNeedShowEmpty()) {
                showOrHideNoDataLayout(true);
            } else {
                autoRefresh();
            }
        }
    }
}
