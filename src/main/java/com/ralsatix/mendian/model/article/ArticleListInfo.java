/*
 * One page holder: a list of ArticleListItemBean plus the PageQuery for that page. Both are stored
 * by reference and are null until set.
 */
package com.ralsatix.mendian.model.article;

import com.ralsatix.mendian.model.PageQuery;

import java.util.List;

/**
 * One page of the store's articles.
 */
public class ArticleListInfo {

    private List<ArticleListItemBean> articleList;
    private PageQuery pageQuery;

    public List<ArticleListItemBean> getArticleList() {
        return articleList;
    }

    /**
     * The list is kept, not copied, so the caller's later changes show here.
     */
    public void setArticleList(List<ArticleListItemBean> articleList) {
        this.articleList = articleList;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }
}
