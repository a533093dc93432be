/*
 * Shows a paged list of recharge records in a pull-to-refresh list, with a drop-down popup for
 * choosing a record filter. onCreate binds the views, then sets the adapter and the refresh
 * listener, then starts an auto-refresh that loads page 1. Refresh and load-more both call
 * fetchData with the stored InOrOut and type filter values. fetchData's listener replaces or
 * appends adapter rows depending on mCurrentPage. Tapping the title opens the popup; a chosen
 * option records selectType and resets the page, and the first three options also refetch page 1.
 * A gray overlay stays visible while the popup is open.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.RechargeRecyclerAdapter;
import com.ralsatix.mendian.ui.member.myself.model.RechargeItemBean;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeSheetActivity extends BaseActivity implements View.OnClickListener {
    //充值表
    @Bind(R.id.title_bar_finish)
    TextView titleBarFinish;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.recharge_sheet_recycler)
    RecyclerView rechargeSheetRecycler;
    @Bind(R.id.coupon_no_data_layout)
    RelativeLayout zoneEmptyViewLayout;
    @Bind(R.id.gray_layout)
    View grayLayout;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout; //刷新控件
    /**
     * Set from the popup's measured height in showDownPopWindow.
     */
    int fromYDelta;
    /**
     * Index 0–4 of the last chosen popup option, used to pre-check and mark that option the next
     * time the popup opens.
     */
    private int selectType = 0;
    Drawable drawable;
    private LinearLayoutManager mLinearLayoutManager;
    private RechargeRecyclerAdapter mRecyclerAdapter;
    private List<RechargeItemBean> mLastPageList = new ArrayList<>();
    /**
     * Filled by initData with fixed values for keys 0 to 4.
     */
    private Map<Integer, Integer> selectMap = new HashMap<>();
    private Handler mHandler = new Handler();
    private PopupWindow mPopupWindow;
    /**
     * Set true after the popup is shown and false by its dismiss listener; the title click uses it
     * to toggle the popup.
     */
    private boolean isPopupWindowShowing = false;
    /**
     * One-based page number, shared by the refresh callbacks, the popup options and fetchData's
     * result handling.
     */
    private int mCurrentPage = 1;
    private List<RechargeItemBean> mItemBeanList;
    /**
     * InOrOut and type hold the filter values last passed to fetchData so refresh and load-more
     * repeat them; the initial values -1 and 0 are the same as the "all" option.
     */
    private int InOrOut = -1;
    private int type = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to be launched from a Context that is not an Activity.
     */
    public static void startRechargeSheet(Context context) {
        Intent intent = new Intent(context, RechargeSheetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_sheet);
        // Must follow setContentView and come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        mItemBeanList = new ArrayList<>();
        initView();
        initData();
        initListener();
    }

    /**
     * Clears and refills the map, so calling it again leaves the same five entries.
     */
    private void initData() {
        if (selectMap != null && selectMap.size() > 0) {
            selectMap.clear();//清空已有数据
        }
        selectMap.put(0, -1);
        selectMap.put(1, 1);
        selectMap.put(2, 0);
        selectMap.put(3, 0);
        selectMap.put(4, 1);
    }

    private void initListener() {
        titleBarFinish.setOnClickListener(this);
        titleBarTitle.setOnClickListener(this);
        grayLayout.setOnClickListener(this);

    }

    private void initView() {
        mRecyclerAdapter = new RechargeRecyclerAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rechargeSheetRecycler.setLayoutManager(layoutManager);
        rechargeSheetRecycler.setAdapter(mRecyclerAdapter);

        // No explicit first fetch is made; after a 400 ms delay the auto-refresh fires onRefresh,
        // which loads page 1.
        refreshLayout.autoRefresh(400);//第一次进入触发自动刷新
        // Allows load-more even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onFailed steps it back if the request
                // fails.
                mCurrentPage++;//拉取下一页数据
                fetchData(mCurrentPage, InOrOut, type);
                // The load-more indicator is closed as soon as the request is started, not when
                // the data arrives.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;//重新拉取第一页数据
                fetchData(mCurrentPage, InOrOut, type);
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * 获取充值表
     */
    private void fetchData(int page, int inOrOut, int Intype) {
        // Stored so later refresh and load-more calls reuse this filter.
        this.InOrOut = inOrOut;
        this.type = Intype;

        LogUtils.d("getRechargeSheet", page + "   " + InOrOut + "   " + type);
        // Whether rows are replaced or appended depends on mCurrentPage when onSuccess runs, not
        // on the page argument.
        RechargeManager.getRechargeSheet(page, inOrOut, Intype, new RequestListener<List<RechargeItemBean>>() {
            @Override
            public void onSuccess(List<RechargeItemBean> itemBeanList) {
                if (itemBeanList != null && itemBeanList.size() > 0) {
                    // Example: page 1 returning 3 items replaces the list, and showOrHide(false)
                    // hides the empty view; page 2 returning 3 items appends them.
                    if (mCurrentPage == 1) {
                        mRecyclerAdapter.setList(itemBeanList);
                        showOrHide(itemBeanList == null || itemBeanList.size() == 0);
                    } else {
                        mRecyclerAdapter.addAll(itemBeanList);
                    }
                } else if (itemBeanList != null && itemBeanList.size() == 0) {
                    // An empty first page clears the list and shows the empty view; an empty later
                    // page keeps the rows; a null response changes nothing on screen.
                    if (mCurrentPage == 1) {
                        mRecyclerAdapter.setList(itemBeanList);
                        showOrHide(itemBeanList == null || itemBeanList.size() == 0);
                    }
                }

                // Keeps the last response, even an empty or null one.
                mLastPageList = itemBeanList;
            }

            @Override
            public void onFailed(int code, String msg) {
                // Shows the server message and marks any pending refresh or load-more as failed.
                ToastUtils.show(msg);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
                // Rolls back the load-more step so the next load-more asks for the same page
                // again. Example: after a failed request for page 3, mCurrentPage drops to 2, and
                // the next load-more requests 3 again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
            }
        });

    }

    /**
     * true shows the empty-data layout; false removes it from the layout.
     */
    private void showOrHide(boolean isShow) {
        zoneEmptyViewLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_finish://返回
                onBackPressed();
                break;
            case R.id.title_bar_title://类型筛选
                // Each title tap toggles the popup.
                if (isPopupWindowShowing) {
                    mPopupWindow.dismiss();
                } else {
                    showDownPopWindow(v);
                }

                break;
            // A tap on the overlay outside the popup closes it.
            case R.id.gray_layout://弹窗外的灰色遮罩
                if (isPopupWindowShowing) {
                    mPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new PopupWindow and content view are built on each call, so the checked state is rebuilt
     * from selectType each time.
     */
    private void showDownPopWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_sheet_dialog, null);
        mPopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_suozaidi);
        radioGroup.clearCheck();
        LogUtils.d("selectType", "selectType+" + selectType);
        //设置选中状态
        drawable = getResources().getDrawable(R.mipmap.duigou_hui);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set first
        // or the check mark has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // selectType is used both to pick the radio id and as the child index, so the order of the
        // five radio children must match 0–4.
        switch (selectType) {
            case 0:
                radioGroup.check(R.id.rb_rechar_all);
                ((RadioButton) radioGroup.getChildAt(0)).setCompoundDrawables(null, null, drawable, null);
                break;
            case 1:
                radioGroup.check(R.id.rb_rechar_enter);
                ((RadioButton) radioGroup.getChildAt(1)).setCompoundDrawables(null, null, drawable, null);
                break;
            case 2:
                radioGroup.check(R.id.rb_rechar_platform);
                ((RadioButton) radioGroup.getChildAt(2)).setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                radioGroup.check(R.id.rb_rechar_refund);
                ((RadioButton) radioGroup.getChildAt(3)).setCompoundDrawables(null, null, drawable, null);
                break;
            case 4:
                radioGroup.check(R.id.rb_rechar_consume);
                ((RadioButton) radioGroup.getChildAt(4)).setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                break;
        }
        // The listener is attached after the pre-check above, so restoring the previous choice
        // does not trigger a fetch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_rechar_all:

                        ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, drawable, null);
                        ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(3)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(4)).setCompoundDrawables(null, null, null, null);
                        // The three fetching options use these filters: "all" is (-1, 0), "enter"
                        // is (0, 1), and "platform" is (0, 0).
                        fetchData(1, -1, 0);
                        // Resetting to 1 makes the result replace the list, and later load-more
                        // calls continue from page 2.
                        mCurrentPage = 1;
                        selectType = 0;
                        // Dismissing runs the dismiss listener, which hides the overlay and clears
                        // isPopupWindowShowing.
                        mPopupWindow.dismiss();
                        break;
                    case R.id.rb_rechar_enter:

                        ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, drawable, null);
                        ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(3)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(4)).setCompoundDrawables(null, null, null, null);
                        fetchData(1, 0, 1);
                        mCurrentPage = 1;
                        selectType = 1;
                        mPopupWindow.dismiss();
                        break;
                    case R.id.rb_rechar_platform:

                        ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, drawable, null);
                        ((RadioButton) group.getChildAt(3)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(4)).setCompoundDrawables(null, null, null, null);
                        fetchData(1, 0, 0);
                        mCurrentPage = 1;
                        selectType = 2;
                        mPopupWindow.dismiss();
                        break;
                    case R.id.rb_rechar_refund:

                        ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(3)).setCompoundDrawables(null, null, drawable, null);
                        ((RadioButton) group.getChildAt(4)).setCompoundDrawables(null, null, null, null);
                        selectType = 3;
                        mCurrentPage = 1;
                        mPopupWindow.dismiss();
                        break;
                    case R.id.rb_rechar_consume:

                        ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(3)).setCompoundDrawables(null, null, null, null);
                        ((RadioButton) group.getChildAt(4)).setCompoundDrawables(null, null, drawable, null);
                        selectType = 4;
                        mCurrentPage = 1;
                        LogUtils.d("选择", "" + selectMap.get(selectType));
                        mPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // Measured before the popup is shown, since that is when fromYDelta is derived from it.
        int contentHeight = ViewUtils.getViewMeasuredHeight(contentView);
        LogUtils.i("contentHeight", "contentview height=" + contentHeight);
        // The overlay stays visible until the popup's dismiss listener hides it.
        grayLayout.setVisibility(View.VISIBLE);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it; a
        // background drawable is set for that reason, and it is fully transparent so nothing extra
        // is visible.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
                isPopupWindowShowing = false;

            }
        });

        // Anchored directly below the tapped title with no offset.
        mPopupWindow.showAsDropDown(v, 0, 0);
        // Example: a content height of 300 gives a fromYDelta of -350.
        fromYDelta = -contentHeight - 50;
        LogUtils.i("contentHeight", "fromYDelta=" + fromYDelta);

        // Set only after the popup is shown, so the next title tap dismisses it instead of opening
        // another.
        isPopupWindowShowing = true;
    }
}
