/*
 * Shows the outcome of a recharge. onCreate reads a success flag and the recharged amount from the
 * launching Intent, styles the page for success or failure, and hooks up the two buttons. It then
 * asks the server for the current balance, which arrives later and is written into its text view
 * when the JSON reply comes back. One button returns to the member home screen; the other just
 * closes this page.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 会员—充值成功页面
 */
public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recharge_success_title)
    TitleBar rechargeSuccessTitle;
    @Bind(R.id.recharge_imagestate)
    ImageView rechargeImagestate;
    @Bind(R.id.recharge_result_text)
    TextView rechargeResultText;
    @Bind(R.id.recharge_balance)
    TextView rechargeBalance;
    @Bind(R.id.recharge_goSelf)
    TextView rechargeGoSelf;
    @Bind(R.id.recharge_conrecharge)
    TextView rechargeConrecharge;

    public static final String RECHARGE_STATE = "isrecharge";
    public static final String RECHARGE_PRICE = "balanceprice";
    private boolean isSuccess;
    private double recharge_price;
    private double balance_sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
        // A missing flag counts as success and a missing amount as 0.0, so an Intent with no
        // extras shows a success page for zero.
        isSuccess = getIntent().getBooleanExtra(RECHARGE_STATE, true);
        recharge_price = getIntent().getDoubleExtra(RECHARGE_PRICE, 0.00);
        LogUtils.d("recharge_price", recharge_price + "");
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // Reads the countMoney field from the reply, e.g. a reply with countMoney 120.5 shows
        // 账户余额：￥120.5.
        RechargeManager.getBalance(new RequestListener<String>() {
            @Override
            public void onSuccess(String json) {
                String mCountMoney = JSON.parseObject(json).getString("countMoney");
                LogUtils.d("mCountMoney", mCountMoney);
                rechargeBalance.setText("账户余额：￥" + mCountMoney);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initListener() {
        rechargeGoSelf.setOnClickListener(this);
        rechargeConrecharge.setOnClickListener(this);
    }

    private void initView() {
        if (isSuccess) {
            rechargeSuccessTitle.setTitle("充值成功");
            // The double is joined into the text unformatted, so an amount of 50 reads 成 功 充 值50.0
            // 元.
            rechargeResultText.setText("成 功 充 值" + recharge_price + " 元");
            rechargeImagestate.setImageDrawable(getResources().getDrawable(R.drawable.recharge_success));
        } else {
            // The failure branch also recolours the result text and swaps both button backgrounds,
            // which the success branch leaves at their layout defaults.
            rechargeSuccessTitle.setTitle("充值失败");
            rechargeResultText.setText("充值失败！");
            rechargeResultText.setTextColor(getResources().getColor(R.color.coupon_text_red));
            rechargeGoSelf.setBackground(getResources().getDrawable(R.drawable.recharge_fail_back));
            rechargeConrecharge.setBackground(getResources().getDrawable(R.drawable.recharge_conti_back));
            rechargeImagestate.setImageDrawable(getResources().getDrawable(R.drawable.recharge_fail));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_goSelf:
                // Finishing after the launch keeps this result page out of the back stack.
                startActivity(new Intent(this, MemberMainActivity.class));
                finish();
                break;
            case R.id.recharge_conrecharge:
                // Closing this page returns to whichever screen started it.
                finish();
                break;
        }
    }
}
