/*
 * Requests payment parameters for Alipay, WeChat Pay and CMB, and fetches details of a paid order.
 * Each pay call takes the same arguments: type 1003 selects the after-sale endpoint and sends
 * service_id and addr_id from itemId and addrId, while any other type selects the member endpoint
 * and sends out_trade_no from incrementId. All four calls use GET through YjjHttpRequest; the pay
 * calls pass the raw reply string to the caller, and the order call maps it onto SuccessOrderInfo.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.SuccessOrderInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付接口
 */
public class PayManager {
    /**
     * 支付宝支付
     * @param listener
     */

    public static void getPayData(int type,String incrementId,String itemId,String addrId,final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        Map<String, String> params = new HashMap<String, String>();
        // For type 1003 incrementId is ignored, and for other types itemId and addrId are ignored,
        // so callers only need to fill the fields for the chosen branch.
        if(type == 1003){
            url = HttpConstants.AFTERSALE_ALIPAY;
            params.put("service_id",itemId);
            params.put("addr_id",addrId);
        }else {
            url = HttpConstants.MEMBER_ALI_PAY;
            params.put("out_trade_no", incrementId);
        }
        // The parameters are sent as a GET query, and the reply is returned without parsing, so
        // the caller decodes the Alipay data itself.
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 微信支付
     * @param listener
     */
    public static void getWeixinPayData(int type,String incrementId,String itemId,String addrId,final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        Map<String, String> params = new HashMap<String, String>();
        // Same branching as getPayData: 1003 uses the after-sale WeChat endpoint with service_id
        // and addr_id, others use out_trade_no.
        if(type == 1003){
            url = HttpConstants.AFTERSALE_WEIXIN_PAY;
            params.put("service_id",itemId);
            params.put("addr_id",addrId);
        }else {
            url = HttpConstants.MEMBER_WEIXIN_PAY;
            params.put("out_trade_no", incrementId);
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取招行支付参数
     *
     * @param listener
     */
    public static void getCmbPayData(int type, String incrementId, String itemId, String addrId,final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        Map<String, String> params = new HashMap<>();
        // Same branching again, for the CMB endpoints; the reply string is passed on untouched.
        if (type == 1003) {
            url = HttpConstants.AFTERSALE_CMB_PAY;
            params.put("service_id", itemId);
            params.put("addr_id", addrId);
        } else {
            url = HttpConstants.CMB_PAY;
            params.put("out_trade_no", incrementId);
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取成功订单详情
     * @param orderNo
     * @param listener
     */
    public static void getSuccessOrderInfo(String orderNo,final RequestListener<SuccessOrderInfo> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUCCESS_ORDER;
        HashMap<String, String> params = new HashMap<>();
        // The order number is sent as order_no in the query string.
        params.put("order_no", orderNo);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    LogUtils.e("OrderSuccess", result);
                    // The reply text must match SuccessOrderInfo for fastjson; a parse exception
                    // is not caught in this method.
                    SuccessOrderInfo successOrderInfo = JSON.parseObject(result,SuccessOrderInfo.class);
                    listener.onSuccess(successOrderInfo);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
