/*
 * Draws a fixed four-row vertical timeline whose dot style depends on a selected position pos. The
 * row at pos gets one dot, the row after it another, and every other row a grey dot. For example,
 * with pos 1, row 1 is selected, row 2 is normal, and rows 0 and 3 are grey. setPos changes pos
 * and redraws all rows.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.LogUtils;

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private static final int TYPE_SELECT = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_NODOC = 3;
    /**
     * Selected row index. It starts at 0 until setPos is called.
     */
    private int pos;

    public TraceAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both connector lines are made visible again first because holders are recycled. Only the
        // first row then hides its top line and only the last row hides its bottom line.
        holder.mTvTopLine.setVisibility(View.VISIBLE);
        holder.mTvbottomLine.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.mTvTopLine.setVisibility(View.GONE);
            holder.tvDot.setBackgroundResource(R.drawable.dot_rect);

        } else if (position == getItemCount() - 1) {
            holder.mTvbottomLine.setVisibility(View.GONE);
        }

        // Every position falls into one of the three types, so this step sets the final dot for
        // each row and overrides the dot_rect set for row 0 above.
        if (getItemViewType(position) == TYPE_SELECT) {

            holder.tvDot.setBackgroundResource(R.drawable.dot_rect);

        } else if (getItemViewType(position) == TYPE_NORMAL) {

            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);

        } else if (getItemViewType(position) == TYPE_NODOC) {

            holder.tvDot.setBackgroundResource(R.drawable.gray_dot);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four, one per publishing step, whatever pos holds.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == pos) {

            return TYPE_SELECT;
        } else if (position == pos +1){
            return TYPE_NORMAL;
        }else{
            return TYPE_NODOC;
        }
    }

    public void setPos(int pos) {
        LogUtils.d("positions", pos + "");
        this.pos = pos;
        // Rebinds all four rows, since a change to pos can change the type of up to two old rows
        // and two new ones.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTopLine;
        private TextView tvDot;
        private TextView mTvbottomLine;

        public ViewHolder(View view) {
            super(view);
            mTvTopLine = (TextView) view.findViewById(R.id.tvTopLine);
            tvDot = (TextView) view.findViewById(R.id.tvDot);
            mTvbottomLine = (TextView) view.findViewById(R.id.tvbottomline);


        }
    }




}
