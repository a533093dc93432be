/*
 * Plain holder of one article row in a list: its id, title, head image, content, visibility code
 * and update time, with no logic.
 */
package com.ralsatix.mendian.model.article;

/**
 * 文章列表项
 */
public class ArticleListItemBean {

    private long articleId;
    private String title;
    private String headImage;
    /**
     * The content blocks as a JSON array of ArticleEditBean.
     */
    private String context;
    /**
     * 1 public, 2 private.
     */
    private int publicState;
    /**
     * A String here, unlike the long timestamps of ArticleBean; no format is checked.
     */
    private String updateTime;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getPublicState() {
        return publicState;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
