/*
 * Runs the after-sales request screen for one order item. On create it binds views, asks
 * OrderManager for the item's details and the allowed receive-status, count and reason choices,
 * then fills the order summary and three spinners, and builds an OSS client. Submitting checks
 * that a service type, each spinner value and the description are set. It then either commits at
 * once, or uploads every selected photo under a random key and commits after the last upload of
 * the current batch succeeds, passing the keys as a JSON list. A successful commit swaps the form
 * for a success panel whose button opens the ticket's detail screen.
 */
package com.ralsatix.mendian.ui.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.ApplyAfterSalesInfo;
import com.ralsatix.mendian.model.CommitAfterSalesApplyResult;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.show.PhotoAdapter;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 申请售后
 */
public class ApplyAfterSalesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the order item id that initData reads.
     */
    public static final String APPLY_AFTERSALES_ORDER_ID = "apply_order_item_id";
    /**
     * These values go into mServiceType and are sent as the service type in the commit request.
     * The value -1 means no type is chosen yet.
     */
    private static final int SERVICE_TYPE_RETURN = 0;
    private static final int SERVICE_TYPE_EXCHANGE = 1;
    /**
     * Matched in onActivityResult to pick up the photo picker's result.
     */
    private static final int PICK_REQUEST_CODE = 100;

    @Bind(R.id.apply_titlebar)
    TitleBar mTitlebar;                            // 顶部titlebar
    @Bind(R.id.apply_content_layout)
    View mContentLayout;                           // 售后申请主要内容布局
    @Bind(R.id.apply_info_order_no)
    TextView mOrderInfoOrderNo;                    // 订单号
    @Bind(R.id.apply_info_order_status)
    TextView mOrderInfoOrderStatus;                // 订单状态
    @Bind(R.id.apply_info_order_skuid)
    TextView mOrderInfoSkuid;                      // SKUID
    @Bind(R.id.apply_info_order_goods_model_no)
    TextView mOrderInfoGoodsNo;                    // 商品款号
    @Bind(R.id.apply_info_order_goods_count)
    TextView mOrderInfoGoodsCount;                 // 商品数量
    @Bind(R.id.apply_info_order_jiucoin)
    TextView mOrderInfoJiucoin;                    // 实付酒币
    @Bind(R.id.apply_info_order_real_pay)
    TextView mOrderInfoRealPay;                    // 实付金额
    @Bind(R.id.apply_service_radiogroup)
    RadioGroup mServiceRadioGroup;                 // 售后服务(退货退款、换货)单选框
    @Bind(R.id.apply_service_return)
    RadioButton mServiceReturn;                    // 退货退款
    @Bind(R.id.apply_service_exchange)
    RadioButton mServiceExchange;                  // 换货
    @Bind(R.id.apply_service_need_know)
    TextView mServiceNeedKnow;                     // 售后注意事项
    @Bind(R.id.apply_spinner_status)
    NiceSpinner mSpinnerStatus;                    // 收货状态
    @Bind(R.id.apply_spinner_num)
    NiceSpinner mSpinnerNum;                       // 申请数量
    @Bind(R.id.apply_spinner_reason)
    NiceSpinner mSpinnerReason;                    // 申请原因
    @Bind(R.id.apply_instructions)
    EditText mApplyInstructions;                   // 申请说明
    @Bind(R.id.apply_open_photo)
    TextView mOpenPhoto;                           // 开启相册(上传售后商品照片)
    @Bind(R.id.apply_photo_gridview)
    MyGridView mPhotoGridView;                     // 售后照片列表
    @Bind(R.id.apply_commit)
    TextView mCommit;                              // 提交售后申请
    @Bind(R.id.apply_commit_success_layout)
    View mCommitSuccessLayout;                     // 提交售后申请成功
    @Bind(R.id.apply_check_details)
    TextView mCheckDetails;                        // 查看售后详情

    // 照片选择adapter
    private PhotoAdapter mPhotoAdapter;
    // 数据加载中对话框
    private ProgressDialog mProgressDialog;
    // 售后申请提交中
    private ProgressDialog mCommitProgressDialog;
    // 售后下拉列表选项数据
    private ArrayList<ApplyAfterSalesInfo.ApplyOption> mStatusList;
    private ArrayList<ApplyAfterSalesInfo.ApplyOption> mGoodsNumList;
    private ArrayList<ApplyAfterSalesInfo.ApplyOption> mReasonList;
    // 选择的售后下拉列表选项值
    private String mStatusValue;
    private String mGoodsNumValue;
    private String mReasonValue;

    /**
     * The photo adapter is built over this exact list, so it is cleared and refilled in place
     * rather than replaced. A new list object would leave the adapter showing the old one.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    // 服务类型
    private int mServiceType = -1;
    // 售后订单ID
    private String mOrderItemId;
    /**
     * Id of the service ticket returned by a successful commit. It stays null until then, and the
     * check-details click does nothing while it is blank.
     */
    private String mServiceTicketId;

    /**
     * Keeps mServiceType in step with the checked radio button, drawing the chosen one red and the
     * other gray. Any other checked id leaves both the type and the colors unchanged.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getCheckedRadioButtonId() == R.id.apply_service_return) {
                mServiceType = SERVICE_TYPE_RETURN;
                mServiceReturn.setTextColor(getResources().getColor(R.color.main_red));
                mServiceExchange.setTextColor(getResources().getColor(R.color.s_gray));
            } else if (group.getCheckedRadioButtonId() == R.id.apply_service_exchange) {
                mServiceType = SERVICE_TYPE_EXCHANGE;
                mServiceReturn.setTextColor(getResources().getColor(R.color.s_gray));
                mServiceExchange.setTextColor(getResources().getColor(R.color.main_red));
            }
        }
    };
    // oss 上传图片相关参数
    private OSS mOss;
    /**
     * Object keys for the photos of the submission in flight. Upload callbacks compare their
     * captured list with this field by identity, to ignore callbacks from an earlier or failed
     * batch.
     */
    private List<String> mPhotoUrlList;
    /**
     * Count of successful uploads in the current batch. The upload callbacks read and change it
     * while holding the activity's monitor.
     */
    private int mNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sales);
        // Views must be bound before initView touches any field. The fetch started by initData
        // writes into these views when its result arrives.
        ButterKnife.bind(this);

        initView();
        initData();
        // The client is first needed when a submit with photos calls uploadImage, so building it
        // after the fetch starts is enough.
        initOSS();
    }

    private void initView() {
        mTitlebar.setTitle("申请售后");
        // Draws the need-to-know text underlined and anti-aliased. Clicking it opens a web page
        // through onClick.
        mServiceNeedKnow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mServiceNeedKnow.getPaint().setAntiAlias(true);

        // 照片选择设置
        int size = (int) (ScreenUtils.getScreenWidth() * 1.0f * 18 / 100);
        mPhotoAdapter = new PhotoAdapter(this, mSelectedPhotos, size, true);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        mServiceRadioGroup.setOnCheckedChangeListener(mCheckedChangeListener);

        // The check-details button is deliberately left out here. commit's success handler
        // registers it.
        mOpenPhoto.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        mServiceNeedKnow.setOnClickListener(this);
    }

    private void initData() {
        // This id is passed as is to both the info request and the commit request.
        mOrderItemId = getIntent().getStringExtra(APPLY_AFTERSALES_ORDER_ID);
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取信息中...", true);
        mProgressDialog.show();
        fetchData();
    }

    private void fetchData() {
        // Both callbacks close the loading dialog. On failure or a null result, the form stays
        // empty and the spinners get no options, so their values stay null and commitApply refuses
        // to submit.
        OrderManager.getApplyAfterSalesInfo(mOrderItemId, new RequestListener<ApplyAfterSalesInfo>() {
            @Override
            public void onSuccess(ApplyAfterSalesInfo applyAfterSalesInfo) {
                if (applyAfterSalesInfo != null) {
                    fillData(applyAfterSalesInfo);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData(ApplyAfterSalesInfo applyAfterSalesInfo) {
        // Order-level fields come from the OrderItem and line-level fields from the OrderDetail. A
        // null for either one, or a null product, throws a NullPointerException here.
        OrderItem orderNew = applyAfterSalesInfo.getOrderNew();
        OrderDetail orderDetail = applyAfterSalesInfo.getOrderItem();

        mOrderInfoOrderNo.setText("订单号码：" + orderNew.getOrderNoStr());
        mOrderInfoOrderStatus.setText("订单状态：" + orderNew.getOrderStatusName());
        mOrderInfoSkuid.setText("SKU ID：" + orderDetail.getSkuId());
        mOrderInfoGoodsNo.setText("商品款号：" + orderDetail.getProduct().getClothesNumber());
        mOrderInfoGoodsCount.setText("商品数量：" + orderDetail.getBuyCount());
        // The coin amount is shown as a bare number with no label, unlike the fields around it.
        mOrderInfoJiucoin.setText(orderNew.getCoinUsed() + "");
        // The amount shown is total pay plus express money, formatted through
        // two_decimal_places_rmb. For example, 99.5 paid and 10 shipping pass 109.5 to the format.
        mOrderInfoRealPay.setText("实付金额：" + getResources().getString(R.string.two_decimal_places_rmb,
                orderNew.getTotalPay() + orderNew.getTotalExpressMoney()));

        initSpinner(applyAfterSalesInfo);
    }

    /**
     * 初始化下拉列表数据
     */
    private void initSpinner(ApplyAfterSalesInfo applyAfterSalesInfo) {
         // These casts assume the model returns ArrayList instances; any other List type throws
         // ClassCastException.
         mReasonList = (ArrayList<ApplyAfterSalesInfo.ApplyOption>) applyAfterSalesInfo.getApplyReturnReasonList();
         // Texts and values come from the same entries in the same order. After each list loses
         // its first element, index i in both refers to the same choice.
         final List<String> reasonOptionList = convertOptionList(mReasonList);
         final List<String> reasonValueList = convertValueList(mReasonList);

         mStatusList = (ArrayList<ApplyAfterSalesInfo.ApplyOption>) applyAfterSalesInfo.getReceiveStatusList();
         final List<String> statusOptionList = convertOptionList(mStatusList);
         final List<String> statusValueList = convertValueList(mStatusList);

         mGoodsNumList = (ArrayList<ApplyAfterSalesInfo.ApplyOption>) applyAfterSalesInfo.getApplyReturnCountList();
         final List<String> goodsNumOptionList = convertOptionList(mGoodsNumList);
         final List<String> goodsNumValueList = convertValueList(mGoodsNumList);

        // attachDataSource turns the first text into a hint and drops it, which matches
        // convertValueList dropping the first value. Options [h, A, B] with values [x, a, b] give
        // a spinner of [A, B] and values [a, b], so position 1 selects b.
        attachDataSource(mSpinnerReason, reasonOptionList);
        attachDataSource(mSpinnerStatus, statusOptionList);
        attachDataSource(mSpinnerNum, goodsNumOptionList);

        // 下拉列表选择监听
        mSpinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the trimmed value list. This is the only place mReasonValue
                // is set, and commitApply rejects it while it is blank.
                mReasonValue = reasonValueList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works like the reason listener, writing the receive-status value that
                // commitApply checks second.
                mStatusValue = statusValueList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinnerNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works like the reason listener, writing the requested count that commitApply
                // checks third.
                mGoodsNumValue = goodsNumValueList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 获取下拉列表的选项
     */
    private List<String> convertOptionList(List<ApplyAfterSalesInfo.ApplyOption> list) {
        // Keeps every entry's text, including the first, which attachDataSource later removes. An
        // empty input gives an empty list.
        ArrayList<String> optionList = new ArrayList<>();
        for (ApplyAfterSalesInfo.ApplyOption option : list) {
            optionList.add(option.getOption());
        }
        return optionList;
    }

    /**
     * 获取下拉列表的选项值
     */
    private List<String> convertValueList(List<ApplyAfterSalesInfo.ApplyOption> list) {
        ArrayList<String> valueList = new ArrayList<>();
        for (ApplyAfterSalesInfo.ApplyOption option : list) {
            valueList.add(option.getValue());
        }
        // With two or more entries, the first value is dropped to match the hint removed by
        // attachDataSource. A single-entry list keeps its value, but no spinner data is attached
        // for it.
        if (valueList.size() > 1) {
            valueList.remove(0);
        }
        return valueList;
    }

    /**
     * 绑定数据源到下拉列表
     */
    private void attachDataSource(NiceSpinner spinner, List<String> optionList) {
        // With zero or one option, nothing is attached and no hint is set, so that spinner's value
        // can never be set. The list is changed in place.
        if (optionList.size() > 1) {
            spinner.setHint(optionList.get(0));
            optionList.remove(0);
            spinner.attachDataSource(optionList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_open_photo:
                openPhotoPicker();
                break;
            case R.id.apply_commit:
                commitApply();
                break;
            case R.id.apply_service_need_know:
                // Opens the page at HttpConstants.APPLY_AFTERSALE_USER_NEED_KNOW through
                // BrowseActivity.
                BrowseActivity.startActivity(this, HttpConstants.APPLY_AFTERSALE_USER_NEED_KNOW);
                break;
            case R.id.apply_check_details:
                // This case is reached only after a successful commit registers the listener.
                // Finishing closes this screen once the detail screen is started.
                if (StringUtils.isNotBlank(mServiceTicketId)) {
                    Intent saleDetailsIntent = new Intent(this, SaleServiceDetailActivity.class);
                    saleDetailsIntent.putExtra("service_id", mServiceTicketId);
                    startActivity(saleDetailsIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * 开启相册添加照片(从相册选取)
     */
    private void openPhotoPicker() {
        // The picker's result comes back to onActivityResult under PICK_REQUEST_CODE.
        PhotoUtils.openPhotoPicker(this, 5, true, PICK_REQUEST_CODE);
    }

    /**
     * 提交申请
     */
    private void commitApply() {
        // The checks run in a fixed order and stop at the first failure with its own toast:
        // service type, receive status, count, reason, then the trimmed description.
        if (mServiceType == -1) {
            ToastUtils.show("请选择申请服务类型");
            return;
        }

        if (!checkOptions(mStatusValue, "请选择收货状态")) {
            return;
        }

        if (!checkOptions(mGoodsNumValue, "请选择申请数量")) {
            return;
        }

        if (!checkOptions(mReasonValue, "请选择申请原因")) {
            return;
        }

        if (!checkOptions(mApplyInstructions.getText().toString().trim(), "请填写申请说明")) {
            return;
        }

        // Hides the soft keyboard from the description field before the progress dialog appears.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mApplyInstructions.getWindowToken(), 0);

        // A fresh dialog is created on each submit. It is closed by commit's callbacks or by the
        // first failed upload of the current batch.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "提交申请中...", true);
        mCommitProgressDialog.show();

        if (mSelectedPhotos!= null && mSelectedPhotos.size() > 0) {
            // Resets the count and swaps in a new key list under the lock. Callbacks still pending
            // from an older batch then fail their identity check and do nothing.
            synchronized (this) {
                mNum = 0;
                mPhotoUrlList = new ArrayList<>();
            }
            // Keys are appended as uploads start, so their order follows mSelectedPhotos. With
            // three photos, the commit fires on the third success, whatever order the uploads
            // finish in.
            for (int i = 0; i < mSelectedPhotos.size(); i++) {
                String fileName = UUID.randomUUID().toString() + ".jpg";
                mPhotoUrlList.add(fileName);
                uploadImage(fileName, mSelectedPhotos.get(i));
            }
        } else {
            // Without photos, the commit goes out immediately with a null image string.
            commit(mOrderItemId, mServiceType, mStatusValue, mGoodsNumValue, mReasonValue, mApplyInstructions.getText().toString().trim(), null);
        }
    }

    private void commit(String orderItemId, int serviceType,
                                                String receiveStatus, String applyNum,
                                                String applyReason, String description,
                                                String commentImageStr) {
        OrderManager.commitApplyAfterSalesInfo(orderItemId, serviceType, receiveStatus, applyNum, applyReason, description, commentImageStr, new RequestListener<CommitAfterSalesApplyResult>() {
            @Override
            public void onSuccess(CommitAfterSalesApplyResult result) {
                // Stores the ticket id, hides the form, shows the success panel, and only then
                // wires up the details button.
                mServiceTicketId = result.getServiceTicket().getId();
                mContentLayout.setVisibility(View.GONE);
                mCommitSuccessLayout.setVisibility(View.VISIBLE);
                mCheckDetails.setOnClickListener(ApplyAfterSalesActivity.this);
                mCommitProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // Resets the upload count and keeps the form visible, so the user can submit
                // again.
                mNum = 0;
                mCommitProgressDialog.dismiss();
            }
        });

    }

    /**
     * 检查输入
     * @return true-检查通过，反之不通过
     */
    private boolean checkOptions(String value, String message) {
        // For a value StringUtils counts as blank, shows the given message and returns false.
        if (StringUtils.isNotBlank(value)) {
            return true;
        } else {
            ToastUtils.show(message);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are canceled or carry another request code are ignored.
        if (resultCode == RESULT_OK && requestCode == PICK_REQUEST_CODE) {
            ArrayList<String> photoList = null;
            if (data != null) {
                photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Replaces the whole selection rather than appending to it. A null list from the
            // picker leaves no photos selected.
            mSelectedPhotos.clear();
            if (photoList != null) {
                mSelectedPhotos.addAll(photoList);
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化OSS
     */
    private void initOSS() {
        // Builds one client per activity from the endpoint and key pair in OSSConstants. Every
        // later upload uses it.
        String endPoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID,
                OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);
    }

    /**
     * 上传图片到OSS
     */
    private void uploadImage(final String objectKey, final String uploadFilePath) {
        // Each photo is read from its local path and stored in the DEFAULT_BASE_PATH_NAME bucket
        // under its random key.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME,
                objectKey, uploadFilePath);
        // Captures the batch list as it is when the upload starts, so the callbacks can tell
        // whether that batch is still current.
        final List<String> batch = mPhotoUrlList;
        // The callbacks can run off the main thread, so both take the activity's monitor before
        // touching the batch state.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The commit goes out only once the success count equals the number of selected
                // photos. The count is taken while holding the activity's lock, then reset so
                // a later submission counts from zero.
                synchronized (ApplyAfterSalesActivity.this) {
                    if (batch != mPhotoUrlList) {
                        return;
                    }
                    mNum ++;
                    if (mNum == mSelectedPhotos.size()) {
                        String imageUrl = generateImageUrl(mPhotoUrlList);
                        commit(mOrderItemId, mServiceType, mStatusValue, mGoodsNumValue, mReasonValue, mApplyInstructions.getText().toString().trim(), imageUrl);
                        mNum = 0;
                    }
                }

            }

            @Override
            public void onFailure(PutObjectRequest request,
                                  ClientException clientExcepion, ServiceException serviceException) {
                // The first failed upload of a submission resets the count, drops its keys and
                // closes the dialog without committing. Pressing submit again re-uploads every
                // photo under new keys.
                synchronized (ApplyAfterSalesActivity.this) {
                    if (batch == mPhotoUrlList) {
                        mNum = 0;
                        mPhotoUrlList = null;
                        mCommitProgressDialog.dismiss();
                    }
                }
                // Error details are logged whether or not the failure belongs to the current
                // batch.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 组装图片
     */
    private String generateImageUrl(List<String> photoUrlList) {
        // A null or empty key list yields an empty string.
        if (photoUrlList == null || photoUrlList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < photoUrlList.size(); i ++ ) {
            // Keys a.jpg and b.jpg produce [{"url":"P/a.jpg"},{"url":"P/b.jpg"}], where P is
            // IMG_SERVICE. Commas go between entries but not after the last one.
            sb.append("{\"url\":\"" + OSSConstants.IMG_SERVICE + "/" + photoUrlList.get(i) + "\"}");
            if (i != photoUrlList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        LogUtils.e("imageUrl", sb.toString());
        return sb.toString();
    }
}
