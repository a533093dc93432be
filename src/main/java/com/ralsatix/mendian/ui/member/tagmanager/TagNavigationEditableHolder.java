/*
 * Shows one tag navigation entry in a square grid cell, with its image, its name and its product
 * count in parentheses, and draws the text in red when that count is zero. The delete icon passes
 * the cell's current layout position to the listener set through setDeleteListener. Tapping
 * anywhere else on the cell opens TagNavigationEditActivity for the bean bound last.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.TagNavigationItemBean;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

/**
 * 为店铺标签快速定位图添加的可删除的ViewHolder
 */
public class TagNavigationEditableHolder extends BaseRViewHolder<TagNavigationItemBean> {
    private final ImageView mImg;
    private final ImageView mDeleteBtn;
    private final TextView mItemNameTv;
    private final TextView mTagProductNumTv;
    private Context mContext;
    public View rootView;
    private OnDeleteListener onDeleteListener;

    public TagNavigationEditableHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rootView = itemView;
        View contentView = itemView.findViewById(R.id.tag_navigation_item_content_layout);
        mImg = (ImageView) itemView.findViewById(R.id.tag_navigation_item_img);
        mDeleteBtn = (ImageView) itemView.findViewById(R.id.tag_navigation_item_delete);
        mItemNameTv = (TextView) itemView.findViewById(R.id.tag_navigation_item_name);
        mTagProductNumTv = (TextView) itemView.findViewById(R.id.tag_navigation_product_num);

        // The square side is 24% of the screen width, cut down to whole pixels: on a
        // 1080-pixel-wide screen (int)(1080 × 0.24) = 259.
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.24);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        contentView.setLayoutParams(itemParams);
    }

    @Override
    public void setData(final TagNavigationItemBean bean) {
        GlideUtils.setImage(mContext, bean.getNavigationImage(), mImg, false);
        mItemNameTv.setText(bean.getNavigationName());
        mTagProductNumTv.setText("( " + bean.getProductCount() + " )");
        // Both colours are set in both branches because the holder is reused for other beans, so a
        // red cell must be turned back to normal when its next bean has products.
        if(bean.getProductCount() == 0) {
            mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.main_red));
            mTagProductNumTv.setTextColor(mContext.getResources().getColor(R.color.main_red));
        } else {
            mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            mTagProductNumTv.setTextColor(mContext.getResources().getColor(R.color.block));
        }

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not when the holder is bound, so a
                // tap before setDeleteListener has been called does nothing.
                if (onDeleteListener != null) {
                    // getLayoutPosition is read at click time, so the index follows where the cell
                    // sits now, even after a drag has moved it.
                    onDeleteListener.onDelete(getLayoutPosition());
                }
            }
        });

        // The listener is replaced on every bind, so the bean it captures is always the one shown.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagNavigationEditActivity.startActivity(mContext, bean);
            }
        });
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
