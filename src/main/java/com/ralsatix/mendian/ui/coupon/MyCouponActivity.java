/*
 * Hosts the coupon list screen. The title bar gets a title, a help button that opens a web page,
 * and a back handler. On first creation a MyCouponFragment goes into the content container. The
 * list fragment calls addHistoryFragment to layer a HistoryCouponFragment on top, and both the
 * title bar's left view and the system back key pop that layer before closing the screen. While
 * alive, the activity listens on the event bus and closes itself on an event whose what value is
 * 6001.
 */
package com.ralsatix.mendian.ui.coupon;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券列表
 */
public class MyCouponActivity extends BaseActivity{
    @Bind(R.id.my_coupon_title)
    TitleBar mMyCouponTitle;
    @Bind(R.id.my_coupon_fragment_content)
    View mFragmentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);

        initView();
        // Only on first creation: after a restore, the fragment manager re-adds the fragment it
        // already had, so adding here as well would stack a second copy.
        if (savedInstanceState == null) {
            attchFragment();
        }
        EventBusUtils.register(this);
    }

    private void attchFragment() {
        MyCouponFragment myCouponFragment = MyCouponFragment.newInstance("");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.my_coupon_fragment_content, myCouponFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void addHistoryFragment(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HistoryCouponFragment historyCouponFragment = HistoryCouponFragment.newInstance("");
        fragmentTransaction.add(R.id.my_coupon_fragment_content, historyCouponFragment);
        // Putting the transaction on the back stack is what lets back() remove the history
        // fragment and return to the list. The stack name is not read anywhere here.
        fragmentTransaction.addToBackStack("MyCouponFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initView() {
        mMyCouponTitle.setTitle("我的优惠券");
        mMyCouponTitle.setFunctionButton("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseActivity.startActivity(MyCouponActivity.this, HttpConstants.COUPON_USE_TIP);
            }
        });
        mMyCouponTitle.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
    @Override
    public void onBackPressed() {
        back();

    }

    private void back() {
        // With one entry (the history fragment) this pops it and shows the list again; with zero
        // entries it closes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getWhat() == 6001) {
            finish();
        }
    }

}
