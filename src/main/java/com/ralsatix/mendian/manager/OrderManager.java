/*
 * Wraps the store app's order, payment, logistics and after-sale HTTP endpoints as static calls.
 * Each method fills a parameter map, sends it through a new YjjHttpRequest as a GET or POST, and
 * in the callback either parses the response body with fastjson into a model or passes the raw
 * text to the caller's RequestListener. The class has no fields, so calls share no state and can
 * be made in any order. Three helpers only build logistics page URLs. The checkout methods encode
 * a selection as skuId:count pairs joined by underscores, and coupons as brandId:couponId pairs in
 * the same style.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.model.ApplyAfterSalesInfo;
import com.ralsatix.mendian.model.Cart;
import com.ralsatix.mendian.model.CartItem;
import com.ralsatix.mendian.model.CartNewItem;
import com.ralsatix.mendian.model.CommitAfterSalesApplyResult;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.ExpressDetailsInfo;
import com.ralsatix.mendian.model.ExpressInfoBean;
import com.ralsatix.mendian.model.Order;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.OrderConfirmResult;
import com.ralsatix.mendian.model.OrderDetailsInfo;
import com.ralsatix.mendian.model.PayWayList;
import com.ralsatix.mendian.model.ServiceTicketListInfo;
import com.ralsatix.mendian.model.SkuApplyBean;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.model.SupplierOrder;
import com.ralsatix.mendian.model.SupplierOrderDetail;
import com.ralsatix.mendian.model.storeaftersale.StoreAfterSaleOrderDetailBean;
import com.ralsatix.mendian.model.storeaftersale.StoreAfterSaleOrderListBean;
import com.ralsatix.mendian.model.storeaftersale.StoreCustomerDeliveryInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds only static methods and no fields. Every network method creates its own request object and
 * finishes by calling back the listener it was given, or makes no call when a branch says so.
 */
public class OrderManager {
    /**
     * 订单物流地址（按 groupId）
     *
     * @param orderNo 订单号
     */
    public static String getOrderExpress(String orderNo) {
        // Builds a URL string with no network call. groupId is appended directly to
        // ORDER_EXPRESSV, so the result is a valid query only if that constant already ends with
        // "?" or "&". The one-argument URLEncoder.encode uses the platform default charset and
        // form encoding, so "A 1/2" becomes "A+1%2F2".
        String url = HttpConstants.ORDER_EXPRESSV;
        return url + "groupId=" + URLEncoder.encode(orderNo);
    }

    /**
     * 订单物流地址
     *
     * @param orderNo 订单号
     */
    public static String getOrderExpressUrl(String orderNo) {
        // Uses the same LOGISTIC base as getServiceExpressUrl, and only the query key differs:
        // order_no here, service_id there. The value is form-encoded, so an order number
        // containing "&" cannot break into a second parameter.
        String url = HttpConstants.LOGISTIC;
        return url + "order_no=" + URLEncoder.encode(orderNo);
    }

    /**
     * 售后物流地址
     *
     * @param serviceId 订单售后Id
     */
    public static String getServiceExpressUrl(String serviceId) {
        // Same construction as getOrderExpressUrl, keyed by the after-sale id instead of the order
        // number. The value is form-encoded the same way.
        String url = HttpConstants.LOGISTIC;
        return url + "service_id=" + URLEncoder.encode(serviceId);
    }

    /**
     * 取消订单
     *
     * @param orderNo       订单号
     * @param cancelReason  取消原因
     * @param listener
     */
    public static void cancelOrder(String orderNo, String cancelReason, final RequestListener<Void> listener) {
        // Validates before sending. A blank order number never reaches the network and fails
        // locally with code 0. A non-blank one is posted together with the cancel reason, and on
        // success the listener receives null because its type is Void.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ORDER_CANCEL;
        Map<String, String> param = new HashMap<>();
        if (StringUtils.isNotBlank(orderNo)) {
            param.put("order_no", orderNo);
            // The cancel reason goes in exactly as given. It is not checked for blankness, and
            // HashMap accepts a null value, so a null reason is passed on to the request layer
            // unchanged.
            param.put("cancel_reason", cancelReason);
            request.post(url, null, param, new YjjHttpRequest.OnRequestListener() {
                @Override
                public void onSuccess(String content) {
                    // The response body is discarded. Any 2xx-level success that the request layer
                    // reports counts as a cancelled order for the caller.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailed(int type, String msg) {
                    listener.onFailed(type, msg);
                }
            });
        } else {
            // The blank-order case does two things: it shows a toast to the user and it fires the
            // failure callback with the same text. The failure is guarded by the null check, so a
            // null listener still gets the toast.
            ToastUtils.show("订单号为空");
            if (listener != null) {
                listener.onFailed(0, "订单号为空");
            }
        }
    }

    /**
     * 获取订单列表（新）
     *
     * @param status   类型
     * @param page     页码
     * @param storeid  门店Id
     * @param listener
     */
    public static void getNewOrderList(int status, int page, long storeid, final RequestListener<Order> listener) {
        // Loads one page of store orders by GET. Three keys are always sent: store id, page and a
        // fixed page size. The status filter is added only when a real status is given. The body
        // is parsed into Order.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_NEW_ORDER_LIST;
        LogUtils.i("orderurl", url);
        HashMap<String, String> params = new HashMap<String, String>();
        // -1 acts as "all statuses": the status key is left out entirely. Status 2, for example,
        // is sent as "status=2", while -1 sends no status key at all.
        if (status != -1) {
            params.put("status", "" + status);
        }
        params.put("storeId", String.valueOf(storeid));
        params.put("page", String.valueOf(page));
        // The page size is fixed at 10. The caller pages by raising the page argument, for example
        // page 3 asks the server for rows 21 to 30.
        params.put("pageSize", String.valueOf(10));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    // A blank body is reported as a success with null, not as a failure. Callers
                    // must therefore handle a null Order as an empty page.
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("OrderList", content);
                        Order fragmentData = JSON.parseObject(content, Order.class);
                        listener.onSuccess(fragmentData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                if (listener != null) {
                    listener.onFailed(type, msg);
                }
            }
        });
    }

    //门店单支付
    public static void payStoreIssu(String orderNo, double waitPayTotalPrice, final RequestListener<String> listener) {
        // Posts the store order id and the amount still to be paid. The raw response text goes to
        // the listener without parsing, so the caller interprets the payment payload.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_PAY;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopMemberOrderId", orderNo);
        // String.valueOf on a double uses Double.toString. 12.5 is sent as "12.5" and 100 as
        // "100.0", and amounts of ten million or more switch to exponent form, for example 1.0E7.
        params.put("waitPayTotalPrice", String.valueOf(waitPayTotalPrice));
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    if (StringUtils.isNotBlank(content)) {
                        // Nothing is parsed here. The catch below can only be reached by an
                        // exception thrown from the listener's own success code.
                        listener.onSuccess(content);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                if (listener != null) {
                    listener.onFailed(type, msg);
                }
            }
        });
    }

    /**
     * 获取供应商订单信息（新）
     *
     * @param status   状态
     * @param page     页码
     * @param listener
     */
    public static void getSupplierOrderList(int status, int page, final RequestListener<SupplierOrder> listener) {
        // Loads supplier orders. Unlike getNewOrderList, the status is always sent, even -1, and
        // the page size is 30 instead of 10. The body is parsed into SupplierOrder, and a blank
        // body becomes success with null.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_SUPPLIER_ORDER_LIST;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", "" + status);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(30));
        LogUtils.e("supplierorderlist", "status:" + status + "  ,page:" + page);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("OrderList", content);
                        SupplierOrder fragmentData = JSON.parseObject(content, SupplierOrder.class);
                        listener.onSuccess(fragmentData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    // A parse or listener exception becomes failure 1000. Unlike the store-order
                    // list, no stack trace is printed before reporting it.
                    if (listener != null) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                if (listener != null) {
                    listener.onFailed(type, msg);
                }
            }
        });
    }

    /**
     * 获取用户搜索订单信息列表
     *
     * @param pageSize 每页数量
     * @param page     页码
     * @param keyWords 关键字搜索
     */
    public static void getSearchOrder(int pageSize, int page, String keyWords, final RequestListener<Order> listener) {
        // Searches orders with a POST form instead of a GET query. pageSize and page always come
        // from the caller. The keyword key is added only when the text is not blank, so a blank
        // search sends just the paging fields.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GETSEARCH_ORDERLIST;
        Map<String, String> form = new HashMap<>();
        form.put("pageSize", String.valueOf(pageSize));
        form.put("page", String.valueOf(page));
        if (StringUtils.isNotBlank(keyWords)) {
            form.put("keyword", keyWords);
        }
        request.post(url, null, form, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Uses the same handling as getNewOrderList. A blank body gives success with
                    // null, the parsed Order is passed on, and any exception inside the try,
                    // including one from the listener, gives failure 1000.
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("MySearchOrderList", content);
                        Order fragmentData = JSON.parseObject(content, Order.class);
                        listener.onSuccess(fragmentData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                if (listener != null) {
                    listener.onFailed(type, msg);
                }
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderNo  订单号
     * @param listener
     */
    public static void confirmReceiver(String orderNo, final RequestListener<Void> listener){
        // Applies the same validation as cancelOrder with the branches swapped. A blank order
        // number produces a toast and failure code 0 without a request, and otherwise order_no is
        // posted and success reports null.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ORDER_RECEIVED;
        Map<String, String> param = new HashMap<>();
        if (!StringUtils.isNotBlank(orderNo)) {
            ToastUtils.show("订单号为空");
            if (listener != null) {
                listener.onFailed(0, "订单号为空");
            }
        } else {
            param.put("order_no", orderNo);
            request.post(url, null, param, new YjjHttpRequest.OnRequestListener() {
                @Override
                public void onSuccess(String content) {
                    listener.onSuccess(null);
                }

                @Override
                public void onFailed(int type, String msg) {
                    listener.onFailed(type, msg);
                }
            });
        }
    }

    /**
     * 查看物流
     *
     * @param orderNo  订单号
     * @param listener
     */
    public static void getExpressDetails(String orderNo, final RequestListener<ExpressDetailsInfo> listener){
        // Fetches logistics details for an order by GET. A non-blank body is parsed into
        // ExpressDetailsInfo. A blank body produces no callback at all, and the parse is not
        // wrapped in a try, so a malformed body is not turned into failure 1000 here.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ORDER_EXPRESS;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    ExpressDetailsInfo detailsInfo = JSON.parseObject(content, ExpressDetailsInfo.class);
                    listener.onSuccess(detailsInfo);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 售后查看物流
     *
     * @param sid      订单售后Id
     * @param listener
     */
    public static void getAfterSaleExpressDetails(String sid, final RequestListener<ExpressDetailsInfo> listener){
        // Uses the same flow as getExpressDetails, but against the after-sale logistics endpoint
        // keyed by service_id. The blank-body and parse behaviour is the same.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.AFTERSALE_EXPRESS_DETAILS;
        HashMap<String, String> param = new HashMap<>();
        param.put("service_id", sid);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    ExpressDetailsInfo detailsInfo = JSON.parseObject(content, ExpressDetailsInfo.class);
                    listener.onSuccess(detailsInfo);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 查询订单拆分详情
     *
     * @param orderNo  订单号
     * @param listener
     */
    public static void queryOrderSplitDetails(String orderNo, final RequestListener<OrderDetailsInfo> listener){
        // Returns the same OrderDetailsInfo model as queryOrderDetails but from the split-details
        // endpoint. The caller gets the order as the server divides it. A blank body produces no
        // callback.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QUERY_ORDER_SPLIT_DETAILS;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    OrderDetailsInfo detailsInfo = JSON.parseObject(content, OrderDetailsInfo.class);
                    listener.onSuccess(detailsInfo);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 查询订单详情（新）
     *
     * @param orderNo  订单号
     * @param listener
     */
    public static void queryOrderDetails(String orderNo, final RequestListener<OrderDetailsInfo> listener){
        // Fetches the full order detail by order_no. It has the same blank-body rule as the other
        // detail calls: only a non-blank body reaches the listener.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_NEW_ORDER_DETAIL;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    OrderDetailsInfo orderDetails = JSON.parseObject(content, OrderDetailsInfo.class);
                    listener.onSuccess(orderDetails);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 供应商查询订单详情（新）
     *
     * @param orderNo  订单号
     * @param listener
     */
    public static void querySupplierOrderDetails(String orderNo, final RequestListener<SupplierOrderDetail> listener){
        // Fetches an order detail from the supplier's side into SupplierOrderDetail. Apart from
        // the endpoint and model, the flow matches queryOrderDetails.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUPPLIER_ORDER_DETAIL;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    SupplierOrderDetail orderDetails = JSON.parseObject(content, SupplierOrderDetail.class);
                    listener.onSuccess(orderDetails);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }
    /**
     * 供应商查询门店单详情（新）
     *
     * @param shopMemberOrderId  门店单号
     * @param listener
     */
    public static void queryStoreIsuuDetails(String shopMemberOrderId, final RequestListener<OrderConfirmBean> listener){
        // Fetches a store order's detail as an OrderConfirmBean, the same model the checkout calls
        // return. JSONObject.parseObject resolves to the static method inherited from JSON, so the
        // parsing is the same as in the methods that call JSON directly.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUPPLIER_STOREISUU_DETAIL;
        HashMap<String, String> param = new HashMap<>();
        param.put("shopMemberOrderId", shopMemberOrderId);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("MultiplePayData", content);
                    OrderConfirmBean orderConfirmBean = JSONObject.parseObject(content, OrderConfirmBean.class);
                    listener.onSuccess(orderConfirmBean);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 供应商门店单发货
     *
     * @param shopMemberOrderId  门店单号
     * @param listener
     */
    public static void Shipping(String shopMemberOrderId, final RequestListener<String> listener){
        // Asks the server to ship a store order, sending shopMemberOrderId by GET. Failures are
        // forwarded to the listener with the server's type and message.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUPPLIER_STORESHOPPING;
        HashMap<String, String> param = new HashMap<>();
        param.put("shopMemberOrderId", shopMemberOrderId);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // 成功时不回调
                StringUtils.isNotBlank(content);
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }
    /**
     * 售后单列表
     *
     * @param page     页码
     * @param keyWord  搜索单号
     * @param listener
     */
    public static void getServiceOrderList(int page, String keyWord, final RequestListener<ServiceTicketListInfo> listener){
        // Loads after-sale tickets 20 per page. The search text is sent as order_search_no only
        // when it is not blank.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SERVICE_ORDER_LIST;
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(20));
        if (StringUtils.isNotBlank(keyWord)) {
            param.put("order_search_no", keyWord);
        }
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // Unlike the order lists, the try covers only the non-blank branch. A blank body
                // gives success with null, and a parse or listener exception gives failure 1000.
                if (StringUtils.isNotBlank(content)){
                    try {
                        ServiceTicketListInfo serviceTicketListInfo = JSON.parseObject(content, ServiceTicketListInfo.class);
                        listener.onSuccess(serviceTicketListInfo);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 售后订单列表
     *
     * @param page     页码
     * @param keyWords 搜索单号
     * @param listener
     */
    public static void getNewAfterSalesOrderList(int page, String keyWords, final RequestListener<Order> listener) {
        // Uses the same endpoint parameters as getServiceOrderList, 20 per page with an optional
        // order_search_no, but parses into the Order model. Callers can therefore reuse the
        // regular order-list handling.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.NEW_AFTER_SALES_LIST;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (StringUtils.isNotBlank(keyWords)) {
            params.put("order_search_no", keyWords);
        }
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("OrderList", content);
                        Order fragmentData = JSON.parseObject(content, Order.class);
                        listener.onSuccess(fragmentData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                if (listener != null) {
                    listener.onFailed(type, msg);
                }
            }
        });
    }

    /**
     * 填写售后时的商品信息
     *
     * @param orderItemId   订单项ID
     * @param listener
     */
    public static void getApplyAfterSalesInfo(String orderItemId, final RequestListener<ApplyAfterSalesInfo> listener){
        // Loads the product data used to fill in an after-sale request for a single order item. A
        // blank body gives success with null, and a parse failure gives code 1000 after the body
        // has been logged.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.APPLY_AFTERSALES_INFO;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_item_id", orderItemId);
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("sales", content);
                    try {
                        ApplyAfterSalesInfo applyAfterSalesInfo = JSON.parseObject(content, ApplyAfterSalesInfo.class);
                        listener.onSuccess(applyAfterSalesInfo);
                    }catch (Exception e){
                        listener.onFailed(1000, "数据解析错误");
                    }
                }else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 填写售后时提交数据
     *
     * @param orderItemId       订单项ID
     * @param type              服务类型
     * @param applyReceiveStatus     收货状态
     * @param applyReturnCount  退货数量
     * @param applyReturnReason 退货原因
     * @param applyReturnMeno   退货说明
     * @param applyImageUrl     凭证图片地址
     * @param listener
     */
    public static void commitApplyAfterSalesInfo(String orderItemId, int type, String applyReceiveStatus, String applyReturnCount,
                                                 String applyReturnReason, String applyReturnMeno, String applyImageUrl,
                                                 final RequestListener<CommitAfterSalesApplyResult> listener){
        // Posts an after-sale request for one order item. Five fields are always sent exactly as
        // given, with blanks included. The memo and image URL are added only when not blank.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.COMMIT_AFTERSALES_APPLY;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_item_id", orderItemId);
        // The int service type is sent in decimal text, for example 2 becomes "2". The receive
        // status and return count are already strings and are not checked.
        param.put("type", String.valueOf(type));
        param.put("apply_receive_status", applyReceiveStatus);
        param.put("apply_return_count", applyReturnCount);
        param.put("apply_return_reason", applyReturnReason);
        if (StringUtils.isNotBlank(applyReturnMeno)) {
            // The parameter named applyReturnMeno is sent under the key apply_return_memo. The
            // server key is the spelling to keep if this field is renamed.
            param.put("apply_return_memo", applyReturnMeno);
        }
        if (StringUtils.isNotBlank(applyImageUrl)) {
            param.put("apply_image_url", applyImageUrl);
        }

        request.post(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // A non-blank body is logged and parsed into CommitAfterSalesApplyResult, and a
                // parse failure becomes 1000. A blank body is treated as success with null.
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("commitResult", content);
                    try {
                        CommitAfterSalesApplyResult result = JSON.parseObject(content, CommitAfterSalesApplyResult.class);
                        listener.onSuccess(result);
                    }catch (Exception e){
                        listener.onFailed(1000, "数据解析错误");
                    }
                }else {
                    listener.onSuccess(null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });

    }

    /**
     * 查询订单支付状态
     *
     * @param category 为 1003 时按售后Id查询售后结果
     * @param orderNo  订单号
     * @param serviceId 订单售后Id
     * @param listener
     */
    public static void queryOrderStatus(int category, String orderNo, String serviceId, final RequestListener<Integer> listener){
        // Polls a payment result. One of two endpoints is chosen by category, and only one of the
        // two ids is sent.
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        HashMap<String, String> param = new HashMap<>();
        // Only category 1003 takes the after-sale branch, which sends service_id and ignores
        // orderNo. Any other value, for example 1001, queries QUERY_ORDER_STATUS with order_no and
        // ignores serviceId.
        if (category == 1003) {
            url = HttpConstants.QUERY_CMB_AFTERSALE_RESULT;
            param.put("service_id", serviceId);
        } else {
            url = HttpConstants.QUERY_ORDER_STATUS;
            param.put("order_no", orderNo);
        }
        request.get(url, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("order_status", content);
                    // Parses the body as a generic JSONObject and reads just the payResult field.
                    // {"payResult":1} yields 1. If the field is missing, fastjson's getInteger
                    // returns null, so the listener can receive a null Integer.
                    Integer result = JSON.parseObject(content).getInteger("payResult");
                    listener.onSuccess(result);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 获取支付方式
     *
     * @param orderNo  订单号
     * @param storeId  门店Id
     * @param listener
     */
    public static void getPayWay(String orderNo, Long storeId, final RequestListener<PayWayList> listener){
        // Posts the order number and store id to get the payment methods available for an order,
        // parsed into PayWayList. A blank body produces no callback, and a parse failure gives
        // 1000.
        YjjHttpRequest request = new YjjHttpRequest();
        String remoteUrl = HttpConstants.PAY_CHOOSE;
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        // String.valueOf on a Long object turns a null storeId into the literal text "null" rather
        // than throwing.
        param.put("storeId", String.valueOf(storeId));
        request.post(remoteUrl, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    try {
                        LogUtils.e("getPayWay", content);
                        PayWayList payWayList = JSON.parseObject(content, PayWayList.class);
                        listener.onSuccess(payWayList);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 提交支付
     *
     * @param orderNo  订单号
     * @param storeId  门店Id
     * @param listener
     */
    public static void madeBanPay(String orderNo, Long storeId, final RequestListener<String> listener){
        // Submits the payment. Note the key is orderNo in camel case here, whereas getPayWay sends
        // order_no for the same order number.
        YjjHttpRequest request = new YjjHttpRequest();
        String remoteUrl = HttpConstants.PAY_BANLAN;
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("storeId", String.valueOf(storeId));
        request.post(remoteUrl, null, param, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    try {
                        LogUtils.e("madeBanPay", content);
                        // The body is passed on raw. The catch can only be reached by an exception
                        // from the listener itself. A blank body produces no callback.
                        listener.onSuccess(content);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 订单再次支付，获取确认订单数据
     *
     * @param skuIdCount  商品sku id和数量，sku id 和数量间用冒号,分隔，不同sku id 之间用下滑线 _ 分隔
     * @param addId       配送地址id
     * @param listener
     */
    public static void getMultiplePayAgain(String skuIdCount, long addId, final RequestListener<OrderConfirmBean> listener) {
        // Delegates with activity id 0. Because the overload adds the restriction key only for ids
        // above 0, this form never sends restrictionActivityProductId.
        getMultiplePayAgain(0, skuIdCount, addId, listener);
    }

    /**
     * 订单再次支付，获取确认订单数据
     *
     * @param activityProductId 活动商品Id
     * @param skuIdCount  商品sku id和数量，sku id 和数量间用冒号,分隔，不同sku id 之间用下滑线 _ 分隔
     * @param addId       配送地址id
     * @param listener
     */
    public static void getMultiplePayAgain(int activityProductId, String skuIdCount, long addId, final RequestListener<OrderConfirmBean> listener) {
        // A null or blank selection returns at once, with no request and no callback to the
        // listener.
        if (StringUtils.isBlank(skuIdCount))
            return;

        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_CREATE_MULTIPLE_GOODS_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();
        // skuIdCount uses the format from the Javadoc, for example "101:2_205:1" for two of SKU
        // 101 and one of SKU 205. addressId is the long in decimal text.
        params.put("skuIdCount", skuIdCount);
        params.put("addressId", String.valueOf(addId));
        if (activityProductId > 0) {
            params.put("restrictionActivityProductId",String.valueOf(activityProductId));
        }
        // This log text only imitates a query string for debugging. It is not what the request
        // layer sends, and it leaves out the activity id even when that id is added.
        LogUtils.e("Multiple url", url + "skuIdCount=" + skuIdCount + "&addressId=" + addId);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("MultiplePayData", content);
                    OrderConfirmBean orderConfirmBean = JSONObject.parseObject(content, OrderConfirmBean.class);
                    listener.onSuccess(orderConfirmBean);
                } else {
                    // Unlike the list calls, a blank body here is a failure with code 0 and a null
                    // message. A checkout screen therefore cannot receive a null OrderConfirmBean
                    // through onSuccess.
                    listener.onFailed(0, null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 拼接商品id与数量
     *
     * @param chooselist  购物车集合
     * @param addId       配送地址id
     * @param listener
     */
    public static void getMultiplePayData(final List<Cart> chooselist, long addId, final RequestListener<OrderConfirmBean> listener) {
        // Turns the chosen carts into the skuIdCount string and hands it to getMultiplePayAgain
        // without an activity id. A null list returns with no callback.
        if (chooselist == null)
            return;

        StringBuffer sb = new StringBuffer();
        for (Cart cart : chooselist) {
            for (CartNewItem item : cart.getItem_list()) {
                // Items whose itemMaps is null or empty add nothing. Only cart items with at least
                // one mapped entry reach the string.
                if (item.getItemMaps() != null && item.getItemMaps().size() > 0) {
                    for (CartItem bean : item.getItemMaps()) {
                        // Each pair is followed by an underscore. Two entries, SKU 101 bought
                        // twice and SKU 205 bought once, build "101:2_205:1_".
                        sb.append(bean.getSku().getSkuId() + ":" + bean.getBuy_count() + "_");
                    }
                }
            }
        }
        // Cuts off the final separator, so "101:2_205:1_" becomes "101:2_205:1". This relies on
        // the loop having appended at least one pair.
        String skuIdCount = sb.substring(0, sb.length() - 1);
        getMultiplePayAgain(skuIdCount, addId, listener);
    }

    /**
     * 立即购买
     *
     * @param activityProductId 活动商品Id
     * @param chooselist  选中的商品sku集合
     * @param addId       配送地址id
     * @param listener
     */
    public static void getPurchaseData(int activityProductId, List<SkuData> chooselist, long addId, final RequestListener<OrderConfirmBean> listener) {
        if (chooselist == null)
            return;

        // Used for buy now. It hits the same endpoint as getMultiplePayAgain, but builds
        // skuIdCount itself from SkuData and can carry an activity id.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_CREATE_MULTIPLE_GOODS_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();

        StringBuffer sb = new StringBuffer();
        for (SkuData skuData : chooselist) {
            // getId and getBuyCount form each pair. A single SKU 88 with count 3 gives "88:3_",
            // which is trimmed to "88:3" on the next line.
            sb.append(skuData.getId() + ":" + skuData.getBuyCount() + "_");
        }
        String skuIdCount = sb.substring(0, sb.length() - 1);

        params.put("skuIdCount", skuIdCount);
        params.put("addressId", String.valueOf(addId));
        //判断活动商品数据
        if (activityProductId > 0) {
            // The restriction key is sent only for ids above 0. An id of 0 or a negative id buys
            // at the regular price path.
            params.put("restrictionActivityProductId",String.valueOf(activityProductId));
        }
        // The logged string always shows restrictionActivityProductId, even when it is 0 and was
        // therefore not put into params.
        LogUtils.e("Multiple url", url + "skuIdCount=" + skuIdCount + "&addressId=" + addId + "&restrictionActivityProductId=" + activityProductId);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // Same response rule as getMultiplePayAgain: a non-blank body is parsed into
                // OrderConfirmBean, and a blank body is failure 0 with a null message.
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("MultiplePayData", content);
                    OrderConfirmBean orderConfirmBean = JSONObject.parseObject(content, OrderConfirmBean.class);
                    listener.onSuccess(orderConfirmBean);
                } else {
                    listener.onFailed(0, null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 确认下单
     *
     * @param activityProductId  活动商品Id
     * @param chooseList   选中的商品sku集合
     * @param payCash      待支付金额
     * @param couponMap    优惠券集合
     * @param addId        配送地址id
     * @param listener     请求回调
     */
    public static void confirmOrderWeb(int activityProductId, List<SkuData> chooseList, double payCash, HashMap<Long, Coupon> couponMap, String addId, final RequestListener<OrderConfirmResult> listener) {
        // Places the order. The selection is encoded as in getPurchaseData, together with the
        // amount due and the address, and the optional activity id and coupon pairs are added. The
        // result is posted to MEMBER_ORDER_CONFIRM, and the body is parsed into
        // OrderConfirmResult.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ORDER_CONFIRM;
        Map<String, String> params = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for (SkuData skuData : chooseList) {
            sb.append(skuData.getId() + ":" + skuData.getBuyCount() + "_");
        }
        String skuIdCount = sb.substring(0, sb.length() - 1);

        params.put("skuIdCount", skuIdCount);
        // The amount due is sent with Double.toString, so 59.9 goes as "59.9" and 60 goes as
        // "60.0".
        params.put("waitPayTotalPrice", String.valueOf(payCash));
        // addId is already a String, so valueOf returns it unchanged. A null address becomes the
        // text "null".
        params.put("addressId", String.valueOf(addId));
        if (activityProductId > 0) {
            params.put("restrictionActivityProductId",String.valueOf(activityProductId));
        }

        // couponId stays empty when no coupon applies. In that case brandIdCouponId is left out of
        // the request and only appears empty in the log.
        String couponId = "";
        if (couponMap != null && couponMap.size() > 0) {
            StringBuffer couponsSB = new StringBuffer();
            for (Map.Entry<Long, Coupon> item : couponMap.entrySet()) {
                Coupon coupon = item.getValue();
                // Map entries with a null coupon or coupon id -1 are skipped. {7→coupon 30,
                // 9→coupon -1} therefore appends only "7:30_". Pairs follow HashMap iteration
                // order, not the order in which they were put in.
                if (coupon != null && coupon.getCouponId() != -1L) {
                    couponsSB.append(String.valueOf(item.getKey()) + ":" + coupon.getCouponId() + "_");
                }
            }
            // The trim runs only when at least one pair was appended, so "7:30_" becomes "7:30",
            // and an all-skipped map sends no coupon key.
            if (StringUtils.isNotBlank(couponsSB.toString())) {
                couponId = couponsSB.substring(0, couponsSB.length() - 1);
                params.put("brandIdCouponId", couponId);
            }
        }

        LogUtils.e("订单参数", "skuIdCount=" + skuIdCount + "&waitPayTotalPrice=" + String.valueOf(payCash) + "&addressId=" + addId + "&brandIdCouponId=" + couponId);

        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // The try covers parsing and the listener. A blank body is failure 0 with a null
                // message, and any exception is failure 1000.
                try {
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("确认下单数据", content);
                        OrderConfirmResult orderConfirm = JSONObject.parseObject(content, OrderConfirmResult.class);
                        listener.onSuccess(orderConfirm);
                    } else {
                        listener.onFailed(0, null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 确认下单
     *
     * @param activityProductId  活动商品Id
     * @param chooselist   商品sku id和数量，sku id 和数量间用冒号,分隔，不同sku id 之间用下滑线 _ 分隔
     * @param cartIds      购物车Id
     * @param payCash      待支付金额
     * @param couponMap    优惠券集合
     * @param addId        配送地址id
     * @param listener     请求回调
     */
    public static void confirmOrderV2(int activityProductId, String chooselist, String cartIds, double payCash, HashMap<Long, Coupon> couponMap, String addId, final RequestListener<OrderConfirmResult> listener) {
        // The same order confirmation as confirmOrderWeb, but the caller passes a ready-made
        // skuIdCount string and optional cart ids. The string is sent as given, with no trimming
        // or checks.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_ORDER_CONFIRM;
        Map<String, String> params = new HashMap<>();

        String skuIdCount = chooselist;

        params.put("skuIdCount", skuIdCount);
        params.put("waitPayTotalPrice", String.valueOf(payCash));
        params.put("addressId", String.valueOf(addId));
        // cartIds is always sent. A blank or null value becomes an empty string, so the key is
        // present even for orders that did not come from the cart.
        params.put("cartIds", StringUtils.isNotBlank(cartIds) ? cartIds : "");
        if (activityProductId > 0) {
            params.put("restrictionActivityProductId",String.valueOf(activityProductId));
        }

        // Builds the coupon pairs exactly as in confirmOrderWeb: null coupons and coupon id -1 are
        // skipped, the pairs are joined with underscores, and the trailing separator is cut.
        String couponId = "";
        if (couponMap != null && couponMap.size() > 0) {
            StringBuffer couponsSB = new StringBuffer();
            for (Map.Entry<Long, Coupon> item : couponMap.entrySet()) {
                Coupon coupon = item.getValue();
                if (coupon != null && coupon.getCouponId() != -1L) {
                    couponsSB.append(String.valueOf(item.getKey()) + ":" + coupon.getCouponId() + "_");
                }
            }
            if (StringUtils.isNotBlank(couponsSB.toString())) {
                couponId = couponsSB.substring(0, couponsSB.length() - 1);
                params.put("brandIdCouponId", couponId);
            }
        }

        LogUtils.e("订单参数", "cartIds=" + cartIds + "skuIdCount=" + skuIdCount + "&waitPayTotalPrice=" + String.valueOf(payCash) + "&addressId=" + addId + "&brandIdCouponId=" + couponId);

        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) {
                // The response handling matches confirmOrderWeb: a parsed OrderConfirmResult on
                // success, failure 0 with a null message on a blank body, and 1000 on any
                // exception.
                try {
                    if (StringUtils.isNotBlank(content)) {
                        LogUtils.e("确认下单数据", content);
                        OrderConfirmResult orderConfirm = JSONObject.parseObject(content, OrderConfirmResult.class);
                        listener.onSuccess(orderConfirm);
                    } else {
                        listener.onFailed(0, null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 锁定门店单
     * @param orderNo  订单号
     * @param listener
     */
    public static void lockStoreOrder(String orderNo, final RequestListener<String> listener) {
        // Posts the order number to the store-order lock endpoint. Both callbacks are empty, so
        // the response and any failure are dropped, and the given listener is not called.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PAY_LOCK_STORE_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
            }

            @Override
            public void onFailed(int type, String msg) {
            }
        });
    }

    /**
     * 解锁门店单
     * @param orderNo  订单号
     * @param listener
     */
    public static void unlockStoreOrder(String orderNo, final RequestListener<String> listener) {
        // Mirrors lockStoreOrder against the unlock endpoint, with the same empty callbacks.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PAY_UNLOCK_STORE_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
            }

            @Override
            public void onFailed(int type, String msg) {
            }
        });
    }

    /**
     * 批量获取品牌订单运费
     * @param mAddressId      地址Id
     * @param brandSkuCount   品牌商品数据
     * @param listener
     */
    public static void getBrandPostage(String mAddressId, String brandSkuCount, final RequestListener<String> listener) {
        // Fetches postage for several brands in one GET. The data string is sent as given and the
        // raw body is returned. A blank body is reported as success with null.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_BATCH_GET_EXPRESS;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("addressId", mAddressId);
        params.put("data", brandSkuCount);
        LogUtils.e("getBrandPostage", "addressId:" + mAddressId + "   ,data:" + brandSkuCount);
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    listener.onSuccess(content);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    //─────────售后订单─────────────────────────────────────

    /**
     * 售后订单列表
     *
     * @param page     页码
     * @param listener
     */
    public static void getStoreAfterSaleOrderList(int page, final RequestListener<StoreAfterSaleOrderListBean> listener) {
        // Loads the store's after-sale orders. This endpoint pages with current and size instead
        // of page and pageSize, and the size is fixed at 20.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_STORE_AFTER_SALE_ORDER_LIST;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("current", String.valueOf(page));
        params.put("size", String.valueOf(20));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                // Only a non-blank body is parsed and delivered. A blank body produces no
                // callback, and a parse error is not converted to 1000 here.
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("售后单", content);
                    StoreAfterSaleOrderListBean storeAfterSaleOrderListBean = JSON.parseObject(content, StoreAfterSaleOrderListBean.class);
                    listener.onSuccess(storeAfterSaleOrderListBean);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 售后订单详情
     *
     * @param id       售后订单Id
     * @param listener
     */
    public static void getStoreAfterSaleOrderDetail(String id, final RequestListener<StoreAfterSaleOrderDetailBean> listener) {
        // Loads one after-sale order by refundOrderId. A blank body is reported as success with
        // null, and a non-blank body is parsed into StoreAfterSaleOrderDetailBean without a try.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_STORE_AFTER_SALE_ORDER_DETAIL;
        HashMap<String, String> params = new HashMap<String, String>();
        // id is already a String, so valueOf leaves it unchanged, except that a null id becomes
        // "null".
        params.put("refundOrderId", String.valueOf(id));
        request.get(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("售后详情", "result=" + content);
                    StoreAfterSaleOrderDetailBean storeAfterSaleOrderDetailBean = JSON.parseObject(content, StoreAfterSaleOrderDetailBean.class);
                    listener.onSuccess(storeAfterSaleOrderDetailBean);
                } else {
                    listener.onSuccess(null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 物流快递信息
     * @param type           10：售后单，20：供应商订单，30：门店单
     * @param refundOrderId  对应的单号
     * @param listener
     */
    public static void getExpressInfo(int type, String refundOrderId, final RequestListener<ExpressInfoBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        String url = "";
        // The type picks the endpoint and the key name for the same number. For example, type 20
        // with "SO123" posts orderNo=SO123 to SUPPLIER_EXPRESS_INFO. Any value other than 10, 20
        // or 30 leaves the URL empty and the map empty.
        switch (type) {
            case 10:
                url = HttpConstants.GET_EXPRESS_INFO;
                params.put("refundOrderId", refundOrderId);
                break;
            case 20:
                url = HttpConstants.SUPPLIER_EXPRESS_INFO;
                params.put("orderNo", refundOrderId);
                break;
            case 30:
                url = HttpConstants.MEMBER_GET_STORE_EXPRESS_INFO;
                params.put("shopMemberOrderId", refundOrderId);
                break;
        }
        // All three kinds are posted. A blank body is reported as success with null, and otherwise
        // the body is parsed into ExpressInfoBean.
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    LogUtils.e("物流", content);
                    ExpressInfoBean expressInfoBean = JSON.parseObject(content, ExpressInfoBean.class);
                    listener.onSuccess(expressInfoBean);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 申请平台介入
     * @param refundOrderId     售后订单Id
     * @param listener
     */
    public static void applyPlatformIntervene(String refundOrderId, final RequestListener listener) {
        // Asks the platform to step into a refund dispute. The listener is a raw RequestListener,
        // and success is reported as an empty string regardless of the body.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_APPLY_PLATFORM_INTERVENE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("refundOrderId", refundOrderId);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                //申请成功
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 门店提交售后物流
     * @param refundOrderId         退货单号
     * @param expressNo             物流单号
     * @param expressSupplierId     物流供应商id
     * @param expressSupplierEngName   物流供应商英文名
     * @param expressSupplierCNName    物流供应商中文名
     * @param listener
     */
    public static void commitStoreAfterSaleDelivery(String refundOrderId,String expressNo,String expressSupplierId,String expressSupplierEngName,String expressSupplierCNName, final RequestListener<String> listener) {
        // Posts the return shipment for an after-sale order. It sends the refund order, tracking
        // number and carrier id, plus the carrier's English and Chinese names, all as given.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_AFTER_SALE_SUBMIT_DELIVERY;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("refundOrderId", refundOrderId);
        params.put("expressNo",expressNo);
        params.put("expressSupplierId",expressSupplierId);
        params.put("expressSupplierEngName",expressSupplierEngName);
        params.put("expressSupplierCNName",expressSupplierCNName);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                // The body is ignored, and the listener receives a fixed success message for
                // display instead of server text.
                listener.onSuccess("发货申请成功");
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 客户物流信息
     * @param orderNo         订单号
     * @param listener
     */
    public static void getCustomerDeliveryInfo(String orderNo, final RequestListener<StoreCustomerDeliveryInfo> listener) {
        // Loads the customer's delivery details for an order by POST. A blank body is reported as
        // success with null, and otherwise the body is parsed into StoreCustomerDeliveryInfo.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_CUSTOMER_DELIVERY_INFO;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    StoreCustomerDeliveryInfo storeCustomerDeliveryInfo = JSON.parseObject(content, StoreCustomerDeliveryInfo.class);
                    listener.onSuccess(storeCustomerDeliveryInfo);
                } else {
                    listener.onSuccess(null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 申请售后前查看某个订单是否允许申请售后接口
     * @param orderNo         订单号
     * @param listener
     */
    public static void checkApplyStoreAfterSale(String orderNo, final RequestListener<String> listener) {
        // Checks whether an order may enter after-sale. The answer lies only in which callback
        // fires: success sends an empty string and discards the body, while a refusal arrives as
        // onFailed with the server's message.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.CHECK_APPLY_STORE_AFTER_SALE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 申请某个SKU售后
     * @param orderNo         订单号
     * @param SkuId           SkuId
     * @param listener
     */
    public static void ApplySkuAfterSale(String orderNo, String SkuId, final RequestListener<SkuApplyBean> listener) {
        // Starts an after-sale request for one SKU of an order and returns SkuApplyBean. A blank
        // body is reported as success with null.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.APPLY_SKU_AFTER_SALE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        params.put("skuId",SkuId);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                if (StringUtils.isNotBlank(content)) {
                    SkuApplyBean skuApplyBean = JSON.parseObject(content, SkuApplyBean.class);
                    listener.onSuccess(skuApplyBean);
                } else {
                    listener.onSuccess(null);
                }
            }
            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }

    /**
     * 取消售后订单
     * @param refundOrderId         售后订单号
     * @param listener
     */
    public static void cancelRefundOrder(String refundOrderId, final RequestListener<String> listener) {
        // Cancels an after-sale order by refundOrderId. Success is reported as an empty string,
        // and the response body is not read.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_CANCEL_REFUND_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("refundOrderId", refundOrderId);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String content) throws JSONException {
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int type, String msg) {
                listener.onFailed(type, msg);
            }
        });
    }
}
