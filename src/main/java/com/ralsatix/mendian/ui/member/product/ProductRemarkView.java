/*
 * Displays one product remark as optional text and an optional image loaded at screen width with a
 * placeholder. Both child views are looked up once in onFinishInflate, so the view must come from
 * a layout holding both ids before either fill overload runs. One overload takes a remark and
 * shows only its non-blank parts, and the other shows a bare image URL.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ProductRemark;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class ProductRemarkView extends LinearLayout {

    private TextView mContent;
    private ImageView mImg;

    public ProductRemarkView(Context context) {
        super(context, null);
    }

    public ProductRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ProductRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This lookup runs only after inflation, so a view built in code through the one-argument
        // constructor keeps both fields null.
        mContent = (TextView) this.findViewById(R.id.product_remark_content);
        mImg = (ImageView) this.findViewById(R.id.product_remark_img);
    }

    public void fill(ProductRemark remark) {
        if (StringUtils.isNotBlank(remark.getContent())) {
            mContent.setText(remark.getContent());
            mContent.setVisibility(View.VISIBLE);
        } else {
            mContent.setVisibility(View.GONE);
        }
        // The image is only made visible here and never hidden, so a reused view keeps its earlier
        // image visibility when the remark has no image.
        if (StringUtils.isNotBlank(remark.getImage())) {
            GlideUtils.loadIntoUseFitWidth(getContext(), ScreenUtils.getScreenWidth(), remark.getImage(),
                                   R.drawable.placeholder_image, mImg);
            mImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Image-only variant that always hides the text and loads the URL without checking it for
     * blankness.
     */
    public void fill(String imgUrl) {
        mContent.setVisibility(View.GONE);
        GlideUtils.loadIntoUseFitWidth(getContext(), ScreenUtils.getScreenWidth(), imgUrl,
                                       R.drawable.placeholder_image, mImg);
        mImg.setVisibility(View.VISIBLE);
    }

}
