/*
 * Lists history strings in a RecyclerView and reports a tapped entry's text through the
 * HistoryOnclick callback. The list can be replaced with setList or grown with add and addAll, and
 * each of these is followed by a full notifyDataSetChanged. Each holder installs its click
 * listener once, when it is created, and looks up the item at click time from the adapter
 * position.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private Context mContext;
    private List<String> mHistoryList=new ArrayList<>();
    private HistoryOnclick mHistoryOnclick;

    public HistoryAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<String> list){
        // Stores the caller's list reference itself, so later add and addAll calls change that
        // same list, and changes made to it elsewhere show up after the next notify.
        mHistoryList=list;
        notifyDataSetChanged();
    }

    public void add(String itemInfo) {
        mHistoryList.add(itemInfo);
        notifyDataSetChanged();
    }

    public void addAll(Collection<String> items) {
        mHistoryList.addAll(items);
        notifyDataSetChanged();
    }

    public HistoryOnclick getHistoryOnclick() {
        return mHistoryOnclick;
    }

    public void setHistoryOnclick(HistoryOnclick historyOnclick) {
        mHistoryOnclick = historyOnclick;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        return new HistoryViewHolder(View.inflate(mContext,R.layout.history_recy_item,null));

    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, final int position) {
       holder.mHistoryText.setText(mHistoryList.get(position));
    }

    @Override
    public int getItemCount() {

        // Both branches return the list size; an empty list gives 0.
        return mHistoryList.size()==0?0:mHistoryList.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder{
        private TextView mHistoryText;
        private View mItemView;
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView=itemView;
            mHistoryText=(TextView)itemView.findViewById(R.id.text_history);
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than bind time, so the text sent
                    // matches the item shown now; NO_POSITION, which RecyclerView reports for a
                    // holder not currently laid out, and a missing callback both make the tap do
                    // nothing.
                    int pos = getAdapterPosition();
                    if (mHistoryOnclick!=null && pos!=RecyclerView.NO_POSITION){
                        mHistoryOnclick.hisOnClick(mHistoryList.get(pos));
                    }
                }
            });
        }


    }

    public interface HistoryOnclick{
        void hisOnClick(String info);
    }
}
