/*
 * Shows the store's sales orders, filtered by order status through a row of tabs. onCreate reads
 * the starting status from the "order_state" extra and creates the loading dialog. It then builds
 * seven tabs, each paired with a status code, and selects the one that matches. One
 * StoreOrderFragment fills the frame, and every status change reaches it through setStatus with
 * the shared loading dialog. onResume and onPause report page start and end to the analytics
 * agent.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.OrderClickModule;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderActivity extends BaseActivity {
    /**
     * Equal to the literal key that onCreate reads.
     */
    public static final String ORDER_STATE="order_state";


    @Bind(R.id.order_title_bar)
    TitleBar orderTitleBar;

    @Bind(R.id.store_order_tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.store_order_frame_layout)
    FrameLayout storeOrderFrameLayout;
    private StoreOrderFragment orderFragment;

    /**
     * Tab positions index this list, so its order must match the order in which the tabs are
     * added.
     */
    List<OrderClickModule> list=new ArrayList<>();
    private ProgressDialog mLoadingDialog;
    /**
     * -1 is the status paired with the first tab. It is also used when the extra is missing.
     */
    private int status=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order);
        ButterKnife.bind(this);
        // Setup order matters. The tab is preselected before initListener attaches, so that
        // selection fires no callback. initChoose must run after showSubFragment and initView have
        // created the fragment and the dialog.
        status = getIntent().getIntExtra("order_state",-1);
        initView();
        initTabLayout();
        showSubFragment();
        initListener();
        initChoose();

    }

    private void initTabLayout() {
        // Sets the minimum width of the tab bar to a fifth of the screen width.
        mTabLayout.setMinimumWidth(ScreenUtils.getScreenWidth()/5);
        list.add(new OrderClickModule(-1,"全部"));
        list.add(new OrderClickModule(0,"待付款"));
        list.add(new OrderClickModule(1,"待提货"));
        list.add(new OrderClickModule(5,"待发货"));
        list.add(new OrderClickModule(6,"已发货"));
        list.add(new OrderClickModule(4,"已完成"));
        list.add(new OrderClickModule(3,"已关闭"));

        for (OrderClickModule clickModule : list){
            mTabLayout.addTab(mTabLayout.newTab().setText(clickModule.getOrderStr()));
        }

        // Selects the tab whose status matches. For example, status 5 selects index 3. With no
        // match, TabLayout keeps the first added tab selected.
        for (int i = 0; i <list.size() ; i++) {
            if (status==list.get(i).getOrderStatus()){
                mTabLayout.getTabAt(i).select();
                break;
            }
        }
    }

    private void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                OrderClickModule currentOrder = list.get(tab.getPosition());
                // A tab whose status equals the current one does not reload. Reselecting a tab is
                // ignored.
                if (currentOrder.getOrderStatus()!=status){
                    status=currentOrder.getOrderStatus();
                    initChoose();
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


    private void initChoose() {
        // Hands the current status and the loading dialog to the fragment. Each call here is one
        // reload for that status.
        orderFragment.setStatus(status,mLoadingDialog);
    }


    public void showSubFragment() {
        FragmentManager mFm = getSupportFragmentManager();
        orderFragment=StoreOrderFragment.getInstance();
        FragmentTransaction transaction=mFm.beginTransaction();
        transaction.replace(R.id.store_order_frame_layout,orderFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("销售订单列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("销售订单列表");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        mLoadingDialog=DialogUtil.getCommonProgressDialog(this,"获取订单中...",true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.order_title_bar);
        titleBar.setTitle("我的销售订单");
    }


}
