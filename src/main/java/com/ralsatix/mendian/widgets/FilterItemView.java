/*
 * Titled row whose value text starts as a placeholder given to fill and is later replaced by
 * chosen values. getText returns the chosen value, or an empty string while the placeholder is
 * still shown.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class FilterItemView extends LinearLayout {

    //筛选项标题
    private TextView mTitle;
    //筛选项item
    private TextView mText;
    //最初始显示的讯息
    private String text;
    public FilterItemView(Context context) {
        super(context);
        init();
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_filter_view, this);
        mTitle = (TextView) findViewById(R.id.filter_item_title);
        mText = (TextView) findViewById(R.id.filter_item_text);
    }

    public void fill(String title, String str) {
        // Kept as the baseline that getText compares against.
        text = str;
        mTitle.setText(title);
        mText.setText(str);
        mText.setTextColor(getResources().getColor(R.color.share_color));
    }

    public void setText(String str) {
        // Blank values are ignored, so the current text and color remain.
        if (StringUtils.isNotBlank(str)){
            mText.setText(str);
            mText.setTextColor(getResources().getColor(R.color.category_filter_text));
        }
    }

    /**
     * Unlike setText, applies any value, blank included, in the highlight color.
     */
    public void setStockCategoryText(String str) {
        mText.setText(str);
        mText.setTextColor(getResources().getColor(R.color.category_filter_text));
    }

    /**
     * 获得空字符串，则获取失败，其余则相反
     * @return  失败后的对策为无筛选结果
     */
    public String getText() {
        // Returns "" while the shown text still equals the fill value: fill("Brand", "All") then
        // getText gives "", and after setText("Red") it gives "Red".
        String s = mText.getText().toString();
        if (!s.equals(text))
        return s;
        else return "";
    }

}
