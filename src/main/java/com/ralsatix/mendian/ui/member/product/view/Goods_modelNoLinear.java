/*
 * Vertical LinearLayout whose constructors all run init, which adds one 30×30 px ImageView showing
 * the record_delete drawable. That image is pushed to the right with a 5 px top margin and a 10 px
 * right margin. Children added later stack below it.
 */
package com.ralsatix.mendian.ui.member.product.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;

public class Goods_modelNoLinear extends LinearLayout {
    private TextView mGoodNo_name;
    private ImageView mGoodNo_image;
    private Context mContext;
    private View mView;
    public Goods_modelNoLinear(Context context) {
        super(context);
        init(context);
    }

    public Goods_modelNoLinear(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Goods_modelNoLinear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Public, so a second call adds another delete image; the constructors call it once each.
     */
    public  void init(Context context) {
        LinearLayout.LayoutParams params=null;
        this.setOrientation(VERTICAL);
        mContext=context;
        ImageView mImageView=new ImageView(context);
        mImageView.setImageResource(R.drawable.record_delete);
        // LayoutParams sizes and margins are raw pixels, so the icon's physical size varies with
        // screen density.
        params = new LinearLayout.LayoutParams(30,30);
        params.setMargins(0,5,10,0);
        // In a vertical layout only the horizontal part of the child gravity moves the view, so
        // RIGHT places the icon at the right edge.
        params.gravity=Gravity.RIGHT|Gravity.TOP;
        mImageView.setLayoutParams(params);
        this.addView(mImageView);

    }
}
