/*
 * A full-screen, focusable popup that lists RefuseReasonListBean items and lets the user pick one.
 * setData supplies the list and a callback, and the inner adapter draws each item's reason text
 * with a chosen or normal drawable on its right. Tapping a row moves the select flag from the
 * previously tapped row to the new one, reports the choice, and closes the popup. Tapping the
 * empty layout also closes it. The list given to setData is changed in place, and lastPosition
 * carries the previous choice from one tap to the next.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.RefuseReasonListBean;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.widgets.MyListView;

import java.util.List;

public class ReasonPopupWindow extends PopupWindow {

    private Context mContext;
    private MyListView mListView;
    private ReasonAdapter mAdapter;
    private TextView mSure;
    private List<RefuseReasonListBean> mList;
    private ReasonChooseListener mListener;

    public ReasonPopupWindow(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.reason_popup_window,
                null);
        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A PopupWindow without a background drawable does not close on the back key or outside
        // touches on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.popwin_anim_filter2);// 动画效果
        // 点击外面消失
        View mLayout = contentView.findViewById(R.id.reason_empty_layout);
        // The empty layout fills the space around the content, so a tap there counts as a tap
        // outside.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReasonPopupWindow.this.isShowing()) {
                    ReasonPopupWindow.this.dismiss();
                }
            }
        });

        initView(contentView);
    }

    /**
     * The list is kept by reference and its select flags are changed in place. lastPosition is not
     * reset here, so a new list starts with the index tapped in the earlier one.
     */
    public void setData(List<RefuseReasonListBean> list, ReasonChooseListener listener) {
        mList = list;
        mListener = listener;

        mAdapter.setData(mList);
    }

    private void initView(View view) {
        mListView = (MyListView) view.findViewById(R.id.reason_list_view);
        mSure = (TextView) view.findViewById(R.id.reason_popup_sure);

        mAdapter = new ReasonAdapter(mContext);
        mListView.setAdapter(mAdapter);

        // Starting from -1, tapping row 2 selects it, reports it and stores 2. Tapping row 2 again
        // changes nothing and only closes the popup. Tapping row 0 then clears row 2's flag and
        // selects row 0.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 选择发生变化时才更新选中状态
                if (lastPosition != position) {
                    if (lastPosition != -1) {
                        mList.get(lastPosition).setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                    if (mListener != null) {
                        mListener.onChooseed(mList.get(position));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                ReasonPopupWindow.this.dismiss();
                // This is set after dismiss and even when the row did not change, so it always
                // holds the last row tapped.
                lastPosition = position;
            }
        });
    }

    /**
     * -1 means no row has been chosen yet, so there is no flag to clear.
     */
    private int lastPosition = -1;

    public interface ReasonChooseListener {
        void onChooseed(RefuseReasonListBean item);
    }

    /**
     * Caches each row's text view in its tag so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView tv;
    }

    public class ReasonAdapter extends MyBaseAdapter<RefuseReasonListBean> {

        public ReasonAdapter(Context context) {
            super(context);
        }

        /**
         * Reads the popup's mList, the same list that setData also passed to the adapter. The
         * drawable follows each item's select flag.
         */
        @Override
        public View getView(int position, View convertView,
                ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated only when ListView has no view to recycle.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_reason_layout, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_reason_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置标签
            holder.tv.setText(mList.get(position).getNoPassReason());
            if (mList.get(position).getSelect()) {
                setTagFlowDraw(holder.tv, R.drawable.refund_reason_choose);
            } else {
                setTagFlowDraw(holder.tv, R.drawable.refund_reason_normal);
            }
            return convertView;
        }
    }

    /**
     * 设置tag的图片
     */
    private void setTagFlowDraw(TextView tv, int vid) {
        Drawable drawable = mContext.getResources().getDrawable(vid);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // 设置图片到右边
        tv.setCompoundDrawables(null, null, drawable, null);
    }
}
