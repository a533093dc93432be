/*
 * Describes one sku row of a store's own product: stock in remainCount, chosen state in status,
 * colour and size each as an id plus a name, and a key string. It can be made empty and filled by
 * setters, or built at once by the seven-argument constructor, whose parameters follow the field
 * order.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One colour and size of a store's own product, with its stock; status 0 = chosen, -1 = not.
 */
public class NewSkuData implements Serializable {

    private long remainCount;
    private int status;
    private int colorId;
    private String colorName;
    private int sizeId;
    private String sizeName;
    /**
     * key is stored as passed, not built from the colour and size ids.
     */
    private String key;

    /**
     * The empty constructor leaves status at 0, which by the class rule counts as chosen, so a
     * caller wanting an unchosen row must set -1.
     */
    public NewSkuData() {
    }

    /**
     * Takes stock, status, colour id, colour name, size id, size name and key in that order;
     * swapping colorId and sizeId still compiles, since both are int.
     */
    public NewSkuData(long remainCount, int status, int colorId, String colorName, int sizeId,
            String sizeName, String key) {
        this.remainCount = remainCount;
        this.status = status;
        this.colorId = colorId;
        this.colorName = colorName;
        this.sizeId = sizeId;
        this.sizeName = sizeName;
        this.key = key;
    }

    public long getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(long remainCount) {
        this.remainCount = remainCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
