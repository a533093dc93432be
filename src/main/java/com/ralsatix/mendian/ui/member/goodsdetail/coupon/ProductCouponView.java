/*
 * Lists one BrandCouponView per coupon for a brand inside the container from its inflated layout.
 * Each setData call rebuilds that list from scratch.
 */
package com.ralsatix.mendian.ui.member.goodsdetail.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.BrandCoupon;

import java.util.List;

public class ProductCouponView extends LinearLayout {

    private Context mContext;

    private LinearLayout mContainer;

    public ProductCouponView(Context context) {
        super(context);
        init(context);
    }

    public ProductCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.product_coupon_layout, this);

        mContainer = (LinearLayout) view.findViewById(R.id.brand_coupon_container);

    }

    public void setData(List<BrandCoupon> brandCouponList, int brandId) {
        // Clearing first means calling setData again replaces the cards instead of adding more
        // after the old ones.
        mContainer.removeAllViews();

        // The list must not be null. An empty list leaves the container empty. Every card gets the
        // same brandId, so every claim posts an event for that brand.
        for (BrandCoupon bc : brandCouponList) {
            BrandCouponView cv = new BrandCouponView(mContext);
            cv.setData(bc, brandId);
            mContainer.addView(cv);
        }
    }
}
