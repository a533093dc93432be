/*
 * Shows the logged-in user's shopping cart as a list of brands, each row drawn by a CartItemView,
 * and drives checkout from it. The cart is fetched from the server on resume, on being unhidden
 * and on each UpdateCartEvent; mListener stores it in mCartsList, computes each item's ladder
 * price and refreshes the totals. Rows and the select-all button change the shared mCartsList and
 * call notifyDataSetChanged, and the registered DataSetObserver then recomputes the count, total
 * and select-all icon. Checkout runs buy, then getSkuIdCount, then
 * OrderManager.getMultiplePayAgain, then mMultOrderConfirmListener, which either offers a retry
 * with the matched brands or opens OrderConfirmActivity. The local cart is saved back to the
 * server on pause.
 */
package com.ralsatix.mendian.ui.cart;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.UpdateCartEvent;
import com.ralsatix.mendian.manager.CartManager;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.CartBrandBean;
import com.ralsatix.mendian.model.CartProduct;
import com.ralsatix.mendian.model.CartSelectSku;
import com.ralsatix.mendian.model.CategoryDiscountItem;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {

    /**
     * Select-all state. The click listener flips it, and setCartItemNum overwrites it on every
     * recompute so it follows the items' own selection.
     */
    private boolean mIsChecked = true;
    private CartAdapter mAdapter;
    private TextView mBuyButton;//购买
    private ImageView mCheckState;// 选中状态图片
    private RelativeLayout mSelectedAll;//全选
    private ListView mListView;
    /**
     * Shared with every row through setData, so rows and this fragment act on the same list; null
     * when the server returns an empty cart.
     */
    private List<CartBrandBean> mCartsList;//购物车商品列表
    private TextView mTotalRMB;//总价
    private TextView mCartBottomDesc;//备注
    private View mCartBottom;//底部
    private ProgressDialog mCommiteDialog;
    private RelativeLayout mNoGoodsContainer;// 空的购物车图标
    private View mNoGoodsImg;
    private TitleBar mTitleBar;
    private CartItemDeleteListener cartItemDeleteListener;
    private View layout;
    /**
     * Handed unchanged to every row view.
     */
    private List<CategoryDiscountItem> mAllDiscountList;
    /**
     * Selected SKUs as "skuId:count" pairs joined by "_"; built by getSkuIdCount and replaced by
     * the server's matched list when the brand tip is confirmed.
     */
    private String skuIdCount;
    /**
     * Comma-joined cart ids of the chosen items, sent to OrderConfirmActivity together with
     * skuIdCount.
     */
    private String cartIds;
    /**
     * Snapshot of the selection made by the last buy; getNewCartIds filters it.
     */
    private List<CartBrandBean> mSelectCarts;
    private static final String HIDE_BACK = "hide_back";
    /**
     * When false the title bar's back button is hidden; it stays false for an instance made
     * without arguments.
     */
    private boolean noHideBack;

    public void setCartItemDeleteListener(CartItemDeleteListener listener) {
        cartItemDeleteListener = listener;
    }

    /**
     * Passing true keeps the back button visible.
     */
    public static CartFragment newInstance(boolean noHideBack) {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putBoolean(HIDE_BACK, noHideBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment comes from getInstance, so noHideBack keeps its
        // default false.
        if (getArguments() != null) {
            noHideBack = getArguments().getBoolean(HIDE_BACK, false);
        }
    }

    /**
     * Lazily created shared instance with no arguments, separate from the instances newInstance
     * returns.
     */
    private static CartFragment sInstance;

    public static CartFragment getInstance() {
        if (sInstance == null) {
            sInstance = new CartFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.cart_fragment, null);
        /** 控件初始化*/
        initView(layout, inflater);

        /** setAdapter */
        mAdapter = new CartAdapter();
        mListView.setAdapter(mAdapter);

        LogUtils.d("我的","购物车onCreateView");

        /** 给控件注册监听器 */
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //会员才能结算，否则跳转开通会员
                if(YApplication.getInstance().member != 0){
                    buy();
                }else{
                    startActivity(new Intent(getActivity(), OpenVipActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        mSelectedAll.setOnClickListener(mSelectAllListener);
        //注册观察者（负责里面的商品的选中状态发生改变时，或者商品数量发生改变）
        mAdapter.registerDataSetObserver(mObserver);

        // Created once here; buy shows it and the order callbacks dismiss it.
        mCommiteDialog = DialogUtil.getCommonProgressDialog(getActivity(), "结算中...", true);

        // Subscribes to UpdateCartEvent; paired with the unregister in onDestroyView.
        EventBusUtils.register(this);
        return layout;
    }

    /**
     * 初始化view布局
     */
    private void initView(View layout, LayoutInflater inflater) {
        mListView = (ListView) layout.findViewById(R.id.cart_list_view);
        mBuyButton = (TextView) layout.findViewById(R.id.cart_pay);
        mSelectedAll = (RelativeLayout) layout.findViewById(R.id.cart_check);
        mCheckState = (ImageView) layout.findViewById(R.id.cart_check_state_img);
        mTitleBar = (TitleBar) layout.findViewById(R.id.cart_title);
        if (!noHideBack) {
            mTitleBar.hideBack();
        }
        mTitleBar.showCustomerMessage();

        // The empty-cart image is wrapped in a LinearLayout with list layout params and added as a
        // list header, so it scrolls with the list; hideAndShowEmpty toggles only the image, never
        // the header.
        mNoGoodsContainer = (RelativeLayout) inflater.inflate(R.layout.cart_empty_layout, null);
        mNoGoodsImg = mNoGoodsContainer.findViewById(R.id.cart_empty_img);
        //把mNoGoodsContainer放在一个容器中作为列表头
        LinearLayout headerParent = new LinearLayout(getActivity());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerParent.setLayoutParams(layoutParams);
        headerParent.addView(mNoGoodsContainer);
        mListView.addHeaderView(headerParent);

        mTotalRMB = (TextView) layout.findViewById(R.id.cart_total_rmb);
        mCartBottomDesc = (TextView) layout.findViewById(R.id.cart_bottom_desc);
        mCartBottom = layout.findViewById(R.id.cart_bottom);
        mTitleBar.setTitle("购物车");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("购物车");
        LogUtils.d("我的","购物车onResume");
        // Guests have no server cart, so nothing is fetched for them.
        if (YApplication.getInstance().isLoin()) {
            getCartData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && YApplication.getInstance().isLoin()){
            // The log line casts the context to MemberMainActivity, so the fragment must be hosted
            // by that activity when it is shown again.
            LogUtils.d("我的","购物车onHiddenChanged"+((MemberMainActivity)getContext()).mCurrentFragment);
            getCartData();
        }
    }

    @Override
    public void toTop() {
        // mListView is null until onCreateView has run.
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
        if (YApplication.getInstance().isLoin()) {
            // Pushes the whole local list, including selection and counts, so changes made in the
            // rows reach the server when leaving the page.
            saveCart();
        }
    }

    private void saveCart(){
        // Nothing is sent for a null or empty cart; both outcomes of the save are ignored.
        if (mCartsList != null && mCartsList.size() > 0) {
            CartManager.saveCart(mCartsList, new RequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    public void getCartData(){
        // The response lands in mListener, which replaces mCartsList and redraws.
        CartManager.getCart(mListener);
    }

    /**
     * 全选按钮事件监听器
     */
    private View.OnClickListener mSelectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag and icon flip before the emptiness check, so the icon still changes on an
            // empty cart.
            mIsChecked = !mIsChecked;
            int status;
            if (mIsChecked) {
                status = 1;
                mCheckState.setBackgroundResource(R.drawable.checked);
            } else {
                status = 0;
                mCheckState.setBackgroundResource(R.drawable.unchecked);
            }
            if (mCartsList == null || mCartsList.size() == 0) {
                return;
            }
            for (CartBrandBean cart : mCartsList) {
                for (CartProduct cartItem : cart.getCartProductItemVOList()) {
                    //只改变可购买商品的选中状态
                    if (cartItem.getPlatformProductState() == 0) {
                        cartItem.setIsSelected(status);
                    }
                }
            }

            // Through mObserver this runs setCartItemNum, which may set mIsChecked again from the
            // actual counts.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.unregisterDataSetObserver(mObserver);
        EventBusUtils.unregister(this);
    }

    /**
     * 点击结算按钮
     */
    private void buy() {
        // buy does nothing when the cart is null or empty.
        if (mCartsList != null && mCartsList.size() > 0) {
            //设置选中的品牌列表
            ArrayList<CartBrandBean> selectCarts = new ArrayList<CartBrandBean>();
            ArrayList<CartProduct> selectCartItems = null;
            for (CartBrandBean cart : mCartsList) {
                // A fresh list per brand; brands with no selected item are left out, and each new
                // CartBrandBean gets only the product list.
                selectCartItems = new ArrayList<CartProduct>();
                for (CartProduct item : cart.getCartProductItemVOList()) {
                    //拿出购物中选中的商品集合
                    if (item.getIsSelected() == 1) {
                        selectCartItems.add(item);
                    }
                }
                if (selectCartItems.size() > 0) {
                    CartBrandBean selectCart = new CartBrandBean();
                    selectCart.setCartProductItemVOList(selectCartItems);
                    selectCarts.add(selectCart);
                }
            }
            //非会员不能购买会员商品
            if (!YjjStringRequest.mHeaderMap2.isEmpty()
                    && YjjStringRequest.mHeaderMap2.containsKey("member")
                    && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) <= 0) {
                for (CartBrandBean selectCart : selectCarts) {
                    for(CartProduct cartProduct : selectCart.getCartProductItemVOList()){
                        if(cartProduct.getMemberLevel() > 0){//选中的商品等级大于0 ，则判断是会员商品
                            ToastUtils.show("含有会员商品，不能购买");
                            return;
                        }
                    }
                }
            }
            if (selectCarts.size() > 0) {
                mSelectCarts = selectCarts;
                mCommiteDialog.show();

                // Fills both skuIdCount and cartIds from the selection.
                getSkuIdCount(selectCarts);
                // With no SKU entry there is nothing to settle; getMultiplePayAgain would not answer.
                if (StringUtils.isBlank(skuIdCount)) {
                    mCommiteDialog.dismiss();
                    ToastUtils.show("请选择结算的商品");
                    return;
                }

                // The reply goes to mMultOrderConfirmListener.
                OrderManager.getMultiplePayAgain(skuIdCount, 0, mMultOrderConfirmListener);
                //结算时候防止用户点两次
                mBuyButton.setEnabled(false);
            } else {
                ToastUtils.show("请选择结算的商品");
            }
        }

    }

    /**
     * Builds skuIdCount and cartIds from the given brands. For example, one item with SKUs (12, 2)
     * and (34, 1) and cart ids "5" gives skuIdCount "12:2_34:1" and cartIds "5". Every item adds
     * its cart ids, including items without SKUs.
     */
    private void getSkuIdCount(ArrayList<CartBrandBean> cartList) {
        if(cartList == null){
            return;
        }
        StringBuffer sb = new StringBuffer();
        StringBuffer cartIdsSB = new StringBuffer();
        for (CartBrandBean cart : cartList) {
            for (CartProduct item : cart.getCartProductItemVOList()) {
                if (item.getSelectSkuList() != null && item.getSelectSkuList().size() > 0) {
                    //拿出商品中具体的sku属性，如颜色属性，大小属性等
                    for (CartSelectSku cartItem : item.getSelectSkuList()) {
                        sb.append(cartItem.getSkuId() + ":" + cartItem.getBuyCount() + "_");
                    }
                }
                cartIdsSB.append(item.getCartIds() + ",");
            }
        }
        // Drops the trailing separator. For example, "12:2_34:1_" becomes "12:2_34:1". With no
        // SKU entry appended it is empty.
        skuIdCount = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        // buy calls this only with at least one item, so the buffer ends in a comma that is
        // removed here.
        cartIds = cartIdsSB.substring(0, cartIdsSB.length() - 1);
    }

    /**
     * 按匹配的skuIdCount重新生成cartIds
     */
    private void getNewCartIds() {
        // Keeps the cart ids of selected items with at least one SKU pair still present in
        // skuIdCount. Wrapping both sides in "_" makes the match exact: "_12:2_34:1_" contains
        // "_12:2_" but not "_2:2_".
        if (StringUtils.isNotBlank(skuIdCount)) {
            StringBuffer cartIdsSB = new StringBuffer();
            for (CartBrandBean cart : mSelectCarts) {
                for (CartProduct item : cart.getCartProductItemVOList()) {
                    boolean isSatisfy = false;
                    if (item.getSelectSkuList() != null && item.getSelectSkuList().size() > 0) {
                        for (CartSelectSku cartItem : item.getSelectSkuList()) {
                            String str = cartItem.getSkuId() + ":" + cartItem.getBuyCount();
                            if (("_" + skuIdCount + "_").contains("_" + str + "_")) {
                                isSatisfy = true;
                                break;
                            }

                        }
                    }
                    if (isSatisfy) cartIdsSB.append(item.getCartIds() + ",");
                }
            }
            cartIds = cartIdsSB.substring(0, cartIdsSB.length() - 1);
        }
    }

    /**
     * 阶梯价数据解析
     */
    private void setLocalPrice() {
        // Sets each item's localPrice from up to three ladder tiers, read as ascending count
        // thresholds. For tiers (1, 10.0), (10, 9.0) and (50, 8.0), a count of 20 gives 9.0 and a
        // count of 50 gives 8.0. Items with no ladder data keep their previous localPrice.
        for (CartBrandBean cart : mCartsList) {
            for (CartProduct item : cart.getCartProductItemVOList()) {
                // 解析阶梯价
                List<LadderPrice> ladderPriceList = JSON.parseArray(item.getLadderPriceJson(), LadderPrice.class);
                int count = item.getProductBuyCount();
                double localPrice = 0;
                if (ladderPriceList != null && ladderPriceList.size() > 0) {
                    LadderPrice ladderPriceOne = ladderPriceList.get(0);

                    if (ladderPriceList.size() == 1) {
                        localPrice = ladderPriceOne.getPrice();
                    } else if (ladderPriceList.size() == 2) {
                        LadderPrice ladderPriceTwo = ladderPriceList.get(1);
                        if (ladderPriceTwo.getCount() <= count) {
                            localPrice = ladderPriceTwo.getPrice();
                        } else {
                            localPrice = ladderPriceOne.getPrice();
                        }

                    } else if (ladderPriceList.size() == 3) {
                        LadderPrice ladderPriceTwo = ladderPriceList.get(1);
                        LadderPrice ladderPriceThree = ladderPriceList.get(2);
                        if (ladderPriceThree.getCount() <= count) {
                            localPrice = ladderPriceThree.getPrice();
                        } else if (ladderPriceTwo.getCount() <= count && count <= (ladderPriceThree.getCount() - 1)) {
                            localPrice = ladderPriceTwo.getPrice();
                        } else {
                            localPrice = ladderPriceOne.getPrice();
                        }
                    }
                    item.setLocalPrice(localPrice);
                }
            }
        }
    }

    /**
     * 从服务器获得所有购物车数据--回调
     */
    private RequestListener<List<CartBrandBean>> mListener = new RequestListener<List<CartBrandBean>>() {
        @Override
        public void onSuccess(List<CartBrandBean> carts) {
            // A non-empty reply replaces the list, hides the empty image, shows the bottom bar and
            // recomputes prices and then totals.
            if (carts != null && carts.size() > 0) {
                if (mCartsList != null) mCartsList.clear();
                mCartsList = carts;
                hideAndShowEmpty(View.GONE);
                mCartBottom.setVisibility(View.VISIBLE);
                // Must come before setCartItemNum, since the totals multiply by localPrice.
                setLocalPrice();
                setCartItemNum();
                mAdapter.notifyDataSetChanged();
            } else {
                hideAndShowEmpty(View.VISIBLE);
                mCartBottom.setVisibility(View.GONE);
                // A null list makes getCount return 0, so the list shows only the empty header.
                mCartsList = null;
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(msg);
        }
    };


    /**
     * 下单接口获取数据回调
     */
    RequestListener<OrderConfirmBean> mMultOrderConfirmListener = new RequestListener<OrderConfirmBean>() {
        @Override
        public void onSuccess(final OrderConfirmBean orderConfirmBean) {
            int matchWholesaleLimit = orderConfirmBean.getMatchWholesaleLimit();
            // When matchWholesaleLimit is 0, a dialog lists the matching and non-matching brands
            // instead of opening the order screen.
            if (matchWholesaleLimit == 0) {
                DialogUtil.showBrandSettlementTips(getActivity(),
                        orderConfirmBean.getMatchBrands(),
                        orderConfirmBean.getNoMatchBrand(),
                        new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                // skuIdCount must be replaced before getNewCartIds, because that
                                // filter reads it.
                                skuIdCount = orderConfirmBean.getMatchBrandSkuIdCounts();
                                getNewCartIds();
                                // The retry comes back to this same listener; the progress dialog
                                // is not shown again for it.
                                OrderManager.getMultiplePayAgain(skuIdCount, 0, mMultOrderConfirmListener);
                                dialog.dismiss();
                            }
                        });
            } else {
                // The order screen receives the confirmation bean together with the current
                // skuIdCount and cartIds.
                Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);  // 确认订单界面
                intent.putExtra("order_confirm_bean", orderConfirmBean);
                intent.putExtra("cart_skuid_count", skuIdCount);
                intent.putExtra("cart_ids", cartIds);
                startActivity(intent);
            }

            // Runs in both branches, so the button works again while the brand tip is open.
            mBuyButton.setEnabled(true);
            mCommiteDialog.dismiss();
        }

        @Override
        public void onFailed(int code, String msg) {
            if (msg != null) {
                // A failure with code -1506 uses the centered custom toast; other messages use the
                // plain toast.
                if(code == -1506){
                    ToastUtils.showCenterCustomToast(getActivity(), msg, 1);
                }else {
                    ToastUtils.show(msg);
                }
            } else {
                ToastUtils.show("订单确认信息获取失败");
            }

            // Saves the local cart and fetches it again only after the save succeeds, so the list
            // shows the server's state after the failure.
            if (mCartsList != null && mCartsList.size() > 0) {
                CartManager.saveCart(mCartsList, new RequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CartManager.getCart(mListener);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }

            mBuyButton.setEnabled(true);
            mCommiteDialog.dismiss();
        }
    };

    /**
     * 品牌下商品全部删除时的回调监听
     */
    private CartItemView.OnAllGoodsDeleteListener mDeleteListener = new CartItemView.OnAllGoodsDeleteListener() {

        @Override
        public void onAllGoodsDelete(CartBrandBean cart) {
            if (cart == null || mCartsList == null) {
                return;
            }
            for (CartBrandBean cartBrandBean : mCartsList) {
                // Matches by reference. Removing inside the for-each and breaking at once keeps
                // the iterator from being used after the change.
                if (cartBrandBean == cart) {
                    mCartsList.remove(cart);
                    // The host is always told position 0.
                    if (cartItemDeleteListener != null) cartItemDeleteListener.onItemDelete(0);
                    show();
                    break;
                }
            }

        }
    };

    /**
     * 删除单个商品的回调监听
     */
    private CartItemView.onGoodsItemDeleteListener mGoodsItemDeleteListener = new CartItemView.onGoodsItemDeleteListener() {

        @Override
        public void onGoodsItemDeleteListener() {
            // Only the host is told, again with position 0.
            if (cartItemDeleteListener != null) cartItemDeleteListener.onItemDelete(0);
        }
    };

    /**
     * 改变数量观察者
     */
    DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // setCartItemNum walks mCartsList without a null check, so empty or null lists are
            // skipped here.
            if (mCartsList != null && mCartsList.size() > 0)
                setCartItemNum();
        }
    };

    /**
     * 设置购物车商品数量等信息
     */

    private void setCartItemNum() {
        // selectNum counts units of selected items and num counts units of purchasable items,
        // those with platformProductState 0. The total adds count times localPrice over selected
        // items: 2 units at 9.0 plus 1 at 10.0 gives 28.0 and selectNum 3.
        int selectNum = 0;//选中商品数量
        int num = 0;
        double priceRMB = 0;//选中商品总价
        for (CartBrandBean cart : mCartsList) {
            for (CartProduct item : cart.getCartProductItemVOList()) {
                if (item.getIsSelected() == 1) {
                    selectNum += item.getProductBuyCount();
                    priceRMB += item.getProductBuyCount() * item.getLocalPrice();
                }
                if (item.getPlatformProductState() == 0) {
                    num += item.getProductBuyCount();
                }
            }
        }
        // Non-members see "***" in place of the total.
        if(YApplication.getInstance().member != 0){
            StringUtils.keepTwo(priceRMB, 11, mTotalRMB);
        }else{
            mTotalRMB.setText("***");
        }
        mCartBottomDesc.setText("不含运费");

        // Button label: plain when nothing is selected, the unit count from 1 to 99, and "99+"
        // above that.
        if (selectNum == 0) {
            mBuyButton.setText("去结算");
        } else if (selectNum > 0 && selectNum <= 99) {
            mBuyButton.setText("去结算" + "(" + selectNum + ")");
        } else if (selectNum > 99) {
            mBuyButton.setText("去结算" + "(" + "99+)");
        }
        // For example, with 5 purchasable units and 5 selected the icon shows checked; selected
        // units of other items also count toward selectNum.
        if (selectNum >= num) {//选中数量不少于可购买商品数量时为全选
            mCheckState.setBackgroundResource(R.drawable.checked);
            mIsChecked = true;
        } else {
            mCheckState.setBackgroundResource(R.drawable.unchecked);
            mIsChecked = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 购物车是否为空，为空采取隐藏底部显示空图片，否则显示底部
     */
    private void show() {
        // Redraws after a brand is removed, switching between the empty image and the bottom bar.
        if (mCartsList != null && mCartsList.size() > 0) {
            hideAndShowEmpty(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mCartBottom.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            hideAndShowEmpty(View.VISIBLE);
            mCartBottom.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 为空图标的显示或隐藏
     *
     * @param status 可见性
     */
    private void hideAndShowEmpty(int status) {
        // Toggles only the image inside the header; the header row itself stays in the list.
        mNoGoodsImg.setVisibility(status);
    }

    public CartAdapter getCartAdapter() {
        // Creates the adapter lazily; when mListView is also null, layout must already be inflated
        // by onCreateView.
        if (mAdapter == null) {
            mAdapter = new CartAdapter();
            if (mListView == null)
                mListView = (ListView) layout.findViewById(R.id.cart_list_view);
            mListView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    /**
     * 购物车页面 CartFragment 数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCartEvent event) {
        // Refetches the cart, then redraws the current data at once while the request is pending.
        getCartData();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /** 购物车ListView条目适配器 */
    public class CartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list reads as zero rows.
            return mCartsList == null ? 0 : mCartsList.size();
        }

        @Override
        public Object getItem(int i) {
            return mCartsList == null ? 0 : mCartsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CartItemView cartItemView = null;
            // Reuses a recycled row when the list supplies one.
            if (view == null) {
                cartItemView = new CartItemView(getActivity());
            } else {
                cartItemView = (CartItemView) view;
            }

            // Each row gets its brand, the whole shared list, both delete listeners, this adapter
            // and its position, so it can change the data and trigger the observer itself.
            cartItemView.setData(mCartsList.get(i), mCartsList, mDeleteListener, mGoodsItemDeleteListener, mAdapter, i, mAllDiscountList);
            return cartItemView;
        }
    }

    /**
     * Implemented by the host; this fragment always passes position 0.
     */
    public interface CartItemDeleteListener {
        void onItemDelete(int position);
    }

}
