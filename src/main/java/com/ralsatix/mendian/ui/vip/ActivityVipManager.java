/*
 * Fetches one page of member-price goods and passes the parsed result to the caller's listener.
 * The endpoint depends on the login state, and the request body carries the page number and a
 * fixed page size. A non-blank response is parsed from JSON into ActivityVipGoodList; a blank
 * response is reported as success with null. Failures pass their code and message through
 * unchanged.
 */
package com.ralsatix.mendian.ui.vip;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.ui.vip.bean.ActivityVipGoodList;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityVipManager {

    public static void getActivityGoodList(int pageIndex, final RequestListener<ActivityVipGoodList> listener){
        YjjHttpRequest request = new YjjHttpRequest();
        String url;
        if(YApplication.getInstance().isLoin()){
            // For logged-in users, every ".do" in the address becomes "/auth", so a path ending in
            // "list.do" becomes "list/auth".
            url = HttpConstants.VIP_PRODUCT_LIST.replace(".do","/auth");
        }else{
            url = HttpConstants.VIP_PRODUCT_LIST;
        }
        LogUtils.d("getActivityGoodList", url);
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(pageIndex));
        // The page size is always 20.
        map.put("size", String.valueOf(20));

        LogUtils.d("getActivityGoodList",url);

        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e("会员特价","result = "+result);
                if (StringUtils.isNotBlank(result)){
                    ActivityVipGoodList tags = JSON.parseObject(result, ActivityVipGoodList.class);
                    LogUtils.d("ActivityVipInfo", tags.getRecords().size()+"ActivityVipInfo");
                    listener.onSuccess(tags);

                }else {
                    // A blank body counts as success, so callers must accept a null list.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }
}
