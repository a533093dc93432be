/*
 * Describes one SKU with its colour, size, stock counts, sale flag and the count a buyer has
 * chosen. There are two constructors. The no-argument one leaves every field at null, 0 or false,
 * and the full one sets nine fields at once.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class SkuData implements Serializable {

    /**
     * A fixed id; changing it makes streams written with the old value fail to load.
     */
    private static final long serialVersionUID = -4960377757639461367L;

    private String key;

    private long id;

    /**
     * 颜色
     */
    private String color;

    /**
     * 尺码
     */
    private String size;
    /**
     * 是否锁定库存
     */
    private int isRemainCountLock;

    /**
     * 库存
     */
    private long remainCount;

    /**
     * A long count, kept apart from the int flag isRemainCountLock. The class does not check it
     * against that flag or against remainCount.
     */
    private long remainCountLock;

    /**
     * 是否正在卖
     */
    private boolean onSaling;

    /**
     * Separate from id. Both are long, and the class never copies one into the other.
     */
    private long skuId;
    /**
     * 前端用于记录当前购买数量
     */
    private int buyCount;


    /**
     * 规格快照
     */
    private String skuSnapshot;

    public String getSkuSnapshot() {
        return skuSnapshot;
    }

    public void setSkuSnapshot(String skuSnapshot) {
        this.skuSnapshot = skuSnapshot;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }


    public SkuData() {

    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsRemainCountLock() {
        return isRemainCountLock;
    }

    public void setIsRemainCountLock(int isRemainCountLock) {
        this.isRemainCountLock = isRemainCountLock;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * Sets every field except skuId and skuSnapshot, which stay 0 and null. Note that remainCount
     * comes before isRemainCountLock in the argument list, the reverse of the field order. For
     * example, new SkuData(7, "red", "M", 10, 1, 2, true, 0, "k") gives remainCount 10,
     * isRemainCountLock 1, remainCountLock 2 and getSkuId() 0.
     */
    public SkuData(long id, String color, String size, long remainCount, int isRemainCountLock, long remainCountLock,
                   boolean onSaling, int buyCount, String key) {
        this.id = id;
        this.color = color;
        this.size = size;
        this.remainCount = remainCount;
        this.isRemainCountLock = isRemainCountLock;
        this.remainCountLock = remainCountLock;
        this.onSaling = onSaling;
        this.buyCount = buyCount;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(long remainCount) {
        this.remainCount = remainCount;
    }

    public long getRemainCountLock() {
        return remainCountLock;
    }

    public void setRemainCountLock(long remainCountLock) {
        this.remainCountLock = remainCountLock;
    }

    public boolean getOnSaling() {
        return onSaling;
    }

    public void setOnSaling(boolean onSaling) {
        this.onSaling = onSaling;
    }
}
