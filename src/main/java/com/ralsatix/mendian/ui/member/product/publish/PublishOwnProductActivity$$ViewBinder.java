/*
 * Connects the publish activity's view fields to its inflated layout. bind looks up each of
 * fifteen views by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fifteen fields back to null. The activity calls
 * ButterKnife.bind(this) only after setContentView, so every id looked up here must exist in that
 * layout or binding fails.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Bounding T by the activity type lets bind write the activity's package-private fields directly,
 * for the activity itself or any subclass of it.
 */
public class PublishOwnProductActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which throws naming the quoted field when the id
   * is absent from source. It is then passed through castView, which reports the same field when
   * the view is not of the declared type. The one local view variable is reused for every pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.publish_own_activity_titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.publish_own_activity_titlebar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.publish_content_viewpage, "field 'mViewPager'");
    target.mViewPager = (NoScrollViewPager) finder.castView(view, R.id.publish_content_viewpage, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.publish_base_info_img, "field 'mBaseInfoImg'");
    target.mBaseInfoImg = (ImageView) finder.castView(view, R.id.publish_base_info_img, "field 'mBaseInfoImg'");
    view = (View) finder.findRequiredView(source, R.id.publish_base_info_text, "field 'mBaseInfoText'");
    target.mBaseInfoText = (TextView) finder.castView(view, R.id.publish_base_info_text, "field 'mBaseInfoText'");
    view = (View) finder.findRequiredView(source, R.id.publish_base_info_layout, "field 'mBaseInfoLayout'");
    target.mBaseInfoLayout = (LinearLayout) finder.castView(view, R.id.publish_base_info_layout, "field 'mBaseInfoLayout'");
    view = (View) finder.findRequiredView(source, R.id.publish_mainfigure_img, "field 'mMainfigureImg'");
    target.mMainfigureImg = (ImageView) finder.castView(view, R.id.publish_mainfigure_img, "field 'mMainfigureImg'");
    view = (View) finder.findRequiredView(source, R.id.publish_mainfigure_text, "field 'mMainfigureText'");
    target.mMainfigureText = (TextView) finder.castView(view, R.id.publish_mainfigure_text, "field 'mMainfigureText'");
    view = (View) finder.findRequiredView(source, R.id.publish_mainfigure_layout, "field 'mMainfigureLayout'");
    target.mMainfigureLayout = (LinearLayout) finder.castView(view, R.id.publish_mainfigure_layout, "field 'mMainfigureLayout'");
    view = (View) finder.findRequiredView(source, R.id.publish_desc_img, "field 'mDescImg'");
    target.mDescImg = (ImageView) finder.castView(view, R.id.publish_desc_img, "field 'mDescImg'");
    view = (View) finder.findRequiredView(source, R.id.publish_desc_text, "field 'mDescText'");
    target.mDescText = (TextView) finder.castView(view, R.id.publish_desc_text, "field 'mDescText'");
    view = (View) finder.findRequiredView(source, R.id.publish_desc_layout, "field 'mDescLayout'");
    target.mDescLayout = (LinearLayout) finder.castView(view, R.id.publish_desc_layout, "field 'mDescLayout'");
    view = (View) finder.findRequiredView(source, R.id.publish_finish_img, "field 'mFinishImg'");
    target.mFinishImg = (ImageView) finder.castView(view, R.id.publish_finish_img, "field 'mFinishImg'");
    view = (View) finder.findRequiredView(source, R.id.publish_finish_text, "field 'mFinishText'");
    target.mFinishText = (TextView) finder.castView(view, R.id.publish_finish_text, "field 'mFinishText'");
    view = (View) finder.findRequiredView(source, R.id.publish_finish_layout, "field 'mFinishLayout'");
    target.mFinishLayout = (LinearLayout) finder.castView(view, R.id.publish_finish_layout, "field 'mFinishLayout'");
    // This is the last of the fifteen lookups. A new @Bind field on the activity needs a matching
    // lookup pair here and a matching null assignment in unbind.
    view = (View) finder.findRequiredView(source, R.id.recycler_trace, "field 'mRecyclerTrace'");
    target.mRecyclerTrace = (RecyclerView) finder.castView(view, R.id.recycler_trace, "field 'mRecyclerTrace'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding references to its views
   * once unbound. The views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mViewPager = null;
    target.mBaseInfoImg = null;
    target.mBaseInfoText = null;
    target.mBaseInfoLayout = null;
    target.mMainfigureImg = null;
    target.mMainfigureText = null;
    target.mMainfigureLayout = null;
    target.mDescImg = null;
    target.mDescText = null;
    target.mDescLayout = null;
    target.mFinishImg = null;
    target.mFinishText = null;
    target.mFinishLayout = null;
    target.mRecyclerTrace = null;
  }
}
