package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One goods line of a warehouse group in MultipleOrderConfirm. No caller reads its content.
 */
public class OrderGoodsItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
