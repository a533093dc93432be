/*
 * RecyclerView adapter that binds each MatchProduct in its list to a CollocationHolder, one item
 * per product.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralsatix.mendian.model.MatchProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键搭配: 横向列出搭配的商品.
 */
public class CollocationRecycleAdapter extends RecyclerView.Adapter<CollocationHolder> {
    private Context mContext;
    private List<MatchProduct> mData = new ArrayList<>();

    public CollocationRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MatchProduct> data) {
        // A null list becomes an empty one, so getItemCount never dereferences null. The given
        // list is kept rather than copied, and every item is redrawn.
        mData = data == null ? new ArrayList<MatchProduct>() : data;
        notifyDataSetChanged();
    }

    @Override
    public CollocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built from the stored context; parent and viewType are not used.
        return CollocationHolder.createView(mContext);
    }

    @Override
    public void onBindViewHolder(CollocationHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
