/*
 * Wraps the server's special-activity endpoints as static methods: group-buy and seckill lists,
 * history, detail, create and edit, plus product search, product checking, deleting and manual
 * closing. Every method builds a fresh YjjHttpRequest and a string-to-string form map, posts the
 * map to a URL from HttpConstants, and passes the outcome to the caller's RequestListener from
 * inside an anonymous callback. Read methods parse a non-blank response body into a model with
 * fastjson and hand over null for a blank one. Write methods ignore the body and report a fixed
 * confirmation string. No state is shared between calls, so they need no particular order.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.GroupBuyManagerListInfo;
import com.ralsatix.mendian.model.SpecialAcitivtyProductListInfo;
import com.ralsatix.mendian.model.SpecialActivityBean;
import com.ralsatix.mendian.model.seckillactivity.SeckillActivityListInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * The class has only static methods and no fields, and every method returns void, so results come
 * back only through the listener.
 */
public class SpecialActivityManager {

    /**
     * 特殊活动添加商品时，通过商品名称搜索商品
     */
    public static void chooseActivityProductList(String keywords, int page, final RequestListener<SpecialAcitivtyProductListInfo> listener) {

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.CHOOSE_ACTIVITY_PRODUCT_LIST;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("keywords", keywords);
        // The server takes the page number as "current" and the page size as "size". The size is
        // fixed at 20, so page 3 covers matches 41 to 60 when pages start at 1.
        map.put("current", String.valueOf(page));
        map.put("size", String.valueOf(20));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                LogUtils.e("搜索商品", "result = " + result);
                if (StringUtils.isNotBlank(result)) {

                    // fastjson maps the JSON fields onto the model by name. A malformed body is
                    // not caught here, so the parse exception leaves this callback.
                    SpecialAcitivtyProductListInfo specialAcitivtyProductListInfo = JSON.parseObject(result, SpecialAcitivtyProductListInfo.class);
                    listener.onSuccess(specialAcitivtyProductListInfo);
                } else {
                    // A blank body still counts as success, but the listener gets null, so callers
                    // must null-check before reading the result.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {

                // Failures pass through unchanged, so the caller keeps the server's code and
                // message.
                listener.onFailed(code,message);
            }
        });
    }

    /**
     * 拼团管理列表
     */
    public static void getGroupBuyActivityList(int page,final RequestListener<GroupBuyManagerListInfo> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GET_GROUP_BUY_MANAGER_LIST;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("current",String.valueOf(page));
        // Same paging as the product search, with 20 items per page.
        map.put("size",String.valueOf(20));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                if (StringUtils.isNotBlank(result)) {

                    // The raw body is logged only when it is not blank; the search and seckill
                    // lists log before checking.
                    LogUtils.e("团购管理列表", "result = " + result);

                    GroupBuyManagerListInfo groupBuyManagerListInfo = JSON.parseObject(result, GroupBuyManagerListInfo.class);
                    listener.onSuccess(groupBuyManagerListInfo);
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


    /*拼团活动历史记录*/
    public static void getGroupBuyActivityHistoryList(int page,final RequestListener<GroupBuyManagerListInfo> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GET_GROUP_BUY_HISTORY_LIST;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("current",String.valueOf(page));
        // History pages hold 10 items, half the live list, so page 2 covers items 11 to 20 when
        // pages start at 1.
        map.put("size",String.valueOf(10));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                if (StringUtils.isNotBlank(result)) {

                    LogUtils.e("团购历史记录", result);

                    GroupBuyManagerListInfo groupBuyManagerListInfo = JSON.parseObject(result, GroupBuyManagerListInfo.class);
                    listener.onSuccess(groupBuyManagerListInfo);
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

    //创建拼团活动
    public static void createGroupBuyActivity(String activityTitle, final int userCount, long activityStartTime, long activityEndTime,
                                              double activityPrice, int activityProductCount, String shopProductId, final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.CREATE_GROUP_BUY_ACTIVITY;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activityTitle", activityTitle);
        map.put("activityStartTime", String.valueOf(activityStartTime));
        map.put("activityEndTime", String.valueOf(activityEndTime));
        // A double is sent in Java's shortest decimal form, so 19.9 becomes "19.9" and 20 becomes
        // "20.0".
        map.put("activityPrice", String.valueOf(activityPrice));
        map.put("activityProductCount", String.valueOf(activityProductCount));
        // String.valueOf on a String argument resolves to the Object overload, so a null
        // shopProductId is sent as the text "null" rather than left out.
        map.put("shopProductId", String.valueOf(shopProductId));
        // Creation always sends conditionType 2, and the userCount argument goes out under the key
        // meetProductCount, not userCount. For example, userCount 5 yields conditionType=2 and
        // meetProductCount=5.
        map.put("conditionType",String.valueOf(2));
        map.put("meetProductCount",String.valueOf(userCount));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                // The response body is not read, so any success is reported as this fixed text and
                // no server data reaches the caller.
                listener.onSuccess("创建成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }

    //查看拼团详情
    public static void getGroupBuyActivityDetail(String activityId,final RequestListener<SpecialActivityBean> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GROUP_BUY_ACTIVITY_DETAIL;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("activityId",activityId);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                if (StringUtils.isNotBlank(result)) {

                    // Group-buy and seckill details both parse into the same SpecialActivityBean
                    // type.
                    SpecialActivityBean groupBuyItem = JSON.parseObject(result, SpecialActivityBean.class);

                    listener.onSuccess(groupBuyItem);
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

    //编辑拼团
    public static void editGroupBuyActivity(String teamActivityId, String activityTitle, final int userCount, long activityStartTime, long activityEndTime,
                                           double activityPrice, int activityProductCount, String shopProductId, int conditionType,final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.EDIT_GROUP_BUY_ACTIVITY;

        HashMap<String, String> map = new HashMap<String, String>();
        // The activity being changed is named by teamActivityId, while the detail lookup uses the
        // key activityId.
        map.put("teamActivityId", teamActivityId);
        map.put("activityTitle", activityTitle);
        // conditionType decides which key carries the userCount value: 1 sends it as userCount, 2
        // sends it as meetProductCount, and any other value sends neither. conditionType itself is
        // always sent, so 1 with userCount 3 adds userCount=3 and conditionType=1.
        if(conditionType == 1){
            map.put("userCount", String.valueOf(userCount));
        }
        map.put("activityStartTime", String.valueOf(activityStartTime));
        map.put("activityEndTime", String.valueOf(activityEndTime));
        map.put("activityPrice", String.valueOf(activityPrice));
        map.put("activityProductCount", String.valueOf(activityProductCount));
        map.put("shopProductId", String.valueOf(shopProductId));
        map.put("conditionType",String.valueOf(conditionType));
        if(conditionType == 2){
            map.put("meetProductCount",String.valueOf(userCount));
        }

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("编辑成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }


    //秒杀列表
    public static void getSeckillActivityList(int page,final RequestListener<SeckillActivityListInfo> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GET_SECKILL_ACTIVITY_LIST;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("current", String.valueOf(page));
        // The live seckill list uses 20 items per page, matching the group-buy list.
        map.put("size", String.valueOf(20));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                // Unlike the group-buy list, this method logs the body before checking it, so
                // blank responses are logged too.
                LogUtils.e("秒杀列表", "result = " + result);
                if(StringUtils.isNotBlank(result)){

                    SeckillActivityListInfo seckillActivityListInfo = JSON.parseObject(result, SeckillActivityListInfo.class);
                    listener.onSuccess(seckillActivityListInfo);
                }else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }


    //秒杀历史记录
    public static void getSeckillActivityHistoryList(int page,final RequestListener<SeckillActivityListInfo> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.GET_SECKILL_HISTORY_LIST;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("current", String.valueOf(page));
        // History pages hold 10 items, the same as the group-buy history.
        map.put("size", String.valueOf(10));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                LogUtils.e("秒杀历史", "result = " + result);

                if(StringUtils.isNotBlank(result)){

                    SeckillActivityListInfo seckillActivityListInfo = JSON.parseObject(result, SeckillActivityListInfo.class);
                    listener.onSuccess(seckillActivityListInfo);
                }else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }


    //创建秒杀
    public static void createSeckillActivity(String activityTitle, long activityStartTime, long activityEndTime, double activityPrice, int activityProductCount, String shopProductId,final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.CREATE_SECKILL_ACTIVITY;

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("activityTitle",activityTitle);
        // Concatenating with "" gives the same text as String.valueOf in the group-buy methods;
        // for example, 1500 becomes "1500".
        map.put("activityStartTime", activityStartTime + "");
        map.put("activityEndTime", activityEndTime + "");
        // Seckill creation sends no conditionType or count fields, unlike group-buy creation.
        map.put("activityPrice",activityPrice + "");
        map.put("activityProductCount",activityProductCount + "");
        // Here shopProductId goes into the map unchanged, so a null stays a null value instead of
        // becoming the text "null" as in the group-buy methods.
        map.put("shopProductId", shopProductId);

        request.post(url,null,map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("创建成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 查看秒杀详情
     */
    public static void getSeckillActivityDetail(String activityId,final RequestListener<SpecialActivityBean> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.SECKILL_ACTIVITY_DETAIL;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activityId",activityId);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                if (StringUtils.isNotBlank(result)) {

                    // The body is logged only after the blank check, so empty responses leave no
                    // log line.
                    LogUtils.e("详情", result);
                    SpecialActivityBean seckillActivityItem = JSON.parseObject(result, SpecialActivityBean.class);

                    listener.onSuccess(seckillActivityItem);
                }else {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }

    public static void editSeckillActivity(String secondActivityId, String activityTitle, long activityStartTime, long activityEndTime,
                                           double activityPrice, int activityProductCount, String shopProductId, final RequestListener<String> listener) {

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.EDIT_SECKILL_ACTIVITY;

        HashMap<String,String> map = new HashMap<String, String>();
        // The seckill activity to edit is keyed by secondActivityId. Unlike the group-buy edit, it
        // takes no conditionType or count.
        map.put("secondActivityId",secondActivityId);
        map.put("activityTitle",activityTitle);
        map.put("activityStartTime",activityStartTime + "");
        map.put("activityEndTime",activityEndTime + "");
        map.put("activityPrice",activityPrice + "");
        map.put("activityProductCount",activityProductCount + "");
        map.put("shopProductId",shopProductId);

        request.post(url,null,map,new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("编辑成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 在特殊活动处选择商品时，对选择的商品做检验操作
     */
    public static void checkProductChoice(long activityId,int type,String currentProductId,final RequestListener<String> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.SPECIAL_ACTIVITY_CHECK_PRODUCT_CHOICE;
        HashMap<String,String> map = new HashMap<String, String>();
        // An activityId of 0 leaves the key out entirely, so the request carries only type and
        // currentProductId. Any other value, including a negative one, is sent.
        if(activityId != 0){
            map.put("activityId",String.valueOf(activityId));
        }
        map.put("type",String.valueOf(type));
        map.put("currentProductId",currentProductId);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                // The body is ignored, so the caller learns the outcome of the check only from
                // whether onSuccess or onFailed is called.
                listener.onSuccess("检验成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 删除特殊活动
     */
    public static void deleteSpecialActivity(String activityId,int type,final RequestListener<String> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.DELETE_SPECIAL_ACTIVITY;
        HashMap<String,String> map = new HashMap<String, String>();
        // Here the id is a String and is always put, even when null; type is sent exactly as
        // given.
        map.put("activityId",activityId);
        map.put("type",String.valueOf(type));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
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

    /**
     * 手动结束活动
     */
    public static void handCloseSpecialActivity(String activityId,int type,final RequestListener<String> listener){

        YjjHttpRequest request = new YjjHttpRequest();

        String url = HttpConstants.HAND_CLOSE_SPECIAL_ACTIVITY;
        HashMap<String,String> map = new HashMap<String, String>();
        // The fields match deletion; only the URL and the confirmation text differ.
        map.put("activityId",activityId);
        map.put("type",String.valueOf(type));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {

                listener.onSuccess("结束成功");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }
        });
    }
}
