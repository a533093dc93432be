/*
 * Fund-detail screen with two tabs, available and pending funds, that both drive a single
 * BalanFragment. The onCreate order matters: views are bound, tabs and the tab-to-status map are
 * built, the fragment is created, the listener is attached, and finally initChoose selects the
 * starting tab from the "mongey_style" extra and loads the fragment once. Each tab change
 * afterwards passes the mapped status code and the shared loading dialog to the fragment.
 */
package com.ralsatix.mendian.ui.member.store;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.storeorder.BalanFragment;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class BalanceSheetActivity extends BaseActivity {

    @Bind(R.id.balan_title_bar)
    TitleBar mBalanTitleBar;
    @Bind(R.id.store_balan_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.store_balan_frame_layout)
    FrameLayout mStoreBalanFrameLayout;
    /**
     * One dialog shared with the fragment on every status change.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * Tab position whose status was last sent; used to skip sending the same status again.
     */
    private int status = 0;//初始化状态
    private int moneystyle;//点进来的状态将状态传递过来
    private BalanFragment balanFragment;
    /**
     * Maps tab position to the status code the fragment expects: position 0 sends 2 and position 1
     * sends 1.
     */
    private Map<Integer, Integer> seletMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_sheet);
        ButterKnife.bind(this);
        initView();
        // Must run before initChoose, which calls balanFragment.setStatus.
        showSubFragment();
        initListener();
        initChoose();
    }

    private void initView() {
        mBalanTitleBar.setTitle("资金明细");
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "", true);
        if (getIntent() != null) {
            // Defaults to 0, the first tab. Only 0 and 1 are valid, because getTabAt returns null
            // for any other position and initChoose then fails.
            moneystyle = getIntent().getIntExtra("mongey_style", 0);
        }

        mTabLayout.addTab(mTabLayout.newTab().setText("可用资金"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待结资金"));
        seletMap.put(0, 2);
        seletMap.put(1, 1);
    }

    private void initListener() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the reload when the position equals the one already applied.
                if (status != tab.getPosition()) {
                    status = tab.getPosition();
                    Integer selected = seletMap.get(status);
                    balanFragment.setStatus(selected, mLoadingDialog);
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
        // status is set before select(), so when the listener attached earlier fires for tab 1 it
        // sees the same position and skips. Selecting tab 0, which is already selected, only
        // triggers onTabReselected. The explicit setStatus below therefore loads exactly once, for
        // example with status code 1 when moneystyle is 1.
        status = moneystyle;
        mTabLayout.getTabAt(moneystyle).select();
        balanFragment.setStatus(seletMap.get(mTabLayout.getSelectedTabPosition()), mLoadingDialog);

    }

    public void showSubFragment() {
        FragmentManager mFm = getSupportFragmentManager();
        balanFragment = BalanFragment.getInstance();
        FragmentTransaction transaction = mFm.beginTransaction();
        // Replaces whatever fragment is in the frame container. The commit is applied
        // asynchronously by the fragment manager.
        transaction.replace(R.id.store_balan_frame_layout, balanFragment);
        transaction.commit();
    }
}
