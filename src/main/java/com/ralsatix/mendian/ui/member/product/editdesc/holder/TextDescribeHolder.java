/*
 * Text counterpart of the image describe row. setData(data, adapter) puts the bean's content into
 * a full-width padded text view, shows the edit bar when the bean is in edit mode, and enables up
 * or down from the row's position. The edit buttons report through OnEditListener with the layout
 * position read at click time. The one-argument setData does nothing, so content appears only when
 * the adapter overload is used.
 */
package com.ralsatix.mendian.ui.member.product.editdesc.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.utils.ScreenUtils;

public class TextDescribeHolder extends BaseRViewHolder<EditDescribeBean> implements View.OnClickListener {

    private Context mContext;

    private TextView mTVContent;
    private TextView mEditUpBtn;
    private TextView mEditDownBtn;
    private TextView mEditDeleteBtn;
    private View mEditLayout;

    public static TextDescribeHolder createView(Context context) {
        View root = View.inflate(context, R.layout.item_text_describe, null);
        return new TextDescribeHolder(root);
    }

    public TextDescribeHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mTVContent = (TextView) itemView.findViewById(R.id.item_text_describe_content);
        mEditLayout = itemView.findViewById(R.id.item_edit_layout);
        mEditUpBtn = (TextView) itemView.findViewById(R.id.edit_up_button);
        mEditDownBtn = (TextView) itemView.findViewById(R.id.edit_down_button);
        mEditDeleteBtn = (TextView) itemView.findViewById(R.id.edit_delete_button);

        ScreenUtils.getScreenWidth();
        // The text fills the parent's width and gets 15dp of top and bottom padding, converted to
        // pixels.
        mTVContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTVContent.setPadding(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));
    }

    @Override
    public void setData(EditDescribeBean data) {

    }

    /**
     * adapter must be non-null, since its item count is read before the null check further down.
     */
    public void setData(EditDescribeBean data, RecyclerView.Adapter adapter) {
        mTVContent.setText(data.content);
        mEditUpBtn.setOnClickListener(this);
        mEditDownBtn.setOnClickListener(this);
        mEditDeleteBtn.setOnClickListener(this);
        // The edit bar follows the bean's own isEdited flag.
        mEditLayout.setVisibility(data.isEdited ? View.VISIBLE : View.GONE);

        // With N adapter rows, the entries occupy 0..N-2 and one extra row follows them. N == 2
        // leaves a single entry with both moves off; N = 3 gives position 0 down only and position
        // 1 up only.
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
     * Greys and disables whichever move button is off; the delete button stays enabled in every
     * case.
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
        // Clicks arriving with no listener set are ignored.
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

    public interface OnEditListener {
        void onUp(int position);    //上移
        void onDown(int position);  //下移
        void onDelete(int position);    //删除
    }

}
