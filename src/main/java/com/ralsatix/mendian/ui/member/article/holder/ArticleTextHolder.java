/*
 * Displays one text block of an article in a list, with the same up, down and delete edit bar as
 * the image block. The constructor gives the text full parent width, wrapped height, 10 dp side
 * padding and 15 dp top and bottom padding. setData(bean, adapter) shows the bean's content, shows
 * the edit bar only when isEdited is set and enables the move buttons from the position; the
 * one-argument setData does nothing. Button taps pass the layout position to the listener from
 * setEditListener.
 */
package com.ralsatix.mendian.ui.member.article.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.utils.ScreenUtils;

public class ArticleTextHolder extends BaseRViewHolder<ArticleEditBean>
        implements View.OnClickListener{
    private Context mContext;

    private TextView mTVContent;

    private View mEditLayout;

    private TextView mEditUpBtn;

    private TextView mEditDownBtn;

    private TextView mEditDeleteBtn;


    public static ArticleTextHolder createView(Context context) {
        View view = View.inflate(context, R.layout.item_text_describe, null);
        return new ArticleTextHolder(view);
    }

    public ArticleTextHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTVContent = (TextView) itemView.findViewById(R.id.item_text_describe_content);
        mEditLayout = itemView.findViewById(R.id.item_edit_layout);
        mEditUpBtn = (TextView) itemView.findViewById(R.id.edit_up_button);
        mEditDownBtn = (TextView) itemView.findViewById(R.id.edit_down_button);
        mEditDeleteBtn = (TextView) itemView.findViewById(R.id.edit_delete_button);
        ScreenUtils.getScreenWidth();
        mTVContent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // dpToPx converts the padding so it scales with screen density.
        mTVContent.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(15),
                ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(15));
    }

    @Override
    public void setData(ArticleEditBean bean) {
    }

    /**
     * Uses the same button rule as the image block: with 6 rows, position 0 moves only down,
     * position 4 only up and the others both ways; with 2 rows neither button is enabled.
     */
    public void setData(ArticleEditBean bean, RecyclerView.Adapter adapter) {
        mTVContent.setText(bean.content);
        mEditUpBtn.setOnClickListener(this);
        mEditDownBtn.setOnClickListener(this);
        mEditDeleteBtn.setOnClickListener(this);
        mEditLayout.setVisibility(bean.isEdited ? View.VISIBLE : View.GONE);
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
     * Enabled buttons show black text and disabled ones slite_gray.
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
     * Positions come from getLayoutPosition at tap time; the listener does the actual move or
     * delete.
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
                if (onEditListener != null)
                    onEditListener.onDown(getLayoutPosition());
                break;
            case R.id.edit_up_button:
                if (onEditListener != null)
                    onEditListener.onUp(getLayoutPosition());
                break;
            case R.id.edit_delete_button:
                if (onEditListener != null)
                    onEditListener.onDelete(getLayoutPosition());
                break;
        }
    }
}
