/*
 * Lets a member compose or edit an article made of a title, a cropped header image and an ordered
 * list of text and image modules, then publish it. Photos arrive through a permission check and a
 * picker; header photos also pass through a crop step. Content photos are resized and rotated into
 * local files and appended as image modules. On save, pending images are uploaded to OSS in
 * parallel, and the last success swaps local paths for service URLs and then creates or updates
 * the article. mIndexFileKeyMap, mNum, mDescribeList and the two header strings carry the state
 * between these steps.
 */
package com.ralsatix.mendian.ui.member.article;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.yalantis.ucrop.UCrop;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.model.article.ArticleBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文章编辑页面
 */
public class ArticleEditActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key for an existing article. When it is present, the page edits and updates
     * that article instead of creating a new one.
     */
    public static final String PARAMS_ARTICLE = "params_article";
    /**
     * Permission request codes. The header variant lets the grant callback reopen the single-photo
     * header picker rather than the content picker.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    private static final int RP_CAMERA_AND_STORAGE_HEADER_IMG = 20;
    /**
     * Picker request codes, matched in onActivityResult to choose between cropping a header photo
     * and appending content modules.
     */
    private static final int PICK_HEADER_PHOTO_CODE = 800;
    private static final int PICK_PHOTO_CODE = 600;

    @Bind(R.id.article_edit_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.article_edit_root_view)
    View mRootView;
    @Bind(R.id.article_header_holder_title_et)
    EditText mHeaderHolderTitleEt;
    @Bind(R.id.article_header_holder_img)
    ImageView mHeaderHolderImg;
    @Bind(R.id.edit_article_list_button)
    TextView mEditArticleListButton;
    @Bind(R.id.edit_article_add_photo_button)
    TextView mAddPhotoButton;
    @Bind(R.id.edit_article_album_button)
    TextView mAddAlbumButton;
    @Bind(R.id.edit_article_add_text_button)
    TextView mAddTextButton;
    @Bind(R.id.article_edit_recyclerview)
    RecyclerView mRVContent;
    @Bind(R.id.article_edit_app_bar)
    AppBarLayout articleEditAppBar;

    /**
     * Upper bound on all modules. openPhotoPicker refuses to open once mDescribeList reaches it,
     * and it limits each pick to the room left.
     */
    private int TOTAL_MODULE_COUNT = 128;
    //可以添加图片的总个数
    private int IMG_MODULE_COUNT = 128;
    //一次最多选择多少张图片
    private int IMG_PICK_ONCE_MAX_COUNT = 9;

    /**
     * Picker targets passed to checkSelfPermission and openPhotoPicker.
     */
    private static final int TYPE_ADD_CONTENT_IMG = 200;
    private static final int TYPE_ADD_HEADER_IMG = 100;
    /**
     * Successful uploads in the current save batch. It is read and written only while holding the
     * activity lock, and it is reset to 0 when a batch starts, commits or fails.
     */
    private int mNum;
    private OSS mOss;

    private ArticleEditContentAdapter mContentAdapter;
    private List<ArticleEditBean> mDescribeList = new ArrayList<>();
    /**
     * Content strings of image modules that are already remote, either loaded with an existing
     * article or committed earlier, so save skips uploading them again.
     */
    private List<String> mUploadedList = new ArrayList<>();
    /**
     * Uploads queued by the current save. The key is the module's index in mDescribeList, or -1
     * for the header image. The value starts as the local file path and is replaced by the OSS
     * object key before its upload starts. A new map per save marks a new batch.
     */
    private HashMap<Integer, String> mIndexFileKeyMap;
    private boolean mHasHeaderImg = false;
    private ArticleBean mOldArticle;
    /**
     * mOldHeaderImg holds the header already on the service and mNewHeaderImg the one to publish;
     * save uploads the header only when the two differ.
     */
    private String mOldHeaderImg = "";
    private String mNewHeaderImg = "";
    private Handler mHandler = new Handler();
    private ProgressDialog mCommitProgressDialog;
    /**
     * Extension used for the header's object key. It is set from the cropped file, with png as the
     * starting value.
     */
    private String mHeaderImgMimeType = "png";

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because Android
     * requires it to start an activity from such a context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ArticleEditActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Opens the page in edit mode. The article travels as a Serializable extra and is read back in
     * initData.
     */
    public static void startActivity(Context context,ArticleBean article) {
        Intent intent = new Intent(context, ArticleEditActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ARTICLE,article);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_edit);
        ButterKnife.bind(this);
        // initView must run before initData, which hands the loaded modules to the adapter created
        // in initView.
        initOSS();
        initView();
        initData();
    }

    private void initView() {
        //设置标题栏
        mTitlebar.setTitle("发布文章");
        mTitlebar.setFunctionButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayoutManager mLLManager = new LinearLayoutManager(this);
        mRVContent.setLayoutManager(mLLManager);

        mContentAdapter = new ArticleEditContentAdapter(this, mHandler);
        mContentAdapter.setRootView(mRootView);
        mContentAdapter.setAdatper(mContentAdapter);
        mRVContent.setAdapter(mContentAdapter);
        mAddPhotoButton.setOnClickListener(this);
        mAddAlbumButton.setOnClickListener(this);
        mAddTextButton.setOnClickListener(this);
        mEditArticleListButton.setOnClickListener(this);
        mHeaderHolderImg.setOnClickListener(this);
        mRVContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event clears Glide's memory cache, so images decoded for modules
                // that scrolled away are dropped from memory.
                Glide.get(ArticleEditActivity.this).clearMemory();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The camera and album buttons both lead to the same multi-select picker for content
            // images.
            case R.id.edit_article_add_photo_button:
                checkSelfPermission(TYPE_ADD_CONTENT_IMG);
                break;
            case R.id.edit_article_add_text_button:
                if (mContentAdapter != null) {
                    mContentAdapter.openEditPopupWindow(null, true);
                }
                break;
            case R.id.edit_article_album_button:
                checkSelfPermission(TYPE_ADD_CONTENT_IMG);
                break;
            case R.id.article_header_holder_img:
                checkSelfPermission(TYPE_ADD_HEADER_IMG);
                break;
            case R.id.edit_article_list_button:
                // Toggling edit mode needs at least one module. With none, a one-button dialog is
                // shown and the mode is left unchanged.
                if (mDescribeList == null || mDescribeList.size() == 0) {
                    DialogUtil.showMemberSingleBtnDialog(ArticleEditActivity.this, "", "您还没有添加模块", "", "确定", new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                mContentAdapter.changeEditStatus(!mContentAdapter.getEditStatus());
                // The button background follows the new mode: red while editing, grey otherwise.
                mEditArticleListButton.setBackgroundResource(mContentAdapter.getEditStatus() ? R.color.main_red : R.color.grey_cd);
                mEditArticleListButton.setTextColor(mContentAdapter.getEditStatus() ? Color.WHITE : Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * Both camera and write-storage permissions are needed before any picker opens. If either is
     * missing, the request code records whether the header or the content picker was asked for, so
     * onPermissionsGranted can reopen the right one.
     */
    private void checkSelfPermission(int type) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            openPhotoPicker(type);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    type == TYPE_ADD_HEADER_IMG ? RP_CAMERA_AND_STORAGE_HEADER_IMG : RP_CAMERA_AND_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermission进行处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 这两个回调方法是权限结果回调,一个表示获取权限成功，一个表示获取失败
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The picker opens only when both permissions arrive in this callback. With only one
        // granted, a toast asks for the other; for example, CAMERA alone leads to the storage
        // prompt.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_CONTENT_IMG);
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_CAMERA_AND_STORAGE_HEADER_IMG) {
            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_HEADER_IMG);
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
        // 弹这个提示框原因是 存在用户拒绝后，但没有勾选'再次不提醒（do not ask me ...）'权限总是失败
        // 再次弹窗提示用户添加权限
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Only a permanent denial leads to the settings dialog. An ordinary denial just leaves
            // the picker closed until the user taps again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        } else if (requestCode == RP_CAMERA_AND_STORAGE_HEADER_IMG) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE_HEADER_IMG)
                        .build()
                        .show();
            }
        }

    }

    //添加照片
    private void openPhotoPicker(int type) {
        // Two limits apply before picking: the image-module total and the overall module total.
        // Reaching either shows the used-up dialog instead of the picker.
        int imageModuleCount = getModuleCount(ArticleEditBean.IMAGE_URL_TYPE);
        if (imageModuleCount == IMG_MODULE_COUNT) {
            mContentAdapter.showUseUpDialog("", "模块已经用完了！");
            return;
        }
        if (mDescribeList.size() == TOTAL_MODULE_COUNT) {
            mContentAdapter.showUseUpDialog("", "模块已经用完了！");
            return;
        }
        // The pick size is the room left, capped at IMG_PICK_ONCE_MAX_COUNT; for example, with 125
        // modules it is min(9, 128 - 125) = 3. The header picker always allows one photo.
        int count = Math.min(IMG_PICK_ONCE_MAX_COUNT, TOTAL_MODULE_COUNT - mDescribeList.size());
        PhotoUtils.openPhotoPicker(this, type == TYPE_ADD_HEADER_IMG ? 1 : count, true, type == TYPE_ADD_HEADER_IMG ? PICK_HEADER_PHOTO_CODE : PICK_PHOTO_CODE);
    }

    /**
     * Counts modules whose type equals the given type; callers pass 0 for image modules.
     */
    private int getModuleCount(int type) {
        int count = 0;
        // An empty list returns 0 early; the loop would give the same result.
        if (mDescribeList.size() == 0) {
            return count = 0;
        }
        for (ArticleEditBean item : mDescribeList) {
            if (item.type == type) {
                count++;
            }
        }
        return count;
    }

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        // The client is built once in onCreate and shared by every uploadImage call. Its endpoint
        // and credentials come from OSSConstants.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);

        //初始化OSS
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    //上传图片
    private void uploadImage(final String fileKey, String filePath) {
        // The batch map is captured when the upload starts. A callback whose batch has since been
        // replaced by a newer save is ignored, so it cannot count toward, or commit, the newer
        // batch.
        final HashMap<Integer, String> batch = mIndexFileKeyMap;
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Callbacks arrive asynchronously, on several threads, so the success count is
                // taken under the activity lock. When it reaches the number of queued files, the
                // article is committed and the count reset.
                synchronized (ArticleEditActivity.this) {
                    if (batch != mIndexFileKeyMap) {
                        return;
                    }
                    ArticleEditActivity.this.mNum++;
                    if (mNum == mIndexFileKeyMap.size()) {
                        commitOwnDescribe();
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                synchronized (ArticleEditActivity.this) {
                    // A failure ends the current batch: the counter is cleared and the progress
                    // dialog closed. Uploads already in flight still finish, but with one file
                    // failed their successes cannot reach the map size, so this batch never
                    // commits and the user has to save again.
                    if (batch == mIndexFileKeyMap) {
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
     * Checks that there is at least one module, a title and a header image, then either uploads
     * pending images or commits directly. Example: modules [text, image at a local path, image
     * whose URL is in mUploadedList] plus a newly cropped header queue {1: local path, -1: header
     * path}. Two uploads start, and the second success commits.
     */
    public void save() {
        if (mDescribeList == null || mDescribeList.size() == 0) {
            TastyToastUtils.show("至少上传1个模块", 2);
            return;
        }
        if (StringUtils.isBlank(mHeaderHolderTitleEt.getText().toString().trim())) {
            TastyToastUtils.show("请填写文章标题", 2);
            return;
        }
        if (StringUtils.isBlank(mNewHeaderImg)) {
            TastyToastUtils.show("请添加头图", 2);
            return;
        }
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "发布文章中...", true);
        mCommitProgressDialog.show();
        //进入判断阶段
        synchronized (this) {
            mIndexFileKeyMap = new HashMap<>();
            mNum = 0;
        }
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean bean = mDescribeList.get(i);
            if (bean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                //更新时进入,判断之前是否有更新过,如果有,那就直接使用uploadlist中的key值
                boolean isUpdate = true;
                for (String item : mUploadedList) {
                    // An image module is skipped only when its content exactly matches a remote
                    // entry. Anything else, such as a freshly picked local path, is queued under
                    // its index.
                    if (bean.content.equals(item)) {
                        isUpdate = false;
                        break;
                    }
                }
                if (isUpdate) {
                    mIndexFileKeyMap.put(i, bean.content);
                }
            }
        }
        //判断是否需要上传头图
        if (!mOldHeaderImg.equals(mNewHeaderImg)) {
            // -1 cannot collide with a module index, and it marks the header both when naming its
            // key and in commitOwnDescribe.
            mIndexFileKeyMap.put(-1, mNewHeaderImg);
        }
        if (mIndexFileKeyMap.size() != 0) {
            //上传
            for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                String fileKey;
                // Keys are a random UUID plus an extension. The header uses its detected type,
                // giving <uuid>.png for example. A module keeps the suffix from its path's last
                // dot, so /sd/a.jpg yields <uuid>.jpg.
                if (entry.getKey() == -1) {
                    fileKey = UUID.randomUUID().toString() + "." + mHeaderImgMimeType;
                } else {
                    fileKey = UUID.randomUUID().toString() + entry.getValue().substring(entry.getValue().lastIndexOf("."));
                }
                LogUtils.e("fileKey", fileKey);
                // The value is overwritten with the key before the upload of the local path starts.
                // setValue does not change the map's structure, so iterating on is allowed.
                String localPath = entry.getValue();
                entry.setValue(fileKey);
                uploadImage(fileKey, localPath);
            }
        } else {
            //不再需要上传图片,直接调接口,直接用
            commitOwnDescribe();
        }
    }

    /**
     * Runs once per batch, either after every queued upload has succeeded or when nothing needed
     * uploading; when called from an upload callback, it runs inside the activity lock on that
     * callback's thread. Each queued index gets IMG_SERVICE/key as its content and is added to
     * mUploadedList, and a header key sets both header strings, so a later save does not upload
     * these files again.
     */
    private void commitOwnDescribe() {
        //拼接上传路径,用于更新上传内容
        for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
            if (entry.getKey() == -1) {
                //头图的
                mNewHeaderImg = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
                mOldHeaderImg = mNewHeaderImg;
            } else {
                mDescribeList.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
                mUploadedList.add(mDescribeList.get(entry.getKey()).content);
            }
        }
        if (mOldArticle == null) {
            addStoreArticle();
        } else {
            updateStoreArticle();
        }
    }

    /**
     * When an article extra is present, the title, header and modules are loaded from it. Both
     * header strings start out equal, so the header is uploaded only after a new crop. Every image
     * module's content is recorded in mUploadedList as already remote. If the stored content is
     * not valid JSON, the module list stays empty; the adapter receives the list either way.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra(PARAMS_ARTICLE) != null) {
            mOldArticle = (ArticleBean) getIntent().getSerializableExtra(PARAMS_ARTICLE);
            mHeaderHolderTitleEt.setText(mOldArticle.getArticleTitle());
            mOldHeaderImg = mOldArticle.getHeadImage();
            mNewHeaderImg = mOldHeaderImg;
            GlideUtils.setImage(this, mOldHeaderImg, mHeaderHolderImg,false);
            try {
                List<ArticleEditBean> articleEditBeens = JSON.parseArray(mOldArticle.getArticleContext(), ArticleEditBean.class);
                if (articleEditBeens != null) {
                    mDescribeList = articleEditBeens;
                }
                for (ArticleEditBean item : mDescribeList) {
                    if (item.type == ArticleEditBean.IMAGE_URL_TYPE) {
                        mUploadedList.add(item.content);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mContentAdapter.setData(mDescribeList);
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the article from the trimmed title, the module JSON and the header URL. On success
     * the success page opens and this page finishes; on failure the dialog closes and the error is
     * shown, so save can be tried again.
     */
    private void addStoreArticle() {
        String contextJson = geneJson();
        ArticleManager.addStoreArticle(
                mHeaderHolderTitleEt.getText().toString().trim(),
                contextJson,
                mNewHeaderImg,
                new RequestListener<ArticleBean>() {
                    @Override
                    public void onSuccess(ArticleBean bean) {
                        toSuccessPage(bean);
                        mCommitProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String error) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show(error);
                    }
                });
    }

    private void updateStoreArticle() {
        String contextJson = geneJson();
        // Works like addStoreArticle but targets mOldArticle's id; note that here the header URL
        // comes before the JSON.
        ArticleManager.updateArticleDetail(
                mOldArticle.getId(),
                mHeaderHolderTitleEt.getText().toString().trim(),
                mNewHeaderImg,
                contextJson,
                0,
                1,
                new RequestListener<ArticleBean>() {
                    @Override
                    public void onSuccess(ArticleBean bean) {
                        toSuccessPage(bean);
                        mCommitProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String error) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show(error);
                    }
                });
    }

    private void toSuccessPage(ArticleBean bean) {
        ArticleSuccessActivity.startActivity(ArticleEditActivity.this, bean);
        // Finishing removes the editor from the back stack, so leaving the success page does not
        // return to it.
        ArticleEditActivity.this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For content picks, each path is converted, compressed and measured, then all new modules
        // are appended in one addAll call, marked with the adapter's current edit mode.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                ArrayList<ArticleEditBean> selectDescribeList = new ArrayList<>();
                for (String path : photos) {
                    ArticleEditBean editDescribeBean = new ArticleEditBean();
                    //处理图片，压缩,重命名，方向处理
                    String srcPath = path;
                    // getSrcImagePath swaps the extension for the detected type; if no file exists
                    // at that name, the original path is used. A failed or empty compression keeps
                    // the path from before it.
                    path = getSrcImagePath(path, PictureUtil.getBitmapMimeType(path));
                    if (!new File(path).exists()) {
                        path = srcPath;
                    }
                    try {
                        String compressFilePath = compressPhoto(path);
                        path = StringUtils.isNotBlank(compressFilePath) ? compressFilePath : path;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editDescribeBean.content = path;
                    editDescribeBean.type = ArticleEditBean.IMAGE_URL_TYPE;
                    editDescribeBean.isEdited = mContentAdapter.getEditStatus();
                    // getBitmapWidthAndH always returns two entries, so the module takes the
                    // decoded bounds as its width and height.
                    List<Integer> bitmapWidthAndH = getBitmapWidthAndH(path);
                    if (bitmapWidthAndH != null && bitmapWidthAndH.size() >= 2) {
                        editDescribeBean.width = bitmapWidthAndH.get(0);
                        editDescribeBean.height = bitmapWidthAndH.get(1);
                    }
                    selectDescribeList.add(editDescribeBean);
                }
                mContentAdapter.addAll(selectDescribeList);
            }
        } else if (resultCode == RESULT_OK && requestCode == PICK_HEADER_PHOTO_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                for (String path : photos) {
                    // Each header photo goes to UCrop with a 500 by 250 setting. The picker was
                    // opened for one photo, and the cropped result comes back under
                    // UCrop.REQUEST_CROP.
                    UCrop uCrop = UCropUtils.builder(path);
                    UCropUtils.basisCropConfig(uCrop, 500, 250);
                    uCrop.start(this);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }

    /**
     * The cropped file's real path becomes mNewHeaderImg, which now differs from mOldHeaderImg, so
     * the next save uploads it. The file's detected type becomes the key extension.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            String path = UriUtils.getRealPathFromUri(this, resultUri);
            mNewHeaderImg = path;
            mHeaderImgMimeType = PictureUtil.getBitmapMimeType(mNewHeaderImg);
            GlideUtils.setImageSDK24(this, mNewHeaderImg, mHeaderHolderImg);
        } else {
            Toast.makeText(this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 压缩图片，重命名，方向处理
     * //保存添加的gallery图片
     */
    private String compressPhoto(String path) {
        // Writes a resized, rotation-corrected copy to a new path from FileUtils and returns that
        // path. It returns an empty string when the file was not saved, which the caller takes as
        // a signal to keep its input path.
        String GalPicPath = FileUtils.getSavePicPath();
        Bitmap bitmap = PictureUtil.compressSizeImage(path);
        boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, path), GalPicPath);
        File file = new File(GalPicPath);
        if (file.exists() && isSave) {
            return GalPicPath;
        }
        return "";
    }

    /**
     * Builds the article body by hand. Each module becomes an object with content and type, and
     * image modules also get width and height. content goes through JSON.toJSONString, so it is
     * quoted and escaped. An empty list gives [].
     */
    private String geneJson() {
        if(mDescribeList==null||mDescribeList.size()==0){
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean articleEditBean = mDescribeList.get(i);
            sb.append("{");
            // 内容需转义，文字模块里可能含有引号或换行
            sb.append("\"content\":" + JSON.toJSONString(articleEditBean.content));
            sb.append(",\"type\":" + articleEditBean.type);
            if (articleEditBean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                sb.append(",\"width\":" + articleEditBean.width);
                sb.append(",\"height\":" + articleEditBean.height);
            }
            sb.append("}");
            // A comma goes between entries but not after the last, which keeps the array valid
            // JSON.
            if (i != mDescribeList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Replaces everything after the last dot with mimeType: /sd/a.jpg with png gives /sd/a.png.
     * With no dot, the index is -1 and the result is the mime type alone.
     */
    private String getSrcImagePath(String imagePath, String mimeType) {
        int index = imagePath.lastIndexOf(".");
        return imagePath.substring(0, index + 1) + mimeType;
    }

    private List<Integer> getBitmapWidthAndH(String srcPath) {
        // Reads only the image header: with inJustDecodeBounds set, decodeFile fills outWidth and
        // outHeight without allocating pixels, and it returns null.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
        String type = newOpts.outMimeType;
        Log.d("image type -> ", String.valueOf(type));
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        ArrayList<Integer> wAndHs = new ArrayList<>();
        wAndHs.add(w);
        wAndHs.add(h);
        return wAndHs;
    }

}
