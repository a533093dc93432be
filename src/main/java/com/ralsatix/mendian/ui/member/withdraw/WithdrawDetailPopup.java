/*
 * Full-screen popup that shows the details of one withdrawal order. The constructor inflates the
 * layout, caches the value text views and their row containers, and makes the popup focusable and
 * dismissible by an outside touch. setData must run before the popup is shown: it hides every
 * optional row, fills the fixed fields, and then reveals only the rows that the order's status
 * code calls for. startInAnimation and startOutAnimation play scale animations on the inner card.
 * onClick dismisses the popup when the backdrop or the close image is tapped.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.withdraw.WithdrawOrderDetail;

public class WithdrawDetailPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept after construction for resource strings in setData and for loading the animations.
     */
    private Context mContext;

    private TextView mWithdrawIdTv;
    private TextView mWithdrawStatusTv;
    private TextView mWithdrawCommitTimeTv;
    private TextView mWithdrawAcountTv;
    private TextView mWithdrawCommitPriceTv;
    private TextView mWithdrawModeTv;
    private TextView mWithdrawTransNumTv;
    private TextView mWithdrawTradePriceTv;
    private TextView mWithdrawSuccessTimeTv;
    private TextView mFreezeTimeTv;

    private TextView mWithdrawRemarkTv;

    /**
     * Row containers are toggled as a whole so a label and its value hide together; setData never
     * hides the id, status, commit-time, account or commit-price rows.
     */
    private View mWithdrawRemarkLayout;
    private View mFreezeTimeLayout;
    private View mWithdrawSuccessTimeLayout;
    private View mWithdrawTransNumLayout;
    private View mWithdrawTradePriceLayout;
    private View mWithdrawModeLayout;
    private View mWithdrawCommitPriceLayout;
    /**
     * Inner card: it is the target of both scale animations and also takes clicks, see initView.
     */
    private View mPopupRl;

    public WithdrawDetailPopup(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.pop_withdraw_detail_layout, null);

        initView(view);

        setContentView(view);
        // With MATCH_PARENT in both directions the root layout covers the screen, so a tap on it
        // acts as a tap outside the card.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // On older Android versions, outside-touch and back-key dismissal only take effect when
        // the popup has a background drawable.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    private void initView(View root) {
        View rootLayout = root.findViewById(R.id.withdraw_detail_pop_root_layout);
        mPopupRl = root.findViewById(R.id.withdraw_detail_pop_rl);
        ImageView closeImg = (ImageView) root.findViewById(R.id.withdraw_detail_close_img);

        mWithdrawIdTv = (TextView) root.findViewById(R.id.withdraw_detail_record_id_tv);
        mWithdrawStatusTv = (TextView) root.findViewById(R.id.withdraw_detail_record_status_tv);
        mWithdrawCommitTimeTv = (TextView) root.findViewById(R.id.withdraw_detail_record_committime_tv);
        mWithdrawAcountTv = (TextView) root.findViewById(R.id.withdraw_detail_record_account_tv);
        mWithdrawCommitPriceLayout = root.findViewById(R.id.withdraw_detail_record_commitprice_layout);
        mWithdrawCommitPriceTv = (TextView) root.findViewById(R.id.withdraw_detail_record_commitprice_tv);

        mWithdrawModeLayout = root.findViewById(R.id.withdraw_detail_record_mode_layout);
        mWithdrawModeTv = (TextView) root.findViewById(R.id.withdraw_detail_record_mode_tv);
        mWithdrawTradePriceLayout = root.findViewById(R.id.withdraw_detail_record_tradeprice_layout);
        mWithdrawTradePriceTv = (TextView) root.findViewById(R.id.withdraw_detail_record_tradeprice_tv);
        mWithdrawTransNumLayout = root.findViewById(R.id.withdraw_detail_record_transaction_num_layout);
        mWithdrawTransNumTv = (TextView) root.findViewById(R.id.withdraw_detail_record_transaction_num_tv);
        mWithdrawSuccessTimeLayout = root.findViewById(R.id.withdraw_detail_record_successtime_layout);
        mWithdrawSuccessTimeTv = (TextView) root.findViewById(R.id.withdraw_detail_record_successtime_tv);

        mFreezeTimeLayout = root.findViewById(R.id.withdraw_detail_record_freezetime_layout);
        mFreezeTimeTv = (TextView) root.findViewById(R.id.withdraw_detail_record_freezetime_tv);

        mWithdrawRemarkLayout = root.findViewById(R.id.withdraw_detail_record_remark_layout);
        mWithdrawRemarkTv = (TextView) root.findViewById(R.id.withdraw_detail_record_remark_tv);

        rootLayout.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // Taps on the card reach this listener but match no case in onClick, so they are consumed
        // there instead of reaching the root layout, and the popup stays open.
        mPopupRl.setOnClickListener(this);
    }

    public void setData(WithdrawOrderDetail withdrawOrderDetail) {
        // Hiding every optional row first means a second setData call on the same popup does not
        // leave rows visible from a previous order's status.
        mWithdrawModeLayout.setVisibility(View.GONE);
        mWithdrawTransNumLayout.setVisibility(View.GONE);
        mWithdrawTradePriceLayout.setVisibility(View.GONE);
        mWithdrawSuccessTimeLayout.setVisibility(View.GONE);
        mWithdrawRemarkLayout.setVisibility(View.GONE);
        mFreezeTimeLayout.setVisibility(View.GONE);

        mWithdrawIdTv.setText(withdrawOrderDetail.getTradeId());
        String status = "";
        // Any status code other than 0 to 3 leaves the status label empty.
        switch (withdrawOrderDetail.getStatus()) {
            case 0: //处理中
                status = "处理中";
                break;
            case 1: //交易完成
                status = "交易完成";
                break;
            case 2: //已拒绝
                status = "已拒绝";
                break;
            case 3: //已冻结
                status = "已冻结";
                break;
            default:
        }
        mWithdrawStatusTv.setText(status);
        mWithdrawCommitTimeTv.setText(withdrawOrderDetail.getCreateTime());
        // The amount is formatted by the two-decimal string resource, and then "元" is appended.
        mWithdrawCommitPriceTv.setText(mContext.getResources().getString(R.string.two_decimal_places_postage_rmb, withdrawOrderDetail.getApplyMoney()) + "元");
        mWithdrawAcountTv.setText(withdrawOrderDetail.getAccount());

        // Status 1 shows mode, transaction number, trade amount, deal time and remark. Status 2
        // shows deal time and remark. Status 3 shows freeze time only. Status 0 or any other code
        // shows none of the optional rows. For example, status 2 reveals two rows and the other
        // four stay GONE.
        if (withdrawOrderDetail.getStatus() == 1 || withdrawOrderDetail.getStatus() == 2 || withdrawOrderDetail.getStatus() == 3) {
            if (withdrawOrderDetail.getStatus() == 1) {
                mWithdrawModeTv.setText(withdrawOrderDetail.getTradeWay());
                mWithdrawModeLayout.setVisibility(View.VISIBLE);
                mWithdrawTransNumTv.setText(withdrawOrderDetail.getTradeNo());
                mWithdrawTransNumLayout.setVisibility(View.VISIBLE);
                mWithdrawTradePriceTv.setText(mContext.getResources().getString(R.string.two_decimal_places_postage_rmb, withdrawOrderDetail.getTradeMoney()) + "元");
                mWithdrawTradePriceLayout.setVisibility(View.VISIBLE);
            }

            if (withdrawOrderDetail.getStatus() == 1 || withdrawOrderDetail.getStatus() == 2) {
                mWithdrawSuccessTimeTv.setText(withdrawOrderDetail.getDealTime());
                mWithdrawSuccessTimeLayout.setVisibility(View.VISIBLE);
                mWithdrawRemarkTv.setText(withdrawOrderDetail.getRemark());
                mWithdrawRemarkLayout.setVisibility(View.VISIBLE);
            }

            if (withdrawOrderDetail.getStatus() == 3) {
                mFreezeTimeTv.setText(withdrawOrderDetail.getFreezeTime());
                mFreezeTimeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Animates only the card, not the backdrop; nothing in this class calls it.
     */
    public void startInAnimation() {
        Animation ain = AnimationUtils.loadAnimation(mContext, R.anim.detail_pop_scale_in);
        mPopupRl.startAnimation(ain);
    }

    /**
     * Only starts the animation and does not dismiss, so the popup stays until dismiss is called.
     */
    public void startOutAnimation() {
        Animation aout = AnimationUtils.loadAnimation(mContext, R.anim.detail_pop_scale_out);
        mPopupRl.startAnimation(aout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_detail_pop_root_layout:
            // The backdrop and the close image share one branch; the isShowing check skips dismiss
            // when the popup is not on screen.
            case R.id.withdraw_detail_close_img:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }
}
