/*
 * Lets a store agree to, refuse, or confirm receipt for an after-sale request, which is either a
 * plain refund or a return-and-refund, and sends the decision to the server. onCreate reads the
 * requested action and the request detail from the intent, and the store id from preferences.
 * initView turns the detail type and the action into a selectType code, sets the title and button
 * text, shows the amount row where money is paid out, and tidies the amount as it is typed. A
 * confirm click maps selectType to a type and status for dele, which checks the amount and reason
 * and calls SaleAfterManager.dealSaleMana; on success it posts SaleDealEvent and closes.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SaleDealEvent;
import com.ralsatix.mendian.manager.SaleAfterManager;
import com.ralsatix.mendian.model.SaleAfterManaDetail;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class SaleSureActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.salemana_sure_title)
    TitleBar salemanaSureTitle;
    @Bind(R.id.salemana_sure_price)
    TextView salemanaSurePrice;
    @Bind(R.id.salemana_sure_state)
    TextView salemanaSureState;
    @Bind(R.id.sale_mana_hint)
    TextView saleManaHint;
    @Bind(R.id.salemana_input_edit)
    EditText salemanaInputEdit;
    @Bind(R.id.sale_mana_price_linear)
    LinearLayout saleManaPriceLinear;
    @Bind(R.id.sale_mana_surereason)
    EditText saleManaSurereason;
    @Bind(R.id.sale_mana_sureinput)
    TextView saleManaSureinput;
    @Bind(R.id.sale_mana_makesure)
    TextView saleManaMakesure;
    @Bind(R.id.sale_mana_sure_cancel)
    TextView saleManaSureCancel;
    @Bind(R.id.sale_sure_reason)
    TextView saleSureReason;

    /**
     * These five constants are selectType codes chosen in initView and read in onClick; they are
     * not the status values sent to the server. For example, ReGOOD_SURE (2) is sent as type 1,
     * status 3.
     */
    public static final int Refund_SURE = 0;
    public static final int Refund_REFUSE = 1;
    public static final int ReGOOD_SUREGOOD = 3;
    public static final int ReGOOD_SURE = 2;
    public static final int ReGOOD_REFUSE = 4;

    /**
     * Stays -1 when the detail type and the requested action match no case in initView; a click on
     * the confirm button then sends nothing.
     */
    public int selectType = -1;
    private SaleAfterManaDetail mDetail;
    /**
     * Action requested by the caller under the extra "type": 1 agree, 2 refuse, 3 confirm goods
     * received. It is 0 when the extra is absent, which matches no case in initView.
     */
    private int type;
    private Bundle mBundle;
    /**
     * Stays 0 when the stored id string is blank.
     */
    private long mStoreId;
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_sure);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mBundle = getIntent().getExtras();
            type = mBundle.getInt("type", 0);
            mDetail = (SaleAfterManaDetail) mBundle.getSerializable("detail");
        }
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        if (StringUtils.isNotBlank(storeIdString)) {
            mStoreId = Long.parseLong(storeIdString);
        }

        // initView must run after mDetail and type are read, since it branches on both. It also
        // runs before initListener, which attaches a second watcher to the same amount field.
        initView();
        initListener();
    }

    private void initView() {
        mProgress = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request from dele is pending;
        // only the request callbacks dismiss it.
        mProgress.setCancelable(false);

        switch (type) {
            case 1:
                this.salemanaSureTitle.setTitle("同意");
                break;
            case 2:
                this.salemanaSureTitle.setTitle("拒绝");
                // Only refusal relabels the heading of the reason field.
                saleSureReason.setText("拒绝理由");
                break;
            case 3:
                this.salemanaSureTitle.setTitle("确认收货");
                break;
        }

        // 0 ==> 退款 1 ==> 退货退款
        switch (mDetail.getType()) {
            // For a plain refund only agree and refuse apply; confirming receipt (type 3) leaves
            // selectType at -1.
            case 0:
                switch (type) {
                    case 1:
                        this.saleManaMakesure.setText("确认退款");
                        btnSureOnClick(Refund_SURE);
                        // The amount row is shown only for actions that pay money out. dele reads
                        // the amount only while this row is visible, so refusals send 0.0.
                        saleManaPriceLinear.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        this.saleManaMakesure.setText("拒绝退款");
                        btnSureOnClick(Refund_REFUSE);
                        break;
                }
                break;
            case 1:
                // For return-and-refund, agreeing (ReGOOD_SURE) accepts the request and waits for
                // the goods, while confirming receipt (ReGOOD_SUREGOOD) is the step that pays out,
                // as the toasts in showDealDialog show.
                switch (type) {
                    case 1:
                        /**
                         * 同意
                         */
                        this.saleManaMakesure.setText("同意");
                        btnSureOnClick(ReGOOD_SURE);
                        saleManaPriceLinear.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        /**
                         * 拒绝
                         */
                        this.saleManaMakesure.setText("拒绝退款");
                        btnSureOnClick(ReGOOD_REFUSE);
                        break;
                    case 3:
                        /**
                         * 确认收货
                         */
                        this.saleManaMakesure.setText("确认退款");
                        btnSureOnClick(ReGOOD_SUREGOOD);
                        saleManaPriceLinear.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

        // Gives a decimal number keyboard; the watcher below still has to tidy leading dots,
        // leading zeros and extra decimals.
        salemanaInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // When getProdex is 1 the full refund amount is fixed: the field is filled with it and
        // made non-focusable and non-clickable. Otherwise the user may enter up to the refund
        // amount, and dele treats a blank field as the full amount.
        if (mDetail.getProdex() == 1) {
            salemanaInputEdit.setText(getString(R.string.two_decimal_places_postage_rmb, mDetail.getRefundMoney()));
            salemanaInputEdit.setFocusable(false);
            salemanaInputEdit.setClickable(false);
            saleManaHint.setVisibility(View.GONE);
        } else {
            salemanaInputEdit.setHint("请输入实际退款金额(不可超过" + getString(R.string.two_decimal_places_postage_rmb, mDetail.getRefundMoney()) + "元）");
            saleManaHint.setVisibility(View.VISIBLE);
        }
        this.salemanaSurePrice.setText("退款金额：" + getString(R.string.two_decimal_places_postage_rmb, mDetail.getRefundMoney()));

        salemanaInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The digits after the dot are length - posDot - 1. With "1.234" that is 5 - 1 - 1
                // = 3, so the character at index 4 is removed, giving "1.23". Only the one
                // character at posDot + 3 is removed per pass.
                String temp = s.toString();
                // 如果第一个是.则前面补加0
                int posDot = temp.indexOf(".");
                // Without a dot none of the fixes below run, so a whole number above the refund
                // amount is left as typed here and is caught only by the check in dele.
                if (posDot < 0) {
                    return;
                }
                if (temp.startsWith(".")) {
                    if (posDot == 0) {
                        // ".5" becomes "0.5". The insert fires this watcher again with the
                        // corrected text, so returning here avoids working on the stale temp.
                        s.insert(0, "0");
                        return;
                    }
                }
                if (temp.startsWith("0") && temp.length() > 1) {
                    if (posDot == -1 || posDot > 1) {
                        // A leading zero before a dot at index 2 or later is dropped, so "05.3"
                        // becomes "5.3". "0.3" keeps its zero because its dot is at index 1.
                        s.delete(0, 1);
                        return;
                    }

                }
//                起始位置加上小数位为两位，因为代码从0开始
                if (temp.length() - posDot - 1 > 2) {
//                    结束位置也是+1
                    s.delete(posDot + 3, posDot + 4);
                }

                // Parses the possibly edited text. A value above the refund amount is replaced by
                // String.valueOf of that amount: with a refund of 50.0, input "60.5" becomes
                // "50.0". That setText runs both watchers on this field again.
                if (Double.parseDouble(s.toString()) > mDetail.getRefundMoney()) {
                    salemanaInputEdit.setText(String.valueOf(mDetail.getRefundMoney()));
                }
            }
        });
    }

    private void initListener() {
        saleManaSurereason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter text is the reason length over a fixed 200, so 12 characters gives
                // "12/200". The span colors from the slash to the end, so only "/200" is tinted;
                // this watcher does not cut the text itself.
                String str = String.valueOf(s.toString().length()) + "/200";
                SpannableString spanString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E33C68"));
                spanString.setSpan(span, spanString.toString().indexOf("/"), spanString.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                saleManaSureinput.setText(spanString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        salemanaInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint row shows only while the amount field is empty. This is the second
                // watcher on the same field as the one in initView, and both run on every change.
                if (s.toString().length() == 0) {
                    saleManaHint.setVisibility(View.VISIBLE);
                } else {
                    saleManaHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both buttons route to onClick, which tells them apart by view id.
        saleManaMakesure.setOnClickListener(this);
        saleManaSureCancel.setOnClickListener(this);
    }

    /**
     * Only stores the code; nothing is sent until the confirm button is clicked.
     */
    private void btnSureOnClick(int type) {
        this.selectType = type;
    }

    /**
     * type and status go to dealSaleMana unchanged; refundOrderNo is the after-sale id that
     * onClick passes in.
     */
    public void dele(final int type, final int status, long storeId, String refundOrderNo, String msg) {
        // Stays 0.0 when the amount row is hidden, which is the case for every refusal.
        double realMoney= 0.0;
        if(this.saleManaPriceLinear.getVisibility() == View.VISIBLE){
            // Rejects an amount above the refund money, or equal to zero, before any request is
            // made. With a refund of 50.0, "60" and "0" are refused, "20" sends 20.0, and a blank
            // field sends the full 50.0.
            if(!StringUtils.isBlank(this.salemanaInputEdit.getText().toString())&&Double.parseDouble(this.salemanaInputEdit.getText().toString()) > mDetail.getRefundMoney()){
                    ToastUtils.show("请输入正确金额");
                    return;
            }
            if(!StringUtils.isBlank(this.salemanaInputEdit.getText().toString())&&Double.parseDouble(this.salemanaInputEdit.getText().toString()) == 0 ){
                ToastUtils.show("请输入正确金额");
                return;
            }
            if (StringUtils.isBlank(this.salemanaInputEdit.getText().toString())) {
                realMoney = mDetail.getRefundMoney();
            }else {
                realMoney= Double.parseDouble(this.salemanaInputEdit.getText().toString());
            }
        }
        // Status 2 is refusal, so a blank reason stops the request for both refund and return
        // refusals.
        if (status == 2) {
            if (StringUtils.isBlank(msg)) {
                ToastUtils.show("请输入理由");
                return;
            }
        }
        // The button is disabled before the request so a second tap cannot send it twice; onFailed
        // enables it again.
        this.saleManaMakesure.setClickable(false);
        mProgress.show();
        SaleAfterManager.dealSaleMana(type, status, storeId, refundOrderNo, msg,realMoney, new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                mProgress.dismiss();
                saleManaMakesure.setClickable(false);
                // The click listener is also removed, so the button stays inert even if clicks are
                // enabled again before finish takes effect.
                saleManaMakesure.setOnClickListener(null);
                showDealDialog(type, status);
                // Posted on the default EventBus so any subscriber learns the request was handled.
                // The keyboards of both fields are hidden before finish.
                EventBus.getDefault().post(new SaleDealEvent(0));
                KeyBoardUtils.hideKeyBoard(SaleSureActivity.this, salemanaInputEdit);
                KeyBoardUtils.hideKeyBoard(SaleSureActivity.this, saleManaSurereason);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The button is enabled again so the user can retry, and the server's message is
                // shown as it is.
                saleManaMakesure.setClickable(true);
                ToastUtils.show(msg);
                mProgress.dismiss();
            }
        });
    }

    /**
     * Picks the success toast from the same type and status pair sent to the server. Pairs not
     * listed, such as type 0 with status 3, show nothing.
     */
    private void showDealDialog(int type, int status) {
        switch (type) {
            case 0:
                switch (status) {
                    case 1:
                        ToastUtils.show("退款成功");
                        break;
                    case 2:
                        ToastUtils.show("拒绝退款成功");
                        break;
                }
                break;
            case 1:
                switch (status) {
                    case 1:
                        ToastUtils.show("退款成功");
                        break;
                    case 2:
                        ToastUtils.show("拒绝退款成功");
                        break;
                    case 3:
                        ToastUtils.show("退款受理成功，等待收货");
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sale_mana_makesure:
                LogUtils.d("btnSureOnClick", "" + selectType);
                // dele(type, status, ...): type 0 退款 / 1 退货退款
                switch (selectType) {
                    case Refund_SURE:
                        dele(0, 1, mStoreId, mDetail.getAfterSaleId(), saleManaSurereason.getText().toString());
                        break;
                    case Refund_REFUSE:
                        dele(0, 2, mStoreId, mDetail.getAfterSaleId(), saleManaSurereason.getText().toString());
                        break;
                    case ReGOOD_SURE:
                        dele(1, 3, mStoreId, mDetail.getAfterSaleId(), saleManaSurereason.getText().toString());
                        break;
                    case ReGOOD_SUREGOOD:
                        dele(1, 1, mStoreId, mDetail.getAfterSaleId(), saleManaSurereason.getText().toString());
                        break;
                    case ReGOOD_REFUSE:
                        dele(1, 2, mStoreId, mDetail.getAfterSaleId(), saleManaSurereason.getText().toString());
                        break;
                }
                break;
            case R.id.sale_mana_sure_cancel:
                // Cancel closes the screen without sending anything.
                finish();
                break;
        }
    }
}
