/*
 * Screen for writing a new store article or editing an existing one, with a title field, a header
 * image and a rich text body that mixes text and images. When an article comes in the intent, its
 * JSON content is parsed into modules that refill the body, and remote images are then downloaded
 * one after another into their placeholders. While the keyboard is up, a toolbar popup above it
 * offers adding an image, undo, redo, clearing and hiding the keyboard. Picking an image goes
 * through permission checks, a photo picker and a crop screen before it lands in the body or
 * becomes the header. Publishing splits the body into text and image modules and uploads every new
 * local image to object storage in parallel; only after the last upload succeeds does it rewrite
 * module contents to hosted URLs, build the JSON and send an add or update request.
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
import android.content.res.Resources;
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
import android.text.method.ScrollingMovementMethod;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.ralsatix.mendian.ui.member.article.richedittext.RichEditText;
import com.ralsatix.mendian.ui.member.article.richedittext.span.FakeImageSpan;
import com.ralsatix.mendian.ui.member.article.view.MyScrollow;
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
 * Permission results arrive through the EasyPermissions callbacks, and taps on the header image
 * arrive through this class's own onClick.
 */
public class ArticleEditActivity3 extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    @Bind(R.id.article_edit_titlebar)
    TitleBar articleEditTitlebar;
    @Bind(R.id.article_title_img)
    MyImageView articleTitleImg;
    @Bind(R.id.article_edit_edit)
    EditText articleEditEdit;
    @Bind(R.id.edit_text_input)
    RichEditText editTextInput;
    @Bind(R.id.content_scroll)
    MyScrollow contentScroll;
    private AlertDialog rubbishDialog;
    private InputMethodManager imm;
    /**
     * Any message closes the screen; the clear dialog posts one 2000 ms after showing its toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
    private Dialog dialog;
    private PopupWindow popupWindow;
    private int keyboardHeight;

    /**
     * The field touched last, either the title or the body. The keyboard listener refocuses it,
     * and the layout listener scrolls only when it is the body.
     */
    private EditText mEdittext;

    public static final String PARAMS_ARTICLE = "params_article";
    private ProgressDialog mCommitProgressDialog;//正在上传的 dialog
    private int TOTAL_MODULE_COUNT = 128;//总模块上限;
    private int IMG_MODULE_COUNT = 128; //添加详情图片的最大个数;
    private int IMG_PICK_ONCE_MAX_COUNT = 9;//每次添加图片的最大个数

    private ArticleBean mOldArticle;//传递进来的旧的 bean,不为空即表示是修改，否则是新增

    private static final int TYPE_ADD_CONTENT_IMG = 200;
    private static final int TYPE_ADD_HEADER_IMG = 100;
    /**
     * Successful uploads in the current batch, read and written under the activity lock and
     * compared against the size of mIndexFileKeyMap.
     */
    private int mNum;  //记录上传的图片的个数;
    private static final int PICK_HEADER_PHOTO_CODE = 800;
    private static final int PICK_PHOTO_CODE = 600;
    private String mHeaderImgMimeType = "png";  //头图的 mimeType,剪裁后得到的图片，mimeType以 png为主,因此这里作为默认的 mimeType;
    private OSS mOss;
    /**
     * Filled in initData with the image URLs already in the edited article; save skips uploading
     * any image module whose content equals one of them.
     */
    private List<String> mUploadedList = new ArrayList<>();//保存已经上传的图片地址

    //模块集合,提交的时候用
    private List<ArticleEditBean> mDescribeList = new ArrayList<>();
    //需要上传的本地文件map <index,filePath>
    private HashMap<Integer, String> mIndexFileKeyMap;
    private List<String> addImageList = new ArrayList<>();

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK before it can start an
     * activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ArticleEditActivity3.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Edit mode entry: the bean travels as a Serializable extra under PARAMS_ARTICLE, and initData
     * reads it back from there.
     */
    public static void startActivity(Context context, ArticleBean bean) {
        Intent intent = new Intent(context, ArticleEditActivity3.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ARTICLE, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which the global layout
        // listener detects by comparing the visible frame with the root height; ALWAYS_HIDDEN
        // keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_article_edit3);
        // Binding must come before initView, initListener and initData, because all three touch
        // the bound views.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The client is built before anything else so that save can upload through it later.
        initOSS();
        initView();
        initListener();
        initData();
         // Registered last; it fires on every layout pass and drives showing, moving and closing
         // the keyboard toolbar popup.
         getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

    }

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID,
                OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /*
* 初始化View
* */
    private void initView() {
        // Default title for a new article; initData switches it to the edit title when an article
        // is passed in.
        articleEditTitlebar.setTitle("新建文章");
        articleEditTitlebar.setRightBtn("发布", R.color.white, R.drawable.article_push_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save appends freshly split modules to this list, so it is emptied on each
                // publish tap; otherwise modules from the loaded article or from an earlier
                // attempt would be sent again alongside the new ones.
                if (mDescribeList!=null&&mDescribeList.size()>0){
                    mDescribeList.clear();
                }

                // The cancel button gets the PositiveListener, which only dismisses; the confirm
                // button gets the NegativeListener, which dismisses and then calls save.
                DialogUtil.showAlertDialog2(ArticleEditActivity3.this, "您确定要发布本篇文章吗?", "取消", new DialogUtil.PositiveListener() {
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
        // Lets the body scroll its own text when it is taller than the view.
        editTextInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        articleEditEdit.setOnTouchListener(new MyOnTouchListener());
        editTextInput.setOnTouchListener(new MyOnTouchListener());
        // Making the scroll view focusable, and letting it take focus before its children, lets a
        // tap on empty space pull focus out of the edit fields.
        contentScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        contentScroll.setFocusable(true);
        contentScroll.setFocusableInTouchMode(true);
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after taking focus leaves the touch to the scroll view's normal
                // handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * 判断editText竖直方向是否可以滚动 *
     *
     * @param editText editText* @return true：可以滚动 false：不可以滚动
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

    private void initListener() {
        articleTitleImg.setOnClickListener(this);
        // On keyboard show, the last touched field is refocused so that typing goes to the field
        // the user tapped.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyboardHeight = height;
                if (mEdittext != null) {
                    mEdittext.requestFocus();
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });


    }

    /**
     * 初始化数据
     */
    private synchronized void initData() {
        // Without an article extra the screen stays in new article mode, and both header fields
        // stay empty.
        if (getIntent() == null || getIntent().getSerializableExtra(PARAMS_ARTICLE) == null) {
            return;
        }
        mOldArticle = (ArticleBean) getIntent().getSerializableExtra(PARAMS_ARTICLE);
        articleEditEdit.setText(mOldArticle.getArticleTitle());
        // Old and new header start out equal, so save uploads a header only after handleCropResult
        // has changed mNewHeaderImg.
        mOldHeaderImg = mOldArticle.getHeadImage();
        mNewHeaderImg = mOldHeaderImg;
        GlideUtils.setImage(this, mOldHeaderImg, articleTitleImg, false);
        articleEditTitlebar.setTitle("编辑文章");
        // Any parse or view error is only printed, leaving whatever was filled in before it.
        try {
            String articleContext = mOldArticle.getArticleContext();
            LogUtils.d("ArticleDetailActivity", articleContext);
            //转成 bean
            List<ArticleEditBean> articleEditBeens = JSON.parseArray(articleContext, ArticleEditBean.class);
            //包装一下，加入上传集合
            if (articleEditBeens != null) {
                mDescribeList = articleEditBeens;
            }
            //添加已经上传的文件名
            for (ArticleEditBean item : mDescribeList) {
                // Hosted image URLs count as already uploaded, so an image that is left unchanged
                // is not uploaded again on save.
                if (item.type == ArticleEditBean.IMAGE_URL_TYPE) {
                    mUploadedList.add(item.content);
                }
            }
            //添加内容
            if (articleEditBeens.size() > 0) {
                // LinkedHashMap keeps insertion order, so modules are walked in their saved order.
                Map<Integer, ArticleEditBean> map = new LinkedHashMap<>();
                for (int i = 0; i < articleEditBeens.size(); i++) {
                    map.put(i, articleEditBeens.get(i));
                }

                for (Map.Entry<Integer, ArticleEditBean> editBeanEntry : map.entrySet()) {
                    if (editBeanEntry.getValue().type == ArticleEditBean.IMAGE_URL_TYPE) {
                        String src = editBeanEntry.getValue().content;
                        LogUtils.d("aliyuncs.com", src);
                        // Images go in as placeholder spans that carry their URL; DownloadAsyTask
                        // puts the real bitmaps in later.
                        editTextInput.instertFakeImageSpan(src);

                    } else if (editBeanEntry.getValue().type == ArticleEditBean.TEXT_TYPE) {
                        // Each text module is inserted at the cursor with a trailing newline, so
                        // modules come out on separate lines in saved order.
                        editTextInput.getText().insert(editTextInput.getSelectionStart(), editBeanEntry.getValue().content + "\n");
                    }
                }

            }
            //修改图片高度
            FakeImageSpan[] imageSpans = editTextInput.getFakeImageSpans();
            // No image spans means there is nothing to download.
            if (imageSpans == null || imageSpans.length == 0) {
                return;
            }
            // 串行处理耗时任务
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            for (FakeImageSpan imageSpan : imageSpans) {
                String src = imageSpan.getValue();
                // Only URLs are fetched; a span whose value is a local path keeps its current
                // image.
                if (src.startsWith("http") || src.startsWith("https")) {
                    DownloadAsyTask downloadAsyTask = new DownloadAsyTask(imageSpan);
                    downloadAsyTask.executeOnExecutor(executorService, imageSpan);
                }
            }
            executorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the touched field in mEdittext. For the body, parents are told not to intercept
     * touches until ACTION_UP, so the scroll view does not take over a drag meant to scroll the
     * body's text. Returning false keeps each view's own touch handling.
     */
    class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.article_edit_edit:
                    mEdittext = articleEditEdit;
                    Log.e("xxxx", "onTouch: mobile点击了");
                    break;
                case R.id.edit_text_input:
                    mEdittext = editTextInput;
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    break;
            }
            return false;
        }
    }

    ;

    /**
     * 方法描述：zoom方法用来图片大小缩放，传入一个bitmap对象和要要缩放到的宽
     * */
    public static Bitmap zoom(@NonNull Bitmap bmp, int newW) {
        //获取当前图片的宽高
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // Width and height scale by the same factor, which keeps the aspect ratio; for example, a
        // 1000x500 bitmap zoomed to 900 uses 0.9 and becomes 900x450.
        float scaleW = ((float) newW) / width;
        //设置缩放的矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleW);
        // 重新创建一个新的bitmap图片，此时生成的bitmap图满足缩放要求
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * Fetches the bitmap for one image span on the executor thread, then back on the main thread
     * swaps it into that span, scaled to 90 percent of the display width.
     */
    private class DownloadAsyTask extends AsyncTask<Object, Void, Bitmap> {
        private FakeImageSpan imageSpan;

        private DownloadAsyTask(FakeImageSpan imageSpan) {
            this.imageSpan = imageSpan;
        }

        @Override
        protected Bitmap doInBackground(Object... objects) {
            Log.i("iSpring", "DownloadTask -> doInBackground, Thread name: " + Thread.currentThread().getName());
            Bitmap bmp = null;
            // The span comes from the execute argument, which is the same span the constructor
            // stored.
            FakeImageSpan imageSpan = (FakeImageSpan) objects[0];
            try {
                InputStream is = new URL(imageSpan.getValue()).openStream();
                try {
                    bmp = BitmapFactory.decodeStream(is);
                } finally {
                    // Closed in finally, so the stream is released even if decoding throws.
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }
            setImgSize(bitmap, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
            Resources resources = editTextInput.getContext().getResources();
            // For example, on a 1080 px wide display maxWidth is 972, and a 600x400 download is
            // scaled by 1.62 to 972x648.
            int maxWidth = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
            Bitmap zoom = zoom(bitmap, maxWidth);
            editTextInput.replaceDownloadedImage2(imageSpan, zoom, imageSpan.getValue());

        }
    }


    public void save() {
        List<String> getContentList = new ArrayList<>();
        // save treats each ☆ in the rich text as a boundary between pieces; text with no ☆,
        // including an empty body, becomes a single piece.
        String mRichTextString = editTextInput.getRichText();
        LogUtils.d("richText", mRichTextString);
        if (mRichTextString.length() > 0 && mRichTextString.contains("☆")) {

            String[] split = mRichTextString.split("☆");
            getContentList.clear();
            for (String name : split) {
                getContentList.add(name);
            }
        } else {
            getContentList.add(mRichTextString);
        }

        for (int i = 0; i < getContentList.size(); i++) {
            LogUtils.d("getContentList", getContentList.get(i));
            // A segment counts as an image if it is an image span whose source starts with http or
            // contains the app package name (a local cropped file path). Everything else is text.
            if ((getContentList.get(i).startsWith("https") || getContentList.get(i).contains("com.ralsatix.mendian") || getContentList.get(i).startsWith("http"))
                    && isImageSpanValue(getContentList.get(i))) {
                ArticleEditBean bean = new ArticleEditBean();
                bean.content = getContentList.get(i);
                bean.type = ArticleEditBean.IMAGE_URL_TYPE;
                // Image modules are recorded as screen width by screen width, which matches the
                // square crop set in onActivityResult.
                bean.height = ScreenUtils.getScreenWidth();
                bean.width = ScreenUtils.getScreenWidth();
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

        // These checks run after the modules are built; when one fails, the built modules stay in
        // mDescribeList until the next publish tap clears them.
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
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(ArticleEditActivity3.this, "发布文章中...", true);
        mCommitProgressDialog.show();
        // A new map per attempt lets upload callbacks from an earlier attempt recognise, by
        // identity, that they are stale. mNum restarts at zero under the same lock the callbacks
        // take.
        synchronized (this) {
            mIndexFileKeyMap = new HashMap<>();
            mNum = 0;
        }

        //标记需要上传的图片的 index-filePath 集合
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean articleEditBean = mDescribeList.get(i);
            if (articleEditBean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                //判断 文件名是否已经在上传的集合里
                boolean needUpload = true;
                // Only a content that exactly equals a URL from the loaded article skips the
                // upload.
                for (String item : mUploadedList) {
                    if (articleEditBean.content.equals(item)) {
                        needUpload = false;
                        break;
                    }
                }
                if (needUpload) {
                    mIndexFileKeyMap.put(i, articleEditBean.content);
                }

            }
        }
        //标记头图需要上传
        if (!mOldHeaderImg.equals(mNewHeaderImg)) {
            mIndexFileKeyMap.put(-1, mNewHeaderImg);
        }
        //开始上传，完成之后拼接详情；
        if (mIndexFileKeyMap.size() != 0) {
            // Each entry's value is replaced by its storage key before its upload starts, so by
            // the time the last upload succeeds, every value in the map is a key.
            for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                String fileKey;
                if (entry.getKey() == -1) {
                    //头图用 UUID 拼接mimeType命名,结果类似：e4e5604c-a638-4ad0-bd8c-4379335615b8.png
                    fileKey = UUID.randomUUID().toString() + "." + mHeaderImgMimeType;
                } else {
                    //详情图片用 UUID 拼接文件后缀命名
                    fileKey = UUID.randomUUID().toString() + entry.getValue().substring(entry.getValue().lastIndexOf("."));
                }
                LogUtils.e("fileKey",fileKey);
                String localPath = entry.getValue();
                entry.setValue(fileKey);   //更新 map,将文件路径更新为 文件名(key),方便提交时传入参数;
                uploadImage(fileKey, localPath);
            }
        } else {
            commitOwnDescribe();   //不需要进行图片上传，直接提交数据
        }
    }


    /**
     * Ties a piece to a span that is currently in the body, so text that merely starts with http
     * stays a text module.
     */
    private boolean isImageSpanValue(String content) {
        for (FakeImageSpan span : editTextInput.getFakeImageSpans()) {
            if (content.equals(span.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上传文件
     */
    private void uploadImage(String fileKey, String filePath) {
        // Captures the batch map this upload belongs to, so its callbacks can do nothing once save
        // has replaced the map.
        final HashMap<Integer, String> batch = mIndexFileKeyMap;
        // The object goes to the bucket in DEFAULT_BASE_PATH_NAME under fileKey, read from the
        // local file path.
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The commit fires once when the success count reaches the number of queued files.
                // The count is taken under the lock, as uploads end on several threads.
                //图片上传完成;
                synchronized (ArticleEditActivity3.this) {
                    // A callback from an earlier publish attempt.
                    if (batch != mIndexFileKeyMap) {
                        return;
                    }
                    mNum++;
                    if (mNum == mIndexFileKeyMap.size()) {
                        commitOwnDescribe(); //上传网络数据
                        // The count resets after committing; the commit itself runs on the SDK
                        // callback thread while the lock is held.
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure in the current batch resets the count and closes the progress dialog.
                // Later successes in the batch then count up from zero and cannot reach the map
                // size, so that batch never commits.
                synchronized (ArticleEditActivity3.this) {
                    if (batch == mIndexFileKeyMap) {
                        mNum = 0;
                        mCommitProgressDialog.dismiss();
                    }
                }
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
     * Old is the header last known to be hosted, and new is the header the screen shows now; for a
     * new article both stay empty until a header is cropped.
     */
    private String mOldHeaderImg = "";
    private String mNewHeaderImg = "";

    /**
     * 提交自定义描述文本;
     * <p>
     * 注意：此时图片上传已经完成;
     */
    private void commitOwnDescribe() {
        //更新模块列表，将 mDescribeList中的内容完整化
        for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
            // For example, a header stored as abc.png becomes IMG_SERVICE + "/abc.png" and is
            // copied into mOldHeaderImg, so a later publish without a new header does not upload
            // it again.
            if (entry.getKey() == -1) {
                mNewHeaderImg = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
                mOldHeaderImg = mNewHeaderImg;
            } else {
                // The key is a module position recorded in save; that module's local path is
                // replaced with its hosted URL.
                mDescribeList.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
            }
        }

        //提交文章
        if (mOldArticle == null) {
            //新增
            addStoreArticle();
        } else {
            //修改
            updateStoreArticle();
        }
    }

    /**
     * Sends the article id, trimmed title, header URL and module JSON together with the fixed
     * values 0 and 1.
     */
    private void updateStoreArticle() {
        String contextJson = geneJson();
        LogUtils.d("contextJson", contextJson);
        ArticleManager.updateArticleDetail(mOldArticle.getId(), articleEditEdit.getText().toString().trim(), mNewHeaderImg, contextJson, 0, 1, new RequestListener<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean article) {
                // toSuccessPage finishes the screen before the dialog is dismissed; on failure,
                // the dialog closes and the server message is shown.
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
     * Unlike updateArticleDetail, addStoreArticle takes the JSON before the header URL.
     */
    private void addStoreArticle() {
        String contextJson = geneJson();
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

    /*
    * 跳转到发表成功的页面
    */
    private void toSuccessPage(ArticleBean article) {
        // 添加文章
        EventArticle mArticle = new EventArticle(1);
        // Posted before moving on, so subscribers to EventArticle hear of the publish before this
        // screen finishes.
        EventBus.getDefault().post(mArticle);
        ArticleSuccessActivity.startActivity(this, article);
        finish();
    }

    /**
     * Builds the array by hand. Content is escaped through fastjson, type is written raw, and
     * width and height appear only for image modules.
     */
    private String geneJson() {
        if (mDescribeList == null || mDescribeList.size() == 0) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mDescribeList.size(); i++) {
            ArticleEditBean articleEditBean = mDescribeList.get(i);
            sb.append("{");
            sb.append("\"" + "content" + "\":" + JSON.toJSONString(articleEditBean.content));
            sb.append(",\"" + "type" + "\":" + articleEditBean.type);
            if (articleEditBean.type == ArticleEditBean.IMAGE_URL_TYPE) {
                sb.append(",\"" + "width" + "\":" + articleEditBean.width);
                sb.append(",\"" + "height" + "\":" + articleEditBean.height);
            }
            sb.append("}");
            // A comma goes between objects only, never after the last one.
            if (i != mDescribeList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoPicker(int type) {
        LogUtils.d("opentype", type + "");
        // The request code tells onActivityResult whether the picked photo is for the header or
        // for the body.
        PhotoUtils.openPhotoPicker(this, 1, true, type == TYPE_ADD_HEADER_IMG ? PICK_HEADER_PHOTO_CODE : PICK_PHOTO_CODE);
    }

    /**
     * Detects the keyboard by how far the visible window frame falls short of the root view
     * height, then shows, moves or closes the toolbar popup to match.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            ScreenUtils.dpToPx(5);
            Rect r = new Rect();
            //获取当前界面可视部分
            rootArticleEdit.getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = rootArticleEdit.getRootView().getHeight();
            //获取屏幕可看区域的高度差，其实也就是键盘的高度
            int heightDifference = screenHeight - r.bottom;

            LogUtils.e("test", "screenHeight:" + screenHeight);
            LogUtils.e("test", "top:" + r.top);
            LogUtils.e("test", "bottom:" + r.bottom);
            LogUtils.e("test", "Size: " + heightDifference);
            int height = editTextInput.getHeight();
            LogUtils.e("test", "height: " + height);

            // The previous state is kept so that the popup is closed only on a change from shown
            // to hidden.
            boolean preShowing = mIsSoftKeyBoardShowing;
            // For example, with a 1920 px root and a visible bottom of 1100, the difference of 820
            // is over 384 and counts as keyboard shown; a small gap such as a navigation bar stays
            // under the threshold.
            if (Math.abs(heightDifference) > (screenHeight / 5)) {    //若大于屏幕高度的1/5
                mIsSoftKeyBoardShowing = true;
                //x屏幕横向居中,y为键盘高度；
                showKeyboardTopPopupWindow(getScreenWidth() / 2, heightDifference);
                // Only when the body was touched last, the scroll view is moved 1000 px down. The
                // move is posted, so it runs after the current layout pass.
                if (mEdittext == editTextInput) {
                    contentScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            contentScroll.scrollBy(0, 1000);
                        }
                    });
                }

            } else {    //键盘隐藏
                if (preShowing) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
                rootArticleEdit.scrollTo(0, 0);     //滚动回顶部
            }
        }

        private int getScreenHeight() {
            return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            // Used to centre the popup horizontally.
            return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

    }

    /**
     * Keyboard state as of the last layout pass; only the layout listener changes it.
     */
    private boolean mIsSoftKeyBoardShowing = false;

    /**
     * The field is nulled after dismissing, so the next show inflates a fresh popup.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Moves the popup that is already showing instead of recreating it when the keyboard height
     * changes.
     */
    private void updateKeyboardTopPopupWindow(final int x, final int y) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(x, y, popupWindow.getWidth(), popupWindow.getHeight());
        }
    }

    private ImageButton action_add;
    private ImageButton action_undo, action_redo, action_font;
    /**
     * Measured by the layout listener to find the visible frame and the root height.
     */
    @Bind(R.id.root_article_edit)
    LinearLayout rootArticleEdit;

    /**
     * One handler for the five toolbar buttons, chosen by view id. Add image opens the source
     * sheet in body mode, and clear asks for confirmation first.
     */
    private class PopImageOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.article_push_add:
                    showdialog(TYPE_ADD_CONTENT_IMG);
                    break;
                case R.id.action_undo:
                    editTextInput.undo();
                    break;
                case R.id.action_redo:
                    editTextInput.redo();
                    break;
                case R.id.action_rubbish:
                    showRubbishdialog();
                    break;
                case R.id.action_hide:
                    // Hides the keyboard by toggling it; the toolbar only shows while the keyboard
                    // is up.
                    popupInputMethodWindow();
                    break;

            }

        }


    }

    @SuppressLint("WrongConstant")
    private void showKeyboardTopPopupWindow(final int x, final int y) {
        // Already showing: only reposition it.
        if (popupWindow != null && popupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(x, y);
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);
        final ImageView inputComment_add = (ImageView) contentView.findViewById(R.id.article_push_add);
        ImageButton action_undo = (ImageButton) contentView.findViewById(R.id.action_undo);
        ImageButton action_redo = (ImageButton) contentView.findViewById(R.id.action_redo);
        ImageButton rubbish = (ImageButton) contentView.findViewById(R.id.action_rubbish);
        ImageButton buttomkeyboard = (ImageButton) contentView.findViewById(R.id.action_hide);
        inputComment_add.setOnClickListener(new PopImageOnclickListener());
        action_undo.setOnClickListener(new PopImageOnclickListener());
        action_redo.setOnClickListener(new PopImageOnclickListener());
        rubbish.setOnClickListener(new PopImageOnclickListener());
        buttomkeyboard.setOnClickListener(new PopImageOnclickListener());
        // Width fills the window and height wraps the toolbar. The focusable true given here is
        // turned off below, so focus stays with the edit fields.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // Returning false passes every touch on to the popup's own handling.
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

        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Anchored at the bottom with y set to the keyboard height, so the popup sits just above
        // the keyboard.
        popupWindow.showAtLocation(articleEditTitlebar, Gravity.BOTTOM, x, y);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses without clearing popupWindow; isShowing is then false, so the next keyboard
        // show inflates a new popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * A new non-cancelable dialog is built on each call. Confirm clears only the body text,
     * leaving title and header as they are, shows a toast and closes the screen 2000 ms later
     * through mHandler.
     */
    private void showRubbishdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        rubbishDialog = builder.create();
        View view = getLayoutInflater().inflate(R.layout.dialog_article_rubbish, null);
        //通过dialog给布局中的控件实例化

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextInput.getText().clear();
                rubbishDialog.dismiss();
                ToastUtils.show("已放弃编辑");
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rubbishDialog.dismiss();
            }
        });
        rubbishDialog.setCancelable(false);
        rubbishDialog.setView(view, 0, 0, 0, 0);
        rubbishDialog.show();
    }

    //收起键盘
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
     * Bottom sheet with camera, gallery and cancel. Camera and gallery both close the sheet and
     * call checkSelfPermissions with the same type, so the chosen source is not passed on.
     */
    public void showdialog(final int type) {
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        //获取对话框当前的参数值
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, with the height wrapping the sheet.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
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
        //跳转到图库
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkSelfPermissions(type);


            }
        });


    }

    /**
     * Which crop is pending: 1 for a body image, 2 for the header, 0 before any crop. It is set
     * when the crop starts and read when the crop result arrives.
     */
    int style = 0;
    /**
     * Permission request codes, one per target, so onPermissionsGranted knows which picker to
     * open.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;
    private static final int RP_CAMERA_AND_STORAGE_HEADER_IMG = 20;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收相册当中返回的数据
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO_CODE) {
            // Body result: the toolbar popup closes, then each chosen path goes through a square
            // crop at screen width.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ArrayList<String> resultPaths = null;
            if (data != null) {
                resultPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (resultPaths != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;

                for (String item : resultPaths) {
                    UCrop uCrop = UCropUtils.builder(item);
                    //对图片进行裁剪设置
                    UCropUtils.basisCropConfig(uCrop, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());

                    // The crop screen returns its result with UCrop.REQUEST_CROP, which is handled
                    // below.
                    uCrop.start(ArticleEditActivity3.this);
                    //表明是图文的裁剪
                    style = 1;
                }
                KeyBoardUtils.hideKeyBoard(ArticleEditActivity3.this, editTextInput);
            }
        } else if (resultCode == RESULT_OK && requestCode == PICK_HEADER_PHOTO_CODE) {
            //保存选中的头图
            ArrayList<String> selectedPhotos = null;
            if (data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (selectedPhotos != null) {
                for (String outPutPhoto : selectedPhotos) {
                    UCrop uCrop = UCropUtils.builder(outPutPhoto);
                    //裁剪封面的配置
                    UCropUtils.basisCropConfig(uCrop, 500, 250);
                    style = 2;
                    uCrop.start(this);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //填充剪裁后返回的图片
            handleCropResult(data);
        }

    }

    /**
     * 设置指定的imageview的宽高
     */
    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // For example, 600x400 to 1080x1080 scales x by 1.8 and y by 2.7, so unlike zoom this does
        // not keep the aspect ratio.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }


    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // Routes the cropped file by the style set when the crop started.
        switch (style) {
            case 1:
                if (resultUri != null) {
                    String realPathFromUri = UriUtils.getRealPathFromUri(this, resultUri);
                    LogUtils.d("getRealPathFromUri", realPathFromUri);
                    // The local path enters the body as an image; save later treats it as one if
                    // the path contains the package name and matches a span.
                    editTextInput.addImage(realPathFromUri);

                } else {
                    Toast.makeText(ArticleEditActivity3.this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:

                if (resultUri != null) {
                    String realPathFromUri = UriUtils.getRealPathFromUri(this, resultUri);
                    // The new path now differs from mOldHeaderImg, so save uploads it under a UUID
                    // name with this MIME type as the extension.
                    mNewHeaderImg = realPathFromUri;
                    mHeaderImgMimeType = PictureUtil.getBitmapMimeType(mNewHeaderImg);
                    GlideUtils.setImageSDK24(this, mNewHeaderImg, articleTitleImg);

                } else {
                    Toast.makeText(ArticleEditActivity3.this, "裁剪返回处理出错", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The picker opens only when both permissions are granted in the same callback; when just
        // one is granted, a toast asks for the other.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_CONTENT_IMG);
            } else {
                String string = perms.get(0);
                if (Manifest.permission.CAMERA.equals(string)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(string)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }

        } else if (requestCode == RP_CAMERA_AND_STORAGE_HEADER_IMG) {
            if (perms.size() == 2) {
                openPhotoPicker(TYPE_ADD_HEADER_IMG);
            } else {
                String string = perms.get(0);
                if (Manifest.permission.CAMERA.equals(string)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(string)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }

            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only body requests with a permanently denied permission lead to the settings dialog;
        // header requests show nothing.
        if (requestCode == RP_CAMERA_AND_STORAGE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(RP_CAMERA_AND_STORAGE)
                    .build()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_title_img:
                showdialog(TYPE_ADD_HEADER_IMG);
                break;
        }
    }

    private void checkSelfPermissions(int type) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both camera and storage must already be granted; otherwise EasyPermissions asks, using a
        // request code chosen by target.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            openPhotoPicker(type);

        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    type == TYPE_ADD_HEADER_IMG ? RP_CAMERA_AND_STORAGE_HEADER_IMG : RP_CAMERA_AND_STORAGE, perms);
        }

    }
}
