/*
 * Shows a paged list of hot help problems for one status, loaded through HelpCenterManager. A
 * caller must invoke setStatus after the view exists: it shows the passed dialog, clears old rows
 * and requests page 1. Because the listener dismisses the dialog that setStatus stores, setStatus
 * has to run before any fetch. Every response lands in the shared listener, which replaces or
 * appends rows according to mCurrentPage and records the server total. Scrolling to the end
 * requests the next page until the adapter holds that total, and a page with fewer than ten rows
 * is treated as the last.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HelpCenterManager;
import com.ralsatix.mendian.model.helper.HotProblem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.myself.adapter.PagerListAdapter;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PagerFragment extends BaseFragment {

    @Bind(R.id.hot_problem_recy)
    RecyclerView mRv;
    /**
     * Read from the "id" argument in onCreateView, and 0 when the argument is missing.
     */
    private int id;
    private LinearLayoutManager mLayoutManager;
    private PagerListAdapter adapter;
    private boolean mLoading;
    private int mOrderStatus;
    /**
     * The 1-based page of the last request. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mCurrentPage;
    private ProgressDialog mLoadingDialog;
    private View noDataView;
    private float downX, downY;
    private int height;
    private boolean mLoadMoreEndGone = false;//是否隐藏加载
    /**
     * Rows held after the last successful response, compared with TOTAL_COUNTER to decide whether
     * more pages exist.
     */
    private int mCurrentCounter = 0;
    int TOTAL_COUNTER = 0;
    List<HotProblem.ListBean> mHotProblemList;

    private static PagerFragment sInstance;

    /**
     * Puts id in the arguments so onCreateView can read it back, even after the framework
     * recreates the fragment.
     */
    public static PagerFragment newInstance(int id) {
        PagerFragment pagerFragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    /**
     * Returns one shared fragment, created without arguments on the first call, so its id stays 0.
     */
    public static PagerFragment getInstance() {
        if (sInstance == null) {
            sInstance = new PagerFragment();
        }

        return sInstance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        ButterKnife.bind(this, rootView);
        mRv.setNestedScrollingEnabled(true);
        if (getArguments() != null)
            id = getArguments().getInt("id", 0);
        int statusBarHeight1 = 0;
        // Looks up the platform status bar dimension by name. resourceId is 0 when it is not
        // found, which leaves the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        int toolBarHeight = 0;
        DisplayMetrics dm = getActivity().getApplicationContext().getResources().getDisplayMetrics();
        //54dp 转成 px
        toolBarHeight = (int) (54 * dm.density + 0.5f);
        // For example, at density 3.0 the toolbar is 54*3+0.5 = 162.5, truncated to 162 px, and a
        // 72 px status bar makes 234.
        height = statusBarHeight1 + toolBarHeight;

        mHotProblemList = new ArrayList<>();


        // initView must run first, because initListener registers on the adapter created there.
        initView();
        initListener();
        return rootView;
    }

    /**
     * Example: the total is 25 and two pages have loaded 20 rows, so page 3 is requested; once all
     * 25 rows are held, loading ends.
     */
    private void initListener() {
        adapter.setOnLoadMoreListener(() -> {
            // Fewer than ten rows in all means the first page was already short, so no further
            // page is requested.
            if (adapter.getData().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    adapter.loadMoreEnd(mLoadMoreEndGone);
                } else {
                    mCurrentPage++;
                    fetchData(mCurrentPage);
                }
            }
        }, mRv);
    }

    private void initView() {
        //数据为空时,界面提示.
        noDataView = View.inflate(getActivity(), R.layout.nodaview, null);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        adapter = new PagerListAdapter(R.layout.help_problem_item);
        mRv.setAdapter(adapter);
    }

    /**
     * Restarts the list for a new status. It needs the adapter from onCreateView.
     */
    public void setStatus(int status, ProgressDialog mLoadingDialog) {

        this.mLoadingDialog = mLoadingDialog;
        this.mLoadingDialog.show();
        mOrderStatus = status;
        if (mHotProblemList != null) {
            mHotProblemList.clear();
        }
        mCurrentPage = 1;
        // Old rows are dropped here so the load-more size check and the empty view see only the
        // new status's data.
        adapter.getData().clear();
        fetchData(mCurrentPage);
        LogUtils.d("setStatus", status + "");
    }

    public void fetchData(int Page) {
        mLoading = true;
        HelpCenterManager.getHelp_HotStypeInTro(mOrderStatus, Page, listener);
    }

    /**
     * mCurrentPage tells whether a result replaces the list or extends it.
     */
    private RequestListener<HotProblem> listener = new RequestListener<HotProblem>() {
        @Override
        public void onSuccess(HotProblem item) {
            TOTAL_COUNTER = item.getTotal();
            List<HotProblem.ListBean> list = item.getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the rows and later pages append. A null or empty list leaves the
                // data as it was.
                if (mCurrentPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }

            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(noDataView);
            } else {
                // A page of 1 to 9 rows, or an empty one, ends loading; a page of ten or more lets
                // the next scroll request another.
                if (list != null && list.size() > 0 && list.size() < 10) {
                    adapter.loadMoreEnd();
                } else if (list == null || list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            // Recorded after the merge so the load-more check compares the rows actually held with
            // the total.
            mCurrentCounter = adapter.getData().size();
            mLoading = false;
            mLoadingDialog.dismiss();

        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
            // Only a failed later page is undone: the page steps back so a retry asks for the same
            // page. A failed first page leaves the list unchanged.
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
            mLoading = false;
            mLoadingDialog.dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
