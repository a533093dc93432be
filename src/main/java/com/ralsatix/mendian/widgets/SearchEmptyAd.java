/*
 * Scroll container shown for an empty search result: once inflated, it finds a child ad list and a
 * recommendation view, and fill(SearchData) fills both. Ad banners come from an inner adapter as
 * image rows that span the full screen width, with a height of 48% of that width. Tapping a banner
 * routes through HomeUtils by the ad's type and link. fill must be called after onFinishInflate,
 * because that is where the two child views and the shared row layout params are set.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SearchAd;
import com.ralsatix.mendian.model.SearchData;
import com.ralsatix.mendian.model.SearchProductSetting;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

public class SearchEmptyAd extends ScrollView {
    private MyListView mListView;
    private RecommendationView mRecomment;
    private ImageAdapter mAdapter;
    /**
     * Row layout shared by every ad image the adapter creates; it is built once in
     * onFinishInflate.
     */
    private AbsListView.LayoutParams params;

    public SearchEmptyAd(Context context) {
        super(context);
    }

    public SearchEmptyAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEmptyAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int width = ScreenUtils.getScreenWidth();

        mListView = ((MyListView) findViewById(R.id.search_empty_listview));
        mRecomment = ((RecommendationView) findViewById(R.id.search_empty_recommen));

        // Height is 0.48 of the screen width, truncated to int; for a 1080-pixel-wide screen, 1080
        // * 4.8 / 10 = 518.4, so 518 pixels.
        this.params = new AbsListView.LayoutParams(width, (int) (width * 4.8 / 10));
    }

    /**
     * searchData, its ad object and its product setting are dereferenced without checks; only the
     * ad list itself may be null or empty.
     */
    public void fill(SearchData searchData){
        showListView(searchData.getAd().getAds());
        showRecommend(searchData.getProductSetting());
    }

    private void showListView(List<SearchAd.SearchAds> ads){
        // A null or empty list only hides the list view; any adapter set by an earlier fill stays
        // attached but is not shown.
        if(ads != null && ads.size() > 0){
            mListView.setVisibility(View.VISIBLE);
            // A new adapter is created on every non-empty fill, replacing the earlier one.
            mAdapter = new ImageAdapter(ads);
            mListView.setAdapter(mAdapter);
        }
        else {
            mListView.setVisibility(View.GONE);
        }
    }

    private void showRecommend(SearchProductSetting productSetting){
        mRecomment.setTitle(productSetting.getTitle());
        mRecomment.setData(productSetting.getProductList());
    }

    private class ImageAdapter extends BaseAdapter {
        private List<SearchAd.SearchAds> ads;
        public ImageAdapter(List<SearchAd.SearchAds> ads){
            this.ads = ads;
        }

        public int getCount() {
            // The count is null-tolerant, although showListView only builds an adapter for a
            // non-empty list.
            return ads != null?ads.size():0;
        }

        public Object getItem(int position) {
            return ads.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled views are reused as they are; only freshly created ImageViews get the shared
         * params and center-crop scaling, which is enough because every view this adapter hands
         * out starts in this branch.
         */
        public View getView(int position, View convertView, ViewGroup ViewGroup) {
            if(convertView == null){
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView = iv;
            }

            final SearchAd.SearchAds searchAds = this.ads.get(position);
            GlideUtils.setImage(getContext(), searchAds.getImage(), (ImageView) convertView, false);
            // The click listener is replaced on each bind, so a recycled row opens the ad at its
            // current position rather than the one it first showed.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUtils.toPageByType(getContext(), searchAds.getType(), searchAds.getLinkUrl());
                }
            });
            return convertView;
        }
    }


}
