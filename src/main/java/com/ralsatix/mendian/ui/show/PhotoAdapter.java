/*
 * Feeds a grid of photo paths into square cells of a fixed width. Each path may be an http(s) URL
 * or a local file. Tapping a photo opens MyPhotoPagerActivity with the whole list and the tapped
 * position. When deletion is enabled, a delete icon asks for confirmation and then removes the
 * path from the list the adapter holds. That list is the caller's own list, so the caller sees the
 * removal too.
 */
package com.ralsatix.mendian.ui.show;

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

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    private Context mContext;

    private boolean mIsCanDelete;
    private final int mItemWidth;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, int mImgWidth, boolean isCanDelete) {
        mContext = context;
        // Replaces the empty list from the field initializer with the caller's reference. Passing
        // null makes getCount return 0.
        mPhotoPaths = photoPaths;
        mIsCanDelete = isCanDelete;
        mItemWidth = mImgWidth;
    }

    @Override
    public int getCount() {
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
        PhotoViewHolder photoViewHolder;
        if (convertView == null) {
            photoViewHolder = new PhotoViewHolder();
            convertView = View.inflate(mContext, R.layout.want_show_item_photo, null);
            // Cells are square at mItemWidth, and this is set only when inflating, so recycled
            // views keep this size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));

            photoViewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.item_photo_img);
            photoViewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.item_photo_delete);
            convertView.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) convertView.getTag();
        }

        String imagePath = mPhotoPaths.get(position);
        Uri imageUri;
        // Any path starting with "http" (https included) is used as a URL, and everything else is
        // treated as a file path.
        if (imagePath.startsWith("http")) {
            imageUri = Uri.parse(imagePath);
        } else {
            // From API 24 a content URI from FileProvider is used. Its authority string has to
            // match a provider declared in the app manifest, or getUriForFile fails. Older
            // versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                        YApplication.getInstance().getApplicationContext(),
                        "com.ralsatix.mendian.fileprovider",
                        new File(imagePath));
            } else {
                imageUri = Uri.fromFile(new File(imagePath));
            }
        }
        Glide.with(mContext)
                .load(imageUri)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.placeholder_image)
                .into(photoViewHolder.ivPhoto);
        // Listeners are rebound on every call because a recycled view still carries listeners tied
        // to its old position.
        photoViewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                intent.putExtra("current_item", position);
                intent.putExtra("photos", mPhotoPaths);
                // The pager opens view-only. The new-task flag lets startActivity work even when
                // mContext is not an Activity.
                intent.putExtra("show_delete", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        if (mIsCanDelete) {
            photoViewHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.ivDelete.setVisibility(View.GONE);
        }
        // Attached even when the icon is GONE; it can only be clicked when mIsCanDelete made it
        // visible.
        photoViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });

        return convertView;
    }

    private void showDeleteDialog(final int position) {
        DialogUtil.showAlertDialog(mContext, "", "请确认是否删除图片", "确定", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                // Uses the position captured at bind time. notifyDataSetChanged then rebinds every
                // cell, so the remaining items get their new positions.
                mPhotoPaths.remove(position);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        }, "取消", new DialogUtil.NegativeListener() {
            @Override
            public void OnNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    class PhotoViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
    }
}
