/*
 * Wires the three views that SeckillingGoodsDetailActivity marks with @Bind. bind asks the finder
 * for each required id in source, casts the view to the field's type and assigns it to the target.
 * unbind nulls the same three fields so the activity stops holding the views.
 */
package com.ralsatix.mendian.ui.seckilling;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class SeckillingGoodsDetailActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.seckilling.SeckillingGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_seckill_time_countdown_tv, "field 'mCountdownTv'");
    target.mCountdownTv = (TextView) finder.castView(view, R.id.goods_seckill_time_countdown_tv, "field 'mCountdownTv'");
    view = finder.findRequiredView(source, R.id.goods_seckill_detail_buy, "field 'mBuyBtn'");
    target.mBuyBtn = (TextView) finder.castView(view, R.id.goods_seckill_detail_buy, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.goods_seckill_img, "field 'mSeckillImg'");
    target.mSeckillImg = (ImageView) finder.castView(view, R.id.goods_seckill_img, "field 'mSeckillImg'");
  }

  /**
   * Clears the same fields that bind assigns, in the same order, so none keeps its view reachable.
   */
  @Override public void unbind(T target) {
    target.mCountdownTv = null;
    target.mBuyBtn = null;
    target.mSeckillImg = null;
  }
}
