/*
 * Lists shop products in pages of ten so the user can pick one to share, with pull-to-refresh,
 * load-more paging and a keyword search run in MemberProductSearchActivity. Search text returns as
 * a HrefProductSearchEvent and reloads from page 1. Every request goes through pageListener, which
 * drops replies for a page that is no longer current before mlistener replaces or appends adapter
 * data and sets the load-more footer state. The fields page, TOTAL_COUNTER and mCurrentCounter are
 * shared across these paths. onCreate must bind the views and build the adapter before autoRefresh
 * and initClick use them.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.HrefProductSearchEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.MemberNewProduct;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.adapter.MemberProductAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享商品---选择商品
 */
public class HrefActivity extends BaseActivity {

    @Bind(R.id.href_product_bar)
    TitleBar titleBar;
    @Bind(R.id.href_product_search)
    TextView mHrefProductSearch;
    @Bind(R.id.href_product_recyclerview)
    RecyclerView mHrefProductRecyclerview;
    @Bind(R.id.href_product_srl)
    SwipeRefreshLayout mHrefProductSrl;

    private MemberProductAdapter mAdapter;
    /**
     * 1-based page most recently requested. notifyData resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    public Handler mHandler = new Handler();
    /**
     * Passed to loadMoreEnd when every item is loaded; false keeps the end footer visible.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * Number of items currently held by the adapter; load-more stops once it reaches
     * TOTAL_COUNTER, the total reported by the server.
     */
    private int mCurrentCounter = 0;
    private View noDataView;
    private String searchText;
    int TOTAL_COUNTER = 0;
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_href);
        // Registered before any search can run, so the HrefProductSearchEvent is received;
        // unregistered in onDestroy.
        EventBusUtils.register(this);
        ButterKnife.bind(this);
        inintView();
        autoRefresh();
        initClick();
    }

    private void initClick() {
        mHrefProductSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HrefActivity.this, MemberProductSearchActivity.class);
                // href=1 makes the search screen post HrefProductSearchEvent to this activity
                // instead of MemberProductSearchEvent.
                intent.putExtra("href",1);        //区分分享商品选取和商品管理搜索
                intent.putExtra("search_text", searchText);
                startActivity(intent);
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Fewer than 10 loaded items means even the first page was short, so there is nothing
            // more to fetch.
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
                } else {
                    mHrefProductSrl.setEnabled(false);
                    // The page number is advanced before the request goes out; pageListener steps
                    // it back if this page fails.
                    page++;
                    getData(page, true);
                    mHrefProductSrl.setEnabled(true);
                }
            }
        }, mHrefProductRecyclerview);
    }

    private void inintView() {
        titleBar.setTitle("商品管理");
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取数据中...", true);
        noDataView = View.inflate(this, R.layout.nodaview, null);
        mAdapter = new MemberProductAdapter(R.layout.member_product_list_item2, true,true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mHrefProductRecyclerview.setLayoutManager(mLayoutManager);
        mHrefProductRecyclerview.setAdapter(mAdapter);

        mHrefProductSrl.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mHrefProductSrl.setOnRefreshListener(mRefreshListener);
    }

    private void autoRefresh() {
        if (mHrefProductSrl != null) {
            // Posted so it runs after layout. onRefresh is called by hand because
            // setRefreshing(true) does not invoke the refresh listener.
            mHrefProductSrl.post(new Runnable() {
                @Override
                public void run() {
                    mHrefProductSrl.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Load-more stays off until the delayed runnable issues the page-1 request 500 ms
            // later.
            mAdapter.setEnableLoadMore(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyData();
                    mHrefProductSrl.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, 500);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HrefProductSearchEvent event) {
        searchText = event.getSearchText();
        mHrefProductSearch.setText(searchText);
        // The new text is already in mHrefProductSearch, which getData reads as the search
        // keyword.
        notifyData();
    }

    private void notifyData() {
        page = 1;
        getData(page, false);
    }

    private void getData(int pageIndex, boolean isLoadMore) {

        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        // The keyword comes from the search view's text, not from searchText. The 10 is the page
        // size that the size checks in initClick and mlistener compare against.
        ProductManager.getShopProductList(0, -1, -1, -1, -1, "", "", 10, pageIndex, mHrefProductSearch.getText().toString(), 0, pageListener(pageIndex));
    }



    private RequestListener<MemberNewProduct> mlistener = new RequestListener<MemberNewProduct>() {
        @Override
        public void onSuccess(MemberNewProduct memberProductList) {
            // Null once onDestroy has unbound the views, so a reply arriving late does nothing.
            if (mHrefProductSrl == null) {
                return;
            }
            if (memberProductList != null && memberProductList.getDataList() != null) {
                TOTAL_COUNTER = memberProductList.getDataList().getTotal();
                List<ProductItem> list = memberProductList.getDataList().getList();
                if (memberProductList.getDataList() != null) {
                    // Page 1 replaces the list, as after a refresh or search; later pages append.
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
                //检测是不是有数据
                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(noDataView);
                } else if (list.size() > 0 && list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else if (list.size() == 0) {

                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Example: with a total of 30, three full pages make this 30, and the next
                // load-more hits loadMoreEnd.
                mCurrentCounter = mAdapter.getData().size();
            }
            Glide.get(HrefActivity.this).clearMemory();
            mHrefProductSrl.setRefreshing(false);
            mProgress.dismiss();
        }

        @Override
        public void onFailed(int code, String msg) {
            if (mHrefProductSrl == null) {
                return;
            }
            ToastUtils.show(HrefActivity.this, msg);
            mAdapter.loadMoreFail();
            mHrefProductSrl.setRefreshing(false);
            mProgress.dismiss();
        }
    };

    /**
     * Example: after pages 1 to 3 load, a refresh sets page to 1, so a late page-3 reply no longer
     * matches and is dropped. On failure of the current page above 1, the counter is stepped back
     * so the next load-more retries it. Failures are always forwarded, so the spinner and progress
     * dialog close.
     */
    private RequestListener<MemberNewProduct> pageListener(final int requestPage) {
        return new RequestListener<MemberNewProduct>() {
            @Override
            public void onSuccess(MemberNewProduct result) {
                if (requestPage == page) {
                    mlistener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (requestPage == page && page > 1) {
                    page--;
                }
                mlistener.onFailed(code, msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Drops a pending delayed refresh so it cannot run against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        mProgress.dismiss();
        ButterKnife.unbind(this);
    }

}
