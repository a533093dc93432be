/*
 * Shows a supplier's account page: a header with avatar, store name and unread-message badge,
 * money summaries, and order shortcuts with count badges, and routes taps to other screens.
 * onCreateView inflates and binds once, caching the root, and registers a listener that keeps the
 * message badge current. onResume (only while this page is the parent's current child) and
 * onHiddenChanged(false) call getData, which fetches member info and fills the header, amounts and
 * badges through setOrderCount. onClick first sends logged-out users to login; otherwise it opens
 * a detail screen or passes a fixed number to the order list. onDestroyView unbinds, unregisters
 * the listener and clears the cached root so the next onCreateView rebuilds everything.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.store.SynTipPopupWindow;
import com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderActivity;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyActivity;
import com.ralsatix.mendian.ui.member.withdraw.WithdrawApplyRecordActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

/**
 * 供应商页面
 */

public class SelfSupplierFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view. While it is non-null, onCreateView returns it as is, so binding, click
     * setup and listener registration run once per view lifecycle; onDestroyView resets it.
     */
    private View view;

    /**
     * Bound fields are package-private so the view binder can assign them; they are non-null only
     * between ButterKnife.bind and ButterKnife.unbind.
     */
    @Bind(R.id.self_head_bg_img)
    ImageView selfHeadBgImg;
    @Bind(R.id.self_head_message)
    ImageView selfHeadMessage;
    @Bind(R.id.self_head_message_num)
    TextView selfHeadMessageNum;
    @Bind(R.id.self_head_img)
    RoundedImageView selfHeadImg;
    @Bind(R.id.self_head_name)
    TextView selfHeadName;
    @Bind(R.id.self_head_vip)
    TextView selfHeadVip;
    @Bind(R.id.self_head_change)
    ImageView selfHeadChange;
    @Bind(R.id.self_supplier_scroll)
    ScrollView mScrollView;

    /**
     * Each money TextView has a mark icon beside it that opens a popup explaining that amount.
     */
    @Bind(R.id.supplier_total_money_wenhao)
    ImageView mTotalMark;
    @Bind(R.id.supplier_total_money)
    TextView mTotalMoney;
    @Bind(R.id.supplier_withdrawals_money_wenhao)
    ImageView mWithdrawalsMark;
    @Bind(R.id.supplier_withdrawals_money)
    TextView mWithdrawalsMoney;
    @Bind(R.id.self_supplier_apply_layout)
    LinearLayout mApplyLayout;
    @Bind(R.id.supplier_apply_count)
    TextView mApplyCount;
    @Bind(R.id.supplier_withdrawals_apply)
    ImageView mWithdrawalsApply;

    /**
     * Each order row opens the order list with its own state number; the container and num pairs
     * are the count badges that setOrderCount shows or hides.
     */
    @Bind(R.id.self_supplier_order)
    RelativeLayout mSupplierOrder;
    @Bind(R.id.self_supplier_fragment_order_send)
    RelativeLayout mOrderSend;
    @Bind(R.id.self_supplier_fragment_send_contianer)
    RelativeLayout mOrderSendContianer;
    @Bind(R.id.self_supplier_fragment_send_num)
    TextView mOrderSendNum;
    @Bind(R.id.self_supplier_fragment_order_take)
    RelativeLayout mOrderTake;
    @Bind(R.id.self_supplier_fragment_take_contianer)
    RelativeLayout mOrdertakeContianer;
    @Bind(R.id.self_supplier_fragment_order_take_num)
    TextView mOrderTakeNum;
    @Bind(R.id.self_supplier_fragment_order_wait_pay)
    RelativeLayout mOrderWaitPay;
    @Bind(R.id.self_supplier_fragment_wait_pay_contianer)
    RelativeLayout mOrderWaitPayContianer;
    @Bind(R.id.self_supplier_fragment_wait_pay_num)
    TextView mOrderWaitPayNum;

    @Bind(R.id.self_supplier_setting)
    RelativeLayout mSetting;

    /**
     * Shared instance, created lazily by getInstance and public so other code can reach it.
     */
    public static SelfSupplierFragment sInstance;

    /**
     * Returns the same fragment on every call after the first, so callers that switch to this page
     * reuse one fragment instead of creating new ones.
     */
    public static SelfSupplierFragment getInstance() {
        if (sInstance == null) {
            sInstance = new SelfSupplierFragment();
        }
        return sInstance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when there is no cached root stops a returning fragment from binding
        // twice or registering a second listener. attachToRoot is false because the fragment
        // framework adds the returned view to container itself.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_self_supplier, container, false);
            ButterKnife.bind(this, view);
            //添加申请中的下划线
            mApplyCount.getPaint().setFlags(mApplyCount.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Must run after bind, since it calls setOnClickListener on the bound fields.
            initClick();
            // Registers the unread-count listener; onDestroyView passes false to remove it again.
            addUnreadCountChangeListener(true);
            selfHeadChange.setImageDrawable(getResources().getDrawable(R.drawable.check_to_store));
        }
        return view;
    }

    /**
     * Sends twelve views to onClick; a view that should react to taps needs both an entry here and
     * a case in onClick's switch.
     */
    private void initClick() {
        selfHeadMessage.setOnClickListener(this);
        selfHeadChange.setOnClickListener(this);
        mTotalMark.setOnClickListener(this);
        mWithdrawalsMark.setOnClickListener(this);
        mApplyLayout.setOnClickListener(this);
        mWithdrawalsApply.setOnClickListener(this);
        mSupplierOrder.setOnClickListener(this);
        mOrderTake.setOnClickListener(this);
        mOrderSend.setOnClickListener(this);
        mOrderWaitPay.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        selfHeadImg.setOnClickListener(this);
    }

    @Override
    public void toTop() {
        // Checks for null because the bound fields are cleared by unbind, so a call before
        // onCreateView or after onDestroyView would otherwise fail.
        if (mScrollView != null)
            mScrollView.scrollTo(0, 0);
    }

    @Override
    public void onClick(View view) {

        // The login check comes before the switch, so while logged out every tap opens the login
        // screen, whichever view was tapped.
        if (!YApplication.getInstance().isLoin()) {
            startActivity(new Intent(getActivity(), MemberLoginActivity.class));
            return;
        }
        // Dispatches on the clicked view's id; an id with no case here does nothing.
        switch (view.getId()) {
            // Shows the explanation text anchored on the mark icon; the last argument is an offset
            // converted from dp to pixels, -70dp here and -250dp for the withdrawable-amount mark.
            case R.id.supplier_total_money_wenhao:
                //显示待结算金额
                SynTipPopupWindow.showArrowDownPopupWindow(mTotalMark,
                        "\u5f85\u7ed3\u7b97\u91d1\u989d:\u5f53\u95e8\u5e97\u5b9d\u7528\u6237\u8d2d\u4e70\u5546\u54c1\u652f\u4ed8\u8ba2\u5355\u6210\n\u529f\u540e\u4ea7\u751f\u4e00\u7b14\u6536\u5165\uff0c\u8ba2\u5355\u91d1\u989d\u8ba1\u7b97\u4e3a\u5e73\u53f0\u4f18\u60e0\u524d\n\u8ba2\u5355\u5546\u54c1\u603b\u4ef7\uff08\u542b\u90ae\u8d39\uff09",
                        -ScreenUtils.dpToPx(70));
                break;
            case R.id.supplier_withdrawals_money_wenhao:
                //显示可提取金额
                SynTipPopupWindow.showArrowDownPopupWindow(mWithdrawalsMark,
                        "\u53ef\u63d0\u53d6\u91d1\u989d:\u6307\u4ea4\u6613\u5b8c\u6210\u7684\u8ba2\u5355\u603b\u91d1\u989d\uff0c\u6263\u9664\n10%\u7684\u63d0\u73b0\u624b\u7eed\u8d39\u7684\u91d1\u989d\u3002\n\u4ea4\u6613\u5b8c\u6210\u7684\u8ba2\u5355\uff0c\u6307\uff1a\u786e\u8ba4\u6536\u8d27\u7684\u8ba2\u5355",
                        -ScreenUtils.dpToPx(250));
                break;
            case R.id.self_supplier_apply_layout:
                //申请中
                getContext().startActivity(new Intent(getContext(), WithdrawApplyRecordActivity.class));
                break;
            case R.id.supplier_withdrawals_apply:
                //申请提现
                getContext().startActivity(new Intent(getContext(), WithdrawApplyActivity.class));
                break;
            // The whole-order row passes 5, wait-pay passes 0, send passes 10 and take passes 50
            // as the order_state extra.
            case R.id.self_supplier_order:
                toOrderActivity(5);
                break;
            case R.id.self_supplier_fragment_order_wait_pay:
                toOrderActivity(0);
                break;
            case R.id.self_supplier_fragment_order_send:
                toOrderActivity(10);
                break;
            case R.id.self_supplier_fragment_order_take:
                toOrderActivity(50);
                break;
            case R.id.self_supplier_setting:
                //设置中心
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.self_head_message:
                // Builds the support session with this page's title and the help group id before
                // opening the consult page.
                ConsultSource source = new ConsultSource("", "供应商页面", "");
                source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(getContext(), source);
                break;
            case R.id.self_head_img:
                getActivity().startActivity(new Intent(getContext(), MemberStoreInfoActivity.class));
                break;
            // Asks the parent fragment to swap this page for the shared SelfStoreFragment.
            case R.id.self_head_change:
                //切换门店
                MemberMyselfFragment.getInstance().changeFragment(SelfStoreFragment.getInstance());
                break;
        }
    }

    /**
     * 跳转到订单列表
     */
    private void toOrderActivity(int status) {
        // "order_state" is the extra key under which SupplierOrderActivity receives the status, so
        // it must match what that activity reads.
        Intent intent = new Intent(getContext(), SupplierOrderActivity.class);
        intent.putExtra("order_state", status);
        getContext().startActivity(intent);
    }

    public void getData() {
        // The switch icon and hidden VIP label are reset on every call, even when logged out and
        // no request is made.
        selfHeadChange.setVisibility(View.VISIBLE);
        selfHeadVip.setVisibility(View.INVISIBLE);
        // When logged out, nothing is requested and the amounts and badges keep whatever they last
        // showed.
        if (YApplication.getInstance().isLoin()) {
            //登录后才请求
            AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
                @Override
                public void onSuccess(MemberStoreInfo memberStoreInfo) {
                    // A null response, store business or supplier info leaves the matching part of
                    // the page unchanged instead of clearing it.
                    if (memberStoreInfo != null) {
                        //用户头像与店铺名称
                        StoreBusiness storeBusiness = memberStoreInfo.getStoreBusiness();
                        if (storeBusiness != null) {
                            String imgUrl = storeBusiness.getBindWeixinIcon();
                            // A blank icon URL falls back to a default drawable, and a failed load
                            // shows the default avatar; dontAnimate turns off Glide's transition
                            // animation for this load.
                            Glide.with(getContext()).load(StringUtils.isNotBlank(imgUrl) ? imgUrl : R.drawable.icon_wx_normal)
                                    .error(R.drawable.icon_default_avatar).dontAnimate().into(selfHeadImg);
                            // The header background loads the same URL blurred with radius 45; for
                            // a blank URL it passes null instead of the avatar's fallback
                            // drawable.
                            Glide.with(getContext()).load(StringUtils.isNotBlank(imgUrl) ? imgUrl : null)
                                    .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), Glide.get(getContext()).getBitmapPool(), 45))
                                    .into(selfHeadBgImg);
                            selfHeadName.setText(storeBusiness.getBusinessName());
                        }
                        MemberStoreInfo.SupplierInfo supplierInfo = memberStoreInfo.getSupplierInfo();
                        if (supplierInfo != null) {
                            //待结算、可提现金额
                            StringUtils.keepTwo(supplierInfo.getSettlingMoney(), 13, mTotalMoney);
                            StringUtils.keepTwo(supplierInfo.getAvailableBalance(), 13, mWithdrawalsMoney);
                            //处理中提现数量
                            mApplyCount.setText(supplierInfo.getCountOfDealingWDOrder());

                            //待发货、待收货、待付款
                            setOrderCount(supplierInfo.getPaidCount(), mOrderSendNum, mOrderSendContianer);
                            setOrderCount(supplierInfo.getDeliverCount(), mOrderTakeNum, mOrdertakeContianer);
                            setOrderCount(supplierInfo.getUnpaidCount(), mOrderWaitPayNum, mOrderWaitPayContianer);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(getContext(), msg);
                }
            });
        }
    }

    /**
     * 设置订单数量
     */
    private void setOrderCount(int count, TextView mNum, RelativeLayout mContianer) {
        // A count of 0 or less hides the container with GONE. Traces: 5 shows "5" at 12dp, 42
        // shows "42" at 10dp, and 150 shows "99+" at 10dp.
        if (count > 0) {
            if (count > 9 && count <= 99) {
                mNum.setText(String.valueOf(count));
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else if (count > 99) {
                mNum.setText("99+");
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                mNum.setText(String.valueOf(count));
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            mContianer.setVisibility(View.VISIBLE);
        } else {
            mContianer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page under the same name that onResume starts, so the two calls pair
        // up.
        MobclickAgent.onPageEnd("供应商");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("供应商");
        // Refreshes only when the parent is showing this page, so a resume while the store page is
        // current does not start a request for a page that is not shown.
        if (MemberMyselfFragment.getInstance().mCurrentFragment instanceof SelfSupplierFragment) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A refresh happens only when the page becomes visible; hiding it does nothing.
        if (!hidden) {
            getData();
        }
    }

    private void addUnreadCountChangeListener(boolean register) {
        // true adds and false removes the same listener field, so both calls refer to one object.
        Unicorn.addUnreadCountChangeListener(listener, register);
    }

    /**
     * Ignores the callback argument and reads the total unread count from Unicorn before updating
     * the badge.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int unread) {
            int count = Unicorn.getUnreadCount();
            setMessageCount(count);
        }
    };

    private void setMessageCount(int unreadCount) {
        // Zero hides the badge with INVISIBLE, which keeps its space in the layout. Traces: 7
        // shows "7" at 9sp, and a total above 99 shows "99+" at 8sp.
        if (unreadCount != 0) {
            if (Unicorn.getUnreadCount() > 99) {
                selfHeadMessageNum.setText("99+");
                selfHeadMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                selfHeadMessageNum.setText(unreadCount + "");
                selfHeadMessageNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }
            selfHeadMessageNum.setVisibility(View.VISIBLE);
        } else {
            selfHeadMessageNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind all bound fields are null. Removing the listener stops it from updating the
        // badge of a destroyed layout, and clearing view makes the next onCreateView inflate, bind
        // and register again.
        ButterKnife.unbind(this);
        addUnreadCountChangeListener(false);
        view = null;
    }
}
