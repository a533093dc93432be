/*
 * Searches help topics and lists the matches page by page. A search starts from the keyboard
 * search action, or from a gotoSearch intent extra that initView puts in the field and searches at
 * once. getSearch sends the query with a page number. A new search replaces the rows, while
 * load-more pages append and reuse the stored mSearchText. The load-more callback compares the
 * rows held with the server total to decide whether another page is requested, and tapping the
 * cancel text closes the screen.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HelpCenterManager;
import com.ralsatix.mendian.model.helper.SearchHisHelpBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.SearchHisAdapter;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

public class SearchHisActivity extends BaseActivity {


    @Bind(R.id.problem_help_search)
    EditText problemHelpSearch;
    @Bind(R.id.help_text_search)
    TextView helpTextSearch;
    @Bind(R.id.hot_problem_recy)
    RecyclerView hotProblemRecy;
    @Bind(R.id.search_relative)
    RelativeLayout searchRelative;
    private InputMethodManager inputMethodManager;
    private SearchHisAdapter mHistoryAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View noDataView;
    private boolean mLoadMoreEndGone = false;//是否隐藏加载
    private int mCurrentCounter = 0;
    /**
     * Total row count from the most recent response.
     */
    int TOTAL_COUNTER = 0;
    /**
     * The 1-based page of the last request, reset to 1 for each new search.
     */
    private int mCurrentPage = 1;
    /**
     * An optional query from the launching intent. It is read before initView so that it can start
     * the first search.
     */
    private String gotoSearch;
    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_his);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            gotoSearch = this.getIntent().getStringExtra("gotoSearch");
        }
        // initView must run first, because initListener registers on the adapter created there.
        initView();
        initListener();
    }


    private void initListener() {

        problemHelpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search always restarts at page 1 and replaces the current rows. Other
                // editor actions are left to the field.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    mCurrentPage = 1;
                    getSearch(1, false);
                    return true;
                }
                return false;
            }
        });
        helpTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKey();
                SearchHisActivity.this.finish();
            }
        });
        mHistoryAdapter.setOnLoadMoreListener(() -> {
            // Example: with a total of 23 and 20 rows held, page 3 is requested. With under ten
            // rows in all, the one short page was the last.
            if (mHistoryAdapter.getData().size() < 10) {
                mHistoryAdapter.loadMoreEnd();
            } else {
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mHistoryAdapter.loadMoreEnd(mLoadMoreEndGone);
                } else {
                    mCurrentPage++;
                    getSearch(mCurrentPage, true);
                }
            }
        }, hotProblemRecy);
    }

    private void getSearch(int page, boolean LoadMore) {
        String searchText = LoadMore ? mSearchText : problemHelpSearch.getText().toString();
        // An empty query stops before any request, with a toast. On load-more, the stored query is
        // checked instead of the field.
        if (TextUtils.isEmpty(searchText) || searchText.length() == 0) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        mSearchText = searchText;
        // The query is read from the field on a new search only, so each load-more page uses the
        // text of that search.
        HelpCenterManager.getHelp_Serch(mSearchText, page, new RequestListener<SearchHisHelpBean>() {
            @Override
            public void onSuccess(SearchHisHelpBean item) {
                TOTAL_COUNTER = item.getTotal();
                List<SearchHisHelpBean.ListBean> list = item.getList();
                // A new search replaces the rows even with a null or empty list, so stale results
                // are cleared. A load-more page appends only when it has rows.
                if (!LoadMore) {
                    mHistoryAdapter.setNewData(list);
                } else if (list != null && list.size() > 0) {
                    mHistoryAdapter.addData(list);
                }
                mHistoryAdapter.notifyDataSetChanged();

                // With no rows, the no-data layout is shown. Otherwise a page of 1 to 9 rows, or
                // an empty one, ends paging, and a page of ten or more allows another request.
                if (mHistoryAdapter.getData().size() == 0) {
                    mHistoryAdapter.setEmptyView(noDataView);
                } else {
                    if (list != null && list.size() > 0 && list.size() < 10) {
                        mHistoryAdapter.loadMoreEnd();
                    } else if (list == null || list.size() == 0) {
                        mHistoryAdapter.loadMoreEnd();
                    } else {
                        mHistoryAdapter.loadMoreComplete();
                    }
                }

                // Stored after the merge for the next load-more check.
                mCurrentCounter = mHistoryAdapter.getData().size();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // A failed load-more steps the page back so the next scroll retries the same page.
                // A failed new search leaves the earlier rows showing.
                if (LoadMore) {
                    mCurrentPage--;
                    mHistoryAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Places the cursor after any prefilled gotoSearch text, then searches page 1 for it.
     */
    public void initView() {

        //数据为空时,界面提示.
        noDataView = View.inflate(this, R.layout.nodaview, null);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mHistoryAdapter = new SearchHisAdapter(R.layout.history_recy_item);
        mLinearLayoutManager = new LinearLayoutManager(this);
        hotProblemRecy.setLayoutManager(mLinearLayoutManager);
        hotProblemRecy.setAdapter(mHistoryAdapter);
        if (!StringUtils.isBlank(gotoSearch)) {
            problemHelpSearch.setText(gotoSearch);
            problemHelpSearch.setSelection(problemHelpSearch.getText().toString().length());
            mCurrentPage = 1;
            getSearch(1, false);
        }


    }

    /**
     * Hides the keyboard using the query field's window token.
     */
    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(problemHelpSearch.getWindowToken(), 0);
    }
}
