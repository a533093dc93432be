/*
 * Shows a list of orders under five status tabs, all served by a single OrderFragment. onCreate
 * reads the requested status from the intent and the store id from preferences, and adds the
 * fragment. It then registers the tab listener, and initChoose selects the tab that matches the
 * status. Tab positions map to status codes through seletMap, and each newly selected tab passes
 * its code, the store id and the shared loading dialog to the fragment's setStatus. Resume and
 * pause report the page's start and end to the analytics agent.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单页面
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the last tab the listener handled. It starts at 0 to match the first tab, which
     * TabLayout selects automatically when it is added, so only a real change of index reaches the
     * fragment.
     */
    private int position = 0;
    public static final String USER_ORDER = "user_order";
    private OrderFragment orderFragment;
    private ProgressDialog mLoadingDialog;
    private Long mStoreId;
    private View mSuccessLayout;
    private TabLayout mOrder_tablayout;
    public static final String ORDER_STATE = "order_state";
    /**
     * -10 is the value used when the intent carries no status, and initChoose treats it the same
     * as -1, the "all" tab.
     */
    private int status = -10;
    /**
     * 标签位置 -> 订单状态
     */
    private Map<Integer, Integer> seletMap = new HashMap<>();

    /**
     * The flag is added for non-Activity contexts because starting an activity from one of them
     * requires a new task.
     */
    public static void startActivity(Context context, int status) {
        Intent intent = new Intent(context, OrderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ORDER_STATE, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();

        status = getIntent().getIntExtra(ORDER_STATE, -10);

        // The stored id defaults to "0". A blank string leaves mStoreId null, and any other value
        // must parse as a long.
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        LogUtils.d("storeIdString", storeIdString);
        if (StringUtils.isNotBlank(storeIdString)) {
            mStoreId = Long.parseLong(storeIdString);
        }
        // The fragment must exist before initChoose, which calls setStatus on it.
        showSubFragment();

        // The listener is registered first so that the tab selection inside initChoose also goes
        // through it.
        initListener();
        initChoose();
    }

    private void initView() {
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "获取订单中...", true);
        mOrder_tablayout = (TabLayout) findViewById(R.id.order_tablayout);
        mOrder_tablayout.addTab(mOrder_tablayout.newTab().setText("全部"));
        mOrder_tablayout.addTab(mOrder_tablayout.newTab().setText("待付款"));
        mOrder_tablayout.addTab(mOrder_tablayout.newTab().setText("待发货"));
        mOrder_tablayout.addTab(mOrder_tablayout.newTab().setText("待收货"));
        mOrder_tablayout.addTab(mOrder_tablayout.newTab().setText("已完成"));
        //初始化控件
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.order_title_bar);
        mTitleBar.setTitle("全部订单");
        mTitleBar.setImageViewe(true);
        mTitleBar.getSearView().setOnClickListener(this);

        // Tab positions map to status codes: 0 to -1 (all), 1 to 0, 2 to 10, 3 to 50 and 4 to 70.
        // initChoose applies the reverse mapping.
        seletMap.put(0, -1);
        seletMap.put(1, 0);
        seletMap.put(2, 10);
        seletMap.put(3, 50);
        seletMap.put(4, 70);
    }

    private void initChoose() {
        // For status 50, tab 3 is selected. The listener sees position change from 0 to 3 and
        // calls setStatus(50), and the line below then calls it again with seletMap.get(3), which
        // is also 50. An unknown status leaves tab 0 selected.
        switch (status) {
            case -10:
            case -1:
                mOrder_tablayout.getTabAt(0).select();
                break;
            case 0:
                mOrder_tablayout.getTabAt(1).select();
                break;
            case 10:
                mOrder_tablayout.getTabAt(2).select();
                break;
            case 50:
                mOrder_tablayout.getTabAt(3).select();
                break;
            case 70:
                mOrder_tablayout.getTabAt(4).select();
                break;
            default:
                break;
        }
        // For -10 or -1 the selected tab stays 0 and the listener does not fire, so this call is
        // the one that loads the first list.
        orderFragment.setStatus(seletMap.get(mOrder_tablayout.getSelectedTabPosition()), mStoreId, mLoadingDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_right:
                Intent from_order = new Intent(this, SearchActivity.class);
                // These extras mark the search as opened from the order list and supply the search
                // text resource.
                from_order.putExtra("from_home", getResources().getString(R.string.edit_searchorder));
                from_order.putExtra("from_order", true);
                startActivity(from_order);
                break;
            default:
                break;
        }
    }

    public void showSubFragment() {
        FragmentManager mFm = getSupportFragmentManager();
        orderFragment = OrderFragment.getInstance();
        FragmentTransaction transaction = mFm.beginTransaction();
        // replace removes any fragment already in the frame before adding the new one.
        transaction.replace(R.id.order_frame_layout, orderFragment);
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This page name pairs with the onPageEnd call in onPause.
        MobclickAgent.onPageStart("进货订单列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进货订单列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListener() {
        mOrder_tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the same index again changes nothing, so the fragment is not reloaded.
                if (position != tab.getPosition()) {
                    position = tab.getPosition();
                    Integer selected = seletMap.get(position);
                    orderFragment.setStatus(selected, mStoreId, mLoadingDialog);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
