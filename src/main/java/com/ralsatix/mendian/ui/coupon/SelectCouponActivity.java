/*
 * Lets the user pick coupons from a list passed in through the starting Intent, and returns the
 * choice as the activity result. onCreate reads the available coupons, the earlier selection map
 * and a label for the help button from the Intent extras. It then builds the title bar and shows
 * either an empty state or a SelectCouponAdapter with every coupon checked plus a footer link to
 * the full coupon screen. Every exit goes through selectCouponBack: the back key, the title bar's
 * back view, the don't-use button and an event whose what value is 5001. selectCouponBack sets
 * RESULT_OK with the adapter's selection when a list exists, then finishes.
 */
package com.ralsatix.mendian.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.TextUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. Callers put the available list under COUPON_LIST, the earlier selection
     * under SELECTED_COUPON_MAP and the button label under COUPON_USE_TIP, and read the chosen
     * coupons back under SELECTED_COUPONS.
     */
    public static final String COUPON_LIST = "coupon_list";//需要显示的可用的优惠券列表
    public static final String SELECTED_COUPONS = "selected_coupons";//选中的优惠券列表
    public static final String SELECTED_COUPON_MAP = "selected_coupon_map";//选中的优惠券列表(map形式)
    public static final String COUPON_USE_TIP = "coupon_use_tip";//使用说明
    @Bind(R.id.select_coupon_titlebar)
    TitleBar mTitlebar;//头部
    @Bind(R.id.select_coupon_listview)
    DragRefreshListView mCouponListview;//优惠券列表
    @Bind(R.id.select_coupon_unuse)
    TextView mUnuse;//不使用优惠券
    @Bind(R.id.fragment_my_coupon_no_coupon_layout)
    View mNoCouponLayout;//没有数据时显示
    @Bind(R.id.fragment_check_all_coupon)
    TextView mNoDataCheckAllCoupon;//查看全部优惠券
    private int coexist = -1;
    private SelectCouponAdapter mCouponAdapter;//优惠券适配器
    private ArrayList<Coupon> mCouponList;//可用的优惠券列表
    private HashMap<Long,Coupon> mSelectedCoupons;//选中的优惠券列表
    private String mCouponUseTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        //获得优惠券列表
        Intent intent = getIntent();
        // The extras must be an ArrayList of Coupon and a HashMap from Long to Coupon. Each is
        // null when the caller left it out.
        mCouponList = (ArrayList<Coupon>) intent.getSerializableExtra(COUPON_LIST);
        mSelectedCoupons = (HashMap<Long, Coupon>) getIntent().getSerializableExtra(SELECTED_COUPON_MAP);
        LogUtils.e("mSelectedCoupons",mSelectedCoupons+"");
        mCouponUseTip = getIntent().getStringExtra(COUPON_USE_TIP);
        initView();
        initData();
        EventBusUtils.register(this);
    }

    private void initData() {
        // A missing or empty list creates no adapter and hides the don't-use button. As a result,
        // selectCouponBack later sets no result here.
        if (mCouponList==null || mCouponList.size()==0){
            mCouponListview.setEmptyView(mNoCouponLayout);
            mUnuse.setVisibility(View.GONE);
        } else {
            mNoCouponLayout.setVisibility(View.GONE);
            mUnuse.setVisibility(View.VISIBLE);
            mCouponAdapter = new SelectCouponAdapter(this, mCouponList, mSelectedCoupons);
            mCouponListview.setAdapter(mCouponAdapter);
            mCouponAdapter.checkAll();//默认全选
            addFootView();
        }
    }

    private void initView() {
        initTitleBar();
        TextUtils.setUnderLine(mNoDataCheckAllCoupon);
        mUnuse.setOnClickListener(SelectCouponActivity.this);//点击不使用优惠券
        mNoDataCheckAllCoupon.setOnClickListener(this);
    }
//初始化标题栏
    private void initTitleBar() {
        mTitlebar.setTitle("选择优惠券");
        // The label comes from the Intent extra, but a click always opens the fixed
        // HttpConstants.COUPON_USE_TIP page.
        mTitlebar.setFunctionButton(mCouponUseTip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseActivity.startActivity(SelectCouponActivity.this, HttpConstants.COUPON_USE_TIP);
            }
        });
        mTitlebar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCouponBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        selectCouponBack();
    }

    private void addFootView(){
        View footView = View.inflate(this, R.layout.check_history_coupon_item, null);
        final TextView mCheckHistory = (TextView) footView.findViewById(R.id.fragment_check_history_coupon);
        mCheckHistory.setText("查看全部优惠券");
        mCheckHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectCouponActivity.this, MyCouponActivity.class);
                startActivity(intent);
            }
        });
        TextUtils.setUnderLine(mCheckHistory);

      mCouponListview.addFooterView(footView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_coupon_unuse:
                // This button is only visible when a non-empty list created the adapter, so
                // mCouponAdapter is set here. Clearing the selection first makes the returned
                // extra carry no chosen coupons.
                mCouponAdapter.setSelectedCoupons(null);//清除选中状态
                selectCouponBack();
                break;
            case R.id.fragment_check_all_coupon:
                Intent intent = new Intent(this, MyCouponActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void selectCouponBack() {
        // Without an adapter no result is set, so the caller receives the default RESULT_CANCELED.
        if (mCouponAdapter !=null){
            Intent intent = new Intent();
            intent.putExtra(SELECTED_COUPONS, mCouponAdapter.getSelectedCoupons());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // An event with what value 5001 closes the screen through the same exit, returning the
        // current selection.
        if (event.getWhat()== 5001){
            selectCouponBack();
        }
    }
}
