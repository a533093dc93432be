/*
 * Shows a paged list of after-sales records in one of two modes chosen by an intent extra: plain
 * after-sales orders (TYPE_COMMON) or service tickets (TYPE_PROGRESS), each with its own request
 * and item type. Two stacked DragRefreshListViews hold the main list, which fetchData fills with
 * an empty key, and the search results, which searchData fills using mSearchKey. The empty layout
 * covers the case where the current list has no rows. onResume reloads page 1 on every return, and
 * each non-empty main load reruns the search at page 1, so a key prefilled from
 * AFTERSALES_ORDER_NO or typed earlier is applied again. mHasData remembers whether the main list
 * has rows, so clearing the search box can restore the right view.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Order;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.OrderPageInfo;
import com.ralsatix.mendian.model.ServiceTicket;
import com.ralsatix.mendian.model.ServiceTicketListInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.order.adapter.AfterSalesOrderAdapter;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesOrderListActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key for the mode; onCreate falls back to TYPE_COMMON when it is absent.
     */
    public static final String AFTERSALES_LIST_TYPE = "aftersales_list_type";
    public static final int TYPE_COMMON = 10;
    public static final int TYPE_PROGRESS = 20;
    /**
     * Intent extra key for an order number that, when not blank, is placed in the search box and
     * used as the first search key.
     */
    public static final String AFTERSALES_ORDER_NO = "aftersales_no";

    @Bind(R.id.after_sales_order_list_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.order_search_layout_edittext)
    ClearEditText mSearchEdittext;
    @Bind(R.id.after_sales_order_list_listview)
    DragRefreshListView mOrderListView;
    @Bind(R.id.after_sales_order_list_search_result_listview)
    DragRefreshListView mSearchResultListView;
    @Bind(R.id.after_sales_order_list_query)
    TextView mQuery;
    @Bind(R.id.after_sales_order_list_help)
    TextView mHelp;
    @Bind(R.id.after_sales_order_list_button_container)
    LinearLayout mBottomButtonContainer;
    @Bind(R.id.order_no_order)
    View mNoOrderLayout;

    /**
     * Main-list adapter: built with null data, replaced by setData on page 1 and extended by
     * addAll on later pages.
     */
    private AfterSalesOrderAdapter mOrderAdapter;
    /**
     * Page info from the last successful main response; null until then or when the server sends
     * none, and the refresh listener asks for its page plus one.
     */
    private OrderPageInfo mDataPageQuery;
    private ProgressDialog mLoadingDialog;
    /**
     * Search-result adapter, paged the same way as mOrderAdapter but tracked by mResultPageQuery.
     */
    private AfterSalesOrderAdapter mResultAdapter;
    private OrderPageInfo mResultPageQuery;
    /**
     * Rows behind the search-result adapter in TYPE_COMMON mode; cleared before each new search
     * and when the search box is emptied.
     */
    private List<OrderItem> mResultList = new ArrayList<>();
    private String mSearchKey;
    private ProgressDialog mSearchLoadingDialog;
    private int mListType;
    /**
     * Rows behind the search-result adapter in TYPE_PROGRESS mode; cleared before each new search.
     */
    private List<ServiceTicket> mServiceResultList = new ArrayList<>();
    /**
     * Set from the last main response: true after a non-empty page, false when the response counts
     * as empty.
     */
    private boolean mHasData = false;
    private String mOrderNo;

    private boolean mIsFirstInto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_order_list);
        ButterKnife.bind(this);
        mListType = getIntent().getIntExtra(AFTERSALES_LIST_TYPE, TYPE_COMMON);
        mOrderNo = getIntent().getStringExtra(AFTERSALES_ORDER_NO);
        // initView must run before initData and onResume because it creates mLoadingDialog, which
        // onResume shows, and it sets the adapter-independent view state.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first page load happens here rather than in
        // initData.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        fetchData(1);
    }

    private void initView() {
        // TYPE_PROGRESS also hides the bottom button container.
        if (mListType == TYPE_COMMON) {
            mTitlebar.setTitle("售后订单");
        } else if (mListType == TYPE_PROGRESS) {
            mTitlebar.setTitle("售后服务");
            mBottomButtonContainer.setVisibility(View.GONE);
        }
        mQuery.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mTitlebar.setFunctionButton("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toKefuPage();
            }
        });

        mSearchEdittext.setOnEditorActionListener(mSearchEditorListener);
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully cleared box changes the view: results are dropped and the main list
                // or empty layout returns according to mHasData. Typing does not search; that
                // happens only on the keyboard search action.
                if (s.length() == 0) {
                    mSearchKey = "";
                    if (mHasData) {
                        mNoOrderLayout.setVisibility(View.GONE);
                        mOrderListView.setVisibility(View.VISIBLE);
                    } else {
                        mNoOrderLayout.setVisibility(View.VISIBLE);
                        mOrderListView.setVisibility(View.GONE);
                    }
                    mResultList.clear();
                    mSearchResultListView.setVisibility(View.GONE);
                }
            }
        });

        mOrderListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first successful main response this is null and a pull does nothing;
                // after page 2 it requests page 3.
                if (mDataPageQuery != null) {
                    fetchData(mDataPageQuery.getPage() + 1);
                }
            }
        });
        mSearchResultListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Continues the current search. searchData ignores the call when mSearchKey is
                // blank.
                if (mResultPageQuery != null) {
                    searchData(mResultPageQuery.getPage() + 1);
                }
            }
        });
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "获取订单中...", true);
    }

    /**
     * 到客服页面
     */
    private void toKefuPage() {
        // The consult source names the app host and this page, and routes to the help group.
        String sourceUrl = HttpConstants.HOST;
        String sourceTitle = "售后订单列表页面";
        ConsultSource consultSource = new ConsultSource(sourceUrl, sourceTitle, "");
        consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
        MyConsultUtils.openConsultPage(this, consultSource);
    }

    private void initData() {
        if (mListType == TYPE_COMMON) {
            mOrderAdapter = new AfterSalesOrderAdapter<OrderItem>(this, null, mListType);
            mOrderListView.setAdapter(mOrderAdapter);
            mResultAdapter = new AfterSalesOrderAdapter<OrderItem>(this, mResultList, mListType);
            mSearchResultListView.setAdapter(mResultAdapter);
        } else if (mListType == TYPE_PROGRESS) {
            mOrderAdapter = new AfterSalesOrderAdapter<ServiceTicket>(this, null, mListType);
            mOrderListView.setAdapter(mOrderAdapter);
            mResultAdapter = new AfterSalesOrderAdapter<ServiceTicket>(this, mServiceResultList, mListType);
            mSearchResultListView.setAdapter(mResultAdapter);
        }

        mSearchLoadingDialog = DialogUtil.getCommonProgressDialog(this, "搜索相关订单中...", true);

        // The key is only stored and shown here; the search itself runs later through
        // searchData(1), after the first successful main load.
        if (StringUtils.isNotBlank(mOrderNo)) {
            mSearchKey = mOrderNo;
            mSearchEdittext.setText(mSearchKey);
        }
    }

    private void fetchData(int page) {
        if (mListType == TYPE_COMMON) {
            // An empty key asks for the unfiltered list, the same request the search uses with a
            // key.
            fetchCommonOrderList(page, "");
        } else if (mListType == TYPE_PROGRESS) {
            fetchServiceProgressList(page, "");
        }
    }

    private void searchData(int page) {
        // A blank key makes this a no-op, so the automatic searchData(1) after each main load only
        // searches when a key is set.
        if (StringUtils.isNotBlank(mSearchKey)) {
            if(mListType==TYPE_COMMON){
                searchCommonOrder(page, mSearchKey);
            }else if(mListType==TYPE_PROGRESS){
                searchServiceOrder(page,mSearchKey);
            }
        }
    }

    private void fetchServiceProgressList(int page, String key) {
        OrderManager.getServiceOrderList(page, key, new RequestListener<ServiceTicketListInfo>() {
            @Override
            public void onSuccess(ServiceTicketListInfo listInfo) {
                // The empty layout shows when there is no page info, or when page 1 has a null or
                // empty list.
                mDataPageQuery = listInfo.getPageQuery();
                List<ServiceTicket> list = listInfo.getServiceTicketList();
                // When this branch returns, searchData is not called, so a pending search key is
                // not applied while the main list is empty.
                if ((mDataPageQuery == null) || (mDataPageQuery.getPage() == 1 && (list == null || list.size() == 0))) {
                    mNoOrderLayout.setVisibility(View.VISIBLE);
                    mHasData = false;
                    mLoadingDialog.dismiss();
                    return;
                }
                mNoOrderLayout.setVisibility(View.GONE);
                mHasData = true;
                // Always true here, because a null page info returned above.
                if (mDataPageQuery != null) {
                    if (mDataPageQuery.getPage() == 1 && list != null) {
                        mOrderAdapter.setData(list);
                    } else if ((mDataPageQuery.getPage() > 1) && list != null) {
                        mOrderAdapter.addAll(list);
                    }
                    // isMore false passes true, which tells the list there are no further pages to
                    // pull.
                    mOrderListView.onRefreshComplete(!mDataPageQuery.isMore());
                }
                mLoadingDialog.dismiss();
                // Refreshes any active search from page 1 so its results follow the reloaded main
                // list.
                searchData(1);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                // A failed request ends the refresh with true, the same as reaching the last page.
                mOrderListView.onRefreshComplete(true);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void fetchCommonOrderList(int page, String key) {
        //普通售后单
        OrderManager.getNewAfterSalesOrderList(page, key, new RequestListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                // Same flow as fetchServiceProgressList, with Order responses and OrderItem rows.
                mDataPageQuery = order.getPageQuery();
                List<OrderItem> list = order.getOrderList();
                if ((mDataPageQuery == null) || (mDataPageQuery.getPage() == 1 && (list == null || list.size() == 0))) {
                    mNoOrderLayout.setVisibility(View.VISIBLE);
                    mHasData = false;
                    mLoadingDialog.dismiss();
                    return;
                }
                mNoOrderLayout.setVisibility(View.GONE);
                mHasData = true;
                if (mDataPageQuery != null) {
                    if (mDataPageQuery.getPage() == 1 && list != null) {
                        mOrderAdapter.setData(list);
                    } else if ((mDataPageQuery.getPage() > 1) && list != null) {
                        mOrderAdapter.addAll(list);
                    }
                    mOrderListView.onRefreshComplete(!mDataPageQuery.isMore());
                }
                mLoadingDialog.dismiss();
                searchData(1);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                mOrderListView.onRefreshComplete(true);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void searchCommonOrder(int page, String key) {
        OrderManager.getNewAfterSalesOrderList(page, key, new RequestListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                mResultPageQuery = order.getPageQuery();
                List<OrderItem> list = order.getOrderList();
                // The search dialog is dismissed before the empty check, so it closes on both
                // paths.
                mSearchLoadingDialog.dismiss();
                // An empty first results page hides both lists and shows the empty layout, even if
                // the main list has rows.
                if ((mResultPageQuery == null) || (mResultPageQuery.getPage() == 1 && (list == null || list.size() == 0))) {
                    mNoOrderLayout.setVisibility(View.VISIBLE);
                    mSearchResultListView.setVisibility(View.GONE);
                    mOrderListView.setVisibility(View.GONE);
                    return;
                }
                mNoOrderLayout.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.VISIBLE);
                if (mResultPageQuery != null) {
                    if (mResultPageQuery.getPage() == 1 && list != null) {
                        mResultAdapter.setData(list);
                        mSearchResultListView.setVisibility(View.VISIBLE);
                        // A first page of results replaces the main list on screen.
                        mOrderListView.setVisibility(View.GONE);
                    } else if ((mResultPageQuery.getPage() > 1) && list != null) {
                        // Later pages append, so a pull adds rows below those already shown.
                        mResultAdapter.addAll(list);
                    }
                    mSearchResultListView.onRefreshComplete(!mResultPageQuery.isMore());
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                mSearchResultListView.onRefreshComplete(true);
                mSearchLoadingDialog.dismiss();
            }
        });
    }

    private void searchServiceOrder(int page, String key) {
        OrderManager.getServiceOrderList(page, key, new RequestListener<ServiceTicketListInfo>() {
            @Override
            public void onSuccess(ServiceTicketListInfo listInfo) {
                mResultPageQuery = listInfo.getPageQuery();
                List<ServiceTicket> list = listInfo.getServiceTicketList();
                // Same as searchCommonOrder, but for ServiceTicket rows from the service-ticket
                // request.
                mSearchLoadingDialog.dismiss();
                // Only page 1 counts as empty here. An empty later page keeps the results already
                // shown.
                if ((mResultPageQuery == null) || (mResultPageQuery.getPage() == 1 && (list == null || list.size() == 0))) {
                    mNoOrderLayout.setVisibility(View.VISIBLE);
                    mSearchResultListView.setVisibility(View.GONE);
                    mOrderListView.setVisibility(View.GONE);
                    return;
                }
                mNoOrderLayout.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.VISIBLE);
                if (mResultPageQuery != null) {
                    if (mResultPageQuery.getPage() == 1 && list != null) {
                        mResultAdapter.setData(list);
                        mSearchResultListView.setVisibility(View.VISIBLE);
                        mOrderListView.setVisibility(View.GONE);
                    } else if ((mResultPageQuery.getPage() > 1) && list != null) {
                        mResultAdapter.addAll(list);
                    }
                    mSearchResultListView.onRefreshComplete(!mResultPageQuery.isMore());
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                mSearchResultListView.onRefreshComplete(true);
                mSearchLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Handles only the keyboard search action and consumes it even when the trimmed key is blank,
     * in which case nothing is requested.
     */
    private TextView.OnEditorActionListener mSearchEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKey = mSearchEdittext.getText().toString().trim();
                if (StringUtils.isNotBlank(mSearchKey)) {
                    mSearchLoadingDialog.show();
                    if (mListType == TYPE_COMMON) {
                        // The backing list is emptied before the page 1 request.
                        mResultList.clear();
                        searchCommonOrder(1, mSearchKey);
                    } else if (mListType == TYPE_PROGRESS) {
                        mServiceResultList.clear();
                        searchServiceOrder(1, mSearchKey);
                    }
                }
                return true;
            }
            return false;
        }
    };


    @Override
    protected void onDestroy() {
        // Guarded because the dialog is created in initData and may not be showing.
        if (mSearchLoadingDialog != null && mSearchLoadingDialog.isShowing()) {
            mSearchLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The query button opens another instance of this screen in TYPE_PROGRESS mode; help
            // opens HELP_URL in BrowseActivity.
            case R.id.after_sales_order_list_query:
                Intent intent = new Intent(this, AfterSalesOrderListActivity.class);
                intent.putExtra(AFTERSALES_LIST_TYPE, TYPE_PROGRESS);
                startActivity(intent);
                break;
            case R.id.after_sales_order_list_help:
                BrowseActivity.startActivity(this, HttpConstants.HELP_URL);
                break;
        }
    }
}
