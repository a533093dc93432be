/*
 * Cart advertising content: a list of guessed products and a list of cart banners, each stored and
 * returned unchanged.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车广告
 */

public class CartAdInfo implements Serializable {

    /**
     * With no explicit serial version, Java computes one from the class shape. Adding or removing
     * fields changes it.
     */
    private List<Goods> guessProduct;
    private List<CartBanner> shoppingCartBanner;

    public List<Goods> getGuessProduct() {
        return guessProduct;
    }

    public void setGuessProduct(List<Goods> guessProduct) {
        this.guessProduct = guessProduct;
    }

    public List<CartBanner> getShoppingCartBanner() {
        return shoppingCartBanner;
    }

    public void setShoppingCartBanner(List<CartBanner> shoppingCartBanner) {
        this.shoppingCartBanner = shoppingCartBanner;
    }

}
