/*
 * Models the order-detail page data: order identifiers and status, recipient contact details,
 * money totals as strings, shipping and closing messages, a list of cancellation reasons and a
 * list of purchased items. Each item is an ItemListBean nested here, which carries the SKU,
 * display, price, quantity and refund fields. Both classes hold plain fields behind getter and
 * setter pairs, with no validation and no derived values, so whatever produces the object is
 * responsible for making related fields agree.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 详情页面的商品信息的Bean
 */
public class OrderDetailSkuInfo implements Serializable {

    /**
     * An int, separate from the String dealOrderNo below; the two are stored independently and
     * nothing here keeps them in step.
     */
    private int OrderNo;
    private int OrderStatus;
    /** 下单时间 */
    private long createTime;
    /** 订单编号 */
    private String dealOrderNo;
    /** 收件人详细地址 */
    private String expresAdress;
    /** 姓名 */
    private String expresName;
    /** 联系电话 */
    private String expresPhone;
    /** 备注*/
    private String mation;

    /**
     * A further int identifier alongside OrderNo; each has its own setter and neither is derived
     * from the other.
     */
    private int orderId;

    /**
     * Defaults to 0, which means no refund is in progress under the >0 rule.
     */
    private int refundUnderway; //>0 退款中

    private int restrictionActivityProductId; //限购活动id

    /**
     * The money totals here are Strings, unlike the numeric amounts in ItemListBean, so callers
     * receive them unparsed and must parse them before doing any arithmetic.
     */
    private String orderTotalMoney;
    private String  platformTotalPreferential;

    private String totalExpressMoney;
    /** 记录集合 */
    private List<ItemListBean> itemList;

    /**暂时不支持退款的活动品牌*/
    private String cnName;
    /**订单关闭理由*/
    private String closedMsg;
    /**快递单号*/
    private String expressOrderNo;
    /**物流状态*/
    private String expressStatus;
    /**剩余自动确认时间*/
    private long autoConfirmTime;
    /**物流更新时间*/
    private String expressTime;

    /**
     * A list of cancellation reasons that stays null until set; like itemList, it is stored and
     * returned by reference.
     */
    private List<String> cancelReasonList;

    public List<String> getCancelReasonList() {
        return cancelReasonList;
    }

    public void setCancelReasonList(List<String> cancelReasonList) {
        this.cancelReasonList = cancelReasonList;
    }

    public int getRefundUnderway() {
        return refundUnderway;
    }

    public void setRefundUnderway(int refundUnderway) {
        this.refundUnderway = refundUnderway;
    }

    public int getRestrictionActivityProductId() {
        return restrictionActivityProductId;
    }

    public void setRestrictionActivityProductId(int restrictionActivityProductId) {
        this.restrictionActivityProductId = restrictionActivityProductId;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public String getPlatformTotalPreferential() {
        return platformTotalPreferential;
    }

    public void setPlatformTotalPreferential(String platformTotalPreferential) {
        this.platformTotalPreferential = platformTotalPreferential;
    }

    public String getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(String totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getClosedMsg() {
        return closedMsg;
    }

    public void setClosedMsg(String closedMsg) {
        this.closedMsg = closedMsg;
    }

    public String getExpressOrderNo() {
        return expressOrderNo;
    }

    public void setExpressOrderNo(String expressOrderNo) {
        this.expressOrderNo = expressOrderNo;
    }

    public String getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(String expressStatus) {
        this.expressStatus = expressStatus;
    }

    public long getAutoConfirmTime() {
        return autoConfirmTime;
    }

    public void setAutoConfirmTime(long autoConfirmTime) {
        this.autoConfirmTime = autoConfirmTime;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    /**
     * Assigns without "this." because the capital O keeps the field distinct from the parameter
     * orderNo; renaming the field to orderNo would turn this line into a self-assignment that
     * leaves the field unchanged.
     */
    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    /**
     * Same shadowing rule as setOrderNo: it works only while the field name OrderStatus differs in
     * case from the parameter.
     */
    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDealOrderNo() {
        return dealOrderNo;
    }

    public void setDealOrderNo(String dealOrderNo) {
        this.dealOrderNo = dealOrderNo;
    }

    public String getExpresAdress() {
        return expresAdress;
    }

    public void setExpresAdress(String expresAdress) {
        this.expresAdress = expresAdress;
    }

    public String getExpresName() {
        return expresName;
    }

    public void setExpresName(String expresName) {
        this.expresName = expresName;
    }

    public String getExpresPhone() {
        return expresPhone;
    }

    public void setExpresPhone(String expresPhone) {
        this.expresPhone = expresPhone;
    }

    public String getMation() {
        return mation;
    }

    public void setMation(String mation) {
        this.mation = mation;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object's state.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One purchased line in the order. It implements Serializable so that an outer instance
     * holding these items in itemList can be serialized together with them.
     */
    public static class ItemListBean implements Serializable {

        /** 唯一 */
        private int skuId;
        /** 货号 */
        private String clothesNumber;
        /** 颜色 */
        private String color;
        /** 商品图片 */
        private String firstDetailImage;
        /** 价格 */
        private double money;
        /** 商品名称 */
        private String name;

        private String size;
        /** 数量 */
        private int buyCount;


        /**
         * An int, while the unit price money is a double; nothing here computes totalPay from
         * money and buyCount, so the values can disagree if they are set separately.
         */
        private int totalPay;

        private int productId;

        private int refundStatus; //>0 退款中

        /**
         * The only boxed numeric field in this class, so it defaults to null rather than 0;
         * assigning getRefundOrderId() to a primitive long while it is unset throws
         * NullPointerException.
         */
        private Long refundOrderId;
        
        public Long getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(Long refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        /**
         * An ordinary instance field even though it is declared among the methods; it sits beside
         * the single firstDetailImage string, and nothing keeps the two consistent.
         */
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(int totalPay) {
            this.totalPay = totalPay;
        }

        public List<String> getFirstDetailImageArr() {
            return firstDetailImageArr;
        }

        public void setFirstDetailImageArr(List<String> firstDetailImageArr) {
            this.firstDetailImageArr = firstDetailImageArr;
        }
    }

}
