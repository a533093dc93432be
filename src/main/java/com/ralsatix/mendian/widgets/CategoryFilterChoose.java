/*
 * Shows a collapsible, titled grid of filter values in three columns, lets the user toggle up to
 * maxChoose of them, and writes the chosen values, comma-joined, into a summary text view. fill
 * stores the list and hands it to the inner adapter, which allocates the shared isChice array with
 * one flag per list position. Both the outer click handlers and the adapter read and flip those
 * flags. Tapping the header row rotates the arrow and shows or hides the grid. The child views are
 * bound in onFinishInflate, so fill can only work after inflation has finished.
 */
package com.ralsatix.mendian.widgets;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ProductFilterVOList;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryFilterChoose extends LinearLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private RelativeLayout filter_fl;
    //筛选框标题
    private TextView mTitle;
    //筛选项选中text
    private TextView chooseText;
    //筛选箭头
    private ImageView mArrow;
    //筛选列表
    private MyGridView mGridView;
    //标识列表是否扩展
    private boolean isExpand;
    //适配器
    private FilterAdapter mFilterAdapter;
    //数据源
    private ArrayList<ProductFilterVOList> mlist;
    private String s;
    private int maxChoose;

    // 每一项的选择
    private boolean[] isChice;

    public CategoryFilterChoose(Context context) {
        super(context);
    }

    public CategoryFilterChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryFilterChoose(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        filter_fl = (RelativeLayout) findViewById(R.id.filter_rl);
        mTitle = (TextView) findViewById(R.id.filter_title);
        chooseText = (TextView) findViewById(R.id.filter_choose_text);
        mArrow = (ImageView) findViewById(R.id.filter_arrow);
        mGridView = (MyGridView) findViewById(R.id.filter_grid_view);
        //设置选择器透明
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setNumColumns(3);
        mGridView.setOnItemClickListener(this);

        filter_fl.setOnClickListener(this);
    }

    /**
     * Keys of map are positions in list and its values are not read here; a non-empty map
     * preselects those positions, while a null list leaves the adapter unfed and the grid hidden
     * on expand.
     */
    public void fill(String title, ArrayList<ProductFilterVOList> list, Map<Integer, String> map,
                     int maxChoose, Context context) {
        this.maxChoose = maxChoose;
        this.context = context;
        mlist = list;
        mTitle.setText(title);
        // Created once and reused, so a map returned earlier by getCheckMap is rewritten on the
        // next call.
        if (checkMap == null) {
            checkMap = new HashMap<>();
        }
        if (mlist != null) {
            setGridViewData(map);
        }
    }

    /**
     * setChoose reads the adapter's list and isChice, so this relies on fill having supplied a
     * non-null list first.
     */
    public void setCheckMap(Map<Integer, String> selectMap) {
        if (mFilterAdapter == null)
            mFilterAdapter = new FilterAdapter();
        mFilterAdapter.setChoose(selectMap);
    }
    private Map<Integer, String> checkMap;
    /**
     * Rebuilds the map from isChice on every call, mapping position to property value; flags
     * true,false,true over values A,B,C give {0=A, 2=C}.
     */
    public Map<Integer, String> getCheckMap() {
        checkMap.clear();
        for (int i = 0; i < isChice.length; i++) {
            if (isChice[i]) {
                checkMap.put(i, mlist.get(i).getPropertyValue());
            }
        }
        return checkMap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filter_rl) {
            animatorAndChoose();
        }
    }

    /**
     * 改变箭头状态以及列表的扩展
     */
    private void animatorAndChoose() {
        //箭头动画
        ObjectAnimator animator = ObjectAnimator.
                ofFloat(mArrow, "rotation", isExpand ? 180 : 0, isExpand ? 360 : 180);
        // The rotation set up above goes 0 to 180 when expanding and 180 to 360 when collapsing;
        // 360 looks the same as 0, so the next expand again starts from an unrotated arrow.
        animator.setDuration(200);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();

        //扩展动画
        if (!isExpand) {
            // The grid is revealed only when a list has been supplied.
            if (mlist != null)
                mGridView.setVisibility(VISIBLE);
                else mGridView.setVisibility(GONE);
        } else {
            mGridView.setVisibility(GONE);
        }

        // Flipped only after the animation values were chosen, because they depend on the state
        // before the tap.
        isExpand = !isExpand;
    }

    /**
     * 填充mgridview的数据
     */
    private void setGridViewData(Map<Integer, String> map) {
        if (mFilterAdapter == null)
            mFilterAdapter = new FilterAdapter();
        // setData resets every flag to false before any preselection is applied.
        mFilterAdapter.setData(mlist);
        if (map != null) {
            if (map.size() > 0) {
                mFilterAdapter.setChoose(map);
                // getCheckList already ran inside setChoose; this refreshes the summary again with
                // the same result.
                getCheckList();
            }
        }
        // With no preselection the summary is set to an empty string.
        if (map == null || map.size() == 0) {
            getCheckList();
        }
        mGridView.setAdapter(mFilterAdapter);
    }

    /**
     * Joins selected values in list order and drops the trailing comma: selected A and C build
     * "A,C," and then become "A,C". With nothing selected, s stays empty and the summary is
     * cleared.
     */
    public void getCheckList() {
        s = "";
        for(int i=0; i<isChice.length; i++){
            if(isChice[i]){
                s += mlist.get(i).getPropertyValue() + ",";
            }
        }
        if (s != null) {
            if (StringUtils.isNotBlank(s))
            s = s.substring(0, s.length() - 1);
        }

        chooseText.setText(s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Once the selected count equals maxChoose, a tap on an unselected item only shows a
        // toast, while a tap on a selected one still deselects it. Below the limit any tap
        // toggles; with maxChoose 3 and three selected, a fourth is refused.
        if (getCheckMap() != null) {
            if (getCheckMap().size() == maxChoose) {
                if (!isChice[position]) {
                    ToastUtils.showSingleCenter("筛选个数不能超过" + maxChoose + "个哦~");
                } else {
                    mFilterAdapter.chiceState(position);
                }
            } else {
                mFilterAdapter.chiceState(position);
            }
        }
    }

    /**
     * Renders mlist into the grid and makes the per-item edits to the outer isChice flags.
     */
    private class FilterAdapter extends BaseAdapter {

        private ArrayList<ProductFilterVOList> list;

        /**
         * A null map clears every flag; otherwise each key is set true, and positions absent from
         * the map keep their current flag. Keys must be valid positions below list.size().
         */
        public void setChoose(Map<Integer, String> selectMap) {

            if (selectMap == null) {
                for (int i = 0; i < list.size(); i++) {
                    isChice[i] = false;
                }
            } else {

                for (Map.Entry<Integer, String> map : selectMap.entrySet()) {
                    Integer key = map.getKey();
                    isChice[key] = true;
                }
            }
            getCheckList();
            notifyDataSetChanged();
        }

        public void setData(ArrayList<ProductFilterVOList> list) {
            this.list = list;
            isChice = new boolean[list.size()];
            // 初始化数据填充为普通状态，
            for (int i = 0; i < list.size(); i++) {
                isChice[i] = false;
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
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
            // Recycled cells reuse their ViewHolder, so findViewById runs only when a cell is
            // first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_check_text, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_choose_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv.setText(list.get(position).getPropertyValue());

            // Both branches set background and text color, because a recycled cell may still show
            // the other state.
            if (isChice[position]) {
                holder.tv.setBackground(getResources().getDrawable(R.drawable.checkbox_item_shape_check));
                holder.tv.setTextColor(getResources().getColor(R.color.category_filter_text));
            } else {
                holder.tv.setBackground(getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
                holder.tv.setTextColor(getResources().getColor(R.color.text_black));
            }

            return convertView;
        }

        /**
         * Toggles one flag, redraws the grid, then refreshes the summary text.
         */
        public void chiceState(int post) {
            if (isChice[post]) {
                isChice[post] = false;
            } else {
                isChice[post] = true;
            }
            notifyDataSetChanged();
            getCheckList();
        }
    }

    /**
     * Caches the single text view of a grid cell.
     */
    public static class ViewHolder {
        TextView tv;
    }
}
