/*
 * Renders the rows of a sale list. Each row shows the product's name, sales count, prices, images
 * and a countdown, and its text depends on whether the list holds ongoing or upcoming items and
 * whether the item is sold out. Rows reuse views through an ItemHolder kept in the view's tag. The
 * fragment's once-a-second tick calls updateTimeLimitModule, which runs getView again on just the
 * visible rows so their timers redraw. When a row's remaining time is negative, it posts event
 * 9001 so the fragment reloads.
 */
package com.ralsatix.mendian.ui.member.home.activitypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.model.RushPurchaseItemBean;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 抢购页列表适配器
 */
public class RushPurchaseListAdapter extends MyBaseAdapter<RushPurchaseItemBean> {
    /**
     * Only 1 and 2 set the status texts; any other value leaves whatever text the row's views
     * already hold.
     */
    private int mStatus;//1进行中2即将开始

    public RushPurchaseListAdapter(Context context, int status) {
        super(context);
        mStatus = status;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemHolder holder;
        // View lookup and sizing happen only when a row view is first inflated; recycled rows skip
        // straight to filling in data.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_rush_purchase_layout, null);
            holder = new ItemHolder();
            holder.productContentLayout = convertView.findViewById(R.id.item_product_content_layout);
            holder.topLayout = (ImageView) convertView.findViewById(R.id.item_product_top_layout);
            holder.countdownLayout = convertView.findViewById(R.id.item_countdown_layout);
            holder.statusTextTv = (TextView) convertView.findViewById(R.id.item_status_text_tv);
            holder.hoursTv = (TextView) convertView.findViewById(R.id.item_countdown_hours_tv);
            holder.minutesTv = (TextView) convertView.findViewById(R.id.item_countdown_minutes_tv);
            holder.secondsTv = (TextView) convertView.findViewById(R.id.item_countdown_seconds_tv);
            holder.productImgView1 = (ImageView) convertView.findViewById(R.id.item_product_imgview1);
            holder.productImgView2 = (ImageView) convertView.findViewById(R.id.item_product_imgview2);
            holder.productImgView3 = (ImageView) convertView.findViewById(R.id.item_product_imgview3);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.item_product_name_tv);
            holder.buyBtn = (TextView) convertView.findViewById(R.id.item_buy_btn);
            holder.productCountTv = (TextView) convertView.findViewById(R.id.item_buy_count_tv);
            holder.saleoutLayout = (TextView) convertView.findViewById(R.id.item_product_saleout_layout);
            holder.productActivityPriceTv = (TextView) convertView.findViewById(R.id.item_product_activity_price);
            holder.productPriceTv = (TextView) convertView.findViewById(R.id.item_product_price);

            // The side-by-side images are half the screen width and square; the single image spans
            // the full width. For example, a 1080 px screen gives 540x540 for image 1 and 2, and
            // 1080x540 for image 3 and the content area.
            int halfWidth = (int) (ScreenUtils.getScreenWidth() * 1.0 / 2);
            int height = (int) (halfWidth * 10.0 / 10);
            LinearLayout.LayoutParams halflayoutParams = new LinearLayout.LayoutParams(halfWidth, height);
            RelativeLayout.LayoutParams alllayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), height);
            holder.productImgView1.setLayoutParams(halflayoutParams);
            holder.productImgView2.setLayoutParams(halflayoutParams);
            holder.productImgView3.setLayoutParams(alllayoutParams);
            holder.productImgView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.productImgView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.productImgView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), height);
            holder.productContentLayout.setLayoutParams(contentParams);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        RushPurchaseItemBean rushPurchaseItemBean = mData.get(i);

        // The top strip keeps its space, invisibly, above the first row only; every other row
        // drops it with GONE.
        holder.topLayout.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
        holder.productNameTv.setText(rushPurchaseItemBean.getRestrictionActivityProductName());
        holder.productCountTv.setText(rushPurchaseItemBean.getSalesVolume() + "");
        if (mStatus == 1) {
            holder.statusTextTv.setText("进行中");
            holder.buyBtn.setText("马上抢");
        } else if (mStatus == 2) {
            holder.statusTextTv.setText("即将开始");
            holder.buyBtn.setText("即将开始");
        }
        // A sold-out item overrides the status button text with "查看" and swaps the countdown for
        // the sold-out label.
        if (rushPurchaseItemBean.getRemainCount() == 0) {
            holder.buyBtn.setText("查看");
            holder.saleoutLayout.setVisibility(View.VISIBLE);
            holder.countdownLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.saleoutLayout.setVisibility(View.INVISIBLE);
            holder.countdownLayout.setVisibility(View.VISIBLE);
        }
        // The prices are filled in first. If the application's member value is 0 they are then
        // masked with "***".
        StringUtils.keepTwo(rushPurchaseItemBean.getProductPrice(), 10, holder.productPriceTv);
        StringUtils.keepTwo(rushPurchaseItemBean.getActivityProductPrice(), 10, holder.productActivityPriceTv);
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(rushPurchaseItemBean.getProductPrice(), 10, holder.productPriceTv);
            StringUtils.keepTwo(rushPurchaseItemBean.getActivityProductPrice(), 10, holder.productActivityPriceTv);
        } else {
            holder.productPriceTv.setText("***");
            holder.productActivityPriceTv.setText("***");
        }
        // With no images, all three views are hidden. With one image, the full-width view is used.
        // With two or more, the first two go side by side and the rest are not shown.
        List<String> imgs = parseImgList(rushPurchaseItemBean.getPromotionImage());
        if (imgs.size() == 0) {
            holder.productImgView1.setVisibility(View.INVISIBLE);
            holder.productImgView2.setVisibility(View.INVISIBLE);
            holder.productImgView3.setVisibility(View.INVISIBLE);
        } else if (imgs.size() == 1) {
            GlideUtils.setImage(mContext, imgs.get(0), holder.productImgView3, false);
            holder.productImgView3.setVisibility(View.VISIBLE);
            holder.productImgView1.setVisibility(View.INVISIBLE);
            holder.productImgView2.setVisibility(View.INVISIBLE);
        } else if (imgs.size() >= 2) {
            GlideUtils.setImage(mContext, imgs.get(0), holder.productImgView1, false);
            GlideUtils.setImage(mContext, imgs.get(1), holder.productImgView2, false);
            holder.productImgView1.setVisibility(View.VISIBLE);
            holder.productImgView2.setVisibility(View.VISIBLE);
            holder.productImgView3.setVisibility(View.INVISIBLE);
        }
        //限时购时间更新
        makeFormatTime(holder.hoursTv, holder.minutesTv, holder.secondsTv, rushPurchaseItemBean.getTimeMillis());
        //刷新
        if (rushPurchaseItemBean.getTimeMillis() < 0) {
            EventBus.getDefault().post(new MessageEvent(9001));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product and activity-product ids are narrowed to int for the detail screen.
                GoodsDetailActivity.startActivity((int) rushPurchaseItemBean.getProductId(), (int) rushPurchaseItemBean.getRestrictionActivityProductId(), mContext);
            }
        });
        return convertView;
    }

    /**
     * Always returns a list, never null: a null parse result, or a parse error, gives an empty
     * list.
     */
    private List<String> parseImgList(String imgJson) {
        List<String> imgs = new ArrayList<>();
        try {
            List<String> parsed = JSON.parseArray(imgJson, String.class);
            if (parsed != null) {
                imgs = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgs;
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. For example, 3,723,000 ms
     * gives hour 1, minute (3,723,000 − 3,600,000) / 60,000 = 2, and second 3,000 / 1,000 = 3,
     * shown as "01", "02", "03". Hours of 100 or more show all their digits, and negative input
     * shows "00" in every field.
     */
    private void makeFormatTime(TextView mHours, TextView mMinutes, TextView mSeconds, long ms) {
        if (ms < 0) {
            mHours.setText("00");
            mMinutes.setText("00");
            mSeconds.setText("00");
        } else {
            Integer ss = 1000;
            Integer mi = ss * 60;
            Integer hh = mi * 60;

            Long hour = (ms) / hh;
            Long minute = (ms - hour * hh) / mi;
            Long second = (ms - hour * hh - minute * mi) / ss;

            if (hour > 9) {
                mHours.setText("" + hour);
            } else {
                mHours.setText("0" + hour);
            }
            if (minute > 9) {
                mMinutes.setText("" + minute);
            } else {
                mMinutes.setText("0" + minute);
            }
            if (second > 9) {
                mSeconds.setText("" + second);
            } else {
                mSeconds.setText("0" + second);
            }
        }
    }

    /**
     * Redraws only the rows on screen by passing each visible child back through getView as its
     * convertView. Child index i − start maps an adapter position to the child on screen.
     */
    public void updateTimeLimitModule(ListView listView) {
        int start;
        int end;
        if (listView != null) {
            start = listView.getFirstVisiblePosition();
            end = listView.getLastVisiblePosition();
            // The last visible position can lie past the data, for example on an extra row the
            // list adds, so end is clamped to the last data index.
            if (end >= mData.size())
                end = mData.size() - 1;
            for (int i = start; i <= end; ++i) {
                View view = listView.getChildAt(i - start);
                getView(i, view, listView);
            }
        }
    }

    /**
     * Per-row cache of the looked-up views, stored in the row's tag so recycled rows skip
     * findViewById.
     */
    class ItemHolder {
        View productContentLayout;
        ImageView topLayout;
        View countdownLayout;
        TextView statusTextTv;
        TextView hoursTv;
        TextView minutesTv;
        TextView secondsTv;
        ImageView productImgView1;
        ImageView productImgView2;
        ImageView productImgView3;
        TextView productNameTv;
        TextView productCountTv;
        TextView buyBtn;
        TextView saleoutLayout;
        TextView productPriceTv;
        TextView productActivityPriceTv;
    }
}
