/*
 * Lets the user compose a group message of text plus up to four photos, taken with the camera or
 * picked from storage, and sends it through ChatManager.sendGroupMessage. Camera and add-photo
 * clicks first pass an EasyPermissions check, whose grant callback resumes the same action, and
 * the images come back in onActivityResult into the grid adapter. A send with photos uploads each
 * one to OSS under a random key. The upload callbacks share mNum and mPhotoUrlList under the
 * activity lock, and the last success joins the image URLs and calls commitSend. A text-only send
 * goes straight to commitSend.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.MassReportActivity;
import com.ralsatix.mendian.ui.member.product.publish.EditableImageAdapter;
import com.ralsatix.mendian.ui.member.product.publish.LabelItemTouchHelperCallBack;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.FullyGridLayoutManager;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.iwf.photopicker.utils.ImageCaptureManager;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

//48小时群发
public class FortyEightMassActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The picker result arrives with 600, while the camera result uses the literal 1. The two
     * permission codes tell onPermissionsGranted whether to resume the camera or the picker.
     */
    private static final int FORTY_EIDHT_PICK_PHOTO_CODE = 600;
    private static final int RP_CAMERA_AND_STORAGE = 10;
    private static final int READ_STORAGE = 20;
    @Bind(R.id.forty_eight_mass_bar)
    TitleBar mTitleBar;
    @Bind(R.id.mass_edit_content)
    EditText mEditContent;//输入框
    @Bind(R.id.call_carmer)
    ImageView mCallCarmer;//照相
    @Bind(R.id.edit_add_photo_button)
    ImageView mAddPhotoButton; //添加图片
    @Bind(R.id.edit_mainfigure_button)
    TextView mEditButton;//编辑
    @Bind(R.id.edit_content_layout)
    RecyclerView mRVContent;
    @Bind(R.id.mass_send)
    View mMassSend;

    private EditableImageAdapter mImageAdater;
    /**
     * This list is handed to the adapter and to the drag callback. Its size drives the four-photo
     * limit, the edit toggle and the upload completion count.
     */
    private List<EditDescribeBean> mSelectedPhotos = new ArrayList<>();

    /**
     * Builds the camera intent and remembers the file path that onActivityResult reads back.
     */
    private ImageCaptureManager captureManager;

    /**
     * A new dialog is created for each send and dismissed when the send succeeds or fails, or when
     * an upload of the current batch fails.
     */
    private ProgressDialog mSendProgressDialog;

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView sets listeners on the fields, and initView creates
        // the adapter that initData uses. initOSS must run before any upload.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forty_eight_mass);
        ButterKnife.bind(this);
        initView();
        initData();
        initOSS();
    }

    private void initData() {
        mImageAdater.setList(mSelectedPhotos);
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        captureManager = new ImageCaptureManager(this);
        mCallCarmer.setOnClickListener(this);
        mAddPhotoButton.setOnClickListener(this);
        mEditButton.setOnClickListener(this);
        mMassSend.setOnClickListener(this);

        mTitleBar.setTitle("48小时群发");
        mTitleBar.setFunctionButton("查看群发报告", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FortyEightMassActivity.this, MassReportActivity.class));
            }
        });
        // Four columns with scrolling turned off.
        FullyGridLayoutManager mGLManager = new FullyGridLayoutManager(this, 4);
        mGLManager.setScrollEnabled(false);
        mRVContent.setLayoutManager(mGLManager);
        mImageAdater = new EditableImageAdapter(this);
        mRVContent.setAdapter(mImageAdater);
        // The drag callback receives both the adapter and the selection list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LabelItemTouchHelperCallBack(mImageAdater, mSelectedPhotos));
        itemTouchHelper.attachToRecyclerView(mRVContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_carmer://点击照相
                methodRequiresTwoPermission();
                break;
            case R.id.edit_add_photo_button://添加图片
                storagePermission();
                break;
            case R.id.edit_mainfigure_button://编辑图片
                // The edit mode toggles only while at least one photo is selected, and each click
                // flips the adapter's current edit status.
                if (mSelectedPhotos.size() > 0) {
                    mImageAdater.changeEditStatus(!mImageAdater.getEditStatus());
                }
                break;
            case R.id.mass_send:
                String content = mEditContent.getText().toString().trim();
                // The send is refused only when the trimmed text fails isNotBlank and no photo is
                // selected, so either text or photos alone is enough.
                if (!StringUtils.isNotBlank(content) && mSelectedPhotos.size() <= 0) {
                    ToastUtils.show(FortyEightMassActivity.this, "请选择群发内容");
                    return;
                } else {
                    sendMessage();
                }
                break;
        }

    }

    private void storagePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // If the read permission is already held, the picker opens at once. Otherwise the request
        // uses READ_STORAGE, so a later grant reaches addPhoto through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            addPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "请求打开文件的权限",
                    READ_STORAGE, perms);
        }
    }

    private void addPhoto() {
        int maxPhotoCount = 4;
        // The picker is limited to the free slots. For example, with one photo selected it allows
        // at most three more, and with four selected it only shows the toast.
        if (maxPhotoCount - mSelectedPhotos.size() > 0) {
            PhotoUtils.openPhotoPicker(this, maxPhotoCount - mSelectedPhotos.size(), false, FORTY_EIDHT_PICK_PHOTO_CODE);
        } else {
            ToastUtils.show("最多添加4张照片");
        }
    }

    private void methodRequiresTwoPermission() {
        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE, requested together under
        // RP_CAMERA_AND_STORAGE.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            photoGraph();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void photoGraph() {
        int maxPhotoCount = 4;
        if (maxPhotoCount - mSelectedPhotos.size() > 0) {
            Intent intent;
            try {
                // If building the capture intent throws, the stack trace is printed and no camera
                // starts. Request code 1 matches the camera branch of onActivityResult.
                intent = captureManager.dispatchTakePictureIntent();
                startActivityForResult(intent, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("最多添加4张照片");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking started here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("48小时群发界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("48小时群发界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //调用EasyPermissions处理权限返回
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, FortyEightMassActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // A list of two means both camera permissions were granted in this round. Otherwise
            // only the first granted name is checked and a toast is shown.
            if (list.size() == 2) {
                photoGraph();
            } else {
                String s = list.get(0);
                LogUtils.e("tag", s);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }

        } else if (requestCode == READ_STORAGE) {
            addPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == RP_CAMERA_AND_STORAGE || requestCode == READ_STORAGE) {
            // The settings dialog opens only if some permission was permanently denied; an
            // ordinary denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    //发送消息
    private void sendMessage() {
        mSendProgressDialog = DialogUtil.getCommonProgressDialog(FortyEightMassActivity.this, "发送中...", true);
        mSendProgressDialog.show();
        if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
            // Resetting the count and creating a fresh list under the lock marks a new batch.
            // Callbacks still holding an earlier list are then ignored.
            synchronized (this) {
                mNum = 0;
                mPhotoUrlList = new ArrayList<>();
            }
            for (int i = 0; i < mSelectedPhotos.size(); i++) {
                // Each key is added before its upload starts, so the key list follows selection
                // order, not completion order. For example, photos A, B and C give keys kA, kB and
                // kC in that order in the final URL string.
                String filePicName = UUID.randomUUID().toString() + ".jpg";
                mPhotoUrlList.add(filePicName);
                uploadImage(filePicName, mSelectedPhotos.get(i).content);
            }
        } else {
            // With no photos, the message goes out at once with a null image URL.
            commitSend(mEditContent.getText().toString().trim(),null);
        }
    }

    private void commitSend(String mSendContent,String imageUrl) {
        closeKey();
        ChatManager.sendGroupMessage(mSendContent, imageUrl, new RequestListener<String>() {
            @Override
            public void onSuccess(String encodeMessage) {
                // After a successful send, the selection, the grid and the text box are cleared so
                // the next send starts empty.
                mSelectedPhotos.clear();
                mImageAdater.setList(mSelectedPhotos);
                mImageAdater.notifyDataSetChanged();
                mEditContent.setText("");
                mSendProgressDialog.dismiss();
                ToastUtils.show(FortyEightMassActivity.this, "已群发,稍后请查看群发报告");
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed send keeps the photos and text in place, so the user can send again.
                mNum = 0;
                mSendProgressDialog.dismiss();
                ToastUtils.show(FortyEightMassActivity.this, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker's paths come in the SELECTED_PHOTOS extra, and a null intent or a missing
        // extra adds nothing. Each new item takes the adapter's current edit status so it matches
        // the other tiles.
        if (resultCode == RESULT_OK && requestCode == FORTY_EIDHT_PICK_PHOTO_CODE) {
            ArrayList<String> photos = null;
            if (intent != null) {
                photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (null != photos) {
                for (String path : photos) {
                    EditDescribeBean editDescribeBean = new EditDescribeBean();
                    editDescribeBean.content = path;
                    editDescribeBean.isEdited = mImageAdater.getEditStatus();
                    mImageAdater.add(editDescribeBean);
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The captured photo is registered with the gallery before its path is read, and a
            // blank path adds nothing.
            captureManager.galleryAddPic();
            String path = captureManager.getCurrentPhotoPath();
            if (StringUtils.isNotBlank(path)) {
                EditDescribeBean editDescribeBean = new EditDescribeBean();
                editDescribeBean.content = path;
                editDescribeBean.isEdited = mImageAdater.getEditStatus();
                mImageAdater.add(editDescribeBean);
            }
        }
    }

    //关闭软键盘
    private void closeKey() {
        // Hides the soft keyboard using the text box's window token.
        inputMethodManager.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
    }

    private OSSClient mOss;

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        // One client is built per activity from the endpoint and credentials in OSSConstants, and
        // every uploadImage call reuses it.
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * mPhotoUrlList holds the keys of the current send and also identifies that batch. mNum counts
     * that batch's finished uploads; both are read and written under the activity lock.
     */
    private ArrayList<String> mPhotoUrlList;
    private int mNum = 0;

    private void uploadImage(String remoteFile, String localFileUrl) {
        // Uploads the local file to the DEFAULT_BASE_PATH_NAME bucket under the random key.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, remoteFile, localFileUrl);
        // Captures the batch list that was current when this upload started, so its callbacks can
        // tell whether they still belong to the live send.
        final ArrayList<String> batch = mPhotoUrlList;
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // When the count reaches the number of selected photos, all uploads are done and
                // the message is sent once with every URL. Uploads end on several threads, so the
                // count is taken under the lock (two at once could count one).
                synchronized (FortyEightMassActivity.this) {
                    // A captured list that is no longer current means a later send began or this
                    // batch already failed, so the result is dropped.
                    if (batch != mPhotoUrlList) {
                        return;
                    }
                    mNum++;
                    // With three photos, the third success raises mNum to 3, which equals the
                    // size, and the message is sent. The size is read at callback time.
                    if (mNum == mSelectedPhotos.size()) {
                        String url = generateImageUrl(mPhotoUrlList);
                        commitSend(mEditContent.getText().toString().trim(), url);
                        // The count is reset after the send so that no later stray success can
                        // trigger a second send.
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The first failed upload of a send resets the count, drops its keys and closes
                // the dialog, and no message is sent.
                synchronized (FortyEightMassActivity.this) {
                    // Only a failure in the live batch resets state. Setting the list to null also
                    // makes the batch's remaining successes fail the identity check and return.
                    if (batch == mPhotoUrlList) {
                        mNum = 0;
                        mPhotoUrlList = null;
                        mSendProgressDialog.dismiss();
                    }
                }
                // Either exception may be null, so each is logged only when present.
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

    private String generateImageUrl(List<String> photoUrlList) {
        // A null or empty key list yields an empty string.
        if (photoUrlList == null || photoUrlList.size() == 0) {
            return "";
        }
        StringBuffer imageUrl = new StringBuffer();
        for (int i = 0; i < photoUrlList.size(); i++) {
            // Each key becomes IMG_SERVICE/key with a resize query of width 800, and "____" is
            // added between entries but not after the last. For example, keys a.jpg and b.jpg give
            // "IMG_SERVICE/a.jpg?x-oss-process=image/resize,w_800____IMG_SERVICE/b.jpg?x-oss-process=image/resize,w_800".
            imageUrl.append(OSSConstants.IMG_SERVICE + "/" + photoUrlList.get(i) + "?x-oss-process=image/resize,w_800");
            if (i != photoUrlList.size() - 1) {
                imageUrl.append("____");
            }
        }
        LogUtils.e("imageUrl", imageUrl.toString());
        return imageUrl.toString();
    }
}
