/*
 * Gathers what the edit screen for a store's own product reads and writes: identity, price and
 * goods number, category, stock and sale flags, colour, size and SKU data, tags, images, video and
 * a detail description. Some parts are raw strings holding JSON or comma-separated text, others
 * typed lists. The class parses nothing, so text fields reach callers exactly as stored.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门店自有商品的编辑数据
 */
public class EditProductItem implements Serializable {

    /**
     * Fixed so that a serialized item stays readable after compatible changes. Serialization also
     * writes skuList and shopTagRbList, so their elements must be serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The store's own product id; "0" or blank for a new one.
     */
    private String id;
    /**
     * The supplier's product it was taken from, if any.
     */
    private Long productId;
    private String name;
    /**
     * The price is text, so it must be parsed before any arithmetic; an empty or malformed string
     * fails to parse.
     */
    private String price;
    private String clothesNumber;
    /**
     * A primitive long, so an unset category reads as 0 rather than null.
     */
    private long categoryId;
    /**
     * 1 in stock (现货).
     */
    private int isStock;
    /**
     * 1 with its own goods number, 2 taken from a supplier's product.
     */
    private int own;
    /**
     * Unlike productId and firstTimeOnSale, this and the other int fields cannot be null; they
     * default to 0.
     */
    private int soldOut;
    /**
     * A boxed Long that stays null when absent; unboxing it into a long then throws a
     * NullPointerException, so check for null first.
     */
    private Long firstTimeOnSale;
    /**
     * JSON objects from id to name.
     */
    private String colorIdName;
    private String sizeIdName;
    /**
     * Held as unparsed text; nothing in the class ties it to skuList.
     */
    private String skuJsonArray;
    private List<NewSkuData> skuList;
    private List<ShopProductTagBean> shopTagRbList;
    /**
     * Comma-separated.
     */
    private String tagIds;
    /**
     * A single string; this class does not fix how several images are joined in it.
     */
    private String summaryImages;
    /**
     * The three video fields are independent strings, and nothing here clears the others when one
     * changes.
     */
    private String videoUrl;
    private String videoImage;
    private String videoFileId;
    /**
     * A JSON array of EditDescribeBean.
     */
    private String shopOwnDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsStock() {
        return isStock;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public int getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(int soldOut) {
        this.soldOut = soldOut;
    }

    public Long getFirstTimeOnSale() {
        return firstTimeOnSale;
    }

    public void setFirstTimeOnSale(Long firstTimeOnSale) {
        this.firstTimeOnSale = firstTimeOnSale;
    }

    public String getColorIdName() {
        return colorIdName;
    }

    public void setColorIdName(String colorIdName) {
        this.colorIdName = colorIdName;
    }

    public String getSizeIdName() {
        return sizeIdName;
    }

    public void setSizeIdName(String sizeIdName) {
        this.sizeIdName = sizeIdName;
    }

    public String getSkuJsonArray() {
        return skuJsonArray;
    }

    public void setSkuJsonArray(String skuJsonArray) {
        this.skuJsonArray = skuJsonArray;
    }

    public List<NewSkuData> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<NewSkuData> skuList) {
        this.skuList = skuList;
    }

    public List<ShopProductTagBean> getShopTagRbList() {
        return shopTagRbList;
    }

    public void setShopTagRbList(List<ShopProductTagBean> shopTagRbList) {
        this.shopTagRbList = shopTagRbList;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getSummaryImages() {
        return summaryImages;
    }

    public void setSummaryImages(String summaryImages) {
        this.summaryImages = summaryImages;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public String getShopOwnDetail() {
        return shopOwnDetail;
    }

    public void setShopOwnDetail(String shopOwnDetail) {
        this.shopOwnDetail = shopOwnDetail;
    }
}
