/*
 * Records one after-sale request on an order item: what the buyer asked for, how it was examined
 * and processed, both sides' shipping details, and the money and coin amounts involved. The class
 * only stores values. It has no constructor, so every field starts at null, 0 or 0.0, and no
 * setter checks its input against the int constants or against other fields. Several values appear
 * twice, once raw and once as a ready String, and the two forms are set separately.
 */
package com.ralsatix.mendian.model;

public class ServiceTicket {
    /**
     * 审核
     */
    public static final int WAIT_EXAMINE = 0;
    /**
     * 被拒绝
     */
    public static final int HAS_BEEN_REJECTED = 1;
    /**
     * 等待买家退货
     */
    public static final int WAIT_BUYER_SEND = 2;
    /**
     * 商家确认收货
     */
    public static final int WAIT_CONFIRM = 3;
    /**
     * 等待售后付款
     */
    public static final int WAIT_PAY = 4;

    /**
     * EXCHANGE and WAIT_RETURN_MONEY both equal 5, so a status of 5 alone cannot show which one is
     * meant. A single switch also cannot use both as case labels, because Java rejects duplicate
     * case constants.
     */
    public static final int EXCHANGE = 5;

    public static final int SELLER_SEND = 6;

    /**
     * RETURN_MONEY_SUCCESS and SELLER_SEND both equal 6, with the same limits as the pair that
     * equals 5.
     */
    public static final int RETURN_MONEY_SUCCESS = 6;

    public static final int WAIT_RETURN_MONEY = 5;

    private String userId;

    /**
     * Text form kept beside the int orderNo. Neither setter updates the other, so both must be set
     * if both are read.
     */
    private String orderNoStr;

    /**
     * idStr and id are both Strings, each set on its own; nothing here copies one into the other.
     */
    private String idStr;

    private String id;

    private int applyReceiveStatus;

    /**
     * The applied amounts (applyReturnCount, applyReturnMoney, applyReturnJiuCoin) are kept apart
     * from the processed ones (processMoney, processReturnJiuCoin), so setting a processed amount
     * leaves the applied one as it was.
     */
    private int applyReturnCount;

    /**
     * 申请退回吉币个数
     */
    private int applyReturnJiuCoin;

    /**
     * applyReturnMemo, buyerMemo, examineMemo, processReturnMemo and sellerMemo are five separate
     * memo Strings; each has its own setter and none is filled from another.
     */
    private String applyReturnMemo;

    /**
     * Money is held as double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Round
     * before showing or comparing amounts.
     */
    private double applyReturnMoney;

    private String applyReturnReason;
    /**
     * 申请时间
     */
    private long applyTime;

    /**
     * The time fields are longs, with no unit or time zone applied here; each reads 0 until its
     * setter runs.
     */
    private long buyerPayTime;

    private long buyerTime;

    private String buyerExpressCom;

    private String buyerMemo;

    /**
     * Held apart from buyerExpressCom; setting one leaves the other unchanged.
     */
    private String buyerExpressComStr;

    /**
     * Buyer and seller postage are separate doubles, and neither is added into processMoney here.
     */
    private double buyerExpressMoney;

    private String buyerExpressNo;

    /**
     * A String, unlike the long time fields, so it cannot be ordered against them without parsing.
     */
    private String exchangeReceivedTimeStr;
    /**
     * 审批后备注
     */
    private String examineMemo;
    /**
     * 审批时间
     */
    private long examineTime;

    private int orderItemId;

    /**
     * An int, so it holds values only up to 2147483647; orderNoStr carries the text form.
     */
    private int orderNo;

    private double processMoney;
    /**
     * 处理结果
     */
    private int processResult;

    private int processReturnJiuCoin;

    private String processReturnMemo;
    /**
     * 处理时间
     */
    private long processTime;

    /**
     * Seller-side shipping fields (company, number, memo, money and time) are each set alone, and
     * there is no seller counterpart to buyerExpressComStr.
     */
    private String sellerExpressCom;

    private String sellerMemo;

    private String sellerExpressNo;
    /**
     * 商家邮费
     */
    private double sellerExpressMoney;

    private long sellerTime;

    private int skuNo;

    /**
     * Takes any int. A new ticket reads 0, which equals WAIT_EXAMINE, so an unset status cannot be
     * told apart from that one.
     */
    private int status;

    /**
     * Display text kept apart from status; setStatus does not change it, so the two can disagree.
     */
    private String statusName;


    /**
     * 类型标识
     */
    private int type;

    private String userRealName;

    private String userTelephone;

    private int yjjNumber;


    /**
     * The item's OrderDetail, held beside the numeric orderItemId; the two are set independently.
     */
    private OrderDetail orderItem;

    /**
     * 售后验证凭证图片地址
     **/
    private String applyImageUrl;

    public String getExamineMemo() {
        return examineMemo;
    }

    public void setExamineMemo(String examineMemo) {
        this.examineMemo = examineMemo;
    }


    public String getSellerExpressCom() {
        return sellerExpressCom;
    }

    public void setSellerExpressCom(String sellerExpressCom) {
        this.sellerExpressCom = sellerExpressCom;
    }

    public String getSellerExpressNo() {
        return sellerExpressNo;
    }

    public void setSellerExpressNo(String sellerExpressNo) {
        this.sellerExpressNo = sellerExpressNo;
    }

    public int getApplyReceiveStatus() {
        return applyReceiveStatus;
    }

    public void setApplyReceiveStatus(int applyReceiveStatus) {
        this.applyReceiveStatus = applyReceiveStatus;
    }

    public int getApplyReturnCount() {
        return applyReturnCount;
    }

    public void setApplyReturnCount(int applyReturnCount) {
        this.applyReturnCount = applyReturnCount;
    }

    public int getApplyReturnJiuCoin() {
        return applyReturnJiuCoin;
    }

    public void setApplyReturnJiuCoin(int applyReturnJiuCoin) {
        this.applyReturnJiuCoin = applyReturnJiuCoin;
    }

    public String getApplyReturnMemo() {
        return applyReturnMemo;
    }

    public void setApplyReturnMemo(String applyReturnMemo) {
        this.applyReturnMemo = applyReturnMemo;
    }

    public double getApplyReturnMoney() {
        return applyReturnMoney;
    }

    public void setApplyReturnMoney(double applyReturnMoney) {
        this.applyReturnMoney = applyReturnMoney;
    }

    public String getApplyReturnReason() {
        return applyReturnReason;
    }

    public void setApplyReturnReason(String applyReturnReason) {
        this.applyReturnReason = applyReturnReason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getBuyerExpressCom() {
        return buyerExpressCom;
    }

    public void setBuyerExpressCom(String buyerExpressCom) {
        this.buyerExpressCom = buyerExpressCom;
    }

    public double getBuyerExpressMoney() {
        return buyerExpressMoney;
    }

    public void setBuyerExpressMoney(double buyerExpressMoney) {
        this.buyerExpressMoney = buyerExpressMoney;
    }

    public String getBuyerExpressNo() {
        return buyerExpressNo;
    }

    public void setBuyerExpressNo(String buyerExpressNo) {
        this.buyerExpressNo = buyerExpressNo;
    }

    public long getBuyerPayTime() {
        return buyerPayTime;
    }

    public void setBuyerPayTime(long buyerPayTime) {
        this.buyerPayTime = buyerPayTime;
    }

    public long getBuyerTime() {
        return buyerTime;
    }

    public void setBuyerTime(long buyerTime) {
        this.buyerTime = buyerTime;
    }

    public long getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(long examineTime) {
        this.examineTime = examineTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public double getProcessMoney() {
        return processMoney;
    }

    public void setProcessMoney(double processMoney) {
        this.processMoney = processMoney;
    }

    public int getProcessResult() {
        return processResult;
    }

    public void setProcessResult(int processResult) {
        this.processResult = processResult;
    }

    public int getProcessReturnJiuCoin() {
        return processReturnJiuCoin;
    }

    public void setProcessReturnJiuCoin(int processReturnJiuCoin) {
        this.processReturnJiuCoin = processReturnJiuCoin;
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public double getSellerExpressMoney() {
        return sellerExpressMoney;
    }

    public void setSellerExpressMoney(double sellerExpressMoney) {
        this.sellerExpressMoney = sellerExpressMoney;
    }

    public long getSellerTime() {
        return sellerTime;
    }

    public void setSellerTime(long sellerTime) {
        this.sellerTime = sellerTime;
    }

    public int getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(int skuNo) {
        this.skuNo = skuNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Returns the raw type code; the class defines no constants for it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }

    public int getYjjNumber() {
        return yjjNumber;
    }

    public void setYjjNumber(int yjjNumber) {
        this.yjjNumber = yjjNumber;
    }

    public OrderDetail getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderDetail orderItem) {
        this.orderItem = orderItem;
    }

    public String getProcessReturnMemo() {
        return processReturnMemo;
    }

    public void setProcessReturnMemo(String processReturnMemo) {
        this.processReturnMemo = processReturnMemo;
    }

    public String getOrderNoStr() {
        return orderNoStr;
    }

    public void setOrderNoStr(String orderNoStr) {
        this.orderNoStr = orderNoStr;
    }

    public String getApplyImageUrl() {
        return applyImageUrl;
    }

    public void setApplyImageUrl(String applyImageUrl) {
        this.applyImageUrl = applyImageUrl;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getBuyerMemo() {
        return buyerMemo;
    }

    public String getBuyerExpressComStr() {
        return buyerExpressComStr;
    }

    public void setBuyerExpressComStr(String buyerExpressComStr) {
        this.buyerExpressComStr = buyerExpressComStr;
    }

    public void setBuyerMemo(String buyerMemo) {
        this.buyerMemo = buyerMemo;
    }

    public String getExchangeReceivedTimeStr() {
        return exchangeReceivedTimeStr;
    }

    public void setExchangeReceivedTimeStr(String exchangeReceivedTimeStr) {
        this.exchangeReceivedTimeStr = exchangeReceivedTimeStr;
    }

    public String getSellerMemo() {
        return sellerMemo;
    }

    public void setSellerMemo(String sellerMemo) {
        this.sellerMemo = sellerMemo;
    }
}
