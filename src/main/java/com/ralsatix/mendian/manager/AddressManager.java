/*
 * Wraps the address and return-shipping endpoints as static methods that share no state. Each call
 * builds a new YjjHttpRequest and a fresh parameter map, sends it to one HttpConstants URL, and
 * forwards the outcome to the caller's RequestListener. Network failures pass through with their
 * own code and message. The two list fetches turn a blank or unparsable body into code 1000 with
 * 数据解析错误. The write calls ignore the body and only signal success.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 跟收退货地址相关的业务处理
 */
public class AddressManager {


    /**
     * 确认退货并填写物流单号
     * @param order_no 订单号
     * @param express_supplier 物流公司
     * @param express_order_no 物流单号
     * @param phone 买家电话
     * @param listener
     */
    public static void sendbackConfirm(final String order_no, final  String express_supplier,
                                       final String express_order_no, String phone,
                                       final RequestListener<Void> listener) {
        // Sends the four return fields as a POST; each is put into the map as given, so a null
        // argument becomes a null entry.
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SENDBACK_CONFIRM;
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("express_supplier", express_supplier);
        map.put("express_order_no", express_order_no);
        map.put("phone", phone);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The response body is not read; null is the only value a Void listener can
                // receive.
                listener.onSuccess(null);
            }
            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取退货地址列表
     * @param listener
     */
    public static void getSndbckaddr(final RequestListener<String> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SNDBCKADDR_LIST;
        Map<String, String> map = new HashMap<>();
        // A GET with an empty parameter map, so the URL is all this request sends of its own.
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        // optString returns an empty string when addrFull is missing, so
                        // {"addrFull":"A"} yields "A" while {} still succeeds with "". Malformed
                        // JSON throws and lands in the catch below.
                        String addr = new JSONObject(result).optString("addrFull");
                        listener.onSuccess(addr);
                    }else{
                        listener.onFailed(1000, "数据解析错误");
                    }
                }catch (Exception e){
                    // Any exception in the try, including one thrown by the listener's own
                    // onSuccess, is logged with the raw body and reported as code 1000.
                    LogUtils.e("exchange", "result=" + result);
                    listener.onFailed(1000, "数据解析错误");
                }
            }
            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取收货地址列表
     *
     * @param listener 回调接口
     */
    public static void getAddressList(final RequestListener<List<Address>> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_ADDRESS_LIST;
        Map<String, String> map = new HashMap<>();
        // Like getSndbckaddr, this GET sends no parameters.
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e( "地址List", result);
                        // getString, unlike optString, throws when addresses is absent, so a body
                        // without that key fails with 1000 instead of giving an empty list;
                        // fastjson then maps the array text onto Address objects.
                        List<Address> addressList = JSON.parseArray(new JSONObject(result).
                                getString("addresses"), Address.class);
                        listener.onSuccess(addressList);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    LogUtils.e("exchange", "result=" + result);
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 添加收货地址
     *
     * @param address  新的地址
     * @param listener 回调接口
     */
    public static void addAddress(Map<String, String> address, final RequestListener<Boolean> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ADD_ADDRESS;
        Map<String, String> map = new HashMap<>();
        // Copies the caller's entries into a new map, so later changes to address do not reach
        // this request; a null map throws from putAll before anything is sent.
        map.putAll(address);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    // The body is ignored; true is reported on every successful response.
                    listener.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 修改收货地址
     *
     * @param address  新的地址
     * @param listener 回调接口
     */
    public static void updateAddress(Map<String, String> address, final RequestListener<Boolean> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_UPDATE_ADDRESS;
        Map<String, String> map = new HashMap<>();
        // Same copying as addAddress, so the update endpoint receives exactly the caller's keys.
        map.putAll(address);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw body, then reports true without inspecting it.
                LogUtils.e("修改地址结果", result);
                if (listener != null) {
                    listener.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 删除收货地址
     *
     * @param addrId   地址id
     * @param listener 回调接口
     */
    public static void deleteAddress(long addrId, final RequestListener<Boolean> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_DELETE_ADDRES;
        Map<String, String> map = new HashMap<>();
        // The id goes out as a decimal string, e.g. 42 becomes "42".
        map.put("id", String.valueOf(addrId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 设置默认收货地址
     *
     * @param addrId   地址id
     * @param listener 回调接口
     */
    public static void setDefaultAddress(long addrId, final RequestListener<Void> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_DEFAULT_ADDRESS;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(addrId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    // Reports null on success, as sendbackConfirm does, because the listener is
                    // typed Void.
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
