/*
 * Holds one search response: the ad, the hot keywords, paging, product settings, the matched goods
 * and the suggestion list, each as its own object. Every field starts as null and is filled only
 * by its setter, so a reader must null-check each part before use.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 搜索Data中的数据类
 */
public class SearchData {
    /**
     * 广告
     */
    private SearchAd ad;
    /**
     * 热门搜索词
     */
    private SearchHotKey hotkeyList;
    /**
     * 分页信息
     */
    private PageQuery pageQuery;

    private SearchProductSetting productSetting;
    /**
     * 商品列表
     */
    private List<HomeGoodsMeta> resultlist;
    /**
     * 匹配列表
     */
    private SearchTipList tipList;

    public SearchAd getAd() {
        return ad;
    }

    public void setAd(SearchAd ad) {
        this.ad = ad;
    }

    public SearchHotKey getHotkeyList() {
        return hotkeyList;
    }

    public void setHotkeyList(SearchHotKey hotkeyList) {
        this.hotkeyList = hotkeyList;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public SearchProductSetting getProductSetting() {
        return productSetting;
    }

    public void setProductSetting(SearchProductSetting productSetting) {
        this.productSetting = productSetting;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setResultlist is called, so
     * check for null before looping over it.
     */
    public List<HomeGoodsMeta> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<HomeGoodsMeta> resultlist) {
        this.resultlist = resultlist;
    }

    public SearchTipList getTipList() {
        return tipList;
    }

    public void setTipList(SearchTipList tipList) {
        this.tipList = tipList;
    }

}
