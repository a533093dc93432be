/*
 * Runs the checkout screen where the user pays for an order or an after-sale service with Alipay,
 * WeChat, CMB or account balance. onCreate reads the order or service id, the amount and the
 * origin from the Intent, then asks OrderManager which pay ways the store offers and fills one row
 * per returned type, preselecting balance or Alipay. Tapping pay detaches the buttons, locks the
 * order on the server and hands off to one channel; each channel's network-failure callback
 * unlocks the order and reattaches the listeners through initialListener. Balance, Alipay and CMB
 * success post an OrderPaySuccessEvent of type 1 and leave through toOrderSuccessPage, while
 * received event types 0 and 2 reset the screen or move on.
 */
package com.ralsatix.mendian.ui.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.manager.PayManager;
import com.ralsatix.mendian.model.PayWayList;
import com.ralsatix.mendian.model.WeixinPayDataItem;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.order.OrderActivity;
import com.ralsatix.mendian.ui.order.OrderSuccessActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayGateActivity extends BaseActivity {
    /**
     * Message what-value tagging the Alipay result string sent from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code for CmbPayActivity; onActivityResult acts only when it returns together with
     * CmbPayActivity.RESULT_CODE.
     */
    private static final int CMB_REQUEST_CODE = 102;
    /**
     * App id used both to create the WeChat API instance and to register the app before a PayReq
     * is sent.
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Store id read from preferences in onCreate and sent with the pay-way query and the balance
     * payment.
     */
    private long mStoreId;

    /**
     * Intent extra keys read in onCreate; ORDER_ID is also put on the Intent for
     * OrderSuccessActivity.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ADDRESS_ID = "address_id";
    public static final String ORDER_ID_STR = "order_id_str";
    public static final String ORDER_PRICE = "order_price";
    public static final String ORDER_ID_NEW = "order_id_new";
    public static final String SERVICE_ID = "service_id";
    /**
     * Values of the FROM_CODE extra; they decide which id extra is read, what the number label
     * shows and where back() and toOrderSuccessPage() lead.
     */
    public static final int FROM_CART = 1001;
    public static final int FROM_SALE_SERVICE = 1003;//售后服务
    public static final int FROM_WAIT_PAY = 1002;
    public static final String FROM_CODE = "from_code";
    /**
     * Origin from FROM_CODE, 0 when the extra is absent, which back() handles like FROM_CART.
     */
    private int mFromCode;

    private View mPayButton;
    private ImageView mWeixinSelected, mAlipaySelected;
    private TextView mRealPay, mOrderNo;

    private View mCmbPay;
    private ImageView mCmbLogo;
    private TextView mCmbDesc;
    private TextView mCmbActivity;

    private View mWeixinPay;
    private ImageView mWxLogo;
    private TextView mWxDesc;

    private View mAlipay;
    private ImageView mAliLogo;
    private TextView mAliDesc;

    private View mBanlan;
    private ImageView mBalanlogo;
    private TextView mBanlanDesc;
    private TextView mBanlanMon;
    /**
     * Balance available, taken from the type-4 pay way; blanPay refuses when the amount due
     * exceeds it.
     */
    private double mBanlanMoney;
    private ImageView mBanlanSelected;


    private ImageView mCmbPaySelected;

    /**
     * mOrderId comes from ORDER_ID_NEW for cart checkouts and ORDER_ID otherwise, and stays null
     * for after-sale services, which use mServiceId instead; mAddressId is the long ADDRESS_ID
     * extra as text, "0" when absent.
     */
    private String mOrderId, mAddressId;
    private String mServiceId;

    /**
     * Selected pay way, one of the constants below, whose values match the server pay-way types
     * handled in showPayWay; 0 means nothing is selected yet and the pay button only shows a
     * prompt.
     */
    private int mCurrentPayWay;
    private final int WEI_XIN = 3;
    private final int ALIPAY = 2;
    private final int CMB = 5;
    private final int BLAN = 4;

    private String mOrderIdStr;
    /**
     * Amount due from ORDER_PRICE, 0 when absent; shown in mRealPay and compared against
     * mBanlanMoney.
     */
    private double mRealPay1;

    private TitleBar titleBar;

    /**
     * Progress dialog shown while the CMB payment status is queried.
     */
    private ProgressDialog mPayDialog;

    private IWXAPI mWXApi;

    /**
     * Non-cancelable progress dialog shown during a balance payment.
     */
    private ProgressDialog wailLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_gate);

        initView();
        // The origin decides which extra holds the id; an unknown or missing origin falls through
        // to ORDER_ID.
        mFromCode = getIntent().getIntExtra(FROM_CODE, 0);
        if (mFromCode == FROM_CART) {
            mOrderId = getIntent().getStringExtra(ORDER_ID_NEW);
        } else if (mFromCode == FROM_SALE_SERVICE) {
            mServiceId = getIntent().getStringExtra(SERVICE_ID);
        } else {
            mOrderId = getIntent().getStringExtra(ORDER_ID);
        }
        mAddressId = String.valueOf(getIntent().getLongExtra(ADDRESS_ID, 0));
        mOrderIdStr = getIntent().getStringExtra(ORDER_ID_STR);
        // Defaults to an empty string so the label never shows the text null from string
        // concatenation.
        if (mOrderIdStr == null) {
            mOrderIdStr = "";
        }
        mRealPay1 = getIntent().getDoubleExtra(ORDER_PRICE, 0);

        if (mFromCode == FROM_SALE_SERVICE) {
            mOrderNo.setText("服务单编号：" + mServiceId);
        } else {
            mOrderNo.setText("订单编号：" + mOrderIdStr);
        }
        mRealPay.setText(getResources().getString(R.string.pay_rmb, mRealPay1));
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // Registered here and unregistered in onDestroy, so OrderPaySuccessEvent posts reach
        // onEventMainThread for as long as the screen exists.
        EventBus.getDefault().register(this);
        // Attached before the pay ways load, so the pay button already responds; while
        // mCurrentPayWay is still 0 it only shows the select prompt.
        initialListener();

        //获取StoreId缓存
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        // The default "0" is not blank, so a missing preference parses to store id 0; only a
        // stored blank value finishes the screen.
        if (StringUtils.isNotBlank(storeIdString)) {
            mStoreId = Long.parseLong(storeIdString);
        } else {
            LogUtils.e("ChatTAG", "ChatActivity StoreId为空");
            finish();
        }
        // The query is asynchronous; its success callback fills the pay-way rows.
        getPayWay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start and end to the Umeng analytics agent under the same page name used in
        // onPause.
        MobclickAgent.onPageStart("支付界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付界面");
        MobclickAgent.onPause(this);
    }


    /**
     * Caches the row, logo, text and selection-icon views of every pay way plus the amount, number
     * and title views, and sets the title.
     */
    private void initView() {
        mPayButton = findViewById(R.id.pay_gate_pay);
        mWeixinSelected = (ImageView) findViewById(R.id.pay_gate_w_select);
        mAlipaySelected = (ImageView) findViewById(R.id.pay_gate_a_select);
        mCmbPaySelected = (ImageView) findViewById(R.id.pay_gate_cmb_select);
        mBanlanSelected = (ImageView) findViewById(R.id.pay_gate_balan_select);
        mRealPay = (TextView) findViewById(R.id.pay_gate_real_pay);
        mOrderNo = (TextView) findViewById(R.id.pay_gate_order_no);

        mCmbPay = findViewById(R.id.pay_gate_cmbcard);
        mCmbLogo = (ImageView) findViewById(R.id.pay_gate_cmb_logo);
        mCmbDesc = (TextView) findViewById(R.id.pay_gate_cmb_text);

        mWeixinPay = findViewById(R.id.pay_gate_weixin);
        mWxLogo = (ImageView) findViewById(R.id.pay_gate_w_logo);
        mWxDesc = (TextView) findViewById(R.id.pay_gate_weixin_text);

        mAlipay = findViewById(R.id.pay_gate_alipay);
        mAliLogo = (ImageView) findViewById(R.id.pay_gate_a_logo);
        mAliDesc = (TextView) findViewById(R.id.pay_gate_a_text);

        mBanlan = findViewById(R.id.pay_gate_balan);
        mBalanlogo = (ImageView) findViewById(R.id.pay_gate_balan_logo);
        mBanlanDesc = (TextView) findViewById(R.id.pay_gate_balan_text);
        mBanlanMon = (TextView) findViewById(R.id.banlance_money_text);

        titleBar = (TitleBar) findViewById(R.id.pay_gate_title_bar);
        titleBar.setTitle("支付订单");
    }


    /**
     * Asks the server for the pay ways of this order and store; a null list shows nothing, and a
     * network failure only shows the server message.
     */
    private void getPayWay() {
        //获取支付方式
        OrderManager.getPayWay(mOrderId, mStoreId, new RequestListener<PayWayList>() {
            @Override
            public void onSuccess(PayWayList payWayList) {
                if (payWayList != null) {
                    List<PayWayList.PayWay> payList = payWayList.getPayList();
                    traversePayWay(payList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Shows each returned pay way in list order; the order matters because types 2 and 4 both
     * claim the default selection.
     */
    private void traversePayWay(List<PayWayList.PayWay> payList) {
        if (payList != null && payList.size() > 0) {
            for (PayWayList.PayWay payWay : payList) {
                showPayWay(payWay);
            }
        }
    }

    /**
     * 展示支付方式
     *
     * @param payWay
     */
    private void showPayWay(PayWayList.PayWay payWay) {
        // Each known type fills its own row with icon and name; types 2 and 4 also become the
        // selected way, so whichever appears later in the list wins. Example: types [4, 2] leave
        // ALIPAY selected with its icon marked and the balance icon cleared, while [2, 4] leave
        // BLAN selected. Unknown types are ignored.
        switch (payWay.getType()) {
            case 2://支付宝支付
                GlideUtils.setImage(this, payWay.getIcon(), mAliLogo, false);
                mAliDesc.setText(payWay.getName());
                mAlipay.setVisibility(View.VISIBLE);
                //设为默认支付方式
                mCurrentPayWay = ALIPAY;
                mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                break;
            case 3://微信支付
                GlideUtils.setImage(this, payWay.getIcon(), mWxLogo, false);
                mWxDesc.setText(payWay.getName());
                mWeixinPay.setVisibility(View.VISIBLE);
                break;
            case 4:
                GlideUtils.setImage(this, payWay.getIcon(), mBalanlogo, false);
                mBanlanDesc.setText(payWay.getName());
                // Only this type carries a money value, the user's balance, which is shown in the
                // row and checked in blanPay.
                mBanlanMoney = payWay.getMoney();
                mBanlanMon.setText(getResources().getString(R.string.pay_rmb, mBanlanMoney));
                mBanlan.setVisibility(View.VISIBLE);
                //设为默认支付方式
                mCurrentPayWay = BLAN;
                mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                break;
            case 5://招商银行支付
                GlideUtils.setImage(this, payWay.getIcon(), mCmbLogo, false);
                mCmbDesc.setText(payWay.getName());
                mCmbPay.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same route as the title bar's left button and consumes the
        // event, so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wait-pay and after-sale origins simply close; any other origin, including a missing one,
     * first opens the web order page or the native order list, chosen by the application-wide
     * isWebOrder flag, and then closes.
     */
    private void back() {
        if (mFromCode == FROM_WAIT_PAY) {
            finish();
        } else if (mFromCode == FROM_SALE_SERVICE) {
            finish();
        } else {
            if (YApplication.getInstance().isWebOrder) {
                BrowseActivity.startActivity(this, HttpConstants.WEB_ORDER, false);
            } else {
                OrderActivity.startActivity(this, 0);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread. Type 0 reattaches
     * listeners and unlocks the order, type 2 goes to the success page, and any other type,
     * including the type 1 this screen posts on success, is ignored. Because this screen is
     * subscribed, its own type 0 posts also trigger the type 0 branch.
     */
    @Subscribe
    public void onEventMainThread(OrderPaySuccessEvent event) {
        int type = event.getType();
        switch (type) {
            case 0:
                initialListener();
                unlockStoreOrder(mOrderId);
                break;
            case 2:
                toOrderSuccessPage();
                break;
        }
    }

    /**
     * Wires the four pay-way rows and the pay button. A row click switches mCurrentPayWay and
     * moves the selected icon onto its row and the unselected icon onto the other three; clicking
     * the row already chosen does nothing. Called again after every failed or handed-off payment
     * to restore the listeners removed by clearListener.
     */
    private void initialListener() {
        mWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPayWay != WEI_XIN) {
                    mCurrentPayWay = WEI_XIN;
                    mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mCmbPaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mWeixinSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                    mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                }
            }
        });
        mAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPayWay != ALIPAY) {
                    mCurrentPayWay = ALIPAY;
                    mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                    mWeixinSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mCmbPaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                }
            }
        });
        mCmbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPayWay != CMB) {
                    mCurrentPayWay = CMB;
                    mCmbPaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                    mWeixinSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                }
            }
        });
        mBanlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPayWay != BLAN) {
                    mCurrentPayWay = BLAN;
                    mCmbPaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mWeixinSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mAlipaySelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_unselected));
                    mBanlanSelected.setImageDrawable(getResources().getDrawable(R.drawable.pay_way_selected));
                }
            }
        });
        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 0 means no row was clicked and the server gave no default, so nothing is locked
                // or sent.
                switch (mCurrentPayWay) {
                    case 0:
                        ToastUtils.show("请选择支付方式");
                        return;
                }
                // Listeners are detached before the asynchronous payment starts so repeated taps
                // on the pay button cannot start a second payment; each channel reattaches them
                // when it hands off or fails.
                clearListener();
                // The lock result is ignored and the channel call below goes out without waiting
                // for it; the later unlockStoreOrder calls pair with this lock.
                lockStoreOrder(mOrderId);
                switch (mCurrentPayWay) {
                    case ALIPAY:
                        aliPay();
                        break;
                    case WEI_XIN:
                        weiXinPay();
                        break;
                    case CMB:
                        cmbPay();
                        break;
                    case BLAN:
                        blanPay();
                        break;
                }
            }
        });
    }

    /**
     * Pays from the account balance after comparing the amount due with the balance from the
     * type-4 pay way: for example 120.0 due against 100.0 available shows the shortage toast and
     * unlocks at once, while 80.0 against 100.0 sends the payment with the store id.
     */
    private void blanPay() {
        if (mRealPay1 > mBanlanMoney) {
            ToastUtils.show("余额不足");
            unlockStoreOrder(mOrderId);
            initialListener();
            return;
        } else {
            wailLoadDialog = new ProgressDialog(this);
            // Not cancelable, so the user stays on this screen until the server answers and a
            // callback dismisses it.
            wailLoadDialog.setCancelable(false);
            wailLoadDialog.show();
            OrderManager.madeBanPay(mOrderId, mStoreId, new RequestListener<String>() {
                @Override
                public void onSuccess(String message) {
                    ToastUtils.show(message);
                    // The dismiss is skipped once the activity is finishing.
                    if (wailLoadDialog != null && !isFinishing()) {
                        wailLoadDialog.dismiss();
                    }
                    EventBus.getDefault().post(new OrderPaySuccessEvent(1));
                    toOrderSuccessPage();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // The numeric error code is prefixed to the message in the toast.
                    ToastUtils.show(code + msg);
                    unlockStoreOrder(mOrderId);
                    initialListener();
                    if (wailLoadDialog != null && !isFinishing()) {
                        wailLoadDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Removes the click listeners of the WeChat, Alipay and CMB rows and the pay button; the
     * balance row keeps its listener, so the selection can still change while a payment runs.
     */
    private void clearListener() {
        mWeixinPay.setOnClickListener(null);
        mAlipay.setOnClickListener(null);
        mCmbPay.setOnClickListener(null);
        mPayButton.setOnClickListener(null);
    }

    /**
     * 微信支付
     */
    private void weiXinPay() {
        // A new API instance is created and registered on every WeChat payment, before the prepay
        // data is requested.
        mWXApi = WXAPIFactory.createWXAPI(getApplicationContext(), WX_APP_ID, false);
        mWXApi.registerApp(WX_APP_ID);

        PayManager.getWeixinPayData(mFromCode, mOrderId, mServiceId, mAddressId, new RequestListener<String>() {
            @Override
            public void onSuccess(String t) {
                // The server answer is JSON for WeixinPayDataItem; a non-blank errorMsg in it is
                // shown instead of launching WeChat, and any parse exception shows the retry
                // toast.
                if (StringUtils.isNotBlank(t)) {
                    try {
                        WeixinPayDataItem dataItem = JSON.parseObject(t, WeixinPayDataItem.class);
                        if (StringUtils.isNotBlank(dataItem.getErrorMsg())) {
                            ToastUtils.showSingleCenter(dataItem.getErrorMsg());
                        } else {
                            PayReq payReq = new PayReq();
                            payReq.appId = dataItem.getAppId();
                            payReq.partnerId = dataItem.getPartnerId();
                            payReq.prepayId = dataItem.getPrepayId();
                            payReq.packageValue = dataItem.getPackageValue();
                            payReq.nonceStr = dataItem.getNonceStr();
                            // PayReq takes the timestamp as text, so the numeric value is
                            // converted.
                            payReq.timeStamp = String.valueOf(dataItem.getTimeStamp());
                            payReq.sign = dataItem.getSign();
                            // sendReq only hands the request to WeChat; the payment outcome is not
                            // delivered to this callback.
                            mWXApi.sendReq(payReq);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("支付失败，请重新支付");
                    }
                } else {
                    ToastUtils.show("支付失败，请重新支付");
                }
                // Listeners come back whether or not WeChat was launched, so the user can retry or
                // switch pay way.
                initialListener();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                unlockStoreOrder(mOrderId);
                initialListener();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Requests the signed order string from the server and passes it unchanged to the Alipay
        // SDK.
        PayManager.getPayData(mFromCode, mOrderId, mServiceId, mAddressId, new RequestListener<String>() {
            @Override
            public void onSuccess(final String t) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayGateActivity.this);
                        // PayTask.pay blocks until the Alipay flow ends, which is why it runs on
                        // its own thread; the raw result string is forwarded to mHandler to be
                        // handled on the main thread.
                        String result = alipay.pay(t, true);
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
                Toast.makeText(PayGateActivity.this, "支付失败:" + msg, Toast.LENGTH_SHORT).show();
                unlockStoreOrder(mOrderId);
                initialListener();
            }
        });
    }

    /**
     * 招商支付
     */
    private void cmbPay() {
        // Requests a CMB payment URL; a non-blank URL opens CmbPayActivity for a result, a blank
        // one only restores the listeners.
        PayManager.getCmbPayData(mFromCode, mOrderId, mServiceId, mAddressId, new RequestListener<String>() {
            @Override
            public void onSuccess(String url) {
                if (StringUtils.isNotBlank(url)) {
                    Intent intent = new Intent(PayGateActivity.this, CmbPayActivity.class);
                    intent.putExtra("cmb_pay_url", url);
                    LogUtils.e("cmburl", url);
                    startActivityForResult(intent, CMB_REQUEST_CODE);
                }
                // Listeners return right after launching, so the order stays locked until
                // onActivityResult settles it.
                initialListener();
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.makeText(PayGateActivity.this, "支付失败:" + msg, Toast.LENGTH_SHORT).show();
                unlockStoreOrder(mOrderId);
                initialListener();
            }
        });
    }

    /**
     * 跳转订单支付成功页面
     */
    private void toOrderSuccessPage() {
        // After-sale payments only close this screen; order payments open OrderSuccessActivity
        // with the order id and close this one, so going back from there does not return to
        // checkout.
        if (mFromCode == FROM_SALE_SERVICE) {
            finish();
        } else {
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            intent.putExtra(ORDER_ID, mOrderId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 支付宝
     */
    private Handler mHandler = new Handler() {
        // Created as a field while the activity is constructed on the main thread, so this runs
        // there and may show toasts and start activities; it receives the result string posted by
        // the Alipay worker thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK result string; only its resultStatus is used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(PayGateActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OrderPaySuccessEvent(1));
                        toOrderSuccessPage();
                    } else {
                        // The 8000 case counts as not paid here: no failure event is posted, but
                        // the order is still unlocked and the listeners restored.
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(PayGateActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayGateActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new OrderPaySuccessEvent(0));
                        }
                        unlockStoreOrder(mOrderId);
                        initialListener();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code is ignored here.
        if (requestCode == CMB_REQUEST_CODE && resultCode == CmbPayActivity.RESULT_CODE) {
            mPayDialog = new ProgressDialog(this);
            mPayDialog.setMessage("支付结果查询中...");
            mPayDialog.setCanceledOnTouchOutside(false);
            mPayDialog.show();

            // The server is asked for the real status after the CMB page closes; status 0 means
            // paid and any other value is handled as failure.
            OrderManager.queryOrderStatus(mFromCode, mOrderId, mServiceId, new RequestListener<Integer>() {
                @Override
                public void onSuccess(Integer status) {
                    if (status == 0) {//支付成功
                        Toast.makeText(PayGateActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OrderPaySuccessEvent(1));
                        toOrderSuccessPage();
                    } else {
                        Toast.makeText(PayGateActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OrderPaySuccessEvent(0));
                        unlockStoreOrder(mOrderId);
                    }
                    // The dialog is dismissed after either outcome; on success the activity has
                    // already been told to finish.
                    mPayDialog.dismiss();
                }

                @Override
                public void onFailed(int code, String msg) {
                    EventBus.getDefault().post(new OrderPaySuccessEvent(0));
                    Toast.makeText(PayGateActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    unlockStoreOrder(mOrderId);
                    mPayDialog.dismiss();
                }
            });
        }
    }

    /**
     * 订单锁定
     */
    private void lockStoreOrder(String orderNo) {
        // Both callbacks are empty, so a lock failure neither blocks the payment nor reports
        // anything.
        OrderManager.lockStoreOrder(orderNo, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 订单解锁
     */
    private void unlockStoreOrder(String orderNo) {
        // Also fire-and-forget; it can run more than once for one attempt, for example when a
        // failed Alipay result unlocks directly and again through its own type 0 event.
        OrderManager.unlockStoreOrder(orderNo, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

}
