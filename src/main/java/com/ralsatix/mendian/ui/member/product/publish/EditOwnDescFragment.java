/*
 * Edits a product's description as a grid of photos plus one text block, and saves it as a draft.
 * initData parses the JSON stored in the hosting PublishOwnProductActivity's product item: type 0
 * entries go to mPhotos and are marked as uploaded, and type 1 text is joined into the edit box.
 * save queues the photos not yet uploaded in mIndexFileKeyMap and uploads each one to OSS under a
 * random key. Once every upload in that round succeeds, commitOwnDescribe rewrites the photo
 * contents to image URLs, serialises everything with geneJson and sends the product to the server.
 * Photos arrive through a bottom sheet, a permission check and onActivityResult, and EventBus
 * carries the saved description out and reload requests in.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.DescribeEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.event.UpDateFragmentEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.BottomTipHolder;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.ImageDescribeHolder;
import com.ralsatix.mendian.ui.member.product.editdesc.holder.TextDescribeHolder;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.GirdSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 自营商品的描述编辑
 */
public class EditOwnDescFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    private static final String PRODUCTNAME_PARAM = "productname_param";
    private static final String PRODUCTID_PARAM = "productid_param";
    public  static final String EDIT_DESC_LIST = "edit_desc_list";
    public static final String EDIT_CHANGE_FLAG = "edit_change_flag";
    private View rootView;

    @Bind(R.id.edit_own_add_text_button)
    TextView mAddTextButton;
    @Bind(R.id.product_desc_edit)
    EditText mProductDescEdit;
    @Bind(R.id.product_desc_recy)
    RecyclerView mProductDescRecy;

    @Bind(R.id.edit_own_add_photo_button)
    TextView mAddPhotoButton;
    @Bind(R.id.edit_own_album_button)
    TextView mEditAlbumButton;
    @Bind(R.id.edit_own_describe_button)
    TextView mEditButton;
    @Bind(R.id.edit_own_content_layout)
    RecyclerView mRVContent;
    // 图片
    private PhotoWallAdapter mAdapter;
    @Bind(R.id.input_textsize)
    TextView mInputSize;
    /**
     * The module editor's adapter reads and reorders mDescribeList directly, and always shows one
     * footer row after the modules.
     */
    private ContentAdapter mContentAdapter;    // 编辑区
    /**
     * The handler is bound to the looper of the thread that constructs the fragment;
     * ContentAdapter.notifyDataDelayed posts its delayed refresh here.
     */
    private Handler mHandler;

    private EditDescribePopup mEditDescribePopup;

    /**
     * The two permission codes route EasyPermissions results. PICK_PHOTO_CODE tags the picker
     * result read in onActivityResult, whether the picker was opened from the camera path or the
     * gallery path.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    private static final int RP_STORAGE = 222;
    private static final int PICK_PHOTO_CODE = 600;

    // 模块与图片的数量上限
    private int TOTAL_MODULE_COUNT = 16;
    private int IMG_MODULE_COUNT = 16;

    //待提交的图片map
    private HashMap<Integer, String> mIndexFileKeyMap;

    /**
     * The whole description as a list of modules. initData replaces it with the parsed draft, and
     * geneJson rebuilds it from mPhotos plus one text entry, so it is only current right after one
     * of those two has run.
     */
    private List<EditDescribeBean> mDescribeList;
    //草稿箱中获取的商品实体
    private EditProductItem mDraftItem;


    /**
     * Photos in grid order. Each entry's content is a local path until commitOwnDescribe replaces
     * it with an image URL.
     */
    private List<EditDescribeBean> mPhotos;
    /**
     * save skips any photo whose content equals one of these strings, so draft photos loaded by
     * initData and photos from earlier saves are not uploaded again.
     */
    private List<String> mUploadedList; // 已经上传到OSS上的图片

    private ProgressDialog mCommitProgressDialog;
    private Dialog dialog;
    private String mDeccribeString;
    /**
     * The draft item is stored in the fragment arguments under "productItem", and onCreate reads
     * it back from there, so it survives when the fragment is recreated.
     */
    public static EditOwnDescFragment newInstance(EditProductItem productItem) {
        EditOwnDescFragment fragment = new EditOwnDescFragment();
        Bundle args = new Bundle();
        args.putSerializable("productItem",productItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists are created here, not in onCreateView, so that save, initData and the EventBus
     * handler never see a null list.
     */
    public EditOwnDescFragment() {
        mHandler = new Handler();
        mDescribeList = new ArrayList<>();
        mPhotos = new ArrayList<>();
        mUploadedList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           // Only mDraftItem is kept from the arguments; the description itself is loaded in
           // initData from the activity's product item.
           mDraftItem= (EditProductItem) getArguments().getSerializable("productItem");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_edit_own_desc, container, false);
        // Views must be bound before initView and initData use them, and initOSS must run before
        // any save can reach uploadImage.
        ButterKnife.bind(this, rootView);
        initOSS();
        initView();
        initData();

        return rootView;
    }


    private void initView() {
        // 内容区域
        LinearLayoutManager mLLManager = new LinearLayoutManager(getActivity());
        mRVContent.setLayoutManager(mLLManager);
        // The module editor stays hidden; the visible editing happens in the photo grid and the
        // text box.
        mRVContent.setVisibility(View.GONE);
        mContentAdapter = new ContentAdapter();
        //商品图片
        GridLayoutManager mGLManager = new GridLayoutManager(getActivity(), 3);
        mProductDescRecy.setLayoutManager(mGLManager);
        mProductDescRecy.addItemDecoration(new GirdSpacesItemDecoration(ScreenUtils.dpToPx(15), true));

        // The grid adapter is handed mPhotos itself, the same list that the size checks below and
        // save read.
        mAdapter = new PhotoWallAdapter(getActivity(), mPhotos, 15);
        mProductDescRecy.setAdapter(mAdapter);


        // The touch helper callback receives both the grid adapter and mPhotos, the list whose
        // order save and geneJson follow.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LabelItemTouchHelperCallBack(mAdapter, mPhotos));
        itemTouchHelper.attachToRecyclerView(mProductDescRecy);



        /**
         * 打开相机相册
         */
        mAdapter.setOnItemClickListener(new PhotoWallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap opens the add-photo sheet only while fewer than 16 photos are held; at 16
                // or more it shows a short toast instead.
                if (mPhotos.size() >= 16 && mPhotos != null) {
                    Toast.makeText(getContext().getApplicationContext(), "数量够了", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showdialog();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // 监听输入字数
        mProductDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the characters left out of 500. For example, typing "hello" (5
                // characters) gives "495/500".
                String textSize = String.valueOf(500 - s.toString().length()) + "/500";
                mInputSize.setText(textSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 弹出选择框
     */
    public void showdialog() {

        //加载布局部分
        View localView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
        // The sheet is kept in the dialog field so that each button handler can dismiss it before
        // it acts.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(localView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置窗体宽度为手机屏幕宽度
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应，具体视Dialog内容而定
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The sheet is docked at the bottom, as wide as the screen and as tall as its content.
        window.setAttributes(attributes);
        //显示Dialog对话框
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
                // The camera is offered only while fewer than 10 photos are held. With 9 photos it
                // still opens; with 10 the "full" dialog is shown.
                if(10-mPhotos.size()>0){
                    checkCameraSelfPermission();

                }else
                {
                    DialogUtil.showMemberSingleBtnDialog(getActivity(), "", "图片已满10张了！", "", "关闭", new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery path does its 10-photo check later, in openPhotoPicker, once the
                // storage permission is settled.
                checkGallerySelfPermission();


            }
        });
    }

    /**
     * 初始化OSS
     */
    private OSS mOss;

    /**
     * Builds the OSS client from the endpoint and key pair in OSSConstants, using the application
     * context so the client does not hold on to the activity.
     */
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getActivity().getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * 商品描述传递
     */
    public void postDescribe() {
        LogUtils.d("mDescribeList",mDescribeList.size() + "传过去");
        // Posted as a sticky event, so a subscriber that registers after this still receives the
        // most recent text and module list.
        EventBus.getDefault().postSticky(new DescribeEvent(mProductDescEdit.getText().toString(),  mDescribeList));
    }




    /**
     * 提交描述
     */
    public void save() {

        // Nothing is saved without at least one photo; an empty mPhotos only produces a toast.
        if (mPhotos == null || mPhotos.size() == 0) {
            TastyToastUtils.show("至少上传1张", 2);
            return;
        }
        // The progress dialog stays up until commitOwnDescribe's request returns or an upload in
        // the current round fails.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(getActivity(), "保存到草稿箱...", false);
        if (!mCommitProgressDialog.isShowing()) mCommitProgressDialog.show();
        // 取出所有需要上传的图片
        mIndexFileKeyMap = new HashMap<>();
        // The map key is the photo's index in mPhotos, so commitOwnDescribe can write each URL
        // back to the right photo. A photo is queued only if its content matches no entry in
        // mUploadedList.
        for (int i=0; i<mPhotos.size(); i++) {
            EditDescribeBean bean = mPhotos.get(i);
            boolean shouldUpload = true;
            for (String uploadPath : mUploadedList) {
                if (bean.content.equals(uploadPath)) {
                    shouldUpload = false;
                    break;
                }
            }
            if (shouldUpload) {
                mIndexFileKeyMap.put(i, bean.content);
            }
        }
        if (mIndexFileKeyMap.size() != 0) {
            // 上传到OSS上
            for (Map.Entry<Integer, String> entry: mIndexFileKeyMap.entrySet()) {
                // The entry's value changes from the local path to the object key before the
                // upload starts. commitOwnDescribe reads these values as keys. For example, with
                // photos at indices 0, 1 and 2 where 1 is already uploaded, the map ends as
                // {0: "<uuid>.jpg", 2: "<uuid>.jpg"} and two uploads start.
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                String filePath = entry.setValue(fileKey);
                uploadImage(fileKey, filePath);
            }

        }else {

            // With nothing to upload, the commit runs at once on the calling thread, reading the
            // empty map.
            commitOwnDescribe();


        }
    }



    // 已上传成功的图片数
    private int mNum = 0;

    /**
     * 上传图片
     */
    private void uploadImage(final String fileKey, String filePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        // Captures the map that belongs to this save round. If a newer save replaces the map, or a
        // failure clears it, later callbacks from this round return early and can neither count
        // toward nor commit another round.
        final HashMap<Integer, String> round = mIndexFileKeyMap;

        // 异步上传
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Each success adds one to the count. Only when it equals the number of queued
                // uploads does the description get committed.
                // The count is taken under the lock so that no success is lost and only one
                // callback runs the commit. It is reset to 0 afterwards so the next save starts
                // counting from zero.
                synchronized (EditOwnDescFragment.this) {
                    if (round == null || round != mIndexFileKeyMap) {
                        return;
                    }
                    mNum++;
                    if (mNum == mIndexFileKeyMap.size()) {
                        LogUtils.e("上传云成功", "进入提交 Num=" + mNum + ",size=" + mIndexFileKeyMap.size());
                        commitOwnDescribe();
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                synchronized (EditOwnDescFragment.this) {
                    // The first failure in the current round ends it. The map is cleared so the
                    // round's remaining successes return early, the count is reset and the dialog
                    // closes. Nothing is committed until save runs again.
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
     * 提交自营
     */
    private void commitOwnDescribe() {

        LogUtils.e("commitOwnDescribe","提交保存");
        // Each queued photo's content becomes IMG_SERVICE + "/" + key. For example, index 2 with
        // key k.jpg sets mPhotos[2].content to IMG_SERVICE/k.jpg. This needs mIndexFileKeyMap to
        // be non-null and its indices to still match mPhotos.
        for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
            mPhotos.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
        }
        // After the rewrite every current photo counts as uploaded, so the next save only uploads
        // photos added since then.
        for (int i = 0; i < mPhotos.size(); i++) {
            mUploadedList.add(mPhotos.get(i).content);
        }


        // geneJson also resets mDescribeList to the photos plus the current text before
        // serialising.
        String desc = geneJson();

        ((PublishOwnProductActivity)getActivity()).mProductItem.setShopOwnDetail(desc);

        // Any sold-out value other than 1 is set to 0 before saving.
        if (((PublishOwnProductActivity)getActivity()).mProductItem.getSoldOut() != 1) {
            ((PublishOwnProductActivity)getActivity()).mProductItem.setSoldOut(0);
        }
        // The activity is captured now because getActivity() returns null once the fragment is
        // detached, which can happen before the request answers.
        final PublishOwnProductActivity activity = (PublishOwnProductActivity) getActivity();
        // Saves the product as the description step. On success, the description is posted only if
        // the view is still bound. Then a PublishProductEvent with 2 and the product id and a
        // MemberProductListEvent with 1 are posted, and the dialog closes. On failure only the
        // dialog closes.
        ProductManager.saveOwnProduct(((PublishOwnProductActivity)getActivity()).mProductItem, PublishOwnProductActivity.DESCRIBE_STEP, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (mProductDescEdit != null) {
                    postDescribe();
                }
                PublishProductEvent publishProductEvent = new PublishProductEvent(2);
                publishProductEvent.setId(activity.mProductItem.getId());
                EventBus.getDefault().post(publishProductEvent);
                EventBus.getDefault().post(new MemberProductListEvent(1));
                mCommitProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int i, String s) {
                mCommitProgressDialog.dismiss();

            }
        });






    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("EditOwnFinishFragment", "启动了start");
        // Registration happens in onStart but removal only in onDestroy, so reload events still
        // arrive while the fragment is stopped. The check prevents the error EventBus raises on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        LogUtils.d("EditOwnFinishFragment", "启动了onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * A reload event clears both lists. initData rebuilds them only if the view is still bound;
     * otherwise they stay empty until onCreateView calls initData again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpDateFragmentEvent event) {

        mUploadedList.clear();
        mPhotos.clear();
        if (mProductDescEdit == null) {
            return;
        }
        initData();
    };


    /*
       数据初始化
     */
    private void initData() {
        LogUtils.d("ownebdads","adsd");
        // Drops Glide's in-memory image cache before the grid is refilled.
        Glide.get(getContext()).clearMemory();
        mUploadedList.clear();

        // Only a non-blank stored description is parsed. Otherwise mDescribeList and mPhotos keep
        // their contents and only the grid is refreshed.
        if (StringUtils.isNotBlank(((PublishOwnProductActivity)getActivity()).mProductItem.getShopOwnDetail())) {
            try {
                List<EditDescribeBean> editDescribeBeens = JSON.parseArray(((PublishOwnProductActivity)getActivity()).mProductItem.getShopOwnDetail(), EditDescribeBean.class);
                if (editDescribeBeens != null) {
                    // A null parse result keeps the previous module list.
                    mDescribeList = editDescribeBeens;
                }

                StringBuilder builder = new StringBuilder();

                if (mPhotos.size() != 0) {
                    mPhotos.clear();
                }
                // Type 0 entries become photos and are marked as uploaded, since saved contents
                // were already rewritten to URLs by commitOwnDescribe. Type 1 texts are joined
                // with no separator, so "ab" and "cd" give "abcd". Entries of any other type go
                // into neither.
                for (EditDescribeBean item : mDescribeList) {
                    if (item.type == 0) {
                        mPhotos.add(item);
                        mUploadedList.add(item.content);
                    } else if (item.type == 1) {
                        builder.append(item.content);


                    }
                }
                LogUtils.d("itemcontent",builder.toString());
                // All texts land in the one edit box, so several stored text modules become a
                // single text entry on the next save.
                mProductDescEdit.setText(builder.toString());


            } catch (JSONException e) {
                // Bad JSON is caught before any list is touched, so the lists keep their contents
                // and a toast reports the error.
                e.printStackTrace();
                ToastUtils.show("描述JSON解析错误");
            }
        }
        mAdapter.notifyDataSetChanged();

    }



    /*
    权限检测
     */
    private void checkCameraSelfPermission() {
        // The camera needs both camera and storage permissions. If both are held it opens at once;
        // otherwise the answer comes back through onPermissionsGranted or onPermissionsDenied with
        // RP_CAMERA_AND_STORAGE.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void checkGallerySelfPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openPhotoPicker();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求存取文件的权限用以打开相册",
                    RP_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers the onPermissionsGranted and
        // onPermissionsDenied callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // perms holds only the granted permissions. Two entries open the camera. One entry
            // means the other was refused, and the toast asks for that missing one: camera granted
            // asks for storage, and storage granted asks for camera.
            if (perms.size() == 2) {
                // 两个权限都有
                openCamera();
            } else {
                String perm = perms.get(0);
                if (Manifest.permission.CAMERA.equals(perm)) {
                    ToastUtils.show(getContext(), "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_STORAGE) {
            // The gallery request asks for a single permission, so any grant opens the picker.
            openPhotoPicker();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Only the camera request sends a permanently refused user to the app settings dialog;
            // a refused gallery request leads to nothing further.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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

    /**
     * 编辑区item项绑定view
     */
    private void bindItem(BaseRViewHolder holder, final EditDescribeBean describeBean) {
        // The holder type decides the wiring. Text modules open the edit popup on tap. Both module
        // kinds send delete, up and down to the content adapter by position. The footer only gets
        // its tip text.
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
            ((BottomTipHolder)holder).setTips(R.string.edit_own_describe_tips);
        }
    }

    /**
     * 显示删除的提示
     */
    private void showDeleteDialog(int position) {
        // The module is removed only after the user confirms in the dialog.
        final int deleteIndex = position;
        DialogUtil.showMemberNormalDialog(getActivity(), "模块删除后将无法恢复", "确定删除吗？", "确定",
                new DialogUtil.PositiveListener() {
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
     * 编辑框显示
     */
    private void openEditPopupWindow(final EditDescribeBean editDescribeBean, boolean isAddNew) {
        // New modules stop at TOTAL_MODULE_COUNT (16), while editing an existing module skips this
        // check.
        if (isAddNew && mDescribeList.size() == TOTAL_MODULE_COUNT) {
            showUseUpDialog("", "模块已经用完了！");
            return;
        }

        mEditDescribePopup = new EditDescribePopup(getActivity(), new EditDescribePopup.EditListener() {
            @Override
            public void onSave(String describe, boolean isAddNew) {
                // Blank text is rejected and the popup stays open.
                if (StringUtils.isBlank(describe)) {
                    ToastUtils.show("文字描述内容不能为空");
                    return;
                }
                // The isAddNew used here is the popup callback's own argument. A new text module
                // takes the adapter's current edit status so it matches the others. An edit
                // changes the bean in place and then refreshes the list.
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
        // The popup is filled with the existing text, or left empty for a new module, and then
        // shown centred over the root view.
        if(!mEditDescribePopup.isShowing()) {
            mEditDescribePopup.setData(editDescribeBean == null ? "" : editDescribeBean.content, isAddNew);
            mEditDescribePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 打开照相的方法
     */
    private void openCamera() {
        // The camera route uses the same picker call as the gallery, so its result also arrives in
        // onActivityResult under PICK_PHOTO_CODE.
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_PHOTO_CODE);
    }
    private void openPhotoPicker() {
        // Passes the room left under 10. For example, with 7 photos held, 3 is passed; at 10 or
        // more the "full" dialog is shown instead.
        if(10-mPhotos.size()>0) {
            PhotoUtils.openPhotoPicker(this, 10-mPhotos.size(), false, PICK_PHOTO_CODE);
        }else {
            DialogUtil.showMemberSingleBtnDialog(getActivity(), "", "图片已满10张了！", "", "关闭", new DialogUtil.PositiveListener() {
                @Override
                public void OnPositiveClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void showUseUpDialog(String title, String msg) {
        // Shows a single-button notice with msg as its message and an empty title.
        DialogUtil.showMemberSingleBtnDialog(getActivity(), "", msg, "", "关闭", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取图片、文字类型的模块数量
     * @param type
     * @return
     */
    private int getModuleCount(int type) {
        // Counts modules of the given type in mDescribeList. For example, two photos and one text
        // give 2 for type 0 and 1 for type 1.
        int count = 0;
        if (mDescribeList.size() == 0) {
            return 0;
        }
        for (EditDescribeBean item : mDescribeList) {
            if (item.type == type) {
                count ++;
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PICK_PHOTO_CODE result carrying a SELECTED_PHOTOS list adds anything.
        // Each path becomes a type 0 bean marked with the content adapter's edit status, and the
        // whole batch goes to the grid adapter.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_PHOTO_CODE) {
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                if (photos != null) {
                    ArrayList<EditDescribeBean> selectDescribeList = new ArrayList<>();
                    for (String path : photos) {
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the @Bind fields are null; the mProductDescEdit null checks in the save
        // callback and the event handler rely on this.
        ButterKnife.unbind(this);
    }

    // 获取裁剪过后图片的SrcPath(源文件)
    private String getSrcImagePath(String imagePath, String mimeType) {
        // Replaces the text after the last dot with mimeType, so "/a/b.jpg" with "png" gives
        // "/a/b.png". With no dot the index is -1 and the result is just mimeType.
        int index = imagePath.lastIndexOf(".");
        return imagePath.substring(0, index + 1) + mimeType;
    }

    // 压缩图片
    private String compressPhoto(String path) {
        // Compresses the image, passes the bitmap through PictureUtil.reviewPicRotate and saves it
        // to a new path. That path is returned only if the save reported success and the file
        // exists; otherwise an empty string is returned.
        String GalPicPath = FileUtils.getSavePicPath();
        Bitmap bitmap = PictureUtil.compressSizeImage(path);

        boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, path), GalPicPath);

        // 判断图片是否保存在本地
        File file = new File(GalPicPath);
        if (file.exists() && isSave) {
            return GalPicPath;
        } else {
            return "";
        }
    }

    private String geneJson() {
        // Rebuilds mDescribeList as every photo followed by exactly one text entry from the edit
        // box, so any other modules it held are dropped.
        mDescribeList.clear();
        mDescribeList.addAll(mPhotos);
        EditDescribeBean newDescribe = new EditDescribeBean();
        newDescribe.content = mProductDescEdit.getText().toString();
        newDescribe.type = 1;
        mDescribeList.add(newDescribe);
        StringBuilder sb = new StringBuilder();
        // The array is built by hand, and JSON.toJSONString quotes and escapes each content. For
        // example, one photo a.jpg and the text hi give
        // [{"content":"a.jpg","type":0},{"content":"hi","type":1}].
        sb.append("[");
        for (int i = 0; i < mDescribeList.size(); i++) {
            sb.append("{");
            // 转义内容中的引号、换行等字符
            sb.append("\"content\":" + JSON.toJSONString(mDescribeList.get(i).content));
            sb.append(",\"type\":"+mDescribeList.get(i).type);
            sb.append("}");
            if (i != mDescribeList.size() -1 ) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }
    /*
   编辑区适配器
    */
    public class ContentAdapter extends RecyclerView.Adapter<BaseRViewHolder> {
        /**
         * The edit status given to new beans and pushed to every module by changeEditStatus.
         */
        private boolean isEdited;

        @Override
        public int getItemViewType(int position) {
            // The position equal to the list size is the footer, typed -1, which
            // onCreateViewHolder turns into a BottomTipHolder. Every other position uses its
            // module's type: 1 for text, 0 for an image.
            if (position == mDescribeList.size()) {
                return -1;
            }
            return mDescribeList.get(position).type;
        }

        @Override
        public BaseRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                TextDescribeHolder holder = TextDescribeHolder.createView(getActivity());
                // Module holders are not recycled, so a holder carrying one module's listeners is
                // never reused for another module.
                holder.setIsRecyclable(false);
                return holder;
            } else if (viewType == 0) {
                ImageDescribeHolder holder = ImageDescribeHolder.createView(getActivity());
                holder.setIsRecyclable(false);
                return holder;
            } else {
                return BottomTipHolder.createView(getActivity());
            }
        }

        public void changeEditStatus(boolean status) {
            this.isEdited = status;
            for (EditDescribeBean item : mDescribeList) {
                item.isEdited = status;
            }
            notifyDataSetChanged();
        }

        public boolean getEditStatus() {
            return isEdited;
        }

        @Override
        public void onBindViewHolder(BaseRViewHolder holder, int position) {
            // The footer position has no bean and is left as created.
            if (position < mDescribeList.size()) {
                EditOwnDescFragment.this.bindItem(holder, mDescribeList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // The count is always one more than the number of modules, for the footer, so an empty
            // list still shows the tip.
            return mDescribeList != null ? mDescribeList.size() + 1 : 1;
        }

        public void removeItem(int position) {
            mDescribeList.remove(position);
            notifyDataSetChanged();
        }

        public void upItem(int position) {
            // The first module cannot move up. Otherwise the module swaps with the one above and
            // the move is animated; for example, up at 3 swaps positions 3 and 2.
            if (position == 0) return;
            Collections.swap(mDescribeList, position, position - 1);
            notifyItemMoved(position - 1, position);
            notifyDataDelayed();
        }

        public void downItem(int position) {
            // The last module cannot move down, so the footer never takes part in a swap.
            if (position == mDescribeList.size() -1) return;
            Collections.swap(mDescribeList, position, position + 1);
            notifyItemMoved(position , position + 1);
            notifyDataDelayed();
        }

        public void add(EditDescribeBean describeBean) {
            mDescribeList.add(describeBean);
            notifyDataSetChanged();
        }

        public void addAll(List<EditDescribeBean> list) {
            mDescribeList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * 400 ms after a move, flips the first module's meaningless flag and rebinds every row, so
         * holders whose positions changed in the swap are bound again at their new positions.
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
}
