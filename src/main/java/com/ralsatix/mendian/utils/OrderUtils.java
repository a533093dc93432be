/*
 * Opens order screens with the extras they read, and picks between the payment gate and the
 * success screen by price. Cancellation runs through a picker of reasons. The reasons list is held
 * in a static field, so initPickerView must receive it before cancelOrder shows the picker. The
 * chosen reason is sent through OrderManager and the outcome is reported to a
 * CancelResultListener.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.order.ExpressDetailsActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.order.OrderSuccessActivity;
import com.ralsatix.mendian.ui.pay.PayGateActivity;

import java.util.ArrayList;

public class OrderUtils {
    /**
     * Shared by every cancel picker. It stays null until a non-empty list is set.
     */
    private static  ArrayList<String> mOptionItems;
    public static void initPickerView(ArrayList<String> optionItems){
        // A null or empty list is ignored, and whatever list was set before is kept.
        if (optionItems!=null &&optionItems.size()!=0)
        mOptionItems=optionItems;
    }
    public static void checkOrder(Context context, String orderIdString, long parentOrderID) {
        Intent orderDetailsIntent = new Intent(context, OrderDetailsActivity.class);
        orderDetailsIntent.putExtra("order_no", orderIdString);
        orderDetailsIntent.putExtra("parent_id", parentOrderID);
        context.startActivity(orderDetailsIntent);
    }

    public static void payOrder(Context context, String orderCode, double price, String orderCodes) {
        // An exact zero price skips payment and goes straight to the success screen with the order
        // id.
        if (price == 0) {
            Intent intent = new Intent(context, OrderSuccessActivity.class);
            intent.putExtra("order_id", orderCode);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, PayGateActivity.class);
            intent.putExtra("order_id", orderCode);
            intent.putExtra("from_code", 1002);
            // The payment gate gets the single order code, a source code of 1002, the combined
            // codes string and the price.
            intent.putExtra("order_id_str", orderCodes);
            intent.putExtra("order_price", price);
            context.startActivity(intent);
        }
    }

    public static void checkExpress(Context context, String orderIdString) {
        ExpressDetailsActivity.startActivity(context, orderIdString);
    }

    public static void cancelOrder(Context context, String orderIdString, CancelResultListener cancelResultListener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the picked row in mOptionItems, the same list the
                // picker shows.
                final String reason = mOptionItems.get(options1);
                cancelOrder(orderIdString, reason, cancelResultListener);
            }
        }).setTitleText("请选择取消原因")
                .build();
        pvOptions.setPicker(mOptionItems);
        pvOptions.show();
    }

    /**
     * Sends the cancellation and passes the result to the listener. With a null listener the
     * result is dropped.
     */
    private static void cancelOrder(String orderIdString, String reason, final CancelResultListener listener) {
        OrderManager.cancelOrder(orderIdString, reason, new RequestListener<Void>() {
            @Override
            public void onFailed(int code, String msg) {
                if (listener != null)
                    listener.onCancelFailed(code, msg);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // Success reports a fixed message, because the response type is Void and carries
                // no data.
                if (listener != null)
                    listener.onCancelSuccess("取消订单成功");
            }

        });
    }

    public interface CancelResultListener {
        void onCancelFailed(int code, String msg);

        void onCancelSuccess(String result);
    }


}
