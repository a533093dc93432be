/*
 * Volley string request with a 30 second timeout, no retries and no response caching, whose
 * headers and form params are supplied by the caller. Parsing each reply copies the member, token
 * and uid response headers into YApplication and keeps the whole header map in a static field.
 * Later requests built by YjjHttpRequest therefore send the updated token and uid. The body is
 * always decoded as UTF-8, whatever charset the response declares.
 */
package com.ralsatix.mendian.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YjjStringRequest extends StringRequest {

  /** Default socket timeout in milliseconds */
  public static final int DEFAULT_TIMEOUT_MS = 30000;// 时间：30秒

  /** Default number of retries */
  public static final int DEFAULT_RETRIES = 0;// 次数为0

  /**
   * Form params that Volley encodes into the request body; null means no body.
   */
  private Map<String, String> mParams; // post 参数

  /**
   * setHeaders replaces this map with the caller's own map, so the empty concurrent map is used
   * only when setHeaders is never called.
   */
  public Map<String, String> mHeaderMap =
          new ConcurrentHashMap<String, String>();// header
  // 响应中的header
  public static Map<String, String> mHeaderMap2 =
          new ConcurrentHashMap<String, String>();
  private String mParamsEncoding = "UTF-8"; // 默认编码

  public YjjStringRequest(int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    initial();
  }

  public YjjStringRequest(String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
    super(url, listener, errorListener);
    initial();
  }

  private void initial() {
    // A retry count of 0 means a single attempt that times out after 30000 ms.
    DefaultRetryPolicy retryPolicy =
            new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);// 设置超时时间和重试次数
    this.setRetryPolicy(retryPolicy);
    this.setShouldCache(false);// 不使用缓存
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    return mHeaderMap;
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    return mParams;
  }

  @Override
  protected String getParamsEncoding() {
    return mParamsEncoding;
  }

  public void setParams(Map<String, String> params) {
    this.mParams = params;
  }

  public void setParamsEncoding(String paramsEncoding) {// UTF-8
    this.mParamsEncoding = paramsEncoding;
  }

  public void setHeaders(Map<String, String> headers) {
    mHeaderMap = headers;
  }

  /**
   * 重写父类方法，保存服务器响应的header信息
   */
  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    Map<String,String> headers = response.headers;
    headers.entrySet().iterator();
    // Runs on a Volley network thread; a non-numeric member value makes parseInt throw, which
    // Volley delivers as an error response instead of the body.
    if(headers.containsKey("member")){
      String memberCodeStr =  headers.get("member");
      int memberCode = Integer.parseInt(memberCodeStr);
      YApplication.getInstance().member = memberCode;
    }
    // Every instance writes this static field, so it holds the headers of whichever response was
    // parsed last.
    mHeaderMap2 = headers;
    // A token or uid header replaces the value that YjjHttpRequest sends on later requests.
    if (response.headers.containsKey("token")) {
      LogUtils.w("LOGTOKEN", "token from server");
      YApplication.getInstance().token = response.headers.get("token");
    }
    if (response.headers.containsKey("uid")) {
      LogUtils.w("LOGTOKEN", "uid from server " + response.headers.get("uid"));
      YApplication.getInstance().deviceId = response.headers.get("uid");
    }
    String strData = null;
    try {
      strData = new String(response.data, "utf-8");
    } catch(UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return Response.success(strData, HttpHeaderParser.parseCacheHeaders(response));
  }
}
