/*
 * Screen for writing a new article or editing an existing one, made of a title, a header image and
 * a body of mixed text and image blocks held in a rich editor. When an article is passed in, its
 * JSON body is parsed into blocks and rendered into the editor, and remote images are downloaded
 * one at a time to replace their placeholders. Publishing rebuilds the block list from the editor
 * and uploads new local images, plus a changed header image, to object storage. It then rewrites
 * those blocks with the uploaded addresses, and only after that sends the article as a JSON string
 * to be added or updated. A popup of editing actions follows the soft keyboard, and picked photos
 * pass through a permission check, a picker and a crop step before they reach the editor or the
 * header.
 */
package com.ralsatix.mendian.ui.member.article;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.yalantis.ucrop.UCrop;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.model.article.ArticleBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.SoftKeyBoardListener;
import com.ralsatix.mendian.ui.member.article.richedittext.span.FakeImageSpan;
import com.ralsatix.mendian.ui.member.article.view.MoreResourceEditText;
import com.ralsatix.mendian.ui.member.event.EventArticle;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.MyImageView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新增文章
 */
public class ArticleEditActivity2 extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, View.OnClickListener, View.OnTouchListener {

    /**
     * Intent extra key for the ArticleBean to edit; when it is present, initData switches the
     * screen to edit mode.
     */
    public static final String PARAMS_ARTICLE = "params_article";
    /**
     * Picker request codes: results under 600 go to a square body-image crop and results under 800
     * go to a 500 by 250 header crop, as onActivityResult routes them.
     */
    private static final int PICK_PHOTO_CODE = 600;

    private static final int PICK_HEADER_PHOTO_CODE = 800;
    /**
     * checkSelfPermissions picks one of these from the image type, so onPermissionsGranted can
     * reopen the matching picker.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10; //添加内容图片的权限请求码
    private static final int RP_CAMERA_AND_STORAGE_HEADER_IMG = 20; //添加头图的权限请求码
    /**
     * Image-type tags passed from the chooser dialog through the permission check to
     * openPhotoPicker. Only TYPE_ADD_HEADER_IMG is ever tested, so any other value means a body
     * image.
     */
    private static final int TYPE_ADD_CONTENT_IMG = 200;
    private static final int TYPE_ADD_HEADER_IMG = 100;
    private Dialog dialog;
    private int TOTAL_MODULE_COUNT = 128;
    private int IMG_MODULE_COUNT = 128;
    @Bind(R.id.article_edit_titlebar)
    TitleBar articleEditTitlebar;
    @Bind(R.id.article_edit_edit)
    EditText articleEditEdit;
    /**
     * Created while the keyboard is visible and positioned over it. Only closePopupWindow nulls
     * it, so after onPause it can hold a dismissed instance, which showKeyboardTopPopupWindow then
     * replaces.
     */
    private PopupWindow popupWindow;
    private int keyboardHeight;//输入键盘的高度
    private InputMethodManager imm;
    private ProgressDialog mCommitProgressDialog = null;
    private int IMG_PICK_ONCE_MAX_COUNT = 9;
    private OSS mOss;
    /**
     * Extension given to the uploaded header object key. It starts as png and is replaced by the
     * cropped file's type in handleCropResult.
     */
    private String mHeaderImgMimeType = "png";
    /**
     * Addresses of images already stored remotely, filled from the loaded article. save skips any
     * image block whose content equals one of these, so existing images are not uploaded again.
     */
    private List<String> mUploadedList = new ArrayList<>();
    /**
     * Ordered body blocks. On load this is replaced by the parsed list; on each publish it is
     * cleared and rebuilt from the editor; commitOwnDescribe then rewrites entries in place with
     * the uploaded addresses.
     */
    private List<ArticleEditBean> mDescribeList = new ArrayList<>();
    private  List<String> addImageList = new ArrayList<>();
    /**
     * Keyboard state from the previous layout pass, so the popup is closed only on a change from
     * shown to hidden.
     */
    private boolean mIsSoftKeyBoardShowing = false;
    /**
     * After a header crop, mNewHeaderImg becomes a local path, and save uploads it only while it
     * differs from mOldHeaderImg. After the upload both are set to the remote address, so a second
     * publish skips the header.
     */
    private String mOldHeaderImg = "";
    private String mNewHeaderImg = "";
    @Bind(R.id.article_title_img)
    MyImageView articleTitleImg;
    @Bind(R.id.et_content)
    MoreResourceEditText etContent;
    private ArticleBean mOldArticle;
    /**
     * Count of finished uploads in the current batch, compared with the size of mIndexFileKeyMap.
     * Both are changed under the activity's monitor.
     */
    private int mNum;
    /**
     * Upload batch: key -1 is the header image and any other key is the index of a block in
     * mDescribeList. Values start as local paths and are overwritten with the generated object
     * keys before each upload starts.
     */
    private HashMap<Integer, String> mIndexFileKeyMap;
    private AlertDialog rubbishDialog;



    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ArticleEditActivity2.class);
        // A context that is not an Activity has no task to launch into, so the new-task flag is
        // added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ArticleBean articleBean) {
        Intent intent = new Intent(context, ArticleEditActivity2.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // initData.
        intent.putExtra(PARAMS_ARTICLE, articleBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-resize makes the window shrink when the keyboard opens; the global layout
        // listener registered below measures that shrink to place the action popup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_article_edit2);
        // Views must be bound before initView, initListener and initData touch them. The storage
        // client is also built before anything can upload.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initOSS();
        initView();
        initListener();
        initData();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

    }



    /**
     * 初始化OSS
     */
    private void initOSS() {

        // Builds the storage client once from the configured endpoint and key pair; every upload
        // started by save goes through mOss.
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void initView() {
        etContent.setEnabled(true);//让EditText处于可以被编辑的状态
        etContent.setFocusableInTouchMode(true);// 获取焦点，输入
        articleEditTitlebar.setTitle("新建文章");
        // Publishing asks for confirmation first. Only the confirm button, which is wired through
        // the negative listener, dismisses the dialog and calls save; the cancel button just
        // dismisses it.
        articleEditTitlebar.setRightBtn("发布", R.color.white, R.drawable.article_push_bg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // save appends every editor block to mDescribeList, so clearing it first keeps
                // blocks from a loaded article, or from an earlier attempt, from being sent twice.
                if (mDescribeList != null && mDescribeList.size() > 0) {
                    mDescribeList.clear();
                }


                DialogUtil.showAlertDialog2(ArticleEditActivity2.this, "您确定要发布本篇文章吗?", "取消", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, "确认", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        save();
                    }
                });


            }
        });

    }

    private void initListener() {
        articleTitleImg.setOnClickListener(this);
        //软键盘长度
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the reported keyboard height is stored here; popup placement uses its own
                // measurement in KeyboardOnGlobalChangeListener.
                keyboardHeight = height;
                LogUtils.d("editTextHeight", "" + keyboardHeight);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContent.setTextIsSelectable(true);
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // While a finger is down or moving, the parent is told not to intercept, so the
                // editor scrolls its own text inside a scrolling layout. When the finger lifts,
                // interception is allowed again.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText, so cursor placement and
                // selection still work.
                return false;
            }
        });
    }

    private synchronized void initData() {

        if (getIntent() != null) {
            // Without the article extra the screen stays in create mode with an empty editor and
            // no known remote images.
            if (getIntent().getSerializableExtra(PARAMS_ARTICLE) != null) {
                mOldArticle = (ArticleBean) getIntent().getSerializableExtra(PARAMS_ARTICLE);
                articleEditTitlebar.setTitle("编辑文章");
                articleEditEdit.setText(mOldArticle.getArticleTitle());
                mOldHeaderImg = mOldArticle.getHeadImage();
                mNewHeaderImg = mOldHeaderImg;
                GlideUtils.setImage(this, mOldHeaderImg, articleTitleImg, false);

                try {

                    /**
                     * 解析发表文章的json数据
                     */

                    String articleContext = mOldArticle.getArticleContext();
                    LogUtils.d("articleContext", articleContext);
                    // fastjson maps each array element to an ArticleEditBean. A malformed body
                    // throws JSONException, which is caught below; the title and header are
                    // already set by then, but the body stays empty.
                    List<ArticleEditBean> articleEditBeens = JSON.parseArray(articleContext, ArticleEditBean.class);
                    if (articleEditBeens != null) {

                        mDescribeList = articleEditBeens;
                    }


                    /**
                     * 将bean 对象转化成map
                     */
                    if (articleEditBeens != null && articleEditBeens.size() > 0) {
                        // Keys run from 0 to size-1 in insertion order, so iterating the map
                        // visits the blocks in document order.
                        Map<Integer, ArticleEditBean> map = new LinkedHashMap<>();
                        for (int i = 0; i < articleEditBeens.size(); i++) {
                            map.put(i, articleEditBeens.get(i));
                        }

                        for (Map.Entry<Integer, ArticleEditBean> editBeanEntry : map.entrySet()) {

                            /**
                             * 直接插入图片
                             */
                            if (editBeanEntry.getValue().type == ArticleEditBean.IMAGE_URL_TYPE) {
                                String src = editBeanEntry.getValue().content;
                                LogUtils.d("editBeanEntry", src);
                                // Images go in first as placeholder spans that carry their
                                // address; the bitmaps arrive later from the download tasks.
                                etContent.instertFakeImageSpan(src);
                            }
                            /**
                             * 插入文字
                             */
                            else if (editBeanEntry.getValue().type == ArticleEditBean.TEXT_TYPE) {

                                etContent.getText().insert(etContent.getSelectionStart(), editBeanEntry.getValue().content);

                            }


                        }


                    }




                    // When no placeholder spans exist the method returns here, before
                    // mUploadedList is filled.
                    FakeImageSpan[] imageSpans = etContent.getFakeImageSpans();
                    Log.d("imageSpans", imageSpans.length + "");
                    if (imageSpans == null || imageSpans.length == 0) {
                        return;
                    } else {

                        // A single worker thread runs the downloads one after another. Each
                        // AsyncTask's onPostExecute still runs on the main thread, where the
                        // editor may be changed.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        for (final FakeImageSpan imageSpan : imageSpans) {
                            final String src = imageSpan.getValue();
                            // Only addresses starting with http are fetched; spans with any other
                            // source keep their placeholder.
                            if (src.startsWith("http") || src.startsWith("https")) {
                                new AsyncTask<String, Void, Bitmap>() {
                                    @Override
                                    protected Bitmap doInBackground(String... params) {
                                        try {
                                            InputStream is = new URL(src).openStream();
                                            try {
                                                // decodeStream returns null for data it cannot
                                                // decode. That null, like an I/O failure, makes
                                                // onPostExecute leave the placeholder as it is.
                                                return BitmapFactory.decodeStream(is);
                                            } finally {
                                                is.close();
                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Bitmap bitmap) {
                                        if (bitmap == null) {
                                            return;
                                        }
                                        // Downloaded images are stretched to a square of screen
                                        // width, matching the width and height that save records
                                        // for image blocks.
                                        Bitmap bitmap1 = setImgSize(bitmap, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                                        etContent.replaceDownloadedImage(imageSpan, bitmap1, src);
                                    }
                                }.executeOnExecutor(executorService, src);
                            }
                        }
                        // shutdown refuses new tasks but lets the queued downloads finish, after
                        // which the worker thread ends.
                        executorService.shutdown();
                    }


                    // Every image address in the loaded body counts as already uploaded, so save
                    // will not upload it again.
                    for (ArticleEditBean item : mDescribeList) {
                        if (item.type == ArticleEditBean.IMAGE_URL_TYPE) {
                            mUploadedList.add(item.content);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 延时关闭页面的handler
     */

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any message closes the screen; showRubbishdialog posts one 2000 ms after clearing
            // the editor.
            finish();
        }
    };

    /**
     * Turns the editor into blocks, validates them, then starts an upload batch. The article
     * itself is sent only from commitOwnDescribe: either at once when nothing needs uploading, or
     * from the last upload callback of the batch.
     */
    public void save() {
        List<String> getContentList = etContent.getContentList();
        for (int i = 0; i < getContentList.size(); i++) {

            LogUtils.d("getContentList", getContentList.get(i));
            // A block counts as an image (type 0) if it is an image span whose source starts with
            // "https" or contains the app package name. Anything else is stored as text (type 1).
            if ((getContentList.get(i).startsWith("https") || getContentList.get(i).contains("com.ralsatix.mendian"))
                    && isImageSpanValue(getContentList.get(i))) {
                // Image blocks get width and height equal to the screen width, for example 1080
                // and 1080 on a 1080-pixel-wide screen. This is the same square that the body crop
                // and the download step produce.
                ArticleEditBean bean = new ArticleEditBean();
                bean.content = getContentList.get(i);
                bean.type = ArticleEditBean.IMAGE_URL_TYPE;
                bean.height = ScreenUtils.getScreenWidth();
                bean.width =ScreenUtils.getScreenWidth();
                mDescribeList.add(bean);
            } else {
                ArticleEditBean bean = new ArticleEditBean();
                bean.content = getContentList.get(i);
                bean.type = ArticleEditBean.TEXT_TYPE;
                mDescribeList.add(bean);
            }
        }

        for (ArticleEditBean articleEditBean : mDescribeList) {
            LogUtils.d("articleEditBean", articleEditBean.content + "    " + articleEditBean.type);
        }

        // These checks run after the list is built. An empty list, a blank title or a missing
        // header image each stop with a toast before any dialog or upload starts.
        if (mDescribeList == null || mDescribeList.size() == 0) {
            TastyToastUtils.show("至少上传1个模块", 2);
            return;
        }
        if (StringUtils.isBlank(articleEditEdit.getText().toString().trim())) {
            TastyToastUtils.show("请填写文章标题", 2);
            return;
        }
        if (StringUtils.isBlank(mNewHeaderImg)) {
            TastyToastUtils.show("请添加头图", 2);
            return;
        }
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(this, "发布文章中...", true);
        mCommitProgressDialog.show();
        // A fresh map object marks a new batch, so callbacks still pending from an earlier batch
        // see a different map and do nothing.
        synchronized (this) {
            mIndexFileKeyMap = new HashMap<>();
            mNum = 0;
        }
        //图片描述上传,找出描述index对应图片并上传
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean bean = mDescribeList.get(i);
            if (bean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                boolean shouldAdd = true;
                // Image blocks whose content matches a known remote address are left out; the rest
                // are queued with their block index as key.
                for (String url : mUploadedList) {
                    if (bean.content.equals(url)) {
                        shouldAdd = false;
                        break;
                    }
                }
                if (shouldAdd) {
                    mIndexFileKeyMap.put(i, bean.content);
                }
            }
        }
        //头图单张
        if (!mOldHeaderImg.equals(mNewHeaderImg)) {
            // The header is queued under key -1 only when it changed, which after a header crop
            // means it holds a local path.
            mIndexFileKeyMap.put(-1, mNewHeaderImg);
        }
        if (mIndexFileKeyMap.size() != 0) {

            // Each entry's value is swapped from local path to object key before its upload
            // starts. So by the time the last upload of the batch succeeds, every value is an
            // object key ready for commitOwnDescribe.
            for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                String fileKey;
                if (entry.getKey() == -1) {
                    // Object keys are a random UUID plus an extension. The header uses the stored
                    // type, giving the UUID followed by .png by default. A body image keeps the
                    // text after the last dot of its path, so /x/photo.jpg gives .jpg; a path with
                    // no dot makes substring(-1) throw.
                    fileKey = UUID.randomUUID().toString() + "." + mHeaderImgMimeType;
                } else {
                    fileKey = UUID.randomUUID().toString() + entry.getValue().substring(entry.getValue().lastIndexOf("."));
                }
                LogUtils.e("fileKey", fileKey);
                String localPath = entry.getValue();
                entry.setValue(fileKey);
                uploadImage(fileKey, localPath);
            }
        } else {
            // Nothing new needs uploading, so the article is sent straight away.
            commitOwnDescribe();
        }
    }

    /**
     * True only when content equals the value of some placeholder span in the editor. Plain text
     * that happens to look like an address therefore stays a text block.
     */
    private boolean isImageSpanValue(String content) {
        for (FakeImageSpan span : etContent.getFakeImageSpans()) {
            if (content.equals(span.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上传单张图片
     */
    private void uploadImage(String objectKey, String filePath) {
        // Captures the batch this upload belongs to. A later save replaces mIndexFileKeyMap, and
        // comparing the two by identity lets stale callbacks be ignored.
        final HashMap<Integer, String> batch = mIndexFileKeyMap;
        //指定上传文件的存储空间以及文件名，构建上传请求
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, objectKey, filePath);
        // The put goes to the configured bucket under objectKey and reads the file at filePath.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                synchronized (ArticleEditActivity2.this) {
                    if (batch != mIndexFileKeyMap) {
                        return;
                    }
                    // The success that brings the count to the map size sends the article and
                    // resets the counter. For example, a changed header plus two new body images
                    // need three successes.
                    mNum++;
                    if (mNum == mIndexFileKeyMap.size()) {
                        commitOwnDescribe();
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request,
                                  ClientException clientExcepion,
                                  ServiceException serviceException) {
                synchronized (ArticleEditActivity2.this) {
                    // A failure resets the count and closes the progress dialog. The failed upload
                    // never counts, so this batch cannot reach its size and the article is not
                    // sent; the user has to publish again.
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
     * 上传完所有的图片之后，再存储文章信息
     */
    private void commitOwnDescribe() {
        // Rewrites each uploaded entry with its public address: the image service base, a slash,
        // then the object key. Key -1 updates both header fields, so a later publish sees no
        // header change.
        for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
            if (entry.getKey() == -1) {

                mNewHeaderImg = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
                mOldHeaderImg = mNewHeaderImg;

            } else {
                //替换 上传后的地址
                mDescribeList.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
            }
        }

        // With no loaded article the content is created; otherwise the loaded article's id is
        // updated.
        if (mOldArticle == null) {

            addStoreArticle();

        } else {
            //更新文章信息
            updateStoreArticle();
        }
    }

    /**
     * 更新文章信息
     */
    private void updateStoreArticle() {


        String contextJson = geneJson();
        LogUtils.d("contextJson", contextJson);
        ArticleManager.updateArticleDetail(mOldArticle.getId(),
                articleEditEdit.getText().toString().trim(), mNewHeaderImg,
                contextJson, 0, 1,
                new RequestListener<ArticleBean>() {
                    // On success the screen moves on before the dialog is dismissed. On failure
                    // the server message is shown and the editor stays open for another try.
                    @Override
                    public void onSuccess(ArticleBean article) {
                        toSuccessPage(article);
                        mCommitProgressDialog.dismiss();
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        mCommitProgressDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 保存文章信息
     */
    private void addStoreArticle() {
        String contextJson = geneJson();
        // Sends the title, the body JSON and the header address. A failure keeps the screen open
        // and shows the server message.
        ArticleManager.addStoreArticle(articleEditEdit.getText().toString().trim(), contextJson, mNewHeaderImg, new RequestListener<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean article) {
                toSuccessPage(article);
                mCommitProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                mCommitProgressDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts EventArticle(1) on the default EventBus for other screens, opens the success screen
     * with the saved article, and closes this one.
     */
    private void toSuccessPage(ArticleBean article) {
        //发表成功后，刷新列表
        EventArticle eventArticle = new EventArticle(1);
        EventBus.getDefault().post(eventArticle);
        ArticleSuccessActivity.startActivity(this, article);
        finish();
    }

    /**
     * Builds the body as a JSON array by hand, with one object per block in list order; an empty
     * or null list gives []. Only image blocks carry width and height fields.
     */
    private String geneJson() {
        if (mDescribeList == null || mDescribeList.size() == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean articleEditBean = mDescribeList.get(i);
            // toJSONString adds the surrounding quotes itself, so content is appended without
            // extra quoting.
            sb.append("{");
            // 内容需转义，避免引号等字符破坏json结构
            sb.append("\"content\":" + JSON.toJSONString(articleEditBean.content));
            sb.append("," + "\"type\":" + articleEditBean.type);
            if (articleEditBean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                sb.append("," + "\"width\":" + articleEditBean.width);
                sb.append("," + "\"height\":" + articleEditBean.height);
            }
            sb.append("}");
            // A comma goes between objects but not after the last one, keeping the array valid.
            if (i != mDescribeList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * The request code is chosen from type: header images come back under 800 and body images
     * under 600.
     */
    private void openPhotoPicker(final int type) {
        LogUtils.d("opentype", type + "");
        PhotoUtils.openPhotoPicker(this, 1, true, type == TYPE_ADD_HEADER_IMG ? PICK_HEADER_PHOTO_CODE : PICK_PHOTO_CODE);
    }


    /**
     * Lets the title field scroll its own text inside a scrolling parent. While the field can
     * still scroll vertically, the parent may not intercept until the finger lifts. Returning
     * false lets the field handle the touch as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.article_edit_edit) {
            if (canVerticalScroll(articleEditEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Example: a layout height of 1200, a view height of 500 and paddings of 20 and 20 give an
     * extent of 460 and a difference of 740. At scrollY 0 the result is true, since 0 < 739. If
     * the text fits, the difference is 0 or negative and the result at scrollY 0 is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Nulls the field only if the popup was showing; a popup that was already dismissed stays
     * referenced.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Moves a showing popup to new offsets and keeps its size. Does nothing when there is no popup
     * or it is hidden.
     */
    private void updateKeyboardTopPopupWindow(int relativeOffsetX, int relativeOffsetY) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.update(relativeOffsetX, relativeOffsetY, popupWindow.getWidth(), popupWindow.getHeight());
    }

    @SuppressLint("WrongConstant")
    private void showKeyboardTopPopupWindow(int relativeOffsetX, int relativeOffsetY) {
        if (popupWindow != null && popupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(relativeOffsetX, relativeOffsetY);
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);

        //获取弹窗按钮
        ImageView inputComment_add = (ImageView) contentView.findViewById(R.id.article_push_add);//图片
        ImageButton action_undo = (ImageButton) contentView.findViewById(R.id.action_undo);//撤销
        ImageButton action_redo = (ImageButton) contentView.findViewById(R.id.action_redo);//恢复
        View action_rubbish = contentView.findViewById(R.id.action_rubbish);//回收站
        View action_hide = contentView.findViewById(R.id.action_hide);//隐藏键盘

        inputComment_add.setOnClickListener(new PopImageOnclickListener());
        action_undo.setOnClickListener(new PopImageOnclickListener());
        action_redo.setOnClickListener(new PopImageOnclickListener());
        action_rubbish.setOnClickListener(new PopImageOnclickListener());
        action_hide.setOnClickListener(new PopImageOnclickListener());


        // Full width and wrapped height. The focusable argument here is overridden by
        // setFocusable(false) below, so the editor keeps input focus while the bar is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // An interceptor that returns false lets touches reach the popup's buttons as normal.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);


        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow_white_bg));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //输入法弹出时不遮挡popwindow
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // With bottom gravity the y offset is measured up from the bottom edge, so passing the
        // keyboard height sets the bar on top of the keyboard.
        popupWindow.showAtLocation(articleEditTitlebar, Gravity.BOTTOM, relativeOffsetX, relativeOffsetY);
    }

    /**
     * One listener class serves every popup button and switches on the view id.
     */
    private class PopImageOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.article_push_add:
                    showdialog(TYPE_ADD_CONTENT_IMG);
                    break;
                case R.id.action_undo:
                    etContent.undo();
                    break;
                case R.id.action_redo:
                    etContent.redo();
                    break;
                case R.id.action_rubbish:
                    showRubbishdialog();
                    break;
                case R.id.action_hide:
                    // Toggles the soft keyboard; the layout listener then sees the keyboard go and
                    // closes the popup.
                    popupInputMethodWindow();

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 回收站dialog
     */
    private void showRubbishdialog() {
        // Confirming clears all editor text and closes the screen two seconds later through
        // mHandler, and nothing is saved. The dialog cannot be dismissed by back or by an outside
        // touch.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        rubbishDialog = builder.create();
        View rootView = getLayoutInflater().inflate(R.layout.dialog_article_rubbish, null);
        View btn_ok = rootView.findViewById(R.id.btn_ok);
        View btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.getText().clear();
                rubbishDialog.dismiss();
                ToastUtils.show("已放弃编辑");
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rubbishDialog.dismiss();
            }
        });
        rubbishDialog.setCancelable(false);
        rubbishDialog.setView(rootView, 0, 0, 0, 0);
        rubbishDialog.show();
    }

    /**
     * 切换软键盘显示状态
     */
    private void popupInputMethodWindow() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }.start();
    }


    /**
     * Bottom action sheet for adding a picture. The camera and gallery choices both dismiss it and
     * go through the same permission check, carrying type on to choose the picker and the crop.
     */
    public void showdialog(final int type) {
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        final TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        final TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        final TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);


        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);


        // 获取窗口对象
        Window window = dialog.getWindow();
        // 设置显示位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置对话框大小

        window.setGravity(Gravity.BOTTOM);
        // Full screen width and content height, anchored to the bottom.
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;


        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkSelfPermissions(type);

            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkSelfPermissions(type);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A body photo was picked. The popup is dismissed, each selected path goes to a square
        // crop of screen width, style is set to 1 so the crop result goes into the editor, and the
        // keyboard is hidden.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO_CODE) {

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // No data, or no SELECTED_PHOTOS list, means there is nothing to do.
            if (photos == null) {
                return;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            for (String photoPath : photos) {
                UCrop uCrop = UCropUtils.builder(photoPath);
                UCropUtils.basisCropConfig(uCrop, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                uCrop.start(ArticleEditActivity2.this);
                style = 1;
            }

            KeyBoardUtils.hideKeyBoard(this, etContent);
        } else if (resultCode == RESULT_OK && requestCode == PICK_HEADER_PHOTO_CODE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos == null) {
                return;
            }
            for (String photoPath : photos) {
                UCrop uCrop = UCropUtils.builder(photoPath);
                // Header photos are cropped to 500 by 250, and style 2 sends the crop result to
                // the header.
                UCropUtils.basisCropConfig(uCrop, 500, 250);
                style = 2;
                uCrop.start(ArticleEditActivity2.this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }

    /**
     * Which crop is pending: 1 for a body image, 2 for the header, 0 before any pick.
     * handleCropResult ignores any other value.
     */
    int style = 0;

    /**
     * 重绘bitmap的大小
     *
     */
    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽，高
        int width = bm.getWidth();
        // Scales each axis separately to reach exactly newWidth by newHeight, so the aspect ratio
        // can change. For example, 800 by 600 scaled to 1080 by 1080 uses factors of 1.35 and 1.8.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }


    private void handleCropResult(@NonNull Intent result) {
        // getOutput gives null when the crop returned no image, which shows an error toast for
        // both targets.
        final Uri resultUri = UCrop.getOutput(result);
        switch (style) {
            case 1:

                if (resultUri != null) {
                    String imgPath = UriUtils.getRealPathFromUri(this, resultUri);
                    LogUtils.d("getRealPathFromUri", imgPath);
                    // The local file path becomes a placeholder's value. save later treats it as
                    // an image block when the path contains the app package name.
                    etContent.insertBitmap(imgPath);
                } else {
                    Toast.makeText(this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();

                }
                break;
            case 2:
                if (resultUri != null) {

                    String headImgPath = UriUtils.getRealPathFromUri(this, resultUri);
                    // The local header path now differs from mOldHeaderImg, so the next save
                    // uploads it with the file type read here.
                    mNewHeaderImg = headImgPath;
                    mHeaderImgMimeType = PictureUtil.getBitmapMimeType(mNewHeaderImg);
                    GlideUtils.setImageSDK24(this, mNewHeaderImg, articleTitleImg);

                } else {
                    Toast.makeText(this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * 将权限请求结果交给EasyPermissions处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 成功之后的回调方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {


            // Two granted permissions mean camera and storage are both allowed, so the matching
            // picker opens. Otherwise only one was granted, and a toast asks for more.
            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_CONTENT_IMG);
            } else {
                String permission = perms.get(0);
                if (Manifest.permission.CAMERA.equals(permission)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_CAMERA_AND_STORAGE_HEADER_IMG) {

            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_HEADER_IMG);
            } else {
                String permission = perms.get(0);
                if (Manifest.permission.CAMERA.equals(permission)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        }
    }

    /**
     * 失败回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the body-image request code is handled here. When a permission is permanently
        // denied, a dialog sends the user to system settings.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//有权限被永久拒绝时,引导去系统设置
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header image opens the chooser for a header picture.
            case R.id.article_title_img:
                showdialog(TYPE_ADD_HEADER_IMG);
        }
    }

    private void checkSelfPermissions(int type) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // With both permissions held, the picker opens at once. Otherwise the request code, chosen
        // from type, carries that choice through to the permission callbacks.
        if (EasyPermissions.hasPermissions(this, perms)) {
            openPhotoPicker(type);
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限", type == TYPE_ADD_HEADER_IMG ? RP_CAMERA_AND_STORAGE_HEADER_IMG : RP_CAMERA_AND_STORAGE, perms);
        }
    }

    /**
     * Detects the soft keyboard from layout changes and keeps the action popup sitting on top of
     * it.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int getScreenHeight() {
            return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);//获取当前窗口可视范围矩形（不包括虚拟按钮，但是包括电池条等）
            int screenHeight = getScreenHeight();
            // Keyboard height is the screen height minus the visible bottom. For example, on a
            // 1920-pixel screen the threshold is 384; a visible bottom of 1120 gives 800, so the
            // keyboard counts as shown and the popup sits 800 up from the bottom.
            int heightDifference = screenHeight - r.bottom;
            boolean preShowing = mIsSoftKeyBoardShowing;

            if (Math.abs(heightDifference) > screenHeight / 5) {//高度差大于屏幕的1/5视为软键盘已弹出

                mIsSoftKeyBoardShowing = true;
                showKeyboardTopPopupWindow(getScreenWidth() / 2, heightDifference);
            } else {
                // Closes only on a change from shown to hidden, not on every layout pass without a
                // keyboard.
                if (preShowing) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses without nulling the field, so the next keyboard show builds a new popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
