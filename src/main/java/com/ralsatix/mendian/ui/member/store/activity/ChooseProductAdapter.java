/*
 * Lists products for the product picker and turns a tap on a row into a server-side check of that
 * product for the configured activity. ChooseProductActivity sets the activity id and type after
 * constructing the adapter. Each ProductHolder binds an image, a name and a price, which is masked
 * unless the request headers mark a member, and its click calls checkProductChoice. When the check
 * succeeds, the adapter sets the product as the activity's OK result and finishes the activity;
 * when it fails, it only shows the error text.
 */
package com.ralsatix.mendian.ui.member.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class ChooseProductAdapter extends BaseRLoadingAdapter<Product> {
    //活动ID
    private long activityId = 0;
    //专柜活动类型
    private int specialActivityType = 1;

    public ChooseProductAdapter(Context context) {
        super(context);
    }

    public int getSpecialActivityType() {
        return specialActivityType;
    }

    public void setSpecialActivityType(int specialActivityType) {
        this.specialActivityType = specialActivityType;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    /**
     * Every product row uses the single view type 0.
     */
    @Override
    protected int getSelfItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(View.inflate(mContext, R.layout.item_choose_activity_product, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, final int position) {
        // The instanceof check guards the cast, so a holder of any other type is left untouched.
        if (holder instanceof ProductHolder) {
            ((ProductHolder) holder).setData(mData.get(position));
        }
    }

    /**
     * The casts to ChooseProductActivity hold because a row's click calls this method only when
     * mContext is that activity.
     */
    private void checkProductChoice(final Product product) {
        SpecialActivityManager.checkProductChoice(activityId, specialActivityType, product.getId(), new RequestListener<String>() {
            @Override
            public void onSuccess(String response) {
                Intent intent = new Intent();
                intent.putExtra(ChooseProductActivity.PARAMS_CHOOSED_PRODUCT, product);
                ((ChooseProductActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((ChooseProductActivity) mContext).finish();
            }

            @Override
            public void onFailed(int errorCode, String errText) {
                ToastUtils.show(errText);
            }
        });
    }

    /**
     * One holder per row view; it looks up its child views once and rebinds them in setData each
     * time the row is reused.
     */
    public class ProductHolder extends BaseRViewHolder<Product> {

        private View mItemView;
        private ImageView mProductImg;
        private TextView mProductNameTv;
        private TextView mProductPriceTv;
        private View mProductPriceLayout;

        public ProductHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mProductImg = (ImageView) itemView.findViewById(R.id.item_choose_product_image);
            mProductNameTv = (TextView) itemView.findViewById(R.id.item_choose_product_name);
            mProductPriceTv = (TextView) itemView.findViewById(R.id.item_choose_product_price_tv);
            mProductPriceLayout = itemView.findViewById(R.id.item_choose_product_price_layout);
        }

        @Override
        public void setData(final Product product) {
            GlideUtils.setImage(mContext, product.getMainImg(), mProductImg, false);
            mProductNameTv.setText(product.getProductName());

            // The price area shows only for non-blank numeric prices. A "member" header value that
            // parses to an integer above 0 shows the formatted price; otherwise the text is "***".
            // A non-integer "member" value makes Integer.parseInt throw.
            if (StringUtils.isNotBlank(product.getProductPrice()) && ArithUtil.isNumber(product.getProductPrice())) {
                // 判断会员等级
                if (!YjjStringRequest.mHeaderMap2.isEmpty() &&
                        YjjStringRequest.mHeaderMap2.containsKey("member") &&
                        Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                    StringUtils.keepTwo(Double.parseDouble(product.getProductPrice()), 10, mProductPriceTv);
                } else {
                    mProductPriceTv.setText("***");
                }
                mProductPriceLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the price area's space, so rows keep the same
                // layout.
                mProductPriceLayout.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on every bind, so a recycled row always submits the
            // product it currently shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof ChooseProductActivity) {
                        checkProductChoice(product);
                    }
                }
            });
        }
    }
}
