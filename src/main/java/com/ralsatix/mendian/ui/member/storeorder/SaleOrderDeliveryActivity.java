/*
 * Shows a store order's receiver details and lets staff pick an express company and enter a
 * tracking number to mark the order shipped. onCreate reads the order number from the intent,
 * wires the confirm button and requests delivery info, whose result fills the labels and the
 * company spinner. The company list and the spinner's selected index are kept in fields that the
 * confirm handler later reads to build the submit request. On a successful submit the screen swaps
 * to a success view, posts two StoreOrderEvent messages and rebinds the button to close the
 * activity.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreOrderEvent;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.storeaftersale.StoreCustomerDeliveryInfo;
import com.ralsatix.mendian.model.storeaftersale.StoreExpressCompanyBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单发货
 */
public class SaleOrderDeliveryActivity extends BaseActivity {

    /**
     * Intent extra key under which startActivity stores the order number that onCreate reads back.
     */
    public static final String PARAMS_ORDER_NO = "order_no";

    @Bind(R.id.sale_order_delivery_order_no_tv)
    TextView mOrderNoTv;
    @Bind(R.id.sale_order_delivery_order_status_tv)
    TextView mOrderStatusTv;
    @Bind(R.id.sale_order_delivery_confirm)
    TextView mConfirmBtn;
    @Bind(R.id.sale_order_delivery_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.return_deliver_address_phone)
    TextView mPhoneTv;
    @Bind(R.id.return_deliver_address_name)
    TextView mNameTv;
    @Bind(R.id.return_deliver_address_details)
    TextView mAddressDetailsTv;
    @Bind(R.id.sale_order_delivery_express_spinner)
    NiceSpinner mExpressSpinner;
    @Bind(R.id.sale_order_delivery_number_et)
    ClearEditText mNumberEt;
    @Bind(R.id.sale_order_delivery_express_success_tv)
    TextView mExpressNameSuccessTv;
    @Bind(R.id.sale_order_delivery_number_success_tv)
    TextView mExpressNumberSuccessTv;
    @Bind(R.id.sale_order_delivery_success_layout)
    View mDeliverySuccessLayout;

    /**
     * fillData replaces this with the server's list. Position i matches spinner item i, because
     * the spinner strings are built from the same list in the same order.
     */
    private List<StoreExpressCompanyBean> mExpressCompanyList = new ArrayList<>();
    /**
     * Starts at 0 to match setSelectedIndex(0) in fillData, and changes only through the spinner's
     * selection callback.
     */
    private int mSelectExpressIndex = 0;
    private String mOrderNo;

    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, SaleOrderDeliveryActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_delivery);

        // The layout must be set before binding, because ButterKnife looks the bound views up in
        // it; initView and fetchData then rely on those fields.
        ButterKnife.bind(this);

        mOrderNo = getIntent().getStringExtra(PARAMS_ORDER_NO);
        initView();
        fetchData();
    }

    private void initView() {
        mTitlebar.setTitle("订单发货");
        mConfirmBtn.setOnClickListener(mDeliveryListener);
    }

    private void fetchData() {
        StoreOrderManager.applyStoreOrderDeliveryInfo(mOrderNo, new RequestListener<StoreCustomerDeliveryInfo>() {
            @Override
            public void onSuccess(StoreCustomerDeliveryInfo data) {
                // A null payload leaves the screen unfilled and shows no message.
                if (data != null) {
                    fillData(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void fillData(StoreCustomerDeliveryInfo data) {
        mOrderNoTv.setText(data.getOrderNumber());
        mOrderStatusTv.setText(data.getOrderStatus());
        mPhoneTv.setText(data.getReceiverPhone());
        mNameTv.setText("收货人 : " + data.getReceiverName());
        mAddressDetailsTv.setText("收货地址 : " + data.getReceiverAddress());

        mExpressCompanyList = data.getAllExpressCompanys();
        ArrayList<String> companyStrList = new ArrayList<>();
        for (StoreExpressCompanyBean bean : data.getAllExpressCompanys()) {
            companyStrList.add(bean.getCnName());
        }

        // With an empty company list the spinner gets no data source, and a later confirm tap
        // returns silently because index 0 is not below size 0.
        if (companyStrList.size() != 0) {
            mExpressSpinner.attachDataSource(companyStrList);
        }
        mExpressSpinner.setSelectedIndex(0);
        mExpressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectExpressIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Both callbacks re-enable the confirm button that the click handler disabled, so only one
     * submit is in flight at a time. On failure the entry form stays in place for another try.
     */
    private void submitDelivery(String orderNo, String expressNo, String expressEngName, String cnName) {
        StoreOrderManager.submitStoreOrderDelivery(orderNo, expressNo, expressEngName, cnName, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                mConfirmBtn.setEnabled(true);
                showSuccessPage();
            }

            @Override
            public void onFailed(int code, String msg) {
                mConfirmBtn.setEnabled(true);
                ToastUtils.show(msg);
            }
        });
    }

    private void showSuccessPage() {
        mConfirmBtn.setText("返回订单管理");
        mTitlebar.setTitle("发货成功");
        mExpressSpinner.setVisibility(View.GONE);
        mNumberEt.setVisibility(View.GONE);

        // Uses the same index the submit used, and the hidden number field still holds its text,
        // so the success labels echo what was sent.
        mExpressNameSuccessTv.setText(mExpressCompanyList.get(mSelectExpressIndex).getCnName());
        mExpressNameSuccessTv.setVisibility(View.VISIBLE);
        mExpressNumberSuccessTv.setText(mNumberEt.getText().toString().trim());
        mExpressNumberSuccessTv.setVisibility(View.VISIBLE);
        mDeliverySuccessLayout.setVisibility(View.VISIBLE);
        mConfirmBtn.setOnClickListener(mReturnListener);

        // Posted on the default EventBus so other subscribers can react to the shipped order.
        EventBus.getDefault().post(new StoreOrderEvent(1));
        EventBus.getDefault().post(new StoreOrderEvent(273));
    }

    private View.OnClickListener mDeliveryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String number = mNumberEt.getText().toString().trim();
            if (StringUtils.isBlank(number)) {
                ToastUtils.show("请输入快递单号");
                return;
            }
            // A missing list or an index past its end drops the tap without any message.
            if (mExpressCompanyList == null || mSelectExpressIndex >= mExpressCompanyList.size()) {
                return;
            }
            // Example: with three companies and position 2 chosen, the bean at index 2 supplies
            // the English and Chinese names sent along with the trimmed tracking number.
            StoreExpressCompanyBean bean = mExpressCompanyList.get(mSelectExpressIndex);
            // Disabled so repeated taps cannot send a second submit while the first request is
            // pending.
            mConfirmBtn.setEnabled(false);
            submitDelivery(mOrderNo, number, bean.getEngName(), bean.getCnName());
        }
    };

    private View.OnClickListener mReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener is installed only after a successful delivery, and it closes the
            // screen back to the caller.
            finish();
        }
    };
}
