/*
 * Base RecyclerView adapter that adds one footer row after the data items to show the paging
 * state. Subclasses give the view types, holders and binding for data positions, while the footer
 * uses its own type and reads mLoadStatus when bound. After loading a page, callers set the state
 * through updateCanLoad or updateLoadStatus, which rebind the list. In a GridLayoutManager the
 * footer spans the full row.
 */
package com.ralsatix.mendian.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView的Adapter基类
 */
public abstract class BaseRLoadingAdapter<T> extends RecyclerView.Adapter<BaseRViewHolder> {

    /**
     * Paging states for mLoadStatus; the footer reacts only to LOAD_NONE, LOAD_MORE and LOAD_END.
     */
    public static final int LOAD_MORE = 0;
    public static final int LOAD_LOADING = 1;
    public static final int LOAD_NONE = 2;
    public static final int LOAD_END = 3;
    public static final int LOAD_FAILED = 4;

    /**
     * Subclass view types from getSelfItemViewType must not equal -2, or their rows would be
     * treated as the footer.
     */
    private static final int TYPE_FOOTER = -2;

    /**
     * Starts as LOAD_NONE, so the footer is hidden until a status is set.
     */
    private int mLoadStatus = LOAD_NONE;

    public Context mContext;
    public List<T> mData;

    public BaseRLoadingAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null list leaves the current data but still refreshes; a non-null list is kept by
     * reference, so later changes to it appear on the next notify.
     */
    public void setList(List<T> list) {
        if (list != null) {
            mData = list;
        }
        notifyDataSetChanged();
    }

    public void add(T t) {
        mData.add(t);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mData.size(), one past the last item, because getItemCount adds
        // one row.
        if (position == mData.size()) {
            return TYPE_FOOTER;
        }
        return getSelfItemViewType(position);
    }

    @Override
    public BaseRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        //footview item
        BaseRViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // Inflated without a parent, so the constructor of FooterViewHolder gives it
                // layout params.
                View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_item_recyclerview, null);
                viewHolder = new FooterViewHolder(footView);
                break;
            default:
                viewHolder = createSelfViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder fvh = (FooterViewHolder) holder;
            // The footer ignores the data argument and reads mLoadStatus instead.
            fvh.setData(null);
        } else {
            bindSelfViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // 增加加载更多
        return mData == null ? 0 : mData.size() + 1;
    }

    protected abstract int getSelfItemViewType(int position);

    protected abstract BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindSelfViewHolder(BaseRViewHolder holder, int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the footer takes all 3 spans and every data item
                    // takes 1.
                    return isFooter(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 当前索引是否是尾部
     *
     * @param position
     * @return
     */
    private boolean isFooter(int position) {
        // True only for the last position, getItemCount() - 1.
        return position < getItemCount() && position >= getItemCount() - 1;
    }

    /**
     * 加载方法
     *
     * @param canLoadMore     是否可以加载更多
     * @param cur_page        当前页
     * @param loadAdapter     适配器
     */
    public void updateCanLoad(boolean canLoadMore, int cur_page, BaseRLoadingAdapter loadAdapter) {
        if (canLoadMore) {
            loadAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
        } else {
            if (cur_page == 1 && !canLoadMore) {
                loadAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
            } else {
                loadAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_END);
            }
        }
    }

    /**
     * Calls notifyDataSetChanged, which rebinds every row and not just the footer.
     */
    public void updateLoadStatus(int loadStatus) {
        mLoadStatus = loadStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadStatus;
    }

    public List<T> getData() {
        return mData;
    }

    public class FooterViewHolder extends BaseRViewHolder {

        private View rlFooter;
        private ProgressBar progress;
        private TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            rlFooter = itemView.findViewById(R.id.rl_footer);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            footerText = (TextView) itemView.findViewById(R.id.footer_text);
        }

        @Override
        public void setData(Object data) {
            // Loading text shows with the spinner; the end text hides it; LOAD_NONE hides the
            // whole footer.
            switch (mLoadStatus) {
                case LOAD_NONE:
                    rlFooter.setVisibility(View.GONE);
                    break;
                case LOAD_MORE:
                    rlFooter.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    footerText.setText("加载更多...");
                    break;
                case LOAD_END:
                    rlFooter.setVisibility(View.VISIBLE);
                    footerText.setText("我是有底线的");
                    progress.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
