/*
 * View holder for the tip row at the end of the article list; setData does nothing, so its text
 * comes only from setTips, which resolves a string resource through the view's own context.
 */
package com.ralsatix.mendian.ui.member.article.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ArticleEditBean;

public class ArticleBottomHolder extends BaseRViewHolder<ArticleEditBean> {
    /**
     * The tip text view belonging to this holder's own item view.
     */
    private TextView mContentText;

    public static ArticleBottomHolder createView(Context context) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied.
        View view = View.inflate(context, R.layout.item_bottom_article_tip, null);
        return new ArticleBottomHolder(view);
    }

    public ArticleBottomHolder(View itemView) {
        super(itemView);
        mContentText = (TextView) itemView.findViewById(R.id.bottom_tip_content_text);
    }

    @Override
    public void setData(ArticleEditBean bean) {
    }

    /**
     * textRes must be a string resource id; getString throws if the resource is not found.
     */
    public void setTips(int textRes) {
        mContentText.setText(mContentText.getContext().getResources().getString(textRes));
    }
}
