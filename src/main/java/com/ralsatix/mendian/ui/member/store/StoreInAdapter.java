/*
 * Shows store balance in and out records as list rows, each with a remark, a signed amount and a
 * formatted time. BaseQuickAdapter calls convert for each row with its ListBean. The row layout
 * given to the constructor must hold the three ids used there.
 */
package com.ralsatix.mendian.ui.member.store;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StoreInRecharBean;
import com.ralsatix.mendian.utils.DateUtils;

public class StoreInAdapter extends BaseQuickAdapter<StoreInRecharBean.ListBean,BaseViewHolder> {

    public StoreInAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInRecharBean.ListBean itemBean) {
        helper.setText(R.id.inout_type, itemBean.getRemarks());
        // InOutType 1 is shown as money going out: an operMoney of 20 shows "-20" in the theme_3
        // color, while any other type shows "+20" in red_456.
        if (itemBean.getInOutType() == 1) {
            helper.setText(R.id.inout_transSum, "-" + itemBean.getOperMoney());
            ((TextView) helper.getView(R.id.inout_transSum)).setTextColor(mContext.getResources().getColor(R.color.theme_3));
        } else {
            helper.setText(R.id.inout_transSum, "+" + itemBean.getOperMoney());
            ((TextView) helper.getView(R.id.inout_transSum)).setTextColor(mContext.getResources().getColor(R.color.red_456));
        }
        helper.setText(R.id.inout_time, DateUtils.DateFormatYMDHm(itemBean.getCreateTime()));
    }
}
