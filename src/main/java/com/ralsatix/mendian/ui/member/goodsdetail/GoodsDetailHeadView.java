/*
 * Fills the top of a product detail screen: the banner, prices, activity countdown, postage, size
 * chart, purchase limits, brand, coupons and matched products. The constructors inflate
 * goods_detail_head_view into this LinearLayout, bind its views and set them up. The host then
 * calls setData, which drives most other private methods, while setCouponLayout and
 * setProductParams are filled separately. Prices appear only when YjjStringRequest.mHeaderMap2
 * holds a "member" value above 0, and as "***" otherwise. For activity products a Handler message
 * re-runs setLimitTime each second until both remaining times run out; onDetachedFromWindow
 * removes those messages and releases video players.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.jzvd.JZVideoPlayer;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.Brand;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.model.HeadImageBean;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.MatchProduct;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductParamsBean;
import com.ralsatix.mendian.model.RestrictInfo;
import com.ralsatix.mendian.model.StockProductDetail;
import com.ralsatix.mendian.model.VideoMain;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.member.goodsdetail.coupon.ProductCouponView;
import com.ralsatix.mendian.ui.member.goodsdetail.view.ProductParamsItemView;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.FullyLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情Header
 */
public class GoodsDetailHeadView extends LinearLayout implements ViewPager.OnPageChangeListener,JZVideoPlayer.FullScreenChangedListener{

    /**
     * Overlay over the banner, sized square to the screen width in initView. Depending on setData,
     * its text reads sold out, off shelf or deleted.
     */
    @Bind(R.id.goods_detail_product_shade_rl)
    public RelativeLayout mProductShadeRl;
    @Bind(R.id.goods_detail_product_shade_text)
    TextView         mProductShadeTextView;
    @Bind(R.id.goods_detail_layout)
    LinearLayout mDetailLayout;
    @Bind(R.id.goods_detail_layout_container)
    RelativeLayout mLayoutContainer;
    @Bind(R.id.goods_detail_banner_container)
    RelativeLayout mBannerContainer;
    @Bind(R.id.goods_detail_banner)
    ConvenientBanner mBanner;
    /**
     * Made INVISIBLE while the video page is selected and shown on image pages; see
     * checkVideoState.
     */
    @Bind(R.id.banner_indicator)
    RelativeLayout   mIndicator;
    @Bind(R.id.banner_current_item)
    TextView         mCurrentItem;
    @Bind(R.id.banner_total_item)
    TextView         mTotalItem;
    @Bind(R.id.goods_detail_has_video)
    ImageView       mHasVideo;
    @Bind(R.id.goods_detail_name)
    TextView        mName;
    @Bind(R.id.goods_detail_price_layout)
    LinearLayout mPriceLayout;
    /**
     * The tier layouts are plain Views because setPrice only changes their visibility.
     */
    @Bind(R.id.goods_detail_mark_one_price_layout)
    View mMarkOnePriceLayout;
    @Bind(R.id.goods_detail_mark_one_price)
    TextView mMarkOnePrice;
    @Bind(R.id.goods_detail_mark_one_text)
    TextView mMarkOnePriceText;
    @Bind(R.id.goods_detail_mark_right_one_text)
    TextView mMarkOnePriceRightText;                                    //底部一个价格文本
    @Bind(R.id.goods_detail_mark_two_price_layout)
    View mMarkTwoPriceLayout;
    @Bind(R.id.goods_detail_mark_two_price)
    TextView mMarkTwoPrice;
    @Bind(R.id.goods_detail_mark_two_text)
    TextView mMarkTwoPriceText;
    @Bind(R.id.goods_detail_mark_right_two_text)
    TextView mMarkTwoPriceRightText;                                        //底部两个价格文本
    @Bind(R.id.goods_detail_mark_three_price_layout)
    View mMarkThreePriceLayout;
    @Bind(R.id.goods_detail_mark_three_price)
    TextView mMarkThreePrice;
    @Bind(R.id.goods_detail_mark_three_text)
    TextView mMarkThreePriceText;
    @Bind(R.id.goods_detail_clothes_number)
    TextView        mClothesNumber;
    @Bind(R.id.goods_detail_brand_layout)
    LinearLayout mBrandLayout;
    @Bind(R.id.goods_detail_brand_logo)
    ImageView       mBrandType;
    @Bind(R.id.goods_detail_brand_name)
    TextView        mBrandName;
    @Bind(R.id.goods_detail_product_params)
    LinearLayout mProductParams;
    @Bind(R.id.goods_detail_share)
    TextView        mShare;
    @Bind(R.id.goods_collocation_layout)
    LinearLayout mCollocationLayout;
    @Bind(R.id.goods_one_botton)
    ImageView       mBuyAll;
    @Bind(R.id.goods_recycler_view)
    RecyclerView    mRecyclerView;
    @Bind(R.id.goods_detail_restrictions_layout)
    LinearLayout mRestrictionsLayout;
    @Bind(R.id.goods_detail_restrictions_text)
    TextView        mRestrictionsText;
    @Bind(R.id.goods_detail_videoplayer)
    JZVideoPlayerStandard mVideoplayer;
    @Bind(R.id.goods_detail_size_image)
    ImageView       mSizeImg;
    @Bind(R.id.goods_detail_size_layout)
    LinearLayout mSizeLayout;
    @Bind(R.id.goods_detail_spec_container)
    LinearLayout mSpecContainer;
    @Bind(R.id.goods_detail_spec_layout)
    LinearLayout mSpecLayout;
    @Bind(R.id.goods_detail_introduce)
    TextView        mIntroduce;
    @Bind(R.id.goods_detail_introduce_layout)
    LinearLayout mIntroduceLayout;
    @Bind(R.id.goods_detail_show_img_text)
    LinearLayout mShowImgText;


    @Bind(R.id.goods_detail_activity_layout)
    LinearLayout     mActivityLayout;
    @Bind(R.id.goods_detail_activity_status_text)
    TextView         mActivityStatus;
    @Bind(R.id.activity_hours)
    TextView         mActivityHours;
    @Bind(R.id.activity_minutes)
    TextView         mActivityMinutes;
    @Bind(R.id.activity_seconds)
    TextView         mActivitySeconds;
    @Bind(R.id.goods_detail_activity_price_layout)
    RelativeLayout   mActivityPriceLayout;
    @Bind(R.id.goods_detail_activity_price)
    TextView         mActivityPrice;
    /**
     * Holds the minimum purchase count label for activity products.
     */
    @Bind(R.id.goods_detail_activitymark_right_one_text)
    TextView         mActivitymarkText;
    /**
     * Shows the sales volume in both the activity branch and the normal branch of setData.
     */
    @Bind(R.id.goods_detail_activity_count)
    TextView         mActivityCount;
    @Bind(R.id.goods_detail_activity_old_price_layout)
    LinearLayout     mActivityOldPriceLayout;
    @Bind(R.id.goods_detail_activity_old_price_symbol)
    TextView         mActivityOldPriceSymbol;
    @Bind(R.id.goods_detail_activity_old_price)
    TextView         mActivityOldPrice;

    @Bind(R.id.goods_detail_mixed_batch_layout)
    LinearLayout     mMixedBatchLayout;                     //混批控件的父类
    @Bind(R.id.goods_detail_mixed_batch_text)
    TextView         mMixedBatchText;
    @Bind(R.id.goods_detail_discount_layout)
    LinearLayout     mDiscountLayout;                       //折扣控件的父类
    @Bind(R.id.goods_detail_discount_mixed_text)
    TextView         mDiscountMixedText;
    @Bind(R.id.goods_detail_coupon_layout)
    LinearLayout mCouponLayout;
    @Bind(R.id.goods_detail_coupon_view)
    ProductCouponView mCouponView;

    @Bind(R.id.goods_detail_product_params_layout)
    LinearLayout mParamsLayout;
    @Bind(R.id.goods_detail_params_container)
    LinearLayout mParamsContainer;                                    //商品参数视图

    @Bind(R.id.goods_detail_banner_top_layout)
    RelativeLayout      mBannerTopLayout;
    @Bind(R.id.goods_detail_banner_back)
    ImageView           mBannerBack;
    @Bind(R.id.goods_detail_banner_top_tab)
    TabLayout        mBannerTopTab;
    @Bind(R.id.goods_detail_bottom_rg)
    RadioGroup          mBannerBottomRg;
    @Bind(R.id.goods_detail_bottom_left)
    RadioButton         mBannerBottomLeft;
    @Bind(R.id.goods_detail_bottom_right)
    RadioButton         mBannerBottomRight;
    @Bind(R.id.goods_detail_postage)
    TextView            mPostage;                     //邮费
    /**
     * Rebuilt on each setVipGoodPrice2 call, with one child view per wholesale tier.
     */
    @Bind(R.id.wholesale_price_container)
    GoodVipPriceLayout wholesalePriceContainer;
    /**
     * Rebuilt on each setVipGoodPrice2 call, with one TextView per member ladder price.
     */
    @Bind(R.id.vip_price_container)
    GoodVipPriceLayout mGoodVipLayout;
    @Bind(R.id.vip_price_linear)
    LinearLayout   mVipPriceLinear;
    @Bind(R.id.wholesale_price_linear)
    LinearLayout   mwholesalePriceLinear;




    private CollocationRecycleAdapter collocationRecycleAdapter;
    private Context mContext;
    private GoodsDetailActivity activityContext;                                    //上下文
    /**
     * The only message code mHandler acts on; each such message runs one countdown tick.
     */
    public static final int MESSAGE_UPDATE_TIME = 1;
    /**
     * Set from the product's vedioMain JSON when it parses to a non-blank URL. It becomes the
     * video item at banner position 0.
     */
    String videoMainurl="";
    /**
     * Comma-separated ids: the product's own id first, then each matched product id appended by
     * setAllproductIds. It is passed to MatchProductActivity as "product_ids".
     */
    private String allProductIds;                                                //相关联的商品Id
    private Product product;
    /**
     * Equal to the screen width, which makes the banner and the shade square.
     */
    private int height;                                                             //Banner 高度
    /**
     * When true during an activity, the countdown row stays hidden and the shade reads sold out.
     */
    private boolean isSellOut;
    private String badgeImageUrl;                                                      //顶角标
    /**
     * initBanner and onPageSelected both read its size for the "/N" counter.
     */
    private List<String> detailImageArray;                                              //详情图片列表
    private String mSizeImgUrl;
    private boolean isActivity;                                     //当前商品信息是否商品活动
    /**
     * Remaining milliseconds until the activity starts and until it ends, taken from the detail
     * and reduced by 1000 on each tick. endTime only starts decreasing once startTime is no longer
     * above 0.
     */
    long startTime;
    long endTime;
    /**
     * videoPlaying records whether the host's banner video was playing when the user left page 0,
     * so it can be resumed on return. hasRecord keeps that record from being overwritten while the
     * user moves between image pages.
     */
    private boolean videoPlaying;
    /**
     * True only when the vedioMain JSON yields a non-blank video URL. It adds a video page at
     * banner position 0 and shifts every image page by one.
     */
    private boolean hasVideo;
    private boolean hasRecord;

    /**
     * All three constructors end in init, so binding and setup run however the view is created.
     */
    public GoodsDetailHeadView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, binds the fields, and remembers the host when it is a
     * GoodsDetailActivity, then sizes views and sets listeners. initView and initClick touch bound
     * fields, so they must follow the bind call.
     */
    private void init(Context context) {
        mContext = context;
        View mRootContainer = View.inflate(context, R.layout.goods_detail_head_view, this);
        // View.inflate with a non-null root attaches the layout and returns that root. So
        // mRootContainer is this view, and binding targets its own fields.
        ButterKnife.bind(mRootContainer);
        // Any other host leaves activityContext null, and the countdown, banner click and
        // video-state code then skip their calls into it.
        if (mContext instanceof GoodsDetailActivity) {
            activityContext = (GoodsDetailActivity) mContext;
        }

        initView();                      //初始化视图
        initClick();                          //初始化点击事件
    }

    /**
     * 设置数据
     *
     * @param productDetail
     */
    public void setData(StockProductDetail productDetail,boolean mIsActivity,boolean mIsSellOut) {
        // The flags are stored first because checkedActivityLayout, setLimitTime and the price
        // branch below all read them.
        isActivity=mIsActivity;                                                //是否活动商品
        isSellOut=mIsSellOut;                                                  //售罄状态
        if (productDetail != null) {

            // For activity products this starts the countdown before any other field is filled;
            // for normal products it does nothing.
            checkedActivityLayout(productDetail);                    //根据状态判断是否为活动  是=显示活动信息                     否=显示普通商品信息

            product = productDetail.getProduct();
            // Resetting to the product's own id on each call keeps matched ids from an earlier
            // call from piling up.
            allProductIds=product.getId();
            mName.setText(product.getName());
            // Starts a network request; the postage text is written later from its callback.
            getPostage(product.getId(),product.getExpressFree());

            if (isActivity){
                setActivityLayout(productDetail);
            }else{
                // A memberLevel above 0 switches to the wholesale-plus-VIP rows; otherwise
                // setPrice shows the ladder tiers.
                if (product.getMemberLevel()>0){
                    setVipGoodPrice2(product);                                   //会员等级大于0时显示vip价格
                }else {
                    setPrice(product);                                           //设置商品价格
                }
                mActivityCount.setText(""+productDetail.getProduct().getSalesVolume());             //用的也是mActivityCount因为 复用所以就用这个名字了

                // State 1 fills both wholesale limit tips and shows the discount layout.
                if (productDetail.getWholesaleLimitState()==1){
                    mMixedBatchText.setText(productDetail.getWholesaleLimitTip1());
                    mDiscountMixedText.setText(productDetail.getWholesaleLimitTip2());
                    mDiscountLayout.setVisibility(VISIBLE);
                }
            }

            // haveDyna equal to 1 shows the params row and calls showProductParams with false,
            // whereas a tap on the params entry passes true.
            boolean haveParams = productDetail.getHaveDyna() == 1;
            mParamsLayout.setVisibility(haveParams ? VISIBLE : GONE);
            if (haveParams) {                                 //真就显示一下参数列表
                showProductParams(false);
            }

            mClothesNumber.setText("款号:  " + product.getClothesNumber());

            // A parse exception, a null result or a blank URL all leave hasVideo false, and the
            // banner then holds images only.
            try {
                VideoMain videoMain = JSON.parseObject(product.getVedioMain(), VideoMain.class);
                if(videoMain!=null&&StringUtils.isNotBlank(videoMain.getVideoUrl())){
                    videoMainurl=videoMain.getVideoUrl();
                    hasVideo = true;
                }else {
                    hasVideo = false;
                }
            }catch (Exception e){
                hasVideo = false;
            }


             // The video tab is added selected at index 0 and the image tab at index 1, matching
             // banner position 0 being the video page. The image indicator stays hidden until an
             // image page is selected.
             if(hasVideo){                                                      //如果有视频
                   mHasVideo.setVisibility(View.VISIBLE);
                   mBannerBottomRg.setVisibility(View.VISIBLE);
                   mIndicator.setVisibility(View.INVISIBLE);
                   mBannerTopTab.removeAllTabs();
                   mBannerTopTab.addTab(mBannerTopTab.newTab().setText("视频"),true);
                   mBannerTopTab.addTab(mBannerTopTab.newTab().setText("图片"));
             }

            // hasVideo must already be decided at this point, because initBanner reads it to
            // decide whether to prepend the video page.
            if(product!=null&&product.getDetailImageArray()!=null) {
                    badgeImageUrl = product.getBadgeImage();                   //顶脚标
                    detailImageArray = product.getDetailImageArray();
                    initBanner(detailImageArray);
                }else{
                    mBanner.setVisibility(View.GONE);
                }


            //显示视频区域
            if (StringUtils.isBlank(product.getVideoUrl())) {
                // This player is separate from the banner video: product.getVideoUrl drives it,
                // and rxLoadFirstFrame loads its cover frame off the main thread.
                mVideoplayer.setVisibility(GONE);
            } else {
                mVideoplayer.setVisibility(VISIBLE);
                mVideoplayer.setUp(product.getVideoUrl(), 0, "");
                rxLoadFirstFrame(product.getVideoUrl());
            }

            //获取尺码表
            List<String> sizeImageArray = product.getSizeTableImageArray();                                      //尺码表
            // The list's first entry is the size chart; the literal string "null" is treated like
            // a missing entry.
            if (sizeImageArray != null && sizeImageArray.size() > 0 && !"null".equals(sizeImageArray.get(0))) {       //有尺码表
                mSizeImgUrl = sizeImageArray.get(0);
                GlideUtils.setImage(mContext, mSizeImgUrl, mSizeImg,true);
                mSizeLayout.setVisibility(VISIBLE);                                     //显示图片布局
            } else {
                mSizeLayout.setVisibility(GONE);                                        //隐藏尺码表布局
            }
            //------------------------规格
            mSpecLayout.setVisibility(GONE);                                   //规格不在详情页显示
            mIntroduceLayout.setVisibility(GONE);                              //商品介绍也不显示

            //------------------------购买限制
            RestrictInfo restrictInfo = productDetail.getRestrictInfo();
            // Without restriction info, the restriction row's visibility is left as it is.
            if (restrictInfo != null) {
                showRestrictLayout(restrictInfo);
            }


            List<MatchProduct> matchProductList = productDetail.getMatchProductList();
            // Matched products are shown only for normal products with at least one match; the
            // adapter is created on first use.
            if (isActivity){
                //如果是活动商品不显示一键选购
            }else {
                if (matchProductList != null && matchProductList.size() > 0) {
                    initRecyclerView();                                                 //初始化RecycleView
                    setAllproductIds(matchProductList);                                //设置相关商品ID
                    mCollocationLayout.setVisibility(VISIBLE);                        //显示一键搭配
                    collocationRecycleAdapter.setData(matchProductList);
                }
            }




            // Any summary image makes the image-text entry visible.
            List<String> imageArray = product.getSummaryImageArray();                //图文介绍图片
            if (imageArray != null && imageArray.size() > 0) {
                mShowImgText.setVisibility(VISIBLE);
            }
        }


        //只有当 不是活动商品的时候 才要去判断是否下架和删除
        if (!isActivity && productDetail != null){
            // Activity products skip this block, so the sold-out shade set by
            // checkedActivityLayout is kept. Any state other than 1 or 2 hides the shade with
            // INVISIBLE, which keeps its space.
            if (productDetail.getPlatformProductState()==1){                              //下架
                mProductShadeRl.setVisibility(VISIBLE);
                mProductShadeTextView.setText("已下架 ");
            }else if (productDetail.getPlatformProductState()==2){                       //删除
                mProductShadeRl.setVisibility(VISIBLE);
                mProductShadeTextView.setText("已删除 ");
            }else {
                mProductShadeRl.setVisibility(INVISIBLE);
            }
        }

        // The logo loads whenever a brand exists, but the brand row is shown only when the brand
        // has a non-blank identity or name.
        Brand brand = productDetail != null ? productDetail.getBrand() : null;
        if (brand != null) {
            GlideUtils.setImage(getContext(), brand.getLogo(), mBrandType,false);
        }
        if (brand != null && (StringUtils.isNotBlank(brand.getBrandIdentity()) || StringUtils.isNotBlank(brand.getBrandName()))) {      //品牌名称
            mBrandName.setText(brand.getBrandName());
            mBrandLayout.setVisibility(VISIBLE);
        } else {
            mBrandLayout.setVisibility(GONE);
        }

    }



    //设置会员商品价格
    private void  setVipGoodPrice2(Product product){
         // Used when memberLevel is above 0. It hides the ladder-price block and builds two rows
         // instead: wholesale tiers in wholesalePriceContainer and member prices in
         // mGoodVipLayout. Both containers are emptied first, so repeated calls do not stack
         // duplicates.
         mPriceLayout.setVisibility(View.GONE);
         mwholesalePriceLinear.setVisibility(View.VISIBLE);


        // A null or empty parse result leaves the wholesale container empty.
        List<LadderPrice> ladderPriceList = JSON.parseArray(product.getLadderPriceJson(), LadderPrice.class);  //阶梯价格
        wholesalePriceContainer.removeAllViews();    //移除所有的view,防止改变属性 页面显示混乱


          mGoodVipLayout.removeAllViews();
          if (ladderPriceList!=null&&ladderPriceList.size()>0){
              // A single tier shows its price and a "N件起批" label.
              if (ladderPriceList.size()==1){                   //只显示一个UI（自定义view）
                  View view = LayoutInflater.from(mContext).inflate(R.layout.vip_good_price_old, null);
                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                  view.setLayoutParams(lp);
                  TextView textView1 = (TextView) view.findViewById(R.id.wholesale_price);
                  TextView textView2 = (TextView) view.findViewById(R.id.wholesale_price_mark);

                 // The same member check as setLadderPrice: a non-empty header map with a "member"
                 // entry whose integer value is above 0 reveals the price.
                 if (!YjjStringRequest.mHeaderMap2.isEmpty()
                         && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
                     textView1.setText("￥"+ ladderPriceList.get(0).getPrice());
                 } else {
                     textView1.setText("***");
                 }


                  textView2.setText(ladderPriceList.get(0).getCount()+"件起批");
                  wholesalePriceContainer.addView(view);

              }else {
                  // With several tiers, every tier but the last goes through createVipView, and
                  // the last gets a ">=" prefix. For counts 5, 20 and 50 the labels read 5件起批,
                  // 20件起批 and >=50件起批.
                  for (int i = 0 ; i < (ladderPriceList.size()-1) ; i++)
                  {
                      View vipView = createVipView(ladderPriceList.get(i));
                      wholesalePriceContainer.addView(vipView);
                  }

                  View view = LayoutInflater.from(mContext).inflate(R.layout.vip_good_price_old, null);
                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                  view.setLayoutParams(lp);
                  TextView textView1 = (TextView) view.findViewById(R.id.wholesale_price);
                  TextView textView2 = (TextView) view.findViewById(R.id.wholesale_price_mark);


                 if (!YjjStringRequest.mHeaderMap2.isEmpty()
                         && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
                     textView1.setText("￥"+ ladderPriceList.get(ladderPriceList.size()-1).getPrice());
                 } else {
                     textView1.setText("***");
                 }

                  textView2.setText(">="+ladderPriceList.get(ladderPriceList.size()-1).getCount()+"件起批");
                  wholesalePriceContainer.addView(view);

              }

          }





        //vip会员价格
        mVipPriceLinear.setVisibility(View.VISIBLE);
        // Each member ladder price becomes one equally weighted TextView in mGoodVipLayout, masked
        // for non-members like the wholesale prices.
        List<LadderPrice> ladderPriceLists = null;  //阶梯价格
        if (product!=null){
            ladderPriceLists = JSON.parseArray(product.getMemberLadderPriceJson(), LadderPrice.class);//会员阶梯价格
            if(ladderPriceLists!=null && ladderPriceLists.size()>0){
                for (LadderPrice ladderPrice : ladderPriceLists){
                    TextView textView=new TextView(mContext);
                    textView.setTextColor(Color.parseColor("#FD4776"));
                    textView.setTextSize(20);

                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                    textView.setLayoutParams(params);

                    if (!YjjStringRequest.mHeaderMap2.isEmpty()
                            && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
                        StringUtils.keepTwo4(ladderPrice.getPrice(),16, textView);
                    } else {
                        textView.setText("***");
                    }
                    mGoodVipLayout.addView(textView);
                }
            }
        }




    }


    /**
     * Builds one wholesale tier cell from vip_good_price_old with weight 1. It shows the price
     * only to members and the count as "N件起批".
     */
    private View   createVipView(LadderPrice ladderPrice){
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_good_price_old, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(lp);
        TextView textView1 = (TextView) view.findViewById(R.id.wholesale_price);
        TextView textView2 = (TextView) view.findViewById(R.id.wholesale_price_mark);


        if (!YjjStringRequest.mHeaderMap2.isEmpty() && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
            textView1.setText("￥"+ ladderPrice.getPrice());
        } else {
            textView1.setText("***");
        }
        textView2.setText(ladderPrice.getCount()+"件起批");
        return view;
    }







    /**
     * 邮费
     * @param productId
     * @param expressFree
     */
    private void getPostage(String productId,int expressFree) {
        // The response body is parsed as a fee, and a positive fee is shown with two decimals.
        // Zero, a negative value, a parse failure or a failed request all go to setNoPostage.
        ProductManager.getProductPostage(productId, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

                // Starts at 0.00, so a parse failure hands setNoPostage a zero fee.
                double estimateFee=0.00;
                try {
                    estimateFee=Double.parseDouble(s);
                    if (estimateFee>0){
                        mPostage.setText("参考运费:  ¥"+StringUtils.keepTwo(estimateFee,10));
                    }else {
                        setNoPostage(estimateFee,expressFree);
                    }
                }catch (Exception e){
                    setNoPostage(estimateFee,expressFree);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                setNoPostage(0.00,expressFree);
            }
        });
    }


    /**
     * expressFree 1 shows the given fee, which is at most zero on these paths, as reference
     * postage. Any other value shows that the seller pays.
     */
    private void setNoPostage(double estimateFee,int expressFree){
        if (expressFree==1){
            mPostage.setText("参考运费:  ¥"+StringUtils.keepTwo(estimateFee,10));
        }else {
            mPostage.setText("卖家承担运费");
        }
    }

    /**
     * 设置优惠券显示
     *
     * @param couponList
     */
    public void setCouponLayout(List<BrandCoupon> couponList,int brandId) {
        // Hidden first, so a null or empty list leaves the coupon row hidden.
        mCouponLayout.setVisibility(View.GONE);

        if (couponList != null && couponList.size() > 0) {
            mCouponView.setData(couponList,brandId);
            mCouponLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置商品参数
     *
     * @param paramsBeanList
     */
    public void setProductParams(List<ProductParamsBean> paramsBeanList) {
        // Keeps at most 8 parameters and lays them out two per row. For 5 items, hasSingle is true
        // and count is 3: the rows hold items 0 and 1, then 2 and 3, then 4 with an empty right
        // side.
        mParamsContainer.removeAllViews();
        if (paramsBeanList.size() > 8) {
            paramsBeanList = paramsBeanList.subList(0, 8);
        }
        boolean hasSingle = paramsBeanList.size() % 2 != 0;
        int count = hasSingle ? paramsBeanList.size() / 2 + 1 : paramsBeanList.size() / 2;
        for (int index = 0; index < count; index++) {
            ProductParamsItemView itemView = new ProductParamsItemView(getContext());
            ProductParamsBean rightParams = index == count - 1 && hasSingle ? null : paramsBeanList.get(index * 2 + 1);
            itemView.setData(paramsBeanList.get(index * 2), rightParams);
            mParamsContainer.addView(itemView);
        }
    }

    //设置活动商品不同的地方   活动状态  进行中

    /**
     * 设置活动商品视图
     *
     * @param productDetail
     */
    private void setActivityLayout(StockProductDetail productDetail) {
        // Fills the sales count, the minimum purchase and the activity and original prices,
        // masking both prices as "***" for non-members. It then strikes through the old price and
        // swaps the normal price layout for the activity one.
        if (productDetail != null){
            mActivityCount.setText(""+productDetail.getProduct().getSalesVolume());
            mActivitymarkText.setText(productDetail.getMiniPurchaseCount() + "件起批");         //活动商品的批量

            if (!YjjStringRequest.mHeaderMap2.isEmpty()
                    && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
                StringUtils.keepTwo(productDetail.getActivityProductPrice(), 14, mActivityPrice);
                StringUtils.keepTwo(productDetail.getProductPrice(),12, mActivityOldPrice);                      //原价
            } else {
                mActivityPrice.setText("***");                        //秒杀价
                mActivityOldPrice.setText("***");                                    //原价
            }
            setTextFlag(true);
        }
        // These visibility changes run even when the detail is null.
        mPriceLayout.setVisibility(View.GONE);
        mActivityPriceLayout.setVisibility(View.VISIBLE);
        mActivityOldPriceLayout.setVisibility(View.VISIBLE);
    }

    //设置原价文字是否显示删除线
    private void setTextFlag(boolean showLine) {
        // setFlags replaces the whole flag set. So anti-aliasing is set again together with
        // strike-through, and clearing passes 0.
        if (showLine) {
            mActivityOldPriceSymbol.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);      //中划线加抗锯齿
            mActivityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            mActivityOldPriceSymbol.getPaint().setFlags(0);         //清除标志
            mActivityOldPrice.getPaint().setFlags(0);
        }

    }

    //是否是活动商品如果是活动商品好显示时间,和设置底部红色的按钮
    private void checkedActivityLayout(StockProductDetail productDetail){

            // Only activity products start a countdown. Pending ticks are removed first so that a
            // repeated setData does not run two countdown chains at once.
            if (isActivity){              //活动
               if (isSellOut){                //售罄
                   mProductShadeTextView.setText("已售罄");
                   mProductShadeRl.setVisibility(View.VISIBLE);
               }
               // Both values are milliseconds, reduced locally from here on.
               startTime = productDetail.getBeginTimeMillis();
               endTime = productDetail.getEndTimeMillis();
               mHandler.removeCallbacksAndMessages(null);
               setLimitTime();
           }
    }



    /**
     * 设置秒杀的倒计时
     */

    public Handler mHandler =new Handler(){

        // Created in a field initializer, so the Handler uses the looper of the thread that
        // constructs the view. Other message codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MESSAGE_UPDATE_TIME){
                setLimitTime();
            }
        }
    };


    /**
     * Runs one tick: it shows the phase and the remaining time, then schedules the next tick a
     * second later. With startTime at 3000 the display goes 即将开始 00:00:03, then :02, then :01,
     * then 进行中 with the full endTime. That counts down to 00:00:00, and the tick after that sees
     * both values at or below 0 and ends the activity.
     */
    private void setLimitTime() {
        if (startTime <= 0 && endTime <= 0) {                                   //距离活动开始时间为负数并且活动结束时间为负数那就是真活动结束了
            isActivityEnd();
            return;
        }
        mActivityLayout.setVisibility(isSellOut ? GONE : VISIBLE);
        // Scheduled before the branches; isActivityEnd removes it once the countdown finishes.
        mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_TIME, 1000);
        if (startTime > 0) {
            mActivityStatus.setText("即将开始");
            makeFormatTime(startTime);
            startTime -= 1000;
        } else if (endTime >= 0) {
            mActivityStatus.setText("进行中");
            makeFormatTime(endTime);
            endTime -= 1000;
        }
        // Tells the host whether the start time has been reached, using the value after this
        // tick's decrement.
        isActivityStart(startTime);
    }

    private void isActivityStart(long startTime) {
        if (activityContext != null) {
            activityContext.isActivityStart = startTime <= 0;
        }
    }
    /**
     * Hides the countdown, stops further ticks, and asks the host to switch to its product status
     * handling.
     */
    private void isActivityEnd() {
        mActivityLayout.setVisibility(View.GONE);
        LogUtils.d("isActivityEnd","isActivityEnd");
        mHandler.removeMessages(MESSAGE_UPDATE_TIME);
        if (activityContext != null) {
            activityContext.toProductStatusActivity();
        }
    }



    /**
     * 倒计时格式化模板
     *
     * @param ms
     */
    private void makeFormatTime(long ms) {
        // Splits milliseconds into hours, minutes and seconds, padding each value below 10 with a
        // leading zero; 3,723,000 ms gives 01, 02 and 03. Hours are not capped at 24, so
        // 90,000,000 ms shows 25 hours.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Long hour = ms / hh;
        Long minute = (ms - hour * hh) / mi;
        Long second = (ms - hour * hh - minute * mi) / ss;

        if (hour > 9) {
            mActivityHours.setText(hour + "");
        } else {
            mActivityHours.setText("0" + hour);
        }

        if (minute > 9) {
            mActivityMinutes.setText(minute + "");
        } else {
            mActivityMinutes.setText("0" + minute);
        }

        if (second > 9) {
            mActivitySeconds.setText(second + "");
        } else {
            mActivitySeconds.setText("0" + second);
        }
    }
    //------------------------一键搭配

    //设置搭配ID
    private void setAllproductIds(List<MatchProduct> matchProductList) {

        // Appends each match id after a comma: an own id of 12 with matches 34 and 56 gives
        // "12,34,56".
        for (MatchProduct match : matchProductList) {

            allProductIds += "," + match.getMatchProductId();

        }
    }


    /**
     * 限制购买相关显示
     * @param restrictInfo
     */
    private void showRestrictLayout(RestrictInfo restrictInfo) {
        // A value of -1 means there is no limit. When neither limit is set, the row is hidden,
        // whatever the cycle.
        if (restrictInfo.getRestrictHistoryBuy() == -1 && restrictInfo.getRestrictDayBuy() == -1) {
            mRestrictionsLayout.setVisibility(GONE);
        } else {
            // With a cycle of 7, a history limit of 3 and a daily limit of 1, the text reads
            // 7天限购3件,单日限购1件. With only the daily limit, the text starts without a comma.
            String restrictText = "";
            if (restrictInfo.getRestrictHistoryBuy() != -1) {
                restrictText = restrictInfo.getRestrictCycle() + "天限购" + restrictInfo.getRestrictHistoryBuy() + "件";                //没有限制写-1
            }

            if (restrictInfo.getRestrictDayBuy() != -1) {
                if (StringUtils.isNotBlank(restrictText)) {
                    restrictText += ",";
                }
                restrictText += "单日限购" + restrictInfo.getRestrictDayBuy() + "件";
            }
            mRestrictionsText.setText(restrictText);
            mRestrictionsLayout.setVisibility(VISIBLE);
        }

    }

    //加载第一帧
    private void rxLoadFirstFrame(final String videoUrl) {
        // The frame is grabbed on the io scheduler and delivered on the main thread. A null frame
        // emits nothing, so the thumbnail keeps its current image.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap =getVideoThumbnail(videoUrl);
                if(bitmap!=null)
                    e.onNext(bitmap);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                mVideoplayer.thumbImageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Reads a frame from the remote video with MediaMetadataRetriever. Any exception leaves the
     * result null, and the retriever is released in every case.
     */
    public Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(url, new HashMap()); //根据指定的url设置要使用的数据源
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release(); //释放资源
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * 初始化Banner
     *
     * @param strings
     */
    private void initBanner(final List<String> strings) {
        // Builds the banner items. With a video, the first item pairs the first detail image with
        // videoMainurl and no badge, and every detail image follows with the badge. With 3 images
        // and a video, the banner has 4 pages while the counter shows "/3".
        if (strings != null && strings.size() > 0) {
            List<HeadImageBean> list=new ArrayList<>();
            if(hasVideo){//添加视频
                HeadImageBean headImageBean=new HeadImageBean("", strings.get(0), videoMainurl);
                list.add(headImageBean);
            }

            for (String str:strings){
               HeadImageBean headImageBean= new HeadImageBean(badgeImageUrl, str);
               list.add(headImageBean);
            }
            mBanner.setPages(new CBViewHolderCreator<GoodsDetailImageHolderView>() {
                @Override
                public GoodsDetailImageHolderView createHolder() {
                    return new GoodsDetailImageHolderView();
                }
            }, list);
            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // With a video, a tap toggles full screen instead of opening the photo viewer.
                    // While already in full screen, a tap on an image page returns to the normal
                    // view.
                    if(hasVideo) {           //视频全屏
                        if (activityContext != null) {
                            if (activityContext.mIsFullScreen && position != 0) {
                                changeView(false);
                            } else {
                                changeView(true);
                            }
                        }
                    }else {                  //查看大图
                        // Here positions map straight onto detailImageArray, because no video page
                        // was added.
                        showPhotoPircker(position, (ArrayList) detailImageArray);
                    }
                }
            });
            mBanner.setOnPageChangeListener(this);
            // Starts on page 0 with the counter at "1".
            mBanner.setcurrentitem(0);
            mCurrentItem.setText("1");
            mTotalItem.setText("/" + detailImageArray.size());
            mBanner.setCanLoop(false);                         //不循环滚动
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }


    /**
     * 切换视图状态
     *
     * @param setToFullScreen
     */
    public void changeView(boolean setToFullScreen) {
        // Full screen shows the top bar with its back button and tabs and hides the bottom radio
        // group; the normal view does the reverse. The host then switches its own layout.
        mBannerTopLayout.setVisibility(setToFullScreen ? View.VISIBLE : View.GONE);                                         //全屏显示头部，否则显示底部
        mBannerBottomRg.setVisibility(setToFullScreen ? View.GONE : View.VISIBLE);
        activityContext.fullScreen(setToFullScreen);
    }

    //----------------------------Init

    private void initClick() {


        //尺码表
        mSizeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo viewer on the single size chart URL in mSizeImgUrl, which
                // setData fills only when a size table exists.
                ArrayList<String> list = new ArrayList<>();
                list.add(mSizeImgUrl);
                showPhotoPircker(0, list);
            }
        });

        mShare.setOnClickListener(new OnClickListener() {                       //分享
            @Override
            public void onClick(View v) {
                if (getContext() instanceof GoodsDetailActivity) {
                    LogUtils.d("分享","分享");
                    ((GoodsDetailActivity) getContext()).showShareCommandDialog();
                }
            }
        });
        // Passes true, unlike the call in setData.
        mProductParams.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductParams(true);                //真就显示一下参数列表
            }
        });

        mBrandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {                                               //去品牌页面
                if (getContext() instanceof GoodsDetailActivity) {
                    ((GoodsDetailActivity) getContext()).toBrand();
                }
            }
        });

        // When logged out, the tapped view's id is saved under "no_login_click_id" before the
        // login screen opens.
        mBuyAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YApplication.getInstance().isLoin()) {
                    toMatchProductActivity();
                } else {
                    PreferencesUtils.saveInt("no_login_click_id", R.id.goods_one_botton);
                    getContext().startActivity(new Intent(getContext(), MemberLoginActivity.class));
                }
            }
        });
        mBannerBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(false);                  //切换到半屏显示
            }
        });


        // Tab taps and radio checks both route the chosen index to changeBanner, and
        // checkVideoState sets both back when the banner page changes.
        mBannerTopTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                changeBanner(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        mBannerBottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's index in the group is the target: 0 for left and 1 for
                // right.
                View radioButton = group.findViewById(checkedId);
                int position = group.indexOfChild(radioButton);
                changeBanner(position);
            }
        });

    }

    //改变Banner状态
    private void changeBanner(int position){
        // 0 jumps to the video page. 1 moves from the video page to the first image but leaves any
        // image page alone. Other values do nothing.
        if (position==0){                         //如果视频那就视频
            mBanner.setcurrentitem(0);
        }else if(position==1){
            int currentItem = mBanner.getCurrentItem();         //现在的Banner位置
            if(currentItem==0){                     //如果视频在第一位那就换页面
                mBanner.setcurrentitem(1);
            }

        }

    }


    /**
     * 显示商品参数界面
     */
    private void showProductParams(boolean isNeedToJump) {
        // Only a GoodsDetailActivity host can open the params; other hosts ignore the call.
        if (getContext() instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) getContext()).openProductParams(isNeedToJump);
        }
    }

    //---------------------------请求相关商品
/**
 * 跳转一键搭配
 */
public void toMatchProductActivity() {
    // allProductIds holds the product and its matches, as built in setData.
    Intent           intent           = new Intent(getContext(), MatchProductActivity.class);
    intent.putExtra("product_ids",allProductIds);
    getContext().startActivity(intent);
}


    /**
     * 设置价格显示
     *
     * @param product
     */
    private void setPrice(Product product) {
        // Parses the ladder JSON and shows one to three tiers with their quantity labels,
        // revealing prices only to members. For three tiers with counts 1, 10 and 50 the labels
        // read 1件起批, 10-49件 and >=50件. When the middle range is one count wide, such as 10 and 11,
        // it reads just 10件.
        List<LadderPrice> ladderPriceList = JSON.parseArray(product.getLadderPriceJson(), LadderPrice.class);  //阶梯价格
        if (ladderPriceList != null && ladderPriceList.size() > 0) {
            if (ladderPriceList.size() == 1)
            {   //只有一个价格

                mMarkOnePriceLayout.setVisibility(View.VISIBLE);
                LadderPrice ladderPriceOne = ladderPriceList.get(0);
                setLadderPrice(mMarkOnePrice,ladderPriceOne.getPrice());
                mMarkOnePriceRightText.setText(ladderPriceOne.getCount() + "件起批");
                mMarkOnePriceRightText.setVisibility(View.VISIBLE);
            }else if (ladderPriceList.size() == 2)
            {
                mMarkOnePriceLayout.setVisibility(View.VISIBLE);
                LadderPrice ladderPriceOne = ladderPriceList.get(0);
                setLadderPrice(mMarkOnePrice,ladderPriceOne.getPrice());                                                     //第一个
                mMarkOnePriceRightText.setText(ladderPriceOne.getCount() + "件起批");
                mMarkOnePriceRightText.setVisibility(View.VISIBLE);
                mMarkTwoPriceLayout.setVisibility(View.VISIBLE);
                LadderPrice ladderPriceTwo = ladderPriceList.get(1);
                setLadderPrice(mMarkTwoPrice,ladderPriceTwo.getPrice());                                                     //第二个
                mMarkTwoPriceRightText.setText(">=" + ladderPriceTwo.getCount() + "件");
                mMarkTwoPriceRightText.setVisibility(View.VISIBLE);
            }else
            if (ladderPriceList.size() == 3)
            {
                mMarkOnePriceLayout.setVisibility(View.VISIBLE);
                mMarkTwoPriceLayout.setVisibility(View.VISIBLE);
                mMarkThreePriceLayout.setVisibility(View.VISIBLE);

               final LadderPrice ladderPriceOne = ladderPriceList.get(0);
               final LadderPrice ladderPriceTwo = ladderPriceList.get(1);
               final LadderPrice ladderPriceThree = ladderPriceList.get(2);
                setLadderPrice(mMarkOnePrice,ladderPriceOne.getPrice());
                setLadderPrice(mMarkTwoPrice,ladderPriceTwo.getPrice());
                setLadderPrice(mMarkThreePrice,ladderPriceThree.getPrice());

                mMarkOnePriceText.setText(ladderPriceOne.getCount()+"件起批");
                mMarkOnePriceText.setVisibility(View.VISIBLE);
                if (ladderPriceTwo.getCount() == (ladderPriceThree.getCount()-1)){
                    mMarkTwoPriceText.setText(ladderPriceTwo.getCount() + "件");
                }else {
                    mMarkTwoPriceText.setText(ladderPriceTwo.getCount()+"-"+(ladderPriceThree.getCount()-1)+"件");
                }
                mMarkTwoPriceText.setVisibility(View.VISIBLE);
                mMarkThreePriceText.setText(">="+ladderPriceThree.getCount()+"件");
                mMarkThreePriceText.setVisibility(View.VISIBLE);
            }


                final LadderPrice ladderPriceOne = ladderPriceList.get(0);
                setLadderPrice(mMarkOnePrice,ladderPriceOne.getPrice());
                mMarkOnePriceText.setText(ladderPriceOne.getCount()+"件起批");
                if (ladderPriceList.size() == 2)
                {
                    final LadderPrice ladderPriceTwo = ladderPriceList.get(1);
                    setLadderPrice(mMarkTwoPrice,ladderPriceTwo.getPrice());
                    mMarkTwoPriceText.setText(">="+ladderPriceTwo.getCount()+"件");
                }else if (ladderPriceList.size() == 3){
                    final LadderPrice ladderPriceTwo = ladderPriceList.get(1);
                    final LadderPrice ladderPriceThree = ladderPriceList.get(2);

                    setLadderPrice(mMarkTwoPrice,ladderPriceTwo.getPrice());
                    setLadderPrice(mMarkThreePrice,ladderPriceThree.getPrice());

                    if (ladderPriceTwo.getCount() == (ladderPriceThree.getCount()-1)){
                        mMarkTwoPriceText.setText(ladderPriceTwo.getCount() + "件");
                    }else {
                        mMarkTwoPriceText.setText(ladderPriceTwo.getCount()+"-"+(ladderPriceThree.getCount()-1)+"件");
                    }
                    mMarkThreePriceText.setText(">="+ladderPriceThree.getCount()+"件");
                }
        }
    }

/**
 * Members see the price formatted at size 14, and everyone else sees "***".
 */
private void setLadderPrice(TextView mPrice,double price){
    if (!YjjStringRequest.mHeaderMap2.isEmpty() && YjjStringRequest.mHeaderMap2.containsKey("member")&&Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0 ) {
        StringUtils.keepTwo(price, 14, mPrice);                                                 //保留两位小数
    }else {
        mPrice.setText("***");
    }

}

    /**
     * 展示图片
     *
     * @param currentIndex
     * @param list
     */
    private void showPhotoPircker(int currentIndex, ArrayList<String> list) {
        // Opens MyPhotoPagerActivity at currentIndex with deletion turned off.
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not an Activity.
        Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
        intent.putExtra("current_item", currentIndex);
        intent.putExtra("photos", list);
        intent.putExtra("show_delete", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }



    private void initView() {

        // The banner and the shade are square at screen width. The video player gets 16:9 from the
        // same width; for example, 1080 px wide gives 607 px high after the int cast.
        height = ScreenUtils.getScreenWidth();
        mBanner.getLayoutParams().height = height;
        mProductShadeRl.getLayoutParams().height = height;
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),(int)((ScreenUtils.getScreenWidth()*9.0)/16.0));
        mVideoplayer.setLayoutParams(lp);
        mVideoplayer.setFullScreenChangedListener(this);     //设置全屏切换监听
        // The left button is checked by default, matching the video-first page order.
        mBannerBottomRg.check(R.id.goods_detail_bottom_left);
    }

    /**
     * 初始化RecycleView
     */
    private void initRecyclerView() {
        // Created once; later calls reuse the adapter, and setData replaces its items.
        if(collocationRecycleAdapter == null) {
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
            manager.setOrientation(0);                                                      //水平方向
            mRecyclerView.setLayoutManager(manager);

            collocationRecycleAdapter = new CollocationRecycleAdapter(mContext);
            mRecyclerView.setAdapter(collocationRecycleAdapter);                            //设置适配器
        }
    }
    //-----------------------LifeCycle


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBanner.isTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops banner page callbacks, releases all players and removes countdown messages, so
        // nothing updates the views once the header leaves the window.
        super.onDetachedFromWindow();
        mBanner.setOnPageChangeListener(null);
        JZVideoPlayerStandard.releaseAllVideos();
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 counts as the video page for checkVideoState, which only syncs the tabs when
        // hasVideo is true. The counter then subtracts the video page: with a video, page 2 shows
        // "2"; without one, page 2 shows "3".
        if (position == 0) {
            checkVideoState(true);
        } else {
            checkVideoState(false);
        }
        position = hasVideo ? position - 1 : position;
        mCurrentItem.setText("" + (position + 1));
        if (detailImageArray.size() > 0) {
            mTotalItem.setText("/" + detailImageArray.size());
        }
    }

    /**
     * Keeps the banner video's silence setting. It is read from the host's mBannerVideo when the
     * user first leaves the video page outside full screen.
     */
    public boolean silence=true;

    /**
     * Syncs the tab and radio button to the page kind, then handles the host's banner video. On
     * the first image page visited, it records whether the video was playing and, if so, calls
     * startButtonClick. Returning to page 0 calls startButtonClick again when it had been playing.
     * hasRecord becomes true on image pages and false on page 0.
     */
    private void checkVideoState(boolean checked) {
        if (hasVideo) {
            if (checked) {
                ((RadioButton) mBannerBottomRg.getChildAt(0)).setChecked(true);
                mBannerTopTab.getTabAt(0).select();
                mIndicator.setVisibility(View.INVISIBLE);
            } else {
                ((RadioButton) mBannerBottomRg.getChildAt(1)).setChecked(true);
                mBannerTopTab.getTabAt(1).select();
                mIndicator.setVisibility(View.VISIBLE);
            }
        }
        if (activityContext != null && activityContext.mBannerVideo != null) {
            if (checked) {
                if (!activityContext.mBannerVideo.isPlaying() && videoPlaying)
                    activityContext.mBannerVideo.startButtonClick();
            } else {
                if(!hasRecord) {
                    if (activityContext.mBannerVideo.isPlaying()) {
                        videoPlaying = true;
                        activityContext.mBannerVideo.startButtonClick();
                    } else {
                        videoPlaying = false;
                    }

                    if(!activityContext.mIsFullScreen)
                        silence=activityContext.mBannerVideo.getSilence();
                }
            }
            hasRecord=!checked;
        }
    }


    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both full-screen callbacks make the host Activity's status bar translucent; mContext must be
     * an Activity, or the cast fails.
     */
    @Override
    public void enterFullScreen() {
        StatusBarUtil.setTranslucent((Activity) mContext);
    }

    @Override
    public void quitFullScreen() {
        StatusBarUtil.setTranslucent((Activity)mContext);
    }

}
