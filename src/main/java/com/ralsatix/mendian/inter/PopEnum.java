/*
 * Lists five constants: SCAN, CODE, SHOPPER, STOCK and HOME.
 */
package com.ralsatix.mendian.inter;

public enum PopEnum {
    /**
     * 扫一扫
     */
    SCAN, //扫一扫
    CODE,
    SHOPPER,
    STOCK,
    HOME;
}
