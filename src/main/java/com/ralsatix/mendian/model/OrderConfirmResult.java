/*
 * Carries the outcome of the final settlement step: the old and new order numbers, a comma-joined
 * number string for batched orders, three amount fields and a redirect URL. Every member is a
 * plain field with a getter and setter, and none is derived from another.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * @describe 最后结算的Bean
 * 
 */
public class OrderConfirmResult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already-serialized results readable; changing it breaks
	 * deserialization of those results.
	 */
	private static final long serialVersionUID = 7764109358293212020L;

	/**  旧的编号 */
	private String orderNo;
	
	/** 新的编号 新下单接口返回*/
	private String orderNoNew;
	
	/** 金额 */
	private double payAmount;
	
	/** 金额 */
	private double waitPayTotalPrice;
	
	/** 金额 */
	private double PayAmountInCents;
	
	/** 针对分批的情况返回的orderNo ： "1022426163971,1022426163972"*/
	private String orderNoStr;

	private String redirectUrl;

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * orderNo, orderNoNew and orderNoStr are independent fields, and setting one never updates the
	 * others.
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public double getPayAmountInCents() {
		return PayAmountInCents;
	}

	/**
	 * Assigns without "this." because the capitalised field PayAmountInCents differs from the
	 * lowercase parameter; if the field were renamed to payAmountInCents, this line would become a
	 * self-assignment that leaves the field unchanged.
	 */
	public void setPayAmountInCents(double payAmountInCents) {
		PayAmountInCents = payAmountInCents;
	}

	public String getOrderNoStr() { return orderNoStr; }

	public void setOrderNoStr(String orderNoStr) { this.orderNoStr = orderNoStr;}

	public double getWaitPayTotalPrice(){return waitPayTotalPrice;}

	public void setWaitPayTotalPrice(double waitPayTotalPrice){this.waitPayTotalPrice = waitPayTotalPrice;}

	public String getOrderNoNew() {
		return orderNoNew;
	}

	public void setOrderNoNew(String orderNoNew) {
		this.orderNoNew = orderNoNew;
	}
}
