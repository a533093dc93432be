/*
 * Wraps the system-notification endpoints (paged list, delete by ids, clear all) as static calls.
 * Each builds a fresh YjjHttpRequest, posts form fields to an HttpConstants URL and reports back
 * through a RequestListener. The list parses the body with fastjson, while the two deletions
 * ignore the body and report a fixed text.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.StoreSysMessageData;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

public class StoreMessageManager {

    public static void getSystemNotificationList(int page,final RequestListener<StoreSysMessageData> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.SYSTEM_NOTIFICATION_LIST;

        HashMap<String,String> map = new HashMap<String, String>();
        // Paging uses the key "page" with no size, unlike the activity lists, which send "current"
        // and "size".
        map.put("page",String.valueOf(page));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                LogUtils.e("系统消息列表", "result = " + result);
                // A blank body calls neither onSuccess nor onFailed, so the caller gets no
                // callback in that case.
                if (StringUtils.isNotBlank(result)) {

                    StoreSysMessageData storeSysMessageData = JSON.parseObject(result, StoreSysMessageData.class);
                    listener.onSuccess(storeSysMessageData);
                }
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 根据系统消息的id删除
     */
    public static void deleteSystemNotification(String ids,final RequestListener<String> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.DELETE_SYS_NOTIFICATION;

        HashMap<String, String> map = new HashMap<String, String>();
        // ids travels as a single string under notificationIds, so the caller must format a list
        // of several ids itself.
        map.put("notificationIds",ids);

        request.post(url,null,map,new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code,message);
            }
        });
    }

    //清空所有系统消息
    public static void clearAllSystemNotification(final RequestListener<String> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.CLEAR_ALL_SYS_NOTIFICATION;

        // This request sends no form fields, since the map argument is null.
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }
}
