/*
 * Shows one row of two product parameters side by side, each as a name and a value taken from a
 * ProductParamsBean. init inflates the layout and keeps the four text views. setData fills each
 * side independently.
 */
package com.ralsatix.mendian.ui.member.goodsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ProductParamsBean;

public class ProductParamsItemView extends LinearLayout {

    private TextView mLeftName;
    private TextView mLeftParams;
    private TextView mRightName;
    private TextView mRightParams;

    public ProductParamsItemView(Context context) {
        super(context);
        init(context);
    }

    public ProductParamsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductParamsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_params_item_view, this);

        mLeftName = (TextView) view.findViewById(R.id.product_left_name);
        mLeftParams = (TextView) view.findViewById(R.id.product_left_params);
        mRightName = (TextView) view.findViewById(R.id.product_right_name);
        mRightParams = (TextView) view.findViewById(R.id.product_right_params);
    }

    /**
     * A null side keeps its current texts, either the layout's defaults or values from an earlier
     * call. That lets an odd parameter count end with a half-filled row when the caller passes
     * null on the right.
     */
    public void setData(ProductParamsBean left, ProductParamsBean right) {
        if (left != null) {
            mLeftName.setText(left.getDynaPropName());
            mLeftParams.setText(left.getValue());
        }

        if (right != null) {
            mRightName.setText(right.getDynaPropName());
            mRightParams.setText(right.getValue());
        }
    }
}
