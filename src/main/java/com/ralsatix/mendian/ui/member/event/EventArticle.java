/*
 * Event object carrying one integer, post, fixed at construction and read back through getPost.
 */
package com.ralsatix.mendian.ui.member.event;

/**
 * 文章列表需要刷新：post为1时文章管理页重新加载第一页
 */
public class EventArticle {

    private int post;

    public EventArticle(int post) {
        this.post = post;
    }

    public int getPost() {
        return post;
    }
}
