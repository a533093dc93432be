/*
 * Drives the withdrawal screens through static methods that send GET or POST requests with a fresh
 * YjjHttpRequest each time and report back through a RequestListener. Three calls parse the body
 * with fastjson into detail, page or balance models, and a blank body gives onSuccess(null).
 * Submitting an application ignores the body and reports a fixed message. The methods share no
 * state and may run in any order; every transport failure is passed on with its code and message
 * unchanged.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.withdraw.WithBalanceAndMin;
import com.ralsatix.mendian.model.withdraw.WithdrawOrderDetail;
import com.ralsatix.mendian.model.withdraw.WithdrawRecordItemVO;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

public class WithdrawManager {

    /**
     * 提现单详情
     *
     * @param id
     * @param listener
     */
    public static void getWithdrawOrderInfo(long id, final RequestListener<WithdrawOrderDetail> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_WITHDRAW_ORDER_INFO;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(id));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("getWithdrawOrderInfo", "result = " + result);

                if (StringUtils.isNotBlank(result)) {
                    // No try block surrounds this parse, so a malformed body throws out of
                    // onSuccess rather than calling onFailed.
                    WithdrawOrderDetail withdrawOrderDetail = JSON.parseObject(result, WithdrawOrderDetail.class);
                    listener.onSuccess(withdrawOrderDetail);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * 提现流水
     *
     * @param page
     * @param status
     * @param listener
     */
    public static void getWithdrawList(int page, int status, double minApplyMoney,
                                       double maxApplyMoney, String minCreateTime, String maxCreateTime,
                                       final RequestListener<WithdrawRecordItemVO> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_WITHDRAW_LIST;
        HashMap<String, String> map = new HashMap<String, String>();

        // minApplyMoney is always sent, even when it is 0; a value of 0.0 goes out as "0.0".
        map.put("minApplyMoney", String.valueOf(minApplyMoney));
        // A maxApplyMoney of exactly 0.0 means no upper bound and leaves the key out; 500 is sent
        // as "500.0".
        if (maxApplyMoney != 0.0) {
            map.put("maxApplyMoney", String.valueOf(maxApplyMoney));
        }
        // Blank time bounds are left out rather than sent empty; non-blank ones are passed through
        // in whatever text form the caller supplies.
        if (StringUtils.isNotBlank(minCreateTime)) {
            map.put("minCreateTime", minCreateTime);
        }
        if (StringUtils.isNotBlank(maxCreateTime)) {
            map.put("maxCreateTime", maxCreateTime);
        }
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("getWithdrawList", "result = " + result);

                if (StringUtils.isNotBlank(result)) {
                    WithdrawRecordItemVO recordItemVO = JSON.parseObject(result, WithdrawRecordItemVO.class);
                    listener.onSuccess(recordItemVO);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 提交申请
     *
     * @param applyMoney
     * @param listener
     */
    public static void submitApply(double applyMoney, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUBMIT_APPLY;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("applyMoney", String.valueOf(applyMoney));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The response body is never read; any success reports the fixed
                // application-success text.
                listener.onSuccess("申请成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取可提现余额和最小限额
     *
     * @param listener
     */
    public static void getAvailableBalanceAndMinWithdraw(final RequestListener<WithBalanceAndMin> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_AVAILABLEBALANCE_AND_MINWITHDRAW;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("getAvailableW", "result = " + result);

                if (StringUtils.isNotBlank(result)) {
                    // Parse errors are not caught here and propagate out of onSuccess.
                    WithBalanceAndMin balanceAndMin = JSON.parseObject(result, WithBalanceAndMin.class);
                    listener.onSuccess(balanceAndMin);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

}
