/*
 * Immutable event carrying the product id as a string.
 */
package com.ralsatix.mendian.event;

/**
 * 商品 id 已删除
 */
public class ProductDeleEvent {
    private final String id;

    public ProductDeleEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
