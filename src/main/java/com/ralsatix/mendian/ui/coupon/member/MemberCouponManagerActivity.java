/*
 * Shows a member's coupons on two pages, usable and expired, which two tab labels switch between.
 * A title-bar icon leads to CreateCouponActivity. Both pages are AvailableCouponFragment instances
 * built with different tags, held in mFragments and served by the inner FragmentPagerAdapter.
 * onCreate sets up the views and then the pages. When the icon is tapped, createCoupon asks the
 * first page whether another coupon may be made, then either opens the form or shows a dialog.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;

public class MemberCouponManagerActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.member_coupon_manager_titlebar)TitleBar                  mTitlebar;
    @Bind(R.id.member_coupon_viewpager)NoScrollViewPager                mViewpager;
    @Bind(R.id.member_tab_avail_btn)TextView                            mTabAvailBtn;
    @Bind(R.id.member_tab_failure_btn)TextView                          mTabFailureBtn;
    /**
     * Index 0 is the usable page and index 1 the expired page. The adapter replaces these entries
     * with the fragments it actually attaches.
     */
    private ArrayList<AvailableCouponFragment>                          mFragments;

    /**
     * Tag for the usable page. CreateCouponActivity also puts this tag in the event it posts after
     * a save.
     */
    public static int   MEMBER_COUPON_TAG_AVAILABLE = 1;
    /**
     * Tag for the expired page, which sits at pager index 1.
     */
    public static int   MEMBER_COUPON_TAG_FAILURE = 0;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MemberCouponManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_coupon_manager);
        ButterKnife.bind(this);
        initView();
        initFragment();
    }

    private void initView() {
        mTitlebar.setTitle("优惠券");
        mTitlebar.setRightDrawable(getResources().getDrawable(R.drawable.icon_coupon_create),
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCoupon();
            }
        });
        mTabAvailBtn.setOnClickListener(this);
        mTabFailureBtn.setOnClickListener(this);
        // The usable tab starts highlighted, matching the pager's first page.
        changeBtnStatus(R.id.member_tab_avail_btn);
    }

    private void createCoupon() {
        // This relies on index 0 holding the attached usable page, which instantiateItem keeps
        // true.
        AvailableCouponFragment availableCouponFragment = mFragments.get(0);
        if (availableCouponFragment.isCanCreateCoupon()) {
            // Passes false, so after a save the form just closes back to this screen and does not
            // open another copy of it.
            CreateCouponActivity.startActivity(this, false);
        } else {
            DialogUtil.showMemberSingleBtnDialog(this, "",
                    "您目前创建的优惠券过多，需先删除部分优惠券再创建！", "", "确定",
                    new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        AvailableCouponFragment availableCouponFragment = AvailableCouponFragment
                .newInstance(MEMBER_COUPON_TAG_AVAILABLE);
        // The expired page uses the same fragment class, told apart only by its tag.
        AvailableCouponFragment failureCouponFragment = AvailableCouponFragment
                .newInstance(MEMBER_COUPON_TAG_FAILURE);
        mFragments.add(availableCouponFragment);
        mFragments.add(failureCouponFragment);
        CouponFragmentAdapter couponFragmentAdapter =
                new CouponFragmentAdapter (getSupportFragmentManager());
        mViewpager.setAdapter(couponFragmentAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_tab_avail_btn:
                changeBtnStatus(R.id.member_tab_avail_btn);
                // The tab color and the shown page are changed together, so the highlight matches
                // the page.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.member_tab_failure_btn:
                changeBtnStatus(R.id.member_tab_failure_btn);
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the chosen tab in main_red and the other in text_black. Any other id changes
     * nothing.
     */
    private void changeBtnStatus(int resId) {
        if (resId == R.id.member_tab_avail_btn) {
            mTabAvailBtn.setTextColor(getResources().getColor(R.color.main_red));
            mTabFailureBtn.setTextColor(getResources().getColor(R.color.text_black));
        } else if (resId == R.id.member_tab_failure_btn){
            mTabAvailBtn.setTextColor(getResources().getColor(R.color.text_black));
            mTabFailureBtn.setTextColor(getResources().getColor(R.color.main_red));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("优惠券管理界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠券管理界面");
        MobclickAgent.onPause(this);
    }

    class CouponFragmentAdapter extends FragmentPagerAdapter {

        public CouponFragmentAdapter (FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while mFragments is still null.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AvailableCouponFragment fragment =
                    (AvailableCouponFragment) super.instantiateItem(container, position);
            // FragmentManager may return a fragment it already restored instead of calling
            // getItem. Storing that fragment here keeps mFragments pointing at the pages on
            // screen.
            mFragments.set(position, fragment);
            return fragment;
        }
    }

}
