/*
 * Fetches and updates the store profile through YjjHttpRequest. Each call picks its endpoint from
 * whether YApplication reports a logged-in user: logged-in users get the "/auth" variant, made by
 * replacing ".json" in the constant URL. The fetch maps the reply onto MyStoreInfo, and the update
 * forwards the server's text or a default success message.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.MyStoreInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.Map;

/**
 * 我的门店
 */
public class MyStoreManager {

    /**
     * 获取我的门店信息
     *
     * @param listener
     */
    public static void getMyStoreInfo(final RequestListener<MyStoreInfo> listener) {

        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if (YApplication.getInstance().isLoin()) {
            // String.replace swaps every ".json" in the URL, so a path ending in store/find.json
            // becomes store/find/auth.
            url = HttpConstants.STORE_FIND.replace(".json", "/auth");
        } else {
            url = HttpConstants.STORE_FIND;
        }
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A blank result gives onSuccess(null). A parse failure reports 1000, not the
                    // 10000 used by the login calls.
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("门店中心", result);
                        MyStoreInfo myStoreInfo = JSON.parseObject(result, MyStoreInfo.class);
                        listener.onSuccess(myStoreInfo);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    // The exception can come from fastjson when the text does not match
                    // MyStoreInfo, or from the listener's own onSuccess.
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
     * 更新我的门店信息
     *
     * @param listener
     */
    public static void UpdateStoreInfo(Map params, final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if (YApplication.getInstance().isLoin()) {
            url = HttpConstants.STORE_UPDATE.replace(".json", "/auth");
        } else {
            url = HttpConstants.STORE_UPDATE;
        }
        // params is a raw Map passed as is to post; its keys and values must be the form fields
        // the update endpoint expects.
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    listener.onSuccess(result);
                } else {
                    // An empty reply still counts as success, and the caller gets this fixed
                    // "saved" message to show instead.
                    listener.onSuccess("修改成功");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
