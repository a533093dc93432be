/*
 * Fills each row of a used-coupon record list from a UsedMemberCoupon, showing its check time,
 * formatted money amount and member nickname. Rows are reused through convertView, with a
 * RecordHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.ralsatix.mendian.ui.coupon.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.membercoupon.UsedMemberCoupon;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.StringUtils;

public class MemberUsedCouponRecordAdapter extends MyBaseAdapter<UsedMemberCoupon>{

	public MemberUsedCouponRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder;
		// A null convertView means there is no recycled row, so the holder is built once and
		// stored as the tag for the else branch to read back.
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.item_used_coupon_record, null);
			holder = new RecordHolder();
			holder.tvDate = (TextView) convertView.findViewById(R.id.item_date);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.item_money);
			holder.tvNickName = (TextView) convertView.findViewById(R.id.item_nickname);
			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}

		UsedMemberCoupon usedMemberCoupon = mData.get(position);
		holder.tvDate.setText(usedMemberCoupon.checkTime);
		holder.tvMoney.setText(StringUtils.doubleTransString(usedMemberCoupon.money));
		holder.tvNickName.setText(usedMemberCoupon.memberNicheng);


		return convertView;
	}
	/**
	 * Caches one row's three TextViews so that recycled rows skip the lookups.
	 */
	static class RecordHolder {
		TextView tvDate;
		TextView tvMoney;
		TextView tvNickName;
	}
}
