/*
 * One cart line for a single SKU: its cart id, the SKU, the product, the quantity and a stock
 * flag.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class CartItem implements Serializable {
    private static final long serialVersionUID = 7580768492905034274L;

    private int id;
    private CartSku sku;
    private Product product;
    /**
     * buy_count is a plain int with no bound enforced here, so 0 or negative values are stored as
     * given.
     */
    private int buy_count;
    //默认有商品
    private boolean hasGoods = true;

    public CartItem() {
    }

    /**
     * Builds a line from a quantity and a SKU only. id stays 0, product stays null, and hasGoods
     * keeps its true default.
     */
    public CartItem(int buyCount, CartSku cartSku) {
        this.buy_count = buyCount;
        this.sku = cartSku;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CartSku getSku() {
        return sku;
    }

    public void setSku(CartSku sku) {
        this.sku = sku;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }


    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

   
}
