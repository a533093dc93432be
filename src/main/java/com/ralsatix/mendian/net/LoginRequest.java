/*
 * Sends a form request through Volley and turns the UTF-8 reply body into a JSONObject.
 * parseNetworkResponse builds it on Volley's worker thread, and deliverResponse then hands it to
 * the listener on the main thread. Headers given through addHeader collect in one map that goes
 * out with the request.
 */
package com.ralsatix.mendian.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request for the login calls. It hands back the raw response envelope as a JSONObject, with
 * the session the server set in its headers added as two fields: "Cookie" (the name=value part of
 * Set-Cookie) and "token". The caller stores them.
 */
public class LoginRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> mListener;
    private final Map<String, String> mParams;
    /**
     * Starts empty, so getHeaders never returns null; addHeader merges, and a repeated key keeps
     * the later value.
     */
    private final Map<String, String> mHeaders = new HashMap<String, String>();

    /**
     * @param params the form body; null sends none
     */
    public LoginRequest(int method, String url, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        // With caching off, Volley neither stores this reply nor serves a stored one.
        setShouldCache(false);
    }

    public void addHeader(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, "utf-8"));
            Map<String, String> headers = response.headers;
            // With no headers the body goes back unchanged.
            if (headers != null) {
                String setCookie = headers.get("Set-Cookie");
                // A field the body already has wins over the header. Only the text before the
                // first ';' is kept, e.g. 'SID=ab12; Path=/' becomes 'SID=ab12', and a value with
                // no ';' is kept whole.
                if (setCookie != null && !json.has("Cookie")) {
                    int end = setCookie.indexOf(';');
                    json.put("Cookie", end < 0 ? setCookie : setCookie.substring(0, end));
                }
                String token = headers.get("token");
                if (token != null && !json.has("token")) {
                    json.put("token", token);
                }
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A bad charset or a body that is not a JSON object both end in a ParseError for the
            // error listener, not the success one.
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
