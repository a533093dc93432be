/*
 * Shows the user's current coupons as a paged list, with pull-to-refresh at the top and load-more
 * at the bottom. Both gestures end in loadData. A top refresh resets the list's all-shown state
 * and asks for page 1 after 500 ms. Load-more asks for the page after the one stored in
 * mPageQuery, so it does nothing until a first response has arrived. Page 1 replaces the adapter's
 * data and later pages append to it. Each response also updates texts and the host's title button,
 * then stops both refresh indicators. The fragment must be hosted by MyCouponActivity, whose title
 * bar and history method it uses directly.
 */
package com.ralsatix.mendian.ui.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.CouponListInfo;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

public class MyCouponFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private CouponAdapter mCouponAdapter;
    private TextView mNoCouponText;
    private TextView mCheckHistoryText;
    private PageQuery mPageQuery;
    private View mNoCouponLayout;
    private DragRefreshListView mMyCouponListview;
    private SwipeRefreshLayout mSwipeLayout;
    private View mCheckHistoryCouponLayout;
    private boolean mIsAddFoot;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay the
     * page-1 request.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared by the swipe layout and by onCreateView, so the first load and a user pull take the
     * same path: reset the list, then request page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mMyCouponListview.resetHasShowAll();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(1);
                }
            }, 500);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MyCouponFragment.
     */
    public static MyCouponFragment newInstance(String param1) {
        // The parameter goes into the arguments Bundle because that Bundle is restored when the
        // framework recreates the fragment.
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so any input has to
     * travel through newInstance's arguments.
     */
    public MyCouponFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        initView(rootView);
        // Starts the first page-1 load as soon as the view exists, exactly as a user pull would.
        onRefreshListener.onRefresh();
        return rootView;
    }

    private void loadData(int page) {
        CouponManager.getCouponList(page, 0, new RequestListener<CouponListInfo>() {
            @Override
            public void onSuccess(CouponListInfo couponListInfo) {
                // The response can arrive after the fragment has left its activity. Without an
                // activity, the views and the host cast in fillSomeInfo can't be used, so the
                // result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // A null result leaves data and texts untouched; only the refresh indicators stop.
                if (couponListInfo == null) {
                    mMyCouponListview.onRefreshComplete(false);
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                // From here on mPageQuery holds the page number the server reports. Load-more
                // requests that number plus one.
                mPageQuery = couponListInfo.getPageQuery();
                List<Coupon> couponList = couponListInfo.getCouponList();//获取优惠券

                mCouponAdapter.setCheckText(couponListInfo.getView());

                fillSomeInfo(couponListInfo);


                if (couponList != null) {

                    // For example, a refresh that returns page 1 with 10 coupons replaces the
                    // adapter's data. The next load-more asks for page 2, and its coupons are
                    // appended after those 10.
                    if (mPageQuery.getPage() == 1) {
                        if (couponList.size() == 0) {
                            // An empty first page hands the no-coupon layout to the list as its
                            // empty view. A filled first page hides that layout explicitly.
                            mMyCouponListview.setEmptyView(mNoCouponLayout);
                        } else {
                            mNoCouponLayout.setVisibility(View.GONE);
                        }
                        mCouponAdapter.setData(couponList);

                    } else {
                        mCouponAdapter.addAll(couponList);
                    }
                } else if (mPageQuery.getPage() == 1) {
                    mMyCouponListview.setEmptyView(mNoCouponLayout);
                }

                // The list is told whether no more pages remain (the negation of isMore), which
                // decides whether it keeps offering load-more.
                mMyCouponListview.onRefreshComplete(!mPageQuery.isMore());
                mSwipeLayout.setRefreshing(false);

            }

            @Override
            public void onFailed(int code, String msg) {
                // Both refresh indicators are stopped. mPageQuery keeps its last value, so a retry
                // of load-more asks for the same page again.
                ToastUtils.show(msg);
                mMyCouponListview.onRefreshComplete(false);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    private void fillSomeInfo(CouponListInfo couponListInfo) {

        // The title button is replaced only when a non-blank coupon_use_html value is stored in
        // preferences. Its label comes from the response, and a click reads the stored URL again
        // at click time. The cast requires a MyCouponActivity host.
        if (StringUtils.isNotBlank(PreferencesUtils.getString(getActivity(), "coupon_use_html", "")))
        ((MyCouponActivity)getActivity()).mMyCouponTitle.setFunctionButton(couponListInfo.getDirectionForUse(), new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                BrowseActivity.startActivity(getActivity(), PreferencesUtils.getString(getActivity(), "coupon_use_html", ""), false);
            }
        });
        // These two texts are set on every non-null response, whatever the preference holds.
        mNoCouponText.setText(couponListInfo.getNoCoupon());//暂无可用优惠券

        mCheckHistoryText.setText(couponListInfo.getCouponHistoryTips());//查看过往记录

    }

    private void initView(View rootView) {
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_my_coupon_swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // setRefreshing is posted so it runs on a later main-thread pass, after the view has been
        // attached.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });
        mSwipeLayout.setOnRefreshListener(onRefreshListener);
        mMyCouponListview = (DragRefreshListView)rootView.findViewById(R.id.fragment_my_coupon_listview);
        mMyCouponListview.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mPageQuery stays null until a first response succeeds, so load-more is ignored
                // until then.
                if (mPageQuery!=null){
                    loadData(mPageQuery.getPage() + 1);
                }
            }
        });
        mCheckHistoryText = (TextView) rootView.findViewById(R.id.fragment_my_coupon_check_history_text);
        mNoCouponLayout = rootView.findViewById(R.id.fragment_my_coupon_no_coupon_layout);
        // The adapter starts with no data; the first page-1 response fills it through setData.
        mCouponAdapter = new CouponAdapter(getActivity(), null);
        mMyCouponListview.setAdapter(mCouponAdapter);
        mMyCouponListview.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPageQuery != null){
                    loadData(mPageQuery.getPage() + 1);
                }
            }
        });

        mNoCouponText = (TextView) rootView.findViewById(R.id.fragment_my_coupon_no_coupon_text);

        mCheckHistoryCouponLayout = rootView.findViewById(R.id.fragment_my_coupon_check_history_layout);
        mCheckHistoryCouponLayout.setOnClickListener(new View.OnClickListener() {//查看过往优惠券记录
            @Override
            public void onClick(View v) {
                toHistoryCouponFragment();
            }
        });
    }
    /**
     * Depends on the host being MyCouponActivity; the history fragment is added on top of this one
     * and can be popped off again.
     */
    private void toHistoryCouponFragment(){
        ((MyCouponActivity)getActivity()).addHistoryFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Sends a view carrying the check-history id to the history fragment.
        switch (v.getId()){
            case R.id.fragment_check_history_coupon:
                toHistoryCouponFragment();
                break;
        }
    }
}
