/*
 * Shows the after-sale choice screen for one order: the order number text, a link to the order
 * details, and two options, refund only or refund with return. Both options open the refund
 * screen, each with a different type. The order id, order number text and status come in through
 * the intent extras that startActivity writes and onCreate reads. The screen listens on the event
 * bus between onCreate and onDestroy, and closes itself when a StoreAfterSaleEvent arrives.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreAfterSaleEvent;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店申请售后界面
 */
public class StoreAfterSaleActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These fields stay non-private because the generated binder in this package assigns them
	 * directly.
	 */
	@Bind(R.id.store_after_sale_title)
	TitleBar mTitle;
	@Bind(R.id.to_order_detail_layout)
	RelativeLayout mToOrder;
	@Bind(R.id.store_order_no)
	TextView mStoreOrder;
	@Bind(R.id.store_after_sale_refunds)
	LinearLayout mRefunds;
	@Bind(R.id.store_after_sale_refund)
	LinearLayout mRefundAndRefunds;

	// 订单号
	private String orderNo;
	// 订单号字符串
	private String orderNoStr;
	// 订单的状态
	private int mOrderStatus;

	public static final String ORDER_NO = "order_no";
	public static final String ORDER_NO_STR = "order_no_str";
	public static final String ORDER_STATUS = "order_status";

	/**
	 * 启动本Activity
	 *
	 * @param context
	 * @param orderNo 订单表的id
	 * @param orderNoStr 订单号
	 */
	public static void startActivity(Context context, String orderNo, String orderNoStr,
	                                 int orderStatus) {
		// A blank order id starts nothing; orderNoStr and the status are passed on unchecked.
		if (StringUtils.isNotBlank(orderNo)) {
			Intent intent = new Intent(context, StoreAfterSaleActivity.class);
			intent.putExtra(ORDER_NO, orderNo);
			intent.putExtra(ORDER_NO_STR, orderNoStr);
			intent.putExtra(ORDER_STATUS, orderStatus);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_after_sale);
		ButterKnife.bind(this);

		mTitle.setTitle("申请售后");
		orderNo = getIntent().getStringExtra(ORDER_NO);
		orderNoStr = getIntent().getStringExtra(ORDER_NO_STR);
		// A missing status extra reads as 0.
		mOrderStatus = getIntent().getIntExtra(ORDER_STATUS, 0);

		mStoreOrder.setText(orderNoStr);

		initClick();
		EventBusUtils.register(this);
	}

	/**
	 * Any StoreAfterSaleEvent ends this screen on the main thread; the event's contents are not
	 * inspected.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StoreAfterSaleEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	private void initClick() {
		mRefunds.setOnClickListener(this);
		mRefundAndRefunds.setOnClickListener(this);
		// The order-detail link skips the numeric check and opens OrderDetailsActivity with the
		// raw order id.
		mToOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDetailsActivity.startActivity(StoreAfterSaleActivity.this, orderNo, true);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both options need a non-blank, numeric order id. For example, an id of "12a" shows the
		// error toast and opens nothing.
		if (!StringUtils.isNotBlank(orderNo) || !ArithUtil.isNumeric(orderNo)) {
			ToastUtils.show("数据有误");
			return;
		}
		switch (v.getId()) {
			case R.id.store_after_sale_refunds:
				toAfterRefundActivity(StoreAfterRefundActivity.FROM_ONLY_REFUNDS);
				break;
			case R.id.store_after_sale_refund:
				toAfterRefundActivity(StoreAfterRefundActivity.FROM_REFUND_REFUNDS);
				break;
		}
	}

	private void toAfterRefundActivity(int type) {
		StoreAfterRefundActivity.startActivity(this, orderNo, type, mOrderStatus);
	}

}
