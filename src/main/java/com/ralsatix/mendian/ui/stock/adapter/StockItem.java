/*
 * Controller for one half of a stock row: it holds the image, name, price and upload views of that
 * half, binds a Product to them, and lets the user upload a product that has not been uploaded
 * yet. init must be called with the half's view before setImageSize or setData, since both use the
 * views it looks up. setData records the bound product in mProduct. The upload callbacks compare
 * against mProduct, so a view that has since been rebound to another product is left unchanged.
 */
package com.ralsatix.mendian.ui.stock.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class StockItem {

    private ImageView mImageView;

    private TextView mProductName;

    private TextView mPriceRMB;
    private TextView mUploadButton;

    /**
     * The product currently shown; replaced on each non-null setData and compared by identity in
     * the upload callbacks.
     */
    private Product mProduct;

    private Context mContext;

    public StockItem(Context context) {
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    public void setWidth(int width) {
    }

    /**
     * 设置图片的宽和高
     *
     * @param width       宽度
     * @param height      高度
     * @param marginLeft  左边距
     * @param marginRight 右边距
     */
    public void setImageSize(int width, int height, int marginLeft, int marginRight) {
        // The image width and height are fixed here; the horizontal margins position the image
        // inside the half, with no vertical margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(marginLeft, 0, marginRight, 0);
        mImageView.setLayoutParams(params);
    }

    public void init(View view) {
        mImageView = (ImageView) view.findViewById(R.id.stock_item_image);
        mProductName = (TextView) view.findViewById(R.id.stock_item_name);
        mPriceRMB = (TextView) view.findViewById(R.id.stock_item_price_rmb);
        mUploadButton = (TextView) view.findViewById(R.id.stock_item_upload);
    }

    /**
     * 初始化数据
     *
     * @param product  product
     */
    public void setData(Product product) {
        // A null product leaves the previous content and mProduct as they were; StockItemView
        // makes this half invisible in that case.
        if (product == null) {
            return;
        }

        mProduct = product;

        mProductName.setText(product.getName());

        //如果列表的图片和商品的主图都有值则优先展示列表的图片
        if (product.getDetailImageArray() != null && product.getDetailImageArray().size() > 0 && StringUtils.isNotBlank(product.getDetailImageArray().get(0))) {
            Glide.with(mContext).load(product.getDetailImageArray().get(0)).error(R.drawable.product_default).placeholder(R.drawable.product_default).into(mImageView);
        } else if (product.getImage() != null) {
            Glide.with(mContext).load(product.getImage()).error(R.drawable.product_default).placeholder(R.drawable.product_default).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.product_default).into(mImageView);
        }

        // The price is shown with keepTwo formatting only when the application's member value is
        // nonzero; otherwise it is masked as ***.
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(product.getWholeSaleCash(), 10, mPriceRMB);
        } else {
            mPriceRMB.setText("***");
        }

        // A product with any uploads gets a disabled button with no listener. Otherwise the button
        // is re-enabled and given a fresh listener, which also resets the state of a recycled
        // view.
        if (product.getUploadNum() > 0) {
            mUploadButton.setEnabled(false);
            mUploadButton.setText("已上传");
            mUploadButton.setOnClickListener(null);
        } else {
            mUploadButton.setEnabled(true);
            mUploadButton.setText("上传");

            mUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once, so a second tap cannot start another upload while the
                    // request is pending.
                    mUploadButton.setEnabled(false);

                    upload(mProduct);
                }
            });
        }
    }

    private void upload(final Product goods) {

        ProductManager.uploadProduct(String.valueOf(goods.getId()), null, "", new RequestListener<String>() {
            @Override
            public void onSuccess(String object) {
                ToastUtils.show(object);
                // Marks the product as uploaded so the next bind shows the uploaded state; until
                // then the button stays disabled with its old text.
                goods.setUploadNum(1);
                if (mProduct == goods) {
                    mUploadButton.setOnClickListener(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
                // Re-enabled only if this view still shows the same product, so the user can
                // retry.
                if (mProduct == goods) {
                    mUploadButton.setEnabled(true);
                }
            }
        });
    }

    public Product getData() {
        return mProduct;
    }

}
