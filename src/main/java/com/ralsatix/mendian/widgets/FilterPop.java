/*
 * A drop-down filter popup: a four-column grid of option labels that the user toggles, in
 * single-choice or capped multi-choice mode, then confirms or resets. fill must run before
 * showPop; it binds the options, the pre-selected positions, the trigger view, the anchor view and
 * a GridViewDivider that outlines the trigger. The per-position flags in isChice are the one
 * selection state, shared by the adapter's rendering, onItemClick and the readers getCheckMap and
 * getList. Confirming writes the choices into the caller's map, relabels the trigger view,
 * dismisses, then calls the listener, while onDismiss restyles the trigger and restores the
 * anchor.
 */
package com.ralsatix.mendian.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterPop extends PopupWindow implements
        PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, View.OnClickListener {


    private final View contentView;
    private MyGridView mGridView;
    private TextView mRestart, mConfirm;
    private Context context;
    private Map<Integer, String> mMap;
    /**
     * Selection flag per option position, sized to totalList by FilterAdapter.setData; every
     * position-based read and write goes through this array.
     */
    private boolean[] isChice;
    private FilterAdapter mFilterAdapter;
    /**
     * Last chosen position in single-choice mode, or -1 when none; onItemClick uses it to clear
     * the previous choice.
     */
    private int lastPosition = -1;
    private LinearLayout filterHint;
    private View changView;
    /**
     * Set by the reset button so that the next confirm also gives the trigger view the "choosing"
     * background.
     */
    private boolean isRestart;
    public PopFilterListener listener;
    private boolean multiChoose;
    private List<String> checkList;
    private GridViewDivider clearView;
    private String title;
    /**
     * The caller's own list object from fill, not a copy, so onDismiss clearing it in multi-choice
     * mode empties the caller's list too.
     */
    private List<String> totalList;
    private boolean isImg;
    private View showView;
    /**
     * Upper bound on selected items; onItemClick refuses a new selection once the chosen count
     * equals it.
     */
    private int maxChoose;

    public FilterPop(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_filter_choose, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background drawable lets touches outside the window and the back key dismiss
        // it on older platform versions.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.popwin_anim_filter2);
        checkList = new ArrayList<>();
        initView();
        // The popup is its own dismiss listener, so onDismiss runs however the window closes.
        this.setOnDismissListener(this);
    }

    private void initView() {
        mGridView = (MyGridView) contentView
                .findViewById(R.id.filter_pop_gridview);
        mRestart = (TextView) contentView.findViewById(R.id.filter_pop_restart);
        mConfirm = (TextView) contentView.findViewById(R.id.filter_pop_confrim);
        filterHint = (LinearLayout) contentView.findViewById(R.id.filter_hint_ll);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mRestart.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        filterHint.setOnClickListener(this);
    }


    /**
     * The map is kept as mMap and later refilled in place by getCheckMap, so the caller's map
     * object holds the confirmed choices. setGridViewData must run first: FilterAdapter.setData
     * resizes and clears isChice, and only then can setChoose mark the positions in the map.
     * lastPosition is reset before setChoose so that, in single-choice mode, setChoose can set it
     * from the map.
     */
    public void fill(String title, List<String> list, Map<Integer, String> map, boolean multiChoose, GridViewDivider clearView, View showView, int maxChoose, View changView, boolean isImg) {
        this.title = title;
        this.multiChoose = multiChoose;

        this.totalList = list;

        this.clearView = clearView;
        this.showView = showView;
        this.maxChoose = maxChoose;
        this.changView = changView;
        this.isImg = isImg;
        clearView.setChoose(changView);
        setGridViewData();
        lastPosition = -1;
        mFilterAdapter.setChoose(map);
        this.mMap = map;

        // With an arrow style and nothing pre-selected, the trigger shows the "choosing" arrow
        // while the popup is being prepared.
        if (isImg && (map == null || map.size() < 1)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down_choose);
            ((TextView) changView).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            changView.setPadding((int) ScreenUtils.dpToPx(context, 10), (int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 15), (int) ScreenUtils.dpToPx(context, 9));
        }
    }

    /**
     * Rebuilds mMap in place from isChice, keyed by grid position: flags {false, true, true} over
     * ["A","B","C"] give {1:"B", 2:"C"}.
     */
    public Map<Integer, String> getCheckMap() {
        mMap.clear();
        for (int i = 0; i < isChice.length; i++) {
            if (isChice[i]) {
                mMap.put(i, totalList.get(i));
            }
        }
        return mMap;
    }

    /**
     * Same walk as getCheckMap but returns the labels in position order, reusing one list object,
     * so each call overwrites the previous result.
     */
    public List<String> getList() {
        checkList.clear();
        for (int i = 0; i < isChice.length; i++) {
            if (isChice[i]) {
                checkList.add(totalList.get(i));
            }
        }
        return checkList;
    }

    @TargetApi(16)
    @Override
    public void onDismiss() {
        // Empties the shared option list after a multi-choice session; the adapter holds this same
        // list, so the grid shows no items until fill supplies another one.
        if(multiChoose){
              totalList.clear();
        }
        isRestart = false;
        filterHint.setVisibility(View.GONE);
        // The trigger's look follows mMap, i.e. the last confirmed or filled selection, not
        // unconfirmed toggles; closing through the hint area leaves mMap as it was.
        if (mMap == null || mMap.size() < 1) {
            changView.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
            if (isImg) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down_normal);
                ((TextView) changView).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                changView.setPadding((int) ScreenUtils.dpToPx(context, 10), (int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 15), (int) ScreenUtils.dpToPx(context, 9));
            }
        } else {
            changView.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_check));
        }
        showView.setVisibility(View.VISIBLE);
        // Hides the outline that GridViewDivider draws around the trigger while the popup is open.
        clearView.cleanChoose(true);
    }

    /**
     * The adapter is created once and reused; setData rebinds it to the current totalList on every
     * fill.
     */
    private void setGridViewData() {
        mGridView.setNumColumns(4);
        if (mFilterAdapter == null)
            mFilterAdapter = new FilterAdapter();
        mFilterAdapter.setData(totalList);
        mGridView.setAdapter(mFilterAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Single-choice: the previous flag is cleared before the toggle below. Clicking position 2
        // after position 0 clears 0 and sets 2. Clicking 2 again clears it and the toggle sets it
        // back, so a single choice cannot be unselected by clicking it.
        if (!multiChoose) {
            if (lastPosition != -1 || lastPosition == position) {
                isChice[lastPosition] = false;
            }
            lastPosition = position;
        }

        // The count of chosen items is computed from isChice before the toggle; with maxChoose 3
        // and three chosen, only unselecting clicks go through.
        if (getList() != null && getList().size() == maxChoose && isChice[position] == false) {
            ToastUtils.showSingleCenter("筛选个数不能超过" + maxChoose + "个哦~");
            return;
        }

        mFilterAdapter.chiceState(position);
    }

    @TargetApi(16)
    public void setChangView(View view, List<String> list, String title, boolean isImg) {
        TextView item = (TextView) view;
        if (list != null && list.size() > 0) {
            String text = "";
            for (String t : list) {
                t = t + ",";
                text = text + t;

            }
            // Drops the trailing comma of the join: ["A","B"] builds "A,B," and becomes "A,B".
            text = text.substring(0, text.length() - 1);
            item.setText(text);
            item.setTextColor(context.getResources().getColor(R.color.category_filter_text));
            item.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_check));
            item.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            item.setPadding((int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 9));
        } else {
            item.setText(title);
            item.setTextColor(context.getResources().getColor(R.color.text_black));
            item.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_hight_selector);
            if (isImg) {
                item.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                item.setPadding((int) ScreenUtils.dpToPx(context, 10), (int) ScreenUtils.dpToPx(context, 9), (int) ScreenUtils.dpToPx(context, 15), (int) ScreenUtils.dpToPx(context, 9));
            }
        }
    }

    @TargetApi(16)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_pop_restart:
                // Only clears the flags; nothing is written to mMap until confirm.
                isRestart = true;
                mFilterAdapter.setChoose(null);
                break;

            // Both branches rebuild mMap from the current flags; after a reset the trigger is also
            // set back to the "choosing" background before setChangView restyles it.
            case R.id.filter_pop_confrim:
                if (isRestart) {
                    isRestart = false;
                    mMap = getCheckMap();
                    changView.setBackground(context.getResources().getDrawable(R.drawable.category_detail_choose));
                } else {
                    mMap = getCheckMap();
                }
                // Must run before dismiss: onDismiss may empty totalList, and getList would then
                // index a cleared list. After a reset with no new picks, getList is empty, so the
                // title is shown.
                setChangView(changView, getList(), title, isImg);
                dismiss();
                if (listener != null)
                    listener.onConfirm();
                break;

            // The hint area dismisses without writing the flags to mMap.
            case R.id.filter_hint_ll:
                dismiss();
                break;
        }
    }

    public interface PopFilterListener {
        void onConfirm();
    }

    @TargetApi(16)
    public void showPop(PopFilterListener listener) {
        this.listener = listener;
        // Calling showPop while the popup is open closes it instead, so the same trigger toggles
        // it; a null option list also only dismisses.
        if (isShowing()||totalList==null) {
            dismiss();
            return;
        }
        showAsDropDown(showView);
        filterHint.setVisibility(View.VISIBLE);
        // The anchor is made invisible rather than gone, so it keeps its layout space while the
        // popup covers it; onDismiss makes it visible again.
        showView.setVisibility(View.INVISIBLE);
        changView.setBackground(context.getResources().getDrawable(R.drawable.category_detail_choose));
    }


    public static class ViewHolder {
        TextView tv;
    }

    /**
     * Renders totalList as labelled cells whose background and text color come from the outer
     * isChice array, and writes selection changes back to it.
     */
    public class FilterAdapter extends BaseAdapter {

        private List<String> list;

        /**
         * A null map clears every flag, as the reset button needs; otherwise each key is marked. A
         * key outside the list's range would index past isChice.
         */
        public void setChoose(Map<Integer, String> selectMap) {
            if (selectMap == null) {
                for (int i = 0; i < list.size(); i++) {
                    isChice[i] = false;
                }
            } else {
                // In single-choice mode lastPosition takes the key that the map's iteration visits
                // last, which is the only key when the map holds one entry.
                if (!multiChoose) {
                    for (Map.Entry<Integer, String> entry : selectMap.entrySet()) {
                        Integer key = entry.getKey();
                        lastPosition = key;
                    }
                }

                for (Map.Entry<Integer, String> entry : selectMap.entrySet()) {
                    Integer key = entry.getKey();
                    isChice[key] = true;
                }
            }
            notifyDataSetChanged();
        }

        public void setData(List<String> list) {
            this.list = list;
            // The flag array is reallocated only when the option count changes and is otherwise
            // cleared in place, so every call starts with nothing selected.
            if (isChice == null || list.size() != isChice.length) {
                isChice = new boolean[list.size()];
            }

            for (int i = 0; i < list.size(); i++) {
                isChice[i] = false;
            }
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

        @TargetApi(16)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a new cell caches its TextView in the tag, and a recycled
            // cell reuses it and is fully restyled below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.item_pop_text, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_choose_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(position));

            // Both branches set background and text color, so a recycled cell keeps nothing of its
            // previous position.
            if (isChice[position]) {
                holder.tv.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_check));
                holder.tv.setTextColor(context.getResources().getColor(R.color.category_filter_text));
            } else {
                holder.tv.setBackground(context.getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
                holder.tv.setTextColor(context.getResources().getColor(R.color.text_black));
            }
            return convertView;
        }

        /**
         * Flips one flag and redraws; callers apply the single-choice and maxChoose rules before
         * calling this.
         */
        public void chiceState(int post) {
            isChice[post] = !isChice[post];
            notifyDataSetChanged();
        }

    }
}
