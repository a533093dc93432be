/*
 * Shows one order as a list row: its order number, status, shipping cost and a stacked list of
 * goods rows that open a goods or problem screen when tapped. Each constructor inflates the row
 * layout into this LinearLayout and binds its fields. setData must then be called with an order.
 * It records whether the order belongs to a restricted activity, rebuilds the goods rows and fills
 * the header. That activity flag decides, for each goods row, whether the normal or the activity
 * price block is shown and which price view receives the total.
 */
package com.ralsatix.mendian.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductProblemStatusActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

public class OrderDetailsItemView extends LinearLayout {

    /**
     * Holds the last non-null order given to setData. The header click listener and toGoodsDetails
     * read it at click time.
     */
    private OrderItem mOrder;

    @Bind(R.id.order_details_listview_item_express)
    TextView mExpress;
    @Bind(R.id.order_details_listview_item_goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.order_details_listview_item_mixed)
    RelativeLayout mMixedLayout;
    @Bind(R.id.order_details_listview_item_order_button)
    TextView mOrderButton;
    @Bind(R.id.order_details_listview_item_order_id)
    TextView mOrderNo;
    @Bind(R.id.order_details_listview_item_order_status)
    TextView mOrderStatus;

    private Context mContext;
    /**
     * True when the order's restriction activity product id is above zero. inflateGoods reads it,
     * so it must be set before the rows are built.
     */
    private boolean isActivity;
    private int coinUsed;

    public OrderDetailsItemView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // With this as root, inflate attaches the layout to this view and returns it, so bind
        // fills this object's @Bind fields.
        View rootLayout = View.inflate(context, R.layout.order_details_listview_item, this);
        ButterKnife.bind(rootLayout);
    }

    /**
     * 给View分配数据并填充
     */
    public void setData(OrderItem order) {
        // A null order is ignored and the row keeps whatever it showed before.
        if (null != order) {
            mOrder = order;
            // Assigned before inflateGoods because that method reads it. For example, id 5 shows
            // the activity block in every goods row, and id 0 shows the normal block.
            isActivity =order.getRestriction_activity_product_id()>0;
            inflateGoods(order.getOrderItems());
            fillData();
        }
    }

    private void fillData() {
        mOrderNo.setText("订单号："+mOrder.getOrderNoStr());
        // Exact comparison: only a total of exactly 0.0 shows free shipping. Any other amount,
        // such as 12.5, goes through the two-decimal string resource with a "元" suffix.
        if(mOrder.getTotalExpressMoney()==0.0){
            mExpress.setText("快递 免邮");
        }else {
            mExpress.setText("快递 " + mContext.getString(R.string.two_decimal_places_postage_rmb,mOrder.getTotalExpressMoney()) + "元");
        }
        mOrderStatus.setText(mOrder.getOrderStatusName());
        // The listener reads mOrder when clicked, so it opens details for the order set at that
        // moment, passing its order_no and parent_id.
        mOrderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("order_no", mOrder.getOrderNo());
                intent.putExtra("parent_id", mOrder.getParentId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 根据订单表信息加载下级商品列表
     *
     * @param orderItems 订单商品列表信息
     */
    private void inflateGoods(List<OrderDetail> orderItems) {
        //清空已有列表
        mGoodsContainer.removeAllViews();
        // Runs after the container is cleared, so a null or empty list leaves no goods rows at
        // all.
        if (null == orderItems || orderItems.size() == 0) return;

        //将商品详情组装进View
        for (final OrderDetail orderDetail : orderItems) {
            // Each goods row is inflated without a parent and appended in list order.
            View goodsView = View.inflate(mContext, R.layout.order_details_goods_item, null);
            RelativeLayout goodsShadeRl = (RelativeLayout) goodsView.findViewById(R.id.order_details_goods_item_shade_rl);
            TextView goodsShadeTextView = (TextView) goodsView.findViewById(R.id.order_details_goods_item_shade_text);
            ImageView goodsImg = (ImageView) goodsView.findViewById(R.id.order_details_goods_item_img);
            TextView goodsCount = (TextView) goodsView.findViewById(R.id.order_details_goods_item_count);
            ImageView brandLogo = (ImageView) goodsView.findViewById(R.id.order_details_goods_item_brand_logo);
            TextView goodsName = (TextView) goodsView.findViewById(R.id.order_details_goods_item_name);
            RelativeLayout normalLayout = (RelativeLayout) goodsView.findViewById(R.id.order_details_goods_item_normal_layout);
            TextView goodsSize = (TextView) goodsView.findViewById(R.id.order_details_goods_item_size);
            TextView normalPrice = (TextView) goodsView.findViewById(R.id.order_details_goods_item_price);
            RelativeLayout activityLayout = (RelativeLayout) goodsView.findViewById(R.id.order_details_goods_item_activity_layout);
            TextView activityClothes = (TextView) goodsView.findViewById(R.id.order_details_item_activity_clothes);
            TextView activityPrice = (TextView) goodsView.findViewById(R.id.order_details_item_activity_price_rmb);
            TextView activityOldPrice = (TextView) goodsView.findViewById(R.id.order_details_item_activity_old_price);

            // Exactly one of the two price blocks is visible, chosen by the order-level flag and
            // the same for every row.
            normalLayout.setVisibility(isActivity?GONE:VISIBLE);
            activityLayout.setVisibility(isActivity?VISIBLE:GONE);

            goodsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetails(orderDetail);
                }
            });
            // Only the goods price view depends on the flag. The clothes number and old price
            // always go to the activity views, which are filled even when hidden.
            showGoodsList(orderDetail, goodsImg, goodsCount, brandLogo, goodsName, goodsSize,
                    isActivity?activityPrice:normalPrice, goodsShadeRl, goodsShadeTextView,
                    activityClothes,activityOldPrice);
            mGoodsContainer.addView(goodsView);
        }
    }

    /**
     * 填充内层商品列表的View视图内容
     */
    private void showGoodsList(OrderDetail orderDetail, ImageView goodsImg, TextView goodsCount,
                               ImageView brandLogo, TextView goodsName, TextView goodsSize,
                               TextView goodsPrice, RelativeLayout goodsShadeRl,
                               TextView goodsShadeTextView,TextView clothes,TextView oldPrice) {
        // Without a product the row keeps its layout defaults but stays clickable.
        if(null!=orderDetail.getProduct()){
            Goods product = orderDetail.getProduct();

            //填充品牌图标
            if (null != product.getBrand()) {
                if (StringUtils.isNotBlank(product.getBrand().getLogo())) {
                    GlideUtils.setImage(mContext, product.getBrand().getLogo(), brandLogo, false);
                }
            }

            //填充商品图片
            if (null != product.getDetailImageArray() && product.getDetailImageArray().size() > 0) {
                // Only the first detail image is shown.
                GlideUtils.setImage(mContext, product.getDetailImageArray().get(0), goodsImg,false);
            }

            //商品名称
            goodsName.setText(product.getName());

            //商品数量
            goodsCount.setText("数量：" + orderDetail.getBuyCount());
            //商品规格大小
            goodsSize.setText(orderDetail.getSkuSnapshot());

            //商品价格
            StringUtils.keepTwo(orderDetail.getTotalMoney(), 10, goodsPrice);
            StringUtils.keepTwo(orderDetail.getMarketPrice(),8,oldPrice);
            clothes.setText(product.getClothesNumber());

            // State 1 overlays "已下架" and state 2 overlays "已失效". Any other state hides the shade
            // with INVISIBLE, which keeps its space in the layout.
            if (orderDetail.getPlatformProductState() == 1) {
                goodsShadeTextView.setText("已下架");
                goodsShadeRl.setVisibility(VISIBLE);
            } else if (orderDetail.getPlatformProductState() == 2) {
                goodsShadeTextView.setText("已失效");
                goodsShadeRl.setVisibility(VISIBLE);
            } else {
                goodsShadeRl.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void toGoodsDetails(OrderDetail orderDetail) {
        // The same states 1 and 2 that show the shade send the tap to the problem status screen
        // with that state. Other states open goods detail with the product id cast to int and the
        // order's activity product id.
        if (orderDetail.getPlatformProductState()==1||orderDetail.getPlatformProductState()==2) {
            ProductProblemStatusActivity.startActivity(getContext(), orderDetail.getPlatformProductState());
        } else {
            GoodsDetailActivity.startActivity((int) orderDetail.getProductId(),mOrder.getRestriction_activity_product_id(), getContext());
        }
    }

    /**
     * The adapter calls this before setData with the coin count it was constructed with.
     */
    public void setOldJiuBi(int usedCoin) {
        this.coinUsed=usedCoin;
    }
}
