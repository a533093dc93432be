/*
 * Shows a paged list of store orders for one order status and loads more pages as the list is
 * scrolled to its end. `setStatus` stores the progress dialog, sets the status filter and starts a
 * page-1 load; a `StoreOrderEvent` of type 1 also restarts at page 1. Every request goes through
 * `track`, which tags it with the current request generation, so only responses from the latest
 * `fetchData` round reach the shared `listener`. That listener replaces or appends records,
 * toggles the empty view and dismisses the dialog, so `setStatus` is expected to supply the dialog
 * before any load completes.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreOrderEvent;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.StoreOrder;
import com.ralsatix.mendian.model.StoreOrderItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.storeorder.view.StoreOrderView;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreOrderFragment extends BaseFragment {
    /**
     * Cached by `getInstance`, and cleared in `onDestroy` only while it still points to the
     * fragment being destroyed.
     */
    private static StoreOrderFragment sInstance;

    private ListView mListView;
    private StoreOrderAdapter mAdapter;

    private List<StoreOrderItem> mOrderList;

    private boolean mLoading;

    /**
     * Last successful response; `loadMore` reads `getIsMore` from it and does nothing until a
     * first response has arrived.
     */
    private StoreOrder mOrder;

    private View mNoOrderView;

    /**
     * Page number of the most recent request; `fetchData` resets it to 1 and `loadMore`
     * pre-increments it.
     */
    private int page;

    private View mMainView;
    private int mRelatedId;

    private ProgressDialog mLoadingDialog;
    private int mOrderStatus;
    /**
     * Raised by each `fetchData`, so responses tagged with an older value are dropped by `track`;
     * `loadMore` reuses the current value, so its pages belong to the same round.
     */
    private int mRequestGeneration;

    public static StoreOrderFragment getInstance() {
        if (sInstance == null)
            sInstance = new StoreOrderFragment();
        return sInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_store_order, null);
        mListView = (ListView) mainView.findViewById(R.id.store_order_list_view);
        mAdapter = new StoreOrderAdapter();
        mOrderList = new ArrayList<>();
        mListView.setAdapter(mAdapter);

        mListView.setOnScrollListener(scrollListener);

        mNoOrderView = mainView.findViewById(R.id.store_order_no_order);
        mMainView = mainView.findViewById(R.id.store_order_container);

        // Registered here and unregistered in `onDestroy`, so events only arrive while the
        // fragment exists.
        EventBusUtils.register(this);
        return mainView;
    }

    public void setStatus(int status, ProgressDialog loadingDialog) {
        mLoadingDialog = loadingDialog;
        mLoadingDialog.show();
        mOrderStatus = status;
        // The cleared rows are not redrawn until the page-1 response calls `notifyDataSetChanged`.
        if (mOrderList != null)
            mOrderList.clear();
        fetchData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreOrderEvent event) {
        // Type 1 is what `StorePayActivity` posts after a successful payment, so the list reloads
        // from the first page.
        if (event.getType() == 1) {
            fetchData(true);
        }
    }


    public void fetchData(boolean reresh) {
        mLoading = true;
        page = 1;
        // Incrementing first makes any in-flight response, including a pending `loadMore` page,
        // stale and ignored.
        mRequestGeneration++;
        StoreOrderManager.getStoreOrderList(mOrderStatus, page, track(mRequestGeneration));
    }


    private RequestListener<StoreOrder> listener = new RequestListener<StoreOrder>() {
        @Override
        public void onSuccess(StoreOrder t) {
            if (null != t) {
                mOrder = t;
                // A response with 0 or 1 pages and no records shows the empty view; the list takes
                // the response's records, possibly null, which the adapter treats as zero rows.
                if ((t.getPages() == 1 || t.getPages() == 0) && (t.getRecords() == null || t.getRecords().size() == 0)) {
                    mOrderList = t.getRecords();
                    mAdapter.notifyDataSetChanged();
                    mNoOrderView.setVisibility(View.VISIBLE);
                    mLoading = false;
                    mLoadingDialog.dismiss();
                    return;
                }
                mNoOrderView.setVisibility(View.INVISIBLE);
                // A first page replaces earlier rows instead of adding to them.
                if (page == 1 && null != mOrderList)
                    mOrderList.clear();
                // With several pages, records are appended. For example, `pages`=3 and `page`=2
                // adds page 2 after page 1. A single-page response replaces the list with its own
                // records.
                if (t.getPages() != 1 && null != mOrderList) {
                    mOrderList.addAll(t.getRecords());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mOrderList = t.getRecords();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show("订单信息获取失败");
            }
            mLoading = false;
            mLoadingDialog.dismiss();
        }

        @Override
        public void onFailed(int errorCode, String message) {
            ToastUtils.show(message);
            // Stepping back lets the next `loadMore` ask for the same page again: if page 2 fails,
            // `page` returns to 1 and `++page` requests 2 again.
            if (page > 1)
                page--;
            mLoading = false;
            mLoadingDialog.dismiss();
        }
    };


    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires whenever the last row is visible, which happens repeatedly while scrolling;
            // the `mLoading` check in `loadMore` keeps this to one request at a time, and
            // `totalItemCount > 0` stops an empty list from triggering it.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                loadMore();
            }
        }
    };

    private void loadMore() {
        if (mOrder == null)
            return;
        // A zero getIsMore() in the last response stops paging. page is incremented before the
        // request, so it holds the last page asked for, and is stepped back if that request fails.
        if (!mLoading && mOrder.getIsMore() != 0) {
            mLoading = true;
            mLoadingDialog.show();
            StoreOrderManager.getStoreOrderList(mOrderStatus, ++page, track(mRequestGeneration));
        }
    }

    /**
     * The generation is captured when the request starts and compared on arrival, so a response is
     * forwarded to `listener` only if no newer `fetchData` has run since.
     */
    private RequestListener<StoreOrder> track(final int generation) {
        return new RequestListener<StoreOrder>() {
            @Override
            public void onSuccess(StoreOrder t) {
                if (generation == mRequestGeneration)
                    listener.onSuccess(t);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (generation == mRequestGeneration)
                    listener.onFailed(errorCode, message);
            }
        };
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        if (sInstance == this)
            sInstance = null;
        super.onDestroy();
    }

    private class StoreOrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOrderList == null ? 0 : mOrderList.size();
        }

        @Override
        public Object getItem(int i) {
            return mOrderList == null ? null : mOrderList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused as `StoreOrderView`, so every row this adapter returns must
            // be of that type.
            StoreOrderView view = convertView != null ? (StoreOrderView) convertView
                    : new StoreOrderView(getContext());

            view.setMainView(mMainView, mRelatedId);
            // Returns an unfilled row when there is no data, avoiding `get` on an empty or null
            // list.
            if (mOrderList == null || mOrderList.size() <= 0)
                return view;
            view.setData(mOrderList.get(i));
            return view;
        }
    }
}
