/*
 * Shows one localized tip line at the bottom of the describe list: createView inflates the row and
 * caches its text view, then setTips fills that view from a string resource id. setData ignores
 * its bean, so the text changes only through setTips, which needs a holder made by createView
 * because the constructor alone leaves mContentText null.
 */
package com.ralsatix.mendian.ui.member.product.editdesc.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.EditDescribeBean;

/**
 * 底部的提示文字
 */
public class BottomTipHolder extends BaseRViewHolder<EditDescribeBean> {

    private TextView mContentText;

    /**
     * Inflates the tip row without a parent and looks up its text view once the holder is built.
     */
    public static BottomTipHolder createView(Context context){
        View root = View.inflate(context, R.layout.item_bottom_describe_tip, null);

        BottomTipHolder holder = new BottomTipHolder(root);

        holder.mContentText = (TextView) root.findViewById(R.id.bottom_tip_content_text);

        return holder;
    }

    public BottomTipHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EditDescribeBean data) {

    }

    public void setTips(int RId) {

        mContentText.setText(mContentText.getContext().getResources().getString(RId));

    }

}
