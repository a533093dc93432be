/*
 * Static POST calls for the after-sale (refund) records of one store: a filtered, paged list, a
 * record's detail, deleting a record and handling a request. Every call sends storeId along with
 * its own keys. The parsing methods treat a blank body the same as a parse error and report
 * failure code 1000 with a fixed message, not success with null. The delete call answers with a
 * fixed success text, and the handling call passes the raw body through.
 */
package com.ralsatix.mendian.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.SaleAfterBean;
import com.ralsatix.mendian.model.SaleAfterManaDetail;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SaleAfterManager {
    /**
     * page becomes pageNumber, and pageSize is fixed at 10. orderId is sent only when non-empty,
     * and status and type only when not -1, so -1 means no filter on that field. Example: page 1,
     * orderId "", status -1, type 2 sends pageSize, pageNumber, storeId and type=2.
     */
    public static void getSaleManaList(int page, long storeId, String orderId, int status,
                                       int type, final RequestListener<SaleAfterBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.REFOUNDLIST;
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(10));//一页条数
        map.put("pageNumber", String.valueOf(page));//页码
        map.put("storeId", String.valueOf(storeId));
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);//搜索
        }
        if (status != -1) {
            map.put("status", String.valueOf(status));//售后申请状态
        }
        if (type != -1) {
            map.put("type", String.valueOf(type));//售后类型
        }
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The blank check sits inside the try, so both a blank body and a fastjson
                    // error end in the same onFailed(1000, ...).
                    if (StringUtils.isNotBlank(result)) {
                        SaleAfterBean SaleContent = JSON.parseObject(result, SaleAfterBean.class);
                        listener.onSuccess(SaleContent);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    public static void getSaleManaDetail(String afterSaleId, long storeId, final RequestListener<SaleAfterManaDetail> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.REFOUND_DETAIL;
        Map<String, String> map = new HashMap<>();
        map.put("afterSaleId", afterSaleId);
        map.put("storeId", String.valueOf(storeId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        // Uses the same parse-or-fail rule as the list call, with the stack trace
                        // printed first on an exception.
                        SaleAfterManaDetail SaleContent = JSON.parseObject(result, SaleAfterManaDetail.class);
                        listener.onSuccess(SaleContent);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * Sends the refund order number and store id. The response body is not read, and any success
     * is reported with a fixed confirmation text.
     */
    public static void deleSaleManaItem(String refundOrderNo, long storeId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.REFOUND_DELETE;
        Map<String, String> map = new HashMap<>();
        map.put("refundOrderNo", refundOrderNo);
        map.put("storeId", String.valueOf(storeId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * Builds a handling request keyed by refundOrderNo and storeId, carrying the chosen type,
     * status and message text.
     */
    public static void dealSaleMana(int type, int status, long storeId, String refundOrderNo,
                                    String msg, double realMoney, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.REFUND_DEAL;
        Map<String, String> map = new HashMap<>();
        map.put("refundOrderNo", refundOrderNo);
        map.put("storeId", String.valueOf(storeId));
        map.put("type", String.valueOf(type));
        map.put("status", String.valueOf(status));
        map.put("msg", msg);
        // A realMoney of exactly 0 leaves the amount out of the request. Any other value goes
        // through String.valueOf, so 12.5 is sent as "12.5" and 30 as "30.0".
        if (realMoney != 0) {
            map.put("realMoney", String.valueOf(realMoney));
        }
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                try {
                    // A non-blank body is passed through as text, and a blank one counts as
                    // failure code 1000.
                    if (StringUtils.isNotBlank(result)) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }


}
