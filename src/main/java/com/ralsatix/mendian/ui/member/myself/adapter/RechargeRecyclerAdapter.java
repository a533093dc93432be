/*
 * Lists balance transactions (RechargeItemBean) in a RecyclerView built on BaseRLoadingAdapter,
 * which calls its view-type, holder-creation and binding hooks for each data row. Each row shows
 * the remark, the amount, the time and the remaining balance. Tapping a row opens
 * PaymentDetailActivity with the item's id as the order_num extra.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.ui.member.myself.model.RechargeItemBean;
import com.ralsatix.mendian.ui.member.myself.ui.PaymentDetailActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.LogUtils;

public class RechargeRecyclerAdapter extends BaseRLoadingAdapter<RechargeItemBean> {


    public RechargeRecyclerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // A single view type, so createSelfViewHolder ignores viewType.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        return new RechargeHolder(View.inflate(mContext, R.layout.recharge_recycler_item, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, final int position) {
        // The cast holds because createSelfViewHolder only ever returns a RechargeHolder for data
        // rows.
        RechargeHolder rechargeHolder = (RechargeHolder) holder;
        rechargeHolder.setData(mData.get(position));
        LogUtils.d("RechargeHolder", mData.get(position).toString());
        // The listener keeps the bind-time position and reads mData only when tapped, so it sends
        // the id of whatever item sits at that index at click time.
        rechargeHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaymentDetailActivity.class);
                intent.putExtra("order_num", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    public class RechargeHolder extends BaseRViewHolder<RechargeItemBean> {
        /**
         * 收/支
         */
        public TextView mInout_type;
        /**
         * 交易额
         */
        public TextView mInout_transSum;
        /**
         * 交易时间
         */
        public TextView mInout_time;
        /**
         * 余额
         */
        public TextView mInout_balance;

        public View mView;

        public RechargeHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mInout_type = (TextView) itemView.findViewById(R.id.inout_type);
            mInout_transSum = (TextView) itemView.findViewById(R.id.inout_transSum);
            mInout_time = (TextView) itemView.findViewById(R.id.inout_time);
            mInout_balance = (TextView) itemView.findViewById(R.id.inout_balance);
        }

        @Override
        public void setData(RechargeItemBean itemBean) {
            mInout_type.setText(itemBean.getRemarks());
            // Concatenating with an empty string turns the amount into text before it is shown.
            mInout_transSum.setText(itemBean.getOperMoney() + "");
            mInout_time.setText(DateUtils.DateFormatYMDHm(itemBean.getCreateTime()));
            // The remaining balance is shown after the fixed label prefix.
            mInout_balance.setText("余额：" + itemBean.getRemainderMoney());

        }
    }
}
