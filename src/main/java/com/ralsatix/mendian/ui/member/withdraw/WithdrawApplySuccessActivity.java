/*
 * Shows the amount just requested for withdrawal and offers three ways out. startActivity packs
 * the amount as a double extra. onCreate inflates the layout, binds the views through ButterKnife
 * and reads the extra, then initView writes the amount to the price label. initClick registers
 * this activity as the click listener for the back, record and apply controls, and onClick routes
 * each tap by view id.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 提现申请成功的界面
 */
public class WithdrawApplySuccessActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Key shared by startActivity, which writes the amount, and onCreate, which reads it back.
     */
    public static final String EXTRA_WITHDRAW_PRICE = "extra_withdraw_price";

    /** 提现金额 */
    private double mWithdrawPrice;

    @Bind(R.id.withdraw_success_titlebar)
    TitleBar mTitlebar;

    /** 返回按钮 */
    @Bind(R.id.withdraw_success_back_btn)
    TextView mBackBtn;

    /** 提现金额 */
    @Bind(R.id.withdraw_success_price_tv)
    TextView mPriceTv;

    /** 提现记录按钮 */
    @Bind(R.id.withdraw_success_record_btn)
    RelativeLayout mRecordBtn;

    /** 继续提现按钮 */
    @Bind(R.id.withdraw_success_apply_btn)
    RelativeLayout mApplyBtn;


    public static void startActivity(Context context , double withdrawPrice){
        Intent intent = new Intent(context,WithdrawApplySuccessActivity.class);
        // A context that is not an Activity has no task for the new screen to join, so starting an
        // activity from it requires FLAG_ACTIVITY_NEW_TASK.
        if( !(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_WITHDRAW_PRICE,withdrawPrice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_apply_success);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);

        // Falls back to 0 when the extra is missing, so the label then reads "0.0 元".
        mWithdrawPrice = getIntent().getDoubleExtra(EXTRA_WITHDRAW_PRICE,0);
        initView();
    }

    private void initView() {
        // Plain double concatenation with no fixed decimals: 100 shows "100.0 元" and 12.5 shows
        // "12.5 元".
        mPriceTv.setText(mWithdrawPrice + " 元");
        initClick();
    }

    private void initClick() {
        // The title bar and price label get no listener, so the switch in onClick only ever sees
        // these three ids.
        mBackBtn.setOnClickListener(this);
        mRecordBtn.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_success_record_btn :
                //提现记录
                Intent intent = new Intent(WithdrawApplySuccessActivity.this,WithdrawApplyRecordActivity.class);
                // This screen is not finished here, so going back from the record list returns to
                // it.
                startActivity(intent);
                break;

            case R.id.withdraw_success_back_btn :
                //返回按钮，关闭Activity
                finish();
                break;

            case R.id.withdraw_success_apply_btn :
                //继续提现
                Intent applyIntent = new Intent(this,WithdrawApplyActivity.class);
                startActivity(applyIntent);
                // Finishing after the launch means going back from the new apply screen skips this
                // success page.
                finish();
                break;
        }
    }
}
