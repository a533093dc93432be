/*
 * Shows a permission-filtered, paged brand list under a row of tabs, with a search box. The
 * selected tab index, the page number and the search text together drive each request to
 * BrandManager.getCategoryBrands. getData is the only request path; it is called on view creation,
 * on pull-to-refresh, and through initGetData, which restarts at page 1 for a search, a tab change
 * or a login change. A response for page 1 replaces the adapter data and later pages append to it.
 * An empty or failed first page swaps the list for a no-data layout. onResume compares the tab
 * count with the login state and rebuilds the tabs when they no longer match.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.BrandManager;
import com.ralsatix.mendian.model.Brand;
import com.ralsatix.mendian.model.BrandListData;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.category.views.BrandItemView;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.NetWorkUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment implements View.OnClickListener {
    private ClearEditText mBrandSearch;
    private GridView mGridView;
    private View mDivider;
    private DragRefreshListView mListView;
    private View selectLayout;
    private BrandListAdapter mAdapter;
    private BrandGridViewAdapter mGridAdapter;
    private ProgressDialog mLoadingDialog;
    private boolean fromGuide;

    /**
     * Tab labels, also the grid's data and column count; its size (2 or 4) doubles as the record
     * of the login state the tabs were built for.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Shared instance handed out by getInstance, so field values such as list, lastPosition and
     * mGridAdapter outlive a recreated view.
     */
    private static BrandFragment sInstance;
    /**
     * Index of the selected tab; sent with every request and used to find the previously
     * highlighted cell on the next tap.
     */
    private int lastPosition = 0;
    private InputMethodManager inputMethodManager;
    private View mBrandNoDataLayout;
    private ImageView mBrandNoDataImg;
    private TextView mBrandNoDataTv;
    private String searchText;
    /**
     * Page to request next: 1 means the response replaces the list, higher values append to it.
     */
    private int mCurrentPage = 1;

    public static BrandFragment getInstance() {
        if (sInstance == null) {
            sInstance = new BrandFragment();
        }
        return sInstance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, null);
        initView(view);
        initList();
        // Created only once per instance and bound to the same list object, so later edits to list
        // show up after initGridView resets the adapter.
        if (mGridAdapter == null) {
            mGridAdapter = new BrandGridViewAdapter<String>(getContext(), list);
        }

        if (fromGuide) {
            selectLayout.setVisibility(View.GONE);
        } else {
            selectLayout.setVisibility(View.VISIBLE);
        }

        initGridView();

        // Created before the first getData call so that request can show the dialog.
        mLoadingDialog = DialogUtil.getCommonProgressDialog(getActivity(), "获取数据中...", true);

        getData();

        mBrandSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts paging at page 1 with the current box text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1;
                    initGetData();
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    private void initList() {
        list.clear();
        list.add("推荐");
        list.add("热卖");
        // Logged-in users get four tabs, others two.
        if (YApplication.getInstance().isLoin()) {
            list.add("最近浏览");
            list.add("采购记录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("我的", "品牌onResume");
        this.changeList();
    }

    @Override
    public void setVisiable() {
        super.setVisiable();
    }

    /**
     * 如果登录状态改变，更新list的size
     */
    private void changeList() {
        // A size mismatch means the login state changed since the tabs were built; the tabs are
        // then reset to the first one and page 1, and the grid is rebuilt and data refetched.
        // Example: built logged out with 2 tabs, after login onResume sees 2 ≠ 4 and appends the
        // two extra tabs.
        if (YApplication.getInstance().isLoin()) {
            if (list.size() != 4) {
                list.add("最近浏览");
                list.add("采购记录");
                lastPosition = 0;
                mCurrentPage = 1;
                initGridView();
                initGetData();
            }
        } else {
            if (list.size() == 4) {
                // Removes the two tabs appended for logged-in users, last first.
                list.remove(list.size() - 1);
                list.remove(list.size() - 1);
                lastPosition = 0;
                mCurrentPage = 1;
                initGridView();
                initGetData();
            }
        }
    }

    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(mBrandSearch.getWindowToken(), 0);
    }

    private void initView(View view) {
        TitleBar mTitle = (TitleBar) view.findViewById(R.id.brand_fragment_title);
        // The back button is kept only when hosted by BrandActivity.
        if (!(getContext() instanceof BrandActivity)) {
            mTitle.hideBack();
        }
        mTitle.setTitle("品牌");

        mDivider = view.findViewById(R.id.fragment_brand_divider);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        selectLayout = view.findViewById(R.id.brand_select_layout);

        mBrandSearch = (ClearEditText) view.findViewById(R.id.search_brand);

        mGridView = (GridView) view.findViewById(R.id.brand_grid_view);
        mListView = (DragRefreshListView) view.findViewById(R.id.brand_list_view);
        mAdapter = new BrandListAdapter(getContext());
        mListView.setAdapter(mAdapter);

        mBrandSearch.setHint(PreferencesUtils.getString("brand_search", "搜索品牌"));

        // Calls getData with no reset, so after a non-empty page it requests the next page with
        // the last searched text.
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        mBrandNoDataLayout = view.findViewById(R.id.brand_no_data_layout);
        mBrandNoDataImg = (ImageView) view.findViewById(R.id.brand_no_data_img);
        mBrandNoDataTv = (TextView) view.findViewById(R.id.brand_no_data_text);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            closeKey();
        }
        super.onHiddenChanged(hidden);
    }

    private void initGridView() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Example: a 1080 px wide screen gives itemWidth 270; four tabs make a 1080 px grid and
        // two make 540 px, one column per tab in a single row.
        int itemWidth = screenWidth / 4;
        int gridviewWidth = (list.size()) * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setNumColumns(list.size());
        mGridView.setColumnWidth(itemWidth);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setVisibility(View.VISIBLE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the tab that is already selected does nothing.
                if (lastPosition != position) {
                    view.setBackground(getContext().getResources().getDrawable(R.drawable.checkbox_item_shape_check));
                    ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.category_filter_text));
                    // Restyles the previously selected cell back to the normal look, then records
                    // the new index and reloads from page 1.
                    final View v = parent.getChildAt(lastPosition);
                    v.setBackground(getContext().getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
                    ((TextView) v).setTextColor(getContext().getResources().getColor(R.color.text_black));
                    lastPosition = position;
                    mCurrentPage = 1;
                    initGetData();
                }
            }
        });
    }

    private void initGetData() {
        // Snapshot of the box text used by every later getData call, including refreshes; typing
        // without pressing search does not change requests.
        searchText = mBrandSearch.getText().toString().trim();

        mBrandSearch.clearFocus();
        // Resets the list's end-of-data state so paging can run again for the new query.
        mListView.resetHasShowAll();
        getData();
        closeKey();
    }

    private void getData() {
        // When offline the refresh indicator stops; the no-data layout is shown only on page 1, so
        // already loaded results stay visible.
        if (!NetWorkUtils.isNetworkAvailable(YApplication.getInstance().getApplicationContext())) {
            ToastUtils.showSingleCenter("星辰店铺助手需要连网才能更好的为您提供服务哦");
            mListView.onRefreshComplete(false);
            if (mCurrentPage == 1) {
                showNoDataLayout("网络异常啦~");
            }
            return;
        }

        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        BrandManager.getCategoryBrands(fromGuide, lastPosition, mCurrentPage, searchText, new RequestListener<BrandListData>() {
            @Override
            public void onSuccess(BrandListData brandListData) {

                mDivider.setVisibility(View.VISIBLE);
                mBrandNoDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                if (brandListData != null) {
                    // Filtering happens before the data reaches the adapter, but the paging checks
                    // below use the raw list. A page whose brands all lack permission still
                    // advances mCurrentPage while adding no rows.
                    List<Brand> brands = filterBrandList(brandListData.getBrandList());

                    if (mCurrentPage > 1) {
                        mAdapter.addAll(brands);
                    } else {
                        mAdapter.setData(brands);
                        mListView.setSelection(0);
                    }

                    // A non-empty raw page moves to the next page. An empty one calls
                    // onRefreshComplete(true) and, on page 1, shows the empty layout.
                    if (brandListData.getBrandList() != null && brandListData.getBrandList().size() > 0) {

                        mCurrentPage++;
                        mListView.onRefreshComplete(false);

                    } else {

                        mListView.onRefreshComplete(true);

                        if (mCurrentPage == 1) {
                            showNoDataLayout("品牌列表空空如也");
                        }
                    }

                } else {
                    mListView.onRefreshComplete(true);
                }

                // The dialog is dismissed only here, on both the null and non-null paths.
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

                mDivider.setVisibility(View.VISIBLE);
                // A failure keeps mCurrentPage, so the next refresh retries the same page.
                mListView.onRefreshComplete(true);
                if (mCurrentPage == 1) {
                    showNoDataLayout("没有搜索到商品");
                }
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 过滤品牌列表中的权限问题
     */
    private List<Brand> filterBrandList(List<Brand> brandList) {

        // Only brands whose getHasPermission is 1 are kept; a null list gives an empty result.
        List<Brand> brands = new ArrayList<>();
        if(brandList != null){
            for(Brand brand : brandList){
                if(brand.getHasPermission()== 1){   //有权限
                    brands.add(brand);

                }
            }
        }

        return brands;
    }

    private void showNoDataLayout(String text) {

        mListView.setVisibility(View.GONE);

        // Reads the box's current text, not the searchText snapshot, to choose between the plain
        // empty icon and the search-empty icon; the message text is the same in both branches.
        String searchText = mBrandSearch.getText().toString().trim();

        if (StringUtils.isBlank(searchText)) {
            mBrandNoDataImg.setImageResource(R.drawable.icon_brand_list_no_data);
            mBrandNoDataTv.setText(text);
        } else {

            mBrandNoDataImg.setImageResource(R.drawable.icon_brand_search_no_data);
            mBrandNoDataTv.setText(text);
        }

        mBrandNoDataLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    /**
     * Inner adapter that reads the fragment's fromGuide at bind time, so setFromGuide affects rows
     * bound afterwards.
     */
    public class BrandListAdapter extends MyBaseAdapter {

        public BrandListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            BrandItemView itemView;

            // Rows are built in code as BrandItemView, and recycled rows are cast back to that
            // type.
            if (convertView == null) {
                itemView = new BrandItemView(BrandFragment.this.getContext());
            } else {
                itemView = (BrandItemView) convertView;
            }

            Brand brand = (Brand) mData.get(i);
            itemView.fill(brand, fromGuide);
            return itemView;
        }
    }
}
