/*
 * Shows one article fetched by its id: a title view, a formatted update time and a body rebuilt
 * inside a MoreResourceEditText from a JSON list of text and image-URL pieces. Remote images are
 * downloaded afterwards and swapped into their placeholder spans. onCreate binds the views, reads
 * the id and calls fetchData, whose success callback stores the article and calls fillData. The
 * edit button hands the stored article to the editor and closes this screen. The delete button
 * asks for confirmation, deletes the article on the server, posts an ArticleEvent and closes.
 */
package com.ralsatix.mendian.ui.member.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ArticleEvent;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.model.article.ArticleBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.article.richedittext.span.FakeImageSpan;
import com.ralsatix.mendian.ui.member.article.view.MoreResourceEditText;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAMS_ARTICLE_ID = "params_article_id";

    public static final String mUrlTag = " ";
    public static final String mBitmapTag = "\u2606";

    /**
     * Without FLAG_ACTIVITY_NEW_TASK, Android refuses to start an activity from a context that is
     * not an Activity, such as an application context, so the flag is added only in that case.
     */
    public static void startActivity(Context context, long articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    @Bind(R.id.article_detail_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.article_detail_edit_btn)
    TextView mEditBtn;
    @Bind(R.id.article_detail_delete_btn)
    TextView mDeleteBtn;
    @Bind(R.id.article_detail_content_container)
    LinearLayout mContentContainer;
    @Bind(R.id.article_detail_Edit)
    MoreResourceEditText articleDetailEdit;

    private ArticleBean mArticle;
    private long mArticleId;
    private Handler hander = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        // If the extra is missing, the id falls back to 0, and that 0 is still sent in the detail
        // request.
        mArticleId = getIntent().getLongExtra(PARAMS_ARTICLE_ID, 0);

        initView();
        fetchData();
    }

    private void initView() {
        mTitlebar.setTitle("文章详情");
        mEditBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);

        // ScrollingMovementMethod lets the content box scroll its text by touch.
        articleDetailEdit.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    /**
     * A null result is ignored, so mArticle stays null and the screen stays empty until a request
     * succeeds with an article. On failure, only the server message is shown as a toast.
     */
    private void fetchData() {
        ArticleManager.getArticleDetail(mArticleId, new RequestListener<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean articleBean) {
                if (articleBean != null) {
                    mArticle = articleBean;
                    fillData(articleBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Builds the whole page again each time it runs. The container is cleared first so repeated
     * calls don't stack title and date views. Any exception while parsing or filling the body is
     * caught and printed, which leaves whatever was already added on screen.
     */
    private void fillData(ArticleBean articleBean) {
        mContentContainer.removeAllViews();

        addTitleView(articleBean.getArticleTitle());
        addDateView(articleBean.getUpdateTime());
        try {

            String articleContext = articleBean.getArticleContext();
            LogUtils.d("ArticleDetailActivity", articleContext);
            List<ArticleEditBean> articleEditBeens = JSON.parseArray(articleContext, ArticleEditBean.class);
            if (articleEditBeens.size() > 0) {
                // The map is keyed by list index and keeps insertion order, so the pieces are
                // walked in the same order as the JSON array.
                Map<Integer, ArticleEditBean> map = new LinkedHashMap<>();
                for (int i = 0; i < articleEditBeens.size(); i++) {
                    map.put(i, articleEditBeens.get(i));
                }

                for (Map.Entry<Integer, ArticleEditBean> editBeanEntry : map.entrySet()) {
                    if (editBeanEntry.getValue().type == ArticleEditBean.IMAGE_URL_TYPE) {
                        String src = editBeanEntry.getValue().content;
                        LogUtils.d("aliyuncs.com", src);
                        articleDetailEdit.instertFakeImageSpan(src);

                    } else if (editBeanEntry.getValue().type == ArticleEditBean.TEXT_TYPE) {
                        // Text pieces are inserted at the current cursor with a trailing newline,
                        // so each piece starts on its own line.
                        articleDetailEdit.getText().insert(articleDetailEdit.getSelectionStart(), editBeanEntry.getValue().content + "\n");

                    }
                }
            }
            final FakeImageSpan[] imageSpans = articleDetailEdit.getFakeImageSpans();

            // With no image spans there is nothing to download, and the method ends after the text
            // is filled.
            if (imageSpans == null || imageSpans.length == 0)
                return;
            // Every download task goes to this one-thread executor, so images are fetched one
            // after another in span order and not in parallel.
            ExecutorService executorService = Executors.newSingleThreadExecutor();

            for (final FakeImageSpan imageSpan : imageSpans) {
                final String src = imageSpan.getValue();
                // Only values starting with "http" are downloaded; any other value keeps its
                // placeholder span.
                if (src.startsWith("http") || src.startsWith("https")) {
                    AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(String... params) {
                            URL url = null;
                            try {
                                url = new URL(src);
                                final InputStream is = url.openStream();
                                try {
                                    return BitmapFactory.decodeStream(is);
                                } finally {
                                    try {
                                        is.close();
                                    } catch (IOException ignored) {
                                    }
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
                            if (bitmap == null) return;
                            setImgSize(bitmap, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                            Resources resources = articleDetailEdit.getContext().getResources();
                            int maxWidth = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
                            Bitmap bmp = zoom(bitmap, maxWidth);
                            articleDetailEdit.replaceDownloadedImage2(imageSpan, bmp, src);
                        }
                    };
                    task.executeOnExecutor(executorService, src);
                }
            }
            // shutdown lets the tasks already queued run to the end but accepts no new ones, so
            // the executor's thread exits after the last download.
            executorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Scales both sides by the same factor so the aspect ratio is kept. For example, a 1200x800
     * bitmap with newW 972 gets scale 0.81 and becomes 972x648. A zero-width bitmap would make the
     * scale infinite.
     */
    public static Bitmap zoom(@NonNull Bitmap bmp, int newW) {
        // 获得图片的宽高
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // 计算缩放比例
        float scale = newW / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        return Bitmap.createBitmap(bmp, 0, 0, width, height,  matrix, true);
    }



    /**
     * Scales width and height separately, so the aspect ratio is not kept. For example, 500x250 to
     * 1080x1080 uses factors 2.16 and 4.32, which makes the image square.
     */
    public Bitmap setImgSize(Bitmap bm, int newWidth ,int newHeight){
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    private void addTitleView(String content) {
        View titleView = View.inflate(this, R.layout.article_detail_title_layout, null);
        TextView titleTv = (TextView) titleView.findViewById(R.id.article_detail_title_tv);
        titleTv.setText(content);
        mContentContainer.addView(titleView);
    }

    private void addDateView(long updateTime) {
        // The update time is turned into year-month-day hour-minute-second text by DateUtils
        // before it goes into its own inflated row.
        String s = DateUtils.DateFormatYMDHMS(updateTime);
        View dateView = View.inflate(this, R.layout.article_detail_date_layout, null);
        TextView dateTv = (TextView) dateView.findViewById(R.id.article_detail_date_tv);
        dateTv.setText(s);
        mContentContainer.addView(dateView);
    }

    /**
     * Adds one piece as a separate view. Text becomes a TextView where Linkify makes web URLs,
     * email addresses and phone numbers clickable. An image URL is loaded by Glide to fit a width
     * of the screen minus 60 dp. Any other type adds nothing.
     */
    private void addContentView(ArticleEditBean bean) {

        if (bean.type == ArticleEditBean.TEXT_TYPE) {
            View textView = View.inflate(this, R.layout.article_detail_text_layout, null);
            TextView textTv = (TextView) textView.findViewById(R.id.article_detail_text_tv);
            textTv.setText(bean.content);
            Linkify.addLinks(textTv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            mContentContainer.addView(textView);
        } else if (bean.type == ArticleEditBean.IMAGE_URL_TYPE) {
            View rootView = View.inflate(this, R.layout.article_detail_img_layout, null);
            ImageView imgView = (ImageView) rootView.findViewById(R.id.article_detail_img);
            GlideUtils.loadIntoUseFitWidth(this, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60), bean.content, 0, imgView);
            mContentContainer.addView(rootView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_detail_delete_btn:
                // Delete only runs after the positive button is pressed; both buttons dismiss the
                // dialog first.
                DialogUtil.showMemberNormalDialog(ArticleDetailActivity.this,
                        "删除文章",
                        "文章删除后不可恢复，确定要删除吗？",
                        "确定",
                        new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                deleteArticle();
                            }
                        },
                        "取消",
                        new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });

                break;
            case R.id.article_detail_edit_btn:
                // The editor gets mArticle, which is still null if the detail request has not
                // succeeded. Finishing here takes this screen off the back stack, so leaving the
                // editor does not return to this older copy.
                ArticleEditActivity3.startActivity(this, mArticle);
                finish();
                break;
        }
    }

    private void deleteArticle() {
        // On success, the server's message is shown, an ArticleEvent(2) carrying the deleted id is
        // posted on the default EventBus for any subscribers, and the screen closes. On failure
        // the screen stays open with a toast.
        ArticleManager.deleteArticle(mArticleId, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);

                ArticleEvent articleEvent = new ArticleEvent(2);
                articleEvent.setArticleId(mArticleId);
                EventBus.getDefault().post(articleEvent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

}
