/*
 * Renders a module's first content entry as a one-row grid of images, with one column per image
 * and each cell a square of screen width divided by the column count. fill first applies the title
 * and bottom-line flags, then sizes the cells, then installs a fresh inner adapter whose views
 * read those sizes. Tapping a cell routes through HomeUtils with the image's select value, link
 * and code.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

/**
 * 新首页  宫格图片
 */
public class NewModuleNine extends LinearLayout implements NewHomeModuleViewItem {

    private RelativeLayout mTitleContainer;
    private TextView mTitle;
    private GridView mGridView;
    private View mBottomLine;
    /**
     * Set by setItemSize before each new adapter is attached; cell views take these sizes only
     * when they are first created.
     */
    private int mItemHeight;
    private int mItemWidth;
    private HomeContent mContentItem;

    public NewModuleNine(Context context) {
        super(context);
    }

    public NewModuleNine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleNine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleContainer = (RelativeLayout) findViewById(R.id.new_module_title_container);
        mTitle = (TextView) mTitleContainer.findViewById(R.id.new_module_title);
        mGridView = (GridView) findViewById(R.id.module_nine_gridview);
        mBottomLine = findViewById(R.id.module_nine_bottom_line);
    }

    @SuppressWarnings("AlibabaMethodTooLong")
    @Override
    public void fill(NewHomeModule homeModule) {
        makeFloor(homeModule);

        List<HomeContent> content = homeModule.getContent();
        if (content != null && content.size() > 0) {
            mContentItem = content.get(0);
            List<HomeContent.ImageInfo> imgList = mContentItem.getImgList();
            // An empty image list returns after the title and line are set, leaving the grid's
            // visibility and adapter as they were.
            if (imgList == null || imgList.size() == 0) {
                return;
            }

            List<HomeContent.ImageInfo> list = imgList;
            // With more than four images and a blank fifth URL, only the first four are shown,
            // e.g. five entries with an empty fifth give four columns.
            if (list.size() > 4 && !StringUtils.isNotBlank(imgList.get(4).getImgUrl())) {
                list = imgList.subList(0, 4);
            }
            // Must run before the adapter is set, because the adapter's getView reads the cell
            // size when it creates views.
            setItemSize(list.size());
            mGridView.setNumColumns(list.size());
            final HomeCategoryAdapter homeCategoryAdapter = new HomeCategoryAdapter(list);
            mGridView.setAdapter(homeCategoryAdapter);
            mGridView.setVisibility(View.VISIBLE);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeContent.ImageInfo imageInfo = (HomeContent.ImageInfo) homeCategoryAdapter.getItem(position);
                    String linkImgUrl = imageInfo.getLinkImgUrl();
                    // The select value is stored as a string and must parse as an integer, or the
                    // tap throws.
                    int imgSelect = Integer.parseInt(imageInfo.getImgSelect());
                    HomeUtils.toPageByTypeWithCode(getContext(), imgSelect, linkImgUrl, imageInfo.getCode());
                }
            });
        } else {
            mGridView.setVisibility(View.GONE);
        }
    }

    private void setItemSize(int itemNum) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // E.g. a 1080 px screen with 4 images gives 270 px cells; the height below copies the
        // width, so cells are square.
        mItemWidth = (int) (screenWidth * 1.0F / itemNum);
        mItemHeight = mItemWidth;
    }

    private void makeFloor(NewHomeModule homeModule) {

        // A spacing flag of 0 hides the bottom divider and a show-name flag of 0 hides the title
        // block; any other value shows them.
        if (homeModule.getHasSpacing() == 0) {
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottomLine.setVisibility(View.VISIBLE);
        }

        if (homeModule.getShowName() == 0) {
            mTitleContainer.setVisibility(View.GONE);
        } else {
            mTitle.setText(homeModule.getName());
            mTitleContainer.setVisibility(View.VISIBLE);
        }
    }

    private class HomeCategoryAdapter extends BaseAdapter {

        private List<HomeContent.ImageInfo> list;

        /**
         * Keeps the given list itself; the raw parameter type means the element type is not
         * checked when it is passed in.
         */
        public HomeCategoryAdapter(List list) {
            this.list = list;
        }

        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.new_module_nine_gridview_item, null);
                ImageView imgV = (ImageView) convertView.findViewById(R.id.item_image);
                // The cell size is fixed here only when the view is first created; a recycled view
                // keeps the size it was built with.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, mItemHeight);
                imgV.setLayoutParams(params);
                imgV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView = imgV;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every call reloads the image into the held view, recycled views included, so a
            // reused cell shows the image for its new position.
            Glide.with(getContext()).load(list.get(position).getImgUrl()).dontAnimate()
                    .priority(Priority.HIGH).into(holder.imageView);

            return convertView;
        }
    }

    private class ViewHolder {
        ImageView imageView;
        ViewHolder() {
        }
    }
}
