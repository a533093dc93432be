/*
 * Shows a shop product's detail page and lets the shop act on it. onCreate binds the views, sizes
 * and wires them in initView and initClick, then calls getData. getData fetches the product into
 * newProductItem and fills the banner, prices, specs, remarks, custom description, tags and the
 * bottom action bar. The click handlers then send top, shelf, price and delete requests, and they
 * update newProductItem and the buttons only when a request succeeds. back() compares the shelf
 * state with the one seen at load to pick the result code for the caller. EventBus events and
 * returning edit screens trigger a partial or full reload.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.ProductDeleEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.event.ShopTagEvent;
import com.ralsatix.mendian.jzvd.JZVideoPlayer;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.manager.GoodsManager;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.model.HeadImageBean;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.model.ProductRemark;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.editdesc.EditProductDescActivity;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.ui.member.product.view.BrandPriceView;
import com.ralsatix.mendian.ui.member.tagmanager.SetProductTagActivity;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.FlowLayout;
import com.ralsatix.mendian.widgets.MyObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, JZVideoPlayer.FullScreenChangedListener {

    @Bind(R.id.img_back_rl)
    View mBackView;

    @Bind(R.id.goods_detail_to_top)
    ImageView mToTop;
    @Bind(R.id.webview_scrollview)
    MyObservableScrollView mObservableScrollView;

    @Bind(R.id.goods_detail_container)
    RelativeLayout mRootLayout;

    @Bind(R.id.behind_goods_detail_container)
    LinearLayout mGoodsContainer;

    // --- 头图 -----
    @Bind(R.id.goods_detail_banner)
    ConvenientBanner mBanner;
    @Bind(R.id.goods_detail_product_shade_rl)
    RelativeLayout mProductShadeRl;
    @Bind(R.id.goods_detail_product_shade_text)
    TextView mProductShadeTextView;

    /**
     * Banner entries in display order. When the product has a video, index 0 is the video entry
     * and the photos follow, so banner positions are offset by one from photo indexes.
     */
    private List<HeadImageBean> headList;

    @Bind(R.id.product_detail_img_label)
    ImageView mImgeLabel;

    @Bind(R.id.banner_current_item)
    TextView mBannerCurrentItem;
    @Bind(R.id.banner_total_item)
    TextView mBannerTotalItem;

    // --- 头图 -----


    // --- 底部操作按钮 -----
    @Bind(R.id.product_detail_bt_layout)
    LinearLayout btLayout;

    @Bind(R.id.product_detail_top)
    TextView mTop;
    @Bind(R.id.product_detail_soldOut)
    TextView mSoldOut;
    @Bind(R.id.product_detail_price)
    TextView mPrice;
    @Bind(R.id.product_detail_delete)
    TextView mDelete;
    @Bind(R.id.product_detail_edit)
    TextView mEdit;

    // --- 底部操作按钮 -----

    // --- 商品内容 -----
    @Bind(R.id.product_detail_tag_layout)
    LinearLayout mTagLayout;

    @Bind(R.id.product_detail_tag_content_layout)
    LinearLayout mTagContentLayout;

    @Bind(R.id.goods_detail_realprice_text)
    TextView realPriceText;

    @Bind(R.id.goods_detail_name)
    TextView mGoodsName;            //商品名称
    @Bind(R.id.goods_detail_clothes_number)
    TextView mGoodsClothesNumberTv;  //商品编号

    @Bind(R.id.goods_remark_container)
    LinearLayout mRemarkContainer;// 注意事项

    @Bind(R.id.goods_detail_real_price)
    TextView mGoodsPrice;           //真实售价
    @Bind(R.id.goods_detail_markprice_text)
    TextView mGoodsMarkPriceText;   //市场价格"市场价"
    @Bind(R.id.goods_detail_mark_price)
    TextView mGoodsMarkPrice;       //市场价格

    BrandPriceView mBrandPriceView;
    BrandPriceView myBranpriceview;

    @Bind(R.id.goods_detail_own_text)
    TextView mGoodsOwnText;        //是否是自营

    @Bind(R.id.goods_detail_size_layout)
    FlowLayout mGoodsSizeLayout;    //商品尺码
    @Bind(R.id.goods_detail_color_layout)
    FlowLayout mGoodsColorLayout;   //商品颜色

    @Bind(R.id.goods_detail_size_container)
    RelativeLayout mGoodsSizeContainer; //商品尺码布局
    @Bind(R.id.goods_detail_color_container)
    RelativeLayout mGoodsColorContainer;    //商品颜色布局

    @Bind(R.id.goods_detail_invority)
    TextView goods_detail_invority;         //商品库存

    @Bind(R.id.product_own_description_container)
    LinearLayout mOwnDescContainer;     //自定义商品内容布局
    // --- 商品内容 -----

    private LayoutInflater layoutInflater;

    /**
     * Intent extra key holding the product id string, read once in onCreate and used for every
     * request.
     */
    public final static String PRODUCT_ID = "product_id";
    /**
     * Result extra key under which backAndChange returns the current ProductItem to the caller.
     */
    public final static String PRODUCT_ITEM = "product_item";
    /**
     * Request code that onActivityResult matches before reading an edited description list and
     * name.
     */
    public final static int EDIT_OWN_CODE = 0x111;

    /**
     * Product id as a string. Requests take it as is, while the edit and tag screens are given
     * Long.parseLong(id).
     */
    private String id;

    /**
     * Latest product returned by the server, assigned in getData and in the tag refresh even when
     * the result is null. Click handlers read and mutate it after successful requests.
     */
    private ProductItem newProductItem;
    /**
     * Shelf state recorded when getData succeeds. back() compares it with the current value to
     * decide which result code the caller receives.
     */
    private int initsoldOut;//初始上架下架状态
    /**
     * True when the product has a non-blank video URL. It places the video first in the banner and
     * shifts photo indexes by one on click.
     */
    private boolean hasVideo;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard mVideoPlayer;
    // 0 未在促销中
    private int intoActivity;
    @Bind({R.id.front_detail_back})
    ImageView mImageView_back;
    @Bind({R.id.front_detail_delete})
    ImageView mImageView_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag and content view are set before ButterKnife.bind, because binding
        // needs the inflated layout.
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_detail);

        ButterKnife.bind(this);

        id = getIntent().getStringExtra(PRODUCT_ID);

        // Order matters here. initView creates layoutInflater, which the getData callback uses for
        // remark views, and the listeners are attached before any data arrives.
        initView();
        initClick();
        getData();
        // Registration comes last and is undone in onDestroy. It lets publish and tag events from
        // other screens refresh this page.
        EventBusUtils.register(this);
    }

    private void initClick() {
        mSoldOut.setOnClickListener(this);
        mTop.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mImageView_delete.setOnClickListener(this);
        mImageView_back.setOnClickListener(this);
    }

    /**
     * Loads the product and redraws every section from it. It is also called again when a
     * PublishProductEvent for this id arrives, so each section clears or resets its own views
     * before filling.
     */
    private void getData() {
        GoodsManager.getGoodsDetailData(id, new RequestListener<ProductItem>() {
            @Override
            public void onSuccess(ProductItem productItem) {
                // The field is replaced even when the server returns null. In that case nothing
                // below runs and the action bar stays hidden.
                newProductItem = productItem;
                if (productItem != null) {
                    // The initial shelf state and activity flag are captured before any user
                    // action, so back() and the click guards compare against the loaded values.
                    initsoldOut = productItem.getSoldOut();
                    intoActivity = productItem.getIntoActivity();
                    initBtLayout();
                    btLayout.setVisibility(View.VISIBLE);

                    // hasVideo must be set before initBanner, which uses it to put the video entry
                    // first.
                    hasVideo = StringUtils.isNotBlank(newProductItem.getVideoUrl());

                    // A null image list hides the banner even if there is a video. With a non-null
                    // but empty list, initBanner still shows the video alone.
                    if (productItem.getSummaryImages() != null) {
                        initBanner();
                    } else {
                        mBanner.setVisibility(View.GONE);
                    }

                    // 判断商品显示
                    if (productItem.getOwn() == 1) {
                        // own 1 shows self-operated inventory, and own 2 shows supplier inventory
                        // with the same-style label. Any other value shows supplier inventory and
                        // hides the label.
                        goods_detail_invority.setText("自营库存量：" + productItem.getTotalInventory());
                        mGoodsOwnText.setVisibility(View.VISIBLE);
                    } else if (productItem.getOwn() == 2) {
                        mGoodsOwnText.setText("同款自营");
                        goods_detail_invority.setText("供应商库存量：" + productItem.getTotalInventory());
                        mGoodsOwnText.setVisibility(View.VISIBLE);
                    } else {
                        goods_detail_invority.setText("供应商库存量：" + productItem.getTotalInventory());
                        mGoodsOwnText.setVisibility(View.GONE);
                    }
                    // 商品名称
                    mGoodsName.setText(newProductItem.getName());

                    // The price and its caption start hidden and appear only if the price parses.
                    // A blank price, the literal text "null" or an unparsable string leaves both
                    // hidden.
                    mGoodsPrice.setVisibility(View.GONE);
                    realPriceText.setVisibility(View.GONE);
                    // 售价
                    if (StringUtils.isNotBlank(newProductItem.getPrice()) && !newProductItem.getPrice().equals("null")) {
                        try {
                            // When the application's member field is 0, the price is masked as
                            // "***". Otherwise the parsed double is formatted through the
                            // two_decimal_places_rmb resource, for example "88" becoming a
                            // two-decimal amount.
                            if (YApplication.getInstance().member != 0) {
                                mGoodsPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, Double.parseDouble(newProductItem.getPrice())));
                            } else {
                                mGoodsPrice.setText("***");
                            }
                            mGoodsPrice.setVisibility(View.VISIBLE);
                            realPriceText.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }

                    // The market price text is masked the same way for non-members. Its visibility
                    // is decided separately just below from whether xprice is blank or the literal
                    // "null".
                    if (YApplication.getInstance().member != 0) {
                        mGoodsMarkPrice.setText("￥" + (StringUtils.isNotBlank(productItem.getXprice())
                                ? productItem.getXprice() : "0"));
                    } else {
                        mGoodsMarkPrice.setText("***");
                    }

                    // 市场价格
                    if (StringUtils.isBlank(productItem.getXprice()) || "null".equals(productItem.getXprice())) {
                        mGoodsMarkPriceText.setVisibility(View.GONE);
                        mGoodsMarkPrice.setVisibility(View.GONE);
                    } else {
                        mGoodsMarkPriceText.setVisibility(View.VISIBLE);
                        mGoodsMarkPrice.setVisibility(View.VISIBLE);
                    }

                    // 商品尺码、颜色
                    mGoodsSizeLayout.removeAllViews();
                    mGoodsColorLayout.removeAllViews();
                    // Size and color containers are made visible only when their lists have
                    // entries. The chips are rebuilt from empty each time, because both flow
                    // layouts were cleared first.
                    if (newProductItem.getSizes() != null && newProductItem.getSizes().size() > 0) {
                        mGoodsSizeContainer.setVisibility(View.VISIBLE);
                        fillFlowLayout(mGoodsSizeLayout, newProductItem.getSizes());
                    }

                    if (newProductItem.getColors() != null && newProductItem.getColors().size() > 0) {
                        mGoodsColorContainer.setVisibility(View.VISIBLE);
                        fillFlowLayout(mGoodsColorLayout, newProductItem.getColors());
                    }

                    // 商品注意
                    mRemarkContainer.removeAllViews();
                    if (StringUtils.isNotBlank(newProductItem.getRemark())) {
                        // The remark field holds a JSON array of ProductRemark objects. Each one
                        // becomes an inflated ProductRemarkView appended in array order.
                        List<ProductRemark> productRemarks = JSON.parseArray(newProductItem.getRemark(), ProductRemark.class);
                        if (productRemarks != null && productRemarks.size() > 0) {
                            for (ProductRemark productRemark : productRemarks) {
                                ProductRemarkView productRemarkView = (ProductRemarkView) layoutInflater.inflate(R.layout.product_remark_view, null);
                                productRemarkView.fill(productRemark);
                                mRemarkContainer.addView(productRemarkView);
                            }
                        }
                    }

                    // The custom description is also JSON. A parse failure is only logged, so the
                    // rest of the page still fills.
                    try {
                        // 增加自定义内容
                        if (StringUtils.isNotBlank(productItem.getShopOwnDetail())) {
                            List<EditDescribeBean> list = JSON.parseArray(productItem.getShopOwnDetail(), EditDescribeBean.class);
                            resetOwnDescView(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Platform state 1 overlays the banner with an off-shelf shade, and state 2
                    // with an expired shade. Any other state keeps the shade invisible but still
                    // laid out.
                    if (productItem.getPlatformProductState() == 1) {
                        mProductShadeTextView.setText("已下架");
                        mProductShadeRl.setVisibility(View.VISIBLE);
                    } else if (productItem.getPlatformProductState() == 2) {
                        mProductShadeTextView.setText("已失效");
                        mProductShadeRl.setVisibility(View.VISIBLE);
                    } else {
                        mProductShadeRl.setVisibility(View.INVISIBLE);
                    }

                    // Tags are drawn after the other content. The same method is reused by the
                    // tag-change event to redraw only this row.
                    fillTagLayout(productItem.getTagList());

                    // Only null hides the style number. An empty string is still shown after the
                    // prefix.
                    if (productItem.getClothesNumber() == null) {
                        mGoodsClothesNumberTv.setVisibility(View.GONE);
                    } else {
                        mGoodsClothesNumberTv.setText("款号 : " + productItem.getClothesNumber());
                        mGoodsClothesNumberTv.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed load only shows the message. The action bar stays hidden, so no actions
                // are offered without data.
                ToastUtils.show(ProductDetailActivity.this, msg);
            }
        });
    }

    /**
     * 设置状态栏透明
     *
     * @param activity
     * @param on
     */
    public void setTranslucentStatus(Activity activity, boolean on) {
        // On Lollipop and above the `on` argument is not read. The status bar is made transparent,
        // and the layout extends under it.
        Window win = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        }
        // On KitKat only, `on` adds or removes the translucent-status bit in the window flags.
        // With on=true, flags |= FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    private void fillTagLayout(List<ShopProductTagBean> tagList) {
        // The tag row is rebuilt from empty, so repeated calls from getData and the tag event do
        // not stack views.
        mTagContentLayout.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
            // At most the first three tags are shown. Each chip is one sixth of the screen wide
            // with 5 px side margins, so on a 1080 px screen each chip is 180 px.
            for (int i = 0; i < tagList.size() && i < 3; i++) {
                View itemLayout = View.inflate(this, R.layout.item_goods_details_tag_layout, null);
                TextView tagNameTv = (TextView) itemLayout.findViewById(R.id.item_goods_detail_tag_tv);
                tagNameTv.setText(tagList.get(i).getTagName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                tagNameTv.setLayoutParams(layoutParams);
                tagNameTv.setPadding(10, 5, 10, 5);
                tagNameTv.setLines(1);
                tagNameTv.setEllipsize(TextUtils.TruncateAt.END);
                mTagContentLayout.addView(itemLayout);
            }
        }

        // A trailing "＋" chip of the same size is always added, even when the tag list is null or
        // empty. The row therefore holds one to four chips.
        View itemLayout = View.inflate(this, R.layout.item_goods_details_tag_layout, null);
        TextView tagNameTv = (TextView) itemLayout.findViewById(R.id.item_goods_detail_tag_tv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 0, 5, 0);
        tagNameTv.setLayoutParams(layoutParams);
        tagNameTv.setText("＋");
        tagNameTv.setPadding(10, 5, 10, 5);
        //这里表现单行显示，缩略显示
        tagNameTv.setLines(1);
        tagNameTv.setEllipsize(TextUtils.TruncateAt.END);
        mTagContentLayout.addView(itemLayout);

    }

    private void fillFlowLayout(FlowLayout flowLayout, List<String> list) {
        // Chip height is half of 50 dp, that is 25 dp. At density 3 that is 150 px / 2 = 75 px,
        // with 5 dp of horizontal padding.
        int itemHeight = ScreenUtils.dpToPx(50);
        int itemPadding = ScreenUtils.dpToPx(5);
        // One LayoutParams instance is shared by every chip in this call, so all chips get the
        // same height and centered gravity.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                itemHeight / 2, Gravity.CENTER);

        // One single-line, end-ellipsized chip is added per string in list order. The list must be
        // non-null, and the callers check this before calling.
        for (int i = 0; i < list.size(); i++) {
            TextView tView = new TextView(this);
            tView.setBackgroundResource(R.drawable.main_gray_round_rect);
            tView.setLayoutParams(lParams);
            tView.setTextColor(getResources().getColor(R.color.text_black));
            tView.setText(list.get(i));
            tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            tView.setSingleLine(true);
            tView.setEllipsize(TextUtils.TruncateAt.END);
            tView.setPadding(itemPadding, 0, itemPadding, 0);
            tView.setGravity(Gravity.CENTER);
            flowLayout.addView(tView);
        }
    }

    /**
     * 每次初始化是显示置顶还是显示上下架
     */
    private void initBtLayout() {
        // Called after the first load and after each shelf toggle. It sets the shelf button text
        // and whether the recommend button shows, from the current newProductItem.
        if (newProductItem == null) {
            return;
        }
        int isTop = newProductItem.getIsTop();
        int soldOut = newProductItem.getSoldOut();
        int own = newProductItem.getOwn();
        // 当为上下架状态下,显示上下架
        switch (soldOut) {
            // Only shelf states 1 and 2 update the button. For either state, a product with own 0
            // also hides the delete/inventory button. Any other state leaves the buttons as they
            // were.
            case 1:
                changeSoldOut(soldOut);
                if (own == 0) {
                    mDelete.setVisibility(View.GONE);
                }
                break;
            case 2:
                changeSoldOut(soldOut);
                if (own == 0) {
                    mDelete.setVisibility(View.GONE);
                }
                break;
        }

        // Recommending is offered only while on shelf (state 1). Off shelf (state 2), the
        // recommend button is hidden.
        if (soldOut == 1) {
            changeTopLayout(isTop);
            mTop.setVisibility(View.VISIBLE);

        } else if (soldOut == 2) {
            mTop.setVisibility(View.GONE);
        }
    }

    private void changeTopLayout(int top) {
        // 自定义边距大小
        if (top == 1) {
            // Recommended (1): a 1 dp side and 10 dp vertical padding at 13 sp fits the longer
            // cancel label. Values other than 0 or 1 leave the button unchanged.
            int left = ScreenUtils.dip2px(this, 1);
            int pTop = ScreenUtils.dip2px(this, 10);
            mTop.setPadding(left, pTop, left, pTop);
            mTop.setTextSize(13);
            mTop.setText("取消推荐");
            mImgeLabel.setVisibility(View.GONE);
        } else if (top == 0) {
            // Not recommended (0): an even 8 dp padding at 16 sp for the short label. Both
            // branches keep the image label hidden.
            int padding = ScreenUtils.dip2px(this, 8);
            mTop.setPadding(padding, padding, padding, padding);
            mTop.setTextSize(16);
            mTop.setText("推荐");
            mImgeLabel.setVisibility(View.GONE);
        }
    }

    private void changeSoldOut(int soldOut) {
        // The button shows the opposite action of the state. On shelf (1) offers taking down, off
        // shelf (2) offers putting up. onClick later reads this text back to know the current
        // state.
        if (soldOut == 1) {
            mSoldOut.setText("下架");
        } else if (soldOut == 2) {
            mSoldOut.setText("上架");
        }

    }

    @Override
    public void onClick(View v) {

        // Every action that changes price, inventory, content or shelf state is refused with a
        // toast while intoActivity is non-zero, that is while the product is in a promotion.
        switch (v.getId()) {
            case R.id.front_detail_back:
                back();
                break;
            case R.id.front_detail_delete:
                // Deletion happens only after confirmation. On success the list is told through
                // ProductDeleEvent to drop this id, and the page closes. On failure the dialog
                // closes and the page stays.
                DialogUtil.showMemberNormalDialog(ProductDetailActivity.this, "商品删除后将无法恢复", "确定删除吗？", "确定", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(final Dialog dialog) {
                                ProductManager.shopProductUpdate(MemberProductFragment.DELETE, id, "", new RequestListener<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // The event is posted before finish, so the list screen
                                        // can remove the entry even though no activity result is
                                        // set on this path.
                                        ToastUtils.show("删除成功");
                                        // 通知列表移除该商品
                                        EventBus.getDefault().post(new ProductDeleEvent(id));
                                        dialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        ToastUtils.show(msg);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, "取消", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }
                );
                break;
            case R.id.product_detail_price:
                if (intoActivity != 0) {
                    ToastUtils.show("不可操作！该商品正在活动中");
                    return;
                }
                changPrice();
                break;
            case R.id.product_detail_delete:
                if (intoActivity != 0) {
                    ToastUtils.show("不可操作！该商品正在活动中");
                    return;
                }
                // This button does not delete. For own products (own not 0) it opens inventory
                // management, and for own 0 initBtLayout has already hidden it.
                if (newProductItem.getOwn() != 0) {
                    // 商品是自营，跳转到库存管理页面
                    ModifyInvenToryActivity.startActivity(ProductDetailActivity.this, id);
                }
                break;
            case R.id.product_detail_edit:
                if (intoActivity != 0) {
                    ToastUtils.show("不可操作！该商品正在活动中");
                    return;
                }
                if (newProductItem == null) {

                } else {
                    // Own products (1 or 2) open the full publish editor. Others, or a null
                    // product, fall through to the description-only editor with the name or an
                    // empty string.
                    if (newProductItem.getOwn() == 1 || newProductItem.getOwn() == 2) {
                        PublishOwnProductActivity.startActivity(ProductDetailActivity.this, Long.parseLong(id));
                        return;
                    }
                }
                EditProductDescActivity.startActivity(ProductDetailActivity.this, Long.parseLong(id), newProductItem == null ? "" : newProductItem.getName());
                break;

            case R.id.product_detail_soldOut:
                if (intoActivity != 0) {
                    ToastUtils.show("不可操作！该商品正在活动中");
                    return;
                }
                // The button text stands in for the current state. "上架" means the product is off
                // shelf, and putting it up is blocked with a dialog when the platform has taken it
                // down (1) or expired it (2).
                if ("上架".equals(mSoldOut.getText().toString())) {
                    if (newProductItem.getPlatformProductState() == 1 || newProductItem.getPlatformProductState() == 2) {
                        DialogUtil.showMemberSingleBtnDialog(ProductDetailActivity.this
                                , "上架失败！",
                                R.color.member_home_statistics_count,
                                "平台未上架此商品",
                                "",
                                "确定",
                                new DialogUtil.PositiveListener() {
                                    @Override
                                    public void OnPositiveClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                        return;
                    }
                }

                // Toggles the shelf state in both directions. Taking down is never blocked by
                // platform state.
                productDown();
                break;

            case R.id.product_detail_tag_layout:
                SetProductTagActivity.startActivity(ProductDetailActivity.this, Long.parseLong(id));
                break;
            case R.id.product_detail_top:
                top();
                break;
        }
    }

    private void isStock() {
        // Toggles the stock flag: 1 sends 0, any other value sends 1. The model is updated only on
        // success.
        final int isStock = newProductItem.getIsStock() == 1 ? 0 : 1;
        ProductManager.changeProductStock(id, isStock, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                newProductItem.setIsStock(isStock);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(ProductDetailActivity.this, msg);
            }
        });
    }

    private void top() {
        // Toggles recommendation: 1 sends 0, anything else sends 1. For example, isTop 0 sends 1,
        // and on success the button switches to the cancel label.
        final int isTop = newProductItem.getIsTop() == 1 ? 0 : 1;
        ProductManager.changeProductTop(id, isTop, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                newProductItem.setIsTop(isTop);
                changeTopLayout(isTop);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(ProductDetailActivity.this, msg);
            }
        });
    }

    private void productDown() {
        // The target state is 2 (off) when currently 1, otherwise 1. The local model changes only
        // after the server accepts.
        final int soldOut = newProductItem.getSoldOut() == 1 ? 2 : 1;

        ProductManager.changeProductDown(id, soldOut, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // A successful shelf change also clears the recommended flag locally, then redraws
                // the buttons. The toast names the new state, for example 1 shows "已上架".
                newProductItem.setSoldOut(soldOut);
                newProductItem.setIsTop(0);
                initBtLayout();
                ToastUtils.show(ProductDetailActivity.this, soldOut == 1 ? "已上架" : "已下架");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(ProductDetailActivity.this, msg);
            }
        });
    }

    private void delete() {
    }

    private void back() {
        // The result code depends on whether the shelf state changed. For example, it was 1 at
        // load and is now 2: DELETE_ITEM tells the list to drop or refetch the entry. Unchanged
        // returns the updated item instead. With no data loaded, the page just finishes.
        if (newProductItem != null) {// 在操作上下架时，如果上架状态不一致，需要重新获取列表
            if (initsoldOut == newProductItem.getSoldOut()) {
                LogUtils.e("back", "backAndChange");
                backAndChange();
            } else {
                LogUtils.e("back", "backAndDelete");
                backAndDelete();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //Jzvd中处理了返回键的逻辑，需要在这里判断
        if (JZVideoPlayerStandard.backPress()) {
            // The player consumes the back press, for example to leave full screen. The page
            // closes only when it does not.
            return;
        }
        back();
    }

    /**
     * 点击上下架按钮之后，返回
     */
    public void backAndDelete() {
        // No data is attached. The caller receives only DELETE_ITEM from MemberProductFragment.
        setResult(MemberProductFragment.DELETE_ITEM);
        finish();
    }

    /**
     * 上下架状态未变时返回，把当前商品数据带回上层界面
     */
    private void backAndChange() {
        // Returns the whole current ProductItem, including price or top changes made here, so the
        // list can update the row in place.
        Intent intent = new Intent();
        intent.putExtra(PRODUCT_ITEM, newProductItem);
        setResult(MemberProductFragment.DETAIL_SUCCESS, intent);
        finish();
    }

    private void changPrice() {
        // The literal text "null" from the server is shown as an empty field, not as text.
        final String price = "null".equals(newProductItem.getPrice()) ? "" : newProductItem.getPrice();
        DialogUtil.showEditDialog(ProductDetailActivity.this,
                true, null, "请设置商品门店价", price, "", "元", "确定",
                new DialogUtil.PositiveAndEditListener() {
                    @Override
                    public void OnPositiveAndEditClick(final AlertDialog dialog, final String trim) {
                        // Input must be non-blank, numeric according to ArithUtil and greater than
                        // zero. Otherwise the listener only shows a toast and does not dismiss the
                        // dialog, so the user can correct the value.
                        if (StringUtils.isNotBlank(trim) && ArithUtil.isNumber(trim) && Double.parseDouble(trim) > 0) {
                            try {
                                // The comparison is by string, so "88" against a stored "88" skips
                                // the request and just closes. "88.0" against "88" is sent as a
                                // change.
                                if (!trim.equals(newProductItem.getPrice())) {
                                    ProductManager.changeProductPrice(id, trim, new RequestListener<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // Model and display are updated only after the server
                                            // accepts. The price and caption are shown even if the
                                            // initial load had hidden them.
                                            newProductItem.setPrice(trim);
                                            mGoodsPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, Double.parseDouble(trim)));
                                            mGoodsPrice.setVisibility(View.VISIBLE);
                                            realPriceText.setVisibility(View.VISIBLE);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            ToastUtils.show(ProductDetailActivity.this, msg);
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    dialog.dismiss();
                                }
                            } catch (NumberFormatException e) {
                                ToastUtils.show(ProductDetailActivity.this, "请输入正确价格");
                            }
                        } else {
                            ToastUtils.show(ProductDetailActivity.this, "请输入正确价格");
                        }

                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    private void initView() {
        // The window is made translucent before the banner and shade are sized, so they can extend
        // under the status bar.
        setTranslucentStatus(ProductDetailActivity.this, true);

        layoutInflater = LayoutInflater.from(this);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The banner is square, with height equal to the screen width. The shade overlay gets the
        // same height so it covers exactly the banner.
        int height = ScreenUtils.getScreenWidth();
        mBanner.getLayoutParams().height = height;

        mProductShadeRl.getLayoutParams().height = height;
        StatusBarUtil.setTransparent(ProductDetailActivity.this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mProductShadeRl);

        mObservableScrollView.setOnScollChangedListener(new MyObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(MyObservableScrollView myScrollView, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears once the previous scroll offset exceeds one
                // screen height, for example beyond 1920 px on a 1920 px tall screen.
                if (oldy > ScreenUtils.getScreenHeight()) {
                    mToTop.setVisibility(View.VISIBLE);
                } else {
                    mToTop.setVisibility(View.GONE);
                }
            }
        });

        mToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mObservableScrollView.smoothScrollTo(0, 0);
            }
        });

        int screenWidth = ScreenUtils.getScreenWidth();
        // The player keeps a 16:9 ratio at full screen width. A 1080 px width gives (int)(1080 × 9
        // / 16) = 607 px height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (ScreenUtils.getScreenWidth() * 9.0 / 16));
        mVideoPlayer.setLayoutParams(layoutParams);
        mVideoPlayer.setFullScreenChangedListener(this);
        mTagLayout.setOnClickListener(this);

    }

    private void initBanner() {
        boolean hasSummaryImages = false;
        // A non-null but empty image list counts as no images. The banner shows only when there is
        // a video or at least one image, and is hidden otherwise.
        if (newProductItem.getSummaryImages() != null && newProductItem.getSummaryImages().size() > 0) {
            hasSummaryImages = true;
        }
        if (hasSummaryImages || hasVideo) {
            headList = new ArrayList<>();
            // The video entry uses the video URL and its cover image, and always sits at position
            // 0.
            if (hasVideo) {
                HeadImageBean headImageBean = new HeadImageBean(newProductItem.getVideoUrl(), newProductItem.getVideoImage());
                headList.add(headImageBean);
            }
            if (hasSummaryImages) {
                for (String str : newProductItem.getSummaryImages()) {
                    LogUtils.d("newProductItem", str);
                    // An entry that starts with "[" is read as a JSON array, and only its first
                    // string is used as the banner image.
                    if (str.startsWith("[")) {
                        List<String> strings = JSON.parseArray(str, String.class);
                        str = strings.get(0);

                        HeadImageBean headImageBean = new HeadImageBean("", str);
                        headList.add(headImageBean);
                    } else {
                        HeadImageBean headImageBean = new HeadImageBean("", str);
                        headList.add(headImageBean);
                    }

                }
            }
            mBanner.setPages(new CBViewHolderCreator<ProductImageHolderView>() {
                @Override
                public ProductImageHolderView createHolder() {
                    return new ProductImageHolderView();
                }
            }, headList);

            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 is the video when hasVideo, so it does not open the photo viewer.
                    // Other positions are shifted back by one.
                    if (!hasVideo || position != 0) {// 如果包含视频，第一项不进入图片查看器
                        Intent intent = new Intent(ProductDetailActivity.this, MyPhotoPagerActivity.class);
                        // For example, with a video and three photos, tapping position 2 opens
                        // photo index 1. The full summary image list is passed as the photos
                        // extra.
                        intent.putExtra("current_item", hasVideo ? position - 1 : position);
                        intent.putExtra("photos", (ArrayList<String>) newProductItem.getSummaryImages());
                        intent.putExtra("show_delete", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

            // 初始化页面状态
            mBanner.setOnPageChangeListener(this);
            // The counter starts at "1" over the total entry count, video included. Looping is
            // turned off, so the last page does not wrap to the first.
            mBanner.setcurrentitem(0);
            mBannerCurrentItem.setText("1");
            mBannerTotalItem.setText("/" + headList.size());
            // 关闭循环翻页
            mBanner.setCanLoop(false);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (newProductItem != null) {
            // Positions are zero-based, so page 0 shows "1". The total is rewritten from headList,
            // which includes the video entry.
            mBannerCurrentItem.setText((position + 1) + "");
            if (newProductItem.getSummaryImages() != null) {
                mBannerTotalItem.setText("/" + headList.size());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        // Page timing for analytics is paired with the onPause calls, under the same page name.
        super.onResume();
        // 友盟
        MobclickAgent.onPageStart("商品详情");
        MobclickAgent.onResume(this);
        mBanner.isTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPageEnd("商品详情");
        MobclickAgent.onPause(this);
        // Leaving the page stops banner paging and releases every video player, so playback does
        // not continue in the background.
        mBanner.stopTurning();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first so no event reaches a page that is being torn down. The
        // page-change listener is also cleared before the base class finishes.
        EventBusUtils.unregister(this);
        // Releases drawable callbacks across the whole tree under the root container, which is
        // looked up again by id.
        unbindDrawables(findViewById(R.id.goods_detail_container));
        mBanner.setOnPageChangeListener(null);
        super.onDestroy();
    }


    /**
     * 回收view资源
     *
     * @param view
     */
    private void unbindDrawables(View view) {
        // Clearing the background's callback stops the drawable from holding a reference back to
        // its view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it does not support removeAllViews. Other groups are
        // cleared depth-first after their children are processed.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public Bitmap getVideoThumbnail(String url) {
        // Returns a frame of the video at the given URL, or null when opening or reading fails.
        // The exceptions are only logged.
        Bitmap bitmap = null;
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据视频地址设置数据源
            retriever.setDataSource(url, new HashMap());
            //获取一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally, so the retriever is freed on both success and failure.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 填充商品自定义内容
     *
     * @param list
     */
    private void resetOwnDescView(List<EditDescribeBean> list) {

        // The container is cleared first, so the method works both for the initial load and for
        // edited lists from onActivityResult.
        mOwnDescContainer.removeAllViews();

        List<EditDescribeBean> editDescribeBeens = new ArrayList<>();
        // Sorts the given list in place by descending type, so text (1) comes before images (0).
        // The sort is stable, so [image A, text, image B] becomes [text, image A, image B].
        Collections.sort(list, new Comparator<EditDescribeBean>() {
            @Override
            public int compare(EditDescribeBean lhs, EditDescribeBean rhs) {
                if (lhs.type < rhs.type) {
                    return 1;
                } else if (lhs.type == rhs.type) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // 添加自定义内容描述
        for (EditDescribeBean describeBean : list) {
            // Only types 0 (image URL) and 1 (text) produce views. Entries of any other type are
            // skipped.
            if (describeBean.type == 0) {
                // 图片数据
                View imageItemLayout = fillImageView(describeBean);
                mOwnDescContainer.addView(imageItemLayout);

            } else if (describeBean.type == 1) {
                // 文字数据
                View textItemLayout = fillTextView(describeBean);
                mOwnDescContainer.addView(textItemLayout);
            }
        }
    }

    private View fillTextView(EditDescribeBean describeBean) {
        View textRootView = View.inflate(ProductDetailActivity.this, R.layout.item_text_describe, null);
        TextView contentTextView = (TextView) textRootView.findViewById(R.id.item_text_describe_content);
        contentTextView.setText(describeBean.content);
        return textRootView;
    }

    private View fillImageView(EditDescribeBean describeBean) {
        View imageRootView = View.inflate(ProductDetailActivity.this, R.layout.item_image_describe, null);
        ImageView imageContent = (ImageView) imageRootView.findViewById(R.id.item_img_describe_content);
        // The content field holds an image address, which GlideUtils loads into the inflated
        // ImageView.
        GlideUtils.setImage(ProductDetailActivity.this, describeBean.content, imageContent, false);
        return imageRootView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the request EDIT_OWN_CODE with data is handled. A
        // cancelled or empty return leaves the page as it was.
        if (requestCode == EDIT_OWN_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<EditDescribeBean> list = (List<EditDescribeBean>) data.getSerializableExtra("edit_desc_list");
                String editedProductName = data.getStringExtra("edit_product_name");
                if (StringUtils.isNotBlank(editedProductName)){
                    mGoodsName.setText(editedProductName);
                }

                // The description is redrawn only when the editor reports a change. A non-blank
                // edited name is applied on its own either way.
                boolean isChange = data.getBooleanExtra("edit_change_flag", false);

                LogUtils.d("isChange", isChange + "");
                if (isChange) {
                    for (EditDescribeBean describeBean : list) {
                        LogUtils.d("自定义", describeBean.type + describeBean.content);
                    }
                    resetOwnDescView(list);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishProductEvent event) {
        // The event id is compared with the stored id as strings. A publish of this product
        // reloads every section through getData.
        if (String.valueOf(event.getId()).equals(id)) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopTagEvent event) {
        // Only a ShopTagEvent with what 1002 triggers a fresh fetch. It replaces newProductItem
        // but redraws only the tag row.
        if (event.getWhat() == 1002) {
            GoodsManager.getGoodsDetailData(id, new RequestListener<ProductItem>() {
                @Override
                public void onSuccess(ProductItem productItem) {
                    newProductItem = productItem;
                    if (productItem != null) {
                        fillTagLayout(productItem.getTagList());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void enterFullScreen() {
        // Entering full screen only makes the status bar transparent. quitFullScreen restores the
        // rest.
        StatusBarUtil.setTransparent(ProductDetailActivity.this);
    }

    @Override
    public void quitFullScreen() {
        LogUtils.e("onbackpress", "退出了全屏");
        setTranslucentStatus(ProductDetailActivity.this, true);
        StatusBarUtil.setTransparent(ProductDetailActivity.this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mProductShadeRl);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Assigning flags replaces every window flag with FLAG_FULLSCREEN alone, and
        // FLAG_LAYOUT_NO_LIMITS is cleared afterwards. The page returns to the full-screen state
        // that onCreate set.
        attrs.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
