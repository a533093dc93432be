/*
 * Holds display and pricing data for one product: images, name and id, sale counts, several price
 * fields, member ladder prices and promotion data. Every accessor reads or writes one field
 * directly with no conversion or validation, so unset numbers read as 0 and unset strings as null.
 * Price fields use different types: price and the market prices are int, cash and the ladder
 * prices are double, and payAmountInCents is long, so values cannot be mixed without converting
 * them.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class HomeGoodsMeta implements Serializable{
	/**
	 * Fixed serialization id; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 6262856868247529355L;
	private String image;
	private int price;
	private String name;
	private String id;
	private int saleTotalCount;
	/**
	 * Kept apart from marketPriceMax and marketPriceMin; no accessor keeps the three consistent.
	 */
	private int marketPrice;//划线价  最大值
	/**
	 * The only long amount here, so it can exceed the range that the int price fields can hold.
	 */
	private long payAmountInCents;
	private int marketPriceMax;
	private int marketPriceMin;
	/**
	 * Binary floating point, so sums such as 0.1 + 0.2 are not exact and need rounding before
	 * display or comparison.
	 */
	private double cash;
	private int jiuCoin;
	private String subscriptLogo;
	private int salesVolume;
	/**
	 * Held as a String, so callers must interpret its content themselves; this class does no
	 * parsing.
	 */
	private String vedioMain;  //是否是视频宝贝
	/**
	 * Stored as a long with no unit enforced here; it reads 0 when unset.
	 */
	private long lastPutonTime;
	private String mainImg;   //原主图
	private String badgeImage;  //角标
	private double minLadderPrice; //最小梯形价格

	private int memberLevel;

	/**
	 * The max and min member ladder prices are set independently; nothing checks that min stays at
	 * or below max.
	 */
	private double memberLadderPriceMax;
    private double memberLadderPriceMin;
	private double wholeSaleCash;  //一件代发
	
	/**
	 * The count and its string form below are set separately, and neither setter updates the
	 * other, so the two can disagree.
	 */
	private int promotionSaleCount;
	private String promotionSaleCountStr;
    private String deductDesc;//满减活动的商品描述
	
	/**
	 * Read through isPromotion() but written through setIsPromotion(), so code that pairs
	 * accessors by name must use these two exact names.
	 */
	private boolean isPromotion;
	
	private int uploadNum;  //含有素材图片数
	
	private double promotionCash;
	
	

	/**
	 * A plain int that reads 0 when unset; this class attaches no meaning to particular levels.
	 */
	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

	public double getMemberLadderPriceMax() {
		return memberLadderPriceMax;
	}

	public void setMemberLadderPriceMax(double memberLadderPriceMax) {
		this.memberLadderPriceMax = memberLadderPriceMax;
	}

	public double getMemberLadderPriceMin() {
		return memberLadderPriceMin;
	}

	public void setMemberLadderPriceMin(double memberLadderPriceMin) {
		this.memberLadderPriceMin = memberLadderPriceMin;
	}

	public int getSalesVolume() {
		return salesVolume;
	}

	public void setSalesVolume(int salesVolume) {
		this.salesVolume = salesVolume;
	}

	public String getVedioMain() {
		return vedioMain;
	}

	public void setVedioMain(String vedioMain) {
		this.vedioMain = vedioMain;
	}

	public long getLastPutonTime() {
		return lastPutonTime;
	}

	public void setLastPutonTime(long lastPutonTime) {
		this.lastPutonTime = lastPutonTime;
	}

	public String getMainImg() {
		return mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public String getBadgeImage() {
		return badgeImage;
	}

	public void setBadgeImage(String badgeImage) {
		this.badgeImage = badgeImage;
	}

	public double getMinLadderPrice() {
		return minLadderPrice;
	}

	public void setMinLadderPrice(double minLadderPrice) {
		this.minLadderPrice = minLadderPrice;
	}
	
	public double getWholeSaleCash() {
		return wholeSaleCash;
	}

	public void setWholeSaleCash(double wholeSaleCash) {
		this.wholeSaleCash = wholeSaleCash;
	}

	public int getUploadNum() {
		return uploadNum;
	}

	public void setUploadNum(int uploadNum) {
		this.uploadNum = uploadNum;
	}

	/**
	 * Getter name drops the "Is" that the setter keeps.
	 */
	public boolean isPromotion() {
		return isPromotion;
	}

	public void setIsPromotion(boolean isPromotion) {
		this.isPromotion = isPromotion;
	}

	public double getPromotionCash() {
		return promotionCash;
	}

	public void setPromotionCash(double promotionCash) {
		this.promotionCash = promotionCash;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getSaleTotalCount() {
		return saleTotalCount;
	}

	public void setSaleTotalCount(int saleTotalCount) {
		this.saleTotalCount = saleTotalCount;
	}

	public int getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(int marketPrice) {
		this.marketPrice = marketPrice;
	}

	public long getPayAmountInCents() {
		return payAmountInCents;
	}

	public void setPayAmountInCents(long payAmountInCents) {
		this.payAmountInCents = payAmountInCents;
	}
	
	public int getMarketPriceMax() {
		return marketPriceMax;
	}

	public void setMarketPriceMax(int marketPriceMax) {
		this.marketPriceMax = marketPriceMax;
	}

	public int getMarketPriceMin() {
		return marketPriceMin;
	}

	public void setMarketPriceMin(int marketPriceMin) {
		this.marketPriceMin = marketPriceMin;
	}
	
	public double getCash() {
		return cash;
	}

	public void setCash(double cash) {
		this.cash = cash;
	}
	
	

	public int getJiuCoin() {
		return jiuCoin;
	}

	public void setJiuCoin(int jiuCoin) {
		this.jiuCoin = jiuCoin;
	}
	
	

	public String getSubscriptLogo() {
		return subscriptLogo;
	}

	public void setSubscriptLogo(String subscriptLogo) {
		this.subscriptLogo = subscriptLogo;
	}

	public int getPromotionSaleCount() {
		return promotionSaleCount;
	}

	public void setPromotionSaleCount(int promotionSaleCount) {
		this.promotionSaleCount = promotionSaleCount;
	}
	
	public String getPromotionSaleCountStr() {
		return promotionSaleCountStr;
	}

	public void setPromotionSaleCountStr(String promotionSaleCountStr) {
		this.promotionSaleCountStr = promotionSaleCountStr;
	}

    public String getDeductDesc() {
        return deductDesc;
    }

    public void setDeductDesc(String deductDesc) {
        this.deductDesc = deductDesc;
    }
}
