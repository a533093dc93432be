/*
 * Lets the user search and page through products for a special activity and pick one. onCreate
 * reads the activity type and id from the intent, sets up the list and the search field, and
 * requests page 1 with an empty keyword. A search, from the button or from the keyboard's search
 * action, requests page 1 again. Scrolling to the end requests the next page with the keyword of
 * the list already shown. fetchData's callback updates the shared page and keyword fields, fills
 * the adapter and sets its load status, and the scroll listener reads that status to decide
 * whether to load more.
 */
package com.ralsatix.mendian.ui.member.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.SpecialAcitivtyProductListInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

/**
 * 文件描述：商品选择页面
 */
public class ChooseProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: the activity id passed in, and the chosen product that the adapter puts
     * into the result.
     */
    public static final String PARAMS_ACTIVITY_ID = "params_activity_id";
    public static final String PARAMS_CHOOSED_PRODUCT = "params_choosed_product";

    /**
     * Both come from the intent in onCreate and are copied into the adapter, which sends them with
     * each product check.
     */
    private long mActivityId;
    private int mActivityType;

    @Bind(R.id.choose_product_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.choose_product_search_edittext)
    ClearEditText mSearchEdittext;
    @Bind(R.id.choose_product_search_btn)
    TextView mSearchBtn;
    @Bind(R.id.choose_product_rv)
    RecyclerView mRecyclerview;
    @Bind(R.id.choose_product_empty_layout)
    View mEmptyView;

    private ChooseProductAdapter mChooseProductAdapter;
    private LinearLayoutManager mLayoutManager;

    // 分页记录
    private int mCurrentPage = 1;
    // 当前列表对应的关键字
    private String mCurrentKeyword = "";

    /**
     * A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added; without it
     * startActivity throws.
     */
    public static void startActivity(Context context, int activityType, long activityId) {
        Intent intent = new Intent(context, ChooseProductActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The type is stored under a literal key, and onCreate reads it back with the same string.
        intent.putExtra("params_special_activity_type", activityType);
        intent.putExtra(PARAMS_ACTIVITY_ID, activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_product);
        ButterKnife.bind(this);

        // If the extras are missing, the type falls back to 1 and the id to 0.
        mActivityType = getIntent().getIntExtra("params_special_activity_type", 1);
        mActivityId = getIntent().getLongExtra(PARAMS_ACTIVITY_ID, 0);

        // The adapter must exist before fetchData runs, because the callback writes into it.
        initView();
        fetchData(1, "");
    }

    private void initView() {
        mTitlebar.setTitle("选择商品");

        mChooseProductAdapter = new ChooseProductAdapter(this);
        mChooseProductAdapter.setSpecialActivityType(mActivityType);
        mChooseProductAdapter.setActivityId(mActivityId);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mChooseProductAdapter);
        // scrollRecycleView reads mLayoutManager, so it has to run after the layout manager is
        // set.
        scrollRecycleView();

        mSearchBtn.setOnClickListener(this);
        mSearchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; other actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fetchData(1, mSearchEdittext.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取数据
     *
     * @param page    页数
     * @param keyword 关键字
     */
    private void fetchData(int page, final String keyword) {
        // Requests one page of products for the keyword, with pages numbered from 1. The
        // response's own current page, not the requested one, drives the state updates below.
        SpecialActivityManager.chooseActivityProductList(keyword, page, new RequestListener<SpecialAcitivtyProductListInfo>() {
            @Override
            public void onSuccess(SpecialAcitivtyProductListInfo response) {
                if (response == null) {
                    return;
                }

                // mCurrentPage follows the server, so the next scroll load asks for current + 1.
                // The keyword is saved only for a first page, so later pages keep the keyword the
                // visible list was searched with, even if the text field has changed.
                mCurrentPage = response.getCurrent();
                if (response.getCurrent() == 1) {
                    mCurrentKeyword = keyword;
                }

                // fill data
                fillData(response.getCurrent(), response.getRecords());
                // Example with 3 pages: page 1 or 2 gives LOAD_MORE, and page 3 gives LOAD_END. A
                // first page with no further pages gives LOAD_NONE.
                if (isMore(response.getCurrent(), response.getPages())) {
                    mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                } else {
                    if (response.getCurrent() == 1 && !isMore(response.getCurrent(), response.getPages())) {
                        mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                    } else {
                        //没有更多数据
                        mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_END);
                    }
                }
            }

            // A toast is shown; a pending next-page status returns to 0 so scrolling can retry.
            @Override
            public void onFailed(int errorCode, String errText) {
                ToastUtils.show(errText);
                if (mChooseProductAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
            }
        });
    }

    /**
     * 是否还有更多数据
     */
    private boolean isMore(int current, int total) {
        // total is the page count, so current equal to total means the last page.
        return current < total;
    }

    /**
     * 填充数据
     */
    private void fillData(int current, List<Product> list) {
        // Only a first page replaces the adapter's list and decides whether the list or the empty
        // view is shown; later pages go to addAll.
        if (current == 1) {
            mChooseProductAdapter.setList(list);
            if (list == null || list.size() == 0) {
                mRecyclerview.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerview.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            mChooseProductAdapter.addAll(list);
        }
    }

    public void scrollRecycleView() {
        // Loads the next page when scrolling stops with the last item visible. The status is set
        // to LOAD_LOADING before the request, so further stops at the end do nothing until the
        // callback changes it. LOAD_END and LOAD_NONE never start a request.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // With no items at all, the status is forced to LOAD_NONE and no request is
                    // made.
                    if (mLayoutManager.getItemCount() == 0) {
                        if (mChooseProductAdapter != null) {
                            mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        }
                        return;
                    }
                    // The last visible position must equal the final adapter position for a load
                    // to start.
                    if (lastItemPosition == (mLayoutManager.getItemCount() - 1)) {
                        if (mChooseProductAdapter != null) {
                            if (mChooseProductAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_END) {
                                return;
                            }
                            if (mChooseProductAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_MORE) {
                                mChooseProductAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_LOADING);
                                // The keyword is the one of the list currently shown.
                                fetchData(mCurrentPage + 1, mCurrentKeyword);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the last visible position during scrolling; the idle branch recomputes it
                // before using it.
                lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same trimmed text and page 1 as the keyboard search action.
            case R.id.choose_product_search_btn:
                String keyWords = mSearchEdittext.getText().toString().trim();
                fetchData(1, keyWords);
                break;
        }
    }
}
