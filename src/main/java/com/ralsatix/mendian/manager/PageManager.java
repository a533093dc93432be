/*
 * Uploads a Base64 log bundle by POSTing it as the "data" field to a monitoring host whose name
 * includes HttpConstants.ENVIRONMENT, then forwards the result or failure to the listener after
 * logging it.
 */
package com.ralsatix.mendian.manager;

import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

public class PageManager {
    public static void pushLogs(String logsBase64String, final RequestListener listener) {
        // A null or blank payload sends nothing and calls neither listener method, so callers must
        // not wait for a callback in that case.
        if (StringUtils.isBlank(logsBase64String))
            return;
        YjjHttpRequest request = new YjjHttpRequest();
        // ENVIRONMENT is placed directly into the host name, so switching that constant changes
        // which monitoring host receives the logs.
        String url = "https://monitoring" + HttpConstants.ENVIRONMENT + ".shop-monitor.example/acceptData.json.com";

        HashMap<String, String> params = new HashMap<>();
        params.put("data", logsBase64String);
        request.post(url, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("pushLogs", "push 日志 成功");
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("pushLogs", "push 日志 失败" + code + message);
                listener.onFailed(code, message);
            }
        });
    }
}
