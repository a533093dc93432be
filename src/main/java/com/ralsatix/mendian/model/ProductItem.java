/*
 * Serializable row model for a shop product shown in a list: images, labels, price text, stock
 * counts, SKU and tag lists, review state and sort timestamps. Each value sits behind a plain
 * getter and setter that store and return it as given. Prices are Strings, stock counts are
 * nullable Long values, and the flag-like values are ints whose meanings come from the field
 * notes. No method derives one field from another, so callers must fill in each value they later
 * read.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class ProductItem implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it breaks deserialization of
     * ProductItem data written before the change.
     */
    private static final long serialVersionUID = -8718351369969590816L;

    private String firstImage;
    private String id;
    private int productId;
    /**
     * Per the notes, the new-arrival and pinned labels are ints, and both read 0 when unset.
     */
    private int isOrder;//最新上架标签
    private int isTop;//置顶标签
    private int isStock;
    private String name;
    /**
     * Both price and xprice are plain text, so any formatting or parsing is left to the caller.
     */
    private String price;
    private String xprice;//现价
    /**
     * Millisecond sort time kept as a String, separate from sorttime and from the long timestamps
     * firstTimeOnSale and topTime.
     */
    private String sortTimeMilliSecond;
    private String sorttime;
    private int wantMemberCount;
    private int showCount;
    private int vip;
    private String shopOwnDetail;
    private  String summaryImage;
    /**
     * The accessors isSelected() and setSelected() give the bean property the name selected; the
     * field starts as false.
     */
    private boolean isSelected;//选中状态
    private int  intoActivity;

    /**
     * These counts are boxed Long values and can be null when not provided. Unboxing a null into a
     * long throws NullPointerException, so check for null before doing arithmetic with them.
     */
    private Long inventory;//拥有商品的数量
    private Long totalInventory;//拥有商品的总数量
    private Long salTotalCount;//拥有商品的原 库存售出数量
    /**
     * Lists here, unlike the String arrays on Product; the getters return the stored instance.
     */
    private List<String>  colors;
    private List<String>  sizes;
    private List<SkuJsonBean> skuJsonArray;
    private String remark;
    private  int soldOut;
    private int tabType;
    private List<String> summaryImages;
    private String  cagetory;
    /**
     * Per the note, 0 means bound and 1 means unbound, so an item whose own field is never set
     * reads as bound.
     */
    private int own;//0已绑定 1未绑定
    private String videoUrl;
    private String clothesNumber;
    /**
     * Long values that are independent of the String sort times above; nothing here keeps them in
     * step.
     */
    private long categoryId;
    private long firstTimeOnSale;
    private long topTime;

    /**
     * Returns the review state described above its field; an item that was never set reads 0,
     * which the note gives as pending review.
     */
    public int getPlatformProductState() {
        return platformProductState;
    }

    public void setPlatformProductState(int platformProductState) {
        this.platformProductState = platformProductState;
    }

    //商品审核状态：0代表 待审核，1代表审核通过，2代表审核拒绝 。3产品编辑信息未审核通过（不下架商品，但文字显示待审核）
    private int platformProductState;
    private String videoImage;

    /**
     * Stored by reference and null until set.
     */
    private List<ShopProductTagBean> tagList;

    public String getSummaryImage() {
        return summaryImage;
    }

    public void setSummaryImage(String summaryImage) {
        this.summaryImage = summaryImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getFirstTimeOnSale() {
        return firstTimeOnSale;
    }

    public void setFirstTimeOnSale(long firstTimeOnSale) {
        this.firstTimeOnSale = firstTimeOnSale;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getInventory() {
        return inventory;
    }

    public Long getSalTotalCount() {
        return salTotalCount;
    }

    public void setSalTotalCount(Long salTotalCount) {
        this.salTotalCount = salTotalCount;
    }

    public void setInventory(Long inventory) {
        this.inventory = inventory;
    }

    public List<SkuJsonBean> getSkuJsonArray() {
        return skuJsonArray;
    }

    public void setSkuJsonArray(List<SkuJsonBean> skuJsonArray) {
        this.skuJsonArray = skuJsonArray;
    }

    public Long getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(Long totalInventory) {
        this.totalInventory = totalInventory;
    }

    public int getIntoActivity() {
        return intoActivity;
    }

    public void setIntoActivity(int intoActivity) {
        this.intoActivity = intoActivity;
    }

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(int soldOut) {
        this.soldOut = soldOut;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public List<String> getSummaryImages() {
        return summaryImages;
    }

    public void setSummaryImages(List<String> summaryImages) {
        this.summaryImages = summaryImages;
    }

    public String getCagetory() {
        return cagetory;
    }

    public void setCagetory(String cagetory) {
        this.cagetory = cagetory;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }
    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsStock() {
        return isStock;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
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

    public String getXprice() {
        return xprice;
    }

    public void setXprice(String xprice) {
        this.xprice = xprice;
    }

    public String getSortTimeMilliSecond() {
        return sortTimeMilliSecond;
    }

    public void setSortTimeMilliSecond(String sortTimeMilliSecond) {
        this.sortTimeMilliSecond = sortTimeMilliSecond;
    }

    public String getSorttime() {
        return sorttime;
    }

    public void setSorttime(String sorttime) {
        this.sorttime = sorttime;
    }

    public int getWantMemberCount() {
        return wantMemberCount;
    }

    public void setWantMemberCount(int wantMemberCount) {
        this.wantMemberCount = wantMemberCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getShopOwnDetail() {
        return shopOwnDetail;
    }

    public void setShopOwnDetail(String shopOwnDetail) {
        this.shopOwnDetail = shopOwnDetail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public List<ShopProductTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<ShopProductTagBean> tagList) {
        this.tagList = tagList;
    }
}
