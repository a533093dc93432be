/*
 * Shows a paged, sortable and filterable product list, choosing its source from the launch
 * arguments: a category object, search text, a warehouse id, a brand id, a voucher name, a
 * category id string, or the all-goods flag. Sort buttons and filter choices write into shared
 * fields (sort type, page, stock/hot flags, price range, selection maps) and then call
 * getRequestAttribute. That method folds the maps into label and attribute strings and calls
 * getData, which sends one request for the first matching source and feeds the result to an
 * adapter. The first category result also builds the shortcut grid. The full filter screen is a
 * separate activity whose choices come back through an EventBus event, registered in onCreateView
 * and unregistered in onDestroyView.
 */
package com.ralsatix.mendian.ui.category;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.CategoryFilterEvent;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.Category;
import com.ralsatix.mendian.model.CategoryProducts;
import com.ralsatix.mendian.model.FilterChoose;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.model.HomeQueryData;
import com.ralsatix.mendian.model.ProductFilterVOList;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.model.WarehouseCategory;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.category.brand.BrandPresentActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.FilterPop;
import com.ralsatix.mendian.widgets.GridViewDivider;
import com.ralsatix.mendian.widgets.SearchEmptyAd;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.wxapi.SharePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for clicks, keys, radio-group changes and shortcut-grid item clicks, so
 * one onClick switch dispatches by view id.
 */
public class CategoryDetailFragment extends BaseFragment implements View.OnClickListener,
        View.OnKeyListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    public static CategoryDetailFragment sInstance;
    public static final String EXTRA_CATEGORY = "e_category";
    public static final String EXTRA_ID = "e_id";
    public static final String EXTRA_ALL_GOODS = "all_goods";
    public static final String SHOW_SHARE = "show_share";
    public static final String FROM_SEARCH_TEXT = "from_search_text";
    public static final String FROM_BRAND_ID = "from_brand_id";
    public static final String FROM_BRAND_NAME = "from_brand_name";
    public static final String IS_VIP = "is_vip";
    /**
     * Matched against the EXTRA_ALL_GOODS argument to pick the all-goods branch in getData.
     */
    public static final int ALL_GOODS = 10;
    private GoodsAdapter mAdapter;
    private EventCoudanAdapter mCoudanAdapter;
    private Category mCategory;
    private String mCategoryId = "";
    private boolean mShowShare;
    private View mMainView;
    private int mIsAllGoods;
    private int mCoudanType;
    private String mCoudanName;
    private TextView mSearchCancel;
    private RelativeLayout mSearchBar, mSearchLeft;
    private TitleBar titleBar; //标题栏
    private TextView mSearchTitle;
    private DragRefreshListView mListView;  //列表view
    private TextView emptyView;  //空视图
    private SearchEmptyAd mSearchCategory;
    private RadioGroup mRadioGroup;
    private RadioButton rb_synthesize;
    private RadioButton rb_hot;
    private RadioButton rb_sale;
    private RadioButton rb_new;
    private RadioButton rb_price;
    private TextView tv_filter;
    private GridviewDividerAdapter gridAdapter;
    private GridViewDivider gridViewDivider;
    private View filterView;
    private boolean isPriceDown;
    private boolean isNewDown;
    private View mBrandDetail;
    private ImageView mBrandLogo;
    private LinearLayout fLlview;
    private FilterPop pw;
    private CategoryProducts category;
    private boolean isFilterChoose;
    private boolean checkState1;   //在库筛选
    private boolean checkState2;   //热销筛选
    /**
     * The defaults 0 and 999999999 are the exact values filterIsChoose treats as no price filter;
     * any other value marks the filter as active.
     */
    private Integer min = 0;     //最小筛选值
    private Integer max = 999999999;     //最大筛选值
    private boolean isAllMap;
    /**
     * Selection maps in shortcut order, leaving out a leading all-shortcut. Each map's keys are
     * indices into that shortcut's value list and its values are the chosen text. Index i here
     * belongs to shortcut i + hasAllMap.
     */
    private List<Map<Integer, String>> listMap = new ArrayList<>();
    /**
     * Selections for the all-shortcut (shortcutList index 0), keyed by value index; when
     * non-empty, getRequestAttribute derives childCtgrId from it.
     */
    private Map<Integer, String> allMap = new HashMap<>();
    private List<String> chooseList = new ArrayList<>();
    private String title = "";
    private List<String> stringList = new ArrayList<>();
    /**
     * Selection maps ordered like the category filter list rather than the shortcut list;
     * getFilterAttribute reads this list, and the filter screen returns a list of this kind.
     */
    private List<Map<Integer, String>> newLitMap = new ArrayList<>();
    /**
     * For each shortcut after the all-shortcut, the index of the category-filter entry with the
     * same related id and type. Built once and guarded by isQickList.
     */
    private List<Integer> quickList = new ArrayList<>();
    /**
     * Set by the filter button so that the next getAllFilterChoose replaces listMap with newLitMap
     * once, after which it is cleared.
     */
    private boolean isFilter;
    private long mBrandId;
    private String mBrandName;
    private ProgressDialog mProgress;
    private List<String> couldChooseList = new ArrayList<>();
    private List<Integer> resultList = new ArrayList<>();  //得到下标
    private List<String> checkList = new ArrayList<>();  //得到values 显示
    private long childCtgrId;  //选中的quick id
    private String filterLabel;  //选中的每一项的id用_拼接
    private String filterAttribute; //选中的每一项的valuse用_拼接
    /**
     * 1 when shortcutList starts with an all-shortcut, else 0; it is the offset between grid
     * positions and listMap indices.
     */
    private int hasAllMap = 0;
    private List<String> allList = new ArrayList<>();
    private ArrayList<FilterList> categoryFilterList; // 组装Category需要的数据
    private ArrayList<FilterList> shortcutList;   //传递的快捷数据
    private boolean isFilterData;  //是否过滤数据
    private int mVip;   //是否VIP
    private boolean isQickList;
    private SharePopWindow mSharePopWindow;
    private FrameLayout mShowData;
    private boolean mFromGuide;  //是否从导购列表过来的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads every launch argument once. Missing keys fall back to the Bundle defaults, so
        // mBrandId stays -1 and mCoudanType stays 0 unless they are given, and these fields decide
        // which branch of getData runs.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategory = bundle.getParcelable(EXTRA_CATEGORY);
            mCategoryId = bundle.getString(EXTRA_ID);
            mShowShare = bundle.getBoolean(SHOW_SHARE);
            mIsAllGoods = bundle.getInt(EXTRA_ALL_GOODS);
            mCoudanType = bundle.getInt("extra_type");
            mCoudanName = bundle.getString("extra_name");
            searchText = bundle.getString(FROM_SEARCH_TEXT);
            mBrandId = bundle.getLong(FROM_BRAND_ID, -1);
            mBrandName = bundle.getString(FROM_BRAND_NAME);
            mFromGuide = bundle.getBoolean("from_guide");
            mVip = bundle.getInt(IS_VIP);
            // e_id is a brand id here, listed by the brand branch
            if (mCoudanType == CategoryDetailActivity.BRAND_TYPE && StringUtils.isNotBlank(mCategoryId)) {
                mBrandId = Long.parseLong(mCategoryId);
            }

            LogUtils.d("category_rb_new", "mCategoryId   " + mCategoryId + "mShowShare   " + mShowShare + "mIsAllGoods   " + mIsAllGoods + "mCoudanType   "
                    + mCoudanType + "mCoudanName" + mCoudanName + "  searchText " + searchText + " mBrandId " + mBrandId + "  mFromGuide  " + mFromGuide);
        }
    }

    /**
     * Sort code sent with each request. It starts at 8, the value checkedNew sets on its first
     * press, and the sort buttons change it later.
     */
    private int mSortType = 8;  //排序类型
    /**
     * 1-based page to request next. It is reset to 1 on any sort or filter change and raised after
     * each page that reports more.
     */
    private int mCurrentPage;
    private String searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_detail_fragment, container, false);
        mMainView = view;
        // titleBar is looked up before initView runs, because initView sets the brand name on it
        // when mBrandId is set.
        titleBar = (TitleBar) view.findViewById(R.id.home_title_bar);
        String title = "";
        if (mCategory != null) {
            title = mCategory.getCategoryName();
            if (!TextUtils.isEmpty(mCategory.getParentName())) {// 小类显示为小类父类拼接名称
                title += mCategory.getParentName();
            }
            titleBar.setTitle(title);
        }
        // The title is captured now for the share callback, so later setTitle calls made from
        // getData do not change the shared title.
        final String shareTitle = title;

        titleBar.getBackView().setOnClickListener(this);
        if (mShowShare) {
            titleBar.showShare(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(shareTitle);
                }
            });
        }

        initView();
        initClick();
        // gridViewDivider is only found inside initView, so its item listener can be attached only
        // after that call.
        gridViewDivider.setOnItemClickListener(this);

        // mAdapter is made in every mode. The warehouse list shows mCoudanAdapter instead, while
        // the brand type keeps mAdapter.
        mAdapter = new GoodsAdapter(getActivity());
        // Pull and load-more call getData with the current mCurrentPage. A success that reports
        // more pages has already advanced it, so each load fetches the next page.
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("getNoCategoryProduct", "getNoCategoryProduct");
                getData();
            }
        });

        // Warehouse and brand lists hide the filter button. For the brand type the title becomes
        // mCoudanName, replacing the brand name that initView set.
        if (mCoudanType == CategoryDetailActivity.WAREHOUSE_TYPE || mCoudanType == CategoryDetailActivity.BRAND_TYPE) {// 凑单列表
            tv_filter.setVisibility(View.GONE);
            mCoudanAdapter = new EventCoudanAdapter(getActivity());
            mListView.setAdapter(mCoudanType == CategoryDetailActivity.WAREHOUSE_TYPE ? mCoudanAdapter : mAdapter);
            if (mCoudanType == CategoryDetailActivity.WAREHOUSE_TYPE) {
                titleBar.setTitle("凑单热品");
            } else {
                titleBar.setTitle(mCoudanName);
            }
        } else if (mCoudanType == CategoryDetailActivity.COUPON_TYPE) {// 代金券消费专区
            titleBar.setTitle("代金券消费专区");
            mListView.setAdapter(mAdapter);
        } else {// 其他列表
            if (StringUtils.isNotBlank(searchText)) {// 搜索框跳转过来,不显示标题栏
                titleBar.setVisibility(View.GONE);
                mSearchBar.setVisibility(View.VISIBLE);
                mSearchTitle.setText(searchText);
                mAdapter.setFromSearch(true);
                mListView.setAdapter(mAdapter);
            } else {
                mListView.setAdapter(mAdapter);
            }
        }

        if (mFromGuide) {// 如果是从导购列表过来的
            if (mAdapter != null)
                mAdapter.setFromGuide(mFromGuide);
            if (mCoudanAdapter != null)
                mCoudanAdapter.setFromGuide(mFromGuide);
        }

        mListView.setEmptyView(emptyView);
        mSearchCategory.setVisibility(View.GONE);
        // firstCome and page 1 are set before checkedNew, because checkedNew starts the first
        // request through getRequestAttribute. On its first press it picks sort 8 with the down
        // arrow.
        firstCome = true;
        mCurrentPage = 1;
        mRadioGroup.check(R.id.category_rb_new);   //默认选中新品
        checkedNew();


        // Registered only after the views exist, because the event handler updates the shortcut
        // grid and reloads the list.
        EventBusUtils.register(this);
        return view;
    }

    private void initSyntheSizeType() {
        // The synthesize button sends sort 0 for search results and 1 for every other list.
        if (StringUtils.isNotBlank(searchText)) {
            mSortType = 0;
        } else {
            mSortType = 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    private boolean firstCome;

    @Override
    public void onClick(View v) {
        // A RadioButton checks itself before calling its click listener, so onCheckedChanged has
        // already reset the new and price arrows and direction flags by the time a sort case runs
        // here.
        switch (v.getId()) {
            case R.id.category_brand_detail:
                Intent intent = new Intent(getContext(), BrandPresentActivity.class);
                intent.putExtra("brand_id", mBrandId);
                startActivity(intent);
                break;
            case R.id.search_title_bar:
            case R.id.title_bar_finish:  //返回按钮
                goBack();
                break;
            case R.id.category_rb_synthesize:  //综合
                // Each sort case resets to page 1 before requesting, so the adapter replaces its
                // rows instead of appending to them.
                mCurrentPage = 1;
                initSyntheSizeType();
                getRequestAttribute();
                break;
            case R.id.category_rb_hot:   //热销
                mCurrentPage = 1;
                mSortType = 6;
                getRequestAttribute();
                break;
            case R.id.category_rb_sale:  //特惠
                mCurrentPage = 1;
                mSortType = 12;
                getRequestAttribute();
                break;
            case R.id.category_rb_new:  //新品
                mCurrentPage = 1;
                checkedNew();
                break;
            case R.id.category_rb_price: //价格
                mCurrentPage = 1;
                chechedPrice();
                break;
            case R.id.category_tv_filter:  //筛选
                // The filter button syncs the selection maps, gathers the section titles, and
                // passes the whole current state to CategoryFilterActivity as one Serializable. It
                // reads category, which getFilterData sets after the first category result.
                isFilter = true;
                getAllFilterChoose();
                addString();
                Intent intent1 = new Intent(getActivity(), CategoryFilterActivity.class);
                FilterChoose mFilterChoose = new FilterChoose(stringList,
                        isAllMap, allList, title, allMap, checkState1, checkState2, min, max, listMap, category.getCategoryFilterList());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable(CategoryFilterActivity.FILTERCHOOSE, mFilterChoose);
                intent1.putExtras(mBundle);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    // 获取所以选中过滤条件
    private void getAllFilterChoose() {
        // Keeps the shortcut-ordered listMap and the filter-list-ordered newLitMap in step.
        // Nothing happens when the category filter list is null or empty.
        if (category.getCategoryFilterList() != null && category.getCategoryFilterList().size() > 0) {  //condition不为空
            if (shortcutList != null && shortcutList.size() > 0) {  //shortcut不为空
                if (!isQickList) {

                    quickList.clear();
                    // Example: shortcuts [all, A, B] with hasAllMap 1 and filter list [B, C, A]. A
                    // matches index 2 and B matches index 0, giving quickList [2, 0]. A shortcut
                    // with no match adds nothing.
                    for (int i = hasAllMap; i < shortcutList.size(); i++) {
                        for (int j = 0; j < category.getCategoryFilterList().size(); j++) {
                            if (shortcutList.get(i).getRelatedId().equals(category.getCategoryFilterList().get(j).getRelatedId())
                                    && shortcutList.get(i).getType() == category.getCategoryFilterList().get(j).getType()) {
                                quickList.add(j);  //记录有下标
                                break;
                            }
                        }
                    }
                    isQickList = true;
                }
                // The first time through, newLitMap gets one empty map per filter-list entry, so
                // the indexed set calls below stay in range.
                if (newLitMap == null || newLitMap.size() < 1) {  //初始化全空的map
                    for (int i = 0; i < category.getCategoryFilterList().size(); i++) {
                        newLitMap.add(new HashMap<Integer, String>());     //第二个筛选传过来的map
                    }
                }

                if (quickList != null && quickList.size() > 0) {  //替换选中的对应小页面
                    for (int i = 0; i < quickList.size(); i++) {
                        // With quickList [2, 0], listMap[0] goes into slot 2 and listMap[1] goes
                        // into slot 0.
                        newLitMap.set(quickList.get(i), listMap.get(i));   //quick对应的位置等同于在传递过来的选中map位置
                    }
                    if (isFilter) {  //点击筛选屏蔽
                        // After this assignment both fields refer to the same list, so a later
                        // change through one shows through the other.
                        listMap = newLitMap;
                        isFilter = false;
                    }
                } else {
                    noNewMap();
                }

            } else {  //shortcut为空
                noNewMap();
            }
        }
    }

    // newLitMap 为空
    private void noNewMap() {
        // When there are no filter-list-ordered maps yet, listMap is reset to one empty map per
        // filter-list entry. Otherwise listMap takes newLitMap itself.
        if (newLitMap == null || newLitMap.size() < 1) {  //第二个筛选为空
            listMap.clear();
            if (category.getCategoryFilterList() != null && category.getCategoryFilterList().size() > 0) {
                for (int i = 0; i < category.getCategoryFilterList().size(); i++) {
                    listMap.add(new HashMap<Integer, String>());  //list map中value为空的情况下  全选的筛选
                }
            }
        } else {
            listMap = newLitMap;  //第二个筛选不为空
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  //快捷
        // A tap on a shortcut with a blank related name is ignored.
        if (StringUtils.isBlank(shortcutList.get(position).getRelatedName())) {  //选中item为空
            return;
        }
        // When there is an all-shortcut, grid position 0 opens with allList and allMap. Other
        // positions use their own values and selection map.
        if (isAllMap && position == 0) {  //全选的map
            pw.fill(shortcutList.get(position).getRelatedName(), allList, allMap, false,
                    gridViewDivider, filterView, shortcutList.get(position).getSelectNum(), view, false);
        } else {
            couldChooseList.clear();
            for (ProductFilterVOList pvo : shortcutList.get(position).getProductFilterVOList()) {
                couldChooseList.add(pvo.getPropertyValue());
            }
            // Subtracting hasAllMap turns a grid position into a listMap index; for example,
            // position 2 with an all-shortcut uses listMap[1]. couldChooseList is rebuilt from
            // that shortcut's property values on every tap.
            pw.fill(shortcutList.get(position).getRelatedName(), couldChooseList, listMap.get(position - hasAllMap),
                    true, gridViewDivider, filterView, shortcutList.get(position).getSelectNum(), view, true);
        }

        pw.showPop(new FilterPop.PopFilterListener() {
            @Override
            public void onConfirm() {  //点击确定

                // On confirm the page resets to 1. getAllFilterChoose runs before
                // getRequestAttribute so that newLitMap already holds the popup's choices when
                // getFilterAttribute reads it. The filter button's look is refreshed last.
                mCurrentPage = 1;
                getAllFilterChoose();
                getRequestAttribute();
                chooseFilter();
            }
        });

    }

    // 是否筛选
    private void chooseFilter() {
        // Recolours the filter label and swaps its right drawable to match whether any filter is
        // active.
        filterIsChoose();  //是否筛选
        if (isFilterChoose) {
            tv_filter.setTextColor(getResources().getColor(R.color.category_filter_text));
            Drawable drawRight = getResources().getDrawable(
                    R.drawable.category_filter_choose);
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawRight, null);

        } else {
            tv_filter.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawRight = getResources().getDrawable(
                    R.drawable.category_filter);
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawRight, null);

        }
    }

    private void filterIsChoose() {
        // A filter counts as active when either check is on, either price bound differs from its
        // default, the all-shortcut has a choice, or the last request produced a non-blank label
        // or attribute. Example: only min changed to 50 gives true.
        if (checkState1 || checkState2 || min != 0 || max != 999999999 ||
                (allMap != null && allMap.size() > 0)) {  //第一个筛选和第三个
            isFilterChoose = true;
        } else {
            if (StringUtils.isNotBlank(filterLabel) || StringUtils.isNotBlank(filterAttribute)) {   //第二个筛选
                isFilterChoose = true;
            } else {
                isFilterChoose = false;
            }
        }
    }

    public void getRequestAttribute() {   //筛选请求网络
        // isFilterData makes getData show the progress dialog. Resetting the list's show-all state
        // lets load-more work again after an earlier list reached its end.
        isFilterData = true;  //过滤数据
        mListView.resetHasShowAll();
        mListView.onRefreshComplete(false);
        // ss is split on "_" into label then attribute, with a single space standing for empty.
        // Example: "12_L" gives label "12" and attribute "L", and " _ " gives two empty strings.
        String ss = CategoryManager.getFilterAttribute(newLitMap, categoryFilterList);   //要保存的map 对应的categoryFilterList

        filterLabel = ss.split("_")[0];   //以_分割
        if (filterLabel.equals(" ")) {
            filterLabel = "";
        }
        filterAttribute = ss.split("_")[1];
        if (filterAttribute.equals(" ")) {
            filterAttribute = "";
        }
        // childCtgrId is the id of the all-shortcut value at the selected index, parsed as a long.
        // It is 0 when nothing is chosen there.
        if (allMap != null && allMap.size() > 0) {
            for (Map.Entry<Integer, String> entry : allMap.entrySet()) {
                childCtgrId = Long.parseLong((shortcutList.get(0).getProductFilterVOList().get(entry.getKey())).getId());

            }
        } else {
            childCtgrId = 0;
        }
        LogUtils.d("getNoCategoryProduct", "getNoCategoryProduct3");
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryFilterEvent event) {
        // Only type 101 events are handled. They copy the checks and price bounds from the filter
        // screen's FilterChoose.
        if (event.getType() == 101) {  //处理数据
            FilterChoose mFilterChoose = event.getFilterChoose();

            if (mFilterChoose != null) {
                checkState1 = mFilterChoose.isCheckState1();
                checkState2 = mFilterChoose.isCheckState2();
                min = mFilterChoose.getMin();
                max = mFilterChoose.getMax();

                // An all-shortcut selection forces hasAllMap to 1 and relabels the first grid
                // cell.
                if (mFilterChoose.isAllMap()) {
                    allMap = mFilterChoose.getAllMap();
                    allList = mFilterChoose.getAllList();
                    title = mFilterChoose.getTitle();
                    hasAllMap = 1;
                    resultChangView(allList, allMap, (TextView) gridViewDivider.getChildAt(0), title, false);
                }
                // newLitMap and categoryFilterList are replaced by the filter screen's results,
                // which stay in filter-list order.
                newLitMap = mFilterChoose.getListMap();
                categoryFilterList = mFilterChoose.getCategoryFilterList();    //保存map对应的categoryFilterList

                // listMap is rebuilt in shortcut order by reading newLitMap at each quickList
                // index; for example, quickList [2, 0] gives [newLitMap[2], newLitMap[0]]. When
                // quickList is empty, listMap is left as it was.
                if (quickList != null && quickList.size() > 0) {
                    listMap.clear();
                    if (categoryFilterList != null && categoryFilterList.size() > 0) {
                        for (int i = 0; i < quickList.size(); i++) {
                            listMap.add(newLitMap.get(quickList.get(i)));   //在筛选页面点击确定之后,按quickList取出对应的map,使之与shortcut对应
                        }
                    }
                    chooseResultView();  //筛选页面里面选择数据反馈到外面页面数据
                }
            }
            // The reload runs even when the event carries no FilterChoose.
            mCurrentPage = 1;
            getRequestAttribute();
            chooseFilter();
        }
    }

    private void chooseResultView() {
        // For each listMap entry, and only while the grid is visible, the values of shortcut i +
        // hasAllMap are collected and its grid cell is relabelled. chooseList is a shared field,
        // so it is cleared after each pass.
        if (listMap != null && listMap.size() > 0) {
            for (int i = 0; i < listMap.size(); i++) {
                if (gridViewDivider.getVisibility() == View.VISIBLE) {  //GridView显示才填充
                    if (shortcutList.get(hasAllMap + i) != null && shortcutList.get(i + hasAllMap).getProductFilterVOList().size() > 0) {
                        for (int j = 0; j < shortcutList.get(i + hasAllMap).getProductFilterVOList().size(); j++) {
                            chooseList.add((shortcutList.get(i + hasAllMap).getProductFilterVOList().get(j)).getPropertyValue());
                        }
                    }
                    resultChangView(chooseList, listMap.get(i), (TextView) gridViewDivider.getChildAt(i + hasAllMap), shortcutList.get(i + hasAllMap).getRelatedName(), true);
                    chooseList.clear();
                }
            }
        }

    }

    /**
     * Turns a selection map into display text. Keys are indices into chooseList, so {0, 2} over
     * [S, M, L] yields [S, L] in the map's iteration order. A null map leaves the cell unchanged.
     * resultList and checkList are shared fields and are cleared after each call.
     */
    @TargetApi(16)
    private void resultChangView(List<String> chooseList, Map<Integer, String> mchooseMap, TextView mTextView, String relateName,
                                 boolean isImg) {
        if (mchooseMap != null) {
            for (Map.Entry<Integer, String> entry : mchooseMap.entrySet()) {  //转换方法map key得到下标 value得到内容
                Integer key = entry.getKey();
                resultList.add(key);  //得到下标
            }
            for (Integer index : resultList) {
                String s = chooseList.get(index);  //通过下标得到list里面的value值
                checkList.add(s);
            }
            pw.setChangView(mTextView, checkList, relateName, isImg);
            resultList.clear();
            checkList.clear();
        }

    }

    private void initClick() {
        // Both the group's change listener and each button's click listener are set. The search
        // bar's click goes back through onClick.
        mRadioGroup.setOnCheckedChangeListener(this);
        rb_synthesize.setOnClickListener(this);
        rb_hot.setOnClickListener(this);
        rb_sale.setOnClickListener(this);
        rb_new.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        mSearchBar.setOnClickListener(this);
    }

    private void initView() {
        fLlview = (LinearLayout) mMainView.findViewById(R.id.category_filter_choose_ll);
        mListView = (DragRefreshListView) mMainView.findViewById(R.id.list_view);
        mRadioGroup = (RadioGroup) mMainView.findViewById(R.id.category_rgroup);
        rb_synthesize = (RadioButton) mMainView.findViewById(R.id.category_rb_synthesize);
        rb_hot = (RadioButton) mMainView.findViewById(R.id.category_rb_hot);
        rb_sale = (RadioButton) mMainView.findViewById(R.id.category_rb_sale);
        rb_new = (RadioButton) mMainView.findViewById(R.id.category_rb_new);
        rb_price = (RadioButton) mMainView.findViewById(R.id.category_rb_price);
        tv_filter = (TextView) mMainView.findViewById(R.id.category_tv_filter);
        gridViewDivider = (GridViewDivider) mMainView.findViewById(R.id.filter_gridview_divider);
        filterView = mMainView.findViewById(R.id.category_filter_divider);
        // The progress dialog is created once here and reused by every request.
        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "获取数据中...", true);
        emptyView = (TextView) mMainView.findViewById(R.id.empty_view);
        mShowData = (FrameLayout) mMainView.findViewById(R.id.category_show_data);
        mSearchBar = (RelativeLayout) mMainView.findViewById(R.id.search_title_bar);
        mSearchLeft = (RelativeLayout) mMainView.findViewById(R.id.search_title_bar_left);
        mSearchCancel = (TextView) mMainView.findViewById(R.id.search_title_bar_cancel);
        mSearchTitle = (TextView) mMainView.findViewById(R.id.search_title_bar_title);
        mSearchCategory = (SearchEmptyAd) mMainView.findViewById(R.id.search_empty_view);
        mBrandDetail = mMainView.findViewById(R.id.category_brand_detail);
        mBrandLogo = (ImageView) mMainView.findViewById(R.id.category_brand_logo);
        // -1 is the default from onCreate, so the title shows the brand name only when a brand id
        // was passed or derived.
        if (mBrandId != -1) {
            titleBar.setTitle(mBrandName);
        }
        mBrandDetail.setOnClickListener(this);
    }

    private void getFilterData(CategoryProducts category) {

        // Stores the first category result for the filter button. The button is shown only when
        // there are shortcuts or filter-list entries.
        this.category = category;
        shortcutList = category.getShortcutList();
        categoryFilterList = category.getCategoryFilterList();
        if ((shortcutList != null && shortcutList.size() > 0) || (categoryFilterList != null && categoryFilterList.size() > 0)) {
            tv_filter.setVisibility(View.VISIBLE);
        } else {
            tv_filter.setVisibility(View.GONE);
        }
        // When the shortcut category is "YES" and shortcuts exist, shortcut 0 becomes the
        // all-shortcut. Its values fill allList, hasAllMap becomes 1 and its name becomes the
        // title.
        if (category.getShortcutCategory().equals("YES")) {
            if (shortcutList != null && shortcutList.size() > 0) {
                for (ProductFilterVOList pvo : shortcutList.get(0).getProductFilterVOList()) {
                    allList.add(pvo.getPropertyValue());
                }
                isAllMap = true;
                hasAllMap = 1;
                title = shortcutList.get(0).getRelatedName();
            }
        }

        if (shortcutList != null && shortcutList.size() > 0) {
            if (listMap != null) {
                listMap.clear();
            }
            // Adds one empty map per shortcut after the all-shortcut; for example, 4 shortcuts
            // with an all-shortcut give 3 maps.
            for (int i = hasAllMap; i < shortcutList.size(); i++) {
                listMap.add(new HashMap<Integer, String>());
            }
            if (gridAdapter == null) {
                gridAdapter = new GridviewDividerAdapter(getActivity());
            }
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each column is a quarter of the screen width and the grid holds one row. Example:
            // 1080 px wide with 5 shortcuts gives 270 px columns and a grid 1350 px wide.
            int itemWidth = dm.widthPixels / 4;
            int gridviewWidth = shortcutList.size() * itemWidth;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            gridViewDivider.setLayoutParams(params);
            gridViewDivider.setNumColumns(shortcutList.size());
            gridViewDivider.setColumnWidth(itemWidth);
            gridAdapter.setData(isAllMap, hasAllMap, shortcutList);
            gridViewDivider.setAdapter(gridAdapter);
            gridViewDivider.setVisibility(View.VISIBLE);
        } else {
            gridViewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CategoryDetail");
        // The popup is built only once and needs the activity, so it is made here. The grid
        // selection is cleared on every resume.
        if (pw == null) {
            pw = new FilterPop(getActivity());
        }
        gridViewDivider.cleanChoose(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CategoryDetail");
    }

    private void chechedPrice() {
        // The first press, or any press after another button reset isPriceDown, sends sort 4 with
        // the down arrow. The next press sends 3 with the up arrow, then it alternates.
        if (!isPriceDown) {
            mSortType = 4;
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_one_down);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        } else {
            mSortType = 3;
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_one_up);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        isPriceDown = !isPriceDown;
        getRequestAttribute();
    }

    private void checkedNew() {
        // Works like the price button: sort 8 with the down arrow, then 7 with the up arrow,
        // alternating on each press.
        if (!isNewDown) {
            mSortType = 8;
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_one_down);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        } else {
            mSortType = 7;
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_one_up);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        isNewDown = !isNewDown;
        getRequestAttribute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {  //改变其他状态
        group.indexOfChild(group.findViewById(checkedId));
        // When a button is not checked, its arrow and direction flag are reset, so coming back to
        // it starts again from the down state.
        if (!rb_new.isChecked()) {
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_two_nomal);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            isNewDown = false;
        }
        if (!rb_price.isChecked()) {
            Drawable drawableRight = getResources().getDrawable(
                    R.drawable.arrow_two_nomal);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            isPriceDown = false;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key is handled like the title-bar back button and consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }


    //返回逻辑
    private void goBack() {
        // Pops this fragment when the back stack has any entry, and otherwise finishes the host
        // activity.
        if (getFragmentManager().getBackStackEntryCount() >= 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    private void addString() {
        // The titles are collected in a fixed order: in stock, hot, price, minimum, maximum and
        // parent label.
        stringList.clear();
        stringList.add(category.getInStockTitle());            //在库
        stringList.add(category.getOnSaleTitle());            //热销
        stringList.add(category.getPriceTitle());             //价格
        stringList.add(category.getMinPriceTitle());          //最小值
        stringList.add(category.getMaxPriceTitle());          //最大值
        stringList.add(category.getSubCategoryTitle());       //父级标签
    }

    private void getData() {
        // The progress dialog shows only for requests started by getRequestAttribute, not for
        // plain paging.
        if (isFilterData) {  //控制加载数据
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        }

        // Only the first matching source is requested, in this order: category object, search
        // text, warehouse id, brand id, voucher, category id string, all goods. The brand type
        // reaches its branch through the mBrandId set in onCreate.
        if (mCategory != null) {  //数据来源
            CategoryManager.getCategoryProducts(mFromGuide, mCategory.getId(),
                    mCurrentPage, mSortType, checkState1, checkState2, min, max, childCtgrId, filterLabel, filterAttribute,
                    new RequestListener<CategoryProducts>() {
                        @Override
                        public void onSuccess(CategoryProducts category) {
                            getCategoryData(category);
                        }


                        @Override
                        public void onFailed(int errCode, String msg) {
                            showFail();  //请求失败
                        }
                    });

        } else if (StringUtils.isNotBlank(searchText)) {   //搜索
            CategoryManager.getNoCategoryProduct(mCurrentPage, mSortType, mVip, searchText, new RequestListener<CategoryProducts>() {
                @Override
                public void onSuccess(CategoryProducts category) {
                    // Later pages are appended. Page 1 replaces the rows and scrolls back to the
                    // top.
                    if (mCurrentPage > 1) {
                        mAdapter.addAll(category.getProductList());
                    } else {
                        mAdapter.setData(category.getProductList());
                        mListView.setSelection(0);
                    }
                    // When more pages exist, the page advances and onRefreshComplete(false) keeps
                    // loading enabled; true marks the list as fully shown.
                    if (category.getPageQuery().isMore()) {   //设置加载
                        mCurrentPage++;
                        mListView.onRefreshComplete(false);
                    } else {
                        mListView.onRefreshComplete(true);
                    }
                    Glide.get(getContext()).clearMemory();
                    // A successful search shows the data container and hides the search empty
                    // view.
                    mShowData.setVisibility(View.VISIBLE);
                    mSearchCategory.setVisibility(View.GONE);
                    mProgress.dismiss();
                    isFilterData = false;
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    showFail();  //请求失败
                }
            });
        } else if (StringUtils.isNotBlank(mCategoryId) && mCoudanType == CategoryDetailActivity.WAREHOUSE_TYPE) {
            // 凑单热品,仓库商品列表
            CategoryManager.getWarehouseCoudanProducts(mCurrentPage, mCategoryId, mCoudanName, mSortType,
                    new RequestListener<WarehouseCategory>() {
                        @Override
                        public void onSuccess(WarehouseCategory category) {
                            if (mCurrentPage > 1) {
                                mCoudanAdapter.addAll(category.getProductList());
                            } else {
                                mCoudanAdapter.setData(category.getProductList());
                                mListView.setSelection(0);
                            }
                            if (category.getPageQuery().isMore()) {   //设置加载
                                mCurrentPage++;
                                mListView.onRefreshComplete(false);
                            } else {
                                mListView.onRefreshComplete(true);
                            }
                            mProgress.dismiss();
                            isFilterData = false;
                        }

                        @Override
                        public void onFailed(int errCode, String msg) {
                            showFail();  //请求失败
                        }
                    });
        } else if (mBrandId != -1) {  //品牌商品列表
            CategoryManager.getBrandCoudanProducts(mFromGuide, mBrandId, mCurrentPage, mSortType,
                    checkState1, checkState2, min, max, childCtgrId, filterLabel, filterAttribute,
                    new RequestListener<CategoryProducts>() {
                        @Override
                        public void onSuccess(CategoryProducts category) {
                            // The brand detail entry follows the business flag, except for lists
                            // opened from the guide, where it is left untouched.
                            if (!mFromGuide) {
                                if (category.getBrandBusinessFlag() == 1) {  //显示没显示
                                    mBrandDetail.setVisibility(View.VISIBLE);
                                } else {
                                    mBrandDetail.setVisibility(View.GONE);
                                }
                            }

                            // A brand name passed at launch is kept; otherwise the name from the
                            // server is used.
                            if (StringUtils.isBlank(mBrandName)) {   //如果没有名字才设置
                                titleBar.setTitle(category.getBrandName());
                            }
                            if (StringUtils.isNotBlank(category.getBrandLogo())) {
                                GlideUtils.setImage(getContext(), category.getBrandLogo(), mBrandLogo, false);
                            }
                            getCategoryData(category);
                        }

                        @Override
                        public void onFailed(int errCode, String msg) {
                            showFail();  //请求失败
                        }
                    });

        } else if (mCoudanType == CategoryDetailActivity.COUPON_TYPE) {  //代金券  走筛选
            CategoryManager.getVoucherProducts(mCurrentPage, mCoudanName, mSortType,
                    checkState1, checkState2, min, max, childCtgrId, filterLabel, filterAttribute,
                    new RequestListener<CategoryProducts>() {
                        @Override
                        public void onSuccess(CategoryProducts category) {
                            getCategoryData(category);
                        }

                        @Override
                        public void onFailed(int errCode, String msg) {
                            showFail();  //请求失败
                        }
                    });
        } else if (StringUtils.isNotBlank(mCategoryId)) {  //进入二级页面走的逻辑
            // The category id string is parsed as an int. The server's category name then replaces
            // the title.
            CategoryManager.getCategoryProducts(mFromGuide, Integer.parseInt(mCategoryId), mCurrentPage,
                    mSortType, checkState1, checkState2, min, max, childCtgrId, filterLabel,
                    filterAttribute, new RequestListener<CategoryProducts>() {
                        @Override
                        public void onSuccess(CategoryProducts category) {
                            getCategoryData(category);
                            titleBar.setTitle(category.getCategoryName());
                        }

                        @Override
                        public void onFailed(int errCode, String msg) {
                            showFail();  //请求失败
                        }
                    });
        } else if (mIsAllGoods == ALL_GOODS) {   //全部商品
            tv_filter.setVisibility(View.GONE);
            CategoryManager.getAllGoodsData(mCurrentPage, mSortType, new RequestListener<HomeQueryData>() {
                @Override
                public void onSuccess(HomeQueryData homeQueryData) {
                    // A null result or product list ends loading without touching the adapter.
                    if (homeQueryData != null && homeQueryData.getProductList() != null) {
                        if (mCurrentPage > 1) {
                            mAdapter.addAll(homeQueryData.getProductList());
                        } else {
                            mAdapter.setData(homeQueryData.getProductList());
                            mListView.setSelection(0);
                        }
                        // The default title is set only when nothing else has set one.
                        if (StringUtils.isBlank(titleBar.getTitle())) {
                            titleBar.setTitle("全部商品");
                        }
                        if (homeQueryData.getPageQuery().isMore()) {   //设置加载
                            mCurrentPage++;
                            mListView.onRefreshComplete(false);
                        } else {
                            mListView.onRefreshComplete(true);
                        }
                    } else {
                        mListView.onRefreshComplete(true);
                    }
                    mProgress.dismiss();
                    isFilterData = false;
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    showFail();  //请求失败
                }
            });
        }
    }

    private void getCategoryData(CategoryProducts category) {

        // This is the shared success path for the category, brand, voucher and category-id
        // sources, with the same append, replace and paging rules as the other branches.
        if (mCurrentPage > 1) {
            mAdapter.addAll(category.getProductList());
        } else {
            mAdapter.setData(category.getProductList());
            mListView.setSelection(0);
        }
        if (category.getPageQuery().isMore()) {   //设置加载
            mCurrentPage++;
            mListView.onRefreshComplete(false);
        } else {
            mListView.onRefreshComplete(true);
        }

        // The filter grid is built from the first result only, so later pages and sort changes
        // keep the user's shortcut state.
        if (firstCome) {  //只在第一次进入页面时执行
            getFilterData(category);   //筛选
            firstCome = false;
        }
        Glide.get(getContext()).clearMemory();
        mProgress.dismiss();
        // Clearing the flag keeps the progress dialog away from plain paging loads.
        isFilterData = false;   //避免重复请求
    }

    private void showFail() {
        // The page and the rows are left unchanged, so the next load asks for the same page again.
        mProgress.dismiss();
        ToastUtils.show("获取列表失败");
    }

    private void showShare(String title) {
        // Sharing needs the adapter's first image. A new popup is made each time unless one is
        // already showing.
        if (mAdapter != null && StringUtils.isNotBlank(mAdapter.getFirstImage())) {
            ShareContent mShareContent = new ShareContent();
            mShareContent.setDescription("今天在传说中神奇的衣旧换新好衣橱网发现了一个不错的东东！");
            mShareContent.setImageUrl(mAdapter.getFirstImage());
            mShareContent.setTitle(title);
            mShareContent.setUrl("https://www.shop.example/static/app/login/register.html");
            if (mSharePopWindow == null || !mSharePopWindow.isShowing()) {
                mSharePopWindow = new SharePopWindow(getActivity(), mShareContent);
                mSharePopWindow.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
