/*
 * Grid adapter that shows each SimplePopItem's key in a cell and highlights at most one item,
 * chosen through changeState. The selection is held in selectorPosition, where -1 means none.
 * changeState toggles the selection and redraws the grid, while setSelectorPosition only stores
 * the value.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SimplePopItem;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter{
    private Context mContext;
    private List<SimplePopItem>  mList;

    /**
     * -1 means nothing is selected.
     */
    private int selectorPosition=-1;
    public GridViewAdapter(Context context,List<SimplePopItem>  list){
        mContext =context;
        this.mList = list;
        LogUtils.d("GridViewAdapter",""+list.size());
    }
    @Override
    public int getCount() {
        return mList!=null? mList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mList!=null?mList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return mList!=null?i:0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and convertView is never reused, so no state
        // carries over between rows.
        View v = View.inflate(mContext, R.layout.item_gridview, null);
        v.findViewById(R.id.ll);
        TextView tv = (TextView) v.findViewById(R.id.tv);

        final SimplePopItem simplePopItem = mList.get(position);
        LogUtils.d("simplePopItem",simplePopItem.getKey()+"simplePopItem");
        tv.setText(simplePopItem.getKey());

        // The selection is matched by the item's value, not by its position.
        // changeState must therefore be given a value.
        if (simplePopItem.getValue()==selectorPosition) {
            tv.setTextColor(mContext.getResources().getColor(R.color.red_456));
            tv.setBackgroundResource(R.drawable.back_gride_select);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.gray_89));
            tv.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
        }
        return v;
    }



    /**
     * 改变状态
     * @param position
     */
    public void changeState(int position) {
               // Works as a toggle: passing the selected value again clears it. For example,
               // changeState(5) selects value 5, and a second changeState(5) returns the selection
               // to -1.
               if (selectorPosition == position) {
                    selectorPosition = -1;
                } else {
                    selectorPosition = position;
                }
                notifyDataSetChanged();
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    /**
     * Does not redraw; call notifyDataSetChanged, or use changeState, for the grid to show the new
     * value.
     */
    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
    }


}
