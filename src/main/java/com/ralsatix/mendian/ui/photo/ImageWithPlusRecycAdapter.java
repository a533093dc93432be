/*
 * A RecyclerView form of the image-and-plus adapter: items come first, and one plus cell follows
 * until the item count reaches the limit. It maps each position to a plus or image view type and
 * routes holder creation and binding to four methods that subclasses implement. The limit and the
 * list are public fields that are read on every count and type lookup.
 */
package com.ralsatix.mendian.ui.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加 + 号的recycleview adapter
 */

public abstract class ImageWithPlusRecycAdapter<T> extends RecyclerView.Adapter {

    private Context mContext;

    private static final int ITEM_TYPE_PLUS = 0;
    private static final int ITEM_TYPE_IMG = 1;


    /**
     * Stays at 4 when the constructor is given 0; assigning it directly sends no change
     * notification.
     */
    public int MAX_IMAGE_NUM = 4;
    private int ITEM_WIDTH = (int) (ScreenUtils.getScreenWidth() * 1.0 / 3);

    public ImageWithPlusRecycAdapter(Context context, int MAX_IMAGE_NUM) {
        this.mContext = context;
        if (MAX_IMAGE_NUM != 0)
            this.MAX_IMAGE_NUM = MAX_IMAGE_NUM;
        this.mImageDatas = new ArrayList<>(this.MAX_IMAGE_NUM);
    }


    public List<T> mImageDatas;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType reach this switch.
        switch (viewType) {
            case ITEM_TYPE_PLUS:
                return createPlusHolder(parent, viewType);
            case ITEM_TYPE_IMG:
                return createImgHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_PLUS:
                bindPlusHolder(holder, position);
                break;
            case ITEM_TYPE_IMG:
                bindImgHolder(holder, position);
                break;
        }
    }

    protected abstract RecyclerView.ViewHolder createPlusHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder createImgHolder(ViewGroup parent, int viewType);

    protected abstract void bindPlusHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void bindImgHolder(RecyclerView.ViewHolder holder, int position);


    @Override
    public int getItemViewType(int position) {
        // The position equal to the item count is the plus cell; every earlier position is an
        // image.
        if (position == mImageDatas.size()) {
            return ITEM_TYPE_PLUS;
        }
        return ITEM_TYPE_IMG;
    }

    @Override
    public int getItemCount() {
        // With a limit of 4, 2 items give 3 rows, and 4 items give 4 rows with no plus cell.
        if (mImageDatas != null
                && mImageDatas.size() == MAX_IMAGE_NUM) {
            return MAX_IMAGE_NUM;
        }
        return mImageDatas != null ?
                mImageDatas.size() + 1 : 1;
    }
    /**
     * 填充数据
     */
    public void setData(List<T> mImageDatas) {
        if (mImageDatas != null) {
            // The passed list is kept, not copied; a null list is ignored and the old one stays.
            this.mImageDatas = mImageDatas;
            notifyDataSetChanged();
        }

    }


    /**
     * 添加数据
     */
    public void addAll(List<T> img) {
        if (img != null) {
            mImageDatas.addAll(img);
            notifyDataSetChanged();
        }
    }
}
