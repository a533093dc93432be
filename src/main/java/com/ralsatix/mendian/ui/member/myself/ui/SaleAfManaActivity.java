/*
 * Shows one after-sale request, fetched by its id and the store id from preferences, and offers
 * the actions its status allows. loadDetail asks SaleAfterManager for the detail, keeps it in
 * mDetail and lets showDetail fill every view and toggle the three buttons. A button opens
 * SaleSureActivity with an action code and the detail; when a SaleDealEvent arrives over EventBus
 * the detail is fetched again, so the screen follows the result.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SaleDealEvent;
import com.ralsatix.mendian.manager.SaleAfterManager;
import com.ralsatix.mendian.model.SaleAfterManaDetail;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.OperationAdapter;
import com.ralsatix.mendian.ui.member.myself.adapter.SaleAfManaGridAdapter;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.MyListView;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 售后单详情：顾客的退款（退货）申请，待处理时可同意或拒绝，待收货时可确认收货，处理在 SaleSureActivity
 */
public class SaleAfManaActivity extends BaseActivity implements View.OnClickListener {

    private TextView mStatus;
    private TextView mType;
    private TextView mMoney;
    private TextView mOrderNumber;
    private TextView mGoods;
    private TextView mReason;
    private TextView mTime;
    private MyGridView mPhotos;
    private MyListView mOperations;
    private TextView mAgree;
    private TextView mRefuse;
    private TextView mReceive;

    /**
     * Read once from the "afterSaleId" extra in onCreate and reused by every reload.
     */
    private String mAfterSaleId;
    /**
     * Parsed from the "member_store_id" preference, whose default is "0"; left at 0 when that
     * value is blank.
     */
    private long mStoreId;
    /**
     * Null until the first request succeeds; onClick ignores taps while it is null.
     */
    private SaleAfterManaDetail mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_af_mana);
        TitleBar titleBar = (TitleBar) findViewById(R.id.sale_af_mana_title);
        titleBar.setTitle("售后详情");
        mStatus = (TextView) findViewById(R.id.sale_af_mana_status);
        mType = (TextView) findViewById(R.id.sale_af_mana_type);
        mMoney = (TextView) findViewById(R.id.sale_af_mana_money);
        mOrderNumber = (TextView) findViewById(R.id.sale_af_mana_order_number);
        mGoods = (TextView) findViewById(R.id.sale_af_mana_goods);
        mReason = (TextView) findViewById(R.id.sale_af_mana_reason);
        mTime = (TextView) findViewById(R.id.sale_af_mana_time);
        mPhotos = (MyGridView) findViewById(R.id.sale_af_mana_photos);
        mOperations = (MyListView) findViewById(R.id.sale_af_mana_operations);
        mAgree = (TextView) findViewById(R.id.sale_af_mana_agree);
        mRefuse = (TextView) findViewById(R.id.sale_af_mana_refuse);
        mReceive = (TextView) findViewById(R.id.sale_af_mana_receive);
        mAgree.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mReceive.setOnClickListener(this);

        mAfterSaleId = getIntent().getStringExtra("afterSaleId");
        String storeId = PreferencesUtils.getString("member_store_id", "0");
        if (StringUtils.isNotBlank(storeId)) {
            mStoreId = Long.parseLong(storeId);
        }
        // Registered before the first load and unregistered in onDestroy, so reload events are
        // received only while the screen exists.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadDetail() {
        SaleAfterManager.getSaleManaDetail(mAfterSaleId, mStoreId, new RequestListener<SaleAfterManaDetail>() {
            @Override
            public void onSuccess(SaleAfterManaDetail detail) {
                mDetail = detail;
                showDetail();
            }

            // On failure only a toast appears: mDetail and the views keep their last values, and
            // after a failed first load the buttons do nothing.
            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void showDetail() {
        // 0待处理 1退款成功 2退款失败 3待收货
        String[] states = {"待处理", "退款成功", "退款失败", "待收货"};
        int status = mDetail.getStatus();
        // A status outside 0..3 leaves the text empty instead of indexing past the array; for
        // example, 3 shows "待收货".
        mStatus.setText(status >= 0 && status < states.length ? states[status] : "");
        // Type 1 reads as return with refund; any other value reads as refund only.
        mType.setText(mDetail.getType() == 1 ? "退货退款" : "仅退款");
        mMoney.setText(getString(R.string.two_decimal_places_rmb, mDetail.getApplyBackMoney()));
        mOrderNumber.setText("订单编号：" + mDetail.getOrderNumber());
        // Example: name "T恤", color null, size "M" and count 2 give "T恤  M x2"; a null color or
        // size becomes empty through text().
        mGoods.setText(mDetail.getRefundName() + " " + text(mDetail.getColor())
                + " " + text(mDetail.getRefundSize()) + " x" + mDetail.getRefundCount());
        mReason.setText(text(mDetail.getRefundReason()));
        mTime.setText(DateUtils.DateFormatYMDHMS(mDetail.getCreateTime()));
        // Null image or operation lists are replaced by empty ones, so each adapter gets a list.
        mPhotos.setAdapter(new SaleAfManaGridAdapter(this, mDetail.getRefundImages() == null
                ? new ArrayList<String>() : mDetail.getRefundImages()));
        mOperations.setAdapter(new OperationAdapter(this, mDetail.getOperationList() == null
                ? new ArrayList<SaleAfterManaDetail.Operation>() : mDetail.getOperationList()));
        // Status 0 shows agree and refuse, 3 shows refuse and confirm receipt, and 1 or 2 hide all
        // three.
        mAgree.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        mRefuse.setVisibility(status == 0 || status == 3 ? View.VISIBLE : View.GONE);
        mReceive.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        // Taps before any detail has loaded do nothing, since the next screen needs the detail.
        if (mDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.sale_af_mana_agree:
                toSure(1);
                break;
            case R.id.sale_af_mana_refuse:
                toSure(2);
                break;
            case R.id.sale_af_mana_receive:
                toSure(3);
                break;
            default:
                break;
        }
    }

    // 1 同意 2 拒绝 3 确认收货
    private void toSure(int type) {
        // SaleSureActivity gets the action under "type" and the detail under "detail";
        // putSerializable needs SaleAfterManaDetail to implement Serializable.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("detail", mDetail);
        startActivity(new Intent(this, SaleSureActivity.class).putExtras(bundle));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleDeal(SaleDealEvent event) {
        loadDetail();
    }
}
