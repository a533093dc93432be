/*
 * A serializable cart product. It holds display data, price inputs, the member level, the full
 * colour and size options, the chosen colours, sizes and SKUs, and a keyed map of SKU data. It has
 * plain accessors only, so the selection lists, the SKU map and the buy count are kept consistent
 * by whoever fills them, not by this class. Unlike CartNewItem, the product id is a long and the
 * SKU data is a typed map rather than a string.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CartProduct implements Serializable {
    private static final long serialVersionUID = 8061847772572794875L;
    private boolean isEditing;//false选中true编辑 
    /**
     * Each CartSelectSku ties a SKU id and its property ids to its own buy count. That count is
     * kept separately from productBuyCount.
     */
    private List<CartSelectSku> selectSkuList;//选中的sku

    /**
     * The member ladder price and ladderPriceJson below are both JSON text stored as received.
     * This class does not choose between them by memberLevel.
     */
    private String memberLadderPriceJson;//会员价

    private int memberLevel;//会员身份

    private double localPrice;//本地价

    private String clothesNumber;//衣服编号

    private List<SkuColorOrSize> colorList;//颜色

    /**
     * As an int, isSelected can hold values other than 0 and 1, and it is 0 until set.
     */
    private int isSelected;//是否选中0未选中1选中

    private String ladderPriceJson;//阶梯价

    private int platformProductState;//商品上架状态

    private int productBuyCount;//购买数量

    private long productId;//商品id

    private String productMainImg;//商品主图

    private String productName;//商品名字

    private List<Integer> selectColorList;//选中的颜色

    private List<Integer> selectSizeList;//选中的尺寸

    private List<SkuColorOrSize> sizeList;//尺寸

    /**
     * Only the Map interface is declared here. Serializing the product therefore works only if the
     * map instance actually stored, and its SkuData values, are serializable.
     */
    private Map<String,SkuData> skuMap;//sku数据

    /**
     * All the ids arrive packed into one string. Splitting them is left to the reader.
     */
    private String cartIds;//该商品在购物车中的所有id


    public boolean isEditing() {
        return isEditing;
    }

    /**
     * The setter is named setIsEditing while the getter is isEditing, so bean tools pair them
     * under different property names.
     */
    public void setIsEditing(boolean editing) {
        isEditing = editing;
    }

    public List<CartSelectSku> getSelectSkuList() {
        return selectSkuList;
    }

    public void setSelectSkuList(List<CartSelectSku> selectSkuList) {
        this.selectSkuList = selectSkuList;
    }

    public String getMemberLadderPriceJson() {
        return memberLadderPriceJson;
    }

    public void setMemberLadderPriceJson(String memberLadderPriceJson) {
        this.memberLadderPriceJson = memberLadderPriceJson;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public double getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(double localPrice) {
        this.localPrice = localPrice;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public List<SkuColorOrSize> getColorList() {
        return colorList;
    }

    public void setColorList(List<SkuColorOrSize> colorList) {
        this.colorList = colorList;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getLadderPriceJson() {
        return ladderPriceJson;
    }

    public void setLadderPriceJson(String ladderPriceJson) {
        this.ladderPriceJson = ladderPriceJson;
    }

    public int getPlatformProductState() {
        return platformProductState;
    }

    public void setPlatformProductState(int platformProductState) {
        this.platformProductState = platformProductState;
    }

    public int getProductBuyCount() {
        return productBuyCount;
    }

    public void setProductBuyCount(int productBuyCount) {
        this.productBuyCount = productBuyCount;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<Integer> getSelectColorList() {
        return selectColorList;
    }

    public void setSelectColorList(List<Integer> selectColorList) {
        this.selectColorList = selectColorList;
    }

    public List<Integer> getSelectSizeList() {
        return selectSizeList;
    }

    public void setSelectSizeList(List<Integer> selectSizeList) {
        this.selectSizeList = selectSizeList;
    }

    public List<SkuColorOrSize> getSizeList() {
        return sizeList;
    }

    public void setSizeList(List<SkuColorOrSize> sizeList) {
        this.sizeList = sizeList;
    }

    public Map<String, SkuData> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(Map<String, SkuData> skuMap) {
        this.skuMap = skuMap;
    }

    public String getCartIds() {
        return cartIds;
    }

    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }
}
