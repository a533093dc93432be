/*
 * Shows a paged list of after-sale records for the store id read from preferences, optionally
 * filtered by order number, status and type. Launch extras supply the order number and an initial
 * status. initView must run before initListener, because the listeners use the adapter and filter
 * popup that initView creates. Each resume reloads page 1 after 800 ms, scrolling to the end
 * appends the next page, and dismissing the filter popup reloads page 1 with the chosen filters.
 * An event removes a listed item by its after-sale id.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SaleAfterEvent;
import com.ralsatix.mendian.manager.SaleAfterManager;
import com.ralsatix.mendian.model.SaleAfterBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.SaleAfterManaAdapter;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleAfterManaActivity extends BaseActivity implements View.OnClickListener {
    public static final String SALE_ORDER_FROM = "sale";
    public static final String SALE_ORDER_STATUS = "status";
    /**
     * mCurrentCounter holds how many items the adapter has loaded and TOTAL_COUNTER the server's
     * reported total; load-more compares the two to decide whether more pages exist.
     */
    int mCurrentCounter = 0;
    int TOTAL_COUNTER = 0;
    @Bind(R.id.sale_aftermana_title)
    TitleBar saleAftermanaTitle;
    @Bind(R.id.sale_aftermana_recycler)
    RecyclerView saleAftermanaRecycler;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * CurrentIndex is the last page loaded successfully, counted from 1.
     */
    Integer CurrentIndex = 1;
    SaleAfterManaAdapter mAfterManaAdapter;
    private boolean isLoadMore = false;
    Handler mHandler = new Handler();
    private long mStoreId;
    @Bind(R.id.sale_gray_layout)
    View saleGrayLayout;
    @Bind(R.id.pop)
    LinearLayout pop;
    private boolean isChecked = false;
    /**
     * The value -1 in type or status means no filter; both are passed unchanged to the list
     * request.
     */
    public int type = -1;
    public int status = -1;
    private String mOrderNo;
    private View noDataView;
    private PopScreen screen;
    public int mSatus = -1;
    public static final String SALE_ORDER_NO = "order_no";
    public boolean mIsFrom = false;
    private boolean mLoadMoreEndGone = false;
    private boolean isPopupWindowShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after_mana);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        if (getIntent() != null) {
            mOrderNo = getIntent().getStringExtra(SALE_ORDER_NO);
            mIsFrom = getIntent().getBooleanExtra(SALE_ORDER_FROM,false);
            // When the extra is absent, mSatus stays -1 and the default status filter is kept.
            mSatus = getIntent().getIntExtra(SALE_ORDER_STATUS, -1);
        }
        if (mSatus != -1) {
            status = mSatus;
        }

        initView();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    public static void startActivity(Context context, String orderNo, boolean isFrom) {
        Intent intent = new Intent(context, SaleAfterManaActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SALE_ORDER_FROM, isFrom);
        intent.putExtra(SALE_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int status) {
        Intent intent = new Intent(context, SaleAfterManaActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SALE_ORDER_STATUS, status);
        context.startActivity(intent);

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        swipeLayout.setEnabled(false);
        // If fewer than 10 items are loaded, the first page was already short and no more pages
        // exist. Otherwise the next page is requested only while loaded items are fewer than the
        // total. Example: total 25 with 20 loaded requests page CurrentIndex + 1.
        mAfterManaAdapter.setOnLoadMoreListener(() -> {
            if (mAfterManaAdapter.getData().size() < 10) {
                mAfterManaAdapter.loadMoreEnd();
            } else {
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mAfterManaAdapter.loadMoreEnd(mLoadMoreEndGone);
                } else {
                    getSaleAfterList(CurrentIndex + 1, true);
                    // Pull-to-refresh starts disabled and is turned on once a load-more request
                    // has been made.
                    swipeLayout.setEnabled(true);
                                }
                            }
        }, saleAftermanaRecycler);
        screen.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                saleGrayLayout.setVisibility(View.GONE);
                isPopupWindowShowing = false;
                // A popup index of -1 means nothing is selected; any other index picks an entry in
                // the popup's list, and that entry's type code becomes the filter.
                if (screen.getType()==-1){
                    type=-1;
                }else {
                    type = screen.getProduTypeList().get(screen.getType()).getType();

                }
                if (screen.getStatus()==-1){
                    status=-1;
                }else {

                    status = screen.getProduStateList().get(screen.getStatus()).getType();
                }
                LogUtils.d("OnDismissListener", type + "status" + status);
                // A changed filter restarts paging from page 1 and replaces the list.
                CurrentIndex = 1;
                getSaleAfterList(1, false);
            }
        });
    }

    /**
     * 获取售后列表信息
     */
    final void getSaleAfterList(int page, final boolean LoadMore) {
        SaleAfterManager.getSaleManaList(page, mStoreId, mOrderNo, status, type, new RequestListener<SaleAfterBean>() {
            @Override
            public void onSuccess(SaleAfterBean saleAfterBeanInfos) {
                TOTAL_COUNTER = saleAfterBeanInfos.getTotal();
                // The page index advances only after a successful load-more, so a failed request
                // retries the same page next time.
                if (LoadMore) {
                    CurrentIndex = page;
                }
                List<SaleAfterBean.SaleAfterItem> list = saleAfterBeanInfos.getList();
                if (!LoadMore) {
                    // Page 1 loads replace the data; load-more results are appended.
                    mAfterManaAdapter.setNewData(list);
                } else {
                    mAfterManaAdapter.addData(list);
                }
                mAfterManaAdapter.notifyDataSetChanged();

                //设置空布局

                if (mAfterManaAdapter.getData().size() == 0) {
                    mAfterManaAdapter.setEmptyView(noDataView);
                } else {
                    // A page with fewer than 10 items, or none, marks the end of loading. A full
                    // page, for example 10 items, leaves load-more open.
                    if (list.size() > 0 && list.size() < 10) {
                        mAfterManaAdapter.loadMoreEnd(false);
                    } else if (list.size() == 0) {
                        mAfterManaAdapter.loadMoreEnd(false);
                    } else {
                        mAfterManaAdapter.loadMoreComplete();
                    }
                }

                // The total count in the adapter, not this page's size, is stored for the next
                // comparison with TOTAL_COUNTER.
                mCurrentCounter = mAfterManaAdapter.getData().size();

            }

            @Override
            public void onFailed(int code, String msg) {
                // The message and code are joined in the toast. The spinner is stopped, and the
                // adapter is told the load-more failed.
                ToastUtils.show(msg + code);
                swipeLayout.setRefreshing(false);
                mAfterManaAdapter.loadMoreFail();
            }
        });
    }


    /**
     * 初始化列表视图
     */
    private void initView() {
        saleAftermanaTitle.setTitle("退款/售后");
        noDataView = View.inflate(this, R.layout.nodaview, null);
        screen = new PopScreen(this);
        saleAftermanaTitle.setRightDrawable(getResources().getDrawable(R.drawable.filtrate),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("ischecked", "" + isChecked);
                        // The title's filter icon toggles the popup. isPopupWindowShowing records
                        // the popup's state, and the dismiss listener resets it and hides the gray
                        // overlay.
                        if (isPopupWindowShowing) {
                            screen.dismiss();
                        } else {
                            screen.showAtLocation((View) findViewById(R.id.pop), Gravity.RIGHT, 0, 0);
                            saleGrayLayout.setVisibility(View.VISIBLE);
                            isPopupWindowShowing = true;
                        }


                    }
                });
        initSwipeRefresh();
        // The store id defaults to "0" and is parsed only when not blank; a non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        if (StringUtils.isNotBlank(storeIdString)) {
            mStoreId = Long.parseLong(storeIdString);
        }


        saleAftermanaRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created after mStoreId is parsed so that it receives the store's id.
        mAfterManaAdapter = new SaleAfterManaAdapter(R.layout.sale_after_list_item, mStoreId);
        saleAftermanaRecycler.setAdapter(mAfterManaAdapter);

    }

    private void initSwipeRefresh() {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        swipeLayout.setOnRefreshListener(mRefreshListener);
    }


    /**
     * 刷新出来数据
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Load-more stays off during the 800 ms delay so a next-page request can't overlap the
            // refresh. It is turned back on once the page-1 request is sent, not when its response
            // arrives.
            mAfterManaAdapter.setEnableLoadMore(false);
            //延时执行代码
            mHandler.postDelayed(() -> {
                getSaleAfterList(1, false);
                // The counter is replaced by the real adapter size when the page-1 response
                // succeeds.
                mCurrentCounter = 10;
                CurrentIndex = 1;
                swipeLayout.setRefreshing(false);
                mAfterManaAdapter.setEnableLoadMore(true);
            }, 800);

        }
    };


    private void autoRefresh() {
        if (swipeLayout != null) {
            // The refresh is posted so it runs after the layout is attached. onRefresh is called
            // directly because setRefreshing(true) does not trigger the listener itself.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    //接收退货成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaleAfterEvent event) {
        // The loop scans every loaded item, so if several share the event's after-sale id, the
        // last one is the one removed.
        if (!StringUtils.isBlank(event.getItem())) {
            List<SaleAfterBean.SaleAfterItem> data = mAfterManaAdapter.getData();
            SaleAfterBean.SaleAfterItem removedata = null;
            for (SaleAfterBean.SaleAfterItem datum : data) {
                if (datum.getAfterSaleId().equals(event.getItem())) {
                    removedata = datum;
                }
            }
            mAfterManaAdapter.remove(mAfterManaAdapter.getParentPosition(removedata));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("SaleAfterManaActivity", "onResume");
        // The list is reloaded on every resume, including the first display after onCreate, so the
        // data is current on returning to this screen.
        autoRefresh();

    }

    @Override
    public void onClick(View v) {

        // A tap on the gray overlay closes the filter popup if it is open, and the dismiss
        // listener then reloads the list.
        switch (v.getId()) {
            case R.id.gray_layout:
                if (isPopupWindowShowing) {
                    screen.dismiss();
                }
        }

    }
}
