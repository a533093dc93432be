/*
 * Lets a store send a returned item back. It reads the order number and the after-sales order id
 * from the launching intent, then loads the receiver's name, phone and address and the list of
 * express companies for that order. The company names fill a spinner. When the confirm button is
 * tapped, it checks that a tracking number was typed and that a company exists at the chosen
 * index. It then submits the after-sales order id, the tracking number and the company's id,
 * English name and Chinese name. A successful submit closes the screen, and a failure shows the
 * server message and keeps the form.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.storeaftersale.StoreCustomerDeliveryInfo;
import com.ralsatix.mendian.model.storeaftersale.StoreExpressCompanyBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 售后单退货发货
 */

public class ReturnAndDeliverActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.return_deliver_address_details)
    TextView mAddressDetailsTv;
    @Bind(R.id.return_and_deliver_address_info_layout)
    RelativeLayout mAddressInfoLayout;
    @Bind(R.id.return_and_deliver_confirm)
    TextView mConfirmBtn;
    @Bind(R.id.return_and_deliver_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.return_deliver_address_phone)
    TextView mPhoneTv;
    @Bind(R.id.return_deliver_address_name)
    TextView mNameTv;
    @Bind(R.id.return_and_deliver_express_spinner)
    NiceSpinner mExpressSpinner;
    @Bind(R.id.return_and_deliver_number_et)
    ClearEditText mNumberEt;

    /**
     * Intent extra keys that startActivity fills and onCreate reads.
     */
    public static final String PARAMS_REFUND_ORDER_ID = "params_refund_order_id";
    public static final String PARAMS_ORDER_NO = "PARAMS_ORDER_NO";

    private Long mStoreId;//店铺id
    private String mOrderNo;
    private String mRefundOrderId;

    /**
     * Starts empty, so a confirm tap before the data arrives fails the index check instead of
     * reading a missing company.
     */
    private List<StoreExpressCompanyBean> mExpressCompanyList = new ArrayList<>();
    /**
     * Starts at 0 to match the spinner's default selection. It follows the same order as
     * mExpressCompanyList, so an index names the same company in both.
     */
    private int mSelectExpressIndex = 0;//选择的物流公司的index


    public static void startActivity(Activity activity, String orderNo, String refundOrderId) {
        Intent intent = new Intent(activity, ReturnAndDeliverActivity.class);
        intent.putExtra(PARAMS_ORDER_NO, orderNo);
        intent.putExtra(PARAMS_REFUND_ORDER_ID, refundOrderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_and_deliver);
        ButterKnife.bind(this);

        // The stored id is parsed only when the preference string is not blank; otherwise the
        // screen logs the problem and finishes.
        String storeStr = PreferencesUtils.getString("member_store_id", "0");
        if (StringUtils.isNotBlank(storeStr)) {
            mStoreId = Long.parseLong(storeStr);
        } else {
            LogUtils.e("ChatTAG", "ChatActivity StoreId为空");
            finish();
        }
        mOrderNo = getIntent().getStringExtra(PARAMS_ORDER_NO);
        mRefundOrderId = getIntent().getStringExtra(PARAMS_REFUND_ORDER_ID);
        initView();
        fetchData();
    }

    private void initView() {
        mTitlebar.setTitle("退货发货");
        mConfirmBtn.setOnClickListener(this);
    }

    private void fetchData() {
        // Delivery info is looked up by order number, while the later submit uses the after-sales
        // order id.
        OrderManager.getCustomerDeliveryInfo(mOrderNo, new RequestListener<StoreCustomerDeliveryInfo>() {
            @Override
            public void onSuccess(StoreCustomerDeliveryInfo storeCustomerDeliveryInfo) {
                if (null != storeCustomerDeliveryInfo) {
                    fillData(storeCustomerDeliveryInfo);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    private void fillData(StoreCustomerDeliveryInfo storeCustomerDeliveryInfo) {
        mNameTv.setText("收货人 : " + storeCustomerDeliveryInfo.getReceiver());
        mPhoneTv.setText(storeCustomerDeliveryInfo.getReceiverPhone());
        mAddressDetailsTv.setText("收货地址 : " + storeCustomerDeliveryInfo.getSupplierReceiveAddress());

        /**
         * 物流公司
         */
        mExpressCompanyList = storeCustomerDeliveryInfo.getAllExpressCompanys();
        // Names are added in list order, so spinner position i maps to mExpressCompanyList.get(i).
        // For example, choosing the third name gives index 2 and submits the third company.
        List<String> dataSet = new ArrayList<>();
        for (StoreExpressCompanyBean store : storeCustomerDeliveryInfo.getAllExpressCompanys()
                ) {
            dataSet.add(store.getCnName());
        }

        // An empty company list is not attached to the spinner. The confirm check then rejects a
        // submit, because index 0 is not below size 0.
        if (dataSet.size() != 0) {
            mExpressSpinner.attachDataSource(dataSet);
        }
        mExpressSpinner.setSelectedIndex(0);//默认选中第一项
        mExpressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the position is kept; the company itself is looked up at confirm time.
                mSelectExpressIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    private void commitDelivery(String refundOrderId, String expressNumber, String expressSupplierId,
                                String expressSupplierEname, String expressSupplierCName) {
        OrderManager.commitStoreAfterSaleDelivery(refundOrderId, expressNumber, expressSupplierId, expressSupplierEname, expressSupplierCName, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // On success, closing returns the user to the previous screen; on failure the form
                // stays filled for another try.
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.return_and_deliver_confirm) {
            // Trimmed, so input made only of spaces counts as blank.
            String expressNum = mNumberEt.getText().toString().trim();
            if (StringUtils.isBlank(expressNum)) {
                ToastUtils.show("请输入快递单号");
                return;
            }
            // Guards the get below: with no companies, size 0 and index 0 fail here and show the
            // choose-a-company message.
            if (mSelectExpressIndex >= mExpressCompanyList.size()) {
                ToastUtils.show("请选择物流公司");
                return;
            }
            StoreExpressCompanyBean selectCompany = mExpressCompanyList.get(mSelectExpressIndex);
            //退货单id, 物流单号, 物流公司id、英文名、中文名
            commitDelivery(mRefundOrderId, expressNum, selectCompany.getId(), selectCompany.getEngName(), selectCompany.getCnName());
        }
    }
}
