/*
 * Shows a store owner's dashboard and opens the screens behind its entries. Every onResume calls
 * getData, which sends up to three requests: fund totals, only when the launching intent's
 * mInStore extra is 1; live eligibility; and store info. Their results fill the counts, money,
 * switch states and labels. onCreate must run setContentView, then ButterKnife.bind, then read the
 * extra, then initView and initClick, because initView creates the progress dialog that getData
 * shows. Every click goes through onClick, which sends logged-out users to login. The three
 * switches send their new state to the server. The sync rate typed into the edit text is filtered
 * as it changes and saved on each pause.
 */
package com.ralsatix.mendian.ui.member.store;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.suke.widget.SwitchButton;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.manager.LiveManager;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.MyStore;
import com.ralsatix.mendian.model.MyStoreFound;
import com.ralsatix.mendian.model.chat.ChatMessageListBean;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;
import com.ralsatix.mendian.model.membercoupon.MemberCoupon;
import com.ralsatix.mendian.model.membercoupon.MemberCouponTemplateList;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.chat.ChatMessageListActivity;
import com.ralsatix.mendian.ui.coupon.member.CreateCouponActivity;
import com.ralsatix.mendian.ui.coupon.member.MemberCouponManagerActivity;
import com.ralsatix.mendian.ui.coupon.member.UsedMemberCouponActivity;
import com.ralsatix.mendian.ui.member.StoreQRCodeActivity;
import com.ralsatix.mendian.ui.member.customer.FortyEightMassActivity;
import com.ralsatix.mendian.ui.member.customer.MemberCustomerActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.myself.BuyManagerActivity;
import com.ralsatix.mendian.ui.member.myself.MassReportActivity;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfterManaActivity;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.ui.member.store.activity.MyStoreInfoActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagManagerActivity;
import com.ralsatix.mendian.ui.reservation.ReservationListActivity;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.SpannableUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for every entry row and as the EasyPermissions callback for the
 * camera request.
 */
public class MyStoreActivity
        extends BaseActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.my_store_titlebar)
    RelativeLayout mTitlebar;
    @Bind(R.id.my_store_small_program_ll)
    LinearLayout mSmallProgramLl;
    @Bind(R.id.my_store_product_manage_ll)
    RelativeLayout mProductManageLl;
    @Bind(R.id.my_store_manager_num_ll)
    RelativeLayout mManagerNumLl;
    @Bind(R.id.my_store_manager_num)
    TextView mManagerNum;
    @Bind(R.id.my_store_publish_product_ll)
    LinearLayout mPublishProductLl;
    @Bind(R.id.my_store_module)
    LinearLayout mModule;
    @Bind(R.id.my_store_client_num)
    TextView mMyStoreClientNum;
    @Bind(R.id.my_store_client_rl)
    RelativeLayout mMyStoreClientRl;
    @Bind(R.id.my_store_message_num)
    TextView mClientMessageNum;
    @Bind(R.id.my_store_message_num_rl)
    RelativeLayout mClientMessageNumRl;
    @Bind(R.id.my_store_client_message_rl)
    RelativeLayout mClientMessageRl;
    @Bind(R.id.my_store_group_send_rl)
    RelativeLayout mGroupSendRl;
    @Bind(R.id.my_store_group_record_rl)
    RelativeLayout mGroupRecordRl;
    @Bind(R.id.my_store_sale_order_num)
    TextView myStoreSaleOrderNum;
    @Bind(R.id.my_store_sale_order_rl)
    RelativeLayout myStoreSaleOrderRl;
    @Bind(R.id.my_store_sale_order_waitpay_num)
    TextView myStoreSaleOrderWaitpayNum;
    @Bind(R.id.my_store_sale_order_waitpay_num_rl)
    RelativeLayout myStoreSaleOrderWaitpayNumRl;
    @Bind(R.id.my_store_sale_order_waitpay_rl)
    RelativeLayout myStoreSaleOrderWaitpayRl;
    @Bind(R.id.my_store_sale_order_pickup_num)
    TextView myStoreSaleOrderPickupNum;
    @Bind(R.id.my_store_sale_order_pickup_num_rl)
    RelativeLayout myStoreSaleOrderPickupNumRl;
    @Bind(R.id.my_store_sale_order_pickup_rl)
    RelativeLayout myStoreSaleOrderPickupRl;
    @Bind(R.id.my_store_sale_order_success_num)
    TextView myStoreSaleOrderSuccessNum;
    @Bind(R.id.my_store_sale_order_success_num_rl)
    RelativeLayout myStoreSaleOrderSuccessNumRl;
    @Bind(R.id.my_store_sale_order_success_rl)
    RelativeLayout myStoreSaleOrderSuccessRl;
    @Bind(R.id.my_store_sale_order_confirm_rl)
    RelativeLayout myStoreSaleOrderConfirmRl;
    @Bind(R.id.my_store_coupon_rl)
    RelativeLayout myStoreCouponRl;
    @Bind(R.id.my_store_coupon_create_rl)
    RelativeLayout myStoreCouponCreateRl;
    @Bind(R.id.my_store_coupon_used_rl)
    RelativeLayout myStoreCouponUsedRl;
    @Bind(R.id.my_store_coupon_used_record_rl)
    RelativeLayout myStoreCouponUsedRecordRl;
    @Bind(R.id.my_store_need_manager)
    RelativeLayout myStoreNeedManager;
    @Bind(R.id.store_synchronizing_switch_button)
    SwitchButton mSynSwitchBtn;
    @Bind(R.id.store_synchronizing_tip)
    ImageView mSynTipImageView;
    @Bind(R.id.store_synchronizing_edittext)
    EditText mSynEditText;
    @Bind(R.id.store_synchronizing_tip_arrow)
    ImageView mSynTipArrow;
    @Bind(R.id.my_store_automatic_greeting)
    RelativeLayout mAutomaticGreeting;
    @Bind(R.id.my_store_reservation)
    RelativeLayout mReservationManager;
    @Bind(R.id.store_reservation_switch_button)
    SwitchButton mReservationSwitchBtn;
    @Bind(R.id.my_store_tag_manager)
    RelativeLayout mLabelManager;
    @Bind(R.id.my_store_customer_service)
    RelativeLayout mCustomerServiceManager;
    @Bind(R.id.store_customer_service_switch_button)
    SwitchButton mCustomerServiceSwitchBtn;
    @Bind(R.id.store_customer_service_unable_button)
    View mCustomerServiceUnableBtn;
    @Bind(R.id.title_bar_finish)
    TextView titleBarFinish;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.my_store_info_image)
    ImageView myStoreInfoImage;
    @Bind(R.id.my_store_info)
    RelativeLayout myStoreInfo;
    @Bind(R.id.self_aftermana_relayout)
    RelativeLayout mSelfAftermanaRelayout;
    @Bind(R.id.self_aftermana_order_waiting)
    RelativeLayout mSelfAftermanaWating;
    @Bind(R.id.aftermana_waiting_contianer)
    RelativeLayout mAftermanaWatContain;
    @Bind(R.id.aftermana_waiting_text_waiting_num)
    TextView mAfterWatingNum;
    @Bind(R.id.self_aftermana_fail)
    RelativeLayout mSelfAfterManaFail;
    @Bind(R.id.self_aftermana_fail_contianer)
    RelativeLayout mSelfAfterManaFailContain;
    @Bind(R.id.self_aftermana_fail_send_num)
    TextView mSelfAftermanaFailNum;
    @Bind(R.id.self_aftermana_success)
    RelativeLayout mSelfAfterManaSuccess;
    @Bind(R.id.self_aftermana_success_contianer)
    RelativeLayout mSelfAfterManaContain;
    @Bind(R.id.self_aftermana_success_num)
    TextView mSelfAferSuccessNum;
    @Bind(R.id.my_store_foundRelay)
    RelativeLayout mStoreFundRelay;
    @Bind(R.id.my_store_availlinear)
    LinearLayout mStoreFoundAvail;
    @Bind(R.id.my_store_outwaitlienar)
    LinearLayout mStoreFoundOutWait;
    @Bind(R.id.my_store_fund)
    TextView mMyStoreFound;
    @Bind(R.id.my_store_availfund)
    TextView mAvailFound;
    @Bind(R.id.my_store_outwaitfund)
    TextView mOutWaiFound;
    @Bind(R.id.my_live_module)
    LinearLayout mMyLive_module;
    @Bind(R.id.my_live_text)
    TextView mMyLiveText;
    /**
     * Copied from store info on each successful load.
     */
    private String mHotOnline = "";
    /**
     * Total, available and pending money, each shown as text through Double's string form. Before
     * the fund request answers, initView shows them as 0.0.
     */
    private double mCountMoney = 0;
    private double mRealUseMoney = 0;
    private double mWaitInMoney = 0;

    private MyStoreFound mStoreFound;
    /**
     * Read once from the launching intent. A value of 1 is the only case in which getData requests
     * the fund totals.
     */
    private int mInstore;
    /**
     * False until live_can reports a true status. onClick uses it to choose between
     * LiveApplyActivity and LiveActivity.
     */
    private boolean canLive;
    /**
     * The single request code shared by the permission request, both permission callbacks and the
     * settings dialog.
     */
    private static final int RP_CAMERA = 0x0a;

    /**
     * Created in initView and shown at the start of getData. Only the store-info request dismisses
     * it, on success or failure.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The phone value from the live eligibility response, forwarded to LiveApplyActivity when the
     * user cannot stream yet.
     */
    private String mPhone;
    /**
     * Last sync switch state taken from the server or from a user toggle; -1 before either.
     */
    private int mSynAppliedStatus = -1;

    /**
     * The order matters here. Views must be bound before initView registers listeners on them, and
     * mInstore must be read before initView checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        ButterKnife.bind(this);

        // A missing extra leaves mInstore at 0, so the fund request is skipped.
        if (getIntent() != null) {
            mInstore = getIntent().getIntExtra("mInStore", 0);
        }
        LogUtils.d("mInstore", mInstore + "  " + canLive);
        initView();
        initClick();
    }

    /**
     * Reloads on every return to this screen, so counts and switches reflect changes made in the
     * screens it opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The requests run independently, and their callbacks may arrive in any order. Only the
     * store-info callback dismisses the progress dialog, so the dialog can close before the fund
     * or live results arrive.
     */
    private void getData() {

        // The guard keeps a dialog that is already showing from being shown again, for example
        // when resuming quickly before the previous load has finished.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            LogUtils.d("mProgressDialog", "mProgressDialog");
            mProgressDialog.show();
        }

        if (mInstore == 1) {
            StoreOrderManager.getMyStoreFund(new RequestListener<MyStoreFound>() {
                @Override
                public void onSuccess(MyStoreFound storeFound) {
                    if (null != storeFound) {
                        mStoreFound = storeFound;
                        mCountMoney = storeFound.getCountMoney();
                        mRealUseMoney = storeFound.getRealUseMoney();
                        // Rounds the available and pending amounts to two decimals, half up. For
                        // example, 0.30000000000000004 becomes 0.30, which is stored as the double
                        // 0.3 and shown as "0.3". The total in mCountMoney is not rounded.
                        BigDecimal bigDecimal = new BigDecimal(mRealUseMoney);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        mRealUseMoney = bigDecimal.doubleValue();
                        mWaitInMoney = storeFound.getWaitInMoney();
                        BigDecimal bigDecimal2 = new BigDecimal(mWaitInMoney);
                        bigDecimal2 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP);
                        mWaitInMoney = bigDecimal2.doubleValue();
                        // String concatenation uses Double.toString, so 10 appears as "10.0" and
                        // the shown text has no fixed number of decimals.
                        mMyStoreFound.setText(mCountMoney + "");
                        mAvailFound.setText(mRealUseMoney + "");
                        mOutWaiFound.setText(mWaitInMoney + "");

                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(code + " " + msg);
                }
            });
        }
        // Sent on every resume regardless of mInstore.
        LiveManager.live_can(new RequestListener<String>() {
            @Override
            public void onSuccess(String json) {
                // A true status makes the live entry read "直播" and lets onClick open LiveActivity.
                // False sets the application label, and onClick then passes mPhone on to
                // LiveApplyActivity.
                boolean mLive = JSON.parseObject(json).getBoolean("status");
                mPhone = JSON.parseObject(json).getString("phone");
                if (mLive) {
                    mMyLiveText.setText("直播");
                    canLive = true;
                } else {
                    mMyLiveText.setText("直播申请");
                    canLive = false;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
        // Its result drives the client and message counts, the order badges, the three switches
        // and the customer-service tag.
        StoreOrderManager.getMyStoreInfo(new RequestListener<MyStore>() {
            @Override
            public void onSuccess(MyStore myStore) {
                // Dismissed before the null check, so a null body also closes the dialog.
                dismissProgressDialog();
                if (null != myStore) {
                    // The client total always shows as a number, including 0. The unread message
                    // badge below is hidden when its count is 0.
                    setTextNum(mMyStoreClientNum, myStore.getMemberTotalCount());
                    showNumContainer(myStore.getNoReadMessageCount(), mClientMessageNumRl,
                                     mClientMessageNum);

                    // With no order map, the three order badges keep whatever state they had
                    // before.
                    MyStore.MemberOrderMapBean orderMap = myStore.getMemberOrderMap();
                    if (null != orderMap) {
                        showNumContainer(orderMap.getDaiFuKuanCount(),
                                         myStoreSaleOrderWaitpayNumRl, myStoreSaleOrderWaitpayNum);
                        showNumContainer(orderMap.getDaiTiHuoCount(),
                                         myStoreSaleOrderPickupNumRl, myStoreSaleOrderPickupNum);
                        showNumContainer(orderMap.getDaiFaHuoCount(),
                                         myStoreSaleOrderSuccessNumRl, myStoreSaleOrderSuccessNum);
                    }
                    mHotOnline = myStore.getHotOnline();
                    // Setting the rate text runs synEditTextWatcher, so a server rate passes
                    // through the same one-decimal and range rules as typed input.
                    if (myStore.getSynchronousButtonStatusAndRate() != null) {
                        mSynEditText.setText(String.valueOf(myStore.getSynchronousButtonStatusAndRate().getRate()));
                        // Any status other than 1 counts as 0. Recording it before setChecked
                        // means that if the switch reports this change to its listener, the
                        // listener finds the status unchanged and uploads nothing.
                        mSynAppliedStatus = myStore.getSynchronousButtonStatusAndRate().getSynchronousButtonStatus() == 1 ? 1 : 0;
                        mSynSwitchBtn.setChecked(mSynAppliedStatus == 1);
                    }
                    mReservationSwitchBtn
                            .setChecked(myStore.getShopReservationsOrderSwitch() == 1 ? true : false);
                    // The switch shows on only when a hotline is set and the has-hotline flag is
                    // 1. A blank hotline forces it off whatever the flag says.
                    mCustomerServiceSwitchBtn.setChecked(
                            !StringUtils.isBlank(myStore.getHotOnline()) &&
                                    myStore.getHasHotonline() == 1);
                    // Shows or hides the overlay that blocks toggling while the hotline is blank.
                    showUnableCheckView(myStore.getHotOnline());
                    if (myStore.getIsShowReservationsOrder() == 1) {
                        mReservationManager.setVisibility(View.GONE);
                    } else {
                        mReservationManager.setVisibility(View.GONE);
                    }
                    if (myStore.getIsShowSubscribeOrder() == 1) {
                        myStoreNeedManager.setVisibility(View.GONE);
                    } else {
                        myStoreNeedManager.setVisibility(View.GONE);
                    }
                    // The hotline, which may be null or blank, travels on the row's tag to
                    // CustomerServiceSettingActivity when the row is clicked.
                    mCustomerServiceManager.setTag(myStore.getHotOnline());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The dialog is closed on failure too, so a failed load does not leave the screen
                // blocked.
                dismissProgressDialog();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * isFinishing guards against dismissing a dialog on a window that is already going away.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    //切换按钮初始化，点击事件设置
    private void setReservationSwitchBtnClick() {
        // The preference gives the switch a starting state, true if never saved, until getData's
        // store-info result sets the server's value.
        mReservationSwitchBtn.setChecked(PreferencesUtils
                                                 .getBoolean("Reservation_last_open_status",
                                                             true));
        mReservationSwitchBtn
                .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // The choice is saved locally first, then sent to the server. The server
                        // result is ignored, so the local value stays even if the request fails.
                        PreferencesUtils.saveBoolean("Reservation_last_open_status", isChecked);
                        updateReservationBtnStatus(isChecked ? 1 : 0);
                    }
                });
    }

    private void setCustomerServiceSwitchBtnClick() {
        // Same pattern as the reservation switch, except that the default is false.
        mCustomerServiceSwitchBtn.setChecked(
                PreferencesUtils.getBoolean("customer_service_settting_status", false));
        mCustomerServiceSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PreferencesUtils.saveBoolean("customer_service_settting_status", isChecked);
                updateCustomerServiceBtnStatus(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * A blank or null hotline shows the overlay view. Taps on it produce a 1.5-second toast
     * instead of reaching the switch. A non-blank hotline hides the overlay again.
     */
    private void showUnableCheckView(final String hotOnline) {
        if (StringUtils.isBlank(hotOnline)) {
            mCustomerServiceUnableBtn.setVisibility(View.VISIBLE);
            mCustomerServiceUnableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showCenterTransparentToast(MyStoreActivity.this,
                                                          "无法开启，请先设置客服热线电话号码！", 1500);
                }
            });
        } else {
            mCustomerServiceUnableBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A count of zero or below, including negative values, hides the whole badge container. For
     * example, 3 shows the container with "3", and 0 hides it.
     */
    private void showNumContainer(int count, View container, TextView num) {
        if (count > 0) {
            container.setVisibility(View.VISIBLE);
            setTextNum(num, count);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Counts above 99 collapse to "99+" at 10sp so the wider text fits. For example, 100 shows
     * "99+" and 99 shows "99" at 12sp.
     */
    private void setTextNum(TextView num, int count) {
        if (count > 99) {
            num.setText("99+");
            num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            num.setText("" + count);
            num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * Must run after ButterKnife.bind and before any getData, because getData needs
     * mProgressDialog.
     */
    private void initView() {
        if (mInstore == 1) {
            mStoreFundRelay.setVisibility(View.VISIBLE);
        } else {
            mStoreFundRelay.setVisibility(View.VISIBLE);
        }
        titleBarFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBarTitle.setTextColor(getResources().getColor(R.color.white));
        titleBarTitle.setText("我的门店");
        // The dialog is created once here and then reused by every later getData call.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "加载中...", true);
        // The switch listeners are registered before the first getData, so setChecked calls made
        // from the server result meet listeners that are already attached.
        setReservationSwitchBtnClick();
        setCustomerServiceSwitchBtnClick();
        // Uploads the sync switch state only when it differs from mSynAppliedStatus. This filters
        // out setChecked calls that repeat the state last loaded or toggled.
        mSynSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                int status = isChecked ? 1 : 0;
                // For example, after the server reports 1, a setChecked(true) call finds status 1,
                // which equals the applied state, and returns without uploading.
                if (status == mSynAppliedStatus) {
                    return;
                }
                mSynAppliedStatus = status;
                uploadSynBtnStatus(status);
                // Only turning the switch on prompts for unsynced products. Turning it off only
                // uploads 0.
                if (isChecked) {
                    checkSynUpdateProductNum();
                }
            }
        });
        // Shows the starting 0.0 values until the fund request, if it is sent, replaces them.
        mMyStoreFound.setText(mCountMoney + "");
        mAvailFound.setText(mRealUseMoney + "");
        mOutWaiFound.setText(mWaitInMoney + "");
    }

    /**
     * Sends each entry row's clicks to onClick, which branches on the view id. A row left out here
     * never reaches those branches.
     */
    private void initClick() {
        mModule.setOnClickListener(this);
        mSmallProgramLl.setOnClickListener(this);
        mProductManageLl.setOnClickListener(this);
        mPublishProductLl.setOnClickListener(this);
        mMyStoreClientRl.setOnClickListener(this);
        mClientMessageRl.setOnClickListener(this);
        mGroupSendRl.setOnClickListener(this);
        mGroupRecordRl.setOnClickListener(this);
        myStoreSaleOrderRl.setOnClickListener(this);
        myStoreSaleOrderWaitpayRl.setOnClickListener(this);
        myStoreSaleOrderPickupRl.setOnClickListener(this);
        myStoreSaleOrderSuccessRl.setOnClickListener(this);
        myStoreSaleOrderConfirmRl.setOnClickListener(this);
        myStoreCouponRl.setOnClickListener(this);
        myStoreCouponCreateRl.setOnClickListener(this);
        myStoreCouponUsedRl.setOnClickListener(this);
        myStoreCouponUsedRecordRl.setOnClickListener(this);
        myStoreNeedManager.setOnClickListener(this);
        mSynTipImageView.setOnClickListener(this);
        mAutomaticGreeting.setOnClickListener(this);
        mReservationManager.setOnClickListener(this);
        mLabelManager.setOnClickListener(this);
        mCustomerServiceManager.setOnClickListener(this);
        myStoreInfo.setOnClickListener(this);
        mSelfAftermanaRelayout.setOnClickListener(this);
        mSelfAftermanaWating.setOnClickListener(this);
        mSelfAfterManaFail.setOnClickListener(this);
        mSelfAfterManaSuccess.setOnClickListener(this);
        mStoreFoundAvail.setOnClickListener(this);
        mStoreFoundOutWait.setOnClickListener(this);
        mMyLive_module.setOnClickListener(this);


        // The watcher is attached before the server rate arrives, so that rate is filtered when
        // getData sets it.
        mSynEditText.addTextChangedListener(synEditTextWatcher);
        //将EditText的光标移到文字最后
        if (StringUtils.isNotBlank(mSynEditText.getText().toString().trim())) {
            mSynEditText.setSelection(mSynEditText.getText().toString().trim().length());
        }
        // Starting without focus keeps the keyboard from opening on the rate field when the screen
        // appears.
        mSynEditText.clearFocus();
        mSynEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    LogUtils.e("Edit", "失去焦点");
                }
            }
        });
    }

    /**
     * 切换按钮状态回传后台服务器（默认保存在本地）
     * 0：  代表关闭
     * 1 :  代表开启
     */
    private void updateReservationBtnStatus(int status) {
        // Both callbacks are empty, so a failed request leaves the switch and the saved preference
        // in the state the user chose.
        ArticleManager.openOrCloseReservation(status, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }

    private void updateCustomerServiceBtnStatus(int status) {
        // As with reservations, the result is ignored. The local preference and the switch keep
        // the new value even if the server rejects it.
        AccountManager.updateHotOnlineStatus(status, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Sends the sync switch state, 1 for on or 0 for off. A failure is silent and leaves
     * mSynAppliedStatus at the new value.
     */
    private void uploadSynBtnStatus(int status) {
        AccountManager.closeOrOpenButton(status, new RequestListener<String>() {
            @Override
            public void onSuccess(String o) {
                LogUtils.e("同步按钮状态", "提交成功");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Asks how many products are not yet uploaded. If the count is positive, a confirm dialog is
     * shown whose OK button starts a sync with the current rate. A count of zero shows nothing.
     */
    private void checkSynUpdateProductNum() {
        AccountManager.getSaleStartProductNums(new RequestListener<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                if (num > 0) {
                    String numStr = null;
                    // Same cutoff as setTextNum. For example, 150 gives "99+" and 7 gives "7".
                    if (num >= 100) {
                        numStr = "99+";
                    } else {
                        numStr = String.valueOf(num);
                    }
                    // The whole title is colored main_red, with a range from 0 to its full length.
                    SpannableString title = SpannableUtils
                            .setTextForeground("同步商品库", 0, "同步商品库".length(),
                                               getResources().getColor(R.color.main_red));
                    String message = "有 " + numStr + " 款商品未上传，同步吗？";
                    // Colors only the count inside the message. For "有 7 款…" the count starts at
                    // index 2, so the span covers indexes 2 to 3.
                    SpannableString msg = SpannableUtils
                            .setTextForeground(message, message.indexOf(numStr),
                                               message.indexOf(numStr) + numStr.length(),
                                               Color.RED);
                    DialogUtil.showMemberNormalDialog(MyStoreActivity.this, title, msg,
                                                      "确定", new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {

                                    // A blank rate field sends nothing. Otherwise the value is
                                    // sent with button status 1.
                                    if (StringUtils.isNotBlank(mSynEditText.getText().toString())) {
                                        synUpdateProduct(Double.parseDouble(mSynEditText.getText()
                                                                                    .toString()), 1);
                                    }
                                    dialog.dismiss();
                                }
                            }, "取消", new DialogUtil.NegativeListener() {
                                @Override
                                public void OnNegativeClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void synUpdateProduct(double exchangeRatio, int synchronousButtonStatus) {
        // Sends the rate together with the switch status. Both outcomes are only logged, so the
        // user sees no result.
        AccountManager.synUpdateProduct(exchangeRatio, synchronousButtonStatus,
                                        new RequestListener<String>() {
                                            @Override
                                            public void onSuccess(String o) {
                                                LogUtils.e("同步商品", "提交成功");
                                            }

                                            @Override
                                            public void onFailed(int code, String msg) {
                                                LogUtils.e("同步商品", "提交失败");
                                            }
                                        });
    }

    /**
     * Routes every row click set in initClick, by view id.
     */
    @Override
    public void onClick(View view) {
        // Every entry requires a logged-in user. Without one, the tap opens the login screen and
        // nothing else.
        if (!YApplication.getInstance().isLoin()) {
            startActivity(new Intent(this, MemberLoginActivity.class));
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.my_store_module:
                startActivity(new Intent(this, IntelligenceModuleActivity.class));
                break;
            case R.id.my_store_product_manage_ll:
                intent = new Intent(this, MemberProductActivity.class);
                startActivity(intent);
                break;
            case R.id.my_store_publish_product_ll:
                PublishOwnProductActivity.startActivity(this);
                break;
            case R.id.my_store_client_rl:
                MemberCustomerActivity.startActivity(this);
                break;
            case R.id.my_store_client_message_rl:
                Intent chatIntent = new Intent(this, ChatMessageListActivity.class);
                startActivity(chatIntent);
                break;
            case R.id.my_store_group_send_rl:
                checkToMass();
                break;
            case R.id.my_store_group_record_rl:
                intent = new Intent(this, MassReportActivity.class);
                startActivity(intent);
                break;
            // These order rows pass -1, 0, 1 and 5 unchanged as the order_state extra.
            // StoreOrderActivity is what reads it.
            case R.id.my_store_sale_order_rl:
                toStoreOrderActivity(-1);
                break;
            case R.id.my_store_sale_order_waitpay_rl:
                toStoreOrderActivity(0);
                break;
            case R.id.my_store_sale_order_pickup_rl:
                toStoreOrderActivity(1);
                break;
            case R.id.my_store_sale_order_success_rl:
                toStoreOrderActivity(5);
                break;
            // Opening the scanner first requires both camera and storage permission. The
            // coupon-used row below takes the same path.
            case R.id.my_store_sale_order_confirm_rl:
                checkSelfPermission();
                break;
            case R.id.my_store_coupon_rl:
                MemberCouponManagerActivity.startActivity(this);
                break;
            case R.id.my_store_coupon_create_rl:
                // Creation opens only after the existing coupon count has been checked.
                checkCouponNum();
                break;
            case R.id.my_store_coupon_used_rl:
                checkSelfPermission();
                break;
            case R.id.my_store_coupon_used_record_rl:
                UsedMemberCouponActivity.startActivity(this);
                break;
            case R.id.my_store_automatic_greeting:
                startActivity(new Intent(this, StoreAutomaticGreetActivity.class));
                break;
            case R.id.my_store_reservation:
                startActivity(new Intent(this, ReservationListActivity.class));
                break;
            case R.id.my_store_tag_manager:
                startActivity(new Intent(this, TagManagerActivity.class));
                break;
            // The tag holds the hotline from the last store-info load. Before any load it is null,
            // and that null is passed on.
            case R.id.my_store_customer_service:
                CustomerServiceSettingActivity.startActivity(this, (String) mCustomerServiceManager.getTag());
                break;
            case R.id.my_store_info:
                MyStoreInfoActivity.startActivity(this);
                break;
            case R.id.my_store_small_program_ll:
                intent = new Intent(this, StoreQRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.self_aftermana_relayout:
                startActivity(new Intent(this, SaleAfterManaActivity.class));
                break;
            // The after-sale rows open the same screen with tab values 0, 2 and 1 for waiting,
            // fail and success.
            case R.id.self_aftermana_order_waiting:
                SaleAfterManaActivity.startActivity(this, 0);
                break;
            case R.id.self_aftermana_fail:
                SaleAfterManaActivity.startActivity(this, 2);
                break;
            case R.id.self_aftermana_success:
                SaleAfterManaActivity.startActivity(this, 1);
                break;
            case R.id.store_synchronizing_tip:
                SynTipPopupWindow.showSynTipPopupWindow(mSynTipImageView);
                break;
            case R.id.my_store_need_manager:
                startActivity(new Intent(this, BuyManagerActivity.class));
                break;
            // The two fund rows open the same balance sheet and differ only in the mongey_style
            // extra, 0 or 1.
            case R.id.my_store_availlinear:
                startActivity(new Intent(this, BalanceSheetActivity.class)
                                      .putExtra("mongey_style", 0));
                break;
            case R.id.my_store_outwaitlienar:
                startActivity(new Intent(this, BalanceSheetActivity.class)
                                      .putExtra("mongey_style", 1));
                break;
            case R.id.my_live_module:
                // canLive stays false until live_can succeeds with a true status. Until then this
                // entry opens the application screen.
                if (!canLive) {
                    startActivity(new Intent(this, LiveApplyActivity.class)
                                          .putExtra("mPhone", mPhone));
                } else {
                    startActivity(new Intent(this, LiveActivity.class)
                                          .putExtra("canLive", canLive));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The state value from onClick is forwarded unchanged as the order_state extra.
     */
    private void toStoreOrderActivity(int order_state) {
        Intent intent = new Intent(this, StoreOrderActivity.class);
        intent.putExtra("order_state", order_state);
        startActivity(intent);
    }

    /**
     * Filters the sync rate as it is typed. The value is cut to one decimal, a lone "." becomes
     * "1", a leading 0 may be followed only by ".", and numbers are pulled into the range 1 to 10
     * while 0 is kept. For example, "0.5" becomes "1", "12" becomes "10" and "05" becomes "0".
     */
    private TextWatcher synEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //最多只能输入一位小数
            if (s.toString().contains(".")) {
                // Counts the digits after the point. For "2.35" that is 4-1-1, which is 2, so the
                // text is cut to "2.3".
                if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                    // Calling setText inside onTextChanged runs this watcher again on the
                    // shortened text. The rest of this call then works on the local s.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    mSynEditText.setText(s);
                }
            }

            //只输入了小数点时替换为"1"
            if (s.toString().trim().substring(0).equals(".")) {
                s = "1";
                mSynEditText.setText(s);
                mSynEditText.setSelection(1);
            }

            //以0开头时后面只能跟小数点
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                mSynEditText.setText(s.subSequence(0, 1));
                mSynEditText.setSelection(1);
                return;
            }

            //大于0小于1的数字，默认赋值成1；大于10的赋值成10
            if (ArithUtil.isNumber(s.toString())) {
                double number = Double.parseDouble(s.toString());
                // Zero passes unchanged. Only values strictly between 0 and 1 are raised to 1.
                if (number != 0 && number < 1) {
                    s = "1";
                    mSynEditText.setText(s);
                } else if (number > 10) {
                    s = "10";
                    mSynEditText.setText(s);
                }
                // Moves the cursor to the end of whichever text was kept, replaced or left
                // unchanged, so further typing appends.
                mSynEditText.setSelection(s.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Saves the rate each time the screen pauses, including when a child screen opens. Blank text
     * is skipped before parsing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //输入框为空时不保存倍率
        if (StringUtils.isBlank(mSynEditText.getText().toString())) {
            return;
        }
        AccountManager.saveSynRate(Double.parseDouble(mSynEditText.getText().toString()),
                                   new RequestListener<String>() {
                                       @Override
                                       public void onSuccess(String o) {
                                           LogUtils.e("倍率", "保存成功");
                                       }

                                       @Override
                                       public void onFailed(int code, String msg) {
                                           LogUtils.e("倍率", "保存失败");
                                       }
                                   });
    }

    /**
     * Opens the mass-send screen only after toMass has seen the recent customer list. A failed
     * request is ignored, so the tap does nothing.
     */
    private void checkToMass() {
        ChatManager.get48HourMemberMessageList(String.valueOf(0), "", 1,
                                               new RequestListener<ChatMessageListBean>() {
                                                   @Override
                                                   public void onSuccess(ChatMessageListBean model) {
                                                       toMass(model);
                                                   }

                                                   @Override
                                                   public void onFailed(int code, String msg) {

                                                   }
                                               });

    }

    /**
     * An empty or missing list gives the no-customer prompt. A non-empty list with no recent
     * customer gives the 48-hour prompt. Otherwise the mass-send screen opens.
     */
    private void toMass(ChatMessageListBean model) {
        if (model != null && model.getRecords() != null && model.getRecords().size() > 0) {
            List<ChatMessageListItemInfo> chatList = model.getRecords();
            boolean isFortyEightCustomer = checkFortyEightCustomer(chatList);
            if (isFortyEightCustomer) {
                startActivity(new Intent(this, FortyEightMassActivity.class));
            } else {
                DialogUtil.showPromptDialog(this, true, "没有48小时内有效客户\n无需群发", null);
            }
        } else {
            DialogUtil.showPromptDialog(this, true, "当前没有客户，无需群发", null);
        }
    }

    /**
     * Returns true at the first record whose flag is 0. An empty list returns false. Only the
     * records in the returned response are examined.
     */
    private boolean checkFortyEightCustomer(List<ChatMessageListItemInfo> chatList) {
        for (ChatMessageListItemInfo item : chatList) {
            //is48HourBefore 为0表示客户是48小时以内的
            int is48HourBefore = item.getIs48HourBefore();
            if (is48HourBefore == 0) return true;
        }
        return false;
    }

    /**
     * Both permissions must already be held to go straight to the scanner. Otherwise
     * EasyPermissions asks for both under RP_CAMERA, and onPermissionsGranted or
     * onPermissionsDenied continues from there.
     */
    private void checkSelfPermission() {
        //检查是否有相机和存储权限
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //有访问相机的权限
            Intent openCameraIntent = new Intent(this, CaptureActivity.class);
            startActivity(openCameraIntent);

        } else {
            //尚未有调用相机的权限
            EasyPermissions.requestPermissions(this, "请求相机权限", RP_CAMERA, perms);
        }
    }

    /**
     * Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
     * onPermissionsDenied with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // perms lists the permissions granted in this result. The scanner opens once camera and
        // storage are both held. Otherwise a toast asks for the one still missing.
        if (requestCode == RP_CAMERA) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                startActivity(openCameraIntent);
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        }
    }

    /**
     * perms here lists the permissions denied in this result.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被永久拒绝时，引导用户去设置中开启
        if (requestCode == RP_CAMERA && EasyPermissions
                .somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when at least one permission is permanently denied, because the system
            // will no longer prompt for it. The dialog sends the user to the app's settings, and
            // its result returns under RP_CAMERA.
            new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(RP_CAMERA)
                    .build()
                    .show();
        }
    }

    /**
     * 功能：卖家中心 优惠券 创建优惠券 验证已创建优惠券的个数
     */
    private void checkCouponNum() {
        // A separate dialog local to this check, so it does not affect mProgressDialog.
        final ProgressDialog progressDialog = DialogUtil
                .getCommonProgressDialog(this, "检测已创建优惠券数量", true);
        progressDialog.show();
        CouponManager.getMemberCouponTemplateList(MemberCouponManagerActivity.MEMBER_COUPON_TAG_AVAILABLE, 1,
                                                  new RequestListener<MemberCouponTemplateList>() {
                                                      @Override
                                                      public void onSuccess(
                                                              MemberCouponTemplateList model) {
                                                          if (model != null) {
                                                              List<MemberCoupon> couponList = model
                                                                      .getRecords();
                                                              // Exactly 30 records blocks creation with a
                                                              // single-button dialog. Any other size, and a null
                                                              // model, goes on to open CreateCouponActivity. For
                                                              // example, 29 records opens the creation screen.
                                                              if (couponList.size() == 30) {
                                                                  DialogUtil.showMemberSingleBtnDialog(
                                                                          MyStoreActivity.this, "",
                                                                          "您目前创建的优惠券过多，需先删除部分优惠券再创建！", "",
                                                                          "确定",
                                                                          new DialogUtil.PositiveListener() {
                                                                              @Override
                                                                              public void OnPositiveClick(
                                                                                      Dialog dialog) {
                                                                                  dialog.dismiss();
                                                                              }
                                                                          });
                                                                  // The progress dialog is dismissed before returning,
                                                                  // so the blocking dialog is the only one left on
                                                                  // screen.
                                                                  progressDialog.dismiss();
                                                                  return;
                                                              }
                                                          }
                                                          progressDialog.dismiss();
                                                          //可以创建优惠券
                                                          CreateCouponActivity
                                                                  .startActivity(MyStoreActivity.this,
                                                                                 true);
                                                      }

                                                      @Override
                                                      public void onFailed(int code, String msg) {
                                                          // A failed check closes the progress dialog and
                                                          // shows the message, and the creation screen does
                                                          // not open.
                                                          progressDialog.dismiss();
                                                          ToastUtils.show(msg);
                                                      }
                                                  });
    }
}
