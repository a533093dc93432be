/*
 * Holds the after-sale data for one SKU of an order, including a list of refusal-reason entries
 * shaped by the nested RefuseReasonListBean. The fields match the keys in the sample below;
 * getters and setters pass values through unchanged, with no checks or copying. Each reason entry
 * adds a select flag that has no key in the sample, so it only changes when code sets it.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 进入售后查询到店铺售后单个sku信息
 */
public class StoreAfterSaleSkuInfo implements Serializable {
    /**
     * buyCount : 2
     * clothesNumber : 129
     * color : 粉色
     * firstDetailImage : MENDIAN_YNvNDW0gOsIUjrTfslWt_01534321971665203.jpg
     * maxMoney : 83.2
     * name : 开衫韵味
     * orderNo : 20180512140434494
     * refundType : 2
     * size : M
     * skuId : 35283
     * totalExpressMoney : 0.0
     * RefuseReasonList : [{"id":1,"noPassReason":"商家未发货"},{"id":2,"noPassReason":"收到商品少件/商品破损"},{"id":3,"noPassReason":"商品需要维修"},{"id":4,"noPassReason":"收到商品与实际描述不符，质量问题"},{"id":5,"noPassReason":"收到商品时有划痕或其他污渍"},{"id":6,"noPassReason":"未按约定时间发货"},{"id":99,"noPassReason":"其他"}]
     */

    private int buyCount;
    /**
     * clothesNumber is a String although the sample shows a number, so leading zeros or non-digit
     * characters are kept exactly as received.
     */
    private String clothesNumber;
    private String color;
    /**
     * firstDetailImage and firstDetailImageArr are separate; nothing derives the list from the
     * single name or the reverse.
     */
    private String firstDetailImage;
    private double maxMoney;
    private String name;
    /**
     * orderNo is a long because the 17-digit sample value exceeds the int maximum of 2147483647
     * but fits well within a long.
     */
    private long orderNo;
    private int refundType;
    private String size;
    private int skuId;
    private double totalExpressMoney;
    /**
     * Capitalized to match the RefuseReasonList key in the sample above; stays null until set, so
     * callers must check before iterating.
     */
    private List<RefuseReasonListBean> RefuseReasonList;

    private List<String> firstDetailImageArr;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFirstDetailImage() {
        return firstDetailImage;
    }

    public void setFirstDetailImage(String firstDetailImage) {
        this.firstDetailImage = firstDetailImage;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public double getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(double totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }

    public List<RefuseReasonListBean> getRefuseReasonList() {
        return RefuseReasonList;
    }

    public void setRefuseReasonList(List<RefuseReasonListBean> RefuseReasonList) {
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment would write the parameter to itself and leave the field null.
        this.RefuseReasonList = RefuseReasonList;
    }

    public List<String> getFirstDetailImageArr() {
        return firstDetailImageArr;
    }

    public void setFirstDetailImageArr(List<String> firstDetailImageArr) {
        this.firstDetailImageArr = firstDetailImageArr;
    }

    /**
     * Static so entries can be created without an outer instance; it implements Serializable
     * itself because serializing the outer object also serializes each entry in its list.
     */
    public static class RefuseReasonListBean implements Serializable {
        /**
         * id : 1
         * noPassReason : 商家未发货
         */
        private boolean select;
        private int id;
        private String noPassReason;

        /**
         * select has no key in the sample, so after a load it reads false until code sets it.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNoPassReason() {
            return noPassReason;
        }

        public void setNoPassReason(String noPassReason) {
            this.noPassReason = noPassReason;
        }
    }
}
