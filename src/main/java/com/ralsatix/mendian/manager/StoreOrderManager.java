/*
 * Wraps each store-side order, after-sale, delivery and fund request in a static method that
 * builds a parameter map, sends it through a new YjjHttpRequest as GET or POST, and relays the
 * outcome to a RequestListener. A successful body is parsed with fastjson into a model class,
 * relayed as text, or replaced by a fixed message, and a blank body most often becomes
 * onSuccess(null). Transport failures reach the listener's onFailed with their code and message
 * unchanged. The methods share no fields, so they can be called in any order, and each call builds
 * its own request object.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.model.MyStore;
import com.ralsatix.mendian.model.MyStoreFound;
import com.ralsatix.mendian.model.RefuseReasonListBean;
import com.ralsatix.mendian.model.StoreAfterSaleInfo;
import com.ralsatix.mendian.model.StoreInRecharBean;
import com.ralsatix.mendian.model.StoreOrder;
import com.ralsatix.mendian.model.storeaftersale.StoreCustomerDeliveryInfo;
import com.ralsatix.mendian.model.storememberorder.ShopMemberOrderMap;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Static helpers only; every method returns at once, and its result arrives later through the
 * listener passed in.
 */
public class StoreOrderManager {

    /**
     * 获取门店订单列表
     *
     * @param orderStatus
     * @param page
     * @param listener
     */
    public static void getStoreOrderList(int orderStatus, int page, final RequestListener<StoreOrder> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_STORE_ORDER_LIST;
        HashMap<String, String> map = new HashMap<String, String>();
        // orderStatus is sent as its decimal text, so a status of 2 goes out as "2".
        map.put("orderStatus", String.valueOf(orderStatus));
        // The page number travels under the key current, with a fixed page size of 30; page 3
        // therefore asks for rows 61 to 90 if the server counts pages from 1.
        map.put("current", String.valueOf(page));
        map.put("size", String.valueOf(30));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The try block also wraps the listener call, so an exception thrown inside
                // listener.onSuccess is reported the same way as a parse error.
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("StoreOrder",result);
                        StoreOrder storeOrder = JSON.parseObject(result,StoreOrder.class);
                        listener.onSuccess(storeOrder);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        // Parse failures are reported with code 1000, while the other parsing
                        // methods here use 10000.
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    listener.onFailed(code, message);
                }
            }
        });

    }

    /**
     * 取消门店订单
     *
     * @param orderId
     * @param listener
     */
    public static void cancelOrder(String orderId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CANCEL_STORE_ORDER;
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess("取消订单成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 提货
     *
     * @param params
     * @param listener
     */
    public static void takeGoods(String params, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_ORDER_TAKE_GOODS;
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", params);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A non-blank body is relayed as it came back; only a blank body is replaced by
                // the fixed pick-up success text.
                if (StringUtils.isNotBlank(result)) {
                    listener.onSuccess(result);
                } else {
                    listener.onSuccess("提货成功");
                }

            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param listener
     */
    public static void getStoreOrderDetail(String orderId, final RequestListener<ShopMemberOrderMap> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_ORDER_DETAIL;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId);

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("订单详情", result);
                    // No try block here, so a fastjson parse exception propagates out of onSuccess
                    // to whatever invoked this callback.
                    ShopMemberOrderMap orderMap=JSON.parseObject(result,ShopMemberOrderMap.class);
                    listener.onSuccess(orderMap);
                }else {
                    // A blank body is reported as a failure with code 1000, not as onSuccess(null)
                    // as the list methods do.
                    listener.onFailed(1000,"没有数据");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * 店中店收支明细
     * @param pageNumber
     * @param typeAdaptor
     * @param listener
     */
    public static void getStoreInRecharList(int pageNumber, int typeAdaptor, final RequestListener<StoreInRecharBean> listener){
        YjjHttpRequest request=new YjjHttpRequest();
        String url= HttpConstants.STORE_IN_STORERECHARGE;
        Map<String,String> map=new HashMap<String,String>();
        map.put("pageNumber",String.valueOf(pageNumber));
        // A typeAdaptor of 0 leaves the key out of the request entirely; any other value, such as
        // 2, is sent as "2".
        if(typeAdaptor!=0){
            map.put("typeAdaptor",String.valueOf(typeAdaptor));
        }
        request.post(url,null,map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("店中店收支明细","result="+result);
                if(StringUtils.isNotBlank(result)){
                    try {
                        StoreInRecharBean storeInRecharBean = JSON.parseObject(result, StoreInRecharBean.class);
                        listener.onSuccess(storeInRecharBean);
                    } catch (Exception e) {
                        listener.onFailed(10000,"数据格式错误");
                    }
                }else {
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
     * 获取我的门店资金情况
     *
     * @param listener
     */
    public static void getMyStoreFund(final RequestListener<MyStoreFound> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_FUND;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("getMyStoreFund", "result=" + result);
                // A blank body gives onSuccess(null), as in getMyStoreInfo.
                if (StringUtils.isNotBlank(result) && !result.equals("")) {
                    try {
                        MyStoreFound myStore = JSON.parseObject(result, MyStoreFound.class);
                        listener.onSuccess(myStore);
                    } catch (Exception e) {
                        // Any exception during parsing or inside the listener call gives code
                        // 10000 with a format-error message.
                        listener.onFailed(10000, "数据格式错误");
                    }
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
     * 获取我的门店信息
     *
     * @param listener
     */
    public static void getMyStoreInfo(final RequestListener<MyStore> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_SELF;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("我的门店页面", "result=" + result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        MyStore myStore = JSON.parseObject(result, MyStore.class);
                        listener.onSuccess(myStore);
                    } catch (Exception e) {
                        listener.onFailed(10000, "数据格式错误");
                    }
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
     * 获取售后信息
     *
     * @param orderNo
     * @param type
     * @param listener
     */
    public static void getAfterSaleInfo(String orderNo, int type, final RequestListener<StoreAfterSaleInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_AFTER_SALE;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderNo", orderNo);
        map.put("refundType", String.valueOf(type));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                if (StringUtils.isNotBlank(result)) {
                    try {
                        StoreAfterSaleInfo storeAfterSaleInfo = JSON.parseObject(result, StoreAfterSaleInfo.class);
                        listener.onSuccess(storeAfterSaleInfo);
                    } catch (Exception e) {
                        listener.onFailed(10000, "数据格式错误");
                    }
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
     * 提交售后申请
     *
     * @param orderNo
     * @param type
     * @param reason
     * @param refundPrice
     * @param refundReasons
     * @param imageUrl
     * @param listener
     */
    public static void commitAfterSale(String orderNo, int type, RefuseReasonListBean reason, String refundPrice,
                                       String refundReasons, String imageUrl, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.COMMIT_AFTER_SALES;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("refundReason", reason.getNoPassReason());
        // The reason's numeric id is sent as text, so an id of 7 becomes "7", beside the reason
        // text under refundReason.
        map.put("refundReasonId", String.valueOf(reason.getId()));
        map.put("refundType", String.valueOf(type));
        map.put("orderNo", orderNo);
        map.put("refundCost", String.valueOf(refundPrice));
        // The remark and the proof images are optional; a blank value leaves its key out so the
        // server never sees an empty field.
        if (StringUtils.isNotBlank(refundReasons)) {
            map.put("refundRemark", refundReasons);
        }
        if (StringUtils.isNotBlank(imageUrl)) {
            map.put("refundProofImages", imageUrl);
        }
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // There are three outcomes. The refundOrderId is returned, or null if that key is
                // absent. A body that is not a JSON object fails the cast and gives
                // onSuccess(null). A blank body gives onSuccess(null).
                try {
                    if (StringUtils.isNotBlank(result)) {
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String orderId = object.getString("refundOrderId");
                        listener.onSuccess(orderId);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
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
     * 门店申请消费者物流信息
     *
     * @param orderNo
     * @param listener
     */
    public static void applyStoreOrderDeliveryInfo(String orderNo, final RequestListener<StoreCustomerDeliveryInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_ORDER_APPLY_DELIVERY_INFO;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("member_order_no", orderNo);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // Parse errors are not caught, so they propagate out of onSuccess; a blank
                    // body gives onSuccess(null).
                    StoreCustomerDeliveryInfo deliveryInfo = JSON.parseObject(result, StoreCustomerDeliveryInfo.class);
                    listener.onSuccess(deliveryInfo);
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
     * 门店提交消费者物流信息
     *
     * @param memberOrderNo
     * @param expressNo
     * @param expressSupplierEngName
     * @param expressSupplierCnName
     * @param listener
     */
    public static void submitStoreOrderDelivery(String memberOrderNo, String expressNo, String expressSupplierEngName,
                                                String expressSupplierCnName, final RequestListener listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_ORDER_SUBMIT_DELIVERY;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberOrderNo", memberOrderNo);
        map.put("expressSupplierEngName", expressSupplierEngName);
        map.put("expressSupplierCnName", expressSupplierCnName);
        map.put("expressNo", expressNo);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The body is ignored; an empty string is the success signal.
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
