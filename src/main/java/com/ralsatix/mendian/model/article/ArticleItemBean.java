package com.ralsatix.mendian.model.article;

/**
 * The answer to a change of an article's visibility; the caller only checks that one came.
 */
public class ArticleItemBean {
}
