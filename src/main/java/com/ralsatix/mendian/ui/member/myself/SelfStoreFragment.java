/*
 * Shows the member's own-store page: store avatar and name, wallet balance, certification and
 * WeChat binding states, per-status order badges and an unread customer-service count.
 * onCreateView inflates, binds and registers the unread listener once. onResume and
 * onHiddenChanged call getData, which either resets the views when logged out or starts three
 * independent requests. Their callbacks fill the views and set the state onClick later reads
 * (mInStore, isNotOpenWxa, hasBindWx, dataAuditStatus). onClick sends logged-out users to login,
 * otherwise opens the screen for the tapped view; onDestroyView unbinds and unregisters.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.OrderCount;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;
import com.ralsatix.mendian.ui.member.ReminderActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeActivity;
import com.ralsatix.mendian.ui.member.myself.ui.RechargeSheetActivity;
import com.ralsatix.mendian.ui.member.store.MyStoreActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleOrderListActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */
public class SelfStoreFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.member_self_scroll)
    ScrollView mScrollView;
    @Bind(R.id.member_self_order)
    RelativeLayout mStoreOrder;
    //收货地址
    @Bind(R.id.member_self_address)
    RelativeLayout mSelfAddress;
    //我的店铺状态
    @Bind(R.id.member_self_my_store_status_img)
    TextView mWxxcxStatusImg;

    //补货专区
    @Bind(R.id.member_self_supplement)
    RelativeLayout mSelfSupplement;

    //待付款数量
    @Bind(R.id.account_fragment_waiting_num)
    TextView mWaitingNum;
    //待付款容器
    @Bind(R.id.account_fragment_waiting_contianer)
    RelativeLayout mWaitingContianer;
    @Bind(R.id.account_fragment_order_waiting)
    RelativeLayout mOrderWaiting;
    //待发货数量
    @Bind(R.id.account_fragment_order_send_num)
    TextView mSendNum;
    //待发货容器
    @Bind(R.id.account_fragment_send_contianer)
    RelativeLayout mSendContianer;
    @Bind(R.id.account_fragment_order_send)
    RelativeLayout mOrderSend;
    //待收货
    @Bind(R.id.account_fragment_order_receive_num)
    TextView mReceiveNum;
    //待收货容器
    @Bind(R.id.account_fragment_receive_contianer)
    RelativeLayout mReceiveContianer;
    @Bind(R.id.account_fragment_order_receive)
    RelativeLayout mOrderReceive;
    //售后
    @Bind(R.id.account_fragment_order_success)
    RelativeLayout mOrderSuccess;
    //售后容器
    @Bind(R.id.account_fragment_success_contianer)
    RelativeLayout mOrderSuccessContianer;
    @Bind(R.id.account_fragment_order_success_num)
    TextView mOrderSuccessNum;
    //我的店铺
    @Bind(R.id.member_self_my_store_text)
    TextView mMystoreText;
    //设置按钮
    @Bind(R.id.member_self_setting)
    RelativeLayout mSettingBtn;
    //系统消息
    @Bind(R.id.member_self_sys_message)
    RelativeLayout mSysMessageBtn;
    //平台优惠券
    @Bind(R.id.member_self_platform_coupon)
    RelativeLayout mPlatformCouponBtn;
    //帮助中心
    @Bind(R.id.member_self_helpcenter)
    RelativeLayout mHelpCenter;

    //人工服务
    @Bind(R.id.self_head_message)
    ImageView selfHeadMessage;
    @Bind(R.id.self_head_message_num)
    TextView selfHeadMessageNum;
    //店铺头像
    @Bind(R.id.self_head_img)
    RoundedImageView selfHeadImg;
    //店铺名称
    @Bind(R.id.self_head_name)
    TextView selfHeadName;
    //店铺改造
    @Bind(R.id.self_head_change)
    ImageView selfHeadChange;

    //店铺认证的容器
    @Bind(R.id.member_store_authentication)
    RelativeLayout mAuthentication;
    //店铺认证的文字
    @Bind(R.id.member_store_authentication_text)
    TextView mAuthenticationText;
    //微信绑定的容器
    @Bind(R.id.member_wx_bind)
    RelativeLayout mWxBind;
    //微信是否已绑定
    @Bind(R.id.member_wx_bind_text)
    TextView mWxBindText;
    //vip容器
    @Bind(R.id.member_self_vip)
    RelativeLayout mSelfVip;
    @Bind(R.id.member_self_wallet)
    TextView mMemberSelfWallet;
    @Bind(R.id.self_price_rmb)
    TextView mWalletPrice;
    /**
     * Root view kept across onCreateView calls. A non-null value means binding, click setup and
     * the unread listener are already in place.
     */
    private View view;
    /**
     * Latest non-null response of getMemberUserInfo.
     */
    private MemberStoreInfo mMemberStoreInfo;
    /**
     * Recreated on each onCreateView. getData shows it, and it is dismissed by the logged-out
     * branch or by the store-info callbacks.
     */
    private ProgressDialog mProgressDialog;
    /**
     * True when the last store info had isOpenWxa equal to 0. It picks the store-status icon and
     * routes My Store taps to ReminderActivity. It starts false, so before any response the
     * open-store path is taken.
     */
    private boolean isNotOpenWxa;
    /**
     * True when bindWeixinName was non-blank. It stops a second WeChat auth request from the bind
     * row.
     */
    private boolean hasBindWx;
    /**
     * Last audit status from StoreBusiness, used by setStoreStatus, toMemberInfo and the avatar
     * tap. It stays 0 until a response arrives.
     */
    private int dataAuditStatus;
    /**
     * Set to 1 unless the in-store request returned exactly false. It is passed to MyStoreActivity
     * as the mInStore extra.
     */
    private int mInStore = 0;
    /**
     * Single instance handed out by getInstance.
     */
    private static SelfStoreFragment sInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached until onDestroyView, so later calls skip inflating, binding,
        // click setup and listener registration. Only the progress dialog is rebuilt on each call.
        if (view == null) {
            // With a null parent, the root's layout_ attributes are not resolved against
            // container.
            view = inflater.inflate(R.layout.fragment_member_self_store2, null);
            ButterKnife.bind(this, view);
            initClick();
            // Paired with the removal in onDestroyView, which also clears view so this runs again
            // after recreation.
            addUnreadCountChangeListener(true);
        }
        LogUtils.d("我的", "我的onCreateView");
        // Rebuilt even when the cached view is returned, so the dialog is tied to the current
        // context.
        mProgressDialog = DialogUtil.getCommonProgressDialog(getContext(), "加载中...", true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed only while resumed.
        MobclickAgent.onPageStart("我的");
        LogUtils.d("我的", "我的onResume" + ((MemberMainActivity) getContext()).mCurrentFragment);
        // Data is fetched only while the host MemberMainActivity shows the Mine tab, so a hidden
        // tab does not send requests. The cast requires that host.
        if (((MemberMainActivity) getContext()).mCurrentFragment instanceof MemberMyselfFragment) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers tab switches done by hide and show, where onResume does not run. Unlike onResume,
        // it skips the fetch when logged out and leaves the views as they are.
        super.onHiddenChanged(hidden);
        if (!hidden && YApplication.getInstance().isLoin()) {
            LogUtils.d("我的", "我的onHiddenChanged" + ((MemberMainActivity) getContext()).mCurrentFragment);
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void toTop() {
        // The field is null before bind and after onDestroyView unbinds it.
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field. Clearing view below makes the next onCreateView inflate, bind
        // and register again.
        ButterKnife.unbind(this);
        addUnreadCountChangeListener(false);
        view = null;
    }

    public static SelfStoreFragment getInstance() {
        // Created lazily on the first call; every later caller gets the same fragment, including
        // its cached view.
        if (sInstance == null) {
            sInstance = new SelfStoreFragment();
        }
        return sInstance;
    }

    private void addUnreadCountChangeListener(boolean add) {
        // true registers and false removes this same listener object, so removal matches only
        // because the field is reused.
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // Ignores the count argument and reads Unicorn.getUnreadCount() again before updating
            // the badge.
            setMessageCount(Unicorn.getUnreadCount());
        }
    };

    /**
     * Badge rule: 0 hides the badge but keeps its space (INVISIBLE); above 99 it shows 99+ at 8sp;
     * otherwise it shows the number at 9sp. For example, 120 gives 99+ and 7 gives 7. The 99 test
     * reads Unicorn.getUnreadCount() rather than count, and the listener passes that same value.
     */
    private void setMessageCount(int count) {
        if (count != 0) {
            if (Unicorn.getUnreadCount() > 99) {
                selfHeadMessageNum.setText("99+");
                selfHeadMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                selfHeadMessageNum.setText("" + count);
                selfHeadMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }
            selfHeadMessageNum.setVisibility(View.VISIBLE);
        } else {
            selfHeadMessageNum.setVisibility(View.INVISIBLE);
        }
    }

    //请求数据
    public void getData() {
        // Skips show when the dialog is already visible, for example when onResume and
        // onHiddenChanged both call in.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            LogUtils.d("mProgressDialog", "mProgressDialog");
            mProgressDialog.show();
        }
        if (!YApplication.getInstance().isLoin()) {
            // When logged out, the dialog shown just above is dismissed at once and no request is
            // sent.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Logged out: the header, balance, states and order counts go back to the layout's own.
            Glide.clear(selfHeadImg);
            selfHeadImg.setImageResource(R.drawable.icon_default_avatar);
            selfHeadName.setText("");
            selfHeadChange.setVisibility(View.INVISIBLE);
            mWalletPrice.setText("0.00");
            mAuthenticationText.setText("");
            mWxBindText.setText("");
            mWxxcxStatusImg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // A fresh OrderCount goes through the same badge rule as a server response.
            getOrderInfo(new OrderCount());
            return;
        }

        //获取用户余额
        RechargeManager.getBalance(new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                // countMoney is read as a string from the JSON body and shown without formatting.
                String countMoney = JSON.parseObject(data).getString("countMoney");
                mWalletPrice.setText(countMoney);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
        //获取是否在店状态
        AccountManager.getInNoOrInstrore(new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {

                // Only the exact text false yields 0. Any other success body, true included,
                // yields 1.
                if (data.equals("false")) {
                    mInStore = 0;
                } else {
                    mInStore = 1;
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
        //获取会员店铺信息
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo data) {
                // A null body leaves every field and view unchanged, but the dialog below is still
                // dismissed.
                if (data != null) {
                    mMemberStoreInfo = data;
                    StoreBusiness storeBusiness = data.getStoreBusiness();
                    // Without StoreBusiness only the order badges change; status, header and
                    // WeChat state keep their earlier values.
                    if (storeBusiness != null) {

                        //店铺状态
                        dataAuditStatus = storeBusiness.getDataAuditStatus();
                        setStoreStatus(dataAuditStatus);

                        hasBindWx = StringUtils.isNotBlank(storeBusiness.getBindWeixinName());
                        mWxBindText.setText(hasBindWx ? "已授权" : "未授权");
                        String imageUrl = storeBusiness.getBindWeixinIcon();
                        LogUtils.i("bindWeixinIcon", StringUtils.isNotBlank(imageUrl) ? imageUrl : "空的url");
                        // A blank icon URL loads the default WeChat drawable instead, and a failed
                        // load shows the default avatar.
                        Glide.with(getContext())
                                .load(StringUtils.isNotBlank(imageUrl) ? imageUrl : R.drawable.icon_wx_normal)
                                .error(R.drawable.icon_default_avatar)
                                .dontAnimate()
                                .into(selfHeadImg);
                        selfHeadName.setText(storeBusiness.getBusinessName());
                        // Runs on every successful fetch, so the stored open flag follows the
                        // server value.
                        recordOpenApplet(storeBusiness);
                        // The switch icon appears only for a supplierId above 0. Tapping it swaps
                        // this page for the supplier page.
                        if (storeBusiness.getSupplierId() > 0) {
                            selfHeadChange.setVisibility(View.VISIBLE);
                        } else {
                            selfHeadChange.setVisibility(View.INVISIBLE);
                        }
                        // Any isOpenWxa other than 0 counts as open, both for the icon and for the
                        // My Store tap.
                        isNotOpenWxa = storeBusiness.getIsOpenWxa() == 0;
                        Drawable drawableleft;
                        if (isNotOpenWxa) {
                            drawableleft = getContext().getResources().getDrawable(R.drawable.icon_wxxcx_unmember);
                        } else {
                            drawableleft = getContext().getResources().getDrawable(R.drawable.icon_wxxcx_member);
                        }
                        mWxxcxStatusImg.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
                    }
                    //设置订单
                    getOrderInfo(data.getOrderCount());

                }
                // isDetached keeps the dismiss from running once the fragment has been detached
                // before the response.
                if (mProgressDialog != null && !isDetached()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
                if (mProgressDialog != null && !isDetached()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Maps 0, 1, 2, -1 and -2 to status labels. Any other value writes an empty string, which
     * clears an earlier label.
     */
    private void setStoreStatus(int dataAuditStatus) {
        String status = "";
        if (dataAuditStatus == 0) {
            status = "审核中";
        } else if (dataAuditStatus == 1) {
            status = "已认证";
        } else if (dataAuditStatus == 2) {
            status = "您还未成为认证店铺";
        } else if (dataAuditStatus == -1) {
            status = "审核不通过";
        } else if (dataAuditStatus == -2) {
            status = "禁用";
        }
        mAuthenticationText.setText(status);
    }

    /**
     * Compares the stored flag with isOpenWxa == 1, posts MemberProductListEvent(4) only when they
     * differ, then saves the new value. Example: the stored value is false (also the default on
     * first run) and isOpenWxa is 1, so one event is posted; the next fetch with 1 posts nothing.
     */
    private void recordOpenApplet(StoreBusiness storeBusiness) {
        boolean isOpenOld = PreferencesUtils.getBoolean("is_open_wx_applet", false);
        boolean isOpenNew = storeBusiness.getIsOpenWxa() == 1;
        if (isOpenOld != isOpenNew) {
            EventBus.getDefault().post(new MemberProductListEvent(4));
        }
        PreferencesUtils.saveBoolean("is_open_wx_applet", isOpenNew);
    }

    /**
     * 设置订单信息
     *
     * @param orderCount
     */
    private void getOrderInfo(OrderCount orderCount) {
        setOrderCount(orderCount.getUnpaidCount(), mWaitingNum, mWaitingContianer);
        setOrderCount(orderCount.getPaidCount(), mSendNum, mSendContianer);
        setOrderCount(orderCount.getDeliverCount(), mReceiveNum, mReceiveContianer);
        setOrderCount(orderCount.getUnfinishedRefundOrderCount(), mOrderSuccessNum, mOrderSuccessContianer);
    }

    /**
     * Counts 1 to 9 show the number at 12dip, 10 to 99 at 10dip, and above 99 show 99+ at 10dip.
     * Zero or a negative count hides the container with GONE, freeing its space. For example, 42
     * shows 42 at 10dip and 150 shows 99+.
     */
    private void setOrderCount(int Count, TextView mNum, RelativeLayout mContianer) {
        if (Count > 0) {
            if (Count > 9 && Count <= 99) {
                mNum.setText(String.valueOf(Count));
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else if (Count > 99) {
                mNum.setText("99+");
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                mNum.setText(String.valueOf(Count));
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            mContianer.setVisibility(View.VISIBLE);
        } else {
            mContianer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per inflated view. Every target shares onClick, so a new clickable view needs a
     * line here and a case there.
     */
    private void initClick() {
        mAuthentication.setOnClickListener(this);
        mWxBind.setOnClickListener(this);
        mSelfAddress.setOnClickListener(this);
        mStoreOrder.setOnClickListener(this);
        mSelfVip.setOnClickListener(this);
        mOrderWaiting.setOnClickListener(this);
        mOrderSend.setOnClickListener(this);
        mOrderReceive.setOnClickListener(this);
        mOrderSuccess.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mHelpCenter.setOnClickListener(this);
        mMystoreText.setOnClickListener(this);
        mSysMessageBtn.setOnClickListener(this);
        mPlatformCouponBtn.setOnClickListener(this);
        mSelfSupplement.setOnClickListener(this);
        selfHeadMessage.setOnClickListener(this);
        selfHeadChange.setOnClickListener(this);
        selfHeadImg.setOnClickListener(this);
        mMemberSelfWallet.setOnClickListener(this);
        mWalletPrice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap, even on a view with no case below, first checks login and opens
        // MemberLoginActivity when logged out.
        if (!YApplication.getInstance().isLoin()) {
            startActivity(new Intent(getActivity(), MemberLoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.member_self_my_store_text://我的店铺

                Intent intent = null;
                // Uses the flag from the last store-info response. Before any response it is
                // false, so MyStoreActivity opens with the current mInStore.
                if (isNotOpenWxa) {//未开店
                    intent = new Intent(getContext(), ReminderActivity.class);
                    intent.putExtra("from_self", true);
                } else {//开店
                    intent = new Intent(getActivity(), MyStoreActivity.class).putExtra("mInStore", mInStore);
                }
                getActivity().startActivity(intent);
                break;
            case R.id.member_wx_bind:
                if (hasBindWx) return;//已绑定就不绑定了
                // The flag is saved before the install check in toWeiXin, so it is set even when
                // no auth request is sent.
                PreferencesUtils.saveBoolean("phone_bind_weixin", true);
                toWeiXin();
                break;
            case R.id.member_self_order://会员订单
                // order_state values pass to OrderActivity unchanged: -10 for all member orders,
                // and 0, 10 and 50 for the three status rows.
                toOrderActivity(-10);
                break;
            case R.id.account_fragment_order_waiting://待付款
                toOrderActivity(0);
                break;
            case R.id.account_fragment_order_send://待发货
                toOrderActivity(10);
                break;
            case R.id.account_fragment_order_receive://待收货
                toOrderActivity(50);
                break;
            case R.id.account_fragment_order_success://售后
                startActivity(new Intent(getActivity(), StoreAfterSaleOrderListActivity.class));
                break;
            case R.id.member_self_address://地址管理
                getContext().startActivity(new Intent(getContext(), AddressManagerActivity.class));
                break;
            case R.id.member_self_vip://vip开店
                // Only this intent sets FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(getActivity(), OpenVipActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.member_self_supplement://补货专区
                getActivity().startActivity(new Intent(getActivity(), ReplenishmentZoneActivity.class));
                break;
            case R.id.member_store_authentication://开店流程
                toMemberInfo();
                break;
            case R.id.member_self_setting://设置
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.member_self_helpcenter://帮助中心
                HelpCenterActivity.startActivity(getActivity());
                break;
            case R.id.self_head_message://消息
                ConsultSource consultSource = new ConsultSource("", "我的页面", "");
                // Routes the customer-service page to HELP_GROUP_ID.
                consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(getContext(), consultSource);
                break;
            case R.id.member_self_sys_message://系统消息
                Intent sysMessageIntent = new Intent(getActivity(), MemberMessageCenterActivity.class);
                getActivity().startActivity(sysMessageIntent);
                break;
            case R.id.self_head_img://我的头像跳转
                // Status 2 matches toMemberInfo with show_type 3. Every other status, including -2
                // and the default 0, opens MemberStoreInfoActivity, unlike toMemberInfo.
                if (dataAuditStatus == 2) {//未认证
                    Intent i = new Intent(getContext(), MemberInfoActivity.class);
                    i.putExtra("show_type",3);
                    getContext().startActivity(i);
                    return;
                }
                getActivity().startActivity(new Intent(getContext(), MemberStoreInfoActivity.class));
                break;
            case R.id.member_self_platform_coupon://平台优惠券
                StoreCouponManagerActivity.startActivity(getActivity());
                break;
            case R.id.member_self_wallet:
                RechargeActivity.startRecharge(getContext());
                break;
            case R.id.self_price_rmb:
                RechargeSheetActivity.startRechargeSheet(getActivity());
                break;
            case R.id.self_head_change://切换供应商
                // Asks the shared MemberMyselfFragment to replace this page with the shared
                // SelfSupplierFragment.
                MemberMyselfFragment.getInstance().changeFragment(SelfSupplierFragment.getInstance());
                break;
        }
    }

    /**
     * Status 1 opens MemberStoreInfoActivity instead, and -2 opens nothing. Statuses 0, -1 and 2
     * set show_type 1, 2 and 3. Any other value opens MemberInfoActivity with no show_type extra.
     */
    private void toMemberInfo() {
        Intent intent = new Intent(getContext(), MemberInfoActivity.class);
        if (dataAuditStatus == 0) {//审核中
            intent.putExtra("show_type", 1);
        } else if (dataAuditStatus == 1) {//已认证(编辑)
            getActivity().startActivity(new Intent(getContext(), MemberStoreInfoActivity.class));
            return;
        } else if (dataAuditStatus == 2) {//需要入网(收放)
            intent.putExtra("show_type", 3);
        } else if (dataAuditStatus == -1) {//重新认证(驳回)
            intent.putExtra("show_type", 2);
        } else if (dataAuditStatus == -2) {//禁用
            return;
        }
        getContext().startActivity(intent);
    }


    /**
     * Registers the app id with the WeChat SDK, then sends a SendAuth request for snsapi_userinfo
     * if WeChat is installed and supports the API; otherwise it shows a toast. The auth result is
     * not handled in this class.
     */
    private void toWeiXin() {
        String AppId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppId, false);
        api.registerApp(AppId);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mendian";
            api.sendReq(req);
        } else {
            ToastUtils.show("未安装微信或者微信版本太低");
        }
    }

    /**
     * Starts OrderActivity through the context, with order_state as its only extra.
     */
    private void toOrderActivity(int order_state) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        intent.putExtra("order_state", order_state);
        getContext().startActivity(intent);
    }

}
