/*
 * Shows one tab of store coupons, picked by the tag stored in its arguments, as a paged list with
 * pull-to-refresh. Pull-to-refresh resets the page to 1 after a short delay and replaces the
 * adapter's data, while the list's own refresh callback advances the page and appends to the data.
 * After each successful fetch, the server's page number becomes the current page and its more-flag
 * tells the list whether everything is shown. While its view exists the fragment is registered on
 * EventBus, and it reacts to StoreCouponEvent posts that carry its own tag.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreCouponEvent;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.CouponListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCouponFragment extends BaseFragment {
    private static final String ARG_TAG = "arg_tag";
    private int                   mTag;
    private Handler               mHandler     = new Handler();
    private SwipeRefreshLayout    mSRLayout;
    private DragRefreshListView   mListView;
    private View                  mNoDataLayout;
    private TextView              mNoDataTipsTv;
    private StoreCouponAdapter2   mCouponAdapter;
    /**
     * Holds the 1-based page last requested or confirmed by the server; it is advanced before a
     * load-more request and stepped back when that request fails.
     */
    private int                   mCurrentPage = 1;
    private ConPumCallBack mPumCallBack;

    public void setPumCallBack(ConPumCallBack callBack){
        this.mPumCallBack = callBack;
    }

    /**
     * The tag travels in the arguments bundle, and onCreate reads it back; if it is absent, the
     * tag stays 0.
     */
    public static StoreCouponFragment newInstance(int tag) {
        StoreCouponFragment fragment = new StoreCouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTag = getArguments().getInt(ARG_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_coupon, container, false);
        initView(view);
        // autoRefresh needs mSRLayout, so it must run after initView.
        autoRefresh();
        // Registration here is paired with unregistration in onDestroyView, which ties event
        // delivery to the view's lifetime.
        EventBusUtils.register(this);
        LogUtils.e("222优惠券", "Tag = " + mTag);
        return view;
    }

    private void initView(View view) {
        initSwipeRefresh(view);

        mListView = (DragRefreshListView) view.findViewById(R.id.store_coupon_listview);
        mNoDataLayout = view.findViewById(R.id.coupon_no_data_layout);
        mNoDataTipsTv = (TextView) view.findViewById(R.id.coupon_no_data_tips_text);
        initNoDataLayout();
        // The adapter receives the same tag so its row styling matches this tab, and it must exist
        // before fetchCouponData writes into it.
        mCouponAdapter = new StoreCouponAdapter2(getActivity(), mTag);
        mListView.setAdapter(mCouponAdapter);
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is advanced before the request and onFailed steps it back. For example,
                // a failed load from page 2 sets it to 3 and then back to 2.
                mCurrentPage++;
                fetchCouponData();
            }
        });

    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets the list's all-shown flag before reloading from the first page.
            mListView.resetHasShowAll();
            // The reload runs 800 ms later on mHandler, and the page returns to 1 only at that
            // point.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentPage = 1;
                    fetchCouponData();
                }
            }, 800);

        }
    };

    private void fetchCouponData() {
        CouponManager.getPlatformCouponList(mTag, mCurrentPage, new RequestListener<CouponListInfo>() {
            @Override
            public void onSuccess(CouponListInfo couponListInfo) {
                // When the response or its page info is null, neither the list nor the page
                // changes and only the spinner stops.
                if (couponListInfo != null && couponListInfo.getPageQuery() != null) {
                    List<Coupon> records = couponListInfo.getCouponList();

                    // Page 1 replaces the data and is the only case that toggles the empty layout;
                    // later pages are appended.
                    if (couponListInfo.getPageQuery().getPage() == 1) {
                        mCouponAdapter.setData(records);
                        showOrHideNoDataLayout(records == null || records.size() == 0);
                    } else {
                        mCouponAdapter.addAll(records);
                    }
                    mCurrentPage = couponListInfo.getPageQuery().getPage();
                    // The list is told it has shown everything when the server reports no more
                    // pages.
                    mListView.onRefreshComplete(!couponListInfo.getPageQuery().isMore());
                }

                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The page is never stepped below 1, so a failed first load keeps it at 1.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                }
                mSRLayout.setRefreshing(false);
                mListView.onRefreshComplete(false);
                ToastUtils.show(msg);
            }
        });
    }

    private void initNoDataLayout() {
        // Any tag other than these three keeps the tip text defined in the layout.
        if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE) {
            mNoDataTipsTv.setText("当前没有未使用优惠券");
        } else if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_FAILURE) {
            mNoDataTipsTv.setText("当前没有已过期优惠券");
        }else if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_HADUSED) {
            mNoDataTipsTv.setText("当前没有已使用优惠券");
        }
    }

    private void showOrHideNoDataLayout(boolean isShow) {
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initSwipeRefresh(View view) {
        mSRLayout = (SwipeRefreshLayout) view.findViewById(R.id.store_coupon_srf);
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posted so that it runs once the layout is attached. setRefreshing(true) only shows
            // the spinner and does not call the listener, so onRefresh is invoked directly.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreCouponEvent event){
        // Events for other tabs are ignored. An event flagged to show empty, such as the one the
        // adapter posts after its last coupon is deleted, only shows the empty layout; any other
        // event reloads from page 1.
        if (mTag == event.getTag()) {
            if (event.isNeedShowEmpty()) {
                showOrHideNoDataLayout(true);
            } else {
                autoRefresh();
            }
        }
    }

    /**
     * A callback type that takes a count; an instance is stored through setPumCallBack.
     */
    public interface ConPumCallBack{
        void getResult(int count);
    }
}
