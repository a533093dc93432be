/*
 * Wraps two message requests: a paged GET whose reply is parsed into MessageListInfo with
 * fastjson, and a POST to the message-confirm endpoint carrying message ids as one comma-joined
 * string. Both report through a caller's RequestListener, passing network failure codes and
 * messages on unchanged.
 */
package com.ralsatix.mendian.model;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class MessageManager {

    public static void getMessageList(int page, final RequestListener<MessageListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Page size is fixed at 10; page is sent as its decimal text, e.g. 3 becomes "3".
        map.put("pageSize", String.valueOf(10));
        request.get(HttpConstants.GET_MESSAGE_LIST, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A blank reply yields onSuccess(null), so callers must handle a null list;
                    // the try also wraps the listener's own onSuccess, so an exception thrown
                    // there is reported as onFailed(1000, ...).
                    if (StringUtils.isNotBlank(result)) {
                        MessageListInfo messageListInfo = JSON.parseObject(result, MessageListInfo.class);
                        listener.onSuccess(messageListInfo);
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

    public static void confirmMessage(List<String> messageIds, final RequestListener listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        StringBuffer sb = new StringBuffer();
        // For ["a", "b"] the loop builds "a,b," and the next step trims it to "a,b"; a null or
        // empty list still posts ids as an empty string.
        if(messageIds != null && messageIds.size()>0) {
            for (String id : messageIds) {
                sb.append(id+",");
            }
        }
        // drop the trailing comma, if any
        String ids = sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids);
        request.post(HttpConstants.MESSAGE_CONFIRM, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // On success the reply is only logged; the listener is not called, so it hears
                // only failures.
                if(result!=null){
                    LogUtils.e("confirmMessage",result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code,message);
            }
        });
    }
}
