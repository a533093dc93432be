/*
 * Wraps the store app's account, login and store-settings server calls as static helpers. Most
 * methods build a string map of form fields, send it with a new YjjHttpRequest to a HttpConstants
 * URL and turn the JSON reply into a model with fastjson before handing it to a RequestListener.
 * Phone binding instead queues a LoginRequest on the shared Volley queue so it can read the raw
 * top-level reply. Session state lives in two places kept in step here: fields on the YApplication
 * singleton and PreferencesUtils keys, which commitBindPhone fills and logout empties. WeChat
 * login runs in two calls: a code is exchanged for access_token and openid, which the second
 * getWeixinUserInfo then sends to fetch the profile.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.BindPhoneOrWeiXinInfo;
import com.ralsatix.mendian.model.GreetBean;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.ModuleSortBean;
import com.ralsatix.mendian.model.StoreAccept;
import com.ralsatix.mendian.model.StoreAuthentication;
import com.ralsatix.mendian.model.StoreAuthenticationBean;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.model.StoreModule;
import com.ralsatix.mendian.model.SubScribeOrderInfo;
import com.ralsatix.mendian.model.User;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.LoginRequest;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every method is static and builds its own request object, so results
 * arrive through the listener callbacks rather than as return values.
 */
public class AccountManager {
    public static final String VERIFY_CODE_SUCCESS = "SUCCESS";

    /*********************
     * @Description: 退出登录
     *******************/
    public static void logout() {
        // Clears the in-memory session copies on the YApplication singleton; the persisted copies
        // below are separate values and must be cleared too, or a later read of the preferences
        // would restore the old session.
        YApplication.getInstance().accessToken = null;
        YApplication.getInstance().token = null;
        YApplication.getInstance().member = 0;
        YApplication.getInstance().userName = null;

        // Keys are overwritten with an empty string rather than removed, so readers of these keys
        // get "" after logout, not their own default.
        PreferencesUtils.saveString("cookie", "");//cookie
        PreferencesUtils.saveString("token", "");//token
        PreferencesUtils.saveString("member_store_id", "");//门店ID
        PreferencesUtils.saveString("business_number", "");//门店营业执照
        PreferencesUtils.saveString("store_id", "");//店铺ID
        PreferencesUtils.saveString("store_phone_number", "");//店铺手机号码
        // Passing null clears the user info that was handed to the Unicorn SDK, so the next
        // session does not inherit it.
        Unicorn.setUserInfo(null);
    }

    /*********************
     * @Description: 退出登录，并且清空账户
     *******************/
    public static void logoutAndClear() {
        // Also blanks the stored phone, so getUserPhone returns "" afterwards and logoutApp's
        // guard will skip its request.
        logout();
        saveUserPhone("");
    }

    /*********************
     * @Description: 修改app登录状态
     *******************/
    private static void logoutApp() {
        // Without a stored phone there is nothing to append to the device-logout URL, so no
        // request is made.
        if (StringUtils.isBlank(getUserPhone())) {
            return;
        }

        YjjHttpRequest request = new YjjHttpRequest();
        // The phone is concatenated straight onto the URL rather than sent as a form field.
        String url = HttpConstants.MEMBER_DEVICE_LOGOUT + getUserPhone();
        // Both callbacks are empty, so the server's answer has no effect on local state.
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    /***************************
     * @Description: 获取未读消息数量
     *****************************/
    public static void getMessageCount(final RequestListener<Integer> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UNREAD_MESSAGE_COUNT;
        // An empty map is passed rather than null, so the GET carries no extra parameters.
        Map<String, String> body = new HashMap<>();
        request.get(url, null, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // A null reply maps to code 1000; fastjson's getInteger yields null when
                // "newcount" is absent, so the listener can receive a null count on success.
                if (json != null) {
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(json);
                    Integer count = data.getInteger("newcount");
                    listener.onSuccess(count);
                } else {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**************************
     * @Description: 手机号
     *****************************/
    public static void saveUserPhone(String phone) {
        // Stored under "user_phone"; logoutAndClear writes "" here, and submitMemberInfo reads it
        // back as regPhone.
        PreferencesUtils.saveString("user_phone", phone);
    }

    /**************************
     * @Description: 获取用户手机号
     *****************************/

    public static String getUserPhone() {
        // Returns "" when nothing was saved, which is what logoutApp's blank check relies on.
        return PreferencesUtils.getString("user_phone", "");
    }

    /**************************
     * @Description: 更新cid
     *****************************/

    public static void updateCID(String cid) {
        // Sends the cid as the "userCid" query field; both callbacks are empty, so a failed update
        // goes unnoticed by the caller.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_CID;
        Map<String, String> body = new HashMap<>();
        body.put("userCid", cid);
        request.get(url, null, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    /*****************************
     * @Description: 搜索门店
     *******************************/
    public static void searchBranchStore(String phone, final RequestListener<List<StoreBusiness>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SEARCH_BRANCH_STORE;
        Map<String, String> body = new HashMap<>();
        // The phone string is sent as the generic "search" field.
        body.put("search", phone);

        request.get(url, null, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A blank reply counts as "no matches" and yields an empty list rather than a
                    // failure.
                    if (StringUtils.isNotBlank(json)) {
                        // The "list" array is cast to a fastjson JSONArray, turned back into text
                        // and parsed again into StoreBusiness items; a wrong type raises
                        // ClassCastException, which the catch below turns into code 1000.
                        JSONArray jsonArray = (JSONArray) JSON.parseObject(json).get("list");
                        List<StoreBusiness> storeBusinesseList = JSONArray.parseArray(String.valueOf(jsonArray),
                                StoreBusiness.class);
                        listener.onSuccess(storeBusinesseList);
                    } else {
                        listener.onSuccess(new ArrayList<StoreBusiness>());
                    }
                } catch (Exception e) {
                    // Logs the raw reply so a parse failure can be matched to what the server
                    // sent.
                    LogUtils.e("searchStore", "result=" + json);
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*********************
     * @Description: 微信第三方登录
     * @param: 拿code 换取access_token、openid
     *******************/
    public static void getWeixinUserInfo(String weixinCode, final RequestListener<User> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // Calls WeChat's OAuth endpoint to swap the one-time authorization code for access_token
        // and openid; the code goes into the query string without encoding.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET&code="
                + weixinCode + "&grant_type=authorization_code";
        request.getThird(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // When the listener is null or the reply is blank, neither callback is made, so
                // the caller just gets no answer.
                if (listener != null && StringUtils.isNotBlank(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        User user = new User();
                        // getString throws if "access_token" is missing, which lands in the catch
                        // and reports code 0; openid and unionid use optString and become "" when
                        // absent.
                        user.setAccessToken(jsonObject.getString("access_token"));
                        user.setOpenId(jsonObject.optString("openid"));
                        user.setUnionId(jsonObject.optString("unionid"));
                        PreferencesUtils.saveBoolean("weixinLogin", true);//用于判断是否拉起微信授权登录
                        // openid and access_token are persisted so they are still available after
                        // this callback, e.g. for the profile request below.
                        PreferencesUtils.saveString("openid", jsonObject.optString("openid"));
                        PreferencesUtils.saveString("access_token", jsonObject.optString("access_token"));
                        listener.onSuccess(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(0, "数据解析错误");
                    }

                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Transport failures are passed through with the request layer's own code and
                // message.
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /***********************
     * @参数 ： access_token、openid
     * @Description:  获取用户在微信中的昵称、头像等信息
     *******************************/
    public static void getWeixinUserInfo(String accessToken, String openID,
                                         final RequestListener<User> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                + "&openid=" + openID;
        request.getThird(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // Same rule as the first step: a null listener or blank reply produces no callback
                // at all.
                if (listener != null && StringUtils.isNotBlank(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        User user = new User();
                        // Every field is read with optString, so missing fields become "" and only
                        // a reply that is not a JSON object reaches the catch.
                        user.setUserNickname(jsonObject.optString("nickname"));
                        user.setUserIcon(jsonObject.optString("headimgurl"));
                        user.setUnionId(jsonObject.optString("unionid"));
                        user.setOpenId(jsonObject.optString("openid"));
                        listener.onSuccess(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(0, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });

    }

    /**************************
     * @Description: 获取手机绑定验证码
     *******************************/
    public static void getBindPhoneVerifyCode(String phone, String send_type,
                                              final RequestListener<String> listener) {
        // send_type is passed through unchanged; commitBindPhone sends "voice" or "sms" for the
        // same field, so callers are expected to use those values here too.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.BIND_WECHAT_VERIFYCODE;
        Map<String, String> bodys = new HashMap<>();
        bodys.put("phone", phone);
        bodys.put("send_type", send_type);
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // A blank reply is treated as success with a null result rather than as an error.
                if (StringUtils.isNotBlank(json)) {
                    try {
                        // JSON.parse returns a JSONObject only for an object reply; an array or
                        // scalar makes the cast throw, which is reported as code 1000.
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) JSON.parse(json);
                        // The raw "sendResult" text is handed on as is; this method does not
                        // compare it with VERIFY_CODE_SUCCESS.
                        String sendResult = jsonObject.getString("sendResult");
                        listener.onSuccess(sendResult);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*********************
     * @Description: 提交绑定手机号
     ******************************/
    public static void commitBindPhone(boolean getVoiceCode, String phone,
                                       String verifycode, final User user,
                                       final RequestListener<BindPhoneOrWeiXinInfo> listener) {
        // Uses LoginRequest on the shared Volley queue instead of YjjHttpRequest because the
        // session Cookie and token sit at the top level of the reply, beside "data", and must be
        // read here.
        String url = HttpConstants.WX_BIND_PHONE_372;
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("phone", phone);
        bodys.put("verify_code", verifycode);
        String type;
        // true selects "voice" and false selects "sms" as the send_type that pairs with the verify
        // code.
        if (getVoiceCode) {
            type = "voice";
        } else {
            type = "sms";
        }
        bodys.put("send_type", type);
        // With no user only phone, code and send type are sent; with a WeChat user the openid,
        // unionid as "openuid", access token and user_type "2" are added so the server links that
        // account.
        if (user != null) {
            bodys.put("openid", user.getOpenId());
            bodys.put("openuid", user.getUnionId());
            bodys.put("access_token", user.getAccessToken());
            bodys.put("user_type", "2");
        }
        LoginRequest request = new LoginRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // With no listener there is nobody to report to, so the reply is dropped,
                // including its cookie and token.
                if (listener == null) {
                    return;
                }

                try {
                    if (response != null) {
                        // First success shape: "successful" true plus a "Cookie". For example
                        // {"successful":true,"Cookie":"c","data":{...}} stores "c" and parses data
                        // into BindPhoneOrWeiXinInfo.
                        if (response.has("successful") && response.getBoolean("successful")
                                && response.has("Cookie")) {

                            // The cookie is kept both on the singleton as accessToken and under
                            // the "cookie" preference, the same two places logout clears.
                            YApplication.getInstance().accessToken = response.getString("Cookie");
                            PreferencesUtils.saveString("cookie", response.getString("Cookie"));

                            if (response.has("data")) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), BindPhoneOrWeiXinInfo.class);
                                listener.onSuccess(bindPhoneOrWeiXinInfo);
                            } else {
                                listener.onSuccess(null);
                            }

                        } else if (response.getInt("code") == 200 && response.getString("data") != null) {
                            // In this shape the cookie is optional and saved only if present.
                            if (response.has("Cookie")) {
                                YApplication.getInstance().accessToken = response.getString("Cookie");
                                PreferencesUtils.saveString("cookie", response.getString("Cookie"));

                            }
                            // Only this shape can carry a token; it is stored on the singleton and
                            // under "token", which logout also clears.
                            if (response.has("token")) {
                                YApplication.getInstance().token = response.getString("token");
                                PreferencesUtils.saveString("token", response.getString("token"));//token
                            }

                            if (response.has("data")) {
                                // getJSONObject throws if "data" is not an object, e.g. a plain
                                // string, and that too ends as the network-error failure.
                                JSONObject jsonObject = response.getJSONObject("data");
                                BindPhoneOrWeiXinInfo bindPhoneOrWeiXinInfo = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), BindPhoneOrWeiXinInfo.class);
                                listener.onSuccess(bindPhoneOrWeiXinInfo);
                            } else {
                                listener.onSuccess(null);
                            }

                        } else {
                            // Failure text prefers a non-empty "msg" and falls back to "error";
                            // optInt gives code 0 when "code" is absent.
                            if (response.has("msg") && !response.getString("msg").equals("")) {
                                listener.onFailed(response.optInt("code"), response.getString("msg"));
                            } else {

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
                // Volley transport errors use the same code and text as parse failures above.
                listener.onFailed(10000, "网络错误，请检查网络连接情况");
            }
        }, bodys);
        // 添加头部
        Map<String, String> headers = new HashMap<>();
        // The headers must be attached before the request is queued; they identify the platform,
        // the app version and the device id.
        headers.put("X-User-Agent", "platform=Android|version=" + AppUtils.getVersionName());
        headers.put("uid", YApplication.getInstance().deviceId);
        request.addHeader(headers);
        // The request only runs once it is on the shared queue; building it sends nothing.
        YjjHttpRequest.getRequestQueue().add(request);

    }


    /**************************
     * @Description:提交门店信息
     *****************************/
    public static void submitMemberInfo(StoreAccept storeAccept, final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUBMIT_MEMBER_INFO;
        Map<String, String> body = new HashMap<>();
        // The licence number is sent only when non-blank; every other field below is always put,
        // even when its value is null.
        if (StringUtils.isNotBlank(storeAccept.getReferenceNumber())) {
            body.put("referenceNumber", storeAccept.getReferenceNumber());//营业执照
        }
        body.put("businessName", storeAccept.getStoreName());//门店名称
        body.put("province", storeAccept.getProvince());//地址省
        body.put("city", storeAccept.getCity());//地址市
        body.put("county", storeAccept.getArea());//地址区
        body.put("businessAddress", storeAccept.getDetailAddress());//门店详细地址
        body.put("legalPerson", storeAccept.getName());//法人
        // The registration phone comes from the stored login phone, not from storeAccept, so it is
        // whatever saveUserPhone last wrote.
        body.put("regPhone", getUserPhone());//手机
        body.put("qualificationProofImages", storeAccept.getImageUrl());//图片
        //选择的ID
        body.put("storeStyleIds", storeAccept.getStyleIds());//业态
        body.put("storeAreaScopeId", storeAccept.getAreaIds());//面积
        body.put("storeAgeIds", storeAccept.getAgeIds());//店龄
        body.put("purchaseChannel", storeAccept.getChannelIds());//采购
        body.put("priceLevel", storeAccept.getGradeIds());//价位

        request.post(url, null, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The raw reply is passed through unparsed; the caller decides what it means.
                listener.onSuccess(json);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /***************************
     * @Description: 查询是否在店
     *************************/
    public static void getInNoOrInstrore(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_IN_STORE;
        // Both header and body are null, so the GET has no parameters beyond the URL.
        Map<String, String> header = null;
        Map<String, String> body = null;
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A non-blank reply is logged and forwarded unparsed; a blank one counts as a
                    // failure with code 1000.
                    if (StringUtils.isNotBlank(json)) {
                        LogUtils.e("getInNoOrInstrore", json);
                        listener.onSuccess(json);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*******************
     * @Description:用户信息请求
     ******************************/
    public static void getMemberUserInfo(final RequestListener<MemberStoreInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.USER_INFO;
        Map<String, String> header = null;
        Map<String, String> body = null;
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (StringUtils.isNotBlank(json)) {
                        LogUtils.e("getMemberUserInfo", json);
                        // The whole reply is mapped onto MemberStoreInfo; a parse exception is
                        // caught and reported as code 1000, the same as a blank reply.
                        MemberStoreInfo memberStoreInfo = JSON.parseObject(json, MemberStoreInfo.class);
                        listener.onSuccess(memberStoreInfo);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**********************
     * @Description: 店铺公告
     *******************************/
    public static void updateNotice(String notice, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_NOTICE;
        Map<String, String> header = null;
        Map<String, String> body = new HashMap<>();
        // The notice text is posted as "storeNotice"; getNotice reads the same key back.
        body.put("storeNotice", notice);
        request.post(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                listener.onSuccess(json);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /******************
     * @Description: 预约到货
     ***************************/
    public static void getSubscribeOrder(int current,final RequestListener<SubScribeOrderInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SUBSCRIBE_ORDER;
        Map<String, String> header = null;
        Map<String, String> body = new HashMap<>();
        // 分页参数
        body.put("current", String.valueOf(current));
        body.put("size", String.valueOf(20));
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // A blank reply gives success with null; parse errors here are not caught inside
                // this callback.
                if (StringUtils.isNotBlank(json)) {
                    SubScribeOrderInfo subscriptionInfo = JSON.parseObject(json, SubScribeOrderInfo.class);
                    listener.onSuccess(subscriptionInfo);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*****************
     * @Description: 获取公告
     *******************************/
    public static void getNotice(final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_NOTICE;
        Map<String, String> header = null;
        Map<String, String> body = null;
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                if (StringUtils.isNotBlank(json)) {
                    // The reply is parsed before the try block, so only the cast below is covered
                    // by the catch.
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
                    try {
                        // A non-string "storeNotice", such as a number, fails the cast and is
                        // reported as code 1000; an absent key yields null as the success value.
                        String storeNotice = (String) object.get("storeNotice");
                        listener.onSuccess(storeNotice);
                    } catch (Exception e) {
                        listener.onFailed(1000, "解析错误");
                    }

                } else {
                    // A blank reply means there is no notice, so the caller gets "".
                    listener.onSuccess("");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    public static void getStoreAuthenticationInfo(final RequestListener<StoreAuthenticationBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = "";
        Map<String, String> header = null;
        Map<String, String> body = null;
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isNotBlank(json)) {
                    listener.onFailed(10000, null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });

    }

    /**
     * 清空开店信息
     */
    public static void logoutAcceptData() {
        // Overwrites the "accept_data" preference with "" instead of removing it.
        PreferencesUtils.saveString("accept_data", "");
    }

    /**
     * 保存同步倍率
     */
    public static void saveSynRate(double rate, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_SYN_RATE;
        HashMap<String, String> bodys = new HashMap<>();
        // The rate goes out as Java's double text, e.g. 1.5 becomes "1.5" and 2 becomes "2.0".
        bodys.put("rate", String.valueOf(rate));
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // The reply is only logged; the caller always gets the same fixed success text.
                LogUtils.e("保存倍率", "result = " + json);
                listener.onSuccess("同步成功");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * 修改同步按钮的状态
     */
    public static void closeOrOpenButton(int buttonStatus, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_SYN_BUTTON_STATUS;
        HashMap<String, String> bodys = new HashMap<>();
        // The status goes out as its decimal string, e.g. 1 becomes "1".
        bodys.put("synchronousButtonStatus", String.valueOf(buttonStatus));
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                listener.onSuccess("更新成功");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * 获取同步商品的数量
     */
    public static void getSaleStartProductNums(final RequestListener<Integer> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SALE_START_PRODUCT_NUMS;
        HashMap<String, String> bodys = new HashMap<>();
        // The status field is always sent as "1" here, whatever the current button state.
        bodys.put("synchronousButtonStatus", String.valueOf(1));
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                LogUtils.e("获取同步数量", "result = " + json);
                if (StringUtils.isNotBlank(json)) {
                    // The "count" value is read with a direct cast to Integer; a blank reply
                    // counts as 0 and an absent key as null.
                    com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) JSON.parse(json);
                    Integer count = (Integer) jsonObject.get("count");
                    listener.onSuccess(count);
                } else {
                    listener.onSuccess(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * 同步上新
     * @param rate 倍率
     * @param synchronousButtonStatus 按钮的状态
     */
    public static void synUpdateProduct(double rate, int synchronousButtonStatus, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SYN_UPDATE_PRODUCT;
        HashMap<String, String> bodys = new HashMap<>();
        // Status and rate are sent together, e.g. status 1 and rate 1.2 become "1" and "1.2".
        bodys.put("synchronousButtonStatus", String.valueOf(synchronousButtonStatus));
        bodys.put("rate", String.valueOf(rate));
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // The caller gets a fixed message on any successful reply, without the server's
                // text.
                listener.onSuccess("正在同步上新");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * Looks up member and store data for a given phone with a GET; a blank reply or parse error is
     * reported as code 1000 rather than as an empty success.
     */
    public static void getMemberUserInfoOfPhone(final String phoneNumber, final RequestListener<StoreAuthentication> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_USER_INFO_OF_PHONE;
        HashMap<String, String> header = null;
        HashMap<String, String> body = new HashMap<>();
        body.put("phone", phoneNumber);
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (StringUtils.isNotBlank(json)) {
                        StoreAuthentication storeAuthentication = JSON.parseObject(json, StoreAuthentication.class);
                        listener.onSuccess(storeAuthentication);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * 上传门店展示图
     * @param: json：图片json字符串
     */
    public static void commitStoreShowPic(String json, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.COMMIT_STORE_SHOW_IMAGES;
        HashMap<String, String> bodys = new HashMap<>();
        // A null argument is sent as "", so the storeDisplayImages field is always in the body.
        bodys.put("storeDisplayImages", json == null ? "" : json);
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                LogUtils.e("上传门店展示", "成功");
                // The reply is ignored; success is reported with a fixed message.
                listener.onSuccess("上传成功");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*****************************
     * @Description: 获取问候设置
     *******************************/
    public static void getGreet(final RequestListener<GreetBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_GREET;
        Map<String, String> header = null;
        Map<String, String> body = null;
        request.get(url, header, body, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // A blank reply means no greeting is set and gives success with null; only a parse
                // exception is an error.
                if (StringUtils.isNotBlank(json)) {
                    try {
                        GreetBean greetBean = JSON.parseObject(json, GreetBean.class);
                        listener.onSuccess(greetBean);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /*****************************
     * @Description:  删除问候图片
     *******************************/
    public static void deleteGreetImge()  {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GREET_DELETE_IMAGE;
        // Posts with no body; both callbacks are empty, so the caller is never told the result.
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });

    }

    /*****************************
     * @Description: 设置问候设置
     *******************************/
    public static void keepGreetData(int type, String greetStr, String greetImgStr, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        HashMap<String, String> bodys = new HashMap<>();
        String url = HttpConstants.MEMBER_SET_GREET;
        // The send type goes out as its decimal string, and the words and image string are sent
        // unchanged, nulls included.
        bodys.put("greetingSendType", String.valueOf(type));
        bodys.put("greetingWords", greetStr);
        bodys.put("greetingImage", greetImgStr);
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                listener.onSuccess(json);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /***************************
     * @Description: 保存值班电话
     ******************************/
    public static void saveHotOnline(String phoneNumber, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_HOT_ONLINE;
        HashMap<String, String> bodys = new HashMap<>();
        // The phone is sent as "hotonline"; the reply is ignored and a fixed message is returned.
        bodys.put("hotonline", phoneNumber);
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                listener.onSuccess("保存成功");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
            }
        });
    }

    /********************************
     * @Description: 更改值班电话状态
     *********************************/
    public static void updateHotOnlineStatus(int flag, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_HOT_ONLINE_STATUS;
        HashMap<String, String> bodys = new HashMap<>();
        // The flag is sent as its decimal string, e.g. 0 becomes "0"; both callbacks are empty.
        bodys.put("hasHotonline", String.valueOf(flag));
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    /**
     * Expects the whole reply to be a JSON array of StoreModule; here a blank reply is a failure
     * with code 10000 rather than an empty list.
     */
    public static void getModuleSort(final RequestListener<List<StoreModule>> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_GET_STORE_MODULE;
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {
                if (StringUtils.isNotBlank(json)){
                    try {
                        // A reply that is an object rather than an array makes parseArray throw,
                        // which is reported as a parse error.
                        List<StoreModule> storeModules = JSONArray.parseArray(json,StoreModule.class);
                        listener.onSuccess(storeModules);
                    } catch (Exception e) {
                        listener.onFailed(10000,"数据解析错误");
                    }
                }else {
                    listener.onFailed(10000,"网络错误，请稍后重试");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                    listener.onFailed(errorCode,msg);
            }
        });
    }

    /**
     * Turns the caller's list order into server positions: each module's id and switch state are
     * sent with its list index.
     */
    public static void setModuleSort(List<StoreModule> storeModules, final RequestListener<String> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_UPDATE_STORE_MODULE;
        HashMap<String, String> bodys = new HashMap<>();
        List<ModuleSortBean> dataList = new ArrayList<>();
        // With a null or empty list no "data" field is added, and the post is still sent with an
        // empty body.
        if(storeModules != null && storeModules.size() > 0){
            for(int i = 0; i < storeModules.size(); i ++){
                StoreModule storeModule = storeModules.get(i);
                // The index becomes the sort value; for example [A, B, C] gives A position 0, B 1
                // and C 2, so reordering the list before this call is what changes the saved
                // order.
                ModuleSortBean moduleSortBean  = new ModuleSortBean(storeModule.getId(),storeModule.getSwitcher(),i);
                dataList.add(moduleSortBean);
            }
            // The list is sent as one JSON text in the "data" field rather than as separate form
            // fields.
            bodys.put("data", JSON.toJSONString(dataList));
            LogUtils.e("setModuleSort","智能模块保存:" + bodys.get("data"));
        }

        // Both callbacks are empty, so the listener is never told whether the order was saved.
        request.post(url, null, bodys, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }
}
