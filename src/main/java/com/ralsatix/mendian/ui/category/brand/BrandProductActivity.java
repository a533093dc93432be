/*
 * Shows one brand's products in a two-column grid, with search, four sort modes, pull-to-refresh
 * and paging as the list scrolls. The brand id comes from the launch extra or, when present, a
 * numeric deep-link URI. onCreate then starts the first load through the same refresh listener the
 * swipe gesture uses. Every load goes through getData, which numbers each request so only the
 * newest response updates the screen. A first page replaces the list and reloads coupons, and
 * later pages are appended. When the response says the brand is not open, noPermission hides the
 * list controls and shows a campaign image or the brand name instead. EventBus events reload
 * coupons or update one product's upload count.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.BrandCouponEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.model.BrandProductBean;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.coupon.ProductCouponView;
import com.ralsatix.mendian.ui.stock.adapter.StockRecycleAdapter;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:品牌商品
 */
public class BrandProductActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * These fields are assigned by the generated binder during ButterKnife.bind in onCreate and
     * nulled by its unbind. They are package-private so that binder can reach them, and each id
     * must exist in activity_brand_product with a matching view class.
     */
    @Bind(R.id.brand_product_back)
    ImageView mBack;
    @Bind(R.id.brand_product_edittext)
    ClearEditText mEdittext;
    @Bind(R.id.brand_product_search_own)
    TextView mSearchOwn;
    @Bind(R.id.brand_product_search_all)
    TextView mSearchAll;
    @Bind(R.id.brand_product_name)
    TextView mName;
    @Bind(R.id.brand_product_img)
    ImageView mImg;
    @Bind(R.id.brand_product_img_layout)
    RelativeLayout mImgLayout;
    @Bind(R.id.brand_product_name_layout)
    LinearLayout mNameLayout;


    @Bind(R.id.brand_sort_layout)
    LinearLayout mSortLayout;
    @Bind(R.id.brand_sort_recommend)
    RadioButton mSortRecommend;
    @Bind(R.id.brand_sort_sale)
    RadioButton mSortSale;
    @Bind(R.id.brand_sort_new)
    RadioButton mSortNew;
    @Bind(R.id.brand_sort_price)
    RadioButton mSortPrice;
    @Bind(R.id.brand_sort_rgroup)
    RadioGroup mSortRgroup;
    @Bind(R.id.brand_product_appbar_layout)
    AppBarLayout mAppbarLayout;
    @Bind(R.id.brand_product_recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.brand_product_empty_view)
    TextView mEmptyView;
    @Bind(R.id.brand_product_swipe_layout)
    VerticalSwipeLayout mSwipe;
    @Bind(R.id.brand_product_permission_brand)
    TextView mPermissionBrandName;
    @Bind(R.id.brand_product_mixed_layout)
    RelativeLayout mMixedLayout;
    @Bind(R.id.brand_product_mixed_text)
    TextView mMixedText;
    @Bind(R.id.brand_product_coupon)
    ProductCouponView mCouponView;
    @Bind(R.id.brand_propaganda_layout)
    ScrollView mPropaScroll;
    @Bind(R.id.brand_propaganda_img)
    ImageView mPropaImg;
    @Bind(R.id.brand_product_empty_image)
    RelativeLayout mEmptyImg;

    /**
     * Created in initView before the first refresh is posted. The offset listener and the
     * product-list event handler read its data directly.
     */
    private StockRecycleAdapter mRecycleAdapter;
    private GridLayoutManager manager;
    private InputMethodManager inputMethodManager;
    private boolean isNewDown;  //新品是否降序
    private boolean isPriceDown;    //价格是否降序
    /**
     * Page to request next. It is reset to 1 for refresh, search and sort changes, and it advances
     * only after a response reports more pages, so a failed load retries the same page.
     */
    private int mCurrentPage = 1;
    /**
     * Sent to the server unchanged. Per the click handlers, 1 is recommended, 2 is sales, 3 and 4
     * are newest descending and ascending, and 5 and 6 are price descending and ascending.
     */
    private int mSortType = 1;  //排序类型
    private String searhText;   //搜索的内容
    /**
     * Extra key shared by startActivity, which writes it, and onCreate, which reads it.
     */
    private static final String BRAND_ID = "brand_id";
    private int brandId;    //品牌id
    /**
     * Last AppBarLayout vertical offset. 0 means fully expanded and negative values mean partly
     * collapsed, so the check offset >= 0 means the header is fully shown.
     */
    private int offset; //appbar滚动偏移量
    private boolean isTop;  //表示列表是否滚动到顶部
    private boolean isGetData;  //是否正在加载数据
    /**
     * Taken from the server's isMore flag. Together with isGetData it keeps the scroll listener
     * from requesting while a load runs or after the last page.
     */
    private boolean hasMoreData;  //是否还有更多数据
    /**
     * False until a successful response says the brand is open. While it is false, both scroll
     * listeners and the offset listener return early.
     */
    private boolean hasPermission;  //表示该品牌是否开通
    private int notifyItemPosition;
    /**
     * Incremented by every getData call. Each callback compares its own captured number against
     * this value and drops itself if a newer request has started.
     */
    private int mRequestSeq;    //最近一次请求序号

    /**
     * @param context Activity
     * @param brandId 品牌id
     */
    public static void startActivity(Context context, int brandId) {
        // onCreate reads this extra back and falls back to 0 when it is absent.
        Intent intent = new Intent(context, BrandProductActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_product);
        // Binding has to come before initView and initClick, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        brandId = getIntent().getIntExtra(BRAND_ID, 0);
        // Runs after the extra is read, so a numeric id in a deep-link URI replaces it.
        getDataFromOutWebUrl();
        YApplication.addActivity("BrandProductActivity", this);
        initView();
        initClick();
        // The first load is posted to mSwipe so it runs after the view is attached and the spinner
        // can show. The listener is called directly because setRefreshing(true) alone does not
        // fire onRefresh.
        mSwipe.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
        // Registered after initView has created the adapter that the event handlers use. onDestroy
        // removes the registration.
        EventBusUtils.register(this);
    }

    /**
     * 解析外置跳转连接
     */
    private void getDataFromOutWebUrl() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.toString();
            if (url.length() > "yjjmdb://brandpage/".length()) {
                String brnadId = url.substring("yjjmdb://brandpage/".length());
                if (ArithUtil.isNumeric(brnadId)) {
                    brandId = Integer.parseInt(brnadId);
                }
            }
        }
    }

    /**
     * 获取优惠券
     */
    private void getCoupons() {
        // Called on every first-page load and on a matching BrandCouponEvent. The coupon view is
        // hidden on failure or for a null or empty list, and it is shown only when at least one
        // coupon arrives.
        ProductManager.getBrandCoupons(String.valueOf(brandId), new RequestListener<List<BrandCoupon>>() {
            @Override
            public void onSuccess(List<BrandCoupon> brandCoupons) {
                if (brandCoupons == null || brandCoupons.size() <= 0) {
                    mCouponView.setVisibility(View.GONE);
                } else {
                    mCouponView.setData(brandCoupons, brandId);
                    mCouponView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mCouponView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YApplication.clearActivity("BrandProductActivity", this);
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrandCouponEvent event) {
        // Events for other brands are ignored. Only the coupon strip is reloaded, not the product
        // list.
        if (event.getBrandId() == brandId) {
            // 刷新品牌优惠券信息
            getCoupons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberProductListEvent event) {
        // Only types 3 and 4 are handled here. Any other type, including the type 2 posted below,
        // does nothing.
        switch (event.getType()) {

            case 3:
                // 更新商品上传数量
                List<Product> originData = mRecycleAdapter.getData();
                for (int i = 0; i < originData.size(); i++) {
                    Product product = originData.get(i);
                    // Product ids are strings and are parsed for each comparison, so a non-numeric
                    // id throws NumberFormatException here.
                    if (Integer.parseInt(product.getId()) == event.getId()) {
                        product.setUploadNum(event.getWhat());
                        notifyItemPosition = i;
                        // The loop stops at the first match. A type-2 event is then posted for
                        // other subscribers, and this handler ignores it.
                        EventBus.getDefault().post(new MemberProductListEvent(2));
                        break;
                    }
                }
                // Redraws only the matched row instead of rebinding the whole grid.
                if (notifyItemPosition >= 0) {
                    mRecycleAdapter.notifyItemChanged(notifyItemPosition);
                }
                break;
            case 4:
                // Redraws every row without changing the adapter's data.
                mRecycleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initView() {
        //默认推荐排序
        mSortRgroup.check(R.id.brand_sort_recommend);
        //设置图片布局宽高
        int imgLayoutHeight = ScreenUtils.getScreenWidth() * 24 / 75;
        // The banner height is 24/75 of the screen width and the name column is 53/75. On a
        // 1080-px-wide screen that gives 25920/75 = 345 px and 57240/75 = 763 px after integer
        // division.
        mImgLayout.getLayoutParams().height = imgLayoutHeight;
        mNameLayout.getLayoutParams().width = ScreenUtils.getScreenWidth() * 53 / 75;

        //输入法
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // The same listener object is also called from onCreate, so the gesture refresh and the
        // initial load share one path.
        mSwipe.setOnRefreshListener(onRefreshListener);

        mRecycleAdapter = new StockRecycleAdapter(this);
        // Two columns. Because of this, the offset listener treats two or fewer products as
        // fitting in a single row with nothing to scroll.
        manager = new GridLayoutManager(this, 2);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mRecycleAdapter);

    }

    private void initClick() {
        mBack.setOnClickListener(this);
        mSearchOwn.setOnClickListener(this);
        mSearchAll.setOnClickListener(this);
        mSortRgroup.setOnCheckedChangeListener(this);
        // Sort buttons get click listeners as well as the group's checked listener. onClick fires
        // even when the checked button is tapped again, which is how New and Price flip direction.
        mSortRecommend.setOnClickListener(this);
        mSortSale.setOnClickListener(this);
        mSortNew.setOnClickListener(this);
        mSortPrice.setOnClickListener(this);

        // 滑动顶部相关监听
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only when the header is fully expanded and either the
                // list is short or already at its top. isTop comes from onScrolled.
                if (!hasPermission) {
                    return;
                }
                offset = verticalOffset;
                LogUtils.e("offest", offset + "");
                List<Product> productList = mRecycleAdapter.getData();
                if (productList == null || productList.size() <= 2) {
                    mSwipe.setEnabled(offset >= 0);
                } else if (isTop && offset >= 0) {
                    mSwipe.setEnabled(true);
                } else {
                    mSwipe.setEnabled(false);
                }
            }
        });
        //编辑框输入监听
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, starting from page 1 with the current
                // sort. getData itself reads the text and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasPermission) {
                    return;
                }
                // When scrolling stops with the last grid cell visible, the next page loads,
                // unless a load is already running or the server reported no more pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= manager.getItemCount() - 1) {
                        if (!isGetData && hasMoreData) {
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event clears Glide's memory cache and disables refresh. Refresh
                // comes back only when the list reaches its top while the header is fully
                // expanded.
                Glide.get(BrandProductActivity.this).clearMemory();
                mSwipe.setEnabled(false);
                if (!hasPermission) {
                    return;
                }
                // canScrollVertically(-1) is false when nothing is left above, meaning the list is
                // at its top.
                isTop = !recyclerView.canScrollVertically(-1);
                if (isTop) {
                    if (offset >= 0) {
                        mSwipe.setEnabled(true);
                        LogUtils.e("scroll", "完全顶部");
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 1 makes getData replace the list instead of appending to it.
            mCurrentPage = 1;
            getData();
        }
    };

    private void getSearchText() {
        // The trimmed text is what both the in-store load and the store-wide search use, so a box
        // holding only spaces becomes an empty string.
        searhText = mEdittext.getText().toString();
        if (searhText != null) {
            searhText = searhText.trim();
        }
    }

    //关闭输入法
    private void closeKey() {
        // Hides the keyboard using the search box's window token. It is called before every load
        // and before leaving for the store-wide search.
        inputMethodManager.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
    }

    /**
     * Fires whenever the checked button changes. New or Price, when not checked, get the neutral
     * arrow back and their direction flag cleared, so the next time they are chosen they start
     * descending.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        //取消新品和价格降序
        if (!mSortNew.isChecked()) {
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_two_nomal);
            mSortNew.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            isNewDown = false;
        }
        if (!mSortPrice.isChecked()) {
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_two_nomal);
            mSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            isPriceDown = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_product_back:
                finish();
                break;
            case R.id.brand_product_search_own:
                //本店搜索
                mCurrentPage = 1;
                // The in-store search does no blank check. getData sends whatever trimmed text is
                // in the box, including an empty string.
                getData();
                break;
            case R.id.brand_product_search_all:
                //跳转到类目详情搜索
                getSearchText();
                // Only the store-wide search rejects blank input, showing a toast and staying on
                // this screen.
                if (StringUtils.isBlank(searhText)) {
                    ToastUtils.show("请输入搜索内容");
                    return;
                }
                closeKey();
                CategoryDetailActivity.startActivity(this, searhText, false, 0);
                break;
            case R.id.brand_sort_recommend:
                //推荐
                mCurrentPage = 1;
                mSortType = 1;
                getData();
                break;
            case R.id.brand_sort_sale:
                //销量
                mCurrentPage = 1;
                mSortType = 2;
                getData();
                break;
            case R.id.brand_sort_new:
                //新品
                mCurrentPage = 1;
                // The direction is chosen before loading so that getData sends the new mSortType.
                checkedNew();
                getData();
                break;
            case R.id.brand_sort_price:
                //价格
                mCurrentPage = 1;
                chechedPrice();
                getData();
                break;
        }
    }

    private void getData() {
        // Stays true until showAppBar runs at the end of the newest request's callback, which
        // blocks scroll paging in the meantime.
        isGetData = true;
        // Example: a refresh sends request 4, then a sort tap sends 5. If response 4 arrives last,
        // 4 != 5 and it is dropped, so older results never overwrite newer ones.
        final int requestSeq = ++mRequestSeq;
        closeKey();
        getSearchText();
        CategoryManager.getBrandProduct(brandId, mCurrentPage, mSortType, searhText, new RequestListener<BrandProductBean>() {
            @Override
            public void onSuccess(BrandProductBean brandProductBean) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (brandProductBean != null) {
                    // Any nonzero flag means the brand is open. Zero hands the response to
                    // noPermission and skips every list update below.
                    hasPermission = brandProductBean.getHasPermission() != 0;
                    if (!hasPermission) {
                        noPermission(brandProductBean);
                        return;
                    }
                    //是否是混批描述
                    if (brandProductBean.getWholesaleLimitState() == 1) {
                        // The mixed-wholesale banner shows only when the state is 1, using the
                        // second tip text.
                        mMixedLayout.setVisibility(View.VISIBLE);
                        mMixedText.setText(brandProductBean.getWholesaleLimitTip2());
                    } else {
                        mMixedLayout.setVisibility(View.GONE);
                    }

                    List<Product> productList = brandProductBean.getProductListData();
                    // 第一页的时候，需要清空历史记录，不能直接加到后面
                    if (mCurrentPage > 1) {
                        // Later pages are appended. Page 1 replaces the list, reloads coupons,
                        // scrolls back to the first item and shows the empty view when no products
                        // came back.
                        mRecycleAdapter.addAll(productList);
                    } else {
                        getCoupons();
                        mRecycleAdapter.setData(productList);
                        manager.scrollToPosition(0);
                        if (productList == null || productList.size() < 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                    // The page advances only here. For example, after page 1 with isMore true, the
                    // next scroll-triggered load asks for page 2.
                    if (brandProductBean.getPageQuery().isMore()) {
                        mCurrentPage++;
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                    //显示广告或者品牌
                    if (StringUtils.isNotBlank(brandProductBean.getSupplierStoreImage())) {
                        // Header order of preference: the store image first, then the default
                        // background with the store name over it, and otherwise no header at all.
                        GlideUtils.setImage(BrandProductActivity.this, brandProductBean.getSupplierStoreImage(), mImg, false);
                        mImgLayout.setVisibility(View.VISIBLE);
                        mName.setVisibility(View.GONE);
                    } else if (StringUtils.isNotBlank(brandProductBean.getSupplierStoreName())) {
                        mName.setText(brandProductBean.getSupplierStoreName());
                        mImg.setImageResource(R.drawable.brand_bg);
                        mImgLayout.setVisibility(View.VISIBLE);
                        mName.setVisibility(View.VISIBLE);
                    } else {
                        mImgLayout.setVisibility(View.GONE);
                    }
                }
                // Runs even when the response is null, so the spinner always stops and isGetData
                // is cleared.
                showAppBar();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A failed first page hides the header and shows the empty view. A failed later
                // page keeps the items already shown, and because mCurrentPage is unchanged, the
                // next scroll retries that page.
                if (mCurrentPage == 1) {
                    mImgLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                showAppBar();
                ToastUtils.show(msg);

            }
        });
    }

    /**
     * 该品牌未开通相关处理
     */
    private void noPermission(BrandProductBean brandProductBean) {
        // Turns the screen into a notice. Refresh, in-store search, the mixed banner, coupons and
        // the sort bar are hidden, and the store-wide search button is restyled as the remaining
        // action.
        mSwipe.setEnabled(false);
        mSearchOwn.setVisibility(View.GONE);
        mSearchAll.setBackgroundResource(R.drawable.main_red_round);
        mSearchAll.setTextColor(getResources().getColor(R.color.white));
        mMixedLayout.setVisibility(View.GONE);
        mCouponView.setVisibility(View.GONE);
        mSortLayout.setVisibility(View.GONE);
        // With a campaign image, the swipe area is hidden and a scroll view shows the image at
        // full screen width. Otherwise the brand name and the empty-state image are shown.
        if (StringUtils.isNotBlank(brandProductBean.getCampaignImage())) {
            GlideUtils.loadIntoUseFitWidth(this, ScreenUtils.getScreenWidth(), brandProductBean.getCampaignImage(), R.drawable.placeholder_image, mPropaImg);
            mSwipe.setVisibility(View.GONE);
            mPropaScroll.setVisibility(View.VISIBLE);
        } else {
            //无活动图，显示品牌名
            mName.setVisibility(View.GONE);
            mPermissionBrandName.setText(brandProductBean.getSupplierStoreName());
            mPermissionBrandName.setVisibility(View.VISIBLE);
            mEmptyImg.setVisibility(View.VISIBLE);
        }
        showAppBar();
    }


    /**
     * 显示品牌信息和搜索框
     */
    private void showAppBar() {
        // Ends the refresh spinner and clears isGetData. It is called at the end of every success,
        // failure and no-permission path so that paging can resume.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        mAppbarLayout.setVisibility(View.VISIBLE);
        isGetData = false;
    }

    /**
     * 价格降序和升序
     */
    private void chechedPrice() {
        // Toggles on each tap. The first tap on Price sends 5 with a down arrow, the next sends 6
        // with an up arrow, then 5 again. Choosing another sort resets it to descending through
        // onCheckedChanged.
        if (!isPriceDown) {
            //降序
            mSortType = 5;
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_one_down);
            mSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        } else {
            //升序
            mSortType = 6;
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_one_up);
            mSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        }
        isPriceDown = !isPriceDown;
    }

    /**
     * 新品降序和升序
     */
    private void checkedNew() {

        // Same toggle as chechedPrice, using sort types 3 and 4 and the New button's arrow.
        if (!isNewDown) {
            //降序
            mSortType = 3;
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_one_down);
            mSortNew.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        } else {
            //升序
            mSortType = 4;
            Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_one_up);
            mSortNew.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        }
        isNewDown = !isNewDown;
    }
}
