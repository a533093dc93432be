/* Stand-in for the NetEase Qiyu customer-service SDK (not served): the goods card a consultation is about. */
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private final String title;
    private final String picture;
    private final String note;
    private final String desc;
    private final String url;

    private ProductDetail(Builder builder) {
        title = builder.title;
        picture = builder.picture;
        note = builder.note;
        desc = builder.desc;
        url = builder.url;
    }

    public static class Builder {
        private String title;
        private String picture;
        private String note;
        private String desc;
        private String url;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ProductDetail create() {
            return new ProductDetail(this);
        }
    }
}
