/*
 * Holds the full detail of one customer order: its identifiers and times, status and type names,
 * four money amounts, the member, the receiver, the express number and company name, the goods as
 * OrderGoodsItem rows, a timeline of TimeBean entries and a list of express companies. Some fields
 * are public and also have accessors, so they can change without going through the setters. The
 * class computes nothing and links no field to another.
 */
package com.ralsatix.mendian.model.storememberorder;

import com.ralsatix.mendian.model.TimeBean;
import com.ralsatix.mendian.model.storeaftersale.StoreExpressCompanyBean;
import java.util.List;

/**
 * The detail of one order of a store customer: goods, money, receiver, express and its timeline.
 */
public class ShopMemberOrderMap {

    /**
     * orderNumber and createTime are Strings, and no format is checked.
     */
    private String orderNumber;
    private String createTime;
    /**
     * The public fields from here through userNickname can be read and written directly; the
     * getters and setters touch the same storage, so both routes see one value.
     */
    public int orderStatus;
    public String orderStatusName;
    public String orderTypeName;
    /**
     * The four amounts are independent doubles; nothing here derives payMoney from the others or
     * checks that they add up.
     */
    public double totalMoney;
    public double saleMoney;
    public double expressMoney;
    public double payMoney;
    /**
     * memberId defaults to 0 when never set, so here 0 cannot be told apart from an unset id.
     */
    public long memberId;
    public String userNickname;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * expressNo and expreeSupplierCnname are plain Strings that stay null until set; nothing ties
     * the number to a company in allExpressCompanys.
     */
    private String expressNo;
    private String expreeSupplierCnname;
    /**
     * A public list field; both the setter and direct assignment store the caller's list without
     * copying it.
     */
    public List<OrderGoodsItem> orderItemList;
    /**
     * Each TimeBean pairs a label with a time String, and the entries stay in the order the list
     * holds them.
     */
    private List<TimeBean> dateList;
    private List<StoreExpressCompanyBean> allExpressCompanys;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpreeSupplierCnname() {
        return expreeSupplierCnname;
    }

    public void setExpreeSupplierCnname(String expreeSupplierCnname) {
        this.expreeSupplierCnname = expreeSupplierCnname;
    }

    public List<OrderGoodsItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderGoodsItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public List<TimeBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<TimeBean> dateList) {
        this.dateList = dateList;
    }

    public List<StoreExpressCompanyBean> getAllExpressCompanys() {
        return allExpressCompanys;
    }

    public void setAllExpressCompanys(List<StoreExpressCompanyBean> allExpressCompanys) {
        this.allExpressCompanys = allExpressCompanys;
    }

    /**
     * Static nested row for one product in the order. productId and shopProductId are separate
     * longs, and name, color, size, count and price are public fields. No line total is computed
     * from count and price.
     */
    public static class OrderGoodsItem {
        private long productId;
        private long shopProductId;
        public String name;
        /**
         * A single String; nothing here splits or checks it.
         */
        private String summaryImages;
        public String color;
        public String size;
        /**
         * count is an int with no range check, and price is a double; both default to 0 when
         * unset.
         */
        public int count;
        public double price;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public long getShopProductId() {
            return shopProductId;
        }

        public void setShopProductId(long shopProductId) {
            this.shopProductId = shopProductId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummaryImages() {
            return summaryImages;
        }

        public void setSummaryImages(String summaryImages) {
            this.summaryImages = summaryImages;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Stores the price as given, with no rounding applied.
         */
        public void setPrice(double price) {
            this.price = price;
        }
    }
}
