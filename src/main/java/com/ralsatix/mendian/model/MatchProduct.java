/*
 * Holds price, id and first-image data for one product inside a configuration plan, with plain
 * getters and setters and no checks.
 */
package com.ralsatix.mendian.model;

public class MatchProduct {
	/**
	 * 配置方案 里面包含的配置商品数据信息
	 */
	private double minLadderPrice;
	private String matchProductId;
	/**
	 * Paired with minLadderPrice but set independently; nothing checks that min stays at or below
	 * max, and both read 0.0 when unset.
	 */
	private double maxLadderPrice;
	private String firstImage;
	/**
	 * A double like the ladder prices, so the same rounding care applies when they are compared or
	 * added.
	 */
	private double wholeSaleCash;
	public String getFirstImage() {
		return firstImage;
	}
	public void setFirstImage(String firstImage) {
		this.firstImage = firstImage;
	}
	public String getMatchProductId() {
		return matchProductId;
	}
	public void setMatchProductId(String matchProductId) {
		this.matchProductId = matchProductId;
	}
	public double getWholeSaleCash() {
		return wholeSaleCash;
	}
	public void setWholeSaleCash(double wholeSaleCash) {
		this.wholeSaleCash = wholeSaleCash;
	}
	public double getMinLadderPrice() {
		return minLadderPrice;
	}
	public void setMinLadderPrice(double minLadderPrice) {
		this.minLadderPrice = minLadderPrice;
	}
	public double getMaxLadderPrice() {
		return maxLadderPrice;
	}
	public void setMaxLadderPrice(double maxLadderPrice) {
		this.maxLadderPrice = maxLadderPrice;
	}
	
	
	
}
