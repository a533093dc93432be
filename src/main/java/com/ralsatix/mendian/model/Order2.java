/*
 * Parses a JSON order listing with Gson into Order2, which holds paging data, a tip, cancel
 * reasons and a list of orders, each order in turn holding its line items. Every level has a
 * static objectFromData that builds a new Gson and parses a string into that level alone, so a
 * caller can decode a whole response or a single fragment. Gson fills fields by their Java names,
 * so each field name must match its JSON key exactly. Missing keys leave 0, false or null.
 */
package com.ralsatix.mendian.model;

import com.google.gson.Gson;

import java.util.List;

public class Order2 {

    /**
     * Filled from the JSON key pageQuery; Gson decodes the nested object recursively into
     * PageQueryBean.
     */
    private PageQueryBean pageQuery;
    private String tip;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    private List<String> cancelReasonList;
    /**
     * The field name orderlist, with a lowercase l, is the JSON key Gson reads; renaming the field
     * to orderList would leave it null for the same input.
     */
    private List<OrderlistBean> orderlist;

    /**
     * Creates a fresh Gson on each call, so no parser state is shared between calls. Malformed
     * JSON makes Gson throw a JsonSyntaxException rather than return a partial object.
     */
    public static Order2 objectFromData(String str) {

        return new Gson().fromJson(str, Order2.class);
    }

    public PageQueryBean getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQueryBean pageQuery) {
        this.pageQuery = pageQuery;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<String> getCancelReasonList() {
        return cancelReasonList;
    }

    public void setCancelReasonList(List<String> cancelReasonList) {
        this.cancelReasonList = cancelReasonList;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Paging counters are stored exactly as parsed; nothing here checks that page lies within
     * pageCount or that more agrees with them, so page 3 with pageCount 2 is accepted.
     */
    public static class PageQueryBean {

        private int maxRecordCount;
        private boolean more;
        private int page;
        private int pageCount;
        private int pageSize;
        private int recordCount;

        /**
         * Parses a pageQuery object on its own; fed a whole Order2 response, it ignores the
         * unknown top-level keys and leaves every field here at its default.
         */
        public static PageQueryBean objectFromData(String str) {

            return new Gson().fromJson(str, PageQueryBean.class);
        }

        public int getMaxRecordCount() {
            return maxRecordCount;
        }

        public void setMaxRecordCount(int maxRecordCount) {
            this.maxRecordCount = maxRecordCount;
        }

        /**
         * Returns false whenever the JSON omits the key, so a missing flag reads the same as an
         * explicit false.
         */
        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

    /**
     * One order as parsed. Monetary totals are doubles and time values are spread over String, int
     * and long fields; nothing here converts between them or relates one to another.
     */
    public static class OrderlistBean {

        private int autoConfirmTime;
        private String createTime;
        private boolean disableConfirmationReceipt;
        /**
         * A long, unlike the int payTime and autoConfirmTime, so it holds values beyond
         * 2147483647; a number that large in payTime would instead make Gson throw while parsing.
         */
        private long expiredTime;
        private String expressCnName;
        private String expressOrderNo;
        /**
         * An int, not a boolean, so Gson accepts any whole number here but rejects a JSON true or
         * false.
         */
        private int isApplyAfterSaleButton;
        private int matchWholesaleLimit;
        /**
         * orderItemStatus is a String while orderStatus is an int with a separate orderStatusName;
         * all three are stored independently and none is derived from another.
         */
        private String orderItemStatus;
        /**
         * The order number arrives twice, as this long and as orderNoStr; they are parsed
         * independently and never compared, so either can be absent while the other is set.
         */
        private long orderNo;
        private String orderNoStr;
        private int orderStatus;
        private String orderStatusName;
        private long parentId;
        private int payTime;
        private String refundOrderId;
        /**
         * Gson maps this field to the JSON key spelled exactly restriction_activity_product_id; a
         * camel-case rename would stop it being filled.
         */
        private int restriction_activity_product_id;
        private int totalBuyCount;
        private double totalExpressMoney;
        /**
         * totalMoney, totalExpressMoney and totalPay are independent values; no sum is computed or
         * checked, so 100.0 plus 10.0 need not equal totalPay.
         */
        private double totalMoney;
        private double totalPay;
        private String updateTime;
        /**
         * Null when the key is absent; otherwise Gson turns each element into an
         * OrderItemsNewBean.
         */
        private List<OrderItemsNewBean> orderItemsNew;

        /**
         * Decodes a single order object; a JSON array of orders is not accepted here and makes
         * Gson throw.
         */
        public static OrderlistBean objectFromData(String str) {

            return new Gson().fromJson(str, OrderlistBean.class);
        }

        public int getAutoConfirmTime() {
            return autoConfirmTime;
        }

        public void setAutoConfirmTime(int autoConfirmTime) {
            this.autoConfirmTime = autoConfirmTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isDisableConfirmationReceipt() {
            return disableConfirmationReceipt;
        }

        public void setDisableConfirmationReceipt(boolean disableConfirmationReceipt) {
            this.disableConfirmationReceipt = disableConfirmationReceipt;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getExpressCnName() {
            return expressCnName;
        }

        public void setExpressCnName(String expressCnName) {
            this.expressCnName = expressCnName;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public void setExpressOrderNo(String expressOrderNo) {
            this.expressOrderNo = expressOrderNo;
        }

        public int getIsApplyAfterSaleButton() {
            return isApplyAfterSaleButton;
        }

        public void setIsApplyAfterSaleButton(int isApplyAfterSaleButton) {
            this.isApplyAfterSaleButton = isApplyAfterSaleButton;
        }

        public int getMatchWholesaleLimit() {
            return matchWholesaleLimit;
        }

        public void setMatchWholesaleLimit(int matchWholesaleLimit) {
            this.matchWholesaleLimit = matchWholesaleLimit;
        }

        public String getOrderItemStatus() {
            return orderItemStatus;
        }

        public void setOrderItemStatus(String orderItemStatus) {
            this.orderItemStatus = orderItemStatus;
        }

        public long getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(long orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNoStr() {
            return orderNoStr;
        }

        public void setOrderNoStr(String orderNoStr) {
            this.orderNoStr = orderNoStr;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public int getPayTime() {
            return payTime;
        }

        public void setPayTime(int payTime) {
            this.payTime = payTime;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public int getRestriction_activity_product_id() {
            return restriction_activity_product_id;
        }

        public void setRestriction_activity_product_id(int restriction_activity_product_id) {
            this.restriction_activity_product_id = restriction_activity_product_id;
        }

        public int getTotalBuyCount() {
            return totalBuyCount;
        }

        public void setTotalBuyCount(int totalBuyCount) {
            this.totalBuyCount = totalBuyCount;
        }

        public double getTotalExpressMoney() {
            return totalExpressMoney;
        }

        public void setTotalExpressMoney(double totalExpressMoney) {
            this.totalExpressMoney = totalExpressMoney;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(double totalPay) {
            this.totalPay = totalPay;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<OrderItemsNewBean> getOrderItemsNew() {
            return orderItemsNew;
        }

        public void setOrderItemsNew(List<OrderItemsNewBean> orderItemsNew) {
            this.orderItemsNew = orderItemsNew;
        }

        /**
         * Static nested, so it can be created directly as new
         * Order2.OrderlistBean.OrderItemsNewBean() without an order instance.
         */
        public static class OrderItemsNewBean {

            private int brandId;
            private String brandName;
            private int buyCount;
            private String clothesNumber;
            private String colorStr;
            /**
             * money is a per-item double kept apart from buyCount; no product of the two is
             * computed here, so buyCount 2 and money 15.5 stay as given with no 31.0 derived.
             */
            private double money;
            private String platformProductState;
            private int productId;
            private String productMainImg;
            private String productName;
            private String sizeStr;
            /**
             * skuSnapshot, like colorStr and sizeStr, is a String stored as received; nothing here
             * parses it further.
             */
            private String skuSnapshot;

            /**
             * Parses one line item; for input such as {"buyCount":2} it returns an item whose
             * strings are null and whose other numbers are 0.
             */
            public static OrderItemsNewBean objectFromData(String str) {

                return new Gson().fromJson(str, OrderItemsNewBean.class);
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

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

            public String getColorStr() {
                return colorStr;
            }

            public void setColorStr(String colorStr) {
                this.colorStr = colorStr;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getPlatformProductState() {
                return platformProductState;
            }

            public void setPlatformProductState(String platformProductState) {
                this.platformProductState = platformProductState;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductMainImg() {
                return productMainImg;
            }

            public void setProductMainImg(String productMainImg) {
                this.productMainImg = productMainImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSizeStr() {
                return sizeStr;
            }

            public void setSizeStr(String sizeStr) {
                this.sizeStr = sizeStr;
            }

            public String getSkuSnapshot() {
                return skuSnapshot;
            }

            public void setSkuSnapshot(String skuSnapshot) {
                this.skuSnapshot = skuSnapshot;
            }
        }
    }
}
