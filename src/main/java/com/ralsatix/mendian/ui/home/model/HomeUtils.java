package com.ralsatix.mendian.ui.home.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.ui.category.brand.BrandActivity;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.coupon.newstore.StoreCouponManagerActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.SpecialEventActivity;
import com.ralsatix.mendian.ui.member.home.activitypage.ActivityPageActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.ui.reservation.ReservationDetailActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryDetailActivity;
import com.ralsatix.mendian.ui.vip.ActivityVipActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class HomeUtils {

    public static void toPageByType(Context mContext,int type, String linkUrl) {
        toPageByType(mContext, type, linkUrl, "", "", false);
    }

    public static void toPageByType(Context mContext,int type, String linkUrl, boolean fromGuide) {
        toPageByType(mContext, type, linkUrl, "", "", fromGuide);
    }

    public static void toPageByType(Context mContext,int type, String linkUrl, String title) {
        toPageByType(mContext, type, linkUrl, title, "", false);
    }
    public static void toPageByTypeWithCode(Context mContext,int type, String linkUrl, String statisticsId) {
        toPageByType(mContext, type, linkUrl, "", statisticsId, false);
    }

    public static  void toPageByType(Context mContext, int type, String linkUrl, String title,String statisticsId,boolean fromGuide) {
        if (StringUtils.isNotBlank(linkUrl)) {
            // Trimming happens before the equals checks, so a link with surrounding spaces still
            // matches.
            linkUrl = linkUrl.trim();
        }
        LogUtils.e("linkurl", "linkUrl:" + linkUrl + ",type:" + type);
        if (StringUtils.isNotBlank(linkUrl)) {
            Intent intent = new Intent();
            if (!(mContext instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            //商城首页
            if (linkUrl.equals("myjj://home")) {//跳转到商城首页
                EventBus.getDefault().post(new MemberMainEvent(10));
                return;
            }
            if (linkUrl.equals("myjj://stock")) {//跳转到免批发货
                EventBus.getDefault().post(new MemberMainEvent(20));
                return;
            }


            //商品详情
            if (linkUrl.contains("myjj://product")) {//跳转到商品详情
                String idName = "myjj://product";
                String productId = getLinkUrlId(linkUrl, idName);
                if (StringUtils.isNotBlank(productId) && ArithUtil.isNumeric(productId)) {
                    GoodsDetailActivity.startActivity(mContext, Integer.parseInt(productId));
                }
                return;
            }
            //商品列表
            if (linkUrl.contains("myjj://category")) {//跳转到分类列表
                String idName = "myjj://category";
                String categoryId = getLinkUrlId(linkUrl, idName);
                if (StringUtils.isNotBlank(categoryId) && ArithUtil.isNumeric(categoryId)) {
                    int mCategoryId = Integer.parseInt(categoryId);
                    StockCategoryDetailActivity.startActivity(mContext, StockCategoryDetailActivity.CATEGORY_TYPE, mCategoryId);
                }
                return;
            }
        }
        // Reached only when the link is blank or is not one of the four scheme links; case 0 and
        // any type not listed do nothing.
        switch (type) {
            case 0:
                break;
            case 1:
                //自定详情页
                if (StringUtils.isNotBlank(linkUrl)) {
                    BrowseActivity.startActivity(mContext, linkUrl);
                }
                break;
            case 3:
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)){
                    GoodsDetailActivity.startActivity(mContext, Integer.parseInt(linkUrl));
                }
                break;
            case 4:
                // This case builds its own intent and adds NEW_TASK itself when the context is not
                // an Activity, because starting an activity from a non-Activity context requires
                // that flag.
                Intent intent = new Intent(mContext, StockCategoryDetailActivity.class);
                if (!(mContext instanceof Activity)){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (ArithUtil.isInteger(linkUrl)) {
                    intent.putExtra("cateogry_id", Integer.parseInt(linkUrl));
                    mContext.startActivity(intent);
                }
                break;
            case 5:
                StoreCouponManagerActivity.startActivity(mContext);
                break;
            case 30:
                //活动,跳转到活动专区列表页面
                ActivityVipActivity.startActivity(mContext);
                break;
            case 8:
                //品牌
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)){
                    BrandProductActivity.startActivity(mContext, Integer.parseInt(linkUrl));
                }
                break;
            case 12:
                //品牌馆
                BrandActivity.startActivity(mContext);
                break;
            case 14:
                //标签
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumeric(linkUrl)){
                    int tagId = Integer.parseInt(linkUrl);
                    StockCategoryDetailActivity.startActivity(mContext, StockCategoryDetailActivity.TAG_TYPE, tagId);
                }
                break;
            case 15:
                //专题
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)) {
                    SpecialEventActivity.startActivity(mContext, Integer.parseInt(linkUrl));
                }
                break;
            case 16:
                //拨打电话
                if (StringUtils.isNotBlank(linkUrl)){
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; NEW_TASK is set here whatever the context is.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ linkUrl));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(phoneIntent);
                }
                break;
            case 17:
                //预约详情
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)){
                    // Reservation ids are parsed as long, while the other cases parse int.
                    ReservationDetailActivity.StartActivity(mContext, Long.parseLong(linkUrl));
                }
                break;
            case 18:
                //订单详情
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)) {
                    // The order id is passed on as the original string once it passes the numeric
                    // check.
                    OrderDetailsActivity.startActivity(mContext, linkUrl, false);
                }
                break;
            case 20:
                if (StringUtils.isNotBlank(linkUrl)){
                    ActivityPageActivity.startActivity(mContext,linkUrl);
                }
                break;
            case 21://商品详情
                if (StringUtils.isNotBlank(linkUrl) && ArithUtil.isNumber(linkUrl)) {
                    GoodsDetailActivity.startActivity(0, Integer.parseInt(linkUrl),mContext);
                }
                break;
        }
    }

    private static String getLinkUrlId(String linkUrl, String idName) {
        String value = "";
        try {
            String newVale = linkUrl.substring(idName.length() + 1);
            Map<?, ?> map = UrlUtils.parseUrlParams(newVale);
            value = (String) map.get("id");
        } catch (Exception e) {
        }
        return value;
    }
}
