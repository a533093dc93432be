/*
 * Lets a member top up their wallet balance with Alipay or WeChat Pay. The amount comes from
 * either a grid of six presets or a free decimal field, and mCurrentPayNum keeps the two
 * exclusive. mCurrentPayWay tracks the method, mirrored by two checkboxes. The recharge button
 * asks RechargeManager for a payment order and hands it to the matching SDK. Alipay results come
 * back through mHandler, while EventBus OrderPaySuccessEvent messages also lead to the result
 * page. That page is flagged as success or failure, and the balance is reloaded on every resume.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.qiyukf.unicorn.api.ConsultSource;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.model.WeixinPayDataItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.model.ItemModel;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.pay.PayResult;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends BaseActivity {

    @Bind(R.id.recharge_title)
    TitleBar rechargeTitle;
    @Bind(R.id.recharge_wallet_mon)
    TextView rechargeWalletMon;
    @Bind(R.id.gridview_select_payNum)
    MyGridView gridviewSelectPayNum;
    @Bind(R.id.recharge_other_mon)
    EditText rechargeOtherMon;
    @Bind(R.id.pay_gate_w_logo)
    ImageView payGateWLogo;
    @Bind(R.id.pay_gate_w_select)
    CheckBox payGateWSelect;
    @Bind(R.id.pay_gate_weixin)
    RelativeLayout payGateWeixin;
    @Bind(R.id.pay_gate_a_logo)
    ImageView payGateALogo;
    @Bind(R.id.pay_gate_a_select)
    CheckBox payGateASelect;
    @Bind(R.id.pay_gate_alipay)
    RelativeLayout payGateAlipay;
    @Bind(R.id.goRecharge_text)
    TextView goRechargeText;
    @Bind(R.id.recharge_problem)
    TextView rechargeProblem;

    /**
     * Value of Message.what that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CMB_REQUEST_CODE = 102;

    private IWXAPI mWXApi;
    /**
     * Preset amounts keyed by grid position 0 to 5, filled in initData. The adapter and click
     * handler index it by position, so keys must run contiguously from 0.
     */
    private Map<Integer, String> payMap = new HashMap<Integer, String>();
    private MyGridAdapter mGridAdapter;
    private EditPopupWindow mPopupWindow;
    /**
     * Chosen method, ALIPAY (0) or WEI_XIN (1), which is also sent as the pay type to
     * RechargeManager.rechargeBalance. It starts at -1, but initView sets it to ALIPAY before any
     * listener exists.
     */
    private int mCurrentPayWay = -1;
    private final int WEI_XIN = 1;
    private final int ALIPAY = 0;
    private String mCountMoney;
    /**
     * Index into payMap of the chosen preset, or -1 when the custom amount field is in use.
     */
    private int mCurrentPayNum = -1;
    private ArrayList<ItemModel> list = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding has to come first, because initView, initData and initialListener all
        // dereference the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Registered here and unregistered in onDestroy, so pay events arrive for the whole life
        // of the activity, paused or not.
        EventBus.getDefault().register(this);
        initialListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance every time the screen comes to the front, so the figure updates
        // after returning from the result page.
        getBalance();
        MobclickAgent.onPageStart("充值界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值界面");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void startRecharge(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        rechargeTitle.setTitle("充值中心");
        rechargeTitle.setRightBtn("明细", R.color.black, R.color.transColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeSheetActivity.startRechargeSheet(RechargeActivity.this);
            }
        });
        // Numeric keyboard with a decimal point, so amounts like 12.5 can be typed. The text is
        // still parsed and checked in aliPay and weixinPay.
        rechargeOtherMon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mPopupWindow = new EditPopupWindow(this);
        // Alipay is the default method, matching the Alipay box checked on the next line.
        mCurrentPayWay = 0;
        payGateASelect.setChecked(true);
    }

    private void initData() {
        payMap.put(0, "100");
        payMap.put(1, "500");
        payMap.put(2, "1000");
        payMap.put(3, "5000");
        payMap.put(4, "8000");
        payMap.put(5, "10000");
        mGridAdapter = new MyGridAdapter();
        gridviewSelectPayNum.setAdapter(mGridAdapter);

        gridviewSelectPayNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a preset highlights it, records its index and empties the custom field.
                // This leaves only one amount source active.
                if (position < payMap.size()) {
                    mGridAdapter.setSelection(position);
                    mGridAdapter.notifyDataSetChanged();
                    mCurrentPayNum = position;
                    rechargeOtherMon.clearFocus();
                    if (!TextUtils.isEmpty(rechargeOtherMon.getText().toString())) {
                        rechargeOtherMon.getText().clear();
                    }
                    KeyBoardUtils.hideKeyBoard(RechargeActivity.this, rechargeOtherMon);
                }
            }
        });


    }

    /**
     * Amount of the current attempt, set by aliPay or weixinPay and sent to the success page as
     * balanceprice. It is reset to 0 when the custom field gains focus.
     */
    private double money = 0;

    /**
     * Both outcomes open the same activity. The isrecharge extra tells it which to show, and only
     * success carries the amount.
     */
    private void toOrderSuccessPage() {
        Intent intent = new Intent(RechargeActivity.this, RechargeSuccessActivity.class);
        intent.putExtra("balanceprice", money);
        intent.putExtra("isrecharge", true);
        startActivity(intent);
    }

    private void toOrderFailPage() {
        Intent intent = new Intent(RechargeActivity.this, RechargeSuccessActivity.class);
        intent.putExtra("isrecharge", false);
        startActivity(intent);
    }

    /**
     * Installs every click, check and focus listener. It runs again after failed or finished
     * payments, and each call replaces the earlier listener on the same view, since these setters
     * hold one listener each.
     */
    private void initialListener() {

        payGateWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets mCurrentPayWay before toggling the boxes. The checkbox listeners below then
                // see the method already set and do nothing, so the two listeners don't bounce off
                // each other.
                if (mCurrentPayWay != WEI_XIN) {
                    mCurrentPayWay = WEI_XIN;
                    payGateASelect.setChecked(false);
                    payGateWSelect.setChecked(true);
                }

            }
        });

        payGateAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPayWay != ALIPAY) {
                    mCurrentPayWay = ALIPAY;
                    payGateASelect.setChecked(true);
                    payGateWSelect.setChecked(false);
                }

            }
        });
        // Only a check changes the method; unchecking a box directly leaves mCurrentPayWay as it
        // was. For example, tapping the WeChat box sets WEI_XIN and unchecks Alipay, and this
        // listener then gets isChecked false and returns.
        payGateASelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && mCurrentPayWay != ALIPAY) {
                    mCurrentPayWay = ALIPAY;
                    payGateWSelect.setChecked(false);
                }
            }
        });
        payGateWSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && mCurrentPayWay != WEI_XIN) {
                    mCurrentPayWay = WEI_XIN;
                    payGateASelect.setChecked(false);
                }
            }
        });
        goRechargeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCurrentPayWay == -1) {
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                LogUtils.d("mCurrentPayWay", "mCurrentPayWay   " + mCurrentPayWay);
                // Any value other than ALIPAY or WEI_XIN falls through without starting a payment.
                switch (mCurrentPayWay) {
                    case ALIPAY:
                        aliPay();
                        break;
                    case WEI_XIN:
                        weixinPay();
                        break;
                }
            }
        });


        rechargeOtherMon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the custom field deselects any preset. mCurrentPayNum -1 clears the
                // grid highlight and makes aliPay and weixinPay read the text instead.
                if (hasFocus) {
                    mCurrentPayNum = -1;
                    mGridAdapter.setSelection(mCurrentPayNum);
                    mGridAdapter.notifyDataSetChanged();
                    money = 0;
                }
            }
        });
        rechargeProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer help chat, routed to the help group.
                ConsultSource consultSource = new ConsultSource("", "我的页面", "");
                consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(RechargeActivity.this, consultSource);
            }
        });
    }

    private void aliPay() {
        // Resolves the amount with a preset taking priority, so position 2 gives 1000.0. Otherwise
        // the text is parsed, so "12.5" gives 12.5. Empty or unparsable text such as "." shows a
        // prompt and sends nothing.
        if (mCurrentPayNum != -1) {
            money = Double.parseDouble(payMap.get(mCurrentPayNum));
        } else {
            if (TextUtils.isEmpty(rechargeOtherMon.getText().toString())) {
                ToastUtils.show("请选择输入金额");
                return;
            }
            try {
                money = Double.parseDouble(rechargeOtherMon.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.show("请选择输入金额");
                return;
            }
        }
        LogUtils.d("mCurrentPayWay", mCurrentPayWay + "   " + money);
        // The success payload is the Alipay order string, passed unchanged to PayTask.pay.
        RechargeManager.rechargeBalance(money, mCurrentPayWay, new RequestListener<String>() {
            @Override
            public void onSuccess(final String s) {
                LogUtils.d("rechargeBalance", s);
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its
                // raw result string goes back to the main thread through mHandler under
                // SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        String result = alipay.pay(s, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.makeText(RechargeActivity.this, "支付失败:" + msg, Toast.LENGTH_SHORT).show();
                initialListener();
            }
        });


    }

    private void weixinPay() {
        // A WeChat API instance is created and registered with the app id on every attempt, before
        // sendReq can be used.
        mWXApi = WXAPIFactory.createWXAPI(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", false);
        mWXApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Same amount resolution as aliPay: the preset first, otherwise the parsed custom text.
        if (mCurrentPayNum != -1) {
            money = Double.parseDouble(payMap.get(mCurrentPayNum));
        } else {
            if (TextUtils.isEmpty(rechargeOtherMon.getText().toString())) {
                ToastUtils.show("请选择输入金额");
                return;
            }
            try {
                money = Double.parseDouble(rechargeOtherMon.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.show("请选择输入金额");
                return;
            }
        }
        RechargeManager.rechargeBalance(money, mCurrentPayWay, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // A blank body, a parse failure or a non-blank errorMsg ends the attempt with a
                // toast. Otherwise the server's signed fields are copied into a PayReq and WeChat
                // is opened.
                if (StringUtils.isNotBlank(s)) {
                    try {
                        WeixinPayDataItem dataItem = JSON.parseObject(s, WeixinPayDataItem.class);
                        if (StringUtils.isNotBlank(dataItem.getErrorMsg())) {
                            ToastUtils.showSingleCenter(dataItem.getErrorMsg());
                        } else {
                            LogUtils.d("WeixinPayDataItem", s);
                            PayReq payReq = new PayReq();
                            payReq.appId = dataItem.getAppId();
                            payReq.partnerId = dataItem.getPartnerId();
                            payReq.prepayId = dataItem.getPrepayId();
                            payReq.packageValue = dataItem.getPackageValue();
                            payReq.nonceStr = dataItem.getNonceStr();
                            // PayReq holds the timestamp as a string, so the numeric value is
                            // converted here.
                            payReq.timeStamp = String.valueOf(dataItem.getTimeStamp());
                            payReq.sign = dataItem.getSign();
                            mWXApi.sendReq(payReq);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("支付失败，请重新支付");
                    }
                } else {
                    ToastUtils.show("支付失败，请重新支付");
                }
                // Runs on every path of the success callback, whether or not WeChat was launched.
                initialListener();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                initialListener();
            }
        });
    }

    /**
     * Type 2 opens the success page. Type 0 restores the listeners and opens the failure page. Any
     * other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(OrderPaySuccessEvent event) {
        int type = event.getType();
        switch (type) {
            case 2:
                toOrderSuccessPage();
                break;
            case 0:
                initialListener();
                toOrderFailPage();
                break;
        }
    }


    private void getBalance() {
        RechargeManager.getBalance(new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Expects a JSON object and shows its countMoney field as the wallet balance text.
                mCountMoney = JSON.parseObject(s).getString("countMoney");
                LogUtils.d("mCountMoney", mCountMoney);
                rechargeWalletMon.setText(mCountMoney);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Shows the payMap amounts in the grid and highlights the one at selection; -1 highlights
     * none.
     */
    class MyGridAdapter extends BaseAdapter {
        public int selection = -1;

        @Override
        public int getCount() {
            // Six after initData.
            return payMap.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions double as payMap keys, so position 3 returns "5000".
            return payMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OneViewHolder holder;
            // Recycled cells are reused through the holder tag, and pay_wallet_grid is inflated
            // only for new ones.
            if (convertView == null) {
                holder = new OneViewHolder();
                convertView = View.inflate(RechargeActivity.this, R.layout.pay_wallet_grid, null);
                holder.pay_text = (TextView) convertView.findViewById(R.id.grid_pay_text);
                convertView.setTag(holder);
            } else {
                holder = (OneViewHolder) convertView.getTag();
            }

            holder.pay_text.setText(payMap.get(position));
            // Both branches set the background and text color, so a recycled cell never keeps the
            // highlight of the item it showed before.
            if (position == selection) {
                holder.pay_text.setBackground(getResources().getDrawable(R.drawable.rechar_grid_itemback));
                holder.pay_text.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.pay_text.setBackground(getResources().getDrawable(R.drawable.main_red_round_rect));

                holder.pay_text.setTextColor(getResources().getColor(R.color.red_456));
            }

            return convertView;
        }

        class OneViewHolder {
            TextView pay_text;
        }

        /**
         * Only stores the index. Callers must call notifyDataSetChanged before the grid redraws.
         */
        public void setSelection(int position) {
            selection = position;
        }

    }

    //用于处理支付宝相关
    private Handler mHandler = new Handler() {
        // The handler was built during activity construction on the main thread, so messages run
        // there and the UI calls below are allowed.
        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(RechargeActivity.this, "支付成功"
                            , Toast.LENGTH_SHORT).show();
                    toOrderSuccessPage();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(RechargeActivity.this, "支付结果确认中"
                                , Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(RechargeActivity.this, "支付失败"
                                , Toast.LENGTH_SHORT).show();

                    }
                    // Reached for 8000 as well as for every other non-9000 status, after that
                    // case's toast.
                    toOrderFailPage();
                    initialListener();
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and closes the screen through back(). Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }
}
