/*
 * Shows shipment tracking for an order: the caller passes an id and a source code. onCreate binds
 * the views, reads both extras and asks OrderManager for the express info. A successful, non-null
 * reply fills the carrier name, the tracking number and a timeline list drawn by the inner
 * MyAdapter, which styles the first entry as the current status and the rest as earlier steps. A
 * failed request only shows the server message as a toast, leaving the fields empty.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.ExpressInfoBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

/**
 * Description: 售后物流查询详情
 */
public class LogisticsDetailActivity extends BaseActivity {

    /**
     * Source code sent with the express request; defaults to FROM_STORE_AFTER_SALE when the extra
     * is absent.
     */
    private int fromType;
    private String mRefundOrderId;

    @Bind(R.id.logistics_detail_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.logistics_detail_express_company)
    TextView mExpressCompany;
    @Bind(R.id.logistics_detail_express_number)
    TextView mExpressNumber;
    @Bind(R.id.logistics_detail_platform_phone)
    TextView mPlatformPhoneTv;
    @Bind(R.id.logistics_detail_platform_phone_layout)
    LinearLayout mPlatformPhoneLayout;
    @Bind(R.id.logistics_detail_content_listview)
    ListView mContentListview;

    public static final String EXPRESS_INFO_NEED_ID = "express_info_need_id";
    public static final String FROM_TYPE = "from_type";

    /**
     * Values for FROM_TYPE; this class only forwards them to OrderManager.getExpressInfo.
     */
    public static final int FROM_STORE_AFTER_SALE = 10;//来自店铺的售后单详情
    public static final int FROM_SUPPLIER_ORDER = 20;//来自供货商的订单
    public static final int FROM_MEMBER_STORE_ORDER = 30;//来自会员店铺的订单

    public static void startActivity(Context context, String refundOrderId, int fromType) {
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        // Android requires a new-task flag when an activity is started from a non-Activity
        // context, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXPRESS_INFO_NEED_ID, refundOrderId);//售后单id
        intent.putExtra(FROM_TYPE, fromType);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);

        // Both extras are read before fetchData runs, since the request uses both values.
        mRefundOrderId = getIntent().getStringExtra(EXPRESS_INFO_NEED_ID);
        fromType = getIntent().getIntExtra(FROM_TYPE, FROM_STORE_AFTER_SALE);
        initView();
        fetchData();
    }

    private void initView() {
        mTitlebar.setTitle("物流查询");
    }

    private void fetchData() {
        OrderManager.getExpressInfo(fromType, mRefundOrderId, new RequestListener<ExpressInfoBean>() {
            @Override
            public void onSuccess(ExpressInfoBean expressInfoBean) {
                // A null body is ignored, so the screen stays blank without any message.
                if (null != expressInfoBean) {
                    fillData(expressInfoBean);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    private void fillData(ExpressInfoBean expressInfoBean) {
        mExpressCompany.setText(expressInfoBean.getCommpany());
        mExpressNumber.setText(expressInfoBean.getOrderNo());


        // A new adapter is set on each response, replacing any earlier timeline.
        MyAdapter myAdapter = new MyAdapter(this, expressInfoBean.getList());
        myAdapter.setData(expressInfoBean.getList());
        mContentListview.setAdapter(myAdapter);

    }

    /**
     * View holder kept in each row's tag, so the three child views are looked up once per inflated
     * row instead of on every bind.
     */
    class ContentHolder {
        View leftLineV;
        ImageView statusImg;
        TextView contentTv;

    }

    /**
     * 内容
     */
    class MyAdapter extends MyBaseAdapter<ExpressInfoBean.ExpressInfoItem> {

        public MyAdapter(Context context, List<ExpressInfoBean.ExpressInfoItem> data) {
            super(context, data);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ContentHolder contentHolder;
            // The holder is inflated and cached only for new rows; recycled rows bring theirs back
            // through getTag.
            if (null == view) {
                contentHolder = new ContentHolder();
                view = View.inflate(LogisticsDetailActivity.this, R.layout.logistics_item_layout, null);
                contentHolder.leftLineV = view.findViewById(R.id.logistics_item_left_top_line);
                contentHolder.statusImg = (ImageView) view.findViewById(R.id.logistics_item_img);
                contentHolder.contentTv = (TextView) view.findViewById(R.id.logistics_item_content_tv);

                view.setTag(contentHolder);
            } else {
                contentHolder = (ContentHolder) view.getTag();
            }

            // Row 0 is drawn as the current step: the connector above it is hidden because nothing
            // comes before it, and it gets the current icon and red text. Every other row shows
            // the connector, the other icon and gray text. Both branches set all three properties
            // because a recycled row may carry either style.
            if (i == 0) {
                contentHolder.leftLineV.setVisibility(View.INVISIBLE);
                contentHolder.statusImg.setImageResource(R.drawable.icon_express_current);
                contentHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.main_red));
            } else {
                contentHolder.leftLineV.setVisibility(View.VISIBLE);
                contentHolder.statusImg.setImageResource(R.drawable.icon_express_other);
                contentHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.s_gray));
            }

            // Date and message text are joined with a newline, so each entry reads as two lines.
            contentHolder.contentTv.setText(mData.get(i).getDate() + "\n" + mData.get(i).getContext());

            return view;
        }
    }

}
