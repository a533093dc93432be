/*
 * Holds the data for confirming an order that spans several goods groups: delivery addresses, coin
 * balances, and each group's warehouse, items, products and postage. It also carries the overall
 * postage, a price breakdown, display and first-discount values, coupon data and a commission
 * percentage. The outer class and its two inner classes, OrderGoodsInfo and OrderPrice, are field
 * holders with getters and setters only, so no total is computed here and no figure is checked
 * against another.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class MultipleOrderConfirm implements Serializable {
    private static final long serialVersionUID = 2243850859387736902L;
    //    地址
    private List<Address> addresses;
    //    可用的九币
    private int avalCoins;
    //    不可用的九币
    private int unavalCoins;
    //    groupList  商品分组信息
    private List<OrderGoodsInfo> groupList;
    //    运费
    private double postage;
    //    价格信息
    private OrderPrice price;
    //是否显示价格信息
    private boolean isShow;
    //温馨提示
    private String warmTip;
    //首单立减
    private double firstDiscount;
    /**
     * This marker is a String, not a boolean, so it can hold any text or null rather than just
     * true or false.
     */
    private String firstDiscountAble;

    private List<Coupon> couponList;  // 优惠券对象
    private String     couponCenterUrl;   // 跳转到领券中心的Url
    private String     couponGetTips;     // 领券提示文本
    private String     directionForUse;   // 使用说明文案
    /**
     * The coupon flag and texts are Strings stored as given, separate from the Coupon objects in
     * couponList.
     */
    private String     couponFetchFlag;   // 领券标记

    /**
     * These accessors sit above their field, which Java allows since a field is in scope across
     * the whole class body.
     */
    public double getCommissionPercentage() {
        return commissionPercentage;
    }

    public void setCommissionPercentage(double commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
    }

    /**
     * Stored as given; nothing in this class scales or applies the percentage to any price.
     */
    private double    commissionPercentage;  //佣金比例

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public int getAvalCoins() {
        return avalCoins;
    }

    public void setAvalCoins(int avalCoins) {
        this.avalCoins = avalCoins;
    }

    public int getUnavalCoins() {
        return unavalCoins;
    }

    public void setUnavalCoins(int unavalCoins) {
        this.unavalCoins = unavalCoins;
    }

    public List<OrderGoodsInfo> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<OrderGoodsInfo> groupList) {
        this.groupList = groupList;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public OrderPrice getPrice() {
        return price;
    }

    public void setPrice(OrderPrice price) {
        this.price = price;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public String getWarmTip() {
        return warmTip;
    }

    public void setWarmTip(String warmTip) {
        this.warmTip = warmTip;
    }

    public double getFirstDiscount() {
        return firstDiscount;
    }

    public void setFirstDiscount(double firstDiscount) {
        this.firstDiscount = firstDiscount;
    }

    public String getFirstDiscountAble() {
        return firstDiscountAble;
    }

    public void setFirstDiscountAble(String firstDiscountAble) {
        this.firstDiscountAble = firstDiscountAble;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getCouponCenterUrl() {
        return couponCenterUrl;
    }

    public void setCouponCenterUrl(String couponCenterUrl) {
        this.couponCenterUrl = couponCenterUrl;
    }

    public String getCouponGetTips() {
        return couponGetTips;
    }

    public void setCouponGetTips(String couponGetTips) {
        this.couponGetTips = couponGetTips;
    }

    public String getDirectionForUse() {
        return directionForUse;
    }

    public void setDirectionForUse(String directionForUse) {
        this.directionForUse = directionForUse;
    }

    public String getCouponFetchFlag() {
        return couponFetchFlag;
    }

    public void setCouponFetchFlag(String couponFetchFlag) {
        this.couponFetchFlag = couponFetchFlag;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * MultipleOrderConfirm; Java serialization of a group therefore also writes that enclosing
     * object.
     */
    public class OrderGoodsInfo implements Serializable {
        private static final long serialVersionUID = -2699629048370637911L;
        //    仓库信息
        private Warehouse warehouse;
        //    商品列表
        private List<OrderGoodsItem> itemList;
        //    分组运费
        private double itemPostage;
        // 商品信息
        List<Product> productList;

        public List<Product> getProductList() {
            return productList;
        }

        public void setProductList(List<Product> productList) {
            this.productList = productList;
        }

        public double getItemPostage() {
            return itemPostage;
        }

        public void setItemPostage(double itemPostage) {
            this.itemPostage = itemPostage;
        }

        public Warehouse getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(Warehouse warehouse) {
            this.warehouse = warehouse;
        }

        public List<OrderGoodsItem> getItemList() {
            return itemList;
        }

        public void setItemList(List<OrderGoodsItem> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * Another non-static inner class; creating one outside this class needs an existing outer
     * instance, e.g. confirm.new OrderPrice().
     */
    public class OrderPrice implements Serializable {
        /**
         * commissionDeduction	预计佣金提成
         * prepay	总计
         * totalCash 总计
         * totalJiuCoin	使用九币金额数额
         * jiuCoinDiscount	九币抵扣金额数额
         * discountCash	优惠券抵扣后金额
         * originalPrice	商品原价
         */
        private static final long serialVersionUID = 4156647105550714313L;
        /**
         * The commission appears twice, as commissionDeduction text and as the totalCommission
         * double; neither is derived from the other here.
         */
        private String commissionDeduction;
        private double totalCommission;
        /**
         * prepay and totalCash, both described as totals above, are separate fields; setting one
         * leaves the other unchanged.
         */
        private double prepay;
        private double totalCash;
        private int    totalJiuCoin;
        private double jiuCoinDiscount;
        /**
         * No arithmetic joins these amounts: originalPrice minus discountCash, for example, is
         * never computed or checked against totalCash.
         */
        private double discountCash;
        private double originalPrice;
        private String firstDiscountAble;
        private double firstDiscountCash;


        public String getCommissionDeduction() {
            return commissionDeduction;
        }

        public void setCommissionDeduction(String commissionDeduction) {
            this.commissionDeduction = commissionDeduction;
        }

        public double getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(double totalCommission) {
            this.totalCommission = totalCommission;
        }

        public double getPrepay() {
            return prepay;
        }

        public void setPrepay(double prepay) {
            this.prepay = prepay;
        }

        public double getTotalCash() {
            return totalCash;
        }

        public void setTotalCash(double totalCash) {
            this.totalCash = totalCash;
        }

        public int getTotalJiuCoin() {
            return totalJiuCoin;
        }

        public void setTotalJiuCoin(int totalJiuCoin) {
            this.totalJiuCoin = totalJiuCoin;
        }

        public double getDiscountCash() {
            return discountCash;
        }

        public void setDiscountCash(double discountCash) {
            this.discountCash = discountCash;
        }

        public double getJiuCoinDiscount() {
            return jiuCoinDiscount;
        }

        public void setJiuCoinDiscount(double jiuCoinDiscount) {
            this.jiuCoinDiscount = jiuCoinDiscount;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getFirstDiscountAble() {
            return firstDiscountAble;
        }

        public void setFirstDiscountAble(String firstDiscountAble) {
            this.firstDiscountAble = firstDiscountAble;
        }

        public double getFirstDiscountCash() {
            return firstDiscountCash;
        }

        public void setFirstDiscountCash(double firstDiscountCash) {
            this.firstDiscountCash = firstDiscountCash;
        }
    }
}
