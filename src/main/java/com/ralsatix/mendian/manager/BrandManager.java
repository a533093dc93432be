/*
 * Wraps the brand list, brand detail, collect and cancel-collect endpoints as static GET calls,
 * each with its own YjjHttpRequest and parameter map. getCategoryBrands picks its URL from the
 * login state held by YApplication and rewrites the caller's type before sending. The other three
 * methods each build one request to a fixed URL. Results reach the caller's RequestListener either
 * parsed by fastjson or as the raw body. Exceptions raised inside the success handlers become code
 * 1000 failures.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.BrandData;
import com.ralsatix.mendian.model.BrandListData;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌商相关的交互和业务处理
 */
public class BrandManager {


    /**
     * 获取品牌信息
     *
     * @param page     页码
     * @param listener
     */
    public static void getCategoryBrands(boolean  fromGuide, int type, int page, String search, final RequestListener<BrandListData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        // Logged-in users hit CATEGORY_BRAND + "/auth", everyone else CATEGORY_BRAND + ".json";
        // the parameters are the same for both.
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.CATEGORY_BRAND + "/auth";
        } else {
            url = HttpConstants.CATEGORY_BRAND + ".json";
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // search is put as given, so a null search becomes a null map entry.
        map.put("search_brand", search);
        // guide_flag is added only when fromGuide is true; otherwise the key is absent rather than
        // "0".
        if (fromGuide){
            map.put("guide_flag","1");
            LogUtils.e("getCategoryBrands","guide_flag");
        }
        // 接口的type取值与调用方的0、1相反
        if (type == 0){
            type = 1;
        }else if(type == 1){
            type = 0;
        }
        // Worked example of the swap above: caller 0 sends "1", caller 1 sends "0", and any other
        // value such as 2 is sent unchanged as "2".
        map.put("type", String.valueOf(type));
        LogUtils.e("type", String.valueOf(type));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A blank body is a failure here, while getBrandDetail treats it as a success
                    // with null.
                    if (StringUtils.isNotBlank(result)) {
                        BrandListData brandListData = JSON.parseObject(result, BrandListData.class);
                        listener.onSuccess(brandListData);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown by the listener's onSuccess, which
                    // then turn into onFailed(1000).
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
     * 获取品牌详情
     *
     * @param brandId  品牌id
     * @param listener 回调接口
     */
    public static void getBrandDetail(long brandId, final RequestListener<BrandData> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.BRAND_DETAIL;
        Map<String, String> map = new HashMap<>();
        map.put("brandId", String.valueOf(brandId));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (StringUtils.isNotBlank(result)) {
                        BrandData brandData = JSON.parseObject(result, BrandData.class);
                        listener.onSuccess(brandData);
                    } else {
                        // A blank body means success with null, so the caller must check for null.
                        listener.onSuccess(null);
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
     * 收藏品牌
     *
     * @param brandId  品牌id
     * @param listener 回调接口
     */
    public static void collectBrand(long brandId, final RequestListener<String> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.BRAND_COLLECT;
        Map<String, String> map = new HashMap<>();
        // The brand id travels as relatedId with type fixed at "1"; cancleCollectBrand sends the
        // same pair to a different URL.
        map.put("relatedId", String.valueOf(brandId));
        map.put("type", "1");
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (StringUtils.isNotBlank(result)) {
                        // The body is passed on unparsed, so the catch only sees exceptions from
                        // StringUtils or from the listener itself.
                        listener.onSuccess(result);
                    } else {
                        listener.onSuccess(null);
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
     * 取消收藏品牌
     *
     * @param brandId  品牌id
     * @param listener 回调接口
     */
    public static void cancleCollectBrand(long brandId, final RequestListener<String> listener) {
        final YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.BRAND_CANCLE_COLLECT;
        Map<String, String> map = new HashMap<>();
        // Same parameters as collectBrand; only the URL differs.
        map.put("relatedId", String.valueOf(brandId));
        map.put("type", "1");
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        // Same raw pass-through as collectBrand.
                        listener.onSuccess(result);
                    } else {
                        listener.onSuccess(null);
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
}
