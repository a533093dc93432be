/*
 * View holder for the article header, inflating a layout with a title input and an image and
 * looking both up once in the constructor. Its setData and onClick bodies are empty, so binding a
 * bean changes nothing on screen and the views keep what the layout sets.
 */
package com.ralsatix.mendian.ui.member.article.holder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.EditDescribeBean;

public class ArticleHeaderHolder extends BaseRViewHolder<EditDescribeBean> implements
        View.OnClickListener {

    /**
     * Taken from the item view in the constructor rather than from createView's argument.
     */
    private Context mContext;
    private EditText mTitleEt;
    private ImageView mImage;

    public static ArticleHeaderHolder createView(Context context) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied.
        View layout = View.inflate(context, R.layout.article_header_holder_layout, null);
        return new ArticleHeaderHolder(layout);
    }

    public ArticleHeaderHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTitleEt = (EditText) itemView.findViewById(R.id.article_header_holder_title_et);
        mImage = (ImageView) itemView.findViewById(R.id.article_header_holder_img);
    }

    @Override
    public void setData(EditDescribeBean bean) {

    }

    @Override
    public void onClick(View v) {
    }
}
