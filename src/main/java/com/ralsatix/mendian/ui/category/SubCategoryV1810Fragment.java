/*
 * Shows the modules of one second-level category in a pull-to-refresh list, paging through results
 * from CategoryManager. newInstance stores the category id in the arguments, onCreate reads it
 * into mRelatedId, and the first onCreateView inflates the view, wires up the list and requests
 * page 1. Each response records its PageQuery. Page 1 replaces the adapter contents and hides the
 * loading view after 300 ms, later pages are appended, and the list is told whether more pages
 * remain. A pull asks for the page after the last one received.
 */
package com.ralsatix.mendian.ui.category;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.NewSubCategoryModule;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.model.SubCategoryListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

/**
 * 二级分类
 */
public class SubCategoryV1810Fragment extends Fragment {

    /**
     * Argument key for the category id that is sent with the sub-category request.
     */
    public static final String E_PARAMS = "e_params";


    private String mRelatedId;
    private View mRootView;
    private DragRefreshListView mListView;
    private SubModelAdapter mSubModelAdapter;
    private View mLoadingView;
    private PageQuery mPageQuery;
    /**
     * Static, so it is shared by every instance. Each newInstance call overwrites it, and all
     * instances then see the value from the latest call.
     */
    public static boolean fromGuide;
    /**
     * Carries the delayed hiding of the loading view. onDestroyView clears its queue so that the
     * post does not run once the view is gone.
     */
    private Handler mHandler = new Handler();

    public static SubCategoryV1810Fragment newInstance(String e_params, boolean fromGuide) {
        SubCategoryV1810Fragment.fromGuide = fromGuide;
        SubCategoryV1810Fragment fragment = new SubCategoryV1810Fragment();
        Bundle args = new Bundle();
        args.putString(E_PARAMS, e_params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRelatedId = getArguments().getString(E_PARAMS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept across view recreation, so page 1 is fetched only once per instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_sub_category_v1810, container, false);
            initView();
            fetchData(1);
        }
        return mRootView;
    }

    private void fetchData(final int page) {
        CategoryManager.getSubCategoryV1810(fromGuide, mRelatedId, page, new RequestListener<SubCategoryListInfo>() {
            @Override
            public void onSuccess(SubCategoryListInfo subCategoryListInfo) {
                List<NewSubCategoryModule> modules = subCategoryListInfo.getModules();
                // Saved on every success so that the next pull computes its page number from this
                // response.
                mPageQuery = subCategoryListInfo.getPageQuery();
                if (page == 1) {
                    mSubModelAdapter.setList(modules);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.setVisibility(View.GONE);
                        }
                    }, 300);
                } else {
                    mSubModelAdapter.addAll(modules);
                }
                // Passes the inverse of isMore, so true tells the list that the last page has been
                // reached.
                mListView.onRefreshComplete(!mPageQuery.isMore());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mLoadingView.setVisibility(View.GONE);
                // Passes false, so a failed load does not mark the list as finished. Because
                // mPageQuery is unchanged, the next pull requests the same page again.
                mListView.onRefreshComplete(false);
            }
        });
    }

    private void initView() {
        mListView = (DragRefreshListView) mRootView.findViewById(R.id.sub_category_v1810_listview);
        mLoadingView = mRootView.findViewById(R.id.sub_category_v1810_loadingview);
        // The adapter takes the static fromGuide value as it stands when the view is first built.
        mSubModelAdapter = new SubModelAdapter(fromGuide);
        mListView.setAdapter(mSubModelAdapter);
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first successful response mPageQuery is null, so a pull asks for page 1.
                if (null != mPageQuery) {
                    fetchData(mPageQuery.getPage() + 1);
                } else {
                    fetchData(1);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post, including the 300 ms hide of the loading view.
        mHandler.removeCallbacksAndMessages(null);
    }
}
