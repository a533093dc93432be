/*
 * Lists the coupons returned by CouponManager.getHistoryCouponList in a DragRefreshListView, paged
 * by the server. Pulling the SwipeRefreshLayout reloads page 1, while the list's own refresh
 * callback asks for the page after the last one received. Both paths end in loadData, which stores
 * the response's PageQuery, replaces the adapter data for page 1 and appends it otherwise, then
 * tells the list whether every page is shown. onCreateView runs the page-1 load straight after
 * building the views.
 */
package com.ralsatix.mendian.ui.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.CouponListInfo;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

/**
 * 历史优惠券
 */
public class HistoryCouponFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    private View mNoCouponLayout;
    private DragRefreshListView mHistoryListView;
    private PageQuery mPageQuery;
    private SwipeRefreshLayout mSwipeLayout;
    private CouponAdapter mCouponAdapter;

    /**
     * The value goes into the arguments Bundle under ARG_PARAM1, and onCreate reads it back into
     * mParam1. Fragment arguments survive the fragment being recreated.
     */
    public static HistoryCouponFragment newInstance(String param1) {
        HistoryCouponFragment fragment = new HistoryCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public HistoryCouponFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_coupon, container, false);
        initView(rootView);
        // Calling the listener directly starts the first load without showing the swipe spinner.
        onRefreshListener.onRefresh();
        return rootView;
    }


    private void initView(View rootView) {
        mHistoryListView = (DragRefreshListView) rootView.findViewById(R.id.fragment_history_coupon_listview);
        mHistoryListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing loads until a first response has set mPageQuery.
                if (mPageQuery != null) {
                    loadData(mPageQuery.getPage() + 1);
                }
            }
        });
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_history_coupon_swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeLayout.setOnRefreshListener(onRefreshListener);

        mNoCouponLayout = rootView.findViewById(R.id.fragment_history_coupon_no_coupon_layout);

        mCouponAdapter = new CouponAdapter(getActivity(), null);
        mHistoryListView.setAdapter(mCouponAdapter);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // resetHasShowAll runs before every page-1 load, and loadData later passes !isMore()
            // to onRefreshComplete.
            mHistoryListView.resetHasShowAll();
            loadData(1);
        }
    };

    /**
     * 向服务器获取数据
     */
    private void loadData(final int page) {
        CouponManager.getHistoryCouponList(page, new RequestListener<CouponListInfo>() {
            @Override
            public void onSuccess(CouponListInfo couponListInfo) {
                // A null response stops both refresh indicators and leaves the list and mPageQuery
                // as they were.
                if (couponListInfo == null) {
                    mHistoryListView.onRefreshComplete(false);
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                mPageQuery = couponListInfo.getPageQuery();
                List<Coupon> couponList = couponListInfo.getCouponList();
                // setCheckText receives the response's getView() on every page, not just the
                // first.
                mCouponAdapter.setCheckText(couponListInfo.getView());
                if (couponList != null) {
                    if (mPageQuery.getPage() == 1) {
                        // An empty first page sets the no-coupon layout as the list's empty view;
                        // a non-empty first page hides that layout.
                        if (couponList.size() == 0)
                            mHistoryListView.setEmptyView(mNoCouponLayout);
                        else
                            mNoCouponLayout.setVisibility(View.GONE);
                        mCouponAdapter.setData(couponList);
                    } else {
                        mCouponAdapter.addAll(couponList);
                    }
                } else {
                    // A null list on page 1 gets the same empty view; on later pages nothing is
                    // added.
                    if (mPageQuery.getPage() == 1) {
                        mHistoryListView.setEmptyView(mNoCouponLayout);
                    }
                }
                // For example, a response for page 3 with isMore false passes true, and one with
                // isMore true passes false.
                mHistoryListView.onRefreshComplete(!mPageQuery.isMore());
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // A failure passes false and keeps the current data, so the next callback retries
                // from the same mPageQuery.
                mHistoryListView.onRefreshComplete(false);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    private Handler mHandler = new Handler();
}
