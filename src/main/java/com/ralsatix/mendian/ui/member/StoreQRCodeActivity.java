/*
 * Shows the store's mini-program QR code and lets the user share it, alongside support contact
 * options. onCreate binds the views, sets the title and support number, and wires the clicks, then
 * requests the member's store info. When that info reports the mini-program as open, the QR panel
 * is filled in and a share button appears in the title bar. The fetched info is kept in a field,
 * and share() reads it to build the share content. Without that flag, the panel's visibility and
 * the title bar are left as initialized.
 */
package com.ralsatix.mendian.ui.member;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.wxapi.SharePopWindow;

/**
 * 小程序二维码
 */
public class StoreQRCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.store_qr_layout)
    LinearLayout mStoreLayout;
    @Bind(R.id.store_qr_bar)
    TitleBar mTitleBar;
    @Bind(R.id.store_qr_img)
    ImageView mImg;
    @Bind(R.id.store_qr_name)
    TextView mName;
    @Bind(R.id.store_qr_address)
    TextView mAddress;
    /**
     * Made visible only once the store info reports the mini-program as open.
     */
    @Bind(R.id.store_show_qr_layout) LinearLayout mShowQRlayout; //展示二维码界面
    @Bind(R.id.reminder_call) TextView mReminderCall;
    @Bind(R.id.reminder_kefu) TextView mReminderKefu;
    @Bind(R.id.reminder_tip)
    TextView reminderTip;
    @Bind(R.id.reminder_to_flow)
    TextView reminderToFlow;
    @Bind(R.id.self_applet_layout)
    RelativeLayout selfAppletLayout;
    /**
     * Kept so that a second share tap is ignored while the popup is still showing.
     */
    private SharePopWindow mSharePopWindow;
    /**
     * Set only by a successful, non-null fetch; the share button that reads it is added in the
     * same flow.
     */
    private MemberStoreInfo storeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_qr_code);
        ButterKnife.bind(this);
        initView();
        initClick();
        // Runs last, so the title and phone number are already on screen while the request is in
        // flight.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("门店二维码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店二维码");
        MobclickAgent.onPause(this);
    }

    private void initClick() {
        // Clears any listener on the flow link, so tapping it does nothing. Only the call and
        // support entries route to onClick.
        reminderToFlow.setOnClickListener(null);
        mReminderKefu.setOnClickListener(this);
        mReminderCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reminder_call:
                // Dials the displayed support number untrimmed; ACTION_DIAL only opens the dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mReminderCall.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.reminder_kefu:
                // Takes the title set in initView, "门店小程序", as the support source title.
                String sourceTitle = mTitleBar.getTitle();
                ConsultSource consultSource=new ConsultSource("",sourceTitle,"");//需要设置对应的资料
                consultSource.groupId= QiYuKeFuContants.HELP_GROUP_ID;//需要设置对应的客服分组
                MyConsultUtils.openConsultPage(this,consultSource);
                break;
            case R.id.reminder_to_flow:
                BrowseActivity.startActivity(this, HttpConstants.RESGISTER_FLOW, false);
                break;
        }
    }

    private void getData() {
        AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
            @Override
            public void onSuccess(MemberStoreInfo storeInfo) {
                // A null result or a zero isOpenWxa leaves the screen as initialized, with no QR
                // panel and no share button.
                if (storeInfo != null) {
                    StoreQRCodeActivity.this.storeInfo = storeInfo;
                    if (storeInfo.getStoreBusiness() != null && storeInfo.getStoreBusiness().getIsOpenWxa() != 0){
                        showQrLayout(storeInfo);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(StoreQRCodeActivity.this, msg);
            }
        });
    }

    /**
     * 展示二维码
     */
    private void showQrLayout(MemberStoreInfo storeInfo) {
        StoreBusiness business = storeInfo.getStoreBusiness();
        if (business != null) {
            mShowQRlayout.setVisibility(View.VISIBLE);
            // The share action is only added here, so share() cannot be triggered before storeInfo
            // has been stored.
            mTitleBar.showShare(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });
            GlideUtils.setImage(this, storeInfo.getQrCode(), mImg, true);
            mName.setText(business.getBusinessName());
            // The address is shown only when a province is present. When province and city are
            // equal, the city is left out: province "A", city "A", county "B" displays "A B",
            // while "A", "C", "B" displays "A C B".
            if (StringUtils.isNotBlank(business.getProvince())) {
                if (business.getProvince().equals(business.getCity())) {
                    mAddress.setText(business.getProvince() + " " + business.getCounty());
                } else {
                    mAddress.setText(business.getProvince() + " "
                            + business.getCity() + " " + business.getCounty());
                }
            }
        }
    }

    private void initView() {
        // A bold sans-serif face set in code rather than in the layout.
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        reminderTip.setTypeface(font);
        mTitleBar.setTitle("门店小程序");
        // Same stored support number and fallback as ReminderActivity.
        mReminderCall.setText(PreferencesUtils.getString("kefu_phone", "400-000-0000"));
    }

    private void share() {
        // A new popup is built on each tap unless the previous one is still visible.
        if (mSharePopWindow == null || !mSharePopWindow.isShowing()) {
            ShareContent shareContent=new ShareContent();
            if (storeInfo != null) {
                shareContent.setImageUrl(storeInfo.getQrCode());
                shareContent.setUrl(storeInfo.getShareUrl());
                shareContent.setDescription(storeInfo.getShareText());
            }
            StoreBusiness storeBusiness = storeInfo.getStoreBusiness();
            // Falls back to the page title when the store has no business record.
            shareContent.setTitle(storeBusiness != null ? storeBusiness.getBusinessName() : "门店小程序");
            mSharePopWindow = new SharePopWindow(this, shareContent);
            // Anchored to the root layout with zero offsets, so it appears at the bottom centre of
            // the screen.
            mSharePopWindow.showAtLocation(mStoreLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
