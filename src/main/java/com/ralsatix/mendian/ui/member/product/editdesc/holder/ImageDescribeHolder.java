/*
 * Renders one image entry of an editable description list and, in edit mode, offers up, down and
 * delete buttons. The adapter calls setData(data, adapter) to load the picture with Glide, make a
 * tap open a full-screen pager on that single photo, and enable the move buttons from the holder's
 * position. Clicks on those buttons go through onClick to the OnEditListener, carrying the current
 * layout position. The one-argument setData loads the image and tap handling only and leaves the
 * edit buttons unwired.
 */
package com.ralsatix.mendian.ui.member.product.editdesc.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageDescribeHolder extends BaseRViewHolder<EditDescribeBean> implements View.OnClickListener {

    private Context mContext;
    private ImageView mIVContent;
    private TextView mEditUpBtn;
    private TextView mEditDownBtn;
    private TextView mEditDeleteBtn;
    private View mEditLayout;

    public static ImageDescribeHolder createView(Context context) {
        View root = View.inflate(context, R.layout.item_image_describe, null);
        return new ImageDescribeHolder(root);
    }

    public ImageDescribeHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mIVContent = (ImageView) itemView.findViewById(R.id.item_img_describe_content);
        mEditLayout = itemView.findViewById(R.id.item_edit_layout);
        mEditUpBtn = (TextView) itemView.findViewById(R.id.edit_up_button);
        mEditDownBtn = (TextView) itemView.findViewById(R.id.edit_down_button);
        mEditDeleteBtn = (TextView) itemView.findViewById(R.id.edit_delete_button);

        // The image view takes the full screen width with wrap-content height, set as LinearLayout
        // params, so it spans the row whatever the layout file says.
        int width = ScreenUtils.getScreenWidth();
        mIVContent.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(EditDescribeBean data) {
        final String path = data.content;
        // Blank or null content loads nothing and sets no tap listener.
        if (StringUtils.isNotBlank(path)) {
            Uri uri = null;
            // Any path starting with "http" is parsed as a remote URL; anything else is read as a
            // local file path.
            if (path.startsWith("http"))
                uri = Uri.parse(path);
            else {
                // From Android N (API 24) on, a local file is exposed as a content URI through the
                // app's FileProvider authority; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(),
                            "com.ralsatix.mendian.fileprovider", new File(path));
                }else {
                    uri = Uri.fromFile(new File(path));
                }
            }
            Glide.with(mContext).load(uri).placeholder(R.drawable.placeholder_image).into(mIVContent);
            mIVContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager gets a one-element list holding the original path string, not the
                    // converted URI, starts at index 0 and is told to hide its delete control.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                    intent.putExtra("current_item", 0);
                    intent.putExtra("photos", photos);
                    intent.putExtra("show_delete", false);
                    // NEW_TASK lets startActivity work even when mContext is not an Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Same image loading and tap handling as setData(data), plus the edit controls; adapter is
     * read before any null check, so it must not be null.
     */
    public void setData(EditDescribeBean data, RecyclerView.Adapter adapter) {
        final String path = data.content;
        if (StringUtils.isNotBlank(path)) {
            Uri uri = null;
            if (path.startsWith("http"))
                uri = Uri.parse(path);
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(),
                            "com.ralsatix.mendian.fileprovider", new File(path));
                }else {
                    uri = Uri.fromFile(new File(path));
                }
            }
            Glide.with(mContext).load(uri).placeholder(R.drawable.placeholder_image).into(mIVContent);
            mIVContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                    intent.putExtra("current_item", 0);
                    intent.putExtra("photos", photos);
                    intent.putExtra("show_delete", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
        mEditUpBtn.setOnClickListener(this);
        mEditDownBtn.setOnClickListener(this);
        mEditDeleteBtn.setOnClickListener(this);
        mEditLayout.setVisibility(data.isEdited ? View.VISIBLE : View.GONE);

        // The adapter holds one extra row after the last entry, so entries sit at 0..count-2.
        // Example with count 4: position 0 gets down only, position 2 (4 == 2 + 2) gets up only,
        // position 1 gets both.
        if (adapter.getItemCount() == 2) {   //只有一条数据的情况下,按钮都为禁用状态
            changeBtnEnabled(false, false);
        } else {
            if (getLayoutPosition() == 0) {
                changeBtnEnabled(false, true);
            } else {
                if (adapter != null && adapter.getItemCount() == getLayoutPosition() + 2) {    //当为最后一条数据的时候,设置下移禁用状态
                    changeBtnEnabled(true, false);
                } else {
                    changeBtnEnabled(true, true);
                }
            }
        }
    }

    /**
     * A disabled move button is also greyed with slite_gray, an enabled one turns opaque black;
     * delete is never disabled here.
     */
    private void changeBtnEnabled(boolean isUpEnabled, boolean isDownEnabled) {
        mEditUpBtn.setEnabled(isUpEnabled);
        mEditUpBtn.setTextColor(isUpEnabled ? 0xFF000000 : mContext.getResources().getColor(R.color.slite_gray));

        mEditDownBtn.setEnabled(isDownEnabled);
        mEditDownBtn.setTextColor(isDownEnabled ? 0xFF000000 : mContext.getResources().getColor(R.color.slite_gray));
    }

    private OnEditListener onEditListener;

    public void setEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects moves made since binding; with no
        // listener set, the click is dropped.
        switch (v.getId()) {
            case R.id.edit_up_button:
                if (onEditListener != null)
                    onEditListener.onUp(getLayoutPosition());
                break;
            case R.id.edit_down_button:
                if (onEditListener != null)
                    onEditListener.onDown(getLayoutPosition());
                break;
            case R.id.edit_delete_button:
                if (onEditListener != null)
                    onEditListener.onDelete(getLayoutPosition());
                break;
        }
    }

    /**
     * Each callback gets the clicked row's layout position, which the owner maps to its own data.
     */
    public interface OnEditListener {
        void onUp(int position);    //上移
        void onDown(int position);  //下移
        void onDelete(int position);    //删除
    }

}
