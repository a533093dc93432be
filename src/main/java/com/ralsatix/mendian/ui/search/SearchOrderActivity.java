/*
 * Order search result screen. onCreate reads the keyword and requests page 1 of matching orders
 * through OrderManager, and a shared listener either replaces the list (page 1) or appends to it
 * (later pages). Scrolling to the last row calls loadMore, which asks for the next page only while
 * no request is in flight and the page info reports more. The mLoading flag coordinates these
 * calls, and OrderAdapter draws mOrderList with NewOrderView rows.
 */
package com.ralsatix.mendian.ui.search;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Order;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.OrderPageInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.order.view.NewOrderView;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity {

    /**
     * Intent extra key for the keyword; SearchActivity puts the search text under it.
     */
    public static final String SEARCH_KEYWORD = "KEYWORD";
    private OrderAdapter mAdapter;
    private List<OrderItem> mOrderList;
    private int pageSize = 10;
    /**
     * True while a page request is pending, so repeated scroll callbacks do not send duplicate
     * requests.
     */
    private boolean mLoading;
    /**
     * Last response received; its page info tells loadMore which page comes next and whether more
     * exist.
     */
    private Order mOrder;
    private ProgressDialog mLoadingDialog;
    private String mKeyword;
    /**
     * Passed unchanged to every row through setMainView.
     */
    private int mRelatedId;
    @Bind(R.id.searchOrderTitleBar)
    TitleBar mSearchOrderTitleBar;
    @Bind(R.id.order_no_order)
    LinearLayout mOrderNoOrder;
    @Bind(R.id.searchview_container)
    RelativeLayout mSearchviewContainer;
    @Bind(R.id.order_list_view)
    ListView mOrderListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // Binding must happen before initView, which uses the bound title bar and list view.
        ButterKnife.bind(this);
        initView();
        mKeyword = getIntent().getStringExtra(SEARCH_KEYWORD);
        getSearData();
    }

    private void initView() {
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "搜索订单中...", true);
        mSearchOrderTitleBar.setTitle("搜索结果");
        mAdapter = new OrderAdapter();
        mOrderList = new ArrayList<>();
        mOrderListView.setAdapter(mAdapter);
        mOrderListView.setOnScrollListener(scrollListener);

    }

    public void getSearData() {
        mLoading = true;
        mLoadingDialog.show();
        // The request is sent only for a non-blank keyword; the loading dialog is shown and
        // mLoading set either way.
        if (!TextUtils.isEmpty(mKeyword) && StringUtils.isNotBlank(mKeyword)) {
            OrderManager.getSearchOrder(pageSize, 1, mKeyword, mListener);
        }
    }

    //orderListener
    private RequestListener<Order> mListener = new RequestListener<Order>() {

        @Override
        public void onSuccess(Order order) {
            // A null order only shows a toast, and the current list stays on screen.
            if (order != null) {
                mOrder = order;
                OrderPageInfo pageInfo = order.getPageQuery();
                if (pageInfo != null) {
                    // An empty first page replaces the list, shows the no-order layout and returns
                    // early after clearing the loading state.
                    if (pageInfo.getPage() == 1) {
                        if (order.getOrderList() == null || order.getOrderList().size() == 0) {
                            mOrderList = order.getOrderList();
                            mAdapter.notifyDataSetChanged();
                            mOrderNoOrder.setVisibility(View.VISIBLE);
                            mLoading = false;
                            mLoadingDialog.dismiss();
                            return;
                        }
                    }
                    mOrderNoOrder.setVisibility(View.INVISIBLE);
                    // Page 1, or a list that is still null, replaces the data; a later page is
                    // added to the end.
                    if (pageInfo.getPage() == 1 || mOrderList == null) {
                        order.getExpireTime();
                        mOrderList = order.getOrderList();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mOrderList.addAll(order.getOrderList());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A response without page info clears the list and shows the no-order layout.
                    mOrderList = null;
                    mAdapter.notifyDataSetChanged();
                    mOrderNoOrder.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show("订单信息获取失败");
            }
            mLoading = false;
            mLoadingDialog.dismiss();
        }

        @Override
        public void onFailed(int code, String msg) {
            // On failure the message is shown, and the loading flag and dialog are reset so
            // scrolling can try again.
            ToastUtils.show(msg);
            mLoading = false;
            mLoadingDialog.dismiss();
        }
    };


    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Load more when the last row is visible. Example: 10 rows with rows 5 to 9 on screen
            // gives 5 + 5 == 10, so page 2 is requested.
            boolean loadMore = (totalItemCount > 0
                    && (firstVisibleItem + visibleItemCount) == totalItemCount);
            if (loadMore) {
                loadMore();
            }
        }
    };

    private void loadMore() {
        // Nothing to page from until a first response has arrived.
        if (mOrder == null) {
            return;
        }

        OrderPageInfo pageInfo = mOrder.getPageQuery();
        if (mLoading == false && pageInfo != null && pageInfo.isMore()) {
            mLoading = true;
            // The next page is one after the page in the last response; its result is appended in
            // onSuccess.
            int nextPage = pageInfo.getPage() + 1;
            OrderManager.getSearchOrder(pageSize, nextPage, mKeyword, mListener);
        }
    }


    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list reports zero rows.
            return mOrderList == null ? 0 : mOrderList.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderList == null ? null : mOrderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as NewOrderView and only new ones are created.
            NewOrderView item = (NewOrderView) convertView;
            if (item == null) {
                item = new NewOrderView(SearchOrderActivity.this);
            }
            item.setMainView(mSearchviewContainer, mRelatedId);
            if (mOrderList != null && mOrderList.size() > 0) {
                OrderItem orderItem = mOrderList.get(position);

                item.setData(orderItem);
            }
            return item;
        }

    }
}
