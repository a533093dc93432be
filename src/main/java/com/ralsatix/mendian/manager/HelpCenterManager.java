/*
 * Serves the help centre: hot questions, their categories, the paged questions of one category, a
 * single answer, the useful/not-useful vote and a paged text search. Each method sends one request
 * through a fresh YjjHttpRequest and passes the parsed body to the caller's RequestListener.
 * Server failures are forwarded with their code and message. No state is kept between calls, so
 * ids taken from one response, such as a question id for getHelp_HotAnswer or getHelp_USED, must
 * be passed back by the caller. None of the parses sits in a try block, and the first four reads
 * make no callback when the body is blank.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.helper.HotAnswerBean;
import com.ralsatix.mendian.model.helper.HotProblem;
import com.ralsatix.mendian.model.helper.HotStypeProblem;
import com.ralsatix.mendian.model.helper.SearchHisHelpBean;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HelpCenterManager {


    /**
     * 帮助中心_热点问题
     */
    public static void getHelp_HotProblem( final RequestListener<List<HotProblem.ListBean>> listener) {
        // Takes no parameters. The body must be a top-level JSON array whose elements parse as
        // HotProblem.ListBean.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QA_HOT_PROBLEM;

        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    // A blank body skips both the parse and the callback, so the listener hears
                    // nothing in that case.
                    List<HotProblem.ListBean> hotproblem = JSON.parseArray(result, HotProblem.ListBean.class);
                    listener.onSuccess(hotproblem);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 帮助中心_热点问题分类
     */
    public static void getHelp_HotStypeProblem(final RequestListener<List<HotStypeProblem>> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QS_HOT_STYPEPROBLEM;

        request.get(url, null, null, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    List<HotStypeProblem> hotproblem = JSON.parseArray(result, HotStypeProblem.class);
                    // The size is logged only after a successful parse. A parse exception skips
                    // both this log and the callback.
                    LogUtils.d("getHelp_HotStypeProblem", "" + hotproblem.size());
                    listener.onSuccess(hotproblem);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 帮助中心_热点问题分类介绍
     */
    public static void getHelp_HotStypeInTro(int type, int pageNumber, final RequestListener<HotProblem> listener) {
        // Unlike the other lookups here, this read is a POST, with the category type and the page
        // number carried in the request body.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QA_HOT_STYPE_INTRO;

        Map<String, String> map = new HashMap<>();

        map.put("type", String.valueOf(type));
        map.put("pageNumber", String.valueOf(pageNumber));

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {

                    // The paged result comes back as a single HotProblem object, while
                    // getHelp_HotProblem returns a bare list of its ListBean entries.
                    HotProblem hotproblem = JSON.parseObject(result, HotProblem.class);
                    listener.onSuccess(hotproblem);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }

    /**
     * 帮助中心_热点问题答案
     */
    public static void getHelp_HotAnswer(int id, final RequestListener<HotAnswerBean> listener) {
        // The answer is looked up by question id, sent as a query parameter.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QA_ANSWER;

        Map<String, String> map = new HashMap<>();

        map.put("id", String.valueOf(id));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {

                    HotAnswerBean hotAnswerBean = JSON.parseObject(result, HotAnswerBean.class);
                    listener.onSuccess(hotAnswerBean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 帮助中心_有用，无用的点击
     */
    public static void getHelp_USED(int id, int useful, final RequestListener<String> listener) {
        // Despite the get prefix, this records a vote. id names the question and useful is sent as
        // the integer given.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QA_USEED;

        Map<String, String> map = new HashMap<>();

        map.put("id", String.valueOf(id));
        map.put("useful", String.valueOf(useful));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {
                // The reply is ignored, and the listener always receives the same fixed string
                // meaning "useful", whether the vote sent was useful or not.
                listener.onSuccess("有用");
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * 帮助中心_查询问题
     */
    public static void getHelp_Serch(String question, int pageNumber, final RequestListener<SearchHisHelpBean> listener) {
        // Searches by free-text question with paging. The question string goes into the query map
        // exactly as given.
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.QA_QUERY_QUES;

        Map<String, String> map = new HashMap<>();

        map.put("question", question);
        map.put("pageNumber", String.valueOf(pageNumber));

        request.get(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) throws JSONException {

                // There is no blank check before this parse, so an empty body goes straight to
                // fastjson and whatever it returns is passed on as a success.
                SearchHisHelpBean bean = JSON.parseObject(result, SearchHisHelpBean.class);
                listener.onSuccess(bean);

            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


}
