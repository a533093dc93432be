/*
 * Shows products as a two-column grid of cards in a loading-capable recycler list, with every item
 * using the single view type 0 and a holder built from the zone_item layout. Each holder sizes its
 * card to half the screen width and its image to a 56:43 width-to-height ratio once, when the
 * holder is created. setData with a position picks the divider line for the card's column, then
 * fills in the name, the image and the click handlers. Taps on the image or the name open the
 * goods detail screen, while the supplement text opens it in buy mode.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class ReplenishRecyclerAdapter extends BaseRLoadingAdapter<Product> {

    public ReplenishRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        return new RelenishViewHolder(View.inflate(mContext, R.layout.zone_item, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, int position) {

    }

    private class RelenishViewHolder extends BaseRViewHolder<Product> {
        private final ImageView mImageView;
        private final TextView mProductName;
        private final TextView mPriceRMB;
        private final TextView mSupplement;
        private final View mLeftLine;
        private final View mRightLine;
        private final int mImageWidth;
        private final int mImageHeight;
        private Product mProduct;

        public RelenishViewHolder(View view) {
            super(view);
            int mScreenWidth = ScreenUtils.getScreenWidth();
            // Halving by a shift rounds down, so a screen 1081 wide gives cards 540 wide.
            int mItemWidth = mScreenWidth >> 1;
            mImageWidth = mItemWidth;
            // Keeps the 56:43 ratio: a width of 540 gives 540 * 43 / 56 = 414.64, which the cast
            // cuts down to 414.
            mImageHeight = (int) (mImageWidth * 43f / 56f);
            // With the image as wide as the card, both of these side gaps come to 0.
            int mImage2TextLeft = (mItemWidth - mImageWidth) / 3;
            int mImage2TextRight = mItemWidth - mImageWidth - mImage2TextLeft;
            mContext = itemView.getContext();
            view.findViewById(R.id.zone_recycle_layout);
            mImageView = (ImageView) view.findViewById(R.id.zone_item_image);
            mProductName = (TextView) view.findViewById(R.id.zone_item_name);
            mPriceRMB = (TextView) view.findViewById(R.id.zone_item_price_rmb);
            mSupplement = (TextView) view.findViewById(R.id.zone_item_supplement);
            mLeftLine = (View) view.findViewById(R.id.zone_view_left_line);
            mRightLine = (View) view.findViewById(R.id.zone_view_right_line);
            // Fixes the card width to half the screen, while its height follows the content.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mImageWidth, AbsListView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);


        }

        public void setData(Product product, int position) {
            // Even positions sit in the left column, so only the right divider shows; odd
            // positions sit in the right column and show only the left one.
            if (position % 2 == 0) {//左，右
                mLeftLine.setVisibility(View.GONE);
                mRightLine.setVisibility(View.VISIBLE);
            } else {
                mLeftLine.setVisibility(View.VISIBLE);
                mRightLine.setVisibility(View.GONE);
            }
            setImageSize(mImageWidth, mImageHeight, 0, 0);
            setData(product);
        }

        public void setImageSize(int imageWidth, int imageHeight, int marginLeft, int marginRight) {
            // The image always fills the parent width; only the height and the side margins come
            // from the arguments.
            RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            ivParam.setMargins(marginLeft, 0, marginRight, 0);
            mImageView.setLayoutParams(ivParam);
        }

        @Override
        public void setData(final Product product) {
            // A null product returns before any view or listener is touched, leaving whatever was
            // bound last.
            if (product == null) {
                return;
            }
            mProduct = product;
            mProductName.setText(product.getName());
            // Prefers the first detail image when present and not blank, and falls back to the
            // main image; with neither, the error picture is shown.
            if (product.getDetailImageArray()!=null && product.getDetailImageArray().size() > 0
                    && StringUtils.isNotBlank(product.getDetailImageArray().get(0))) {
                    Glide.with(mContext).load(product.getDetailImageArray().get(0))
                            .error(R.drawable.product_default).into(mImageView);

            } else {
                Glide.with(mContext).load(product.getImage())
                        .error(R.drawable.product_default).into(mImageView);
            }
            // If the id is not a number, the toast shows and 0 stays as the id, so the listeners
            // below still open the detail screen with id 0.
            int id = 0;
            try {
                id = Integer.parseInt(product.getId());
            } catch (Exception e) {
                ToastUtils.show("商品数据错误");
            }
            // The anonymous listeners can only capture a variable that is assigned once, and id is
            // assigned twice.
            final int finalId = id;
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetailAndBuy(finalId, false);
                }
            });
            mProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetailAndBuy(finalId, false);
                }
            });
            // The supplement text takes the buy path, unlike the image and the name.
            mSupplement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetailAndBuy(finalId, true);
                }
            });


        }

        /**
         * Buy mode calls the overload that takes the extra argument 3; otherwise the two-argument
         * form is used.
         */
        private void toGoodsDetailAndBuy(int id, boolean isBuy) {
            if(isBuy) {
                GoodsDetailActivity.startActivity(mContext, id, 3);
            }else {
                GoodsDetailActivity.startActivity(mContext, id);
            }
        }
    }
}
