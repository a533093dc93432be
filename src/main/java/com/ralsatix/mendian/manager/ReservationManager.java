/*
 * Two static POST calls for member reservation orders: a keyword-filtered page of orders and one
 * order's detail by id. Both send their parameters through YjjHttpRequest, parse a non-blank body
 * with fastjson into a model object and forward failures unchanged.
 */
package com.ralsatix.mendian.manager;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.model.ReservationDetailInfo;
import com.ralsatix.mendian.model.ReservationListInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;

public class ReservationManager {
    /**
     * current is the page number, and the page size is fixed at 20. keyWord goes into the map as
     * given, so a null keyword is stored as a null value.
     */
    public static void getReservationsOrderList(String keyWord, int current, final RequestListener<ReservationListInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_RESERVATIONS_ORDERLIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("current", current + "");
        map.put("size", "20");
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("reser list", "" + result);
                // Only a non-blank body reaches the listener, so a blank body leads to no listener
                // call from this method. Parse errors are not caught here; they leave onSuccess,
                // which is declared to throw JSONException.
                if (StringUtils.isNotBlank(result)) {
                    ReservationListInfo reservationListInfo = JSON.parseObject(result, ReservationListInfo.class);
                    listener.onSuccess(reservationListInfo);
                }
            }

            @Override
            public void onFailed(int code, String str) {
                listener.onFailed(code, str);
            }

        });
    }

    /**
     * The order id is a long sent as its decimal string.
     */
    public static void getReservationDetail(long shopMemberReservationsOrderId, final RequestListener<ReservationDetailInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        String url = HttpConstants.GET_RESERVATION_DETAIL;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopMemberReservationsOrderId", String.valueOf(shopMemberReservationsOrderId));
        request.post(url, null, map, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) throws JSONException {
                LogUtils.e("reservation detail", "" + result);
                // Unlike the list call, a blank body here gives onSuccess(null); parsing is
                // likewise not wrapped in a try.
                if (StringUtils.isNotBlank(result)) {
                    ReservationDetailInfo reservationDetailInfo = JSON.parseObject(result, ReservationDetailInfo.class);
                    listener.onSuccess(reservationDetailInfo);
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

}
