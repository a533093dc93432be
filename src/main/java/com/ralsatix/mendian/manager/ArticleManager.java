/*
 * Exposes article and reservation endpoints as static methods, all of which send POST requests
 * through a new YjjHttpRequest per call. Parameters are gathered into a HashMap, with numbers
 * converted by String.valueOf. Successful bodies are parsed by fastjson into the bean type the
 * listener expects, and a blank body is delivered as onSuccess(null) rather than a failure. None
 * of the success handlers catches exceptions, so a parse error escapes to whatever invokes
 * onSuccess. Server errors pass straight through onFailed with their own code and message.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.article.ArticleBean;
import com.ralsatix.mendian.model.article.ArticleItemBean;
import com.ralsatix.mendian.model.article.ArticleListInfo;
import com.ralsatix.mendian.model.article.ArticleListItemBean;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Holds no fields; every method is static and independent, so calls may be made in any order.
 */
public class ArticleManager {
    /**
     * 发表新文章，使用默认值
     */
    public static void addStoreArticle(final String title, final String context, final String headImage, final RequestListener<ArticleBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADD_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        // Sends only title, context and headImage; top and publicState are left out, unlike the
        // six-argument overload below.
        map.put("title", title);
        map.put("context", context);
        map.put("headImage", headImage);
        // The second argument is null in every call of this class, and the map is the only
        // payload.
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("新增文章", "result = " + result);
                    // The whole body is mapped onto ArticleBean; fastjson throws on malformed JSON
                    // and nothing here catches it.
                    ArticleBean articleBean = JSON.parseObject(result, ArticleBean.class);
                    listener.onSuccess(articleBean);
                } else {
                    // A blank body is a success with null, so callers must check the bean before
                    // use.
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
     * 发表新文章
     *
     * @param listener 回调接口
     */
    public static void addStoreArticle(final String title, final String context, final String headImage, int top, int publicState, final RequestListener<ArticleBean> listener) {
        // Six-argument overload; title, context and headImage are put as given, so null values
        // travel as null entries.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.ADD_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("context", context);
        map.put("headImage", headImage);
        // top and publicState go out as decimal strings, e.g. top 1 becomes "1"; no range check is
        // made here.
        map.put("top", String.valueOf(top));
        map.put("publicState", String.valueOf(publicState));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.e("新增文章", "result = " + result);
                    // Same parsing and blank handling as the three-argument overload.
                    ArticleBean articleBean = JSON.parseObject(result, ArticleBean.class);
                    listener.onSuccess(articleBean);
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
     * 获取文章列表
     *
     * @param listener 回调接口
     */
    public static void getArticleList(final int page, final RequestListener<ArticleListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_STORE_ARTICLE_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 20; only the page number varies between calls.
        map.put("pageSize", String.valueOf(20));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Logs the body before the blank check, so empty responses are logged too.
                LogUtils.e("文章列表", "result = " + result);
                if (StringUtils.isNotBlank(result)) {
                    // The whole body maps onto ArticleListInfo; a blank body gives null rather
                    // than an empty list.
                    ArticleListInfo articleListInfo = JSON.parseObject(result, ArticleListInfo.class);
                    listener.onSuccess(articleListInfo);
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
     * 获取文章详细内容
     *
     * @param listener 回调接口
     */
    public static void getArticleDetail(final long articleId, final RequestListener<ArticleBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_STORE_ARTICLE_CONTENT;
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a decimal string, e.g. 1001 becomes "1001".
        map.put("articleId", String.valueOf(articleId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Logs the raw body at debug level, unlike the error-level logs used by the list
                // and add calls.
                LogUtils.d("getArticleDetail", result);
                if (StringUtils.isNotBlank(result)) {
                    ArticleBean articleBean = JSON.parseObject(result, ArticleBean.class);
                    listener.onSuccess(articleBean);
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
     * 修改文章的标题、头图、内容、置顶和可见性
     *
     * @param listener 回调接口
     */
    public static void updateArticleDetail(final long articleId, final String title, final String headImage, final String context, final int top, final int publicState, final RequestListener<ArticleBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        // A null title is left out, so the stored title stays, as in updateArticleDetail2.
        // headImage and context are put as they are, so null stays null.
        if (title != null) {
            map.put("title", title);
        }
        map.put("headImage", headImage);
        map.put("context", context);
        // top and publicState are always sent here, unlike updateArticleDetail2 and
        // updateArticleDetail3, which each send only one of them.
        map.put("top", String.valueOf(top));
        map.put("publicState", String.valueOf(publicState));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // Parsed as ArticleBean, while the narrower updates below parse the same
                    // endpoint's reply into other bean types.
                    ArticleBean articleBean = JSON.parseObject(result, ArticleBean.class);
                    listener.onSuccess(articleBean);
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
     * 只修改可见性
     */
    public static void updateArticleDetail2(final long articleId, int publicState, final RequestListener<ArticleItemBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        // Same URL as updateArticleDetail, but with only articleId and publicState, so title,
        // image, content and top are absent from the request.
        map.put("articleId", String.valueOf(articleId));
        map.put("publicState", String.valueOf(publicState));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.d("updateArticleDetail2", result);
                if (StringUtils.isNotBlank(result)) {
                    // The reply is read as ArticleItemBean, not ArticleBean.
                    ArticleItemBean articleBean = JSON.parseObject(result, ArticleItemBean.class);
                    listener.onSuccess(articleBean);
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
     * 只修改置顶
     */
    public static void updateArticleDetail3(final long articleId, int top, final RequestListener<ArticleListItemBean> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.UPDATE_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        // Sends only articleId and top to the shared update URL.
        map.put("top", String.valueOf(top));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.d("updateArticleDetail2", result);
                if (StringUtils.isNotBlank(result)) {
                    // The reply is read as ArticleListItemBean; the log tag above reuses the
                    // updateArticleDetail2 name, so both updates log under one tag.
                    ArticleListItemBean articleBean = JSON.parseObject(result, ArticleListItemBean.class);
                    listener.onSuccess(articleBean);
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
     * 删除文章
     */
    public static void deleteArticle(final long articleId, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // Deletion uses its own URL rather than the shared update URL.
        String url = HttpConstants.DELETE_STORE_ARTICLE;
        HashMap<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The body is ignored; a fixed 删除成功 message is delivered on any successful
                // response.
                listener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 开启关闭文章
     */
    public static void openOrCloseArticle(final int status, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.STORE_ARTICLE_OPENORCLOSE;
        HashMap<String, String> map = new HashMap<>();
        // Only status is sent, with no article id; status goes out as a decimal string.
        map.put("status", String.valueOf(status));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Success carries an empty string, not the response body.
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 开启关闭预约
     */
    public static void openOrCloseReservation(final int status, final RequestListener<String> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        // Same request shape as openOrCloseArticle, differing only in the URL.
        String url = HttpConstants.OPEN_OR_CLOSE_RESERVATION;
        HashMap<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // As in openOrCloseArticle, the response body is not inspected.
                listener.onSuccess("");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
