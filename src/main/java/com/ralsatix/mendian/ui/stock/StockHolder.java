/*
 * Binds one Product to a cell of a two-column grid. It shows the name, the sales count, the first
 * available image, a badge, a price hidden behind asterisks unless the app's member flag is set,
 * and a video icon. A tap on the image opens the detail page. The upload button opens a
 * name-and-price dialog and then sends the upload through ProductManager. mProduct always holds
 * the product currently bound; the asynchronous upload callbacks compare against it because the
 * holder can be rebound to another product before the request returns.
 */
package com.ralsatix.mendian.ui.stock;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.VideoMain;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.UploadProductEditDialog;

import java.text.DecimalFormat;

/**
 * 商品item的holder
 */
public class StockHolder extends BaseRViewHolder<Product> {

    private final View mItemView;
    private final int mItemWidth;
    private final int mImageWidth;
    private final int mImageHeight;
    private final Context mContext;
    private final RelativeLayout mLayout;
    private final ImageView mImageView;
    private final ImageView mBadgeImage;
    private final TextView mProductName;
    private final TextView mPriceRMB;
    private final TextView mUploadButton;
    private final ImageView mVideoImg;
    private TextView vip_stale_num;
    private final View mLeftLine;
    private final View mRightLine;
	private ImageView image_vip;
    private TextView stock_item_LadderPriceMin;

    /**
     * Inflates without a parent; the RecyclerView sets layout params when it attaches the row.
     */
    public static StockHolder createView(Context context) {
		View view = View.inflate(context, R.layout.stock_recycle_item, null);
		return new StockHolder(view);
	}

	public StockHolder(View itemView) {
		super(itemView);

        mItemView = itemView;
        int screenWidth = ScreenUtils.getScreenWidth();
        // Each cell is half the screen width, for example 1080 px gives 540.
        mItemWidth = screenWidth >> 1;
        mImageWidth = mItemWidth;
        mImageHeight = (int) (mImageWidth * 43f / 43f);
        mContext = itemView.getContext();
        mLayout = (RelativeLayout) itemView.findViewById(R.id.stock_recycle_layout);
        mImageView = (ImageView) itemView.findViewById(R.id.stock_item_image);

        mBadgeImage = (ImageView) itemView.findViewById(R.id.stock_item_badge_image);
        mProductName = (TextView) itemView.findViewById(R.id.stock_item_name);
        mPriceRMB = (TextView) itemView.findViewById(R.id.stock_item_price_rmb);
        mUploadButton = (TextView) itemView.findViewById(R.id.stock_item_upload);
        mVideoImg = (ImageView) itemView.findViewById(R.id.stock_item_video);
        vip_stale_num = (TextView) itemView.findViewById(R.id.vip_stale_num);

        mLeftLine = itemView.findViewById(R.id.stock_view_left_line);
        mRightLine = itemView.findViewById(R.id.stock_view_right_line);
		image_vip = (ImageView) itemView.findViewById(R.id.image_vip);
        stock_item_LadderPriceMin = (TextView) itemView.findViewById(R.id.stock_item_LadderPriceMin);
		// Adds the strike-through flag while keeping the paint's other flags.
		stock_item_LadderPriceMin.getPaint().setFlags(stock_item_LadderPriceMin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemView.invalidate();
    }

	public void setData(final Product data, int position, boolean mNoShowUpload) {
        setImageSize(mImageWidth, mImageWidth, 0, 0);
        // An even position is the left column and shows only the right divider. Example: position
        // 3 is odd, so it is in the right column and shows only the left divider.
        if(position % 2 == 0) { //左列
            mLeftLine.setVisibility(View.GONE);
            mRightLine.setVisibility(View.VISIBLE);
        } else { //右列
            mLeftLine.setVisibility(View.VISIBLE);
            mRightLine.setVisibility(View.GONE);
        }
        setData(data);
	}

    /**
     * 动态设置商品图片大小
     * @param width
     * @param height
     */
    public void setImageSize(int width, int height, int marginLeft, int marginRight) {
        // The image and the badge get the same square layout, one cell wide, so the badge lines up
        // over the image area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mImageWidth, mImageWidth);
        mImageView.setLayoutParams(params);
        mBadgeImage.setLayoutParams(params);
    }

    private Product mProduct;

    /**
     * @param data
     * 商品数据
     */
    @Override
    public void setData(Product data) {
        // With null data the row keeps showing whatever it was bound to before.
        if (data == null) {
            return;
        }
        // Stored so the click handlers and the upload callbacks act on the product this row shows
        // now.
        this.mProduct = data;

        mProductName.setText(data.getName());

		// Counts of 10000 or more are shown in units of ten thousand with one decimal. Example:
		// 15000 sales gives 1.5 and the text "已售:1.5万件".
		if(data.getSalesVolume() >= 10000){
			double v = (double) data.getSalesVolume() / 10000;
			DecimalFormat df = new DecimalFormat("0.0");
			String s = df.format(v);
			SpannableString ss = new SpannableString(s);
			vip_stale_num.setText("已售:"+ss+"万件");
		}else{
			vip_stale_num.setText("已售:"+data.getSalesVolume()+"件");
		}
        // step 1: load the image

        if(data.getDetailImageArray() != null && data.getDetailImageArray().size() > 0 && StringUtils.isNotBlank(data.getDetailImageArray().get(0))) {
            // Image preference: the first detail image when non-blank, then image when non-blank,
            // then mainImg, which is loaded without a blank check.
            GlideUtils.setImage(mContext, data.getDetailImageArray().get(0), mImageView, false);
        } else if (StringUtils.isNotBlank(data.getImage())) {
            GlideUtils.setImage(mContext, data.getImage(), mImageView, false);
        } else {
            GlideUtils.setImage(mContext, data.getMainImg(), mImageView, false);
        }

        // step 2: load the badge image
        image_vip.setVisibility(View.GONE);
        GlideUtils.setImage(mContext, data.getBadgeImage(), mBadgeImage, false);
        // The price is shown only when the application's member value is non-zero; otherwise it is
        // masked with "***".
        if(YApplication.getInstance().member != 0){
            StringUtils.keepTwo(data.getMinLadderPrice(), 10, mPriceRMB);
        }else{
            mPriceRMB.setText("***");
        }

		// For products with a member level, the member ladder price replaces the price set above
		// and the VIP icon, hidden earlier in this method, is shown again.
		if(data.getMemberLevel() > 0){
			if(YApplication.getInstance().member != 0){
				StringUtils.keepTwo(data.getMemberLadderPriceMin(), 10, mPriceRMB);
			}else{
				mPriceRMB.setText("***");
			}
			image_vip.setVisibility(View.VISIBLE);
			if(data.getSalesVolume() >= 10000){
				double v = (double) data.getSalesVolume() / 10000;
				DecimalFormat df = new DecimalFormat("0.0");
				String s = df.format(v);
				SpannableString ss = new SpannableString(s);
				vip_stale_num.setText("已售:"+ss+"万件");
			}else{
				vip_stale_num.setText("已售:"+data.getSalesVolume()+"件");
			}

        }

        String vedioMain = data.getVedioMain();
        // The icon appears only when the JSON holds a non-blank video URL; if parsing fails, the
        // icon keeps its previous visibility.
        if (StringUtils.isNotBlank(vedioMain)) {
            try {
                VideoMain videoMain = JSON.parseObject(vedioMain, VideoMain.class);
                String videoUrl = videoMain.getVideoUrl();
                mVideoImg.setVisibility(StringUtils.isNotBlank(videoUrl) ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
            }
        } else {
            mVideoImg.setVisibility(View.GONE);
        }

        // step 3: listen the product image click event to enter detail page
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A numeric string id is used first, for example "123" opens detail 123; otherwise
                // productId is used when non-zero, and if neither applies the tap does nothing.
                String id = mProduct.getId();
                if(StringUtils.isNotBlank(id) && ArithUtil.isNumeric(id)) {
                    GoodsDetailActivity.startActivity(mContext, Integer.parseInt(id));
                } else if (mProduct.getProductId() != 0) {
                    GoodsDetailActivity.startActivity(mContext, mProduct.getProductId());
                }
            }
        });

        // Once a product has been uploaded, the button is disabled and no longer clickable. A row
        // bound again for a product not uploaded offers the upload: the name-and-price dialog.
        if (data.getUploadNum() > 0) {
            mUploadButton.setEnabled(false);
            mUploadButton.setText("已上传");
            mUploadButton.setOnClickListener(null);
        } else {
            // Recycled rows can come from an uploaded product, so the enabled state, label and
            // listener are all reset here.
            mUploadButton.setEnabled(true);
            mUploadButton.setText("一键上传");
            mUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUploadDialog();
                }
            });
        }
    }

    private void showUploadDialog() {
        final UploadProductEditDialog dialog = new UploadProductEditDialog(mContext);
        // The dialog starts from the same price the row shows: the member ladder minimum for
        // member-level products, the plain ladder minimum otherwise.
        double price = mProduct.getMemberLevel() > 0 ? mProduct.getMemberLadderPriceMin() : mProduct.getMinLadderPrice();
        dialog.setData("设置商品门店价", mProduct.getName(), price, new UploadProductEditDialog.DialogListener() {
            @Override
            public void onOkClick(String mProductTitle, String mPrice) {
                // When input is invalid the dialog stays open so the user can correct it.
                if (!UploadProductEditDialog.isValid(mProductTitle, mPrice)) {
                    return;
                }
                dialog.dismiss();
                // The button is disabled before the request so a second upload cannot start while
                // one is pending.
                mUploadButton.setEnabled(false);
                upload(mProduct, mProductTitle, mPrice);
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void upload(final Product item, String name, String price) {
        String goodsId = String.valueOf(item.getId());

        ProductManager.uploadProduct(goodsId, price, name, new RequestListener<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(response);
                // Marking the product itself means a later rebind shows it as uploaded.
                item.setUploadNum(1);
                // The row may be showing another product by now, so its button is only changed if
                // the product is unchanged.
                if (mProduct == item) {
				    mUploadButton.setText("已上传");
                    mUploadButton.setOnClickListener(null);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                if (mProduct == item) {
                    // Only a failure re-enables the button, so the user can try again.
                    mUploadButton.setEnabled(true);
                }
            }
        });

    }


    /**
     * Returns the last non-null product bound here, or null if none has been bound.
     */
    public Product getData() {
        return mProduct;
    }
}
