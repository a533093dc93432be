/*
 * Shows a shop's product tags in a swipeable list. Tapping a row opens that tag's products, and
 * swiping a row reveals edit and delete actions. Data arrives through setData or addAll.
 * BaseSwipeAdapter calls generateView to create a row and fillValues to bind it; fillValues stores
 * the row's views in shared fields, fills them in, then wires the swipe menu. Edit and delete each
 * open a dialog that calls ShopTagManager and, on success, posts a ShopTagEvent with code 1001.
 * Every dialog outcome closes any open swipe rows.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ShopTagEvent;
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.NormalDialog;
import com.ralsatix.mendian.widgets.ShopTagEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductTagListAdapter<T> extends BaseSwipeAdapter {
    /**
     * Backing list. It stays null until setData or addAll is called; while it is null, getCount
     * returns 0 and getItem returns null.
     */
    private List<ShopProductTagBean> mData;
    private Activity mContext;
    /**
     * References to the row currently being bound. initView sets them and initData reads them
     * right after, so they only hold meaning within a single fillValues call.
     */
    private View mItemDetail;
    private TextView mTagName;
    private TextView mTagProductNum;

    public ProductTagListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ShopProductTagBean> list) {
        if (mData == null)
            mData = new ArrayList<>();
        // The caller's list object itself becomes the backing list, so later addAll calls append
        // into that same list; a null argument leaves mData null.
        mData = list;
        notifyDataSetChanged();
    }

    public void addAll(List<ShopProductTagBean> list) {
        if (mData == null) mData = new ArrayList<>();
        if (list != null) {
            mData.addAll(list);
        }
        // Notifies even when the argument is null, so the list is redrawn either way.
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.product_tag_item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated without a parent. The swipe layout inside it is found by
        // getSwipeLayoutResourceId, which returns the same id for every position.
        View v = LayoutInflater.from(mContext).inflate(R.layout.product_tag_list_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        return v;
    }


    @Override
    public void fillValues(int position, View convertView) {
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        // Order matters: initView must run before initData, because initData writes into the views
        // that initView has just stored in the fields.
        initView(convertView);
        initData(position);
        sideslip(position, convertView,swipeLayout);

    }
    private void initView(View convertView){
        mItemDetail=convertView.findViewById(R.id.product_tag_item_detail);
        mTagName = (TextView)convertView.findViewById(R.id.product_tag_item_name);
        mTagProductNum=(TextView)convertView.findViewById(R.id.product_tag_item_num);
    }

    private void initData(int position){
        final ShopProductTagBean shopProductTagBean = mData.get(position);
        mTagName.setText(shopProductTagBean.getTagName());
        // A zero count hides the label with INVISIBLE rather than GONE, so the row keeps its
        // spacing; a count of 3 is shown as "( 3 )".
        if (shopProductTagBean.getProductCount() == 0) {
            mTagProductNum.setVisibility(View.INVISIBLE);
        } else {
            mTagProductNum.setText("( " + shopProductTagBean.getProductCount() + " )");
            mTagProductNum.setVisibility(View.VISIBLE);
        }
        mItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product screen for this tag's id.
                MemberProductActivity.startActivity(mContext, shopProductTagBean.getId());
            }
        });
    }
    /**
     * 商品标签侧滑菜单
     */
    private void sideslip(int position, View convertView, final SwipeLayout v){
        // Captured as final so that this row's edit and delete listeners act on the tag bound when
        // the row was filled.
        final ShopProductTagBean productTagItem = mData.get(position);
        TextView itemEditTv = (TextView) convertView.findViewById(R.id.product_tag_item_edit);
        TextView itemDeleteTv = (TextView) convertView.findViewById(R.id.product_tag_item_delete);
        itemEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(productTagItem);
            }
        });
        itemDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(productTagItem);
            }
        });

    }
    /**
     * 删除对话框
     */
    private void showDeleteDialog(final ShopProductTagBean tag) {
        final NormalDialog normalDialog=new NormalDialog(mContext);
        normalDialog.setData("删除标签", "删除标签后，将解除该标签与商品的关联。确定删除吗？", new NormalDialog.DialogListener() {
            @Override
            public void onOkClick() {
                // Deletes by the tag's id field. On success it posts event 1001 before closing
                // rows and the dialog; on failure it shows the server message and still dismisses
                // the dialog.
                ShopTagManager.deleteShopTag(tag.id, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(new ShopTagEvent(1001));
                        closeAllItems();
                        normalDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        closeAllItems();
                        ToastUtils.show(msg);
                        normalDialog.dismiss();
                    }
                });
            }
            @Override
            public void onCancelClick() {
                closeAllItems();
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    /**
     * 编辑对话框
     */
    private void showEditDialog(final ShopProductTagBean tag) {
        final ShopTagEditDialog shopTagEditDialog = new ShopTagEditDialog(mContext);
        shopTagEditDialog.setData("编辑标签", tag.getTagName(), new ShopTagEditDialog.DialogListener() {
            @Override
            public void onOkClick(String s) {
                // Checks run in order: a blank name is rejected and the dialog stays open; an
                // unchanged name dismisses the dialog without a request; only a changed name
                // reaches the server.
                if (StringUtils.isBlank(s)) {
                    ToastUtils.show("标签名不能为空");
                    return;
                } else if (s.equals(tag.getTagName())) {
                    shopTagEditDialog.dismiss();
                    ToastUtils.show("标签名未修改");
                    return;
                } else {
                    // Sends the existing tag id together with the new name through addShopTag, and
                    // shows the server's success string as the toast.
                    ShopTagManager.addShopTag(tag.id, s, new RequestListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.show(s);
                            closeAllItems();
                            shopTagEditDialog.dismiss();
                            EventBus.getDefault().post(new ShopTagEvent(1001));
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // On failure the edit dialog is not dismissed; only the swipe rows are
                            // closed.
                            closeAllItems();
                            ToastUtils.show(msg);
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {
                closeAllItems();
                shopTagEditDialog.dismiss();
            }
        });
        shopTagEditDialog.show();
    }

    @Override
    public int getCount() {
        if (mData == null)
            return 0;
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        if (mData == null)
            return null;
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }
}
