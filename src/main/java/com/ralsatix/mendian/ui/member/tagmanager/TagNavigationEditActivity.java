/*
 * Adds or edits a tag navigation entry made of a name, an image and one shop tag. The screen is in
 * edit mode when the intent carries a TagNavigationItemBean; its values prefill the form and its
 * id goes out with the save, otherwise the id sent is 0. The image goes through a permission
 * check, the photo picker and a 750x750 UCrop crop, and the resulting local path is kept in
 * mPicPath. On save, a local path is first uploaded to OSS under a random key and the resulting
 * URL committed, while an http path is committed unchanged. The server's tag list fills the flow
 * layout, and the user's selection sets mChoosedTagId.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.model.TagNavigationItemBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.flowlayout.NewFlowLayout;
import com.ralsatix.mendian.widgets.flowlayout.TagAdapter;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TagNavigationEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Extra key under which startActivity puts the Serializable TagNavigationItemBean and onCreate
     * reads it back.
     */
    public static final String PARAMS_TAG_NAVIGATION = "params_tag_navigation";
    @Bind(R.id.tag_navigation_edit_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.tag_navigation_name_tv)
    EditText mTagNavigationNameTv;
    @Bind(R.id.tag_navigation_edit_img_upload_tv)
    TextView mImgUploadTv;
    @Bind(R.id.tag_navigation_edit_upload_img)
    ImageView mUploadImg;
    @Bind(R.id.tag_navigation_tagflowlayout)
    TagFlowLayout mTagflowlayout;
    @Bind(R.id.tag_navigation_edit_save_btn)
    TextView mSaveBtn;

    /**
     * Used both for the permission request and for the settings dialog shown after a permanent
     * denial.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    /**
     * onActivityResult tells the picker result apart from UCrop.REQUEST_CROP by this code.
     */
    private static final int PICK_PHOTO_CODE = 600;

    private OSS mOss;

    private TagNavigationItemBean mTagNavigation;

    private String mPicPath = ""; //图片回显地址或UCrop裁剪地址
    private TagAdapter mTagFlowAdapter;
    /**
     * 0 means no tag is chosen, and save refuses to proceed while it is 0.
     */
    private long mChoosedTagId = 0;

    private ProgressDialog mCommitProgressDialog;

    /**
     * Passing null opens the add mode. Android needs FLAG_ACTIVITY_NEW_TASK when the context is
     * not an Activity, for example an application context.
     */
    public static void startActivity(Context context, TagNavigationItemBean tagNavigationItemBean) {
        Intent intent = new Intent(context, TagNavigationEditActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_TAG_NAVIGATION, tagNavigationItemBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_navigation_edit);
        ButterKnife.bind(this);

        // The value is null when no extra was passed, and initView then shows the add title.
        mTagNavigation = (TagNavigationItemBean) getIntent().getSerializableExtra(PARAMS_TAG_NAVIGATION);

        initView();
        // Must run before any save, because uploadImage uses mOss.
        initOSS();
        fetchTagList(); //获取标签数据
    }

    private void initView() {
        if (mTagNavigation == null) {
            mTitlebar.setTitle("添加标签导航");
        } else {
            mTitlebar.setTitle("编辑标签导航");
            initData(mTagNavigation);
        }

        mImgUploadTv.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);

        // Created once and reused for every save attempt; every commit or upload outcome dismisses
        // it.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(TagNavigationEditActivity.this, "保存中...", true);
    }

    //编辑时回显数据
    private void initData(TagNavigationItemBean tagNavigation) {
        mChoosedTagId = tagNavigation.getTagId();
        mTagNavigationNameTv.setText(tagNavigation.getNavigationName());
        // Moves the cursor to the end of the prefilled name. This requires getNavigationName to be
        // non-null.
        mTagNavigationNameTv.setSelection(tagNavigation.getNavigationName().length());
        // In edit mode mPicPath starts as the stored image address, so an unchanged http image
        // skips the upload in saveAndCommit.
        mPicPath = tagNavigation.getNavigationImage();
        GlideUtils.setImage(this, tagNavigation.getNavigationImage(), mUploadImg, false);
    }

    private void fetchTagList() {
        ShopTagManager.getShopTagList(new RequestListener<List<ShopProductTagBean>>() {
            @Override
            public void onSuccess(List<ShopProductTagBean> shopProductTags) {
                if (shopProductTags != null) {
                    initTagFlowlayout(shopProductTags);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initTagFlowlayout(final List<ShopProductTagBean> shopProductTags) {
        mTagFlowAdapter = new TagAdapter<ShopProductTagBean>(shopProductTags) {

            @Override
            public View getView(NewFlowLayout parent, int position, ShopProductTagBean shopProductTagBean) {
                // The product_tag_flow_view layout must have a TextView as its root for this cast
                // to hold.
                TextView mTagNameTv = (TextView) View.inflate(TagNavigationEditActivity.this, R.layout.product_tag_flow_view, null);
                mTagNameTv.setText(shopProductTagBean.getTagName());
                return mTagNameTv;
            }
        };
        mTagflowlayout.setAdapter(mTagFlowAdapter);
        // Preselects every position whose id equals mChoosedTagId. In add mode this is 0, which
        // matches only a tag whose id is 0.
        mTagFlowAdapter.setSelectedList(getChoosedPositionList(shopProductTags, mChoosedTagId));
        mTagflowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // If several positions are selected, the one iterated last wins. An empty set
                // clears the choice, so save asks for a tag.
                mChoosedTagId = 0;
                for (Integer integer : selectPosSet) {
                    mChoosedTagId = shopProductTags.get(integer).getId();
                }
            }
        });
    }

    //配置回显
    private Set<Integer> getChoosedPositionList(List<ShopProductTagBean> shopProductTagBeanList, long tagId) {
        // Collects every matching position. For example, ids [5, 8, 5] with tagId 5 give {0, 2}.
        HashSet<Integer> list = new HashSet<>();
        for (int i = 0; i < shopProductTagBeanList.size(); i++) {
            if (shopProductTagBeanList.get(i).getId() == tagId) {
                list.add(i);
            }
        }
        return list;
    }

    //保存和修改上传
    private void saveAndCommit() {
        mCommitProgressDialog.show();
        if (StringUtils.isNotBlank(mPicPath) && mPicPath.startsWith("http")) { //编辑时图片未改变
            commit(mPicPath);
        } else {
            // A fresh UUID key per upload keeps one upload from overwriting an earlier object.
            String fileKey = UUID.randomUUID().toString() + ".jpg";
            uploadImage(fileKey, mPicPath);
        }
    }

    private void commit(String imgUrl) {
        // Stays 0 when adding; in edit mode the existing entry's id is sent.
        long id = 0;
        if (mTagNavigation != null) {
            id = mTagNavigation.getId();
        }
        // The name is read from the field again and trimmed at commit time, so it matches what the
        // click handler validated.
        ShopTagManager.saveShopTagNavigation(id, mTagNavigationNameTv.getText().toString().trim(),
                imgUrl,
                mChoosedTagId,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
    }

    //Oss
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        // Builds the client's credentials from the access key id and key secret held in
        // OSSConstants.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);

        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void uploadImage(final String fileKey, String filePath) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        // 异步上传
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // Builds the saved address from the image service base and the key. For example,
                // key "k.jpg" becomes IMG_SERVICE + "/k.jpg".
                commit(OSSConstants.IMG_SERVICE + "/" + fileKey);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException ex) {
                // A failed upload only closes the dialog and logs the details. There is no toast
                // and no commit, so the user can simply press save again.
                mCommitProgressDialog.dismiss();
                // 请求异常
                if (e != null) {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                }
                if (ex != null) {
                    // 服务异常
                    Log.e("ErrorCode", ex.getErrorCode());
                    Log.e("RequestId", ex.getRequestId());
                    Log.e("HostId", ex.getHostId());
                    Log.e("RawMessage", ex.getRawMessage());
                }
            }
        });
    }

    //选择照片ui并调起裁剪
    //=====================================================================
    //权限检查
    private void checkSelfPermission() {
        // Both camera and storage access are required before the picker opens.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(TagNavigationEditActivity.this, perms)) {
            // Already have permission, do the thing
            openPhotoPicker();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(TagNavigationEditActivity.this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void openPhotoPicker() {
        PhotoUtils.openPhotoPicker(TagNavigationEditActivity.this, 1, true, PICK_PHOTO_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // perms holds only the granted permissions, so a size of 2 means both were granted.
            // With only one granted, the toast asks for the other one; for example, camera granted
            // leads to a toast asking for storage.
            if (perms.size() == 2) {  //全部允许
                openPhotoPicker();
            } else {
                String perm = perms.get(0);
                if (Manifest.permission.CAMERA.equals(perm)) {
                    ToastUtils.show(TagNavigationEditActivity.this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                    ToastUtils.show(TagNavigationEditActivity.this, "请授权开启相机权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // The settings dialog appears only after a permanent denial; an ordinary denial does
            // nothing further.
            if (EasyPermissions.somePermissionPermanentlyDenied(TagNavigationEditActivity.this, perms)) {
                new AppSettingsDialog.Builder(TagNavigationEditActivity.this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO_CODE) {
            ArrayList<String> photos = null;

            if (data != null) {
                // The picker returns its chosen paths under "SELECTED_PHOTOS", and each path
                // starts its own 750x750 crop.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            if (photos != null) {
                for (String photoPath : photos) {
                    UCrop uCrop = UCropUtils.builder(photoPath);
                    UCropUtils.basisCropConfig(uCrop, 750, 750);
                    uCrop.start(this);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop result arrives with RESULT_OK and UCrop.REQUEST_CROP, and its data is
            // passed on as the crop intent.
            handleCropResult(data);
        }
    }

    /***
     * 处理图片裁剪返回
     *
     * @param result
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // Converts the crop output Uri into a file path. Because the stored path is local, the
            // next save uploads it.
            String path = UriUtils.getRealPathFromUri(TagNavigationEditActivity.this, resultUri);
            mPicPath = path;
            GlideUtils.setImageSDK24(TagNavigationEditActivity.this, path, mUploadImg);
        } else {
            Toast.makeText(TagNavigationEditActivity.this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
        }
    }

    //点击事件
    //=====================================================
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_navigation_edit_img_upload_tv: //选择照片
                checkSelfPermission();
                break;
            case R.id.tag_navigation_edit_save_btn: { //保存
                String navigationName = mTagNavigationNameTv.getText().toString().trim();
                // The checks run in order (name, then image, then tag), and the first failure
                // shows its toast and stops the save.
                if (StringUtils.isBlank(navigationName)) {
                    ToastUtils.show("导航名称不能为空");
                    return;
                }
                if (StringUtils.isBlank(mPicPath)) {
                    ToastUtils.show("请上传图片");
                    return;
                }
                if (mChoosedTagId == 0) {
                    ToastUtils.show("请选择标签");
                    return;
                }

                saveAndCommit();
                break;
            }
        }
    }
}
