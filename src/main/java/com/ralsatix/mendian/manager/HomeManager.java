/*
 * Static helpers that fetch search, hot-search, browse-history, home-page, home-module,
 * tag-product and seckill data through YjjHttpRequest, and submit seckill orders the same way.
 * Each turns the JSON reply into a model with fastjson and hands it to a RequestListener. Every
 * method builds a URL and a parameter map, then passes an anonymous OnRequestListener that parses
 * on success and forwards transport failures unchanged. Most callbacks deliver null for a blank
 * body and report parse or listener exceptions as code 1000. Several endpoints switch to an
 * "/auth" URL when the application reports a logged-in user. No state is shared, since each call
 * creates its own request object.
 */
package com.ralsatix.mendian.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.HomeQueryData;
import com.ralsatix.mendian.model.HomeTagQueryData;
import com.ralsatix.mendian.model.HomeTwentySixData;
import com.ralsatix.mendian.model.LatelyBrowse;
import com.ralsatix.mendian.model.NewHomeInfo;
import com.ralsatix.mendian.model.SearchData;
import com.ralsatix.mendian.model.SearchHot;
import com.ralsatix.mendian.model.seckilling.SeckillProduct;
import com.ralsatix.mendian.model.seckilling.SeckillResult;
import com.ralsatix.mendian.model.seckilling.SeckillingInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class HomeManager {
    /**
     * 搜索接口
     *
     * @param keywords
     * @param page
     * @param sortType
     * @param listener
     */
    public static void getSearchData(final boolean flag, String keywords, int page, String sortType,
                                     final RequestListener<SearchData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SEARCH_DATA;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("keywords", keywords);
        paramMap.put("sort", sortType);
        // The page number is sent as decimal text, so 3 becomes "3".
        paramMap.put("page", String.valueOf(page));
        // guide_flag=1 is added only when flag is true. Otherwise the key is absent rather than
        // sent with another value.
        if (flag) {
            paramMap.put("guide_flag", "1");
        }
        request.get(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // An exception here, whether from parsing or from the listener, is reported to the
                // listener as onFailed(1000).
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("searchData", result);
                        SearchData searchData = JSON.parseObject(result, SearchData.class);
                        listener.onSuccess(searchData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }


            }

            @Override
            public void onFailed(int status, String errorMessage) {
                // Transport failures keep their own status and message, so callers can tell them
                // apart from the 1000 code used for parse errors.
                listener.onFailed(status, errorMessage);
            }
        });

    }

    /**
     * 热门搜索接口
     *
     * @param listener
     */
    public static void getHotSearch(String nextUrl, final RequestListener<SearchHot> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.HOT_SEARCH;

        // A non-blank nextUrl replaces HOT_SEARCH entirely and is fetched as given, with no
        // parameters added. A null or whitespace-only value falls back to the default endpoint.
        if (StringUtils.isNotBlank(nextUrl)) {
            url = nextUrl;
        }

        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        SearchHot searchData = JSON.parseObject(result, SearchHot.class);
                        listener.onSuccess(searchData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });

    }

    /**
     * 浏览历史接口
     *
     * @param page
     * @param listener
     */
    public static void getLatelyBrowse(int page, final RequestListener<LatelyBrowse> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.LATELY_BROWSE;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page", String.valueOf(page));
        // Unlike getSearchData, this method always sends guide_flag=1.
        paramMap.put("guide_flag", "1");
        request.get(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LatelyBrowse latelyBrowse = JSON.parseObject(result, LatelyBrowse.class);
                        listener.onSuccess(latelyBrowse);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);

            }
        });


    }

    /**
     * 首页接口
     *
     * @param listener
     */
    public static void getHomeData(String url, final RequestListener<HomeQueryData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The url is used verbatim with no parameter map, so the caller must supply the full
        // endpoint, including any query string.
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("getHomeData", result);
                        // The body is logged twice, once through LogUtils and once to standard
                        // output.
                        System.out.println(result);
                        HomeQueryData homeQueryData = JSON.parseObject(result, HomeQueryData.class);
                        listener.onSuccess(homeQueryData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    public static void i(String tag, String msg) { //信息太长,分段打印
        // Each Log.i call carries at most 2001 minus the tag length characters. For example, tag
        // "abc" gives 1998. A 5000-character msg logs 1998 characters and leaves 3002, logs
        // another 1998 and leaves 1004, and the final call prints the rest, three lines in all.
        int max_str_length = 2001 - tag.length();
        while (msg.length() > max_str_length) {
            Log.i(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        Log.i(tag, msg);
    }

    /**
     * 获取 HomeTwentySixData 首页数据
     *
     * @param listener
     */
    public static void getHomeTwentySixData(String url, final RequestListener<HomeTwentySixData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // This method follows the same flow as getHomeData, including the "getHomeData" log tag,
        // but it parses into HomeTwentySixData.
        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("getHomeData", result);
                        HomeTwentySixData homeTwentySixData = JSON.parseObject(result, HomeTwentySixData.class);
                        listener.onSuccess(homeTwentySixData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 获取新首页模块
     */
    public static void getNewHomeModules(int activityId, int page, final RequestListener<NewHomeInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = "";
        // A non-positive activityId returns before any request is sent, so the listener receives
        // neither callback.
        if (activityId <= 0) {
            return;
        }
        if (YApplication.getInstance().isLoin()) {
            // For a logged-in user, every ".json" in MEMBER_HOME becomes "/auth". In both branches
            // the activityId is concatenated directly, so 42 is appended as "42" with no separator
            // added here.
            url = HttpConstants.MEMBER_HOME.replace(".json", "/auth") + activityId;
        } else {
            url = HttpConstants.MEMBER_HOME + activityId;
        }
        HashMap<String, String> paramap = new HashMap<>();
        paramap.put("page", "" + page);
        LogUtils.e("首页page", "page=" + page + "  ,url=" + url + "   ,activityid" + activityId);
        // The page size is fixed at 20, sent as the string "20".
        paramap.put("pageSize", String.valueOf(20));
        request.get(url, null, paramap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Only a non-null body reaches the parser and the listener. No catch surrounds the
                // parse here, so the 1000 mapping used by the other callbacks does not apply.
                if (result != null) {
                    LogUtils.e("Home", result);
                    NewHomeInfo newHomeInfo = JSON.parseObject(result, NewHomeInfo.class);
                    listener.onSuccess(newHomeInfo);
                }

            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 获取首页标签模块的商品
     *
     * @param homeContent
     * @param listener
     */
    public static void getHomeTagData(int page, HomeContent homeContent, final RequestListener<HomeTagQueryData> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if (YApplication.getInstance().isLoin()) {
            // The same logged-in switch is applied to GET_MODULE_PRODUCTS, but no id is appended,
            // because the module is identified through parameters instead.
            url = HttpConstants.GET_MODULE_PRODUCTS.replace(".json", "/auth");

        } else {
            url = HttpConstants.GET_MODULE_PRODUCTS;

        }
        Map<String, String> paramMap = new HashMap<String, String>();
        // This endpoint names its paging keys current and size, not page and pageSize as the other
        // calls do.
        paramMap.put("current", String.valueOf(page));
        paramMap.put("size", String.valueOf(20));
        // With a null homeContent, only current and size are sent.
        if (homeContent != null) {
            // targetId is sent only when nid is non-blank and passes ArithUtil.isNumeric.
            // Otherwise the key is omitted rather than sent empty.
            if (StringUtils.isNotBlank(homeContent.getNid()) && ArithUtil.isNumeric(homeContent.getNid())) {
                paramMap.put("targetId", homeContent.getNid());
            }
            // Whenever homeContent is present, groupType is sent, taken from getType as decimal
            // text.
            paramMap.put("groupType", String.valueOf(homeContent.getType()));
            if (StringUtils.isNotBlank(homeContent.getBrandIds())) {
                paramMap.put("brandIds", homeContent.getBrandIds());
            }
            // brandIds and dynamicPotoId are each sent only when non-blank, so empty values never
            // appear as empty parameters.
            if (StringUtils.isNotBlank(homeContent.getDynamicPotoId())) {
                paramMap.put("dynamicPotoId", homeContent.getDynamicPotoId());
            }
        }
        request.get(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        LogUtils.e("getHomeTagData", result);
                        HomeTagQueryData tagQueryData = JSON.parseObject(result, HomeTagQueryData.class);
                        listener.onSuccess(tagQueryData);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (Exception e) {
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 获取秒杀首页模块
     */
    public static void getSeckillingModules(int page, final RequestListener<SeckillingInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The seckill module list has no logged-in URL variant, so SECKILLING_HOME is requested
        // the same way for every user.
        String url = HttpConstants.SECKILLING_HOME;
        HashMap<String, String> paramap = new HashMap<>();
        paramap.put("page", "" + page);
        paramap.put("pageSize", String.valueOf(20));
        request.get(url, null, paramap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // As in getNewHomeModules, a null body leaves the listener uncalled, and the parse
                // is not wrapped in a catch.
                if (result != null) {
                    LogUtils.e("Seckilling", result);
                    SeckillingInfo seckillingInfo = JSON.parseObject(result, SeckillingInfo.class);
                    listener.onSuccess(seckillingInfo);
                }

            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 获取秒杀商品详情
     *
     * @param listener
     */
    public static void getSeckillingDetail(long miaoshaProductId, final RequestListener<SeckillProduct> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // The path is built from HttpConstants.PREFIX and ends with "?". The only parameter is
        // miaoshaProductId, sent as decimal text.
        String url = HttpConstants.PREFIX + "/mobile/miaosha/getProduct.json?";
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("miaoshaProductId", String.valueOf(miaoshaProductId));
        request.get(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("seckilldetail", "result=" + result);
                // When the body is blank, neither listener callback runs. A parse exception can
                // leave through the declared JSONException path of this callback.
                if (StringUtils.isNotBlank(result)) {
                    SeckillProduct seckillProduct = JSON.parseObject(result, SeckillProduct.class);
                    listener.onSuccess(seckillProduct);
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }

    /**
     * 提交秒杀订单
     *
     * @param listener
     */
    public static void commitSeckillOrder(long miaoshaProductId, final RequestListener<SeckillResult> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.PREFIX + "/mobile/miaosha/miaoSha.json?";
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("miaoshaProductId", String.valueOf(miaoshaProductId));
        // Submitting an order uses post, while every other call in this class uses get.
        request.post(url, null, paramMap, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A blank body produces no callback, so the caller only hears back on a parsed
                // result or a transport failure.
                if (StringUtils.isNotBlank(result)) {
                    SeckillResult seckillResult = JSON.parseObject(result, SeckillResult.class);
                    listener.onSuccess(seckillResult);
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                listener.onFailed(status, errorMessage);
            }
        });
    }
}
