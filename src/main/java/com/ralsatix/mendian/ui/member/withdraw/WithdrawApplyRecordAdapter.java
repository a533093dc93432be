/*
 * Adapter that turns each withdrawal record into a row showing its trade id, its amount in yuan
 * and a coloured status label. Rows are reused. A new row is inflated and its three text views
 * cached in a RecordItemHolder stored as the view's tag, and a recycled row gets its holder back
 * from that tag.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.withdraw.WithdrawRecordItem;
import com.ralsatix.mendian.ui.MyBaseAdapter;

public class WithdrawApplyRecordAdapter extends MyBaseAdapter<WithdrawRecordItem> {

    public WithdrawApplyRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordItemHolder holder;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.withdraw_apply_record_item,null);
            holder = new RecordItemHolder();
            holder.tvRecordId = (TextView) convertView.findViewById(R.id.withdraw_apply_record_id);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.withdraw_apply_record_price);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.withdraw_apply_record_status);
            convertView.setTag(holder);
        }else{
            holder = (RecordItemHolder) convertView.getTag();
        }

        if (mData != null){
            WithdrawRecordItem withdrawRecordItem = mData.get(position);

            holder.tvRecordId.setText("" + withdrawRecordItem.getTradeId());
            holder.tvPrice.setText("￥" + withdrawRecordItem.getApplyMoney());

            // Status 0 and any value outside 0 to 3 keep the default colour. Status 0 sets its own
            // label, while an unknown status shows an empty label. Status 1 gets its own colour,
            // and statuses 2 and 3 share another.
            String statusStr = "";
            String colorStr = "#fd4374";
            switch (withdrawRecordItem.getStatus()){
                case 0://处理中
                    statusStr = "处理中";
                    break;
                case 1://完成
                    statusStr = "完成";
                    colorStr = "#008001";
                    break;
                case 2://已拒绝
                    statusStr = "已拒绝";
                    colorStr = "#333333";
                    break;
                case 3://已冻结
                    statusStr = "已冻结";
                    colorStr = "#333333";
                    break;
            }
            holder.tvStatus.setText(statusStr);
            holder.tvStatus.setTextColor(Color.parseColor(colorStr));
        }


        return convertView;
    }

    /**
     * Holds the row's text views so getView can skip findViewById on reused rows.
     */
    class RecordItemHolder{
        TextView tvRecordId;

        TextView tvPrice;

        TextView tvStatus;
    }
}
