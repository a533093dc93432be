/*
 * Sends a live-streaming application form and checks live eligibility through YjjHttpRequest,
 * reporting outcomes to a RequestListener<String>. The apply call posts the form fields and
 * discards the reply. The check issues a get with no parameters and passes the raw body on
 * unparsed.
 */
package com.ralsatix.mendian.manager;

import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveManager {

    /**
     * 申请直播
     * @param name
     * @param nickNa
     * @param icon
     * @param age
     * @param idCard
     * @param phone
     * @param sex
     * @param listener
     */
    public static void apply_live(String name, String nickNa, final String icon, String age, String idCard, String phone, int sex, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.LiveApply;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("name", name);
        paramMap.put("nickName", nickNa);
        paramMap.put("icon", icon);
        paramMap.put("age", age);
        paramMap.put("idCard", idCard);
        // Only phone is optional and is left out when blank. The other fields are put into the map
        // as given, and sex is sent as decimal text.
        if (StringUtils.isNotBlank(phone)) {
            paramMap.put("phone", phone);
        }
        paramMap.put("sex", String.valueOf(sex));
        request.post(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored. Success is signalled with a null value, so callers
                // learn only that the post completed.
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 是否可以直播
     */
    public static void live_can(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.LiveOrNo;
        // No parameters are sent, so eligibility depends on the endpoint and whatever the request
        // object attaches.
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A blank result is reported as a format error. The catch only guards exceptions thrown by
                // the listener itself and reports them as 10000, not the 1000 used in HomeManager.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        listener.onSuccess(result);
                    } catch (Exception e) {
                        listener.onFailed(10000, "数据格式错误");
                    }
                } else {
                    listener.onFailed(10000, "数据格式错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

}
