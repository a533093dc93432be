/*
 * Shows one product tile in a home-page hot-sale row, or a banner tile in its place.
 * onFinishInflate caches the views, sizes the image as a square about a third of the screen wide,
 * and registers the whole tile as its own click listener. fill binds a Goods object and stores it
 * so onClick can open its detail page. setMore instead hides the name and price parts and shows a
 * banner image, whose own click handler routes through HomeUtils.
 */
package com.ralsatix.mendian.ui.member.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * 首页热销item
 */
public class HomeHotViewItem extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView mImageView;
    private TextView mPriceRMB, mGoodsName;
    private View mRmbView, mPriceContainer;
    private Goods mProduct;

    public HomeHotViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeHotViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHotViewItem(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContext = getContext();
        int screenWidth = ScreenUtils.getScreenWidth();
        mImageView = (ImageView) findViewById(R.id.item_image);
        mPriceRMB = (TextView) findViewById(R.id.item_name_rmb);
        mPriceContainer = findViewById(R.id.item_price_container);
        mGoodsName = (TextView) findViewById(R.id.item_goods_name);
        mRmbView = findViewById(R.id.item_rmb_view);
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // Three tiles share the screen width minus 10 dp, and each tile gives up a further 10 dp.
        // Example: at 1080 px with 10 dp = 30 px, (1080 - 30) / 3 - 30 = 320 px.
        params.width = (screenWidth - ScreenUtils.dpToPx(10)) / 3 - ScreenUtils.dpToPx(10);

        int widthRatio = params.width / screenWidth;
        params.height = params.width * 260 / 224;
        int heightRatio = params.height / ScreenUtils.getScreenHeight();
        // Both ratios use integer division, so any image smaller than the screen gives 0 for each.
        // size then takes the width, and the image ends square at the width: 320 by 320 in the
        // example, not 320 by 371.
        int size = widthRatio > heightRatio ? params.height : params.width;
        params.height = size;
        params.width = size;
        mImageView.setLayoutParams(params);
        setOnClickListener(this);
    }

    public void fill(Goods goods) {
        mProduct = goods;
        // The promotion image takes precedence over the default image. If both are blank, the
        // image view keeps whatever it showed before.
        if (StringUtils.isNotBlank(goods.getPromotionImage())) {
            GlideUtils.setImage(getContext(), goods.getPromotionImage(), mImageView, false);
        } else if (StringUtils.isNotBlank(goods.getDefaultImg())) {
            GlideUtils.setImage(getContext(), goods.getDefaultImg(), mImageView, false);
        }

        if (StringUtils.isNotBlank(goods.getName())) {
            mGoodsName.setText(goods.getName());
            mGoodsName.setVisibility(VISIBLE);
        } else {
            mGoodsName.setVisibility(GONE);
        }

        // A member value of 0 masks the price with asterisks. Any other value formats the minimum
        // ladder price through StringUtils.keepTwo.
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(goods.getMinLadderPrice(), 10, mPriceRMB);
        } else {
            mPriceRMB.setText("***");
        }
        mPriceContainer.setVisibility(VISIBLE);
    }

    public void setMore(final HomeContent.BannerInfo bannerInfo) {
        mPriceRMB.setVisibility(GONE);
        mGoodsName.setVisibility(GONE);
        mRmbView.setVisibility(GONE);
        if (StringUtils.isNotBlank(bannerInfo.getBannerImg())) {
            GlideUtils.setImage(getContext(), bannerInfo.getBannerImg(), mImageView, false);
            mImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUtils.toPageByTypeWithCode(getContext(), bannerInfo.getSkipType(), bannerInfo.getSkipContent(), bannerInfo.getCode());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // A tile filled only through setMore has no stored product, so a click on the tile itself
        // does nothing. The id string must parse as an integer, or parseInt throws.
        if (mProduct != null) {
            GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(mProduct.getId()));
        }
    }

}
