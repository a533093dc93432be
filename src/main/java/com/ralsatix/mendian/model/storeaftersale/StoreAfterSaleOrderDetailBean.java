/*
 * Holds the full detail of one after-sale order as a mutable bean. It covers product and SKU data,
 * money totals, the customer's return shipment, receiver data, remaining-time counters, status
 * values and a list of ActionLog entries. There is no logic and no constructor besides the
 * implicit no-arg one, so values arrive only through setters and each getter returns the stored
 * value. Fields are declared in several blocks across the class, and some pairs with close names
 * are separate fields that nothing keeps in step.
 */
package com.ralsatix.mendian.model.storeaftersale;

import java.util.List;

public class StoreAfterSaleOrderDetailBean {
    /**
     * Primitive int, so it is 0 when unset and can't hold a value above 2147483647.
     */
    private int id;
    private int skuId;
    /**
     * Raw long with no unit conversion; it is 0 when never set.
     */
    private long autoTime;
    private String clothesNumber;
    private String color;
    private String size;
    private String dealNo;
    private String firstDetailImage;
    /**
     * getSplit returns this same list reference, so a caller that adds to or clears it changes the
     * bean. It is null until setSplit is called.
     */
    private List<String> split;
    /**
     * Amounts in this class are binary doubles, so a sum such as 0.1 + 0.2 evaluates to
     * 0.30000000000000004. Comparing totals with == can therefore fail, and displayed values need
     * rounding.
     */
    private double expressMoney;
    private double realMoney;
    /**
     * Separate from returnCount and totalCount further down; setting one leaves the others
     * unchanged.
     */
    private int refundCount;
    /**
     * Independent of refundRemark below; each is stored and read on its own.
     */
    private String refundMark;
    /**
     * Independent of refundCost and totalMoney; nothing here keeps them equal.
     */
    private double refundMoney;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public long getAutoTime() {
        return autoTime;
    }

    public void setAutoTime(long autoTime) {
        this.autoTime = autoTime;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDealNo() {
        return dealNo;
    }

    public void setDealNo(String dealNo) {
        this.dealNo = dealNo;
    }

    public String getFirstDetailImage() {
        return firstDetailImage;
    }

    public void setFirstDetailImage(String firstDetailImage) {
        this.firstDetailImage = firstDetailImage;
    }

    public List<String> getSplit() {
        return split;
    }

    public void setSplit(List<String> split) {
        this.split = split;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public String getRefundMark() {
        return refundMark;
    }

    public void setRefundMark(String refundMark) {
        this.refundMark = refundMark;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    /**
     * These accessors use fields declared further down; Java resolves members whatever their order
     * in the class.
     */
    public String getRefundPhoto() {
        return refundPhoto;
    }

    public void setRefundPhoto(String refundPhoto) {
        this.refundPhoto = refundPhoto;
    }

    public String getRefundReson() {
        return refundReson;
    }

    public void setRefundReson(String refundReson) {
        this.refundReson = refundReson;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * A single String, as is refundProofImages below. Neither is broken into a list here, unlike
     * split above.
     */
    private String refundPhoto;
    /**
     * The field spelled refundReson is separate from the refundReason field declared later.
     * getRefundReson and getRefundReason each return only their own field, so a value set through
     * one accessor pair can't be seen through the other.
     */
    private String refundReson;
    private int totalCount;
    /**
     * Stored as given and not computed from realMoney, expressMoney or practicalTotalPay.
     */
    private double totalMoney;
    /**
     * Kept as text, unlike the long time fields, so nothing here parses or orders it.
     */
    private String applyTime;
    private String refundOrderId;// 退换货单编号,
    /**
     * An int here, while StoreAfterSaleOrderItemBean keeps the value of the same name as a String.
     * Code copying between the two beans has to convert it.
     */
    private int refundType;// 退货类型0退货1换货,
    /**
     * Any int is accepted, and refundStatusName is a separate field that is not derived from this
     * number.
     */
    private int refundStatus;// 退换货状态(对应后台状态),
    private String refundStatusName;// 退货状态名称(根据待办事宜优先级按顺序排列),
    private int returnCount;// 退货总数量,
    /**
     * A double here but a String in StoreAfterSaleOrderItemBean, so copying between the two needs
     * parsing or formatting.
     */
    private double refundCost;// 退货金额,
    private String refundRemark;// 退货备注,
    private String refundProofImages;// 退货订单图片,
    private String takeProductStateName;// 收货状态名字,
    private String orderNo;// 子订单号,
    private String brandName;// 品牌名称,
    private String storeRefuseReason;//供应商拒绝原因
    private String storeAgreeRemark;//同意退款说明
    /**
     * Both remaining-time fields are raw longs with no unit applied. They hold values passed in
     * and are not computed from autoTime or applyTime.
     */
    private long surplusAffirmTime;//剩余确认时间
    private long surplusDeliverTIme;//剩余派送时间
    /**
     * Null until setActionLogList is called. The getter returns the stored list itself, so edits
     * made through it change this bean.
     */
    private List<ActionLog> actionLogList;
    /**
     * An int with no check; no other field here depends on it.
     */
    private int platformInterveneState;
    /**
     * 商品数量
     */
    private int totalBuyCount;
    /**
     * 实付金额
     */
    private double practicalTotalPay;

    /**
     * 运费
     */
    private double totalExpressMoney;

    /**
     * 退货原因
     */
    private String refundReason;
    /**
     * 顾客物流公司编码
     */
    private String customerExpressCompany;
    /**
     * Separate from customerExpressCompany; setting one does not fill the other.
     */
    private String customerExpressCompanyName;
    /**
     * 顾客快递单号
     */
    private String customerExpressNo;


    /**
     * 退货订单编号
     */
    private String refundOrderNo;


    /**
     * 剩余供应商自动收货时间
     */
    private long surplusSupplierAutoTakeTime;

    /**
     * 处理意见
     */
    private String handlingSuggestion;


    /**
     * 超时未发货关闭原因
     */
    private String overtimeNoDeliverCloseReason;


    /**
     * 平台关闭订单原因
     */
    private String platformCloseReason;

    /**
     * 订单状态
     */
    private int orderStatus;


    public int getPlatformInterveneState() {
        return platformInterveneState;
    }

    public void setPlatformInterveneState(int platformInterveneState) {
        this.platformInterveneState = platformInterveneState;
    }

    /**
     * A non-static inner class, so each ActionLog instance needs an enclosing
     * StoreAfterSaleOrderDetailBean. Outside this class one is created as outer.new ActionLog(),
     * and a static context can't use new ActionLog() at all. Each entry keeps its time and name as
     * text.
     */
    public class ActionLog {
        private String actionTime;
        private String actionName;

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public double getRefundCost() {
        return refundCost;
    }

    public void setRefundCost(double refundCost) {
        this.refundCost = refundCost;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getRefundProofImages() {
        return refundProofImages;
    }

    public void setRefundProofImages(String refundProofImages) {
        this.refundProofImages = refundProofImages;
    }

    public String getTakeProductStateName() {
        return takeProductStateName;
    }

    public void setTakeProductStateName(String takeProductStateName) {
        this.takeProductStateName = takeProductStateName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStoreRefuseReason() {
        return storeRefuseReason;
    }

    public void setStoreRefuseReason(String storeRefuseReason) {
        this.storeRefuseReason = storeRefuseReason;
    }

    public String getStoreAgreeRemark() {
        return storeAgreeRemark;
    }

    public void setStoreAgreeRemark(String storeAgreeRemark) {
        this.storeAgreeRemark = storeAgreeRemark;
    }

    public long getSurplusAffirmTime() {
        return surplusAffirmTime;
    }

    public void setSurplusAffirmTime(long surplusAffirmTime) {
        this.surplusAffirmTime = surplusAffirmTime;
    }

    public long getSurplusDeliverTIme() {
        return surplusDeliverTIme;
    }

    public void setSurplusDeliverTIme(long surplusDeliverTIme) {
        this.surplusDeliverTIme = surplusDeliverTIme;
    }

    public List<ActionLog> getActionLogList() {
        return actionLogList;
    }

    public void setActionLogList(List<ActionLog> actionLogList) {
        this.actionLogList = actionLogList;
    }

    public int getTotalBuyCount() {
        return totalBuyCount;
    }

    public void setTotalBuyCount(int totalBuyCount) {
        this.totalBuyCount = totalBuyCount;
    }

    public double getPracticalTotalPay() {
        return practicalTotalPay;
    }

    public void setPracticalTotalPay(double practicalTotalPay) {
        this.practicalTotalPay = practicalTotalPay;
    }

    public double getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(double totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getCustomerExpressCompany() {
        return customerExpressCompany;
    }

    public void setCustomerExpressCompany(String customerExpressCompany) {
        this.customerExpressCompany = customerExpressCompany;
    }

    public String getCustomerExpressNo() {
        return customerExpressNo;
    }

    public void setCustomerExpressNo(String customerExpressNo) {
        this.customerExpressNo = customerExpressNo;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public long getSurplusSupplierAutoTakeTime() {
        return surplusSupplierAutoTakeTime;
    }

    public void setSurplusSupplierAutoTakeTime(long surplusSupplierAutoTakeTime) {
        this.surplusSupplierAutoTakeTime = surplusSupplierAutoTakeTime;
    }

    public String getHandlingSuggestion() {
        return handlingSuggestion;
    }

    public void setHandlingSuggestion(String handlingSuggestion) {
        this.handlingSuggestion = handlingSuggestion;
    }

    public String getOvertimeNoDeliverCloseReason() {
        return overtimeNoDeliverCloseReason;
    }

    public void setOvertimeNoDeliverCloseReason(String overtimeNoDeliverCloseReason) {
        this.overtimeNoDeliverCloseReason = overtimeNoDeliverCloseReason;
    }

    public String getPlatformCloseReason() {
        return platformCloseReason;
    }

    public void setPlatformCloseReason(String platformCloseReason) {
        this.platformCloseReason = platformCloseReason;
    }

    /**
     * Separate from refundStatus; this class never compares the two or derives one from the other.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCustomerExpressCompanyName() {
        return customerExpressCompanyName;
    }

    public void setCustomerExpressCompanyName(String customerExpressCompanyName) {
        this.customerExpressCompanyName = customerExpressCompanyName;
    }

    /**
     * 收货地址
     */
    private String receiveAddress;
    /**
     * 收货人
     */
    private String receiver;
    /**
     * 收货人电话
     */
    private String receiverPhone;

    /**
     * The three receiver fields declared just above are plain Strings, and receiverPhone is stored
     * with no format check.
     */
    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
