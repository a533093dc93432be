/*
 * Search entry screen. The user types a keyword or taps a tag, the term is saved to a
 * recent-search list kept in preferences as a JSON array, and then either a category result page
 * or the order search page opens. Intent extras pick the mode: guide mode also shows hot keywords
 * fetched batch by batch from HomeManager, and order mode shows the title bar and uses its own
 * history key. onResume rebuilds the recent tags from preferences each time, so a term saved
 * before leaving is shown on return. setSearch draws both tag sections into FlowLayouts.
 */
package com.ralsatix.mendian.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.SearchHot;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.FlowLayout;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * <p>
 * 主要包含热门搜索，最近搜索
 * 其中最近搜索是本地存储
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: FROM_HOME carries the hint text for the input box, while FROM_GUIDE and
     * FROM_ORDER are boolean mode flags that default to false.
     */
    public static final String FROM_HOME = "from_home";
    public static final String FROM_GUIDE = "from_guide";
    public static final String FROM_ORDER = "from_order";
    private TitleBar mSearchTitleBar;

    private ClearEditText mSearchEdit;// 输入框
    private TextView mTextView_back;
    private TextView mSearch;// 搜索按钮

    private LinearLayout mLatelySearch;// 最近搜索布局
    private FlowLayout mSearchLately;// 最近搜索结果
    private LinearLayout mSearchClear;// 清除按钮

    private LinearLayout mSearchLl;

    private LinearLayout mSearchReplay;// 换一批按钮
    private FlowLayout mSearchHot;// 热门搜索结果

    /**
     * Recent-search list shared by the history methods: getSearchData clears and refills this same
     * object, and storeSearchData edits and saves it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Reassigned for every tag built in setSearch, so after the loop it holds only the last tag
     * created.
     */
    private TextView tView;// 动态添加文本内容
    private ImageView mBack;// 后退按钮

    private InputMethodManager inputMethodManager;
    private String searhText;// 搜索内容
    /**
     * Null on the first hot request; each successful response replaces it, so the replace-batch
     * button asks for the following batch.
     */
    private String nextDataUrl;

    private boolean fromGuide;// 区分从引导进入还是主页进入
    private boolean from_Order;//区分从搜索订单进入
    private List<String> hotList = new ArrayList<>();
    private View mHotSearchLayout;
    /**
     * Read from the "is_vip" extra, default 0, and passed unchanged to CategoryDetailActivity.
     */
    private int vip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // initView must run first because initListener and the visibility calls below use the
        // views it looks up.
        initView();
        initListener();
        String searchHint = getIntent().getStringExtra(FROM_HOME);
        fromGuide = getIntent().getBooleanExtra(FROM_GUIDE, false);
        from_Order = getIntent().getBooleanExtra(FROM_ORDER, false);
        vip = getIntent().getIntExtra("is_vip", 0);
        mSearchEdit.setHint(searchHint);

        // The hot search section is shown and loaded only in guide mode; otherwise it stays gone.
        if (fromGuide) {
            getHotList();
            mHotSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mHotSearchLayout.setVisibility(View.GONE);
        }
        // Order mode shows the title bar and hides the image back button, so the back button
        // handled in onClick is not visible in that mode.
        if (from_Order) {
            mSearchTitleBar.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.GONE);
        } else {
            mSearchTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 获取热门搜索
     */
    private void getHotList() {
        // Requests one batch of hot keywords, starting from nextDataUrl, and redraws the hot
        // section with it.
        HomeManager.getHotSearch(nextDataUrl, new RequestListener<SearchHot>() {
            @Override
            public void onSuccess(SearchHot searchHot) {
                List<SearchHot.SearchKeyWord> HotKeyList = searchHot.getList();
                // Clearing first makes a new batch replace the old one instead of adding to it.
                hotList.clear();
                for (int i = 0; i < HotKeyList.size(); i++) {
                    hotList.add(HotKeyList.get(i).getKeyword());
                }
                setSearch(hotList, false);
                nextDataUrl = searchHot.getNextDataUrl();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so a term stored by searchCategory before the
        // result page opened is shown on return.
        list = getSearchData();
        if (list != null && list.size() > 0) {
            mLatelySearch.setVisibility(View.VISIBLE);
        } else {
            mLatelySearch.setVisibility(View.GONE);
        }
        setSearch(list, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSearchClear.setOnClickListener(this);
        mSearchReplay.setOnClickListener(this);
        // The keyboard search action hides the keyboard and runs the same search as the search
        // button; returning true consumes the action, and any other action is left to the default
        // handling.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKey();
                    searchCategory();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 关闭键盘
     */
    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
    }

    /**
     * 初始化view 控件
     */
    private void initView() {
        // Used by closeKey to hide the soft keyboard.
        inputMethodManager
                = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mSearchTitleBar = (TitleBar) findViewById(R.id.search_titleBar);
        mSearchTitleBar.setTitle("搜索全部订单");
        mTextView_back = (TextView) mSearchTitleBar.getBackView();
        mBack = (ImageView) findViewById(R.id.search_layout_back);

        mSearchEdit = (ClearEditText) findViewById(R.id.search_layout_edittext);
        mSearch = (TextView) findViewById(R.id.search_layout_search);

        // 最近搜索
        mLatelySearch = (LinearLayout) findViewById(R.id.search_layout_lately);
        mSearchLately = (FlowLayout) findViewById(R.id.lately_search_data);
        mSearchClear = (LinearLayout) findViewById(R.id.lately_search_clear);
        mSearchReplay = (LinearLayout) findViewById(R.id.hot_search_replace);
        mSearchHot = (FlowLayout) findViewById(R.id.hot_search_data);
        mHotSearchLayout = findViewById(R.id.search_hot_layout);

    }

    /**
     * 设置搜索结果
     *
     * @param searchResult   搜索结果
     * @param latelySearch 最近搜索
     */
    private void setSearch(List<String> searchResult, boolean latelySearch) {

        // Only the section being refreshed is emptied; the other section keeps its tags.
        if (latelySearch) {
            mSearchLately.removeAllViews();
        } else {
            mSearchHot.removeAllViews();
        }

        int h_padding = ScreenUtils.dpToPx(13);
        int v_padding = ScreenUtils.dpToPx(7);

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 17f);

        // Builds one rounded, single-line, ellipsized TextView tag per string and adds it to the
        // chosen section; an empty list leaves the section empty.
        for (int i = 0; i < searchResult.size(); i++) {

            tView = new TextView(this);
            tView.setBackgroundResource(R.drawable.main_gray_round_rect);
            tView.setLayoutParams(
                    lParams);
            tView.setTextColor(getResources().getColor(R.color.text_black));
            tView.setText(searchResult.get(i));
            tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tView.setSingleLine(true);
            tView.setEllipsize(TextUtils.TruncateAt.END);
            tView.setPadding(h_padding, v_padding, h_padding, v_padding);
            tView.setGravity(Gravity.CENTER);
            tView.setTag(searchResult.get(i));
            if (latelySearch) {
                mSearchLately.addView(tView);
            } else {
                mSearchHot.addView(tView);
            }
            tView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    // The search text is read from the clicked view itself, so each listener needs
                    // no captured index.
                    String hotText = ((TextView) clickedView).getText().toString();
                    mSearchEdit.setText(hotText);
                    // A hot tag opens the category result page directly without being saved to
                    // history, while a recent tag goes through searchCategory, which saves it
                    // again and so moves it to the front of the list.
                    if (!latelySearch) {
                        // 跳到搜索结果页面
                        CategoryDetailActivity.startActivity(SearchActivity.this, hotText,
                                fromGuide, vip);
                    } else {
                        searchCategory();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout_back:// 返回上一层activity
                // Finishes the screen only outside order mode.
                if (!from_Order) {
                    finish();
                }

                break;

            case R.id.lately_search_clear:// 清除搜索历史按钮
                // The in-memory list is not cleared here; the section is only hidden, and the next
                // onResume reads the now empty preference.
                closeKey();
                mLatelySearch.setVisibility(View.GONE);
                // The guide or home key is cleared exactly as storeSearchData chose it; in order
                // mode the order key is cleared as well.
                if (fromGuide) {
                    // 清除引导搜索缓存
                    PreferencesUtils.setGuideLatelySearch(SearchActivity.this, "");
                } else {
                    // 清除首页搜索缓存
                    PreferencesUtils.setLatelySearch(SearchActivity.this, "");
                }
                if (from_Order) {
                    PreferencesUtils.setLatelyOrdersearch(SearchActivity.this, "");
                }
                break;

            case R.id.search_layout_search:// 搜索分类全部商品；或者搜索订单；

                closeKey();
                searchCategory();
                break;

            case R.id.hot_search_replace:// 热门搜索换一批按钮
                // Requests the batch that nextDataUrl points to, replacing the hot tags shown.
                getHotList();
                break;
        }
    }

    /**
     * 得到商品搜索结果
     */
    private void searchCategory() {
        // Blank input shows a toast and stops, so nothing is stored and no page opens.
        searhText = mSearchEdit.getText().toString();
        if (StringUtils.isBlank(searhText)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        // Saving happens before navigation, so the term is already in preferences when onResume
        // runs again.
        storeSearchData(searhText);// 缓存搜索内容到本地
        // 跳到搜索结果页面
        if (from_Order) {
            Intent intent = new Intent(this, SearchOrderActivity.class);
            intent.putExtra(SearchOrderActivity.SEARCH_KEYWORD, searhText);
            startActivity(intent);
        } else {
            CategoryDetailActivity.startActivity(this, searhText, fromGuide, vip);
        }

    }

    /**
     * 得到搜索历史缓存内容
     *
     * @return 返回搜索结果列表
     */
    private List<String> getSearchData() {
        // Reuses the shared list field, so the returned list is the same object that onResume and
        // storeSearchData hold.
        if (list.size() > 0) {
            list.clear();
        }
        String searchs;
        if (fromGuide) {
            searchs = PreferencesUtils.getGuideLatelySearch(SearchActivity.this);// 得到引导页搜索缓存列表
        } else {
            searchs = PreferencesUtils.getLatelySearch(SearchActivity.this);// 得到首页搜索页缓存列表
        }
        // In order mode the order key overrides the guide or home key read just above.
        if (from_Order) {
            searchs = PreferencesUtils.getLatelyOrdersearch(SearchActivity.this);
        }
        // A blank preference value skips parsing and leaves the list empty; otherwise each JSON
        // array element is cast to String.
        if (StringUtils.isNotBlank(searchs)) {
            JSONArray array = JSON.parseArray(searchs);
            for (int i = 0; i < array.size(); i++) {
                list.add((String) array.get(i));
            }
        }
        return list;
    }

    /**
     * 添加缓存记录,最多存放10个，新的添加在第一个位置
     *
     * @param searchText 搜索记录
     */
    private void storeSearchData(String searchText) {
        // lately is the shared list, freshly loaded from the key for the current mode. Example:
        // history [a, b, c] and a search for b removes index 1 to give [a, c], then adding at the
        // front gives [b, a, c].
        List<String> lately = getSearchData();
        if (lately != null && lately.size() > 0) {
            for (int i = 0; i < lately.size(); i++) {
                //判断该词之前是否查询过，则删除之前的记录
                if (searchText.equals(lately.get(i))) {
                    lately.remove(i);
                    break;
                }
            }
            lately.add(0, searchText);
            //最多存放10个
            if (lately.size() > 10) {
                lately.remove(10);
            }
        } else {
            lately.add(searchText);
        }
        // The whole list is saved as a JSON array string under the same key choice that
        // getSearchData reads.
        String str = JSONArray.toJSONString(lately);
        if (fromGuide) {
            PreferencesUtils.setGuideLatelySearch(SearchActivity.this, str);
        } else {
            PreferencesUtils.setLatelySearch(SearchActivity.this, str);
        }
        if (from_Order) {
            PreferencesUtils.setLatelyOrdersearch(SearchActivity.this, str);
        }

    }
}
