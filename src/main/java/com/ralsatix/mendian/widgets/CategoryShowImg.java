/*
 * Shows a title in a tappable box that toggles between a checked look (check background, highlight
 * color, arrow image) and a normal look. onClick draws the look named by isChecked and then flips
 * the flag, so between clicks isChecked holds the opposite of what is displayed. fill and
 * setChekState store the wanted state and fire a click to draw it.
 */
package com.ralsatix.mendian.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;

public class CategoryShowImg extends LinearLayout implements View.OnClickListener {

    private LinearLayout showLl;
    //选中文字
    private TextView mTilte;
    //带表选中箭头图片
    private ImageView mImg;
    //是否选中，默认未选中
    private boolean isChecked;

    public CategoryShowImg(Context context) {
        super(context);
        init();
    }

    public CategoryShowImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryShowImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.category_show_img, this);
        showLl = (LinearLayout) findViewById(R.id.show_ll);
        mTilte = (TextView) findViewById(R.id.show_title);
        mImg = (ImageView) findViewById(R.id.show_img);
        showLl.setOnClickListener(this);
    }

    public void fill(String string, boolean chose) {
        isChecked = chose;
        mTilte.setText(string);
        // performClick runs onClick synchronously, drawing the state just stored.
        showLl.performClick();
    }

    public boolean getCheckState(){
        // Negated because onClick inverts the flag after drawing: after fill(title, true) the box
        // looks checked, isChecked is false and this returns true.
        return  !isChecked;
    }

    public void setChekState(boolean choose){
        isChecked = choose;
        showLl.performClick();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_ll){
            if (isChecked){

                showLl.setBackground(getResources().getDrawable(R.drawable.checkbox_item_shape_check));
                mTilte.setTextColor(getResources().getColor(R.color.category_filter_text));
                mImg.setVisibility(VISIBLE);
            }else {
                showLl.setBackground(getResources().getDrawable(R.drawable.checkbox_item_shape_normal));
                mTilte.setTextColor(getResources().getColor(R.color.text_black));
                mImg.setVisibility(GONE);
            }
            isChecked = !isChecked;
        }
    }

}
