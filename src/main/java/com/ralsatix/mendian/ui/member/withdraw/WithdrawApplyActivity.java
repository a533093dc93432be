/*
 * Screen where the user asks to withdraw money from their balance. onCreate binds the views and
 * sets up the title, progress dialog, commit button and an amount-input filter, then loads the
 * available balance and minimum withdrawal from the server. Those loaded values are kept in
 * mWithBalance and shown on screen. On commit, the typed amount is checked against them and only
 * then sent with WithdrawManager.submitApply. A successful submit opens the success screen with
 * the amount and closes this one.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.WithdrawManager;
import com.ralsatix.mendian.model.withdraw.WithBalanceAndMin;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class WithdrawApplyActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.withdraw_apply_titlebar)
    TitleBar mTitlebar;

    @Bind(R.id.withdraw_apply_available_balance_text)
    TextView mAvailableBalanceTv;

    @Bind(R.id.withdraw_apply_commit_btn)
    TextView mCommitBtn;

    @Bind(R.id.withdraw_apply_min_text)
    TextView mApplyMinText;

    @Bind(R.id.withdraw_apply_price_et)
    EditText mApplyPriceEt;

    /**
     * Shown while the balance request runs and dismissed in both its success and failure
     * callbacks.
     */
    private ProgressDialog mProgress;

    /**
     * Stays null until the balance request succeeds with a non-null result, and onClick refuses to
     * submit while it is null.
     */
    private WithBalanceAndMin mWithBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_apply);

        ButterKnife.bind(this);

        initView();

        fetchData();
    }

    /**
     * 初始化view
     */
    private void initView(){
        mTitlebar.setTitle("提现申请");

        // Created once here and reused by fetchData, so initView must run before fetchData.
        mProgress= DialogUtil.getCommonProgressDialog(this,
                "请求数据中...",true);

        mCommitBtn.setOnClickListener(this);

        /**
         * 处理输入金额避免输入0.0.0,0.0.1
         */
        mApplyPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two digits after the decimal point. For "12.345" the point is at
                // index 2 and 6 - 1 - 2 = 3 > 2, so the text is cut to its first 2 + 3 = 5
                // characters, "12.34", and the cursor is moved to the end. setText re-enters this
                // watcher with the shortened text, which then passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        mApplyPriceEt.setText(s);
                        mApplyPriceEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mApplyPriceEt.setText(s);
                    mApplyPriceEt.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0" with the
                // cursor after it, while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mApplyPriceEt.setText(s.subSequence(0, 1));
                        mApplyPriceEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the progress dialog and asks for the balance and minimum. The dialog is dismissed in
     * both callbacks, and a failure only shows the error, leaving mWithBalance null.
     */
    private void fetchData(){
        mProgress.show();
        WithdrawManager.getAvailableBalanceAndMinWithdraw(new RequestListener<WithBalanceAndMin>() {
            @Override
            public void onSuccess(WithBalanceAndMin withBalanceAndMin) {
                if (null != withBalanceAndMin){
                    fillData(withBalanceAndMin);
                }
                mProgress.dismiss();
            }

            @Override
            public void onFailed(int code, String error) {
                ToastUtils.show(error);
                mProgress.dismiss();
            }
        });
    }

    /**
     * Stores the result for the checks in onClick and shows both amounts in yuan.
     */
    private void fillData(WithBalanceAndMin withBalanceAndMin){
        mWithBalance = withBalanceAndMin;
        mApplyMinText.setText("最低提现金额: " + withBalanceAndMin.getMinWithdrawal() + "元");
        mAvailableBalanceTv.setText(withBalanceAndMin.getAvailableBalance() + " 元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.withdraw_apply_commit_btn:
                /**
                 * 提交申请
                 */
                String inputPrice = mApplyPriceEt.getText().toString().trim();
                // Empty or blank input is rejected before any parsing.
                if (StringUtils.isBlank(inputPrice)){
                    ToastUtils.show("请输入提现金额");
                    return;
                }

                if (!ArithUtil.isNumber(inputPrice)){
                    //解决输入 . 0，25 问题
                    ToastUtils.show("请输入提现金额");
                    return;
                }

                // Reached only for input that ArithUtil.isNumber accepted.
                double applyPrice = Double.parseDouble(inputPrice);

                // The amount must lie within the minimum and the balance, both ends allowed. With
                // a minimum of 100 and a balance of 500, 99.99 and 500.01 are rejected, while 100
                // and 500 go through.
                if (mWithBalance != null){
                    if (applyPrice < mWithBalance.getMinWithdrawal()){
                        ToastUtils.show("输入无效！最低提现" + mWithBalance.getMinWithdrawal() + "元");
                        return;
                    }
                    if (applyPrice > mWithBalance.getAvailableBalance()){
                        ToastUtils.show("输入无效！最高可提现" + mWithBalance.getAvailableBalance() + "元");
                        return;
                    }

                    // Disabled before the request so repeated taps cannot send the same
                    // application twice. It is enabled again only on failure, because success
                    // finishes the activity.
                    mCommitBtn.setEnabled(false);
                    WithdrawManager.submitApply(applyPrice, new RequestListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            WithdrawApplySuccessActivity.startActivity(WithdrawApplyActivity.this,
                                    applyPrice);
                            finish();
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            mCommitBtn.setEnabled(true);
                            ToastUtils.show(error);
                        }
                    });
                }else{
                    ToastUtils.show("未获取到最低提现金额");
                }
                break;
        }
    }
}
