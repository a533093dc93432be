/*
 * Builds and parses URL query strings, and turns chat and message-center items into Android
 * Intents. paramsToString encodes the values of a map as key=value pairs joined by '&'. getRealUrl
 * appends that string after '?' or '&', depending on whether the base URL already has a query, and
 * assembleUrl does the same for a ready-made parameter string. parseUrlParams turns a query string
 * back into a HashMap. getMessageIntent picks a target screen and its extras from the message type
 * and link, and adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.ralsatix.mendian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsatix.mendian.model.MessageItem;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.AllWebActiviy;
import com.ralsatix.mendian.ui.category.CategoryDetailActivity;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.activitypage.ActivityPageActivity;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.reservation.ReservationDetailActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class UrlUtils {
    /**
     * Charset given to URLEncoder in paramsToString.
     */
    private static final String ENCODING_UTF_8 = "UTF-8";

    /**
     * 参数 Map 集合转化为字符串 key1=v1&key2=v2
     *
     * @param params
     * @return
     */
    public static String paramsToString(Map<String, String> params) {
        // A null or empty map returns null rather than an empty string.
        if (params != null && !params.isEmpty()) {
            StringBuilder result = new StringBuilder();

            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                // Entries with a null key are skipped entirely. A null value still writes "key="
                // with nothing after it. Only values are percent-encoded; keys are appended as
                // they are, in the map's iteration order.
                if (key != null) {
                    String value = params.get(key);
                    result.append(key);
                    result.append("=");
                    if (value != null) {
                        try {
                            // For example, the value "a b&c" becomes "a+b%26c", so an '&' inside a
                            // value cannot split the pair.
                            result.append(URLEncoder.encode(value, ENCODING_UTF_8));
                        } catch (UnsupportedEncodingException e) {
                            result.append("");
                        }
                    }
                    // Every pair ends with '&', and the final one is cut off below, so {id=1, q=x
                    // y} becomes "id=1&q=x+y".
                    result.append("&");
                }
            }
            // The builder stays empty when every key was null, so that case returns "" instead of
            // throwing on substring(0, -1).
            if (result.length() > 0) {
                return result.substring(0, result.length() - 1);
            } else {
                return result.toString();
            }
        }

        return null;
    }

    /**
     * 获取真实route=add&action=add 到url 中
     *
     * @param baseUrl
     * @param params
     * @return ？： 协议://主机：端口/地址？参数=值&参数=值
     */
    public static String getRealUrl(String baseUrl, Map<String, String> params) {
        // Needs non-null params and baseUrl. An empty map returns baseUrl unchanged.
        if (params.size() > 0) {
            int index = baseUrl.indexOf('?');

            // A '?' at index 0 counts as no query, so a second '?' is added. "h/p?a=1" gives
            // "h/p?a=1&b=2", "h/p?" gives "h/p?b=2" and "h/p" gives "h/p?b=2".
            if (index > 0) {
                if (baseUrl.endsWith("?")) {
                    return baseUrl + paramsToString(params);
                } else {
                    return baseUrl + "&" + paramsToString(params);
                }
            } else {
                return baseUrl + "?" + paramsToString(params);
            }
        } else {
            return baseUrl;
        }
    }

    /**
     * 链接中是否包含 指定视频格式
     *
     * @param url
     * @return
     */
    public static boolean isVedio(String url) {
        if (url != null) {
            // This is a case-sensitive substring match anywhere in the URL, so "clip.MP4" is false
            // while "x.mp4.html" is true.
            if (url.contains(".mp4") || url.contains(".3gp")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将参数拼接到 url 后返回
     *
     * @param url
     * @param imageParam
     * @return
     */
    public static String assembleUrl(String url, String imageParam) {
        // A blank url or parameter returns url unchanged, which may be null. The trailing '?' is
        // not checked here, so "p?" with "w=1" becomes "p?&w=1".
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(imageParam)) {
            if (url.contains("?")) {
                url += "&" + imageParam;
            } else {
                url += "?" + imageParam;
            }
        }
        return url;
    }

    /**
     * 将url 中参数信息解析，将其放入到map 中
     *
     * @param encodeData
     * @return Map id=1&catalog_id=3 -> id    1
     * catalog_id    3
     */
    public static Map<String, String> parseUrlParams(String encodeData) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // StringTokenizer drops empty tokens, so "a=1&&b=2" still yields just two pairs.
        StringTokenizer st = new StringTokenizer(encodeData, "&");
        while (st.hasMoreTokens()) {
            String nvPair = st.nextToken();
            String key = "";
            String val = "";
            int delim = nvPair.indexOf('=');
            // Pairs with no '=' or an empty key ("=5") are dropped. The value keeps any later '='
            // characters, and "k=" gives an empty value. A repeated key overwrites the earlier
            // one.
            if (delim > 0) {
                key = nvPair.substring(0, delim);
                val = nvPair.substring(delim + 1);
                // The one-argument URLDecoder.decode uses the platform default charset and turns
                // '+' into a space.
                paramMap.put(URLDecoder.decode(key), URLDecoder.decode(val));
            }
        }
        return paramMap;

    }

    /**
     * 构建昵称列表到UI 跳转
     *
     * @param context
     * @param messageBean
     * @return
     */
    public static Intent getChatMessageIntent(Context context, ChatMessageBean messageBean) {
        Intent intent = new Intent(context, ChatActivity.class);
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a non-Activity context
            // such as a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params_member_id", messageBean.getMemberId());
        intent.putExtra("params_member_name", messageBean.getMemberName());
        intent.putExtra("params_last_chattime", messageBean.getCreateTime());
        return intent;
    }

    /**
     * 跳转到 UI
     *
     * @param context
     * @param messageBean
     * @return
     */
    public static Intent getMessageIntent(Context context, MessageItem messageBean) {

        // Stays null for unlisted types or when a numeric link fails validation, so callers must
        // handle a null result.
        Intent intent = null;
        Intent jumpIntent = null;
        String url = messageBean.getLinkUrl();
        if (StringUtils.isNotBlank(url)) {
            jumpIntent = new Intent();
            if (!(context instanceof Activity)) {
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        // The type code chooses the screen. The link URL carries that type's payload: an id, a
        // full URL or a title.
        switch (messageBean.getType()) {
            case 0:
                intent = new Intent(context, MemberMessageCenterActivity.class);
                break;
            case 6:
                try {
                    // The link holds a product id, which is appended directly to the goods-detail
                    // web address.
                    String productId = messageBean.getLinkUrl();
                    intent = new Intent(context, AllWebActiviy.class);
                    intent.putExtra("web_url", HttpConstants.GOODS_DETAIL + productId);

                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                String linkUrl = messageBean.getLinkUrl();
                intent = new Intent(context, BrowseActivity.class);
                // The link is an article id, turned into an "id=<link>" query on the article
                // address.
                intent.putExtra("extra_url", HttpConstants.ARTICLE_URL + "id=" + linkUrl);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                LogUtils.e("UrlUtils", HttpConstants.ARTICLE_URL + "id=" + linkUrl);
                break;

            case 1:
                intent = new Intent(context, BrowseActivity.class);
                // The link is used as a complete URL, without any prefix.
                intent.putExtra("extra_url", messageBean.getLinkUrl());
                break;
            case 3:
                try {
                    intent = new Intent(context, GoodsDetailActivity.class);

                    // The intent is created before parsing. A non-numeric link therefore throws
                    // NumberFormatException and is replaced by the message-center intent.
                    int goodId = Integer.parseInt(messageBean.getLinkUrl());
                    intent.putExtra("product_id", goodId);
                } catch (Exception e) {
                    intent = new Intent(context, MemberMessageCenterActivity.class);
                }

                break;
            case 4:
                intent = new Intent(context, CategoryDetailActivity.class);
                String CategoryId = messageBean.getLinkUrl();
                intent.putExtra("e_id", CategoryId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case 5:
                intent = new Intent(context, StoreCouponManagerActivity.class);
                break;
            case 7:
                intent = new Intent(context, BrowseActivity.class);
                intent.putExtra("extra_url", HttpConstants.MESSAGE_CENTER);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case 14:
                // Types 14, 21, 18 and 17 check isInteger before parsing. A failed check leaves
                // intent null rather than falling back.
                if (ArithUtil.isInteger(messageBean.getLinkUrl())) {
                    intent = new Intent(context, StockCategoryDetailActivity.class);
                    int linkId = Integer.parseInt(messageBean.getLinkUrl());
                    intent.putExtra("tag_id", linkId);
                }
                break;

            case 20:
                intent = new Intent(context, ActivityPageActivity.class);
                String activityLinkId = messageBean.getLinkUrl();
                intent.putExtra("params_title", activityLinkId);
                break;
            case 21:
                if (ArithUtil.isInteger(messageBean.getLinkUrl())) {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    int goodId = Integer.parseInt(messageBean.getLinkUrl());
                    intent.putExtra("activity_product_id", goodId);
                }
                break;

            case 18:
                if (ArithUtil.isInteger(messageBean.getLinkUrl())) {
                    intent = new Intent(context, OrderDetailsActivity.class);
                    String orderNo = messageBean.getLinkUrl();
                    // The order number is validated as an integer but passed on as a String.
                    intent.putExtra("order_no", String.valueOf(orderNo));
                }
                break;

            case 17:
                if (ArithUtil.isInteger(messageBean.getLinkUrl())) {
                    intent = new Intent(context, ReservationDetailActivity.class);
                    // Parsed as a long, so reservation ids beyond the int range still work,
                    // provided isInteger accepts them.
                    long params_id = Long.parseLong(messageBean.getLinkUrl());//预约订单id
                    intent.putExtra("params_id", params_id);
                }
                break;
        }

        // Applies the new-task flag to every non-null intent. The flags already added in
        // individual cases are repeated harmlessly, because adding the same flag again changes
        // nothing.
        if (!(context instanceof Activity) && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

}
