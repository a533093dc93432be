/*
 * Wraps one Product so it can be serialized, which succeeds only if that Product is itself
 * Serializable.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * A goods the user looked at lately.
 */
public class LatelyProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
