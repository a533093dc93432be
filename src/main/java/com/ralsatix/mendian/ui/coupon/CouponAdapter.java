/*
 * Fills list rows from Coupon objects, greys out every coupon whose status is not 0, and, when
 * built with the three-argument constructor, lets the user tap an available coupon to select it.
 * The selection is held in mSelectedId and mSelectedCoupon. A tap updates both and calls
 * notifyDataSetChanged, so every row re-runs fillData and only the row whose id matches shows the
 * check image. It then posts a MessageEvent with code 5001 on the default EventBus. setSelectedId
 * changes only the id, not the stored coupon object.
 */
package com.ralsatix.mendian.ui.coupon;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券列表Adapter
 */
public class CouponAdapter extends MyBaseAdapter<Coupon> {

    /**
     * -1 means nothing is selected: getSelectedCoupon returns null while it holds -1, and fillData
     * compares each coupon's id against it to decide where the check image shows.
     */
    private long mSelectedId = -1;

    /**
     * Only the three-argument constructor sets this to true; while it is false getView attaches no
     * click listener, so rows cannot be selected.
     */
    private boolean mIsCanSelected;

    private String mCheckString;

    /**
     * Only a tap in getView assigns this, so after setSelectedId or the selecting constructor it
     * can still be null or hold an older coupon.
     */
    private Coupon mSelectedCoupon;


    public CouponAdapter(Context context, List<Coupon> list) {
        super(context, list);
    }

    /**
     * currCouponId preselects the coupon with that id; passing -1 enables selection with nothing
     * chosen yet.
     */
    public CouponAdapter(Context context, List<Coupon> list, long currCouponId) {
        super(context, list);
        mIsCanSelected = true;
        mSelectedId = currCouponId;
    }

    public void setCheckText(String text) {
        mCheckString = text;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: view lookups run once when a row is inflated and are cached in the
        // view's tag, and recycled rows reuse them.
        CouponHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coupon_list_view_item, null);
            holder = new CouponHolder();
            holder.couponLayout = convertView.findViewById(R.id.coupon_item_layout);
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_item_name);
            holder.couponCondition = (TextView) convertView.findViewById(R.id.coupon_item_condition);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.coupon_item_price);
            holder.couponPriceFlag = (TextView) convertView.findViewById(R.id.coupon_item_price_flag);
            holder.couponValidity = (TextView) convertView.findViewById(R.id.coupon_item_validity);
            holder.couponDesc = (TextView) convertView.findViewById(R.id.coupon_item_desc);
            holder.couponStatus = (TextView) convertView.findViewById(R.id.coupon_item_status);
            holder.couponCheckCategory = (TextView) convertView.findViewById(R.id.coupon_item_check_category);
            holder.couponSelectedImg = (ImageView) convertView.findViewById(R.id.coupon_item_selected_img);

            // The underline is applied only at creation because recycled rows keep it; fillData
            // hides this view anyway.
            TextUtils.setUnderLine(holder.couponCheckCategory);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        fillData(holder, mData.get(position));
        // Status 0 is the only state drawn as usable; every other status gets the grey style.
        setViewEnabled(holder, mData.get(position).getStatus() == 0);
        if (mIsCanSelected) {
            // The listener is set again on each bind so that a recycled row captures its current
            // position, not the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on coupons whose status is not 0 are ignored and leave the selection
                    // unchanged.
                    if (mData.get(position).getStatus() != 0) {
                        return;
                    }
                    mSelectedId = mData.get(position).getId();
                    mSelectedCoupon = mData.get(position);
                    // Redrawing all rows hides the check image on the previously selected row and
                    // shows it on the new one.
                    notifyDataSetChanged();
                    // Listeners are told through code 5001 that the selection changed and can read
                    // it back via getSelectedCoupon.
                    EventBus.getDefault().post(new MessageEvent(5001));
                }
            });
        }
        return convertView;
    }

    /**
     * Each colour is set in both branches because a recycled row may still carry the colours of a
     * coupon with the other status.
     */
    private void setViewEnabled(CouponHolder holder, boolean isEnabled) {
        if (isEnabled) {
            holder.couponLayout.setBackgroundResource(R.drawable.icon_coupon_bg_enable);
            holder.couponName.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponCondition.setTextColor(getColor(R.color.text_black));

            holder.couponPrice.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponPriceFlag.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponValidity.setTextColor(getColor(R.color.s_gray));
            holder.couponDesc.setTextColor(getColor(R.color.s_gray));
            holder.couponCheckCategory.setTextColor(getColor(R.color.text_black));
        } else {
            holder.couponLayout.setBackgroundResource(R.drawable.icon_coupon_bg_unenable);
            holder.couponName.setTextColor(getColor(R.color.num_gray));
            holder.couponCondition.setTextColor(getColor(R.color.num_gray));

            holder.couponPrice.setTextColor(getColor(R.color.num_gray));
            holder.couponPriceFlag.setTextColor(getColor(R.color.num_gray));
            holder.couponValidity.setTextColor(getColor(R.color.num_gray));
            holder.couponDesc.setTextColor(getColor(R.color.num_gray));
            holder.couponCheckCategory.setTextColor(getColor(R.color.num_gray));
        }
    }

    private int getColor(int res) {
        return mContext.getResources().getColor(res);
    }

    /**
     * The validity line uses the coupon's start and end times. Range type 5 shows "不限" in place of
     * an amount, with no currency flag.
     */
    private void fillData(CouponHolder holder, Coupon couponListItem) {
        // 设置优惠券有效期
        holder.couponValidity.setText("有效期：" + DateUtils.DateFormatYMDHMS(couponListItem.getValidityStartTime()) +
                " 至 " + DateUtils.DateFormatYMDHMS(couponListItem.getValidityEndTime()));
        // 设置优惠券面额
        if (couponListItem.getRangeType() == 5) {
            // 范围类型为5时，隐藏金额符号，面额显示为不限
            holder.couponPriceFlag.setVisibility(View.GONE);
            holder.couponPrice.setVisibility(View.VISIBLE);
            holder.couponPrice.setText("不限");
            holder.couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else {
            // Both views are made visible again because a recycled row may come from a
            // range-type-5 coupon whose currency flag was hidden.
            holder.couponPriceFlag.setVisibility(View.VISIBLE);
            holder.couponPrice.setVisibility(View.VISIBLE);
            holder.couponPrice.setText(StringUtils.doubleTransString(couponListItem.getMoney()));
            // 41sp for a numeric amount against 30sp for the "不限" text in the other branch.
            holder.couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 41);
        }
        holder.couponName.setText(couponListItem.getTemplateName());

        // The first use tip becomes the description and the second the condition; a null or
        // shorter list leaves the text empty, e.g. ["A"] gives desc "A" and condition "".
        String desc = "";
        List<String> tips = couponListItem.getCouponUseTips();
        if (tips != null && tips.size() >= 1) {
            desc = tips.get(0);
        }

        holder.couponDesc.setText(desc);
        holder.couponCheckCategory.setVisibility(View.GONE);

        String condition = "";
        if (tips != null && tips.size() >= 2) {
            condition = tips.get(1);
        }
        holder.couponCondition.setText(condition);

        // Status 0 uses INVISIBLE, so the status view keeps its space; 1 and -1 show getUseStatus
        // text; any other value leaves the view as the recycled row had it.
        switch (couponListItem.getStatus()) {
            // 可使用
            case 0:
                holder.couponStatus.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.couponStatus.setText(couponListItem.getUseStatus());
                holder.couponStatus.setVisibility(View.VISIBLE);
                break;
            case -1:
                holder.couponStatus.setText(couponListItem.getUseStatus());
                holder.couponStatus.setVisibility(View.VISIBLE);
                break;
        }
        if (couponListItem.getId() == mSelectedId) {
            holder.couponSelectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.couponSelectedImg.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only the id and redraws, so the check image moves but mSelectedCoupon stays as the
     * last tap set it.
     */
    public void setSelectedId(long id) {
        mSelectedId = id;
        notifyDataSetChanged();
    }

    public long getSelectedCouponId() {
        return mSelectedId;
    }

    /**
     * Returns null while no id is selected; otherwise it returns the coupon from the last tap.
     */
    public Coupon getSelectedCoupon() {
        if (mSelectedId == -1) {
            return null;
        }
        return mSelectedCoupon;
    }


    static class CouponHolder {
        View couponLayout;
        TextView couponName;
        TextView couponCondition;
        TextView couponPrice;
        TextView couponPriceFlag;
        TextView couponValidity;
        TextView couponDesc;
        TextView couponStatus;
        TextView couponCheckCategory;
        ImageView couponSelectedImg;
    }
}
