/*
 * Shows a two-column grid with a search box and pull-to-refresh. onCreate binds the views, then
 * builds the adapter, starts a refresh and wires up the clicks. The first refresh is posted so it
 * runs after the layout is attached. The search button, the keyboard search action, refresh and
 * back all go through getData(1), which hides the keyboard and stops the refresh spinner.
 * mSearchText holds the last accepted query and decides whether back clears the search or closes
 * the screen.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.ReplenishRecyclerAdapter;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;

public class ReplenishmentZoneActivity extends BaseActivity {

    @Bind(R.id.zone_back)
    ImageView mBack;
    @Bind(R.id.zone_edittext)
    ClearEditText mEdittext;
    @Bind(R.id.zone_search)
    TextView mSearch;
    @Bind(R.id.zone_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.zone_empty_view_layout)
    LinearLayout mEmptyViewLayout;
    @Bind(R.id.zone_swipe)
    SwipeRefreshLayout mSwipe;
    private InputMethodManager inputMethodManager;
    private ReplenishRecyclerAdapter mAdapter;
    private GridLayoutManager manager;
    /**
     * The last non-blank query accepted from the button or the keyboard, emptied by close.
     */
    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment_zone);
        ButterKnife.bind(this);
        // Kept for closeKey, which hides the keyboard using the search field's window token.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initAdapter();
        initSwipe();
        initClick();
    }

    private void initAdapter() {
        mAdapter = new ReplenishRecyclerAdapter(this);
        // Two cells per row.
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hides the keyboard and stops the refresh animation.
     */
    private void getData(final int page) {

        closeKey();
        mSwipe.setRefreshing(false);
    }

    private void initClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected with a toast and leaves the previous query in place.
                String search = mEdittext.getText().toString().trim();
                if (StringUtils.isNotBlank(search)) {
                    mSearchText = search;
                    getData(1);
                } else {
                    ToastUtils.show("请输入搜索关键字");
                }
            }
        });
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String search = mEdittext.getText().toString().trim();
                // Only the keyboard's search action is handled. Returning false for other actions
                // or for blank text leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isNotBlank(search)) {
                        mSearchText = search;
                        getData(1);
                    } else {
                        ToastUtils.show("请输入搜索关键字");
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Routed through close so a back press first clears an active search.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * With an active query, the first call empties the field and reloads without a filter. Only a
     * second call, once mSearchText is empty, finishes the activity.
     */
    private void close() {
        if (StringUtils.isNotBlank(mSearchText)) {
            mSearchText = "";
            mEdittext.setText(mSearchText);
            getData(1);
        } else {
            this.finish();
        }
    }

    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
    }

    private void initSwipe() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipe.setOnRefreshListener(onRefreshListener);
        // setRefreshing does not fire the refresh listener itself, so onRefresh is called directly
        // after the spinner is shown.
        mSwipe.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Shared by pull-to-refresh and the initial load, and it reloads page 1 each time.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData(1);
        }
    };
}
