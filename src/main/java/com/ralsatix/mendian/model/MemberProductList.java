package com.ralsatix.mendian.model;

/**
 * Reply of the older product-list request (ProductManager.getProductList). No caller reads it.
 */
public class MemberProductList {
}
