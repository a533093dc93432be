/*
 * Lists supplier goods from the base adapter's data and lets the user pick one. Tapping a row
 * posts a SupplerEvent on the default EventBus carrying that good's clothes number, first detail
 * image and id. When the host is a SupplierPaymentActivity, that activity then finishes, so the
 * pick is passed back through the event instead of an activity result. Each row is drawn by
 * SupplerPayHolder, which loads the image and fills in the name and number.
 */
package com.ralsatix.mendian.ui.member.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.event.SupplerEvent;
import com.ralsatix.mendian.ui.member.product.SupplierPaymentActivity;
import com.ralsatix.mendian.ui.member.product.model.SupplerGood;
import com.ralsatix.mendian.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class SupplerPayAdapter extends BaseRLoadingAdapter<SupplerGood.RecordsBean> {
    private Context mContext;

    public SupplerPayAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // Every row uses the single view type 0, so one holder class covers the whole list.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.suppler_ry_item, parent, false);
        return new SupplerPayHolder(view);
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, final int position) {
        SupplerPayHolder supplerPayHolder = (SupplerPayHolder) holder;
        supplerPayHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The good is read again from mData at click time using the bound position. The
                // event therefore reflects the list's contents when the row is tapped.
                EventBus.getDefault().post(new SupplerEvent(mData.get(position).getClothesNumber(),
                        mData.get(position).getFirstDetailImage(), mData.get(position).getId()));
                if(mContext instanceof SupplierPaymentActivity){
                    ((SupplierPaymentActivity)mContext).finish();
                }
            }
        });
        supplerPayHolder.setData(mData.get(position));
    }

    public class SupplerPayHolder extends BaseRViewHolder<SupplerGood.RecordsBean> {
        ImageView supperImageView;
        TextView supperName;
        TextView supperNo;

        View view;

        public SupplerPayHolder(View itemView) {
            super(itemView);
            view=itemView;
            supperImageView = (ImageView) itemView.findViewById(R.id.suppler_image);
            supperName = (TextView) itemView.findViewById(R.id.suppler_good_name);
            supperNo = (TextView) itemView.findViewById(R.id.suppler_good_no);
        }

        @Override
        public void setData(SupplerGood.RecordsBean supplerGood) {
            //第一个图片
            GlideUtils.setImage(mContext, supplerGood.getFirstDetailImage(), supperImageView, false);
            //商品名
            if (!TextUtils.isEmpty(supplerGood.getName())) {
                supperName.setText(supplerGood.getName());
            } else {
                // An empty name clears the text, so a recycled row never shows the previous good's
                // name.
                supperName.setText("");
            }
            if (!TextUtils.isEmpty(supplerGood.getClothesNumber())) {
                supperNo.setText(supplerGood.getClothesNumber());
            } else {
                // The same clearing applies to the clothes number.
                supperNo.setText("");
            }
        }
    }
}
