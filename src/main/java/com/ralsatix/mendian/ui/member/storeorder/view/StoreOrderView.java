/*
 * Shows one store order in this layout and wires up its action buttons. setData stores the order,
 * builds the goods area, fills the text fields and then sets the button row from the order status.
 * The button step must come last because it reads a flag that the fill step computes. Clicks open
 * other screens (detail, after-sale, shipping, proxy shipping, logistics) or send a server call
 * that closes the order and reloads the list. The take-goods button first secures camera and
 * storage permission through EasyPermissions and then opens the scanner. Calling setData again
 * swaps in another order, so each step first resets what the previous order changed.
 */
package com.ralsatix.mendian.ui.member.storeorder.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.StoreOrderDetail;
import com.ralsatix.mendian.model.StoreOrderItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfterManaActivity;
import com.ralsatix.mendian.ui.member.storeorder.SaleOrderDeliveryActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreIssuImgActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderDetailActivity;
import com.ralsatix.mendian.ui.member.storeorder.StoreOrderFragment;
import com.ralsatix.mendian.ui.order.aftersale.LogisticsDetailActivity;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks itself, so the permission request started by the
 * take-goods button is answered in this class.
 */
public class StoreOrderView extends LinearLayout implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.store_order_create_time)
    TextView mOrderTime;
    @Bind(R.id.store_new_order_view_state)
    TextView mOrderStatus;
    @Bind(R.id.store_order_item_header)
    RelativeLayout mStoreOrderHeader;

    @Bind(R.id.store_new_order_view_goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.store_order_view_images_container)
    LinearLayout mImagesContainer;

    @Bind(R.id.store_new_order_view_total_num)
    TextView mTotalNum;
    @Bind(R.id.store_new_order_view_real_price_and_express)//实际金额+包邮/含运费
            TextView mRealPriceAndExpress;
    @Bind(R.id.store_new_order_view_price_rmb)
    TextView mOrderPriceRmb;
    @Bind(R.id.store_order_bt_layout)
    View mBtLayout;

    @Bind(R.id.store_order_address_layout)
    LinearLayout mAddressLayout;
    @Bind(R.id.store_order_address_view)
    TextView mAddressView;

    @Bind(R.id.store_order_type_layout)
    RelativeLayout mStoreOrderTypeLayout;
    @Bind(R.id.store_order_type_name)
    TextView mTypeName;
    @Bind(R.id.store_order_logistics_order)
    TextView mLogisticsOrder;

    @Bind(R.id.store_order_confirm_take)
    TextView mTakeGood;
    @Bind(R.id.store_order_cancle_order)
    TextView mCancleOrder;
    @Bind(R.id.store_order_saleafter)
    TextView mSeleAfter;
    private View mMainView;
    private StoreOrderItem mOrder;
    /**
     * Set by fillData from whether the express number is non-blank, and read by setExpressInfo. It
     * therefore describes the current order only after fillData has run.
     */
    private boolean hasExpressInfo;
    /**
     * True only when receiver name, phone and address are all non-blank. It decides whether the
     * address block is shown.
     */
    private boolean hasAddressInfo;
    private int mRelatedId;
    /**
     * The take-goods button's text right after inflation. initButton restores it after status 5
     * has relabeled the button.
     */
    private CharSequence mTakeGoodDefaultText;
    /**
     * Request code shared by the permission request, both permission callbacks and the settings
     * dialog. Results that carry any other code are ignored.
     */
    private static final int RP_CAMERA = 10;

    public StoreOrderView(Context context) {
        super(context);
        initView(context);
    }

    public StoreOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view passed as the root, inflate attaches the layout's children to it and
        // returns this view itself. The bind below therefore fills the fields of StoreOrderView.
        View rootContainer = View.inflate(context, R.layout.store_order_view, this);
        ButterKnife.bind(rootContainer);
        // Read only after binding, because mTakeGood is null until then.
        mTakeGoodDefaultText = mTakeGood.getText();
    }

    public void setMainView(View mainView, int relatedId) {
        mMainView = mainView;
        mRelatedId = relatedId;
    }

    public void setData(StoreOrderItem order) {
        // A null order is ignored, which leaves mOrder and everything shown from the previous
        // order unchanged.
        if (order == null) {
            return;
        }
        mOrder = order;
        // Goods are built first. fillData then sets hasExpressInfo, which initButton reads through
        // setExpressInfo. Swapping those two calls would use the previous order's express flag.
        inflateGoodsView(mOrder.getOrderItemList());
        fillData();
        initButton();
        // The header and the thumbnail strip open the detail screen. A single-item row gets the
        // same listener inside inflateGoodsView.
        mStoreOrderHeader.setOnClickListener(mCheckListener);
        mImagesContainer.setOnClickListener(mCheckListener);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        mOrderTime.setText(mOrder.getCreateTime());
        mOrderStatus.setText(mOrder.getOrderStatusName());
        mTotalNum.setText(String.valueOf(mOrder.getCount()));
        // The shown total is pay money plus express money, for example 98.5 + 10 gives 108.5.
        // StringUtils.keepTwo writes it into mOrderPriceRmb.
        StringUtils.keepTwo(mOrder.getPayMoney()+mOrder.getExpressMoney(),12,mOrderPriceRmb);
        mRealPriceAndExpress.setText(getContext().getString(R.string.order_list_item_express,mOrder.getExpressMoney()));

        // Only the self-pickup type writes its name here. initButton then hides mTypeName again,
        // and only setExpressInfo makes it visible, with the carrier name.
        if ("上门自提".equals(mOrder.getOrderTypeName())) {
            mTypeName.setText(mOrder.getOrderTypeName());
        }

        if (StringUtils.isNotBlank(mOrder.getReceiverName()) && StringUtils.isNotBlank(mOrder.getReceiverPhone()) && StringUtils.isNotBlank(mOrder.getReceiverAddress())) {
            hasAddressInfo = true;
        } else {
            hasAddressInfo = false;
        }
        // The address text is always built, even when parts are null or blank. The block shows
        // only when hasAddressInfo is true.
        mAddressView.setText(mOrder.getReceiverName() + "," + mOrder.getReceiverPhone() + " \n" + mOrder.getReceiverAddress());
        mAddressLayout.setVisibility(hasAddressInfo ? VISIBLE : GONE);

        hasExpressInfo = StringUtils.isNotBlank(mOrder.getExpressNo());
        mLogisticsOrder.setText(mOrder.getExpressNo());
    }

    /**
     * 展示商品布局集合
     */
    private void inflateGoodsView(List<StoreOrderDetail> orderItemList) {
        // Old rows are removed first so a reused view never keeps the previous order's goods. A
        // null or empty list leaves the goods area empty and leaves the thumbnail strip as it was.
        mGoodsContainer.removeAllViews();
        if (orderItemList == null || orderItemList.size() == 0) {
            return;
        }
        // More than one item switches to a thumbnail strip instead of detailed rows. For example,
        // 6 items show the first 4 images and 3 items show all 3.
        if (orderItemList.size() > 1) {
            List<StoreOrderDetail> itemList;
            if (orderItemList.size() > 4) {
                itemList = orderItemList.subList(0, 4);
            } else {
                itemList = orderItemList;
            }

            // Both values are converted from dp to pixels, so marginDp holds pixels. Each
            // thumbnail is an 80dp square with 4dp on its left and right.
            int marginDp = ScreenUtils.dpToPx(4);
            int sizePx = ScreenUtils.dpToPx(80);

            mImagesContainer.removeAllViews();
            for (StoreOrderDetail orderItem : itemList) {
                ImageView view = new ImageView(getContext());
                LayoutParams childLp = new LayoutParams(sizePx, sizePx);
                childLp.setMargins(marginDp, 0, marginDp, 0);
                childLp.gravity = Gravity.CENTER;
                view.setLayoutParams(childLp);
                GlideUtils.setImage(getContext(), orderItem.getSummaryImages(), view, false);
                view.setBackgroundResource(R.color.swipe_customer_info);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mImagesContainer.addView(view);
            }
            mImagesContainer.setVisibility(VISIBLE);
            // Returning here skips the detailed rows, so an order with several items shows only
            // thumbnails.
            return;
        }else{
            mImagesContainer.setVisibility(GONE);
        }
        // The separator is 5 pixels high, not 5 dp. The loop runs once, because only a one-item
        // list gets this far.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        for (StoreOrderDetail goods : orderItemList) {
            View itemView = View.inflate(getContext(), R.layout.store_order_list_item, null);
            ImageView goodImage = (ImageView) itemView.findViewById(R.id.store_order_list_item_image);
            TextView goodSize = (TextView) itemView.findViewById(R.id.store_order_list_item_size_text);
            TextView goodColor = (TextView) itemView.findViewById(R.id.store_order_list_item_color);
            TextView goodIntroduce = (TextView) itemView.findViewById(R.id.store_order_list_item_introduce);
            TextView goodNum = (TextView) itemView.findViewById(R.id.store_order_list_item_num);
            TextView goodRMB = (TextView) itemView.findViewById(R.id.store_order_list_item_rmb);
            TextView mgoodTag = (TextView) itemView.findViewById(R.id.tag_stale_num);
            // The tag is made visible only when display equals 1. Otherwise it keeps the
            // visibility set in its layout.
            if(mOrder.getDisplay()==1) {
                mgoodTag.setVisibility(View.VISIBLE);
            }
            showGoodsList(goods, goodImage, goodSize, goodColor, goodIntroduce, goodNum, goodRMB, mOrder.getOrderStatus());
            itemView.setOnClickListener(mCheckListener);

            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.white));

            mGoodsContainer.addView(itemView);
            mGoodsContainer.addView(line, lp);
        }
    }

    /**
     * 商品集合展示
     *
     * @param goods         商品
     * @param goodImage
     * @param goodSize
     * @param goodIntroduce
     * @param goodNum
     * @param goodRMB
     */
    private void showGoodsList(StoreOrderDetail goods, ImageView goodImage, TextView goodSize, TextView goodColor, TextView goodIntroduce, TextView goodNum, TextView goodRMB, int orderStatus) {
        // A null goods entry leaves the row with the layout's default content. A blank color or
        // size likewise leaves that text untouched.
        if (goods != null) {
            GlideUtils.setImage(getContext(), goods.getSummaryImages(), goodImage, false);
            goodIntroduce.setText(goods.getName());
            // For example, a count of 2 shows "X2".
            goodNum.setText("X" + goods.getCount());
            StringUtils.keepTwo(goods.getPrice(),12,goodRMB);
            if (StringUtils.isNotBlank(goods.getColor())) {
                goodColor.setText("颜色: " + goods.getColor());
            }
            if (StringUtils.isNotBlank(goods.getSize())) {
                goodSize.setText("尺码: " + goods.getSize());
            }
        }
    }


    /**
     * Every control the switch below may change is first put back to its default state, because
     * this view may last have shown an order with a different status.
     */
    private void initButton() {
        /*初始化*/
        mTakeGood.setText(mTakeGoodDefaultText);
        mTakeGood.setVisibility(GONE);
        mCancleOrder.setVisibility(GONE);
        mSeleAfter.setVisibility(GONE);
        mStoreOrderTypeLayout.setVisibility(VISIBLE);
        mTypeName.setVisibility(GONE);
        mLogisticsOrder.setVisibility(GONE);

        //是否开启售后
        if (mOrder.getIsRefund() == 1) {
            mSeleAfter.setVisibility(VISIBLE);
            mSeleAfter.setOnClickListener(mSaleAfterListener);
        }
        // Any status not listed here, such as 2, keeps the reset state: no take-goods or cancel
        // button, and the type row visible.
        switch (mOrder.getOrderStatus()) {
            case 0:
                hideTypeLayout();
                break;
            // Status 1 shows the take-goods button, which leads through the permission check to
            // the scanner. It also shows the cancel button, relabeled as "close order" and guarded
            // by a confirmation dialog.
            case 1:
                mTakeGood.setVisibility(VISIBLE);
                mCancleOrder.setText("关闭订单");
                mCancleOrder.setVisibility(VISIBLE);
                mTakeGood.setOnClickListener(mTakeListener);
                mCancleOrder.setOnClickListener(mCancelListener);
                break;
            case 3:
                hideTypeLayout();
                break;
            case 4:
                setExpressInfo();
                break;
            // Status 5 shows shipping, and also proxy shipping when isProdxy is 1. A display value
            // of 1 then removes both buttons and their listeners, so it overrides isProdxy.
            case 5:
                mTypeName.setVisibility(GONE);
                mCancleOrder.setText("发货");
                mCancleOrder.setVisibility(VISIBLE);
                mCancleOrder.setOnClickListener(mSendGoodListener);
                if (mOrder.getIsProdxy() == 1) {
                    mTakeGood.setText("平台代发");
                    mTakeGood.setVisibility(VISIBLE);
                    mTakeGood.setOnClickListener(mIssuIngListener);
                }
                if (mOrder.getDisplay() == 1) {
                    mCancleOrder.setVisibility(GONE);
                    mCancleOrder.setOnClickListener(null);
                    mTakeGood.setVisibility(GONE);
                    mTakeGood.setOnClickListener(null);
                }
                break;
            case 6:
                setExpressInfo();
                break;
        }
    }

    //上门自提则不展示布局
    private void hideTypeLayout() {
        // Orders that are not self-pickup hide the whole type row; self-pickup orders keep it
        // visible.
        if (!"上门自提".equals(mOrder.getOrderTypeName())) {
            mStoreOrderTypeLayout.setVisibility(GONE);
        }
    }

    /**
     * Used for statuses 4 and 6. The carrier name and tracking number appear only when fillData
     * found a non-blank express number. The logistics button is wired in every case but shown only
     * for orders that are not self-pickup.
     */
    private void setExpressInfo() {
        if (hasExpressInfo) {
            mTypeName.setText(mOrder.getExpreeSupplierCnname() + ": ");
            mTypeName.setVisibility(VISIBLE);
            mLogisticsOrder.setVisibility(VISIBLE);
        }
        mCancleOrder.setText("物流查询");
        mCancleOrder.setOnClickListener(mLogisticsListener);
        if (!"上门自提".equals(mOrder.getOrderTypeName())) {
            mCancleOrder.setVisibility(VISIBLE);
        }
    }

    private OnClickListener mTakeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            checkSelfPermission();
        }
    };

    private OnClickListener mSaleAfterListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the order id as a string, together with true.
            SaleAfterManaActivity.startActivity(getContext(), String.valueOf(mOrder.getId()), true);
        }
    };

    //代发
    private OnClickListener mIssuIngListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The proxy-shipping screen opens only after the server returns a non-null detail for
            // this order. A null success result does nothing, and a failure shows the server's
            // description.
            OrderManager.queryStoreIsuuDetails(String.valueOf(mOrder.getId()), new RequestListener<OrderConfirmBean>() {
                @Override
                public void onSuccess(OrderConfirmBean orderConfirmBean) {
                    if (orderConfirmBean != null) {
                        StoreIssuImgActivity.startActivity(getContext(), String.valueOf(mOrder.getId()));
                    }
                }

                @Override
                public void onFailed(int errorCode, String descr) {
                    ToastUtils.show(descr);
                }
            });

        }
    };

    //发货
    private OnClickListener mSendGoodListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            SaleOrderDeliveryActivity.startActivity(getContext(), String.valueOf(mOrder.getId()));
        }
    };

    //物流信息
    private OnClickListener mLogisticsListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            LogisticsDetailActivity.startActivity(getContext(), String.valueOf(mOrder.getId()), LogisticsDetailActivity.FROM_MEMBER_STORE_ORDER);
        }
    };

    private OnClickListener mCheckListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent checkIntent = new Intent(getContext(), StoreOrderDetailActivity.class);
            // The id string must parse as a long; a non-numeric id makes parseLong throw
            // NumberFormatException on click.
            checkIntent.putExtra("extra_order_id", Long.parseLong(mOrder.getId()));
            getContext().startActivity(checkIntent);
        }
    };
    private OnClickListener mCancelListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the positive button closes the order; both buttons dismiss the dialog.
            DialogUtil.showMemberNormalDialog(getContext(), "确定关闭吗?", "订单关闭后不可恢复，\n请与客户协商退款事宜。", "确定", new DialogUtil.PositiveListener() {
                @Override
                public void OnPositiveClick(Dialog e) {
                    // The close request is started before the dialog is dismissed, and its result
                    // arrives later through checkCancelOrder's listener.
                    checkCancelOrder(mOrder.getId());
                    e.dismiss();
                }
            }, "取消", new DialogUtil.NegativeListener() {
                @Override
                public void OnNegativeClick(Dialog d) {
                    d.dismiss();
                }
            });
        }
    };

    /**
     * On success, the shared StoreOrderFragment instance reloads its data and then the server's
     * message is shown. On failure, only the description is shown and nothing reloads.
     */
    private void checkCancelOrder(String id) {
        StoreOrderManager.cancelOrder(id, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                StoreOrderFragment.getInstance().fetchData(true);
                ToastUtils.show(s);
            }

            @Override
            public void onFailed(int errorCode, String descr) {
                ToastUtils.show(descr);
            }
        });
    }


    /**
     * 检测存储权限与摄像权限是否被授权
     */
    private void checkSelfPermission() {

        // Both camera and storage permission must be held before the scanner opens.
        String[] cameraAndSd = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), cameraAndSd)) {
            toCapture();
        } else {
            // The context is cast to Activity, so this view must live in an Activity context. The
            // request shows the rationale text and uses RP_CAMERA.
            EasyPermissions.requestPermissions((Activity) getContext(), "请求相机权限", RP_CAMERA, cameraAndSd);
        }
    }

    /**
     * 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results reach this method only when the host passes them in. EasyPermissions then calls
        // onPermissionsGranted or onPermissionsDenied on this view.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 某些权限授权成功后的回调
     *
     * @param requestCode 请求码
     * @param perms       被授权的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Two granted permissions in one callback means both camera and storage, so the scanner
        // opens. With only one, a toast asking for the camera appears when that one is not the
        // camera. Granting only the camera opens nothing.
        if (requestCode == RP_CAMERA) {
            if (perms.size() == 2) {
                toCapture();
            } else {
                String perm = perms.get(0);
                if (!Manifest.permission.CAMERA.equals(perm)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                }
            }
        }
    }

    /**
     * 某些权限授权失败后的回调。包括被永久拒绝的
     *
     * @param requestCode 请求码
     * @param perms       被拒绝的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA) {
            // Only a permanent denial leads to the settings dialog, which reuses RP_CAMERA as its
            // request code. An ordinary denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied((Activity) getContext(), perms)) {
                new AppSettingsDialog.Builder((Activity) getContext(), "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA)
                        .build()
                        .show();
            }
        }
    }

    private void toCapture() {
        // Starts the scanner without asking it for a result.
        Intent captureIntent = new Intent(getContext(), CaptureActivity.class);
        getContext().startActivity(captureIntent);
    }
}
