/*
 * Builds a row of category tabs inside a horizontal scroll view and keeps at most one of them
 * highlighted. fill inflates one tab per HomeContent into a LinearLayout found after inflation,
 * tags each tab with its index and selects the first. setchoose and onClick both redraw every tab,
 * showing the underline and highlight colour only on the chosen index. They differ only in the
 * callback they fire: programmatic selection reports itemChoose and a tap reports itemClick, each
 * only when a listener is set.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;

import java.util.List;

/**
 * 横向滚动的分类标签栏，选中项显示下划线并高亮文字
 */
public class HorizontalTabView extends HorizontalScrollView implements View.OnClickListener {


    /**
     * Can be set before or after fill; only callbacks fired after this call reach the new
     * listener.
     */
    public void setOnItemClickListener(SortItemClickListener listener) {
        this.listener = listener;
    }

    public SortItemClickListener listener;

    /**
     * Looked up in onFinishInflate, so fill, setchoose and onClick depend on this view having been
     * inflated from a layout that contains that id.
     */
    private LinearLayout communityTabContainer;
    private LayoutInflater mInflater;

    public HorizontalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public HorizontalTabView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInflater = LayoutInflater.from(getContext());
        communityTabContainer = (LinearLayout) findViewById(R.id.community_table_container);

    }

    public void fill(List<HomeContent> tabContent) {
        // Clearing first lets fill be called again with a new list. A null or empty list leaves
        // the bar empty and fires no callback.
        communityTabContainer.removeAllViews();
        if(tabContent==null||tabContent.size()<=0){
            return;
        }
        for (int i = 0; i < tabContent.size(); i++) {
            View tabView = mInflater.inflate(R.layout.home_category_item,
                    communityTabContainer, false);
            // onClick reads this index tag back to know which tab was tapped.
            tabView.setTag(i);
            tabView.setOnClickListener(this);
            TextView communityTabTextView = (TextView)
                    tabView.findViewById(R.id.home_category);
            communityTabTextView.setText(tabContent.get(i).getName());
            communityTabContainer.addView(tabView);
        }
        // Selecting index 0 here also fires itemChoose(0) when a listener is already set.
        setchoose(0);
    }

    /**
     * A position outside 0..childCount-1 matches no child, so every tab is drawn unselected, yet
     * the listener is still told that position.
     */
    public void setchoose(int position) {
        int childCount = communityTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == position) {
                communityTabContainer.getChildAt(i).findViewById(R.id.home_category_line).setVisibility(View.VISIBLE);
                ((TextView) communityTabContainer.getChildAt(i).findViewById(R.id.home_category))
                        .setTextColor(getResources().getColor(R.color.member_home_statistics_count));
            } else {
                communityTabContainer.getChildAt(i).findViewById(R.id.home_category_line).setVisibility(View.GONE);
                ((TextView) communityTabContainer.getChildAt(i).findViewById(R.id.home_category))
                        .setTextColor(getResources().getColor(R.color.search_store_text));
            }
        }
        if(listener!=null)
            listener.itemChoose(position);
    }

    @Override
    public void onClick(View v) {
        Object o = v.getTag();
        // For tabs built by fill the tag is always the Integer index, so the cast and the unboxing
        // in the loop comparison hold.
        Integer position = (Integer) o;
        int childCount = communityTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == position) {
                communityTabContainer.getChildAt(i).findViewById(R.id.home_category_line).setVisibility(View.VISIBLE);
                ((TextView) communityTabContainer.getChildAt(i).findViewById(R.id.home_category))
                        .setTextColor(getResources().getColor(R.color.member_home_statistics_count));
            } else {
                communityTabContainer.getChildAt(i).findViewById(R.id.home_category_line).setVisibility(View.GONE);
                ((TextView) communityTabContainer.getChildAt(i).findViewById(R.id.home_category))
                        .setTextColor(getResources().getColor(R.color.search_store_text));
            }
        }
        if(listener!=null){
            listener.itemClick(position);
        }
    }

    /**
     * itemClick answers taps, and itemChoose answers setchoose calls, including the one made at
     * the end of fill.
     */
    public interface SortItemClickListener {
        void itemClick(int position);
        void itemChoose(int position);
    }

}
