/*
 * Runs a help-center search screen with two lists: recent local search terms and paged results
 * fetched from HelpCenterManager. Typing toggles between them: empty text shows the history panel,
 * non-empty text hides it, and the search key or a tapped history term fetches page 1. Each search
 * term is saved in ShareHistoryUtils under a time-formatted key, and getSearchData rebuilds the
 * newest ten terms into hisRecordsList, which the history adapter shows. Paging state
 * (mCurrentPage, mCurrentCounter, TOTAL_COUNTER) is shared between getSearch and the adapter's
 * load-more listener.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HelpCenterManager;
import com.ralsatix.mendian.model.helper.SearchHisHelpBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.HistoryAdapter;
import com.ralsatix.mendian.ui.member.myself.adapter.SearchHisAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ShareHistoryUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity {

    @Bind(R.id.help_history_recycler)
    RecyclerView helpHistoryRecycler;
    @Bind(R.id.help_text_search)
    TextView helpTextSearch;
    @Bind(R.id.problem_help_search)
    EditText problemHelpSearch;
    @Bind(R.id.search_relative)
    RelativeLayout searchRelative;
    @Bind(R.id.history_empty)
    RelativeLayout historyEmpty;
    @Bind(R.id.clear_all_records_tv)
    TextView clearAllRecordsTv;
    @Bind(R.id.search_content_show_ll)
    LinearLayout searchContentShowLl;
    @Bind(R.id.hot_problem_recy)
    RecyclerView hotProblemRecy;
    private InputMethodManager inputMethodManager;
    /**
     * Set only by searchCategory from the search field, and read by the search-key handler to
     * decide whether to fetch.
     */
    private String searhText;
    private HistoryAdapter mHistoryAdapter;
    private LinearLayoutManager mHistLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgressDialog mProgressDialog;
    /**
     * getSearchData clears and refills this same list and returns it, so the history adapter and
     * this field end up holding one shared object.
     */
    private List<String> hisRecordsList = new ArrayList<>();
    private SearchHisAdapter mSearchHisAdapter;
    private boolean mLoadMoreEndGone = false;
    /**
     * Number of results currently loaded, compared with TOTAL_COUNTER (the server's total) to
     * decide whether another page exists.
     */
    private int mCurrentCounter = 0;
    int TOTAL_COUNTER = 0;
    private View noDataView;
    /**
     * Page numbers start at 1; a new search resets to 1 and each load-more adds one.
     */
    private int mCurrentPage = 1;
    private static final int HISTORY_MAX = 10;
    /**
     * Used both to write history keys and to parse them back for sorting, so the two must stay the
     * same format.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // NEW_TASK allows this to be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Views must be bound before initView uses them, and initView must run before initListener
        // because the load-more listener is set on mSearchHisAdapter, which initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {
        problemHelpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    searchCategory();
                    // searchCategory has already shown a prompt for blank input, so the action is
                    // consumed without a request.
                    if (StringUtils.isBlank(searhText)) {
                        return true;
                    }
                    mCurrentPage = 1;
                    // Passing false makes getSearch replace any earlier results instead of
                    // appending.
                    getSearch(mCurrentPage, false);
                    return true;
                }
                return false;
            }
        });

        helpTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKey();
                finish();
            }
        });

        problemHelpSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text counts as empty, so it brings back the history panel and
                // hides the results list.
                if (s.toString().trim().length() == 0) {
                    showSearchHistory();
                    checkRecordsSize();
                    hotProblemRecy.setVisibility(View.GONE);
                } else {
                    historyEmpty.setVisibility(View.GONE);
                    searchContentShowLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearAllRecordsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKey();
                // Removes every stored term; the empty placeholder is then shown directly rather
                // than through checkRecordsSize.
                ShareHistoryUtils.clear();
                hisRecordsList = new ArrayList<>();
                mHistoryAdapter.notifyDataSetChanged();
                historyEmpty.setVisibility(View.VISIBLE);
                searchContentShowLl.setVisibility(View.GONE);
            }
        });
        mSearchHisAdapter.setOnLoadMoreListener(() -> {
            // Fewer than 10 loaded rows means the first page was not full, so no further page is
            // requested.
            if (mSearchHisAdapter.getData().size() < 10) {
                mSearchHisAdapter.loadMoreEnd();
            } else {
                // For example, with 20 loaded and a total of 20 loading stops; with 20 of 35, page
                // 3 is fetched.
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mSearchHisAdapter.loadMoreEnd(mLoadMoreEndGone);
                } else {
                    //页数自增
                    mCurrentPage++;
                    getSearch(mCurrentPage, true);
                }
            }

        }, hotProblemRecy);
    }

    /**
     * Records the current text as history before any request, and refreshes the history adapter
     * with the newest terms.
     */
    private void searchCategory() {
        searhText = problemHelpSearch.getText().toString();
        if (StringUtils.isBlank(searhText)) {
            ToastUtils.show("请输入搜索内容");
            return;
        } else {
            //存储搜索的历史
            storeSearchData(searhText);
            mHistoryAdapter.setList(getSearchData());
        }
    }

    private void getSearch(int page, final boolean LoadMore) {
        // Reads the field directly rather than searhText, so a tapped history term, which never
        // passes through searchCategory, is searched too.
        if (TextUtils.isEmpty(problemHelpSearch.getText().toString()) || problemHelpSearch.getText().toString().length() == 0) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        hotProblemRecy.setVisibility(View.VISIBLE);
        mProgressDialog.show();
        HelpCenterManager.getHelp_Serch(problemHelpSearch.getText().toString(), page, new RequestListener<SearchHisHelpBean>() {
            @Override
            public void onSuccess(SearchHisHelpBean item) {
                // Stored for the load-more listener's check against mCurrentCounter.
                TOTAL_COUNTER = item.getTotal();//  列表总个数
                List<SearchHisHelpBean.ListBean> list = item.getList();
                LogUtils.d("HelpCenterManager", "" + list.size());
                // A fresh search drops old results even when the new page comes back empty, so
                // stale rows never stay under a new query.
                if (!LoadMore) {
                    mSearchHisAdapter.getData().clear();
                }
                if (list != null && list.size() > 0) {
                    if (!LoadMore) {
                        mSearchHisAdapter.setNewData(list);
                    } else {
                        mSearchHisAdapter.addData(list);
                    }
                }
                mHistoryAdapter.notifyDataSetChanged();
                // Empty data shows noDataView; a page of 1 to 9 rows or an empty load-more page
                // ends paging; a full page of 10 leaves load-more open.
                if (mSearchHisAdapter.getData().size() == 0) {
                    mSearchHisAdapter.setEmptyView(noDataView);
                } else if (list.size() > 0 && list.size() < 10) {
                    mSearchHisAdapter.loadMoreEnd();
                } else if (list.size() == 0) {
                    mSearchHisAdapter.loadMoreEnd();
                } else {
                    mSearchHisAdapter.loadMoreComplete();
                }
                // Counted after adding, so a second page of 10 after a first of 10 gives 20.
                mCurrentCounter = mSearchHisAdapter.getData().size();
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                if (LoadMore) {
                    // The failed page number is undone, so the next load-more asks for the same
                    // page again; for example a failed page 3 resets to 2 and the retry increments
                    // back to 3.
                    mCurrentPage--;
                    mSearchHisAdapter.loadMoreFail();
                }
                mProgressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded only while the results list is hidden, so coming back to the screen
        // keeps results that are already showing.
        if (hotProblemRecy.getVisibility() != View.VISIBLE) {
            hisRecordsList = getSearchData();
            showSearchHistory();
            checkRecordsSize();
        }
    }


    /**
     * Switches between the empty placeholder and the history panel depending on whether any term
     * was loaded.
     */
    private void checkRecordsSize() {
        if (hisRecordsList != null && hisRecordsList.size() > 0) {
            historyEmpty.setVisibility(View.GONE);
            searchContentShowLl.setVisibility(View.VISIBLE);
        } else {
            historyEmpty.setVisibility(View.VISIBLE);
            searchContentShowLl.setVisibility(View.GONE);
        }
    }

    private void showSearchHistory() {
        hisRecordsList = getSearchData();
        mHistoryAdapter.setList(hisRecordsList);
    }

    /**
     * 存储搜索的数据
     * 以当前时间为键、搜索内容为值保存搜索记录
     */
    private void storeSearchData(String searhText) {
        // 1、移除已存储的相同搜索记录
        // 2、添加新的搜索记录
        Map<String, String> historys = (Map<String, String>) ShareHistoryUtils.getAll();
        // A term already stored under an older key is removed first, so each term appears once and
        // moves to the newest position.
        for (Map.Entry<String, String> entry : historys.entrySet()) {
            if (searhText.trim().equals(entry.getValue())) {
                ShareHistoryUtils.remove(entry.getKey());
            }
        }
        // The key is the current time formatted by mFormat; getSearchData orders entries by the
        // times these keys stand for.
        ShareHistoryUtils.put("" + mFormat.format(new Date()), searhText.trim());
    }

    /**
     * 获得搜索的数据
     * 取出最近的10条历史数据
     */
    private List<String> getSearchData() {
        // The list is emptied in place so the adapter holding it sees the rebuilt contents.
        if (hisRecordsList.size() > 0) {
            hisRecordsList.clear();
        }
        Map<String, String> hisAll = (Map<String, String>) ShareHistoryUtils.getAll();
        Object[] keys = hisAll.keySet().toArray();
        // Keys are sorted by the times they stand for and read from the end backwards, so the list
        // runs from the newest search down. For example, 13 keys give hisLeng 10 and read keys[12]
        // down to keys[3]; 4 keys read keys[3] down to keys[0].
        Arrays.sort(keys, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return Long.compare(keyTime(lhs), keyTime(rhs));
            }
        });
        int keyLeng = keys.length;
        // At most HISTORY_MAX terms are returned however many keys are stored.
        int hisLeng = keyLeng <= HISTORY_MAX ? keyLeng : HISTORY_MAX;
        for (int i = 1; i <= hisLeng; i++) {
            hisRecordsList.add(hisAll.get(keys[keyLeng - i]));
        }
        LogUtils.d("hisRecordsList", "" + hisRecordsList.size());
        return hisRecordsList;
    }

    /**
     * The time a history key stands for; a key mFormat cannot read counts as the oldest.
     */
    private long keyTime(Object key) {
        try {
            // String.valueOf gives the text of the key so it can be parsed with the same format
            // that wrote it.
            return mFormat.parse(String.valueOf(key)).getTime();
        } catch (ParseException e) {
            // Returning 0 puts any unreadable key before all readable ones, so it is among the
            // first dropped when more than ten exist.
            return 0;
        }
    }


    //关闭软键盘的方法
    private void closeKey() {
        // Uses the search field's window token, so it relies on inputMethodManager having been set
        // in initView.
        inputMethodManager.hideSoftInputFromWindow(problemHelpSearch.getWindowToken(), 0);
    }

    private void initView() {
        // Inflated once and handed to the results adapter as its empty view whenever a search
        // returns no rows.
        noDataView = View.inflate(this, R.layout.nodaview, null);
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "", true);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mHistoryAdapter = new HistoryAdapter(this);
        mHistLayoutManager = new LinearLayoutManager(this);
        helpHistoryRecycler.setLayoutManager(mHistLayoutManager);
        helpHistoryRecycler.setAdapter(mHistoryAdapter);

        // The results adapter gets its own layout manager; a RecyclerView cannot share one with
        // another list.
        mSearchHisAdapter = new SearchHisAdapter(R.layout.history_recy_item);
        mLinearLayoutManager = new LinearLayoutManager(this);
        hotProblemRecy.setLayoutManager(mLinearLayoutManager);
        hotProblemRecy.setAdapter(mSearchHisAdapter);
        mHistoryAdapter.setHistoryOnclick(new HistoryAdapter.HistoryOnclick() {
            @Override
            public void hisOnClick(String history) {
                if (!StringUtils.isBlank(history)) {
                    // Setting the text triggers the text watcher, which hides the history panel;
                    // the cursor is then put at the end and page 1 is fetched without storing the
                    // term again.
                    problemHelpSearch.setText(history);
                    problemHelpSearch.setSelection(problemHelpSearch.getText().toString().length());
                    mCurrentPage = 1;
                    getSearch(mCurrentPage, false);
                }
            }
        });
    }
}
