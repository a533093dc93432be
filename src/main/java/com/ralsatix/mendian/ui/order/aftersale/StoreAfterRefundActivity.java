/*
 * Drives the store-order after-sale request screen, which either collects a refund reason, amount,
 * note and up to three photos or shows that the request was sent. onCreate reads the order number,
 * mode and order status from the intent, then fetches the refundable amount and the reason list. A
 * text watcher keeps the typed amount within that limit. Submitting checks the reason and the
 * amount, uploads each chosen photo to OSS under a random key, and commits the request with the
 * joined image URLs once the current batch's upload count reaches the photo count. A successful
 * commit switches the screen to FROM_REFUND_SUCCESS, and in that mode back() posts refresh events
 * before finishing.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.OrderEvent;
import com.ralsatix.mendian.event.StoreAfterSaleEvent;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.RefuseReasonListBean;
import com.ralsatix.mendian.model.StoreAfterSaleInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.storeorder.ReasonPopupWindow;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.photo.ImageWithPlusAdapter;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.iwf.photopicker.utils.ImageCaptureManager;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 门店订单 售后申请
 */
public class StoreAfterRefundActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the camera and storage permission request, and for the app-settings dialog
     * shown when those permissions are permanently denied.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    /**
     * Matched in onActivityResult to take the picker's chosen photo paths.
     */
    private static final int PICK_REQUEST_CODE = 100;
    public static final String ORDER_NO = "order_no";
    public static final String FROM_TYPE = "from_type";
    public static final String ORDER_STATUS = "order_status";
    /**
     * Values of FROM_TYPE. The first two set the title and are sent with the fetch and the commit.
     * FROM_REFUND_SUCCESS is the mode that commitData switches to after a successful commit.
     */
    public static final int FROM_ONLY_REFUNDS = 1;
    public static final int FROM_REFUND_REFUNDS = 2;
    public static final int FROM_REFUND_SUCCESS = 3;

    /**
     * An order status of 10 adds the express fee to the refund limit and locks the amount field,
     * so only the full amount can be requested.
     */
    private int mOrderStatus;
    @Bind(R.id.store_after_refund_layout)
    RelativeLayout mRootView;
    @Bind(R.id.store_after_refund_title)
    TitleBar mTitle;
    @Bind(R.id.store_after_refund_submit)
    TextView mSubmit;
    @Bind(R.id.to_order_detail_layout)
    RelativeLayout mToOrderDetail;
    @Bind(R.id.store_order_no)
    TextView mStoreOrderStr;
    @Bind(R.id.store_after_reasons_for_refunds)
    TextView mReasonsForRefunds;
    @Bind(R.id.store_after_hint_text)
    TextView mReasonHintText;
    @Bind(R.id.store_after_reasons_layout)
    LinearLayout mReasonsLayout;
    @Bind(R.id.store_order_refund_edit_price)
    EditText mEditPrice;
    @Bind(R.id.store_after_price_text)
    TextView mPriceText;
    @Bind(R.id.store_order_refund_edit_reasons)
    EditText mEditReasons;
    @Bind(R.id.store_after_refund_grid_view)
    MyGridView mGridView;
    @Bind(R.id.store_after_scroll)
    ScrollView mScrollView;
    @Bind(R.id.store_after_success_layout)
    RelativeLayout mSuccessLayout;

    /**
     * Upper bound for the typed amount. It stays 0 until getData succeeds.
     */
    private double maxRefundPrice;
    private List<RefuseReasonListBean> reasonList;
    private MyImageAdapter myImageAdapter;
    /**
     * Holds the paths from the latest pick only. It is cleared before each new result is added to
     * the adapter.
     */
    ArrayList<String> localPhotos = new ArrayList<>();
    private ReasonPopupWindow mReasonPop;
    private ReasonListener reasonListener;
    /**
     * Photo limit shared by the adapter, the picker request and the plus-tile guard.
     */
    private int mMaxNum = 3;
    private ImageCaptureManager captureManager;
    /**
     * Counts successful uploads in the current batch. It is read and written only while holding
     * the activity's lock.
     */
    private int mNum;
    private ProgressDialog mSendProgressDialog;
    private RefuseReasonListBean chooseReasonBean;
    private OSS mOss;
    /**
     * Keys of the current upload batch. Its identity marks the batch, so callbacks holding a
     * different list are ignored. It is set to null after a failed upload.
     */
    private ArrayList<String> mPhotoUrlList;
    private String orderNo;
    private int fromType;
    /**
     * Id returned by a successful commit. The success-mode button uses it to open the after-sale
     * detail screen.
     */
    private String refundOrderId;

    /**
     * @param fromTypeNum FROM_ONLY_REFUNDS：只退款，FROM_REFUND_REFUNDS：退货退款
     */
    public static void startActivity(Context context, String orderNo, int fromTypeNum, int orderStatus) {
        // A blank order number launches nothing, because the screen cannot fetch or submit without
        // one.
        if (StringUtils.isNotBlank(orderNo)) {
            Intent intent = new Intent(context, StoreAfterRefundActivity.class);
            intent.putExtra(ORDER_NO, orderNo);
            intent.putExtra(FROM_TYPE, fromTypeNum);
            intent.putExtra(ORDER_STATUS, orderStatus);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_after_refund);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        // A missing mode defaults to return-and-refund, and a missing status defaults to 0.
        fromType = getIntent().getIntExtra(FROM_TYPE, FROM_REFUND_REFUNDS);
        mOrderStatus = getIntent().getIntExtra(ORDER_STATUS, 0);
        // Lets the root layout itself take focus, including in touch mode.
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        // The order matters: initGridView creates the progress dialog that initClick attaches its
        // dismiss listener to, so calling initClick first would hit a null dialog.
        initTypeView();
        getData();
        initGridView();
        initPopup();
        initOSS();
        initClick();
        initTextChangeListener();
    }

    private void initPopup() {
        mReasonPop = new ReasonPopupWindow(this);
        reasonListener = new ReasonListener();
    }

    private void initClick() {
        mTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Every dismissal re-enables submit. That covers a failed commit, a failed upload and a
        // successful commit, where the button becomes the view-order action.
        mSendProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSubmit.setEnabled(true);
            }
        });
        mReasonsLayout.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mToOrderDetail.setOnClickListener(this);
    }

    private void getData() {
        // On success, sets the refund limit, the price hint, the reason list, a prefilled full
        // amount and the order number. On failure it only shows the server message.
        StoreOrderManager.getAfterSaleInfo(orderNo, fromType, new RequestListener<StoreAfterSaleInfo>() {

            @Override
            public void onSuccess(StoreAfterSaleInfo data) {
                if (data != null) {
                    maxRefundPrice = data.getMostrefundFee();
                    // For status 10 the express fee is added, for example 100.0 + 8.0 = 108.0,
                    // with ArithUtil doing the sum.
                    if (mOrderStatus == 10) {
                        maxRefundPrice = ArithUtil.add(maxRefundPrice, data.getTotalExpressMoney());
                    }
                    showPriceText(data);
                    reasonList = data.getRefuseReasonList();
                    // Prefills the full limit. Because the value equals maxRefundPrice, the
                    // watcher's clamp does not change it.
                    mEditPrice.setText(String.valueOf(maxRefundPrice));
                    mStoreOrderStr.setText(data.getOrderNoStr());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * EditText 改变监听
     */
    private void initTextChangeListener() {
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                /**
                 * 以下验证价格输入
                 */
                //小数点后输入的字符不能大于2位
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals. For "12.345" the dot is at 2, so 6 - 1 - 2 = 3 >
                    // 2 and the text is cut to "12.34". setText runs this watcher again on the
                    // shortened text, which then passes.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEditPrice.setText(s);
                        mEditPrice.setSelection(s.length());
                    }
                }

                String temp = s.toString().trim();
                //把以点（.）开头的字符前面加0
                if (temp.substring(0).equals(".")) {
                    s = "0" + s;
                    mEditPrice.setText(s);
                    mEditPrice.setSelection(2);
                }

                //如果0开头了再跟其他数字的话，后面数字不显示
                if (s.toString().startsWith("0")
                        && temp.length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    mEditPrice.setText(s.subSequence(0, 1));
                    mEditPrice.setSelection(1);
                    return;
                }

                // 验证最大可退款金额
                if (StringUtils.isNotBlank(temp)) {
                    double inputPrice = 0d;
                    try {
                        inputPrice = Double.parseDouble(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An amount above the limit is replaced by the limit. With a limit of 50.0,
                    // typing "60" shows "50.0", moves the cursor to the end and shows a toast with
                    // the limit.
                    if (inputPrice > maxRefundPrice) {
                        mEditPrice.setText(String.valueOf(maxRefundPrice));
                        mEditPrice.setSelection(String.valueOf(maxRefundPrice).length());
                        ToastUtils.show("最大可退款金额为" + maxRefundPrice);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showPriceText(StoreAfterSaleInfo data) {
        String priceStr = "最多退￥" + maxRefundPrice;
        // The note that the express fee is excluded appears only when that fee is positive and was
        // not already added for status 10.
        if (mOrderStatus != 10 && data.getTotalExpressMoney() > 0) {
            priceStr += "(不含发货快递费￥" + data.getTotalExpressMoney() + ")";
        }
        mPriceText.setText(priceStr);
    }

    private void initGridView() {
        myImageAdapter = new MyImageAdapter(this, mMaxNum);
        // Three columns, matching the three-photo limit, so all photos and the plus tile fit in
        // one row until the limit is reached.
        mGridView.setNumColumns(3);
        mGridView.setAdapter(myImageAdapter);
        captureManager = new ImageCaptureManager(this);
        mSendProgressDialog = DialogUtil.getCommonProgressDialog(this, "提交中...", true);
    }

    private void back() {
        // Refresh events are posted only after a successful submit, so other screens reload their
        // order lists. Leaving without submitting posts nothing.
        if (fromType == FROM_REFUND_SUCCESS) {
            EventBus.getDefault().post(new StoreAfterSaleEvent());
            EventBus.getDefault().post(new OrderEvent(1));
        }
        finish();
    }

    private void initTypeView() {
        if (mOrderStatus == 10) {
            // Locks the amount field at the prefilled full refund.
            mEditPrice.setEnabled(false);//只能申请全额退款
        }
        if (fromType == FROM_ONLY_REFUNDS) {
            mTitle.setTitle("申请退款");
        } else if (fromType == FROM_REFUND_REFUNDS) {
            mTitle.setTitle("申请退货退款");
        } else if (fromType == FROM_REFUND_SUCCESS) {
            // Success mode hides the form and shows the confirmation layout. The submit button is
            // relabelled to open the after-sale order.
            mScrollView.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
            mTitle.setTitle("售后申请已提交");
            mSubmit.setText("查看售后单");
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_after_reasons_layout:
                mReasonPop.setData(reasonList, reasonListener);
                mReasonPop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.store_after_refund_submit://提交
                // In success mode this button finishes the screen, posting the refresh events, and
                // opens the detail screen only if the commit returned an id.
                if (fromType == FROM_REFUND_SUCCESS) {
                    back();
                    if (StringUtils.isNotBlank(refundOrderId)) {
                        StoreAfterSaleDetailActivity.startActivity(this, refundOrderId);
                    }
                    return;
                }
                submitData();
                break;
            case R.id.to_order_detail_layout:
                OrderDetailsActivity.startActivity(this, orderNo, true);
                break;
        }
    }

    private void submitData() {
        // Disabled at once to stop repeated taps. Each early return re-enables it, and after that
        // the progress dialog's dismissal does.
        mSubmit.setEnabled(false);
        if (chooseReasonBean == null) {
            ToastUtils.show("退款原因必填");
            mSubmit.setEnabled(true);
            return;
        }

        String priceStr = getViewText(mEditPrice);
        if (StringUtils.isBlank(priceStr)) {
            ToastUtils.show("请填写退款金额");
            mSubmit.setEnabled(true);
            return;
        }

        uploadData();
    }

    private void uploadData() {
        mSendProgressDialog.show();
        List<String> adapterList = myImageAdapter.getList();
        if (adapterList != null && adapterList.size() > 0) {
            // A fresh list starts a new batch. The counter and list are reset under the same lock
            // the upload callbacks use.
            synchronized (this) {
                mNum = 0;
                mPhotoUrlList = new ArrayList<>();
            }
            for (int i = 0; i < adapterList.size(); i++) {
                // Each photo gets a random UUID key with a .jpg suffix. The keys are stored in
                // order, so the committed URLs follow the adapter order.
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                mPhotoUrlList.add(fileKey);
                uploadImage(fileKey, adapterList.get(i));
            }
        } else {
            // With no photos, the commit is sent at once with an empty image string.
            commitData("");
        }
    }

    private void commitData(String imagePath) {
        String priceStr = getViewText(mEditPrice);
        String reasonStr = getViewText(mEditReasons);
        StoreOrderManager.commitAfterSale(orderNo, fromType, chooseReasonBean, priceStr, reasonStr, imagePath,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(String refundId) {
                        refundOrderId = refundId;
                        // Switching fromType and rerunning initTypeView turns the screen into the
                        // confirmation view without starting a new activity.
                        fromType = FROM_REFUND_SUCCESS;
                        initTypeView();
                        mSendProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mSendProgressDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
    }

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        // Built once in onCreate and reused for every upload.
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void uploadImage(String fileKey, String path) {
        // Uploads the local file at path to DEFAULT_BASE_PATH_NAME under fileKey, asynchronously.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, path);
        // Captures this submit's key list so the callbacks can tell whether a later submit or a
        // failure has replaced it.
        final ArrayList<String> batch = mPhotoUrlList;
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                synchronized (StoreAfterRefundActivity.this) {
                    // A result from a replaced or failed batch is dropped, so it cannot commit or
                    // move the counter.
                    if (batch != mPhotoUrlList) {
                        return;
                    }
                    mNum++;
                    // The commit fires when the success count reaches the adapter's photo count.
                    // With three photos, the third success commits and the first two only count.
                    if (mNum == myImageAdapter.getList().size()) {
                        String imagePath = generateImageUrl(mPhotoUrlList);
                        commitData(imagePath);
                        // Reset after committing, so a late duplicate success cannot commit again.
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The first failed upload of a submit resets the counter, drops that submit's keys
                // and dismisses the dialog, which re-enables submit. No commit is sent.
                synchronized (StoreAfterRefundActivity.this) {
                    if (batch == mPhotoUrlList) {
                        mNum = 0;
                        mPhotoUrlList = null;
                        mSendProgressDialog.dismiss();
                    }
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Joins IMG_SERVICE, a slash and each key, separated by commas. Keys "a.jpg" and "b.jpg" give
     * "IMG_SERVICE/a.jpg,IMG_SERVICE/b.jpg". An empty or null list gives "".
     */
    private String generateImageUrl(List<String> mPhotoUrlList) {
        if (mPhotoUrlList == null || mPhotoUrlList.size() == 0) {
            return "";
        }
        StringBuffer imageUrl = new StringBuffer();
        for (int i = 0; i < mPhotoUrlList.size(); i++) {
            imageUrl.append(OSSConstants.IMG_SERVICE).append("/").append(mPhotoUrlList.get(i));
            if (i != mPhotoUrlList.size() - 1) {
                imageUrl.append(",");
            }
        }
        LogUtils.e("imageUrl", imageUrl.toString());
        return imageUrl.toString();
    }

    private void checkSelfPermission() {
        // Both permissions are needed before the picker opens. If either is missing, the request
        // goes through EasyPermissions and its answer arrives in the callbacks below.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openPhotoPicker();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void openPhotoPicker() {
        int selectSize = 0;
        if (myImageAdapter.getList() != null) {
            selectSize = myImageAdapter.getList().size();
        }
        // Asks only for the remaining slots. With one photo already chosen and a limit of 3, the
        // picker allows 2 more.
        PhotoUtils.openPhotoPicker(this, mMaxNum - selectSize, true, PICK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes results only from this screen's picker request when it ended with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == PICK_REQUEST_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                localPhotos.clear();
                for (String path : photos) {
                    // Blank paths are dropped. If compression throws or yields no file, the
                    // original path is used.
                    if (StringUtils.isNotBlank(path)) {
                        try {
                            String compressFilePath = compressPhoto(path);
                            localPhotos.add(StringUtils.isNotBlank(compressFilePath) ? compressFilePath : path);
                        } catch (Exception e) {
                            localPhotos.add(path);
                        }
                    }
                }
                // Adds only this pick's paths, because localPhotos was cleared above.
                myImageAdapter.addAll(localPhotos);
            }
        }
    }

    /**
     * Returns the path of the saved copy only if saving reported success and the file exists.
     * Otherwise it returns "", so the caller falls back to the original path.
     */
    private String compressPhoto(String path) {
        String GalPicPath = FileUtils.getSavePicPath();
        Bitmap bitmap = PictureUtil.compressSizeImage(path);
        // Rotates the compressed bitmap using the original file's path, then writes it to a new
        // save path.
        boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, path), GalPicPath);
        File file = new File(GalPicPath);
        if (file.exists() && isSave) {
            return GalPicPath;
        } else {
            return "";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks接口实现
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Two granted entries mean both requested permissions were granted, so the picker
            // opens.
            if (perms.size() == 2) {// 两个权限都授权了
                openPhotoPicker();
            } else {
                // With one grant, the toast asks for the permission that is still missing. A
                // granted camera permission leads to a storage prompt, and the other way round.
                String str = perms.get(0);
                if (Manifest.permission.CAMERA.equals(str)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission can no longer be requested from the
        // app. Its result returns with the same request code.
        if (requestCode == RP_CAMERA_AND_STORAGE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(RP_CAMERA_AND_STORAGE)
                    .build()
                    .show();
        }
    }

    /**
     * Stores the chosen reason that submitData requires, shows its text and hides the hint.
     */
    private class ReasonListener implements ReasonPopupWindow.ReasonChooseListener {
        @Override
        public void onChooseed(RefuseReasonListBean chooseReason) {
            chooseReasonBean = chooseReason;
            mReasonsForRefunds.setText(chooseReasonBean.getNoPassReason());
            mReasonHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the photo grid's item views for ImageWithPlusAdapter: each photo tile gets image
     * loading and delete handling, and the plus tile opens the picker.
     */
    class MyImageAdapter extends ImageWithPlusAdapter<String> {

        public MyImageAdapter(Context context, int maxImageNum) {
            super(context, maxImageNum);
        }

        // 处理图片的加载和删除图片的逻辑
        @Override
        protected void fillImageData(View convertView, String item, final int position) {
            ImageView imgContent = (ImageView) convertView.findViewById(R.id.item_imagewithplus_img_content);
            Uri uri;
            // Items starting with "http" are loaded as URLs, and other items are treated as local
            // file paths.
            if (item.startsWith("http")) {
                uri = Uri.parse(item);
            } else {
                // From API 24 local files are passed to Glide as FileProvider content URIs. Older
                // versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(
                            YApplication.getInstance().getApplicationContext()
                            , "com.ralsatix.mendian.fileprovider"
                            , new File(item));
                } else {
                    uri = Uri.fromFile(new File(item));
                }
            }
            Glide.with(StoreAfterRefundActivity.this)
                    .load(uri)
                    .into(imgContent);

            View imgDelete = convertView.findViewById(R.id.item_imagewithplus_img_delete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showMemberNormalDialog(StoreAfterRefundActivity.this, "删除后将无法恢复", "确定删除吗？",
                            "确定", new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {
                                    // The captured position is checked against the current list
                                    // size before removal, in case the list shrank since this view
                                    // was filled.
                                    if (myImageAdapter.getList() != null
                                            && myImageAdapter.getList().size() > position) {
                                        myImageAdapter.getList().remove(position);
                                    }
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }, "取消", new DialogUtil.NegativeListener() {
                                @Override
                                public void OnNegativeClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }
                    );

                }
            });
        }

        // 处理+号的加载逻辑
        @Override
        protected void fillPlusData(View plusView) {
            plusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuses new photos once the list holds mMaxNum items. Otherwise permissions
                    // are checked before the picker opens.
                    if (myImageAdapter.getList() != null && myImageAdapter.getList().size() >= mMaxNum) {
                        ToastUtils.show("最多选择" + mMaxNum + "张图片");
                        return;
                    }
                    checkSelfPermission();
                }
            });
        }

        // 返回+号的layoutId
        @Override
        protected int getPlusLayoutId() {
            return R.layout.item_imagewithplus_plus;
        }

        // 返回图片的layoutId
        @Override
        protected int getImageLayoutId() {
            return R.layout.item_imagewithplus_img;
        }

    }

    /**
     * Returns the trimmed text, so input made only of spaces counts as blank in submitData.
     */
    private String getViewText(TextView v) {
        return v.getText().toString().trim();
    }

}
