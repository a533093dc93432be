/*
 * Lets a store choose an automatic greeting, either text or an image, loads the current setting
 * and saves a new one. onCreate binds the views, fills the two-item spinner, wires the clicks,
 * builds the OSS client and then fetches the saved greeting through AccountManager. The field type
 * holds the spinner index (0 text, 1 image) and is sent to the server as type + 1. Picking an
 * image goes through a camera and storage permission check, the gallery picker and compression
 * into a local file. On submit a newly picked file is uploaded to OSS first and the commit runs
 * from the upload callback; otherwise the commit runs at once.
 */
package com.ralsatix.mendian.ui.member.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.GreetBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreAutomaticGreetActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final int PICK_HEADER_PHOTO_CODE = 15;// 调剃头像
    /**
     * Request code for the permission request; it is also given to the settings dialog and checked
     * in both EasyPermissions callbacks.
     */
    private static final int RP_CAMERA_ADD_IMAGE = 10;
    /**
     * File extension used in the upload key: png until a photo is picked, then the picked file's
     * detected type from onActivityResult.
     */
    private String mHeaderImgMimeType = "png";
    /**
     * Spinner index: 0 shows the text editor and any other value shows the image area. The
     * server's send type is this value plus one.
     */
    private int type;
    @Bind(R.id.greet_title)
    TitleBar mTitle;
    @Bind(R.id.greet_spinner)
    NiceSpinner mSpinner;
    @Bind(R.id.greet_set_content)
    EditText mEditText;
    @Bind(R.id.notice_set_content_count)
    TextView mCount;
    @Bind(R.id.greet_set_layout)
    LinearLayout mSetLayout;
    @Bind(R.id.greet_image_layout)
    RelativeLayout mImageLayout;
    @Bind(R.id.greet_image)
    ImageView mImage;
    @Bind(R.id.greet_img_delete)
    ImageView mImgDelete;
    @Bind(R.id.greet_submit)
    TextView mSubmit;
    private OSSClient mOss;// 图片上传服务
    /**
     * Current image: a remote URL from the server, a local compressed file path after picking, or
     * blank when there is none. save() compares it with oldImg.
     */
    private String imgUrl;
    /**
     * Counts upload successes. The commit runs only when the count reaches 1, and the count is
     * reset to 0 after the commit or on failure.
     */
    private int mNum;
    /**
     * Object key of the last upload, reused to build the public URL passed to commitData.
     */
    private String fileKey;
    /**
     * Image URL as loaded from the server. An imgUrl equal to it needs no new upload.
     */
    private String oldImg;
    private ProgressDialog mCommitProgressDialog;
    /**
     * Text captured at save time, so the commit after an async upload sends what was typed when
     * submit was pressed.
     */
    private String greetStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_automatic_greet);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);
        mTitle.setTitle("自动问候语");
        // The spinner gets its data before getData, whose callbacks call setSelectedIndex on it.
        initSpinner();
        initClick();
        initOSS();
        // Created here because save() shows it and setEndLayout dismisses it.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "保存中...", true);
        getData();
    }

    private void getData() {
        AccountManager.getGreet(new RequestListener<GreetBean>() {
            @Override
            public void onSuccess(GreetBean greetBean) {
                // A null bean leaves the screen and type unchanged.
                if (greetBean != null) {
                    type = greetBean.getGreetingSendType();
                    String greetingWords = greetBean.getGreetingWords();
                    if (StringUtils.isNotBlank(greetingWords)) {
                        mEditText.setText(greetingWords);
                        mEditText.setSelection(mEditText.getText().toString().length());
                        mCount.setText("(" + greetingWords.length() + "/100)");
                    } else {
                        mCount.setText("(0/100)");
                    }
                    oldImg = greetBean.getGreetingImage();
                    setImage(oldImg);
                    // Maps the server's send type to a spinner index: 1 becomes 0 (text), 2
                    // becomes 1 (image), and 0 stays 0.
                    if (type != 0) {
                        type--;
                    }
                    mSpinner.setSelectedIndex(type);
                    initTypeView();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Falls back to the first (text) entry. initTypeView uses the current type, which
                // is 0 unless it was set earlier.
                mSpinner.setSelectedIndex(0);
                initTypeView();
                ToastUtils.show(msg);
                mCount.setText("(0/100)");
            }
        });
    }

    private void setImage(String imageUrl) {
        // Every image change passes through here, so imgUrl and the delete button's visibility
        // stay in step with what is shown.
        imgUrl = imageUrl;
        // A blank URL, such as the "" set by delete or returned by a failed compression, shows the
        // upload placeholder and hides the delete button.
        if (StringUtils.isBlank(imageUrl)) {
            mImage.setImageDrawable(getResources().getDrawable(R.drawable.upload_imge));
        } else {
            GlideUtils.setImageSDK24(this, imageUrl, mImage);
        }
        mImgDelete.setVisibility(StringUtils.isNotBlank(imageUrl) ? View.VISIBLE : View.GONE);
    }

    private void initClick() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentText = editable.toString();
                // The counter shows the characters typed against 100; five characters, for
                // example, give "(5/100)".
                mCount.setText("(" + contentText.length() + "/100)");
            }
        });
        // The activity's onClick dispatches these three views by id.
        mImage.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    private void initTypeView() {
        // Exactly one of the two layouts is visible: type 0 shows the text settings and any other
        // value shows the image area.
        mSetLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mImageLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    private void initSpinner() {
        ArrayList<String> chooseList = new ArrayList<>();
        // Entry order fixes what each index means: position 0 is the text greeting and position 1
        // the image greeting.
        chooseList.add("自动问候语");
        chooseList.add("自动问候图片");
        mSpinner.attachDataSource(chooseList);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting an entry only switches the visible layout; nothing is saved until
                // submit.
                type = position;
                initTypeView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.greet_img_delete:
                DialogUtil.showMemberNormalDialog(this, "确定删除此图片吗", "删除后将不可恢复", "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        // Delete only clears the local choice. The cleared image reaches the
                        // server when save commits a blank image.
                        setImage("");
                        dialog.dismiss();
                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.greet_image:
                checkSelfPermission();
                break;
            case R.id.greet_submit:
                // Stays disabled until setEndLayout runs after the commit or after a failed
                // upload, so another tap does not start a second save meanwhile.
                mSubmit.setEnabled(false);
                save();
                break;
        }
    }

    private void save() {
        mCommitProgressDialog.show();
        // Converts the spinner index back to the server send type; index 1 (image), for example,
        // becomes 2.
        int greetType = type + 1;
        greetStr = mEditText.getText().toString();
        // Only a newly picked local file differs from oldImg, so only such a file is uploaded; an
        // unchanged URL or a blank image is committed as it is. The check does not look at type,
        // so a new image is uploaded even while the text type is chosen.
        if (StringUtils.isNotBlank(imgUrl) && !imgUrl.equals(oldImg)) {
            // The key is a random UUID plus the detected extension; a png, for example, gives
            // "<uuid>.png".
            fileKey = UUID.randomUUID().toString() + "." + mHeaderImgMimeType;
            uploadImage(fileKey, imgUrl);
            // Returning here leaves the commit to the upload's success callback, which uses
            // greetStr and fileKey.
            return;

        }
        commitData(greetType, greetStr, imgUrl);
    }

    private void commitData(int greetType, String greetStr, String greetImgStr) {
        // Both outcomes end in setEndLayout, so submit is enabled again and the dialog hidden
        // whether the save worked or not. A failure also shows the server's message.
        AccountManager.keepGreetData(greetType, greetStr, greetImgStr, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("已保存");
                setEndLayout();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                setEndLayout();
            }
        });
    }

    /**
     * Shared end state for both commit outcomes and a failed upload: re-enable submit and hide the
     * progress dialog.
     */
    private void setEndLayout() {
        mSubmit.setEnabled(true);
        mCommitProgressDialog.dismiss();
    }

    private void deleteNetImg() {
        AccountManager.deleteGreetImge();
    }

    // 检查调用相机是否授权
    private void checkSelfPermission() {
        // Both camera and storage are needed before the picker opens. When either is missing, both
        // are requested and the result comes back through onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openPhotoPicker();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_ADD_IMAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_ADD_IMAGE) {
            // A size of 2 means both permissions in this request were granted. Otherwise perms
            // holds the one that was granted, and a toast asks for the other.
            if (perms.size() == 2) {
                openPhotoPicker();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (requestCode == RP_CAMERA_ADD_IMAGE) {
            // Only a permanently denied permission leads to the settings dialog; an ordinary
            // denial does nothing here.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null).setRequestCode(RP_CAMERA_ADD_IMAGE)
                        .build().show();
            }
        }
    }

    // 调取系统图库
    private void openPhotoPicker() {
        // Starts the picker under PICK_HEADER_PHOTO_CODE, and onActivityResult handles its result.
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_HEADER_PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or a cancelled pick, are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_HEADER_PHOTO_CODE) {
            List<String> photos = null;
            if (data != null) {
                // The picker returns the chosen paths under the SELECTED_PHOTOS extra; only the
                // first path is used.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos == null) {
                return;
            }
            // The compressed copy, not the original, becomes imgUrl and later the upload source.
            String mNewHeaderImg = compressPhoto(photos.get(0));
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true; // 避免OOM错误
            BitmapFactory.decodeFile(mNewHeaderImg, newOpts);
            // The detected type sets the extension of the key built in save.
            mHeaderImgMimeType = PictureUtil.getBitmapMimeType(mNewHeaderImg);
            setImage(mNewHeaderImg);
        }
    }

    // 压缩图片
    private String compressPhoto(String path) {
        // Writes a copy made by PictureUtil.compressSizeImage and reviewPicRotate to a new save
        // path. It returns that path, or "" when saving failed or no file exists there.
        String GalPicPath = FileUtils.getSavePicPath();
        Bitmap bitmap = PictureUtil.compressSizeImage(path);
        boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, path), GalPicPath);
        File file = new File(GalPicPath);
        if (file.exists() && isSave) {
            return GalPicPath;
        } else {
            return "";
        }
    }

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        // The client is built once in onCreate from the endpoint and key pair in OSSConstants and
        // is reused for every upload.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void uploadImage(String fileKey, String filePath) {
        // Uploads the local file under fileKey into the DEFAULT_BASE_PATH_NAME bucket. The outcome
        // arrives asynchronously in one of the two callbacks below.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The count check is repeated inside a lock on the activity; the commit runs when
                // the count is exactly 1, and the count is reset afterwards.
                mNum++;
                if (mNum == 1) {
                    synchronized (StoreAutomaticGreetActivity.this) {
                        if (mNum == 1) {
                            // The commit after an upload sends the chosen type, as save() does,
                            // with the public URL built from IMG_SERVICE and the same fileKey.
                            commitData(type + 1, greetStr, OSSConstants.IMG_SERVICE + "/" + fileKey);
                            mNum = 0;
                        }
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Resetting the counter lets the next save's upload commit again.
                mNum = 0;
                // The SDK calls back on its own thread: submit is enabled again on the main one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片上传失败");
                        setEndLayout();
                    }
                });
                // Client-side and service-side failures are reported separately, each only when
                // present.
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
}
