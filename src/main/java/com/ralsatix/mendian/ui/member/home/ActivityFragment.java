/*
 * Shows a paged home or special-event screen built from server-defined modules, in one of two
 * layouts chosen by the first page's response. Without a tag table, the modules and a follow-on
 * product feed fill one pull-to-load list; with a table, the modules sit in a collapsing app bar
 * and the products of the selected tag fill a two-column grid below it. Refresh gestures, list
 * load-more, app bar offset changes, tab clicks and grid scrolling all lead to getNewHomeModules
 * or getNextTagData. These share isGetData as a busy flag and stop the progress dialog and spinner
 * when a request ends. A camera permission check opens CaptureActivity.
 */
package com.ralsatix.mendian.ui.member.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.HomeQueryData;
import com.ralsatix.mendian.model.HomeTagQueryData;
import com.ralsatix.mendian.model.HomeTwentySixData;
import com.ralsatix.mendian.model.NewHomeInfo;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.home.adapter.NewHomeModuleAdapter;
import com.ralsatix.mendian.ui.stock.adapter.StockRecycleAdapter;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.HorizontalTabView;
import com.ralsatix.mendian.widgets.MyDragRefreshListView;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the offset listener so app bar collapse can trigger paging, and the permission
 * callbacks so EasyPermissions can report camera results back here.
 */
public class ActivityFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, EasyPermissions.PermissionCallbacks {
    /**
     * Argument keys written by newInstance and read back in onCreate; FROM_HOME and FROM_ACTIVITY
     * are the two fromType values that setContainerHeight and the refresh listener act on.
     */
    public static final String FROM_TYPE = "from_type";
    public static final String ACTIVITY_ID = "activity_id";
    public static final int FROM_HOME = 1;
    public static final int FROM_ACTIVITY = 2;

    /**
     * Main-thread handler used to delay the reload after a pull-to-refresh.
     */
    public Handler mHandler = new Handler();

    /**
     * Request code shared by the permission request, both permission callbacks and the settings
     * dialog, so results can be matched to the camera flow.
     */
    private int RP_CAMERA = 10;

    /**
     * Stay 0 when the fragment has no arguments, in which case setContainerHeight subtracts
     * nothing from the screen height.
     */
    private int fromType;
    private int activityId;

    private View mHomeLayout;
    private ProgressDialog mProgress;

    /**
     * Public so other classes can reach the pull-to-refresh container; it is enabled only when the
     * visible list or grid is scrolled to its top.
     */
    public VerticalSwipeLayout mSwipeContainer;
    private DragRefreshListView mListView;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private RecyclerView mRecycleView;
    private LinearLayout mEmptyView;
    private MyDragRefreshListView mFixedListView;
    private HorizontalTabView mTabLayout;

    private NewHomeModuleAdapter mAppBarAdapter;
    private StockRecycleAdapter mRecycleAdapter;
    private NewHomeModuleAdapter mNewHomeModuleAdapter;

    /**
     * True when the first module page reports a tag table: modules then go to mAppBarAdapter
     * inside the coordinator layout and mListView is hidden.
     */
    public boolean hasTable; // 是否有表头
    /**
     * Set from the tag query's isMore flag; gates grid load-more in the scroll listener.
     */
    private boolean hasMoreData;
    private int screenHeight;
    /**
     * Screen height minus the bottom bars, compared with the fixed list height to decide when the
     * app bar content has been scrolled past and more should load.
     */
    private int containerHeight;
    /**
     * Set when the fixed module list fits within containerHeight, so onOffsetChanged can start the
     * first tag page once without waiting for more module pages.
     */
    private boolean noMoreModuleData;

    /**
     * Busy flag set at the start of each request and cleared in every success and failure path, so
     * scroll callbacks do not start overlapping loads.
     */
    private boolean isGetData;

    private PageQuery mPageQuery;
    /**
     * The module whose next-data URL drives the product feed; while it holds a non-blank URL,
     * getNewHomeModules fetches products instead of module pages.
     */
    private NewHomeModule mAllModule;
    /**
     * Chooses which feed request and page rules getNewHomeModules uses for mAllModule, and is
     * copied into each paired row by appendNewHomeModule.
     */
    private boolean isModuleTwentySix;

    private GridLayoutManager manager;

    private List<HomeContent> tagList;
    private HomeContent tagContent;
    private int currentPage;
    private int mScrollY;

    /**
     * twentySixPage is the 1-based page appended to the feed URL, advanced only after a page that
     * is not the last.
     */
    private int twentySixPage = 1; //新品上新当前页
    private int twentySixSize = 10; //新品上新分页大小
    private int twentySixMaxPage = 0; //新品上新最大页数，1:取"twentySixLastSize"个（<10个），
//    0:全部都没有，>1:最后一页不足"twentySixSize"个
    private int twentySixLastSize = 10; //新品上新最后一页个数

    /**
     * Exposes the activity id from the fragment arguments, which is also sent with every module
     * request.
     */
    public int getActivityId() {
        return activityId;
    }

    /**
     * Resets both layouts: the plain list to its first row, the app bar fully expanded and the
     * grid to position 0; each is null-checked since views may not exist yet.
     */
    @Override
    public void toTop() {
        if (mListView != null) {
            mListView.setSelection(0);
        }
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
        if (manager != null) {
            manager.scrollToPosition(0);
        }
    }

    /**
     * Drops the current feed module so getNewHomeModules takes the module-page branch, then
     * reloads page 1 and, when a table is present, the first tag's products.
     */
    @Override
    public void notifyNavigationBar() {
        LogUtils.d("notifyNavigationBar", "notifyNavigationBar");
        mAllModule = null;
        getNewHomeModules(1);
        if (hasTable) {
            if (tagList != null && tagList.size() > 0) {
                tagContent = tagList.get(0);
                getNextTagData(1, tagContent);
            }
        }
    }

    /**
     * Stores the entry type and activity id in the argument bundle so they survive fragment
     * re-creation and are read back in onCreate.
     */
    public static ActivityFragment newInstance(int type, int activityId) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putInt(FROM_TYPE, type);
        args.putInt(ACTIVITY_ID, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt(FROM_TYPE);
            activityId = getArguments().getInt(ACTIVITY_ID);
        }
    }

    /**
     * screenHeight must be set before initView, because initView calls setContainerHeight, which
     * subtracts from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_activity, null);

        screenHeight = ScreenUtils.getScreenHeight();

        initView(view);
        initSwipe();
        // Created after initSwipe, which is safe because initSwipe only posts its first load,
        // which runs after this method returns.
        mNewHomeModuleAdapter = new NewHomeModuleAdapter();
        mListView.setAdapter(mNewHomeModuleAdapter);

        initialListener();
        return view;
    }

    /**
     * 给各控件添加相应的事件响应.
     */
    private void initialListener() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        // Load-more on the plain list requests the module page after the last one received; it
        // does nothing until a first page has set mPageQuery.
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPageQuery != null) {
                    getNewHomeModules(mPageQuery.getPage() + 1);
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Enables pull-to-refresh only when row 0 is first visible and its top sits exactly at
            // 0, so a downward drag mid-list scrolls the list instead of refreshing.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                boolean enable = false;
                // Image memory cache is cleared on every scroll callback.
                Glide.get(getContext()).clearMemory();
                if (mListView != null && mListView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mSwipeContainer.setEnabled(enable);
            }
        });

        // Grid load-more: when scrolling stops with the last item on screen, more tag data exists
        // and nothing is loading, the next tag page is fetched with the progress dialog shown.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();
                    // For example, with 20 grid items the request starts only once position 19 is
                    // visible.
                    if (hasMoreData && lastCompletelyVisibleItemPosition >= manager.getItemCount() - 1 && !isGetData) {
                        if (!mProgress.isShowing()) {
                            mProgress.show();
                        }
                        getNextTagData(currentPage + 1, tagContent);
                    }
                }
                Glide.get(getContext()).clearMemory();
            }
        });

        // A tab click restarts the grid at page 1 for the clicked tag; it is ignored when no table
        // is present.
        mTabLayout.setOnItemClickListener(new HorizontalTabView.SortItemClickListener() {
            @Override
            public void itemClick(int clickPosition) {
                if (hasTable) {
                    tagContent = tagList.get(clickPosition);
                    if (!mProgress.isShowing()) {
                        mProgress.show();
                    }
                    getNextTagData(1, tagContent);
                }
            }

            @Override
            public void itemChoose(int choosePosition) {

            }
        });
    }

    /**
     * 设置刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // When opened from the home screen, the parent's menu is reloaded too; the list's
        // shown-all state is reset before the delayed reload.
        @Override
        public void onRefresh() {
            if (fromType == FROM_HOME) {
                MemberHomeFragment.getInstance().getHomeMenu();
            }
            mListView.resetHasShowAll();

            // After 500 ms all feed and table state is cleared, so getNewHomeModules(1) goes back
            // to fetching module page 1 rather than continuing the product feed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAllModule = null;
                    twentySixPage = 1;
                    isModuleTwentySix = false;
                    hasTable = false;
                    getNewHomeModules(1);
                }
            }, 500);
        }
    };

    /**
     * 初始化下拉刷新的layout.
     */
    private void initSwipe() {
        // Posting the first refresh defers it until the view is laid out, so the spinner appears
        // and the initial load starts from the same listener as a user pull.
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));

        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });

        mSwipeContainer.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Time of the first new-product page request, sent with every later page so all pages of one
     * pass share the same value.
     */
    long firstQueryTime = 0;

    /**
     * Two modes: with a feed module holding a next URL, fetches the next product page and appends
     * paired rows; otherwise fetches module page `page` for activityId and rebuilds the feed
     * module from the response.
     */
    private void getNewHomeModules(int page) {
        isGetData = true;
        if (mAllModule != null && StringUtils.isNotBlank(mAllModule.getNextDataUrl())) {
            String url = mAllModule.getNextDataUrl();
            if (StringUtils.isBlank(url)) {
                return;
            }
            // The new-product feed pages by counter and by counts from the module content; the
            // other feed pages by the next URL that each response returns.
            if (isModuleTwentySix) {
                if (twentySixPage == 1) {
                    firstQueryTime = System.currentTimeMillis();
                }
                // The page number is appended directly to the stored URL, followed by the
                // firstQueryTime parameter.
                HomeManager.getHomeTwentySixData(url + twentySixPage + "&firstQueryTime=" + firstQueryTime,
                        new RequestListener<HomeTwentySixData>() {
                            @Override
                            public void onSuccess(HomeTwentySixData homeQueryData) {
                                if (homeQueryData != null && homeQueryData.getRecords() != null) {
                                    List<NewHomeModule> tmp = new ArrayList<>();
                                    // A response past the last server page marks the list as
                                    // complete without advancing twentySixPage.
                                    if (homeQueryData.getCurrent() <= homeQueryData.getPages()) {
                                        // twentySixMaxPage caps paging from the module's own
                                        // product count; 0 means no cap is applied here and paging
                                        // continues until the server's page count is passed.
                                        if (twentySixMaxPage != 0 && homeQueryData.getCurrent() >= twentySixMaxPage) { //已到最后一页，无更多数据
                                            // Trims the last page to the announced remainder, e.g.
                                            // with 25 products the third page keeps only its first
                                            // 5 records; a remainder of 0 leaves the page as
                                            // received.
                                            if (twentySixLastSize != 0 && homeQueryData.getRecords().size() > twentySixLastSize) {
                                                homeQueryData.setRecords(homeQueryData.getRecords().subList(0, twentySixLastSize));
                                            }
                                            mListView.onRefreshComplete(true);
                                        } else {
                                            mListView.onRefreshComplete(false);
                                            twentySixPage++;
                                        }
                                    } else { //无更多数据
                                        mListView.onRefreshComplete(true);
                                    }
                                    // Records are paired into two-per-row modules before being
                                    // appended to the list adapter.
                                    appendNewHomeModule(tmp, homeQueryData.getRecords());
                                    mNewHomeModuleAdapter.addAll(tmp);
                                } else {//无更多数据
                                    mListView.onRefreshComplete(true);
                                }
                                mSwipeContainer.setRefreshing(false);
                                isGetData = false;
                                mProgress.dismiss();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                isGetData = false;
                                mProgress.dismiss();
                                mListView.onRefreshComplete(false);
                                mSwipeContainer.setRefreshing(false);
                            }
                        });
            } else {
                HomeManager.getHomeData(url, new RequestListener<HomeQueryData>() {
                    @Override
                    public void onSuccess(HomeQueryData homeQueryData) {
                        if (homeQueryData != null && homeQueryData.getProductList() != null) {
                            List<NewHomeModule> tmp = new ArrayList<>();
                            appendNewHomeModule(tmp, homeQueryData.getProductList());
                            // Stores the URL returned with this page so the next load continues
                            // from it; a blank URL sends the next call to the module-page branch.
                            mAllModule.setNextDataUrl(homeQueryData.getNextDataUrl());
                            mNewHomeModuleAdapter.addAll(tmp);
                            //有更多数据
                            mListView.onRefreshComplete(false);
                        } else {//无更多数据
                            mListView.onRefreshComplete(true);
                        }
                        mSwipeContainer.setRefreshing(false);
                        isGetData = false;
                        mProgress.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        isGetData = false;
                        mProgress.dismiss();
                        mListView.onRefreshComplete(false);
                        mSwipeContainer.setRefreshing(false);
                    }
                });
            }
            // Stops here so a feed request never also requests a module page.
            return;
        }

        HomeManager.getNewHomeModules(activityId, page, new RequestListener<NewHomeInfo>() {
            @Override
            public void onSuccess(NewHomeInfo newHomeInfo) {
                // Cleared before scanning, so a page without a matching template ends the product
                // feed.
                mAllModule = null;
                if (newHomeInfo != null) {
                    mPageQuery = newHomeInfo.getPageQuery();

                    List<NewHomeModule> modules = newHomeInfo.getModules();

                    // Page 1 decides the layout and replaces the adapter contents; later pages
                    // append to whichever adapter that first page chose.
                    if (mPageQuery.getPage() == 1) {
                        hasTable = newHomeInfo.getHasTag();
                        if (hasTable) {
                            mAppBarAdapter.setList(modules);
                        } else {
                            mNewHomeModuleAdapter.setList(modules);
                        }
                        // 设置专场信息的标题
                        if (getContext() instanceof SpecialEventActivity) {
                            ((SpecialEventActivity) getContext()).setSpecialTitle(newHomeInfo.getActivity_place_name());
                        }
                        // Only one of the plain list and the coordinator layout is visible at a
                        // time, chosen by hasTable.
                        mListView.setVisibility(hasTable ? View.GONE : View.VISIBLE);
                        mCoordinatorLayout.setVisibility(hasTable ? View.VISIBLE : View.GONE);
                    } else {
                        if (hasTable) {
                            mAppBarAdapter.addAll(modules);
                        } else {
                            mNewHomeModuleAdapter.addAll(modules);
                        }
                    }
                    //寻找首页模块
                    for (NewHomeModule module : modules) {
                        if (module != null && "模板8-12".equals(module.getTemplateName())
                                && module.getContent() != null && module.getContent().size() > 0) {
                            isModuleTwentySix = false;
                            mAllModule = module;
                            // The first content entry's url is relative and gets
                            // HttpConstants.HOST prepended.
                            mAllModule.setNextDataUrl(HttpConstants.HOST + mAllModule.getContent().get(0).getUrl());
                        } else if (module != null && "模板8-26".equals(module.getTemplateName())) {
                            List<HomeContent> content = module.getContent();
                            if (content != null && content.size() > 0) {
                                HomeContent homeContent1 = content.get(0);
                                if (homeContent1 != null) {
                                    // Derives the page cap from the product count with a page size
                                    // of 10: 7 products give 1 page of 7; 25 give 3 pages with 5
                                    // on the last; 0 sets the cap to 0.
                                    long productNumber = homeContent1.getProductNumber();
                                    if (productNumber > 0) {
                                        if (productNumber < twentySixSize) { //<twentySixSize个
                                            twentySixMaxPage = 1;
                                            twentySixLastSize = (int) productNumber;
                                        } else { //>=twentySixSize个
                                            twentySixMaxPage = (int) (productNumber / twentySixSize + 1);
                                            twentySixLastSize = (int) (productNumber % twentySixSize);
                                        }
                                    } else { //0个
                                        twentySixMaxPage = 0;
                                    }
                                }
                            }
                            isModuleTwentySix = true;
                            twentySixPage = 1;
                            mAllModule = module;
                            String url;
                            // Signed-in users get the authenticated variant, made by replacing
                            // ".json" in the endpoint with "/auth".
                            if (YApplication.getInstance().isLoin()) {
                                url = HttpConstants.MEMBER_GET_NEW_DAY_PRODUCT.replace(".json", "/auth");
                            } else {
                                url = HttpConstants.MEMBER_GET_NEW_DAY_PRODUCT;
                            }
                            mAllModule.setNextDataUrl(url);
                        }
                    }

                    //是否有表头
                    if (hasTable) {
                        //寻找表的模块
                        for (NewHomeModule module : modules) {
                            if (module != null && "模板8-21".equals(module.getTemplateName()) && module.getContent() != null
                                    && module.getContent().size() > 0) {
                                tagList = module.getContent();
                                mTabLayout.fill(tagList);
                                if (tagList != null && tagList.size() > 0) {
                                    tagContent = tagList.get(0);
                                    getNextTagData(1, tagContent);
                                }
                            }
                        }
                    }
                }

                // Content that already fits the visible area will not scroll, so the offset
                // listener needs this flag to move on to tag data.
                if (mFixedListView.getHeight() <= containerHeight) {
                    noMoreModuleData = true;
                }

                LogUtils.e("hasTab", "hasTable:" + hasTable + "  ,noMoreModuleData:" + noMoreModuleData);

                //当没有表格并且还存在数据的时候，重新请求接口
                if (!hasTable && mPageQuery != null && !mPageQuery.isMore() && mAllModule != null
                        && StringUtils.isNotBlank(mAllModule.getNextDataUrl())) {
                    getNewHomeModules(1);
                } else {
                    // Marks the list complete when there is no page info or the server reports no
                    // further module pages.
                    mListView.onRefreshComplete(mPageQuery == null || !mPageQuery.isMore());
                    mSwipeContainer.setRefreshing(false);
                }
                isGetData = false;
                mProgress.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                if (mSwipeContainer != null) {
                    mSwipeContainer.setRefreshing(false);
                }
                isGetData = false;
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        });
    }

    /**
     * Loads one page of products for a tag into the grid; the page number taken from the response
     * decides whether data replaces or extends the grid.
     */
    private void getNextTagData(int page, HomeContent tagContent) {
        isGetData = true;
        HomeManager.getHomeTagData(page, tagContent, new RequestListener<HomeTagQueryData>() {
            @Override
            public void onSuccess(HomeTagQueryData homeQueryData) {
                if (homeQueryData != null) {
                    // Page 1 replaces the grid, shows the empty view when it has no records and
                    // scrolls to the top; other pages are appended.
                    currentPage = homeQueryData.getCurrent();
                    if (currentPage == 1) {
                        mRecycleAdapter.setData(homeQueryData.getRecords());
                        if (homeQueryData.getRecords() != null && homeQueryData.getRecords().size()>0){
                            mEmptyView.setVisibility(View.GONE);
                        }else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        manager.scrollToPosition(0);
                    } else {
                        mRecycleAdapter.addAll(homeQueryData.getRecords());
                    }
                    // Only an isMore value of exactly 1 allows further grid pages.
                    hasMoreData = homeQueryData.getIsMore() == 1;
                } else {
                    // A null response hides nothing and, on page 1, shows the empty view; it also
                    // stops further paging.
                    if (page == 1){
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    hasMoreData = false;
                }
                isGetData = false;
                mProgress.dismiss();
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                mSwipeContainer.setRefreshing(false);
                isGetData = false;
                mProgress.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 将新品从初始的每个item一个ImageView转化为两个两个展示的新模块list
     *
     * @param tmp
     * @param subList
     */
    private void appendNewHomeModule(List<NewHomeModule> tmp, List<HomeGoodsMeta> subList) {
        int size = subList.size();
        for (int i = 0; i < size; i = i + 2) {
            NewHomeModule homeModule = new NewHomeModule();
            // Marked as local so the adapter can tell these rows apart from server modules, and
            // tagged with the current feed type.
            homeModule.setLocalModule(true);
            homeModule.setModuleTwentySix(isModuleTwentySix);
            HomeGoodsMeta left = subList.get(i);
            HomeGoodsMeta right = null;
            if (i + 1 < size) {
                right = subList.get(i + 1);
            }
            homeModule.setLocalLeft(left);
            homeModule.setLocalRight(right);
            tmp.add(homeModule);
        }
    }

    /**
     * 初始化控件.
     *
     * @param view parent view
     */
    private void initView(View view) {
        mHomeLayout = view.findViewById(R.id.home_layout);
        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "获取数据中...", true);
        mSwipeContainer = (VerticalSwipeLayout) view.findViewById(R.id.member_home_swipe);
        mListView = (DragRefreshListView) view.findViewById(R.id.member_home_list_view);

        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.home_coordinator);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.home_app_bar);
        mRecycleView = (RecyclerView) view.findViewById(R.id.home_recycle_view);
        mEmptyView = (LinearLayout) view.findViewById(R.id.home_empty_view);
        mFixedListView = (MyDragRefreshListView) view.findViewById(R.id.member_home_fixed_list_view);
        // The app bar list gets its own adapter, separate from the plain list's adapter, so the
        // two layouts never share rows.
        mAppBarAdapter = new NewHomeModuleAdapter();
        mFixedListView.setAdapter(mAppBarAdapter);
        mTabLayout = (HorizontalTabView) view.findViewById(R.id.home_tab_layout);

        mRecycleAdapter = new StockRecycleAdapter(getActivity(), true);
        manager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mRecycleAdapter);

        setContainerHeight();
    }

    /**
     * 设置功能栏的有无,是否影响容器高度
     */
    public void notifyContainer() {
        setContainerHeight();
    }

    /**
     * Subtracts bottom space given in dp from the screen height: 145 dp from home with the custom
     * top menu preference set, 105 dp from home without it, 70 dp from an activity page and 0
     * otherwise.
     */
    private void setContainerHeight() {
        int bottomHeight = 0;
        if (fromType == FROM_HOME) {
            if (PreferencesUtils.getBoolean("custom_top_menu", false)) {
                bottomHeight = 105 + 40;
            } else {
                bottomHeight = 105;
            }
        } else if (fromType == FROM_ACTIVITY) {
            bottomHeight = 70;
        }
        containerHeight = screenHeight - ScreenUtils.dpToPx(bottomHeight);
    }

    @Override
    public void onResume() {
        // Starts page analytics on resume, ended in onPause so each visible period is counted
        // once.
        super.onResume();
        MobclickAgent.onPageStart("ActivityFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivityFragment");
    }

    /**
     * verticalOffset is 0 when the app bar is expanded and negative when collapsed; adding it to
     * the fixed list height gives how far that list still extends below the top.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Glide.get(getContext()).clearMemory();
        // For example, a 2000 px list with offset -900 gives 1101; with a container height of 1200
        // this triggers loading.
        int toBottomHeight = mFixedListView.getHeight() + 1 + verticalOffset;
        // When more module pages exist the next one is loaded; otherwise, once noMoreModuleData is
        // set, the grid is started once from the first tag and the flag is cleared.
        if (containerHeight >= toBottomHeight && !isGetData && mPageQuery != null) {
            if (mPageQuery.isMore()) {
                getDataWithProgress(mPageQuery.getPage() + 1);
            } else if (!mPageQuery.isMore() && noMoreModuleData) {
                noMoreModuleData = false;
                if (tagList != null && tagList.size() > 0) {
                    tagContent = tagList.get(0);
                    getNextTagData(1, tagContent);
                }
            }
        }
        // Pull-to-refresh is allowed only with the app bar fully expanded and the grid unable to
        // scroll further up.
        if (verticalOffset >= 0 && !mRecycleView.canScrollVertically(-1)) {
            mSwipeContainer.setEnabled(true);
        } else {
            mSwipeContainer.setEnabled(false);
        }
    }

    /**
     * Shows the progress dialog, if not already shown, before a module-page load.
     */
    private void getDataWithProgress(int page) {
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        getNewHomeModules(page);
    }

    //-------------------------------------------------------------------------------------------
    //------------------------Camera--------------------------------------------------------------

    /**
     * 检查相机权限是否给予
     */
    private void checkSelfPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断有无权限
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            //已有权限
            Intent openCameraIntent = new Intent(getContext(),
                    CaptureActivity.class);
            startActivity(openCameraIntent);
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "请求相机权限", RP_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the scanner when exactly one permission is in the granted list; otherwise shows a
        // toast if the first granted entry is the camera.
        if (requestCode == RP_CAMERA) {
            if (perms.size() == 1) {
                Intent openCameraIntent = new Intent(getContext(),
                        CaptureActivity.class);
                startActivity(openCameraIntent);
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA) {
            //用户拒绝了这些权限
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA)
                        .build()
                        .show();
            }
        }
    }

}
