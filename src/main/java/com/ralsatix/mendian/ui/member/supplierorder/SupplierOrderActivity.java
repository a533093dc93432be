/*
 * Shows a title bar, a row of five order-status tabs and a frame holding one shared order list
 * fragment, keeping the tab highlight and the fragment's status filter in step. Each tab is an
 * OrderClickModule entry pairing its indicator view and label with a numeric status code, and the
 * entry's list index is the tab's position. Selecting a tab, by touch or by performClick from
 * initChoose, runs onClick, which restyles all tabs and hands the status code and loading dialog
 * to the fragment. onCreate must build the entries, add the fragment and attach listeners before
 * the first selection.
 */
package com.ralsatix.mendian.ui.member.supplierorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.OrderClickModule;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SupplierOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.order_title_bar)
    TitleBar orderTitleBar;
    @Bind(R.id.supplier_order_all)
    TextView supplierOrderAll;
    @Bind(R.id.supplier_order_all_view)
    View supplierOrderAllView;
    @Bind(R.id.supplier_order_all_layout)
    RelativeLayout supplierOrderAllLayout;
    @Bind(R.id.supplier_order_wait_pay)
    TextView supplierOrderWaitPay;
    @Bind(R.id.supplier_order_wait_pay_view)
    View supplierOrderWaitPayView;
    @Bind(R.id.supplier_order_wait_pay_layout)
    RelativeLayout supplierOrderWaitPayLayout;
    @Bind(R.id.supplier_order_wait_send)
    TextView supplierOrderWaitSend;
    @Bind(R.id.supplier_order_wait_send_view)
    View supplierOrderWaitSendView;
    @Bind(R.id.supplier_order_wait_send_layout)
    RelativeLayout supplierOrderWaitSendLayout;
    @Bind(R.id.supplier_order_success)
    TextView supplierOrderSuccess;
    @Bind(R.id.supplier_order_success_view)
    View supplierOrderSuccessView;
    @Bind(R.id.supplier_order_success_layout)
    RelativeLayout supplierOrderSuccessLayout;
    @Bind(R.id.supplier_order_cancle)
    TextView supplierOrderCancle;
    @Bind(R.id.supplier_order_cancle_view)
    View supplierOrderCancleView;
    @Bind(R.id.supplier_order_cancle_layout)
    RelativeLayout supplierOrderCancleLayout;
    /**
     * Entries in fixed order: 0 all (5), 1 wait pay (0), 2 wait send (10), 3 success (50), 4
     * closed (80).
     */
    private List<OrderClickModule> views = new ArrayList<>();
    private SupplierOrderFragment orderFragment;

    private int status = 5;
    /**
     * Index into views of the highlighted tab; onClick sets it before changView reads it.
     */
    private int position = 0;

    private ProgressDialog mLoadingDialog;

    public static final String ORDER_STATE = "order_state";
    @Bind(R.id.supplier_order_frame_layout)
    FrameLayout supplierOrderFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_order);
        ButterKnife.bind(this);
        initView();

        // A caller may preselect a tab through the ORDER_STATE extra; without it status stays 5.
        // This runs after initView, so the entries and dialog already exist.
        status = getIntent().getIntExtra(ORDER_STATE, 5);
        // The fragment is added before initChoose because the simulated click ends in
        // orderFragment.setStatus, which needs the field set.
        showSubFragment();
        initListener();
        // Runs after initListener, since performClick only reaches onClick once the listener is
        // attached.
        initChoose();
    }

    private void initListener() {
        supplierOrderAllLayout.setOnClickListener(this);
        supplierOrderWaitPayLayout.setOnClickListener(this);
        supplierOrderCancleLayout.setOnClickListener(this);
        supplierOrderSuccessLayout.setOnClickListener(this);
        supplierOrderWaitSendLayout.setOnClickListener(this);
    }

    /**
     * Lets other code switch tabs by status code through the same click path as a touch.
     */
    public void setChoose(int type) {
        status = type;
        initChoose();
    }

    /**
     * Maps a status code back to its tab. For example, 50 clicks the success layout, onClick sets
     * position 3, and views.get(3) yields 50 again. A code other than 5, 0, 10, 50 or 80 clicks
     * nothing, so the highlight and the fragment's filter stay as they were.
     */
    private void initChoose() {
        if (status == 5) {
            supplierOrderAllLayout.performClick();
        } else if (status == 0) {
            supplierOrderWaitPayLayout.performClick();
        } else if (status == 10) {
            supplierOrderWaitSendLayout.performClick();
        } else if (status == 50) {
            supplierOrderSuccessLayout.performClick();
        } else if (status == 80) {
            supplierOrderCancleLayout.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supplier_order_all_layout:
                //全部
                position = 0;
                break;
            case R.id.supplier_order_wait_pay_layout:
                //待付款
                position = 1;
                break;
            case R.id.supplier_order_wait_send_layout:
                //待发货
                position = 2;
                break;
            case R.id.supplier_order_success_layout:
                //交易成功
                position = 3;
                break;
            case R.id.supplier_order_cancle_layout:
                //已关闭
                position = 4;
                break;
        }

        changView();
        // The status is read back from the entry, so touches and preselection send the same code.
        status = views.get(position).getOrderStatus();
        orderFragment.setStatus(status, mLoadingDialog);
    }

    private void changView() {
        // Only the tab at position gets a visible indicator and a main_red label; every other tab
        // gets a hidden indicator and text_black.
        for (int i = 0; i < views.size(); i++) {
            if (i == position) {
                views.get(i).getView().setVisibility(View.VISIBLE);
                views.get(i).getTextView().setTextColor(getResources().getColor(R.color.main_red));
            } else {
                views.get(i).getView().setVisibility(View.GONE);
                views.get(i).getTextView().setTextColor(getResources().getColor(R.color.text_black));
            }
        }
    }


    public void showSubFragment() {
        FragmentManager mFm = getSupportFragmentManager();
        // getInstance returns the retained static fragment if one exists, so its status and paging
        // carry over.
        orderFragment = SupplierOrderFragment.getInstance();
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.supplier_order_frame_layout, orderFragment);
        // commit is asynchronous, so the fragment's view may not exist yet when the first
        // setStatus call arrives.
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same name in onResume and onPause, so the analytics can pair
        // them for this screen.
        MobclickAgent.onPageStart("销售订单管理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("销售订单管理");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // The dialog is created once here and passed to the fragment on every tab selection.
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "获取订单中...", true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.order_title_bar);
        titleBar.setTitle("销售订单管理");
        // Insertion order fixes each tab's position; the third argument is the status code sent to
        // the fragment.
        views.add(new OrderClickModule(supplierOrderAllView, supplierOrderAll, 5));
        views.add(new OrderClickModule(supplierOrderWaitPayView, supplierOrderWaitPay, 0));
        views.add(new OrderClickModule(supplierOrderWaitSendView, supplierOrderWaitSend, 10));
        views.add(new OrderClickModule(supplierOrderSuccessView, supplierOrderSuccess, 50));
        views.add(new OrderClickModule(supplierOrderCancleView, supplierOrderCancle, 80));
    }
}
