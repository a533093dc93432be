/*
 * Wraps the coupon endpoints as static calls. Each call builds a fresh YjjHttpRequest, fills a
 * string-to-string parameter map, and sends a GET for reads or a POST for changes. An anonymous
 * OnRequestListener receives the raw body, parses it with fastjson into the model type the
 * caller's RequestListener carries, and forwards it. Transport failures are passed through with
 * the server's code and message untouched. The class keeps no fields, so calls share no state and
 * the caller must carry ids and page numbers from one response into the next request. Where a
 * parse sits in a try block, any exception becomes onFailed with code 1000, and most reads report
 * a blank body as a successful null.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.CouPonGoodListInfo;
import com.ralsatix.mendian.model.CouponListInfo;
import com.ralsatix.mendian.model.membercoupon.MemberCouponTemplateList;
import com.ralsatix.mendian.model.membercoupon.UsedMemberCouponList;
import com.ralsatix.mendian.model.membercoupon.UsedMemberCouponResult;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

public class CouponManager {
    /**
     * 优惠券列表
     * @param page
     * @param status
     * @param listener
     */
    public static void getCouponList(int page, int status, final RequestListener<CouponListInfo> listener) {
        // Page size is fixed at 20 rows, so the caller only picks the page and the status filter,
        // and any paging logic in a screen must assume 20 per page.
        int pageSize = 20;
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.COUPON_LIST;
        HashMap<String, String> map = new HashMap<>();
        // Every query value must be a String, so numbers go through String.valueOf before they
        // enter the map.
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("status", String.valueOf(status));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                // A blank body counts as success with no data, so callers of getCouponList must
                // handle a null CouponListInfo as well as failures.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.e("CouponList", result);
                        // The catch below covers this parse and also the listener.onSuccess call
                        // after it. An exception thrown inside the caller's own success handler is
                        // therefore reported back to the same caller as onFailed code 1000.
                        CouponListInfo couponListInfo = JSON.parseObject(result, CouponListInfo.class);
                        listener.onSuccess(couponListInfo);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * Only the page number is sent: no page size and no status filter, so the server's defaults
     * decide both. Parsing and the null-on-blank rule match getCouponList, with a differently
     * worded message under the same code 1000.
     */
    public static void getHistoryCouponList(int page, final RequestListener<CouponListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.HISTORY_COUPON_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        CouponListInfo couponListInfo = JSON.parseObject(result, CouponListInfo.class);
                        listener.onSuccess(couponListInfo);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析失败");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取优惠券模板列表
     *
     * @param current 第？页
     * @param listener 解析
     */
    public static void getMemberCouponTemplateList(int tag, int current, final RequestListener<MemberCouponTemplateList> listener) {
        // Requests page current at a fixed 30 rows per page, larger than the 20 used by the other
        // coupon lists. tag is passed through unchanged and selects which templates come back.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_MEMBER_COUPON_TEMPLATE_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("tag", String.valueOf(tag));
        map.put("current", String.valueOf(current));
        map.put("size", String.valueOf(30));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                // The body is logged before the blank check, so an empty reply still leaves a log
                // line.
                LogUtils.e("优惠券列表", "成功 result=" + result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        MemberCouponTemplateList memberCouponTemplateList = JSON.parseObject(result, MemberCouponTemplateList.class);
                        listener.onSuccess(memberCouponTemplateList);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("优惠券列表", "失败 result=" + code + message);
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 设置自有品牌商品优惠券模板
     *
     * @param name
     * @param money
     * @param limitMoney
     * @param grantCount 发放总数
     * @param validityStartTime
     * @param validityEndTime
     * @param listener
     */
    public static void setMemberCouponTemplate(String name, double money, double limitMoney,
                                               int grantCount, long validityStartTime, long validityEndTime, final RequestListener listener) {
        // All six fields travel in the POST body as strings. The amounts use Double.toString, so 5
        // becomes "5.0", and an amount of 10,000,000 or more appears in exponent form, for example
        // 1.0E7.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SET_MEMBER_COUPON_TEMPLATE;
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("money", String.valueOf(money));
        map.put("limitMoney", String.valueOf(limitMoney));
        map.put("grantCount", String.valueOf(grantCount));
        // Start and end times are sent as the raw long values the caller gave, with no unit
        // conversion or range check here.
        map.put("validityStartTime", String.valueOf(validityStartTime));
        map.put("validityEndTime", String.valueOf(validityEndTime));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                // The reply body is not read, so any response that reaches onSuccess counts as
                // saved and the caller receives null.
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 自有品牌优惠券商品搜索
     *
     * @param shopCouponId
     * @param page
     * @param keywords
     * @param listener
     */
    public static void getCouPonGoodSearch(long shopCouponId, int page, String keywords, final RequestListener<CouPonGoodListInfo> listener) {
        // Same fixed 20-row paging as getCouPonGoodList, plus a keywords filter that is placed in
        // the map exactly as given, null included.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_MEMBER_COUPON_GOOD_SEARCH;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopCouponId", String.valueOf(shopCouponId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        map.put("keywords", keywords);

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("优惠券商品搜索", "成功 result=" + result);

                    // This parse is not inside a try block, so a malformed body raises an
                    // exception out of this callback to whatever invoked it, rather than reaching
                    // listener.onFailed.
                    CouPonGoodListInfo couponGoodListInfo = JSON.parseObject(result, CouPonGoodListInfo.class);
                    listener.onSuccess(couponGoodListInfo);
                } else {
                    listener.onSuccess(null);
                }

            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取自有品牌优惠券参与商品列表
     * @param shopCouponId
     * @param page
     * @param listener
     */
    public static void getCouPonGoodList(long shopCouponId, int page, final RequestListener<CouPonGoodListInfo> listener) {
        // Lists the goods tied to one coupon, 20 per page. It differs from getCouPonGoodSearch
        // only in having no keywords and in turning parse exceptions into code 1000.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_MEMBER_COUPON_GOOD_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopCouponId", String.valueOf(shopCouponId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("优惠券商品列表", "成功 result=" + result);
                    try {
                        CouPonGoodListInfo couponListInfo = JSON.parseObject(result, CouPonGoodListInfo.class);
                        listener.onSuccess(couponListInfo);
                    } catch (Exception e) {
                        listener.onFailed(1000, "数据解析失败");
                    }
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 优惠券停止发放
     *
     * @param id
     * @param listener
     */
    public static void stopMemberCouponTemplate(long id, final RequestListener listener) {
        // Stopping issuance is a POST carrying only the template id. The reply is logged but not
        // parsed, and the caller receives null on success.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPD_STOP_MEMBER_COUPON_TEMPLATE;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("停止发放优惠券", "成功 result=" + result);
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("停止发放优惠券", "失败 " + message);
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 删除优惠券
     * @param id
     * @param listener
     */
    public static void deleteMemberCouponTemplate(long id, final RequestListener listener) {
        // Same request shape as stopMemberCouponTemplate, aimed at the delete endpoint and keyed
        // by the same "id" field.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.DELETE_MEMBER_COUPON_TEMPLATE;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("删除优惠券", "成功 result=" + result);
                listener.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("删除优惠券", "失败 " + message);
                listener.onFailed(code, message);
            }
        });
    }
    /**
     * 会员优惠券核销
     *
     * @param id 优惠券id
     * @param listener 解析
     */
    public static void useMemberCoupon(String id, final RequestListener<UsedMemberCouponResult> listener) {
        // The coupon id arrives as a String and is sent unchanged, unlike the long ids taken by
        // the template calls.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.USE_MEMBER_COUPON;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        LogUtils.e("核销优惠券id", "id=" + id);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("核销优惠券", "成功 result= " + result);
                // The listener is called only for a non-blank body. A blank reply ends the request
                // with no callback at all, so a caller waiting on this result gets neither success
                // nor failure in that case.
                if (StringUtils.isNotBlank(result)) {
                    UsedMemberCouponResult couponResult = JSON.parseObject(result, UsedMemberCouponResult.class);
                    listener.onSuccess(couponResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 会员优惠券核销记录列表
     *
     * @param current 当前页
     * @param size 一页引用条数
     * @param listener 解析
     */

    public static void getUsedMemberCouponList(int current, int size, final RequestListener<UsedMemberCouponList> listener) {
        // Unlike the other list calls here, the page size comes from the caller's size argument
        // rather than a constant.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.MEMBER_COUPON_USED_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(current));
        map.put("size", String.valueOf(size));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {

                    LogUtils.e("核销记录", "result=" + result);
                    // No try block surrounds this parse, so malformed JSON raises an exception out
                    // of the callback instead of going to onFailed.
                    UsedMemberCouponList usedMemberCouponList = JSON.parseObject(result, UsedMemberCouponList.class);
                    listener.onSuccess(usedMemberCouponList);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 获取平台优惠券
     * @param tag  标签（0 未审核，1 未使用，2 已使用）
     * @param page 页数
     * @param listener
     */
    public static void getPlatformCouponList(int tag, int page, final RequestListener<CouponListInfo> listener){
        // tag is not sent to the server; it picks the endpoint. Tags 0, 1 and 2 map to the three
        // list URLs in the order of the javadoc, and url stays the empty string for any other
        // value.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = "";
        switch (tag){
            case 0:
                url = HttpConstants.GET_UNPASS_SHOP_COUPON_LIST;
                break;
            case 1:
                url = HttpConstants.GET_UNUSED_SHOP_COUPON_LIST;
                break;
            case 2:
                url = HttpConstants.GET_USED_SHOP_COUPON_LIST;
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" yields the same decimal string as String.valueOf. These lists use
        // a fixed page size of 10, half the 20 used by the other coupon lists.
        map.put("page",""+page);
        map.put("pageSize","10");
        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("平台优惠券","result = " + result);
                if (StringUtils.isNotBlank(result)) {

                    CouponListInfo couponListInfo = JSON.parseObject(result, CouponListInfo.class);
                    listener.onSuccess(couponListInfo);
                } else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * 删除平台优惠券
     * @param id
     * @param listener
     */
    public static void deletePlatformCoupon(long id, final RequestListener<String> listener){
        // The id is sent under the key shopCouponId, not the "id" key used by the member-template
        // delete.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.DELETE_SHOP_COUPON;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopCouponId",String.valueOf(id));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                // The reply is ignored and a constant success message is passed on, so the caller
                // never sees server text on success.
                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }





}
