package com.ralsatix.mendian.model;

/**
 * One note of a product's remark: a text, an image, or both.
 */
public class ProductRemark {

    private String content;
    private String image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
