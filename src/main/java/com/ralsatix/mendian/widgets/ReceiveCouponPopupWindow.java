/*
 * A full-screen, focusable popup that lists the coupons a brand offers and lets the user claim
 * them. setData stores the brand id and fetches the list through ProductManager.getBrandCoupons;
 * each reply installs a new CouponAdapter and hides the progress bar. Each row's receive button
 * disables itself, calls receiveBrandCoupon, shows the server message as a toast, refetches the
 * list and re-enables itself, on both success and failure. The close button and the root view both
 * dismiss the popup.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

public class ReceiveCouponPopupWindow extends PopupWindow {

    @Bind(R.id.receive_coupon_root_view)
    View mRootView;
    @Bind(R.id.receive_coupon_content_layout)
    View mContentLayout;
    @Bind(R.id.content_listview)
    ListView mListview;
    @Bind(R.id.receive_coupon_close_btn)
    TextView mCloseBtn;
    @Bind(R.id.receive_fetch_progressbar)
    ProgressBar mProgressBar;

    private int itemWidth;
    private int itemHeight;
    private Context mContext;

    private String mBrandId;

    public ReceiveCouponPopupWindow(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        View parent = LayoutInflater.from(context).inflate(R.layout.popup_window_receive_coupon, null);
        setContentView(parent);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // Binding must follow setContentView and precede the listeners below, because the bound
        // fields are null until this call.
        ButterKnife.bind(this, parent);

        // Example: a screen width of 1080 gives 1080*12.3/13.2 = 1006.36, truncated to 1006; the
        // height is then 1006*3.1/12.3 = 253.5, truncated to 253.
        itemWidth = (int) ((ScreenUtils.getScreenWidth()) * 12.3 / 13.2);
        itemHeight = (int) (itemWidth * 3.1 / 12.3);

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps that reach the root view, outside anything that consumes them, also close the
        // popup.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The brand id is kept so the receive callbacks can reload the same brand's list.
     */
    public void setData(String brandId) {
        mBrandId = brandId;
        fetchData(brandId);
    }

    /**
     * The progress bar is hidden on both outcomes, and each success replaces the adapter outright.
     */
    private void fetchData(String brandId) {
        ProductManager.getBrandCoupons(brandId, new RequestListener<List<BrandCoupon>>() {
            @Override
            public void onSuccess(List<BrandCoupon> t) {
                CouponAdapter couponAdapter = new CouponAdapter(t);
                mListview.setAdapter(couponAdapter);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                ToastUtils.show(error);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Caches one row's views in that row's tag, so recycled rows skip findViewById.
     */
    class CouponHolder {
        TextView couponNameTv;
        TextView priceTv;
        TextView limitTv;
        TextView receiveBtn;
        TextView dateTv;
    }

    public class CouponAdapter extends BaseAdapter {

        private List<BrandCoupon> mCoupons;

        public CouponAdapter(List<BrandCoupon> coupons) {
            mCoupons = coupons;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, and getItem returns null for it.
            return mCoupons == null ? 0 : mCoupons.size();
        }

        @Override
        public Object getItem(int position) {
            return mCoupons == null ? null : mCoupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CouponHolder holderRef;
             // A recycled row reuses its cached holder; only new rows inflate the layout.
             if (convertView==null){
                 convertView = View.inflate(mContext, R.layout.item_receive_coupon, null);
                 holderRef = new CouponHolder();
                 holderRef.couponNameTv = (TextView) convertView.findViewById(R.id.item_name_tv);
                 holderRef.priceTv = (TextView) convertView.findViewById(R.id.item_price_tv);
                 holderRef.limitTv = (TextView) convertView.findViewById(R.id.item_limit_tv);
                 holderRef.receiveBtn = (TextView) convertView.findViewById(R.id.item_receive_btn);
                 holderRef.dateTv = (TextView) convertView.findViewById(R.id.item_date_tv);
                 convertView.setTag(holderRef);
            } else {
                 holderRef = (CouponHolder) convertView.getTag();
            }
            final BrandCoupon coupon = mCoupons.get(position);
            holderRef.couponNameTv.setText(coupon.getName());
            holderRef.limitTv.setText(coupon.getPreferentialCondition());
            holderRef.dateTv.setText(coupon.getValidTime());
            // The money string is parsed as a double; a non-numeric value throws
            // NumberFormatException here.
            holderRef.priceTv.setText(StringUtils.doubleTransString(Double.parseDouble(coupon.getMoney())));
            // The listener is set on every bind, because a recycled row would otherwise still
            // claim the coupon it showed before.
            holderRef.receiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled for the duration of the request so repeated taps send a single
                    // claim; both callbacks re-enable it after starting the refetch.
                    holderRef.receiveBtn.setEnabled(false);
                    ProductManager.receiveBrandCoupon(coupon.getId(), new RequestListener<String>() {
                        @Override
                        public void onSuccess(String t) {
                            ToastUtils.showCenterTransparentToast(mContext, t, 0);
                            fetchData(mBrandId);
                            holderRef.receiveBtn.setEnabled(true);
                        }

                        @Override
                        public void onFailed(int errorCode, String error) {
                            ToastUtils.showCenterTransparentToast(mContext, error, 0);
                            fetchData(mBrandId);
                            holderRef.receiveBtn.setEnabled(true);
                        }
                    });
                }
            });

            return convertView;
        }

    }
}
