/*
 * Lets the user edit a product title and enter a store price, and shows the platform purchase
 * price for reference only when the shared request headers mark the user as a member. setData
 * fills the fields and wires the buttons. The OK tap hands the trimmed title and price text to the
 * listener without checking them. The static isValid is a separate check the caller can run on
 * those strings, and it shows a toast for the first problem it finds.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

/**
 * 一键上架对话框：门店里的商品标题（默认平台商品名）和门店售价，进货价作参考（非会员看到***）
 */
public class UploadProductEditDialog extends Dialog {

    private TextView mTitleTv;
    private EditText mNameEt;
    private EditText mPriceEt;
    private TextView mCostTv;
    private TextView mOkBtn;
    private TextView mCancelBtn;

    public UploadProductEditDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_product_edit, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        mTitleTv = (TextView) view.findViewById(R.id.upload_product_title);
        mNameEt = (EditText) view.findViewById(R.id.upload_product_name);
        mPriceEt = (EditText) view.findViewById(R.id.upload_product_price);
        mCostTv = (TextView) view.findViewById(R.id.upload_product_cost);
        mOkBtn = (TextView) view.findViewById(R.id.upload_product_ok);
        mCancelBtn = (TextView) view.findViewById(R.id.upload_product_cancel);
        // The no-title request must come before setContentView, and the transparent window
        // background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * @param title       对话框标题
     * @param productName 商品标题的初始值
     * @param price       平台进货价
     */
    public void setData(String title, String productName, double price, final DialogListener listener) {
        mTitleTv.setText(title);
        mNameEt.setText(productName);
        // The price is shown only when the shared header map has a "member" entry whose integer
        // value is above zero. An empty map, a missing key, or a value of zero or below masks it
        // as ***.
        if (!YjjStringRequest.mHeaderMap2.isEmpty() && YjjStringRequest.mHeaderMap2.containsKey("member")
                && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
            mCostTv.setText("进货价：¥" + StringUtils.keepTwo(price, 10));
        } else {
            mCostTv.setText("进货价：***");
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read when the button is tapped rather than when setData runs, so
                // any edits made after setData are included.
                listener.onOkClick(mNameEt.getText().toString().trim(), mPriceEt.getText().toString().trim());
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
            }
        });
    }

    /**
     * A blank title or price is refused before parsing; a price that is not a number is
     * refused. A price of zero or less is refused. A toast says what is wrong.
     */
    public static boolean isValid(String productTitle, String price) {
        // Checks run in this order and stop at the first failure. With a non-blank title, a price
        // of "abc" fails parsing, "0" or "-3" fails the last check, and "12.5" passes.
        if (StringUtils.isBlank(productTitle)) {
            ToastUtils.show("商品标题不能为空");
            return false;
        }
        if (StringUtils.isBlank(price)) {
            ToastUtils.show("商品价格不能为空");
            return false;
        }
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            ToastUtils.show("商品价格格式不正确");
            return false;
        }
        if (value <= 0) {
            ToastUtils.show("商品价格不能为零");
            return false;
        }
        return true;
    }

    public interface DialogListener {
        void onOkClick(String mProductTitle, String mPrice);

        void onCancelClick();
    }
}
