/*
 * Shows one shared product as a dialog-like screen over whatever launched it. showDialog packs a
 * ShareProductInfo into the intent; onCreate stretches the window to full size, sizes the content
 * card and the image from the screen width, then fills the name, image, price and sales volume.
 * Tapping the card records the share command and opens the goods detail page, while tapping the
 * backdrop or the close icon just finishes.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.ShareProductInfo;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * 商品信息弹窗
 */

public class ProductDialogActivity extends AppCompatActivity {

    @Bind(R.id.product_dialog_root_view)
    View mRootView;
    @Bind(R.id.product_dialog_content_layout)
    View mDialogContentLayout;
    @Bind(R.id.product_dialog_img)
    ImageView mProductImg;
    @Bind(R.id.product_dialog_name_tv)
    TextView mProductNameTv;
    @Bind(R.id.product_dialog_price_tv)
    TextView mProductPriceTv;
    @Bind(R.id.product_dialog_check_btn)
    TextView mCheckBtn;
    @Bind(R.id.product_dialog_product_layout)
    LinearLayout mProductLayout;
    @Bind(R.id.product_dialog_close_img)
    ImageView mCloseImg;
    @Bind(R.id.stale_num)
    TextView mStaleNum;

    private ShareProductInfo mShareProductInfo;

    public static final String PARAMS_PRODUCT = "params_product";

    /**
     * A non-Activity context has no task to join, so NEW_TASK is added; an Activity context starts
     * it in the caller's task.
     */
    public static void showDialog(Context context, ShareProductInfo product) {
        Intent intent = new Intent(context, ProductDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_PRODUCT, product);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_dialog);
        ButterKnife.bind(this);
        // The window fills the screen so the root view covers everything around the card and can
        // catch taps outside it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mShareProductInfo = (ShareProductInfo) getIntent().getSerializableExtra(PARAMS_PRODUCT);
        initView();
        // initView runs first so the image has its size before loading begins; a missing product
        // extra makes initData finish the screen.
        initData(mShareProductInfo);
    }

    private void initView() {
        //内容宽度 3.5
        int width = (int) (ScreenUtils.getScreenWidth() * 3.0 / 3.5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogContentLayout.setLayoutParams(layoutParams);

        // The image is square at 680/750 of the card width; a 925-pixel card gives 838 by 838.
        int mImageWidth = (int) (width * 680f / 750f);
        int imgHeight = mImageWidth;
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(mImageWidth, imgHeight);
        mProductImg.setLayoutParams(imgLayoutParams);
        mProductImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void initData(final ShareProductInfo productInfo) {
        if (productInfo == null) {
            finish();
            return;
        }

        GlideUtils.setImage(this, productInfo.getProductMainImg(), mProductImg, false);
        mProductNameTv.setText(productInfo.getProductName());
        // The price is formatted by keepTwo only if the header map is non-empty and its "member"
        // entry parses to an integer above zero; otherwise it is masked with asterisks.
        if (!YjjStringRequest.mHeaderMap2.isEmpty() && YjjStringRequest.mHeaderMap2.containsKey("member")
                &&(Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member"))>0)) {
            StringUtils.keepTwo(productInfo.getProductPrice(), 10, mProductPriceTv);
        } else {
            mProductPriceTv.setText("***");
        }
        mStaleNum.setText("销量:" + productInfo.getSalesVolume() + "件");

        mDialogContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share record is sent with no listener, so its outcome does not affect
                // opening the detail page.
                ProductManager.insertShareCommandRecord(productInfo.getShareCommandId(), null);
                GoodsDetailActivity.startActivity(ProductDialogActivity.this, productInfo.getProductId());
                finish();
            }
        });
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
