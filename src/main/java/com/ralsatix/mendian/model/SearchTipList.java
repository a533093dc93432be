/*
 * Wraps a list of fuzzy-match tips, each with an order and a word, and both are kept as Strings.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 模糊匹配关键词
 */
public class SearchTipList {

    private List<Tips> tips;

    public List<Tips> getTips() {
        return tips;
    }

    public void setTips(List<Tips> tips) {
        this.tips = tips;
    }

    public class Tips {
        /**
         * 排序
         */
        private String order;
        /**
         * 模糊匹配词
         */
        private String tip_word;

        /**
         * Returns the order as a String, so sorting on it compares text: "10" comes before "9"
         * unless the value is parsed first.
         */
        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getTip_word() {
            return tip_word;
        }

        public void setTip_word(String tip_word) {
            this.tip_word = tip_word;
        }
    }

}
