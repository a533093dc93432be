/*
 * Loads a paged list of supplier orders for one status code and shows an empty-state view when the
 * first page has none. The activity drives it through setStatus, which resets to page one and
 * fetches; the refresh callback and a StoreOrderEvent of type 1 also call fetchData. fetchData
 * asks OrderManager for the stored status and page. The shared listener replaces the adapter data
 * for page one or appends later pages, then advances page while more remain. One static instance
 * is kept until onDestroy, so getInstance returns the same object with its state.
 */
package com.ralsatix.mendian.ui.member.supplierorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreOrderEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.OrderPageInfo;
import com.ralsatix.mendian.model.SupplierOrder;
import com.ralsatix.mendian.model.SupplierOrderItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.member.supplierorder.view.SupplierOrderView;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierOrderFragment extends BaseFragment {

    private static SupplierOrderFragment sInstance;
    private DragRefreshListView mListView;
    private SupplierOrderAdapter mAdapter;
    private int mOrderStatus;
    private List<OrderItem> mOrderList;
    private View mNoOrderView;
    private View mMainView;
    private int mRelatedId;
    /**
     * Set only by setStatus, yet fetchData and the listener use it unconditionally, so setStatus
     * must run before any other fetch.
     */
    private ProgressDialog mLoadingDialog;
    private SupplierOrder mOrder;
    private boolean mLoading;
    /**
     * One-based page to request next. It is reset to 1 for a new status or a reload event and
     * advanced only by a response that reports more data.
     */
    private int page = 1;
    private boolean hasMore;

    /**
     * Returns the same static instance until it is destroyed, so page, status and list state carry
     * over between uses.
     */
    public static SupplierOrderFragment getInstance() {
        if (sInstance == null) {
            sInstance = new SupplierOrderFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter and list are made each time the view is created.
        View view = inflater.inflate(R.layout.fragment_supplier_order, null);
        mListView = ((DragRefreshListView) view.findViewById(R.id.supplier_order_list_view));
        mAdapter = new SupplierOrderAdapter(getContext());
        mOrderList = new ArrayList<>();
        mListView.setAdapter(mAdapter);
        mNoOrderView = view.findViewById(R.id.supplier_order_no_order);
        mMainView = view.findViewById(R.id.supplier_order_container);

        // Pairs with the unregister in onDestroy, so reload events reach this fragment while it
        // exists.
        EventBusUtils.register(this);

        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the stored page, which after a response with more data is the next one,
                // so the rows are appended.
                fetchData();
            }
        });
        return view;
    }

    public void setStatus(int status, ProgressDialog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
        this.mLoadingDialog.show();
        this.mOrderStatus = status;
        // The list is null until onCreateView runs, which may be after the first setStatus call.
        if (mOrderList != null) {
            mOrderList.clear();
        }
        page = 1;
        fetchData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreOrderEvent event) {
        // Only type 1 reloads. The first page for the current status comes back and replaces the
        // adapter data.
        if (event.getType() == 1) {
            page = 1;
            fetchData();
        }
    }

    public void fetchData() {
        mLoading = true;
        mLoadingDialog.show();
        // List resets are skipped while the view does not exist yet; otherwise the list's
        // all-shown state is reset before the request.
        if (mListView != null) {
            mListView.resetHasShowAll();
            mListView.onRefreshComplete(false);
        }
        OrderManager.getSupplierOrderList(mOrderStatus, page, listener);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        // Clears the static only if it still refers to this object, so a newer instance already
        // handed out is kept.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    private RequestListener<SupplierOrder> listener = new RequestListener<SupplierOrder>() {
        @Override
        public void onSuccess(SupplierOrder t) {
            if (t != null) {
                mOrder = t;
                OrderPageInfo info = t.getPageQuery();
                if (info != null) {
                    // Replace or append is chosen by the page number in the response, not by the
                    // field.
                    if (info.getPage() == 1) {
                        mAdapter.setData(t.getStoreOrderList());
                        mListView.setSelection(0);
                        if (t.getStoreOrderList() == null || t.getStoreOrderList().size() < 1) {
                            mNoOrderView.setVisibility(View.VISIBLE);
                        } else {
                            mNoOrderView.setVisibility(View.GONE);
                        }
                    } else {
                        mAdapter.addAll(t.getStoreOrderList());
                    }

                    hasMore = t.getIsMore();
                    if (t.getIsMore()) {
                        // For example, a response for page 2 with more data sets page to 3.
                        // Without more data, page stays and the list is told that everything is
                        // shown.
                        page = info.getPage() + 1;
                        mListView.onRefreshComplete(false);
                    } else {
                        mListView.onRefreshComplete(true);
                    }
                } else {
                    // Without page info the empty view is shown while the adapter keeps its rows.
                    mNoOrderView.setVisibility(View.VISIBLE);
                }
            }
            // Also reached for a null response, so every success callback clears the loading flag
            // and dismisses the dialog.
            mLoading = false;
            mLoadingDialog.dismiss();
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
            mLoading = false;
            mLoadingDialog.dismiss();
        }
    };

    private class SupplierOrderAdapter extends MyBaseAdapter<SupplierOrderItem> {

        public SupplierOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SupplierOrderView newOrderView;
            // A recycled row is reused as a SupplierOrderView; a new one is made only when
            // convertView is null.
            if (convertView == null) {
                newOrderView = new SupplierOrderView(SupplierOrderFragment.this.getContext());
            } else {
                newOrderView = (SupplierOrderView) convertView;
            }

            // Binding is skipped while the data is null or empty.
            if (mData != null && mData.size() > 0) {
                newOrderView.setData(mData.get(position));
            }

            return newOrderView;
        }
    }
}
