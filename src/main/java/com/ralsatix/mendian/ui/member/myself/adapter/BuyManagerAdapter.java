/*
 * Fills one list row per pre-order (SubscribeOrder) for the pre-order management screen, reusing
 * inflated rows through a ViewHolder stored as the view's tag. Each getView call binds the time,
 * name, phone, address and product name. It makes the time and product labels bold and underlines
 * the phone and product. It also attaches two click handlers: tapping the phone opens the dialer
 * with that number, and tapping the product opens ProductDetailActivity for the order's shop
 * product.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SubscribeOrder;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;

/**
 * 预购管理adapter
 */
public class BuyManagerAdapter extends MyBaseAdapter<SubscribeOrder> {


    public BuyManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so inflate item_buy_manager, look
        // up its six text views once and keep them in the tag; otherwise reuse the holder taken
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_buy_manager, null);
            holder.mTime = (TextView) convertView.findViewById(R.id.buy_manager_time);
            holder.mName = (TextView) convertView.findViewById(R.id.buy_manager_name);
            holder.mPhone = (TextView) convertView.findViewById(R.id.buy_manager_phone);
            holder.mAddress = (TextView) convertView.findViewById(R.id.buy_manager_address);
            holder.mProduct = (TextView) convertView.findViewById(R.id.buy_manager_product);
            holder.mProductText = (TextView) convertView.findViewById(R.id.buy_manager_product_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Styling is applied on every bind, not only at inflation; OR-ing UNDERLINE_TEXT_FLAG into
        // the existing paint flags keeps any other flags already set.
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        holder.mTime.setTypeface(typeface);
        holder.mProduct.setTypeface(typeface);
        holder.mProductText.setTypeface(typeface);
        holder.mPhone.getPaint().setFlags(holder.mPhone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mProduct.getPaint().setFlags(holder.mProduct.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final SubscribeOrder subscribeOrder = mData.get(i);

        holder.mTime.setText(subscribeOrder.getTime());
        holder.mName.setText(subscribeOrder.getName());
        holder.mPhone.setText(subscribeOrder.getPhone());
        holder.mAddress.setText(subscribeOrder.getAddress());
        holder.mProduct.setText(subscribeOrder.getShopProductName());

        // Listeners are replaced on every bind, so a recycled row never keeps the previous order's
        // handlers.
        holder.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the view's current text, which was set from getPhone
                // above; ACTION_DIAL only fills in the dialer and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + holder.mPhone.getText().toString()));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });

        holder.mProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this position's order, so the product id sent under the
                // extra key product_id belongs to the row as last bound.
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_id", subscribeOrder.getShopProductId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's text views; mProductText is only styled here and never given text.
     */
    public class ViewHolder {
        TextView mTime;
        TextView mName;
        TextView mPhone;
        TextView mAddress;
        TextView mProduct;
        TextView mProductText;
    }
}
