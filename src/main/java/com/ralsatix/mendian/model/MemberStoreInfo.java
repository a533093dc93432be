/*
 * Holds a store's summary data: audit status in text and flag form, a supplier phone number, and
 * nested store business, order count and supplier figures. It also carries share, QR code and
 * background image strings, a tip text and a first-login flag. Every member is a plain field with
 * a getter and setter, so values pass through unchanged and nothing is computed or checked.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 店家 我的 总数 数据请求
 */
public class MemberStoreInfo implements Serializable {

    private static final long serialVersionUID = -3232275145310974020L;

    /**
     * The text status and the int flag are set separately; neither setter updates the other, so
     * both must be set for them to agree.
     */
    private String auditStatus;  //店铺认证状态
    private int auditStatusFlag; // 认证状态标记
    private String phonenumber;   //供应商客服电话

    private StoreBusiness storeBusiness;    //店铺经营
    private SupplierInfo supplierInfo;        // 供应商信息
    private String backImgUrl;    //店铺微信背景图
    private String qrCode;           //二维码
    private String shareUrl;
    private String shareText;
    private OrderCount orderCount;
    private String tip;//提示文案
    /**
     * A boolean field defaults to false, so an instance reports not-first-login until
     * setFirstLogin(true) is called; its getter uses the get prefix instead of is.
     */
    private boolean firstLogin; //是否首次进入

    public boolean getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public StoreBusiness getStoreBusiness() {
        return storeBusiness;
    }

    public void setStoreBusiness(StoreBusiness storeBusiness) {
        this.storeBusiness = storeBusiness;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getAuditStatusFlag() {
        return auditStatusFlag;
    }

    public void setAuditStatusFlag(int auditStatusFlag) {
        this.auditStatusFlag = auditStatusFlag;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public OrderCount getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(OrderCount orderCount) {
        this.orderCount = orderCount;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public SupplierInfo getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfo supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing MemberStoreInfo
     * and, outside this class, can only be created through one, e.g. info.new SupplierInfo().
     */
    public class SupplierInfo {
        /**
         * Money amounts are doubles, so arithmetic on them is binary floating point; 0.1 + 0.2,
         * for example, gives 0.30000000000000004, which shows up when adding or comparing
         * balances.
         */
        private double availableBalance;
        private int closeCount;
        /**
         * Unlike the int counts around it, this count is a String, so it may be null or
         * non-numeric and needs parsing before any arithmetic.
         */
        private String countOfDealingWDOrder;
        private int deliverCount;
        private int paidCount;
        private double settlingMoney;
        private double totalOrderAmount;
        /**
         * The int counts default to 0, so an unset count reads the same as a real zero.
         */
        private int unpaidCount;

        public double getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(double availableBalance) {
            this.availableBalance = availableBalance;
        }

        public int getCloseCount() {
            return closeCount;
        }

        public void setCloseCount(int closeCount) {
            this.closeCount = closeCount;
        }

        public String getCountOfDealingWDOrder() {
            return countOfDealingWDOrder;
        }

        public void setCountOfDealingWDOrder(String countOfDealingWDOrder) {
            this.countOfDealingWDOrder = countOfDealingWDOrder;
        }

        public int getUnpaidCount() {
            return unpaidCount;
        }

        public void setUnpaidCount(int unpaidCount) {
            this.unpaidCount = unpaidCount;
        }

        public int getDeliverCount() {
            return deliverCount;
        }

        public void setDeliverCount(int deliverCount) {
            this.deliverCount = deliverCount;
        }

        public int getPaidCount() {
            return paidCount;
        }

        public void setPaidCount(int paidCount) {
            this.paidCount = paidCount;
        }

        public double getTotalOrderAmount() {
            return totalOrderAmount;
        }

        public void setTotalOrderAmount(double totalOrderAmount) {
            this.totalOrderAmount = totalOrderAmount;
        }

        public double getSettlingMoney() {
            return settlingMoney;
        }

        public void setSettlingMoney(double settlingMoney) {
            this.settlingMoney = settlingMoney;
        }
    }
}
