/*
 * Lets a member edit a product's name, its ordered picture grid and one text description, and then
 * saves them to the server. onCreate reads the product id and name from the arguments, and
 * onCreateView builds an OSS client, sets up the views and loads the stored description JSON. That
 * JSON is split into image entries, held in mPhotos and shown in a three-column grid, and text
 * entries, which are joined into the text box. save first uploads to OSS every grid image not
 * listed in mUploadedList, and only when all uploads of that round succeed does commitOwnDescribe
 * rewrite their contents to service URLs and send the JSON built by geneJson. Leaving, by the
 * title bar or the back key, passes mDescribeList, a saved flag and the edited name back as the
 * activity result.
 */
package com.ralsatix.mendian.ui.member.product.editdesc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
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
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.model.ProductOwnDetail;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.BottomTipHolder;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.ImageDescribeHolder;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.TextDescribeHolder;
import com.ralsatix.mendian.ui.member.product.publish.EditDescribePopup;
import com.ralsatix.mendian.ui.member.product.publish.LabelItemTouchHelperCallBack;
import com.ralsatix.mendian.ui.member.product.publish.PhotoWallAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.GirdSpacesItemDecoration;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/***
 *
 *编辑商品详情
 *
 */

public class EditDescribeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.product_desc_edit)
    EditText mProductDescEdit;
    @Bind(R.id.product_desc_recy)
    RecyclerView mProductDescRecy;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PRODUCTID_PARAM = "productid_param";
    private static final String PRODUCTNAME_PARAM = "productname_param";
    /**
     * Stays 0 when no arguments were given; onCreateView treats 0 as no product.
     */
    private long mProductId;
    private String mProductName;
    @Bind(R.id.publish_fragment_titlebar)
    TitleBar mTitleBar;
    /**
     * A new popup is built on each call to openEditPopupWindow.
     */
    private EditDescribePopup mEditDescribePopup;
    /**
     * Kept after inflation as the anchor that the text popup is shown over.
     */
    private View rootView;
    @Bind(R.id.edit_add_photo_button)
    TextView mAddPhotoButton;
    @Bind(R.id.edit_album_button)
    TextView mEditAlbumButton;
    @Bind(R.id.edit_describe_button)
    TextView mEditButton;
    @Bind(R.id.edit_add_text_button)
    TextView mAddTextButton;
    @Bind(R.id.edit_content_layout)
    RecyclerView mRVContent;
    @Bind(R.id.edit_product_name_edittext)
    EditText mProductNameEditText;

    /**
     * Keys of the extras that goBack puts into the activity result.
     */
    public static final String EDIT_CHANGE_FLAG = "edit_change_flag";
    public static final String EDIT_DESC_LIST = "edit_desc_list";
    public static final String EDIT_PRODUCT_NAME = "edit_product_name";
    /**
     * Adapter for the picture grid; save reads its data to decide which images to upload.
     */
    private PhotoWallAdapter mAdapter;

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int PICK_PHOTO_CODE = 600;

    private ContentAdapter mContentAdapter;
    /**
     * Caps enforced by openPhotoPicker and openEditPopupWindow: 10 modules in all, of which at
     * most 9 are images.
     */
    private int TOTAL_MODULE_COUNT = 10;
    private int IMG_MODULE_COUNT = 9;
    /**
     * The ordered module list. ContentAdapter shows it, and geneJson replaces its contents with
     * the photos plus one text entry.
     */
    private List<EditDescribeBean> mDescribeList = new ArrayList<>();
    /**
     * Image entries only. The grid adapter and the drag callback both get this list, and
     * commitOwnDescribe indexes it with positions taken from the adapter's data.
     */
    private List<EditDescribeBean> mPhotos = new ArrayList<>();

    /**
     * Request codes that EasyPermissions hands back to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    private static final int RP_STORAGE = 222;
    private Dialog dialog;
    /**
     * Shown by save and dismissed when the server replies or when an upload of the current round
     * fails.
     */
    private ProgressDialog mCommitProgressDialog;
    /**
     * Contents of images loaded from the server or already uploaded. save() skips any image whose
     * content matches one of these, so those images are not uploaded again.
     */
    private List<String> mUploadedList = new ArrayList<>();

    /**
     * True only after a successful server update; goBack reports it under EDIT_CHANGE_FLAG.
     */
    private boolean mIsClickSave;

    public EditDescribeFragment() {

    }

    /**
     * Product id and name travel in the arguments Bundle, which the platform keeps when it
     * recreates the fragment.
     */
    public static EditDescribeFragment newInstance(long productId, String productName) {
        EditDescribeFragment fragment = new EditDescribeFragment();
        Bundle args = new Bundle();
        args.putLong(PRODUCTID_PARAM, productId);
        args.putString(PRODUCTNAME_PARAM, productName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays 0, so onCreateView shows an error toast and finishes the
        // activity.
        if (getArguments() != null) {
            mProductId = getArguments().getLong(PRODUCTID_PARAM);
            mProductName = getArguments().getString(PRODUCTNAME_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_describe, container, false);
        // Binding must come before initView and initData, because both use the bound views right
        // away.
        ButterKnife.bind(this, rootView);
        if (mProductId == 0) {
            ToastUtils.show("商品Id错误");
            getActivity().finish();
        }
        // initOSS runs before any save can call uploadImage, and initView runs before initData,
        // whose callback uses mAdapter and mProductDescEdit.
        initOSS();
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        mTitleBar.setTitle("自定义商品描述");
        // The save icon on the right of the title bar is the only trigger for save.
        mTitleBar.setRightDrawable(getResources().getDrawable(R.drawable.icon_edit_save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // A blank name leaves the field empty; otherwise the cursor is put at the end of the
        // trimmed text, an index that never exceeds the text length.
        if (StringUtils.isBlank(mProductName)){
            mProductNameEditText.setText("");
        }else {
            mProductNameEditText.setText(mProductName);
            mProductNameEditText.setSelection(mProductNameEditText.getText().toString().trim().length());
        }
        // The title bar's left view and the hardware back key both go through goBack, so the
        // result is set whichever way the user leaves.
        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        LinearLayoutManager mLLManager = new LinearLayoutManager(getActivity());
        mRVContent.setLayoutManager(mLLManager);
        mRVContent.setVisibility(View.GONE);
        mContentAdapter = new ContentAdapter();
        GridLayoutManager mGLManager = new GridLayoutManager(getActivity(), 3);
        // Three columns with 15 dp spacing between cells.
        mProductDescRecy.addItemDecoration(new GirdSpacesItemDecoration(ScreenUtils.dpToPx(15),true));
        mProductDescRecy.setLayoutManager(mGLManager);
        mAdapter = new PhotoWallAdapter(getActivity(), mPhotos, 9);
        mProductDescRecy.setAdapter(mAdapter);

        // Drag handling comes from LabelItemTouchHelperCallBack, which gets both the adapter and
        // mPhotos.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new LabelItemTouchHelperCallBack(mAdapter, mPhotos));
        itemTouchHelper.attachToRecyclerView(mProductDescRecy);
        mAdapter.setOnItemClickListener(new PhotoWallAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The image count comes from mPhotos, so photos added since the last save count too.
            int imageModuleCount = mPhotos.size();
            // For example, with 9 photos a tap only shows a toast, while with 8 it opens the
            // camera or gallery sheet.
            if (imageModuleCount >= 9) {
                if (mDescribeList != null) {
                    Toast.makeText(getContext().getApplicationContext(), "数量够了", Toast.LENGTH_SHORT).show();
                  return;
                }
            }
            //弹出选择照相或者本地照片的选项框
            showdialog();
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }
    });

    }

    /**
     * Maps grid index to OSS object key for one save round. save creates a new map each time, and
     * upload callbacks compare identity with it to tell the current round from older ones; a
     * failure sets it to null.
     */
    private HashMap<Integer, String> mIndexFileKeyMap;
    private OSS mOss;

    /**
     * Creates the OSS client that uploadImage uses, with the endpoint and credentials taken from
     * OSSConstants.
     */
    private void initOSS() {

        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getActivity().getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Starts an asynchronous upload of the local file to bucket DEFAULT_BASE_PATH_NAME under
     * fileKey. The current round's map is captured first, so a callback can check that its round
     * is still current.
     */
    private void uploadImage(String fileKey, String filePath) {
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME,
                fileKey, filePath);
        final HashMap<Integer, String> round = mIndexFileKeyMap;
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The count is taken under the lock so that no success is lost and exactly one
                // callback commits, and then the counter resets for the next save.
                synchronized (EditDescribeFragment.this) {
                    // Results from an earlier save, or from a round already ended by a failure,
                    // are dropped here.
                    if (round == null || round != mIndexFileKeyMap) {
                        return;
                    }
                    mNum++;
                    // For example, a round of 3 uploads commits on the third success, whatever
                    // order they finish in, and then mNum goes back to 0.
                    if (mNum == mIndexFileKeyMap.size()) {
                        commitOwnDescribe();
                        mNum = 0;
                    }
                }
            }


            @Override
            public void onFailure(PutObjectRequest request, ClientException
                    clientExcepion, ServiceException serviceException) {
                synchronized (EditDescribeFragment.this) {
                    // The first failure of the current round clears the map and counter, so that
                    // round's later successes return early and nothing is committed; the user has
                    // to save again.
                    if (round != null && round == mIndexFileKeyMap) {
                        mIndexFileKeyMap = null;
                        mNum = 0;
                        mCommitProgressDialog.dismiss();
                    }
                }
                // Client errors print their stack trace; service errors log their code, request
                // id, host id and raw message.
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

    //调用系统照相机或者本地相册选择描述图片
    public void showdialog() {
        // Builds a full-width action sheet at the bottom of the screen. Both the camera and
        // gallery choices dismiss it before their permission check.
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 可以设置显示的位置

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();

        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {    //取消
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {  //相机
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCameraSelfPermission();
            }
        });


        tv_gallery.setOnClickListener(new View.OnClickListener() {    //相册
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkGallerySelfPermission();
            }
        });
    }

    /**
     * Saving has two phases: upload the new images, then send the description. commitOwnDescribe
     * runs once, either straight away when nothing needs uploading or from the last successful
     * upload callback.
     */
    private void save() {
        // A blank name stops the save before the progress dialog or any upload starts.
        if (StringUtils.isBlank(mProductNameEditText.getText().toString().trim())){
            ToastUtils.show("商品名称不能为空");
            return;
        }
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(getActivity(), "保存描述中...", true);
        mCommitProgressDialog.show();

        mIndexFileKeyMap = new HashMap<>();
        // Only type 0 (image) entries whose content is not in mUploadedList are collected, keyed
        // by their index in the adapter data. For example, data [stored URL A, local path B] gives
        // {1: B}.
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            EditDescribeBean bean = mAdapter.getDatas().get(i);
            if (bean.type == 0) {
                boolean needUpload = true;
                for (String s : mUploadedList) {
                    if (bean.content.equals(s)) {
                        needUpload = false;
                        break;
                    }
                }
                if (needUpload) {
                    mIndexFileKeyMap.put(i, bean.content);
                }
            }
        }
        if (mIndexFileKeyMap.size() != 0) {
            for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                // Each image gets a new random object key ending in .jpg. entry.setValue swaps the
                // local path for that key and returns the path, which becomes the upload source.
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                // The map holds the object key, which commitOwnDescribe reads, before the upload
                // starts.
                String filePath = entry.setValue(fileKey);
                uploadImage(fileKey, filePath);
            }
        } else {
            commitOwnDescribe();
        }

    }

    /**
     * Needs mIndexFileKeyMap set by save. Each uploaded photo's content becomes IMG_SERVICE + "/"
     * + key (key "k.jpg" gives IMG_SERVICE/k.jpg) and is added to mUploadedList before the
     * request. So if the request fails, a retry skips those images and sends their URLs.
     */
    private void commitOwnDescribe() {
        for (Map.Entry<Integer, String> entry :
                mIndexFileKeyMap.entrySet()) {
            mPhotos.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
            mUploadedList.add(mPhotos.get(entry.getKey()).content);
        }
        String ownDetailJson = geneJson();
        // The trimmed name is sent along with the JSON from geneJson.
        ProductManager.updateProductOwnDetail(mProductId, ownDetailJson, mProductNameEditText.getText().toString().trim(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                mCommitProgressDialog.dismiss();
                // If the module list was in edit mode, it leaves that mode and the edit button
                // returns to its grey background and black text.
                if (mContentAdapter.getEditStatus()) {
                    mContentAdapter.changeEditStatus(false);
                    mContentAdapter.notifyDataSetChanged();
                    mEditButton.setBackgroundResource(R.color.grey_cd);
                    mEditButton.setTextColor(Color.BLACK);
                }
                ToastUtils.show("保存成功");
                // Kept so that goBack can report the name as saved.
                mEditedProductName= mProductNameEditText.getText().toString().trim();
                mIsClickSave = true;
                // Posts a MemberProductListEvent and a PublishProductEvent carrying the product id
                // as a string, then leaves through the host activity's back handling.
                EventBus.getDefault().post(new MemberProductListEvent(5));
                PublishProductEvent publishProductEvent = new PublishProductEvent(String.valueOf(mProductId));
                EventBus.getDefault().post(publishProductEvent);
                ((EditProductDescActivity) getContext()).onBackPressed();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the dialog closes and the server message is shown; the user can press
                // save again.
                mCommitProgressDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is claimed on every resume, so the back key keeps reaching the listener set in
        // getFocus.
        getFocus();
    }

    /**
     * The root view must be focusable in touch mode and hold focus to receive key events. Only a
     * back key press (ACTION_DOWN) is consumed and sent to goBack; any other key returns false and
     * is passed on.
     */
    private void getFocus() {
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        goBack();
                        return true;
                    }
                }
                return false;
            }

        });
    }

    /**
     * Always returns RESULT_OK. The extras are mDescribeList, which geneJson has rebuilt if a
     * commit ran, the saved flag, and the name, which is empty unless a save succeeded.
     */
    private void goBack() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EDIT_DESC_LIST, (Serializable) mDescribeList);
        resultIntent.putExtra(EDIT_CHANGE_FLAG, mIsClickSave);
        resultIntent.putExtra(EDIT_PRODUCT_NAME,mEditedProductName);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    /**
     * Created at field initialisation, so it posts to the looper of the thread that built the
     * fragment; notifyDataDelayed uses it.
     */
    private Handler mHandler = new Handler();

    /**
     * Loads the stored description. Image entries (type 0) go to mPhotos and mUploadedList, and
     * text entries (type 1) are joined with no separator into the text box. For example, [image A,
     * text "x", text "y"] gives photos [A] and text "xy". A blank stored string changes nothing.
     */
    private void initData() {
        LogUtils.d("ondescfragemnt", "ondescfragemnt");
        ProductManager.getProductOwnDetail(mProductId, new RequestListener<ProductOwnDetail>() {
            @Override
            public void onSuccess(ProductOwnDetail productOwnDetail) {
                try {
                    if (StringUtils.isNotBlank(productOwnDetail.shopOwnDetail)) {
                        List<EditDescribeBean> editDescribeBeens = JSON.parseArray(productOwnDetail.shopOwnDetail, EditDescribeBean.class);
                        // A null parse result keeps the previous list.
                        if (editDescribeBeens != null) {
                            mDescribeList = editDescribeBeens;
                        }
                        StringBuilder builder = new StringBuilder();
                        // Clearing first means a reload does not duplicate photos.
                        if (mPhotos.size() != 0) {
                            mPhotos.clear();
                        }
                        for (EditDescribeBean item : mDescribeList) {
                            if (item.type == 0) {
                                mPhotos.add(item);
                                mUploadedList.add(item.content);
                            } else if (item.type == 1) {
                                builder.append(item.content);
                            }
                        }
                        LogUtils.d("itemcontent", builder.toString());
                        mProductDescEdit.setText(builder.toString());

                    }

                } catch (JSONException e) {
                    // On a parse error a toast is shown, and the grid is still refreshed below.
                    e.printStackTrace();
                    ToastUtils.show("描述JSON解析错误");
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * The camera path needs both the camera and storage-write permissions; with both held it opens
     * the picker limited to one photo.
     */
    private void checkCameraSelfPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限", RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void openCamera() {
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_PHOTO_CODE);
    }

    /**
     * The gallery path needs only storage-write; the picker's limit then comes from
     * openPhotoPicker.
     */
    private void checkGallerySelfPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openPhotoPicker();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "请求存取文件的权限用以打开相册", RP_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Both camera permissions granted opens the camera. With only one granted, the toast
            // asks for the other, so perms [CAMERA] gives the storage message.
            if (perms.size() == 2) {
                openCamera();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启存储(SD卡)权限");

                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_STORAGE) {
            // Granting storage for the gallery request goes straight on to the module limit checks
            // in openPhotoPicker.
            openPhotoPicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.

        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Only the camera request reacts to a denial here; the settings dialog appears when a
            // permission was permanently denied.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null /* click listener */)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    /**
     * Shows mDescribeList with one extra footer row at the end. The view type is the bean's type
     * (1 text, 0 image) or -1 for the footer, so 3 modules give 4 rows with the footer at position
     * 3.
     */
    public class ContentAdapter extends RecyclerView.Adapter<BaseRViewHolder> {
        /**
         * Edit mode flag, also copied onto each bean by changeEditStatus.
         */
        private boolean isEdited;

        @Override
        public int getItemViewType(int position) {
            if (position == mDescribeList.size()) {
                return -1;
            }
            return mDescribeList.get(position).type;
        }

        @Override
        public BaseRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                TextDescribeHolder textHolder = TextDescribeHolder.createView(getActivity());
                // Text and image rows are created as not recyclable, so each bound row keeps its
                // own holder.
                textHolder.setIsRecyclable(false);
                return textHolder;
            } else if (viewType == 0) {
                ImageDescribeHolder imageHolder = ImageDescribeHolder.createView(getActivity());
                imageHolder.setIsRecyclable(false);
                return imageHolder;
            }
            // Every other view type, including the footer's -1, gets a BottomTipHolder.
            return BottomTipHolder.createView(getActivity());
        }


        public void changeEditStatus(boolean isEdited) {
            this.isEdited = isEdited;
            for (EditDescribeBean bean : mDescribeList) {
                bean.isEdited = isEdited;
            }
            notifyDataSetChanged();
        }

        public boolean getEditStatus() {
            return isEdited;
        }

        @Override
        public void onBindViewHolder(BaseRViewHolder holder, int position) {
            // The footer's position equals the list size and has no bean, so only module rows
            // reach bindItem.
            if (position < mDescribeList.size()) {
                bindItem(holder, mDescribeList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer; if the list were null only the footer would show.
            return mDescribeList != null ? mDescribeList.size() + 1 : 1;
        }

        public void removeItem(int position) {
            mDescribeList.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Swaps with the previous entry; position 0 is a no-op. For example, up at 2 swaps 2 and
         * 1, animates the move, then does a full refresh after 400 ms so rows rebind to their new
         * positions.
         */
        public void upItem(int position) {
            if (position == 0) {
                return;
            }
            Collections.swap(mDescribeList, position, position - 1);
            notifyItemMoved(position - 1, position);
            notifyDataDelayed();
        }

        /**
         * Swaps with the next entry; the last position is a no-op.
         */
        public void downItem(int position) {
            if (position == mDescribeList.size() - 1) {
                return;
            }
            Collections.swap(mDescribeList, position, position + 1);
            notifyItemMoved(position, position + 1);
            notifyDataDelayed();
        }

        public void add(EditDescribeBean describeBean) {
            mDescribeList.add(describeBean);
            notifyDataSetChanged();
        }

        public void addAll(List<EditDescribeBean> list) {
            int position = mDescribeList.size();
            mDescribeList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * After 400 ms flips the first bean's meaningless flag, if there is a bean, and then
         * refreshes every row.
         */
        public void notifyDataDelayed() {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDescribeList.size() > 0) {
                            mDescribeList.get(0).meaningless = !mDescribeList.get(0).meaningless;
                        }
                        notifyDataSetChanged();
                    }
                }, 400);
            }
        }
    }

    /**
     * Text rows open the edit popup for their bean on click. Text and image rows both send delete
     * through a confirm dialog and up or down to the adapter's moves, and the footer shows the
     * edit tips string.
     */
    private void bindItem(BaseRViewHolder holder, final EditDescribeBean describeBean) {
        if (holder instanceof TextDescribeHolder) {
            ((TextDescribeHolder) holder).setData(describeBean, mContentAdapter);
            ((TextDescribeHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openEditPopupWindow(describeBean, false);
                }
            });
            ((TextDescribeHolder) holder).setEditListener(new TextDescribeHolder.OnEditListener() {
                @Override
                public void onDelete(int position) {
                    showDeleteDialog(position);
                }

                @Override
                public void onUp(int position) {
                    mContentAdapter.upItem(position);
                }

                @Override
                public void onDown(int position) {
                    mContentAdapter.downItem(position);
                }
            });
        } else if (holder instanceof ImageDescribeHolder) {
            ((ImageDescribeHolder) holder).setData(describeBean, mContentAdapter);

            ((ImageDescribeHolder) holder).setEditListener(new ImageDescribeHolder.OnEditListener() {
                @Override
                public void onDelete(int position) {
                    showDeleteDialog(position);
                }

                @Override
                public void onUp(int position) {
                    mContentAdapter.upItem(position);
                }

                @Override
                public void onDown(int position) {
                    mContentAdapter.downItem(position);
                }
            });
        } else if (holder instanceof BottomTipHolder) {
            ((BottomTipHolder) holder).setTips(R.string.edit_describe_tips);
        }
    }

    /**
     * The index is fixed when the dialog opens; confirming removes that entry and refreshes the
     * list.
     */
    private void showDeleteDialog(int position) {
        final int deleteIndex = position;
        DialogUtil.showMemberNormalDialog(getActivity(), "模块删除后将无法恢复", "确定删除吗？",
                "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        mContentAdapter.removeItem(deleteIndex);
                        dialog.dismiss();
                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Adding a new module is refused when there are already 10 modules; editing an existing one
     * has no limit. On save, blank text keeps the popup open. New text is appended as type 1 with
     * the adapter's current edit mode, while an edit changes the given bean in place, and the
     * keyboard is hidden before the popup closes.
     */
    private void openEditPopupWindow(final EditDescribeBean editDescribeBean, final boolean isAddNew) {
        if (isAddNew) {
            if (mDescribeList.size() == TOTAL_MODULE_COUNT) {
                showUseUpDialog("已使用10个模块", "剩余0个可用模块");
                return;
            }
        }
        mEditDescribePopup = new EditDescribePopup(getActivity(), new EditDescribePopup.EditListener() {
            @Override
            public void onSave(String describe, boolean isAddNew) {

                if (StringUtils.isBlank(describe)) {
                    ToastUtils.show("文字描述内容不能为空");
                    return;
                }

                if (isAddNew) {
                    EditDescribeBean newDescribe = new EditDescribeBean();
                    newDescribe.content = describe;
                    newDescribe.type = 1;
                    newDescribe.isEdited = mContentAdapter.getEditStatus();
                    mContentAdapter.add(newDescribe);
                } else if (editDescribeBean != null) {
                    editDescribeBean.content = describe;
                    mContentAdapter.notifyDataSetChanged();
                }
                KeyBoardUtils.hideKeyBoard(getActivity(), mEditDescribePopup.mEditText);
                mEditDescribePopup.dismiss();
            }

            @Override
            public void onCancel() {
                KeyBoardUtils.hideKeyBoard(getActivity(), mEditDescribePopup.mEditText);
                mEditDescribePopup.dismiss();
            }
        });
        if (!mEditDescribePopup.isShowing()) {
            // The popup starts with the bean's content, or empty text for a new module.
            mEditDescribePopup.setData(editDescribeBean == null ? "" : editDescribeBean.content, isAddNew);
            mEditDescribePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Images are counted from mPhotos and text modules from mDescribeList. For example, 4 photos
     * and 3 text modules give moduleCount 7 and a picker limit of min(9-4, 10-7) = 3.
     */
    private void openPhotoPicker() {
        int imageModuleCount = mPhotos.size();
        int moduleCount = imageModuleCount + getModuleCount(1);
        if (imageModuleCount == IMG_MODULE_COUNT) {
            showUseUpDialog("已使用9个图片模块", "剩余0个可用图片模块");
            return;
        } else if (moduleCount == TOTAL_MODULE_COUNT) {
            showUseUpDialog("已使用10个模块", "剩余0个可用模块");
            return;
        }
        int count = Math.min(IMG_MODULE_COUNT - imageModuleCount, TOTAL_MODULE_COUNT - moduleCount);
        PhotoUtils.openPhotoPicker(this, count, true, PICK_PHOTO_CODE);
    }

    private void showUseUpDialog(String title, String msg) {
        DialogUtil.showMemberNoBtnDialog(getActivity(), title, msg);
    }

    /**
     * Counts beans of the given type in mDescribeList; an empty list gives 0.
     */
    private int getModuleCount(int type) {
        int count = 0;
        if (mDescribeList.size() == 0) {
            return 0;
        } else {
            for (EditDescribeBean item : mDescribeList) {
                if (item.type == type) {
                    count++;
                }
            }
            return count;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a successful result for PICK_PHOTO_CODE is handled; a missing intent or a missing
        // SELECTED_PHOTOS list adds nothing.
        if (resultCode == activity.RESULT_OK && requestCode == PICK_PHOTO_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                ArrayList<EditDescribeBean> selectDescribeList = new ArrayList<>();
                for (String path : photos) {
                    // Each picked path becomes a type 0 bean holding the local path. Since the
                    // path is not in mUploadedList, the next save uploads it.
                    EditDescribeBean editDescribeBean = new EditDescribeBean();
                    editDescribeBean.content = path;
                    editDescribeBean.type = 0;
                    editDescribeBean.isEdited = mContentAdapter.getEditStatus();
                    selectDescribeList.add(editDescribeBean);
                }
                LogUtils.w("selectDescribeList", "" + selectDescribeList.size());
                mAdapter.addAll(selectDescribeList);
            }
        }
    }
    /**
     * Empty until a save succeeds; goBack returns it under EDIT_PRODUCT_NAME.
     */
    private String mEditedProductName = "";
    /**
     * Counts successful uploads in the current round and is read and written only under the
     * fragment's lock.
     */
    private int mNum;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every @Bind field is null.
        ButterKnife.unbind(this);
    }

    //生成上传的json串
    private String geneJson() {
        mDescribeList.clear();
        mDescribeList.addAll(mPhotos);
        EditDescribeBean newDescribe = new EditDescribeBean();
        newDescribe.content = mProductDescEdit.getText().toString();
        newDescribe.type = 1;
        mDescribeList.add(newDescribe);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mDescribeList.size(); i++) {
            sb.append("{");
            // content is escaped so quotes and line breaks keep the JSON valid
            sb.append("\"content\":" + JSON.toJSONString(String.valueOf(mDescribeList.get(i).content)));
            sb.append(",\"type\":" + mDescribeList.get(i).type);
            sb.append("}");
            if (i != mDescribeList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
