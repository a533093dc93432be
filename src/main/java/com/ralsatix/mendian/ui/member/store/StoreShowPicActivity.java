/*
 * Manages the store display photos in a three-column grid: it loads the saved image URLs, adds
 * photos taken with the camera or picked from the album after cropping them, deletes photos after
 * confirmation, and saves the list. Saving compares each photo's content with mUploadedList and
 * uploads only the new local files to OSS under random keys. Once every upload in that round has
 * succeeded, it rewrites those entries to service URLs and submits the comma-joined list.
 * EasyPermissions checks run before the camera or album opens. onCreate must run initView, initOSS
 * and initData in that order, because each later step uses the views, client or dialog that an
 * earlier one creates.
 */
package com.ralsatix.mendian.ui.member.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.model.MyStore;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.customer.holder.ImageEditableHolder;
import com.ralsatix.mendian.ui.photo.ImageWithPlusRecycAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class StoreShowPicActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Shared by the camera and album pickers; onActivityResult uses it to tell a picked photo from
     * a crop result, which arrives as UCrop.REQUEST_CROP.
     */
    private static final int PICK_PHOTO_CODE = 600;

    @Bind(R.id.store_show_pic_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.edit_camera_photo_button)
    TextView mCameraPhotoButton;
    @Bind(R.id.edit_album_photo_button)
    TextView mAlbumPhotoButton;
    @Bind(R.id.edit_pic_button)
    TextView editPicButton;
    @Bind(R.id.edit_content_layout)
    RecyclerView mContentLayout;
    @Bind(R.id.store_show_pic_save_tv)
    TextView mSaveTv;
    private MyImgAdapter mImageAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Photos in display order; each bean's content is either a saved URL or a local file path, and
     * save uses that to decide what to upload.
     */
    private List<EditDescribeBean> mPhotos = new ArrayList<>();
    /**
     * Paths already on the server, filled from the loaded store info and again after each commit;
     * a photo whose content equals one of these is not uploaded again.
     */
    private List<String> mUploadedList = new ArrayList<>();
    /**
     * Per-save map from a position in mPhotos to its local path, and then to its OSS object key; a
     * new map marks each save round, and it is set to null when an upload fails.
     */
    private HashMap<Integer, String> mIndexFileKeyMap;
    /**
     * Limit checked before adding a photo and passed to the adapter as its item cap.
     */
    public static final int MAX_PIC_NUM = 5;

    /**
     * Permission request codes that come back through EasyPermissions to onPermissionsGranted and
     * onPermissionsDenied to choose the follow-up action.
     */
    private static final int RP_CAMERA_AND_STORAGE = 111;
    private static final int RP_STORAGE = 222;

    private OSS mOss;
    /**
     * Count of successful uploads in the current round; read and written only under the activity
     * lock.
     */
    private int mNum;

    /**
     * Progress dialog for loading and saving; a new one replaces it before each save.
     */
    private ProgressDialog mCommitProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_show_pic);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initOSS();
        // initData runs last because it shows the dialog created in initView.
        initData();
    }

    private void initView() {
        mTitlebar.setTitle("门店展示照片");
        // Three columns, matching the plus cell's width of one third of the screen.
        mGridLayoutManager = new GridLayoutManager(this,3);
        mContentLayout.setLayoutManager(mGridLayoutManager);
        mImageAdapter = new MyImgAdapter(this, MAX_PIC_NUM);
        mImageAdapter.setData(mPhotos);
        mContentLayout.setAdapter(mImageAdapter);

        // The touch helper works on the adapter and mPhotos; it stays attached only while the
        // adapter is not in edit mode (see onClick).
        mItemTouchHelper = new ItemTouchHelper(new StorePicItemTouchHelperCallBack(mImageAdapter, mPhotos));
        mItemTouchHelper.attachToRecyclerView(mContentLayout);

        mCameraPhotoButton.setOnClickListener(this);
        mAlbumPhotoButton.setOnClickListener(this);
        editPicButton.setOnClickListener(this);
        mSaveTv.setOnClickListener(this);

        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取图片中...", true);
    }

    private void initData() {
        // Clearing keeps mUploadedList matched to what the server returns; mPhotos is not cleared
        // here, so fetched entries are appended to it.
        mUploadedList.clear();
        if (mCommitProgressDialog != null && !mCommitProgressDialog.isShowing()) {
            mCommitProgressDialog.show();
        }
        StoreOrderManager.getMyStoreInfo(new RequestListener<MyStore>() {
            @Override
            public void onSuccess(MyStore myStore) {
                if (myStore != null) {
                    // Example: "u1,u2" gives two beans with isEdited false and mUploadedList [u1,
                    // u2], so a later save does not upload them again.
                    List<String> imageList = splitImagesStr(myStore.getStoreDisplayImages());
                    for (String string : imageList) {
                        EditDescribeBean editDescribeBean = new EditDescribeBean();
                        editDescribeBean.content = string;
                        editDescribeBean.isEdited = false;
                        mPhotos.add(editDescribeBean);
                        //根据保存回来的实际值存入mUploadedList
                        mUploadedList.add(editDescribeBean.content);
                    }
                }
                // The adapter is refreshed with the list even when myStore is null.
                mImageAdapter.setData(mPhotos);
                if (mCommitProgressDialog != null) {
                    mCommitProgressDialog.dismiss();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                // On failure the message is shown and the grid keeps its current contents.
                ToastUtils.show(msg);
                if (mCommitProgressDialog != null) {
                    mCommitProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * When StringUtils.isNotBlank rejects the string, an empty ArrayList comes back. Otherwise the
     * result is the fixed-size list from Arrays.asList, and String.split drops trailing empty
     * parts, so "a,b," gives [a, b].
     */
    private List<String> splitImagesStr(String imagesStr) {
        List<String> imageList = new ArrayList<>();
        if (StringUtils.isNotBlank(imagesStr)) {
            String[] imagesArray = imagesStr.split(",");
            imageList = Arrays.asList(imagesArray);
        }
        return imageList;
    }

    //实现点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_camera_photo_button:
                // Adding is allowed only while fewer than MAX_PIC_NUM photos are shown: with 5
                // photos, 5 - 5 = 0 and the click does nothing.
                if ((MAX_PIC_NUM - mPhotos.size()) > 0) {
                    checkCameraSelfPermission();
                }
                break;
            case R.id.edit_album_photo_button:
                if ((MAX_PIC_NUM - mPhotos.size()) > 0) {
                    checkGallerySelfPermission();
                }
                break;
            case R.id.edit_pic_button:
                // Toggles edit mode. While editing, the touch helper is detached so items can't be
                // dragged; leaving edit mode attaches it again.
                mImageAdapter.changeEditStatus(!mImageAdapter.getEditStatus());
                if (mImageAdapter.getEditStatus()) {
                    mItemTouchHelper.attachToRecyclerView(null);
                } else {
                    mItemTouchHelper.attachToRecyclerView(mContentLayout);
                }
                // The button's look follows the new mode, with a red background and white text
                // while editing.
                editPicButton.setBackgroundResource(mImageAdapter.getEditStatus() ?
                        R.drawable.round_corner_red_border_hover : R.drawable.round_corner_white_border_hover);
                editPicButton.setTextColor(mImageAdapter.getEditStatus() ? Color.WHITE : Color.BLACK);
                break;

            case R.id.store_show_pic_save_tv :
                //点击保存
                mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "上传门店展示照片...", true);
                save();
                break;
        }
    }

    /**
     * Differs from openGallery only in the boolean flag; both use PICK_PHOTO_CODE, so the result
     * comes back to onActivityResult.
     */
    private void openCamera() {
        //打开相机
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_PHOTO_CODE);
    }


    private void openGallery() {
        //打开相册
        PhotoUtils.openPhotoPicker(this, 1, false, PICK_PHOTO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow has two stages: a picker result starts a UCrop session, and the crop result
        // then lands in the second branch under UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO_CODE) {
            ArrayList<String> photos = null;
            //获取选择照片的数据
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            //进行图片剪切
            if (photos != null && photos.size() > 0) {
                // Only the first selected path is cropped, even if several come back.
                String imagePth = photos.get(0);
                UCrop uCrop = UCropUtils.builder(imagePth);
                UCropUtils.basisCropConfig(uCrop, 750, 300);
                uCrop.start(this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }

    /**
     * 处理剪切之后传递回来的数据
     * @param result
     */
    private void handleCropResult(@NonNull Intent result) {
        // UCrop.getOutput reads the cropped file's Uri from the result intent; null means there is
        // no cropped image, and a toast is shown instead.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            EditDescribeBean editDescribeBean = new EditDescribeBean();
            // content holds a local file path, which is not in mUploadedList unless that same path
            // was committed before, so save will upload this photo.
            editDescribeBean.content = UriUtils.getRealPathFromUri(this, resultUri);
            editDescribeBean.type = 0;
            // New items copy the adapter's edit mode so they show the same state as the rest.
            editDescribeBean.isEdited = mImageAdapter.getEditStatus();
            editDescribeBean.imgUri = resultUri;
            mImageAdapter.add(editDescribeBean);
        } else {
            Toast.makeText(this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation; only the positive button removes the item at position, and either
     * button closes the dialog.
     */
    private void showTipDialog(final MyImgAdapter myImgAdapter, final int position) {
        DialogUtil.showMemberNormalDialog(this, "温馨提示", "图片删除后不可恢复\n确定要删除吗？", "确定", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                myImgAdapter.removeItem(position);
                dialog.dismiss();
            }
        }, "取消", new DialogUtil.NegativeListener() {
            @Override
            public void OnNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }


    //保存图片
    public void save() {
        //保存逻辑
        if (mPhotos == null || mPhotos.size() == 0) {
            // With no photos, an empty path string is committed at once; the dialog is not shown
            // on this path, though the commit callback dismisses it.
            commitPic(true);
            return;
        }
        mCommitProgressDialog.show();
        // A new map starts a save round; upload callbacks compare against it to ignore results
        // from an earlier round.
        mIndexFileKeyMap = new HashMap<>();

        //遍历所有图片，视具体情况选出那些需要上传，OSS上传
        //不需要进行重新上传的那些图片保持原路径不变,再提交时直接提交此路径就可以
        for (int i = 0; i < mPhotos.size(); i++) {
            EditDescribeBean bean = mPhotos.get(i);
            //判断是否需要OSS上传
            boolean need = true;
            // Example: mPhotos [u1, /sd/a.jpg] with mUploadedList [u1] puts only {1: /sd/a.jpg} in
            // the map.
            for (String s : mUploadedList) {
                if (bean.content.equals(s)) {
                    need = false;
                    break;
                }
            }
            if (need) {
                mIndexFileKeyMap.put(i, bean.content);
            }
        }

        // If every photo is already on the server, the current contents are committed without any
        // upload.
        if (mIndexFileKeyMap.size() != 0) {
            //循环上传
            for (HashMap.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                // setValue puts the key in before the upload starts and returns the local path.
                // Replacing a value does not change the map's structure, so iteration continues.
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                String filePath = entry.setValue(fileKey);
                uploadImage(fileKey, filePath);
            }
        } else {
            commitPic(false);
        }
    }

    /**
     * Builds the comma-joined path list and sends it to the server; isNull true sends an empty
     * string. Each uploaded index gets IMG_SERVICE + "/" + key as its content, so the next save
     * finds it in mUploadedList.
     */
    private void commitPic(boolean isNull) {
        StringBuilder paths = new StringBuilder();
        if (!isNull) {
            //更新地址，获取提交的地址
            for (HashMap.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                String filePath = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
                mPhotos.get(entry.getKey()).content = filePath;
            }

            // Commas go only between items: [u1, u2] gives "u1,u2".
            for (int i = 0; i < mPhotos.size(); i++) {
                if (i == mPhotos.size() - 1) {
                    paths.append(mPhotos.get(i).content);
                } else {
                    paths.append(mPhotos.get(i).content + ",");
                }
                //根据保存回来的实际值存入mUploadedList
                mUploadedList.add(mPhotos.get(i).content);
            }
        }

        // Both outcomes close the progress dialog; mPhotos and mUploadedList keep the rewritten
        // URLs even if this commit fails.
        AccountManager.commitStoreShowPic(paths.toString(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("门店展示图上传成功");
                mCommitProgressDialog.dismiss();
            }
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mCommitProgressDialog.dismiss();
            }
        });
    }

    /**
     * Creates the OSS client from the endpoint and key constants; it must exist before save calls
     * uploadImage.
     */
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    // 上传对象到OSS
    private void uploadImage(String fileKey, String filePath) {
        // The object goes to bucket DEFAULT_BASE_PATH_NAME under fileKey, and its bytes are read
        // from the local filePath.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        // The round's map is captured so that the callbacks can tell whether this upload still
        // belongs to the current save.
        final HashMap<Integer, String> round = mIndexFileKeyMap;
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The count is taken under the lock, as uploads end on several threads. Only the
                // callback that brings the count to the number of uploads commits, and it resets
                // the count to 0 inside the lock, so the batch commits only once.
                synchronized (StoreShowPicActivity.this) {
                    // Results from a round that a later save replaced, or that a failure ended,
                    // are ignored; for example, with two uploads where one fails, the other one's
                    // success returns here.
                    if (round == null || round != mIndexFileKeyMap) {
                        return;
                    }
                    mNum++;
                    // Example: with three uploads, the third success makes mNum 3, which equals
                    // the map size and triggers the single commit.
                    if (mNum == mIndexFileKeyMap.size()) {
                        //对服务端提交所有的图片地址
                        commitPic(false);
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                synchronized (StoreShowPicActivity.this) {
                    // Only the first failure of the current round takes effect: it drops the map
                    // so any later callbacks of that round return early, and it closes the dialog
                    // without committing.
                    if (round != null && round == mIndexFileKeyMap) {
                        mIndexFileKeyMap = null;
                        mNum = 0;
                        mCommitProgressDialog.dismiss();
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
     * 动态的请求拍照权限
     */
    private void checkCameraSelfPermission() {
        // The camera route needs both camera and storage permission; the album route needs storage
        // only.
        String[] perms = {CAMERA, WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {// 已有权限
            openCamera();
        } else {// 没有权限，现在去申请
            // When the permissions are not yet granted, the answer comes back through
            // onRequestPermissionsResult under RP_CAMERA_AND_STORAGE.
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限", RP_CAMERA_AND_STORAGE, perms);
        }
    }

    /**
     * 动态的请求存储权限
     */
    private void checkGallerySelfPermission() {
        String[] perms = {WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {// 已有权限
            openGallery();
        } else {// 没有权限，现在去申请
            EasyPermissions.requestPermissions(this, "请求存取文件的权限用以打开相册", RP_STORAGE, perms);
        }
    }

    /**
     * 动态权限申请的回调，调用EasyPermissions，传递参数
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //最终调用EasyPermissions，传递参数
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback can also fire when only part of the request was granted, so both
        // permissions are checked again before the camera opens.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Both permissions must be held. If one is still missing, the camera is not opened
            // and a toast asks for the missing one.
            if (EasyPermissions.hasPermissions(this, CAMERA, WRITE_EXTERNAL_STORAGE)) {
                openCamera();
            } else {
                if (!EasyPermissions.hasPermissions(this, CAMERA)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                } else {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                }
            }
        } else if (requestCode == RP_STORAGE) {
            // The album request asks for storage alone, so a grant under RP_STORAGE opens the
            // album directly.
            openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions get a dialog that leads to the app settings; a plain
        // denial does nothing, and the user can tap again.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 引导跳转到设置开启权限
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！").setTitle("提示")
                        .setPositiveButton("去设置").setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE).build().show();
                return;
            }
        } else if (requestCode == RP_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 引导跳转到设置开启权限
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！").setTitle("提示")
                        .setPositiveButton("去设置").setNegativeButton("取消", null)
                        .setRequestCode(RP_STORAGE).build().show();
                return;
            }
        }
    }

    /**
     * Grid adapter that shows the images plus one trailing plus cell until MAX_IMAGE_NUM is
     * reached, and keeps an edit mode that it copies onto every bean.
     */
    class MyImgAdapter extends ImageWithPlusRecycAdapter<EditDescribeBean> {

        /**
         * Current edit mode; newly added beans read it through getEditStatus.
         */
        private boolean isEdited;

        //移除数据
        public void removeItem(int position) {
            // Size is taken before removal because it decides whether the plus cell was hidden.
            int size = mImageDatas.size();
            mImageDatas.remove(position);
            if (size >= MAX_IMAGE_NUM) {
                // The plus item reappears, so the item count does not change.
                notifyDataSetChanged();
            } else {
                // Below the cap the plus cell was already shown, so one removed item is the exact
                // change.
                notifyItemRemoved(position);
            }
        }

        //添加数据
        public void add(EditDescribeBean bean) {
            int size = mImageDatas.size();
            mImageDatas.add(bean);
            // A full refresh is used because reaching the cap hides the plus cell, which a single
            // insert notice would not describe.
            notifyDataSetChanged();
        }

        public MyImgAdapter(Context context,int maxImageNum) {
            super(context, maxImageNum);
        }

        @Override
        public int getItemCount() {
            // Example with a cap of 5: 3 images give 4 items, and 5 or more give 5 with no plus
            // cell.
            if (mImageDatas != null && mImageDatas.size() >= MAX_IMAGE_NUM) {
                return MAX_IMAGE_NUM;
            }
            //未达到上限时在图片之后额外显示一个加号项
            return mImageDatas != null ? mImageDatas.size() + 1 : 1;
        }
        /**
         * Sets the flag and copies it to every bean so that each holder redraws in the new mode.
         */
        public void changeEditStatus(boolean isEdited) {
            this.isEdited = isEdited;
            for (EditDescribeBean bean : mImageDatas) {
                bean.isEdited = isEdited;
            }
            notifyDataSetChanged();
        }

        public boolean getEditStatus() {
            return isEdited;
        }

        @Override
        protected RecyclerView.ViewHolder createPlusHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; PlusHolder sets its own square layout params.
            return new PlusHolder(View.inflate(StoreShowPicActivity.this, R.layout.item_imagewithplus_plus, null));
        }

        @Override
        protected RecyclerView.ViewHolder createImgHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(StoreShowPicActivity.this, R.layout.item_image_editable, null);
            return new ImageEditableHolder(rootView);
        }

        @Override
        protected void bindPlusHolder(RecyclerView.ViewHolder holder, int position) {
            // The type checks skip holders of the other kind.
            if (holder instanceof PlusHolder) {
                PlusHolder plusHolder = (PlusHolder) holder;
                plusHolder.setData();
            }
        }

        @Override
        protected void bindImgHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageEditableHolder) {
                ((ImageEditableHolder) holder).setData(mImageDatas.get(position));
                ((ImageEditableHolder) holder).setDeleteListener(new ImageEditableHolder.OnDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        showTipDialog(MyImgAdapter.this,position);
                    }
                });
            }
        }
    }


    /**
     * Holder for the trailing plus cell; its square side is a third of the screen width, one cell
     * per column of the three-column grid.
     */
    class PlusHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        public PlusHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            // Example: a screen 1080 pixels wide gives 356-pixel cells.
            int size = (int) (ScreenUtils.getScreenWidth() * 0.33);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        }

        public void setData() {
            // Tapping the plus cell takes the camera route, under the same limit as the camera
            // button.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //未达到最大可选图片数量时才允许继续添加
                    if ((MAX_PIC_NUM - mPhotos.size()) > 0) {
                        checkCameraSelfPermission();
                    }
                }
            });
        }
    }
}
