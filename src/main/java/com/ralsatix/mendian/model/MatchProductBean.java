/*
 * Groups the goods of one brand that match a goods: the brand name, a wholesale-limit tip and a
 * list of MatchProductDetail. Each detail mixes data that describes the goods (id, name, clothes
 * number, main image, price range, ladder prices, sku) with on-screen choice state (isSelect,
 * totalBuyCount, localPrice, colorIds, sizeIds) that screen code writes through setters. No method
 * here computes anything, so when totalBuyCount changes the caller must set localPrice again from
 * the ladder prices.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The goods of one brand that go with a goods (搭配商品).
 */
public class MatchProductBean {

    private String brandName;
    /**
     * The tip is display text, kept as given.
     */
    private String wholesaleLimitTip;
    private List<MatchProductDetail> productInfo;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getWholesaleLimitTip() {
        return wholesaleLimitTip;
    }

    public void setWholesaleLimitTip(String wholesaleLimitTip) {
        this.wholesaleLimitTip = wholesaleLimitTip;
    }

    public List<MatchProductDetail> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<MatchProductDetail> productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * One goods of the brand.
     */
    public static class MatchProductDetail {

        private int productId;
        private String name;
        private String clothesNumber;
        private String mainImg;
        /**
         * The lowest and highest ladder prices are stored apart from ladderPriceJson; nothing here
         * checks that min is at most max or that they agree with the JSON.
         */
        private double minLadderPrice;
        private double maxLadderPrice;
        /**
         * The ladder prices as a JSON array of LadderPrice.
         */
        private String ladderPriceJson;
        /**
         * Despite its name, skuList is a single MatchProductSku, not a list.
         */
        private MatchProductSku skuList;
        /**
         * 1 when chosen on screen, where the count, price, colours and sizes below are chosen too.
         */
        private int isSelect;
        /**
         * For example, with ladder steps from 1 piece at 50 and from 10 pieces at 45, a
         * totalBuyCount of 12 reaches the 10-piece step, so localPrice would be 45; both fields
         * read 0 until chosen.
         */
        private int totalBuyCount;
        /**
         * The ladder price for totalBuyCount.
         */
        private double localPrice;
        /**
         * colorIds and sizeIds hold boxed Integer ids and are null until chosen; unboxing a null
         * element into an int throws NullPointerException.
         */
        private List<Integer> colorIds;
        private List<Integer> sizeIds;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClothesNumber() {
            return clothesNumber;
        }

        public void setClothesNumber(String clothesNumber) {
            this.clothesNumber = clothesNumber;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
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

        public String getLadderPriceJson() {
            return ladderPriceJson;
        }

        public void setLadderPriceJson(String ladderPriceJson) {
            this.ladderPriceJson = ladderPriceJson;
        }

        public MatchProductSku getSkuList() {
            return skuList;
        }

        public void setSkuList(MatchProductSku skuList) {
            this.skuList = skuList;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getTotalBuyCount() {
            return totalBuyCount;
        }

        public void setTotalBuyCount(int totalBuyCount) {
            this.totalBuyCount = totalBuyCount;
        }

        public double getLocalPrice() {
            return localPrice;
        }

        public void setLocalPrice(double localPrice) {
            this.localPrice = localPrice;
        }

        public List<Integer> getColorIds() {
            return colorIds;
        }

        public void setColorIds(List<Integer> colorIds) {
            this.colorIds = colorIds;
        }

        public List<Integer> getSizeIds() {
            return sizeIds;
        }

        public void setSizeIds(List<Integer> sizeIds) {
            this.sizeIds = sizeIds;
        }
    }
}
