/*
 * Wraps the login-related server endpoints as static calls that report back through a
 * RequestListener. The simpler calls (code requests, password reset, logout, coupon image) go
 * through YjjHttpRequest and forward its result or failure. The login calls build a LoginRequest
 * themselves and add it to the queue from YjjHttpRequest.getRequestQueue(), so they can read the
 * top-level Cookie and token fields of the raw JSON reply. On a successful login the Cookie, and
 * usually the token, is copied into the YApplication instance and into preferences under "cookie"
 * and "token" before the listener runs. In the login calls, Volley errors and exceptions raised
 * while reading the reply are reported as code 10000 with a fixed network-error message.
 */
package com.ralsatix.mendian.manager;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.BindPhoneOrWeiXinInfo;
import com.ralsatix.mendian.model.LoginData;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.LoginRequest;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆相关接口
 */
public class LoginManager {

    /**
     * 忘记密码
     *
     * @param phone
     * @param listener
     */
    public static void forgetPassword(String phone, final RequestListener<Void> listener) {
        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.FORGET_PASS_WORD;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Only the phone is sent; the reply body is ignored and the caller gets onSuccess(null),
        // so success means only that YjjHttpRequest accepted the response.
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 设置密码
     *
     * @param phone
     * @param checkCode
     * @param password
     * @param listener
     */
    public static void setPassword(String phone, String checkCode, String password, boolean mFromVoice, final RequestListener<Void> listener) {
        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.SET_PASS_WORD;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("verify_code", checkCode);
        // The send_type key is added only for a voice code; for an SMS code the key is left out of
        // the request entirely.
        if (mFromVoice) {
            map.put("send_type", "voice");
        }

        // The check code must be the one sent to the same phone, by SMS or by voice to match
        // mFromVoice; the result body is discarded like in forgetPassword.
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 账号密码登录，返回 LoginData（Cookie 与首次登录标记）
     *
     * @param account  账号
     * @param password 密码
     * @param listener
     */
    public static void loginWithCookie(String account, String password, final RequestListener<LoginData> listener) {
        String url = HttpConstants.USER_LOGIN;
        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", password);
        // LoginRequest is used here instead of YjjHttpRequest.post so the whole reply JSON,
        // including the Cookie and token fields outside "data", reaches this listener.
        LoginRequest request = new LoginRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Success needs both code 200 and a "data" key; a reply with code 200 but no
                    // data falls to onFailed with code 200 and the reply's msg (or an empty
                    // string, which optString returns when msg is absent).
                    if (response.optInt("code") == 200 && response.has("data")) {
                        if (response.has("Cookie")) {
                            // The cookie is kept in memory for the current process and in
                            // preferences so a later start can read it back; the token follows the
                            // same pattern just below.
                            YApplication.getInstance().accessToken = response.getString("Cookie");
                            PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                        }
                        if (response.has("token")) {
                            YApplication.getInstance().token = response.getString("token");
                            PreferencesUtils.saveString("token", response.getString("token"));
                        }
                        // The whole reply, not only "data", is mapped onto LoginData, so LoginData
                        // fields bind to top-level keys such as code, data and Cookie.
                        listener.onSuccess(JSON.parseObject(response.toString(), LoginData.class));
                    } else {
                        // optInt gives 0 when the reply has no code, so a reply missing code
                        // reports failure code 0.
                        listener.onFailed(response.optInt("code"), response.optString("msg"));
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown by a listener's onSuccess, is
                    // turned into the same 10000 network error as a transport failure.
                    listener.onFailed(10000, "网络错误，请检查网络连接情况");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailed(10000, "网络错误，请检查网络连接情况");
            }
        }, map);
        Map<String, String> header = new HashMap<>();
        // The app version travels in a custom header as, for example,
        // "platform=Android|version=3.7.2" when getVersionName returns "3.7.2".
        header.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());
        request.addHeader(header);
        // Adding to the shared queue starts the request; nothing is sent until this line runs, so
        // headers must be set before it.
        YjjHttpRequest.getRequestQueue().add(request);
    }

    /**
     * 获取语音验证码
     *
     * @param phone
     * @param listener
     */
    public static void getCodeForVoice(String phone, final RequestListener<Void> listener) {
        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.VOICE_CODE;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The voice flag is sent as sendType here, while setPassword and loginByPhoneAndCode send
        // send_type; each key name belongs to its own endpoint.
        map.put("sendType", "voice");
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 登录获取语音验证码验证码
     *
     * @param phone
     * @param listener
     */
    public static void getLoginCodeForVoice(String phone, final RequestListener<Void> listener) {
        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GET_LOGIN_VOICE_CODE;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Same parameters as getCodeForVoice but to the login voice-code endpoint, so the code it
        // triggers is meant for loginByPhoneAndCode with isVoiceCode set.
        map.put("sendType", "voice");

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 使用微信登陆，返回 BindPhoneOrWeiXinInfo
     *
     * @param openId
     * @param openuid
     * @param token
     * @param listener
     */
    public static void loginWithCookieWeixin(String openId, String openuid, String token,
                                             final RequestListener<BindPhoneOrWeiXinInfo> listener) {
        String url = HttpConstants.WX_LOGIN_372;
        Map<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("openuid", openuid);
        map.put("access_token", token);
        // user_type is always "2" for this call.
        map.put("user_type", "2");

        // The map always holds four entries here, so the condition is always true and every
        // parameter is moved into the URL; the LoginRequest below then gets null as its body
        // parameters.
        if (map.size() > 0) {
            url = UrlUtils.getRealUrl(url, map);
        }
        // The reply is logged before the null checks, and the listener is checked for null only in
        // this success path.
        LoginRequest request = new LoginRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.e("微信登陆", response.toString());
                if (listener == null) {
                    return;
                }
                try {
                    if (response != null) {
                        // For this endpoint success is signalled by a "msg" key whose value is an
                        // empty string, not by the code value; a missing msg key counts as
                        // failure.
                        if (response.has("msg") && response.getString("msg").equals("")) {
                            if (response.has("Cookie")) {
                                YApplication.getInstance().accessToken = response.getString("Cookie");
                                PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                            }
                            if (response.has("token")) {
                                YApplication.getInstance().token = response.getString("token");
                                PreferencesUtils.saveString("token", response.getString("token"));
                            }
                            if (response.has("data")) {
                                JSONObject data = response.getJSONObject("data");
                                // The "data" value must be a JSON object here, since getJSONObject
                                // throws otherwise and the catch turns that into code 10000.
                                BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = JSON.parseObject(data.toString(), BindPhoneOrWeiXinInfo.class);
                                listener.onSuccess(bindPhoneOrWeiXinInfo);
                            } else {
                                listener.onSuccess(null);
                            }
                        } else {
                            // With a non-empty msg, a code other than 200 reports that msg; code
                            // 200 with a non-empty msg reports the "error" field instead. A
                            // missing code makes getInt throw, which also ends as 10000.
                            if (response.getInt("code") != 200)
                                listener.onFailed(response.optInt("code"), response.getString("msg"));
                            else
                                listener.onFailed(response.optInt("code"), response.optString("error"));
                        }
                    } else {
                        listener.onFailed(10000, "网络错误，请检查网络连接情况");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The stack trace is printed and the caller still gets the generic 10000
                    // error, so the real cause appears only in the log.
                    listener.onFailed(10000, "网络错误，请检查网络连接情况");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailed(10000, "网络错误，请检查网络连接情况");
            }
        }, null);

        // Besides the version, this login sends a device id, an encoded device label and the push
        // client id, which the phone-bind call below does not send.
        Map<String, String> header = new HashMap<>();
        //版本号 主动设置
        header.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());

        //唯一性识别uuid
        header.put("uid", YApplication.getInstance().deviceId);

        //设备品牌和型号，base64 编码后放入 header
        String deviceInfo = Build.BRAND + "  " + Build.MODEL;
        // deviceInfo always contains the two-space separator, so this check always passes; NO_WRAP
        // keeps the Base64 text on one line so it is valid as a header value. For brand "Acme" and
        // model "X1" the encoded text is that of "Acme  X1".
        if (StringUtils.isNotBlank(deviceInfo)) {
            String encodedString = Base64.encodeToString(deviceInfo.getBytes(), Base64.NO_WRAP);
            header.put("nickname", encodedString);
        }
        // The push client id comes from PushManager; when it is blank the cid header is simply not
        // sent.
        String cId = PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext());
        if (StringUtils.isNotBlank(cId)) {
            header.put("cid", cId);
        }

        request.addHeader(header);

        // All calls share the app's one RequestQueue and its dispatcher threads.
        YjjHttpRequest.getRequestQueue().add(request);
    }

    /**
     * 手机号绑定微信并登录
     *
     * @param openId
     * @param openuid
     * @param token
     * @param listener
     */
    public static void loginWithCookiePhoneBindWeixin(final String openId, final String openuid, String token,
                                                      final RequestListener<BindPhoneOrWeiXinInfo> listener) {
        String url = HttpConstants.PHONE_BIND_WEIXIN;

        Map<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("openuid", openuid);
        map.put("access_token", token);
        // The phone is read from AccountManager at call time, so a user phone must already be
        // stored there before this call.
        map.put("phone", AccountManager.getUserPhone());

        if (map.size() > 0) {
            // As in the WeChat login, all four parameters go into the URL and the request body
            // parameters are null.
            url = UrlUtils.getRealUrl(url, map);
        }

        LoginRequest request = new LoginRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.e("微信登录", response.toString());
                if (listener == null) {
                    return;
                }
                try {
                    if (response != null) {
                        //登录成功
                        if (response.has("successful") && response.getBoolean("successful") && response.has("Cookie")) {
                            // First success shape: "successful" true together with a Cookie. Only
                            // the cookie is stored on this path; a token in the reply is not
                            // saved.
                            YApplication.getInstance().accessToken = response.getString("Cookie");
                            PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                            if (response.has("data")) {
                                JSONObject data = response.getJSONObject("data");
                                BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = JSON.parseObject(data.toString(), BindPhoneOrWeiXinInfo.class);
                                listener.onSuccess(bindPhoneOrWeiXinInfo);
                            } else {
                                listener.onSuccess(null);
                            }
                        } else
                        {
                            // Second success shape: code 200 with a "data" key. getString throws
                            // when "data" is missing, which the catch reports as 10000.
                            if (response.getInt("code") == 200 && response.getString("data") != null) {
                                if (response.has("Cookie")) {
                                    YApplication.getInstance().accessToken = response.getString("Cookie");
                                    PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                                }
                                if (response.has("token")) {
                                    YApplication.getInstance().token = response.getString("token");
                                    PreferencesUtils.saveString("token", response.getString("token"));
                                }
                                if (response.has("data")) {
                                    // optString accepts "data" as either a nested object or a JSON
                                    // string, and fastjson parses that text into
                                    // BindPhoneOrWeiXinInfo.
                                    BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = JSON.parseObject(response.optString("data"), BindPhoneOrWeiXinInfo.class);
                                    listener.onSuccess(bindPhoneOrWeiXinInfo);
                                } else {
                                    listener.onSuccess(null);
                                }
                            } else {
                                // The failure message prefers a non-empty msg; otherwise the
                                // "error" field is used, or an empty string when that is absent
                                // too.
                                if (response.has("msg") && !response.getString("msg").equals("")) {
                                    listener.onFailed(response.optInt("code"), response.getString("msg"));
                                } else {
                                    listener.onFailed(response.optInt("code"), response.optString("error"));
                                }
                            }
                        }
                    } else {
                        listener.onFailed(10000, "网络错误，请检查网络连接情况");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(10000, "网络错误，请检查网络连接情况");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailed(10000, "网络错误，请检查网络连接情况");
            }
        }, null);
        // Only the version header is sent for the bind call; uid, nickname and cid are not added
        // here.
        Map<String, String> header = new HashMap<>();
        //版本号 主动设置
        header.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());
        request.addHeader(header);
        YjjHttpRequest.getRequestQueue().add(request);
    }

    /**
     * 使用手机号和验证码登陆
     *
     * @param phone    手机号
     * @param checkNum 验证码
     * @param listener 监听
     */
    public static void loginByPhoneAndCode(boolean isVoiceCode, final String phone, String checkNum, final RequestListener<BindPhoneOrWeiXinInfo> listener) {
        String url = HttpConstants.PHONE_LOGIN_372;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verify_code", checkNum);
        // sendType tells the server which channel the code came from: "sms" by default, "voice"
        // when isVoiceCode is true.
        String sendType = "sms";
        if (isVoiceCode) {
            sendType = "voice";
        }
        map.put("send_type", sendType);
        // test is always sent as "1" with every phone-code login.
        map.put("test", "1");

        // Unlike the WeChat calls, the parameters travel as the request body here (map is passed
        // to LoginRequest), not in the URL.
        LoginRequest request = new LoginRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener == null) {
                    return;
                }
                try {
                    if (response != null) {
                        LogUtils.e("登录", response.toString());
                        // A "successful" true reply stores the Cookie if present but not the
                        // token, and parses "data" from its string form.
                        if (response.has("successful") && response.getBoolean("successful")) {
                            if (response.has("Cookie")) {
                                YApplication.getInstance().accessToken = response.getString("Cookie");
                                PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                            }
                            if (response.has("data")) {
                                BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = JSON.parseObject(response.optString("data"), BindPhoneOrWeiXinInfo.class);
                                listener.onSuccess(bindPhoneOrWeiXinInfo);
                            } else {
                                listener.onSuccess(null);
                            }
                        } else
                        {
                            // When "successful" is false or absent, code 200 with a "data" key
                            // still counts as success; this path stores both Cookie and token.
                            if (response.getInt("code") == 200 && response.getString("data") != null) {
                                if (response.has("Cookie")) {
                                    YApplication.getInstance().accessToken = response.getString("Cookie");
                                    PreferencesUtils.saveString("cookie", response.getString("Cookie"));
                                }
                                if (response.has("token")) {
                                    YApplication.getInstance().token = response.getString("token");
                                    PreferencesUtils.saveString("token", response.getString("token"));
                                }
                                if (response.has("data")) {
                                    BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = JSON.parseObject(response.optString("data"), BindPhoneOrWeiXinInfo.class);
                                    listener.onSuccess(bindPhoneOrWeiXinInfo);
                                } else {
                                    listener.onSuccess(null);
                                }
                            } else
                            {
                                // The failure text comes from msg for codes other than 200, and
                                // from "error" when the code is 200 but data was missing.
                                if (response.getInt("code") != 200)
                                    listener.onFailed(response.optInt("code"), response.getString("msg"));
                                else
                                    listener.onFailed(response.optInt("code"), response.optString("error"));
                            }
                        }
                    } else {
                        listener.onFailed(10000, "网络错误，请检查网络连接情况");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(10000, "网络错误，请检查网络连接情况");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailed(10000, "网络错误，请检查网络连接情况");
            }
        }, map);

        // The header set matches loginWithCookieWeixin: version, uid from YApplication.deviceId,
        // Base64 device label and an optional push client id.
        Map<String, String> header = new HashMap<>();
        //版本号 主动设置
        header.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());

        header.put("uid", YApplication.getInstance().deviceId);

        //设备品牌和型号，base64 编码后放入 header
        String deviceInfo = Build.BRAND + "  " + Build.MODEL;
        if (StringUtils.isNotBlank(deviceInfo)) {
            String encodedString = Base64.encodeToString(deviceInfo.getBytes(), Base64.NO_WRAP);
            header.put("nickname", encodedString);
        }

        String cId = PushManager.getInstance().getClientid(YApplication.getInstance().getApplicationContext());

        if (StringUtils.isNotBlank(cId)) {
            header.put("cid", cId);
        }

        request.addHeader(header);

        //超时 30 秒，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        // With zero retries, a reply that takes longer than 30 seconds goes straight to the error
        // listener and is reported as 10000.
        YjjHttpRequest.getRequestQueue().add(request);


    }

    /**
     * 用于 快捷登录API - 1，发送验证码
     *
     * @param phone    手机
     * @param listener
     */
    public static void getLoginCode(String phone, final RequestListener listener) {

        // This sends the SMS login code used later by loginByPhoneAndCode with isVoiceCode false.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_LOGIN_CHECK_CODE;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A blank result is not logged but is still passed to onSuccess.
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("登录验证码", result);
                }
                // The listener is a raw RequestListener, so the result string is passed through
                // unchecked.
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * 退出登录
     */
    public static void logOut(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.LOGIN_LOGOUT;
        // No parameters are posted; only the session YjjHttpRequest attaches identifies the user.
        // The stored cookie and token are not touched here.
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);

            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取首次登陆优惠券提示图片
     *
     * @param listener
     */
    public static void getFirstLoginPicture(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.FIRST_LOGIN_COUPON_TIP_IMG;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("获取提示图片", "result=" + result);
                // fastjson's parse returns a generic value, cast here to its JSONObject; the reply
                // must therefore be a JSON object.
                com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) JSON.parse(result);
                // getString returns null when the key is absent, so the caller may receive null as
                // the image address.
                final String couponImage = jsonObject.getString("couponImage");
                listener.onSuccess(couponImage);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

}
