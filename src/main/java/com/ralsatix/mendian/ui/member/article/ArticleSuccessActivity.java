/*
 * Confirmation screen shown after an article is created: it displays the article's title and
 * creation time and offers two buttons. The article arrives as a Serializable extra under
 * PARAMS_ARTICLE; startActivity puts it in, and onCreate reads it back before initView fills the
 * views. Either button starts the next screen, the article detail or a fresh ArticleEditActivity3,
 * and then finishes this one.
 */
package com.ralsatix.mendian.ui.member.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.article.ArticleBean;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 新建文章成功
 */

public class ArticleSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key shared by startActivity and onCreate.
     */
    public static final String PARAMS_ARTICLE = "params_article";
    @Bind(R.id.article_success_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.article_success_bottom_check_btn)
    TextView mBottomCheckBtn;
    @Bind(R.id.article_success_bottom_publish_btn)
    TextView mBottomPublishBtn;
    @Bind(R.id.article_success_title)
    TextView mArticleTitle;
    @Bind(R.id.article_success_date)
    TextView mArticleDate;

    private ArticleBean mArticle;

    public static void startActivity(Context context, ArticleBean articleBean) {
        Intent intent = new Intent(context, ArticleSuccessActivity.class);
        // Starting from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PARAMS_ARTICLE, articleBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_success);
        ButterKnife.bind(this);
        // Read before initView, which dereferences mArticle, so every launch has to carry this
        // extra, as startActivity does.
        mArticle = (ArticleBean) getIntent().getSerializableExtra(PARAMS_ARTICLE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mTitlebar.setTitle("新建文章");

        mBottomCheckBtn.setOnClickListener(this);
        mBottomPublishBtn.setOnClickListener(this);

        mArticleTitle.setText(mArticle.getArticleTitle());
        // The creation time is formatted through DateUtils.DateFormatYMDHMS rather than shown raw.
        mArticleDate.setText(DateUtils.DateFormatYMDHMS(mArticle.getCreateTime()));

    }

    @Override
    public void onClick(View view) {
        // Both choices finish this screen after starting the next one, so Back from there does not
        // return to the success page.
        switch (view.getId()) {
            case R.id.article_success_bottom_check_btn:  // 查看文章
                ArticleDetailActivity.startActivity(this, mArticle.getId()); //获取文章id
                finish();
                break;
            case R.id.article_success_bottom_publish_btn: // 继续创建
                startActivity(new Intent(this, ArticleEditActivity3.class));
                finish();
                break;
        }
    }
}
