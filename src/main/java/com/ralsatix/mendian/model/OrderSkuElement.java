/*
 * Maps int status codes to display labels through the public static Keymap, filled once by the
 * static block when the class initializes. Codes fall into three groups by thousands: 1xxx for
 * payment, 2xxx for returns and 3xxx for order handling. The code constants are private, so
 * callers look up raw ints, and an unknown code gets null from the HashMap. Several codes share
 * one label, so a label cannot be turned back into a unique code.
 */
package com.ralsatix.mendian.model;

import java.util.HashMap;
import java.util.Map;

public class OrderSkuElement {
    /** 支付状态 **/
    /** 未支付 **/
    private static final int STATE_NO_PAY = 1001;
    /** 申请退款 **/
    private static final int STATE_APPLE_RETURN = 1011;
    /** 待发货 **/
    private static final int STATE_WAITING_SEND = 1021;
    /** 已取消 **/
    private static final int STATE_CANCEL = 1031;
    /** 已发货 **/
    private static final int STATE_SEND = 1041;
    /** 部分发货 **/
    private static final int STATE_PART_SEND = 1051;
    /** 交易成功 **/
    private static final int STATE_SUCCESS = 1061;

    /** 退货状态 **/
    /** 待受理 **/
    private static final int STATE_WAITING = 2001;
    /** 已拒绝 **/
    private static final int STATE_SEND_BACK = 2011;
    /** 已接收，待退款 **/
    private static final int STATE_WAITING_REFUND = 2021;
    /** 退款中 **/
    private static final int STATE_REFUND_ING = 2022;
    /** 退款失败 **/
    private static final int STATE_REFUND_FAIL = 2023;
    /** 已退款 **/
    private static final int STATE_REFUND = 2031;

    /** 订单状态 **/
    /** 待受理 **/
    private static final int STATE_ORDER_WAITING = 3001;
    /** 拒绝退货 **/
    private static final int STATE_REFUSE_RETURN = 3011;
    /** 待买家退货 **/
    private static final int STATE_WAITING_SEND_BACK = 3021;
    /** 拒绝收货 **/
    private static final int STATE_WAITING_RETURN_CASH = 3031;
    /** 待退款 **/
    private static final int STATE_RETURN_ING = 3041;
    /** 退款中 **/
    private static final int STATE_RETURN_REFUNDING = 3042;
    /** 退款失败 **/
    private static final int STATE_RETURN_FAIL = 3043;
    /** 已退款 **/
    private static final int STATE_RETURN_SUCCESS = 3051;

    /**
     * Only the reference is final; the HashMap itself stays mutable. Class initialization finishes
     * before any use, so the entries written in the static block are visible to every thread that
     * reads the map.
     */
    public static final Map<Integer, String> Keymap = new HashMap<Integer, String>();
    static {

        Keymap.put(STATE_NO_PAY, "未付款");
        // 1011 and 1031 both map to 交易关闭, so both codes show the same text.
        Keymap.put(STATE_APPLE_RETURN, "交易关闭");
        Keymap.put(STATE_WAITING_SEND, "待发货");
        Keymap.put(STATE_CANCEL, "交易关闭");
        Keymap.put(STATE_SEND, "已发货");
        Keymap.put(STATE_PART_SEND, "部分发货");
        Keymap.put(STATE_SUCCESS, "交易成功");

        // Return-state labels; 2001 gets the same text as 3001, and 2021 the same as 3041.
        Keymap.put(STATE_WAITING, "待受理");
        Keymap.put(STATE_SEND_BACK, "已拒绝");
        Keymap.put(STATE_WAITING_REFUND, "待退款");
        Keymap.put(STATE_REFUND_ING, "退款中");
        Keymap.put(STATE_REFUND_FAIL, "退款失败");
        Keymap.put(STATE_REFUND, "退款成功");

        // Order-handling labels; 3031, named STATE_WAITING_RETURN_CASH, is shown as 拒绝收货 because
        // the label comes only from this entry.
        Keymap.put(STATE_ORDER_WAITING, "待受理");
        Keymap.put(STATE_REFUSE_RETURN, "已拒绝");
        Keymap.put(STATE_WAITING_SEND_BACK, "待买家发货");
        Keymap.put(STATE_WAITING_RETURN_CASH, "拒绝收货");
        Keymap.put(STATE_RETURN_ING, "待退款");
        Keymap.put(STATE_RETURN_REFUNDING, "退款中");
        Keymap.put(STATE_RETURN_FAIL, "退款失败");
        Keymap.put(STATE_RETURN_SUCCESS, "退款成功");
    }
}
