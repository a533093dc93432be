/*
 * A serializable cart entry for one product. It holds display data, price fields, selection and
 * editing state, colour and size choices, and the per-SKU cart lines in itemMaps. Every member is
 * a plain field with a getter and setter, and prices, totals and the ladder price are stored
 * exactly as received; nothing here computes one from another. The flags isEditing and hasGoods
 * start as false and true and travel with the object when it is serialized.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商品
 */
public class CartNewItem implements Serializable {

    private static final long serialVersionUID = -3981073355386637300L;
    private int brand_id;
    /**
     * The market prices are ints, while localPrice, cash, wholeSaleCash and total_commission are
     * doubles. Mixing them in arithmetic promotes the ints to double.
     */
    private int market_price;
    private String product_name;
    private String product_image;

    private String clothes_num;
    private int product_id;
    /**
     * sku_map is a single string, unlike the typed SKU map in CartProduct. Any structure in it has
     * to be parsed by whoever reads it.
     */
    private String sku_map;
    private double localPrice;
    /**
     * The ladder price arrives as JSON text and is only stored here. Parsing it is left to the
     * caller.
     */
    private String ladderPriceJson;
    private double total_commission;
    /**
     * total_buy_count is set independently of itemMaps. No code here sums the buy counts of the
     * lines.
     */
    private int total_buy_count;
    private double cash;
    private double wholeSaleCash;
    /**
     * is_selected is an int flag, and it is 0 when never set.
     */
    private int is_selected;
    private List<Sku> sku_props;
    private int market_price_max;
    private int market_price_min;
    /**
     * color_ids and size_ids hold boxed Integers, so compare their elements with equals. Using ==
     * on Integer values outside the cached range of -128 to 127 compares references, not values.
     */
    private List<Integer> color_ids;
    private List<Integer> size_ids;
    private int platformProductState;//区分商品是否上架，默认为0
    private boolean isEditing = false;
    private boolean hasGoods = true;//默认有商品
    /**
     * Each CartItem in itemMaps pairs a CartSku with its own buy count.
     */
    private List<CartItem> itemMaps;

    public double getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(double localPrice) {
        this.localPrice = localPrice;
    }

    public String getLadderPriceJson() {
        return ladderPriceJson;
    }

    public void setLadderPriceJson(String ladderPriceJson) {
        this.ladderPriceJson = ladderPriceJson;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * setIsEditing and setEditing below both write isEditing. Either one changes the flag that
     * isEditing() returns.
     */
    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public int getTotal_buy_count() {
        return total_buy_count;
    }

    public void setTotal_buy_count(int total_buy_count) {
        this.total_buy_count = total_buy_count;
    }

    public double getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(double total_commission) {
        this.total_commission = total_commission;
    }

    public List<CartItem> getItemMaps() {
        return itemMaps;
    }

    public void setItemMaps(List<CartItem> itemMaps) {
        this.itemMaps = itemMaps;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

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


    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getClothes_num() {
        return clothes_num;
    }

    public void setClothes_num(String clothes_num) {
        this.clothes_num = clothes_num;
    }


    public String getSku_map() {
        return sku_map;
    }

    public void setSku_map(String sku_map) {
        this.sku_map = sku_map;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public List<Sku> getSku_props() {
        return sku_props;
    }

    public void setSku_props(List<Sku> sku_props) {
        this.sku_props = sku_props;
    }

    public List<Integer> getColor_ids() {
        return color_ids;
    }

    public void setColor_ids(List<Integer> color_ids) {
        this.color_ids = color_ids;
    }

    public List<Integer> getSize_ids() {
        return size_ids;
    }

    public void setSize_ids(List<Integer> size_ids) {
        this.size_ids = size_ids;
    }

    public double getWholeSaleCash() {
        return wholeSaleCash;
    }

    public void setWholeSaleCash(double wholeSaleCash) {
        this.wholeSaleCash = wholeSaleCash;
    }

    public int getPlatformProductState() {
        return platformProductState;
    }

    public void setPlatformProductState(int platformProductState) {
        this.platformProductState = platformProductState;
    }
    
}
