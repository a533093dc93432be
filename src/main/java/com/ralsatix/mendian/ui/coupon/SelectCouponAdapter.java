/*
 * Shows a selectable coupon list and enforces which coupons may be combined. The map
 * mSelectCoupons, keyed by coupon id, holds the selection, and each bind copies a coupon's
 * membership into its selected flag. A row click toggles membership, then runs one of three rule
 * methods chosen by range type: 5 for free-shipping, 0 for common, and any other value for
 * range-limited. That method rewrites clickEnable on the coupons not yet selected, and
 * notifyDataSetChanged redraws every row with its enabled or disabled colors. When a selection map
 * is handed in from outside, checkAll replays the rules so the enabled states match it.
 */
package com.ralsatix.mendian.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCouponAdapter extends MyBaseAdapter<Coupon> {

    /**
     * Text shown on the category link of range type 1 coupons; it stays null until setCheckText is
     * called.
     */
    private String mCheckString;
    /**
     * 已选的优惠券
     */
    private HashMap<Long, Coupon> mSelectCoupons = new HashMap<>();

    public SelectCouponAdapter(Context context, List<Coupon> data) {
        super(context, data);
    }

    /**
     * A non-null map is kept by reference rather than copied, so the caller and the adapter share
     * one selection; null keeps the empty map.
     */
    public SelectCouponAdapter(Context context, List<Coupon> data, HashMap<Long, Coupon> selectCoupons) {
        super(context, data);
        if(selectCoupons != null){
            mSelectCoupons = selectCoupons;
        }
    }

    public void setCheckText(String str) {
        this.mCheckString = str;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final CouponHolder holder;

        // Row views are recycled: the holder built on inflation is stored as the tag and reused,
        // so every bind below must set each view state it depends on.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coupon_list_view_item, null);
            holder = new CouponHolder();

            holder.couponLayout =  convertView.findViewById(R.id.coupon_item_layout);
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_item_name);
            holder.couponCondition = (TextView) convertView.findViewById(R.id.coupon_item_condition);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.coupon_item_price);
            holder.couponPriceFlag = (TextView) convertView.findViewById(R.id.coupon_item_price_flag);
            holder.couponValidity = (TextView) convertView.findViewById(R.id.coupon_item_validity);
            holder.couponDesc = (TextView) convertView.findViewById(R.id.coupon_item_desc);
            holder.couponStatus = (TextView) convertView.findViewById(R.id.coupon_item_status);
            holder.couponCheckCategory = (TextView) convertView.findViewById(R.id.coupon_item_check_category);
            holder.couponSelectedImg = (ImageView) convertView.findViewById(R.id.coupon_item_selected_img);

            // The underline is set only here, since a recycled row keeps it.
            TextUtils.setUnderLine(holder.couponCheckCategory);

            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }

        final Coupon coupon = mData.get(position);

        // The map is the source of the selected state, so every rebind resyncs the flag from it.
        coupon.setSelected(mSelectCoupons.containsKey(coupon.getId()));

        fillData(holder, coupon);

        // clickEnable is written by the check methods, and a disabled row ignores taps, so this is
        // what stops a blocked coupon from being toggled.
        setViewEnabled(holder, coupon.isClickEnable(), convertView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is updated before the rules run because each rule method skips coupons
                // already in the map, which keeps the clicked coupon itself untouched.
                if(coupon.isSelected()){
                    coupon.setSelected(false);
                    mSelectCoupons.remove(coupon.getId());
                }else{
                    coupon.setSelected(true);
                    mSelectCoupons.put(coupon.getId(), coupon);
                }

                //免邮券
                if (coupon.getRangeType() == 5) {
                    checkMianyouShare(coupon);
                }

                //通用券
                if (coupon.getRangeType() == 0) {
                    checkCommonShare(coupon);
                }

                //限定范围券
                if (coupon.getRangeType() != 0 && coupon.getRangeType() != 5) {
                    // Any range type other than 0 and 5, such as the category coupons of type 1,
                    // is treated as range-limited.
                    checkLimitShare(coupon);
                }

                // Redraws all rows, since the rules may have changed clickEnable on coupons other
                // than the clicked one.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 限定范围优惠券可共享规则:
     * 选中后，除免邮券外的其他未选优惠券都不可选。
     * @param coupon 已选的优惠券
     */
    private void checkLimitShare(Coupon coupon) {
        // On select, every unselected coupon except free-shipping ones is disabled; on deselect,
        // the same coupons are enabled again, so free-shipping coupons are governed only by
        // checkMianyouShare.
        for(Coupon item : mData){
            if(mSelectCoupons.containsKey(item.getId()))continue;

            if (item.getRangeType() != 5) {
                item.setClickEnable(!coupon.isSelected());
            }
        }
    }

    /**
     * 通用券可共享规则:
     * 1.不可共享(coexist为0)时，除免邮券外的其他券都不可选;
     * 2.可共享(coexist为1)时，不可共享的通用券不可选;
     * 3.其余情况下限定范围券不可选。
     * @param coupon 已选的优惠券
     */
    private void checkCommonShare(Coupon coupon) {
        // Coupons already in the map are never touched. Example with a selected common coupon
        // whose coexist is 1: an unselected common coupon with coexist 0 and an unselected limited
        // coupon are disabled, while a common coupon with coexist 1 and any free-shipping coupon
        // keep their state. With coexist 0, the first branch disables every unselected coupon that
        // is not free-shipping.
        for(Coupon item : mData){
            if(mSelectCoupons.containsKey(item.getId()))continue;

            //不可共享：只可与免邮券同时使用
            if(coupon.getCoexist() == 0 && item.getRangeType() != 5){
                item.setClickEnable(!coupon.isSelected());
                continue;
            }

            //可共享：与不可共享的通用券互斥
            if(coupon.getCoexist() == 1 && item.getRangeType() == 0 && item.getCoexist() == 0){
                item.setClickEnable(!coupon.isSelected());
                continue;
            }

            //限定范围券
            if (item.getRangeType() != 0 && item.getRangeType() != 5) {
                item.setClickEnable(!coupon.isSelected());
            }
        }

        // 取消选择后，仍按剩余已选通用券的规则限制其他券
        if (!coupon.isSelected()) {
            // Deselecting may have enabled coupons that another still-selected common coupon
            // forbids, so each remaining selected common coupon replays its rules; those calls
            // pass a selected coupon and therefore do not recurse further.
            for (Coupon selected : mSelectCoupons.values()) {
                if (selected.getRangeType() == 0 && selected.isSelected()) {
                    checkCommonShare(selected);
                }
            }
        }
    }

    /**
     * 免邮券可共享规则:
     * 与其他免邮券互斥;
     * @param coupon 已选中的券
     */
    private void checkMianyouShare(Coupon coupon) {
        // Only unselected free-shipping coupons change, so selecting one disables the other
        // free-shipping coupons and deselecting it enables them again.
        for(Coupon item : mData){
            if(mSelectCoupons.containsKey(item.getId()))continue;
            if (item.getRangeType() == 5) {
                item.setClickEnable(!coupon.isSelected());
            }
        }
    }

    /**
     * Both branches set every colored view, so a recycled row never keeps the colors of a previous
     * coupon.
     */
    private void setViewEnabled(CouponHolder holder, boolean isEnabled, View convertView) {
        convertView.setEnabled(isEnabled);

        if(isEnabled){
            holder.couponLayout.setBackgroundResource(R.drawable.icon_coupon_bg_enable);
            holder.couponName.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponCondition.setTextColor(getColor(R.color.text_black));
            holder.couponPrice.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponPriceFlag.setTextColor(getColor(R.color.coupon_text_red));
            holder.couponValidity.setTextColor(getColor(R.color.s_gray));
            holder.couponDesc.setTextColor(getColor(R.color.s_gray));
            holder.couponCheckCategory.setTextColor(getColor(R.color.text_black));
        }else {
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

    private int getColor(int colorId){
        return mContext.getResources().getColor(colorId);
    }

    private void fillData(CouponHolder holder, final Coupon coupon) {

        holder.couponValidity.setText("有效期：" + DateUtils.DateFormatYMDHMS(coupon.getValidityStartTime())
                + " 至 " + DateUtils.DateFormatYMDHMS(coupon.getValidityEndTime()));

        //判断是优惠券还是免邮券
        if (coupon.getRangeType() == 5) {
            //免邮券,隐藏￥符号，设置字体大小
            holder.couponPriceFlag.setVisibility(View.GONE);
            // Visibility and text size are set in both branches because a recycled row may last
            // have shown the other kind of coupon.
            holder.couponPrice.setVisibility(View.VISIBLE);
            holder.couponPrice.setText("不限");
            holder.couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);

        } else {
            //减免券显示价格和￥符号，设置字体大小
            holder.couponPriceFlag.setVisibility(View.VISIBLE);
            holder.couponPrice.setVisibility(View.VISIBLE);
            holder.couponPrice.setText(StringUtils.doubleTransString(coupon.getMoney()));
            holder.couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 41f);
        }

        holder.couponName.setText(coupon.getTemplateName());

        // The first use tip becomes the description and the second becomes the condition; each
        // falls back to an empty string, so a list with a single tip gives a description and an
        // empty condition.
        String couponInstructions = "";
        List<String> couponTips = coupon.getCouponUseTips();
        if (couponTips != null && couponTips.size() >= 1) {
            couponInstructions = couponTips.get(0);
        }

        holder.couponDesc.setText(couponInstructions);

        //指定分类券需要点击进入指定的分类
        if (coupon.getRangeType() == 1) {
            // Only range type 1 shows the link. The listener is replaced on every bind so it
            // refers to the coupon now in the row, and a blank relatedUrl makes the tap do
            // nothing.
            holder.couponCheckCategory.setText(mCheckString);
            holder.couponCheckCategory.setVisibility(View.VISIBLE);
            holder.couponCheckCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(StringUtils.isNotBlank(coupon.getRelatedUrl())){
                        Intent intent = new Intent(mContext, CategoryDetailActivity.class);
                        // relatedUrl is passed as extra_name, together with
                        // CategoryDetailActivity.COUPON_TYPE as extra_type.
                        intent.putExtra("extra_name", coupon.getRelatedUrl());
                        intent.putExtra("extra_type", CategoryDetailActivity.COUPON_TYPE);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            holder.couponCheckCategory.setVisibility(View.GONE);
        }

        String couponCondition = "";
        if (couponTips != null && couponTips.size() >= 2) {
            couponCondition = couponTips.get(1);
        }

        holder.couponCondition.setText(couponCondition);

        // Statuses 1 and -1 show the coupon's use-status text; 0 hides it with INVISIBLE, which
        // keeps its space in the layout.
        switch (coupon.getStatus()) {
            case 1:
                holder.couponStatus.setText(coupon.getUseStatus());
                holder.couponStatus.setVisibility(View.VISIBLE);
                break;
            case -1:
                holder.couponStatus.setText(coupon.getUseStatus());
                holder.couponStatus.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.couponStatus.setVisibility(View.INVISIBLE);
                break;
        }

        if(coupon.isSelected()){
            holder.couponSelectedImg.setVisibility(View.VISIBLE);
        }else{
            holder.couponSelectedImg.setVisibility(View.GONE);
        }
    }

    /**
     * Null clears the selection and re-enables and unselects every coupon in the list. A non-null
     * map replaces the current one by reference without replaying the rules; checkAll does that.
     */
    public void setSelectedCoupons(HashMap<Long, Coupon> selectCoupons) {
        if(selectCoupons == null){
            mSelectCoupons.clear();
            for(Coupon item : mData){
                item.setClickEnable(true);
                item.setSelected(false);
            }
        }else{
            mSelectCoupons = selectCoupons;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so changes made through it alter the adapter's selection.
     */
    public HashMap<Long, Coupon> getSelectedCoupons(){
        return mSelectCoupons;
    }

    /**
     * Replays the matching rule method for each selected coupon's range type, in map iteration
     * order; it returns at once when the selection is empty.
     */
    public void checkAll() {
        if(mSelectCoupons == null || mSelectCoupons.size() <= 0)return;

        for(Map.Entry<Long, Coupon> item : mSelectCoupons.entrySet()){
            Coupon coupon = item.getValue();

            //免邮券
            if (coupon.getRangeType() == 5) {
                checkMianyouShare(coupon);
            }

            //通用券
            if (coupon.getRangeType() == 0) {
                checkCommonShare(coupon);
            }

            //限定范围券
            if (coupon.getRangeType() != 0 && coupon.getRangeType() != 5) {
                checkLimitShare(coupon);
            }
        }
    }

    /**
     * Caches the views of one row so findViewById runs only on inflation.
     */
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
