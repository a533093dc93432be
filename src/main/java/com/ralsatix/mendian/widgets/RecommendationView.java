/*
 * Inflates its layout into itself as a vertical LinearLayout, then binds a private adapter to the
 * GridView found there. setData replaces the adapter's list and notifies the grid. Each cell is a
 * RecommendItemView filled from one Goods.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.ui.cart.RecommendItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of recommended goods in two columns; each good opens its detail page.
 */
public class RecommendationView extends LinearLayout {

    private TextView mTitle;
    private GridView mGridView;
    private final GoodsAdapter mAdapter = new GoodsAdapter();

    public RecommendationView(Context context) {
        super(context);
        init(context);
    }

    public RecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Using this as the root attaches the inflated views directly, so the two ids must exist
        // in recommendation_view; otherwise setAdapter is called on null.
        LayoutInflater.from(context).inflate(R.layout.recommendation_view, this);
        mTitle = (TextView) findViewById(R.id.recommendation_title);
        mGridView = (GridView) findViewById(R.id.recommendation_gridview);
        mGridView.setAdapter(mAdapter);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setData(List<Goods> goods) {
        // null shows an empty grid; the given list is used as it is, not copied.
        mAdapter.mGoods = goods != null ? goods : new ArrayList<Goods>();
        mAdapter.notifyDataSetChanged();
    }

    private static class GoodsAdapter extends BaseAdapter {
        /**
         * Starts empty so that the grid can be shown before any data arrives.
         */
        private List<Goods> mGoods = new ArrayList<Goods>();

        @Override
        public int getCount() {
            return mGoods.size();
        }

        @Override
        public Object getItem(int position) {
            return mGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not follow a Goods item when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused after a cast, so the root of recommendation_item must be a
            // RecommendItemView.
            RecommendItemView item = (RecommendItemView) convertView;
            if (item == null) {
                item = (RecommendItemView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommendation_item, parent, false);
            }
            // Every call refills the cell, so a recycled cell never keeps the previous goods.
            item.fill(mGoods.get(position));
            return item;
        }
    }
}
