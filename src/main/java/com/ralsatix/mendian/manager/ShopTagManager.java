/*
 * Static POST and GET calls that manage a shop's product tags, their binding to products, and the
 * tag navigation entries built from them. Each call fills a string map, sends it through
 * YjjHttpRequest to a fixed HttpConstants URL, and maps the callback onto the caller's
 * RequestListener. List calls parse the body with fastjson and the attribute call uses GsonUtils,
 * while write calls ignore the body and answer with a fixed success text. A blank body on a list
 * call becomes onSuccess(null), and every failure forwards the server's code and message. The
 * methods hold no state and may be called in any order.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.model.TagNavigationItemBean;
import com.ralsatix.mendian.model.withdraw.TagElement;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.GsonUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ShopTagManager {
    /**
     * Sends no parameters, and the body is expected to be a JSON array of tags.
     */
    public static void getShopTagList(final RequestListener<List<ShopProductTagBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SHOP_TAG_LIST;
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // Parse errors are not caught here; they leave onSuccess, which is declared to
                    // throw JSONException.
                    List<ShopProductTagBean> tags = JSON.parseArray(result, ShopProductTagBean.class);
                    listener.onSuccess(tags);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * A tagId of 0 is not sent, so the request then carries only tagName; any other id is sent
     * along with it.
     */
    public static void addShopTag(long tagId, String tagName, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADD_SHOP_TAG;
        HashMap<String, String> map = new HashMap<>();
        if (tagId != 0) {
            map.put("tagId", String.valueOf(tagId));
        }
        map.put("tagName", tagName);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The response body is ignored, and any success becomes a fixed text.
                listener.onSuccess("成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * Removes the tag identified by tagId. The body is ignored and a fixed confirmation text is
     * returned.
     */
    public static void deleteShopTag(long tagId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.DELETE_SHOP_TAG;
        HashMap<String, String> map = new HashMap<>();
        map.put("tagId", String.valueOf(tagId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * tagIds is passed as a single, already built string; no joining or checking of ids happens
     * here.
     */
    public static void productBindTag(long productId, String tagIds, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PRODUCT_BIND_SHOP_TAG;
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));
        map.put("tagIds", tagIds);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("绑定成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * Uses the same array parsing and null-on-blank rule as getShopTagList, limited to one
     * productId.
     */
    public static void getProductBindTags(long productId, final RequestListener<List<ShopProductTagBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_PRODUCT_BIND_TAG_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    List<ShopProductTagBean> shopProductTagBeens = JSON.parseArray(result, ShopProductTagBean.class);
                    listener.onSuccess(shopProductTagBeens);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }


    /**
     * findUrl is appended directly to the COLOR_SIZE base, so it must already hold any path or
     * query text; no parameter map is sent.
     */
    public static void getProduct(String findUrl, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.COLOR_SIZE + findUrl;
        LogUtils.d("getColorUrl", url);
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.d("xxxxxxxx", result);
                // The body is passed through even when blank, unlike in the parsing calls.
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String str) {
                LogUtils.d("getProduct", str);
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * The caller's map is sent unchanged, so building its keys and values is left entirely to the
     * caller.
     */
    public static void addupdate(Map<String, String> map, final RequestListener<TagElement> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADDATTRIBUTE;
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A non-blank body is logged and converted to a TagElement with Gson rather than
                // fastjson; a blank body gives onSuccess(null).
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("addupdate", result);
                    if (StringUtils.isNotBlank(result)) {
                        TagElement tagElement = GsonUtils.GsonToBean(result, TagElement.class);
                        listener.onSuccess(tagElement);
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }


    /**
     * A navigationId of 0 is left out, so only name, image and tagId are sent; a non-zero id is
     * sent with them. tagId is always sent, even when it is 0.
     */
    public static void saveShopTagNavigation(long navigationId, String navigationName, String navigationImage,
                                             long tagId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_SHOP_TAG_NAGIVATION;
        HashMap<String, String> map = new HashMap<>();
        if (navigationId != 0) {
            map.put("navigationId", String.valueOf(navigationId));
        }
        map.put("navigationName", navigationName);
        map.put("navigationImage", navigationImage);
        map.put("tagId", String.valueOf(tagId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }


    /**
     * Posts with no parameters and parses a JSON array of navigation items, giving null for a
     * blank body.
     */
    public static void getShopTagNavigationList(final RequestListener<List<TagNavigationItemBean>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_SHOP_TAG_NAGIVATION_LIST;
        request.post(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("TagNavigationList", result);
                    List<TagNavigationItemBean> tagNavigationItemBeens = JSON.parseArray(result, TagNavigationItemBean.class);
                    listener.onSuccess(tagNavigationItemBeens);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * ids is sent as one string under the navigationIds key, and its order is the order being
     * saved; it is also logged.
     */
    public static void saveShopNagivationOrder(String ids, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SAVE_SHOP_TAG_NAGIVATION_ORDER;
        HashMap<String, String> map = new HashMap<>();
        map.put("navigationIds", ids);
        LogUtils.e("导航栏顺序", ids);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }

    /**
     * Removes one navigation entry by id. The body is ignored and a fixed text is reported.
     */
    public static void deleteShopNagivation(long navigationId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.DELETE_SHOP_TAG_NAGIVATION;
        HashMap<String, String> map = new HashMap<>();
        map.put("navigationId", String.valueOf(navigationId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                listener.onSuccess("成功");
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }
        });
    }
}
