/*
 * Inflated card that shows one recommended goods item with an image, name, price and commission,
 * and opens the goods detail page when tapped. Sizes are computed once from the screen width in a
 * static block and shared by every instance. onFinishInflate binds the child views and applies the
 * width and image size, so fill must be called only after inflation has finished. fill stores the
 * goods item that onClick later uses to build the detail address.
 */
package com.ralsatix.mendian.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.AllWebActiviy;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class RecommendItemView extends LinearLayout implements View.OnClickListener {
    private ImageView mImage;
    private TextView mName;
    private TextView mRMB;
    private TextView mCommission;
    private static int mItemWidth;//一个item的宽度
    private static int mImageWidth;//图片的宽
    private static int mImageHeight;//图片的高
    private static int mImageMargin3_1;//左中右3等分，这个是左边的间隔
    private static int mImageMargin3_2;//左中右3等分，这个是中间的间隔
    private Goods mGoods;//商品数据

    static {//计算好所有可能用到的数据，避免在getView中一遍遍的计算，提高性能
        // Runs once, when the class loads. Example with a 1080px screen: item width 540 and image
        // height 685. If dpToPx(18) gave 54, the image width would be 486, the first margin
        // 54/3+1=19 and the second 54-19=35.
        int width = ScreenUtils.getScreenWidth();
        mItemWidth = width >> 1;
        mImageWidth = mItemWidth - ScreenUtils.dpToPx(18);
        mImageHeight = (int) (width * 685f / 1080f);
        mImageMargin3_1 = (mItemWidth - mImageWidth) / 3 + 1;//多1px，防止四舍五入后，差1px
        mImageMargin3_2 = (mItemWidth - mImageWidth) - mImageMargin3_1;
    }

    public RecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mImage = ((ImageView) findViewById(R.id.recommend_item_image));
        mName = ((TextView) findViewById(R.id.recommend_item_name));
        mRMB = ((TextView) findViewById(R.id.recommend_item_price_rmb));
        mCommission = ((TextView) findViewById(R.id.recommend_item_commission_price));
        // Assumes layout params were already set by inflation; only their width is replaced, with
        // half the screen width.
        getLayoutParams().width = mItemWidth;
        setImageSize(mImageWidth, mImageHeight, 0, 0);
    }


    /**
     * 设置图片大小
     *
     * @param width       宽
     * @param height      高
     * @param marginLeft  左间隔
     * @param marginRight 右间隔
     */
    public void setImageSize(int width, int height, int marginLeft, int marginRight) {
        // New RelativeLayout params replace any params the image already had, so the image's
        // parent is expected to be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        mImage.setLayoutParams(params);
    }

    /**
     * 适配一个item
     *
     * @param goods 数据
     */
    public void fill(Goods goods) {
        // A null item leaves the previous content, stored goods and click listener unchanged.
        if (goods == null)
            return;
        mGoods = goods;

        // Prefers the first non-blank detail image and falls back to getImage. If neither exists,
        // the image is cleared.
        if (goods.getDetailImageArray() != null && goods.getDetailImageArray().size() > 0 && StringUtils.isNotBlank(goods.getDetailImageArray().get(0))) {
            Glide.with(getContext()).load(goods.getDetailImageArray().get(0)).into(mImage);
        } else {
            Glide.with(getContext()).load(goods.getImage()).into(mImage);
        }
        mName.setText(goods.getName());
        // The cash value is a string and is parsed only when not blank; otherwise the price view
        // is left untouched.
        if (StringUtils.isNotBlank(goods.getCash())) {
            StringUtils.keepTwo(Double.parseDouble(goods.getCash()), 10, mRMB);
        }
        StringUtils.keepTwo(goods.getIncome(), 10, mCommission);
        // The listener is attached only here, so onClick can rely on mGoods having been set.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //直接打开商品详情
        AllWebActiviy.startActivity(getContext(), HttpConstants.GOODS_DETAIL + mGoods.getId());
    }
}
