/*
 * Fetches the signed-in user's own supplier goods in pages of 10 through one static method and
 * parses the reply into a SupplerGood. The search text goes to the server under two keys, so one
 * box can match either field. A blank body yields onSuccess(null), and transport failures pass
 * their code and message straight through.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.ui.member.product.model.SupplerGood;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SupplerGoodManager {

    /**
     * 供应商商品列表
     * @param offset
     * @param keyWord
     * @param listener
     */
    public static final void getSupplerGoodList(int offset, String keyWord, final RequestListener<SupplerGood> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.SUPPLERLIST;
        Map<String, String> map = new HashMap<String, String>();
        map.put("limit", String.valueOf(10));
        map.put("offset", String.valueOf(offset));
        // userOwn is always sent as the text "true", so only the user's own goods are requested.
        map.put("userOwn", String.valueOf(true));
        // The same keyWord fills both name and clothesNumber.
        map.put("name", keyWord);
        map.put("clothesNumber", keyWord);

        LogUtils.d("getActivityGoodList", url);
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("供应商商品列表", "result = " + result);
                if (StringUtils.isNotBlank(result)) {

                    // Parsing is not inside a try, so a malformed body throws out of onSuccess
                    // instead of reaching onFailed.
                    SupplerGood supplerGood = JSON.parseObject(result, SupplerGood.class);
                    // getRecords() is dereferenced only for logging, and only when the list is present.
                    if (supplerGood != null && supplerGood.getRecords() != null) {
                        LogUtils.d("SupplerGoodInfo", supplerGood.getRecords().size() + "ActivityVipInfo");
                    }

                    listener.onSuccess(supplerGood);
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
}
