/*
 * Shows photos from a list of path strings, each a remote URL or a local file path, as square
 * cells. getView reuses or builds a cell, turns the path into a Uri, and loads it with Glide.
 * Tapping a photo opens a pager screen at that index with the whole list. The delete icon shows
 * only when deletion is enabled and asks for confirmation before removing the entry from the
 * shared list and refreshing.
 */
package com.ralsatix.mendian.ui.member.storeorder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Description:  查看图片的适配器，可选择是否显示删除键
 */
public class RefundDetailPhotoAdapter extends BaseAdapter {
    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    private Context mContext;

    // 如果为false，表示是查看图片，则不显示删除键
    private boolean mIsCanDelete;
    private final int mItemWidth;

    /**
     * The list is kept by reference, not copied, so removals made here also change the caller's
     * list.
     */
    public RefundDetailPhotoAdapter(Context context, ArrayList<String> photoPaths, int itemWidth, boolean isCanDelete) {
        this.mContext = context;
        this.mPhotoPaths = photoPaths;
        this.mIsCanDelete = isCanDelete;
        this.mItemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are shown.
        return mPhotoPaths == null ? 0 : mPhotoPaths.size();
    }

    @Override
    public String getItem(int position) {
        return mPhotoPaths == null ? null : mPhotoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder = null;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = View.inflate(mContext, R.layout.want_show_item_photo, null);
            // Each cell is itemWidth by itemWidth, so cells are square; 200 gives 200x200 pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.item_photo_img);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.item_photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        Uri uri;
        String path = mPhotoPaths.get(position);
        // Any string starting with "http", "https" included, is parsed as a remote address;
        // anything else is a file path.
        if(path.startsWith("http")){
            uri = Uri.parse(path);
        } else {
            // 本地图片：Android 7.0 及以上需通过 FileProvider 获取 Uri
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(), "com.ralsatix.mendian.fileprovider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
        }

        LogUtils.d("urodad",uri+"");
        Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.placeholder_image)
                .into(holder.ivPhoto);

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                // The pager gets the full list and the tapped index, and is told not to show its
                // own delete control.
                intent.putExtra("current_item", position);
                intent.putExtra("photos", mPhotoPaths);
                intent.putExtra("show_delete", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });

        // Visibility is set on every bind because a reused cell keeps its earlier state.
        if (mIsCanDelete) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });
        return convertView;
    }

    /**
     * 弹出alertDialog 用来提示用户是否要删除图片
     */
    private void showDeleteDialog(final int position) {
        DialogUtil.showAlertDialog(mContext, "", "请确认是否删除图片", "确定",
                new DialogUtil.PositiveListener() {

                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        // Removes by index: with [a, b, c] and position 1 the list becomes [a, c],
                        // and the refresh rebinds c to position 1.
                        mPhotoPaths.remove(position);
                        notifyDataSetChanged(); // 刷新
                        dialog.dismiss();

                    }
                }, "取消", new DialogUtil.NegativeListener() {

                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Holds the two image views in the cell's tag so reuse skips findViewById.
     */
    class PhotoViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
    }
}
