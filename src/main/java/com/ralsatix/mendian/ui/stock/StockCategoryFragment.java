/*
 * Shows the stock product list in a two-column grid, with sort buttons, a sort popup, a filter
 * screen, a quick filter row and a VIP-only switch. Every change to a sort, filter or switch
 * resets mCurrentPage to 1 and goes through getRequestAttribute to getData. getData picks one
 * request by brand, tag or category. Its reply flows into getCategoryData, which replaces or
 * appends the adapter data and moves the page counter on. The filter state is shared between this
 * fragment and the filter screen through a serializable FilterChoose in both directions. EventBus
 * events reset the category or tag, update single products and resume a VIP check after login.
 */
package com.ralsatix.mendian.ui.stock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.LoginSuccessEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.StockCategoryEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.FilterChoose;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductFilterVOList;
import com.ralsatix.mendian.model.StockCategory;
import com.ralsatix.mendian.model.StockProducts;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.category.GridviewDividerAdapter;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.stock.adapter.StockRecycleAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.FilterPop;
import com.ralsatix.mendian.widgets.GridViewDivider;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 库存列表，包括搜索结果
 */
public class StockCategoryFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * This is the extra key under which the filter screen returns its FilterChoose.
     * onActivityResult reads it only when the result code equals BACK_TO_STOCK_CATEOGRY.
     */
    public static final String FILTERCHOOSE = "filterChoose";
    public static final int BACK_TO_STOCK_CATEOGRY = 200;
    public static final String BRAND_ID = "brand_id";
    public static final String CATEGORY_ID = "cateogry_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String TAG_ID = "tag_id";
    /**
     * This request code marks the filter screen launch. onActivityResult ignores any result that
     * carries a different code.
     */
    private static final int FROM_STOCK_CATEOGRY = 100;
    /**
     * getInstance fills this in lazily. It keeps one shared fragment, apart from the ones the
     * newInstance factories create.
     */
    public static StockCategoryFragment sInstance;
    /**
     * 当前的分类
     */
    private int mCategoryId;
    @Bind(R.id.stock_product_titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.top_titlebar_layout)
    LinearLayout topTitlebarLayout;
    @Bind(R.id.top_cart_title_bar_input)
    TextView mTopCartInputView;
    @Bind(R.id.search_title_bar_left)
    RelativeLayout searchTitleBarLeft;
    @Bind(R.id.search_title_bar_cancel)
    TextView searchTitleBarCancel;
    @Bind(R.id.search_title_bar_title)
    TextView searchTitleBarTitle;
    @Bind(R.id.search_title_bar)
    RelativeLayout searchTitleBar;
    @Bind(R.id.stock_message)
    public ImageView mStockMessage;
    @Bind(R.id.top_message_num)
    TextView mTopMessageNum;
    @Bind(R.id.stock_sort_choose)
    TextView mSortChoose;
    @Bind(R.id.stock_vip)
    CheckBox mStockVip;
    @Bind(R.id.category_tv_filter)
    TextView tv_filter;
    @Bind(R.id.category_head_view)
    LinearLayout headView;
    @Bind(R.id.category_rb_synthesize)
    RadioButton rb_synthesize;
    @Bind(R.id.category_rb_hot)
    RadioButton rb_hot;
    @Bind(R.id.category_rb_sale)
    RadioButton rb_sale;
    @Bind(R.id.category_rb_new)
    RadioButton rb_new;
    @Bind(R.id.category_rb_price)
    RadioButton rb_price;
    @Bind(R.id.category_rgroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.category_filter_choose_ll)
    LinearLayout fLlview;
    @Bind(R.id.filter_gridview_divider)
    GridViewDivider mShortcutGridViewDivider;
    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.category_filter_divider)
    View filterView;
    @Bind(R.id.category_sr_layout)
    VerticalSwipeLayout mSRLayout;
    @Bind(R.id.stock_category_to_top)
    ImageView mToTop;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.stock_recycle_view)
    RecyclerView mRecycleView;
    /**
     * mFromType and mExtraParams are read from the arguments in onCreate. No other code in this
     * class reads them.
     */
    private int mFromType;
    private String mExtraName;
    private String mExtraParams;
    /**
     * This holds the last successful reply. The filter button reads its titles and category filter
     * list from it, so before the first reply arrives it is null and the filter screen gets empty
     * titles and a null list.
     */
    private StockProducts mCategoryProducts;
    // 品牌id
    private int mBrandId;
    // 标签id
    private int mTagId;
    // 当前页数
    private int mCurrentPage;
    private ProgressDialog mProgress;
    private StockSortPop stockSortPop;
    private GridviewDividerAdapter mShortcutGridViewAdpter;
    private StockRecycleAdapter mRecycleAdapter;
    private GridLayoutManager manager;
    // 当前排列方式
    private int mSortType = 8;
    /**
     * These flags record the next direction for the price and newest buttons. onCheckedChanged
     * clears them when those buttons lose their checked state.
     */
    private boolean isPriceDown;
    private boolean isNewDown;
    /**
     * getCategoryData sets this from the reply's page query. The scroll listener loads the next
     * page only while it is true.
     */
    private boolean hasMoreData;
    // 默认未选的状态
    private boolean mCheckState1;
    private boolean mCheckState2;
    /**
     * A price bound of 0 means no bound. filterIsChoose treats any nonzero value as an active
     * filter.
     */
    private Integer mMinPrice = 0, mMaxPrice = 0;
    private StockCategory mParentCategory, mChildCategory, mThirdCategory;
    // 二级父目录列表
    private List<StockCategory> mParentCategoryList;
    private int hasAllCategoryMap;
    /**
     * getData sets this at the start of each request. The success and failure paths clear it, and
     * while it is set the end-of-list scroll check starts no second page load.
     */
    private boolean isGetData;
    private int mChildCategoryId;
    private String mSearchEditText;
    private boolean isFilterChoose;
    /**
     * 1 when the VIP-only switch is on, 0 otherwise. It is passed with every product request and
     * to the search and filter screens.
     */
    private int vip = 0;
    /**
     * Set when the VIP switch is tapped while logged out, so that the next successful login event
     * tries the VIP switch again.
     */
    private boolean isVipLogin = false;
    /**
     * Each map holds, for one category filter entry, the selected value indexes as its keys. It is
     * sent to and received from the filter screen, and CategoryManager turns it into the label and
     * attribute strings.
     */
    private List<Map<Integer, String>> mCheckListMap = new ArrayList<>();
    private List<String> mStringList = new ArrayList<>();
    /**
     * Holds, for each quick filter shortcut in order, the index of the matching entry in
     * mCategoryFilterList. createQuickIndexList builds it.
     */
    private List<Integer> mQuickIndexList = new ArrayList<>();
    private List<String> mCouldChooseList = new ArrayList<>();
    /**
     * Updates the unread message badge from the Unicorn unread count. Counts above 99 show as
     * "99+" at 8sp and smaller counts as the number at 9sp. A count of zero makes the badge
     * INVISIBLE, which hides it but keeps its space in the layout.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int unreadCount) {
            if (Unicorn.getUnreadCount() != 0) {
                if (Unicorn.getUnreadCount() > 99) {
                    mTopMessageNum.setText("99+");
                    mTopMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                } else {
                    mTopMessageNum.setText("" + Unicorn.getUnreadCount());
                    mTopMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                }
                mTopMessageNum.setVisibility(View.VISIBLE);
            } else {
                mTopMessageNum.setVisibility(View.INVISIBLE);

            }
        }
    };
    private String mFilterLabel, mFilterAttribute;
    // 快速选择筛选的list
    private ArrayList<FilterList> mShortcutList;
    private ArrayList<FilterList> mCategoryFilterList;
    private FilterPop mShortcutPopwindow;
    /**
     * Pull-to-refresh reloads from page 1 with the current sort and filters and shows no progress
     * dialog, because the swipe layout shows its own indicator.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout
        .OnRefreshListener() {

        @Override
        public void onRefresh() {
            mCurrentPage = 1;
            getRequestAttribute(false);
        }
    };
    /**
     * Starts at -1. The product update event sets it to the adapter position of the product it
     * changed.
     */
    private int notifyItemPosition = -1;

    /**
     * This is the last vertical offset the app bar reported. A value of 0 means fully expanded,
     * and negative values mean it is collapsing. The scroll and offset listeners allow
     * pull-to-refresh only when it is 0 or more.
     */
    private int offset;

    /**
     * Creates the shared instance on first call and returns the same object afterwards. This check
     * is not synchronized.
     */
    public static StockCategoryFragment getInstance() {
        if (sInstance == null) {
            sInstance = new StockCategoryFragment();
        }
        return sInstance;
    }

    /**
     * Puts the launch values into the arguments bundle, so they survive re-creation and are read
     * back in onCreate.
     */
    public static StockCategoryFragment newInstance(int fromType, String extraParams, int brandId,
        int categoryId) {
        StockCategoryFragment fragment = new StockCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(StockCategoryDetailActivity.PARAMS_FROM_TYPE, fromType);
        args.putString(StockCategoryDetailActivity.PARAMS_EXTRA, extraParams);
        args.putInt(BRAND_ID, brandId);
        args.putInt(CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the overload above, plus the name that becomes the title when a brand reply carries
     * no brand name.
     */
    public static StockCategoryFragment newInstance(int fromType, String extraParams, int brandId,
        int categoryId, String extraName) {
        StockCategoryFragment fragment = new StockCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(StockCategoryDetailActivity.PARAMS_FROM_TYPE, fromType);
        args.putString(StockCategoryDetailActivity.PARAMS_EXTRA, extraParams);
        args.putInt(BRAND_ID, brandId);
        args.putInt(CATEGORY_ID, categoryId);
        args.putString(EXTRA_NAME, extraName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A tag instance sets only the tag id, so onCreate reads 0 for brand and category and getData
     * takes the tag branch.
     */
    public static StockCategoryFragment newTagInstance(int tagId) {
        StockCategoryFragment fragment = new StockCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_ID, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any key missing from the bundle reads back as 0 or null. A zero brand, tag or category
        // id then means that selector is unused.
        if (getArguments() != null) {
            mFromType = getArguments().getInt(StockCategoryDetailActivity.PARAMS_FROM_TYPE);
            mExtraParams = getArguments().getString(StockCategoryDetailActivity.PARAMS_EXTRA);
            mCategoryId = getArguments().getInt(CATEGORY_ID);
            mBrandId = getArguments().getInt(BRAND_ID);
            mTagId = getArguments().getInt(TAG_ID);
            mExtraName = getArguments().getString(EXTRA_NAME);
        }
    }

    @Override
    public void setVisiable() {

    }

    /**
     * Scrolls the grid back to the first item and expands the app bar. Both are null-checked
     * because this can be called before the view exists or after it is gone.
     */
    @Override
    public void toTop() {
        if (manager != null) {
            manager.scrollToPosition(0);
        }

        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
    }

    /**
     * Clears every choice, refreshes the filter indicator and reloads page 1 with a progress
     * dialog.
     */
    @Override
    public void notifyNavigationBar() {
        initChoose();
        chooseFilter();
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("导航栏-进货");
    }

    /**
     * Passing true registers the unread listener and false removes it. onCreateView and
     * onDestroyView call it as a pair.
     */
    private void addUnreadCountChangeListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导航栏-进货");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_category, container, false);
        // Views must be bound before initView and initClick, which use the bound fields straight
        // away.
        ButterKnife.bind(this, rootView);

        initView();

        initClick();

        // The sort popup is anchored to the sort text. Its listener feeds the chosen type straight
        // into mSortType.
        stockSortPop = new StockSortPop(getContext(), mSortChoose, new StockSortPopListener());
        stockSortPop.setInItChoose(2);

        mRecycleAdapter = new StockRecycleAdapter(getActivity());
        // The two-column grid manager is kept in a field because the scroll listener,
        // getScollYDistance and toTop all query it.
        manager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mRecycleAdapter);

        mCurrentPage = 1;
        isFilterData = true;
        // The progress dialog has to exist before the first getData call below, because getData
        // calls mProgress.isShowing.
        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "获取数据中...", true);
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(onRefreshListener);

        // The filter indicator is updated here only for an explicit category. notifyNavigationBar
        // and the category event update it on their own.
        if (mCategoryId > 0) {
            chooseFilter();
        }

        // Tag lists hide the filter entry in the title bar, and all other lists show it.
        if (mTagId > 0) {
            mTitleBar.showFilterView(false);
        } else {
            mTitleBar.showFilterView(true);
        }

        getData(true);

        // EventBus registration and the unread listener are both undone in onDestroyView.
        EventBusUtils.register(this);

        addUnreadCountChangeListener(true);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Hides both alternative title bars and creates the popup used to pick values for quick filter
     * shortcuts.
     */
    private void initView() {
        topTitlebarLayout.setVisibility(View.GONE);
        searchTitleBar.setVisibility(View.GONE);
        mShortcutPopwindow = new FilterPop(getActivity());
    }

    private void initClick() {
        mTopCartInputView.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        rb_synthesize.setOnClickListener(this);
        rb_hot.setOnClickListener(this);
        rb_sale.setOnClickListener(this);
        rb_new.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        mShortcutGridViewDivider.setOnItemClickListener(this);

        // The grid has two columns, so two or fewer products fill at most one row. In that case
        // the list may not scroll, so pull-to-refresh is driven by the app bar offset alone and is
        // enabled only while the bar is fully expanded.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;
                List<Product> productList = mRecycleAdapter.getData();
                if (productList == null || productList.size() <= 2) {//第一个recyclerView面积没被填满
                    mSRLayout.setEnabled(offset >= 0);
                }
            }
        });

        // Jumps to the first item without animation and does not expand the app bar, unlike toTop.
        mToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.scrollToPosition(0);
            }
        });

        mStockVip.setOnClickListener(this);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only once scrolling stops with the last item visible.
                // It also requires that no request is running and that the last reply said more
                // pages exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        if (!isGetData && hasMoreData) {
                            getData(true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The Glide memory cache is cleared on every scroll callback.
                Glide.get(getContext()).clearMemory();

                // Pull-to-refresh is turned off on each scroll and turned back on only when the
                // list cannot scroll further up and the app bar is fully expanded. This way a
                // downward swipe mid-list scrolls the list instead of refreshing it.
                mSRLayout.setEnabled(false);//直接禁用，用到的时候开启

                if (!recyclerView.canScrollVertically(-1)) {
                    if (offset >= 0) {
                        mSRLayout.setEnabled(true);
                        LogUtils.e("scroll", "完全顶部");
                    }
                }

                // Shows the back-to-top button once the estimated scroll distance exceeds the
                // value ScreenUtils.dpToPx returns for the screen height, and hides it otherwise.
                if (ScreenUtils.dpToPx(ScreenUtils.getScreenHeight()) < getScollYDistance()) {
                    mToTop.setVisibility(View.VISIBLE);
                } else {
                    mToTop.setVisibility(View.GONE);
                }
            }
        });

        mSortChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stockSortPop.show();
            }
        });

        mStockMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 跳入七鱼客服
                // The consult page opens only for logged-in users, and a logged-out tap does
                // nothing.
                if (YApplication.getInstance().isLoin()) {
                    ConsultSource consultSource = new ConsultSource("", "进货列表页", "");
                    consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                    MyConsultUtils.openConsultPage(getContext(), consultSource);
                }
            }
        });
    }

    /**
     * Estimates how far the grid has scrolled, assuming every item is as tall as the first visible
     * one. Example: first visible position 6, item height 300px and top -120px gives 6*300 -
     * (-120) = 1920. It returns 0 when that item has no view yet.
     */
    public int getScollYDistance() {
        int position = manager.findFirstVisibleItemPosition();
        View firstVisiableChildView = manager.findViewByPosition(position);
        //一个item的高乘以position，再减去第一个可见item的top，就是滑动的高度
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed only if it is showing, so that no dialog outlives the destroyed
        // view.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // The fragment unregisters from EventBus before unbinding, because the main-thread event
        // handlers touch bound views that unbind sets to null.
        EventBusUtils.unregister(this);
        ButterKnife.unbind(this);

        addUnreadCountChangeListener(false);
    }

    /**
     * Writes nothing to outState and does not call the superclass method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Type 3 updates the upload count of one listed product, and type 4 redraws the whole list.
     * Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberProductListEvent event) {
        switch (event.getType()) {
            case 3:
                List<Product> data = mRecycleAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    Product product = data.get(i);
                    // Each product id is parsed as an int to compare with the event id, so a
                    // non-numeric product id throws NumberFormatException. The loop stops at the
                    // first match.
                    int id = Integer.parseInt(product.getId());//event.getId()为productId
                    if (id == event.getId()) {
                        product.setUploadNum(event.getWhat());
                        notifyItemPosition = i;
                        // A type 2 event is posted right after the first match, while this handler
                        // is still running.
                        EventBus.getDefault().post(new MemberProductListEvent(2));
                        break;
                    }
                }
                if (notifyItemPosition >= 0) {
                    mRecycleAdapter.notifyItemChanged(notifyItemPosition);
                }
                break;
            case 4:
                mRecycleAdapter.notifyDataSetChanged();
                break;
        }
    }
    /************************* Category *********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StockCategoryEvent event) {
        // 接收到item点击广播时，重置上次的选择
        initChoose();

        // The tag flag decides whether the event id is a tag or a category. initChoose has just
        // zeroed both, so only the chosen one is nonzero and getData takes its branch.
        if (event.getTag()) {
            mTagId = event.getCategoryId();
        } else {
            mCategoryId = event.getCategoryId();
        }

        chooseFilter();

        getData(true);
    }

    /**
     * 切换时的初始数据
     */
    private void initChoose() {

        // Resets every filter, sort and paging value to its starting state before a new category
        // or tag is shown. The quick filter grid is hidden and the VIP switch is unchecked.
        mShortcutGridViewDivider.setVisibility(View.GONE);
        mStockVip.setChecked(false);

        mParentCategoryList = null;
        mParentCategory = null;
        mChildCategory = null;
        mThirdCategory = null;
        mCheckListMap.clear();
        mCategoryId = 0;
        mTagId = 0;
        mCurrentPage = 1;
        // The sort popup and mSortType are reset together to the same values onCreateView starts
        // with, so the popup and the sort sent with the request match.
        stockSortPop.setInItChoose(2);
        mSortType = 8;
        mCheckState1 = false;
        mCheckState2 = false;
        mMinPrice = 0;
        mMaxPrice = 0;
        mChildCategoryId = 0;
        mFilterLabel = "";
        mFilterAttribute = "";
        mSearchEditText = "";
        vip = 0;
    }

    /************************ RadioGroup点击 *************************************/

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Whenever the checked button changes, the newest and price buttons, if no longer checked,
        // get the neutral double arrow back. Their direction flags are cleared, so the next tap on
        // them starts again from the first direction.
        int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        if (!rb_new.isChecked()) {
            Drawable drawableRight =
                getResources().getDrawable(R.drawable.arrow_two_nomal);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                null);
            isNewDown = false;
        }
        if (!rb_price.isChecked()) {
            Drawable drawableRight =
                getResources().getDrawable(R.drawable.arrow_two_nomal);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                null);
            isPriceDown = false;
        }

    }

    /**
     * Each sort button resets to page 1 and reloads through getRequestAttribute with a progress
     * dialog. The newest and price buttons instead switch direction on each tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_rb_synthesize:
                mCurrentPage = 1;
                mSortType = 1;
                getRequestAttribute();
                break;
            case R.id.category_rb_hot:
                mCurrentPage = 1;
                mSortType = 6;
                getRequestAttribute();
                break;
            case R.id.category_rb_sale:
                mCurrentPage = 1;
                mSortType = 12;
                getRequestAttribute();
                break;
            case R.id.category_rb_new:
                mCurrentPage = 1;
                // 最新上架
                checkedNew();
                break;
            case R.id.category_rb_price:
                mCurrentPage = 1;
                // 库存商品，点击价格切换排序
                chechedPrice();
                break;
            // The search screen receives the current VIP state under "is_vip".
            case R.id.top_cart_title_bar_input:
                Intent searchIntent =
                    new Intent(getActivity(), SearchActivity.class);
                searchIntent.putExtra("is_vip", vip);
                startActivity(searchIntent);
                break;
            case R.id.search_title_bar_cancel:
                getActivity().finish();
                break;
            case R.id.category_tv_filter:
                // Refills mStringList with the six current titles before passing them to the filter
                // screen; it stays empty when no response has arrived.
                addString();
                Intent filterIntent = new Intent(getActivity(), StockCategoryFilterActivity.class);
                FilterChoose filterChoose = null;
                // The filter screen receives every current choice. It returns a FilterChoose that
                // onActivityResult applies, together with the category id under "category_id".
                filterChoose =
                    new FilterChoose(mStringList, mShortcutList, mParentCategory, mChildCategory,
                        mThirdCategory, mCheckState1, mCheckState2, mMinPrice, mMaxPrice,
                        mCheckListMap, mCategoryProducts == null ? null : mCategoryProducts
                        .getCategoryFilterList(), mParentCategoryList, mSearchEditText, vip);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable(StockCategoryFilterActivity.FILTERCHOOSE, filterChoose);
                mBundle.putInt("category_id", mCategoryId);
                mBundle.putInt("tag_id", mTagId);
                filterIntent.putExtras(mBundle);
                startActivityForResult(filterIntent, FROM_STOCK_CATEOGRY);
                break;
            // When VIP is off, a logged-in user first has the VIP state checked with the server. A
            // logged-out user has the box unchecked and is sent to login, with isVipLogin set so
            // that the login event can retry. When VIP is already on, the tap turns it off and
            // reloads.
            case R.id.stock_vip:
                if (vip == 0) {
                    if (YApplication.getInstance().isLoin()) {
                        checkVip();
                    } else {
                        isVipLogin = true;
                        mStockVip.setChecked(false);
                        startActivity(new Intent(getContext(), MemberLoginActivity.class));
                    }
                } else {
                    vip = 0;
                    mCurrentPage = 1;
                    getRequestAttribute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The box stays checked until the reply arrives. Only the non-VIP case unchecks it, so a reply
     * with no store business, or a failed request, leaves it checked while vip stays 0.
     */
    private void checkVip() {
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo memberStoreInfo) {
                // 获取到店铺数据，根据 vip 属性说明当前店铺的用户是否为vip用户，1-是vip用户，0-不是
                if (memberStoreInfo != null && memberStoreInfo.getStoreBusiness()
                    != null) {
                    // This local vip shadows the field, which is why the VIP branch writes the
                    // field through StockCategoryFragment.this.
                    int vip = memberStoreInfo.getStoreBusiness().getVip();
                    if (vip == 0) {// 如果不是vip用户：显示不是vip用户的提示对话框
                        mStockVip.setChecked(false);
                        Intent intent = new Intent(getContext(), NotVipActivity.class);
                        intent.putExtra("show_text", "您还不是VIP客户");
                        getContext().startActivity(intent);
                    } else {
                        // 是vip用户，显示商品列表
                        StockCategoryFragment.this.vip = 1;
                        mCurrentPage = 1;
                        getRequestAttribute();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * Acts only when this fragment started the login from the VIP switch. notifyNavigationBar
     * resets vip to 0 and reloads, then performClick toggles the box and runs onClick, which now
     * takes the logged-in checkVip path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event.getSuccess() && isVipLogin) {
            isVipLogin = false;
            notifyNavigationBar();
            mStockVip.performClick();
        }
    }

    /**
     * The six titles are added in a fixed order: in stock, on sale, price, minimum price, maximum
     * price and subcategory. The filter screen reads them by position.
     */
    private void addString() {
        mStringList.clear();
        if (mCategoryProducts != null) {
            mStringList.add(mCategoryProducts.getInStockTitle());
            mStringList.add(mCategoryProducts.getOnSaleTitle());
            mStringList.add(mCategoryProducts.getPriceTitle());
            mStringList.add(mCategoryProducts.getMinPriceTitle());
            mStringList.add(mCategoryProducts.getMaxPriceTitle());
            mStringList.add(mCategoryProducts.getSubCategoryTitle());
        }
    }

    /**
     * The first tap after a reset uses sort type 3 with a down arrow, and the next tap uses 4 with
     * an up arrow. Three taps in a row send 3, 4, 3.
     */
    private void chechedPrice() {
        if (!isPriceDown) {
            mSortType = 3;
            Drawable drawableRight = getResources().getDrawable(com.ralsatix.mendian.R.drawable.arrow_one_down);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        } else {
            mSortType = 4;
            Drawable drawableRight =
                getResources().getDrawable(R.drawable.arrow_one_up);
            rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                null);
        }
        isPriceDown = !isPriceDown;

        getRequestAttribute();
    }

    /**
     * The first tap after a reset uses sort type 8 with a down arrow, and the next uses 7 with an
     * up arrow, alternating after that.
     */
    private void checkedNew() {
        if (!isNewDown) {
            mSortType = 8;
            Drawable drawableRight =
                getResources().getDrawable(R.drawable.arrow_one_down);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                null);
        } else {
            mSortType = 7;
            Drawable drawableRight =
                getResources().getDrawable(R.drawable.arrow_one_up);
            rb_new.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight,
                null);
        }
        isNewDown = !isNewDown;

        getRequestAttribute();
    }

    /************************* FilterActivity返回 *********************************/
    private void getRequestAttribute() {
        // Reloads with a progress dialog. Only pull-to-refresh calls the other overload with
        // false.
        getRequestAttribute(true);
    }

    /**
     * Turns the checked filter maps into a label part and an attribute part, picks the deepest
     * chosen category, then reloads.
     */
    private void getRequestAttribute(boolean isShowDialog) {
        String str =
            CategoryManager.getFilterAttribute(mCheckListMap, mCategoryFilterList);
        // CategoryManager returns the two parts joined by an underscore, and a part that is a
        // single space means empty. For example, " _ " yields two empty strings. The string must
        // contain an underscore followed by text, or index 1 is out of range.
        mFilterLabel = str.split("_")[0];
        if (mFilterLabel.equals(" ")) {
            mFilterLabel = "";
        }
        mFilterAttribute = str.split("_")[1];
        if (mFilterAttribute.equals(" ")) {
            mFilterAttribute = "";
        }
        // The deepest chosen category wins: third, then child, then parent. If none is chosen,
        // mCategoryId keeps its current value.
        mChildCategoryId = 0;
        if (mThirdCategory != null) {
            mCategoryId = mThirdCategory.getId();
        } else if (mChildCategory != null) {
            mCategoryId = mChildCategory.getId();
        } else if (mParentCategory != null) {
            mCategoryId = mParentCategory.getId();
        }

        getData(isShowDialog);
    }

    private boolean isFilterData;

    /**
     * 获取商品
     */
    private void getData(boolean isShowDialog) {

        // isGetData is set before the request starts, so the scroll listener cannot start a second
        // load while this one runs.
        isGetData = true;
        if (isShowDialog && !mProgress.isShowing()) {
            mProgress.show();
        }

        LogUtils.d("StockCategoryFragment", mBrandId + "   " + mTagId + "   " + mCategoryId);

        // The request is chosen by priority. A nonzero brand id wins over a tag id, and the tag id
        // wins over a category id. The general list is used only when all three are zero.
        if (mBrandId != 0) {
            // 获取特殊品牌下的商品
            CategoryManager.getBrandStockProduct(mBrandId, mCategoryId, mCurrentPage, mSortType,
                mCheckState1, mCheckState2, mMinPrice, mMaxPrice, mSearchEditText, vip,
                new RequestListener<StockProducts>() {
                    @Override
                    public void onSuccess(StockProducts categoryProducts) {
                        // A null swipe layout means the view was unbound while the request ran.
                        // The reply is then dropped, with no adapter update and no page change.
                        if (mSRLayout == null) {
                            return;
                        }
                        mSRLayout.setRefreshing(false);
                        // The title is the brand name from the reply, or else the name passed at
                        // creation, or else empty.
                        if (StringUtils.isBlank(categoryProducts.getBrandName())) {
                            mTitleBar.setTitle(StringUtils.isBlank(mExtraName) ? "" : mExtraName);
                        } else {
                            mTitleBar.setTitle(categoryProducts.getBrandName());
                        }

                        mCategoryProducts = categoryProducts;
                        getCategoryData(categoryProducts);
                        mProgress.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showFail();
                    }
                }
            );
        } else if (mTagId != 0) {
            // Tag requests send no price, stock or category filters, only page, sort, search text
            // and VIP state.
            CategoryManager.getTagStockProduct(mTagId, mCurrentPage, mSortType, mSearchEditText, vip,
                new RequestListener<StockProducts>() {
                    @Override
                    public void onSuccess(StockProducts stockProducts) {
                        if (mSRLayout == null) {
                            return;
                        }
                        mSRLayout.setRefreshing(false);
                        // The title comes from the first tag in the reply and is left as it was
                        // when the reply has no tags.
                        if (stockProducts != null && stockProducts.getTagList() != null && stockProducts.getTagList().size() > 0) {
                            mTitleBar.setTitle(stockProducts.getTagList().get(0).getName());
                        }

                        mCategoryProducts = stockProducts;
                        getCategoryData(stockProducts);
                        mProgress.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showFail();
                    }
                }
            );
        } else {
            // Category 0 means no category is chosen, so the general stock list is requested.
            if (mCategoryId == 0) {
                CategoryManager.getStockProduct(mCurrentPage, mSortType, mCheckState1,
                    mCheckState2, mMinPrice, mMaxPrice, mSearchEditText, vip, new RequestListener<StockProducts>() {
                    @Override
                    public void onSuccess(StockProducts categoryProducts) {
                        if (mSRLayout == null) {
                            return;
                        }
                        mSRLayout.setRefreshing(false);
                        mTitleBar.setTitle(categoryProducts.getCategoryName());
                        // The category filter list in the reply is emptied before it is stored.
                        // The filter screen therefore gets no category filters for the general
                        // list.
                        categoryProducts.getCategoryFilterList().clear();
                        mCategoryProducts = categoryProducts;
                        getCategoryData(categoryProducts);
                        mProgress.dismiss();
                        isGetData = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showFail();
                        isGetData = false;
                    }
                });
            } else {
                // Only this request sends the child category id and the label and attribute
                // strings built by getRequestAttribute.
                CategoryManager.getStockCategoryProducts(mCategoryId, mCurrentPage, mSortType,
                    mCheckState1, mCheckState2, false, mMinPrice, mMaxPrice,
                    mChildCategoryId, mFilterLabel, mFilterAttribute, mSearchEditText, vip, new RequestListener<StockProducts>() {
                        @Override
                        public void onSuccess(
                            StockProducts categoryProducts) {
                            if (mSRLayout == null) {
                                return;
                            }
                            mSRLayout.setRefreshing(false);
                            mTitleBar.setTitle(categoryProducts.getCategoryName());
                            mCategoryProducts = categoryProducts;
                            getCategoryData(categoryProducts);
                            mProgress.dismiss();
                            isGetData = false;
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showFail();
                            isGetData = false;
                        }
                    });
            }
        }
    }

    /************************ 请求结束后操作 ****************************/

    private void getCategoryData(StockProducts category) {
        // The adapter is updated, paging is advanced and the loading flag is cleared here, for
        // every successful reply.
        isGetData = false;
        // Pages after the first are appended. Page 1 replaces the data, scrolls to the top, and
        // shows the empty view when the reply has a null or empty product list.
        if (mCurrentPage > 1) {
            mRecycleAdapter.addAll(category.getProductList());
        } else {
            LogUtils.e("getCategoryData", "size = " + (category.getProductList() == null ? 0
                : category.getProductList().size()));
            mRecycleAdapter.setData(category.getProductList());

            manager.scrollToPosition(0);

            if (category.getProductList() == null
                || category.getProductList().size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        // mCurrentPage moves on to the next page to fetch. For example, after page 1 reports more,
        // the counter is 2, and the next end-of-list scroll loads page 2 and appends it.
        if (category.getPageQuery().isMore()) {
            mCurrentPage++;//翻页
            hasMoreData = true;
        } else {
            hasMoreData = false;
        }
        mProgress.dismiss();
        isFilterData = false;
    }

    /**
     * Both views are null-checked because a failed request can finish after the view was
     * destroyed. The loading flag is cleared so that scrolling can retry.
     */
    private void showFail() {
        if (mSRLayout != null) {
            mSRLayout.setRefreshing(false);//请求失败关闭下拉进度条
        }
        if (mProgress != null) {
            mProgress.dismiss();
        }
        isGetData = false;
        ToastUtils.show("获取列表失败");
    }

    /************************ 快速筛选 **********************************/
    private void showShortcutFilterView() {
        // The grid is shown only when there are shortcuts, and the adapter is created once and
        // reused.
        if (mShortcutList != null && mShortcutList.size() > 0) {

            if (mShortcutGridViewAdpter == null) {
                mShortcutGridViewAdpter = new GridviewDividerAdapter(getActivity());
                mShortcutGridViewDivider.setAdapter(mShortcutGridViewAdpter);
            }
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each shortcut column is a quarter of the screen width, and the grid is as wide as
            // all of them together. For example, a 1080px screen with 3 shortcuts gives 270px
            // columns and an 810px grid. More than four shortcuts make the grid wider than the
            // screen.
            int itemWidth = dm.widthPixels / 4;
            int gridviewWidth = mShortcutList.size() * (itemWidth);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            mShortcutGridViewDivider.setLayoutParams(params);

            mShortcutGridViewDivider.setNumColumns(mShortcutList.size());
            mShortcutGridViewDivider.setColumnWidth(itemWidth);
            mShortcutGridViewAdpter.setData(false, 0, mShortcutList);
            mShortcutGridViewAdpter.notifyDataSetChanged();
            mShortcutGridViewDivider.setVisibility(View.VISIBLE);

            LogUtils.e("showShortcutFilterView", "child count=" + mShortcutGridViewDivider
                .getChildCount() + " , count=" + mShortcutGridViewDivider
                .getCount());
        } else {
            mShortcutGridViewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the filter screen carrying BACK_TO_STOCK_CATEOGRY is applied, and the
        // intent must then be non-null because it is read directly.
        if (requestCode == FROM_STOCK_CATEOGRY && resultCode == BACK_TO_STOCK_CATEOGRY) {
            FilterChoose filterChoose = (FilterChoose) data.getSerializableExtra(FILTERCHOOSE);
            if (filterChoose != null) {
                mCheckState1 = filterChoose.isCheckState1();
                mCheckState2 = filterChoose.isCheckState2();
                mSearchEditText = filterChoose.getSearchEditText();
                mMinPrice = filterChoose.getMin();
                mMaxPrice = filterChoose.getMax();
                mParentCategory = filterChoose.getParentCategory();
                mChildCategory = filterChoose.getChildCategory();
                mThirdCategory = filterChoose.getThirdChildCategory();
                mCheckListMap = filterChoose.getListMap();
                mCategoryFilterList = filterChoose.getCategoryFilterList();
                mParentCategoryList = filterChoose.getParentCategoryList();
                if (mShortcutList != filterChoose.getShortcutList()) {
                }
                mShortcutList = filterChoose.getShortcutList();
                showShortcutFilterView();

                // The quick index list is rebuilt before the chosen values are shown in the grid
                // cells, because it maps each shortcut to its category filter entry.
                createQuickIndexList();

                // 重现选中结果在控件区
                if (mQuickIndexList != null && mQuickIndexList.size() > 0) {
                    // Picks, in shortcut order, the checked map of each matching category filter
                    // entry, so that cell i shows the choices for shortcut i.
                    List<Map<Integer, String>> quickCheckListMap = new ArrayList<>();
                    if (mCategoryFilterList != null && mCategoryFilterList.size() > 0) {
                        LogUtils.e("mQuickIndexList", "" + mQuickIndexList.toString());
                        for (int i = 0; i < mQuickIndexList.size(); i++) {
                            quickCheckListMap.add(mCheckListMap.get(mQuickIndexList.get(i)));
                        }
                    }
                    chooseResultView(quickCheckListMap);
                }
            }
            // The category id returned by the filter screen is applied first. getRequestAttribute
            // then overrides it with the deepest chosen category, if there is one.
            mCurrentPage = 1;
            mCategoryId = data.getIntExtra("category_id", 0);
            getRequestAttribute();
            chooseFilter();
        }
    }

    /**
     * Colors the filter text and picks its icon from whether any filter is active, and tells the
     * title bar the same state.
     */
    private void chooseFilter() {
        filterIsChoose();
        mTitleBar.chooseFilter(isFilterChoose);
        if (isFilterChoose) {
            tv_filter.setTextColor(getResources().getColor(R.color.category_filter_text));
            Drawable drawLeft = getResources().getDrawable(R.drawable.category_filter_choose);
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
        } else {
            tv_filter.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawLeft = getResources().getDrawable(R.drawable.category_filter);
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
        }
    }

    /**
     * The first matching check decides. Any category or tag id, either price bound, any chosen
     * category level, search text, or label or attribute text marks the filter as active.
     */
    private void filterIsChoose() {

        if (mCategoryId != 0 || mTagId != 0) {
            isFilterChoose = true;
            return;
        }

        if (mMinPrice != 0 || mMaxPrice != 0) {
            isFilterChoose = true;
            return;
        }

        if (mParentCategory != null || mChildCategory != null || mThirdCategory != null) {
            isFilterChoose = true;
            return;
        }

        if (StringUtils.isNotBlank(mSearchEditText)) {
            isFilterChoose = true;
            return;
        }

        if (StringUtils.isNotBlank(mFilterLabel) || StringUtils.isNotBlank(mFilterAttribute)) {
            isFilterChoose = true;
            return;
        }

        isFilterChoose = false;
    }

    private void createQuickIndexList() {
        if (mShortcutList != null && mShortcutList.size() > 0) {
            mQuickIndexList.clear();
            for (int i = 0; i < mShortcutList.size(); i++) {
                // For each shortcut in order, this collects the index of every category filter
                // entry with the same related id and type. For example, shortcuts [A, B] against
                // entries [X, A, B] give [1, 2]. mCategoryFilterList must be non-null whenever
                // shortcuts exist.
                for (int j = 0; j < mCategoryFilterList.size(); j++) {
                    if (mShortcutList.get(i).getRelatedId().equals(mCategoryFilterList.get(j).getRelatedId())
                        && mShortcutList.get(i).getType() == mCategoryFilterList.get(j).getType()) {
                        mQuickIndexList.add(j);
                    }
                }
            }
        }
    }

    private void chooseResultView(List<Map<Integer, String>> quickCheckListMap) {
        LogUtils.e("Gridview child", mShortcutGridViewDivider.getChildCount() +
            " ,quickCheckListMap.size() = " + quickCheckListMap.size());
        if (quickCheckListMap != null && quickCheckListMap.size() > 0) {
            List<String> chooseList = new ArrayList<>();
            for (int i = 0; i < quickCheckListMap.size(); i++) {
                // Cells are updated only while the grid is visible, and only for cells that
                // already have a child view. This covers the case where the grid has not laid out
                // its children yet.
                if (mShortcutGridViewDivider.getVisibility() == View.VISIBLE) {
                    // 准备list
                    if (mShortcutList.get(i) != null && mShortcutList.get(i)
                        .getProductFilterVOList().size() > 0) {
                        for (int j = 0; j < mShortcutList.get(i).getProductFilterVOList().size(); j++) {
                            chooseList.add(
                                mShortcutList.get(i).getProductFilterVOList().get(j)
                                    .getPropertyValue());
                        }
                    }

                    // The choice labels of shortcut i are gathered into chooseList, passed to cell
                    // i, then cleared so the next shortcut starts empty.
                    if (mShortcutGridViewDivider.getChildCount() > i) {
                        resultChangeView(chooseList, quickCheckListMap.get(i),
                            (TextView) mShortcutGridViewDivider.getChildAt(i),
                            mShortcutList.get(i).getRelatedName(), true);
                    }
                    chooseList.clear();
                }
            }
        }
    }

    /**
     * The map's keys are indexes into list. Keys {0, 2} with list [S, M, L] pass [S, L] to the
     * popup, which redraws the given cell. A null map changes nothing.
     */
    private void resultChangeView(List<String> list, Map<Integer, String> map, TextView view,
        String title, boolean isImg) {
        if (map != null) {
            // 选中的下标
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                resultList.add(entry.getKey());
            }
            for (Integer index : resultList) {
                checkList.add(list.get(index));
            }
            mShortcutPopwindow.setChangView(view, checkList, title, isImg);
            // 重置
            resultList.clear();
            checkList.clear();
        }
    }

    /**
     * Scratch lists shared by resultChangeView calls, emptied at the end of each call.
     */
    ArrayList<String> checkList = new ArrayList<>();
    ArrayList<Integer> resultList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 没有名称的筛选项不处理
        if (StringUtils.isBlank(mShortcutList.get(position).getRelatedName())) {
            return;
        }

        // The popup receives the value labels of the tapped shortcut and the checked map at the
        // same position in mCheckListMap.
        mCouldChooseList.clear();
        for (ProductFilterVOList productFilterVOList : mShortcutList.get(position)
            .getProductFilterVOList()) {
            mCouldChooseList.add(productFilterVOList.getPropertyValue());
        }

        mShortcutPopwindow.fill(mShortcutList.get(position).getRelatedName(), mCouldChooseList,
            mCheckListMap.get(position), true, mShortcutGridViewDivider, filterView,
            mShortcutList.get(position).getSelectNum(), view, true);

        // On confirm, the shortcut selections are copied to their category filter positions, then
        // the list reloads from page 1 and the filter indicator is updated.
        mShortcutPopwindow.showPop(new FilterPop.PopFilterListener() {
            @Override
            public void onConfirm() {
                mCurrentPage = 1;
                getAllFilterChoose();
                getRequestAttribute();
                chooseFilter();
            }
        });
    }

    /**
     * 点击梳理商品展示切换
     */
    class StockSortPopListener implements StockSortPop.PopStockSortListener {

        /**
         * The popup's type is used directly as the sort type sent with the request.
         */
        @Override
        public void onChoose(int type) {
            mCurrentPage = 1;
            mSortType = type;
            getRequestAttribute();
        }
    }

    /**
     * Without category filters there is nothing to map to, so the selections stay as they are.
     */
    private void getAllFilterChoose() {
        if (mCategoryFilterList == null || mCategoryFilterList.size() == 0) {
            return;
        }
        createQuickIndexList();
        if (mQuickIndexList != null && mQuickIndexList.size() > 0) {
            for (int i = 0; i < mQuickIndexList.size(); i++) {
                // Copies the map at shortcut position i to that shortcut's category filter index.
                // For example, quick indexes [3, 5] set entry 3 from entry 0 and entry 5 from
                // entry 1.
                mCheckListMap.set(mQuickIndexList.get(i), mCheckListMap.get(i));
            }
        }
    }

}
