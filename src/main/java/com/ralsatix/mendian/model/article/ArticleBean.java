/*
 * Serializable detail of one article: its id, title, content, head image and two timestamps, each
 * stored exactly as set.
 */
package com.ralsatix.mendian.model.article;

import java.io.Serializable;

/**
 * 文章详情
 */
public class ArticleBean implements Serializable {

    /**
     * The stream version is fixed at 1; changing it makes articles serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private String articleTitle;
    /**
     * The content blocks as a JSON array of ArticleEditBean.
     */
    private String articleContext;
    private String headImage;
    /**
     * Both timestamps are longs here, while ArticleListItemBean keeps updateTime as a String, so
     * moving a time between the two needs a conversion.
     */
    private long createTime;
    private long updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleContext() {
        return articleContext;
    }

    /**
     * Stores the string as given; nothing here parses it or checks it as JSON.
     */
    public void setArticleContext(String articleContext) {
        this.articleContext = articleContext;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
