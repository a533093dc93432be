/*
 * Shows a list of bundled products fetched for the ids passed in the launching intent, lets the
 * user select items, and then either adds the selection to the cart or starts checkout. The
 * fetched list in mCartsList feeds the adapter, and each adapter change fires mObserver, which
 * recomputes the total price and the select-all icon. Both buttons first run getSelectProducts to
 * fill mSelectList. Adding to the cart sends that list, while buying turns it into an id:count
 * string and requests order confirmation, asking again for matching brands only when the wholesale
 * limit is not met.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CartManager;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.model.MatchProductSku;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.view.MatchProductItemView;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搭配商品
 */
public class MatchProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key whose string value is passed unchanged to the product request in getData.
     */
    public static final String PRODUCT_IDS = "product_ids";
    private MatchProductAdapter mAdapter;
    /**
     * Sku id and count string built by getSkuIdCount or replaced by the brand-filtered value from
     * the confirmation response; it is also forwarded to the confirm screen.
     */
    private String skuIdCount;
    /**
     * Stays null until the first successful, non-empty response; getView and setMatchProductPrice
     * run only after it is set, and other readers check it for null.
     */
    private List<MatchProductBean> mCartsList;
    /**
     * Mirrors the select-all icon; a tap on the icon toggles it, and setMatchProductPrice then
     * overwrites it from the actual selection.
     */
    private boolean mIsChecked = true;
    @Bind(R.id.match_product_title)
    TitleBar mTitle;
    @Bind(R.id.match_product_all_checked)
    ImageView mAllChecked;
    @Bind(R.id.match_product_total_rmb)
    TextView mTotalRmb;
    @Bind(R.id.match_product_add_cart)
    TextView mAddCart;
    @Bind(R.id.match_product_buy)
    TextView mBuy;
    @Bind(R.id.match_product_list_view)
    ListView mListView;
    /**
     * Shown while the order confirmation request runs; both outcomes of mMultOrderConfirmListener
     * dismiss it.
     */
    private ProgressDialog mCommiteDialog;
    /**
     * 所选的商品数据
     */
    List<MatchProductBean.MatchProductDetail> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_product);
        // Must follow setContentView so the bound views exist; it fills the @Bind fields that
        // initView uses.
        ButterKnife.bind(this);
        String productIds = getIntent().getStringExtra(PRODUCT_IDS);
        getData(productIds);
        initView();
        // Registered after initView because the adapter is created there; from then on every
        // notifyDataSetChanged recomputes the price.
        mAdapter.registerDataSetObserver(mObserver);
    }

    private void initView() {
        mCommiteDialog = DialogUtil.getCommonProgressDialog(this, "结算中...", true);
        mAddCart.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mAdapter = new MatchProductAdapter();
        mListView.setAdapter(mAdapter);

        mTitle.setTitle("搭配商品");
        mAllChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChecked = !mIsChecked;
                int isChecked = 0;//0:全部取消
                if (mIsChecked) {
                    mAllChecked.setBackgroundResource(R.drawable.checked);
                    isChecked = 1;//全部选中
                } else {
                    mAllChecked.setBackgroundResource(R.drawable.unchecked);
                }
                //全选的前提是有库存 且 未下架
                if (mCartsList != null) {
                    for (MatchProductBean matchProductBean : mCartsList) {
                        List<MatchProductBean.MatchProductDetail> productDetailList = matchProductBean.getProductInfo();
                        for (MatchProductBean.MatchProductDetail detail : productDetailList) {
                            MatchProductSku sku = detail.getSkuList();
                            // Only rows whose sku has stock and state 0 change, so sold-out rows
                            // and rows in other states keep their own selection; if none qualify,
                            // the observer's recount can set the icon back to checked.
                            if (sku != null && sku.getRemainCounts() > 0 && sku.getPlatformProductState() == 0)
                                detail.setIsSelect(isChecked);
                        }
                    }
                }
                // Fires mObserver, which recalculates the total and resets both the select-all
                // icon and mIsChecked from the real selection.
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * One row per MatchProductBean in mCartsList; the count stays 0 until data has arrived.
     */
    public class MatchProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCartsList == null ? 0 : mCartsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCartsList == null ? 0 : mCartsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MatchProductItemView item = null;
            if (convertView == null) {
                item = new MatchProductItemView(MatchProductActivity.this);
            } else {
                item = (MatchProductItemView) convertView;
            }
            // Rebinding on every call is needed because a recycled view still holds the previous
            // row's bean; the row also receives the adapter.
            item.setData(mCartsList.get(position), mAdapter);
            return item;
        }
    }


    /**
     * 计算价格数据
     * 前提：未下架
     */
    private void setMatchProductPrice() {

        // Only rows with a sku in state 0 count. Selected ones add count times local price, e.g. 3
        // × 12.5 = 37.5; any unselected one with stock clears isSelectAll. With no counted rows the icon
        // shows checked. Callers must ensure mCartsList is non-null.
        double allPrice = 0.0;
        boolean isSelectAll = true;
        for (MatchProductBean item : mCartsList) {
            List<MatchProductBean.MatchProductDetail> productDetails = item.getProductInfo();
            for (MatchProductBean.MatchProductDetail detail : productDetails) {
                MatchProductSku sku = detail.getSkuList();
                if (sku != null && sku.getPlatformProductState() == 0)
                    if (detail.getIsSelect() == 1) {
                        allPrice += (detail.getTotalBuyCount() * detail.getLocalPrice());
                    } else if (sku.getRemainCounts() > 0) {
                        isSelectAll = false;
                    }
            }
        }
        //合计
        StringUtils.keepTwo(allPrice, 11, mTotalRmb);
        // Keeping mIsChecked in step with the icon makes the next select-all tap toggle from what
        // is displayed.
        mAllChecked.setBackgroundResource(isSelectAll ? R.drawable.checked : R.drawable.unchecked);
        mIsChecked = isSelectAll;
    }

    DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Skipped while no data has loaded, since setMatchProductPrice walks mCartsList
            // without a null check.
            if (mCartsList != null && mCartsList.size() > 0)
                setMatchProductPrice();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the adapter no longer holds this activity's
        // observer.
        mAdapter.unregisterDataSetObserver(mObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_product_add_cart:
                // Disabled before validation to block repeated taps; it is enabled again on each
                // early return and in both request callbacks.
                mAddCart.setEnabled(false);
                // With no data loaded, showTipText is blank, so no toast appears in that case.
                if (!getSelectProducts(true)) {
                    if (StringUtils.isNotBlank(showTipText))
                        ToastUtils.show(showTipText);
                    mAddCart.setEnabled(true);
                    return;
                }
                addToCart();
                break;
            case R.id.match_product_buy:

                // Buying needs a positive "member" value in the shared request headers; otherwise
                // the user is sent to OpenVipActivity and the selection is not checked.
                if (YjjStringRequest.mHeaderMap2.isEmpty() || !YjjStringRequest.mHeaderMap2.containsKey("member") || (Integer
                        .parseInt(YjjStringRequest.mHeaderMap2
                                .get("member"))) <= 0) {
                    startActivity(new Intent(this, OpenVipActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                mBuy.setEnabled(false);
                if (!getSelectProducts(false)) {
                    if (StringUtils.isNotBlank(showTipText))
                        ToastUtils.show(showTipText);
                    mBuy.setEnabled(true);
                    return;
                }
                buy();
                break;
            default:
                break;
        }

    }


    private void buy() {
        // getSkuIdCount must run after getSelectProducts has filled mSelectList, because it builds
        // the string from that list.
        mCommiteDialog.show();
        getSkuIdCount();
        OrderManager.getMultiplePayAgain(skuIdCount, 0l, mMultOrderConfirmListener);
    }

    /**
     * Joins every SkuData in each selected detail's sku map as id:count pairs separated by
     * underscores and drops the final underscore, e.g. id 101 with 2 pieces and id 205 with 1
     * piece give "101:2_205:1". With an empty selection, skuIdCount keeps its previous value.
     */
    private void getSkuIdCount() {
        if (mSelectList == null || mSelectList.size() == 0)
            return;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mSelectList.size(); i++) {
            MatchProductBean.MatchProductDetail detail = mSelectList.get(i);

            Map<String, SkuData> map = detail.getSkuList().getSkuMap();
            for (String key : map.keySet()) {
                SkuData data = map.get(key);
                buffer.append(data.getId() + ":" + data.getBuyCount() + "_");
            }
        }
        skuIdCount = buffer.substring(0, buffer.length() - 1);
    }


    private void addToCart() {
        // Sends mSelectList as filled by the last getSelectProducts call; on success the toast
        // shows the returned text and the screen closes.
        CartManager.addMatchProductToCart(mSelectList, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);
                mAddCart.setEnabled(true);
                finish();
            }

            @Override
            public void onFailed(int status, String message) {
                ToastUtils.show(message);
                mAddCart.setEnabled(true);
            }
        });
    }

    String showTipText;

    /**
     * Collects each detail with isSelect 1 into mSelectList and returns true when at least one is
     * found. A selected detail with a total buy count of 0 stops the scan at once, leaving
     * mSelectList partly filled, with a tip that names the cart or checkout action. Every return
     * path sets showTipText for the caller to show.
     */
    private boolean getSelectProducts(boolean isCartOption) {
        if (mCartsList == null || mCartsList.size() <= 0) {
            showTipText = "";
            return false;
        }
        mSelectList.clear();
        for (MatchProductBean bean : mCartsList) {
            List<MatchProductBean.MatchProductDetail> details = bean.getProductInfo();
            for (MatchProductBean.MatchProductDetail detail : details) {
                if (detail.getIsSelect() == 1) {//该商品被选中
                    if (detail.getTotalBuyCount() == 0) {
                        showTipText = (isCartOption ? "无法加入购物车！有商品未选择件数" : "无法结算！有商品未选择件数");
                        return false;
                    }
                    mSelectList.add(detail);
                }
            }
        }
        showTipText = "请选择商品";
        if (mSelectList.size() > 0) return true;
        showTipText = isCartOption ? "请选择加入购物车的商品" : "请选择结算的商品";
        return false;
    }


    RequestListener<OrderConfirmBean> mMultOrderConfirmListener = new RequestListener<OrderConfirmBean>() {
        @Override
        public void onSuccess(OrderConfirmBean orderConfirmBean) {
            int matchWholesaleLimit = orderConfirmBean.getMatchWholesaleLimit();
            // A value of 0 means the wholesale limit is not met: the dialog lists the matching and
            // non-matching brands, and confirming requests again with only the matching brands'
            // sku string, through this same listener.
            if (matchWholesaleLimit == 0) {//不满足
                //调用品牌结算提示框
                DialogUtil.showBrandSettlementTips(MatchProductActivity.this, orderConfirmBean.getMatchBrands(), orderConfirmBean.getNoMatchBrand(), new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        skuIdCount = orderConfirmBean.getMatchBrandSkuIdCounts();
                        OrderManager.getMultiplePayAgain(skuIdCount, 0l, mMultOrderConfirmListener);
                        dialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(MatchProductActivity.this, OrderConfirmActivity.class);
                intent.putExtra("order_confirm_bean", orderConfirmBean);
                // The same skuIdCount that was sent in the request goes along, so the confirm
                // screen has the selection string.
                intent.putExtra("cart_skuid_count", skuIdCount);
                startActivity(intent);
            }
            // Runs on both branches, so the button is enabled again and the progress dialog closed
            // even while the brand dialog is still open.
            mBuy.setEnabled(true);
            mCommiteDialog.dismiss();
        }

        @Override
        public void onFailed(int status, String message) {
            if (message != null) {
                // Status -1506 gets a centred long toast, other messages get a plain toast, and a
                // null message gets a fixed fallback text.
                if (status == -1506) {
                    ToastUtils.showCenterCustomToast(MatchProductActivity.this, message, Toast.LENGTH_LONG);
                } else {
                    ToastUtils.show(message);
                }
            } else {
                ToastUtils.show("订单确认信息获取失败");
            }
            mBuy.setEnabled(true);
            mCommiteDialog.dismiss();
        }
    };


    /**
     * 网络数据获取
     *
     * @param ids
     */
    private void getData(String ids) {
        // A blank id string skips the request entirely, leaving the list empty.
        if (StringUtils.isBlank(ids)) {
            return;
        }
        ProductManager.getMatchProduct(ids, new RequestListener<List<MatchProductBean>>() {
            @Override
            public void onSuccess(List<MatchProductBean> matchProductBean) {
                // An empty response keeps mCartsList null, so the count stays 0 and both buttons
                // stop on the blank tip without a toast.
                if (matchProductBean == null || matchProductBean.size() <= 0) return;
                mCartsList = matchProductBean;
                // The price is set directly here; notifyDataSetChanged then redraws the rows and,
                // through mObserver, computes the price once more.
                setMatchProductPrice();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int status, String message) {
                ToastUtils.show(message);

            }
        });
    }

}
