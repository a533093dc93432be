/*
 * Serializable bean that carries one order between layers, with identifiers, money amounts, raw
 * and preformatted times, shipping data, status codes and nested lists of detail lines, groups,
 * shipment splits and child orders. It defines three families of int status constants: general
 * order states, store-side states and supplier-side states. Their values overlap (0 is in all
 * three, 10, 50 and 80 each appear twice, and 5 is both SUPPLIER_ORDER_ALL and
 * STORE_STATE_WATING_SEND), so a status int only has meaning next to the family the caller
 * compares it with. Every method reads or writes one field, with no checks, conversions or links
 * between fields. Through childOrderList an order can hold further OrderItem objects, forming a
 * tree.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable{
	/**
	 * Fixed so that changes to the field set keep the class's serialized identity; changing this
	 * value makes Java deserialization reject streams written with the old value.
	 */
	private static final long serialVersionUID = -1161174701343423574L;

	/** 待付款 */
	public static final int STATE_WAITING_PAY = 0;
	/** 等待发货 */
	public static final int STATE_WAITING_SEND = 10;
	/** 等待审核 */
	public static final int STATE_WAITING_CHECK = 20;
	/** 等待收货 */
	public static final int STATE_WAITING_RECEIVE = 50;
	/** 交易成功 */
	public static final int STATE_SUCCESS = 70;
	/** 退货中 */
	public static final int STATE_RETURN = 80;
	/** 已退货 */
	public static final int STATE_RETURN_SUCCESS = 90;
	/** 交易关闭 */
	public static final int STATE_CLOSE = 100;


	/** 待付款 */
	public static final int STORE_STATE_WAITING_PAY = 0;
	/** 待提货 */
	public static final int STORE_STATE_WAITING_TAKE = 1;
	/** 交易取消 */
	public static final int STORE_STATE_CANCEL = 3;
	/** 交易成功 */
	public static final int STORE_STATE_SUCCESS = 4;
	/** 等待发货 */
	public static final int STORE_STATE_WATING_SEND = 5;
	/** 已完成 */
	public static final int STORE_STATE_SUCCESS_SEND = 6;
	/** 店:全部订单 -1 */
	public static final int STORE_STATE_ALL = -1;

	/** 供:等待商家发货 */
	public static final int SUPPLIER_ORDER_WAITING_SEND = 10;
	/** 供:等待买家发货 */
	public static final int SUPPLIER_ORDER_WAITING_PAY = 0;
	/** 供:已完成 */
	public static final int SUPPLIER_ORDER_SUCCESS_SEND = 50;
	/** 供:退货中 */
	public static final int SUPPLIER_ORDER_RETURN_SUCCESS = 80;

	/** 供:全部订单 */
	public static final int SUPPLIER_ORDER_ALL = 5;
	/**
	 * String status that is kept apart from the int orderStatus and from orderStatusName; no code
	 * here derives one from another, so whoever fills the bean must keep them consistent.
	 */
	private String  orderItemStatus;
	/**
	 * Numeric order number; orderNoStr holds a string form that is set on its own, so updating
	 * this field leaves the string unchanged.
	 */
	private long orderNo;
	/**
	 * Display strings kept next to the raw updateTime and createTime longs; nothing here formats
	 * them, so they stay null until a caller sets them.
	 */
	private String formatUpdateTime;
	private String formatCreateTime;
	private String address;


	private String buyer;
	private double totalMoney;
	private String expressInfo;
	private int orderType;

	private String refundOrderId;

	/**
	 * Holds a value separate from restrictionActivityProductId, and each has its own accessor
	 * pair, so setting one never changes the other.
	 */
	private int restriction_activity_product_id;

	/**
	 * Plain int flag; values other than 0 or 1 are stored without checks.
	 */
	private int isApplyAfterSaleButton;  //0-不显示按钮  1-显示按钮

	/**
	 * All fields start at Java defaults: 0 for numbers, false for booleans and null for strings
	 * and lists, so list getters return null until a setter runs.
	 */
	public OrderItem() {

	}


	private int matchWholesaleLimit;

	private int restrictionActivityProductId;

	/**
	 * Detail list that is independent of orderItems; each field is read and written through its
	 * own accessors.
	 */
	private List<OrderDetail> orderItemsNew;

	//自动确认收货时间
	private long autoConfirmTime;
	//是否挂起  0=不挂起 1=挂起
	private int hangUp;

	public int getRestrictionActivityProductId() {
		return restrictionActivityProductId;
	}

	public void setRestrictionActivityProductId(int restrictionActivityProductId) {
		this.restrictionActivityProductId = restrictionActivityProductId;
	}

	public List<OrderDetail> getOrderItemsNew() {
		return orderItemsNew;
	}

	public void setOrderItemsNew(List<OrderDetail> orderItemsNew) {
		this.orderItemsNew = orderItemsNew;
	}

	public int getMatchWholesaleLimit() {
		return matchWholesaleLimit;
	}

	public void setMatchWholesaleLimit(int matchWholesaleLimit) {
		this.matchWholesaleLimit = matchWholesaleLimit;
	}

	public int getRestriction_activity_product_id() {
		return restriction_activity_product_id;
	}

	public void setRestriction_activity_product_id(int restriction_activity_product_id) {
		this.restriction_activity_product_id = restriction_activity_product_id;
	}

	public int getIsApplyAfterSaleButton() {
		return isApplyAfterSaleButton;
	}

	public void setIsApplyAfterSaleButton(int isApplyAfterSaleButton) {
		this.isApplyAfterSaleButton = isApplyAfterSaleButton;
	}

	public String getOrderItemStatus() {
		return orderItemStatus;
	}

	public void setOrderItemStatus(String orderItemStatus) {
		this.orderItemStatus = orderItemStatus;
	}

	public String getRefundOrderId() {
		return refundOrderId;
	}

	public void setRefundOrderId(String refundOrderId) {
		this.refundOrderId = refundOrderId;
	}

	/**
	 * Boolean accessor with a get prefix, while sended uses isSended; both styles are in use, so
	 * serializers that map bean properties by accessor name see them differently.
	 */
	public boolean getDisableConfirmationReceipt() {
		return disableConfirmationReceipt;
	}

	public void setDisableConfirmationReceipt(boolean disableConfirmationReceipt) {
		this.disableConfirmationReceipt = disableConfirmationReceipt;
	}

	private boolean disableConfirmationReceipt;

	//商品购买数量
	private int totalBuyCount;

	private double refundMoney;

	private double commission;

	public int getTotalBuyCount() {
		return totalBuyCount;
	}

	public void setTotalBuyCount(int totalBuyCount) {
		this.totalBuyCount = totalBuyCount;
	}

	public double getRefundMoney() {
		return refundMoney;
	}

	public void setRefundMoney(double refundMoney) {
		this.refundMoney = refundMoney;
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double commission) {
		this.commission = commission;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public double getTotalExpressMoney() {
		return totalExpressMoney;
	}

	public void setTotalExpressMoney(double totalExpressMoney) {
		this.totalExpressMoney = totalExpressMoney;
	}

	//总运费
	private double totalExpressMoney;

	public long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	private long updateTime;
	private int userId;

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/** 支付金额分 **/
	private float payAmountInCents;
	/** 支付金额元 **/
	private double payMoney;

	public float getPayAmountInCents() {
		return payAmountInCents;
	}

	public void setPayAmountInCents(float payAmountInCents) {
		this.payAmountInCents = payAmountInCents;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	private long createTime;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getExpressInfo() {
		return expressInfo;
	}

	public void setExpressInfo(String expressInfo) {
		this.expressInfo = expressInfo;
	}

	/**
	 * Record id, distinct from orderNo and from parentId, which links a child order to its parent.
	 */
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/** 未抵用金币，当该值大于0时，表示部分抵用，抵用金币数值为该值 **/
	private int unavalCoinUsed;
	/** 订单状态 **/
	private int orderStatus;
	/** 0快递公司,已物流接口为准  1社区提货 **/
	private String expressSupplier;
	/** 快递单号 **/
	private String expressOrderNo;

	/** 子订单分单后数据 **/
	private List<OrderDetail> orderItems;

	/** 是否发货 **/
	private boolean sended;

	/** 分组列表 **/
	private List<OrderItemGroup> orderItemGroups;

	/** 子单抵用金币 **/
	 private int coinUsed;

	/** 新增帐户总余额（不含金币）**/
	private double totalPay;

	/** 子订单id **/
	private long parentId;

	private String orderStatusName;

	/** 倒计时 **/
	private long countDownTime;

	/** 商品原价（未加运费） **/
	private double totalMarketPrice;

	/** 分单发货后拆分商品 **/
	private List<List<OrderDetail>> orderItemSplitList;

	/**
	 * Child orders of the same type, so a parent can nest split sub-orders; null unless set.
	 */
	private List<OrderItem> childOrderList;

	public String getOrderNoStr() {
		return orderNoStr;
	}

	public void setOrderNoStr(String orderNoStr) {
		this.orderNoStr = orderNoStr;
	}

	private String orderNoStr;

	/** 订单过期时间 **/
	private long expiredTime;

	private String expressCnName;

	/** 支付时间 **/
	private long payTime;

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

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public long getAutoConfirmTime() {
		return autoConfirmTime;
	}

	public void setAutoConfirmTime(long autoConfirmTime) {
		this.autoConfirmTime = autoConfirmTime;
	}

	public int getHangUp() {
		return hangUp;
	}

	public void setHangUp(int hangUp) {
		this.hangUp = hangUp;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getExpressSupplier() {
		return expressSupplier;
	}

	public void setExpressSupplier(String expressSupplier) {
		this.expressSupplier = expressSupplier;
	}

	public String getExpressOrderNo() {
		return expressOrderNo;
	}

	public void setExpressOrderNo(String expressOrderNo) {
		this.expressOrderNo = expressOrderNo;
	}

	public int getUnavalCoinUsed() {
		return unavalCoinUsed;
	}

	public void setUnavalCoinUsed(int unavalCoinUsed) {
		this.unavalCoinUsed = unavalCoinUsed;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it also change this
	 * object's list; the same holds for every list getter and setter here.
	 */
	public List<OrderDetail> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<OrderDetail> orderItems) {
		this.orderItems = orderItems;
	}

	/**
	 * Accessor named in the is style for the boolean sended field.
	 */
	public boolean isSended() {
		return sended;
	}

	public void setSended(boolean sended) {
		this.sended = sended;
	}

	public String getFormatUpdateTime() {
		return formatUpdateTime;
	}

	public void setFormatUpdateTime(String formatUpdateTime) {
		this.formatUpdateTime = formatUpdateTime;
	}

	public String getFormatCreateTime() {
		return formatCreateTime;
	}

	public void setFormatCreateTime(String formatCreateTime) {
		this.formatCreateTime = formatCreateTime;
	}

	public List<OrderItemGroup> getOrderItemGroups() {
		return orderItemGroups;
	}

	public void setOrderItemGroups(List<OrderItemGroup> orderItemGroups) {
		this.orderItemGroups = orderItemGroups;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public int getCoinUsed() {
		return coinUsed;
	}

	public void setCoinUsed(int coinUsed) {
		this.coinUsed = coinUsed;
	}

	public double getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(double totalPay) {
		this.totalPay = totalPay;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public long getCountDownTime() {
		return countDownTime;
	}

	public void setCountDownTime(long countDownTime) {
		this.countDownTime = countDownTime;
	}

	public double getTotalMarketPrice() {
		return totalMarketPrice;
	}

	public void setTotalMarketPrice(double totalMarketPrice) {
		this.totalMarketPrice = totalMarketPrice;
	}

	private String paymentNo;

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public List<List<OrderDetail>> getOrderItemSplitList() {
		return orderItemSplitList;
	}

	public void setOrderItemSplitList(List<List<OrderDetail>> orderItemSplitList) {
		this.orderItemSplitList = orderItemSplitList;
	}

	/**
	 * May return null; callers that walk the order tree must test for null at each level.
	 */
	public List<OrderItem> getChildOrderList() {
		return childOrderList;
	}

	public void setChildOrderList(List<OrderItem> childOrderList) {
		this.childOrderList = childOrderList;
	}
}
