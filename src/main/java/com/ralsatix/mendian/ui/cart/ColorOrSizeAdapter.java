/*
 * Shows each SKU color or size value as a selectable text item in a list. A boolean array kept in
 * step with the list records which positions are selected. The constructor marks as selected any
 * position whose id appears in the initial id list. chiceState flips one position and redraws, and
 * getView styles each item from its flag.
 */
package com.ralsatix.mendian.ui.cart;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SkuColorOrSize;
import com.ralsatix.mendian.ui.MyBaseAdapter;

import java.util.List;

public class ColorOrSizeAdapter extends MyBaseAdapter {

	public static class ColorViewHolder {
		TextView tv;
	}

	private List<SkuColorOrSize> mList;
	/**
	 * Index-aligned with mList and sized once in the constructor, so it does not follow later
	 * changes to the list's length.
	 */
	private boolean[] isChice;

	public ColorOrSizeAdapter(Context context, List<SkuColorOrSize> list,
			List<Integer> initList) {
		super(context, list);
		mList = list;
		isChice = new boolean[list.size()];
		
		// Nested scan over both lists: a null initList leaves every flag false, and every list
		// entry whose id matches any initial id is marked.
		for (int i = 0; i < list.size(); i++) {
			if(initList != null){
				for (int j = 0; j < initList.size(); j++) {
					if (list.get(i).getId() == initList.get(j).intValue()) {
						isChice[i] = true;
					} 
				}
			}
		}
	}

	/**
	 * View.setBackground needs API 16, which is JELLY_BEAN.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ColorViewHolder holder = null;
		if (convertView == null) {
			holder = new ColorViewHolder();
			convertView = View.inflate(mContext, R.layout.item_pop_text, null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_choose_view);
			convertView.setTag(holder);
		} else {
			holder = (ColorViewHolder) convertView.getTag();
		}
		holder.tv.setText(mList.get(i).getPropertyValue());
		
		// Both branches set background and text color, because a recycled convertView still
		// carries the previous row's styling.
		if (isChice[i]) {
			holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_item_shape_check));
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.category_filter_text));
		} else {
			holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
		}
		
		return convertView;
	}

	/**
	 * Flips the flag, with no check beyond the array bounds, then forces getView to run again so
	 * the new style shows.
	 */
	public void chiceState(int position) {
		isChice[position] = !isChice[position];
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own array, so any change a caller makes here alters what getView
	 * draws.
	 */
	public boolean[] getIsChice() {
		return isChice;
	}
}
