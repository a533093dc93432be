/*
 * Shows one seckill product, chosen by a long id passed under GOODS_ID, with its image, a status
 * and countdown line, and a buy button. onCreate rejects a missing or zero id, disables the button
 * and requests the detail. The success callback loads the image, stores the product and calls
 * setLimitTime. setLimitTime derives the status text and remaining time from the state and the
 * clock and enables the button only in state 1. While the state passed in is 0, it posts
 * COUNTDOWN_MSG every second, and the handler calls it again with the stored product's fields. A
 * tap on the button submits an order and shows the server's reply as a toast.
 */
package com.ralsatix.mendian.ui.seckilling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.seckilling.SeckillProduct;
import com.ralsatix.mendian.model.seckilling.SeckillResult;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ToastUtils;

/**
 * 秒杀商品详情
 */

public class SeckillingGoodsDetailActivity extends AppCompatActivity {

    private static final int COUNTDOWN_MSG = 11;
    @Bind(R.id.goods_seckill_detail_buy)
    TextView mBuyBtn;
    @Bind(R.id.goods_seckill_img)
    ImageView mSeckillImg;
    @Bind(R.id.goods_seckill_time_countdown_tv)
    TextView mCountdownTv;
    private SeckillProduct mSeckillProduct;
    private long mProductId;
    public static final String GOODS_ID = "goods_id";
    /**
     * Set in onCreate to 24 hours after that moment; the running state counts down to this time,
     * not to a time from the product.
     */
    private long endTime;

    /**
     * Reads mSeckillProduct on each tick; ticks are posted only from setLimitTime, which first
     * runs after the detail response has stored the product.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNTDOWN_MSG) {
                setLimitTime(mSeckillProduct.getMiaoshaStartTime(), mSeckillProduct.getState());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckilling_goods_detail);
        ButterKnife.bind(this);

        if (getIntent() != null){
            // getLongExtra returns 0 when the extra is absent, and the check below treats 0 as an
            // invalid id.
            mProductId = getIntent().getLongExtra(GOODS_ID,0);
        }

        if (mProductId == 0){
            ToastUtils.show("商品ID出错~");
            finish();
            // Returning stops the activity from wiring listeners and starting a request while it
            // is already finishing.
            return;
        }

        // Stays disabled until setLimitTime sees state 1.
        mBuyBtn.setEnabled(false);
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeManager.commitSeckillOrder(mProductId, new RequestListener<SeckillResult>() {
                    @Override
                    public void onSuccess(SeckillResult result) {
                        ToastUtils.show(result.getMiaoShaRetTip());
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        ToastUtils.show(message);
                    }
                });
            }
        });

        fetchData();

        endTime = System.currentTimeMillis() + 24 * 3600 * 1000;
    }

    private void fetchData() {
        HomeManager.getSeckillingDetail(mProductId, new RequestListener<SeckillProduct>() {
            @Override
            public void onSuccess(SeckillProduct result) {
                GlideUtils.setImage(SeckillingGoodsDetailActivity.this,
                        result.getProductImg(),
                        mSeckillImg,false);

                mSeckillProduct = result;

                long startTime = result.getMiaoshaStartTime();
                setLimitTime(startTime,mSeckillProduct.getState());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void setLimitTime(long startTime, int status) {
        /*
         * 0-没开始
         * 1-进行中
         * 2-已经结束
         */
        long countDownTime = 0;
        String miaoshaStatus = "";

        long currentTime = System.currentTimeMillis();

        // Matches once the start time has been reached. This call still uses the status passed in,
        // so the new state applies from the next tick.
        if (status == 0 && startTime <= currentTime){
            mSeckillProduct.setState(1);
        }

        if (status == 0){
            miaoshaStatus = "即将开始";
            // Clamped to 0, so a start time that has already passed shows 0:0:0 instead of
            // negative fields.
            countDownTime = Math.max(0, startTime - currentTime);

            mBuyBtn.setEnabled(false);
        }else {
            if (status == 1){
                miaoshaStatus = "正在进行";
                countDownTime = endTime - currentTime;

                mBuyBtn.setEnabled(true);
            }else if (status == 2){
                miaoshaStatus = "已经结束";
                countDownTime = 0;

                mBuyBtn.setEnabled(false);
            }
        }


        // All values are milliseconds: ss is one second, mi is 60000 and hh is 3600000.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;


        // Worked example: countDownTime 3723000 gives hour 1, minute (3723000 − 3600000) / 60000 =
        // 2, second (123000 − 120000) / 1000 = 3.
        Long hour = (countDownTime) / hh;
        Long minute = (countDownTime - hour * hh) / mi;
        Long second = (countDownTime - hour * hh - minute * mi) / ss;
        // The fields are not zero-padded, so that example reads "1:2:3".
        mCountdownTv.setText(miaoshaStatus +" "+hour + ":" + minute + ":" + second);

        // Only state 0 schedules another tick, while states 1 and 2 draw once. On the tick where
        // the start time passes, state 0 is still drawn with 0 remaining and one more tick is
        // posted, and that tick draws state 1.
        if (status == 0){
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG,1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the handler stops calling setLimitTime on the views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
