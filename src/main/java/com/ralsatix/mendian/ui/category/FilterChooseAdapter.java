/*
 * List adapter for filter options, with a checked flag per position held in isChice alongside
 * list. setData must run before setChoose, chiceState or getMap, because it sizes isChice to the
 * list and clears every flag. chiceState toggles one position, and setChoose marks positions from
 * a map or clears them all. getView shows a tick and a highlight colour for checked rows, and
 * getMap reports the selection back as position to label.
 */
package com.ralsatix.mendian.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterChooseAdapter extends BaseAdapter {

    /**
     * Result of getMap, cleared and refilled on each call, so every caller gets the same map
     * object.
     */
    private Map<Integer, String> checkMap;
    private List<String> list;
    private Context context;
    private boolean[] isChice;


    public FilterChooseAdapter(Context context) {
        this.context = context;
        checkMap = new HashMap<>();
    }

    /**
     * A null map clears every flag. A non-null map only sets its keys to true and leaves other
     * flags as they are, so it adds to the current selection. Every key must be within the list's
     * bounds or the array access throws.
     */
    public void setChoose(Map<Integer, String> map) {
        if (map == null) {
            //showAll
            for (int i = 0; i < list.size(); i++) {
                isChice[i] = false;
            }
        } else {
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                Integer key = entry.getKey();
                isChice[key] = true;
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<String> list) {
        this.list = list;
        // Reallocates only when the size changes, then clears every flag, so new data always
        // starts with nothing checked.
        if(isChice==null || isChice.length != list.size()){
            isChice = new boolean[list.size()];
        }

        for(int i=0;i<list.size();i++){
            isChice[i] = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_filter_choose, null);
            viewHolder.mTitle = (TextView) view.findViewById(R.id.item_filter_text);
            viewHolder.mImag = (ImageView) view.findViewById(R.id.item_filter_imag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTitle.setText(list.get(i));
        // Both the colour and the tick visibility are set on every pass, so a recycled view never
        // carries a stale tick.
        if (isChice[i]) {
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.category_filter_text));
            viewHolder.mImag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            viewHolder.mImag.setVisibility(View.GONE);
        }

        return view;
    }


    private static class ViewHolder {
        TextView mTitle;
        ImageView mImag;
    }

    public Map<Integer, String> getMap() {
        // The break means only the first checked position goes into the map. With positions 1 and
        // 3 checked, the result holds just 1 and its label.
        checkMap.clear();
        for (int i = 0; i < isChice.length; i++) {
            if (isChice[i]) {
                checkMap.put(i, list.get(i));
                break;
            }
        }

        return checkMap;
    }

    public void chiceState(int post) {
        // Flips a single position, so tapping the same row a second time unchecks it.
        isChice[post] = !isChice[post];
        notifyDataSetChanged();
    }

}
