package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * A group of an order's goods (OrderItem.orderItemGroups). No caller reads its content.
 */
public class OrderItemGroup implements Serializable {

    private static final long serialVersionUID = 1L;
}
