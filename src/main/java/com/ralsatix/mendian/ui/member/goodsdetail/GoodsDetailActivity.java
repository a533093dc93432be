/*
 * Shows a stocked product's detail page and the actions that start from it. onCreate reads the
 * product id, activity-product id and source type from the Intent, builds headView and the image
 * adapter, then getData requests a StockProductDetail; mListener fills the header, images, bottom
 * bar, coupons and purchase limit from it. Login-gated buttons save their id before opening the
 * login screen, and the LoginSuccessEvent handler replays that click. Buying runs through
 * SkuPopupWindow to OrderConfirmActivity, cart adds go through AddToShoppingCartListener, and
 * uploadProduct walks stock and minimum-quantity dialogs before the upload request.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.BrandCouponEvent;
import com.ralsatix.mendian.event.JZVideoEvent;
import com.ralsatix.mendian.event.LoginSuccessEvent;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.jzvd.JZUtils;
import com.ralsatix.mendian.jzvd.JZVideoPlayer;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.manager.CartManager;
import com.ralsatix.mendian.manager.GoodsManager;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.Brand;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductParamsBean;
import com.ralsatix.mendian.model.RestrictInfo;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.model.StockProductDetail;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.cart.SkuPopupWindow;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.home.HomePopupWindow;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.member.product.ProductProblemStatusActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.WXUtil;
import com.ralsatix.mendian.widgets.UploadProductEditDialog;
import com.ralsatix.mendian.widgets.WxShareCommandDialog;
import com.ralsatix.mendian.wxapi.SharePopWindow;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进货商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener,
        SkuPopupWindow.SkuListener {

    /**
     * Intent extra key for the source type. onCreate reads it with a default of 0, and within this
     * class only FROM_TYPE_SUPPLEMENT changes behaviour, by auto-clicking the buy button after
     * each successful load.
     */
    private static final String FROM_TYPE = "from_type";
    public static final int FROM_TYPE_SALE_ORDER = 2;
    public static final int FROM_TYPE_SUPPLEMENT = 3;
    public static final int FROM_TYPE_VIPGOOD = 4;

    /**
     * Extra keys read in onCreate. A missing key reads as 0, and any ACTIVITY_PRODUCT_ID above 0
     * switches the page into activity mode.
     */
    public static final String PRODUCT_ID = "product_id";
    public static final String ACTIVITY_PRODUCT_ID = "activity_product_id";

    /**
     * The fields below are filled by the generated binder when onCreate calls ButterKnife.bind, so
     * none may be touched before that call.
     */
    @Bind(R.id.goods_detail_container)
    RelativeLayout mGoodsContainer;
    @Bind(R.id.goods_detail_function_layout)
    LinearLayout mFunctionLayout;
    @Bind(R.id.title_top_rl)
    RelativeLayout mTitleLayout;
    @Bind(R.id.img_back_rl)
    RelativeLayout mBackLayout;
    @Bind(R.id.goods_detail_more)
    RelativeLayout mMoreChoose;
    @Bind(R.id.goods_detail_cart)
    RelativeLayout mCart;
    @Bind(R.id.goods_detail_cart_num)
    TextView mTopCartNum;
    @Bind(R.id.goods_detail_bt_layout)
    LinearLayout mBtLayout;
    @Bind(R.id.goods_detail_ke_fu)
    TextView mKeFu;
    @Bind(R.id.goods_detail_to_brand)
    TextView mToBrand;
    @Bind(R.id.goods_detail_upload)
    TextView mUpload;
    @Bind(R.id.goods_detail_add_cart)
    TextView mAddCart;
    @Bind(R.id.goods_detail_buy)
    TextView mBuy;
    @Bind(R.id.goods_detail_activity_bt)
    TextView mActivityBt;
    @Bind(R.id.goods_detail_product_list_view)
    ListView mListView;
    @Bind(R.id.goods_detail_to_top)
    ImageView mToTop;
    @Bind(R.id.product_delete_layout)
    View mProductDeleteTipLayout;
    @Bind(R.id.product_delete_text)
    TextView mProductDeleteTipTv;
    @Bind(R.id.goods_detail_full_layout)
    RelativeLayout mFullLayout;
    @Bind(R.id.vip_memberLadder_linear)
    LinearLayout vip_memberLadder_linear;
    @Bind(R.id.memberLadder_text)
    TextView memberLadder_text;
    @Bind(R.id.memberLadder_one)
    TextView memberLadder_one;

    private GoodsDetailHeadView headView;
    private GoodsDetailAdapter mAdapter;
    private HomePopupWindow mPopWindow;
    private SharePopWindow mSharePopWindow;
    private SkuPopupWindow mSkuPopupWindow;
    private WebView mWebView;
    /**
     * 0 for a regular product. It is still sent with every detail request and with
     * getPurchaseData.
     */
    private int activityProductId; //活动商品id
    /**
     * Starts as the Intent value, which is 0 in activity mode. mListener replaces it with the
     * loaded product's id before the cart, upload, params and share-command requests use it.
     */
    private int productId;
    private int brandId;
    private int mFromType;//来源类型
    /**
     * Image URLs shown by mAdapter after showImgList filters out blank and "null" entries. The
     * same list instance is reused on each load.
     */
    private List<String> realList = new ArrayList<>();
    private List<String> imgList;
    private ShareContent mShareContent;
    /**
     * Remaining quantity handed to SkuPopupWindow. It stays -1 unless activity mode copies the
     * server restriction count or calculateRestrict finds a limit.
     */
    private int mUserCanBuyNum = -1;
    /**
     * Set by toProductStatusActivity when this page is not in front, so that the next onResume
     * performs the redirect instead.
     */
    private boolean isSelf = false;//判断是否当前界面
    private boolean isActivity; //是否跳转活动进入
    private static int localId; //vip商品查看标识
    /**
     * Public and not assigned in this class. The activity button reads it: while it is false and
     * the product is not sold out, a toast is shown instead of the SKU popup.
     */
    public boolean isActivityStart; //活动是否开始标识， 若开始为正常进入， 若未开始就是预告进入
    /**
     * Set only in activity mode, and true when remainCounts is 0 or less. It changes the activity
     * button's text and what a click on that button does.
     */
    private boolean isSellOut; //是否已售罄  true 售罄  false 未售罄
    public JZVideoPlayerStandard mBannerVideo;
    /**
     * Tracks whether the banner sits in mFullLayout. fullScreen compares against it before moving
     * views, and changeVideoView, onBackPressed and the video event all read it.
     */
    public boolean mIsFullScreen;
    private StockProductDetail mStockProductDetail;
    /**
     * First entry of the product's ladder price list. Share and upload do nothing while it is
     * null, and a later load with an empty list keeps the old entry.
     */
    private LadderPrice ladderPriceOne;
    private ProductParamsPopup productParamsPopup;

    /**
     * With an activity product id above 0, only that id is sent and productId is dropped; the page
     * then learns the real product id from the loaded detail. Otherwise this falls back to the
     * plain product overload.
     */
    public static void startActivity(int productId, int activityProductId, Context context) {
        if (activityProductId > 0) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra(ACTIVITY_PRODUCT_ID, activityProductId);
            context.startActivity(intent);
        } else {
            startActivity(context, productId);
        }
    }

    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(PRODUCT_ID, id);
        context.startActivity(intent);
    }

    /**
     * @param fromType 来源类型
     * @see #FROM_TYPE_SALE_ORDER
     * @see #FROM_TYPE_SUPPLEMENT
     * @see #FROM_TYPE_VIPGOOD
     */
    public static void startActivity(Context context, int id, int fromType) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(PRODUCT_ID, id);
        intent.putExtra(FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    /**
     * 判断商品是否VIP可见 0 不是  1 是
     */
    private static void checkVIP(final Context mContext, final int id) {
        // The server answer decides the route: 0 opens NotVipActivity with a message, 1 opens this
        // page for the id, and any other value opens nothing. localId is reset to -1 on success
        // and on failure alike.
        ProductManager.checkVIPProduct(id, new RequestListener<Integer>() {
            @Override
            public void onSuccess(Integer vipState) {
                if (vipState == 0) {
                    Intent intent1 = new Intent(mContext, NotVipActivity.class);
                    intent1.putExtra("show_text", "您还不是VIP客户，无权浏览VIP商品。");
                    mContext.startActivity(intent1);
                } else if (vipState == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra(PRODUCT_ID, id);
                    mContext.startActivity(intent);
                }
                localId = -1;
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(mContext, msg);
                localId = -1;
            }
        });

    }

    /**
     * Order matters here. ButterKnife.bind must precede initView, which uses the bound views.
     * initView must precede getData, because the response callback writes into headView and
     * mAdapter, which are created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        productId = getIntent().getIntExtra(PRODUCT_ID, 0);
        mFromType = getIntent().getIntExtra(FROM_TYPE, 0);
        activityProductId = getIntent().getIntExtra(ACTIVITY_PRODUCT_ID, 0);
        if (activityProductId > 0) {
            isActivity = true;
        }
        YApplication.addActivity("GoodsDetailActivity", this);
        EventBusUtils.register(this);
        initView();
        initClick();
        getData();
        // Drops Glide's in-memory image cache; the scroll listener and onPause do the same.
        Glide.get(this).clearMemory();
    }

    private void initView() {
        productParamsPopup = new ProductParamsPopup(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mListView);
        mPopWindow = new HomePopupWindow(this);
        mPopWindow.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share item dismisses the menu popup before opening the share popup.
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                shareToWeiXin();
            }
        });
        headView = new GoodsDetailHeadView(this);
        // The header must be added before setAdapter, because older Android versions reject
        // addHeaderView on a list that already has an adapter.
        mListView.addHeaderView(headView);
        mAdapter = new GoodsDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Glide.get(GoodsDetailActivity.this).clearMemory();
                // The header's top turns negative as it scrolls off. For example, with a
                // 1920-pixel screen, a top of -2000 gives 2000 and shows the back-to-top button,
                // while -500 hides it.
                int top = headView.getTop();
                int h = Math.abs(top);
                if (h > ScreenUtils.getScreenHeight()) {//大于一屏
                    mToTop.setVisibility(View.VISIBLE);
                } else {
                    mToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each call builds a new ShareContent, but a new SharePopWindow is made only when none is
     * showing. The share URL is set only when the detail has a product, and the popup is shown
     * only once ladderPriceOne exists, so nothing appears before the detail has loaded.
     */
    public void shareToWeiXin() {
        mShareContent = new ShareContent();
        if (mSharePopWindow == null || !mSharePopWindow.isShowing()) {
            mSharePopWindow = new SharePopWindow(this, mShareContent);
            mSharePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (mStockProductDetail != null && mStockProductDetail.getProduct() != null) {
                mShareContent.setUrl(HttpConstants.HOSTS +
                        "/static/app/shareDetail.html?productId="
                        + mStockProductDetail.getProduct().getId());
            }
            if(ladderPriceOne!=null){
                mSharePopWindow.setData(mStockProductDetail.getProduct(),ladderPriceOne.getPrice(),mShareContent);
                mSharePopWindow.showAtLocation(mGoodsContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Only acts in activity mode. It asks ActivityManager for the top activity of the running
     * task. If that is this class, the redirect happens at once; otherwise isSelf is set and
     * onResume redirects when the user comes back.
     */
    public void toProductStatusActivity() {
        if (isActivity) {
            isSelf = false;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
            String currentName = cinfo.topActivity.getClassName();
            if (getClass().getName().equals(currentName)) {
                LogUtils.d("ActivityManager", "ActivityManager");
                toProblemStatusActivity();
            } else {
                isSelf = true;
            }
        }

    }

    /**
     * 跳转至未开始或已结束界面
     */
    private void toProblemStatusActivity() {
        // finish follows so that the status page replaces this one rather than stacking above it.
        ProductProblemStatusActivity.startActivity(this, 1);
        finish();
    }

    /**
     * 登录 事件发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // The button id was saved by onClick before it opened the login screen. After a successful
        // login the matching view is clicked again, so the user's original action resumes, and the
        // detail is reloaded with logged-in data. goods_one_botton belongs to the header and is
        // replayed through headView.
        int clickGoodsBtId = PreferencesUtils.getInt("no_login_click_id", 0);
        if (event.getSuccess()) {
            switch (clickGoodsBtId) {
                case R.id.goods_detail_activity_bt:
                    mActivityBt.performClick();
                    break;
                case R.id.goods_detail_add_cart:
                    mAddCart.performClick();
                    break;
                case R.id.goods_detail_buy:
                    mBuy.performClick();
                    break;
                case R.id.goods_detail_cart:
                    mCart.performClick();
                    break;
                case R.id.goods_detail_ke_fu:
                    mKeFu.performClick();
                    break;
                case R.id.goods_one_botton:
                    headView.toMatchProductActivity();
                    break;
                case R.id.vip_memberLadder_linear:
                    vip_memberLadder_linear.setVisibility(View.GONE);
                    break;
            }
            getData();
        }
    }

    /**
     * 设置点击事件
     */
    private void initClick() {
        mBackLayout.setOnClickListener(this);
        mMoreChoose.setOnClickListener(this);
        mCart.setOnClickListener(this);
        mKeFu.setOnClickListener(this);
        mToBrand.setOnClickListener(this);
        mAddCart.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mActivityBt.setOnClickListener(this);
        mToTop.setOnClickListener(this);
        vip_memberLadder_linear.setOnClickListener(this);
    }

    /**
     * 优惠券事件发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrandCouponEvent event) {
        // Coupons are only fetched outside activity mode, and only when the event concerns the
        // brand currently shown.
        if (!isActivity && event.getBrandId() == brandId) {
            getBrandCoupon(brandId);
        }
    }

    /**
     * 支付成功事件发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPaySuccessEvent event) {
        // Payment type 1 hides the VIP price strip; other types leave it as it is.
        if (event.getType() == 1) {
            vip_memberLadder_linear.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JZVideoEvent event) {
        // A click on the video whose URL matches the header's main video switches the header via
        // changeView(true). Type 2 hands over the banner player, which is stored and then
        // configured unless the header shade is visible.
        if (event.getType() == JZVideoEvent.VIDEO_VIEW_CLICK) {
            if (StringUtils.isNotBlank(event.getUrl())
                    && event.getUrl().equals(headView.videoMainurl)) {
                headView.changeView(true);
            }
        } else if (event.getType() == 2) {
            mBannerVideo = event.getVideoPlayer();
            if(headView.mProductShadeRl.isShown()){
                return;
            }
            if (JZUtils.isWifiConnected(this)) {
                // When JZUtils.isWifiConnected is true, the player is started with false in full
                // screen and with the header's silence flag otherwise. When it is false, only the
                // player's voice is set to false.
                mBannerVideo.SetPlayAndVoice(mIsFullScreen ? false : headView.silence);
            } else {
                mBannerVideo.setVoice(false);
            }
            changeVideoView();
        }
    }

    /**
     * The voice button shows only outside full screen and while JZUtils.isWifiConnected is true;
     * the full-screen button shows only in full screen. mBannerVideo must already have been set by
     * a type 2 video event.
     */
    public void changeVideoView() {
        mBannerVideo.SetVoiceButtonShow(!mIsFullScreen);
        if (!JZUtils.isWifiConnected(this)) {
            mBannerVideo.SetVoiceButtonShow(false);
        }
        mBannerVideo.SetFullButtonShow(mIsFullScreen);
    }

    /**
     * 播放是否全屏，并修改参数
     *
     * @param isFull
     */
    public void fullScreen(boolean isFull) {
        // The guard keeps the banner from being moved twice when the state does not change, yet
        // mIsFullScreen and the button state are refreshed on every call. Entering full screen
        // stores the player's silence in headView before muting. Leaving restores it after moving
        // child 0 of mFullLayout back into the header, so the banner must be that layout's only
        // child.
        if (mIsFullScreen != isFull) {
            if (isFull) {
                headView.mLayoutContainer.removeAllViews();
                mFullLayout.addView(headView.mBannerContainer);
            } else {
                View childView = mFullLayout.getChildAt(0);
                mFullLayout.removeAllViews();
                headView.mLayoutContainer.addView(childView);
            }
            mFullLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
            if (isFull) {
                headView.silence = mBannerVideo.getSilence();
            }
            mBannerVideo.setVoice(isFull ? false : headView.silence);
        }
        mIsFullScreen = isFull;
        changeVideoView();
    }

    /**
     * 获取优惠券
     *
     * @param brandId
     */
    private void getBrandCoupon(final int brandId) {
        ProductManager.getBrandCoupons(String.valueOf(brandId), new RequestListener<List<BrandCoupon>>() {
            @Override
            public void onSuccess(List<BrandCoupon> brandCoupons) {
                headView.setCouponLayout(brandCoupons, brandId);
            }

            // Failures are ignored, so the coupon area keeps whatever the header last showed.
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void getData() {
        LogUtils.d("mFromTypeq",mFromType+"  mFromType  "+productId+" activityProductId "+activityProductId);
        // The result arrives in mListener. The same call is repeated after a login so that prices
        // and buttons reflect the logged-in user.
        ProductManager.getStockProductDetail(false, productId, activityProductId, mListener);
    }
    private void getFirstPrice(Product product){
        // fastjson turns the ladder price JSON into a list and only its first entry is kept. A
        // null or empty list leaves ladderPriceOne unchanged.
        List<LadderPrice> ladderPriceList = JSON.parseArray(product.getLadderPriceJson(), LadderPrice.class);
        if(ladderPriceList!=null&&ladderPriceList.size()>0){
            ladderPriceOne = ladderPriceList.get(0);
        }
    }
    private SpannableString getMemberLadderPrice(double memberLadderPrice){
        // Formats to two decimals. The pattern has no leading zero, so values below 1 get one
        // prepended: 0.5 becomes .50 and then 0.50, while 12.3 becomes 12.30.
        DecimalFormat df = new DecimalFormat("#.00");
        String s=df.format(memberLadderPrice);
        if (memberLadderPrice < 1){
            s="0"+s;
        }
        return new SpannableString(s);
    }
    public RequestListener<StockProductDetail> mListener = new RequestListener<StockProductDetail>() {
        @Override
        public void onSuccess(StockProductDetail productDetail) {
            // Saved first because the buttons, share, upload and customer-service page all read it
            // later.
            mStockProductDetail = productDetail;
            if (productDetail != null) {
                Product product = productDetail.getProduct();

                //判断是否可售
                if (isActivity && product != null) {
                    int state = product.getState();
                    // In activity mode, any state other than 6 sends the user to the status page
                    // and finishes the activity. The return skips every step below, including the
                    // supplement auto-click.
                    if (state != 6) {
                        //该商品已下架或不可售
                        ProductProblemStatusActivity.startActivity(GoodsDetailActivity.this, 1);
                        finish();
                        return;
                    }

                    //是否卖光了
                    isSellOut = productDetail.getRemainCounts() > 0 ? false : true;

                    //用户可购数量
                    mUserCanBuyNum = productDetail.getRestrictionCount();
                }
                //根据商品上下架状态，及可用库存，显示加入购物车、立即购买或上传商品
                initBtLayout(productDetail);

                if (product != null) {
                    // parseInt expects a numeric id. Replacing productId here is what gives
                    // activity-mode pages, which are opened with productId 0, a real id for later
                    // requests.
                    productId = Integer.parseInt(product.getId());
                    getFirstPrice(product);
                    imgList = product.getSummaryImageArray();
                    showImgList(imgList);
                    if (!isActivity) {
                        brandId = product.getBrandId();
                        getBrandCoupon(brandId);//优惠券
                    } else {
                        //活动
                        product.setName(productDetail.getActivityProductName());
                    }
                }

                headView.setData(productDetail, isActivity, isSellOut);
                // Activity mode already took its limit from getRestrictionCount above, so the
                // restriction rules are computed only for regular products.
                RestrictInfo restrictInfo = productDetail.getRestrictInfo();
                //非活动 判断限购
                if (!isActivity && restrictInfo != null) {
                    calculateRestrict(restrictInfo);
                }
            }
            //补货进入，默认弹出多规格选择界面
            if (mFromType == FROM_TYPE_SUPPLEMENT) {
                // This check sits outside the null test and runs on every successful load,
                // including the reload after login. The click still goes through the login check
                // in onClick.
                mBuy.performClick();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(GoodsDetailActivity.this, msg);
        }
    };

    //判断商品上下架状态，及可售库存，显示加入购物车、立即购买还是上传商品
    private void initBtLayout(StockProductDetail stockProductDetail) {
        // The upload button is shown only for a logged-in user with the mini program flag saved in
        // preferences, and only then does changeUpload give it a click listener.
        boolean isShowUpload = false;//是否显示上传商品按钮
        //已登录并且开启了微信小程序，显示一键上架
        if (YApplication.getInstance().isLoin() && PreferencesUtils.getBoolean("is_open_wx_applet", false)) {
            isShowUpload = true;
            changeUpload(stockProductDetail.getUploadNum());
        }
        // The VIP strip depends on the member header kept in YjjStringRequest.mHeaderMap2, whose
        // value must parse as an int. A missing value, or one of 0 or below, shows the strip.
        // Above 0 with zero stock shows it as an unclickable out-of-stock notice. Above 0 with
        // stock left, or an empty map, leaves its visibility as it was.
        if (!YjjStringRequest.mHeaderMap2.isEmpty()) {
            if (YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) <= 0) {
                vip_memberLadder_linear.setVisibility(View.VISIBLE);
            } else if (!YjjStringRequest.mHeaderMap2.containsKey("member")) {
                vip_memberLadder_linear.setVisibility(View.VISIBLE);
            } else if (YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0 && stockProductDetail.getRemainCounts() == 0) {
                vip_memberLadder_linear.setVisibility(View.VISIBLE);
                memberLadder_one.setText("暂时无货");
                vip_memberLadder_linear.setBackgroundResource(R.drawable.vip_member_back);
                vip_memberLadder_linear.setClickable(false);
                vip_memberLadder_linear.setOnClickListener(null);
            }
        }
        mUpload.setVisibility(isShowUpload ? View.VISIBLE : View.GONE);
        if (isActivity) {
            //活动商品
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, isShowUpload ? 3 : 4);
            mActivityBt.setLayoutParams(params);
            mActivityBt.setText(isSellOut ? "查看商品原价" : "立即抢购");
        } else {
            // The cart and buy buttons share one params object, with weight 2 each, or 1.5 each
            // when upload is visible.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, isShowUpload ? 1.5f : 2);
            mAddCart.setLayoutParams(params);
            mBuy.setLayoutParams(params);
        }
        mActivityBt.setVisibility(isActivity ? View.VISIBLE : View.GONE);
        mAddCart.setVisibility(isActivity ? View.GONE : View.VISIBLE);
        mBuy.setVisibility(isActivity ? View.GONE : View.VISIBLE);
        mBtLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A limit of -1 means no limit on that dimension. For example, a history limit of 10 with 7
     * bought gives 3, a day limit of 5 with 1 bought gives 4, and the result is the smaller value,
     * 3. With both limits at -1, mUserCanBuyNum keeps its previous value, and a sum above its
     * limit gives a negative number.
     */
    private void calculateRestrict(RestrictInfo restrictInfo) {
        int restrictHistoryBuy = restrictInfo.getRestrictHistoryBuy();
        int historySum = restrictInfo.getHistorySum();
        int restrictDayBuy = restrictInfo.getRestrictDayBuy();
        int daySum = restrictInfo.getDaySum();
        int historyCanBuyNum;
        int dayCanBuyNum;
        if (restrictHistoryBuy == -1) {
            if (restrictDayBuy == -1) {
                //都不限购
            } else {
                //历史不限购， 单日限购
                mUserCanBuyNum = restrictDayBuy - daySum;
            }
        } else {
            if (restrictDayBuy == -1) {
                //历史限购，单日不限购
                mUserCanBuyNum = restrictHistoryBuy - historySum;
            } else {
                //都限购，
                historyCanBuyNum = restrictHistoryBuy - historySum;
                dayCanBuyNum = restrictDayBuy - daySum;
                //取最小值
                mUserCanBuyNum = Math.min(historyCanBuyNum, dayCanBuyNum);
            }
        }
    }

    private void showImgList(List<String> imgList) {
        // A null or empty list leaves realList untouched, so the adapter is given the previous
        // images again.
        if (imgList != null && imgList.size() > 0) {
            realList.clear();
            for (int i = 0; i < imgList.size(); i++) {
                String s = imgList.get(i);
                if (StringUtils.isNotBlank(s) && !"null".equals(s)) {
                    realList.add(s);
                }
            }
        }
        mAdapter.setData(realList);
    }

    @Override
    public void onClick(View v) {
        // The login-gated buttons all follow one pattern. When logged out they save their id under
        // no_login_click_id and open MemberLoginActivity, and the LoginSuccessEvent handler later
        // replays the click.
        switch (v.getId()) {
            case R.id.img_back_rl:
                finish();
                break;
            case R.id.goods_detail_more:
                // The more button only posts MemberMainEvent(10) on the default EventBus.
                EventBus.getDefault().post(new MemberMainEvent(10));
                break;
            case R.id.goods_detail_cart: //跳转购物车
                if (YApplication.getInstance().isLoin()) {
                    startActivity(new Intent(GoodsDetailActivity.this, CartActivity.class));
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_detail_cart);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                }
                break;
            case R.id.goods_detail_ke_fu://跳转客服
                if (YApplication.getInstance().isLoin()) {
                    tokefu();
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_detail_ke_fu);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                }
                break;
            case R.id.goods_detail_to_brand://进入品牌
                toBrand();
                break;
            case R.id.goods_detail_upload://单个商品一键上架
                uploadProduct();
                break;
            case R.id.goods_detail_add_cart://添加到购物车
                if (YApplication.getInstance().isLoin()) {
                    addToShoppingCart();
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_detail_add_cart);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                }
                break;
            case R.id.goods_detail_buy://立即购买
                if (YApplication.getInstance().isLoin()) {
                    openSku();
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_detail_buy);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                }
                break;
            case R.id.goods_detail_activity_bt:
                if (YApplication.getInstance().isLoin()) {
                    if (isSellOut) {
                        // A sold-out activity product opens this page again by product id alone,
                        // which loads it in regular mode.
                        startActivity(this, productId);
                    } else {
                        if (!isActivityStart) {
                            ToastUtils.showCenterTransparentToast(this, "别急哦！活动还未开始，请继续关注", 3000);
                            return;
                        }
                        openSku();
                    }
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_detail_activity_bt);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                }

                break;
            case R.id.goods_detail_to_top:
                mListView.smoothScrollToPosition(0);
                break;
            case R.id.vip_memberLadder_linear: {
                if (!YApplication.getInstance().isLoin()) {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.vip_memberLadder_linear);
                    startActivity(new Intent(GoodsDetailActivity.this, MemberLoginActivity.class));
                } else {
                    startActivity(new Intent(this, OpenVipActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            }
        }
    }

    public void toBrand() {
        // Does nothing until a detail with a brand has loaded. The brand id is narrowed to int for
        // BrandProductActivity.
        if (mStockProductDetail != null && mStockProductDetail.getBrand() != null) {
            Brand brand = mStockProductDetail.getBrand();
            BrandProductActivity.startActivity(this,(int)brand.getBrandId());
        }
    }

    /**
     * 将商品加入购物车
     */
    private void addToShoppingCart() {
        // A fresh popup is built each time with AddToShoppingCartListener, so a confirmed
        // selection goes to the cart rather than to order confirmation. The activity flag is
        // always false here.
        mSkuPopupWindow = null;
        mSkuPopupWindow = new SkuPopupWindow(this, new AddToShoppingCartListener());
        mSkuPopupWindow.setData(mStockProductDetail, mUserCanBuyNum, false);
        mSkuPopupWindow.showAtLocation(mGoodsContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private List<ProductParamsBean> paramsBean;
    /**
     * Caches the product parameters after the first fetch. An empty or null result is not kept, so
     * the next call asks the server again. show set to true opens the popup; false puts the
     * parameters into the header.
     */
    public void openProductParams(final boolean show) {
        if(paramsBean!=null&&paramsBean.size()>0){
            openParamsPopup(paramsBean,show);
        }else {
            GoodsManager.getProductParams(productId, new RequestListener<List<ProductParamsBean>>() {
                @Override
                public void onSuccess(List<ProductParamsBean> productParamsBeen) {
                    paramsBean = productParamsBeen;
                    if(paramsBean!=null&&paramsBean.size()>0){
                        openParamsPopup(paramsBean,show);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }
    private void openParamsPopup(List<ProductParamsBean> paramsBean,boolean isShow){
        if(isShow){
            productParamsPopup.setData(paramsBean);
            productParamsPopup.showAtLocation(mGoodsContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else{
            headView.setProductParams(paramsBean);
        }
    }

    private void openSku() {
        // The activity itself is the SKU listener, so a confirmed choice arrives in onSkuSelected
        // below.
        mSkuPopupWindow = null;
        mSkuPopupWindow = new SkuPopupWindow(this, this);
        mSkuPopupWindow.setData(mStockProductDetail, mUserCanBuyNum, isActivity);
        mSkuPopupWindow.showAtLocation(mGoodsContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSkuSelected(final List<SkuData> list, int num, List<Integer> chooseColor, List<Integer> chooseSize) {
        // An empty selection is ignored. The request carries activityProductId, which is 0 for
        // regular products. On success, OrderConfirmActivity receives the bean, the chosen SKUs
        // and a from value of 50, plus the activity id only in activity mode.
        if (list.size() > 0) {
            OrderManager.getPurchaseData(activityProductId, list, 0L, new RequestListener<OrderConfirmBean>() {
                @Override
                public void onSuccess(OrderConfirmBean bean) {
                    Intent intent = new Intent(GoodsDetailActivity.this, OrderConfirmActivity.class);
                    intent.putExtra("order_confirm_bean", bean);
                    intent.putExtra("chooseList", (Serializable) list);
                    intent.putExtra("from", 50);
                    if (isActivity) {
                        intent.putExtra(ACTIVITY_PRODUCT_ID, activityProductId);
                    }
                    GoodsDetailActivity.this.startActivity(intent);
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (msg != null) {
                        // Code -1506 gets the centred custom toast. Any other message gets a plain
                        // toast, and a null message gets a fixed fallback text.
                        if (code == -1506) {//商品限购
                            ToastUtils.showCenterCustomToast(GoodsDetailActivity.this, msg, 1);
                        } else {
                            ToastUtils.show(msg);
                        }
                    } else {
                        ToastUtils.show("订单确认信息获取失败");
                    }
                }
            });
        }
    }

    class AddToShoppingCartListener implements SkuPopupWindow.SkuListener {

        @Override
        public void onSkuSelected(List<SkuData> skuDataList, int num, List<Integer> chooseColor, List<Integer> chooseSize) {
            // The cart request uses the page's productId, so after an activity load it relies on
            // the id set in mListener. Success refreshes the badge through updateCartNum.
            CartManager.addToCart(skuDataList, productId, new RequestListener<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.show(s);
                    updateCartNum();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    private void updateCartNum() {
        CartManager.getCartCount(new RequestListener<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when the cart
                // is empty.
                if (count > 0) {
                    mTopCartNum.setText(String.valueOf(count));
                    mTopCartNum.setVisibility(View.VISIBLE);
                } else {
                    mTopCartNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void changeUpload(int uploadNum) {
        // Any count above 0 shows the button as already uploaded and removes its listener. A count
        // of 0 or less restores the listener, since initClick never sets one for this button.
        if (uploadNum > 0) {
            mUpload.setText("已上架");
            mUpload.setOnClickListener(null);
        } else {
            mUpload.setText("一键上架");
            mUpload.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The redirect deferred by toProductStatusActivity happens here, before analytics start.
        // The cart badge is refreshed only for logged-in users.
        if (isActivity && isSelf) {
            toProblemStatusActivity();
        }
        MobclickAgent.onPageStart("进货商品详情"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        if (YApplication.getInstance().isLoin())
            updateCartNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进货商品详情");
        MobclickAgent.onPause(this);
        // Leaving the page frees Glide's memory cache and releases every video player.
        Glide.get(this).clearMemory();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed first by the video player, then by leaving full screen through the
        // header, and only after that does it close the page.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (mIsFullScreen) {
            headView.changeView(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // Open popups are dismissed before super.onDestroy so that no popup window outlives the
        // activity. The EventBus registration made in onCreate is removed here as well.
        if (mSkuPopupWindow != null) {
            if (mSkuPopupWindow.isShowing()) {
                mSkuPopupWindow.dismiss();
            }
            mSkuPopupWindow = null;
        }
        if (mSharePopWindow != null && mSharePopWindow.isShowing()) {
            mSharePopWindow.dismiss();
        }
        if (productParamsPopup != null && productParamsPopup.isShowing()) {
            productParamsPopup.dismiss();
        }
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        YApplication.clearActivity("GoodsDetailActivity", this);
        EventBusUtils.unregister(this);
        unbindDrawables(findViewById(R.id.goods_detail_container));
        super.onDestroy();
    }

    /**
     * Recursively clears each background drawable's callback so that drawables keep no reference
     * to their views. AdapterView subtrees are skipped because AdapterView rejects removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private void uploadProduct() {
        if (ladderPriceOne != null) {
            // Zero stock on a product the platform still sells asks for confirmation first. Only
            // the second button, labelled confirm, goes on to the upload dialog, and the checks
            // below are then skipped.
            if (mStockProductDetail.getRemainCounts() == 0
                    && mStockProductDetail.getPlatformProductState() != 1) {
                DialogUtil.showAlertDialog2(this, "本商品暂无供应商库存，确定要继续上架吗",
                        "取消", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, "确认", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                                showUploadDialog();
                            }
                        });
                return;
            }
            // A product in platform state 1 always reaches this branch, since the zero-stock check
            // above excludes it, and it only gets a notice that it cannot be uploaded.
            if (mStockProductDetail.getPlatformProductState() == 1) {
                DialogUtil.showPositiveAlertDialog(this, "无法上架到小程序，该商品已下架", "知道了",
                        new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                return;
            }
            Product product = mStockProductDetail.getProduct();
            // The ladder list is parsed again from the product. An empty list ends here with no
            // dialog.
            List<LadderPrice> ladderPriceList = JSON.parseArray(product.getLadderPriceJson(), LadderPrice.class);
            if (ladderPriceList != null && ladderPriceList.size() >= 1) {
                long count = ladderPriceList.get(0).getCount();
                if (count > 1) {
                    // The prefix before the count is 7 characters long, so the red span runs from
                    // index 7 to the start of 件起批 and covers only the digits; for a count of 12 it
                    // colours 12.
                    SpannableString spannableString = new SpannableString("采购本商品必须" + count + "件起批，供应商库存量与起批量可能会随时调整");
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, spannableString.toString().indexOf("件起批"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    DialogUtil.showAlertDialog3(this, spannableString, "放弃",
                            new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }, "立即上架", new DialogUtil.NegativeListener() {
                                @Override
                                public void OnNegativeClick(Dialog dialog) {
                                    dialog.dismiss();
                                    showUploadDialog();
                                }
                            });
                } else {
                    showUploadDialog();
                }

            }
        }
    }

    private void showUploadDialog() {
        final UploadProductEditDialog uploadProductEditDialog = new UploadProductEditDialog(this);
        // The dialog is prefilled with the product name and the first ladder price. An invalid
        // title or price keeps it open so the user can correct the input.
        uploadProductEditDialog.setData("设置商品门店价", mStockProductDetail.getProduct().getName(), ladderPriceOne.getPrice(),
                new UploadProductEditDialog.DialogListener() {
                    @Override
                    public void onOkClick(String mProductTitle, String mPrice) {
                        if (!UploadProductEditDialog.isValid(mProductTitle, mPrice)) {
                            return;
                        }
                        uploadProductEditDialog.dismiss();
                        upload(mProductTitle, mPrice);
                    }

                    @Override
                    public void onCancelClick() {
                        uploadProductEditDialog.dismiss();
                    }
                });
        uploadProductEditDialog.show();
    }

    private void upload(String productName, String priceStr) {
        // On success, other screens are notified through MemberProductListEvent, the cached detail
        // is marked as uploaded, and the button is disabled the way changeUpload would do it. On
        // failure, only the listener is reattached.
        ProductManager.uploadProduct(String.valueOf(productId),
                priceStr,
                productName,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(new MemberProductListEvent(3, productId, 1));
                        mStockProductDetail.setUploadNum(1);
                        mUpload.setText("已上架");
                        mUpload.setOnClickListener(null);
                        ToastUtils.show(s);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        mUpload.setOnClickListener(GoodsDetailActivity.this);
                    }
                });
    }

    /**
     * 跳转至客服页面
     */
    private void tokefu() {
        // The consult source title is the saved store id, trimmed and URL-decoded. If decoding
        // throws UnsupportedEncodingException, the raw saved value is used.
        String sourceTitle = PreferencesUtils.getString("member_store_id", "");
        try {
            sourceTitle = URLDecoder.decode(sourceTitle.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.e("sourceTitle", sourceTitle);
        ConsultSource source = new ConsultSource("", sourceTitle, "");
        source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
        // A product card is attached only once the detail has a product. It holds the product's
        // name, its first detail image when there is one, and the share page URL for this
        // productId.
        if (mStockProductDetail != null) {
            if (mStockProductDetail.getProduct() != null) {
                Product product = mStockProductDetail.getProduct();
                ProductDetail.Builder builder = new ProductDetail.Builder();
                builder.setTitle(product.getName());
                if (product.getDetailImageArray() != null && product.getDetailImageArray().size() > 0) {
                    builder.setPicture(product.getDetailImageArray().get(0));
                }
                builder.setNote("");
                builder.setDesc("");
                builder.setUrl(HttpConstants.HOSTS + "/static/app/shareDetail.html?productId=" + productId);
                ProductDetail detail = builder.create();
                source.productDetail = detail;
            }

        }
        MyConsultUtils.openConsultPage(this, source);
    }


    /**
     * 获取微信分享口令
     */
    public void showShareCommandDialog() {
        // A logged-out user is sent to login without a saved click id, so nothing is replayed
        // afterwards. On success, the command is copied to the clipboard and saved under
        // current_share_command before the dialog offers to open WeChat. Failures are ignored.
        if (!YApplication.getInstance().isLoin()) {
            startActivity(new Intent(this, MemberLoginActivity.class));
            return;
        }
        ProductManager.getShareCommand(productId, new RequestListener<String>() {

            @Override
            public void onSuccess(String command) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("command", command));//将分享口令复制到粘贴板
                PreferencesUtils.saveString("current_share_command", command);//保存当前分享口令
                final WxShareCommandDialog wxShareCommandDialog = new WxShareCommandDialog(GoodsDetailActivity.this);
                wxShareCommandDialog.setData("已为您复制分享口令", command, "去微信粘贴", "不分享了", new WxShareCommandDialog.DialogListener() {
                    @Override
                    public void onOkClick() {
                        //打开微信
                        WXUtil.openWX(GoodsDetailActivity.this);
                        wxShareCommandDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        wxShareCommandDialog.dismiss();
                    }
                });
                wxShareCommandDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
