package com.ralsatix.mendian.event;

/**
 * 售后申请已提交
 */
public class StoreAfterSaleEvent {
}
