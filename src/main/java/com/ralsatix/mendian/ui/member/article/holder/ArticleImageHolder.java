/*
 * Displays one image block of an article in a list and, while the block is being edited, a bar
 * with up, down and delete buttons. setData(bean, adapter) sizes the image from the bean's
 * dimensions, loads it, opens a full-screen viewer on tap and enables the move buttons from the
 * holder's position; the one-argument setData does nothing. Button taps go to onClick, which
 * reports the current layout position to the listener given to setEditListener, so edits have
 * effect only once that listener is set.
 */
package com.ralsatix.mendian.ui.member.article.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;

public class ArticleImageHolder extends BaseRViewHolder<ArticleEditBean>
        implements View.OnClickListener {

    private Context mContext;

    private ImageView mIVContent;

    private View mEditLayout;

    private TextView mEditUpBtn;

    private TextView mEditDownBtn;

    private TextView mEditDeleteBtn;

    public static ArticleImageHolder createView(Context context) {
        View view = View.inflate(context, R.layout.item_image_describe, null);
        return new ArticleImageHolder(view);
    }

    public ArticleImageHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIVContent = (ImageView) itemView.findViewById(R.id.item_img_describe_content);
        mEditLayout = itemView.findViewById(R.id.item_edit_layout);
        mEditUpBtn = (TextView) itemView.findViewById(R.id.edit_up_button);
        mEditDownBtn = (TextView) itemView.findViewById(R.id.edit_down_button);
        mEditDeleteBtn = (TextView) itemView.findViewById(R.id.edit_delete_button);
        // Until setData supplies dimensions, the image fills the screen width and wraps its
        // height.
        int mScreenWidth = ScreenUtils.getScreenWidth();
        mIVContent.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(ArticleEditBean bean) {
    }

    public void setData(ArticleEditBean bean, RecyclerView.Adapter adapter) {
        // Height keeps the bean's aspect ratio at full screen width: screen 1080, width 800,
        // height 600 gives 1080 * 600 / 800 = 810. If either dimension is 0, resizing is skipped,
        // which also avoids dividing by zero.
        if (bean.width != 0 && bean.height != 0) {
            mIVContent.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils
                    .getScreenWidth(), ScreenUtils.getScreenWidth() * bean.height / bean.width));
            LogUtils.e("设置图片View", "height = " + bean.height + ", width = " + bean.width);
        }
        // Final so the click listener below can capture it.
        final String path = bean.content;
        // A blank path loads nothing and clears the click listener.
        if (StringUtils.isNotBlank(path)) {
            GlideUtils.loadIntoUseFitWidth(mContext, ScreenUtils.getScreenWidth(), path, R.drawable.placeholder_image, mIVContent);
            //点击查看大图
            mIVContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer gets a one-item list, starts at index 0 and has deleting turned
                    // off.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    Intent showPhotoIntent = new Intent(mContext, MyPhotoPagerActivity.class);
                    showPhotoIntent.putExtra("current_item", 0);
                    showPhotoIntent.putExtra("photos", photos);
                    showPhotoIntent.putExtra("show_delete", false);
                    // The flag lets startActivity work when mContext is not an Activity.
                    showPhotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(showPhotoIntent);
                }
            });
        } else {
            mIVContent.setOnClickListener(null);
        }
        // Listeners are set again on every bind; the holder itself handles all three buttons.
        mEditUpBtn.setOnClickListener(this);
        mEditDownBtn.setOnClickListener(this);
        mEditDeleteBtn.setOnClickListener(this);
        mEditLayout.setVisibility(bean.isEdited ? View.VISIBLE : View.GONE);
        // The checks treat position count - 2 as the last block that can move down. With 5 rows,
        // position 0 may only move down, position 3 only up, and positions 1 and 2 both ways; with
        // 2 rows the single block cannot move.
        if (adapter.getItemCount() == 2) {
            changeBtnEnabled(false, false);
        } else {
            if (getLayoutPosition() == 0) {
                changeBtnEnabled(false, true);
            } else {
                if (adapter == null || adapter.getItemCount() != getLayoutPosition() + 2) {
                    changeBtnEnabled(true, true);
                } else {
                    changeBtnEnabled(true, false);
                }
            }
        }
    }

    /**
     * Disabled buttons are greyed with slite_gray and enabled ones turn black, so their look
     * follows their state.
     */
    private void changeBtnEnabled(boolean upEnabled, boolean downEnabled) {
        mEditUpBtn.setEnabled(upEnabled);
        mEditUpBtn.setTextColor(upEnabled ? Color.BLACK : mContext.getResources().getColor(R.color.slite_gray));
        mEditDownBtn.setEnabled(downEnabled);
        mEditDownBtn.setTextColor(downEnabled ? Color.BLACK : mContext.getResources().getColor(R.color.slite_gray));
    }

    //===============上移、下移、删除编辑回调======================//
    private OnEditListener onEditListener;

    public void setEditListener(OnEditListener l) {
        this.onEditListener = l;
    }

    /**
     * Callbacks receive the layout position at tap time; the holder never changes the list itself.
     */
    public interface OnEditListener {
        void onUp(int position);

        void onDown(int position);

        void onDelete(int position);
    }

    /**
     * A tap is ignored if no listener has been set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_down_button:
                if (onEditListener != null) {
                    onEditListener.onDown(getLayoutPosition());
                }
                break;
            case R.id.edit_up_button:
                if (onEditListener != null) {
                    onEditListener.onUp(getLayoutPosition());
                }
                break;
            case R.id.edit_delete_button:
                if (onEditListener != null) {
                    onEditListener.onDelete(getLayoutPosition());
                }
                break;
        }
    }
}
