/*
 * Binds reservation records to list rows inside a base adapter that holds the data list (mData)
 * and the context. The subclass gives every data row view type 0. It inflates one row layout per
 * holder and fills it through ItemViewHolder.setData. Tapping a row opens the detail screen for
 * that reservation's order id.
 */
package com.ralsatix.mendian.ui.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ReservationBean;

public class ReservationListAdapter extends BaseRLoadingAdapter<ReservationBean>{
    public ReservationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // Every data row reports the same type, so each row goes through createSelfViewHolder with
        // type 0.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout parameters from the XML, which is why
        // the holder sets its own.
        return new ItemViewHolder(View.inflate(mContext, R.layout.reservation_list_item, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, int position) {
        // Only holders of this class are filled. The position indexes straight into mData, so it
        // must be a data position.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).setData(mData.get(position));
        }
    }

    public class ItemViewHolder extends BaseRViewHolder<ReservationBean>{

        private final TextView mIdTv;

        private final TextView mDateTv;

        private final TextView mReservationName;
        private final TextView mReservationPhone;
        private final TextView mReservationTime;
        private final TextView mReservationProduct;
        private View mItemView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // Makes the row span the list's width and size its height to its content, replacing
            // the parameters lost when inflating without a parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mIdTv = (TextView) itemView.findViewById(R.id.list_item_id_tv);
            mDateTv = (TextView) itemView.findViewById(R.id.list_item_date_tv);
            mReservationName = (TextView) itemView.findViewById(R.id.list_item_reservation_name);
            mReservationPhone = (TextView) itemView.findViewById(R.id.list_item_reservation_phone);
            mReservationTime = (TextView) itemView.findViewById(R.id.list_item_reservation_time);
            mReservationProduct = (TextView) itemView.findViewById(R.id.list_item_reservation_product);
        }

        /**
         * Fills six text views from the record and replaces the row's click listener on every
         * bind. A recycled row therefore opens the record it currently shows, not an earlier one.
         */
        @Override
        public void setData(final ReservationBean reservationBean) {
            // Appending an empty string turns the id into text before it is shown.
            mIdTv.setText(reservationBean.getShopMemberReservationsOrderId()+"");
            mDateTv.setText(reservationBean.getCreateTime());
            mReservationName.setText(reservationBean.getShopMemberName());
            mReservationPhone.setText(reservationBean.getShopMemberPhone());
            mReservationTime.setText(reservationBean.getAppointmentTime());
            mReservationProduct.setText(reservationBean.getShopProductInfo());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the order id, so the detail screen gets nothing else from this
                    // row.
                    ReservationDetailActivity.StartActivity(mContext,reservationBean.getShopMemberReservationsOrderId());
                }
            });

        }
    }
}
