/*
 * Shows the goods lines of an order followed by a shipping-fee line. The data comes either from a
 * raw list of lines with a fee, or from an OrderItem that supplies both. Both entry points first
 * record the activity product id and the mixed flag, then rebuild the goods rows, then write the
 * fee. The two flags decide whether each row shows the normal or the activity price block and
 * whether the mixed badge appears. Lines whose buy count is not positive are skipped, and tapping
 * a row opens either goods detail or a status screen, depending on the platform product state.
 */
package com.ralsatix.mendian.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductProblemStatusActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

public class GoodsAndExpressItemView extends LinearLayout {
    @Bind(R.id.order_details_goods_and_express_item_goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.order_details_goods_and_express_item_express)
    TextView mExpress;
    @Bind(R.id.order_details_goods_and_express_item_mixed)//混批图标
            RelativeLayout mMixedLayout;

    /**
     * True only when the activity product id is positive. It switches each row to the activity
     * layout and hides the mixed badge.
     */
    private boolean isActivity;
    private boolean mIsMixed;
    private OrderItem mOrderItem;
    private int mOrderStatus;
    private Context mContext;
    /**
     * Passed on to the goods detail screen when a row is tapped.
     */
    private int mActivityProductId;

    public GoodsAndExpressItemView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsAndExpressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsAndExpressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view so the bound fields live under it. Rows are inflated with
     * mContext and load their images into it.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.order_details_goods_and_express_item, this);
        ButterKnife.bind(view);
        mContext = context;
    }

    /**
     * 按商品列表和运费设置界面
     *
     * @param orderDetails
     * @param totalExpressPrice
     * @param activityProductId
     * @param isMixed
     */
    public void setData(List<OrderDetail> orderDetails, double totalExpressPrice, int activityProductId, boolean isMixed) {
        // initCommon must run before inflateGoods because rows read isActivity while they are
        // being built, and before the fee because the badge depends on both flags.
        initCommon(activityProductId, isMixed);
        inflateGoods(orderDetails);
        setItemExpressPrice(totalExpressPrice);
    }


    /**
     * 设置订单状态后按订单设置界面
     *
     * @param orderItem
     * @param orderStatus
     * @param activityProductId
     * @param isMixed
     */
    public void setData(OrderItem orderItem, int orderStatus, int activityProductId, boolean isMixed) {
        // initCommon runs before the OrderItem overload, which builds rows using the flags set
        // here.
        mOrderStatus = orderStatus;
        initCommon(activityProductId, isMixed);
        setData(orderItem);
    }

    private void initCommon(int activityProductId, boolean isMixed) {
        this.isActivity = activityProductId > 0;
        this.mIsMixed = isMixed;
        mActivityProductId = activityProductId;
    }

    /**
     * Does not touch the flags, so it relies on an earlier four-argument call or on the defaults
     * of false and zero. A null orderItem throws at the first getter.
     */
    public void setData(OrderItem orderItem) {
        mOrderItem = orderItem;
        inflateGoods(orderItem.getOrderItems());
        setItemExpressPrice(orderItem.getTotalExpressMoney());
    }

    /**
     * Activity wins over mixed: with an activity id of 5 and mixed set to true, the badge is
     * hidden. The fee is compared exactly with zero, so only 0.0 shows the free-shipping text. Any
     * other value, such as 12.5, is formatted through the two-decimal currency string resource.
     */
    private void setItemExpressPrice(double totalExpressPrice) {
        //活动的时候没有混批
        mMixedLayout.setVisibility(isActivity ? GONE : mIsMixed ? View.VISIBLE : View.GONE);
        //免邮不显示快递价格
        if (totalExpressPrice == 0) {
            mExpress.setText("快递 免邮");
        } else {
            mExpress.setText("快递 " + getContext().getResources().getString(R.string.two_decimal_places_rmb, totalExpressPrice));
        }

    }

    /**
     * Clears first so repeated setData calls do not stack rows; a null or empty list leaves the
     * container empty.
     */
    private void inflateGoods(List<OrderDetail> goodsList) {
        mGoodsContainer.removeAllViews();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }

        for (final OrderDetail orderDetail : goodsList) {
            //判断数量然后加载
           if ( orderDetail.getBuyCount() > 0) {
               // Only lines with a positive buy count get a row, so a line with a count of 0 is
               // left out entirely.
               View contentView = View.inflate(mContext, R.layout.order_details_goods_item, null);

               RelativeLayout mRl = (RelativeLayout) contentView.findViewById(R.id.order_details_goods_item_shade_rl);
               TextView mTv = (TextView) contentView.findViewById(R.id.order_details_goods_item_shade_text);

               ImageView goodsImg = (ImageView) contentView.findViewById(R.id.order_details_goods_item_img);
               TextView goodsCount = (TextView) contentView.findViewById(R.id.order_details_goods_item_count);
               ImageView brandLogo = (ImageView) contentView.findViewById(R.id.order_details_goods_item_brand_logo);
               TextView goodsName = (TextView) contentView.findViewById(R.id.order_details_goods_item_name);
               RelativeLayout mNormalLayout = (RelativeLayout) contentView.findViewById(R.id.order_details_goods_item_normal_layout);
               TextView goodsSize = (TextView) contentView.findViewById(R.id.order_details_goods_item_size);
               TextView goodsPrice = (TextView) contentView.findViewById(R.id.order_details_goods_item_price);
               RelativeLayout mActivityLayout = (RelativeLayout) contentView.findViewById(R.id.order_details_goods_item_activity_layout);
               TextView mClothes = (TextView) contentView.findViewById(R.id.order_details_item_activity_clothes);
               TextView mPrice = (TextView) contentView.findViewById(R.id.order_details_item_activity_price_rmb);
               TextView mOldPrice = (TextView) contentView.findViewById(R.id.order_details_item_activity_old_price);
               // Exactly one of the normal and activity price blocks is visible in each row.
               mNormalLayout.setVisibility(isActivity ? GONE : View.VISIBLE);
               mActivityLayout.setVisibility(isActivity ? View.VISIBLE : GONE);


               // orderDetail is final in the loop, so each listener captures its own row's line.
               contentView.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       toGoodsDetails(orderDetail);
                   }
               });
               // The current price goes to the activity price text in activity mode and otherwise
               // to the normal price text. The activity old-price text receives the market price
               // in both modes.
               showGoodsList(orderDetail, goodsImg, goodsCount, brandLogo, goodsName, goodsSize, (isActivity ? mPrice : goodsPrice), mRl, mTv, mClothes, mOldPrice);
               mGoodsContainer.addView(contentView);
           }
        }
    }


    /**
     * 设置内容
     *
     * @param orderDetail
     * @param goodsImg
     * @param goodsCount
     * @param brandLogo
     * @param goodsName
     * @param goodsSize
     * @param goodsPrice
     */


    private void showGoodsList(OrderDetail orderDetail, ImageView goodsImg,
                               TextView goodsCount, ImageView brandLogo, TextView goodsName, TextView goodsSize, TextView goodsPrice, RelativeLayout mRl, TextView mTv, TextView mClothes, TextView mPrice) {
        //显示商品图片
        GlideUtils.setImage(mContext, orderDetail.getProductMainImg(), goodsImg, false);
        //显示商品名称
        goodsName.setText(orderDetail.getProductName());
        //显示商品数量
        goodsCount.setText("数量：" + orderDetail.getBuyCount());
        //商品规格
        goodsSize.setText(orderDetail.getSkuSnapshot());
        //显示商品价格
        StringUtils.keepTwo(orderDetail.getMoney(), 10, goodsPrice);
        //如果有上面的划线原价
        StringUtils.keepTwo(orderDetail.getMarketPrice(), 8, mPrice);
        // The clothes number is written even when the activity block is hidden.
        mClothes.setText(orderDetail.getClothesNumber());

        //根据商品平台提供的商品状态来设置item的显示
        int productStatus = orderDetail.getPlatformProductState();
        // States 1 and 2 cover the row with a shade and its label. Other states make the shade
        // INVISIBLE, so it still keeps its space in the layout.
        if (productStatus == 1) {    //下架
            mTv.setText("已下架");
            mRl.setVisibility(VISIBLE);
        } else if (productStatus == 2) {//失效
            mTv.setText("已失效");
            mRl.setVisibility(VISIBLE);
        } else {
            mRl.setVisibility(INVISIBLE);
        }
    }

    /**
     * Uses the same state test as the shade. States 1 and 2 open the problem-status screen with
     * that state. Any other state opens goods detail with the product id cast to int and the
     * stored activity product id.
     */
    private void toGoodsDetails(OrderDetail orderDetail) {
        int productStatus = orderDetail.getPlatformProductState();
        if (productStatus == 1 || productStatus == 2) {//下架或失效
            ProductProblemStatusActivity.startActivity(getContext(), orderDetail.getPlatformProductState());
        } else {
            GoodsDetailActivity.startActivity((int) orderDetail.getProductId(), mActivityProductId, getContext());
        }
    }


    public void setOrderStatus(int orderStatus) {
        this.mOrderStatus = orderStatus;
    }

}
