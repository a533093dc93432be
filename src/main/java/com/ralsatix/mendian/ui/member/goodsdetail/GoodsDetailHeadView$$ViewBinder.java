/*
 * Wires each view field of GoodsDetailHeadView to its view in the inflated goods_detail_head_view
 * layout, and clears those fields again. bind walks the fields in a fixed sequence: it looks each
 * id up in source with findRequiredView, then casts the result to the field's declared type with
 * castView. unbind sets the same fields back to null. GoodsDetailHeadView.init calls
 * ButterKnife.bind on itself right after inflating the layout, so the bound fields are usable from
 * initView onward. The quoted "field '...'" strings only feed the error messages raised when an id
 * is missing or a view has the wrong type.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.ui.member.goodsdetail.coupon.ProductCouponView;

/**
 * Typed on T extends GoodsDetailHeadView, so the same binder also serves subclasses. It assigns
 * the view's package-private fields directly, which works because it shares the view's package.
 */
public class GoodsDetailHeadView$$ViewBinder<T extends GoodsDetailHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each bound field of target from the views under source. A missing id or a view of the
   * wrong type stops binding with an error naming the field, so layout ids and field types must
   * stay in step with the view class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused, so each lookup result must be cast and stored before the next
    // lookup overwrites it.
    View view;
    // The shade overlay and its text, shown over the banner when the product is sold out, taken
    // off the shelf or deleted.
    view = finder.findRequiredView(source, R.id.goods_detail_product_shade_rl, "field 'mProductShadeRl'");
    target.mProductShadeRl = finder.castView(view, R.id.goods_detail_product_shade_rl, "field 'mProductShadeRl'");
    view = finder.findRequiredView(source, R.id.goods_detail_product_shade_text, "field 'mProductShadeTextView'");
    target.mProductShadeTextView = finder.castView(view, R.id.goods_detail_product_shade_text, "field 'mProductShadeTextView'");
    view = finder.findRequiredView(source, R.id.goods_detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.goods_detail_layout, "field 'mDetailLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.goods_detail_layout_container, "field 'mLayoutContainer'");
    // Banner area: the container, the ConvenientBanner itself, the page indicator with its current
    // and total counters, and the icon that marks a product with video.
    view = finder.findRequiredView(source, R.id.goods_detail_banner_container, "field 'mBannerContainer'");
    target.mBannerContainer = finder.castView(view, R.id.goods_detail_banner_container, "field 'mBannerContainer'");
    view = finder.findRequiredView(source, R.id.goods_detail_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.goods_detail_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.banner_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.banner_current_item, "field 'mCurrentItem'");
    target.mCurrentItem = finder.castView(view, R.id.banner_current_item, "field 'mCurrentItem'");
    view = finder.findRequiredView(source, R.id.banner_total_item, "field 'mTotalItem'");
    target.mTotalItem = finder.castView(view, R.id.banner_total_item, "field 'mTotalItem'");
    view = finder.findRequiredView(source, R.id.goods_detail_has_video, "field 'mHasVideo'");
    target.mHasVideo = finder.castView(view, R.id.goods_detail_has_video, "field 'mHasVideo'");
    view = finder.findRequiredView(source, R.id.goods_detail_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_detail_name, "field 'mName'");
    // Ladder-price block used for normal products, holding one to three tiers, each with a price
    // and a quantity label.
    view = finder.findRequiredView(source, R.id.goods_detail_price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.goods_detail_price_layout, "field 'mPriceLayout'");
    // The three tier layouts are declared as plain View fields, so they are assigned without
    // castView; only their visibility is ever changed.
    view = finder.findRequiredView(source, R.id.goods_detail_mark_one_price_layout, "field 'mMarkOnePriceLayout'");
    target.mMarkOnePriceLayout = view;
    view = finder.findRequiredView(source, R.id.goods_detail_mark_one_price, "field 'mMarkOnePrice'");
    target.mMarkOnePrice = finder.castView(view, R.id.goods_detail_mark_one_price, "field 'mMarkOnePrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_one_text, "field 'mMarkOnePriceText'");
    target.mMarkOnePriceText = finder.castView(view, R.id.goods_detail_mark_one_text, "field 'mMarkOnePriceText'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_right_one_text, "field 'mMarkOnePriceRightText'");
    target.mMarkOnePriceRightText = finder.castView(view, R.id.goods_detail_mark_right_one_text, "field 'mMarkOnePriceRightText'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_two_price_layout, "field 'mMarkTwoPriceLayout'");
    target.mMarkTwoPriceLayout = view;
    view = finder.findRequiredView(source, R.id.goods_detail_mark_two_price, "field 'mMarkTwoPrice'");
    target.mMarkTwoPrice = finder.castView(view, R.id.goods_detail_mark_two_price, "field 'mMarkTwoPrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_two_text, "field 'mMarkTwoPriceText'");
    target.mMarkTwoPriceText = finder.castView(view, R.id.goods_detail_mark_two_text, "field 'mMarkTwoPriceText'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_right_two_text, "field 'mMarkTwoPriceRightText'");
    target.mMarkTwoPriceRightText = finder.castView(view, R.id.goods_detail_mark_right_two_text, "field 'mMarkTwoPriceRightText'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_three_price_layout, "field 'mMarkThreePriceLayout'");
    target.mMarkThreePriceLayout = view;
    view = finder.findRequiredView(source, R.id.goods_detail_mark_three_price, "field 'mMarkThreePrice'");
    target.mMarkThreePrice = finder.castView(view, R.id.goods_detail_mark_three_price, "field 'mMarkThreePrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_three_text, "field 'mMarkThreePriceText'");
    target.mMarkThreePriceText = finder.castView(view, R.id.goods_detail_mark_three_text, "field 'mMarkThreePriceText'");
    view = finder.findRequiredView(source, R.id.goods_detail_clothes_number, "field 'mClothesNumber'");
    target.mClothesNumber = finder.castView(view, R.id.goods_detail_clothes_number, "field 'mClothesNumber'");
    // Brand row. The field mBrandType receives the view whose id is goods_detail_brand_logo, and
    // GoodsDetailHeadView loads the brand logo into it.
    view = finder.findRequiredView(source, R.id.goods_detail_brand_layout, "field 'mBrandLayout'");
    target.mBrandLayout = finder.castView(view, R.id.goods_detail_brand_layout, "field 'mBrandLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_brand_logo, "field 'mBrandType'");
    target.mBrandType = finder.castView(view, R.id.goods_detail_brand_logo, "field 'mBrandType'");
    view = finder.findRequiredView(source, R.id.goods_detail_brand_name, "field 'mBrandName'");
    target.mBrandName = finder.castView(view, R.id.goods_detail_brand_name, "field 'mBrandName'");
    // The params entry and the share text both get click listeners in
    // GoodsDetailHeadView.initClick. mParamsLayout, bound further down, is the row whose
    // visibility follows the product's haveDyna flag.
    view = finder.findRequiredView(source, R.id.goods_detail_product_params, "field 'mProductParams'");
    target.mProductParams = finder.castView(view, R.id.goods_detail_product_params, "field 'mProductParams'");
    view = finder.findRequiredView(source, R.id.goods_detail_share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.goods_detail_share, "field 'mShare'");
    // Collocation section. mBuyAll is the image with id goods_one_botton, the same id the head
    // view saves to preferences when it is tapped while logged out. mRecyclerView lists the
    // matched products horizontally.
    view = finder.findRequiredView(source, R.id.goods_collocation_layout, "field 'mCollocationLayout'");
    target.mCollocationLayout = finder.castView(view, R.id.goods_collocation_layout, "field 'mCollocationLayout'");
    view = finder.findRequiredView(source, R.id.goods_one_botton, "field 'mBuyAll'");
    target.mBuyAll = finder.castView(view, R.id.goods_one_botton, "field 'mBuyAll'");
    view = finder.findRequiredView(source, R.id.goods_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_recycler_view, "field 'mRecyclerView'");
    // Purchase-restriction row, filled only when the product detail carries restriction info.
    view = finder.findRequiredView(source, R.id.goods_detail_restrictions_layout, "field 'mRestrictionsLayout'");
    target.mRestrictionsLayout = finder.castView(view, R.id.goods_detail_restrictions_layout, "field 'mRestrictionsLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_restrictions_text, "field 'mRestrictionsText'");
    target.mRestrictionsText = finder.castView(view, R.id.goods_detail_restrictions_text, "field 'mRestrictionsText'");
    // Video player type from the app's jzvd package; castView checks that the found view is that
    // class.
    view = finder.findRequiredView(source, R.id.goods_detail_videoplayer, "field 'mVideoplayer'");
    target.mVideoplayer = finder.castView(view, R.id.goods_detail_videoplayer, "field 'mVideoplayer'");
    // Size chart image and its layout, hidden when the product has no usable size table image.
    view = finder.findRequiredView(source, R.id.goods_detail_size_image, "field 'mSizeImg'");
    target.mSizeImg = finder.castView(view, R.id.goods_detail_size_image, "field 'mSizeImg'");
    view = finder.findRequiredView(source, R.id.goods_detail_size_layout, "field 'mSizeLayout'");
    target.mSizeLayout = finder.castView(view, R.id.goods_detail_size_layout, "field 'mSizeLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_spec_container, "field 'mSpecContainer'");
    target.mSpecContainer = finder.castView(view, R.id.goods_detail_spec_container, "field 'mSpecContainer'");
    // The spec layout, like the introduce layout further down, is always hidden by setData.
    view = finder.findRequiredView(source, R.id.goods_detail_spec_layout, "field 'mSpecLayout'");
    target.mSpecLayout = finder.castView(view, R.id.goods_detail_spec_layout, "field 'mSpecLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_introduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.goods_detail_introduce, "field 'mIntroduce'");
    view = finder.findRequiredView(source, R.id.goods_detail_introduce_layout, "field 'mIntroduceLayout'");
    target.mIntroduceLayout = finder.castView(view, R.id.goods_detail_introduce_layout, "field 'mIntroduceLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_show_img_text, "field 'mShowImgText'");
    target.mShowImgText = finder.castView(view, R.id.goods_detail_show_img_text, "field 'mShowImgText'");
    // Activity countdown: a status text plus separate hour, minute and second fields that
    // GoodsDetailHeadView refreshes once per second.
    view = finder.findRequiredView(source, R.id.goods_detail_activity_layout, "field 'mActivityLayout'");
    target.mActivityLayout = finder.castView(view, R.id.goods_detail_activity_layout, "field 'mActivityLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_activity_status_text, "field 'mActivityStatus'");
    target.mActivityStatus = finder.castView(view, R.id.goods_detail_activity_status_text, "field 'mActivityStatus'");
    view = finder.findRequiredView(source, R.id.activity_hours, "field 'mActivityHours'");
    target.mActivityHours = finder.castView(view, R.id.activity_hours, "field 'mActivityHours'");
    view = finder.findRequiredView(source, R.id.activity_minutes, "field 'mActivityMinutes'");
    target.mActivityMinutes = finder.castView(view, R.id.activity_minutes, "field 'mActivityMinutes'");
    view = finder.findRequiredView(source, R.id.activity_seconds, "field 'mActivitySeconds'");
    target.mActivitySeconds = finder.castView(view, R.id.activity_seconds, "field 'mActivitySeconds'");
    // Activity price block. mActivityCount also carries the sales volume for normal products.
    view = finder.findRequiredView(source, R.id.goods_detail_activity_price_layout, "field 'mActivityPriceLayout'");
    target.mActivityPriceLayout = finder.castView(view, R.id.goods_detail_activity_price_layout, "field 'mActivityPriceLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_activity_price, "field 'mActivityPrice'");
    target.mActivityPrice = finder.castView(view, R.id.goods_detail_activity_price, "field 'mActivityPrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_activitymark_right_one_text, "field 'mActivitymarkText'");
    target.mActivitymarkText = finder.castView(view, R.id.goods_detail_activitymark_right_one_text, "field 'mActivitymarkText'");
    view = finder.findRequiredView(source, R.id.goods_detail_activity_count, "field 'mActivityCount'");
    target.mActivityCount = finder.castView(view, R.id.goods_detail_activity_count, "field 'mActivityCount'");
    // Old-price symbol and value, drawn struck through for activity products.
    view = finder.findRequiredView(source, R.id.goods_detail_activity_old_price_layout, "field 'mActivityOldPriceLayout'");
    target.mActivityOldPriceLayout = finder.castView(view, R.id.goods_detail_activity_old_price_layout, "field 'mActivityOldPriceLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_activity_old_price_symbol, "field 'mActivityOldPriceSymbol'");
    target.mActivityOldPriceSymbol = finder.castView(view, R.id.goods_detail_activity_old_price_symbol, "field 'mActivityOldPriceSymbol'");
    view = finder.findRequiredView(source, R.id.goods_detail_activity_old_price, "field 'mActivityOldPrice'");
    target.mActivityOldPrice = finder.castView(view, R.id.goods_detail_activity_old_price, "field 'mActivityOldPrice'");
    // Mixed-batch and discount texts, filled when the wholesale limit state equals 1.
    view = finder.findRequiredView(source, R.id.goods_detail_mixed_batch_layout, "field 'mMixedBatchLayout'");
    target.mMixedBatchLayout = finder.castView(view, R.id.goods_detail_mixed_batch_layout, "field 'mMixedBatchLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_mixed_batch_text, "field 'mMixedBatchText'");
    target.mMixedBatchText = finder.castView(view, R.id.goods_detail_mixed_batch_text, "field 'mMixedBatchText'");
    view = finder.findRequiredView(source, R.id.goods_detail_discount_layout, "field 'mDiscountLayout'");
    target.mDiscountLayout = finder.castView(view, R.id.goods_detail_discount_layout, "field 'mDiscountLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_discount_mixed_text, "field 'mDiscountMixedText'");
    target.mDiscountMixedText = finder.castView(view, R.id.goods_detail_discount_mixed_text, "field 'mDiscountMixedText'");
    // Coupon row and the coupon view that receives the brand coupon list.
    view = finder.findRequiredView(source, R.id.goods_detail_coupon_layout, "field 'mCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.goods_detail_coupon_layout, "field 'mCouponLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_coupon_view, "field 'mCouponView'");
    target.mCouponView = finder.castView(view, R.id.goods_detail_coupon_view, "field 'mCouponView'");
    view = finder.findRequiredView(source, R.id.goods_detail_product_params_layout, "field 'mParamsLayout'");
    target.mParamsLayout = finder.castView(view, R.id.goods_detail_product_params_layout, "field 'mParamsLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_params_container, "field 'mParamsContainer'");
    target.mParamsContainer = finder.castView(view, R.id.goods_detail_params_container, "field 'mParamsContainer'");
    // Controls for switching between video and images: the top bar with its back button and tab
    // layout, used in full screen, and the bottom radio group with left and right buttons, used
    // otherwise.
    view = finder.findRequiredView(source, R.id.goods_detail_banner_top_layout, "field 'mBannerTopLayout'");
    target.mBannerTopLayout = finder.castView(view, R.id.goods_detail_banner_top_layout, "field 'mBannerTopLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_banner_back, "field 'mBannerBack'");
    target.mBannerBack = finder.castView(view, R.id.goods_detail_banner_back, "field 'mBannerBack'");
    view = finder.findRequiredView(source, R.id.goods_detail_banner_top_tab, "field 'mBannerTopTab'");
    target.mBannerTopTab = finder.castView(view, R.id.goods_detail_banner_top_tab, "field 'mBannerTopTab'");
    view = finder.findRequiredView(source, R.id.goods_detail_bottom_rg, "field 'mBannerBottomRg'");
    target.mBannerBottomRg = finder.castView(view, R.id.goods_detail_bottom_rg, "field 'mBannerBottomRg'");
    view = finder.findRequiredView(source, R.id.goods_detail_bottom_left, "field 'mBannerBottomLeft'");
    target.mBannerBottomLeft = finder.castView(view, R.id.goods_detail_bottom_left, "field 'mBannerBottomLeft'");
    view = finder.findRequiredView(source, R.id.goods_detail_bottom_right, "field 'mBannerBottomRight'");
    target.mBannerBottomRight = finder.castView(view, R.id.goods_detail_bottom_right, "field 'mBannerBottomRight'");
    // Postage text, written asynchronously once the postage request returns.
    view = finder.findRequiredView(source, R.id.goods_detail_postage, "field 'mPostage'");
    target.mPostage = finder.castView(view, R.id.goods_detail_postage, "field 'mPostage'");
    // Wholesale and VIP price rows. The two containers are the custom GoodVipPriceLayout type and
    // are rebuilt with child views for member products.
    view = finder.findRequiredView(source, R.id.wholesale_price_container, "field 'wholesalePriceContainer'");
    target.wholesalePriceContainer = finder.castView(view, R.id.wholesale_price_container, "field 'wholesalePriceContainer'");
    view = finder.findRequiredView(source, R.id.vip_price_container, "field 'mGoodVipLayout'");
    target.mGoodVipLayout = finder.castView(view, R.id.vip_price_container, "field 'mGoodVipLayout'");
    view = finder.findRequiredView(source, R.id.vip_price_linear, "field 'mVipPriceLinear'");
    target.mVipPriceLinear = finder.castView(view, R.id.vip_price_linear, "field 'mVipPriceLinear'");
    view = finder.findRequiredView(source, R.id.wholesale_price_linear, "field 'mwholesalePriceLinear'");
    target.mwholesalePriceLinear = finder.castView(view, R.id.wholesale_price_linear, "field 'mwholesalePriceLinear'");
  }

  /**
   * Drops the references that bind assigned so the views can be collected along with the target.
   * After this call the fields are null, so GoodsDetailHeadView must not touch them until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same sequence bind assigned them. A field added to bind needs a
    // matching line here, or its view stays referenced.
    target.mProductShadeRl = null;
    target.mProductShadeTextView = null;
    target.mDetailLayout = null;
    target.mLayoutContainer = null;
    target.mBannerContainer = null;
    target.mBanner = null;
    target.mIndicator = null;
    target.mCurrentItem = null;
    target.mTotalItem = null;
    target.mHasVideo = null;
    target.mName = null;
    target.mPriceLayout = null;
    target.mMarkOnePriceLayout = null;
    target.mMarkOnePrice = null;
    target.mMarkOnePriceText = null;
    target.mMarkOnePriceRightText = null;
    target.mMarkTwoPriceLayout = null;
    target.mMarkTwoPrice = null;
    target.mMarkTwoPriceText = null;
    target.mMarkTwoPriceRightText = null;
    target.mMarkThreePriceLayout = null;
    target.mMarkThreePrice = null;
    target.mMarkThreePriceText = null;
    target.mClothesNumber = null;
    target.mBrandLayout = null;
    target.mBrandType = null;
    target.mBrandName = null;
    target.mProductParams = null;
    target.mShare = null;
    target.mCollocationLayout = null;
    target.mBuyAll = null;
    target.mRecyclerView = null;
    target.mRestrictionsLayout = null;
    target.mRestrictionsText = null;
    // Only the reference is cleared here; playback is released separately in
    // GoodsDetailHeadView.onDetachedFromWindow.
    target.mVideoplayer = null;
    target.mSizeImg = null;
    target.mSizeLayout = null;
    target.mSpecContainer = null;
    target.mSpecLayout = null;
    target.mIntroduce = null;
    target.mIntroduceLayout = null;
    target.mShowImgText = null;
    // The countdown fields are written every second by GoodsDetailHeadView's handler, whose
    // pending messages are removed in onDetachedFromWindow.
    target.mActivityLayout = null;
    target.mActivityStatus = null;
    target.mActivityHours = null;
    target.mActivityMinutes = null;
    target.mActivitySeconds = null;
    target.mActivityPriceLayout = null;
    target.mActivityPrice = null;
    target.mActivitymarkText = null;
    target.mActivityCount = null;
    target.mActivityOldPriceLayout = null;
    target.mActivityOldPriceSymbol = null;
    target.mActivityOldPrice = null;
    target.mMixedBatchLayout = null;
    target.mMixedBatchText = null;
    target.mDiscountLayout = null;
    target.mDiscountMixedText = null;
    target.mCouponLayout = null;
    target.mCouponView = null;
    target.mParamsLayout = null;
    target.mParamsContainer = null;
    target.mBannerTopLayout = null;
    target.mBannerBack = null;
    target.mBannerTopTab = null;
    target.mBannerBottomRg = null;
    target.mBannerBottomLeft = null;
    target.mBannerBottomRight = null;
    target.mPostage = null;
    // The last four cleared are the wholesale and VIP price containers and their rows.
    target.wholesalePriceContainer = null;
    target.mGoodVipLayout = null;
    target.mVipPriceLinear = null;
    target.mwholesalePriceLinear = null;
  }
}
