/*
 * One brand group in the cart: a header with name, wholesale tip, select-all image, edit toggle
 * and coupon button, above one `CartItemGoods` row per product. `setData` discards and rebuilds
 * all rows on each call, then recomputes the select-all state from them. Rows call back into this
 * view for check changes (`changeChecked`), deletion (`delete`) and their edit icon
 * (`onEditClick`). Leaving edit mode saves the whole cart list through `CartManager` and posts
 * `UpdateCartEvent` on success. Deleting removes a product on the server first, then drops its row
 * and data and tells the fragment-level listeners.
 */
package com.ralsatix.mendian.ui.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.UpdateCartEvent;
import com.ralsatix.mendian.manager.CartManager;
import com.ralsatix.mendian.model.CartBrandBean;
import com.ralsatix.mendian.model.CartProduct;
import com.ralsatix.mendian.model.CategoryDiscountItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ReceiveCouponPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartItemView extends LinearLayout implements CartItemGoods.OnCheckedChangeListener, CartItemGoods.OnEditClickListener {


    /**
     * 虚拟商品
     */
    private static final int VIRTUAL_CODE = 1;
    /**
     * 品牌
     */
    private static final int BRAND_CODE = 2;

    private LinearLayout mContainer;

    private ImageView mCheckBox;

    private ImageView mBrandLogo;

    private TextView mBrandLogoName;

    private TextView mEditView;

    private TextView mBrandDesc;

    /**
     * Aggregate state: true only when at least one valid row exists and every valid row is
     * checked.
     */
    private boolean mIsChecked = true;

    private OnAllGoodsDeleteListener mListener;

    private onGoodsItemDeleteListener mOnItemDeleteListener;

    private ProgressDialog mDeleteDialog;

    private Context mContext;

    private int mPosition;

    private boolean mEditState = false;

    /**
     * The full cart list across brands, passed whole to `saveCart` when editing ends.
     */
    private List<CartBrandBean> mCartList;

    private CartBrandBean mCart;

    private View mReceiveCouponBtn;
    private CartFragment.CartAdapter mAdapter;

    public CartItemView(Context context) {
        super(context);
        init(context);
    }

    public CartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The click handlers read `mCart`, so `setData` must have bound a brand before the user can
     * tap.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        initView();
        mEditView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Entering edit mode switches every row; the brand flag itself is flipped after
                // the branch, together with the label and coupon button.
                if (!mCart.isEditing()) {
                    if (mCartItemGoodsList != null && mCartItemGoodsList.size() > 0) {
                        for (CartItemGoods cartItemGoods : mCartItemGoodsList) {
                            cartItemGoods.edit();
                        }
                    }
                } else {
                    mEditView.setText("编辑");
                    // Leaving edit mode saves the whole cart list, not just this brand. Rows
                    // return to normal whether or not the save succeeds; a failure is logged and
                    // shown to the user.
                    CartManager.saveCart(mCartList, new RequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean object) {
                            EventBus.getDefault().post(new UpdateCartEvent());
                        }

                        @Override
                        public void onFailed(int errorCode, String message) {
                            Log.e("CartItemView", "save data error=" + errorCode + ",msg=" + message);
                            ToastUtils.show(errorCode + "" + message);
                        }
                    });

                    if (mCartItemGoodsList != null && mCartItemGoodsList.size() > 0) {
                        for (CartItemGoods cartItemGoods : mCartItemGoodsList) {
                            cartItemGoods.editComplete();
                        }
                    }
                }
                // `setEditState` hides the edit button outside edit mode, so edit mode is entered
                // only through a row's edit icon, which calls `onEditClick`.
                mCart.setIsEditing(!mCart.isEditing());
                setEditState();
            }
        });

        mCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCartItemGoodsList == null) {
                    return;
                }
                // Select-all flips the aggregate state onto every row. Rows not in product state 0
                // stay unselected, and rows whose box does change call back into `changeChecked`
                // to redraw the image.
                boolean flag = !mIsChecked;
                for (CartItemGoods item : mCartItemGoodsList) {
                    item.setChecked(flag);
                }
            }
        });
    }

    private List<CategoryDiscountItem> mAllCategoryDiscounts;

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.cart_item, this);
        mBrandLayout = (LinearLayout) contentView.findViewById(R.id.cart_item_brand_layout);
        mBrandLogo = (ImageView) contentView.findViewById(R.id.cart_item_logo);
        mBrandLogoName = (TextView) contentView.findViewById(R.id.cart_item_logo_name);

        mBrandDesc = (TextView) contentView.findViewById(R.id.cart_item_brand_desc);
        mCheckBox = (ImageView) contentView.findViewById(R.id.cart_item_check);
        mContainer = (LinearLayout) contentView.findViewById(R.id.cart_item_goods_container);
        mEditView = (TextView) contentView.findViewById(R.id.cart_item_edit);
        mReceiveCouponBtn = contentView.findViewById(R.id.cart_item_receive_coupon);

        mBrandHpLayout = contentView.findViewById(R.id.cart_item_brand_hp_layout);

        mCartItemGoodsList = new ArrayList<CartItemGoods>();
    }

    private List<CartItemGoods> mCartItemGoodsList;

    private LinearLayout mBrandLayout;
    private View mBrandHpLayout;

    /**
     * Every call clears the container and row list before rebuilding from `cart`. The discount
     * list is sorted in place, so the caller's list is reordered too.
     */
    public void setData(CartBrandBean cart, List<CartBrandBean> cartList, OnAllGoodsDeleteListener listener,
                        final onGoodsItemDeleteListener deleteItemListener, CartFragment.CartAdapter adapter, int position, List<CategoryDiscountItem> allCategoryDiscounts) {
        mCart = cart;
        mCartList = cartList;
        mListener = listener;
        mAdapter = adapter;
        mBrandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandProductActivity.startActivity(mContext, (int) mCart.getBrandId());

            }

        });

        mBrandLogoName.setText(mCart.getBrandName()); // 设置品牌文字

        if (StringUtils.isNotBlank(mCart.getWholesaleLimitTip())) {
            mBrandDesc.setText(mCart.getWholesaleLimitTip());
            mBrandHpLayout.setVisibility(View.VISIBLE);
        } else {
            mBrandHpLayout.setVisibility(View.GONE);
        }
        mAllCategoryDiscounts = allCategoryDiscounts;
        if (mAllCategoryDiscounts != null) {
            Collections.sort(mAllCategoryDiscounts, new DiscountListComparator());
        }
        mOnItemDeleteListener = deleteItemListener;

        mContainer.removeAllViews();
        mCartItemGoodsList.clear();

        setEditState();

        if (cart == null) {
            return;
        }
        List<CartProduct> list = cart.getCartProductItemVOList();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CartItemGoods item = new CartItemGoods(mContext);

                // Brand logos are always hidden on rows here. Listeners are attached after
                // `setData`, so check changes during binding do not call back; the single
                // `changeChecked` below sets the image once all rows exist.
                item.setData(cart.getHasPermission(), list.get(i), i, false, mAdapter);
                item.setCheckedListener(this);
                item.setEditListener(this);
                mContainer.addView(item);
                mCartItemGoodsList.add(item);
            }
        }


        changeChecked();

        // Mirrors the non-edit branch of `setEditState`: the coupon button shows only with
        // permission 1 and a non-zero coupon count.
        if (!mCart.isEditing()) {
            if (cart.getHasPermission() == 1) {
                mReceiveCouponBtn.setVisibility(mCart.getBrandHasCouponCount() == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                mReceiveCouponBtn.setVisibility(View.INVISIBLE);
            }
        }

        mReceiveCouponBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveCouponPopupWindow popupWindow = new ReceiveCouponPopupWindow(mContext);
                popupWindow.setData(String.valueOf(mCart.getBrandId()));
                popupWindow.showAtLocation(mReceiveCouponBtn, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * In edit mode the button reads as the finish label and coupons are hidden; otherwise the
     * button is hidden and coupon visibility follows permission and count.
     */
    private void setEditState() {
        if (mCart.isEditing()) {
            mEditView.setText("完成");
            mReceiveCouponBtn.setVisibility(View.INVISIBLE);
            mEditView.setVisibility(VISIBLE);
        } else {
            mEditView.setText("编辑");
            if (mCart.getHasPermission() == 1) {
                mReceiveCouponBtn.setVisibility(mCart.getBrandHasCouponCount() == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                mReceiveCouponBtn.setVisibility(View.INVISIBLE);
            }
            mEditView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void changeChecked() {

        if (mCartItemGoodsList == null) {
            mCheckBox.setBackgroundResource(R.drawable.unchecked);
            return;
        }
        boolean hasItem = false;

        for (CartItemGoods item : mCartItemGoodsList) {
            if (!item.getInvalid()) {
                hasItem = true;
                if (!item.getChecked()) {
                    mIsChecked = false;
                    mCheckBox.setBackgroundResource(R.drawable.unchecked);
                    return;
                }
            }
        }
        if (hasItem) {
            mCheckBox.setBackgroundResource(R.drawable.checked);
            mIsChecked = true;
        } else {
            mCheckBox.setBackgroundResource(R.drawable.unchecked);
            mIsChecked = false;
        }
    }

    interface OnAllGoodsDeleteListener {
        void onAllGoodsDelete(CartBrandBean cart);
    }

    /**
     * The server delete runs first. On success the view and the product are removed at the same
     * index, which relies on rows having been added in list order.
     */
    @Override
    public void delete(CartProduct data, final int position) {
        if (data == null) {
            return;
        }
        CartManager.deleteGoodsInCart(data.getProductId(), new RequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                mContainer.removeViewAt(position);

                List<CartProduct> goodsList = mCart.getCartProductItemVOList();
                goodsList.remove(position);
                mAdapter.notifyDataSetChanged();

                // An emptied brand leaves edit mode and is reported whole through
                // `onAllGoodsDelete`; otherwise only the per-item listener is told.
                if (goodsList != null && goodsList.size() == 0 && mListener != null) {
                    mCart.setIsEditing(false);
                    setEditState();
                    mListener.onAllGoodsDelete(mCart);
                } else if (goodsList != null && goodsList.size() > 0 && mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onGoodsItemDeleteListener();
                }

            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(errorCode + "" + message);
            }
        });
    }

    /**
     * Reuses the edit button's handler, so a row's edit icon toggles edit mode for the whole
     * brand, including the save on exit.
     */
    @Override
    public void onEditClick() {
        mEditView.performClick();
    }

    interface onGoodsItemDeleteListener {
        void onGoodsItemDeleteListener();
    }
}
