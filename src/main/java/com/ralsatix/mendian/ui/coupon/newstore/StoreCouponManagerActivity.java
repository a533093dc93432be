/*
 * Shows a store's coupons on three pages of a pager: usable, used and expired, with three text
 * buttons acting as tabs. onCreate binds the views first. initView then wires the tab clicks and
 * highlights the usable tab. Last, initFragment builds one StoreCouponFragment per status and
 * attaches the adapter. A tab click recolours the buttons through changeBtnStatus and moves the
 * pager to that tab's position in mFragments. Page analytics start in onResume and end in onPause.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;

public class StoreCouponManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These tag values are what StoreCouponFragment.newInstance receives; they are not pager
     * positions, since the usable tag is 1 but its page is 0.
     */
    public static int STORE_COUPON_TAG_FAILURE = 0;         //已过期的优惠券
    public static int STORE_COUPON_TAG_AVAILABLE = 1;       //可使用的优惠券
    public static int STORE_COUPON_TAG_HADUSED = 2;         //已使用的优惠券

    /**
     * Filled once by initFragment, and read by the inner adapter for both the page count and each
     * page.
     */
    private ArrayList<StoreCouponFragment> mFragments;
    @Bind(R.id.store_coupon_manager_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.store_tab_avail_btn)
    TextView mTabAvailBtn;
    @Bind(R.id.store_tab_failure_btn)
    TextView mTabFailureBtn;
    @Bind(R.id.store_coupon_viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.store_tab_hadUse_btn)
    TextView storeTabHadUseBtn;

    /**
     * Static entry point so callers need no intent details of their own.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreCouponManagerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application or a service. An Activity context starts it
        // in its own task without the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_coupon_manager);
        // Must run before initView, which calls methods on the bound fields; those fields would
        // still be null without this call.
        ButterKnife.bind(this);
        initView();
        initFragment();
    }

    private void initView() {
        mTitlebar.setTitle("优惠券");
        mTabAvailBtn.setOnClickListener(this);
        mTabFailureBtn.setOnClickListener(this);
        storeTabHadUseBtn.setOnClickListener(this);

        // The pager opens on page 0, the usable list, so that tab is highlighted here to match the
        // first page before any click.
        changeBtnStatus(R.id.store_tab_avail_btn);
    }

    private void initFragment() {
        mFragments = new ArrayList<StoreCouponFragment>();
        StoreCouponFragment availableCouponFragment = StoreCouponFragment.newInstance(STORE_COUPON_TAG_AVAILABLE);
        StoreCouponFragment hadUsedCouponFragment = StoreCouponFragment.newInstance(STORE_COUPON_TAG_HADUSED);
        StoreCouponFragment failureCouponFragment = StoreCouponFragment.newInstance(STORE_COUPON_TAG_FAILURE);
        // The order of these adds fixes the pager positions: usable is 0, used is 1 and expired is
        // 2. The setCurrentItem values in onClick depend on this order.
        mFragments.add(availableCouponFragment);
        mFragments.add(hadUsedCouponFragment);
        mFragments.add(failureCouponFragment);
        StoreCouponFragmentAdapter storeCouponFragmentAdapter = new StoreCouponFragmentAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(storeCouponFragmentAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_tab_avail_btn:
                changeBtnStatus(R.id.store_tab_avail_btn);
                // Position 0 holds the usable fragment because it was added first.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.store_tab_failure_btn:
                changeBtnStatus(R.id.store_tab_failure_btn);
                // Position 2 holds the expired fragment, added third, even though its tag value is
                // 0.
                mViewpager.setCurrentItem(2);
                break;
            case R.id.store_tab_hadUse_btn:
                changeBtnStatus(R.id.store_tab_hadUse_btn);
                mViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Turns the tab for the given id main_red and the other two text_black. An id that matches
     * none of the three tabs changes no colour.
     */
    private void changeBtnStatus(int id) {
        if (id == R.id.store_tab_avail_btn) {
            mTabAvailBtn.setTextColor(getResources().getColor(R.color.main_red));
            mTabFailureBtn.setTextColor(getResources().getColor(R.color.text_black));
            storeTabHadUseBtn.setTextColor(getResources().getColor(R.color.text_black));
        } else if (id == R.id.store_tab_failure_btn) {
            mTabAvailBtn.setTextColor(getResources().getColor(R.color.text_black));
            storeTabHadUseBtn.setTextColor(getResources().getColor(R.color.text_black));
            mTabFailureBtn.setTextColor(getResources().getColor(R.color.main_red));
        }else if (id == R.id.store_tab_hadUse_btn) {
            mTabAvailBtn.setTextColor(getResources().getColor(R.color.text_black));
            mTabFailureBtn.setTextColor(getResources().getColor(R.color.text_black));
            storeTabHadUseBtn.setTextColor(getResources().getColor(R.color.main_red));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is given to onPageEnd in onPause, which lets the analytics library
        // pair the start with the end.
        MobclickAgent.onPageStart("门店优惠券界面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店优惠券界面");
        MobclickAgent.onPause(this);
    }

    /**
     * Inner class, so it reads the activity's mFragments directly and needs no copy of the list.
     */
    class StoreCouponFragmentAdapter extends FragmentStatePagerAdapter {


        public StoreCouponFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at that position. The null branch pairs with getCount,
            // which reports 0 pages while mFragments is null, so no position is requested then.
            return mFragments == null ? null : mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports 3 once initFragment has run.
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
