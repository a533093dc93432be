/*
 * Carries a colour id, a size id and the stock left for that pair; the constructor sets all three,
 * and setters can change them.
 */
package com.ralsatix.mendian.model;

/**
 * The new stock of one colour and size, as sent when the inventory is changed.
 */
public class DeleSkuBean {

    private int remainCount;
    private int colorId;
    private int sizeId;

    /**
     * The argument order is count, colour, size, and all three are ints, so new DeleSkuBean(3, 12,
     * 7) compiles even if 3 was meant as the colour.
     */
    public DeleSkuBean(int remainCount, int colorId, int sizeId) {
        this.remainCount = remainCount;
        this.colorId = colorId;
        this.sizeId = sizeId;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }
}
