/*
 * Store search screen. The user types a name and presses the keyboard's search action, and the
 * trimmed text is sent to AccountManager.searchBranchStore. Results replace the adapter data and
 * the list scrolls back to the top, while the empty view is shown while the adapter has no rows.
 * The cancel text closes the screen.
 */
package com.ralsatix.mendian.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.List;

public class SearchStoreActivity extends BaseActivity {

    private InputMethodManager inputMethodManager;
    @Bind(R.id.search_store_layout_edittext)
    ClearEditText searchEditText;
    @Bind(R.id.search_store_cancle)
    TextView mCancle;
    @Bind(R.id.search_store_listview)
    DragRefreshListView mListView;
    private SearchStoreAdapter mAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Sets the drawable used by the input's clear control.
        searchEditText.setDrawableVISIBLE(getResources().getDrawable(R.drawable.cancle));
        emptyView = findViewById(R.id.empty_view);
        // The empty view is shown by the list while the adapter has no rows.
        mListView.setEmptyView(emptyView);
        mAdapter = new SearchStoreAdapter(this);
        mListView.setAdapter(mAdapter);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    // The text is trimmed before it is sent, so surrounding spaces are not part of
                    // the query.
                    getData(searchEditText.getText().toString().trim());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void getData(String string) {
        AccountManager.searchBranchStore(string, new RequestListener<List<StoreBusiness>>() {
            @Override
            public void onSuccess(List<StoreBusiness> storeBusinesseList) {
                // Each success replaces the adapter data and scrolls back to the first row; a
                // failure only shows the message and keeps the previous results.
                emptyView.setVisibility(View.GONE);
                mAdapter.setData(storeBusinesseList);
                mListView.setSelection(0);

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(SearchStoreActivity.this, msg);
            }
        });
    }

    private void closeKey() {
        // Hides the soft keyboard opened for the search input.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
}
