/*
 * A brand row in the category list. The constructor inflates the layout, and fill binds one Brand
 * to it: logo, name, product count, badge, coupon button, wholesale tip and up to three product
 * thumbnails. Tapping the logo area opens the brand's product screen, and tapping the coupon
 * button opens a coupon popup for that brand. Tapping a thumbnail opens goods detail through
 * onClick. onClick reads the products list that fill stores, so fill must run before any thumbnail
 * can be tapped.
 */
package com.ralsatix.mendian.ui.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Brand;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.CircleImageView;
import com.ralsatix.mendian.widgets.ReceiveCouponPopupWindow;

import java.util.List;

/**
 * 商品类目列表中的商品品牌Item
 */
public class BrandItemView extends LinearLayout implements View.OnClickListener {

	private CircleImageView mLogo;
	private ImageView img1, img2, img3;
	private TextView mReceiveCouponBtn;
	private TextView mBrandName;
	private TextView mBrandNumber;
	private View mBrandHpLayout;
	private TextView mBrandHpDescTv;
	/**
	 * Kept from the last fill so that onClick can map thumbnail positions 0, 1 and 2 to product
	 * ids.
	 */
	private List<Product> products;
	private View brandView;
	/**
	 * 是否来自 导购的标记
	 */
	private boolean fromGuide;

	private ImageView mBrandZGImg;

	public BrandItemView(Context context) {
		super(context);
		init(context);
	}

	public BrandItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BrandItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Every constructor calls this. Inflating with this view as the root adds the layout as its
	 * children, so each findViewById searches only this row.
	 */
	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.brand_item_view, this);
		mLogo = (CircleImageView) view.findViewById(R.id.item_brand_logo);
		mReceiveCouponBtn = (TextView) view.findViewById(R.id.item_brand_receive_coupon_btn);
		mBrandName = (TextView) view.findViewById(R.id.item_brand_name);
		mBrandNumber = (TextView) view.findViewById(R.id.item_brand_number);
		mBrandHpLayout = view.findViewById(R.id.item_brand_hp_layout);
		mBrandHpDescTv = (TextView) view.findViewById(R.id.item_brand_hp_desc_tv);
		mBrandZGImg = (ImageView) view.findViewById(R.id.item_brand_zhuangong_img);
		brandView = view.findViewById(R.id.item_logo_view);
		img1 = (ImageView) view.findViewById(R.id.item_brand_image1);
		img2 = (ImageView) view.findViewById(R.id.item_brand_image2);
		img3 = (ImageView) view.findViewById(R.id.item_brand_image3);
	}

	/**
	 * 填充品牌数据
	 *
	 */
	public void fill(final Brand brand, boolean fromGuide) {
		this.fromGuide = fromGuide;
		//	填充logo
		Glide.with(getContext()).load(brand.getLogo()).into(mLogo);
		//设置品牌商品数量
		if (StringUtils.isNotBlank(brand.getProductNum())) {
			mBrandNumber.setText(brand.getProductNum());
		} else {
			mBrandNumber.setText("");
		}
		mBrandName.setText(brand.getBrandName());

		/**
		 * 品牌点击事件
		 *
		 */
		brandView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e("品牌id", "" + brand.getBrandId());
				BrandProductActivity.startActivity(getContext(), (int) brand.getBrandId());
			}
		});

		// The badge shows only when productPermission is non-blank. GONE removes its space.
		mBrandZGImg.setVisibility(StringUtils.isBlank(brand.getProductPermission()) ? GONE : VISIBLE);
		
		//是否可以领券的控制字段:hasPermission and hasCoupon

		//1. 有品牌权限
		if (brand.getHasPermission() == 1){
			//2. 有优惠券
			if (brand.getHasCoupon() == 0){//无券
				mReceiveCouponBtn.setVisibility(View.INVISIBLE);
			}else{//有券
				mReceiveCouponBtn.setVisibility(VISIBLE);
			}
		}else {//无权限
			mReceiveCouponBtn.setVisibility(View.INVISIBLE);
		}
		
		
		//控制字段:wholesaleLimitState(1,是)
		if (brand.getWholesaleLimitState()==1) {
			mBrandHpLayout.setVisibility(VISIBLE);
			mBrandHpDescTv.setText(brand.getWholesaleLimitTip2());
		}else {
			mBrandHpLayout.setVisibility(GONE);
		}
		
		//填充商品列表
		products = brand.getProducts();
		// Thumbnails 2 and 3 are first reset to INVISIBLE, then turned back on as the list is long
		// enough. With two products, img1 and img2 show and img3 stays invisible. A failed image
		// load shows product_default.
		if (products != null && products.size() > 0) {
			int size = products.size();
			Glide.with(getContext()).load(products.get(0).getImage()).error(R.drawable.product_default).dontAnimate()
					.into(img1);
			img1.setOnClickListener(this);
			img1.setVisibility(View.VISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.INVISIBLE);
			if (size >= 2) {
				Glide.with(getContext()).load(products.get(1).getImage()).error(R.drawable.product_default)
						.dontAnimate().into(img2);
				img2.setOnClickListener(this);
				img2.setVisibility(View.VISIBLE);
			}
			if (size >= 3) {
				Glide.with(getContext()).load(products.get(2).getImage()).error(R.drawable.product_default)
						.dontAnimate().into(img3);
				img3.setOnClickListener(this);
				img3.setVisibility(View.VISIBLE);
			}

		} else {
			img1.setVisibility(View.INVISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.INVISIBLE);
		}


		/**
		 * 领取优惠券   getBrandId
		 */
		mReceiveCouponBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showReceivePopupWindow(String.valueOf(brand.getBrandId()));
			}
		});
	}

	/**
	 * Product id of the thumbnail tapped last, which onClick sets before it opens goods detail.
	 */
	private String id;

	/**
	 * Each tap builds a new popup, gives it the brand id and shows it at the bottom of the window
	 * that holds mBrandName.
	 */
	private void showReceivePopupWindow(String brandId) {
		ReceiveCouponPopupWindow receiveCouponPopupWindow = new ReceiveCouponPopupWindow(getContext());
		//为品牌 window 设置 优惠券数据
		receiveCouponPopupWindow.setData(brandId);
		receiveCouponPopupWindow.showAtLocation(mBrandName, Gravity.BOTTOM, 0, 0);
	}


	/**
	 * The view id selects the product index. Integer.parseInt throws NumberFormatException if the
	 * product id is not numeric.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_brand_image1:
			id = products.get(0).getId();
			break;
		case R.id.item_brand_image2:
			id = products.get(1).getId();
			break;
		case R.id.item_brand_image3:
			id = products.get(2).getId();
			break;
		default:
			break;
		}
		GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(id));
	}
}
