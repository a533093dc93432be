package com.ralsatix.mendian.contants;

/**
 * 七鱼客服分组，由ConfigManager按服务器下发的qiyukfInfo设置；0表示不指定分组
 */
public class QiYuKeFuContants {

    /** 帮助/咨询客服分组 */
    public static int HELP_GROUP_ID = 0;

    /** 商品咨询客服分组 */
    public static int PRODUCT_GROUP_ID = 0;
}
