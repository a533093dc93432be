/*
 * Redeems an exchange code with a single GET. The code is placed in the path: it is appended to
 * the EXCHANGE base URL followed by ".json", so code "A1" requests base + "A1.json". The body must
 * be a JSON object that parses into ExchangeInfo. A blank body, a non-object body or any parse
 * exception reaches the listener as onFailed with code 1000.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.ExchangeInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeManager {

    public static void exchange(String code, final RequestListener<ExchangeInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.EXCHANGE;
        Map<String, String> map = new HashMap<>();
        // The query map stays empty because all input travels in the path. The code is
        // concatenated without escaping, so the caller must pass a path-safe value.
        request.get(url + code + ".json", null, map, new YjjHttpRequest.OnRequestListener() {


            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("exchange", result);
                        // throws if the result is not a JSON object
                        new JSONObject(result);
                        // This parse runs only after the org.json check above has passed, so a
                        // body that is a top-level array or plain text is rejected before fastjson
                        // sees it.
                        ExchangeInfo exchangeInfo = JSON.parseObject(result,ExchangeInfo.class);
                        listener.onSuccess(exchangeInfo);
                    } else {
                        listener.onFailed(1000,"数据解析错误");
                    }
                } catch (Exception e) {
                    LogUtils.e("exchange", "result=" + result);
                    listener.onFailed(1000,"数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
