/*
 * Feeds a RecyclerView of editable images from a list of describe beans, one ImageEditableHolder
 * per bean. Edit mode is switched on the adapter and on every bean at once. A deletion runs from
 * the holder's callback through removeItem and then on to the outer ImageDeleteListener.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.ui.member.customer.holder.ImageEditableHolder;

import java.util.ArrayList;
import java.util.List;

public class EditableImageAdapter extends RecyclerView.Adapter<ImageEditableHolder> {

    private Context mContext;

    private List<EditDescribeBean> mPhotos = new ArrayList<>();

    private boolean isEdited;

    private ImageDeleteListener listener;     //删除监听

    public EditableImageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and sends no notification. A null list gives zero items, but
     * add, addAll and changeEditStatus still need a real list.
     */
    public void setList(List<EditDescribeBean> list) {
        mPhotos = list;
    }

    public List<EditDescribeBean> getList() {
        return mPhotos;
    }

    public void changeEditStatus(boolean isEdited) {
        this.isEdited = isEdited;
        // Each bean's flag is updated so that rebound holders show the new mode.
        for (EditDescribeBean item : mPhotos) {
            item.isEdited = isEdited;
        }
        notifyDataSetChanged();
    }

    public void setDeleteListener(ImageDeleteListener listener) {
        this.listener = listener;
    }

    public boolean getEditStatus() {
        return isEdited;
    }

    public void add(EditDescribeBean bean) {
        int lastIndex = mPhotos.size();
        mPhotos.add(bean);

        // Only the new last slot is announced; with 3 items before, the insert is at index 3.
        notifyItemInserted(lastIndex);
    }

    public void addAll(List<EditDescribeBean> photos) {
        mPhotos.addAll(photos);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mPhotos.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public ImageEditableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ImageEditableHolder.createView(mContext);
    }

    @Override
    public void onBindViewHolder(ImageEditableHolder holder, int position) {
        holder.setData(mPhotos.get(position));

        // A fresh listener is attached on each bind. The position comes from the holder, and the
        // outer listener fires after the removal.
        holder.setDeleteListener(new ImageEditableHolder.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeItem(position);
                if (listener != null)
                    listener.onDelete();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    interface ImageDeleteListener {
        void onDelete();
    }

}
