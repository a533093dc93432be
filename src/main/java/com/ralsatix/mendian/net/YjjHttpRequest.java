/*
 * Sends GET and POST calls through one shared Volley queue and turns each reply into a call on an
 * OnRequestListener. Each request first checks connectivity and builds a fresh header map from
 * getCommonHeader. It then merges the caller's headers, and for URLs containing "/auth" it adds
 * the token and uid held on YApplication. get and post parse the body as a NetMetaData envelope
 * and choose between onSuccess and onFailed from its successful flag, code, data and messages,
 * while getThird hands over the raw body. Transport errors and any exception during handling
 * become onFailed(10000, ...), and in some cases a -999 reply clears the stored login state.
 */
package com.ralsatix.mendian.net;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.NetMetaData;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.NetWorkUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class YjjHttpRequest {

    /**
     * Created once when the class is loaded, so YApplication.getInstance() must already return the
     * application at that point; all request methods and getRequestQueue share this queue.
     */
    private static RequestQueue sRequestQueue = Volley.newRequestQueue(YApplication.getInstance());

    public void get(final String url, Map<String, String> headers, Map<String, String> params,
            final OnRequestListener listener) {
        // With no network a centred toast is shown and the method returns, so nothing is queued
        // and the listener is never called.
        if (!NetWorkUtils.isNetworkAvailable(YApplication.getInstance().getApplicationContext())) {
            ToastUtils.showSingleCenter("俞姐姐门店宝需要连网才能更好的为您提供服务哦");
            return;
        }
        // A blank url only logs an error; the listener is not called.
        if (StringUtils.isNotBlank(url)) {
            String realUrl = url;
            // Params are folded into the URL by UrlUtils.getRealUrl; a null or empty map leaves
            // the URL as given.
            if (params != null && params.size() > 0) {
                realUrl = UrlUtils.getRealUrl(url, params);
            }
            // getCommonHeader returns a new map on each call, so merging caller headers here never
            // touches another request's headers.
            Map<String, String> header = getCommonHeader();
            if (headers != null) {
                header.putAll(headers);
            }
            YjjStringRequest request = new YjjStringRequest(Request.Method.GET, realUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // With no listener the reply is dropped, though YjjStringRequest has
                            // already applied any token, uid or member headers from it.
                            if (listener == null) {
                                return;
                            }
                            // The listener's own onSuccess, which may throw JSONException, runs
                            // inside this try, so any exception ends in onFailed(10000, ...),
                            // possibly after onSuccess has already started.
                            try {
                                if (StringUtils.isNotBlank(response)) {
                                    NetMetaData netMetaData = JSON.parseObject(response, NetMetaData.class);
                                    LogUtils.d("NetMetaData", netMetaData.getData() + netMetaData.getCode() + "");
                                    // Decision order is: successful gives onSuccess(data); else
                                    // data present with code 200 gives onSuccess(data); else code
                                    // not 200 with a msg gives onFailed(code, msg); otherwise
                                    // onFailed(code, error). For example, code 500 with a msg
                                    // gives onFailed(500, msg), while code 200 with no data and
                                    // successful false gives onFailed(200, error).
                                    if (netMetaData.getSuccessful()) {
                                        listener.onSuccess(netMetaData.getData());
                                    } else {
                                        //Data不为Null并且code为200表示返回数据为错误描述的时候不算作错误，应用仍然拿到，
                                        //去转Bean进行解析判断。Data为null并且Code为200表示没有数据，并且不是错误
                                        if (netMetaData.getData() != null && netMetaData.getCode() == 200) {
                                            listener.onSuccess(netMetaData.getData());
                                        } else {
                                            if (netMetaData.getCode() != 200 && netMetaData.getMsg() != null) {
                                                //这里判断Code不为200说明返回数据为错误数据，错误信息在Msg里面
                                                listener.onFailed(netMetaData.getCode(), netMetaData.getMsg());
                                            } else {
                                                // The login reset runs only when this branch is
                                                // reached, that is when msg is null; a -999 reply
                                                // that carries a msg goes to the branch above and
                                                // leaves the login state untouched.
                                                if (netMetaData.getCode() == -999) {
                                                    //如果返回-999说明需要重新登录
                                                    YApplication.getInstance().accessToken = null;
                                                    YApplication.getInstance().token = null;
                                                    PreferencesUtils.saveString("cookie", "");
                                                    PreferencesUtils.saveString("UserName", "");
                                                }
                                                listener.onFailed(netMetaData.getCode(), netMetaData.getError());
                                            }
                                        }
                                    }
                                } else {
                                    // A blank body counts as success with null data, so listeners
                                    // must accept null.
                                    listener.onSuccess(null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (listener != null) {
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }
                        }
                    });
            // Token and uid are put after the caller headers, so on "/auth" URLs they replace any
            // same-named entries the caller passed.
            if (realUrl.contains("/auth")) {

                header.put("token", YApplication.getInstance().token);
                header.put("uid", YApplication.getInstance().deviceId);
            }
            // YjjStringRequest.getHeaders returns this exact map when the request is sent, so it
            // must be complete before queueing.
            request.setHeaders(header);
            sRequestQueue.add(request);
        } else {
            LogUtils.e("YjjHttpRequest", "get url is null");
        }
    }

    /**
     * Same flow as get, but the URL is sent unchanged and params go in the request body through
     * YjjStringRequest.setParams, form-encoded by Volley in UTF-8.
     */
    public void post(final String url, Map<String, String> headers, Map<String, String> params,
            final OnRequestListener listener) {
        if (!NetWorkUtils.isNetworkAvailable(YApplication.getInstance().getApplicationContext())) {
            ToastUtils.showSingleCenter("俞姐姐门店宝需要连网才能更好的为您提供服务哦");
            return;
        }
        if (StringUtils.isNotBlank(url)) {
            Map<String, String> header = getCommonHeader();
            if (headers != null) {
                header.putAll(headers);
            }
            YjjStringRequest request = new YjjStringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            if (listener == null) {
                                return;
                            }
                            try {
                                if (StringUtils.isNotBlank(response)) {
                                    // Logs the whole response body at debug level before parsing.
                                    LogUtils.d("arg0", response);
                                    NetMetaData netMetaData = JSON.parseObject(response, NetMetaData.class);
                                    if (netMetaData.getSuccessful()) {
                                        listener.onSuccess(netMetaData.getData());
                                    } else {
                                        if (netMetaData.getData() != null && netMetaData.getCode() == 200) {
                                            listener.onSuccess(netMetaData.getData());
                                        } else {
                                            if (netMetaData.getCode() != 200 && netMetaData.getMsg() != null) {
                                                listener.onFailed(netMetaData.getCode(), netMetaData.getMsg());
                                            } else {
                                                if (netMetaData.getCode() == -999) {
                                                    //如果返回-999说明需要重新登录
                                                    YApplication.getInstance().accessToken = null;
                                                    YApplication.getInstance().token = null;
                                                    PreferencesUtils.saveString("cookie", "");
                                                    PreferencesUtils.saveString("UserName", "");
                                                }
                                                // Unlike get, the final failure re-parses the raw
                                                // body and prefers its "msg" string when it is
                                                // non-null and non-empty, falling back to the
                                                // envelope's error otherwise.
                                                if (JSON.parseObject(response).getString("msg") != null && !JSON
                                                        .parseObject(
                                                                response).getString("msg").equals("")) {
                                                    listener.onFailed(netMetaData.getCode(), JSON.parseObject(
                                                            response).getString("msg"));
                                                } else {
                                                    listener.onFailed(netMetaData.getCode(), netMetaData.getError());
                                                }

                                            }
                                        }

                                    }
                                } else {
                                    listener.onSuccess(null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (listener != null) {
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }

                        }
                    });
            // Checks the original url, since POST params never enter the URL.
            if (url.contains("/auth")) {

                header.put("token", YApplication.getInstance().token);
                header.put("uid", YApplication.getInstance().deviceId);
            }
            request.setHeaders(header);
            // A null or empty params map is passed through, and Volley then sends no form body.
            request.setParams(params);
            sRequestQueue.add(request);
        } else {
            LogUtils.e("YjjHttpRequest", "post url is null");
        }
    }

    /**
     * Builds the headers sent with every request: an X-User-Agent naming the platform and app
     * version, the current deviceId as uid, and a Base64 nickname built from the device brand and
     * model. When isLoin() reports a login, it also sends the accessToken as the Cookie value.
     */
    private static Map<String, String> getCommonHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());
        header.put("uid", YApplication.getInstance().deviceId);
        // Brand and model joined by two spaces, encoded with the platform default charset.
        String userAgent = Build.BRAND + "  " + Build.MODEL;
        if (StringUtils.isNotBlank(userAgent)) {
            header.put("nickname", Base64.encodeToString(userAgent.getBytes(), Base64.NO_WRAP));
        }
        if (YApplication.getInstance().isLoin()) {
            header.put("Cookie", YApplication.getInstance().accessToken);
        }
        return header;
    }

    /**
     * Like get, but the raw body goes straight to onSuccess with no envelope parsing. The request
     * goes to the shared queue.
     */
    public void getThird(final String url, Map<String, String> headers, Map<String, String> params,
            final OnRequestListener listener) {
        if (!NetWorkUtils.isNetworkAvailable(YApplication.getInstance().getApplicationContext())) {
            ToastUtils.showSingleCenter("俞姐姐门店宝需要连网才能更好的为您提供服务哦");
            return;
        }
        if (StringUtils.isNotBlank(url)) {
            String realUrl = url;
            if (params != null && params.size() > 0) {
                realUrl = UrlUtils.getRealUrl(url, params);
            }
            Map<String, String> header = getCommonHeader();
            // Here the "/auth" token and uid go in before the caller headers, so a caller's token
            // or uid entry wins, the reverse of get and post.
            if (realUrl.contains("/auth")) {

                header.put("token", YApplication.getInstance().token);
                header.put("uid", YApplication.getInstance().deviceId);
            }
            if (headers != null) {
                header.putAll(headers);
            }
            YjjStringRequest request = new YjjStringRequest(Request.Method.GET, realUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            if (listener == null) {
                                return;
                            }
                            try {
                                // onSuccess receives the body exactly as decoded below, even when
                                // it is empty; an exception thrown by onSuccess becomes
                                // onFailed(10000, ...).
                                listener.onSuccess(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (listener != null) {
                                listener.onFailed(10000, "服务器开小差了，请稍后再试");
                            }
                        }
                    }) {
                // Overriding parseNetworkResponse in this anonymous subclass bypasses
                // YjjStringRequest's version on success, so these replies do not update member,
                // token, uid or the saved response headers. The parent's parsing runs only when
                // building the UTF-8 string throws.
                @Override
                protected Response<String> parseNetworkResponse(
                        NetworkResponse response) {
                    String jsonString;
                    try {
                        jsonString = new String(response.data, "UTF-8");
                        return Response.success(jsonString,
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (Exception e) {
                       return super.parseNetworkResponse(response);
                    }

                }
            };
            request.setHeaders(header);

            sRequestQueue.add(request);
        } else {
            LogUtils.e("YjjHttpRequest", "get url is null");
        }
    }

    /**
     * Returns the shared queue; the exception is thrown only if the field is null.
     */
    public static RequestQueue getRequestQueue() {
        if (sRequestQueue != null) {
            return sRequestQueue;
        } else {
            throw new RuntimeException("请先初始化mRequestQueue");
        }

    }

    /**
     * Callback used by all three request methods, which catch any exception from onSuccess and
     * report it through onFailed with code 10000.
     */
    public interface OnRequestListener {

        public void onSuccess(String response) throws JSONException;

        public void onFailed(int errorCode, String description);
    }

}
