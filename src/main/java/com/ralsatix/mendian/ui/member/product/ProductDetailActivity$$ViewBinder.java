/*
 * Copies the views of ProductDetailActivity's layout into the activity's fields by resource id,
 * and clears them again. bind() runs pair after pair in one fixed order: it finds the view under
 * the given source, then casts it to the field's declared type before storing it. unbind() sets
 * each of those same fields back to null. The field names and view types here must match the
 * fields declared in ProductDetailActivity, or this class will not compile.
 */
package com.ralsatix.mendian.ui.member.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.widgets.FlowLayout;
import com.ralsatix.mendian.widgets.MyObservableScrollView;

/**
 * The bound T is ProductDetailActivity or a subclass, so every field written here must be
 * reachable from this package. The activity leaves its view fields at package-private access
 * rather than private for this reason.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(activity) calls this with a Finder for activities, and the activity itself as
   * source. Each field takes two calls. findRequiredView fails with the quoted field description
   * if the id is absent from the inflated layout. castView fails with the same description if the
   * view found is not of the target type. A layout change that drops or retypes any of these ids
   * therefore fails fast when the activity is created, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This scroll view is the one whose scroll offset ProductDetailActivity watches to show or
    // hide the back-to-top button.
    view = finder.findRequiredView(source, R.id.webview_scrollview, "field 'mObservableScrollView'");
    target.mObservableScrollView = (MyObservableScrollView) finder.castView(view, R.id.webview_scrollview, "field 'mObservableScrollView'");
    view = finder.findRequiredView(source, R.id.goods_detail_to_top, "field 'mToTop'");
    target.mToTop = (ImageView) finder.castView(view, R.id.goods_detail_to_top, "field 'mToTop'");
    view = finder.findRequiredView(source, R.id.goods_detail_banner, "field 'mBanner'");
    target.mBanner = (ConvenientBanner) finder.castView(view, R.id.goods_detail_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.goods_detail_product_shade_rl, "field 'mProductShadeRl'");
    target.mProductShadeRl = (RelativeLayout) finder.castView(view, R.id.goods_detail_product_shade_rl, "field 'mProductShadeRl'");
    view = finder.findRequiredView(source, R.id.goods_detail_product_shade_text, "field 'mProductShadeTextView'");
    target.mProductShadeTextView = (TextView) finder.castView(view, R.id.goods_detail_product_shade_text, "field 'mProductShadeTextView'");
    view = finder.findRequiredView(source, R.id.product_detail_img_label, "field 'mImgeLabel'");
    target.mImgeLabel = (ImageView) finder.castView(view, R.id.product_detail_img_label, "field 'mImgeLabel'");
    view = finder.findRequiredView(source, R.id.banner_current_item, "field 'mBannerCurrentItem'");
    target.mBannerCurrentItem = (TextView) finder.castView(view, R.id.banner_current_item, "field 'mBannerCurrentItem'");
    view = finder.findRequiredView(source, R.id.banner_total_item, "field 'mBannerTotalItem'");
    target.mBannerTotalItem = (TextView) finder.castView(view, R.id.banner_total_item, "field 'mBannerTotalItem'");
    view = finder.findRequiredView(source, R.id.behind_goods_detail_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = (LinearLayout) finder.castView(view, R.id.behind_goods_detail_container, "field 'mGoodsContainer'");
    // The root container bound here is the same view ProductDetailActivity looks up again by id in
    // onDestroy, so it can walk and release the whole view tree.
    view = finder.findRequiredView(source, R.id.goods_detail_container, "field 'mRootLayout'");
    target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.goods_detail_container, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.goods_remark_container, "field 'mRemarkContainer'");
    target.mRemarkContainer = (LinearLayout) finder.castView(view, R.id.goods_remark_container, "field 'mRemarkContainer'");
    view = finder.findRequiredView(source, R.id.img_back_rl, "field 'mBackView'");
    // mBackView is declared as a plain View, so the found view is assigned without a castView
    // step. Any widget type at this id is accepted.
    target.mBackView = view;
    view = finder.findRequiredView(source, R.id.product_detail_bt_layout, "field 'btLayout'");
    target.btLayout = (LinearLayout) finder.castView(view, R.id.product_detail_bt_layout, "field 'btLayout'");
    view = finder.findRequiredView(source, R.id.product_detail_top, "field 'mTop'");
    target.mTop = (TextView) finder.castView(view, R.id.product_detail_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.product_detail_soldOut, "field 'mSoldOut'");
    target.mSoldOut = (TextView) finder.castView(view, R.id.product_detail_soldOut, "field 'mSoldOut'");
    view = finder.findRequiredView(source, R.id.product_detail_price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.product_detail_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.product_detail_delete, "field 'mDelete'");
    target.mDelete = (TextView) finder.castView(view, R.id.product_detail_delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.product_detail_edit, "field 'mEdit'");
    target.mEdit = (TextView) finder.castView(view, R.id.product_detail_edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.product_detail_tag_layout, "field 'mTagLayout'");
    target.mTagLayout = (LinearLayout) finder.castView(view, R.id.product_detail_tag_layout, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.product_detail_tag_content_layout, "field 'mTagContentLayout'");
    target.mTagContentLayout = (LinearLayout) finder.castView(view, R.id.product_detail_tag_content_layout, "field 'mTagContentLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_realprice_text, "field 'realPriceText'");
    target.realPriceText = (TextView) finder.castView(view, R.id.goods_detail_realprice_text, "field 'realPriceText'");
    view = finder.findRequiredView(source, R.id.goods_detail_name, "field 'mGoodsName'");
    target.mGoodsName = (TextView) finder.castView(view, R.id.goods_detail_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_detail_clothes_number, "field 'mGoodsClothesNumberTv'");
    target.mGoodsClothesNumberTv = (TextView) finder.castView(view, R.id.goods_detail_clothes_number, "field 'mGoodsClothesNumberTv'");
    view = finder.findRequiredView(source, R.id.goods_detail_real_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = (TextView) finder.castView(view, R.id.goods_detail_real_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_markprice_text, "field 'mGoodsMarkPriceText'");
    target.mGoodsMarkPriceText = (TextView) finder.castView(view, R.id.goods_detail_markprice_text, "field 'mGoodsMarkPriceText'");
    view = finder.findRequiredView(source, R.id.goods_detail_mark_price, "field 'mGoodsMarkPrice'");
    target.mGoodsMarkPrice = (TextView) finder.castView(view, R.id.goods_detail_mark_price, "field 'mGoodsMarkPrice'");
    view = finder.findRequiredView(source, R.id.goods_detail_own_text, "field 'mGoodsOwnText'");
    target.mGoodsOwnText = (TextView) finder.castView(view, R.id.goods_detail_own_text, "field 'mGoodsOwnText'");
    view = finder.findRequiredView(source, R.id.goods_detail_size_layout, "field 'mGoodsSizeLayout'");
    // Both size and color chips go into custom FlowLayout containers, which the activity fills
    // with one TextView per entry.
    target.mGoodsSizeLayout = (FlowLayout) finder.castView(view, R.id.goods_detail_size_layout, "field 'mGoodsSizeLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_color_layout, "field 'mGoodsColorLayout'");
    target.mGoodsColorLayout = (FlowLayout) finder.castView(view, R.id.goods_detail_color_layout, "field 'mGoodsColorLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_size_container, "field 'mGoodsSizeContainer'");
    target.mGoodsSizeContainer = (RelativeLayout) finder.castView(view, R.id.goods_detail_size_container, "field 'mGoodsSizeContainer'");
    view = finder.findRequiredView(source, R.id.goods_detail_color_container, "field 'mGoodsColorContainer'");
    target.mGoodsColorContainer = (RelativeLayout) finder.castView(view, R.id.goods_detail_color_container, "field 'mGoodsColorContainer'");
    view = finder.findRequiredView(source, R.id.goods_detail_invority, "field 'goods_detail_invority'");
    target.goods_detail_invority = (TextView) finder.castView(view, R.id.goods_detail_invority, "field 'goods_detail_invority'");
    view = finder.findRequiredView(source, R.id.product_own_description_container, "field 'mOwnDescContainer'");
    target.mOwnDescContainer = (LinearLayout) finder.castView(view, R.id.product_own_description_container, "field 'mOwnDescContainer'");
    // The video player is bound like any other view. The activity sizes it to 16:9 afterwards and
    // registers itself for full-screen changes.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoPlayer'");
    target.mVideoPlayer = (JZVideoPlayerStandard) finder.castView(view, R.id.videoplayer, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.front_detail_back, "field 'mImageView_back'");
    target.mImageView_back = (ImageView) finder.castView(view, R.id.front_detail_back, "field 'mImageView_back'");
    view = finder.findRequiredView(source, R.id.front_detail_delete, "field 'mImageView_delete'");
    target.mImageView_delete = (ImageView) finder.castView(view, R.id.front_detail_delete, "field 'mImageView_delete'");
  }

  /**
   * Nulling every field releases the activity's references to its view hierarchy. Any field added
   * to bind() needs a matching line here, or it keeps pointing at views that are no longer in use.
   */
  @Override public void unbind(T target) {
    target.mObservableScrollView = null;
    target.mToTop = null;
    target.mBanner = null;
    target.mProductShadeRl = null;
    target.mProductShadeTextView = null;
    target.mImgeLabel = null;
    target.mBannerCurrentItem = null;
    target.mBannerTotalItem = null;
    target.mGoodsContainer = null;
    target.mRootLayout = null;
    target.mRemarkContainer = null;
    target.mBackView = null;
    target.btLayout = null;
    target.mTop = null;
    target.mSoldOut = null;
    target.mPrice = null;
    target.mDelete = null;
    target.mEdit = null;
    target.mTagLayout = null;
    target.mTagContentLayout = null;
    target.realPriceText = null;
    target.mGoodsName = null;
    target.mGoodsClothesNumberTv = null;
    target.mGoodsPrice = null;
    target.mGoodsMarkPriceText = null;
    target.mGoodsMarkPrice = null;
    target.mGoodsOwnText = null;
    target.mGoodsSizeLayout = null;
    target.mGoodsColorLayout = null;
    target.mGoodsSizeContainer = null;
    target.mGoodsColorContainer = null;
    target.goods_detail_invority = null;
    target.mOwnDescContainer = null;
    target.mVideoPlayer = null;
    target.mImageView_back = null;
    target.mImageView_delete = null;
  }
}
