/*
 * Adapts a list of EditDescribeBean images for ImageWithPlusRecycAdapter, which owns mImageDatas
 * and the split between image and plus cells; this class builds both holder kinds, sizes the plus
 * cell and wires delete, click and long click. getItemCount decides whether a plus cell exists,
 * and listeners get adapter positions at tap time.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.ui.member.customer.holder.ImageEditableHolder;
import com.ralsatix.mendian.ui.photo.ImageWithPlusRecycAdapter;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

/**
 * 图片墙: 列出 photos 里的图片 (编辑状态下可删), 不满 maxNum 张时最后一格是 "+".
 * 改动直接作用在传进来的 photos 上.
 */
public class PhotoWallAdapter extends ImageWithPlusRecycAdapter<EditDescribeBean> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public PhotoWallAdapter(Context context, List<EditDescribeBean> photos, int maxNum) {
        super(context, maxNum);
        mContext = context;
        setData(photos);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes show on the next refresh.
     */
    public List<EditDescribeBean> getDatas() {
        return mImageDatas;
    }

    /**
     * Appends without checking any limit; getItemCount drops the plus cell once the size reaches
     * MAX_IMAGE_NUM.
     */
    public void add(EditDescribeBean bean) {
        mImageDatas.add(bean);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with MAX_IMAGE_NUM 9: 3 images give 4 cells, the last being the plus; 9 or more
        // give exactly the images.
        if (mImageDatas.size() >= MAX_IMAGE_NUM) {
            return mImageDatas.size();
        }
        return mImageDatas.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder createPlusHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_imagewithplus_plus, null);
        // The plus cell is a square a third of the screen wide; for example, a 1080 px screen
        // gives 356 px.
        int size = (int) (ScreenUtils.getScreenWidth() * 0.33);
        view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder createImgHolder(ViewGroup parent, int viewType) {
        return ImageEditableHolder.createView(mContext);
    }

    @Override
    protected void bindPlusHolder(RecyclerView.ViewHolder holder, int position) {
        bindClick(holder);
    }

    @Override
    protected void bindImgHolder(RecyclerView.ViewHolder holder, int position) {
        ImageEditableHolder imageHolder = (ImageEditableHolder) holder;
        imageHolder.setData(mImageDatas.get(position));
        imageHolder.setDeleteListener(new ImageEditableHolder.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                if (position >= 0 && position < mImageDatas.size()) {
                    mImageDatas.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index stays right after
                    // removals; during layout changes it can be RecyclerView.NO_POSITION.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
