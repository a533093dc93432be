/*
 * Collects a member's details for opening live streaming, uploads a cropped avatar to Alibaba
 * Cloud OSS and then submits the form. Tapping the avatar opens a camera-or-gallery sheet, which
 * checks runtime permissions through EasyPermissions before launching a photo picker. The picked
 * photo goes through UCrop, and the cropped file's path is kept in mPicPath. The ID-number field
 * accepts only digits and 'X', and a Handler checks its pattern one second after it reaches 18
 * characters. Submitting validates the fields in order, asks for confirmation, uploads the image
 * under a random key, and only after that upload succeeds sends every field plus the image URL
 * through LiveManager.
 */
package com.ralsatix.mendian.ui.member.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.yalantis.ucrop.UCrop;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.LiveManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.AnimationUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.CircleImageView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LiveApplyActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * One request code is shared by the camera and gallery picker launches, so onActivityResult
     * treats both results the same way.
     */
    private static final int PICK_PHOTO_CODE = 600;
    /**
     * The permission request codes are also given to AppSettingsDialog, so a trip to settings
     * comes back under the same code.
     */
    private static final int RP_CAMERA_AND_STORAGE = 111;
    private static final int RP_STORAGE = 222;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder; they
     * are null until then.
     */
    @Bind(R.id.activity_live_titleBar)
    TitleBar mActivityLiveTitleBar;
    @Bind(R.id.activity_live_headimg)
    CircleImageView mActivityLiveHeadimg;
    @Bind(R.id.activity_live_nickedit)
    EditText mActivityLiveNickedit;
    @Bind(R.id.activity_live_nameedit)
    EditText mActivityLiveNameedit;
    @Bind(R.id.activity_live_ageedit)
    EditText mActivityLiveAgeedit;
    @Bind(R.id.activity_live_IDNumedit)
    EditText mActivityLiveIDNumedit;
    @Bind(R.id.activity_live_phoneedit)
    TextView mActivityLivePhoneedit;
    @Bind(R.id.activity_live_manRe)
    RelativeLayout mActivityLiveManRe;
    @Bind(R.id.activity_live_womenRe)
    RelativeLayout mActivityLiveWomenRe;
    @Bind(R.id.activity_live_applyText)
    TextView mActivityLiveApplyText;
    @Bind(R.id.activity_live_cancelText)
    TextView mActivityLiveCancelText;
    @Bind(R.id.live_name_pattern)
    ImageView mLiveNamePattern;
    @Bind(R.id.live_ID_pattern)
    ImageView mLiveIDPattern;
    @Bind(R.id.activity_live_imageman)
    ImageView mActivityLiveImageman;
    @Bind(R.id.activity_live_imagewoman)
    ImageView mActivityLiveImagewoman;

    /**
     * A new bottom sheet is created on every showdialog call; its option handlers dismiss
     * whichever sheet is current.
     */
    private Dialog dialog;
    /**
     * The phone number taken from the "mPhone" intent extra; it is null when the extra is absent.
     */
    private String mPhone;
    /**
     * Set to 1 by the man row, which is the default, and to 2 by the woman row; the value is
     * passed unchanged to apply_live.
     */
    private int gender = 1;
    /**
     * Local path of the cropped avatar. It stays null until a crop succeeds, and submission stops
     * while it is blank.
     */
    private String mPicPath;
    /**
     * Shown from the start of the upload until the application succeeds or either the upload or
     * the application fails.
     */
    private ProgressDialog mCommitProgressDialog;
    private OSS mOss;

    public static final Integer MSG_SEARCH = 3;
    /**
     * The latest ID text, captured in afterTextChanged and read by the Handler when its delayed
     * message fires.
     */
    private String mTextEditIDNumber;

    /**
     * Order matters here. mPhone must be read before initView uses it, binding must happen before
     * the views are touched, and the OSS client must exist before any upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mPhone = getIntent().getStringExtra("mPhone");
        }
        setContentView(R.layout.activity_live_apply);
        ButterKnife.bind(this);
        initView();
        initListener();
        initOSS();
    }

    /**
     * Builds the OSS client once per activity from the endpoint and key-pair constants;
     * uploadImage reuses it for every submission.
     */
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void initListener() {
        mActivityLiveHeadimg.setOnClickListener(this);
        mActivityLiveApplyText.setOnClickListener(this);
        mActivityLiveCancelText.setOnClickListener(this);
        mActivityLiveManRe.setOnClickListener(this);
        mActivityLiveWomenRe.setOnClickListener(this);
        // Restricts typed characters to the digits and an uppercase X, and asks for a phone-style
        // keypad.
        mActivityLiveIDNumedit.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'};
            }
        });
        // Debounces validation of the ID number: the check runs only after the text has sat at 18
        // characters for one second.
        mActivityLiveIDNumedit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length other than 18 hides the check icon at once and stops its animation.
                if (s.toString().length() != 18) {
                    mLiveIDPattern.setVisibility(View.GONE);
                    mLiveIDPattern.clearAnimation();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored, and any pending check is cancelled, so only the last edit
                // starts the timer. For example, typing the 18th character at 0 ms schedules a
                // check for 1000 ms; deleting a character at 500 ms removes that check, and
                // nothing is scheduled again until the length is back to 18.
                mTextEditIDNumber = s.toString();
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                // Empty text skips both branches; onTextChanged has already hidden the icon for
                // length 0.
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().length() == 18) {
                        mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 1000);
                    } else {
                        mLiveIDPattern.setVisibility(View.GONE);
                        mLiveIDPattern.clearAnimation();
                    }
                }
            }
        });
    }

    /**
     * Built during field initialization without a Looper, so it uses the looper of the thread that
     * constructs the activity. handleMessage ignores msg.what, since only MSG_SEARCH is ever
     * posted.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A passing ID fades the icon in. A failing ID leaves it hidden, as the watcher has
            // already hidden it.
            if (personIdValidation(mTextEditIDNumber)) {
                mLiveIDPattern.setVisibility(View.VISIBLE);
                mLiveIDPattern.setAnimation(AnimationUtil.createInAnimation(LiveApplyActivity.this, 0));
            }
        }
    };

    /**
     * Accepts exactly three shapes, because String.matches must match the whole string: 17 digits
     * followed by X or x, 15 digits, or 18 digits. For example, "12345678901234567X" passes the
     * first, "123456789012345" passes the second, and a 16-digit string fails all three.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}[xX]";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }

    //初始化
    private void initView() {
        mActivityLiveTitleBar.setTitle("开通直播");
        // The progress dialog is built once here and reused for every submission.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "提交中...", false);
        // A phone number passed in is shown and made read-only, so the submitted phone equals the
        // value that came in.
        if (StringUtils.isNotBlank(mPhone)) {
            mActivityLivePhoneedit.setText(mPhone);
            mActivityLivePhoneedit.setEnabled(false);
        }
    }

    /**
     * Inflates the picture sheet and pins it to the bottom at full width. Each option dismisses
     * the sheet before acting, and both camera and gallery go through permission checks first.
     */
    public void showdialog() {
        final View localView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCameraSelfPermission();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkGallerySelfPermission();
            }
        });
    }

    /**
     * The camera needs both camera and storage permission. If both are already held it opens at
     * once; otherwise it requests them, and the outcome arrives in onPermissionsGranted or
     * onPermissionsDenied under RP_CAMERA_AND_STORAGE.
     */
    private void checkCameraSelfPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限", RP_CAMERA_AND_STORAGE, perms);
        }
    }

    /**
     * The gallery needs only storage permission, and requests it under RP_STORAGE.
     */
    private void checkGallerySelfPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, "请求存取文件的权限用以打开相册", RP_STORAGE, perms);
        }
    }

    /**
     * Camera and gallery both ask the picker for one photo and differ only in the boolean flag;
     * both return through PICK_PHOTO_CODE.
     */
    private void openCamera() {
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_PHOTO_CODE);
    }

    private void openGallery() {
        PhotoUtils.openPhotoPicker(this, 1, false, PICK_PHOTO_CODE);
    }

    /**
     * Only a permanent denial leads to the settings dialog. A plain denial does nothing, so the
     * user can try again by tapping the avatar.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        } else if (requestCode == RP_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    /**
     * EasyPermissions reports only the subset that was granted. For the camera request, two
     * granted permissions open the camera; with one, the toast asks for the other permission. For
     * example, if only CAMERA is granted, the toast asks for storage.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (perms.size() == 2) {
                openCamera();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_STORAGE) {
            // The storage request holds a single permission, so any grant here means it is held.
            openGallery();
        }
    }

    /**
     * A two-stage flow: a picker result starts a crop, and a crop result is handled by
     * handleCropResult. Other request codes, and any result that is not OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == PICK_PHOTO_CODE) {    // 选择照片
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Only the first selected path is used; a missing extra or an empty list does nothing.
            if (photos != null && photos.size() > 0) {
                String path = photos.get(0);
                UCrop uCrop = UCropUtils.builder(path);
                // The crop is configured with 300 and 300 before launching, and its result returns
                // under UCrop.REQUEST_CROP.
                UCropUtils.basisCropConfig(uCrop, 300, 300);
                uCrop.start(this);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }

    /**
     * Converts the output Uri to a real file path, because the OSS upload takes a path; the same
     * path is also shown in the avatar view.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            String path = UriUtils.getRealPathFromUri(this, resultUri);
            mPicPath = path;
            LogUtils.d("mPicPath", mPicPath);
            GlideUtils.setImage(this, path, mActivityLiveHeadimg, false);
        } else {
            Toast.makeText(this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_live_headimg:
                showdialog();
                break;
            case R.id.activity_live_cancelText:
                finish();
                break;
            case R.id.activity_live_manRe:
                gender = 1;
                mActivityLiveImageman.setBackground(getResources().getDrawable(R.drawable.shape_sex_select));
                mActivityLiveImagewoman.setBackground(getResources().getDrawable(R.drawable.shape_sex_unselect));
                break;
            case R.id.activity_live_womenRe:
                gender = 2;
                mActivityLiveImagewoman.setBackground(getResources().getDrawable(R.drawable.shape_sex_select));
                mActivityLiveImageman.setBackground(getResources().getDrawable(R.drawable.shape_sex_unselect));
                break;
            // Checks run in this order and stop at the first failure: avatar, blank nickname,
            // nickname shorter than 4 characters (so "abc", of length 3, is rejected), name, age,
            // then the ID number. The ID number is checked here only for being blank.
            case R.id.activity_live_applyText:
                if (StringUtils.isBlank(mPicPath)) {
                    ToastUtils.show("请上传您的头像");
                    return;
                }
                if (StringUtils.isBlank(mActivityLiveNickedit.getText().toString())) {
                    ToastUtils.show("请填写您的昵称");
                    return;
                }
                if (mActivityLiveNickedit.getText().toString().length() < 4) {
                    ToastUtils.show("请输入4-10长度昵称");
                    return;
                }
                if (StringUtils.isBlank(mActivityLiveNameedit.getText().toString())) {
                    ToastUtils.show("请填写您的姓名");
                    return;
                }
                if (StringUtils.isBlank(mActivityLiveAgeedit.getText().toString())) {
                    ToastUtils.show("请填写您的年龄");
                    return;
                }
                if (StringUtils.isBlank(mActivityLiveIDNumedit.getText().toString())) {
                    ToastUtils.show("请填写您的正确身份证号码");
                    return;
                }
                // The "再想想" button is wired to the PositiveListener and only dismisses. The "提交"
                // button is wired to the NegativeListener, which dismisses and submits.
                DialogUtil.showAlertDialog2(this, "审核通过后姓名、年龄和身份证号将无法更改", "再想想", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, "提交", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        saveAndCommit();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is shown before the upload begins. Each submission uploads a new object
     * named by a random UUID plus ".jpg", so a 36-character UUID gives a 40-character key.
     */
    private void saveAndCommit() {
        mCommitProgressDialog.show();
        String fileKey = UUID.randomUUID().toString() + ".jpg";
        uploadImage(fileKey, mPicPath);
    }

    private void uploadImage(final String fileKey, String filePath) {
        // The upload goes to the bucket constant, under the generated key, from the local cropped
        // file.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);

        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The image URL is built as IMG_SERVICE + "/" + key, and that is what the server
                // receives. The progress dialog stays open through commit.
                commit(OSSConstants.IMG_SERVICE + "/" + fileKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // On failure the progress dialog closes with no toast; client errors print a stack
                // trace, and service error details go to the log.
                mCommitProgressDialog.dismiss();
                // Request exception
                if (clientExcepion != null) {
                    // Local exception, such as a network exception
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Reads the form fields at the moment the upload finishes, not when the submit button was
     * pressed, and sends them together with gender and the image URL.
     */
    private void commit(String imgUrl) {
        LogUtils.d("live_imgurl", imgUrl);
        LiveManager.apply_live(mActivityLiveNameedit.getText().toString(), mActivityLiveNickedit.getText().toString(),
                imgUrl, mActivityLiveAgeedit.getText().toString(),
                mActivityLiveIDNumedit.getText().toString(), mActivityLivePhoneedit.getText().toString()
                , gender, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show("申请成功");
                        // On success this opens LiveActivity with "canLive" set to false and
                        // closes this screen; on failure the server's message is shown and the
                        // form stays open.
                        startActivity(new Intent(LiveApplyActivity.this, LiveActivity.class).putExtra("canLive", false));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
    }
}
