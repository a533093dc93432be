/*
 * Fetches product data: share content, the detail of an own-brand product, and a product's
 * parameter list. Each method appends the id directly to an endpoint constant and issues a GET
 * through a fresh YjjHttpRequest. The body is then parsed with fastjson into the type the caller's
 * RequestListener carries. The first two methods treat a blank body or any parse exception as
 * failure code 1000, while getProductParams reports a blank body as a null success.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.model.ProductParamsBean;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManager {

    /**
     * 获取分享内容
     *
     * @param id
     * @param listener
     */
    public static void getProductShareContent(String id, final RequestListener<ShareContent> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The id is part of the path, so the query map is sent empty.
        String url = HttpConstants.PRODUCT_SHARE + id;
        Map<String, String> map = new HashMap<>();
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {


            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        ShareContent shareContent = JSON.parseObject(result, ShareContent.class);
                        listener.onSuccess(shareContent);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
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
     * 自有品牌商品详情
     *
     * @param id
     * @param listener
     */
    public static void getGoodsDetailData(String id, final RequestListener<ProductItem> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_PRODUCT_DETAIL + id;
        // A null map is passed because the id already sits in the path and no query values are
        // needed.
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("自有商品详情", result);
                        // The product sits under a "product" key. optString returns that nested
                        // object's JSON text for fastjson to parse again, and returns an empty
                        // string rather than throwing when the key is missing.
                        JSONObject jsonObject = new JSONObject(result);
                        ProductItem productItem = JSON.parseObject(jsonObject.optString("product"), ProductItem.class);
                        listener.onSuccess(productItem);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 获取商品参数
     *
     * @param productId
     * @param listener
     */
    public static void getProductParams(int productId, final RequestListener<List<ProductParamsBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // productId is an int here, while the other two methods take a String id.
        String url = HttpConstants.GET_PRODUCT_PARAMETER + productId;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // The body must be a top-level JSON array. parseArray is not inside a try
                    // block, so a malformed body raises an exception out of this callback.
                    List<ProductParamsBean> paramsBeen = JSON.parseArray(result, ProductParamsBean.class);
                    listener.onSuccess(paramsBeen);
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
