/*
 * Static wrappers around YjjHttpRequest for the store account's money: a recharge POST, a balance
 * GET, a paged account-statement GET and a single bill-detail GET. Each method builds a
 * string-to-string parameter map, sends it to a fixed HttpConstants URL and adapts the callback to
 * the caller's typed RequestListener. A non-blank body is either passed through as text or parsed
 * with fastjson. A blank body is reported as a success with null, and request failures forward
 * their code and message unchanged. No state is shared between calls, so they may be made in any
 * order.
 */
package com.ralsatix.mendian.manager;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.ui.member.myself.model.PaymentDetail;
import com.ralsatix.mendian.ui.member.myself.model.RechargeItemBean;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class RechargeManager {
    /**
     * Sends money and type as strings; String.valueOf on a double always keeps a decimal part, so
     * 50 is sent as "50.0". The raw response body is passed through without parsing.
     */
    public static void rechargeBalance(double money, int type, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        final String url = HttpConstants.RECHARGE;
        HashMap<String, String> map = new HashMap<>();
        map.put("money", String.valueOf(money));
        map.put("type", String.valueOf(type));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("余额充值", "result = " + result);
                // Blank bodies become onSuccess(null), so listeners must handle a null result on
                // success.
                if (StringUtils.isNotBlank(result)) {
                    listener.onSuccess(result);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                LogUtils.d("余额充值", "result = " + str);
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * 账户余额
     */
    public static void getBalance(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        final String url = HttpConstants.BALANCE;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The body is passed through unparsed, so this try only guards the listener's own
                // onSuccess; anything that call throws becomes failure code 1000.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        listener.onSuccess(result);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析失败");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            // On failure the listener gets onFailed; the callers show the message.
            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * 账户明细
     */
    public static void getRechargeSheet(int page, @Nullable int inOutType, @Nullable int type,
                                        final RequestListener<List<RechargeItemBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        final String url = HttpConstants.RECHARGE_SHEET;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        LogUtils.d("inOutType", inOutType + "  " + type);
        // An inOutType of -1 means no filter, and both inOutType and type are then left out, so
        // type is ignored. Example: page 2, inOutType -1, type 3 sends only page=2; page 2,
        // inOutType 1, type 3 sends all three keys.
        if (inOutType != -1) {
            map.put("inOutType", String.valueOf(inOutType));
            map.put("type", String.valueOf(type));
        }
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        // Expects a JSON array; a malformed body or a listener that throws ends in
                        // onFailed(1000, ...) instead of an exception.
                        List<RechargeItemBean> itemBeans = JSON.parseArray(result, RechargeItemBean.class);
                        LogUtils.d("RechargeItemBean", "" + itemBeans.size());
                        listener.onSuccess(itemBeans);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析失败");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            // Failures are passed on to the listener, which shows the message.
            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * 账单详情
     */
    public static void getPaymentDetail(int id, final RequestListener<PaymentDetail> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        final String url = HttpConstants.RECHAGE_DETAIL;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        // Expects a single JSON object mapped onto PaymentDetail; parse errors are
                        // reported as code 1000, as in the list call.
                        PaymentDetail paymentDetail = JSON.parseObject(result, PaymentDetail.class);
                        listener.onSuccess(paymentDetail);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析失败");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            // As with the sheet request, failures are passed on to the listener.
            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }
}
