/*
 * Binds a BrandProductActivity to its layout: for each view the activity needs, it finds the view
 * by resource id, checks its type and stores it in the matching field, and on unbind sets those
 * fields back to null. bind and unbind cover the same twenty-five fields in the same order. Adding
 * or removing a bound field in the activity therefore means changing both methods and the layout
 * ids together.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.goodsdetail.coupon.ProductCouponView;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

/**
 * The type bound T extends BrandProductActivity lets the binder write the activity's
 * package-private fields directly, which is why it sits in the same package as the activity.
 */
public class BrandProductActivity$$ViewBinder<T extends BrandProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps, findRequiredView then castView. The quoted text is used
   * only in ButterKnife's error message. A missing id or a view of the wrong class therefore fails
   * at bind time with the field's name, instead of leaving a null or mistyped field to fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the object the finder searches, which is the activity itself when bound by
    // ButterKnife.bind(this) in onCreate. The single view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.brand_product_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.brand_product_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.brand_product_edittext, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.brand_product_edittext, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.brand_product_search_own, "field 'mSearchOwn'");
    target.mSearchOwn = finder.castView(view, R.id.brand_product_search_own, "field 'mSearchOwn'");
    view = finder.findRequiredView(source, R.id.brand_product_search_all, "field 'mSearchAll'");
    target.mSearchAll = finder.castView(view, R.id.brand_product_search_all, "field 'mSearchAll'");
    view = finder.findRequiredView(source, R.id.brand_product_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.brand_product_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.brand_product_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.brand_product_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.brand_product_img_layout, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, R.id.brand_product_img_layout, "field 'mImgLayout'");
    view = finder.findRequiredView(source, R.id.brand_product_name_layout, "field 'mNameLayout'");
    target.mNameLayout = finder.castView(view, R.id.brand_product_name_layout, "field 'mNameLayout'");
    view = finder.findRequiredView(source, R.id.brand_sort_layout, "field 'mSortLayout'");
    target.mSortLayout = finder.castView(view, R.id.brand_sort_layout, "field 'mSortLayout'");
    view = finder.findRequiredView(source, R.id.brand_sort_recommend, "field 'mSortRecommend'");
    target.mSortRecommend = finder.castView(view, R.id.brand_sort_recommend, "field 'mSortRecommend'");
    view = finder.findRequiredView(source, R.id.brand_sort_sale, "field 'mSortSale'");
    target.mSortSale = finder.castView(view, R.id.brand_sort_sale, "field 'mSortSale'");
    view = finder.findRequiredView(source, R.id.brand_sort_new, "field 'mSortNew'");
    target.mSortNew = finder.castView(view, R.id.brand_sort_new, "field 'mSortNew'");
    view = finder.findRequiredView(source, R.id.brand_sort_price, "field 'mSortPrice'");
    target.mSortPrice = finder.castView(view, R.id.brand_sort_price, "field 'mSortPrice'");
    view = finder.findRequiredView(source, R.id.brand_sort_rgroup, "field 'mSortRgroup'");
    target.mSortRgroup = finder.castView(view, R.id.brand_sort_rgroup, "field 'mSortRgroup'");
    view = finder.findRequiredView(source, R.id.brand_product_appbar_layout, "field 'mAppbarLayout'");
    target.mAppbarLayout = finder.castView(view, R.id.brand_product_appbar_layout, "field 'mAppbarLayout'");
    view = finder.findRequiredView(source, R.id.brand_product_recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.brand_product_recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.brand_product_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.brand_product_empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.brand_product_swipe_layout, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.brand_product_swipe_layout, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.brand_product_permission_brand, "field 'mPermissionBrandName'");
    target.mPermissionBrandName = finder.castView(view, R.id.brand_product_permission_brand, "field 'mPermissionBrandName'");
    view = finder.findRequiredView(source, R.id.brand_product_mixed_layout, "field 'mMixedLayout'");
    target.mMixedLayout = finder.castView(view, R.id.brand_product_mixed_layout, "field 'mMixedLayout'");
    view = finder.findRequiredView(source, R.id.brand_product_mixed_text, "field 'mMixedText'");
    target.mMixedText = finder.castView(view, R.id.brand_product_mixed_text, "field 'mMixedText'");
    view = finder.findRequiredView(source, R.id.brand_product_coupon, "field 'mCouponView'");
    target.mCouponView = finder.castView(view, R.id.brand_product_coupon, "field 'mCouponView'");
    view = finder.findRequiredView(source, R.id.brand_propaganda_layout, "field 'mPropaScroll'");
    target.mPropaScroll = finder.castView(view, R.id.brand_propaganda_layout, "field 'mPropaScroll'");
    view = finder.findRequiredView(source, R.id.brand_propaganda_img, "field 'mPropaImg'");
    target.mPropaImg = finder.castView(view, R.id.brand_propaganda_img, "field 'mPropaImg'");
    // No listeners are attached here. The activity wires clicks, scroll and refresh in initView
    // and initClick after binding.
    view = finder.findRequiredView(source, R.id.brand_product_empty_image, "field 'mEmptyImg'");
    target.mEmptyImg = finder.castView(view, R.id.brand_product_empty_image, "field 'mEmptyImg'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds its view tree through
   * these fields. Only nulls are assigned, so calling it again is harmless.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mEdittext = null;
    target.mSearchOwn = null;
    target.mSearchAll = null;
    target.mName = null;
    target.mImg = null;
    target.mImgLayout = null;
    target.mNameLayout = null;
    target.mSortLayout = null;
    target.mSortRecommend = null;
    target.mSortSale = null;
    target.mSortNew = null;
    target.mSortPrice = null;
    target.mSortRgroup = null;
    target.mAppbarLayout = null;
    target.mRecycleView = null;
    target.mEmptyView = null;
    target.mSwipe = null;
    target.mPermissionBrandName = null;
    target.mMixedLayout = null;
    target.mMixedText = null;
    target.mCouponView = null;
    target.mPropaScroll = null;
    target.mPropaImg = null;
    target.mEmptyImg = null;
  }
}
