/*
 * Shows, in a two-column grid, the goods a shop coupon can be used on, fetched page by page
 * through CouponManager, with a keyword search over the same coupon. onCreate reads the coupon id,
 * builds the views and requests page 1. The swipe layout also posts a refresh that fetches page 1
 * again after 500 ms. The plain list and the search fill the same adapter and mPageQuery in the
 * same way: page 1 replaces, later pages append, and the status becomes LOAD_MORE, LOAD_NONE or
 * LOAD_END. Scrolling to the last item while the status is LOAD_MORE requests the next page, from
 * the search if one has succeeded and from the list otherwise.
 */
package com.ralsatix.mendian.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.CouPonGoodListInfo;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.GirdSpacesItemDecoration;
import com.ralsatix.mendian.widgets.TitleBar;

public class CouponAvibleGoodActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key: startActivity writes the coupon id under it and onCreate reads it back.
     */
    public static final String SHOPCOUPID = "shopCouponId";
    @Bind(R.id.coupon_aval_good_title)
    TitleBar couponAvalGoodTitle;
    @Bind(R.id.coupon_aval_good_rv)
    RecyclerView couponAvalGoodRv;
    @Bind(R.id.search_layout_edittext)
    ClearEditText searchLayoutEdittext;
    @Bind(R.id.search_layout_search)
    TextView searchLayoutSearch;
    private int mCurrentPage = 1;
    /**
     * Main-thread handler that supplies the 500 ms delay before a refresh fetch.
     */
    private Handler mHandler = new Handler();
    private SwipeRefreshLayout mSwipeLayout;
    private CouponAvalGoodAdapter mCouponAvalGoodAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Coupon id sent with every list and search request; it is set once in onCreate.
     */
    private long mshopCouponId;
    /**
     * Paging state of the latest successful response from either the list or the search. It is
     * null until one arrives, and the scroll listener requests its page plus one.
     */
    private PageQuery mPageQuery;
    private InputMethodManager inputMethodManager;
    /**
     * Keyword of the last search sent. Pages after the first reuse it, so typing in the field does
     * not change a paged search already in progress.
     */
    private String msearhText;

    public static void startActivity(Context context, long shopCouponId) {
        Intent intent = new Intent(context, CouponAvibleGoodActivity.class);
        // On Android, starting an activity from a non-Activity context, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SHOPCOUPID , shopCouponId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_avible_good);
        ButterKnife.bind(this);
        // If the extra is absent, the id defaults to 90.
        mshopCouponId = getIntent().getLongExtra(SHOPCOUPID,90);
        // initView must run before the first fetch, because the response callbacks use the adapter
        // and swipe layout it creates.
        initView();
        initData(1);
        initListener();
    }

    private void initListener() {
        searchLayoutSearch.setOnClickListener(this);
        searchLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    searchCategory(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches by keyword. Page 1 takes the keyword from the field and replaces the list; later
     * pages keep the last keyword searched and are appended. Blank input only shows a toast and
     * sends no request.
     */
    private void searchCategory(int page) {
        String keywords = page == 1 ? searchLayoutEdittext.getText().toString() : msearhText;
        if (StringUtils.isBlank(keywords)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        msearhText = keywords;
        // The spinner is shown for every search page, including next pages requested from the
        // scroll listener.
        mSwipeLayout.setRefreshing(true);
        CouponManager.getCouPonGoodSearch(mshopCouponId, page, msearhText, new RequestListener<CouPonGoodListInfo>() {
            @Override
            public void onSuccess(CouPonGoodListInfo couPonGoodListInfo) {
                if (couPonGoodListInfo != null) {
                    mPageQuery = couPonGoodListInfo.getPageQuery();
                    // The page number in the response, not the one requested, decides between
                    // replacing and appending.
                    if (mPageQuery.getPage() == 1) {
                        mCouponAvalGoodAdapter.setList(couPonGoodListInfo.getProductList());
                    } else {
                        mCouponAvalGoodAdapter.addAll(couPonGoodListInfo.getProductList());
                    }
                    // For example, page 1 with more pages gives LOAD_MORE, page 1 with none gives
                    // LOAD_NONE, and page 3 with none gives LOAD_END.
                    if (mPageQuery.isMore()) {
                        mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                    } else {
                        if (mPageQuery.getPage() == 1 && !mPageQuery.isMore()) {
                            mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        } else {
                            mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_END);
                        }
                    }
                }
                mSwipeLayout.setRefreshing(false);
                // The scroll listener reads disabled pull-to-refresh as the sign that search
                // results are shown, and routes next pages here. Nothing in this class enables it
                // again.
                mSwipeLayout.setEnabled(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSwipeLayout.setRefreshing(false);
                // A failed next-page request moves the adapter from LOAD_LOADING back to
                // LOAD_MORE, so reaching the bottom again retries it.
                if (mCouponAvalGoodAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
            }
        });
    }
    private void closeKey() {
        // Hides the soft keyboard through the search field's window token before a search starts.
        inputMethodManager.hideSoftInputFromWindow(searchLayoutEdittext.getWindowToken(), 0);
    }

    private void initData(int i) {
        fetchData(i);
    }

    private void initView() {
        couponAvalGoodTitle.setTitle("优惠券可用商品");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initSwipeRefresh();
        mCouponAvalGoodAdapter = new CouponAvalGoodAdapter(this);
        mLayoutManager = new GridLayoutManager(this,2);
        // Two columns, with 15 dp converted to pixels as the spacing between items.
        couponAvalGoodRv.addItemDecoration(new GirdSpacesItemDecoration(ScreenUtils.dpToPx(15) , true));
        couponAvalGoodRv.setLayoutManager(mLayoutManager);
        couponAvalGoodRv.setAdapter(mCouponAvalGoodAdapter);
        scrollRecycleView();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefresh() {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.coupon_aval_good_srl);
        mSwipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.main_red));
        mSwipeLayout.setOnRefreshListener(onRefreshListener);
        // post waits until the layout is attached so the spinner can show. The listener is then
        // called directly, because setRefreshing(true) does not invoke onRefresh.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Being a field initializer, it is already set when initSwipeRefresh registers it during
     * onCreate. It serves both user pulls and the posted first refresh, and always reloads the
     * plain list, never the search.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 500);
        }
    };

    /**
     * 向服务器获取数据
     */
    private void fetchData(int page) {
        fetchGoodData(page);
    }
    private void fetchGoodData(int page) {
        LogUtils.d("mshopCouponId" , mshopCouponId + "是优惠券id");
        CouponManager.getCouPonGoodList(mshopCouponId, page, new RequestListener<CouPonGoodListInfo>() {
            @Override
            public void onSuccess(CouPonGoodListInfo couPonGoodListInfo) {
                // Logs the product count, counting 0 when the response or its list is null.
                LogUtils.d("CouPonGoodlist",(couPonGoodListInfo != null && couPonGoodListInfo.getProductList() != null
                        ? couPonGoodListInfo.getProductList().size() : 0)+ "个");
                if (couPonGoodListInfo != null) {
                    mPageQuery = couPonGoodListInfo.getPageQuery();
                    if (mPageQuery.getPage() == 1) {
                        mCouponAvalGoodAdapter.setList(couPonGoodListInfo.getProductList());
                    } else {
                        mCouponAvalGoodAdapter.addAll(couPonGoodListInfo.getProductList());
                    }
                    if (mPageQuery.isMore()) {
                        mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                    } else {
                        if (mPageQuery.getPage() == 1 && !mPageQuery.isMore()){
                            mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        }else{
                            mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_END);
                        }
                    }
                }
                // Unlike the search callback, this leaves pull-to-refresh enabled, so next pages
                // keep coming from the plain list.
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSwipeLayout.setRefreshing(false);
                if (mCouponAvalGoodAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
            }
        });

    }

    /**
     * Installs the endless-scroll listener: when scrolling stops at the last item and the adapter
     * reports LOAD_MORE, the next page is requested.
     */
    public void scrollRecycleView(){
        couponAvalGoodRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refreshed in onScrolled, and read again from the layout manager when the scroll goes
            // idle, before it is used.
            int lastItemPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only idle events act, so the check happens once the scroll comes to rest rather
                // than on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // An empty grid marks the adapter LOAD_NONE instead of paging.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mCouponAvalGoodAdapter != null) {
                            mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        }
                    } else {
                        // With 10 items, this requires the last visible position to be 9.
                        if (lastItemPosition == (mLayoutManager.getItemCount() - 1) && mCouponAvalGoodAdapter != null)
                        {
                            // At LOAD_END every page is loaded. LOAD_LOADING and LOAD_NONE also
                            // request nothing, because only LOAD_MORE passes the next check.
                            if (mCouponAvalGoodAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_END) {
                                return;
                            }
                            // load the next page when the last item is reached
                            if (mCouponAvalGoodAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_MORE) {
                                // Switching to LOAD_LOADING first means further idle events at the
                                // bottom request nothing until a response or a failure resets the
                                // status.
                                mCouponAvalGoodAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_LOADING);
                                // mPageQuery is null until the first response arrives, and until
                                // then no page is requested. Pull-to-refresh is off while search
                                // results show, and their next page is searched too.
                                if (mPageQuery != null) {
                                    if (mSwipeLayout.isEnabled()) {
                                        // If the last response was page 2, this asks for page 3.
                                        fetchData(mPageQuery.getPage() + 1);
                                    } else {
                                        searchCategory(mPageQuery.getPage() + 1);
                                    }
                                }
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
    @Override
    public void onClick(View v) {
        // Only the search button is handled, with the same steps as the keyboard's search action.
        switch (v.getId()) {
            case R.id.search_layout_search:
                closeKey();
                searchCategory(1);
        }
    }
}
