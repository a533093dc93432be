/*
 * Lists the categories of one level of a category picker, one row per StockCategory, showing each
 * name, colouring the row whose id matches the current category and showing an arrow on rows that
 * have children. It keeps two selections: the current one, which click handlers toggle and which
 * drives the highlight, and the chosen one, which the owner copies from the current one when the
 * user confirms. Rows are recycled through a holder kept in each view's tag.
 */
package com.ralsatix.mendian.ui.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StockCategory;

import java.util.List;

public class StockFilterAdapter extends BaseAdapter {

    private Context mContext;
    private List<StockCategory> mList;
    private StockCategory mChooseCategory;//选择后的category
    private StockCategory mCurrentCategory;//仅作为高亮展示，以及点击事件使用，点击后会自动被赋值


    /**
     * With this constructor the list stays null until setList, so getCount returns 0 and getView
     * is never called.
     */
    public StockFilterAdapter(Context context) {
        mContext = context;
    }

	public StockFilterAdapter(Context context, List<StockCategory> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Holds the given list itself and redraws at once; a null list shows as an empty column.
	 */
	public void setList(List<StockCategory> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when no list is set; a position outside the list fails in List.get.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;

		// A recycled row already carries its holder in the tag, so only a new row is inflated and
		// has its views looked up.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_filter_choose, null);
			holder = new ItemViewHolder();
			holder.mTitle = (TextView) convertView.findViewById(R.id.item_filter_text);
            holder.mImag = (ImageView) convertView.findViewById(R.id.item_filter_imag);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}


        // The highlight matches by id, not by object, so a default category built elsewhere still
        // highlights the row with the same id.
        if (mCurrentCategory != null && mList.get(position).getId() == mCurrentCategory.getId()){
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.category_filter_text));
        }else {
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        // Both branches set visibility because a recycled row may still show the arrow from the
        // category it held before.
        if (mList.get(position).getChildCategories() != null && mList.get(position).getChildCategories().size() >0) {
            holder.mImag.setImageResource(R.drawable.arrow);
            holder.mImag.setVisibility(View.VISIBLE);
        } else {
            holder.mImag.setVisibility(View.GONE);
        }
		holder.mTitle.setText(mList.get(position).getCategoryName());

		return convertView;
	}


    /**
     * Does not redraw; the chosen category does not affect how rows look.
     */
    public void setChooseCategory(StockCategory chooseCategory) {
        this.mChooseCategory = chooseCategory;
    }

    public StockCategory getChooseCategory() {
        return mChooseCategory;
    }

    public StockCategory getCurrentCategory() {
        return mCurrentCategory;
    }

    /**
     * Does not redraw; callers call notifyDataSetChanged afterwards so the highlight moves.
     */
    public void setCurrentCategory(StockCategory currentCategory) {
        this.mCurrentCategory = currentCategory;
    }

    // note：使用Holder类优化UI Adapter
    private static class ItemViewHolder {
		TextView mTitle;
        ImageView mImag;
	}


}
