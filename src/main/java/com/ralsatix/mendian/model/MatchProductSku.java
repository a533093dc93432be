/*
 * Holds SKU data for a single product: a remaining count, a platform state code, color and size
 * option lists, and a map from string keys to SkuData.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MatchProductSku implements Serializable {


	/**
	 * 单独的商品的sku对象
	 */
	private static final long serialVersionUID = 4312583437859754151L;
	
	
	/**
	 * Stored as given; negative or zero values are not rejected here.
	 */
	private int remainCounts;
	/**
	 * A raw int code; this class defines no meaning for its values.
	 */
	private int platformProductState;
	private List<SkuColorOrSize> colors;
	private List<SkuColorOrSize> sizes;
	
	/**
	 * The key format is not defined in this class, and getSkuMap returns the map itself, so
	 * changes made through it affect this object.
	 */
	private Map<String, SkuData> skuMap;
	
	public int getRemainCounts() {
		return remainCounts;
	}
	public void setRemainCounts(int remainCounts) {
		this.remainCounts = remainCounts;
	}
	
	public int getPlatformProductState() {
		return platformProductState;
	}
	public void setPlatformProductState(int platformProductState) {
		this.platformProductState = platformProductState;
	}
	public List<SkuColorOrSize> getColors() {
		return colors;
	}
	public void setColors(List<SkuColorOrSize> colors) {
		this.colors = colors;
	}
	public List<SkuColorOrSize> getSizes() {
		return sizes;
	}
	public void setSizes(List<SkuColorOrSize> sizes) {
		this.sizes = sizes;
	}
	public Map<String, SkuData> getSkuMap() {
		return skuMap;
	}
	public void setSkuMap(Map<String, SkuData> skuMap) {
		this.skuMap = skuMap;
	}
	

}
