/*
 * Shows a category module as an optional title row above a three-column grid of image tiles. fill
 * first sets the divider and title row from the module. It then builds a fresh adapter over the ad
 * items of the module's first content entry. The adapter inflates or reuses tile views, loads each
 * image and shows a title only when it is not blank. Tapping a tile opens its target page with the
 * guide flag given to fill. The title row's "more" link instead routes by the first entry's see
 * settings.
 */
package com.ralsatix.mendian.ui.category.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewSubCategoryModule;
import com.ralsatix.mendian.model.SubCategoryModelContent;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.MyGridView;

import java.util.List;

/**
 * 一行三图
 *
 */

public class SubCategoryModelThree extends LinearLayout implements ISubModel {

    private TextView mModelTitle;
    private RelativeLayout mTitleContainer;
    private TextView mModelMore;
    private MyGridView mGridView;
    private CategoryModelAdapter mAdapter;
    private LayoutInflater inflater;
    private boolean isGuide;
    private View mBottomLine;

    public SubCategoryModelThree(Context context) {
        super(context);
    }

    public SubCategoryModelThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubCategoryModelThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflater = LayoutInflater.from(getContext());
        mTitleContainer = (RelativeLayout) findViewById(R.id.subcategory_model_container);
        mModelTitle = (TextView) findViewById(R.id.subcategory_model_title);
        mModelMore = (TextView) findViewById(R.id.subcategory_model_more);
        mGridView = (MyGridView) findViewById(R.id.subcategory_model_three_gridview);
        mBottomLine = findViewById(R.id.subcategory_model_three_bottom_line);


        // The column count is fixed once here, so every adapter set later lays its tiles out three
        // per row.
        mGridView.setNumColumns(3);

    }

    @Override
    public void fill(NewSubCategoryModule categoryModule,boolean guide) {
        isGuide = guide;

        makeFloor(categoryModule);

        // Only the first content entry is used. An empty content list makes get(0) throw, as it
        // also does in makeFloor, which runs earlier.
        SubCategoryModelContent content = categoryModule.getContent().get(0);
        // A new adapter is set every time, so with no ad items the grid shows no old items.
        mAdapter = new CategoryModelAdapter(content.getAd_setting(), guide);
        mGridView.setAdapter(mAdapter);
    }

    private void makeFloor(NewSubCategoryModule callData) {
        // The see settings also come from the first content entry. The "more" click listener
        // captures them, so a tap always uses the settings of the latest fill call.
        final SubCategoryModelContent.SeeSetting seeSetting = callData.getContent().get(0).getSee_setting();
        //判断是否显示间距
        int hasSpacing = callData.getHasSpacing();
        if (hasSpacing == 0) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }
        //是否显示标题
        int showName = callData.getShowName();
        // A showName of 0 hides the whole title row; any other value shows it with the module
        // name.
        if (showName == 0) {
            mTitleContainer.setVisibility(GONE);
        } else {
            mModelTitle.setText(callData.getName());

            //查看更多
            if (StringUtils.isNotBlank(seeSetting.getWords())) {
                mModelMore.setText(seeSetting.getWords());
                mModelMore.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the link's space in the row, so the title
                // layout stays the same. The click listener is still attached below.
                mModelMore.setVisibility(INVISIBLE);
            }
            mModelMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes with the three-argument call, so the guide flag is not passed from
                    // the "more" link here.
                    HomeUtils.toPageByType(getContext() , seeSetting.getType() , seeSetting.getLinkurl());
                }
            });

            mTitleContainer.setVisibility(VISIBLE);
        }

    }

    /**
     * Each adapter is bound to one ad list and one guide flag for its whole life; fill replaces
     * the adapter instead of changing these.
     */
    private class CategoryModelAdapter extends BaseAdapter {

        private List<SubCategoryModelContent.AdSetting> list;
        private boolean fromGuide;

        public CategoryModelAdapter(List<SubCategoryModelContent.AdSetting> content,boolean guid) {
            list = content;
            fromGuide = guid;
        }

        @Override
        public int getCount() {
            // A null ad list counts as zero tiles, so the grid shows nothing instead of failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                // A new tile is inflated only when the grid offers no view to recycle; the holder
                // is stored as the tag so reused views skip the findViewById lookups.
                view = inflater.inflate(R.layout.subcategory_item_three, null);
                holder = new ViewHolder();
                holder.iv = (ImageView) view.findViewById(R.id.subcategory_item_iv);
                holder.tv = (TextView) view.findViewById(R.id.subcategory_item_title);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // item数据
            final SubCategoryModelContent.AdSetting ad_setting = list.get(position);
            // Every bind resets the image, title and listener, so a recycled tile never keeps data
            // from the ad it showed before.
            GlideUtils.setImage(getContext(), ad_setting.getImageurl(), holder.iv ,false);
            // Blank titles are hidden with GONE, so the tile shrinks to just the image.
            if (StringUtils.isNotBlank(ad_setting.getTitle())){
                holder.tv.setText(ad_setting.getTitle());
                holder.tv.setVisibility(VISIBLE);
            }
            else {
                holder.tv.setVisibility(GONE);
            }
            // The listener captures this position's ad, so a tap routes by that ad's type and link
            // with the adapter's guide flag.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUtils.toPageByType(getContext() , ad_setting.getType() , ad_setting.getLinkurl() , fromGuide);
                }
            });
            return view;
        }
    }

    /**
     * Holds the image and title views of one tile; it is reused through the view tag.
     */
    public static class ViewHolder {
        ImageView iv;
        TextView tv;
    }

}
