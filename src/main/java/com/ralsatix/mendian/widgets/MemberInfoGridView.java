/*
 * Shows a list of NormalBean names as a grid of selectable text cells and reports the chosen ids.
 * setData must come first: it sets the column count, builds the adapter and sizes the shared
 * isChice flag array to the list. Every later call (setSelect, clicks, getCheckIds, getView) reads
 * or writes those flags. In single-choice mode lastPosition remembers the selected cell so a new
 * tap can clear it first; in multi-choice mode taps just toggle.
 */
package com.ralsatix.mendian.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NormalBean;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

public class MemberInfoGridView extends LinearLayout implements AdapterView.OnItemClickListener {

    private View layout;
    private Context mContext;
    private MyGridView gridView;
    private FilterAdapter mFilterAdapter;
    /**
     * One flag per list item, indexed like totalList, shared between this view and its adapter.
     */
    private boolean[] isChice;
    private boolean multiChoose;
    private List<NormalBean> totalList;
    /**
     * Index of the single selected cell in single-choice mode, or -1 when none.
     */
    private int lastPosition;

    public MemberInfoGridView(Context context) {
        super(context);
        init(context);
    }

    public MemberInfoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MemberInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        layout = LayoutInflater.from(context).inflate(R.layout.member_info_grid_view, this);
        gridView = (MyGridView) layout.findViewById(R.id.info_grid_view);
        gridView.setOnItemClickListener(this);
    }

    /**
     * itemCount is the number of grid columns. Calling this again resets lastPosition and clears
     * all flags while reusing the same adapter.
     */
    public void setData(int itemCount, boolean multi, List<NormalBean> list) {
        totalList = list;
        multiChoose = multi;
        lastPosition = -1;
        gridView.setNumColumns(itemCount);
        if (mFilterAdapter == null) {
            mFilterAdapter = new FilterAdapter();
        }
        mFilterAdapter.setData(list);
        gridView.setAdapter(mFilterAdapter);
    }

    /**
     * Needs setData first, since the adapter is created there.
     */
    public void setSelect(List<Integer> selectIndex) {
        mFilterAdapter.setChoose(selectIndex);
    }


    /**
     * Joins the ids of flagged items with commas, and the substring drops the trailing comma. For
     * example, flags true,false,true over ids 3,5,9 give "3,9".
     */
    public String getCheckIds() {
        String result = "";
        if (isChice != null && isChice.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < isChice.length; i++) {
                if (isChice[i]) {
                    buffer.append(totalList.get(i).getId() + ",");
                }
            }
            if (StringUtils.isNotBlank(buffer.toString()))
                result = buffer.substring(0, buffer.length() - 1);
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping another cell clears the old flag first, so lastPosition 2 followed by a tap on 4
        // leaves only 4 set. Tapping 2 again clears it and the toggle below sets it back, so a
        // selected cell stays selected.
        if (!multiChoose) {
            if (lastPosition != -1 || lastPosition == position)
                isChice[lastPosition] = false;
            lastPosition = position;
        }
        mFilterAdapter.chiceState(position);
    }

    /**
     * Caches the cell's text view so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView tv;
    }

    public class FilterAdapter extends BaseAdapter {
        private List<NormalBean> list;

        /**
         * In single-choice mode only the first index is applied and remembered as lastPosition; in
         * multi-choice mode every index is set. Flags already set stay set on this path, while
         * null clears them all. Each index must lie inside the list.
         */
        public void setChoose(List<Integer> selectIndexs) {
            if (selectIndexs != null) {
                for (Integer selectIndex : selectIndexs) {
                    if (!multiChoose) {
                        lastPosition = selectIndex;
                        isChice[selectIndex] = true;
                        break;
                    } else {
                        isChice[selectIndex] = true;
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    isChice[i] = false;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * The list must be non-null. The array is reallocated only when the size changes and is
         * cleared either way.
         */
        public void setData(List<NormalBean> list) {
            this.list = list;
            if (isChice == null || list.size() != isChice.length) {
                isChice = new boolean[list.size()];
            }
            for (int i = 0; i < list.size(); i++) {
                isChice[i] = false;
            }
        }

        @Override
        public int getCount() {
            return (list == null ? 0 : list.size());
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_info_text, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_info_show_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getName());
            // Selected cells get the chosen background with white text; others get the normal
            // background with black text.
            if (isChice[position]) {
                holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.member_info_params_choose));
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.member_info_params_normal));
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
            return convertView;
        }

        /**
         * Redraws the grid so getView picks up the new flag.
         */
        public void chiceState(int post) {
            isChice[post] = !isChice[post];
            notifyDataSetChanged();
        }

    }

}
