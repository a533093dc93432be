/*
 * Gathers the data for one product in a single object: the main Goods, three lists of related
 * Goods, base and SKU properties, comments, brand, restriction info, description strings and an
 * image list. Each field is set independently through a setter with no cross-checks, so, for
 * example, skuProps and skuMap are not kept consistent by this class. It is Serializable with a
 * fixed id, so it can be passed as one unit, provided every referenced object is serializable as
 * well.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class GoodsData implements Serializable {

    /**
     * Under Java's compatibility rules, a fixed id lets fields be added without invalidating
     * stored instances, while removing or retyping fields can still break reading.
     */
    private static final long serialVersionUID = -85076470038705538L;
    private Goods product;
    private List<Goods> buyGuessProduct;
    private List<Goods> seeAgainProduct;
    private List<Goods> matchYouProduct;
    private List<GoodsParams> baseProps;
    private List<Sku> skuProps;
    private List<ShowData> comments;
    private Brand brand;
    /**
     * skuMap and userConfig are raw strings; this class stores them as text and does not parse
     * them.
     */
    private String skuMap;
    private String userConfig;
    /**
     * A float that starts at 0.0 when never set, so an unset value cannot be told apart from an
     * explicit zero.
     */
    private float aveLiker;

    private VirtualCategoryInfo virtualCategory;

    /**
     * restrictInfo is an object while restrictDesc is its own string. They are set through
     * separate setters and neither is derived from the other.
     */
    private RestrictInfo restrictInfo;
    private String restrictDesc;
    private String discountDesc;
    private String brief;
    private List<String> imgList;
    private String discountDescMulti;

    /**
     * allDsctFlag is an int beside the allDsct string. Nothing here requires the string to be set
     * when the flag is, or the reverse.
     */
    private int allDsctFlag;
    private String allDsct;

    public RestrictInfo getRestrictInfo() {
        return restrictInfo;
    }

    public void setRestrictInfo(RestrictInfo restrictInfo) {
        this.restrictInfo = restrictInfo;
    }

    public Goods getProduct() {
        return product;
    }

    public void setProduct(Goods product) {
        this.product = product;
    }

    public List<Sku> getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(List<Sku> skuProps) {
        this.skuProps = skuProps;
    }

    public List<GoodsParams> getBaseProps() {
        return baseProps;
    }

    public void setBaseProps(List<GoodsParams> baseProps) {
        this.baseProps = baseProps;
    }

    public String getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(String skuMap) {
        this.skuMap = skuMap;
    }

    public String getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(String userConfig) {
        this.userConfig = userConfig;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public List<ShowData> getComments() {
        return comments;
    }

    public void setComments(List<ShowData> comments) {
        this.comments = comments;
    }

    public List<Goods> getBuyGuessProduct() {
        return buyGuessProduct;
    }

    public void setBuyGuessProduct(List<Goods> buyGuessProduct) {
        this.buyGuessProduct = buyGuessProduct;
    }

    public List<Goods> getMatchYouProduct() {
        return matchYouProduct;
    }

    public void setMatchYouProduct(List<Goods> matchYouProduct) {
        this.matchYouProduct = matchYouProduct;
    }

    public List<Goods> getSeeAgainProduct() {
        return seeAgainProduct;
    }

    public void setSeeAgainProduct(List<Goods> seeAgainProduct) {
        this.seeAgainProduct = seeAgainProduct;
    }

    public float getAveLiker() {
        return aveLiker;
    }

    public void setAveLiker(float aveLiker) {
        this.aveLiker = aveLiker;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public VirtualCategoryInfo getVirtualCategory() {
        return virtualCategory;
    }

    public void setVirtualCategory(VirtualCategoryInfo virtualCategory) {
        this.virtualCategory = virtualCategory;
    }

    public String getRestrictDesc() {
        return restrictDesc;
    }

    public void setRestrictDesc(String restrictDesc) {
        this.restrictDesc = restrictDesc;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getDiscountDescMulti() {
        return discountDescMulti;
    }

    public void setDiscountDescMulti(String discountDescMulti) {
        this.discountDescMulti = discountDescMulti;
    }

    public int getAllDsctFlag() {
        return allDsctFlag;
    }

    public void setAllDsctFlag(int allDsctFlag) {
        this.allDsctFlag = allDsctFlag;
    }

    public String getAllDsct() {
        return allDsct;
    }

    public void setAllDsct(String allDsct) {
        this.allDsct = allDsct;
    }
}
