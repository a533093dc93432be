/*
 * Single-choice grid adapter for price options from a position-keyed map of PopSelectBean. It
 * works like the brand grid, with one addition: a single position can be disabled. A disabled cell
 * is drawn grey and its taps are ignored. Any other tap toggles the selection, redraws the grid
 * and reports the selected position, or -1 after a deselect, to the GridPriceListener.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.member.myself.model.PopSelectBean;

import java.util.Map;

public class GridViewAdapterPrice extends BaseAdapter {
    private Context mContext;
    /**
     * Keys must run from 0 to size-1, since every lookup is by position.
     */
    private Map<Integer, PopSelectBean> mMap;
    private GridPriceListener mPriceListener;
    private int selectorPosition = -1;
    /**
     * Position of the disabled cell. -1 disables none, because no position is negative.
     */
    private int clieckAble = -1;

    public GridPriceListener getPriceListener() {
        return mPriceListener;
    }

    public void setPriceListener(GridPriceListener priceListener) {
        mPriceListener = priceListener;
    }


    public GridViewAdapterPrice(Context context, Map<Integer, PopSelectBean> map) {
        mContext = context;
        this.mMap = map;
    }

    @Override
    public int getCount() {
        return mMap != null ? mMap.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mMap != null ? mMap.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return mMap != null ? i : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        /** 绑定页面 **/
        PriceViewHolder priceViewHolder;
        if (convertView == null) {
            priceViewHolder = new PriceViewHolder();
            convertView = View.inflate(mContext, R.layout.pay_wallet_grid, null);
            priceViewHolder.pay_text = (TextView) convertView.findViewById(R.id.grid_pay_text);
            convertView.setTag(priceViewHolder);
        } else {
            priceViewHolder = (PriceViewHolder) convertView.getTag();
        }
        priceViewHolder.pay_text.setText(mMap.get(position).getName());//文字

        if (clieckAble == position) {
            convertView.setClickable(false);
        } else {
            convertView.setClickable(true);
        }
        //选择和未被选择
        if (position == clieckAble) {
            priceViewHolder.pay_text.setTextColor(mContext.getResources().getColor(R.color.divider));
            priceViewHolder.pay_text.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
        } else if (position == selectorPosition) {
            priceViewHolder.pay_text.setTextColor(mContext.getResources().getColor(R.color.red_456));
            priceViewHolder.pay_text.setBackgroundResource(R.drawable.back_gride_select);
        } else {
            priceViewHolder.pay_text.setTextColor(mContext.getResources().getColor(R.color.black));
            priceViewHolder.pay_text.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
        }
        //监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the disabled cell return before touching the selection or calling the
                // listener.
                if (position == clieckAble) {
                    return;
                }
                if (selectorPosition == position) {
                    selectorPosition = -1;
                } else {
                    selectorPosition = position;
                }
                notifyDataSetChanged();
                if (mPriceListener != null) {
                    mPriceListener.priceSelect(selectorPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * Redraws right away. It does not clear selectorPosition, so if pos was selected, that value
     * stays stored and getSelectorPosition still returns it.
     */
    public void setUnClickAble(int pos) {
        clieckAble = pos;
        notifyDataSetChanged();
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    /**
     * Stores the value only, with no redraw and no listener call.
     */
    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
    }

    public class PriceViewHolder {
        TextView pay_text;
    }

    public interface GridPriceListener {
        void priceSelect(int position);
    }
}
