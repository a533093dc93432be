/*
 * Immutable event carrying one string item set in the constructor.
 */
package com.ralsatix.mendian.event;

/**
 * 售后单 afterSaleId 已处理
 */
public class SaleAfterEvent {
    private final String item;

    public SaleAfterEvent(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
