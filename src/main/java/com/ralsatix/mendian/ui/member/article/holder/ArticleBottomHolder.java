package com.ralsatix.mendian.ui.member.article.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ArticleEditBean;

public class ArticleBottomHolder extends BaseRViewHolder<ArticleEditBean> {
    /**
     * This field is static, so each createView replaces it, and setTips on any holder writes to
     * the most recently created view.
     */
    private static TextView mContentText;

    public static ArticleBottomHolder createView(Context context) {
        View view = View.inflate(context, R.layout.item_bottom_article_tip, null);
        mContentText = (TextView) view.findViewById(R.id.bottom_tip_content_text);
        return new ArticleBottomHolder(view);
    }

    public ArticleBottomHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty; the text is set only through setTips.
     */
    @Override
    public void setData(ArticleEditBean bean) {
    }

    /**
     * textRes is a string resource id, resolved with the view's own context.
     */
    public void setTips(int textRes) {
        mContentText.setText(mContentText.getContext().getResources().getString(textRes));
    }
}
