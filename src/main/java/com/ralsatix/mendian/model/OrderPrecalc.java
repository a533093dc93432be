/*
 * Mutable holder for six values of an order pre-calculation: a send-back type, a pay type, order
 * and user coin counts, an original amount in cents and an unused coin count; accessors only get
 * and set, with no checks or derived values.
 */
package com.ralsatix.mendian.model;

public class OrderPrecalc {

	private int send_back_type;

	/**
	 * Declared as double although the other type code, send_back_type, is an int.
	 */
	private double pay_type;

	private int order_coins;

	private int user_coins;

	/**
	 * An int in cents tops out at 2,147,483,647, about 21,474,836.47 in whole units.
	 */
	private int originalAmountInCents;

	private int unavalCoinUsed;


	public int getSend_back_type() {
		return send_back_type;
	}

	public void setSend_back_type(int send_back_type) {
		this.send_back_type = send_back_type;
	}

	public double getPay_type() {
		return pay_type;
	}

	public void setPay_type(double pay_type) {
		this.pay_type = pay_type;
	}

	public int getOrder_coins() {
		return order_coins;
	}

	public void setOrder_coins(int order_coins) {
		this.order_coins = order_coins;
	}

	public int getUser_coins() {
		return user_coins;
	}

	public void setUser_coins(int user_coins) {
		this.user_coins = user_coins;
	}

	public int getOriginalAmountInCents() {
		return originalAmountInCents;
	}

	public void setOriginalAmountInCents(int originalAmountInCents) {
		this.originalAmountInCents = originalAmountInCents;
	}

	public int getUnavalCoinUsed() {
		return unavalCoinUsed;
	}

	public void setUnavalCoinUsed(int unavalCoinUsed) {
		this.unavalCoinUsed = unavalCoinUsed;
	}
}
