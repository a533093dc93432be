/*
 * Single-choice grid adapter over a map of PopSelectBean keyed by position, showing each bean's
 * name. Tapping a cell toggles it as the only selected position, redraws the grid, and reports the
 * new position to the GridBramdInterface if one is set. After a deselect the reported position is
 * -1.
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

public class GridViewAdapterBrand extends BaseAdapter {
    private Context mContext;
    /**
     * Keys must run from 0 to size-1, because getItem and getView look items up by position and a
     * gap yields null.
     */
    private Map<Integer, PopSelectBean>  mMap;
    private GridBramdInterface mBramdInterface;

    public GridBramdInterface getBramdInterface() {
        return mBramdInterface;
    }

    public void setBramdInterface(GridBramdInterface bramdInterface) {
        mBramdInterface = bramdInterface;
    }

    private int selectorPosition=-1;
    public GridViewAdapterBrand(Context context, Map<Integer, PopSelectBean>  map){
        mContext =context;
        this.mMap = map;
    }
    @Override
    public int getCount() {
        return mMap !=null? mMap.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mMap !=null? mMap.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return mMap !=null?i:0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        /** 绑定页面 **/
        BranViewHolder branViewHolder;
        // Holder pattern: the TextView lookup happens once per inflated cell and is cached in the
        // tag for recycled cells.
        if (convertView == null) {
            branViewHolder = new BranViewHolder();
            convertView = View.inflate(mContext,R.layout.pay_wallet_grid,null);
            branViewHolder.pay_text = (TextView) convertView.findViewById(R.id.grid_pay_text);
            convertView.setTag(branViewHolder);
        }else {
            branViewHolder = (BranViewHolder) convertView.getTag();
        }
        branViewHolder.pay_text.setText(mMap.get(position).getName());//文字

         //选择和未被选择
        if (position==selectorPosition){
            branViewHolder.pay_text.setTextColor(mContext.getResources().getColor(R.color.red_456));
            branViewHolder.pay_text.setBackgroundResource(R.drawable.back_gride_select);
        }else {
            branViewHolder.pay_text.setTextColor(mContext.getResources().getColor(R.color.black));
            branViewHolder.pay_text.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
        }

        //监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectorPosition == position) {
                    selectorPosition = -1;
                } else {
                    selectorPosition = position;
                }
                notifyDataSetChanged();
                if (mBramdInterface!=null){
                    // Receives -1 when the tap cleared the selection.
                    mBramdInterface.priceSelect(selectorPosition);
                }
            }
        });

        return convertView;
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    /**
     * Only stores the value, with no redraw and no callback.
     */
    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
    }

    public class BranViewHolder {
        TextView pay_text;
    }

    public interface GridBramdInterface{
        void priceSelect(int position);
    }
}
