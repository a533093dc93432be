/*
 * Fills the view fields of a GoodsDetailActivity from its inflated layout and clears them again.
 * ButterKnife uses this class when the activity calls ButterKnife.bind(this). bind looks up each
 * required view by its resource id and casts it to the type of the matching field, and unbind sets
 * the same fields back to null. The ids and field list here have to match the @Bind annotations in
 * GoodsDetailActivity, because the activity reads these fields directly and a field left out here
 * would stay null.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * The bound type is generic, so the same binder also serves subclasses of GoodsDetailActivity.
 * Every assignment goes through the target's package-private fields, which is why this class has
 * to live in the activity's package.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fails with an exception naming the quoted field
     * if the id is absent from the layout. castView then converts the found View to the field's
     * declared type, failing the same way if the layout holds a different widget type. A missing
     * or mistyped view therefore stops binding before the activity uses any field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local variable is reused for every lookup, and the views are bound in the order the
        // fields are declared in the activity.
        view = finder.findRequiredView(source, R.id.goods_detail_container, "field 'mGoodsContainer'");
        target.mGoodsContainer = finder.castView(view, R.id.goods_detail_container, "field 'mGoodsContainer'");
        view = finder.findRequiredView(source, R.id.goods_detail_function_layout, "field 'mFunctionLayout'");
        target.mFunctionLayout = finder.castView(view, R.id.goods_detail_function_layout, "field 'mFunctionLayout'");
        view = finder.findRequiredView(source, R.id.title_top_rl, "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(view, R.id.title_top_rl, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.img_back_rl, "field 'mBackLayout'");
        target.mBackLayout = finder.castView(view, R.id.img_back_rl, "field 'mBackLayout'");
        view = finder.findRequiredView(source, R.id.goods_detail_more, "field 'mMoreChoose'");
        target.mMoreChoose = finder.castView(view, R.id.goods_detail_more, "field 'mMoreChoose'");
        view = finder.findRequiredView(source, R.id.goods_detail_cart, "field 'mCart'");
        target.mCart = finder.castView(view, R.id.goods_detail_cart, "field 'mCart'");
        view = finder.findRequiredView(source, R.id.goods_detail_cart_num, "field 'mTopCartNum'");
        target.mTopCartNum = finder.castView(view, R.id.goods_detail_cart_num, "field 'mTopCartNum'");
        view = finder.findRequiredView(source, R.id.goods_detail_bt_layout, "field 'mBtLayout'");
        target.mBtLayout = finder.castView(view, R.id.goods_detail_bt_layout, "field 'mBtLayout'");
        view = finder.findRequiredView(source, R.id.goods_detail_ke_fu, "field 'mKeFu'");
        target.mKeFu = finder.castView(view, R.id.goods_detail_ke_fu, "field 'mKeFu'");
        view = finder.findRequiredView(source, R.id.goods_detail_to_brand, "field 'mToBrand'");
        target.mToBrand = finder.castView(view, R.id.goods_detail_to_brand, "field 'mToBrand'");
        view = finder.findRequiredView(source, R.id.goods_detail_upload, "field 'mUpload'");
        target.mUpload = finder.castView(view, R.id.goods_detail_upload, "field 'mUpload'");
        view = finder.findRequiredView(source, R.id.goods_detail_add_cart, "field 'mAddCart'");
        target.mAddCart = finder.castView(view, R.id.goods_detail_add_cart, "field 'mAddCart'");
        view = finder.findRequiredView(source, R.id.goods_detail_buy, "field 'mBuy'");
        target.mBuy = finder.castView(view, R.id.goods_detail_buy, "field 'mBuy'");
        view = finder.findRequiredView(source, R.id.goods_detail_activity_bt, "field 'mActivityBt'");
        target.mActivityBt = finder.castView(view, R.id.goods_detail_activity_bt, "field 'mActivityBt'");
        view = finder.findRequiredView(source, R.id.goods_detail_product_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.goods_detail_product_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.goods_detail_to_top, "field 'mToTop'");
        target.mToTop = finder.castView(view, R.id.goods_detail_to_top, "field 'mToTop'");
        // mProductDeleteTipLayout is declared as a plain View, so the found view is stored without
        // a cast.
        view = finder.findRequiredView(source, R.id.product_delete_layout, "field 'mProductDeleteTipLayout'");
        target.mProductDeleteTipLayout = view;
        view = finder.findRequiredView(source, R.id.product_delete_text, "field 'mProductDeleteTipTv'");
        target.mProductDeleteTipTv = finder.castView(view, R.id.product_delete_text, "field 'mProductDeleteTipTv'");
        view = finder.findRequiredView(source, R.id.goods_detail_full_layout, "field 'mFullLayout'");
        target.mFullLayout = finder.castView(view, R.id.goods_detail_full_layout, "field 'mFullLayout'");
        view = finder.findRequiredView(source, R.id.vip_memberLadder_linear, "field 'vip_memberLadder_linear'");
        target.vip_memberLadder_linear = finder.castView(view, R.id.vip_memberLadder_linear, "field 'vip_memberLadder_linear'");
        view = finder.findRequiredView(source, R.id.memberLadder_text, "field 'memberLadder_text'");
        target.memberLadder_text = finder.castView(view, R.id.memberLadder_text, "field 'memberLadder_text'");
        view = finder.findRequiredView(source, R.id.memberLadder_one, "field 'memberLadder_one'");
        target.memberLadder_one = finder.castView(view, R.id.memberLadder_one, "field 'memberLadder_one'");
    }

    /**
     * unbind only drops the field references set in bind. Listeners that the activity attached to
     * these views stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mGoodsContainer = null;
        target.mFunctionLayout = null;
        target.mTitleLayout = null;
        target.mBackLayout = null;
        target.mMoreChoose = null;
        target.mCart = null;
        target.mTopCartNum = null;
        target.mBtLayout = null;
        target.mKeFu = null;
        target.mToBrand = null;
        target.mUpload = null;
        target.mAddCart = null;
        target.mBuy = null;
        target.mActivityBt = null;
        target.mListView = null;
        target.mToTop = null;
        target.mProductDeleteTipLayout = null;
        target.mProductDeleteTipTv = null;
        target.mFullLayout = null;
        target.vip_memberLadder_linear = null;
        target.memberLadder_text = null;
        target.memberLadder_one = null;
    }
}
