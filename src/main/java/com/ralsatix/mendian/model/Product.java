/*
 * Mutable Serializable holder for one product's data: identity, prices and price tiers, images,
 * SKU data, order-time figures and promotion counts. Each value sits behind a plain getter and
 * setter with no logic, checks or copying. Several values appear twice under camelCase and
 * snake_case names, such as productId and product_id, productImage and product_image, marketPrice
 * and market_price, productName and product_name, and clothesNumber and clothes_num. Each of these
 * names is its own field, so a value put in through one setter is seen only through its matching
 * getter. Unset primitive fields read as 0 or false, and unset references read as null.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable  {

    /**
     * Fixed stream version for Java serialization; changing it makes Product data serialized
     * before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2452686021021550269L;

    /**
     * Read through isValidate(), so the bean property is named validate; it stays false until
     * setValidate(true) is called.
     */
    private boolean validate; //搭配下单校验结果
    /**
     * Numeric int id, kept apart from the String id below and from product_id; no accessor
     * converts between them.
     */
    private int productId;
    private int brandId;
    /**
     * String form of the product id per the note; nothing here keeps it in step with productId, so
     * a caller that reads both must set both.
     */
    private String id;//真实productId
    /**
     * Stored as a double, like most price fields here; the market prices are int and productPrice
     * is a String.
     */
    private double price;
    private int jiuCoin;
    private String productMainImg;
    private String size;//尺寸
    private String color;//颜色
    private String name;
    private String badgeImage;
    private String brandLogo;
    private String description;
    private String remark;
    /**
     * The setters for these lists store the caller's list and the getters hand back that same
     * instance, so later changes to the list show through this product; a list that was never set
     * reads as null, not empty.
     */
    private List<String> detailImageArray;
    private List<String> sizeTableImageArray;
    private List<String> summaryImageArray;

    /**
     * Holds whatever value was last set; nothing in this class recomputes it when buyCount or
     * ladderPriceJson changes.
     */
    private double currentLadderPriceByBuyCount;
    /**
     * Ladder pricing kept as a raw JSON string that this class neither parses nor validates;
     * minLadderPrice and maxLadderPrice are separate fields that are set on their own.
     */
    private String ladderPriceJson;
    private double minLadderPrice;
    private int uploadNum;
    /**
     * Held by reference; Java serialization of this product throws NotSerializableException if any
     * non-null element is not Serializable.
     */
    private List<SkuData> skuList;
    /**
     * The arrays are stored and returned as the same instance, so writing an element through
     * getColors() or getSizes() changes this product.
     */
    private String[] colors;
    private String[] sizes;

    /**
     * The nested Brand is serialized with the product; brandId, brand_id and brandLogo are
     * separate values and are not read from it.
     */
    private Brand brand;
    private String clothesNumber;//服装编号
    /**
     * Separate from videoUrl; each has its own accessor pair, and neither falls back to the other
     * when null.
     */
    private String vedioMain;//商品视频地址
    private String videoUrl;
    private int expressFree;

    private int salesVolume;//销量
    private String mainImg;
    private double maxLadderPrice;
    private int memberLevel;
    /**
     * Member-tier ladder pricing as raw JSON; its min and max are kept in their own double fields,
     * which this class does not derive from it.
     */
    private String memberLadderPriceJson;
    private double memberLadderPriceMin;
    private double memberLadderPriceMax;
    private ProductSkuInfo productSkuInfo;
    private int skuCount;

    public double getMaxLadderPrice() {
        return maxLadderPrice;
    }

    public void setMaxLadderPrice(double maxLadderPrice) {
        this.maxLadderPrice = maxLadderPrice;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberLadderPriceJson() {
        return memberLadderPriceJson;
    }

    public void setMemberLadderPriceJson(String memberLadderPriceJson) {
        this.memberLadderPriceJson = memberLadderPriceJson;
    }

    public double getMemberLadderPriceMin() {
        return memberLadderPriceMin;
    }

    public void setMemberLadderPriceMin(double memberLadderPriceMin) {
        this.memberLadderPriceMin = memberLadderPriceMin;
    }

    public double getMemberLadderPriceMax() {
        return memberLadderPriceMax;
    }

    public void setMemberLadderPriceMax(double memberLadderPriceMax) {
        this.memberLadderPriceMax = memberLadderPriceMax;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getExpressFree() {
        return expressFree;
    }

    public void setExpressFree(int expressFree) {
        this.expressFree = expressFree;
    }

    public String getVedioMain() {
        return vedioMain;
    }

    public void setVedioMain(String vedioMain) {
        this.vedioMain = vedioMain;
    }

    /**
     * Per the note, 0 means on sale and 1 means off the shelf. An int field starts at 0, so a
     * product whose state is never set reads as on sale, and setState accepts any other value
     * without a check.
     */
    private int state;//0在售  1下架

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Any int is accepted, including 0 or a negative number; changing it does not update
     * currentLadderPriceByBuyCount, so the caller must set that value to match.
     */
    private int buyCount;

    public ProductSkuInfo getProductSkuInfo() {
        return productSkuInfo;
    }

    public void setProductSkuInfo(ProductSkuInfo productSkuInfo) {
        this.productSkuInfo = productSkuInfo;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * The per-unit price used when ordering, per the note; it is set directly and is not computed
     * from price or the ladder fields.
     */
    private double orderUnitPrice;//下单单价(微店铺的代理价格)

    public double getOrderUnitPrice() {
        return orderUnitPrice;
    }

    public void setOrderUnitPrice(double orderUnitPrice) {
        this.orderUnitPrice = orderUnitPrice;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public double getCurrentLadderPriceByBuyCount() {
        return currentLadderPriceByBuyCount;
    }

    public void setCurrentLadderPriceByBuyCount(double currentLadderPriceByBuyCount) {
        this.currentLadderPriceByBuyCount = currentLadderPriceByBuyCount;
    }

    public String getLadderPriceJson() {
        return ladderPriceJson;
    }

    public void setLadderPriceJson(String ladderPriceJson) {
        this.ladderPriceJson = ladderPriceJson;
    }

    public double getMinLadderPrice() {
        return minLadderPrice;
    }

    public void setMinLadderPrice(double minLadderPrice) {
        this.minLadderPrice = minLadderPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSizeTableImageArray() {
        return sizeTableImageArray;
    }

    public void setSizeTableImageArray(List<String> sizeTableImageArray) {
        this.sizeTableImageArray = sizeTableImageArray;
    }

    public List<String> getSummaryImageArray() {
        return summaryImageArray;
    }

    public void setSummaryImageArray(List<String> summaryImageArray) {
        this.summaryImageArray = summaryImageArray;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public List<SkuData> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuData> skuList) {
        this.skuList = skuList;
    }

    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public String[] getSizes() {
        return sizes;
    }

    public void setSizes(String[] sizes) {
        this.sizes = sizes;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * A long, while buyCount and uploadNum are int; it is a standalone counter that no other
     * setter touches.
     */
    private long count;
    private double income;

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public double getCurrentCash() {
        return currentCash;
    }

    public void setCurrentCash(double currentCash) {
        this.currentCash = currentCash;
    }

    /**
     * A double, separate from the String field currenCash and from cash; no accessor copies a
     * value between them.
     */
    private double currentCash;
    private String productImage;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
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

    /**
     * The market prices are int, so only whole units fit. Min and max are set on their own, and
     * nothing checks that min is not above max.
     */
    private int marketPrice;
    private int marketPriceMax;
    private int marketPriceMin;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String productName;


    /**
     * A whole-number long, unlike the double price fields, so the order amount carries no
     * floating-point rounding; nothing here derives it from price and buyCount.
     */
    private long payAmountInCents;//下单时的实际金额

    public long getPayAmountInCents() {
        return payAmountInCents;
    }

    public void setPayAmountInCents(long payAmountInCents) {
        this.payAmountInCents = payAmountInCents;
    }

    public List<String> getDetailImageArray() {
        return detailImageArray;
    }

    public void setDetailImageArray(List<String> detailImageArray) {
        this.detailImageArray = detailImageArray;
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

    public int getJiuCoin() {
        return jiuCoin;
    }

    public void setJiuCoin(int jiuCoin) {
        this.jiuCoin = jiuCoin;
    }

    /**
     * The is prefix on this boolean getter gives the bean property the name validate.
     */
    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    /**
     * Null until set; a caller reading it must handle a product that has no RestrictInfo.
     */
    private RestrictInfo restrictInfo;

    public RestrictInfo getRestrictInfo() {
        return restrictInfo;
    }

    public void setRestrictInfo(RestrictInfo restrictInfo) {
        this.restrictInfo = restrictInfo;
    }

    private int promotionSaleCount;

    public int getPromotionSaleCount() {
        return promotionSaleCount;
    }

    public void setPromotionSaleCount(int promotionSaleCount) {
        this.promotionSaleCount = promotionSaleCount;
    }

    /**
     * Text form kept apart from promotionSaleCount; setting the int does not refresh this string.
     */
    private String promotionSaleCountStr;

    public String getPromotionSaleCountStr() {
        return promotionSaleCountStr;
    }

    public void setPromotionSaleCountStr(String promotionSaleCountStr) {
        this.promotionSaleCountStr = promotionSaleCountStr;
    }

    /**
     * Independent of productImage and image; a caller that sets only one of them leaves the others
     * null.
     */
    private  String product_image;

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    /**
     * Starts at 0 and is set apart from productId; product_id and productId can hold different
     * values.
     */
    private int product_id;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    private int brand_id;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Snake_case market prices stored apart from marketPrice, marketPriceMax and marketPriceMin.
     */
    private int market_price;
    private int market_price_max;
    private int market_price_min;

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getMarket_price_max() {
        return market_price_max;
    }

    public void setMarket_price_max(int market_price_max) {
        this.market_price_max = market_price_max;
    }

    public int getMarket_price_min() {
        return market_price_min;
    }

    public void setMarket_price_min(int market_price_min) {
        this.market_price_min = market_price_min;
    }

    private String product_name;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * A double with no link to currentCash, currenCash or wholeSaleCash; each is set on its own.
     */
    private double cash;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    private String clothes_num;

    public String getClothes_num() {
        return clothes_num;
    }

    public void setClothes_num(String clothes_num) {
        this.clothes_num = clothes_num;
    }

    /**
     * A String, so it holds the text as given, while currentCash holds a double; the two are
     * separate fields.
     */
    private String currenCash;

    public String getCurrenCash() {
        return currenCash;
    }

    public void setCurrenCash(String currenCash) {
        this.currenCash = currenCash;
    }

    private double wholeSaleCash;

    public double getWholeSaleCash() {
        return wholeSaleCash;
    }

    public void setWholeSaleCash(double wholeSaleCash) {
        this.wholeSaleCash = wholeSaleCash;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * A stored count, not derived from skuList.size(); it can differ from the list when a caller
     * sets only one of them.
     */
    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Price held as a String here, while price is a double; no conversion happens between them.
     */
    private String productPrice;
}
