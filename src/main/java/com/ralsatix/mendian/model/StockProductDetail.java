/*
 * Holds one product's detail as a flat record of numbers, flags, text, images, nested objects and
 * lists, with a getter and setter pair for each field and no logic of its own. Every setter stores
 * exactly what it is given and every getter returns it unchanged, so nothing here validates,
 * clamps or copies a value. Primitive fields read as zero until set, and object and list fields
 * read as null, so a caller cannot tell an unsent value from a real zero by this class alone.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class StockProductDetail {
	/**
	 * member, brandType, wholesaleLimitState, hasPermission, platformProductState and haveDyna are
	 * plain ints, and this class gives no meaning to any particular number, so the meaning of each
	 * code lives with the code that reads it.
	 */
	private int member;
	/**
	 * Amounts are held as double, so arithmetic on them uses binary floating point; for example
	 * 0.1 + 0.2 gives 0.30000000000000004, which matters when totals are compared or shown.
	 */
	private double miniExpressMoney;
	private int miniPurchaseCount;
	private int brandType;
	private int wholesaleLimitState;
	private String wholesaleLimitTip1;
	private String wholesaleLimitTip2;
	private String activityProductName;
	private int restrictionCount;
	/**
	 * beginTimeMillis and endTimeMillis are set independently; nothing here checks that the begin
	 * comes before the end, and both read 0 until set.
	 */
	private long beginTimeMillis;
	private long endTimeMillis;
	private double activityProductPrice;
	private double productPrice;
	private int hasPermission;
	private Brand brand;
	/**
	 * The list reference is stored as given, not copied, so a caller that changes the list after
	 * setImgList sees the change through getImgList, and the getter hands out that same instance.
	 */
	private List<String> imgList;
	private Product product;
	private RestrictInfo restrictInfo;
	private int remainCounts;
	/**
	 * skuMap stays a raw String while skuProps is a typed list; this class neither parses one into
	 * the other nor keeps the two consistent.
	 */
	private String skuMap;
	private List<Sku> skuProps;
	private int uploadNum;
	private UserConfig userConfig;
	private int platformProductState;
	// 搭配产品
	private List<MatchProduct> matchProductList;

	private int haveDyna;

	public int getMember() {
		return member;
	}

	public void setMember(int member) {
		this.member = member;
	}

	public double getMiniExpressMoney() {
		return miniExpressMoney;
	}

	public void setMiniExpressMoney(double miniExpressMoney) {
		this.miniExpressMoney = miniExpressMoney;
	}

	public int getMiniPurchaseCount() {
		return miniPurchaseCount;
	}

	public void setMiniPurchaseCount(int miniPurchaseCount) {
		this.miniPurchaseCount = miniPurchaseCount;
	}

	public int getBrandType() {
		return brandType;
	}

	public void setBrandType(int brandType) {
		this.brandType = brandType;
	}

	public int getWholesaleLimitState() {
		return wholesaleLimitState;
	}

	public void setWholesaleLimitState(int wholesaleLimitState) {
		this.wholesaleLimitState = wholesaleLimitState;
	}

	public String getWholesaleLimitTip1() {
		return wholesaleLimitTip1;
	}

	public void setWholesaleLimitTip1(String wholesaleLimitTip1) {
		this.wholesaleLimitTip1 = wholesaleLimitTip1;
	}

	public String getWholesaleLimitTip2() {
		return wholesaleLimitTip2;
	}

	public void setWholesaleLimitTip2(String wholesaleLimitTip2) {
		this.wholesaleLimitTip2 = wholesaleLimitTip2;
	}

	public String getActivityProductName() {
		return activityProductName;
	}

	public void setActivityProductName(String activityProductName) {
		this.activityProductName = activityProductName;
	}

	public int getRestrictionCount() {
		return restrictionCount;
	}

	public void setRestrictionCount(int restrictionCount) {
		this.restrictionCount = restrictionCount;
	}

	public long getBeginTimeMillis() {
		return beginTimeMillis;
	}

	public void setBeginTimeMillis(long beginTimeMillis) {
		this.beginTimeMillis = beginTimeMillis;
	}

	public long getEndTimeMillis() {
		return endTimeMillis;
	}

	public void setEndTimeMillis(long endTimeMillis) {
		this.endTimeMillis = endTimeMillis;
	}

	public double getActivityProductPrice() {
		return activityProductPrice;
	}

	public void setActivityProductPrice(double activityProductPrice) {
		this.activityProductPrice = activityProductPrice;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public int getHasPermission() {
		return hasPermission;
	}

	public void setHasPermission(int hasPermission) {
		this.hasPermission = hasPermission;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public RestrictInfo getRestrictInfo() {
		return restrictInfo;
	}

	public void setRestrictInfo(RestrictInfo restrictInfo) {
		this.restrictInfo = restrictInfo;
	}

	public int getRemainCounts() {
		return remainCounts;
	}

	public void setRemainCounts(int remainCounts) {
		this.remainCounts = remainCounts;
	}

	public String getSkuMap() {
		return skuMap;
	}

	public void setSkuMap(String skuMap) {
		this.skuMap = skuMap;
	}

	public List<Sku> getSkuProps() {
		return skuProps;
	}

	public void setSkuProps(List<Sku> skuProps) {
		this.skuProps = skuProps;
	}

	public int getUploadNum() {
		return uploadNum;
	}

	public void setUploadNum(int uploadNum) {
		this.uploadNum = uploadNum;
	}

	public UserConfig getUserConfig() {
		return userConfig;
	}

	public void setUserConfig(UserConfig userConfig) {
		this.userConfig = userConfig;
	}

	public int getPlatformProductState() {
		return platformProductState;
	}

	public void setPlatformProductState(int platformProductState) {
		this.platformProductState = platformProductState;
	}

	/**
	 * Returns null rather than an empty list when nothing was set, so a loop over the result needs
	 * a null check first.
	 */
	public List<MatchProduct> getMatchProductList() {
		return matchProductList;
	}

	public void setMatchProductList(List<MatchProduct> matchProductList) {
		this.matchProductList = matchProductList;
	}

	public int getHaveDyna() {
		return haveDyna;
	}

	public void setHaveDyna(int haveDyna) {
		this.haveDyna = haveDyna;
	}
}
