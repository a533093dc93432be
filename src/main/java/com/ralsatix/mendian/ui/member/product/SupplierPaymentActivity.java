/*
 * Shows a searchable list of supplier goods, loaded a page at a time into a pull-to-refresh
 * RecyclerView. onCreate binds the views and then builds the list. It then starts a refresh, which
 * after 500 ms fetches from 0 with an empty search, and finally wires the search button and
 * keyboard search key. Every load goes through fetchData, which remembers the search text. The
 * response handler replaces or appends adapter rows by the returned current page. A scroll
 * listener asks for the next batch when the last row is visible and the adapter's load status is
 * LOAD_MORE. It reuses mCurrentPage and msearhText, so later pages follow the latest search.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.manager.SupplerGoodManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.adapter.SupplerPayAdapter;
import com.ralsatix.mendian.ui.member.product.model.SupplerGood;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

public class SupplierPaymentActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.supplierPayment_title)
    TitleBar supplierPaymentTitle;
    @Bind(R.id.search_layout_edittext)
    ClearEditText searchLayoutEdittext;
    @Bind(R.id.search_layout_search)
    TextView searchLayoutSearch;
    @Bind(R.id.supplierPayment_rv)
    RecyclerView supplierPaymentRv;
    @Bind(R.id.supplierPayment_srl)
    SwipeRefreshLayout supplierPaymentSrl;
    @Bind(R.id.fragment_my_coupon_no_Payment_text)
    TextView fragmentMyCouponNoPaymentText;
    @Bind(R.id.fragment_my_coupon_no_Payment_layout)
    LinearLayout fragmentMyCouponNoPaymentLayout;


    private LinearLayoutManager mLayoutManager;
    private BaseRLoadingAdapter mRLoadingAdapter;

    /**
     * Overwritten from each successful response's getCurrent. The next load-more request is
     * derived from it.
     */
    private int mCurrentPage = 1;
    /**
     * Last search text sent, reused by load-more. A pull refresh resets it to the empty string.
     */
    private String msearhText;
    private InputMethodManager inputMethodManager;
    private Handler mHandler = new Handler();

    /**
     * Starting an activity from a non-Activity context such as a service needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SupplierPaymentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_payment);
        // Must come before initView, because the bound fields are null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);
        initView();
        autoRefresh();
        initListener();
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        supplierPaymentTitle.setTitle("选择同款商品");
        initSwipeRefresh();
        mRLoadingAdapter = new SupplerPayAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        supplierPaymentRv.setLayoutManager(mLayoutManager);
        supplierPaymentRv.setAdapter(mRLoadingAdapter);
        // The scroll listener reads mLayoutManager and mRLoadingAdapter, so it is attached only
        // after both exist.
        scrollRecycleView();
    }

    private void autoRefresh() {
        if (supplierPaymentSrl != null) {
            // Posting delays the call until the layout is attached. setRefreshing(true) only shows
            // the spinner and does not notify the listener, so onRefresh is invoked directly to
            // start the load.
            supplierPaymentSrl.post(new Runnable() {
                @Override
                public void run() {
                    supplierPaymentSrl.setRefreshing(true);
                    onRefreshListener.onRefresh();
                }
            });
        }
    }

    private void initListener() {
        searchLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button path rejects blank input with a toast. The keyboard path below sends
                // the trimmed text even when empty, which loads like a refresh.
                String keyWords = searchLayoutEdittext.getText().toString().trim();
                if (StringUtils.isNotBlank(keyWords)) {
                    fetchData(0, keyWords);
                } else {
                    ToastUtils.show("请填写搜索内容");
                }
            }
        });

        searchLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Returning true consumes the search key so no default editor action follows;
                    // other actions fall through with false.
                    case EditorInfo.IME_ACTION_SEARCH:
                        closeKey();
                        fetchData(0, searchLayoutEdittext.getText().toString().trim());
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void initSwipeRefresh() {
        supplierPaymentSrl.setColorSchemeColors(getResources().getColor(R.color.main_red));
        supplierPaymentSrl.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Shared by the swipe gesture and autoRefresh. It always reloads from 0 with an empty search,
     * which drops any active keyword filter.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(0, "");
                }
            }, 500);
        }
    };

    /**
     * Refresh and search pass 0, and load-more passes mCurrentPage * 10. For example, after
     * current page 2 it passes 20.
     */
    private void fetchData(int page, String search) {
        msearhText = search;
        LogUtils.d("pages", page + "");
        fetchGoodData(page, search);

    }

    private void fetchGoodData(int page, String search) {
        SupplerGoodManager.getSupplerGoodList(page, search, new RequestListener<SupplerGood>() {
            @Override
            public void onSuccess(SupplerGood goodListInfo) {
                // Current page 1 means a fresh list: show the empty layout when there are no
                // records, otherwise replace the adapter's rows. Any other page appends. Either
                // way updateCanLoad gets whether more pages remain.
                if (goodListInfo != null) {
                    mCurrentPage = goodListInfo.getCurrent();
                    if (mCurrentPage == 1) {
                        if (goodListInfo.getRecords().size() == 0) {
                            fragmentMyCouponNoPaymentLayout.setVisibility(View.VISIBLE);
                            supplierPaymentRv.setVisibility(View.GONE);
                        } else {
                            fragmentMyCouponNoPaymentLayout.setVisibility(View.GONE);
                            supplierPaymentRv.setVisibility(View.VISIBLE);
                            mRLoadingAdapter.setList(goodListInfo.getRecords());
                        }

                    } else {
                        mRLoadingAdapter.addAll(goodListInfo.getRecords());
                    }
                    mRLoadingAdapter.updateCanLoad(isMore(mCurrentPage, goodListInfo.getPages()),
                            goodListInfo.getCurrent(), mRLoadingAdapter);
                }
                // The spinner stops even if the response body was null.
                supplierPaymentSrl.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // A failed load-more returns the status to LOAD_MORE, so the next scroll to the
                // bottom retries instead of staying stuck in LOAD_LOADING.
                if (mRLoadingAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mRLoadingAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
                supplierPaymentSrl.setRefreshing(false);
            }
        });
    }

    /**
     * Example: current 2 of 3 pages gives true; current 3 of 3 gives false.
     */
    private boolean isMore(int current, int pages) {
        return current < pages;
    }

    public void scrollRecycleView() {
        supplierPaymentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//切换到闲置的状态
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();//最后一个可见的item

                    // With no items there is nothing to page, so the status becomes LOAD_NONE and
                    // no request is made.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mRLoadingAdapter != null) {
                            mRLoadingAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        }
                        return;
                    }

                    // Acts only when the final position is visible. LOAD_END means every page is
                    // loaded.
                    if (lastItemPosition == (mLayoutManager.getItemCount() - 1) && mRLoadingAdapter != null) {
                        if (mRLoadingAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_END) {
                            return;
                        }
                        if (mRLoadingAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_MORE) {
                            // The status switches to LOAD_LOADING before the request, so further
                            // idle events at the bottom skip fetching until the response or
                            // failure resets it.
                            mRLoadingAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_LOADING);
                            fetchData(mCurrentPage * 10, msearhText);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItemPosition = mLayoutManager.findLastVisibleItemPosition();//最后一个可见的item
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Hides the soft keyboard for the search field's window before the keyboard-triggered search
     * runs.
     */
    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(searchLayoutEdittext.getWindowToken(), 0);
    }
}
