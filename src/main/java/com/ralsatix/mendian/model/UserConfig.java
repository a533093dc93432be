/*
 * Holds a cart count and a favourite flag; they default to 0 and false until set. The underscore
 * in cart_count is kept in its accessor names.
 */
package com.ralsatix.mendian.model;

public class UserConfig {

    private int cart_count;
    private boolean favorite;

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
