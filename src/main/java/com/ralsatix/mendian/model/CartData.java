/*
 * The top-level cart response. It holds the brand-grouped cart in list and the advertising content
 * in ad, and either may be null until set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class CartData implements Serializable{
    private static final long serialVersionUID = -5613497918434937586L;
    private CartBrandData list;

    private CartAdInfo ad;

    public CartBrandData getList() {
        return list;
    }

    public void setList(CartBrandData list) {
        this.list = list;
    }

    public CartAdInfo getAd() {
        return ad;
    }

    public void setAd(CartAdInfo ad) {
        this.ad = ad;
    }
}
