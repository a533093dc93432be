package com.ralsatix.mendian.model;

/**
 * 订单消息
 */
public class TradeMessage {
}
