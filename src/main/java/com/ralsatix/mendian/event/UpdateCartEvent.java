package com.ralsatix.mendian.event;

/**
 * 购物车有变动
 */
public class UpdateCartEvent {
}
