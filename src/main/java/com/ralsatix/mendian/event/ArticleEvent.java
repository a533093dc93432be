/*
 * Event object with a fixed code and an article id. The id defaults to 0 and is filled only
 * through the setter.
 */
package com.ralsatix.mendian.event;

/**
 * 文章事件: what 1 关闭文章管理页, 2 删除了 articleId 这篇文章
 */
public class ArticleEvent {
    private final int what;
    private long articleId;

    public ArticleEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }
}
