/*
 * A grid adapter that shows a list of image items followed by one plus cell until the list reaches
 * its limit. Subclasses supply the two layouts and fill each cell. The adapter decides the cell
 * count, which positions are images and which is the plus cell, and sizes each new cell as a
 * square one third of the screen wide. The list may be replaced, appended to or read directly, and
 * changing the limit discards the current items.
 */
package com.ralsatix.mendian.ui.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加 + 号的adapter
 */

public abstract class ImageWithPlusAdapter<T> extends BaseAdapter {

    private static final int ITEM_TYPE_PLUS = 0;
    private static final int ITEM_TYPE_IMG = 1;

    /**
     * Stays at 4 when the constructor is given 0.
     */
    private int MAX_IMAGE_NUM = 4;
    private Context mContext;
    /**
     * Width in pixels of each square cell; on a 1080-pixel-wide screen this is 360.
     */
    private int ITEM_WIDTH = (int) (ScreenUtils.getScreenWidth() * 1.0 / 3);

    public ImageWithPlusAdapter(Context context, int MAX_IMAGE_NUM) {
        this.mContext = context;
        if (MAX_IMAGE_NUM != 0)
            this.MAX_IMAGE_NUM = MAX_IMAGE_NUM;
        // The capacity is only a sizing hint and does not cap the list.
        this.mImageDatas = new ArrayList<>(this.MAX_IMAGE_NUM);
    }

    private List<T> mImageDatas;

    /**
     * 填充数据
     */
    public void setData(List<T> mImageDatas) {
        if (mImageDatas != null) {
            // The caller's list is kept as is, not copied, so later edits through getList() change
            // that same list. A null list is ignored.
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


    @Override
    public int getCount() {
        // With a limit of 5, 3 items give 4 cells, the last being the plus cell; exactly 5 items
        // give 5 cells and no plus cell.
        if (mImageDatas != null
                && mImageDatas.size() == MAX_IMAGE_NUM) {
            return MAX_IMAGE_NUM;
        }
        return mImageDatas != null ?
                mImageDatas.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // The plus cell, and any position past the list, has no item and yields null.
        return mImageDatas == null || position >= mImageDatas.size() ? null : mImageDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just after the last item is the plus cell.
        if (position == mImageDatas.size()) {
            return ITEM_TYPE_PLUS;
        }
        return ITEM_TYPE_IMG;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the grid recycle image views and plus views separately, so a reused
        // convertView matches the branch that fills it.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == ITEM_TYPE_IMG) {
            if (convertView == null) {
                convertView = View.inflate(mContext, getImageLayoutId(), null);
                // The size is set only when a view is inflated, so a width changed through
                // setItemWidth reaches only cells inflated afterwards.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ITEM_WIDTH, ITEM_WIDTH));

            }
            fillImageData(convertView, mImageDatas.get(position), position);

        } else if (getItemViewType(position) == ITEM_TYPE_PLUS) {
            if (convertView == null) {
                convertView = View.inflate(mContext, getPlusLayoutId(), null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ITEM_WIDTH, ITEM_WIDTH));
            }
            fillPlusData(convertView);
            // Visibility is set in both branches because a recycled plus view may still be hidden
            // from an earlier bind.
            if (position != 0 && mImageDatas.size() == MAX_IMAGE_NUM) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * 填充 +的数据
     */
    protected abstract void fillPlusData(View convertView);

    /**
     * 填充图片的数据
     */
    protected abstract void fillImageData(View convertView, T imagePath, int position);

    protected abstract int getPlusLayoutId();

    protected abstract int getImageLayoutId();


    /*
        获取数据
     */
    public List<T> getList() {
        return mImageDatas;
    }

    /**
     * 获取最大图片限制个数
     */
    public int getMaxImageNum() {
        return MAX_IMAGE_NUM;
    }


    /**
     * 0 is ignored. Otherwise the current list is cleared and a new empty one replaces it; a
     * change notification is sent here.
     */
    public void setMaxImageNum(int maxImageNum) {
        if (maxImageNum != 0) {
            MAX_IMAGE_NUM = maxImageNum;
            // The old list is emptied before it is dropped, so a list handed in through setData is
            // cleared as well.
            mImageDatas.clear();
            this.mImageDatas = new ArrayList<>(MAX_IMAGE_NUM);
            notifyDataSetChanged();
        }
    }

    public void setItemWidth(int item_width) {
        this.ITEM_WIDTH = item_width;

    }
}
