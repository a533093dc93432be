package com.ralsatix.mendian.model;

/**
 * Paging state of an order-list reply; the same data as PageQuery.
 */
public class OrderPageInfo extends PageQuery {
}
