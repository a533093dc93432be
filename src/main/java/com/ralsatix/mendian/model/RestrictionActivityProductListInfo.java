/*
 * Holds a sale's title and one page of its product records. Unlike the other page classes,
 * SmallPage reports more pages as an int rather than a boolean, so callers test isMore against 0.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of a limited-time sale's products.
 */
public class RestrictionActivityProductListInfo {

    private String activityTitle;
    private SmallPage smallPage;

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public SmallPage getSmallPage() {
        return smallPage;
    }

    public void setSmallPage(SmallPage smallPage) {
        this.smallPage = smallPage;
    }

    public static class SmallPage {

        private int current;
        /**
         * The int default is 0, so a reply missing this field ends paging.
         */
        private int isMore; // 0=没有更多
        /**
         * Null until set; the list is returned by reference.
         */
        private List<RushPurchaseItemBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public List<RushPurchaseItemBean> getRecords() {
            return records;
        }

        public void setRecords(List<RushPurchaseItemBean> records) {
            this.records = records;
        }
    }
}
