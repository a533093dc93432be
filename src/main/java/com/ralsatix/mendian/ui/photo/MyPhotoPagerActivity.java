/*
 * Shows the image addresses passed as "photos" in a ViewPager, one full-screen ImageView per page
 * loaded through Glide. The pager starts at "current_item", and a "n/total" indicator follows page
 * changes. Tapping any image closes the screen.
 */
package com.ralsatix.mendian.ui.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器：extra "photos" 的图片逐张全屏显示，从 "current_item" 开始，点图片关闭
 */
public class MyPhotoPagerActivity extends BaseActivity {

    private List<String> mPhotos;
    private TextView mIndicator;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_pager);
        // A missing extra becomes an empty list, so the adapter has no pages and the indicator
        // stays blank.
        mPhotos = (List<String>) getIntent().getSerializableExtra("photos");
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        int current = getIntent().getIntExtra("current_item", 0);
        // 看完图片返回时告诉网页不用重新加载（AllWebActiviy.SHOW_SKU_IMG）
        setResult(RESULT_OK);

        mIndicator = (TextView) findViewById(R.id.photo_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Only an index inside the list moves the pager; 0, a negative index or one past the end
        // stays on the first page, and the jump is not animated.
        if (current > 0 && current < mPhotos.size()) {
            pager.setCurrentItem(current, false);
        }
        // Set here once, so the start page shows its number without waiting for a page change.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are 0-based, so the third of five pages reads "3/5".
        mIndicator.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the ImageView that instantiateItem returned.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(MyPhotoPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.setImage(MyPhotoPagerActivity.this, mPhotos.get(position), imageView, false);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's ImageView once the pager drops it.
            container.removeView((View) object);
        }
    }
}
