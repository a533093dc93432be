/*
 * Lists the user's withdrawal applications page by page, with pull-to-refresh, load-more and a
 * filter. Opening the screen, pulling down and returning from the filter screen all go through
 * mRefreshListener, which reloads page 1 after a short delay. Scrolling to the end of the list
 * loads the page after mCurrentPage. Both paths call fetchData with the filter fields held in this
 * activity, and its callback either replaces or extends the adapter's data. Tapping a row fetches
 * that application's details and shows them in a centred popup.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.WithdrawManager;
import com.ralsatix.mendian.model.withdraw.WithdrawOrderDetail;
import com.ralsatix.mendian.model.withdraw.WithdrawRecordItemVO;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

public class WithdrawApplyRecordActivity extends BaseActivity {

    @Bind(R.id.withdraw_record_root)
    View mRootView;
    @Bind(R.id.withdraw_record_titlebar)
    TitleBar mTitlebar;

    @Bind(R.id.withdraw_record_num_tv)
    TextView mRecordNumTv;

    @Bind(R.id.withdraw_record_dlv)
    DragRefreshListView mRecordDlv;

    @Bind(R.id.withdraw_record_srl)
    SwipeRefreshLayout mSRLayout;

    private WithdrawApplyRecordAdapter mAdapter;

    /**
     * Main-thread handler, used only to delay the reload in mRefreshListener.
     */
    private Handler mHandler = new Handler();

    /**
     * Request code that marks results from the filter screen in onActivityResult.
     */
    public static final  int FILTER_CODE = 0X002;

    private WithdrawRecordFilterPopup mFilterPopupWindow;

    private ProgressDialog mProgress;

    /**
     * Current filter, sent with every list request and handed to the filter screen so it opens
     * with these values. fillFilterData overwrites them when the filter screen returns.
     */
    private int mFilterStatus = -1;
    private double mFilterMinPrice = 0.0d;
    private double mFilterMaxPrice = 0.0d;
    private String mFilterStartTime= "";
    private String mFilterEndTime = "";
    /**
     * Page number last reported by the server, not the one requested; load-more asks for the page
     * after it.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_apply_record);

        ButterKnife.bind(this);

        initView();

        autoRefresh();
    }

    private void initView(){
        mTitlebar.setTitle("提现申请记录");
        mTitlebar.setRightDrawable(getResources()
                .getDrawable(R.drawable.icon_withdraw_record_filter),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showFilterWindow();
                    }
                });

        initSwipeRefresh();

        mProgress= DialogUtil.getCommonProgressDialog(this,
                "获取提现详情中...",true);
        mAdapter = new WithdrawApplyRecordAdapter(this);

        mRecordDlv.setAdapter(mAdapter);

        mRecordDlv.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more for the list: fetchData appends the next page's records.
                fetchData(mCurrentPage + 1);
            }
        });

        mRecordDlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The dialog covers the detail request and is dismissed in both callbacks before
                // anything else is shown. Position i indexes straight into the adapter's data to
                // get the record id.
                mProgress.show();
                //invoke http request
                WithdrawManager.getWithdrawOrderInfo(
                        mAdapter.getData().get(i).getId(), new RequestListener<WithdrawOrderDetail>() {
                            @Override
                            public void onSuccess(WithdrawOrderDetail withdrawOrderDetail) {
                                mProgress.dismiss();
                                final WithdrawDetailPopup withdrawDetailPopup
                                        = new WithdrawDetailPopup(WithdrawApplyRecordActivity.this);
                                // The popup is shown at the centre of the root view first, then
                                // animated in and filled with the fetched details.
                                withdrawDetailPopup.showAtLocation(mRootView,
                                        Gravity.CENTER, 0, 0);
                                withdrawDetailPopup.startInAnimation();
                                withdrawDetailPopup.setData(withdrawOrderDetail);
                                withdrawDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        withdrawDetailPopup.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                mProgress.dismiss();
                                ToastUtils.show(error);
                            }
                        });

            }
        });

    }

    private void showFilterWindow(){
        // Passes the current filter under the same keys that fillFilterData reads back, so the two
        // must stay in step.
        Intent intent = new Intent(this,WithdrawRecordFilterDialogActivity.class);
        intent.putExtra("filter_type",mFilterStatus);
        intent.putExtra("filter_min_price",mFilterMinPrice);
        intent.putExtra("filter_max_price",mFilterMaxPrice);
        intent.putExtra("filter_start_time",mFilterStartTime);
        intent.putExtra("filter_end_time",mFilterEndTime);
        startActivityForResult(intent,FILTER_CODE);
    }

    private void initSwipeRefresh(){
        mSRLayout.setColorSchemeColors(this.getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh is
     * called directly. Posting to the layout defers both to a later turn on the UI thread, so the
     * spinner can appear even when this is called from onCreate.
     */
    private void autoRefresh(){
        if (mSRLayout != null){
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After an 800 ms delay, calls resetHasShowAll on the list and requests page 1, so
            // every reload starts from the first page under the current filter.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordDlv.resetHasShowAll();
                    fetchData(1);
                }
            },800);
        }
    };

    /**
     * Page 1 replaces the adapter's data and any other page appends to it. This choice uses the
     * page number in the response, while the end-of-list check uses the requested page.
     */
    private void fetchData(final int page){
        WithdrawManager.getWithdrawList(page, mFilterStatus, mFilterMinPrice,
                mFilterMaxPrice, mFilterStartTime, mFilterEndTime,
                new RequestListener<WithdrawRecordItemVO>() {
                    @Override
                    public void onSuccess(WithdrawRecordItemVO withdrawRecordItemVO) {
                        if (withdrawRecordItemVO != null){
                            mCurrentPage = withdrawRecordItemVO.getCurrent();

                            if (withdrawRecordItemVO.getCurrent() == 1){
                                mAdapter.setData(withdrawRecordItemVO.getRecords());
                            }else{
                                mAdapter.addAll(withdrawRecordItemVO.getRecords());
                            }

                            mRecordNumTv.setText(""+ withdrawRecordItemVO.getTotal());

                            // Tells the list whether every page is loaded. With 3 pages, a
                            // response to page 2 makes isMoreData true and passes false; page 3
                            // makes it false and passes true.
                            mRecordDlv.onRefreshComplete(
                                    !isMoreData(page,withdrawRecordItemVO.getPages()));
                            mSRLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // A failed request only shows the error and stops the spinner;
                        // mCurrentPage and the loaded records stay as they were.
                        ToastUtils.show(error);
                        mSRLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * True when pages remain after currentPage; a total of 0 pages reports none.
     */
    private boolean isMoreData(int currentPage,int totalPage){
        return totalPage > currentPage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case FILTER_CODE:
                // A null intent leaves the filter and list unchanged. Otherwise the new filter is
                // stored and the list is reloaded from page 1.
                if (data != null){
                    fillFilterData(data);

                    autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Missing extras fall back to -1 and 0.0 as in the initial state, but the time strings come
     * back null rather than empty.
     */
    private void fillFilterData(Intent data){
        mFilterStatus = data.getIntExtra("filter_type",-1);
        mFilterMinPrice = data.getDoubleExtra("filter_min_price",0.0);
        mFilterMaxPrice = data.getDoubleExtra("filter_max_price",0.0);
        mFilterStartTime = data.getStringExtra("filter_start_time");
        mFilterEndTime = data.getStringExtra("filter_end_time");
    }
}
