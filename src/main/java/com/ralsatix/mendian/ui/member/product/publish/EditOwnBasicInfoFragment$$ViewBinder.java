/*
 * Binds the views of the own-product basic info screen to the fields of an
 * EditOwnBasicInfoFragment through the ButterKnife Finder. bind looks up each view by id, requires
 * it to exist, casts it to the field's type and stores it; unbind sets the same fourteen fields
 * back to null. Each lookup passes the target field's name in its message, so a missing or wrongly
 * typed view fails with an error that names it. bind must run once the fragment's view exists and
 * before those fields are used; unbind belongs where that view is torn down.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.MyListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditOwnBasicInfoFragment$$ViewBinder<T extends EditOwnBasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup: each view is fetched first, then cast by
    // castView, which reports the id and field when the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.edittext_goods_title, "field 'mEdittextGoodsTitle'");
    target.mEdittextGoodsTitle = (EditText) finder.castView(view, R.id.edittext_goods_title, "field 'mEdittextGoodsTitle'");
    view = finder.findRequiredView(source, R.id.edittext_goods_storeprice, "field 'mEdittextGoodsStoreprice'");
    target.mEdittextGoodsStoreprice = (EditText) finder.castView(view, R.id.edittext_goods_storeprice, "field 'mEdittextGoodsStoreprice'");
    view = finder.findRequiredView(source, R.id.edittext_goods_color, "field 'mEdittextGoodsColor'");
    target.mEdittextGoodsColor = (EditText) finder.castView(view, R.id.edittext_goods_color, "field 'mEdittextGoodsColor'");
    view = finder.findRequiredView(source, R.id.edittext_goods_size, "field 'mEdittextGoodsSize'");
    target.mEdittextGoodsSize = (EditText) finder.castView(view, R.id.edittext_goods_size, "field 'mEdittextGoodsSize'");
    view = finder.findRequiredView(source, R.id.gridview_tag, "field 'mGridviewTag'");
    target.mGridviewTag = (MyGridView) finder.castView(view, R.id.gridview_tag, "field 'mGridviewTag'");
    view = finder.findRequiredView(source, R.id.base_product_layout, "field 'mBaseProductLayout'");
    target.mBaseProductLayout = (ScrollView) finder.castView(view, R.id.base_product_layout, "field 'mBaseProductLayout'");
    view = finder.findRequiredView(source, R.id.instock_switch_button, "field 'mInstockSwitchButton'");
    target.mInstockSwitchButton = (SwitchButton) finder.castView(view, R.id.instock_switch_button, "field 'mInstockSwitchButton'");
    view = finder.findRequiredView(source, R.id.tagflow_goods_color, "field 'mtagflowGoodsColor'");
    target.mtagflowGoodsColor = (TagFlowLayout) finder.castView(view, R.id.tagflow_goods_color, "field 'mtagflowGoodsColor'");
    view = finder.findRequiredView(source, R.id.tagflow_goods_size, "field 'mtagflowGoodsSize'");
    target.mtagflowGoodsSize = (TagFlowLayout) finder.castView(view, R.id.tagflow_goods_size, "field 'mtagflowGoodsSize'");
    view = finder.findRequiredView(source, R.id.sku_choose_listview, "field 'skuChooseListview'");
    target.skuChooseListview = (MyListView) finder.castView(view, R.id.sku_choose_listview, "field 'skuChooseListview'");
    view = finder.findRequiredView(source, R.id.goodNo_itemName, "field 'goodNoItemName'");
    target.goodNoItemName = (EditText) finder.castView(view, R.id.goodNo_itemName, "field 'goodNoItemName'");
    view = finder.findRequiredView(source, R.id.goodNo_itemImage, "field 'goodNoItemImage'");
    target.goodNoItemImage = (ImageView) finder.castView(view, R.id.goodNo_itemImage, "field 'goodNoItemImage'");
    view = finder.findRequiredView(source, R.id.delete_goodNo, "field 'deleteGoodNo'");
    target.deleteGoodNo = (ImageView) finder.castView(view, R.id.delete_goodNo, "field 'deleteGoodNo'");
    // mGrayLayout is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mGrayLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field, in the same order as bind, drops the fragment's references to the
    // old view hierarchy.
    target.mEdittextGoodsTitle = null;
    target.mEdittextGoodsStoreprice = null;
    target.mEdittextGoodsColor = null;
    target.mEdittextGoodsSize = null;
    target.mGridviewTag = null;
    target.mBaseProductLayout = null;
    target.mInstockSwitchButton = null;
    target.mtagflowGoodsColor = null;
    target.mtagflowGoodsSize = null;
    target.skuChooseListview = null;
    target.goodNoItemName = null;
    target.goodNoItemImage = null;
    target.deleteGoodNo = null;
    target.mGrayLayout = null;
  }
}
