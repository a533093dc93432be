/*
 * Shows a screen with two pages of sale products, "ongoing" and "about to begin", inside a
 * ViewPager. Callers open it through the static starter with an optional title. onCreate binds the
 * views, applies the title, then builds the two pages, each a RushPurchaseFragment. The two tab
 * buttons and the pager stay in step in both directions: a tap moves the pager, and a swipe
 * recolours the buttons through the shared changeBtnStatus.
 */
package com.ralsatix.mendian.ui.member.home.activitypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the title; onCreate reads it back under the same key.
     */
    public static final String PARAMS_TITLE = "params_title";
    @Bind(R.id.activity_page_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.activity_page_viewpager)
    ViewPager mContentViewPager;
    @Bind(R.id.activity_page_ongoing_btn)
    TextView mOngoingBtn;
    @Bind(R.id.activity_page_abouttobegin_btn)
    TextView mAbouttobeginBtn;
    @Bind(R.id.activity_page_ongoing_nagivation)
    ImageView mOngoingNagivation;
    @Bind(R.id.activity_page_abouttobegin_navigation)
    ImageView mAbouttobeginNavigation;

    private String mTitle;
    private FragmentManager mFM;
    private List<Fragment> mFragments;
    private PageAdapter mPageAdapter;

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, ActivityPageActivity.class);
        // Android only lets a non-Activity context start an activity when the intent has
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added for application or service contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_page);
        ButterKnife.bind(this);

        // A null or blank title is passed on but ignored by setTitle, so the title bar keeps its
        // layout default.
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra(PARAMS_TITLE);
            setTitle(mTitle);
        }

        initView();
    }

    /**
     * Blank titles are skipped. Because of this, a fragment that later passes an empty server
     * title does not wipe out the one already shown.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            mTitlebar.setTitle(title);
        }
    }

    private void initView() {
        mFM = getSupportFragmentManager();
        mFragments = new ArrayList<>();
        // Builds exactly two pages: x=1 gives the ongoing list at index 0, and x=2 gives the
        // about-to-begin list at index 1. onClick and changeBtnStatus rely on that index order.
        for (int x = 1; x < 3; x++) {
            mFragments.add(RushPurchaseFragment.newInstance(x));//1进行，2即将开始
        }
        mPageAdapter = new PageAdapter(mFM);
        mContentViewPager.setAdapter(mPageAdapter);
        mContentViewPager.setCurrentItem(0);

        mOngoingBtn.setOnClickListener(this);
        mAbouttobeginBtn.setOnClickListener(this);

        // Only page selection matters here. It keeps the button highlight matched to the page when
        // the user swipes rather than taps.
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeBtnStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps set both the page and the button state. onPageSelected may also run for the same
        // change, which just repaints the same colours.
        switch (v.getId()) {
            case R.id.activity_page_ongoing_btn:
                //进行中
                mContentViewPager.setCurrentItem(0);
                changeBtnStatus(0);
                break;
            case R.id.activity_page_abouttobegin_btn:
                //即将开始
                mContentViewPager.setCurrentItem(1);
                changeBtnStatus(1);
                break;
        }
    }

    /**
     * 用于viewpager滑动和按钮点击时改变状态
     *
     * @param checkType
     */
    private void changeBtnStatus(int checkType) {
        mOngoingBtn.setBackgroundColor(checkType == 0 ? getResources().getColor(R.color.page_btn_red) : getResources().getColor(R.color.gray_888));
        mOngoingNagivation.setVisibility(checkType == 0 ? View.VISIBLE : View.INVISIBLE);
        mAbouttobeginBtn.setBackgroundColor(checkType == 1 ? getResources().getColor(R.color.page_btn_red) : getResources().getColor(R.color.gray_888));
        mAbouttobeginNavigation.setVisibility(checkType == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Serves the two prebuilt fragments by position. FragmentStatePagerAdapter may destroy and
     * restore page state as the user swipes, but getItem always hands back the same instance from
     * the list.
     */
    public class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Before initView fills the list this returns null, and getCount reports zero pages,
            // so the pager shows nothing.
            return mFragments == null ? null : mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
