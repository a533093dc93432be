/*
 * Shows one brand coupon as a card sized from the screen width and lets the user claim it. init
 * inflates the layout, keeps the text views and sizes the card and its left part. setData fills in
 * the validity time, amount and condition, and sets a button listener. The listener calls
 * ProductManager.receiveBrandCoupon, shows the returned message as a toast, and posts a
 * BrandCouponEvent carrying the brand id.
 */
package com.ralsatix.mendian.ui.member.goodsdetail.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.BrandCouponEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.BrandCoupon;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BrandCouponView extends RelativeLayout {

    /**
     * Kept so the request callbacks can show toasts after init returns.
     */
    private Context mContext;
    private TextView mTime;
    private TextView mPrice;
    private TextView mLimit;
    private TextView mBt;

    public BrandCouponView(Context context) {
        super(context);
        init(context);
    }

    public BrandCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrandCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.brand_coupon_recycle_item,this);

        // The card is 420/750 of the screen wide, with a 210:66 shape and a left part 164/210 of
        // the card. For a 1080 px screen: rootW = 604 (from 604.8), rootH = 189 and leftW = 471,
        // each cut down by the int cast.
        int width = ScreenUtils.getScreenWidth();
        int rootW = (int) (width * 420d / 750);
        int rootH = (int)(rootW * 66d / 210);
        int leftW = (int) (rootW * 164d / 210);

        RelativeLayout mRootView = (RelativeLayout) view.findViewById(R.id.brand_coupon_root_view);
        RelativeLayout mLeftView = (RelativeLayout) view.findViewById(R.id.brand_coupon_left);
        mTime = (TextView) view.findViewById(R.id.brand_coupon_time);
        mPrice = (TextView) view.findViewById(R.id.brand_coupon_price);
        mLimit = (TextView) view.findViewById(R.id.brand_coupon_limit);
        mBt = (TextView) view.findViewById(R.id.brand_coupon_bt);

        RelativeLayout.LayoutParams params = new LayoutParams(rootW, rootH);
        // The 6dp right margin keeps neighbouring cards apart when several are laid out in a row.
        params.setMargins(0, 0, ScreenUtils.dpToPx(6), 0);
        mRootView.setLayoutParams(params);


        // The left part takes the card's full height and only its width is fixed, so the rest of
        // the width is left for the claim button side.
        RelativeLayout.LayoutParams leftParams = new LayoutParams(leftW, ViewGroup.LayoutParams.MATCH_PARENT);
        mLeftView.setLayoutParams(leftParams);
    }


    public void setData(final BrandCoupon brandCoupon, final int brandId) {
        // A null coupon leaves the texts and any earlier click listener as they were.
        if (brandCoupon != null) {
            mTime.setText(brandCoupon.getValidTime());
            mPrice.setText(brandCoupon.getMoney());
            mLimit.setText(brandCoupon.getPreferentialCondition());

            mBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button stays disabled until one of the callbacks runs, so repeated taps
                    // cannot send a second claim for the same coupon while one is in flight.
                    mBt.setEnabled(false);
                    ProductManager.receiveBrandCoupon(brandCoupon.getId(), new RequestListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            mBt.setEnabled(true);
                            ToastUtils.showCenterTransparentToast(mContext, result, 1500);
                            EventBus.getDefault().post(new BrandCouponEvent(brandId));
                        }

                        @Override
                        public void onFailed(int errorCode, String result) {
                            mBt.setEnabled(true);
                            ToastUtils.showCenterTransparentToast(mContext, result, 1500);
                            // The event is posted on failure too, so listeners for this brand get
                            // the same notice whatever the result.
                            EventBus.getDefault().post(new BrandCouponEvent(brandId));
                        }
                    });
                }
            });
        }
    }
}
