/*
 * Binds an EditDescribeBean to a square grid cell that shows one image and an optional delete
 * button. setData picks the image source and loads it with Glide. A tap on the image opens
 * MyPhotoPagerActivity with that single path. A tap on the delete button reports the holder's
 * layout position to the listener given to setDeleteListener. The bean's isEdited flag decides
 * whether the delete button is shown.
 */
package com.ralsatix.mendian.ui.member.customer.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class ImageEditableHolder extends BaseRViewHolder<EditDescribeBean> {
    /**
     * Inflating with a null parent means the XML root's layout params are not applied, so the
     * constructor sets its own.
     */
    public static ImageEditableHolder createView(Context context) {
        View rootView = View.inflate(context, R.layout.item_image_editable, null);
        return new ImageEditableHolder(rootView);
    }

    public View rootView;
    private Context mContext;
    public ImageView mIVContent;
    public ImageView mIVDelete;
    private OnDeleteListener onDeleteListener;

    public ImageEditableHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rootView = itemView;
        mIVContent = (ImageView) itemView.findViewById(R.id.item_img_describe_content);
        mIVDelete = (ImageView) itemView.findViewById(R.id.item_img_describe_delete);

        // The cell is a square one third of the screen wide: a 1080 px screen gives (int) 356.4 =
        // 356 px per side.
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.33);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        itemView.setLayoutParams(params);
    }

    @Override
    public void setData(EditDescribeBean bean) {
        final String path = bean.content;
        // The image is loaded only when there is a non-blank content path or an imgUri. Without
        // either, only the delete button is configured.
        if (StringUtils.isNotBlank(path) || bean.imgUri != null) {

            Uri uri = null;
            // A ready-made imgUri takes priority over the content string.
            if (bean.imgUri != null) {
                uri = bean.imgUri;
            } else {
                // The "http" prefix also matches "https", so both are parsed as remote addresses.
                if (path.startsWith("http")) {
                    uri = Uri.parse(path);
                } else {
                    // From API 24, local files are exposed as a content Uri through FileProvider.
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // provider's configured paths.
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(),
                                "com.ralsatix.mendian.fileprovider", new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }
                }
            }

            // centerCrop fills the square cell. thumbnail(0.1f) first shows a copy at 10% size,
            // and the placeholder covers the wait.
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.placeholder_image)
                    .into(mIVContent);

            mIVContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos = new ArrayList<>();
                    // The pager receives only this one path, so current_item is always 0.
                    photos.add(path);
                    Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                    intent.putExtra("current_item", 0);
                    intent.putExtra("photos", photos);
                    intent.putExtra("show_delete", false);
                    // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
        // The listener field is read at click time, so setDeleteListener may be called before or
        // after setData.
        mIVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // getLayoutPosition gives the position as currently laid out. During pending
                    // adapter updates it can differ from the adapter position.
                    onDeleteListener.onDelete(ImageEditableHolder.this.getLayoutPosition());
                }
            }
        });
        mIVDelete.setVisibility(bean.isEdited ? View.VISIBLE : View.GONE);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
