/*
 * Binds each view field of the stock category fragment to its view in an inflated layout, and
 * clears those fields again. bind looks each id up in the source view tree and casts the result to
 * the type of the field it fills. unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * live views only between those two calls.
 */
package com.ralsatix.mendian.ui.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StockCategoryFragment$$ViewBinder<T extends com.ralsatix.mendian.ui.stock.StockCategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any one of these ids makes
   * binding fail instead of leaving that field null. The quoted field description is the text used
   * to name the missing view in that failure. The single local variable is reused for each lookup
   * before the cast, and the assignments follow the fragment's field order.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is bound first; the fragment uses it to set titles after each product load and
    // to show the filter state.
    view = finder.findRequiredView(source, R.id.stock_product_titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.stock_product_titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.top_titlebar_layout, "field 'topTitlebarLayout'");
    target.topTitlebarLayout = finder.castView(view, R.id.top_titlebar_layout, "field 'topTitlebarLayout'");
    view = finder.findRequiredView(source, R.id.top_cart_title_bar_input, "field 'mTopCartInputView'");
    target.mTopCartInputView = finder.castView(view, R.id.top_cart_title_bar_input, "field 'mTopCartInputView'");
    view = finder.findRequiredView(source, R.id.search_title_bar_left, "field 'searchTitleBarLeft'");
    target.searchTitleBarLeft = finder.castView(view, R.id.search_title_bar_left, "field 'searchTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.search_title_bar_cancel, "field 'searchTitleBarCancel'");
    target.searchTitleBarCancel = finder.castView(view, R.id.search_title_bar_cancel, "field 'searchTitleBarCancel'");
    view = finder.findRequiredView(source, R.id.search_title_bar_title, "field 'searchTitleBarTitle'");
    target.searchTitleBarTitle = finder.castView(view, R.id.search_title_bar_title, "field 'searchTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.search_title_bar, "field 'searchTitleBar'");
    target.searchTitleBar = finder.castView(view, R.id.search_title_bar, "field 'searchTitleBar'");
    view = finder.findRequiredView(source, R.id.stock_message, "field 'mStockMessage'");
    target.mStockMessage = finder.castView(view, R.id.stock_message, "field 'mStockMessage'");
    view = finder.findRequiredView(source, R.id.top_message_num, "field 'mTopMessageNum'");
    target.mTopMessageNum = finder.castView(view, R.id.top_message_num, "field 'mTopMessageNum'");
    view = finder.findRequiredView(source, R.id.stock_sort_choose, "field 'mSortChoose'");
    target.mSortChoose = finder.castView(view, R.id.stock_sort_choose, "field 'mSortChoose'");
    view = finder.findRequiredView(source, R.id.stock_vip, "field 'mStockVip'");
    target.mStockVip = finder.castView(view, R.id.stock_vip, "field 'mStockVip'");
    // The filter text, the radio buttons and the radio group are all bound before the fragment
    // attaches its click and checked-change listeners, which it does right after binding.
    view = finder.findRequiredView(source, R.id.category_tv_filter, "field 'tv_filter'");
    target.tv_filter = finder.castView(view, R.id.category_tv_filter, "field 'tv_filter'");
    view = finder.findRequiredView(source, R.id.category_head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.category_head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.category_rb_synthesize, "field 'rb_synthesize'");
    target.rb_synthesize = finder.castView(view, R.id.category_rb_synthesize, "field 'rb_synthesize'");
    view = finder.findRequiredView(source, R.id.category_rb_hot, "field 'rb_hot'");
    target.rb_hot = finder.castView(view, R.id.category_rb_hot, "field 'rb_hot'");
    view = finder.findRequiredView(source, R.id.category_rb_sale, "field 'rb_sale'");
    target.rb_sale = finder.castView(view, R.id.category_rb_sale, "field 'rb_sale'");
    view = finder.findRequiredView(source, R.id.category_rb_new, "field 'rb_new'");
    target.rb_new = finder.castView(view, R.id.category_rb_new, "field 'rb_new'");
    view = finder.findRequiredView(source, R.id.category_rb_price, "field 'rb_price'");
    target.rb_price = finder.castView(view, R.id.category_rb_price, "field 'rb_price'");
    view = finder.findRequiredView(source, R.id.category_rgroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.category_rgroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.category_filter_choose_ll, "field 'fLlview'");
    target.fLlview = finder.castView(view, R.id.category_filter_choose_ll, "field 'fLlview'");
    // The shortcut filter grid is bound here; the fragment later sizes it and fills it with quick
    // filter choices.
    view = finder.findRequiredView(source, R.id.filter_gridview_divider, "field 'mShortcutGridViewDivider'");
    target.mShortcutGridViewDivider = finder.castView(view, R.id.filter_gridview_divider, "field 'mShortcutGridViewDivider'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // filterView is declared as a plain View, so the found view is assigned as it is, with no
    // cast.
    view = finder.findRequiredView(source, R.id.category_filter_divider, "field 'filterView'");
    target.filterView = view;
    view = finder.findRequiredView(source, R.id.category_sr_layout, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.category_sr_layout, "field 'mSRLayout'");
    view = finder.findRequiredView(source, R.id.stock_category_to_top, "field 'mToTop'");
    target.mToTop = finder.castView(view, R.id.stock_category_to_top, "field 'mToTop'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'");
    // The recycler view comes last; the fragment then gives it a two-column grid layout manager
    // and its adapter.
    view = finder.findRequiredView(source, R.id.stock_recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.stock_recycle_view, "field 'mRecycleView'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment drops its references to
   * the old view tree once its view is destroyed. Any field added to bind needs a matching line
   * here, or the fragment would keep a view from a layout that is no longer shown.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.topTitlebarLayout = null;
    target.mTopCartInputView = null;
    target.searchTitleBarLeft = null;
    target.searchTitleBarCancel = null;
    target.searchTitleBarTitle = null;
    target.searchTitleBar = null;
    target.mStockMessage = null;
    target.mTopMessageNum = null;
    target.mSortChoose = null;
    target.mStockVip = null;
    target.tv_filter = null;
    target.headView = null;
    target.rb_synthesize = null;
    target.rb_hot = null;
    target.rb_sale = null;
    target.rb_new = null;
    target.rb_price = null;
    target.mRadioGroup = null;
    target.fLlview = null;
    target.mShortcutGridViewDivider = null;
    target.emptyView = null;
    target.filterView = null;
    target.mSRLayout = null;
    target.mToTop = null;
    target.mAppBarLayout = null;
    target.mRecycleView = null;
  }
}
