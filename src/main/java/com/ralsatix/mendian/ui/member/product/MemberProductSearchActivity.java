/*
 * A search input screen used by two flows: product management and picking a product to share. It
 * pre-fills the field with the previous keyword and submits on the search button or the keyboard's
 * search action. The trimmed text is posted as one of two event types, chosen by the "href" extra,
 * and the screen then finishes. Results travel only over EventBus, so the screen that opened this
 * one must be registered to see them.
 */
package com.ralsatix.mendian.ui.member.product;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.HrefProductSearchEvent;
import com.ralsatix.mendian.event.MemberProductSearchEvent;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.ClearEditText;

import org.greenrobot.eventbus.EventBus;

//搜索商品信息
public class MemberProductSearchActivity extends BaseActivity {
    @Bind(R.id.product_search_layout_back)
    ImageView mBack;
    @Bind(R.id.product_search_layout_edittext)
    ClearEditText mEdittext;
    @Bind(R.id.product_search_layout_search)
    TextView mSearch;
    /**
     * Same key string that HrefActivity passes literally when opening this screen.
     */
    public static final String SEARCH_TEXT = "search_text";
    private String searchText;
    private InputMethodManager inputMethodManager;
    /**
     * Chosen flow: 0 for product management, 1 for the share picker.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_product_search);
        ButterKnife.bind(this);
        searchText = getIntent().getStringExtra(SEARCH_TEXT);
        // Defaults to 0, so callers that omit href get MemberProductSearchEvent; HrefActivity
        // passes 1.
        type = getIntent().getIntExtra("href",0);    //  0-商品管理  1-分享 选择商品
        mEdittext.setText(searchText);
        if (StringUtils.isNotBlank(searchText)) {
            // Cursor goes after the restored keyword, only when there is one.
            mEdittext.setSelection(searchText.length());
        }
        initListener();
        // Set after initListener, which is fine because closeKey runs only on a later editor
        // action.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }
    /**
     * 返回、搜索按钮及键盘搜索键的监听
     */
    private void initListener() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProduct();
            }
        });
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action and hides the keyboard first; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    searchProduct();
                    return true;
                }
                return false;
            }
        });
    }

    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
    }

    private void searchProduct() {
        // Any value other than 0 routes to the share picker. An empty query is still posted, which
        // clears the filter in the receiving list.
        if(type == 0){
            EventBus.getDefault().post(new MemberProductSearchEvent(mEdittext.getText().toString().trim()));
        }else {
            EventBus.getDefault().post(new HrefProductSearchEvent(mEdittext.getText().toString().trim()));
        }
        finish();
    }
}
